/*
 * Lists apps that can be marked as ignored. Each row shows label, icon and package name, and a
 * check box that appears only for an ignored flag of 1. A tap on the row or on the box flips the
 * flag between 0 and 1 on the in-memory AppInfo and writes it through AppDbHelper.setIgnored. The
 * tap then sets the box's visibility and checked state in place. Binding rebuilds the same look
 * from the flag. Context and list are static fields replaced whenever a new instance is
 * constructed.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import arcade.game.booster.R;
import arcade.game.booster.utils.GbUtils;

import app.booster.apps.AppDbHelper;
import app.booster.core.model.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class WhitelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context context;
    public static ArrayList<AppInfo> apps;


    public static class WhitelistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView appName;
        public TextView packageName;
        public CheckBox checkBox;
        public ImageView icon;

        public WhitelistViewHolder(View itemView, Object o) {
            super(itemView);

            appName = itemView.findViewById(R.id.Apk_Name);
            packageName = itemView.findViewById(R.id.Apk_Package_Name);
            icon = itemView.findViewById(R.id.packageImage);
            checkBox = itemView.findViewById(R.id.appSelect);

            itemView.setOnClickListener(this);
            // One handler serves both views, so tapping the box or the row toggles the same flag.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is used as a direct index into the static list, which has no header
            // entry.
            int position = getAdapterPosition();
            // Each tap creates its own helper from the application context stored by the
            // constructor.
            final AppDbHelper helper = new AppDbHelper(context);

            // Values other than 0 and 1 match neither branch, so such an entry is never toggled or
            // written.
            if (apps.get(position).ignored == 1) {
                apps.get(position).ignored = 0;

                helper.setIgnored(apps.get(position).packageName,
                        apps.get(position).ignored);

                // The box disappears when the flag drops to 0, leaving the row itself as the only
                // tap target that restores it.
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);

            } else if (apps.get(position).ignored == 0) {
                apps.get(position).ignored = 1;

                helper.setIgnored(apps.get(position).packageName,
                        apps.get(position).ignored);

                checkBox.setVisibility(View.VISIBLE);
                // The explicit setChecked overrides the state the CheckBox toggled on its own
                // click, keeping it equal to the stored flag.
                checkBox.setChecked(true);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_whitelist_item,
                parent, false);
        holder = new WhitelistAdapter.WhitelistViewHolder(v, null);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WhitelistViewHolder whitelistViewHolder = (WhitelistAdapter.WhitelistViewHolder) holder;

            String packageName = apps.get(position).packageName;
            Drawable icon = GbUtils.getAppIcon(packageName, context);
            String gameName = GbUtils.getAppLabel(packageName, context);

            whitelistViewHolder.appName.setText(gameName);
            whitelistViewHolder.packageName.setText(packageName);
            // Icons decode as RGB_565 at 2 bytes per pixel rather than 4, without alpha, are
            // center-cropped to the view, and are not stored in Glide's disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(icon)
                    .apply(requestOptions)
                    .into(whitelistViewHolder.icon);

            // Only exactly 1 counts as ignored. Both branches reset state because recycled holders
            // keep their old values.
            boolean ignored = apps.get(position).ignored == 1;

            if (ignored) {
                whitelistViewHolder.checkBox.setChecked(true);
                whitelistViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                whitelistViewHolder.checkBox.setChecked(false);
                whitelistViewHolder.checkBox.setVisibility(View.GONE);
            }
    }

    public WhitelistAdapter(Context context, ArrayList<AppInfo> apps) {
        // Only the application context is stored, so no Activity is held by the static field.
        this.context = context.getApplicationContext();
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it tracks the row slot and not the app.
        return i;
    }
}
