/*
 * Drives the boost screen under Robolectric the way the main screen opens it: its boost button's
 * intent is taken and, for a game boost, given an "AppPackage" extra. The device-boost test waits
 * on background work until the boosted state shows and then reads which package was killed in the
 * background. The game-boost test follows the screen's launch buttons, the install dialog for the
 * GFX tool, the profile link and the back-press rule, each by the next intent the screen starts.
 * The polling waits come from TestSupport.waitFor, which runs the main looper between checks.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {

    /**
     * Without a package the intent stays a device boost; setup() runs the screen through create,
     * start and resume, so the boost has begun when this returns.
     */
    private static ActivityController<BoostActivity> boostFromMain(String appPackage) throws Exception {
        MainActivity main = TestSupport.startMain().get();
        main.findViewById(R.id.btnBoost).performClick();
        Intent boost = shadowOf(main).getNextStartedActivity();
        if (appPackage != null) {
            boost.putExtra("AppPackage", appPackage);
        }
        return Robolectric.buildActivity(BoostActivity.class, boost).setup();
    }

    @Test
    public void deviceBoostShowsTheAppsKillsAndEndsDeviceBoosted() throws Exception {
        TestSupport.install("com.example.game", false);
        TestSupport.install("com.example.chat", false);
        final BoostActivity activity = boostFromMain(null).get();
        // The icon is filled in by background work, so this polls until the first one is drawn and
        // only then checks that it animates.
        TestSupport.waitFor(() -> activity.appIconSlot1.getDrawable() != null, 5000);
        assertNotNull(activity.appIconSlot1.getAnimation());

        // The whole boost run must finish, so this wait is much longer than the icon wait.
        TestSupport.waitFor(() -> activity.boostedContainer.getVisibility() == View.VISIBLE, 20000);
        assertEquals("Device Boosted", activity.boostStatusText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.actionBtns).getVisibility());
        assertEquals(View.GONE, activity.animatedIconsContainer.getVisibility());
        // The shadow activity manager keeps only the last package passed to
        // killBackgroundProcesses, so this checks which app was killed last, not how many were
        // killed.
        assertEquals("com.example.game", shadowOf(app().getSystemService(ActivityManager.class)).getBackgroundPackage());
    }

    @Test
    public void gameBoostStartsTheGameOrTheGfxToolAndLeavesOnADoubleBack() throws Exception {
        // A launcher activity is needed so that the normal start button has an intent to resolve
        // for this package.
        TestSupport.installLaunchable("com.example.game");
        ActivityController<BoostActivity> controller = boostFromMain("com.example.game");
        final BoostActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.appNameText.getVisibility());
        TestSupport.waitFor(() -> activity.boostedContainer.getVisibility() == View.VISIBLE, 20000);
        assertEquals("Boosted", activity.boostStatusText.getText().toString());

        activity.startNormalButton.performClick();
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // No GFX tool, no store app: the install dialog, whose confirm opens the web page
        shadowOf(app()).checkActivities(true);
        TestSupport.addViewHandler("com.example.browser", "http");
        activity.startGfxButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=tool.pubg.gfx"),
                shadowOf(activity).getNextStartedActivity().getData());
        // Once a market handler exists, the latest dialog's confirm resolves to the store link
        // instead of the web page.
        TestSupport.addViewHandler("com.android.vending", "market");
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Uri.parse("market://details?id=tool.pubg.gfx"), shadowOf(activity).getNextStartedActivity().getData());
        // Once the tool is installed, the button launches it directly with no dialog.
        TestSupport.installLaunchable("tool.pubg.gfx");
        activity.startGfxButton.performClick();
        assertEquals("tool.pubg.gfx", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Instagram: the web page without the app, the app with it
        activity.instaFollow(null);
        assertEquals(Uri.parse("http://instagram.com/example_profile"), shadowOf(activity).getNextStartedActivity().getData());
        TestSupport.addViewHandler("com.instagram.android", "http");
        activity.instaFollow(null);
        // An installed handler for the http link makes the intent name that app's package.
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Idling past two seconds lets the first press lapse, so the next press counts as a first
        // press again and only the quick third one finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
