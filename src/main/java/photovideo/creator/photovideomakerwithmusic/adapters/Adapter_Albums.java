/*
 * Lists the albums from a fresh storage scan taken when the adapter is built; the folder paths are
 * copied into a list in scan order and never change after that. The open album lives in
 * MyApplication, so the photo grid and this list agree on it. A tap makes that folder the open
 * one, redraws every row so only it stays highlighted, and passes the folder path on.
 */
package photovideo.creator.photovideomakerwithmusic.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

/**
 * Lists the albums, one per folder holding photos; the open one is highlighted. A tap opens that
 * album, then tells the listener.
 */
public class Adapter_Albums extends RecyclerView.Adapter<Adapter_Albums.Holder> {
    private final Context ctx;
    private final MyApplication myApplication;
    /**
     * Folder paths, the keys of the album map. A photo added to storage later shows only after a
     * new adapter rescans.
     */
    private final ArrayList<String> folderIds;
    private OnItemClickListner<Object> clickListner;

    public Adapter_Albums(Context context) {
        this.ctx = context;
        this.myApplication = MyApplication.getInstance();
        this.folderIds = new ArrayList<>(myApplication.getAllAlbum().keySet());
        // If the stored open folder is not one of the scanned albums, the first album becomes the
        // open one, so some row is highlighted whenever any album exists.
        if (!folderIds.isEmpty() && !folderIds.contains(myApplication.getSelectedFolderId())) {
            myApplication.setSelectedFolderId(folderIds.get(0));
        }
    }

    public void setOnItemClickListner(OnItemClickListner<Object> Listner) {
        this.clickListner = Listner;
    }

    @Override
    public int getItemCount() {
        return folderIds.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(ctx).inflate(R.layout.items_albums, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {
        final String folderId = folderIds.get(pos);
        // The label is the folder's last path part with its photo count; for example, a folder
        // .../DCIM/Camera holding 12 photos shows Camera (12).
        holder.tvAlbumName.setText(new File(folderId).getName() + " (" + myApplication.getImageByAlbum(folderId).size() + ")");
        // The first photo is the cover. The scan adds a folder only once it holds a photo, so
        // index 0 exists.
        Glide.with(ctx).load(myApplication.getImageByAlbum(folderId).get(0).imagePath).into(holder.ivAlbumCover);
        holder.itemView.setBackgroundColor(folderId.equals(myApplication.getSelectedFolderId()) ? 0xFFB3E5FC : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.setSelectedFolderId(folderId);
                notifyDataSetChanged();
                if (clickListner != null) {
                    clickListner.onItemClick(view, folderId);
                }
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView ivAlbumCover;
        private final TextView tvAlbumName;

        public Holder(View itemView) {
            super(itemView);
            ivAlbumCover = itemView.findViewById(R.id.iv_album_cover);
            tvAlbumName = itemView.findViewById(R.id.tv_album_name);
        }
    }
}
