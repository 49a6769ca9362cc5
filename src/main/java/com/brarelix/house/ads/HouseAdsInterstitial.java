/*
 * Shows a full-screen house ad. A caller sets the static adBitmap and targetUrl, then starts
 * InterstitialActivity, which displays the bitmap and reads targetUrl when the image is tapped. A
 * value starting with "http" is opened as a web address, and anything else is treated as a Play
 * Store package id. The close button and the back key just finish the activity.
 */
package com.brarelix.house.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * HouseAdsInterstitial is a fullscreen ad that uses the Bitmap
 * passed through to show the ad...
 */
public class HouseAdsInterstitial {

    /**
     * Shared static state read directly by the activity. targetUrl must be non-null by the time
     * the image is tapped, because startsWith is called on it.
     */
    public static String targetUrl;
    public static Bitmap adBitmap;


    /**
     * InterstitialActivity is responsible for showing the Fullscreen
     * House Ads...
     */
    public static class InterstitialActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.house_ads_interstitial_layout);

            ImageView imgView = findViewById(R.id.image);
            ImageButton btnClose = findViewById(R.id.button_close);

            imgView.setImageBitmap(adBitmap);
            imgView.setOnClickListener(view -> {

                Intent intent;

                if (targetUrl.startsWith("http")) {

                    //That means a Web URL...
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    //Prioritizing on Chrome...

                    intent.setPackage("com.android.chrome");

                    // If no Chrome activity can handle the URL, the intent is rebuilt without a
                    // package, so the system can pick any app that handles it.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    }
                } else {
                    //Otherwise it's a Play Store package id...
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ targetUrl));
                        // The market link is opened here directly. If no app handles it, the catch
                        // builds a web link to the same store listing, which the shared
                        // startActivity below opens.
                        startActivity(intent);
                        finish();
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + targetUrl));
                    }
                }
                startActivity(intent);
                finish();
            });

            // Closing ends the activity without opening anything.
            btnClose.setOnClickListener(view -> finish());
        }

        @Override
        public void onBackPressed() {
            finish();
        }
    }
}
