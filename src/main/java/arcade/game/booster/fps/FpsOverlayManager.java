package arcade.game.booster.fps;

import android.view.Choreographer;

import arcade.game.booster.fps.overlay.FpsOverlay;

/**
 * Holds the FPS monitor's parts for the process, so that a later start of FpsService reuses them.
 */
public class FpsOverlayManager {
    public static FpsOverlay overlay;
    public static final FpsConfig config = new FpsConfig();
    public static FpsFrameCallback frameCallback;

    /**
     * Hides the overlay and stops counting frames while the app is in the background, and shows
     * and counts again when it comes back.
     */
    public static final AppStateMonitor.Listener appStateListener = new AppStateMonitor.Listener() {
        @Override
        public void onForeground() {
            overlay.show();
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            // A new callback, so that the time spent in the background counts toward no rate
            frameCallback = new FpsFrameCallback(config, overlay);
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }

        @Override
        public void onBackground() {
            overlay.hide();
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    };
}
