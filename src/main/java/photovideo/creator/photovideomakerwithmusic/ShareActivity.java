/*
 * Plays the finished video and lets the user share it or move on. bindview starts a VideoView on
 * the static Activity_VideoCreate.videoPath and wires every button. onClick builds one ACTION_SEND
 * intent carrying that video and a store link, then sends it through a chooser or straight to one
 * app. The home and creations buttons open Second or MyVideoActivity as the root of a fresh task.
 * On those moves they read and update the shared Splash counters, which decide whether an
 * interstitial ad appears.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import photovideo.creator.photovideomakerwithmusic.Extra.MyVideoActivity;
import photovideo.creator.photovideomakerwithmusic.activity_screens.Activity_VideoCreate;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout cration;
    ImageView iv_facebook, iv_whatsapp, iv_instagram, iv_Share_More, ivHomeIcon;
    TextView mycreation;
    VideoView finalimg;
    static int dialog;
    /**
     * Filled from the "videoPath" extra in onCreate but only logged; playback and sharing both
     * read Activity_VideoCreate.videoPath instead.
     */
    String video;
    private static int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share);
        // Passing FLAG_FULLSCREEN as both value and mask turns fullscreen on and leaves other
        // window flags untouched.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // bindview runs right after the layout is set, so every findViewById call there finds its
        // view, and playback starts before the extra is even read.
        bindview();
        // getStringExtra gives null when the launching intent has no "videoPath" extra; the value
        // is only concatenated into a log message, so null causes no failure here.
        video = getIntent().getStringExtra("videoPath");
        Log.e("=========", video + Activity_VideoCreate.videoPath);


    }

    /**
     * Looks up each view, attaches the click handlers, starts the blink animation on the creations
     * label and starts the video. It must run after setContentView.
     */
    private void bindview() {
        ivHomeIcon = this.findViewById(R.id.ivHomeIcon);
        ivHomeIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Interstitial pacing shared with other screens: an ad is tried only when
                // Splash.increment has reached Splash.counter, otherwise the tap just counts up.
                // With counter = 3 and increment = 1, the first tap makes it 2, the second 3, and
                // the third tries the ad.
                if (Splash.counter == Splash.increment) {
                    // Only "facebook" and "admob" are handled; with any other adtype, a tap that
                    // reaches this point navigates nowhere.
                    if (Splash.adtype.equals("facebook")) {
                        // Without ads enabled or an ad object, navigation goes ahead and increment
                        // stays at counter, so the next paced tap tries again.
                        if (Splash.ads && Splash.interstitialAd != null) {
                            if (Splash.interstitialAd.isAdLoaded()) {
                                // The count restarts at 1 only when an ad is really shown, so the
                                // next ad needs counter - 1 more taps.
                                Splash.increment = 1;
                                Intent in = new Intent(ShareActivity.this, Second.class);
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // current task, so Second becomes the only screen and back cannot
                                // return here.
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                                // The ad is shown after the new screen is requested, so it opens
                                // on top of Second rather than over this finishing activity.
                                Splash.interstitialAd.show();
                            } else {
                                // Ad not loaded yet: navigate without resetting increment, so the
                                // next tap checks for an ad again.
                                Intent in = new Intent(ShareActivity.this, Second.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            Intent in = new Intent(ShareActivity.this, Second.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            finish();
                        }
                    } else if (Splash.adtype.equals("admob")) {
                        // The same pacing for the AdMob interstitial, which reports readiness
                        // through isLoaded instead of isAdLoaded.
                        if (Splash.ads && Splash.ginterstitialAd != null) {
                            if (Splash.ginterstitialAd.isLoaded()) {
                                Splash.increment = 1;
                                Intent in = new Intent(ShareActivity.this, Second.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                                Splash.ginterstitialAd.show();
                            } else {
                                Intent in = new Intent(ShareActivity.this, Second.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            Intent in = new Intent(ShareActivity.this, Second.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            finish();
                        }
                    }
                } else {
                    // Below the threshold: count this tap and navigate with no ad.
                    Splash.increment++;
                    Intent in = new Intent(ShareActivity.this, Second.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    finish();
                }
            }
        });
        mycreation = this.findViewById(R.id.mycreation);
        // Blink is an animation resource; it runs on the creations label only to draw attention to
        // it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        mycreation.startAnimation(animation);

        finalimg = this.findViewById(R.id.finalimg);
        // Plays from the static path set by Activity_VideoCreate, not from the intent extra, so
        // that field must be set before this screen opens.
        finalimg.setVideoPath(Activity_VideoCreate.videoPath);
        Log.e("=====videoURI ", Activity_VideoCreate.videoPath);
        finalimg.start();
        iv_facebook = this.findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instagram = this.findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);
        iv_Share_More = this.findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);
        iv_whatsapp = this.findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        cration = this.findViewById(R.id.cration);
        cration.setOnClickListener(this);


    }


    /**
     * Opens this app's own store page through the market: scheme, built from getPackageName(). A
     * device with no app for that scheme throws ActivityNotFoundException, which becomes a long
     * toast.
     */
    private void launchMarket() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // One share intent is built for every click, before the switch, so all share targets get
        // the same type, text and stream; the creations and default cases never send it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The text is a store link built from this app's package name, so it follows the package
        // it is built under.
        intent.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + getPackageName());
        Uri videoUri;
        // The stream URI is parsed straight from the static video path, the same source the player
        // uses.
        videoUri = Uri.parse(Activity_VideoCreate.videoPath);

        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Each case is chosen by the clicked view's id; the share buttons and the creations button
        // share this single listener.
        switch (v.getId()) {

            case R.id.iv_Share_More:
                Intent chooser = Intent.createChooser(intent, "Share Image using");
                startActivity(chooser);
                break;
            case R.id.iv_facebook:
                // setPackage limits the intent to one app. If that app is missing, startActivity
                // throws and the catch turns it into a short toast instead of a crash.
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same ad pacing as the home button, but the target is MyVideoActivity. The task is
            // again cleared, so this screen is gone afterwards.
            case R.id.cration:
                if (Splash.counter == Splash.increment) {
                    if (Splash.adtype.equals("facebook")) {
                        if (Splash.ads && Splash.interstitialAd != null) {
                            if (Splash.interstitialAd.isAdLoaded()) {
                                Splash.increment = 1;
                                Intent in = new Intent(this, MyVideoActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                                Splash.interstitialAd.show();
                            } else {
                                Intent in = new Intent(this, MyVideoActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            Intent in = new Intent(this, MyVideoActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            finish();
                        }
                    } else if (Splash.adtype.equals("admob")) {
                        if (Splash.ads && Splash.ginterstitialAd != null) {
                            if (Splash.ginterstitialAd.isLoaded()) {
                                Splash.increment = 1;
                                Intent in = new Intent(this, MyVideoActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                                Splash.ginterstitialAd.show();
                            } else {
                                Intent in = new Intent(this, MyVideoActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            Intent in = new Intent(this, MyVideoActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            finish();
                        }
                    }
                } else {
                    Splash.increment++;
                    Intent in = new Intent(this, MyVideoActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Back opens Second without task flags and leaves the ad counters untouched, unlike the home
     * button, which clears the task and may show an ad.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, Second.class);
        startActivity(in);
        finish();

    }

    /**
     * Only chains to the superclass; playback is not restarted when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();


    }

}
