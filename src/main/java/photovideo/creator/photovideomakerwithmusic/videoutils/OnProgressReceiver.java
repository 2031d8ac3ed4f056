/*
 * Callbacks for a video build: two progress streams, one per stage, then the finished file's path.
 */
package photovideo.creator.photovideomakerwithmusic.videoutils;

/**
 * What VideoService reports while it makes a video: each update is a percentage from 0 to 100.
 */
public interface OnProgressReceiver {
    void onImageProgressFrameUpdate(float mFinalPercentage);

    void onVideoProgressFrameUpdate(float mFinalPercentage);

    void onProgressFinish(String videoPath);
}
