/*
 * Shows a paged vertical list of a shop's coupons, with a header whose image is swapped and a
 * footer text that stays hidden until the last page. Paging works as in the goods list: refresh
 * resets pageNum to 1, load-more raises it, and onError lowers it again. Reaching the end disables
 * load-more and shows the footer text. The refresh listener records how far the footer is dragged
 * in mOffset. When the finger lifts past a set offset with the footer text showing, the recycler's
 * touch listener posts a CouponCollectionMsgBean(0) on EventBus.
 */
package com.qualator.yunchepin.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CouponCollectionShopAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponCollectionMsgBean;
import com.qualator.yunchepin.bean.CouponCollectionShopBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  优惠卡券-指定商家
 */
public class CouponCollectionShopFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Not bound by annotation; it is found in the inflated footer in initView. Its visibility also
     * gates the event posted on touch release.
     */
    TextView tvFoot;

    private List<CouponCollectionShopBean> mDatas = new ArrayList();
    private CouponCollectionShopAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    private int mTheShopId = 0;
    /**
     * Latest footer drag offset reported by onFooterMoving; the touch listener reads it when the
     * finger lifts.
     */
    private float mOffset = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_collection_shop;
    }

    @Override
    protected void initView() {
        mTheShopId = getActivity().getIntent().getIntExtra("TheShopId", 0);
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }
        // Reuses the goods header layout and only replaces its top image.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_collection_goods_header, null, false);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_collection_goods_foot, null, false);

        ImageView ivTop = (ImageView) headerView.findViewById(R.id.iv_top);
        ivTop.setImageResource(R.mipmap.icon_coupon_collection_shop_float);
        tvFoot = (TextView) footView.findViewById(R.id.tv_text);
        tvFoot.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CouponCollectionShopAdapter(mDatas);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footView);
        mRecyclerView.setAdapter(mAdapter);

        // Lets the content be pulled past its end; the footer offset recorded below is what the
        // touch listener checks.
        refreshLayout.setEnableOverScrollDrag(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // A refresh undoes the last-page state: it hides the footer text and turns
                // load-more back on, because onSuccess turned it off.
                tvFoot.setVisibility(View.GONE);
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getCouponList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getCouponList();
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                // Only the offset is kept; each call overwrites the last value.
                mOffset = offset;
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               switch (event.getAction()){
                   case MotionEvent.ACTION_UP:
                       // Posts only after the last page has loaded, since that is the only time
                       // the footer text is visible. An offset of 150 posts the event, while 100
                       // does nothing.
                       if (mOffset >= 130 && tvFoot.getVisibility() == View.VISIBLE) {
                           EventBus.getDefault().post(new CouponCollectionMsgBean(0));
                       }
                       break;
               }
               // Returning false leaves the touch for the RecyclerView to scroll as usual.
               return false;
            }
        });

        refreshLayout.autoRefresh();

    }


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCouponList() {
        NetWorkRequest.getShopCouponList(this, pageNum, pageSize, mTheShopId, new JsonCallback<BaseResult<List<CouponCollectionShopBean>>>(mContext, false, false) {

            @Override
            public void onSuccess(Response<BaseResult<List<CouponCollectionShopBean>>> response) {
                if (refreshLayout == null)return;
                refreshLayout.closeHeaderOrFooter();
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    // Unlike the goods list, the end is marked by disabling load-more and showing
                    // the footer text. A page of fewer than 20 items counts as the last one.
                    if (response.body().getItems().size() < 20) {
                        refreshLayout.setEnableLoadMore(false);
                        tvFoot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<CouponCollectionShopBean>>> response) {
                super.onError(response);
                // Rolls the page back so load-more asks for the same page again, but never below
                // 1.
                if (pageNum > 1) pageNum--;
                if (refreshLayout == null)return;
                refreshLayout.closeHeaderOrFooter();
            }
        });

    }

}
