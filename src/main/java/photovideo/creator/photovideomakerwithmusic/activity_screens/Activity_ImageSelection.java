/*
 * Picks the photos that will make up a video. An album list feeds a two-column image grid, and a
 * three-column grid of the chosen images sits in a vertical sliding panel. All three adapters read
 * the selection kept in the MyApplication singleton. Each adapter's click listener refreshes the
 * other views and the count label, so the views stay in step without passing data between them.
 * Next needs more than two images; it then either returns RESULT_OK to the caller, when launched
 * with EXTRA_FROM_PREVIEW, or opens Activity_PicArrange, with interstitial pacing shared through
 * Splash.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_AlbumImage;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_Albums;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_SelectedImageExpanded;
import photovideo.creator.photovideomakerwithmusic.adapters.OnItemClickListner;
import photovideo.creator.photovideomakerwithmusic.utils_files.Empty_RecycleVIew;
import photovideo.creator.photovideomakerwithmusic.utils_files.ExpandIconView;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;
import photovideo.creator.photovideomakerwithmusic.videoutils.VerticalSlidingPanel;

public class Activity_ImageSelection extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {

    /**
     * Only the presence of this extra is checked, never its value; a caller reopening the picker
     * from a preview passes it.
     */
    public static final String EXTRA_FROM_PREVIEW = "extra_from_preview";

    /**
     * True when opened from a preview. Next and back then end with RESULT_OK instead of moving
     * forward or clearing the selection.
     */
    public boolean Preview = false;
    private TextView TvImagecount;
    private Adapter_Albums albumsAdapter;
    private Adapter_AlbumImage albumImage;
    private Adapter_SelectedImageExpanded selectedImageExpandedAdapter;
    private RecyclerView rcView_albumImages;
    private Empty_RecycleVIew rcView_empty;
    private RecyclerView recyclerView;
    private MyApplication myApplication;
    private VerticalSlidingPanel verticalSlidingPanel;
    private View view;
    private ExpandIconView expandIconView;
    private Button btnclear;
    private TextView tvImageClear;
    /**
     * Set in onPause so onResume refreshes the views only after returning, since another screen
     * may have changed the shared selection.
     */
    boolean pause = false;
    private int id;
    private ImageView ivNext, ivback;

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_photo);

        // The application singleton owns the selected images, so the selection outlives this
        // activity and is what later screens read.
        myApplication = MyApplication.getInstance();


        // Read once in onCreate; the mode stays fixed for the life of this activity.
        Preview = getIntent().hasExtra(EXTRA_FROM_PREVIEW);


        TvImagecount = findViewById(R.id.tvimagecount);
        tvImageClear = findViewById(R.id.clearIv);
        expandIconView = findViewById(R.id.settingsDragarrow);
        recyclerView = findViewById(R.id.albumRc);
        rcView_albumImages = findViewById(R.id.imageAlbumRc);
        rcView_empty = findViewById(R.id.selectedimagesRc);
        verticalSlidingPanel = findViewById(R.id.overview_panel);
        ivback = findViewById(R.id.ivback);
        ivNext = findViewById(R.id.ivNext);
        // Drag events are enabled, and only the panel header acts as the drag handle, so scrolling
        // inside the grids does not move the panel.
        verticalSlidingPanel.setEnableDragViewTouchEvents(true);
        verticalSlidingPanel.setDragView(findViewById(R.id.paneheader_rl));
        verticalSlidingPanel.setPanelSlideListener(this);

        view = findViewById(R.id.ll_main_panel);
        btnclear = findViewById(R.id.ClearBtn);
        // Each adapter is built with this activity as its context; later they are linked only
        // through the listeners below and the shared selection.
        albumsAdapter = new Adapter_Albums(this);
        albumImage = new Adapter_AlbumImage(this);
        selectedImageExpandedAdapter = new Adapter_SelectedImageExpanded(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(albumsAdapter);
        // Album images show two per row; the selected-image grid below uses three.
        rcView_albumImages.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rcView_albumImages.setItemAnimator(new DefaultItemAnimator());
        rcView_albumImages.setAdapter(albumImage);
        rcView_empty.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        rcView_empty.setItemAnimator(new DefaultItemAnimator());
        rcView_empty.setAdapter(selectedImageExpandedAdapter);
        // Registers the empty-list layout with the custom recycler view holding the selected
        // images.
        rcView_empty.setEmptyView(findViewById(R.id.ll_emptylist_ll));


        // Starts from any selection already held by the singleton, so a return from the preview
        // shows the earlier count rather than 0.
        TvImagecount.setText(String.valueOf(myApplication.getSelectedImages().size()));
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();

            }
        });
        // An album tap redraws only the image grid; the count label and the selected grid are not
        // touched here.
        albumsAdapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            @Override
            public void onItemClick(View v, Object position) {

                albumImage.notifyDataSetChanged();

            }
        });


        // An image tap may add or drop a selection, so the count label and the selected grid are
        // redrawn from the singleton.
        albumImage.setOnItemClickListner(new OnItemClickListner<Object>() {
            @Override
            public void onItemClick(View v, Object position) {
                TvImagecount.setText(String.valueOf(myApplication.getSelectedImages().size()));
                selectedImageExpandedAdapter.notifyDataSetChanged();

            }
        });

        // The reverse path: a change made in the selected grid refreshes the count and the album
        // grid, keeping both sides in step.
        selectedImageExpandedAdapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            @Override
            public void onItemClick(View v, Object position) {

                TvImagecount.setText(String.valueOf(myApplication.getSelectedImages().size()));
                albumImage.notifyDataSetChanged();
            }
        });
        // Sets id to this view's id before clearing; the selection is cleared just as the Clear
        // button does.
        tvImageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = R.id.clearIv;
                clearData();
            }
        });
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Two or fewer images are refused with a toast: 2 selected gives the toast, while
                // 3 proceeds to NextAct.
                if (myApplication.getSelectedImages().size() <= 2) {
                    Toast.makeText(getApplicationContext(), "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
                } else {
                    NextAct();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh only after a real pause. The first onResume after onCreate skips it, because
        // onCreate already filled the views.
        if (pause) {
            pause = false;
            TvImagecount.setText(String.valueOf(myApplication.getSelectedImages().size()));
            albumImage.notifyDataSetChanged();
            selectedImageExpandedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    /**
     * Routes by mode: in preview mode it returns RESULT_OK and finishes; otherwise it goes on to
     * the arrange screen.
     */
    public void NextAct() {
        if (Preview) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            loadImageEdit();
        }

    }

    /**
     * Opens Activity_PicArrange without finishing this one, so back returns to the picker with its
     * selection intact. When ads are off, it skips the pacing entirely.
     */
    private void loadImageEdit() {
        if (!Splash.ads) {
            startActivity(new Intent(Activity_ImageSelection.this,
                    Activity_PicArrange.class));
        } else if (Splash.counter == Splash.increment) {
            if (Splash.adtype.equals("facebook")) {
                // A missing ad object still opens the next screen and leaves increment at counter,
                // so the next attempt checks again.
                if (Splash.interstitialAd == null
                ) {
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));
                } else if (Splash.interstitialAd.isAdLoaded()) {
                    // Reset only when an ad will actually be shown, restarting the count toward
                    // the next ad.
                    Splash.increment = 1;
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));
                    // Shown after startActivity, so the ad appears over the arrange screen.
                    Splash.interstitialAd.show();
                } else {
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));
                }
            } else if (Splash.adtype.equals("admob")) {
                if (Splash.ginterstitialAd == null
                ) {
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));
                } else if (Splash.ginterstitialAd.isLoaded()) {
                    Splash.increment = 1;
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));
                    Splash.ginterstitialAd.show();
                } else {
                    startActivity(new Intent(Activity_ImageSelection.this,
                            Activity_PicArrange.class));

                }
            }
        } else {
            // Not yet due: count this attempt and navigate with no ad.
            Splash.increment++;
            startActivity(new Intent(Activity_ImageSelection.this,
                    Activity_PicArrange.class));
        }
    }

    /**
     * Passes the slide offset to the arrow icon, then shows or hides the main list around a small
     * threshold. An offset of 0.004 hides ll_main_panel, while 0.01 shows it.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (expandIconView != null)
            expandIconView.setFraction(slideOffset, false);
        // The 0.005 cut-off hides the view only at or very near a zero offset, so tiny offsets
        // near the resting position count as closed.
        if (slideOffset >= .005f) {
            if (view != null && view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE)
                view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPanelShown(View panel) {

    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    /**
     * Collapsed: the main panel is shown again and the selected grid is redrawn in its compact
     * form, with the adapter's expand flag false.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
        selectedImageExpandedAdapter.expand = false;
        selectedImageExpandedAdapter.notifyDataSetChanged();
    }

    /**
     * Expanded: the main panel is hidden and the adapter redraws with expand = true, so the
     * selected grid fills the panel.
     */
    @Override
    public void onPanelExpanded(View panel) {
        if (view != null)
            view.setVisibility(View.GONE);
        selectedImageExpandedAdapter.expand = true;
        selectedImageExpandedAdapter.notifyDataSetChanged();
    }

    /**
     * Back is handled in order: first it collapses an open panel, then in preview mode it returns
     * RESULT_OK, and otherwise it leaves.
     */
    @Override
    public void onBackPressed() {
        if (verticalSlidingPanel.isExpanded()) {
            verticalSlidingPanel.collapsePane();
        } else if (Preview) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Leaving the normal flow drops video_images and every selection from the singleton,
            // so the next visit starts empty.
            myApplication.video_images.clear();
            myApplication.clearAllSelection();
            super.onBackPressed();
        }
    }

    /**
     * Removes each selected image by index from last to first. If removal shifts later items down,
     * this order still reaches them all: for size 3 it removes 2, then 1, then 0.
     */
    private void clearData() {
        for (int i = myApplication.getSelectedImages().size() - 1; i >= 0; i--) {
            myApplication.removeSelectedImage(i);
        }

        // Set to "0" directly instead of being read back from the singleton after the loop.
        TvImagecount.setText("0");
        selectedImageExpandedAdapter.notifyDataSetChanged();
        albumImage.notifyDataSetChanged();
    }


}
