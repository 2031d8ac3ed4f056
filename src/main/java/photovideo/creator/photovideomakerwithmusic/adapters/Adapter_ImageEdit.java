/*
 * Adapts the MyApplication singleton's list of selected images to a RecyclerView grid, reading the
 * count and each item straight from that shared list so no copy is kept here. Each cell loads its
 * thumbnail with Glide and has an edit control and a remove control. Edit starts Activity_PicEdit
 * for a result with request code 100, passing the image path and the cell's position, and may show
 * an interstitial first depending on the click count kept in Splash. Remove deletes the image from
 * the shared list, records the lowest affected position in min_pos, notifies the listener and
 * rebinds every cell; swap reorders the same list.
 */
package photovideo.creator.photovideomakerwithmusic.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.Splash;
import photovideo.creator.photovideomakerwithmusic.activity_screens.Activity_PicEdit;
import photovideo.creator.photovideomakerwithmusic.editingimage.Utils_Data;
import photovideo.creator.photovideomakerwithmusic.model.Model_Image;
import photovideo.creator.photovideomakerwithmusic.utils_files.MyApplication;

public class Adapter_ImageEdit extends RecyclerView.Adapter<Adapter_ImageEdit.Holder> {
    Context ctx;
    final int TYPE_BLANK = 1;
    final int TYPE_IMAGE = 0;
    /**
     * Lowest position touched by a removal: one before the removed cell, but not below 0. Starting
     * at Integer.MAX_VALUE lets the first Math.min take the new value. For example, removing
     * position 3 gives 2, and then removing position 0 gives 0.
     */
    public int min_pos = Integer.MAX_VALUE;
    private LayoutInflater layoutInflater;
    private OnItemClickListner<Object> clickListner;
    private RequestManager requestManager;
    private MyApplication myApplication;

    public Adapter_ImageEdit(Context context) {
        this.myApplication = MyApplication.getInstance();
        this.ctx = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(context);
    }

    public void setOnItemClickListner(OnItemClickListner<Object> Listner) {
        this.clickListner = Listner;
    }

    public int getItemCount() {
        // Read live, so the count follows any change made to the shared list once the adapter is
        // notified.
        return myApplication.getSelectedImages().size();
    }

    public void removeSelectedImage(int i) {
        myApplication.removeSelectedImage(i);
    }

    public Model_Image getItem(int i) {
        ArrayList<Model_Image> selectedImages = myApplication.getSelectedImages();
        // A position out of range gets a fresh empty Model_Image instead of an exception; with 3
        // images, getItem(3) returns a blank model.
        if (selectedImages.size() <= i) {
            return new Model_Image();
        }
        return selectedImages.get(i);
    }

    public void onBindViewHolder(Holder holder, final int pos) {
        // Reset to visible on each bind because onCreateViewHolder can leave a new cell invisible.
        holder.parent.setVisibility(View.VISIBLE);
        this.requestManager.load(getItem(pos).imagePath).into(holder.ivThumb);

        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Splash.ads) {
                    // Splash.increment counts edit clicks toward Splash.counter. With counter 3
                    // and increment 1, the first two clicks only raise it to 2 and then 3. The
                    // third click matches, shows the interstitial if it is loaded and resets
                    // increment to 1. If the ad is missing or not loaded, increment stays equal,
                    // so the next click tries again.
                    if (Splash.counter == Splash.increment) {

                        if (Splash.adtype.equals("facebook")) {
                            if (Splash.interstitialAd == null) {
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                            } else if (Splash.interstitialAd.isAdLoaded()) {
                                // The editor is launched before show() is called, and only a
                                // loaded ad resets the count to 1.
                                Splash.increment = 1;
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                                Splash.interstitialAd.show();
                            } else {
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                            }
                        } else if (Splash.adtype.equals("admob")) {

                            if (Splash.ginterstitialAd == null) {
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                            } else if (Splash.ginterstitialAd.isLoaded()) {
                                Splash.increment = 1;
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                                Splash.ginterstitialAd.show();
                            } else {
                                Intent intent = new Intent(ctx, Activity_PicEdit.class);
                                intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                                intent.putExtra("position", pos);
                                ((Activity) ctx).startActivityForResult(intent, 100);
                            }
                        }
                    } else {
                        // Not yet the ad's turn, so the count moves one step closer and the editor
                        // opens without an ad.
                        Splash.increment++;
                        Intent intent = new Intent(ctx, Activity_PicEdit.class);
                        intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                        intent.putExtra("position", pos);
                        ((Activity) ctx).startActivityForResult(intent, 100);
                    }
                } else {
                    // With ads off, the editor opens directly and the Splash count is left
                    // untouched.
                    Intent intent = new Intent(ctx, Activity_PicEdit.class);
                    intent.putExtra(Utils_Data.editedImg, getItem(pos).getImagePath());
                    intent.putExtra("position", pos);
                    ((Activity) ctx).startActivityForResult(intent, 100);
                }


            }
        });

        holder.iv_removeimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the position captured at bind time, which is why the whole list is rebound
                // after each removal below.
                min_pos = Math.min(min_pos, Math.max(0, pos - 1));
                // Raises the shared MyApplication.isBreak flag before the image is removed.
                MyApplication.isBreak = true;
                removeSelectedImage(pos);
                if (clickListner != null) {
                    clickListner.onItemClick(view, android.R.attr.data);
                }
                // A full rebind refreshes the position captured by every click handler, since
                // removing one image shifts all later ones down by one.
                notifyDataSetChanged();
            }
        });
    }

    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.layoutInflater.inflate(R.layout.selecteditem_grid, viewGroup, false);
        Holder holder = new Holder(inflate);
        if (getItemViewType(i) == TYPE_BLANK) {
            inflate.setVisibility(View.INVISIBLE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * Synchronized on the adapter, so two swap calls never interleave.
     */
    public synchronized void swap(int fromPosition, int toPosition) {
        // Swaps the entries in the shared list itself, then reports a single move rather than a
        // full data change.
        Collections.swap(myApplication.getSelectedImages(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holds the cell root, whose visibility is reset on bind, and the thumbnail, edit and remove
     * image views, each looked up once per cell.
     */
    public class Holder extends RecyclerView.ViewHolder {
        View parent;
        private ImageView ivThumb, img_edit;
        private ImageView iv_removeimage;

        public Holder(View itemView) {
            super(itemView);
            parent = itemView;
            ivThumb = itemView.findViewById(R.id.iv_Thubm);
            img_edit = itemView.findViewById(R.id.iv_editImage);
            iv_removeimage = itemView.findViewById(R.id.iv_removeimage);

        }
    }

}
