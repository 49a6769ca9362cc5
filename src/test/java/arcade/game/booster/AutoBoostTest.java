/*
 * Starts AutoBoostService with the intent the main screen's boost switch sends, then checks three
 * paths. With a boosted game in front, AutoBoostActivity opens and shows the cleared count and
 * free memory once boosting ends. An app not in boost opens nothing. A battery change boosts again
 * only while boost is enabled. Background work is awaited through TestSupport.waitFor with time
 * limits.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import app.booster.apps.AppDbHelper;
import arcade.game.booster.utils.GbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoBoostTest {

    @Before
    public void freeMemory() {
        // 300 available of 1000 total gives availMem * 100.0 / totalMem = 30.0, which the activity
        // shows as 30%.
        TestSupport.setMemory(300, 1000);
    }

    /** The service as the main screen's Game Boost switch starts it, com.example.game in front. */
    private static ServiceController<AutoBoostService> startFromTheSwitch(int gameInBoost) throws Exception {
        // Installed as a user app before the main screen starts, so its load task can record it.
        TestSupport.install("com.example.game", false);
        MainActivity main = TestSupport.startMain().get();
        // Set once the main screen has started; 1 puts the game in boost and 0 leaves it out.
        new AppDbHelper(app()).setBoosted("com.example.game", gameInBoost);
        ((Switch) main.findViewById(R.id.switchBoost)).setChecked(true);
        // getNextStartedService returns the intent the switch's listener sent; startCommand passes
        // it to onStartCommand with start id 1.
        return Robolectric.buildService(AutoBoostService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void aGameInFrontOpensTheAutoBoostAndTheServiceComesBackAfterDestroy() throws Exception {
        ServiceController<AutoBoostService> service = startFromTheSwitch(1);
        assertEquals("Auto Boost Running",
                shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));

        // The activity is opened asynchronously, so the test polls for it for up to 5 s.
        TestSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(AutoBoostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.game", opened.getStringExtra("boostedApp"));

        final AutoBoostActivity activity = Robolectric.buildActivity(AutoBoostActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, activity.boostingView.getVisibility());
        // The result view appears only after boosting and the ad load both end, so the wait allows
        // up to 20 s.
        TestSupport.waitFor(() -> activity.boostedView.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, activity.boostingView.getVisibility());
        // The count depends on the packages installed, so only the text's form is checked.
        assertTrue(activity.appsClearedText.getText().toString().matches("Cleared \\d+ Background Tasks "));
        assertEquals("Free Memory : 30%", activity.freeRamPercentText.getText().toString());
        assertEquals("com.example.game", GbUtils.getLastBoostedApp(app()));

        service.destroy();
        // A wait whose condition never holds and times out at once lets pending work run, so the
        // start sent after destroy can be seen.
        TestSupport.waitFor(() -> false, 0);
        assertEquals(AutoBoostService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anAppNotInBoostComingToFrontOpensNothing() throws Exception {
        ServiceController<AutoBoostService> service = startFromTheSwitch(0);
        // With nothing opening, the wait runs its full 2.5 s and the assertion confirms that
        // nothing was started.
        TestSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 2500);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        service.destroy();
    }

    @Test
    public void aBatteryChangeKeepsTheGameInFrontBoostedOnlyWithBoostEnabled() throws Exception {
        ServiceController<AutoBoostService> service = startFromTheSwitch(1);
        GbUtils.setBoostEnabled(false, app());
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
        // The condition never holds, so this only waits 300 ms for the receiver to act.
        TestSupport.waitFor(() -> false, 300);
        assertEquals(0, ShadowToast.shownToastCount());

        GbUtils.setBoostEnabled(true, app());
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0, 3000);
        assertEquals(1, ShadowToast.shownToastCount());
        // The keep-boost path records when it boosted under autoBoostTime.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).contains("autoBoostTime"));
        service.destroy();
    }
}
