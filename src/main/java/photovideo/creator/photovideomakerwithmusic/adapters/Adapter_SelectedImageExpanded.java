/*
 * Binds MyApplication's shared selection list to tiles, one per entry, so a photo chosen twice
 * shows twice. The expand flag picks the layout for every tile at once through the view type.
 * Removal goes through MyApplication, which drops the entry at that index and lowers its photo's
 * count, then the whole list is rebound.
 */
package photovideo.creator.photovideomakerwithmusic.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

/**
 * Shows the selection; expand switches to the larger tiles. A tile's remove takes that photo out
 * of the selection, then tells the listener.
 */
public class Adapter_SelectedImageExpanded extends RecyclerView.Adapter<Adapter_SelectedImageExpanded.Holder> {
    /**
     * Read for every position, so all tiles share one type. After changing it, a data-set notify
     * is needed so that RecyclerView inflates holders of the new type.
     */
    public boolean expand = false;
    private final Context ctx;
    private final MyApplication myApplication;
    private OnItemClickListner<Object> clickListner;

    public Adapter_SelectedImageExpanded(Context context) {
        this.ctx = context;
        this.myApplication = MyApplication.getInstance();
    }

    public void setOnItemClickListner(OnItemClickListner<Object> Listner) {
        this.clickListner = Listner;
    }

    @Override
    public int getItemCount() {
        return myApplication.getSelectedImages().size();
    }

    @Override
    public int getItemViewType(int position) {
        return expand ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layout = viewType == 1 ? R.layout.items_selected_image_expanded : R.layout.items_selected_image;
        return new Holder(LayoutInflater.from(ctx).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int pos) {
        Glide.with(ctx).load(myApplication.getSelectedImages().get(pos).imagePath).into(holder.ivThumb);
        // The listener keeps the position it was bound with. Calling notifyDataSetChanged after
        // each removal rebinds every tile, so the later ones get their shifted positions.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.removeSelectedImage(pos);
                notifyDataSetChanged();
                if (clickListner != null) {
                    // The listener receives the removed index, which now belongs to the next photo
                    // or lies past the end.
                    clickListner.onItemClick(view, pos);
                }
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView ivThumb;
        private final View ivRemove;

        public Holder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }
}
