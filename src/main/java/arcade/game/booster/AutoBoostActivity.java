package arcade.game.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.boost.AutoBoostTask;
import arcade.game.booster.utils.GbUtils;

import e.f.b.a.a.b_2;
import e.f.b.a.a.d_2;
import e.f.b.a.a.i;

/**
 * Opened by AutoBoostService when another app comes to front: boosts in the background while the
 * boosting view shows, then AutoBoostTask shows what was cleared.
 */
public class AutoBoostActivity extends AppCompatActivity {
    public Context context;
    public String boostedApp;
    public View boostingView, boostedView;
    public TextView appsClearedText, freeRamPercentText;
    public int clearedCount = 0;
    public volatile boolean interstitialReady = false;
    public BoostThread boostThread;
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_boost);
        context = this;
        boostedApp = getIntent().getStringExtra("boostedApp");

        boostingView = findViewById(R.id.boostingView);
        boostedView = findViewById(R.id.boostedView);
        appsClearedText = findViewById(R.id.appsClearedText);
        freeRamPercentText = findViewById(R.id.freeRamPercentText);

        // The result shows once the interstitial has loaded or failed to
        interstitialAd = new i(this);
        interstitialAd.a(GbUtils.decryptI());
        interstitialAd.a(new b_2() {
            @Override
            public void a(int errorCode) {
                interstitialReady = true;
            }

            @Override
            public void e() {
                interstitialReady = true;
            }
        });
        interstitialAd.a.a(new d_2.a_2().a().a);

        boostThread = new BoostThread();
        boostThread.start();
        new Thread(new AutoBoostTask(this)).start();
    }

    public double getFreeRamPercent() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem * 100.0 / memoryInfo.totalMem;
    }

    /**
     * Kills the background processes of every installed app that is not on the white list,
     * counting them in clearedCount, then sets done.
     */
    public class BoostThread extends Thread {
        public volatile boolean done = false;

        @Override
        public void run() {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
                if (!GbUtils.isAppRestricted(info.packageName, context)) {
                    activityManager.killBackgroundProcesses(info.packageName);
                    clearedCount++;
                }
            }
            done = true;
        }
    }
}
