/*
 * Process-wide store reached through getInstance, which is set in onCreate before any activity
 * runs. getAllAlbum rebuilds the album map by a recursive scan of external storage. The selection
 * list holds references to the same Model_Image objects, so a photo's count stays current through
 * add, remove and replace. Adapters read the open album and the selection directly from here, and
 * VideoService reports through the stored progress receiver.
 */
package photovideo.creator.photovideomakerwithmusic.utils_files;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.videoutils.OnProgressReceiver;

/**
 * Holds what every screen shares: the photo albums of the device's storage, the open album, and
 * the selection, one list in the order the video takes.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static boolean bbreak = false;
    public static boolean isBreak = false;
    public boolean isEdit_modeenable = false;
    public int min_pos = Integer.MAX_VALUE;
    public ArrayList<String> video_images = new ArrayList<>();
    private final ArrayList<Model_Image> selectedImages = new ArrayList<>();
    private final LinkedHashMap<String, ArrayList<Model_Image>> allAlbum = new LinkedHashMap<>();
    private String selectedFolderId = "";
    private OnProgressReceiver onProgressReceiver;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the photos of external storage anew, one album per folder. A photo already selected
     * keeps its object, and so its count.
     */
    public LinkedHashMap<String, ArrayList<Model_Image>> getAllAlbum() {
        // Cleared first, so a folder that lost its photos disappears; the whole tree is walked
        // again on each call.
        allAlbum.clear();
        scan(Environment.getExternalStorageDirectory());
        return allAlbum;
    }

    private void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorted by path so that albums and photos come out in name order; the LinkedHashMap then
        // keeps that order for the album list.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png)")) {
                Model_Image image = new Model_Image();
                // Reuses the selected object with the same path, so its count carries over into
                // the new album list.
                for (Model_Image selected : selectedImages) {
                    if (file.getPath().equals(selected.imagePath)) {
                        image = selected;
                    }
                }
                image.imagePath = file.getPath();
                // A folder key is added only with its first photo, so every album holds at least
                // one.
                if (!allAlbum.containsKey(folder.getPath())) {
                    allAlbum.put(folder.getPath(), new ArrayList<Model_Image>());
                }
                allAlbum.get(folder.getPath()).add(image);
            }
        }
    }

    public ArrayList<Model_Image> getImageByAlbum(String folderId) {
        ArrayList<Model_Image> images = allAlbum.get(folderId);
        // An unknown folder gets a new empty list, which is not stored in the map.
        return images == null ? new ArrayList<Model_Image>() : images;
    }

    public String getSelectedFolderId() {
        return selectedFolderId;
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
    }

    public ArrayList<Model_Image> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(Model_Image image) {
        // The same photo may be added again; each addition raises its count by one.
        selectedImages.add(image);
        image.img_Count++;
    }

    public void removeSelectedImage(int i) {
        // An index at or past the end is ignored.
        if (i < selectedImages.size()) {
            selectedImages.remove(i).img_Count--;
        }
    }

    public void ReplaceSelectedImage(Model_Image image, int i) {
        // set returns the photo it replaced, whose count drops. Replacing a photo with itself
        // leaves its count unchanged.
        selectedImages.set(i, image).img_Count--;
        image.img_Count++;
    }

    public void clearAllSelection() {
        // Runs from the end, so the indexes still to be removed stay valid while the list shrinks.
        for (int i = selectedImages.size() - 1; i >= 0; i--) {
            removeSelectedImage(i);
        }
    }

    public OnProgressReceiver getOnProgressReceiver() {
        return onProgressReceiver;
    }

    /**
     * Holds one receiver at a time. VideoService reads it again at each report, so a receiver set
     * or cleared mid-run takes effect at the next report.
     */
    public void setOnProgressReceiver(OnProgressReceiver onProgressReceiver) {
        this.onProgressReceiver = onProgressReceiver;
    }
}
