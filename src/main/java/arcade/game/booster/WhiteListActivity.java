/*
 * Builds the white-list screen: a toolbar with an up button, and a ViewPager whose two pages are
 * the installed-apps and system-apps fragments. TabLayout takes each tab's label from the
 * adapter's page titles. The inner adapter keeps fragments and titles in two parallel lists
 * matched by index.
 */
package arcade.game.booster;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.boost.InstalledAppsFragment;
import app.boost.SystemAppsFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WhiteListActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("White List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new InstalledAppsFragment(), "Installed Apps");
        adapter.addFragment(new SystemAppsFragment(), "System Apps");

        // Both fragments are added before the adapter is attached, so the pager sees a count of
        // two when it first lays out.
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page and labels it from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel to titles: index i holds the fragment whose tab label is titles at i, and
         * addFragment is the adapter's only method that adds to either list.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button; returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }
}
