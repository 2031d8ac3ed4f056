package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPUImage library, a renderer that needs OpenGL ES 2.0, which Robolectric lacks.
 * Only what the app calls: the scale types of GPUImageView.
 */
public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }
}
