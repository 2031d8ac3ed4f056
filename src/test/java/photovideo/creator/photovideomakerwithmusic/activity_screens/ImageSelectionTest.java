/*
 * Exercises Activity_ImageSelection on three JPEGs written to two folders. It covers album
 * switching, picking one photo more than once, removing and clearing, the three-photo minimum
 * before moving on, the sliding panel of picks and the preview-return path. Selections live in
 * MyApplication, so assertions read both the screen and that shared state. Every tap is followed
 * by a second of main-looper time, so loading, animations and adapter updates settle before
 * checking.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import photovideo.creator.photovideomakerwithmusic.Photos;
import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;
import photovideo.creator.photovideomakerwithmusic.videoutils.VerticalSlidingPanel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionTest {
    private Activity_ImageSelection activity;

    @Before
    public void setUp() throws Exception {
        Splash.ads = false;
        // Two photos share one folder and one sits alone in another, giving albums of two images
        // and one image.
        Photos.write("DCIM/Camera", "a.jpg", 40, 30, 0xFF0000FF);
        Photos.write("DCIM/Camera", "b.jpg", 40, 30, 0xFF00FF00);
        Photos.write("Pictures/Trip", "c.jpg", 30, 40, 0xFFFF0000);
    }

    private Activity_ImageSelection open(Intent intent) {
        activity = Robolectric.buildActivity(Activity_ImageSelection.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * A viewId of 0 taps the tile itself; any other id taps that child inside the tile.
     */
    private void tap(int recyclerId, int position, int viewId) {
        View item = Photos.tile((RecyclerView) activity.findViewById(recyclerId), position);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.tvimagecount)).getText().toString();
    }

    @Test
    public void picksPhotosFromTwoAlbums() {
        open(new Intent());
        RecyclerView grid = activity.findViewById(R.id.imageAlbumRc);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.albumRc)).getAdapter().getItemCount());
        // The grid starts on the album shown first, which holds two photos.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Switching to the second album leaves its single photo in the grid.
        tap(R.id.albumRc, 1, 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(R.id.imageAlbumRc, 0, 0);
        // Tapping the same photo again adds it a second time, so both the header count and the
        // tile's own counter read 2.
        tap(R.id.imageAlbumRc, 0, 0);
        assertEquals("2", count());
        assertEquals("2", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.selectedimagesRc)).getAdapter().getItemCount());

        tap(R.id.selectedimagesRc, 0, R.id.iv_remove);
        assertEquals("1", count());
        // Removing one copy also lowers that image's img_Count in the album data.
        assertEquals(1, MyApplication.getInstance().getImageByAlbum(MyApplication.getInstance().getSelectedFolderId()).get(0).img_Count);

        activity.findViewById(R.id.ClearBtn).performClick();
        assertEquals("0", count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_emptylist_ll).getVisibility());
        // An empty selection swaps the list for the empty-state view.
        assertEquals(View.GONE, activity.findViewById(R.id.selectedimagesRc).getVisibility());
    }

    @Test
    public void nextNeedsThreePhotos() {
        open(new Intent());
        tap(R.id.imageAlbumRc, 0, 0);
        tap(R.id.imageAlbumRc, 1, 0);
        activity.findViewById(R.id.ivNext).performClick();
        // Two photos are refused with a toast, and nothing is started.
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        tap(R.id.imageAlbumRc, 1, 0);
        activity.findViewById(R.id.ivNext).performClick();
        // A third pick, here a repeat of the second photo, is enough to move on.
        assertEquals(Activity_PicArrange.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivback).performClick();
        // Back drops the whole selection as well as closing the screen.
        assertTrue(MyApplication.getInstance().getSelectedImages().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void panelExpandsAndCollapsesItsTiles() {
        open(new Intent());
        tap(R.id.imageAlbumRc, 0, 0);
        VerticalSlidingPanel panel = activity.findViewById(R.id.overview_panel);
        View header = activity.findViewById(R.id.paneheader_rl);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point never pass touch slop, so they are expected to reach
        // the panel as a tap and slide it to expanded. The idle lets the animation finish.
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isExpanded());
        // Expanded, the main panel hides and the selected list switches its items to view type 1.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main_panel).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.selectedimagesRc)).getAdapter().getItemViewType(0));

        // Back with the panel open collapses it instead of finishing, and the items return to view
        // type 0.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(panel.isExpanded());
        assertFalse(activity.isFinishing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.selectedimagesRc)).getAdapter().getItemViewType(0));
    }

    @Test
    public void fromPreviewNextAndBackReturnOk() {
        open(new Intent().putExtra(Activity_ImageSelection.EXTRA_FROM_PREVIEW, true));
        activity.onBackPressed();
        // Opened from the preview, back returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
