/*
 * Lets the user apply either a preset filter or one adjustment (brightness, contrast, blur,
 * saturation or hue) to an image with GPUImage, then saves the result and hands the new path back
 * to the caller. onCreate reads the source path from the intent extras into the shared
 * Utils_Data.editedImagePath, sizes the preview from the image bounds, loads the bitmap and wires
 * up the seek bars, the filter list and the buttons. Each seek-bar move or filter pick calls
 * setFilter, which replaces the single filter on the view, so adjustments do not stack. The next
 * button starts an asynchronous save to the public Pictures folder. onPictureSaved then copies
 * that file into the cache, removes the public copy and finishes with result 1001.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_Filter;
import photovideo.creator.photovideomakerwithmusic.editingimage.CompressImage;
import photovideo.creator.photovideomakerwithmusic.editingimage.SaveImage;
import photovideo.creator.photovideomakerwithmusic.editingimage.Utils_Data;
import photovideo.creator.photovideomakerwithmusic.utils_files.Filter_Util;
import photovideo.creator.photovideomakerwithmusic.videoutils.DataBinder;

public class Activity_PicEdit extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, GPUImageView.OnPictureSavedListener, Adapter_Filter.FilterCallback {

    /**
     * Scratch fields that onProgressChanged rewrites on every call: the range of the seek bar
     * being moved and the value mapped into that range.
     */
    float start, end;
    float value;
    private int id;
    ArrayList<Filter_Util> filter_ArrayList = new ArrayList<>();
    Activity activity = this;
    SeekBar brightness_seekbar, contrast_Seekbar, seekbarBlur, seekbarSaturation, seekbarHue;
    RecyclerView recyclerViewFilter;
    LinearLayoutManager linearLayoutManager;
    Adapter_Filter filterAdapter;
    LinearLayout filter_ll;
    LinearLayout brightness_ll, contrast_ll, ll_blurLayout, ll_saturation, ll_hue;
    ImageView iView_Filter, iView_Brightness, iView_Contrast, iView_Blur, iView_Saturation, iView_Hue;
    GPUImageView gpuImageView;
    TextView tView_brightness, tView_Contrast, tView_Blur, tView_Saturation, tView_Hue;
    String imagePath;
    ImageView ivBack, ivNext;

    /**
     * str_finalPath must name the file the pending save writes, because onPictureSaved reads it
     * back instead of using the Uri it receives.
     */
    String str_finalPath = "", str_folder = "", strfilename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editing);
        recyclerViewFilter = findViewById(R.id.FilterView);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFilter.setLayoutManager(linearLayoutManager);
        gpuImageView = findViewById(R.id.GPUImageView);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);

        iView_Filter = findViewById(R.id.iv_filter);
        iView_Brightness = findViewById(R.id.iv_brightness);
        iView_Contrast = findViewById(R.id.iv_contrast);
        iView_Blur = findViewById(R.id.iv_bluriv);
        iView_Saturation = findViewById(R.id.iv_saturationiv);
        iView_Hue = findViewById(R.id.iv_sharpiv);

        filter_ll = findViewById(R.id.ll_filter);
        brightness_ll = findViewById(R.id.ll_brightness);
        contrast_ll = findViewById(R.id.ll_contrast);
        ll_blurLayout = findViewById(R.id.ll_blurly);
        ll_saturation = findViewById(R.id.ll_saturation);
        ll_hue = findViewById(R.id.ll_hue);

        tView_brightness = findViewById(R.id.txt_Brightness);
        tView_Contrast = findViewById(R.id.txtcontrast);
        tView_Blur = findViewById(R.id.txtblur);
        tView_Saturation = findViewById(R.id.txt_saturation);
        tView_Hue = findViewById(R.id.tv_hue);

        brightness_seekbar = findViewById(R.id.sk_brightnes);
        contrast_Seekbar = findViewById(R.id.sk_contrast);
        seekbarBlur = findViewById(R.id.sk_blur);
        seekbarSaturation = findViewById(R.id.sk_saturation);
        seekbarHue = findViewById(R.id.hue_Seekbar);

        brightness_seekbar.setOnSeekBarChangeListener(this);
        contrast_Seekbar.setOnSeekBarChangeListener(this);
        seekbarBlur.setOnSeekBarChangeListener(this);
        seekbarSaturation.setOnSeekBarChangeListener(this);
        seekbarHue.setOnSeekBarChangeListener(this);

        imagePath = getIntent().getStringExtra("uri");
        // The launching intent must carry extras with the Utils_Data.editedImg key. The path goes
        // into a static field, so other code sharing Utils_Data sees it as well.
        Utils_Data.editedImagePath = getIntent().getExtras().getString(Utils_Data.editedImg);

        // Read only the image bounds to size the preview
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Utils_Data.editedImagePath, options);
        int actHeight = options.outHeight;
        int actWidth = options.outWidth;
        // The preview is shrunk by a factor that grows with image size. 1500x1200 has both sides
        // in 1000..2000 and is halved to 750x600. 2500x1800 has one side over 2000 and is divided
        // by 3 to 833x600. 1200x800 reaches the last branch and is divided by 1.6 to 750x500.
        // Images with both sides at most 1000 keep their size.
        if (actHeight > 1000 && actWidth > 1000 && actHeight < 2000 && actWidth < 2000) {
            actHeight = actHeight / 2;
            actWidth = actWidth / 2;
        } else if (actHeight > 2000 || actWidth > 2000) {
            // Both sides must be at least 3000 and one must exceed it, so 3000x3000 falls to the
            // divide-by-3 branch (1000x1000) while 3500x3200 is quartered to 875x800.
            if (actHeight >= 3000 && actWidth >= 3000 && (actHeight > 3000 || actWidth > 3000)) {
                // By the same rule 4500x4100 is divided by 5 to 900x820, but exactly 4000x4000 is
                // only quartered.
                if (actHeight >= 4000 && actWidth >= 4000 && (actHeight > 4000 || actWidth > 4000)) {
                    actHeight = actHeight / 5;
                    actWidth = actWidth / 5;
                } else {
                    actHeight = actHeight / 4;
                    actWidth = actWidth / 4;
                }
            } else {
                actHeight = actHeight / 3;
                actWidth = actWidth / 3;
            }
        } else if (actHeight > 1000 || actWidth > 1000) {
            actHeight = (int) (actHeight / 1.6);
            actWidth = (int) (actWidth / 1.6);
        }

        // The scaled numbers size the view in pixels; they do not change the resolution of the
        // bitmap decoded below.
        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(actWidth, actHeight);
        // Gravity.CENTER centres the preview in its parent.
        frameLayoutParams.gravity = Gravity.CENTER;
        gpuImageView.setLayoutParams(frameLayoutParams);

        // This second decode loads the full pixels, since the bounds-only pass above allocated
        // none.
        Bitmap image = BitmapFactory.decodeFile(Utils_Data.editedImagePath);
        gpuImageView.setImage(CompressImage.originalBitmap(image));
        // The filter panel is the one shown when the screen opens.
        changeVisibility(Utils_Data.visibleLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout);
        filter_ArrayList.clear();
        filter_ArrayList = DataBinder.fetchFilters();
        // The activity is passed in and implements Adapter_Filter.FilterCallback, whose
        // FilterMethod is overridden further down.
        filterAdapter = new Adapter_Filter(activity, filter_ArrayList);
        recyclerViewFilter.setAdapter(filterAdapter);

        ivBack = findViewById(R.id.ivback);
        ivNext = findViewById(R.id.ivNext);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every branch below builds the same Pictures/temp/<millis>.jpg path and starts the same
        // save. The branches differ only in how Splash.increment moves and whether an interstitial
        // is shown.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One save at a time: another tap would overwrite str_finalPath before this save
                // calls back.
                v.setEnabled(false);
                // With ads off, the picture is saved and no counter changes.
                if (!Splash.ads) {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    str_folder = "temp";
                    // GPUImageView.saveToPictures writes into the public Pictures directory under
                    // the given folder and file name, so str_finalPath is built to match that
                    // location.
                    strfilename = System.currentTimeMillis() + ".jpg";
                    str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                    gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                } else {
                    // An ad is due when the tap counter reaches Splash.counter. For example, with
                    // counter 3 and increment 1, the first two taps raise increment to 3 and the
                    // third tap takes this branch.
                    if (Splash.counter == Splash.increment) {
                        if (Splash.adtype.equals("facebook")) {
                            if (Splash.interstitialAd == null) {
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                            } else if (Splash.interstitialAd.isAdLoaded()) {
                                // The counter restarts at 1 only when an ad is actually shown. If
                                // the ad is not loaded, increment stays equal to counter and the
                                // next tap tries again.
                                Splash.increment = 1;
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                                // The save was started before the ad is shown; it runs in the
                                // background and still ends in onPictureSaved.
                                Splash.interstitialAd.show();
                            } else {
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                            }
                        } else if (Splash.adtype.equals("admob")) {
                            if (Splash.ginterstitialAd == null) {
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                            } else if (Splash.ginterstitialAd.isLoaded()) {
                                Splash.increment = 1;
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                                Splash.ginterstitialAd.show();
                            } else {
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                str_folder = "temp";
                                strfilename = System.currentTimeMillis() + ".jpg";
                                str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                                gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                            }
                        }
                    } else {
                        // Not yet an ad turn: advance the counter by one and save.
                        Splash.increment++;
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        str_folder = "temp";
                        strfilename = System.currentTimeMillis() + ".jpg";
                        str_finalPath = String.valueOf(new File(file, str_folder + "/" + strfilename));
                        gpuImageView.saveToPictures(str_folder, strfilename, Activity_PicEdit.this);
                    }

                }
            }
        });
    }


    public void btnFilter(View view) {
        changeVisibility(Utils_Data.visibleLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout);
    }

    public void btnBrightness(View view) {
        changeVisibility(Utils_Data.goneLayout, Utils_Data.visibleLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout);
    }

    public void btnContrast(View view) {
        changeVisibility(Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.visibleLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout);
    }

    /**
     * Despite its name, this shows the blur panel, the fourth argument of changeVisibility.
     */
    public void btnVignette(View view) {
        changeVisibility(Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.visibleLayout, Utils_Data.goneLayout, Utils_Data.goneLayout);
    }

    public void btnSaturation(View view) {
        changeVisibility(Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.visibleLayout, Utils_Data.goneLayout);
    }

    /**
     * This shows the hue panel, the last argument of changeVisibility.
     */
    public void btnSharp(View view) {
        changeVisibility(Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.goneLayout, Utils_Data.visibleLayout);
    }

    /**
     * Each caller in this class passes exactly one visible value, so only one tool panel shows at
     * a time.
     */
    public void changeVisibility(int filter, int brightness, int contrast, int blur, int saturation, int hue) {
        filter_ll.setVisibility(filter);
        brightness_ll.setVisibility(brightness);
        contrast_ll.setVisibility(contrast);
        ll_blurLayout.setVisibility(blur);
        ll_saturation.setVisibility(saturation);
        ll_hue.setVisibility(hue);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Map the 0..100 progress linearly onto each filter's range
        switch (seekBar.getId()) {
            case R.id.sk_brightnes:
                start = -0.5f;
                end = 0.5f;
                // Brightness progress 75 gives -0.5 + 1.0*75/100 = 0.25. The label shows the raw
                // progress, not the mapped value.
                value = start + (((end - start) * progress) / 100);
                // A new filter object replaces whatever was applied before, so moving this bar
                // discards a chosen preset or another bar's adjustment.
                gpuImageView.setFilter(new GPUImageBrightnessFilter(value));
                tView_brightness.setText(String.valueOf(progress));
                break;
            case R.id.sk_contrast:
                start = 0.4f;
                end = 2.0f;
                // Contrast progress 50 gives 0.4 + 1.6*50/100 = 1.2.
                value = start + (((end - start) * progress) / 100);
                gpuImageView.setFilter(new GPUImageContrastFilter(value));
                tView_Contrast.setText(String.valueOf(progress));
                break;
            case R.id.sk_blur:
                start = 0.0f;
                end = 1.0f;
                // Blur progress maps straight to 0.0..1.0, so 30 gives 0.3.
                value = start + (((end - start) * progress) / 100);
                gpuImageView.setFilter(new GPUImageGaussianBlurFilter(value));
                tView_Blur.setText(String.valueOf(progress));
                break;
            case R.id.sk_saturation:
                start = 0.0f;
                end = 2.0f;
                // Saturation progress 50 gives 1.0, the midpoint of 0.0..2.0.
                value = start + (((end - start) * progress) / 100);
                gpuImageView.setFilter(new GPUImageSaturationFilter(value));
                tView_Saturation.setText(String.valueOf(progress));

                break;
            case R.id.hue_Seekbar:
                start = 0.0f;
                end = 360.0f;
                // Hue progress 25 gives 360*25/100 = 90.
                value = start + (((end - start) * progress) / 100);
                gpuImageView.setFilter(new GPUImageHueFilter(value));
                tView_Hue.setText(String.valueOf(progress));

                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void FilterMethod(int Filter) {
        // The preset index goes to DataBinder.applyFilter. As with the seek bars, the returned
        // filter replaces any adjustment already on the view.
        gpuImageView.setFilter(DataBinder.applyFilter(Filter, activity));
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives the default cancelled result. The
        // slide-right animation marks leaving without saving.
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // Move the saved picture into the app cache and drop it from the public gallery
        File finalPath = new File(str_finalPath);
        // The cache copy gets a fresh timestamp, so its name can differ from the public file's
        // name.
        File f = new File(getBaseContext().getCacheDir(), "temp" + "/" + System.currentTimeMillis() + ".jpg");
        // The temp folder under the cache may not exist yet, and the copy needs its parent
        // directory in place.
        f.getParentFile().mkdirs();

        try {
            // A failed copy is only logged. The code goes on and still returns the path of f.
            SaveImage.copyDirectoryOneLocationToAnotherLocation(finalPath, f);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (finalPath.exists()) {
            // The public copy is removed through the MediaStore so that it no longer appears among
            // the user's pictures.
            SaveImage.deleteFileFromMediaStore(getContentResolver(), finalPath);
        }

        // The shared path now points at the cache copy, so later reads of
        // Utils_Data.editedImagePath see the edited image.
        Utils_Data.editedImagePath = String.valueOf(f);


        Intent returnIntent = new Intent();
        returnIntent.putExtra("uri_new", Utils_Data.editedImagePath);
        // The caller's position extra is echoed back unchanged, defaulting to 0 when absent, so
        // the caller can tell which item was edited.
        returnIntent.putExtra("position", getIntent().getIntExtra("position", 0));
        // Result code 1001 with the "uri_new" extra is what the caller receives on a completed
        // edit.
        setResult(1001, returnIntent);
        finish();
        // The slide-left animation marks a finished save, in contrast to the slide-right used on
        // back.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

    }
}
