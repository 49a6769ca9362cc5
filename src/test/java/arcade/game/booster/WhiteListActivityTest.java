/*
 * Opens the white list screen from the main screen's button and checks its title, its two tabs and
 * the app lists behind them. The fragments' recycler views are reached through the pager adapter
 * and filled in by background loading, so the test polls until both lists have rows. A tap on a
 * row stores the app's restricted flag through GbUtils and checks the row's box; a second tap
 * clears both. Navigating up finishes the screen.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.InstalledAppsFragment;
import app.boost.SystemAppsFragment;
import arcade.game.booster.utils.GbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    /**
     * Each name is followed by a space, so a contains check on "name " matches a whole package
     * name and not just a prefix.
     */
    private static String packages(RecyclerView list) {
        StringBuilder packages = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            packages.append(((TextView) list.getChildAt(i).findViewById(R.id.Apk_Package_Name)).getText()).append(' ');
        }
        return packages.toString();
    }

    @Test
    public void tabsListTheTableAndATapTogglesTheIgnoredFlag() throws Exception {
        TestSupport.install("com.example.game", false);
        TestSupport.install("com.android.settings", true);
        MainActivity main = TestSupport.startMain().get();
        main.findViewById(R.id.btnWhiteList).performClick();
        final WhiteListActivity activity = Robolectric.buildActivity(WhiteListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("White List", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Installed Apps", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("System Apps", activity.tabLayout.getTabAt(1).getText().toString());

        WhiteListActivity.TabPagerAdapter pages = (WhiteListActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        final RecyclerView installed = ((InstalledAppsFragment) pages.getItem(0)).recyclerView;
        final RecyclerView system = ((SystemAppsFragment) pages.getItem(1)).recyclerView;
        // Both tabs load on their own, so the wait lasts until each list has at least one row.
        TestSupport.waitFor(() -> installed.getChildCount() > 0 && system.getChildCount() > 0, 5000);
        assertTrue(packages(installed).contains("com.example.game "));
        assertFalse(packages(installed).contains("com.android.settings"));
        // Only the settings package is flagged system, so the system tab shows exactly that one
        // name.
        assertEquals("com.android.settings ", packages(system));
        assertNotNull(TestSupport.loadedIcon(installed, "com.example.game"));
        assertNotNull(TestSupport.loadedIcon(system, "com.android.settings"));

        View row = TestSupport.row(installed, "com.example.game");
        row.performClick();
        // The flag is read back through GbUtils, not from the row, to show it was stored.
        assertTrue(GbUtils.isAppRestricted("com.example.game", app()));
        assertTrue(((CheckBox) row.findViewById(R.id.appSelect)).isChecked());
        row.performClick();
        assertFalse(GbUtils.isAppRestricted("com.example.game", app()));
        assertFalse(((CheckBox) row.findViewById(R.id.appSelect)).isChecked());

        // The system tab's rows toggle the same restricted flag.
        TestSupport.row(system, "com.android.settings").performClick();
        assertTrue(GbUtils.isAppRestricted("com.android.settings", app()));

        // Navigating up finishes the screen instead of opening a parent.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
