/*
 * Checks the main screen's recorded app table, its game-picking panel and the buttons and switches
 * that start screens and services or store settings. Apps are installed on the shadow package
 * manager before the screen starts, and TestSupport.startMain waits until the list's adapter is
 * set. The app table is then read through its own AppDbHelper on the application context. Started
 * and stopped intents are read from the activity's or the application's shadow, depending on which
 * context sends them.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import app.booster.apps.AppDbHelper;
import arcade.game.booster.utils.GbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appsAreRecordedAndTheChosenGameIsListedAndLaunched() throws Exception {
        // A launchable user game, a user app with no launcher and a system app cover the three
        // cases the table and panel tell apart.
        TestSupport.installLaunchable("com.example.game");
        TestSupport.install("com.example.chat", false);
        TestSupport.install("com.android.settings", true);
        final MainActivity main = TestSupport.startMain().get();
        // A new helper on the same context reads the table that the screen filled on start.
        AppDbHelper table = new AppDbHelper(app());
        assertTrue(table.hasApp("com.example.game") && table.hasApp("com.example.chat"));
        // The only flagged system package installed here is the settings one.
        assertEquals(1, table.getSystemApps(app()).size());
        // Before any game is chosen, the single item is the header row that holds the add button.
        assertEquals(1, main.gameList.getAdapter().getItemCount());

        // The header opens the panel: the FAB shows and the user apps load
        main.gameList.getChildAt(0).findViewById(R.id.addGame).performClick();
        TestSupport.waitFor(() -> main.selectGameList.getChildCount() > 0, 5000);
        assertEquals(View.VISIBLE, main.fab.getVisibility());
        assertNotNull(TestSupport.loadedIcon(main.selectGameList, "com.example.chat"));
        // System apps are not offered in the picking panel.
        assertNull(TestSupport.row(main.selectGameList, "com.android.settings"));

        TestSupport.row(main.selectGameList, "com.example.game").performClick();
        assertTrue(table.isBoosted("com.example.game"));
        TestSupport.row(main.selectGameList, "com.example.chat").performClick();
        // A second tap on the same row clears the boost flag again, so taps toggle it.
        TestSupport.row(main.selectGameList, "com.example.chat").performClick();
        assertFalse(table.isBoosted("com.example.chat"));

        // The FAB lists the games in boost and hides the panel
        main.fab.performClick();
        TestSupport.waitFor(() -> main.fab.getVisibility() != View.VISIBLE, 5000);
        assertEquals(View.GONE, main.selectGamesLayout.getVisibility());
        // Two items: the header and the one game still marked for boost.
        assertEquals(2, main.gameList.getAdapter().getItemCount());
        TestSupport.row(main.gameList, "com.example.game").performClick();
        // The game is launched from the application context, so its intent is read from the
        // application's shadow.
        assertEquals("com.example.game", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void controlsStartWhatTheyNameAndStoreWhatTheySet() throws Exception {
        MainActivity main = TestSupport.startMain().get();
        main.findViewById(R.id.btnBoost).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnWhiteList).performClick();
        assertEquals(WhiteListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Without the overlay permission the dialog asks for it, and the monitor does not start
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.btnFps).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null here means the monitor service was never started.
        assertNull(shadowOf(main).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btnFps).performClick();
        assertEquals(FpsService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        ((Switch) main.findViewById(R.id.switchBoost)).setChecked(true);
        assertTrue(GbUtils.isBoostEnabled(app()));
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(AutoBoostService.class.getName(), service.getComponent().getClassName());
        assertNotNull(service.getStringExtra("inputExtra"));
        ((Switch) main.findViewById(R.id.switchBoost)).setChecked(false);
        assertFalse(GbUtils.isBoostEnabled(app()));
        // Unchecking stops the same service, and the stop is read from getNextStoppedService.
        assertEquals(AutoBoostService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());

        Switch autoBoost = main.findViewById(R.id.switchAutoBoost);
        // Both of these switches start out checked.
        assertTrue(autoBoost.isChecked());
        autoBoost.setChecked(false);
        assertFalse(GbUtils.isAutoBoostEnabled(app()));
        Switch keepBoost = main.findViewById(R.id.switchKeepBoost);
        assertTrue(keepBoost.isChecked());
        keepBoost.setChecked(false);
        // The default passed here is true, so reading false proves that the switch wrote the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("keepBoost", true));
    }
}
