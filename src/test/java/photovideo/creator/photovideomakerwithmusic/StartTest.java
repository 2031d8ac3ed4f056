/*
 * Runs the real launch through AppRun.start and checks three things: the hand-off lands on Second,
 * its two buttons carry their texts, and an interstitial has loaded by then.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherHandsOnToHomeWithItsTwoButtons() throws Exception {
        Activity home = AppRun.start();

        assertEquals(Second.class, home.getClass());
        assertEquals("Create Video", ((Button) home.findViewById(R.id.btn_create)).getText().toString());
        assertEquals("My Videos", ((Button) home.findViewById(R.id.btn_myvideo)).getText().toString());
        assertTrue(Splash.interstitialAd.isAdLoaded());
    }
}
