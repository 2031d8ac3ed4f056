/*
 * Draws a filled triangle with its point at the top and turns the whole view by 180 degrees times
 * the given fraction, either at once or animated.
 */
package photovideo.creator.photovideomakerwithmusic.utils_files;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sliding panel's arrow: it points up while the panel is collapsed (fraction 0) and turns to
 * point down as it expands (fraction 1).
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF424242);
    }

    public void setFraction(float fraction, boolean animate) {
        if (animate) {
            // The rotation is about the view's centre; a fraction of 0.5 gives 90 degrees, so the
            // arrow points sideways halfway through.
            animate().rotation(180 * fraction);
        } else {
            setRotation(180 * fraction);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path arrow = new Path();
        // The apex sits at a quarter of the height and the base at three quarters, so the
        // unrotated arrow points up.
        arrow.moveTo(0, getHeight() * 0.75f);
        arrow.lineTo(getWidth() / 2f, getHeight() * 0.25f);
        arrow.lineTo(getWidth(), getHeight() * 0.75f);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
