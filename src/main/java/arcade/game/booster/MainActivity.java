/*
 * Builds the main screen and starts AppLoadTask last. It finds the views and wires three buttons
 * to the boost screen, the white list and the FPS monitor. It binds three switches to their stored
 * flags; the boost switch is the one that also starts or stops AutoBoostService. The task records
 * installed apps off the main thread. On the main thread it then fills gameList with the games in
 * boost and hooks the select panel and the fab to that list. loadNoSystemApps reads through
 * appLoadTask's helper, so it needs onCreate to have made the task first.
 */
package arcade.game.booster;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.LayoutVisibilityListener;
import app.boost.RefreshAppsClickListener;
import app.booster.apps.AppDbHelper;
import app.booster.core.model.AppInfo;
import app.ui.list.GameListAdapter;
import app.ui.list.SelectGameAdapter;
import arcade.game.booster.utils.GbUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * The games in boost under an "add game" header, the panel that picks them, and the controls for
 * the boost, the white list, the FPS monitor and the boost settings.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * No click listener is set on the fab here; AppLoadTask's onPostExecute gives it one once the
     * app load is done.
     */
    public FloatingActionButton fab;
    /**
     * gameList shows the games in boost; selectGameList is the picking panel's list, which
     * loadNoSystemApps fills.
     */
    public RecyclerView gameList, selectGameList;
    /**
     * The panel around the picking list; onPostExecute stores its visibility in its tag and
     * watches it with a global layout listener.
     */
    public RelativeLayout selectGamesLayout;
    /**
     * Kept in a field so loadNoSystemApps can reach the task's helper; an AsyncTask can run only
     * once, so each onCreate makes a new one.
     */
    public AppLoadTask appLoadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fab = findViewById(R.id.fab);
        gameList = findViewById(R.id.gameList);
        // A RecyclerView lays out no rows until it has a layout manager, so both lists get one
        // before any adapter is set.
        gameList.setLayoutManager(new LinearLayoutManager(this));
        selectGameList = findViewById(R.id.selectGameList);
        selectGameList.setLayoutManager(new LinearLayoutManager(this));
        selectGamesLayout = findViewById(R.id.content_HidingRecyclerView);

        findViewById(R.id.btnBoost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, BoostActivity.class));
            }
        });
        findViewById(R.id.btnWhiteList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WhiteListActivity.class));
            }
        });
        findViewById(R.id.btnFps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog asks for the overlay permission where it is missing
                GbUtils.showOverlayPermissionDialog(MainActivity.this);
                // Below Android M no runtime grant exists for overlays. From M on, the service
                // starts only if the permission is already held at the tap, so a grant given
                // through the dialog takes effect on a later tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MainActivity.this)) {
                    // startForegroundService is used so the start is allowed on O and up, where
                    // the started service must then put itself in the foreground.
                    ContextCompat.startForegroundService(MainActivity.this, new Intent(MainActivity.this, FpsService.class));
                }
            }
        });

        Switch boostSwitch = findViewById(R.id.switchBoost);
        // The stored flag is applied before the listener is attached, so setting it here neither
        // starts nor stops the service.
        boostSwitch.setChecked(GbUtils.isBoostEnabled(this));
        boostSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The flag is stored first, whatever then happens to the service.
                GbUtils.setBoostEnabled(checked, MainActivity.this);
                Intent service = new Intent(MainActivity.this, AutoBoostService.class);
                if (!checked) {
                    // Unchecking stops the service outright, running or not.
                    stopService(service);
                } else if (!GbUtils.isServiceRunning(AutoBoostService.class, MainActivity.this)) {
                    service.putExtra("inputExtra", getString(R.string.auto_boost_service_text));
                    ContextCompat.startForegroundService(MainActivity.this, service);
                }
            }
        });
        Switch autoBoostSwitch = findViewById(R.id.switchAutoBoost);
        autoBoostSwitch.setChecked(GbUtils.isAutoBoostEnabled(this));
        autoBoostSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only the flag is stored; nothing is started or stopped here.
                GbUtils.setAutoBoost(checked, MainActivity.this);
            }
        });
        Switch keepBoostSwitch = findViewById(R.id.switchKeepBoost);
        // Unset counts as on, as AutoBoostService reads it
        keepBoostSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keepBoost", true));
        keepBoostSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only the stored flag changes; the switch touches no service.
                GbUtils.setKeepBoost(checked, MainActivity.this);
            }
        });

        // Started last, once the views and the fab that onPostExecute touches have been found.
        appLoadTask = new AppLoadTask(this);
        appLoadTask.execute();
    }

    /**
     * Lists the non-system apps in the select panel, each with its boost toggle.
     */
    public void loadNoSystemApps() {
        // appRepository is made in the task's constructor, so this works before the task finishes;
        // getUserApps keeps only packages that are still installed, as AppDbHelperTest checks.
        selectGameList.setAdapter(new SelectGameAdapter(this, appLoadTask.appRepository.getUserApps(this)));
    }

    /**
     * Records every installed app in the apps table, then lists the games in boost and wires the
     * select panel to the list.
     */
    public static class AppLoadTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {
        /**
         * The static task reaches the activity's views and package manager only through this
         * field.
         */
        public final MainActivity mainActivity;
        public final AppDbHelper appRepository;

        public AppLoadTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
            // One helper per task, built on the activity; loadNoSystemApps borrows it.
            this.appRepository = new AppDbHelper(mainActivity);
        }

        @Override
        public ArrayList<AppInfo> doInBackground(Void... parameters) {
            // Runs off the main thread and checks each installed package against the table, one
            // query per package.
            for (ApplicationInfo info : mainActivity.getPackageManager().getInstalledApplications(0)) {
                // A recorded app keeps its row, and with it its boost and ignored flags
                if (!appRepository.hasApp(info.packageName)) {
                    AppInfo app = new AppInfo();
                    app.packageName = info.packageName;
                    // Stored as 1 or 0 to match AppInfo's flags; boosted, ignored and isGame stay
                    // at their default 0, so a newly recorded app starts outside the boost.
                    app.isSystemApp = GbUtils.isSystemApp(info.packageName, mainActivity) ? 1 : 0;
                    appRepository.insertApp(app);
                }
            }
            // Read from the table, not from the installed list, so a boosted app that has since
            // been removed still comes back here.
            return appRepository.getBoostApps();
        }

        @Override
        public void onPostExecute(ArrayList<AppInfo> apps) {
            RelativeLayout layout = mainActivity.selectGamesLayout;
            // The adapter is given the panel as well as the list of games in boost.
            GameListAdapter adapter = new GameListAdapter(mainActivity, apps, layout);
            mainActivity.gameList.setAdapter(adapter);
            // The tag holds the panel's last seen visibility, as LayoutVisibilityListener reads it
            layout.setTag(layout.getVisibility());
            // This listener is called after each layout pass of the panel's view tree.
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutVisibilityListener(this, layout));
            // The fab's listener shares the very list object and adapter that gameList shows.
            mainActivity.fab.setOnClickListener(new RefreshAppsClickListener(this, apps, adapter, layout));
        }
    }
}
