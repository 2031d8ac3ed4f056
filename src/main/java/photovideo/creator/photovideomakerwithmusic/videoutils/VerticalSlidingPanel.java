/*
 * Lays out child 0 above the collapsed panel and child 1 at a top edge set by slideOffset, so
 * every change to the offset ends in requestLayout. Touches reach drag through the drag view's own
 * listener or through this group's interception, and drag turns finger travel into an offset.
 * smoothSlideTo animates the offset through setSlideOffset and reports the end state. Both
 * children must exist before measure, layout or any touch, since getChildAt(1) is used unchecked.
 */
package photovideo.creator.photovideomakerwithmusic.videoutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds two children: the content, and a panel that slides up over it. Collapsed, the panel shows
 * only its android:minHeight at the bottom; expanded, it covers the whole layout. Dragging the drag
 * view moves the panel and a tap on it slides the panel to the other end.
 */
public class VerticalSlidingPanel extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    /**
     * Null until setDragView is called, and while null no touch is intercepted.
     */
    private View dragView;
    private PanelSlideListener panelSlideListener;
    private boolean dragViewTouchEvents;
    /** 0 while collapsed, 1 while expanded. */
    private float slideOffset;
    /**
     * Raw screen Y and offset at ACTION_DOWN. Each move is measured from them, not from the
     * previous move.
     */
    private float downY, downOffset;
    /**
     * Becomes true once the finger passes touch slop and stays true until the next down, which
     * separates a drag from a tap.
     */
    private boolean moved;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With true, the drag view's own children get their touches; with false, the panel takes them.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drag(event);
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public boolean isExpanded() {
        return slideOffset == 1;
    }

    public void collapsePane() {
        smoothSlideTo(0);
    }

    /**
     * Pixels the panel's top travels between the two ends. With a height of 1000 and a minimum
     * height of 200 it is 800.
     */
    private int range() {
        return getHeight() - getChildAt(1).getMinimumHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content gets the height minus the panel's minimum height, so it ends where the collapsed
        // panel begins. The panel gets the full height, so that when expanded it covers
        // everything.
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        View panel = getChildAt(1);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - panel.getMinimumHeight(), MeasureSpec.EXACTLY));
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0), panel = getChildAt(1);
        content.layout(0, 0, r - l, content.getMeasuredHeight());
        // Top moves linearly with the offset: with a 1000 px height and a 200 px minHeight, offset
        // 0 puts it at 800, offset 0.5 at 400 and offset 1 at 0.
        int top = (int) ((b - t - panel.getMinimumHeight()) * (1 - slideOffset));
        panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the children; the drag view's own listener still moves
        // the panel.
        if (dragViewTouchEvents || dragView == null) {
            return false;
        }
        int[] location = new int[2];
        dragView.getLocationOnScreen(location);
        // Only the drag view's vertical band is checked, in screen coordinates. A touch anywhere
        // across the width at that height is taken and sent to onTouchEvent.
        return ev.getRawY() >= location[1] && ev.getRawY() < location[1] + dragView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag(event);
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downOffset = slideOffset;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                moved |= Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved) {
                    // Dragging up gives a negative dy, which raises the offset: from 0 with a
                    // range of 800, a dy of -400 gives 0.5. Results are clamped to 0..1.
                    setSlideOffset(Math.max(0, Math.min(1, downOffset - dy / range())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag settles at the nearer end; a tap goes to the other end.
                smoothSlideTo(moved ? Math.round(slideOffset) : 1 - Math.round(downOffset));
                return true;
            default:
                return false;
        }
    }

    private void setSlideOffset(float offset) {
        slideOffset = offset;
        // The new offset only takes effect in onLayout, so a layout pass is requested on each
        // step.
        requestLayout();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(getChildAt(1), offset);
        }
    }

    private void smoothSlideTo(final float target) {
        // Starts from the current offset, so a release mid-drag continues from where the panel is.
        ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (panelSlideListener == null) {
                    return;
                }
                // Only an exact target of 1 counts as expanded; any other target, 0 included,
                // reports collapsed.
                if (target == 1) {
                    panelSlideListener.onPanelExpanded(getChildAt(1));
                } else {
                    panelSlideListener.onPanelCollapsed(getChildAt(1));
                }
            }
        });
        animator.start();
    }
}
