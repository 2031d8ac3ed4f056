package jp.co.cyberagent.android.gpuimage;

/** Stand-in (see GPUImage): saturation 0 is grey, 1 leaves the colours, 2 doubles them. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter(float saturation) {
        matrix.setSaturation(saturation);
    }
}
