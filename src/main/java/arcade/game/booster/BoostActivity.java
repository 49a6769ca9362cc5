/*
 * Shows a boost screen for the package named in the "AppPackage" extra: onCreate binds the views,
 * starts endless icon animations, wires the two launch buttons, and starts three background
 * workers. AppLoaderThread gathers installed apps that pass both GbUtils filters, sorts them by
 * name, and feeds their icons into fourteen slots on the UI thread, one every 30 ms.
 * BackgroundKillerThread asks ActivityManager to kill background processes listed by usage stats,
 * or by the running-process list when no UsageStatsManager is returned. On each pass it starts a
 * fresh loader whenever the current one has set its stop flag. onPause sets both stop flags and
 * pauses the two Lottie views, which onStart plays again.
 */
package arcade.game.booster;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import arcade.game.booster.anim.DriftAnimation;
import arcade.game.booster.anim.OrbitAnimation;
import arcade.game.booster.anim.SwayAnimation;
import app.boost.BoostWaitTask;
import app.booster.apps.AppNameComparator;
import app.booster.apps.AppUtils;
import app.booster.apps.GameDbHelper;
import app.booster.items.AppItem;
import arcade.game.booster.utils.GbUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import e.f.b.a.a.b_2;
import e.f.b.a.a.d_2;
import e.f.b.a.a.e_2;
import e.f.b.a.a.f_2;
import e.f.b.a.a.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoostActivity extends AppCompatActivity {

    /**
     * Played in onStart and paused in onPause, so they only run while the activity is visible.
     */
    public LottieAnimationView rocketAnimation, waveAnimation;
    /**
     * Slots 1 to 14 receive installed-app icons from AppLoaderThread; appIcon and boostedIcon both
     * show the icon of the package passed in the intent.
     */
    public ImageView appIconSlot1,
            appIconSlot2,
            appIconSlot3,
            appIconSlot4,
            appIconSlot5,
            appIconSlot6,
            appIconSlot7,
            appIconSlot8,
            appIconSlot9,
            appIconSlot10,
            appIconSlot11,
            appIconSlot12,
            appIconSlot13,
            appIconSlot14,
            appIcon,
            boostedIcon;
    public TextView appNameText, boostStatusText;
    public RelativeLayout animatedIconsContainer, boostedContainer;
    /**
     * appPackage stays null when the launching intent has no "AppPackage" extra, and the normal
     * start button checks for that before launching.
     */
    public String appLabel, appPackage = null;
    public Button startGfxButton,startNormalButton;
    /**
     * Armed by the first back press and cleared again 2000 ms later by a posted runnable.
     */
    public boolean backPressedOnce = false;

    /**
     * BackgroundKillerThread can replace this field with a new loader, so it does not always point
     * at the instance created in onCreate.
     */
    public AppLoaderThread appLoader;
    public BackgroundKillerThread backgroundKiller;
    public AppUtils appRepository;
    public Animation moveUpAnimation;


    /**
     * The first press only shows a toast and arms the flag. A second press within 2000 ms reaches
     * super and closes the screen. Once the delay has passed, the next press warns again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so it uses the main looper and the reset runs
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    public f_2 adView;
    public i interstitialAd;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would all return
        // null.
        this.setContentView(R.layout.activity_boost);

        adContainer = findViewById(R.id.adViewContainer);

        //Banner Ad
        adView = new f_2(this);
        adView.setAdSize(e_2.k);
        adView.setAdUnitId(GbUtils.decryptB());
        d_2.a_2 bannerRequestBuilder = new d_2.a_2();
        bannerRequestBuilder.a.d.add("4C9B53B5469099B5D1DBFFD45B20B21B");
        d_2 bannerAdRequest = bannerRequestBuilder.a();
        adView.a(bannerAdRequest);
        // The view is added to adContainer, so adContainer must be looked up first, as it is
        // above.
        adContainer.addView(adView);
        adView.setAdListener(new b_2() {
            @Override
            public void a() {

            }

            @Override
            public void d() {
            }

            @Override
            public void a(int errorCode) {

            }

            @Override
            public void e() {

            }
        });


        //Interstitial Ad
        d_2.a_2 interstitialRequestBuilder = new d_2.a_2();
        interstitialRequestBuilder.a.d.add("4C9B53B5469099B5D1DBFFD45B20B21B");
        d_2 interstitialRequest = interstitialRequestBuilder.a();
        interstitialAd = new i(this);
        interstitialAd.a(GbUtils.decryptI());
        interstitialAd.a.a(interstitialRequest.a);
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
            }
        });


        // The threads are only created here. They start at the end of onCreate, once every view
        // they write to has been bound.
        appRepository = new AppUtils(this); // initialize the app repository
        appLoader = new AppLoaderThread(this); // get all user apps and load the list in background
        backgroundKiller = new BackgroundKillerThread(this); // close all background process

        appIconSlot1 = findViewById(R.id.imageView1);
        appIconSlot2 = findViewById(R.id.imageView2);
        appIconSlot3 = findViewById(R.id.imageView3);
        appIconSlot4 = findViewById(R.id.imageView4);
        appIconSlot5 = findViewById(R.id.imageView5);
        appIconSlot6 = findViewById(R.id.imageView6);
        appIconSlot7 = findViewById(R.id.imageView7);
        appIconSlot8 = findViewById(R.id.imageView8);
        appIconSlot9 = findViewById(R.id.imageView9);
        appIconSlot10 = findViewById(R.id.imageView10);
        appIconSlot11 = findViewById(R.id.imageView11);
        appIconSlot12 = findViewById(R.id.imageView12);
        appIconSlot13 = findViewById(R.id.imageView13);
        appIconSlot14 = findViewById(R.id.imageView14);

        appIcon = findViewById(R.id.imgApplicationIcon);
        rocketAnimation = findViewById(R.id.animation_view_rocket);
        waveAnimation = findViewById(R.id.animation_view_wave);
        appNameText = findViewById(R.id.txtApplicationName);
        animatedIconsContainer =  findViewById(R.id.animatedIconsContainer);
        boostedContainer = findViewById(R.id.boostedContainerView);
        boostStatusText = findViewById(R.id.txtBoostStatus);
        boostedIcon = findViewById(R.id.boostedIcon);
        startNormalButton = findViewById(R.id.btnStartNormal);
        startGfxButton = findViewById(R.id.btnStartwithGfx);

        AnimationUtils.loadAnimation(this, R.anim.shake);
        AnimationUtils.loadAnimation(this, R.anim.shake_error);
        moveUpAnimation = AnimationUtils.loadAnimation(this, R.anim.move_up);

        // The central icon and slots 1 to 14 rotate through three animation classes. The second
        // argument ranges from 250 to 450 and grows roughly with the slot number.
        Animation iconAnimation = new OrbitAnimation(appIcon, 250);
        Animation animation1 = new OrbitAnimation(appIconSlot1, 250);
        Animation animation2 = new DriftAnimation(appIconSlot2, 250);
        Animation animation3 = new SwayAnimation(appIconSlot3, 350);
        Animation animation4 = new OrbitAnimation(appIconSlot4, 300);
        Animation animation5 = new DriftAnimation(appIconSlot5, 300);
        Animation animation6 = new SwayAnimation(appIconSlot6, 300);
        Animation animation7 = new OrbitAnimation(appIconSlot7, 350);
        Animation animation8 = new DriftAnimation(appIconSlot8, 350);
        Animation animation9 = new SwayAnimation(appIconSlot9, 350);
        Animation animation10 = new OrbitAnimation(appIconSlot10, 400);
        Animation animation11 = new DriftAnimation(appIconSlot11, 400);
        Animation animation12 = new SwayAnimation(appIconSlot12, 400);
        Animation animation13 = new OrbitAnimation(appIconSlot13, 450);
        Animation animation14 = new DriftAnimation(appIconSlot14, 450);

        // The central icon cycles every 500 ms and slot n every n × 1000 ms, so slot 1 takes 1 s
        // and slot 14 takes 14 s, which keeps the slots visibly out of step.
        iconAnimation.setDuration(500);
        animation1.setDuration(1000);
        animation2.setDuration(2000);
        animation3.setDuration(3000);
        animation4.setDuration(4000);
        animation5.setDuration(5000);
        animation6.setDuration(6000);
        animation7.setDuration(7000);
        animation8.setDuration(8000);
        animation9.setDuration(9000);
        animation10.setDuration(10000);
        animation11.setDuration(11000);
        animation12.setDuration(12000);
        animation13.setDuration(13000);
        animation14.setDuration(14000);

        // With INFINITE repeats none of these animations stop on their own.
        iconAnimation.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatCount(Animation.INFINITE);
        animation3.setRepeatCount(Animation.INFINITE);
        animation4.setRepeatCount(Animation.INFINITE);
        animation5.setRepeatCount(Animation.INFINITE);
        animation6.setRepeatCount(Animation.INFINITE);
        animation7.setRepeatCount(Animation.INFINITE);
        animation8.setRepeatCount(Animation.INFINITE);
        animation9.setRepeatCount(Animation.INFINITE);
        animation10.setRepeatCount(Animation.INFINITE);
        animation11.setRepeatCount(Animation.INFINITE);
        animation12.setRepeatCount(Animation.INFINITE);
        animation13.setRepeatCount(Animation.INFINITE);
        animation14.setRepeatCount(Animation.INFINITE);

        appIcon.startAnimation(iconAnimation);
        appIconSlot1.startAnimation(animation1);
        appIconSlot2.startAnimation(animation2);
        appIconSlot3.startAnimation(animation3);
        appIconSlot4.startAnimation(animation4);
        appIconSlot5.startAnimation(animation5);
        appIconSlot6.startAnimation(animation6);
        appIconSlot7.startAnimation(animation7);
        appIconSlot8.startAnimation(animation8);
        appIconSlot9.startAnimation(animation9);
        appIconSlot10.startAnimation(animation10);
        appIconSlot11.startAnimation(animation11);
        appIconSlot12.startAnimation(animation12);
        appIconSlot13.startAnimation(animation13);
        appIconSlot14.startAnimation(animation14);


        // Without the extra, the icon and name keep their layout defaults and the normal start
        // button does nothing.
        appPackage = getIntent().getStringExtra("AppPackage");
        if (appPackage != null) {
            final Drawable appIconDrawable = AppUtils.getAppIcon(appPackage, this);
            appLabel = AppUtils.getAppLabel(appPackage, this);
            appIcon.setImageDrawable(appIconDrawable);
            boostedIcon.setImageDrawable(appIconDrawable);
            appNameText.setText(appLabel);
            // ImageView.VISIBLE is the constant inherited from View, so it applies to the TextView
            // as well.
            appNameText.setVisibility(ImageView.VISIBLE);
        }


        // If the fixed external package has a launch intent, it is started directly. Otherwise a
        // dialog offers to open its store page.
        startGfxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getPackageManager().getLaunchIntentForPackage("tool.pubg.gfx");
                if (intent != null) {
                    startActivity(intent);
                } else {

                    SweetAlertDialog tDialog = new SweetAlertDialog(BoostActivity.this);
                    tDialog.setTitleText("GFX Tool Pro");
                    tDialog.setContentText("Gfx tool is not Installed, Please Install it first!");
                    tDialog.setConfirmText("Got it!");
                    tDialog.setCancelText("Not Now");

                    tDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // The market URI is handled by an installed store app. When none can
                            // handle it, the catch opens the web store page through a plain VIEW
                            // intent. NO_HISTORY keeps the store out of this back stack, and
                            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
                            Uri uri = Uri.parse("market://details?id=tool.pubg.gfx");
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=tool.pubg.gfx")));

                            }
                        }
                    });

                    tDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Cancel only dismisses the dialog, so nothing is launched.
                            dialog.dismissWithAnimation();
                        }
                    });
                    tDialog.show();
                }

            }
        });


        startNormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent normalApp = appPackage == null ? null : getPackageManager()
                        .getLaunchIntentForPackage(appPackage);
                // Nothing happens without a package or when the target has no launch intent.
                if (normalApp != null) startActivity(normalApp);
            }
        });


        // appLoader has to be assigned before backgroundKiller runs, because the killer reads
        // appLoader.stopRequested and may replace it.
        appLoader.start();
        new Thread(new BoostWaitTask(this)).start();
        backgroundKiller.start();
    }


    /**
     * Returns a value from min to max, both inclusive. Math.random() lies in [0, 1), so
     * multiplying by (max - min + 1) and truncating gives 0 to max - min. For min 1 and max 14,
     * 0.0 gives 1 and 0.999 gives 1 + 13 = 14.
     */
    public static int randomInt(int min, int max) {
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    /**
     * Both workers are only flagged, not joined, so each one stops at its next flag check. Nothing
     * clears the flags in onStart, so coming back does not resume the current threads.
     */
    @Override
    public void onPause() {
        super.onPause();
        rocketAnimation.pauseAnimation();
        waveAnimation.pauseAnimation();
        appLoader.stopRequested = true;
        backgroundKiller.stopRequested = true;
    }

    /**
     * The context argument is ignored, and run reads the outer activity's application context
     * instead.
     */
    public class AppLoaderThread extends Thread {

        /**
         * volatile, because this flag is written on the UI thread (by onPause and by the last
         * posted runnable) and read in the worker loop.
         */
        public volatile boolean stopRequested = false;

        public AppLoaderThread(Context context) {
        }

        @Override
        public void run() {
            super.run();
            // Each run builds its own AppUtils, so the list it fills is separate from
            // appRepository.
            AppUtils appUtils = new AppUtils(getApplicationContext());
            SQLiteOpenHelper gameDb = new GameDbHelper(appUtils.context);
            PackageManager packageManager = appUtils.context.getPackageManager();
            for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
                // only apps that pass both GbUtils filters are listed
                if (!GbUtils.isAppRestricted(info.packageName, appUtils.context)
                        && !GbUtils.isSystemApp(info.packageName, appUtils.context)) {
                    AppItem appItem = new AppItem();
                    // The label falls back to "Unknown" when the package lookup fails, and the
                    // icon falls back to the launcher background drawable.
                    PackageManager labelManager = appUtils.context.getPackageManager();
                    String label;
                    try {
                        ApplicationInfo labelInfo = labelManager.getApplicationInfo(info.packageName, 0);
                        if (labelInfo != null) {
                            label = labelManager.getApplicationLabel(labelInfo).toString();
                        } else {
                            label = "Unknown";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        label = "Unknown";
                    }
                    appItem.name = label;
                    Drawable icon;
                    try {
                        icon = appUtils.context.getPackageManager().getApplicationIcon(info.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        icon = androidx.core.content.ContextCompat.getDrawable(appUtils.context, R.drawable.ic_launcher_background);
                    }
                    appItem.icon = icon;
                    // The cursor is closed on both branches, so no cursor stays open across
                    // iterations. A matching row does not change appItem.
                    Cursor cursor = gameDb.getReadableDatabase().query("game_apps", GameDbHelper.columns,
                            " packagename = ?", new String[]{info.packageName}, null, null, null);
                    if (cursor != null && cursor.moveToFirst() && cursor.getCount() >= 1) {
                        cursor.getString(1).equals(info.packageName);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                    appUtils.apps.add(appItem);
                }
            }
            // The database is closed once every package has been checked, and the list is sorted
            // before any icon is shown, so the slots fill in name order.
            gameDb.close();
            Collections.sort(appUtils.apps, new AppNameComparator(appUtils));
            final ArrayList<AppItem> appItems = appUtils.apps;

            // stopRequested is checked before each item, so a pause stops the feed within about
            // one 30 ms step.
            for (int i = 0; i < appItems.size(); i++) {
                if (stopRequested) return;
                // The random slot is drawn on every pass but only used from the 15th app onward.
                final int randomIndex = randomInt(1, 14);
                // Indexes 0 to 13 go to slots 1 to 14. From index 14 on, each app goes
                // to a random slot from 1 to 14, so later icons replace earlier ones. For example,
                // the 20th app might overwrite slot 6.
                final int loopIndex = i > 13 ? randomIndex : i + 1;
                // j is a final copy of i so the runnable can read it after the loop has moved on.
                final int j = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loopIndex is always between 1 and 14, either i + 1 for i up to 13 or
                        // randomInt(1, 14), so the default branch is never taken.
                        switch (loopIndex) {
                            case 1:
                                appIconSlot1.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 2:
                                appIconSlot2.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 3:
                                appIconSlot3.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 4:
                                appIconSlot4.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 5:
                                appIconSlot5.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 6:
                                appIconSlot6.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 7:
                                appIconSlot7.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 8:
                                appIconSlot8.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 9:
                                appIconSlot9.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 10:
                                appIconSlot10.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 11:
                                appIconSlot11.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 12:
                                appIconSlot12.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 13:
                                appIconSlot13.setImageDrawable(appItems.get(j).icon);
                                break;
                            case 14:
                                appIconSlot14.setImageDrawable(appItems.get(j).icon);
                                break;
                            default:
                                break;
                        }
                        // When the UI thread applies the last icon, this loader flags itself as
                        // stopped. BackgroundKillerThread then sees the flag and starts a new
                        // loader, so the feed can repeat. With an empty list the loop never runs
                        // and the flag stays false.
                        if (j == appItems.size() - 1) {
                            stopRequested = true;
                        }
                    }
                });
                try {
                    // 30 ms pacing per icon means 100 apps take about 3 s to cycle through.
                    Thread.sleep(30);
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Kills background processes of non-restricted packages in a single pass, then marks itself as
     * stopped.
     */
    public class BackgroundKillerThread extends Thread {
        public Context context;

        public BackgroundKillerThread(Context context) {
            this.context = context;
        }

        public volatile boolean stopRequested = false;

        @Override
        public void run() {
            super.run();
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only API 22 and higher take this path. On API 21 and lower, run does nothing.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager mUsageStatsManager = (UsageStatsManager)
                        context.getSystemService(Context.USAGE_STATS_SERVICE);
                if (mUsageStatsManager != null) {
                    // Daily buckets from time 0 to now. The list is empty when the app has no
                    // usage access, and in that case the method returns without setting
                    // stopRequested.
                    List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                            0,
                            System.currentTimeMillis());
                    if (stats != null && stats.size() > 0) {
                        for (UsageStats usageStats : stats) {
                            // The own flag is checked before the loader flag, so once onPause has
                            // set both, the loop breaks before it can start another loader.
                            if (stopRequested) break;
                            if (appLoader.stopRequested) {
                                appLoader = new AppLoaderThread(context);
                                appLoader.start();
                            }
                            // The non-short-circuit & still calls isAppRestricted when
                            // activityManager is null, but the kill only runs when both conditions
                            // hold.
                            if (!GbUtils.isAppRestricted(usageStats.getPackageName(), context) & activityManager != null) {
                                try {
                                    // Failures are swallowed, so one package that cannot be killed
                                    // does not end the pass.
                                    activityManager.killBackgroundProcesses(usageStats.getPackageName());
                                    Log.d("adapter", "Killed app : " + usageStats.getPackageName());
                                } catch (Exception ignored) {
                                }

                            }

                        }
                    }
                    else return;
                }
                else {
                    // Reached when no UsageStatsManager is returned. It walks the running
                    // processes and kills each non-restricted one by process name.
                    if (stopRequested) return;
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
                    for (int i = 0; i < pids.size(); i++) {
                        if (!GbUtils.isAppRestricted(pids.get(i).processName, context))
                            am.killBackgroundProcesses(pids.get(i).processName);
                    }
                }
                // Set only after a pass finishes normally. The early returns above leave it false.
                stopRequested = true;
            }
        }
    }

    /**
     * setPackage sends the profile URI to one specific app. If that app is missing, startActivity
     * throws ActivityNotFoundException, and the web profile opens through an unrestricted VIEW
     * intent instead.
     */
    public void instaFollow(View v) {

        Uri uri = Uri.parse("http://instagram.com/_u/example_profile");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/example_profile")));
        }

    }

    /**
     * Matches the pauses in onPause, so the Lottie views resume every time the screen becomes
     * visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        rocketAnimation.playAnimation();
        waveAnimation.playAnimation();
    }

}
