/*
 * Exercises ShareActivity against two empty video files, the second named as the video just made.
 * It covers playback of that path, the Facebook, WhatsApp and generic share buttons, home and back
 * returning to Second, and the My Videos list. setUp fixes the shared Splash ad fields before
 * building the activity, because the asserted increment values depend on them.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photovideo.creator.photovideomakerwithmusic.Extra.MyVideoActivity;
import photovideo.creator.photovideomakerwithmusic.activity_screens.Activity_VideoCreate;
import photovideo.creator.photovideomakerwithmusic.services.VideoService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private File older, newer;
    private ShareActivity activity;

    @Before
    public void setUp() throws Exception {
        // The static ad fields persist across tests, so they are set by hand. With counter 3 and
        // increment 1, the home click is expected to raise increment to 2.
        Splash.ads = true;
        Splash.adtype = "facebook";
        Splash.counter = 3;
        Splash.increment = 1;
        Splash.interstitialAd = new com.facebook.ads.InterstitialAd(null, "test");
        Splash.interstitialAd.loadAd();
        VideoService.getVideoFolder().mkdirs();
        older = new File(VideoService.getVideoFolder(), "video_1.mp4");
        newer = new File(VideoService.getVideoFolder(), "video_2.mp4");
        older.createNewFile();
        newer.createNewFile();
        // Only the older file gets an old timestamp. The newer one keeps its creation time, which
        // fixes the newest-first order checked later.
        older.setLastModified(1000000);
        // The share screen reads this static path, so it points at the newer file.
        Activity_VideoCreate.videoPath = newer.getPath();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playsAndSharesTheVideo() throws Exception {
        assertEquals(newer.getPath(), shadowOf((VideoView) activity.findViewById(R.id.finalimg)).getVideoPath());

        // With activity checking on, the Facebook click cannot resolve an app, and the screen is
        // expected to show its not-installed toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("video/*");
        // Registers a fake WhatsApp activity that accepts video sends, so the share resolves and
        // is recorded as the next started intent.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = next();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        assertEquals(newer.getPath(), sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Turning checking off again lets the chooser start without a matching app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void homeAndBackOpenSecond() {
        activity.findViewById(R.id.ivHomeIcon).performClick();
        Intent home = next();
        assertEquals(Second.class.getName(), home.getComponent().getClassName());
        // The home jump is expected to clear the task rather than stack on it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals(2, Splash.increment);

        // A fresh screen is needed because the first one has already navigated home.
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(Second.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void creationListsTheVideosNewestFirstAndPlaysOne() {
        // With increment equal to counter, the click is expected to wrap it back to 1.
        Splash.increment = 3;
        activity.findViewById(R.id.cration).performClick();
        Intent creation = next();
        assertEquals(MyVideoActivity.class.getName(), creation.getComponent().getClassName());
        assertEquals(1, Splash.increment);

        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class, creation).setup().get();
        ListView list = videos.findViewById(R.id.lv_videos);
        assertEquals(2, list.getCount());
        assertEquals("video_2.mp4", list.getItemAtPosition(0));
        // Position 1 is the older file, since the list is newest first.
        shadowOf(list).performItemClick(1);
        assertEquals(older.getPath(), shadowOf((VideoView) videos.findViewById(R.id.vv_video)).getVideoPath());
    }
}
