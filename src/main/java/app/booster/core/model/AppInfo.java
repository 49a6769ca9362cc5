package app.booster.core.model;

/**
 * One row of the apps table. The flags are 1 for set and 0 for clear.
 */
public class AppInfo {
    public String packageName;
    public int ignored;
    public int isGame;
    public int boosted;
    public int isSystemApp;
}
