package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Stand-in for SmartRefreshLayout's ClassicsHeader: only the members this app calls. A row with
 * the progress image (id InternalClassics.ID_IMAGE_PROGRESS) and a title that follows the state.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartUtil.dp2px(60));
        // This image gets no drawable and never spins, and the row has no arrow or last-update
        // line, unlike the library's ClassicsHeader.
        ImageView progress = new ImageView(context);
        progress.setId(InternalClassics.ID_IMAGE_PROGRESS);
        addView(progress, new LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20)));
        mTitleText = new TextView(context);
        mTitleText.setPadding(SmartUtil.dp2px(10), 0, 0, 0);
        mTitleText.setText("下拉可以刷新");
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    /**
     * Only the title is tinted here, while the library's setAccentColor also colors its other text
     * and its arrow and progress images.
     */
    public ClassicsHeader setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        return this;
    }
}
