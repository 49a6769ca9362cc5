/*
 * Shows the system apps in a single-column list and loads them off the main thread. onCreate keeps
 * the context. onCreateView inflates fragment_system_apps, sets up the layout manager and an
 * AppDbHelper, then starts LoadSystemAppsTask. The task shows the progress bar, fills apps from
 * getSystemApps in a worker, and when done hides the bar and attaches a WhitelistSysAdapter over
 * that list.
 */
package app.boost;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.WhitelistSysAdapter;
import app.booster.apps.AppDbHelper;
import app.booster.core.model.AppInfo;
import arcade.game.booster.R;

import java.util.ArrayList;

public class SystemAppsFragment extends Fragment {
    public AppDbHelper appLoader;
    public Context context;
    public ArrayList<AppInfo> apps;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_apps, container, false);
        // A span count of 1 gives one item per row, where the installed-apps grid uses four.
        layoutManager = new GridLayoutManager(context, 1);
        // The recycler view is looked up by the same id the installed-apps layout uses.
        recyclerView = view.findViewById(R.id.recycleViewWhiteListNoSystemApps);
        progressBar = view.findViewById(R.id.SystemAppsProg);
        appLoader = new AppDbHelper(context);
        recyclerView.setLayoutManager(layoutManager);

        // Started only after appLoader, progressBar and recyclerView are set, because the task
        // reads each of them.
        new SystemAppsFragment.LoadSystemAppsTask().execute();

        return view;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so only the getSystemApps call runs
     * on the worker.
     */
    public class LoadSystemAppsTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            WhitelistSysAdapter adapter = new WhitelistSysAdapter(context, apps);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public Integer doInBackground(Integer[] parameters) {
            apps = appLoader.getSystemApps(context);
            // The return value is unused; onPostExecute reads the list from the apps field filled
            // here.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
