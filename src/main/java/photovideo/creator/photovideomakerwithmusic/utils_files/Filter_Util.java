/*
 * Value pair of a preset's display name and its tile colour, an ARGB int.
 */
package photovideo.creator.photovideomakerwithmusic.utils_files;

/**
 * One filter preset as the editor's list shows it: its name on a tile of its colour.
 */
public class Filter_Util {
    public String name;
    public int color;

    public Filter_Util(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
