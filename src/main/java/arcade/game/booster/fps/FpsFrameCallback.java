package arcade.game.booster.fps;

import android.view.Choreographer;

import arcade.game.booster.fps.overlay.FpsOverlay;

/**
 * Counts the frames that come and, about once a second, shows on the overlay the frame rate: the
 * frames counted against the display's frame intervals that passed, at most the refresh rate.
 */
public class FpsFrameCallback implements Choreographer.FrameCallback {
    public final FpsConfig config;
    public final FpsOverlay overlay;
    public long windowStartNanos;
    public int frames;

    public FpsFrameCallback(FpsConfig config, FpsOverlay overlay) {
        this.config = config;
        this.overlay = overlay;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (windowStartNanos == 0) {
            windowStartNanos = frameTimeNanos;
        } else {
            frames++;
            double elapsedMs = (frameTimeNanos - windowStartNanos) / 1000000.0;
            if (elapsedMs >= 1000) {
                double intervals = elapsedMs / config.frameIntervalMs;
                overlay.setFps((int) Math.round(Math.min(config.refreshRate, config.refreshRate * frames / intervals)));
                windowStartNanos = frameTimeNanos;
                frames = 0;
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
