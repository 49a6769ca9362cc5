/*
 * Drives the launcher through Robolectric around the usage access gate. Without the grant, launch
 * shows PermissionActivity. There, accept does nothing until the checkbox is ticked, and ticking
 * opens the instructions, which go on to the usage access settings. The tick is undone on return
 * while access is still missing. With the grant, launch goes straight to MainActivity and
 * finishes. Other cases check that the notification channel exists at startup, that the keys
 * library returns null for every key here, and that the privacy-policy text opens a web page.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static arcade.game.booster.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import arcade.game.booster.utils.GbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheUsageAccessGateWithTheChannelMade() throws Exception {
        // Checked before any activity is launched, so the channel must already exist once the
        // application has started.
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("exampleServiceChannel"));
        Activity activity = launch().get();
        String screen = TestSupport.texts(activity.getWindow().getDecorView());
        // The screen's texts are printed so the first screen shows in the test output.
        System.out.println("First screen (" + activity.getClass().getSimpleName() + "):\n" + screen);
        assertTrue(activity instanceof PermissionActivity);
        assertTrue(screen.contains("Allow usage access"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void keysLibraryLoadsAndSuppliesNoKeys() {
        assertNull(GbUtils.getNativeKey1());
        assertNull(GbUtils.decryptI());
        assertNull(GbUtils.decryptV());
        assertNull(GbUtils.decryptB());
    }

    @Test
    public void grantedUsageAccessGoesStraightToTheMainScreen() throws Exception {
        TestSupport.grantUsageAccess("com.example.game");
        Activity activity = launch().get();
        // The launcher hands straight off to MainActivity and finishes, leaving no gate screen
        // behind it.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gateAsksForTheTickAndFollowsTheRealGrant() throws Exception {
        ActivityController<Activity> controller = launch();
        PermissionActivity activity = (PermissionActivity) controller.get();
        // Accepting while unticked shows the error, animates the container and starts nothing.
        activity.acceptButton.performClick();
        assertEquals(View.VISIBLE, activity.errorMessage.getVisibility());
        assertNotNull(activity.enableContainer.getAnimation());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticking hides the error and opens the instructions at once.
        activity.permissionCheckBox.performClick();
        assertEquals(View.GONE, activity.errorMessage.getVisibility());
        assertEquals(PermissionInstructionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back without granting: the tick is undone
        controller.pause().stop().restart().start().resume();
        // Coming back through restart makes the screen recheck access, and with none granted the
        // box is unticked.
        assertFalse(activity.permissionCheckBox.isChecked());

        TestSupport.grantUsageAccess("com.example.game");
        // A pause and resume alone is enough for the recheck to tick the box once access is
        // granted.
        controller.pause().resume();
        assertTrue(activity.permissionCheckBox.isChecked());
        activity.acceptButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        PermissionActivity activity = (PermissionActivity) launch().get();
        // The privacy-policy text closes the screen's column
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Relies on the layout putting the privacy-policy text last in the column.
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://privacy.example/home"), page.getData());
    }

    @Test
    public void instructionsContinueToTheUsageAccessSettingsAndClose() {
        PermissionInstructionsActivity activity = Robolectric.setupActivity(PermissionInstructionsActivity.class);
        // Continue opens the system usage access settings and finishes the instructions screen.
        activity.continueButton.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
