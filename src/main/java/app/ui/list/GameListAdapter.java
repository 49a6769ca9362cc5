/*
 * Shows a list of apps under one header row whose add button reveals a layout supplied by the
 * caller. The constructor inserts a placeholder AppInfo at index 0 of the given list, so position
 * 0 maps to view type 1 (the header) and each later position maps to type 2 (an app row). App rows
 * show the label, icon and package name looked up from the package name, plus a check box
 * reflecting the boosted flag. Tapping a row launches that package. Context and list are static,
 * so every holder reads the values of the most recently constructed adapter.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import arcade.game.booster.R;
import arcade.game.booster.utils.GbUtils;

import app.booster.core.model.AppInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and overwritten by each constructor call, so building a second adapter replaces the
     * context and list seen by holders of the first.
     */
    public static Context context;
    public static ArrayList<AppInfo> apps;
    public RelativeLayout layout;

    public static class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView appName;
        public TextView packageName;
        public CheckBox checkBox;
        public ImageView icon;
        public LinearLayout addButton;

        public GameViewHolder(View itemView, ShowContentClickListener listener) {
            super(itemView);

            appName = itemView.findViewById(R.id.Apk_Name);
            packageName = itemView.findViewById(R.id.Apk_Package_Name);
            icon = itemView.findViewById(R.id.packageImage);
            checkBox = itemView.findViewById(R.id.appSelect);
            addButton = itemView.findViewById(R.id.addGame);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position indexes apps directly, placeholder included, because the list
            // and the displayed rows line up one to one.
            int position = getAdapterPosition();
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(
                            apps.get(position).packageName);
            // getLaunchIntentForPackage returns null for a package with no launchable activity,
            // and then the tap does nothing.
            if (i != null) {
                context.startActivity(i);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        // Type 1 inflates the header layout; any other type gets the ordinary row layout.
        switch(i) {
            case 1:
                View vFirst = LayoutInflater.from(context).inflate(R.layout.recyclerview_first_item,
                        viewGroup, false);
                holder = new GameViewHolder(vFirst, null);
                break;
            case 2:
                View vInner = LayoutInflater.from(context).inflate(R.layout.recyclerview_item,
                        viewGroup, false);
                holder = new GameViewHolder(vInner, null);
                break;
            default:
                View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_item,
                        viewGroup, false);
                holder = new GameViewHolder(v, null);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GameViewHolder gameViewHolder = (GameViewHolder) holder;

        int type = getItemViewType(i);

        switch(type) {
            case 1:
                // A new listener is attached on every bind of the header, replacing the previous
                // one; the placeholder entry is never read here.
                gameViewHolder.addButton.setOnClickListener(new ShowContentClickListener(this));
                break;
            case 2:
                // Label and icon are looked up from the package name on every bind rather than
                // cached on the holder.
                String packageName = apps.get(i).packageName;
                Drawable icon = GbUtils.getAppIcon(packageName, context);
                String gameName = GbUtils.getAppLabel(packageName, context);

                gameViewHolder.appName.setText(gameName);
                gameViewHolder.packageName.setText(packageName);
                Glide.with(context)
                        .load(icon)
                        .into(gameViewHolder.icon);

                boolean boosted = apps.get(i).boosted == 1;
                CheckBox checkBox = gameViewHolder.checkBox;
                // Both branches set the box so a recycled holder drops the previous row's state;
                // only a value of exactly 1 checks it.
                if (boosted) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                break;
        }
    }

    public GameListAdapter(Context context,
                           ArrayList<AppInfo> apps,
                           RelativeLayout layout)
    {
        // The application context is kept, so the static field holds no Activity.
        this.context = context.getApplicationContext();
        this.apps = apps;
        this.layout = layout;

        // Placeholder entry backing the "add game" header row at position 0
        this.apps.add(0, new AppInfo());
    }

    @Override
    public int getItemViewType(int position) {
        // With three apps passed in, the list holds four entries and getItemCount returns 4: type
        // 1 at position 0 and type 2 at positions 1 to 3.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id follows the row slot rather than the app in it.
        return i;
    }
}
