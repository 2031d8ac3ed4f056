/*
 * Launcher screen that loads one interstitial ad into a static field, from the network that adtype
 * names, then after two seconds opens the home screen and closes itself. The static fields outlive
 * this activity, so other screens can read them after it finishes.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * The launcher. It holds the interstitial pacing that every screen shares: each paced tap raises
 * increment until it reaches counter, when a loaded ad is shown and increment goes back to 1.
 */
public class Splash extends AppCompatActivity {
    public static int counter = 3;
    public static int increment = 1;
    public static String adtype = "facebook";
    public static boolean ads = true;
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd ginterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // With ads off, or with adtype naming neither network, nothing is loaded here.
        if (ads) {
            if (adtype.equals("facebook")) {
                interstitialAd = new InterstitialAd(this, "interstitial_placement");
                interstitialAd.loadAd();
            } else if (adtype.equals("admob")) {
                ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                ginterstitialAd.setAdUnitId("interstitial_unit");
                ginterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        // The no-argument Handler posts to this thread's looper, the main one. Calling finish
        // keeps back from returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, Second.class));
                finish();
            }
        }, 2000);
    }
}
