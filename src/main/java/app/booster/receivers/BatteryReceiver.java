package app.booster.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands each battery change on as the broadcast "batteryValue", with the battery level, which
 * AutoBoostService's keep-boost check listens for.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent batteryValue = new Intent("batteryValue");
        batteryValue.putExtra("level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        context.sendBroadcast(batteryValue);
    }
}
