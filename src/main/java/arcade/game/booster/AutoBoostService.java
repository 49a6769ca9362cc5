/*
 * Polls once a second for the app in front and, when a boosted game newly comes to the front with
 * auto boost on, opens AutoBoostActivity from the main thread. The "gameFocus" preference is the
 * shared flag between ticks: it is cleared when the boost screen is launched and set again only
 * after the previous front app was neither in the excluded package list nor boosted. This makes
 * the screen open once per visit to a game. A receiver for the "batteryValue" action shows a toast
 * and stores the boost time while a boosted app is in front. onCreate registers the receivers and
 * starts the timer, and onDestroy undoes both.
 */
package arcade.game.booster;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import arcade.game.booster.utils.GbUtils;

import androidx.core.app.NotificationCompat;

import app.booster.receivers.BatteryReceiver;
import app.booster.apps.AppDbHelper;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class AutoBoostService extends Service {

    /**
     * Created by startTimer and set back to null by stopTimer.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Set in onCreate; both the receiver and the polling threads read it, so they rely on onCreate
     * having run first.
     */
    public AppDbHelper boostChecker;
    public BatteryReceiver batteryReceiver;

    public BroadcastReceiver keepBoostReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each guard below returns early, so the toast and the stored time need extras, boost
            // enabled, "keepBoost" (default true), and a boosted app in front.
            if (intent.getExtras() == null) {
                return;
            }
            if (!GbUtils.isBoostEnabled(context)) {
                return;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (!prefs.getBoolean("keepBoost", true)) {
                return;
            }
            if (!boostChecker.isBoosted(GbUtils.getForegroundPackage(context))) {
                return;
            }
            // The check is strict: a reading of exactly 100 does nothing.
            if (GbUtils.getFreeRam(context) > 100) {
                notifyGameBoosted(context);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("autoBoostTime", GbUtils.getCurrentTime());
                editor.apply();
                Log.d("AutoBoost", "set - " + GbUtils.getCurrentTime());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        boostChecker = new AppDbHelper(this);
        batteryReceiver = new BatteryReceiver();
        IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Both registrations share one try, so an IllegalArgumentException from the first skips
        // the second; the timer starts either way.
        try {
            registerReceiver(batteryReceiver, batteryIntentFilter);
            registerReceiver(keepBoostReceiver, new IntentFilter("batteryValue"));
        } catch (IllegalArgumentException dontcare) {
        }

        startTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification text comes from the "inputExtra" string of the start intent.
            String input = intent.getStringExtra("inputExtra");

            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "exampleServiceChannel");
            builder.setContentTitle("Auto Boost Running");
            builder.setColor(getResources().getColor(R.color.colorPrimary, getResources().newTheme()));
            builder.setContentText(input);
            builder.setSmallIcon(R.drawable.icon_white);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();

            startForeground(1, notification);
            // API 26 and up returns START_NOT_STICKY after going foreground; older versions skip
            // the notification and return START_STICKY.
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An IllegalArgumentException from either unregister skips the rest of these steps,
        // including the broadcast and stopTimer.
        try {
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(keepBoostReceiver);
            sendBroadcast(new Intent("pubgBooster.ActivityRecognition.RestartSensor"));
            stopTimer();
        } catch (IllegalArgumentException ignored) {
        }

    }

    /**
     * A TimerTask can be scheduled only once, so startTimer builds a fresh one for each new Timer.
     */
    public void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d("adapter", "Timer Running");
                checkForegroundApp(AutoBoostService.this);

            }
        };
    }

    /**
     * Each tick starts its own thread. The sleep at the end only delays that thread's exit, not
     * the next tick.
     */
    public final void checkForegroundApp(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!GbUtils.hasUsageStatsPermission(context)) {
                    return;
                }
                // These packages, when they were the previous front app, never set "gameFocus"
                // back to true.
                String[] systemPackages = new String[]{getPackageName(), "com.lge.signboard", "com.android.systemui", "com.lge.systemservice", "com.martianmode.applock", "com.bst.airmessage", "com.samsung.android.service.aircommand", "com.burakgon.gamebooster3.dev", "com.samsung.android.game.gametools", "com.facebook.orca", "com.facebook.mlite", "com.android.systemui.navigationbar", "com.google.android.gms", "com.android.vending", "com.samsung.android.MtpApplication", "com.samsung.android.incallui", "com.whatsapp", "com.samsung.android.app.cocktailbarservice", "com.samsung.android.universalswitch"};
                String lastForegroundPackage = PreferenceManager.getDefaultSharedPreferences(context).getString("lastFgApp", "");
                String currentFgApp = GbUtils.getForegroundPackage(context);

                Log.d("adapter", "LastFgApp :" + lastForegroundPackage);
                Log.d("adapter", "CurrentFgApp :" + currentFgApp);
                Log.d("adapter", "isGameLostFocus :" + PreferenceManager.getDefaultSharedPreferences(context).getBoolean("gameFocus", true));
                boolean appInBoost = boostChecker.isBoosted(currentFgApp);
                Log.d("adapter", "isAppInBoost :" + appInBoost);

                // Example: last tick the launcher L was in front, and now game G is in the boost
                // list with "gameFocus" true. The flag is cleared and the screen is launched. On
                // the next tick the last app is G, so the second test fails and nothing repeats.
                if (GbUtils.isAutoBoostEnabled(context)
                        && !lastForegroundPackage.equals(currentFgApp)
                        && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("gameFocus", true)
                        && appInBoost
                        ) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putBoolean("gameFocus", false);
                    editor.apply();


                    // startActivity is posted to the main looper rather than called from this
                    // worker thread.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AutoBoostActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("boostedApp", currentFgApp);
                            try {
                                context.startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }

                try {
                    // While this app itself is in front, for example the boost screen, the last
                    // app stays G. Returning to G then looks like no change and does not relaunch.
                    if (!currentFgApp.equals(getPackageName())) {
                        GbUtils.setLastForegroundApp(currentFgApp, context);

                        // lastForegroundPackage was read before setLastForegroundApp ran, so this
                        // test uses the app that was in front on the previous tick.
                        if (Arrays.asList(systemPackages).contains(lastForegroundPackage) || boostChecker.isBoosted(lastForegroundPackage)) {
                            //Do nothing
                        } else {
                            // Example: leaving G for launcher L, the first tick sees last G, which
                            // is boosted, so nothing changes. The next tick sees last L, which is
                            // neither listed nor boosted, so the flag is set and reopening G
                            // boosts again.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putBoolean("gameFocus", true);
                            editor.apply();
                        }
                    }

                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void startTimer() {
        timer = new Timer();
        createTimerTask();

        // The first run comes after 1000 ms, then one every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * The extra thread only posts to the main looper, so the toast is always shown from the main
     * thread.
     */
    public final void notifyGameBoosted(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Service11", "Service Running");
                        GbUtils.showCustomToast(context, "Arcade - Game Boosted");

                    }

                });

            }
        }).start();

    }

    /**
     * A second call does nothing because timer is set to null.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
