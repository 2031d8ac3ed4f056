/*
 * write makes one-colour JPEGs under the emulated external storage, so gallery code finds real
 * files in named folders. tile forces a full layout of a RecyclerView, so a test can click a bound
 * item.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Test data: real JPEGs of one colour in folders of the emulated storage; and a list's tiles. */
public class Photos {

    public static String write(String folder, String name, int width, int height, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // Creates the folder and its parents if they are missing. An existing file of the same
        // name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so pixels read back are close to the given colour but
            // not exact.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Lays the list out as on a phone's screen, then gives the tile at that position. */
    public static View tile(RecyclerView list, int position) {
        // An unspecified height lets the list grow to hold every item, so every position gets a
        // bound holder. A position without a holder would make itemView throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
