/*
 * Counts the activities started in one application and notifies listeners when that count leaves
 * zero or returns to it, treating zero as background. get makes and registers a monitor on first
 * use for an Application and returns the same one after that. The map's weak keys let an
 * Application be collected along with its entry. Listeners are added straight to the public list;
 * each callback walks a copy, so a listener may add or remove itself while being told.
 */
package arcade.game.booster.fps;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per application: follows its activities' lifecycle and tells the listeners when the app
 * goes to the background (no activity started) and when it comes back.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static final Map<Application, AppStateMonitor> monitors = new WeakHashMap<>();

    public final List<Listener> listeners = new ArrayList<>();
    /**
     * Not synchronized, since lifecycle callbacks arrive on the main thread.
     */
    public int startedActivities;

    /**
     * Synchronized so two first calls for one application cannot register two monitors.
     */
    public static synchronized AppStateMonitor get(Application application) {
        AppStateMonitor monitor = monitors.get(application);
        if (monitor == null) {
            monitor = new AppStateMonitor();
            application.registerActivityLifecycleCallbacks(monitor);
            monitors.put(application, monitor);
        }
        return monitor;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the start that lifts the count from 0 to 1 reports foreground; a
        // second activity's start moves it from 1 to 2 and reports nothing.
        if (startedActivities++ == 0) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero when a stop arrives with no matching start counted,
        // such as for an activity started before the monitor was registered.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
