/*
 * Tests the in-house interstitial's activity: the ad image it shows, where a tap on it goes, and
 * how it closes. The bitmap and the target are static fields of HouseAdsInterstitial, set before
 * the activity is built, as its callers do. With activity checks on, an intent starts only if an
 * added handler resolves it. This lets the tests show how the chosen link changes once a browser
 * or store handler is installed.
 */
package com.brarelix.house.ads;

import static arcade.game.booster.TestSupport.addViewHandler;
import static arcade.game.booster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsInterstitialTest {

    @Before
    public void anAd() {
        // Each test gets a fresh 20 by 10 bitmap for the screen to show.
        HouseAdsInterstitial.adBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        shadowOf(app()).checkActivities(true);
        addViewHandler("com.example.browser", "http");
    }

    /** The ad as its callers show it, tapped. */
    private static Intent tap(String targetUrl) {
        // The target is read when the activity is built, so it must be set first.
        HouseAdsInterstitial.targetUrl = targetUrl;
        HouseAdsInterstitial.InterstitialActivity activity = Robolectric.setupActivity(HouseAdsInterstitial.InterstitialActivity.class);
        ImageView image = activity.findViewById(R.id.image);
        // The image must show the very bitmap object set in the static field.
        assertSame(HouseAdsInterstitial.adBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        image.performClick();
        // A tap both opens the target and finishes the ad.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aWebTargetOpensInChromeWhereChromeTakesItElseInAnyBrowser() {
        Intent opened = tap("http://ads.example/offer");
        // With no handler for that package, the intent names no package and any browser may take
        // it.
        assertNull(opened.getPackage());
        assertEquals(Uri.parse("http://ads.example/offer"), opened.getData());
        addViewHandler("com.android.chrome", "http");
        // Once that package handles http links, the intent is aimed at it.
        assertEquals("com.android.chrome", tap("http://ads.example/offer").getPackage());
    }

    @Test
    public void aPackageTargetOpensTheStoreElseTheWebStorePage() {
        // A target with no scheme is read as a package name; without a market handler it opens the
        // web store page.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.game"), tap("com.example.game").getData());
        addViewHandler("com.android.vending", "market");
        assertEquals(Uri.parse("market://details?id=com.example.game"), tap("com.example.game").getData());
    }

    @Test
    public void closeAndBackFinishIt() {
        // The close button and back press are each checked on a fresh activity, because the first
        // is already finishing.
        HouseAdsInterstitial.InterstitialActivity activity = Robolectric.setupActivity(HouseAdsInterstitial.InterstitialActivity.class);
        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(HouseAdsInterstitial.InterstitialActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
