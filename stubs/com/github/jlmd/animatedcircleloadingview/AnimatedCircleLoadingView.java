package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AnimatedCircleLoadingView library, which no registry serves: a View that draws
 * determinate progress as an arc, with no animation.
 */
public class AnimatedCircleLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean determinate;
    private int percent;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        // Fixed width and colour here, where the real view takes its colours from layout
        // attributes.
        paint.setColor(0xFF2E7D32);
    }

    public void startDeterminate() {
        determinate = true;
        invalidate();
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (determinate) {
            canvas.drawArc(new RectF(12, 12, getWidth() - 12, getHeight() - 12), -90, 360f * percent / 100, false, paint);
        }
    }
}
