/*
 * Lists apps for choosing which ones to boost. Each row shows the app's label, icon and package
 * name, and a check box that is visible and checked only when the boosted flag is 1. Tapping the
 * row or the box flips the flag between 0 and 1 in the in-memory AppInfo and writes the new value
 * through AppDbHelper.setBoosted. The same tap then updates the box directly without a rebind.
 * Binding reads the flag back, so a recycled row shows the stored state. Context and list are
 * static and replaced by each constructor call.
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

public class SelectGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context context;
    public static ArrayList<AppInfo> apps;

    public static class SelectGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView appName;
        public TextView packageName;
        public CheckBox checkBox;
        public ImageView icon;

        public SelectGameViewHolder(View itemView, Object o) {
            super(itemView);

            appName = itemView.findViewById(R.id.Apk_Name);
            packageName = itemView.findViewById(R.id.Apk_Package_Name);
            icon = itemView.findViewById(R.id.packageImage);
            checkBox = itemView.findViewById(R.id.appSelect);

            itemView.setOnClickListener(this);
            // Row and box share one handler, so a tap on either has the same toggle effect.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no header row here, so the adapter position indexes the static list as is.
            int position = getAdapterPosition();
            // A new helper is built on each tap from the stored application context.
            final AppDbHelper helper = new AppDbHelper(context);

            // Only 1 and 0 are toggled; any other value is left unchanged and the tap has no
            // effect.
            if (apps.get(position).boosted == 1) {
                apps.get(position).boosted = 0;

                helper.setBoosted(apps.get(position).packageName,
                        apps.get(position).boosted);

                // Once the box is hidden, only a tap on the row itself can set the flag back to 1.
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);

            } else if (apps.get(position).boosted == 0) {
                apps.get(position).boosted = 1;

                helper.setBoosted(apps.get(position).packageName,
                        apps.get(position).boosted);

                checkBox.setVisibility(View.VISIBLE);
                // Setting the checked state explicitly overrides the toggle a CheckBox does on its
                // own click, so the box ends up matching the stored flag.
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

        View v = LayoutInflater.from(context).inflate(R.layout.select_game_recyclerview_item,
                parent, false);
        holder = new SelectGameViewHolder(v, null);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectGameViewHolder selectGameViewHolder = (SelectGameViewHolder) holder;

            String packageName = apps.get(position).packageName;
            Drawable icon = GbUtils.getAppIcon(packageName, context);
            String gameName = GbUtils.getAppLabel(packageName, context);

            selectGameViewHolder.appName.setText(gameName);
            selectGameViewHolder.packageName.setText(packageName);
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel; with
            // DiskCacheStrategy.NONE nothing for these icons is written to Glide's disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(icon)
                    .apply(requestOptions)
                    .into(selectGameViewHolder.icon);

            boolean boosted = apps.get(position).boosted == 1;

            // Checked state and visibility are set together in both branches, so a recycled holder
            // never keeps an earlier row's appearance.
            if (boosted) {
                selectGameViewHolder.checkBox.setChecked(true);
                selectGameViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                selectGameViewHolder.checkBox.setChecked(false);
                selectGameViewHolder.checkBox.setVisibility(View.GONE);
            }
    }

    public SelectGameAdapter(Context context, ArrayList<AppInfo> apps) {
        // The application context is kept, so the static field holds no Activity.
        this.context = context.getApplicationContext();
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int i) {
            // Ids are positions, so an id follows the slot, not the app.
            return i;
    }
}
