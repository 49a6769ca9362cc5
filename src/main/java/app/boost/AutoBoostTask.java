/*
 * Waits on a background thread until the boost activity finishes its work, then swaps the boosting
 * view for the boosted result. run() blocks in a sleep loop that reads flags on the activity
 * (boostThread.done, interstitialReady), so it must run off the main thread. The view changes, the
 * cleared-count text and the saved last-boosted app are posted to the UI thread.
 */
package app.boost;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import arcade.game.booster.AutoBoostActivity;
import arcade.game.booster.utils.GbUtils;

public class AutoBoostTask implements Runnable {
    public final AutoBoostActivity activity;

    public AutoBoostTask(AutoBoostActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Counts completed sleeps, so time >= 2 means at least four seconds pass before the loop
        // can exit.
        int time = 0;
        // Polls every two seconds until boosting is done, at least two polls have passed and the activity is ready
        while (!(activity.boostThread.done & time >= 2 & activity.interstitialReady)) {
            try {
                Thread.sleep(2000);
                time = time + 1;
            } catch (InterruptedException e) {
                // An interruption only prints the trace: the loop keeps waiting and that sleep is
                // not counted.
                e.printStackTrace();
            }
        }
        Log.d("checkThreads", "Threads r Done");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.boostedView.setVisibility(View.VISIBLE);
                activity.boostingView.setVisibility(View.GONE);
                // Adds whatever GbUtils.randomInt(100) returns to the activity's existing count.
                activity.clearedCount = activity.clearedCount + GbUtils.randomInt(100);
                // The texts are set only when the total is positive; otherwise the views keep
                // their earlier text.
                if (activity.clearedCount > 0) {
                    String appsCleared = "Cleared " + activity.clearedCount + " Background Tasks ";
                    double freeRamPercent = activity.getFreeRamPercent();
                    // The cast truncates: a reading of 40.7 shows "Free Memory : 40%".
                    String freeRamText = new StringBuilder("Free Memory : ").append((int) freeRamPercent).append("%").toString();
                    activity.appsClearedText.setText(appsCleared);
                    activity.freeRamPercentText.setText(freeRamText);
                }
                // Remember which app was boosted last
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                editor.putString("lastBoostedApp", activity.boostedApp);
                editor.apply();
            }
        });
    }
}
