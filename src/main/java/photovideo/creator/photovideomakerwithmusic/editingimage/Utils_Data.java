/*
 * Static constants and one mutable path that the photo editor's screens share; editedImagePath
 * keeps its value for the whole process.
 */
package photovideo.creator.photovideomakerwithmusic.editingimage;

import android.view.View;

/**
 * The photo editor's shared values: the extra that names the photo, the photo being edited, and
 * the visibilities of its panels.
 */
public class Utils_Data {
    public static final String editedImg = "editedImg";
    public static String editedImagePath;
    public static final int visibleLayout = View.VISIBLE;
    public static final int goneLayout = View.GONE;
}
