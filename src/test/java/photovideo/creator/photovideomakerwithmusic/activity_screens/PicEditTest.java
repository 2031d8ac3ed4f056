/*
 * Exercises Activity_PicEdit on a one-colour JPEG passed with position 2. A preset and the
 * brightness bar change the pixel GPUImageView shows, and the next button saves to the cache and
 * returns the path and position. The other tests check that each tool icon shows only its own
 * panel and that back returns no result.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import photovideo.creator.photovideomakerwithmusic.Photos;
import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.editingimage.Utils_Data;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicEditTest {
    private Activity_PicEdit activity;

    @Before
    public void setUp() throws Exception {
        Splash.ads = false;
        String photo = Photos.write("DCIM", "red.jpg", 60, 40, 0xFFC83214);
        activity = Robolectric.buildActivity(Activity_PicEdit.class,
                new Intent().putExtra(Utils_Data.editedImg, photo).putExtra("position", 2)).setup().get();
    }

    private int shownPixel() {
        GPUImageView view = activity.findViewById(R.id.GPUImageView);
        // Reads the centre of the 60 by 40 photo from the drawable currently shown.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 20);
    }

    @Test
    public void editsAndReturnsTheSavedPhoto() {
        RecyclerView presets = activity.findViewById(R.id.FilterView);
        // Seven presets, as many as DataBinder.fetchFilters lists.
        assertEquals(7, presets.getAdapter().getItemCount());
        Photos.tile(presets, 5).performClick();
        int grey = shownPixel();
        // Preset 5 in DataBinder's order is zero saturation, so the pixel's red and blue are
        // expected to end within 8 of each other.
        assertTrue(Color.red(grey) - Color.blue(grey) < 8);

        ((SeekBar) activity.findViewById(R.id.sk_brightnes)).setProgress(100);
        assertEquals("100", ((TextView) activity.findViewById(R.id.txt_Brightness)).getText().toString());
        // Full brightness on top of the grey is expected to lift blue above 100.
        assertTrue(Color.blue(shownPixel()) > 100);

        activity.findViewById(R.id.ivNext).performClick();
        // Idling lets the save finish before the result is read.
        shadowOf(getMainLooper()).idle();
        // 1001 is also the code PicArrangeTest passes back with an edited image.
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        File saved = new File(result.getStringExtra("uri_new"));
        assertTrue(saved.getPath().startsWith(activity.getCacheDir().getPath()) && saved.length() > 0);
        assertEquals(2, result.getIntExtra("position", 0));
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp");
        // The public Pictures/temp folder is expected to be left empty after saving.
        assertEquals(0, temp.list().length);
    }

    @Test
    public void eachIconShowsItsPanelAlone() {
        int[] icons = {R.id.iv_filter, R.id.iv_brightness, R.id.iv_contrast, R.id.iv_bluriv, R.id.iv_saturationiv, R.id.iv_sharpiv};
        int[] panels = {R.id.ll_filter, R.id.ll_brightness, R.id.ll_contrast, R.id.ll_blurly, R.id.ll_saturation, R.id.ll_hue};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            for (int j = 0; j < panels.length; j++) {
                // Exactly one panel is visible after each click: the one at the same index as the
                // icon.
                assertEquals(i == j, activity.findViewById(panels[j]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void backReturnsNothing() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        // Back leaves no result intent and no 1001 code.
        assertFalse(shadowOf(activity).getResultCode() == 1001);
    }
}
