/*
 * Exercises Activity_PicArrange on four selected images held in MyApplication, checking the order
 * of that shared list after each step. The steps are a drag move, a removal, an edit round trip
 * through request code 1001, and moving on to Activity_EditVideo. A second test checks the Splash
 * ad counter on edit taps, and a third checks the preview-return path. The paths point at no
 * files; only their order and text are compared.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import photovideo.creator.photovideomakerwithmusic.Photos;
import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.editingimage.Utils_Data;
import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicArrangeTest {
    private Activity_PicArrange activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Splash.ads = false;
        for (String path : new String[]{"/p/0.jpg", "/p/1.jpg", "/p/2.jpg", "/p/3.jpg"}) {
            Model_Image image = new Model_Image();
            image.setImagePath(path);
            MyApplication.getInstance().addSelectedImage(image);
        }
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(Activity_PicArrange.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        grid = activity.findViewById(R.id.rL_AlbumVideo);
    }

    private ArrayList<String> order() {
        ArrayList<String> paths = new ArrayList<>();
        for (Model_Image image : MyApplication.getInstance().getSelectedImages()) {
            paths.add(image.getImagePath());
        }
        return paths;
    }

    @Test
    public void arrangesEditsAndGoesOn() {
        open(new Intent());
        // Lays the grid out so all four tiles are bound before holders are looked up.
        Photos.tile(grid, 0);
        assertEquals(4, grid.getChildCount());

        // Calls the drag callback directly, moving the holder at 0 onto position 2. The expected
        // order shows the two swapped rather than shifted, with /p/1.jpg staying put.
        activity.callback.onMoved(grid, grid.findViewHolderForAdapterPosition(0), 0, grid.findViewHolderForAdapterPosition(2), 2, 0, 0);
        assertEquals("[/p/2.jpg, /p/1.jpg, /p/0.jpg, /p/3.jpg]", order().toString());

        // Removes the last tile, which after the swap still holds /p/3.jpg.
        Photos.tile(grid, 3).findViewById(R.id.iv_removeimage).performClick();
        assertEquals("[/p/2.jpg, /p/1.jpg, /p/0.jpg]", order().toString());

        Photos.tile(grid, 1).findViewById(R.id.iv_editImage).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("/p/1.jpg", edit.getStringExtra(Utils_Data.editedImg));
        // The edit request carries the image path and its adapter position, so the result can be
        // put back in place.
        assertEquals(1, edit.getIntExtra("position", -1));

        // The result replaces only the entry at the returned position.
        shadowOf(activity).receiveResult(edit, 1001, new Intent().putExtra("uri_new", "/cache/temp/9.jpg").putExtra("position", 1));
        assertEquals("[/p/2.jpg, /cache/temp/9.jpg, /p/0.jpg]", order().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(Activity_EditVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editTapsKeepTheAdPacing() {
        Splash.ads = true;
        Splash.adtype = "facebook";
        Splash.interstitialAd = new com.facebook.ads.InterstitialAd(null, "test");
        Splash.interstitialAd.loadAd();
        Splash.counter = 3;
        // With counter 3, the first tap is expected to raise increment to 3 and the second to wrap
        // it to 1. After the second tap the editor has been started for a result.
        Splash.increment = 2;
        open(new Intent());
        View edit = Photos.tile(grid, 0).findViewById(R.id.iv_editImage);

        edit.performClick();
        assertEquals(3, Splash.increment);
        edit.performClick();
        assertEquals(1, Splash.increment);
        assertEquals(Activity_PicEdit.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void fromPreviewBackReturnsOk() {
        open(new Intent().putExtra("extra_from_preview", true));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Back from the preview closes with RESULT_OK and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
