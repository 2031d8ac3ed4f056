/*
 * Pairs a fixed list of seven named presets, each with a swatch colour, with GPUImage filters
 * chosen by list position. Callers show fetchFilters and pass the tapped index to applyFilter, so
 * the two must keep the same order.
 */
package photovideo.creator.photovideomakerwithmusic.videoutils;

import android.content.Context;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import photovideo.creator.photovideomakerwithmusic.utils_files.Filter_Util;

/**
 * The editor's filter presets: fetchFilters lists them and applyFilter gives preset i's filter,
 * in the same order.
 */
public class DataBinder {

    /**
     * Builds a new list on each call. Index 0 is the unfiltered preset, which applyFilter's
     * default case matches.
     */
    public static ArrayList<Filter_Util> fetchFilters() {
        ArrayList<Filter_Util> filters = new ArrayList<>();
        filters.add(new Filter_Util("Original", 0xFFE0E0E0));
        filters.add(new Filter_Util("Bright", 0xFFFFF176));
        filters.add(new Filter_Util("Dark", 0xFFA1887F));
        filters.add(new Filter_Util("Contrast", 0xFF9FA8DA));
        filters.add(new Filter_Util("Vivid", 0xFFF48FB1));
        filters.add(new Filter_Util("Mono", 0xFFBDBDBD));
        filters.add(new Filter_Util("Hue", 0xFF80CBC4));
        return filters;
    }

    /**
     * Context is not read. Any index outside 1 to 6, negatives included, gives a plain
     * pass-through GPUImageFilter.
     */
    public static GPUImageFilter applyFilter(int i, Context context) {
        switch (i) {
            case 1:
                return new GPUImageBrightnessFilter(0.2f);
            case 2:
                return new GPUImageBrightnessFilter(-0.2f);
            case 3:
                return new GPUImageContrastFilter(1.6f);
            case 4:
                return new GPUImageSaturationFilter(1.8f);
            case 5:
                // Saturation 0 removes all colour, giving the grey Mono look.
                return new GPUImageSaturationFilter(0f);
            case 6:
                return new GPUImageHueFilter(180f);
            default:
                return new GPUImageFilter();
        }
    }
}
