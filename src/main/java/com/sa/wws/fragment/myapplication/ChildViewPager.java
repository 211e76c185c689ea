package com.sa.wws.fragment.myapplication;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pager inside the home pager. A horizontal drag past its first or last page is reported once
 * per gesture to the swipe-out listener.
 */
public class ChildViewPager extends ViewPager {

    private OnSwipeOutListener onSwipeOutListener;
    private final int touchSlop;
    private float startX;
    private boolean swipeOutReported;

    public interface OnSwipeOutListener extends MenuFragment.OnSwipeOutListener {
    }

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        onSwipeOutListener = listener;
    }

    /**
     * Watches every event of the gesture, including the cancel sent when the parent pager takes
     * the drag over.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            swipeOutReported = false;
        } else if (!swipeOutReported && onSwipeOutListener != null && getAdapter() != null) {
            float dx = event.getX() - startX;
            if (dx > touchSlop && getCurrentItem() == 0) {
                swipeOutReported = true;
                onSwipeOutListener.onSwipeOutAtStart();
            } else if (dx < -touchSlop && getCurrentItem() == getAdapter().getCount() - 1) {
                swipeOutReported = true;
                onSwipeOutListener.onSwipeOutAtEnd();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
