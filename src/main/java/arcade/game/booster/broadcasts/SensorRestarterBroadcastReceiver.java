/*
 * Starts AutoBoostService with startService whenever this receiver gets a broadcast, whatever the
 * intent's action.
 */
package arcade.game.booster.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import arcade.game.booster.AutoBoostService;

public class SensorRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AutoBoostService.class));
    }
}
