/*
 * Wraps one green TextView in a window added through WindowManager over other apps. The window is
 * neither focusable nor touchable, so input goes to the app beneath. The shown flag keeps addView
 * and removeView paired: show adds only while hidden and hide removes only while shown, so
 * repeated calls do nothing. setFps only changes the text, shown or not.
 */
package arcade.game.booster.fps.overlay;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import arcade.game.booster.fps.FpsConfig;

/**
 * A small text window drawn over other apps that shows the frame rate. It shows as it is made.
 */
public class FpsOverlay {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public final TextView view;
    public boolean shown;

    public FpsOverlay(Application application, FpsConfig config) {
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        view = new TextView(application);
        view.setTextColor(Color.GREEN);
        view.setBackgroundColor(0x99000000);
        view.setPadding(12, 6, 12, 6);
        view.setText("-- FPS");
        // TYPE_APPLICATION_OVERLAY is the overlay window type from O on; earlier versions use
        // TYPE_PHONE.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // Pins the window to the top corner on the layout's start side.
        params.gravity = Gravity.TOP | Gravity.START;
        // Adding the window needs the overlay permission; without it WindowManager throws from
        // here.
        show();
    }

    public void show() {
        if (!shown) {
            windowManager.addView(view, params);
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            windowManager.removeView(view);
            shown = false;
        }
    }

    public void setFps(int fps) {
        view.setText(fps + " FPS");
    }
}
