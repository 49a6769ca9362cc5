/*
 * Runs a foreground service that shows a frame-rate overlay. On API 23 and higher without overlay
 * permission, it only opens the system settings page for this package. With permission, it either
 * shows the existing FpsOverlayManager.overlay again or builds one from the default display's
 * refresh rate. When it builds one, it also posts an FpsFrameCallback to Choreographer and
 * registers the manager's app-state listener. Because the overlay is kept in static
 * FpsOverlayManager fields, later start commands reuse it. Every start ends by posting a
 * foreground notification that opens MainActivity.
 */
package arcade.game.booster;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

import arcade.game.booster.fps.AppStateMonitor;
import arcade.game.booster.fps.FpsFrameCallback;
import arcade.game.booster.fps.FpsOverlayManager;
import arcade.game.booster.fps.overlay.FpsOverlay;

import androidx.core.app.NotificationCompat;

public class FpsService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new FpsOverlayManager();
        // Set only on API 23 and higher when overlay drawing is denied. No overlay is shown for
        // that start, so the service has to be started again after permission is granted.
        boolean needsPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(FpsService.this)) {
                needsPermission = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(FpsService.this)) {
                        Intent intentSettings = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + FpsService.this.getPackageName()));
                        // NEW_TASK is required when an activity is started from a Service context.
                        intentSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentSettings);
                    }
                }
            }
        }

        if (!needsPermission) {
            // Reusing the existing overlay keeps repeated starts from adding a second overlay,
            // frame callback or listener.
            FpsOverlay monitor = FpsOverlayManager.overlay;
            if (monitor != null) {
                monitor.show();
            } else {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                // The frame interval follows from the refresh rate: 60 Hz gives 1000 / 60 ≈ 16.67
                // ms, and 120 Hz gives ≈ 8.33 ms.
                FpsOverlayManager.config.frameIntervalMs = 1000f / display.getRefreshRate();
                FpsOverlayManager.config.refreshRate = display.getRefreshRate();

                FpsOverlayManager.overlay = new FpsOverlay((Application) getApplicationContext(),
                        FpsOverlayManager.config);
                FpsOverlayManager.frameCallback = new FpsFrameCallback(FpsOverlayManager.config,
                        FpsOverlayManager.overlay);
                // Choreographer.getInstance() belongs to the calling thread's looper.
                // onStartCommand runs on the main thread, so the callback is tied to main-thread
                // frames.
                Choreographer.getInstance().postFrameCallback(
                        FpsOverlayManager.frameCallback);
                AppStateMonitor frameMonitor = AppStateMonitor
                        .get((Application) getApplicationContext());
                AppStateMonitor.Listener listener = FpsOverlayManager.appStateListener;
                frameMonitor.listeners.add(listener);
            }
        }
        intent.getStringExtra("inputExtra");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);

        // On Android 8 and higher the notification only appears if a channel with this id has
        // already been registered.
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this, "exampleServiceChannel");
        notifBuilder.setContentTitle("FPS Monitor is Active!");
        notifBuilder.setContentText("Touche to close.");
        notifBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notifBuilder.setSmallIcon(R.drawable.icon_white);
        notifBuilder.setContentIntent(pendingIntent);
        Notification notification = notifBuilder.build();
        // The id passed to startForeground must be non-zero. START_NOT_STICKY means the system
        // does not recreate the service after killing it unless a new start command arrives.
        startForeground(1, notification);
        return START_NOT_STICKY;
    }
}
