/*
 * Creates an SQLite database with two tables of the same shape, game_apps and checked_apps. Each
 * table holds an auto-incremented id and a package name text column. The class defines no reads or
 * writes of its own. On a version change both tables are dropped and rebuilt through onCreate, so
 * all their rows are lost.
 */
package app.booster.apps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1 ;
    private static final String DB_NAME = "AppGameDB";

    private static final String GAME_TABLE = "game_apps" ;
    private static final String CHECKED_TABLE = "checked_apps" ;
    private static final String id = "id" ;
    private static final String pkgName = "packagename" ;
    public static final String[] columns = { id,pkgName };

    public GameDbHelper(Context context){

        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package column has no unique constraint, so the same package can be stored in
        // several rows, each with its own id.
        db.execSQL("CREATE TABLE "+ GAME_TABLE +" ( " +
                id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                pkgName + " TEXT) ");

        db.execSQL("CREATE TABLE "+ CHECKED_TABLE +" ( " +
                id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                pkgName + " TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + GAME_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHECKED_TABLE);

        onCreate(db);

    }
}
