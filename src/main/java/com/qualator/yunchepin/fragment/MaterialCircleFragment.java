/*
 * Shows a vertically paged material-circle list whose request combines shop, class, sort field,
 * recommend flag and search key. Shop, class and key come from the host activity's intent and the
 * recommend flag from the "index" argument. The sort field comes from four tab buttons, and
 * MaterialCircleMsgBean events later replace shop and class. Every filter or sort change calls
 * autoRefresh, which runs onRefresh and reloads from page 1, while load-more appends later pages
 * through the same getMaterialCircleList. A back-to-top button is shown only while the list is
 * scrolled down.
 */
package com.qualator.yunchepin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.MaterialCircleAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.MaterialCircleBean;
import com.qualator.yunchepin.bean.MaterialCircleMsgBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  素材圈
 */
public class MaterialCircleFragment extends BaseFragment  {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_shera)
    TextView tvShera;
    @BindView(R.id.tv_up_to_date)
    TextView tvUpToDate;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    private MaterialCircleAdapter mAdapter;
    private List<MaterialCircleBean> mDatas = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    private int mTheShopId =0;
    /**
     * Sort field code sent with each request: 1 by default and after the popularity tab, 3 for
     * sales volume, 4 for lay_shera and 2 for up-to-date.
     */
    private int OrderFiled=1;
    /**
     * Never changed here, so every request sends 0.
     */
    private int OrderType =0;

    private int mIndex = 0;
    /**
     * 1 on the first tab (index 0), 0 on every other tab.
     */
    private int IsIsRecommend =0;

    /**
     * Null if the intent has no "key" extra, since getStringExtra returns null then.
     */
    private String mSearchKey ="";
    private int ClassId =0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_circle;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; registering the same instance twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);

        mIndex = getArguments().getInt("index", 0);
        // Filters are read from the hosting activity's intent, so every tab of one screen starts
        // from the same values; missing ints fall back to 0.
        this.mSearchKey =getActivity().getIntent().getStringExtra("key");
        mTheShopId =getActivity().getIntent().getIntExtra("TheShopId", 0);
        ClassId = getActivity().getIntent().getIntExtra("Cid",0);
        if(mIndex==0){
            IsIsRecommend = 1;
        }else{
            IsIsRecommend =0;
        }

        mAdapter = new MaterialCircleAdapter(mDatas);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                // Load-more is re-enabled because a null first page turns it off.
                refreshLayout.setEnableLoadMore(true);
                getMaterialCircleList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unlike the home grid, there is no in-flight guard; the page number steps up
                // before the request and is rolled back on error.
                pageNum++;
                getMaterialCircleList();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the very top, where the back-to-top
                // button is hidden.
                if(!recyclerView.canScrollVertically(-1)){
                    ivTop.setVisibility(View.GONE);
                }else{
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Triggers onRefresh, which performs the first page-1 load.
        refreshLayout.autoRefresh();
    }

    private void getMaterialCircleList() {
        // Sends the filter fields as they are at call time, so a change made by a tab or an event
        // applies to the next request.
        NetWorkRequest.getMaterialCircleList(MaterialCircleFragment.this, pageNum, pageSize,mTheShopId,ClassId,OrderFiled,OrderType,IsIsRecommend ,mSearchKey,new JsonCallback<BaseResult<List<MaterialCircleBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<MaterialCircleBean>>> response) {
                if(refreshLayout==null){
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
                // Page 1 replaces the list.
                if(pageNum==1){
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // An empty but non-null list also lands here: it adds nothing and, being shorter
                // than pageSize, marks no more data, even on page 1.
                if(response.body().getItems()!=null){
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();

                    if(response.body().getItems().size()<pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    // A null list after earlier pages ends paging; a null first page turns
                    // load-more off until the next refresh.
                    if(mDatas.size()!=0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<MaterialCircleBean>>> response) {
                super.onError(response);
                // Undoes the increment so the next load-more retries the failed page; page 1 stays
                // 1. This runs before the view check, so the page count is corrected even when the
                // view is gone.
                if(pageNum>1){
                    pageNum--;
                }
                if(refreshLayout==null){
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * Resets all four tab labels to grey text with no background, then highlights the one whose
     * container id was clicked; an unknown id leaves none highlighted.
     */
    public void changeMenu(int id){
        tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvShera.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
        tvPopularity.setBackgroundResource(0);
        tvSalesVolume.setBackgroundResource(0);
        tvShera.setBackgroundResource(0);
        tvUpToDate.setBackgroundResource(0);
        switch (id){
            case R.id.lay_popularity:
                tvPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvPopularity.setBackgroundResource(R.drawable.layout_pure_red_circular_bg);
                break;
            case R.id.lay_sales_volume:
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvSalesVolume.setBackgroundResource(R.drawable.layout_pure_red_circular_bg);
                break;
            case R.id.lay_shera:
                tvShera.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvShera.setBackgroundResource(R.drawable.layout_pure_red_circular_bg);
                break;
            case R.id.lay_up_to_date:
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvUpToDate.setBackgroundResource(R.drawable.layout_pure_red_circular_bg);
                break;
        }


    }



    /**
     * Each type sets a shop and class pair and then refreshes; an unknown type keeps the current
     * pair but still refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialCircleMsgBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                case 0:
                    mTheShopId =0;
                    ClassId =0;
                    break;
                case 1:
                    // The shop id for type 1 follows the global Constant.THE_SHOP_ID: 1 when it is
                    // 1, otherwise 5.
                    if(Constant.THE_SHOP_ID==1){
                        mTheShopId =1;
                    }else {
                        mTheShopId =5;
                    }
                    ClassId =0;
                    break;
                case 2:
                    mTheShopId =0;
                    ClassId =151;
                    break;
                case 3:
                    mTheShopId =6;
                    ClassId =0;
                    break;
            }
            refreshLayout.autoRefresh();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.lay_popularity, R.id.lay_sales_volume, R.id.lay_shera, R.id.lay_up_to_date, R.id.iv_top})
    public void onViewClicked(View view) {
        // Drops taps that ClickUtils judges too close to the previous one.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Each sort tab highlights itself, stores its sort code and refreshes from page 1 in
            // the new order.
            case R.id.lay_popularity:
                changeMenu(view.getId());
                OrderFiled=1;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_sales_volume:
                changeMenu(view.getId());
                OrderFiled=3;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_shera:
                changeMenu(view.getId());
                OrderFiled=4;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_up_to_date:
                changeMenu(view.getId());
                OrderFiled=2;
                refreshLayout.autoRefresh();
                break;
            // Back to top only scrolls; the data and page number stay as they are.
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                break;
        }
    }
}
