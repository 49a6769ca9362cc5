/*
 * Static helpers look up a package's icon and label through the PackageManager. When the package
 * is not found, they fall back to a bundled drawable or the text "Unknown". An instance only holds
 * a Context and an AppItem list that starts empty.
 */
package app.booster.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.booster.items.AppItem;
import arcade.game.booster.R;

import java.util.ArrayList;

public class AppUtils {

    public Context context;
    public ArrayList<AppItem> apps;

    public AppUtils(Context context) {
        this.context = context;

        apps = new ArrayList<>();
    }


    public static Drawable getAppIcon(String pkgName,Context context){

        Drawable icon ;
        try {
            icon =  context.getPackageManager().getApplicationIcon(pkgName);//e.g com.example.app1
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon = ContextCompat.getDrawable(context, R.drawable.ic_launcher_background);
        }
        return icon;
    }

    public static String getAppLabel(String pkgName,Context context){

        PackageManager pm = context.getPackageManager();
        String label = "Unknown";
        ApplicationInfo ai;
        try {
            // Flag 0 asks for no extra metadata. If the lookup throws, the label stays "Unknown".
            ai = pm.getApplicationInfo(pkgName, 0);
            if(ai != null) {
                label = pm.getApplicationLabel(ai).toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }


}
