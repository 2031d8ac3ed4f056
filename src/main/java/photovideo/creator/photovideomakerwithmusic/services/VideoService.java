/*
 * Started service that copies the selection, then on a worker thread decodes every photo into a
 * fixed-size frame and encodes the frames with jcodec into a new timestamped file in the Movies
 * folder. At the end, on the main thread, it hands the file path to the progress receiver and
 * stops itself. Progress arrives in two phases, decoding then encoding, each counted from 0 to
 * 100.
 */
package photovideo.creator.photovideomakerwithmusic.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;
import photovideo.creator.photovideomakerwithmusic.videoutils.OnProgressReceiver;

/**
 * Makes an .mp4 of the selected photos in their order, each fitted into a small frame and held for
 * a moment, and reports its progress to the receiver that MyApplication holds. Then it stops.
 */
public class VideoService extends Service {
    /**
     * Each photo is written FRAMES_PER_IMAGE times at FPS frames a second, so it stays on screen 4
     * / 2 = 2 seconds; 10 photos give a 20-second video.
     */
    private static final int WIDTH = 320, HEIGHT = 240, FPS = 2, FRAMES_PER_IMAGE = 4;

    public static File getVideoFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "PhotoVideoMaker");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Copied before the thread starts, so changes to the selection afterwards do not reach
        // this video.
        final ArrayList<Model_Image> images = new ArrayList<>(MyApplication.getInstance().getSelectedImages());
        new Thread(new Runnable() {
            @Override
            public void run() {
                createVideo(images);
            }
        }).start();
        // Not sticky: if the process is killed, the service is not restarted and the unfinished
        // video is not resumed.
        return START_NOT_STICKY;
    }

    private void createVideo(ArrayList<Model_Image> images) {
        final MyApplication application = MyApplication.getInstance();
        // All frames are held in memory before encoding; each one takes 320*240*3 = 230400 bytes.
        ArrayList<Picture> frames = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            frames.add(toPicture(BitmapFactory.decodeFile(images.get(i).imagePath)));
            OnProgressReceiver receiver = application.getOnProgressReceiver();
            if (receiver != null) {
                // Called on the worker thread, so a receiver that touches views has to switch
                // threads itself. With 4 photos, the second one reports 100*2/4 = 50.
                receiver.onImageProgressFrameUpdate(100f * (i + 1) / images.size());
            }
        }
        File folder = getVideoFolder();
        folder.mkdirs();
        final File video = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, FPS);
            for (int i = 0; i < frames.size(); i++) {
                for (int j = 0; j < FRAMES_PER_IMAGE; j++) {
                    encoder.encodeNativeFrame(frames.get(i));
                }
                OnProgressReceiver receiver = application.getOnProgressReceiver();
                if (receiver != null) {
                    receiver.onVideoProgressFrameUpdate(100f * (i + 1) / frames.size());
                }
            }
            encoder.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted to the main looper so that the finish callback and stopSelf run on the UI thread.
        // This also happens after an IOException, with the same path.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnProgressReceiver receiver = application.getOnProgressReceiver();
                if (receiver != null) {
                    receiver.onProgressFinish(video.getPath());
                }
                stopSelf();
            }
        });
    }

    /**
     * Fits the photo into one frame, centred on black; jcodec stores each RGB byte less 128.
     */
    private static Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // One scale for both axes keeps the aspect ratio and fits the whole photo; the spare space
        // on the other axis is split evenly as borders.
        float scale = Math.min((float) WIDTH / width, (float) HEIGHT / height);
        // For example, a 960x1280 portrait gives scale min(0.333, 0.1875) = 0.1875, so the photo
        // is 180 wide, left = (320 - 180) / 2 = 70 and top = 0.
        int left = (int) (WIDTH - width * scale) / 2, top = (int) (HEIGHT - height * scale) / 2;
        Picture picture = Picture.create(WIDTH, HEIGHT, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Nearest-neighbour sampling: each output pixel maps back to one source pixel by
                // dividing by the scale.
                int sx = (int) ((x - left) / scale), sy = (int) ((y - top) / scale);
                // Outside the fitted area p is 0, which gives each channel -128, the lowest stored
                // value, so the borders come out black.
                int p = x >= left && y >= top && sx < width && sy < height ? pixels[sy * width + sx] : 0;
                int o = 3 * (y * WIDTH + x);
                rgb[o] = (byte) (((p >> 16) & 0xFF) - 128);
                rgb[o + 1] = (byte) (((p >> 8) & 0xFF) - 128);
                rgb[o + 2] = (byte) ((p & 0xFF) - 128);
            }
        }
        return picture;
    }
}
