package jp.co.cyberagent.android.gpuimage;

/** Stand-in (see GPUImage): a blur is no colour matrix, so this leaves the picture as it is. */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    /**
     * blurSize is ignored; the real filter blurs by it.
     */
    public GPUImageGaussianBlurFilter(float blurSize) {
    }
}
