/*
 * Holds a Context for a Prompt.Builder.Listener; the MainActivity argument is not stored.
 */
package app.boost;

import android.content.Context;

import arcade.game.booster.MainActivity;

import support.ui.common.Prompt;

public class ContextAdapter implements Prompt.Builder.Listener {
    public final Context context;

    public ContextAdapter(MainActivity activity, Context context) {
        this.context =  context;
    }
}
