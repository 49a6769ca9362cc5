/*
 * Shows the user's installed apps in a four-column grid and loads them off the main thread.
 * onCreate keeps the context. onCreateView inflates the layout, builds the grid and an
 * AppDbHelper, then starts LoadAppsTask. The task shows the progress bar, fills apps from
 * getUserApps in the background, and when done hides the bar and attaches a WhitelistAdapter over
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

import app.ui.list.WhitelistAdapter;
import app.booster.apps.AppDbHelper;
import app.booster.core.model.AppInfo;
import arcade.game.booster.R;

import java.util.ArrayList;

public class InstalledAppsFragment extends Fragment {
    public AppDbHelper appLoader;
    /**
     * Set in onCreate and used by the helper, the layout manager and the adapter, so onCreate has
     * to run before onCreateView.
     */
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
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);

        layoutManager = new GridLayoutManager(context, 4);
        recyclerView = view.findViewById(R.id.recycleViewWhiteListNoSystemApps);
        progressBar = view.findViewById(R.id.installedAppsProg);
        appLoader = new AppDbHelper(context);
        recyclerView.setLayoutManager(layoutManager);
        // Started after the helper, progress bar and recycler view are assigned, because the task
        // reads all three.
        new LoadAppsTask().execute();

        return view;
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker, so only the list load leaves the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            WhitelistAdapter adapter = new WhitelistAdapter(context, apps);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public Integer doInBackground(Integer[] parameters) {
            apps = appLoader.getUserApps(context);
            // The result is unused: the list travels through the apps field, which onPostExecute
            // reads after the background step.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
