/*
 * Plain holder for a photo's path and its selection count, which MyApplication raises and lowers
 * as the photo enters or leaves the selection.
 */
package photovideo.creator.photovideomakerwithmusic.model;

/**
 * One photo on the device. img_Count is how many times it stands in the selection.
 */
public class Model_Image {
    public String imagePath;
    public int img_Count = 0;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
