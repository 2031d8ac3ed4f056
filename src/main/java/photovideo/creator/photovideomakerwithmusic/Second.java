/*
 * Home screen with two buttons: one opens photo selection to begin a new video, the other opens
 * the list of videos already made. It keeps no state, and each tap only starts the matching
 * activity.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import photovideo.creator.photovideomakerwithmusic.Extra.MyVideoActivity;
import photovideo.creator.photovideomakerwithmusic.activity_screens.Activity_ImageSelection;

/**
 * The home screen: create a video from chosen photos, or see the videos made before.
 */
public class Second extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second is not finished here, so pressing back on either screen returns to it.
                startActivity(new Intent(Second.this, Activity_ImageSelection.class));
            }
        });
        findViewById(R.id.btn_myvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Second.this, MyVideoActivity.class));
            }
        });
    }
}
