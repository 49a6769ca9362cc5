/*
 * Tests AppDbHelper on a Robolectric database in three cases. The first checks that inserting a
 * package already in the table keeps its first row. The second checks that the user and system
 * lists drop uninstalled packages while the boost list does not. The third checks that the boosted
 * and ignored flags follow their setters, read back through isBoosted and GbUtils.isAppRestricted.
 * Packages count as installed only through TestSupport.install.
 */
package app.booster.apps;

import static arcade.game.booster.TestSupport.app;
import static arcade.game.booster.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booster.core.model.AppInfo;
import arcade.game.booster.utils.GbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppDbHelperTest {

    /**
     * Builds a row with ignored and isGame left at 0.
     */
    private static AppInfo row(String packageName, int system, int boosted) {
        AppInfo app = new AppInfo();
        app.packageName = packageName;
        app.isSystemApp = system;
        app.boosted = boosted;
        return app;
    }

    /**
     * Joins the names with single spaces in the helper's return order, so a whole list compares as
     * one string.
     */
    private static String names(ArrayList<AppInfo> apps) {
        StringBuilder names = new StringBuilder();
        for (AppInfo app : apps) {
            names.append(app.packageName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void aSecondInsertKeepsTheFirstRow() {
        AppDbHelper helper = new AppDbHelper(app());
        assertFalse(helper.hasApp("com.example.game"));
        helper.insertApp(row("com.example.game", 0, 1));
        // This insert's boosted of 0 must not replace the first row's 1, or isBoosted and
        // getBoostApps below would fail.
        helper.insertApp(row("com.example.game", 0, 0));
        assertTrue(helper.hasApp("com.example.game"));
        assertTrue(helper.isBoosted("com.example.game"));
        assertEquals("com.example.game", names(helper.getBoostApps()));
    }

    @Test
    public void userAndSystemListsKeepOnlyInstalledPackages() {
        install("com.example.game", false);
        install("com.android.settings", true);
        AppDbHelper helper = new AppDbHelper(app());
        helper.insertApp(row("com.example.game", 0, 0));
        // Never installed but boosted, so getUserApps drops it and only getBoostApps returns it.
        helper.insertApp(row("com.example.gone", 0, 1));
        helper.insertApp(row("com.android.settings", 1, 0));
        helper.insertApp(row("com.android.gone", 1, 0));
        assertEquals("com.example.game", names(helper.getUserApps(app())));
        assertEquals("com.android.settings", names(helper.getSystemApps(app())));
        // The boost list does not ask whether the package is still installed
        assertEquals("com.example.gone", names(helper.getBoostApps()));
    }

    @Test
    public void flagsFollowTheirSetters() {
        install("com.example.game", false);
        AppDbHelper helper = new AppDbHelper(app());
        helper.insertApp(row("com.example.game", 0, 0));
        assertFalse(helper.isBoosted("com.example.game"));
        helper.setBoosted("com.example.game", 1);
        assertTrue(helper.isBoosted("com.example.game"));
        // The rows from getBoostApps carry the stored flag back, not just the name.
        assertEquals(1, helper.getBoostApps().get(0).boosted);
        helper.setBoosted("com.example.game", 0);
        assertFalse(helper.isBoosted("com.example.game"));

        assertFalse(GbUtils.isAppRestricted("com.example.game", app()));
        helper.setIgnored("com.example.game", 1);
        assertTrue(GbUtils.isAppRestricted("com.example.game", app()));
        // getUserApps returns the row with ignored as set.
        assertEquals(1, helper.getUserApps(app()).get(0).ignored);
        helper.setIgnored("com.example.game", 0);
        assertFalse(GbUtils.isAppRestricted("com.example.game", app()));
        // A package with no row reads as neither boosted nor restricted.
        assertFalse(helper.isBoosted("com.example.unknown"));
        assertFalse(GbUtils.isAppRestricted("com.example.unknown", app()));
    }
}
