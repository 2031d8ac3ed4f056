/*
 * Holds one permission name as a compile-time string constant, nested under a permission class.
 */
package photovideo.creator.photovideomakerwithmusic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.kong.mbitapp.permission.C2D_MESSAGE";
    }
}
