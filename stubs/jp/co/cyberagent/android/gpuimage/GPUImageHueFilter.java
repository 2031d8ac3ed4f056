package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/** Stand-in (see GPUImage): turns the hue by the given degrees around the grey axis. */
public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter(float hue) {
        ColorMatrix rotate = new ColorMatrix(), toRgb = new ColorMatrix();
        matrix.setRGB2YUV();
        // Rotates in YUV; the real shader uses YIQ.
        rotate.setRotate(0, hue);
        toRgb.setYUV2RGB();
        matrix.postConcat(rotate);
        matrix.postConcat(toRgb);
    }
}
