package jp.co.cyberagent.android.gpuimage;

/** Stand-in (see GPUImage): scales each colour channel's distance from mid grey by contrast. */
public class GPUImageContrastFilter extends GPUImageFilter {
    public GPUImageContrastFilter(float contrast) {
        float offset = 127.5f * (1 - contrast);
        matrix.set(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset, 0, 0, contrast, 0, offset, 0, 0, 0, 1, 0});
    }
}
