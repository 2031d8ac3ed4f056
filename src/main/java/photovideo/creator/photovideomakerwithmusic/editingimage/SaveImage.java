/*
 * Two file helpers: a recursive copy of a file or folder tree, and removal of a picture from both
 * the MediaStore index and the disk.
 */
package photovideo.creator.photovideomakerwithmusic.editingimage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the editor's saved pictures and takes them out of the gallery.
 */
public class SaveImage {

    /**
     * Copies a file, or a folder with all it holds.
     */
    public static void copyDirectoryOneLocationToAnotherLocation(File source, File target) throws IOException {
        // Folders are recreated at the target and each child is copied under the same name, depth
        // first.
        if (source.isDirectory()) {
            target.mkdirs();
            for (String child : source.list()) {
                copyDirectoryOneLocationToAnotherLocation(new File(source, child), new File(target, child));
            }
        } else {
            // Both streams close when the block ends, even on an exception. An existing target
            // file is overwritten.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int length;
                // Copies in 8 KB chunks until read reports the end.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * Drops the picture's gallery entry, then the file itself.
     */
    public static void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches gallery rows whose stored path column equals the file's absolute path, and
        // deletes every matching row by its id.
        Cursor cursor = contentResolver.query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contentResolver.delete(ContentUris.withAppendedId(images, cursor.getLong(0)), null, null);
            }
            cursor.close();
        }
        // The file is deleted whether or not a gallery row was found.
        file.delete();
    }
}
