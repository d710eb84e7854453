package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for HappyBubble's BubbleDialog: only the members this app calls. A plain dialog
 * whose window is placed below the clicked view (Position.BOTTOM), centered on it horizontally;
 * no bubble outline or arrow is drawn.
 */
public class BubbleDialog extends Dialog {

    /**
     * Only BOTTOM exists here, while the library's Position also has LEFT, TOP and RIGHT.
     */
    public enum Position {
        BOTTOM
    }

    private Position mPosition = Position.BOTTOM;
    private View mClickedView;
    private View mContentView;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    /** Lets the keyboard push the dialog up instead of covering it. */
    public BubbleDialog softShowUp() {
        Window window = getWindow();
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return this;
    }

    public BubbleDialog addContentView(View view) {
        mContentView = view;
        setContentView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && mClickedView != null && mPosition == Position.BOTTOM) {
            int[] location = new int[2];
            mClickedView.getLocationOnScreen(location);
            int contentWidth = 0;
            if (mContentView != null) {
                mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                contentWidth = mContentView.getMeasuredWidth();
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = Math.max(0, location[0] + (mClickedView.getWidth() - contentWidth) / 2);
            params.y = location[1] + mClickedView.getHeight();
            window.setAttributes(params);
        }
        super.show();
    }
}
