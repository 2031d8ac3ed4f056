/*
 * Builds the list of saved videos from VideoService's folder, sorted newest first, and plays a
 * tapped entry in the VideoView on the same screen. The videos list and the names shown share
 * their index, so a list position picks its file directly.
 */
package photovideo.creator.photovideomakerwithmusic.Extra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.services.VideoService;

/**
 * Lists the videos that VideoService made, newest first; a tap plays the one chosen.
 */
public class MyVideoActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and kept in the same order as the adapter's names, so a list
     * position maps straight to a file.
     */
    private final ArrayList<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        final VideoView videoView = findViewById(R.id.vv_video);
        File[] files = VideoService.getVideoFolder().listFiles();
        // listFiles gives null when the folder does not exist yet, which leaves the list empty.
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        // Descending by modification time: the file changed later has the larger value and so
        // sorts first.
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }
        ListView listView = findViewById(R.id.lv_videos);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                videoView.setVideoPath(videos.get(position).getPath());
                videoView.start();
            }
        });
    }
}
