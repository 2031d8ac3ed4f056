/*
 * Scales a bitmap down, keeping its aspect ratio, only when its longer side exceeds the limit;
 * smaller bitmaps come back as the same object.
 */
package photovideo.creator.photovideomakerwithmusic.editingimage;

import android.graphics.Bitmap;

/**
 * Makes a decoded photo small enough for the editor: its longer side at most MAX_SIDE pixels.
 */
public class CompressImage {
    private static final int MAX_SIDE = 1280;

    public static Bitmap originalBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // For example, 4000x3000 gives side 4000, so the result is 4000*1280/4000 = 1280 by
        // 3000*1280/4000 = 960; integer division rounds down.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side, bitmap.getHeight() * MAX_SIDE / side, true);
    }
}
