/*
 * Shows a paged list of goods fetched by POST from "/server/Search/PotentialList", inside a
 * pull-to-refresh layout that drives the paging. A grid adapter and a linear adapter share the one
 * list mDatas, so each response updates both, and the right-hand image button only swaps which
 * layout manager and adapter the RecyclerView uses. initView wires the listeners and ends with
 * autoRefresh, which triggers the first page load. Refresh resets pageNum to 1, load-more advances
 * it, and a failed request steps it back. Tapping an item opens the goods detail screen with that
 * item's id.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class PotentialGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * Starts at 1 so the screen opens in the two-column grid set up in initView. Each tap on the
     * right image flips it between 0 and 1.
     */
    private int mPreviewType = 1;//0线列表 1网格列表
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private GoodsLinearAdapter mLinearAdapter;
    private GoodsGridAdapter mGridAdapter;
    /**
     * Backing list shared by both adapters. Only the request callback changes it, and it notifies
     * both adapters so whichever one is detached is already current when the user switches.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * 1-based index sent as PageIndex. When it is 1, the next response replaces the list instead
     * of appending to it.
     */
    private int pageNum = 1;//当前页数
    /**
     * Also marks the end of the data: a page with fewer items than this stops further load-more.
     */
    private int pageSize = 20;//每页几条
    private int mTheShopId = 0;//店铺id
    /**
     * This and the filter and sort fields below are sent as parameters by getGoodsList; CategoryId
     * goes out under the key ClassId. This class never assigns them, so every request carries
     * these initial values.
     */
    private int CategoryId = 0;//分类ID
    private int top = 0;
    private int OrderFiled = 1;//排序
    private int SeasonType = 0;//季节
    private int IsRefund = 0;//是否支持退换
    private int IsPowerBrand = 0;//是否主推品牌
    private int IsOriginalImg = 0;//是否有原包图
    private int IsFactory = 0;//是否是厂家
    private int OrderType = 0;
    private int AgeGroupType = 0;
    private int styleId = 0;//风格

    /**
     * The price bounds and the keyword default to empty strings, which are sent as they are.
     */
    private String MinPrice = "";//价格区间min
    private String MaxPrice = "";//价格区间max
    private String IsBaoTaiHe = "";
    private String mSearchKey = "";//搜索条件

    @Override
    protected int getLayoutId() {
        return R.layout.activity_potential_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {

        tvTitle.setText("潜力好货");
        // Shop id from the launching intent. A missing extra or a 0 falls back to
        // Constant.THE_SHOP_ID.
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        if(mTheShopId == 0){
            mTheShopId = Constant.THE_SHOP_ID;
        }

        // Icon shown while in grid mode. onViewClicked swaps it to icon_goods_grid when the linear
        // list is shown, and back again.
        ivRightImg.setImageResource(R.mipmap.icon_goods_linear);
        ivRightImg.setVisibility(View.VISIBLE);

        // Both managers are created once and kept. This lets the view switch back and forth and
        // read the first visible position from the manager being replaced.
        linearLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, 2);

        mLinearAdapter = new GoodsLinearAdapter(mDatas);
        // Each adapter inflates its own empty view because one View instance cannot have two
        // parents.
        View linearEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mLinearAdapter.setEmptyView(linearEmptyView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its very top. The
                // back-to-top button is hidden there and shown once the user scrolls down.
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        mGridAdapter = new GoodsGridAdapter(mDatas);
        View gridEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mGridAdapter.setEmptyView(gridEmptyView);

        // The initial mode matches mPreviewType = 1: the grid manager with the grid adapter.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mGridAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears any no-more-data state set by an earlier
                // short page, so load-more works again.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getGoodsList();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onError undoes this if the page fails.
                pageNum++;
                getGoodsList();
            }
        });

        // Both adapters use the same handler: a tap on an item's lay_all view opens
        // GoodsDetailsActivity with that row's Pro_ID as the "id" extra. The position can index
        // mDatas directly because both adapters display that list.
        mLinearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getPro_ID()));
                        break;
                }
            }
        });

        mGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getPro_ID()));
                        break;
                }
            }
        });

        // Starts the refresh animation, which calls onRefresh above and loads page 1. Without it
        // the list stays empty until the user pulls.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
    }

    /**
     * Rebuilds the full parameter set from the current fields on every call, so which page is
     * fetched depends only on pageNum at that moment.
     */
    private void getGoodsList() {
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ClassId", CategoryId);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("styleId", styleId);
        params.put("top", top);
        params.put("IsBaoTaiHe", IsBaoTaiHe);
        params.put("SelectKeyword", mSearchKey);
        params.put("SeasonType", SeasonType);
        params.put("MinPrice", MinPrice);
        params.put("MaxPrice", MaxPrice);
        params.put("IsRefund", IsRefund);
        params.put("IsPowerBrand", IsPowerBrand);
        params.put("IsOriginalImg", IsOriginalImg);
        params.put("IsFactory", IsFactory);
        params.put("AgeGroupType", AgeGroupType);

        // Tagged with this activity so OkGo can cancel the request by tag.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Search/PotentialList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // unbind sets refreshLayout to null when the view bindings are cleared, so
                        // a response that arrives after that is ignored.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 replaces the list: it is cleared and both adapters are notified
                        // before the new items are added.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mLinearAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mLinearAdapter.notifyDataSetChanged();
                            mGridAdapter.notifyDataSetChanged();
                            // Example: with pageSize 20, a page of 7 items marks the end and
                            // disables load-more until the next refresh. A full page of 20 leaves
                            // it enabled, so one more request follows, and an empty reply then
                            // marks the end.
                            if (response.body().getItems().size() < pageSize)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        // Rolls back the increment from onLoadMore so the next load-more asks for
                        // the same page. For example, if moving from page 2 to 3 fails, pageNum
                        // returns to 2 and the next pull requests 3 again. A failed page 1 stays
                        // at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // Toggles between 0 (linear) and 1 (grid).
                if (mPreviewType == 0) {
                    mPreviewType = 1;
                } else {
                    mPreviewType = 0;
                }
                if (mPreviewType == 0) {
                    // The position is read from the outgoing manager before setLayoutManager
                    // replaces it. The new layout then scrolls there, so the user stays near the
                    // same item.
                    int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
                    ivRightImg.setImageResource(R.mipmap.icon_goods_grid);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    mRecyclerView.setAdapter(mLinearAdapter);
                    mRecyclerView.scrollToPosition(firstItem);
                } else {
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    ivRightImg.setImageResource(R.mipmap.icon_goods_linear);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setAdapter(mGridAdapter);
                    mRecyclerView.scrollToPosition(firstItem);
                }
                break;
            case R.id.iv_top:
                // Jumps straight to the first item without animation.
                mRecyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
