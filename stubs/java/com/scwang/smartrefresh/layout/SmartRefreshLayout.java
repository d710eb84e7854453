package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Stand-in for SmartRefreshLayout 1.x: only the members this app calls. A vertical layout of its
 * children (a RefreshHeader child is shown only while refreshing). There is no drag gesture:
 * refresh starts with autoRefresh(); load-more starts when a RecyclerView or NestedScrollView inside
 * the content is scrolled down to its end, while load-more is enabled and no-more-data is not set.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RefreshState mState = RefreshState.None;
    private RefreshHeader mRefreshHeader;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mFooterNoMoreData = false;
    // Kept for the callers; with no drag gesture and no footer view they change nothing here.
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableFooterFollowWhenNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    // The View-level listener, so a NestedScrollView keeps its own listener for the app.
    private final View.OnScrollChangeListener mNestedScrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            mRefreshHeader = (RefreshHeader) child;
            child.setVisibility(GONE);
        } else {
            hookRecyclerViews(child);
        }
    }

    private void hookRecyclerViews(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(mScrollListener);
            ((RecyclerView) view).addOnScrollListener(mScrollListener);
        }
        if (view instanceof NestedScrollView) {
            view.setOnScrollChangeListener(mNestedScrollListener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookRecyclerViews(group.getChildAt(i));
            }
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onStateChanged(this, old, state);
    }

    /**
     * The header jumps open or shut in a single onHeaderMoving call with maxDragHeight 0, while
     * the library reports each frame of its header animation.
     */
    private void moveHeader(boolean open) {
        View header = mRefreshHeader instanceof View ? (View) mRefreshHeader : null;
        if (header != null) header.setVisibility(open ? VISIBLE : GONE);
        if (mMultiPurposeListener != null) {
            int height = header != null && header.getHeight() > 0 ? header.getHeight() : SmartUtil.dp2px(100);
            mMultiPurposeListener.onHeaderMoving(mRefreshHeader, false, open ? 1f : 0f, open ? height : 0, height, 0);
        }
    }

    /**
     * Passes null as the footer, since there is no footer view here, and reports one jump, while
     * the library passes its footer and reports each frame of the move.
     */
    private void moveFooter(boolean open) {
        if (mMultiPurposeListener != null) {
            int height = SmartUtil.dp2px(60);
            mMultiPurposeListener.onFooterMoving(null, false, open ? 1f : 0f, open ? height : 0, height, 0);
        }
    }

    /** Starts a refresh on the next main-loop turn, unless refresh is off or one is running. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mEnableRefresh || mState != RefreshState.None) return;
                setState(RefreshState.Refreshing);
                moveHeader(true);
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                if (mMultiPurposeListener != null) mMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mFooterNoMoreData || mState != RefreshState.None) return;
        setState(RefreshState.Loading);
        moveFooter(true);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                    moveHeader(false);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                    moveFooter(false);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mFooterNoMoreData = true;
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mFooterNoMoreData = false;
        return this;
    }

    /** Ends whichever of refresh or load-more is running. */
    public void closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh(0);
        } else if (mState == RefreshState.Loading) {
            finishLoadMore(0);
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
