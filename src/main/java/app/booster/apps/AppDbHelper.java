/*
 * Keeps one row per package in an SQLite table, holding four integer flags: ignored, game,
 * in-boost and system app. Callers add rows with insertApp, check for a row with hasApp, change
 * the ignored and boost flags by package, and read back lists filtered on the system or boost
 * flag. Every read maps cursor columns by position, so the column order in the CREATE statement
 * and in columns must stay in step with the indices 0 to 4 used by the getters. The system and
 * user lists keep only packages for which GbUtils.isAppInstalled returns true. The boost list
 * keeps every matching row.
 */
package app.booster.apps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.booster.core.model.AppInfo;
import arcade.game.booster.utils.GbUtils;

import java.util.ArrayList;

public class AppDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade drop and recreate the apps table, so every stored flag is
     * lost.
     */
    private static final int DB_VERSION = 1 ;
    private static final String DB_NAME = "ArcadeBoosterDB";

    private static final String APP_TABLE = "apps" ;


    private static final String PACKAGE_NAME = "pkgName" ;
    private static final String isIgnored = "isIgnored" ;
    private static final String isGame = "isGame" ;
    private static final String isInQB = "isInBoost" ;
    private static final String isSysApp = "isSystemApp" ;

    /**
     * Same order as the table's columns, so a query using this projection or SELECT * puts the
     * package name at index 0, ignored at 1, game at 2, boost at 3 and system app at 4.
     */
    public static final String[] columns = { PACKAGE_NAME,isIgnored,isGame,isInQB,isSysApp };

    public AppDbHelper(Context context){

        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package name is the primary key, so each package has at most one row. The list
        // queries compare the int flags against 1 and 0.
        db.execSQL("CREATE TABLE "+ APP_TABLE +"("+ PACKAGE_NAME +" text primary Key, "+isIgnored+" int, "+isGame+" int, "+isInQB+" int, "+isSysApp+" int);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops the table with all its rows, then rebuilds it with the same schema as onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + APP_TABLE);

        db.execSQL("CREATE TABLE "+ APP_TABLE +"("+ PACKAGE_NAME +" text primary Key, "+isIgnored+" int, "+isGame+" int, "+isInQB+" int, "+isSysApp+" int);");
    }

    public void insertApp(AppInfo app) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PACKAGE_NAME, app.packageName);
        values.put(isIgnored, app.ignored);
        values.put(isGame, app.isGame);
        values.put(isInQB, app.boosted);
        values.put(isSysApp, app.isSystemApp);

        // SQLiteDatabase.insert returns -1 instead of throwing when the package name already
        // exists. The existing row then keeps its old flags, and that result is discarded here.
        db.insert(APP_TABLE, null, values);
        db.close();
    }

    /**
     * Returns true only when a row with exactly this package name is found. A null cursor, no
     * match or any exception gives false, and the finally block closes the cursor in every case.
     */
    public boolean hasApp(String pkgname) {

        boolean resu ;

        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            cursor = db.query(APP_TABLE,
                    columns, " "+ PACKAGE_NAME +" = ?", new String[]{pkgname}, null, null, null);

            if (cursor == null) {
                return false;
            }

            if (cursor.moveToFirst() && cursor.getCount() >= 1) {

                String dbPack = cursor.getString(0);
                resu = dbPack.equals(pkgname) ;

                return resu;

            }

            return false;
        } catch (SQLException sqle) {

            return false;
        } catch (Exception e) {

            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Builds an AppInfo from each row whose system flag is 1 and keeps it only if the package is
     * still installed. Rows for removed packages stay in the table but are skipped.
     */
    public ArrayList<AppInfo> getSystemApps(Context context) {

        SQLiteDatabase db ;

        ArrayList<AppInfo> apps = new ArrayList<>() ;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            cursor = db.rawQuery("SELECT * FROM " + APP_TABLE + " WHERE " + isSysApp + " = " + 1 +";", null);

            if (cursor.moveToFirst()) {

                do {
                    AppInfo app = new AppInfo();

                    String pkgname = cursor.getString(0);
                    int ignore = cursor.getInt(1);
                    int game = cursor.getInt(2);
                    int inQB = cursor.getInt(3);
                    int sysapp = cursor.getInt(4);

                    app.packageName = pkgname;
                    app.ignored = ignore;
                    app.isGame = game;
                    app.boosted = inQB;
                    app.isSystemApp = sysapp;

                    // Each kept row costs one GbUtils.isAppInstalled call with the caller's
                    // context.
                    if (GbUtils.isAppInstalled(pkgname,context)){
                        apps.add(app);

                    }

                }while(cursor.moveToNext());

            }

        } catch (SQLException sqle) {
            Log.d("exOpenDb", "SQLException : "+sqle.getMessage());
            // On any exception the list is returned with the rows gathered before the failure, so
            // a caller cannot tell a partial result from a complete one.
            return apps;
        } catch (Exception e) {
            Log.d("exOpenDb", "Exception : "+e.getMessage());
            return apps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;
    }

    /**
     * Changes only the ignored flag of an existing row. If no row matches, nothing is written and
     * no row is inserted, and true is returned either way.
     */
    public boolean setIgnored(String pkgname, int i) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(isIgnored, i); // IGNORE
        db.update(APP_TABLE, values, " "+ PACKAGE_NAME +" = ?", new String[]{pkgname});

        db.close();

        return true;
    }

    /**
     * Reads the boost flag at index 3 as text rather than as an int. Any exception, a null cursor
     * or a missing row gives false.
     */
    public boolean isBoosted(String pkg) {
        boolean resu ;

        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            cursor = db.query(APP_TABLE,
                    columns, " "+ PACKAGE_NAME +" = ?", new String[]{pkg}, null, null, null);

            if (cursor == null) {
                return false;
            }

            if (cursor.moveToFirst() && cursor.getCount() >= 1) {

                String b = cursor.getString(3);
                // SQLite converts a stored integer to text, so a boost flag of 1 reads as "1" and
                // gives true. A flag of 0 reads as "0", and so does any other value, giving false.
                resu = b.equals("1") ;

                return resu;

            }

            return false;
        } catch (SQLException sqle) {

            return false;
        } catch (Exception e) {

            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Like setIgnored: only the boost flag of an existing row changes, and the result is always
     * true.
     */
    public boolean setBoosted(String pkg, int b) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(isInQB, b); // boost
        db.update(APP_TABLE, values, " "+PACKAGE_NAME +" = ?", new String[]{pkg});

        db.close();

        return true;
    }

    /**
     * Lists every row whose boost flag is 1. Unlike the system and user lists, it does not check
     * whether the package is still installed.
     */
    public ArrayList<AppInfo> getBoostApps() {
        SQLiteDatabase db ;

        ArrayList<AppInfo> apps = new ArrayList<>() ;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            cursor = db.rawQuery("SELECT * FROM " + APP_TABLE + " WHERE " + isInQB + " = " + 1 +";", null);

            if (cursor.moveToFirst()) {

                do {
                    AppInfo app = new AppInfo();

                    String pkgname = cursor.getString(0);
                    int ign = cursor.getInt(1);
                    int game = cursor.getInt(2);
                    int qb = cursor.getInt(3);
                    int sysapp = cursor.getInt(4);

                    app.packageName = pkgname;
                    app.ignored = ign;
                    app.isGame = game;
                    app.boosted = qb;
                    app.isSystemApp = sysapp;

                    apps.add(app);

                }while(cursor.moveToNext());

            }

        } catch (SQLException sqle) {
            Log.d("exOpenDb", "SQLException : "+sqle.getMessage());
            return apps;
        } catch (Exception e) {
            Log.d("exOpenDb", "Exception : "+e.getMessage());
            return apps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;
    }

    /**
     * Selects rows whose system flag is 0. A row whose flag is neither 0 nor 1 appears in neither
     * this list nor getSystemApps.
     */
    public ArrayList<AppInfo> getUserApps(Context context) {

        SQLiteDatabase db ;

        ArrayList<AppInfo> apps = new ArrayList<>() ;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            cursor = db.rawQuery("SELECT * FROM " + APP_TABLE + " WHERE " + isSysApp + " = " + 0 +";", null);

            if (cursor.moveToFirst()) {

                do {
                    AppInfo app = new AppInfo();

                    String pkgname = cursor.getString(0);
                    int ignore = cursor.getInt(1);
                    int game = cursor.getInt(2);
                    int inQB = cursor.getInt(3);
                    int sysapp = cursor.getInt(4);

                    app.packageName = pkgname;
                    app.ignored = ignore;
                    app.isGame = game;
                    app.boosted = inQB;
                    app.isSystemApp = sysapp;

                    if (GbUtils.isAppInstalled(pkgname,context)){
                        apps.add(app);

                    }

                }while(cursor.moveToNext());

            }

        } catch (SQLException sqle) {
            Log.d("exOpenDb", "SQLException : "+sqle.getMessage());
            return apps;
        } catch (Exception e) {
            Log.d("exOpenDb", "Exception : "+e.getMessage());
            return apps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;
    }
}
