/*
 * On click, replaces the shared items with the repository's boost apps, puts an empty AppInfo
 * first, tells the adapter and hides the layout.
 */
package app.boost;

import android.view.View;
import android.widget.RelativeLayout;

import arcade.game.booster.MainActivity;

import app.ui.list.GameListAdapter;
import app.booster.core.model.AppInfo;

import java.util.ArrayList;

public class RefreshAppsClickListener implements View.OnClickListener {
    public final ArrayList items;
    public final MainActivity.AppLoadTask owner;
    public final GameListAdapter adapter;
    public final RelativeLayout layout;

    public RefreshAppsClickListener(MainActivity.AppLoadTask owner, ArrayList items, GameListAdapter adapter, RelativeLayout layout) {
        this.owner = owner;
        this.items = items;
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Clearing first makes each click rebuild the list instead of appending; with three boost
        // apps the list ends with four entries.
        items.clear();
        ArrayList<AppInfo> list = owner.appRepository.getBoostApps();
        items.addAll(list);
        // Placeholder entry at the head of the list
        items.add(0, new AppInfo());
        adapter.notifyDataSetChanged();
        // The layout is hidden after each refresh.
        layout.setVisibility(View.GONE);
    }
}
