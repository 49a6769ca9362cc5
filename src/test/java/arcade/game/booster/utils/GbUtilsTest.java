/*
 * Tests the GbUtils helpers against state set up on Robolectric's shadow services: preferences,
 * usage stats, app ops, the package manager and memory info. Each test sets only what its helper
 * reads, through TestSupport or a shadow directly, and checks the value returned for one or two
 * cases. The usage and memory setups reuse TestSupport.grantUsageAccess and TestSupport.setMemory.
 */
package arcade.game.booster.utils;

import static arcade.game.booster.TestSupport.app;
import static arcade.game.booster.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.text.SpannableString;

import arcade.game.booster.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GbUtilsTest {

    @Test
    public void autoBoostDelayCountsFromTheStoredTime() {
        // The time is stored as a time of day with whole seconds, so the date and the milliseconds
        // are dropped.
        String aMinuteAgo = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("autoBoostTime", aMinuteAgo).commit();
        // The stored seconds are truncated, so if the clock crosses a second between formatting
        // and reading, the delay is 61 instead of 60.
        int delay = GbUtils.getAutoBoostDelay(app());
        // Just after midnight the stored time of day is later than now, and the delay is negative
        assertTrue(delay == 60 || delay == 61 || delay < 0);
    }

    @Test
    public void foregroundPackageIsTheLatestUsedElseNull() {
        // With no usage data the helper returns the text "NULL", not a null reference.
        assertEquals("NULL", GbUtils.getForegroundPackage(app()));
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app().getSystemService(UsageStatsManager.class));
        // This package is added first but used later, so the pick goes by last-used time and not
        // by the order in which the stats were added.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.later").setFirstTimeStamp(now - 5000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.earlier").setFirstTimeStamp(now - 5000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 3000).build());
        assertEquals("com.example.later", GbUtils.getForegroundPackage(app()));
    }

    @Test
    public void usageAccessNeedsTheAppOpAndUsageData() {
        // Without the app op allowed and usage data present, permission reads as false.
        assertFalse(GbUtils.hasUsageStatsPermission(app()));
        TestSupport.grantUsageAccess("com.example.game");
        assertTrue(GbUtils.hasUsageStatsPermission(app()));
    }

    @Test
    public void systemAppsAreThoseFlaggedSystem() {
        install("com.example.game", false);
        install("com.android.settings", true);
        assertFalse(GbUtils.isSystemApp("com.example.game", app()));
        assertTrue(GbUtils.isSystemApp("com.android.settings", app()));
        // A package that is not installed counts as not system.
        assertFalse(GbUtils.isSystemApp("com.example.missing", app()));
    }

    @Test
    public void aStyledAppLabelIsReadAsText() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        // A styled label must come back as its plain text.
        info.applicationInfo.nonLocalizedLabel = new SpannableString("Example Game");
        shadowOf(app().getPackageManager()).installPackage(info);
        assertEquals("Example Game", GbUtils.getAppLabel("com.example.game", app()));
    }

    @Test
    public void freeRamIsTheAvailableMemoryInMegabytes() {
        // setMemory stores 300 × 1024 × 1024 = 314572800 bytes available, and the helper is
        // expected to return it as 300 megabytes.
        TestSupport.setMemory(300, 1024);
        assertEquals(300, GbUtils.getFreeRam(app()));
    }
}
