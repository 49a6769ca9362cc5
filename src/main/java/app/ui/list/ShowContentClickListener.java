/*
 * Click handler that makes the layout held by a GameListAdapter visible; the adapter attaches it
 * to the header row's add button.
 */
package app.ui.list;

import android.view.View;

public class ShowContentClickListener implements View.OnClickListener {
    public final GameListAdapter adapter;

    public ShowContentClickListener(GameListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.layout.setVisibility(View.VISIBLE);
    }
}
