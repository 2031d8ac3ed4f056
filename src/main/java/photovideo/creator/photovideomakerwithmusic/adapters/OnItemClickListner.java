/*
 * Generic tap callback that the adapters use to pass on the tapped view and its item.
 */
package photovideo.creator.photovideomakerwithmusic.adapters;

import android.view.View;

public interface OnItemClickListner<T> {
    void onItemClick(View view, T item);
}
