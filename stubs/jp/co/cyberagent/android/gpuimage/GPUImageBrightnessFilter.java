package jp.co.cyberagent.android.gpuimage;

/** Stand-in (see GPUImage): adds brightness (-1 to 1) to each colour channel. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    public GPUImageBrightnessFilter(float brightness) {
        float offset = 255 * brightness;
        matrix.set(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
    }
}
