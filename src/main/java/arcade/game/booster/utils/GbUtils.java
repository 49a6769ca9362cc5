/*
 * Static helpers shared by the booster screens and services. They cover permission checks and
 * settings shortcuts, package icon, label, install and system lookups, reads of the apps table
 * through AppDbHelper, and getters and setters over the default SharedPreferences.
 * getForegroundPackage feeds isCurrentAppBoosted. The static initializer loads the native library
 * that the decrypt methods call into.
 */
package arcade.game.booster.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.booster.apps.AppDbHelper;

import arcade.game.booster.R;

import com.scottyab.aescrypt.AESCrypt;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class GbUtils {

    public static void showOverlayPermissionDialog(final Context context) {
        // check if we already have permission to draw over other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dialog is shown only on API 23 and up, and only while the overlay grant is
            // missing; below 23 nothing is shown.
            if (!Settings.canDrawOverlays(context)) {
                final SweetAlertDialog dialog = new SweetAlertDialog(context);
                dialog.setTitleText("Display Over - Permission");
                dialog.setContentText("Permission is needed to show fps on your screen!");
                dialog.setConfirmText("OK");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The package: URI opens this app's own overlay settings page rather than
                        // the general list.
                        myIntent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(myIntent);
                        dialog.dismissWithAnimation();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Looks up the apps row for the package and treats it as restricted only when column 1 of the
     * first matching row equals the string "1". A missing row, a null in that column, or any
     * exception during the query leaves the result false.
     */
    public static boolean isAppRestricted(String packageName, Context context) {
        boolean restricted = false;
        AppDbHelper mDbHelper = new AppDbHelper(context);

        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = mDbHelper.getReadableDatabase();
            cursor = db.query(
                    "apps",   // The table to query
                    AppDbHelper.columns,             // The array of columns to return (pass null to get all)
                    "pkgName = ?",              // The columns for the WHERE clause
                    new String[]{packageName},          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null               // The sort order
            );

            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() >= 1) {
                    // Index 1 refers to the position in AppDbHelper.columns, which is passed as
                    // the projection, not to a fixed table column.
                    restricted = cursor.getString(1).equals("1");
                }
            }

        } catch (SQLException e) {

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the helper, and both steps run even when the query
            // throws.
            mDbHelper.close();
        }

        if (restricted) {
            Log.d("adapter", "restricted app : " + packageName);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the package's icon, or the bundled ic_launcher_background drawable when the package
     * is not installed.
     */
    public static Drawable getAppIcon(String packageName, Context context) {
        Drawable d = null;
        try {
            d = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            d = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_launcher_background);
        }
        return d;
    }



    /**
     * Returns the label the package manager reports, or "Unknown" when the package cannot be
     * found.
     */
    public static String getAppLabel(String packageName, Context context) {
        String appLable = "Unknown";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                appLable = packageManager.getApplicationLabel(applicationInfo).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appLable;
    }



    /**
     * Returns how many seconds the current time is past the stored autoBoostTime, with both parsed
     * as HH:mm:ss on the same day. Example: stored 10:00:00 and now 10:05:30 gives 330. Stored
     * 23:59:00 and now 00:01:00 gives -86280, since no date is kept. With no stored time, the
     * default 00:00:00 yields seconds since midnight, and a parse failure returns 0.
     */
    public static int getAutoBoostDelay(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String strAutoBoostTime = pref.getString("autoBoostTime", "00:00:00");
        Log.d("grezzled", "get - " + strAutoBoostTime);
        String currentTime = getCurrentTime();
        int difference = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date autoBoostTime = simpleDateFormat.parse(strAutoBoostTime);
            Date currentDate = simpleDateFormat.parse(currentTime);
            difference = (int) ((currentDate.getTime() - autoBoostTime.getTime()) / 1000);
        } catch (Exception ex) {
            // In case an exception occurred, difference is 0 for a manual boost
        }
        Log.d("grezzled", "difference - " + difference);
        return difference;
    }



    /**
     * Collects every package whose apps row has isInBoost = 1, then reports whether the foreground
     * package from getForegroundPackage is among them. A query failure is logged and leaves the
     * list empty, so the result is false.
     */
    public static boolean isCurrentAppBoosted(Context context) {
        SQLiteDatabase db;
        AppDbHelper mDbHelper = new AppDbHelper(context);
        Cursor cursor = null;
        boolean boosted = false;
        List<String> boostedApps = new ArrayList<>();
        try {
            db = mDbHelper.getWritableDatabase();
            cursor = db.rawQuery("SELECT pkgName FROM apps WHERE isInBoost = 1;", null);

            if (cursor.moveToFirst()) {
                do {
                    boostedApps.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            Log.d("exOpenDb", "SQLException : " + e.getMessage());
        } catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When no foreground app is found, the lookup returns the text "NULL", which matches only
        // a row stored under that exact name.
        boosted = boostedApps.contains(getForegroundPackage(context));
        mDbHelper.close();
        if (boosted) {
            return true;
        } else {
            return false;
        }
    }


    public static void setBoostEnabled(Boolean status, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("boostEnabled", status);
        editor.apply();
    }

    /**
     * Reads boostEnabled, which is false until setBoostEnabled has written it.
     */
    public static boolean isBoostEnabled(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean boostEnabled = sharedPreferences.getBoolean("boostEnabled", false);
        return boostEnabled;
    }


    public static void setAutoBoost(Boolean status, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("autoBoost", status);
        editor.apply();

    }

    /**
     * Unlike boostEnabled, autoBoost defaults to true, so auto boost counts as on until
     * setAutoBoost(false) is stored.
     */
    public static boolean isAutoBoostEnabled(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean autoBoosted = sharedPreferences.getBoolean("autoBoost", true);
        return autoBoosted;
    }



    public static void setKeepBoost(Boolean status, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("keepBoost", status);
        editor.apply();
    }


    /**
     * Writes under lastFgApp; getLastBoostedApp reads a different key, lastBoostedApp, and returns
     * an empty string when that key was never written.
     */
    public static void setLastForegroundApp(String lastApp, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("lastFgApp", lastApp);
        editor.apply();
    }

    public static String getLastBoostedApp(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lastApp = sharedPreferences.getString("lastBoostedApp", "");
        return lastApp;
    }

    /**
     * Formats the current local time as HH:mm:ss, the same pattern getAutoBoostDelay parses, so
     * the two can be compared.
     */
    public static String getCurrentTime(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(c.getTime());
    }


    /**
     * Returns an int from 1 to max inclusive for positive max. Math.random() lies in [0, 1), so
     * the product stays below max, and adding 1 before truncating gives at least 1. Example: max 6
     * with a random of 0.999 gives 6.994, cast to 6; a random of 0 gives 1.
     */
    public static int randomInt(int max) {
        int min = 0;
        return (int) (Math.random() * max + (min + 1));
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(String appPackage,Context context){
        boolean isSystemApp = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(appPackage, 0);
            // FLAG_SYSTEM is a single bit in flags, so any nonzero mask result marks a system app;
            // an unknown package stays false.
            isSystemApp = ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return isSystemApp;
    }



    /**
     * The permission counts as granted only when two checks pass. The GET_USAGE_STATS app op must
     * be MODE_ALLOWED for this uid and package. A query for the last 10 seconds must also return
     * at least one entry. Below API 21 the method returns true without checking.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        // Before lollipop return true, as no need to check for the permission
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }

        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return false;
        }
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());

        if (mode != AppOpsManager.MODE_ALLOWED) {
            return false;
        }

        // If allowed, check that usage stats are actually returned
        long time = System.currentTimeMillis();
        UsageStatsManager m = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // This second check catches an op that is allowed but still yields no data; 10*1000 ms is
        // a window of 10 seconds back from now.
        List<UsageStats> list = m.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 10*1000, time);
        return (list != null && !list.isEmpty());
    }


    /**
     * Opens the system Usage Access list rather than a page for this app, so the user must pick
     * the app there.
     */
    public static void openUsageAccessSettings(Context context) {
        Intent intent;
        intent = new Intent();
        intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        context.startActivity(intent);
    }


    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against each running service that the
        // ActivityManager reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * The device's available memory in MB.
     */
    public static long getFreeRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024*1024 gives whole MB, truncated. Example:
        // 3221225472 bytes gives 3072.
        return memoryInfo.availMem / (1024 * 1024);
    }


    public static void showCustomToast(Context context, String message) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.custom_toast_pubg_layout, null);
        ((TextView) v.findViewById(R.id.toastText)).setText(message);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(v);
        toast.show();
    }

    /**
     * Returns the package with the most recent last-used time among daily usage stats from the
     * last 1,000,000 ms (about 16.7 minutes), or the text "NULL" when none come back. Below API 21
     * it takes the first running process name instead.
     */
    public static String getForegroundPackage(Context context) {
        String currentApp = "NULL";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
            if (appList != null && appList.size() > 0) {
                // Keyed by last-used time, so lastKey is the newest; when two entries share a
                // timestamp, the later one in the list overwrites the earlier.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : appList) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (!mySortedMap.isEmpty()) {
                    currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            if (!tasks.isEmpty()) {
                currentApp = tasks.get(0).processName;
            }
        }
        return currentApp;
    }


    static {
        // The keys library must be loaded before any native method below is called; this block
        // runs when the class is first initialized.
        System.loadLibrary("keys"); //Calling .so NDK library
    }

    /**
     * Decrypts the string from getI with the key from getNativeKey1 through AESCrypt; any failure
     * is swallowed and the result is null.
     */
    public static String decryptI() {
        String i = null;
        try {
            i = AESCrypt.decrypt(getNativeKey1(), getI());
        } catch (Exception e) {
        }

        return i;
    }


    /**
     * Same as decryptI, but for the getV string; returns null on any failure.
     */
    public static String decryptV() {
        String v = null;
        try {
            v = AESCrypt.decrypt(getNativeKey1(), getV());
        } catch (Exception e) {
        }

        return v;
    }

    /**
     * Same as decryptI, for the getB string, with null on failure.
     */
    public static String decryptB() {
        String b = null;
        try {
            b = AESCrypt.decrypt(getNativeKey1(), getB());
        } catch (Exception e) {
        }

        return b;
    }

    /**
     * Implemented in the keys library; calls work only after the static initializer above has
     * loaded it.
     */
    public static native String getNativeKey1(); //Calling NDK JNI Function

    public static native String getI();

    public static native String getV();

    public static native String getB();

}
