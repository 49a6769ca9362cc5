/*
 * Orders AppItem objects alphabetically by getName(), ignoring case. The AppUtils argument is
 * unused, and a non-AppItem argument fails the cast.
 */
package app.booster.apps;

import app.booster.items.AppItem;

import java.util.Comparator;

public class AppNameComparator implements Comparator {

    public AppNameComparator(AppUtils appUtils) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        AppItem p1 = (AppItem) o1;
        AppItem p2 = (AppItem) o2;

        return p1.getName().compareToIgnoreCase(p2.getName());
    }
}
