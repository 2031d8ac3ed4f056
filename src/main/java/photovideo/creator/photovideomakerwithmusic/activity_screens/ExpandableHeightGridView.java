/*
 * Overrides measuring only: the width spec passes through unchanged, while the height spec is
 * replaced by a bound so large that the grid never gets cut short.
 */
package photovideo.creator.photovideomakerwithmusic.activity_screens;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid that takes the height of all its rows, so that the scroll view around it scrolls it whole.
 */
public class ExpandableHeightGridView extends RecyclerView {

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a huge bound lets the grid take all the height its rows need. The shift by
        // two keeps the size below the two mode bits of a MeasureSpec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
