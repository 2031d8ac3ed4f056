/*
 * Shows the current selection from MyApplication in a three-column grid and routes the three
 * buttons: add more photos, reorder them, or make the video. Adding and arranging happen in other
 * screens that change the shared selection directly, so on return this screen only redraws. Making
 * the video starts VideoService, which copies the selection at that moment, and opens the progress
 * screen.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.adapters.Adapter_SelectedImageExpanded;
import photovideo.creator.photovideomakerwithmusic.services.VideoService;

/**
 * The screen before the video is made: shows the chosen photos, lets the user add or arrange
 * them, and starts VideoService with its progress screen.
 */
public class Activity_EditVideo extends AppCompatActivity implements View.OnClickListener {
    private Adapter_SelectedImageExpanded selectedImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        RecyclerView recyclerView = findViewById(R.id.rv_selected);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        selectedImageAdapter = new Adapter_SelectedImageExpanded(this);
        recyclerView.setAdapter(selectedImageAdapter);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_arrange).setOnClickListener(this);
        findViewById(R.id.btn_make).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Both child screens get the from-preview extra. The request codes 101 and 102 are
                // not checked on return.
                startActivityForResult(new Intent(this, Activity_ImageSelection.class)
                        .putExtra(Activity_ImageSelection.EXTRA_FROM_PREVIEW, true), 101);
                break;
            case R.id.btn_arrange:
                startActivityForResult(new Intent(this, Activity_PicArrange.class)
                        .putExtra(Activity_ImageSelection.EXTRA_FROM_PREVIEW, true), 102);
                break;
            case R.id.btn_make:
                // Edits to the selection made after this point do not change the video being made,
                // since the service copies the list when it starts.
                startService(new Intent(this, VideoService.class));
                startActivity(new Intent(this, Activity_VideoCreate.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws whatever the request and result code, because the child screens edit the shared
        // selection in place instead of returning data.
        selectedImageAdapter.notifyDataSetChanged();
    }
}
