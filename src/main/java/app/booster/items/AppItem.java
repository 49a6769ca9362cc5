package app.booster.items;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the boost screen shows it: its label and icon.
 */
public class AppItem {
    public String name;
    public Drawable icon;

    public String getName() {
        return name;
    }
}
