/*
 * Binds the photos of MyApplication's open album to tiles, reading the album afresh on every count
 * and bind, so changing the open folder and calling notifyDataSetChanged switches the grid. Each
 * tap goes through MyApplication.addSelectedImage, which appends to the shared selection and
 * raises that photo's count. The tile is then rebound to show the new count.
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

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

/**
 * Shows the photos of the open album. A tap adds the photo to the selection, its count showing on
 * the tile, then tells the listener.
 */
public class Adapter_AlbumImage extends RecyclerView.Adapter<Adapter_AlbumImage.Holder> {
    private final Context ctx;
    private final MyApplication myApplication;
    /**
     * Optional; taps still select when it is null.
     */
    private OnItemClickListner<Object> clickListner;

    public Adapter_AlbumImage(Context context) {
        this.ctx = context;
        this.myApplication = MyApplication.getInstance();
    }

    public void setOnItemClickListner(OnItemClickListner<Object> Listner) {
        this.clickListner = Listner;
    }

    /**
     * Indexes into the album list that getAllAlbum last built; an unknown folder yields an empty
     * list.
     */
    private Model_Image getItem(int i) {
        return myApplication.getImageByAlbum(myApplication.getSelectedFolderId()).get(i);
    }

    @Override
    public int getItemCount() {
        return myApplication.getImageByAlbum(myApplication.getSelectedFolderId()).size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(ctx).inflate(R.layout.items_album_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int pos) {
        final Model_Image image = getItem(pos);
        Glide.with(ctx).load(image.imagePath).into(holder.ivThumb);
        // Hidden at zero. A photo tapped twice shows 2, since each tap adds it again instead of
        // toggling.
        holder.tvCount.setText(String.valueOf(image.img_Count));
        holder.tvCount.setVisibility(image.img_Count > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.addSelectedImage(image);
                // The position is read at click time, since the one from bind time can change
                // after the list shifts.
                notifyItemChanged(holder.getAdapterPosition());
                if (clickListner != null) {
                    clickListner.onItemClick(view, image);
                }
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView ivThumb;
        private final TextView tvCount;

        public Holder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
