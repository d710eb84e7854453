/*
 * Lays the content child across the full width and places the menu children past its right edge.
 * Revealing the menu means scrolling the whole layout's x between 0 and menuWidth. Touch handling
 * turns a horizontal drag into direct scrollTo calls. On release, open or close hands the rest to
 * the Scroller, which computeScroll steps frame by frame. The static sOpened, shared by every
 * instance, records the open row, so opening one row or touching another closes the previous one.
 */
package com.qualator.yunchepin.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑露出右侧菜单的行布局。
 * 第一个子 view 是内容，占满宽度；其余子 view 依次排在内容右侧，组成菜单。
 * 左滑超过菜单一半松手后展开，否则收回；同一时间只展开一行，另一行开始滑动或点击已展开行的内容时收回。
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private static final int ANIM_DURATION = 250;

    /**
     * 当前展开着的行。
     */
    private static EasySwipeMenuLayout sOpened;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Sum of the visible menu children's widths, worked out in onMeasure; it is the largest
     * scrollX allowed.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once a horizontal move passes the touch slop. Only a drag makes release snap open or
     * closed.
     */
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped in measure and layout alike, so they take no width. If the
            // first child is GONE, no child acts as content.
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            if (i == 0) {
                int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                contentHeight = child.getMeasuredHeight();
            } else {
                // A fixed width is honoured as given; negative values (match or wrap) let the
                // child take its own desired width.
                int childWidthSpec = lp.width >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // Menu children take the content's exact height so they fill the row. This falls
                // back to the parent's spec only when there is no content height.
                int childHeightSpec = contentHeight > 0
                        ? MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children sit side by side from x = 0. For a width of 1080 with menus of 200 and 200,
            // they span 1080–1280 and 1280–1480, and menuWidth is 400.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Any touch on another row closes the open one first.
                if (sOpened != null && sOpened != this) sOpened.close();
                // 已展开时点在内容上：收回并吃掉这次点击
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a move that is mostly horizontal and past the slop is intercepted, so
                // vertical list scrolling still reaches the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Keeps the parent from taking the rest of the gesture once the swipe has
                    // begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on DOWN keeps the rest of the gesture here when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. For example, scrollX 100, lastX 500
                    // and x 480 give 120, which is then clamped to 0..menuWidth.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With menuWidth 400, a release at scrollX 201 opens and one at 200 closes.
                    if (getScrollX() > menuWidth / 2) open();
                    else close();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 展开菜单。
     */
    public void open() {
        if (sOpened != null && sOpened != this) sOpened.close();
        sOpened = this;
        // The row registers itself before the animation starts, so a touch during the animation
        // still finds it in sOpened.
        smoothTo(menuWidth);
    }

    /**
     * 收回菜单。
     */
    public void close() {
        if (sOpened == this) sOpened = null;
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // startScroll takes a distance, so the animation runs from wherever the drag left off;
        // invalidate() leads to computeScroll calls.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, ANIM_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves one step and invalidates again until the Scroller reports that it has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 列表复用这一行前回到收起状态
        scroller.forceFinished(true);
        scrollTo(0, 0);
        if (sOpened == this) sOpened = null;
        super.onDetachedFromWindow();
    }
}
