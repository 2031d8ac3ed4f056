/*
 * Shows the images held in the shared MyApplication selection as a two-column grid, lets the user
 * drag tiles to reorder them, and swaps in one replacement image returned from another screen.
 * Edit mode is switched on in onCreate and off in done. Leaving either returns RESULT_OK to the
 * caller when opened from preview, or opens Activity_EditVideo through loadPreview. loadPreview
 * reads and updates the static ad counters and interstitials on Splash to decide whether to show
 * an ad on the way.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_ImageEdit;
import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

public class Activity_PicArrange extends AppCompatActivity {

    /**
     * Set in onCreate from whether the launching intent carries EXTRA_FROM_PREVIEW. It decides
     * whether back and home just close the screen or run done.
     */
    public boolean Preview = false;
    /**
     * Receives the two-column layout manager, the adapter and the drag helper in onCreate.
     */
    private ExpandableHeightGridView empty_recyclerView;
    private Toolbar toolbar;
    private Adapter_ImageEdit editImage;
    /**
     * Drag-to-reorder rules for the grid, attached to it in onCreate.
     */
    ItemTouchHelper.Callback callback = new backCallClass();
    private MyApplication myApplication;
    private int id;
    private LinearLayout adView1;
    private UnifiedNativeAd gnativeAd;
    private AdLoader adLoader;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;

    LinearLayout adView;

    /**
     * Called when an ad is closed.
     */
    public void onAdClosed(){
        // Goes through loadPreview, so the counter check there runs again before the editor opens.
        loadPreview();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Reads the shared selection on every call. An index past the end gives a fresh empty
     * Model_Image instead of throwing: with 3 images, i = 3 returns an empty one.
     */
    public Model_Image getItem(int i) {
        ArrayList<Model_Image> previewImages = myApplication.getSelectedImages();
        if (previewImages.size() <= i) {
            return new Model_Image();
        }
        return previewImages.get(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 100 answered with 1001 carries a replacement image, with extras "uri_new" for
        // the path and "position" for the slot. The shared list is updated first, then only that
        // tile is redrawn.
        if (requestCode == 100 && resultCode == 1001) {
            String url = intent.getExtras().get("uri_new").toString();
            Model_Image mImage = new Model_Image();
            mImage.setImagePath(url);
            myApplication.ReplaceSelectedImage(mImage, intent.getExtras().getInt("position"));
            if (this.editImage != null) {
                this.editImage.notifyItemChanged(intent.getExtras().getInt("position"));
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.arrange_images);

        // Preview mode changes what home, back and done do.
        Preview = getIntent().hasExtra(Activity_ImageSelection.EXTRA_FROM_PREVIEW);
        myApplication = MyApplication.getInstance();
        // Stays true while the user arranges images, and is cleared only in done.
        myApplication.isEdit_modeenable = true;

        empty_recyclerView = findViewById(R.id.rL_AlbumVideo);
        toolbar = findViewById(R.id.toolbar);
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        editImage = new Adapter_ImageEdit(this);
        empty_recyclerView.setLayoutManager(recyclerLayoutManager);
        empty_recyclerView.setItemAnimator(new DefaultItemAnimator());
        empty_recyclerView.setAdapter(editImage);
        // Without this attachment, tiles cannot be dragged and backCallClass is never called.
        new ItemTouchHelper(callback).attachToRecyclerView(empty_recyclerView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_tittle)).setText(getString(R.string.arrange_images));
        // The title shows in the toolbar's own TextView, so the default action bar title is hidden
        // to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the whole grid on return, because the shared selection may have changed while
        // another screen was in front.
        if (editImage != null)
            editImage.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.selection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button acts the same as onBackPressed.
            case android.R.id.home:
                if (!Preview) {
                    super.onBackPressed();
                } else
                    done();
                break;

            case R.id.menu_done:
                    done();
                    break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void done(){
        myApplication.isEdit_modeenable = false;
        // In preview mode the editor that opened this screen gets RESULT_OK; otherwise the editor
        // is opened through loadPreview.
        if (Preview) {
            setResult(RESULT_OK);
            finish();
        } else
            loadPreview();
    }


    /**
     * Every branch that runs starts Activity_EditVideo, and some also show an interstitial. With
     * ads on, calls where counter differs from increment only raise increment. Example: counter 3
     * and increment 1 give two plain opens (increment becomes 2, then 3). The third call enters
     * the ad branch.
     */
    private void loadPreview() {

        if (!Splash.ads){
            Intent intent = new Intent(this, Activity_EditVideo.class);
            startActivity(intent);
        }
        else if (Splash.counter == Splash.increment){
            // Splash.adtype chooses which network's interstitial is checked.
            if (Splash.adtype.equals("facebook")) {
                if (Splash.interstitialAd == null) {
                    Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                    startActivity(intent);
                } else {
                    if (Splash.interstitialAd.isAdLoaded()) {
                        // increment is reset to 1 only when an ad is actually shown. If no ad is
                        // loaded, increment stays equal to counter, so the next call checks for an
                        // ad again. The editor is started before show(), so the ad appears over
                        // it.
                        Splash.increment = 1;
                        Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                        startActivity(intent);
                        Splash.interstitialAd.show();
                    } else {
                        Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                        startActivity(intent);
                    }
                }
            }else if (Splash.adtype.equals("admob")){
                if (Splash.ginterstitialAd == null) {
                    Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                    startActivity(intent);
                } else {
                    if (Splash.ginterstitialAd.isLoaded()) {
                        // Same reset and ordering as in the facebook branch, using the AdMob
                        // interstitial.
                        Splash.increment = 1;
                        Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                        startActivity(intent);
                        Splash.ginterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
                        startActivity(intent);
                    }
                }
            }
        }else {
            // Counts one more plain open toward the next ad opportunity.
            Splash.increment ++;
            Intent intent = new Intent(Activity_PicArrange.this, Activity_EditVideo.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (!Preview) {
            super.onBackPressed();
        } else
            done();
    }

    /**
     * Lets the user drag tiles to reorder them. Each move swaps the images in the adapter and
     * records the lowest touched index in MyApplication.min_pos.
     */
    class backCallClass extends ItemTouchHelper.Callback {
        backCallClass() {
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The idle state means the drag was released. The whole grid is rebound so every
            // tile shows its final position.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                editImage.notifyDataSetChanged();
            }
        }

        /**
         * min_pos keeps the lowest index touched by any move, e.g. min_pos 4 and a move from 5 to
         * 2 leaves 2. bbreak is raised on every move.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder viewHolder1, int toPos, int x, int y) {
            // Swaps by the holders' current adapter positions rather than the fromPos and toPos
            // arguments.
            editImage.swap(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
            myApplication.min_pos = Math.min(myApplication.min_pos, Math.min(fromPos, toPos));
            MyApplication.bbreak = true;

        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Tiles can be dragged in all four directions across the grid. There are no swipe
            // flags, so onSwiped never fires.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        /**
         * Accepts every drop target, so ItemTouchHelper reports each step of a drag through
         * onMoved.
         */
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            return true;
        }

        /**
         * Left empty because getMovementFlags sets no swipe directions.
         */
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }
    }
}
