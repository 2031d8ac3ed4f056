/*
 * Shows a progress screen while a video is being built, then opens the share screen when it is
 * done. On resume the activity registers itself as the OnProgressReceiver held by the
 * MyApplication singleton, and on stop it clears that registration, so callbacks reach it only in
 * between. Image-stage progress fills the first quarter of the circle and video-stage progress
 * fills the remaining three quarters. When onProgressFinish delivers the output path, the path is
 * kept in videoPath and passed to ShareActivity.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.ShareActivity;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.services.VideoService;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;
import photovideo.creator.photovideomakerwithmusic.videoutils.OnProgressReceiver;

public class Activity_VideoCreate extends AppCompatActivity implements OnProgressReceiver {
    LinearLayout adView;
    /**
     * Static, so the last finished output path stays readable through the class after this screen
     * closes; onProgressFinish writes it.
     */
    public static String videoPath;
    private TextView tvProgress;
    private TextView pathTxt;

    private MyApplication application;
    private AnimatedCircleLoadingView animatedcircleloadingview;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView1;
    /**
     * Last overall percentage shown during the video stage, running from 25 to 100 for inputs from
     * 0 to 100.
     */
    int position;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.progress);

        // With ads on, an interstitial that is already loaded is shown on entry. Setting
        // Splash.increment to 1 restarts the click count that the image adapter compares with
        // Splash.counter.
        if (Splash.ads) {
            if (Splash.adtype.equals("facebook")) {
                if (Splash.interstitialAd != null && Splash.interstitialAd.isAdLoaded()) {
                    Splash.increment = 1;
                    Splash.interstitialAd.show();
                }

            }else if (Splash.adtype.equals("admob")) {
                if (Splash.ginterstitialAd != null && Splash.ginterstitialAd.isLoaded()) {
                    Splash.increment = 1;
                    Splash.ginterstitialAd.show();
                }
            }
        }
        // The screen stays awake while the video is built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.application = MyApplication.getInstance();
        this.tvProgress = findViewById(R.id.txtProgress);
        this.pathTxt = findViewById(R.id.pathTxt);
        this.animatedcircleloadingview = findViewById(R.id.circle_loading_view);

        // Puts the circle in determinate mode so the setPercent calls from the progress callbacks
        // move it.
        startLoading();
        startPercentMockThread();


    }

    private void startLoading() {
        animatedcircleloadingview.startDeterminate();
    }

    private void startPercentMockThread() {
        new Thread(new PercentMockRunnable()).start();
    }

    private void changePercent(int percent) {
        runOnUiThread(new PercentUpdateRunnable());
    }

    protected void onResume() {
        super.onResume();
        // Registered here rather than in onCreate, so the receiver is set again each time the
        // screen returns to the foreground after onStop cleared it.
        this.application.setOnProgressReceiver(this);
    }

    protected void onStop() {
        super.onStop();
        // Clearing the receiver keeps the application object from calling into a stopped activity.
        this.application.setOnProgressReceiver(null);
        // If VideoService is still running when the screen stops, the activity finishes rather
        // than staying behind.
        if (MyApplication.isMyServiceRunning(this, VideoService.class)) {
            finish();
        }

    }

    public void onProgressFinish(String path) {
        videoPath = path;
        // The path is stored first because loadVideoPlay reads it from the static field.
        loadVideoPlay();

    }

    @Override
    public void onImageProgressFrameUpdate(final float mFinalPercentage) {
        if (animatedcircleloadingview != null) {
            // Views are updated through runOnUiThread, which posts the work to the UI thread
            // whichever thread invoked the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps the image stage onto 0 to 25. For example, 60 percent gives 25 × 60 /
                    // 100 = 15, truncated by the int cast.
                    animatedcircleloadingview.setPercent((int) (25f * mFinalPercentage / 100f));
                    // %02d pads to two digits, so 5 shows as "05".
                    tvProgress.setText(String.format("Preparing Video %02d%%", (int) (25f * mFinalPercentage / 100f)));
                }
            });
        }
    }

    @Override
    public void onVideoProgressFrameUpdate(final float mFinalPercentage) {
        if (animatedcircleloadingview != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps the video stage onto 25 to 100. For example, 40 percent gives 25 + 75 ×
                    // 40 / 100 = 55.
                    position = (int) (25f + 75f * mFinalPercentage / 100f);
                    animatedcircleloadingview.setPercent(position);
                    tvProgress.setText(String.format("Creating Video %02d%%", (int) (25f + 75f * mFinalPercentage / 100f)));

                }
            });
        }
    }

    class PercentUpdateRunnable implements Runnable {
        PercentUpdateRunnable() {
        }

        public void run() {
        }
    }

    private void loadVideoPlay() {
        Intent intent = new Intent(this, ShareActivity.class);
        // Uses NEW_TASK together with CLEAR_TOP; the path travels as the "videoPath" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoPath", videoPath);
        startActivity(intent);
    }

    class PercentMockRunnable implements Runnable {
        PercentMockRunnable() {
        }

        public void run() {
            try {
                Thread.sleep(400);
                int i = 0;
                while (i <= 100) {
                    Thread.sleep(40);
                    changePercent(i);
                    i++;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so the back key does nothing while the video is being created.
     */
    public void onBackPressed() {
    }

}
