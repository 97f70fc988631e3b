/*
 * An AutoCompleteTextView that reports presses on its compound drawables to a
 * DrawableClickListener. setCompoundDrawables keeps references to the four drawables, and
 * onTouchEvent tests each ACTION_DOWN against their bounds in the order bottom, top, left, right.
 * A bottom or top hit notifies the listener and then continues normal touch handling. A left or
 * right hit notifies the listener, rewrites the event to a cancel and returns false without
 * calling the superclass. The left and right checks add a tap margin around the drawable.
 */
package com.OBRERIO.traderonline.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class ClickableDrawablesEditText extends AutoCompleteTextView {

    /**
     * Updated only through the setCompoundDrawables override below; null when that side has no
     * drawable.
     */
    private Drawable mDrawableLeft;
    private Drawable mDrawableRight;
    private Drawable mDrawableTop;
    private Drawable mDrawableBottom;
    private DrawableClickListener mClickListener;

    /**
     * Position of the latest ACTION_DOWN in view pixels, truncated to int.
     */
    int actionX, actionY;
    int mHeight;

    public ClickableDrawablesEditText(Context context) {
        super(context);
    }

    public ClickableDrawablesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableDrawablesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableDrawablesEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mHeight = h;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);

        mDrawableLeft = left;
        mDrawableRight = right;
        mDrawableTop = top;
        mDrawableBottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only presses are tested; moves and releases always reach the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();

            // Bottom and top hits use the raw touch point with no margin.
            if (mDrawableBottom != null && mDrawableBottom.getBounds().contains(actionX, actionY)) {
                if (mClickListener != null) {
                    mClickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (mDrawableTop != null && mDrawableTop.getBounds().contains(actionX, actionY)) {
                if (mClickListener != null) {
                    mClickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (mDrawableLeft != null) {
                Rect bounds = mDrawableLeft.getBounds();

                // The left margin is 13dp converted to pixels with rounding; at density 2.0 that
                // is 26.5, truncated to 26.
                int xClickOffsetDp = 13;
                float density = getResources().getDisplayMetrics().density;
                int i = (int) (xClickOffsetDp * density + 0.5);
                boolean couldAddOffset = bounds.contains(actionX, actionY);
                // A touch already inside the bounds is tested as it is. Otherwise both coordinates
                // move back by the margin, and a move that would reach zero or below is undone on
                // that axis.
                int x = couldAddOffset ? actionX : actionX - i;
                int y = couldAddOffset ? actionY : actionY - i;
                if (x <= 0) {
                    x = actionX;
                }
                if (y <= 0) {
                    y = actionY;
                }
                // outside the bounds, use the smaller offset coordinate for both axes
                if (!couldAddOffset && x < y) {
                    y = x;
                }

                /** Now check if clicked within the bounds of the drawable */
                if (bounds.contains(x, y) && mClickListener != null) {
                    mClickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                    // The event's action becomes ACTION_CANCEL, and the superclass never sees this
                    // press.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }

            if (mDrawableRight != null) {

                Rect bounds = mDrawableRight.getBounds();

                int x, y;
                // The right-side margin is 13 raw pixels and is not scaled by density.
                int extraTapArea = 13;

                // x becomes a distance from the right edge: on a 500 px wide view a tap at x 480
                // gives 500 − 493 = 7. y moves up by 13 unless that would reach zero or below.
                x = actionX + extraTapArea;
                y = actionY - extraTapArea;
                x = getWidth() - x;

                // A tap within 13 px of the right edge gives x at or below zero, and 13 is then
                // added back.
                if (x <= 0) {
                    x += extraTapArea;
                }
                if (y <= 0) {
                    y = actionY;
                }

                /**Now check if clicked within the bounds of the drawable */
                if (bounds.contains(x, y) && mClickListener != null) {
                    mClickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        mDrawableBottom = null;
        mDrawableRight = null;
        mDrawableLeft = null;
        mDrawableTop = null;

        super.finalize();
    }

    /**
     * With a null listener, no drawable press is reported and every press goes on to the
     * superclass.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.mClickListener = listener;
    }

    public interface DrawableClickListener {
        public static enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        /**
         * Receives the side whose drawable was pressed; it is called on ACTION_DOWN, not on
         * release.
         */
        void onClick(DrawablePosition target);
    }
}
