package arcade.game.booster;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import arcade.game.booster.fps.AppStateMonitor;

import e.h.h1;

/**
 * Runs once per process start, before any activity, service or receiver of the app.
 */
public class application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        h1.f_2 builder = h1.d(this);
        builder.a(h1.n.Notification);
        builder.a(true);
        builder.a();

        // Follows the activities from the start, so that the FPS monitor knows when the app is in
        // the background whenever it is started
        AppStateMonitor.get(this);

        // Notification Channel is required
        // for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // repeating this on every start is harmless. Notifications must use this same id.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "exampleServiceChannel",
                    "Example Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
}
