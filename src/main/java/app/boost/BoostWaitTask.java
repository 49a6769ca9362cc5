/*
 * Waits on a background thread until the boost activity's icon animation and background boosting
 * both set stopRequested, then switches the screen to its boosted state on the UI thread. The loop
 * wakes every two seconds and also needs four completed sleeps, so the result shows no sooner than
 * about eight seconds after run() starts. The UI step sets the status text, animates the boosted
 * container in, hides the animations and icons, clears each icon slot's animation and pauses the
 * two looping animations.
 */
package app.boost;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import arcade.game.booster.BoostActivity;
import arcade.game.booster.R;

public class BoostWaitTask implements Runnable {
    public final BoostActivity activity;

    @Override
    public void run() {
        // Counts finished sleeps: even if both flags are set at the start, the loop still sleeps
        // four times, 4 × 2000 ms = 8 seconds, before it exits.
        int time = 0;
        // Polls every two seconds until the icon animation and the boosting are done
        while (true) {
            // These two checks only log; the exit test below checks both flags again.
            if (activity.appLoader.stopRequested)
                Log.d("checkThreads", "Animate Icons is  Done");
            if (activity.backgroundKiller.stopRequested)
                Log.d("checkThreads", "Boosting is Done");
            if (activity.appLoader.stopRequested && activity.backgroundKiller.stopRequested && time >= 4) {
                Log.d("checkThreads", "Threads r Done");
                break;
            }
            try {
                Log.d("checkThreads", "time per second" + time);
                Thread.sleep(2000);
                time++;
            } catch (InterruptedException e) {
                // An interruption is logged and the loop goes on without counting that sleep.
                e.printStackTrace();
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout buttonsLayout;
                activity.boostStatusText.setText("Boosted");
                // With no appPackage the status reads "Device Boosted" instead of "Boosted", and
                // the actionBtns layout is hidden.
                if (activity.appPackage == null) {
                    activity.boostStatusText.setText("Device Boosted");
                    buttonsLayout = activity.findViewById(R.id.actionBtns);
                    buttonsLayout.setVisibility(View.GONE);
                }

                // The same moveUpAnimation object is started on both the status text and the
                // container.
                activity.boostStatusText.startAnimation(activity.moveUpAnimation);
                activity.boostedContainer.setVisibility(View.VISIBLE);
                activity.boostedContainer.startAnimation(activity.moveUpAnimation);
                activity.animatedIconsContainer.setVisibility(View.GONE);
                activity.rocketAnimation.setVisibility(View.GONE);
                activity.waveAnimation.setVisibility(View.GONE);
                activity.appIcon.setVisibility(View.GONE);
                // Stops any running animation on the app icon and on all fourteen icon slots.
                activity.appIcon.clearAnimation();
                activity.appIconSlot1.clearAnimation();
                activity.appIconSlot2.clearAnimation();
                activity.appIconSlot3.clearAnimation();
                activity.appIconSlot4.clearAnimation();
                activity.appIconSlot5.clearAnimation();
                activity.appIconSlot6.clearAnimation();
                activity.appIconSlot7.clearAnimation();
                activity.appIconSlot8.clearAnimation();
                activity.appIconSlot9.clearAnimation();
                activity.appIconSlot10.clearAnimation();
                activity.appIconSlot11.clearAnimation();
                activity.appIconSlot12.clearAnimation();
                activity.appIconSlot13.clearAnimation();
                activity.appIconSlot14.clearAnimation();

                // Both animations are hidden above and paused here, so they stop running while out
                // of view.
                activity.rocketAnimation.pauseAnimation();
                activity.waveAnimation.pauseAnimation();

                if (activity.interstitialAd.a()) {
                    activity.interstitialAd.a.c();
                }
            }
        });
    }

    public BoostWaitTask(BoostActivity activity) {
        this.activity = activity;
    }
}
