package app.boost;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import arcade.game.booster.MainActivity;

public class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RelativeLayout layout;
    public final MainActivity.AppLoadTask owner;

    @Override
    public void onGlobalLayout() {
        int visibility = this.layout.getVisibility();
        // The tag holds the last seen visibility, so only real changes are handled
        if ((Integer) this.layout.getTag() != visibility) {
            this.layout.setTag(visibility);
            // Showing the layout shows the FAB and reloads the non-system apps, and any other
            // state hides the FAB.
            if (visibility == View.VISIBLE) {
                this.owner.mainActivity.fab.show();
                this.owner.mainActivity.loadNoSystemApps();
                return;
            }
            this.owner.mainActivity.fab.hide();
        }
    }

    public LayoutVisibilityListener(MainActivity.AppLoadTask owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }
}
