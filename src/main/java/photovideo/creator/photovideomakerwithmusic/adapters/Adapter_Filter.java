/*
 * Shows each filter preset as its name on its colour and reports a tap as the preset's index in
 * the given list. The hosting activity receives the tap by implementing FilterCallback; the
 * adapter casts to it when a tile is tapped.
 */
package photovideo.creator.photovideomakerwithmusic.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import photovideo.creator.photovideomakerwithmusic.R;
import photovideo.creator.photovideomakerwithmusic.utils_files.Filter_Util;

/**
 * Lists the filter presets; a tap hands that preset's index to the activity, which is the
 * FilterCallback.
 */
public class Adapter_Filter extends RecyclerView.Adapter<Adapter_Filter.Holder> {
    private final Activity activity;
    /**
     * Held by reference, so the index passed back matches this list's order.
     */
    private final ArrayList<Filter_Util> filters;

    /**
     * The index handed over is the position in the filters list, counting from 0.
     */
    public interface FilterCallback {
        void FilterMethod(int Filter);
    }

    public Adapter_Filter(Activity activity, ArrayList<Filter_Util> filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.items_filter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int pos) {
        holder.tvFilter.setText(filters.get(pos).name);
        holder.tvFilter.setBackgroundColor(filters.get(pos).color);
        // The cast happens at tap time, so an activity that does not implement FilterCallback
        // throws ClassCastException then, not when the adapter is built.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FilterCallback) activity).FilterMethod(pos);
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvFilter;

        public Holder(View itemView) {
            super(itemView);
            tvFilter = itemView.findViewById(R.id.tv_filter);
        }
    }
}
