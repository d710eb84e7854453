/*
 * Shows a shop's goods in a two-column grid, loaded 20 per page, and reloads the list whenever the
 * sort bar, the search key or the coupon filter changes. Every reload goes through the
 * SmartRefreshLayout: autoRefresh fires onRefresh, which resets pageNum to 1 and calls initData,
 * which calls getGoodsList. Load-more increments pageNum and takes the same path. getGoodsList
 * posts every filter field as a form parameter; on success it clears mDatas for page 1 and appends
 * the returned items. The click handler, both EventBus subscribers and the request builder share
 * these filter fields, so each change must set the fields before calling autoRefresh.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ShopDetailsMsgBean;
import com.qualator.yunchepin.bean.ShopGoodsMsgEvent;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//店铺商品
public class ShopGoodsFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private GoodsGridAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; it is only cleared and appended to in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<GoodsBean> mDatas=new ArrayList<>();
    /**
     * 1-based page index sent as PageIndex; reset to 1 on refresh, incremented on load-more and
     * stepped back when a later page fails.
     */
    private int pageNum=1;
    /**
     * A page shorter than this ends paging: for example, 13 items on a page of 20 calls
     * finishLoadMoreWithNoMoreData.
     */
    private int pageSize=20;
    /**
     * The fields from here to mSearchKey go out unchanged in every request, except OrderFiled,
     * OrderType and mSearchKey, which are reassigned in this class.
     */
    private int mTheShopId=0;
    private int ClassId=0;
    private int top=0;
    /**
     * Sort field code sent as OrderFiled: 1 popularity, 2 sales, 3 price, 4 listing time.
     * setDefault replaces the starting 1 with 4 before the first load.
     */
    private int OrderFiled=1;
    private int SeasonType=0;
    private int IsRefund=0;
    private int IsPowerBrand=0;
    private int IsOriginalImg=0;
    private int IsFactory=0;
    /**
     * Sort direction sent as OrderType; only the price button sets it to 1, and only while
     * mPriceScreenTop is true.
     */
    private int OrderType=0;
    private int AgeGroupType=0;
    private int styleId=0;
    private String MinPrice="";
    private String MaxPrice="";
    private String IsBaoTaiHe="";
    private String mSearchKey="";
    /**
     * Read from the launching intent's "id" extra (0 if absent) and sent as BrandId.
     */
    private int shopId=0;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;//人气
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;//销量
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.tv_up_to_date)
    TextView tvUpToDate;//上架时间
    @BindView(R.id.tv_down)
    TextView tvDown;//下架商品
    private boolean mPriceScreenTop=true;//价格排序方向，再次点击价格时切换
    private int mTitleScreenType=0; //排序类别 0：人气 1：销量 2：价格 3：上架时间 4：下架商品
    private int CouponId=0;//商家优惠券ID
    private String CouponTitle="";//商家优惠券标题
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_more)
    TextView tvCouponMore;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @BindView(R.id.lay_coupon_screen)
    LinearLayout layCouponScreen;//优惠券筛选 一开始隐藏的 如果传过来优惠券ID 显示
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; both subscribers use refreshLayout and
        // the bound views, which are already bound when this runs.
        EventBus.getDefault().register(this);
        shopId=mActivity.getIntent().getIntExtra("id",0);
        // A non-zero CouponId from the intent limits the list to goods for that coupon and shows
        // the coupon bar; with 0 the bar stays hidden and BrandCouponId 0 is sent.
        CouponId=mActivity.getIntent().getIntExtra("CouponId",0);
        if(CouponId!=0){
            //有优惠券的情况 显示优惠券名称
            CouponTitle=mActivity.getIntent().getStringExtra("CouponTitle");
            // Html.fromHtml renders the coupon title in red inside the fixed sentence.
            tvCouponTitle.setText(Html.fromHtml("以下商品可使用<font color=\'#FF4E48\'>"+CouponTitle+"</font>的优惠券"));
            layCouponScreen.setVisibility(View.VISIBLE);
        }
        // Moves the starting sort to listing time (OrderFiled 4, OrderType 0) and highlights that
        // label, so the first request sorts by listing time.
        setDefault();

        mAdapter = new GoodsGridAdapter(mDatas);
        // Inflated with a null root so it stays unattached; the adapter shows it while mDatas is
        // empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh restarts at page 1 and clears the no-more-data state, so load-more
                // works again after a new sort or filter.
                pageNum=1;
                refreshLayout.resetNoMoreData();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes it for any page above 1.
                pageNum++;
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.lay_all:
                        // position indexes mDatas directly, and the chosen goods id goes to the
                        // details screen as the "id" extra.
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                                .putExtra("id",mDatas.get(position).getPro_ID()));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        getGoodsList();
    }
    /**
     * Called only from initView. It matches the listing-time branch of onViewClicked, except that
     * it neither clears the price arrow nor starts a refresh.
     */
    public void setDefault(){
        //恢复默认排序筛选
        mTitleScreenType=3;
        tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
        tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
        tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
        tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
        tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
        OrderFiled=4;
        OrderType=0;
    }

    /*
     * 获取列表
     * */
    private void getGoodsList() {
        // Built fresh for each page, so a page always uses the filter values current at the moment
        // it is requested.
        HttpParams params=new HttpParams();
        params.put("TheShopId",mTheShopId);
        params.put("PageIndex",pageNum);
        params.put("PageSize",pageSize);
        params.put("ClassId",ClassId);
        params.put("OrderFiled",OrderFiled);
        params.put("OrderType",OrderType);
        params.put("styleId",styleId);
        params.put("top",top);
        params.put("IsBaoTaiHe",IsBaoTaiHe);
        params.put("SelectKeyword",mSearchKey);
        params.put("SeasonType",SeasonType);
        params.put("MinPrice",MinPrice);
        params.put("MaxPrice",MaxPrice);
        params.put("IsRefund",IsRefund);
        params.put("IsPowerBrand",IsPowerBrand);
        params.put("IsOriginalImg",IsOriginalImg);
        params.put("IsFactory",IsFactory);
        params.put("AgeGroupType",AgeGroupType);
        params.put("BrandId",shopId);
        params.put("BrandCouponId",CouponId);

        // Sort type 4 sends the same parameters to a different endpoint and calls setDown(true) on
        // the adapter. Every other type uses the product list endpoint with setDown(false).
        String url= Api.getUrlFilter("/server/Search/ProductList");
        if(mTitleScreenType==4){
            mAdapter.setDown(true);
            url=Api.getUrlFilter("/server/Search/BrandOutLogList");
        }else {
            mAdapter.setDown(false);
        }
        // tag(this) groups the request under this fragment for OkGo's tag-based cancellation.
        OkGo.<BaseResult<List<GoodsBean>>>post(url).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext,false,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // The response can arrive after unbind has set refreshLayout to null, so
                        // the callback returns without touching the list.
                        if(refreshLayout==null){
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 replaces the list and later pages append to it; for example, page
                        // 2 adds up to 20 items after the first 20.
                        if(pageNum==1){
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        // A null item list changes nothing and leaves paging open. An empty or
                        // short list ends paging: 0 items is fewer than 20, so load-more stops.
                        if(response.body().getItems()!=null){
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            if(response.body().getItems().size()<pageSize){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        // Stops the spinner and steps pageNum back so the failed page is asked for again.
                        super.onError(response);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopGoodsMsgEvent event) {
       // Type 0 reloads with the current filters; type 1 first replaces the search key. Other
       // types are ignored.
       if(event!=null){
           switch (event.getType()){
               case 0:
                   //刷新数据
                   refreshLayout.autoRefresh();
                   break;
               case 1:
                   mSearchKey=event.getSearchKey();
                   refreshLayout.autoRefresh();
                   break;
           }
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopDetailsMsgBean bean) {
        // Only type 0 (a new coupon selection) is handled; other types, including the type 1 this
        // class posts itself, fall through.
        if(bean!=null){
            switch (bean.getType()){
                case 0:
                    CouponId=bean.getCouponId();
                    CouponTitle=bean.getCouponTitle();
                    // A zero CouponId hides the bar. The reload still runs, now with
                    // BrandCouponId 0.
                    if(CouponId!=0){
                        tvCouponTitle.setText(Html.fromHtml("以下商品可使用<font color=\'#FF4E48\'>"+CouponTitle+"</font>的优惠券"));
                        layCouponScreen.setVisibility(View.VISIBLE);
                    }else {
                        layCouponScreen.setVisibility(View.GONE);
                    }
                    //刷新数据
                    refreshLayout.autoRefresh();
                    break;

            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Each sort button turns only its own label red, sets the sort fields and reloads from page 1
     * through autoRefresh.
     */
    @OnClick({  R.id.tv_coupon_more, R.id.lay_popularity,  R.id.lay_sales_volume, R.id.lay_price, R.id.lay_up_to_date, R.id.lay_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_more://通知店铺详情页
                // Posts type 1 to other subscribers; this class's own ShopDetailsMsgBean handler
                // ignores type 1.
                EventBus.getDefault().post(new ShopDetailsMsgBean(1));
                break;
            case R.id.lay_popularity:
                //人气排序
                mTitleScreenType=0;
                tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                OrderFiled=1;
                OrderType=0;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_sales_volume:
                //销量排序
                mTitleScreenType=1;
                tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                OrderFiled=2;
                OrderType=0;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_price:
                //价格排序 只需切换升序降序
                if(mTitleScreenType==2){
                    mPriceScreenTop=!mPriceScreenTop;
                }
                mTitleScreenType=2;
                tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
                if(mPriceScreenTop){
                    OrderFiled=3;
                    OrderType=1;
                    //右面图标变成上
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_up),null);
                }else {
                    //右面图标变成下
                    OrderFiled=3;
                    OrderType=0;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_down),null);
                }
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_up_to_date:
                //上架时间排序 默认
                mTitleScreenType=3;
                tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
                tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                OrderFiled=4;
                OrderType=0;
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_down:
                //下架商品排序
                mTitleScreenType=4;
                tvPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpToDate.setTextColor(ContextCompat.getColor(mContext,R.color.all_text3_color));
                tvDown.setTextColor(ContextCompat.getColor(mContext,R.color.all_red_color));
                refreshLayout.autoRefresh();
                break;
        }
    }
}
