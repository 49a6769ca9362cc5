/*
 * Checks the frame-rate overlay service with and without permission to draw over other apps. The
 * overlay and its frame callback live in static fields of FpsOverlayManager, so they are reset
 * before each test and read from there. The choreographer is paused so that frames arrive only
 * when the test calls doFrame with its own timestamps. Whether the overlay is shown is read from
 * the views the shadow window manager holds.
 */
package arcade.game.booster;

import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import arcade.game.booster.fps.FpsOverlayManager;
import arcade.game.booster.fps.overlay.FpsOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FpsServiceTest {

    @Before
    public void noOverlayYet() {
        // The overlay is kept for the process, and each test has an application of its own
        FpsOverlayManager.overlay = null;
        // Frames come only as the test feeds them, not on every run of the main looper
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The overlay counts as shown exactly while its view is in this list of added window views.
     */
    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void withoutTheOverlayPermissionTheSettingsScreenOpens() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = TestSupport.startMain().get();
        main.findViewById(R.id.btnFps).performClick();
        // The confirm button of the permission dialog starts the system's overlay-permission
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());

        // Started all the same, the service opens the settings and builds no overlay
        ServiceController<FpsService> service = Robolectric.buildService(FpsService.class, new Intent(app(), FpsService.class)).create().startCommand(0, 1);
        // The service starts the settings from the application context, so the intent is read from
        // the application's shadow.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(FpsOverlayManager.overlay);
        service.destroy();
    }

    @Test
    public void theOverlayShowsTheFrameRateAndHidesInTheBackground() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = TestSupport.startMain();
        main.get().findViewById(R.id.btnFps).performClick();
        Intent start = shadowOf(main.get()).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1, as the first start from the main
        // screen.
        ServiceController<FpsService> service = Robolectric.buildService(FpsService.class, start).create().startCommand(0, 1);
        // "android.title" is the notification's title extra.
        assertEquals("FPS Monitor is Active!",
                shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
        FpsOverlay overlay = FpsOverlayManager.overlay;
        assertTrue(windows().contains(overlay.view));

        // 31 frames, the first opening the count, over one second of a 60 Hz display
        long start0 = 1000000000L;
        for (int frame = 0; frame <= 30; frame++) {
            // Timestamps are nanoseconds, and the product is taken before the division, so frame
            // 30 falls at exactly start0 plus one second. That gives 30 intervals in one second,
            // which is shown as "30 FPS".
            FpsOverlayManager.frameCallback.doFrame(start0 + frame * 1000000000L / 30);
        }
        assertEquals("30 FPS", overlay.view.getText().toString());

        // A second start, with id 2, must reuse the overlay object rather than build another.
        service.startCommand(0, 2);
        assertSame(overlay, FpsOverlayManager.overlay);

        // Sending the main screen to the background takes the view out of the window manager, and
        // bringing it back adds the same view again.
        main.pause().stop();
        assertFalse(windows().contains(overlay.view));
        main.restart().start().resume();
        assertTrue(windows().contains(overlay.view));
        service.destroy();
    }
}
