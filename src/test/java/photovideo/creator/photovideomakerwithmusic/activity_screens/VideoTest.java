/*
 * Runs the photo-to-video flow under Robolectric and checks that the video shows the selected
 * photos in selection order. Three grey photos are selected, the edit screen's make button is
 * clicked, the service and progress screen it starts are built by hand, the main looper is pumped
 * until the share screen opens, and decoded frames are compared by brightness.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Intent;
import android.widget.TextView;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import photovideo.creator.photovideomakerwithmusic.Photos;
import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.ShareActivity;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.services.VideoService;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void makesAVideoOfThePhotosInTheirOrder() throws Exception {
        Splash.ads = false;
        // Greys rise from dark to light, so rising frame brightness at the end means selection
        // order was kept.
        String[] paths = {Photos.write("DCIM", "dark.jpg", 64, 48, 0xFF202020),
                Photos.write("DCIM", "grey.jpg", 30, 90, 0xFF808080), Photos.write("DCIM", "light.jpg", 120, 60, 0xFFE0E0E0)};
        for (String path : paths) {
            Model_Image image = new Model_Image();
            image.setImagePath(path);
            MyApplication.getInstance().addSelectedImage(image);
        }
        Activity_EditVideo edit = Robolectric.buildActivity(Activity_EditVideo.class).setup().get();
        edit.findViewById(R.id.btn_make).performClick();
        // Robolectric only records these starts, so both are built and started explicitly below.
        assertEquals(VideoService.class.getName(), shadowOf(edit).getNextStartedService().getComponent().getClassName());
        assertEquals(Activity_VideoCreate.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        Activity_VideoCreate progress = Robolectric.buildActivity(Activity_VideoCreate.class).setup().get();
        Robolectric.buildService(VideoService.class).create().startCommand(0, 1);
        Intent share = null;
        // Waits up to 1200 × 50 ms = 60 s; if the share screen never starts, share stays null and
        // the next line throws.
        for (int i = 0; i < 1200 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            share = shadowOf(progress).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Creating Video 100%", ((TextView) progress.findViewById(R.id.txtProgress)).getText().toString());

        FrameGrab frames = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(share.getStringExtra("videoPath"))));
        int[] luma = new int[3];
        // Of twelve frames, i / 4 sends 0–3, 4–7 and 8–11 to slots 0, 1 and 2, each slot keeping
        // its group's last frame, so four frames per photo are assumed.
        for (int i = 0; i < 12; i++) {
            byte[] y = frames.getNativeFrame().getPlaneData(0);
            luma[i / 4] = y[y.length / 2 + 160];
        }
        assertTrue(luma[0] < luma[1] && luma[1] < luma[2]);
    }
}
