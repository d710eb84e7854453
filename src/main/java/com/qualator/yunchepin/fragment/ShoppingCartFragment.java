/*
 * Shows the signed-in user's shopping cart and a grid of recommended goods below it. Each load
 * turns the server's flat list of cart lines into a three-level tree in mDatas: shop rows, then
 * product GoodsBeans in each shop's goodsList, then the original cart-line rows in each product's
 * skuList. Lines flagged as invalid go to mInvalidDatas instead. Adapters post
 * ShoppingCartMsgEvent levels to this fragment. Those events refresh the cart, pass selection
 * changes up the tree, recompute the selected total, update the fold label or open the spec
 * dialog. The bottom bar uses the shared select flags and sumTotal for checkout, delete and
 * add-to-favourites.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.MainActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.ShoppingCartAdapter;
import com.qualator.yunchepin.adapter.ShoppingCartInvalidAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ChooseSpecsColorBean;
import com.qualator.yunchepin.bean.ChooseSpecsSizeBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.GoodsSpecBean;
import com.qualator.yunchepin.bean.NewShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.bean.ShoppingCartOriginalBean;
import com.qualator.yunchepin.dialog.ChooseSpecsDialog;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment {

    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;

    @BindView(R.id.iv_service)
    ImageView ivService;

    /**
     * Outer scroll container holding the cart lists and the recommendation grid; its scroll
     * position decides whether the inner grid may scroll.
     */
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_invalid)
    RecyclerView mRecyclerViewInvalid;
    @BindView(R.id.lay_invalid)
    LinearLayout layInvalid;

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_to_balance)
    TextView tvToBalance;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lay_balance_info)
    LinearLayout layBalanceInfo;
    @BindView(R.id.lay_add_collect)
    LinearLayout layAddCollect;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    /**
     * Recommendation grid; onResume sizes its height to the screen once, and its own scrolling is
     * toggled by the outer scroll listener.
     */
    @BindView(R.id.recycler_views)
    RecyclerView mRecyclerViews;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;

    /**
     * Built over mDatas in initView. The selection handlers read the tree through
     * mAdapter.getData(), while count, checkout, delete and collect walk mDatas directly.
     */
    private ShoppingCartAdapter mAdapter;
    private ShoppingCartInvalidAdapter mInvalidAdapter;
    /**
     * Top level of the cart tree: one bean per shop, holding goodsList (one GoodsBean per product)
     * and, in each product, skuList (the cart-line rows for that product).
     */
    private List<ShoppingCartBean> mDatas = new ArrayList<>();
    /**
     * Invalid products, one GoodsBean per product id, each carrying invalidSum as the number of
     * invalid cart lines for that product.
     */
    private List<GoodsBean> mInvalidDatas = new ArrayList<>();

    private GoodsGridAdapter mAdapters;
    /**
     * Recommended goods shown in the two-column grid; replaced wholesale on every successful
     * recommendation load.
     */
    private List<GoodsBean> mDatass = new ArrayList<>();
    private CustomGridLayoutManager layoutManagers;

    /**
     * When true the bottom button deletes the selected lines and the favourites bar is shown; when
     * false it goes to checkout.
     */
    private boolean isEdit = false;
    /**
     * True while at least one product is expanded or after the user chose "expand all"; drives the
     * tvOpen label.
     */
    private boolean isAllOpen = true;
    /**
     * True only when every shop row is selected; allSelectOneMsgHandle recomputes it, and the
     * all-select click flips it before pushing it down the tree.
     */
    private boolean isAllSelect = false;
    /**
     * Only the first successful cart load selects everything; every later load clears all
     * selection flags.
     */
    private boolean isFrist = true;
    /**
     * Total quantity over selected cart lines, set by count; a value of 0 blocks checkout, delete
     * and add-to-favourites.
     */
    private int sumTotal = 0;
    private double amount = 0.00;

    /**
     * Height subtracted from the screen height for the recommendation grid; 0 means it has not
     * been measured yet, so the resize runs until a non-zero value is stored.
     */
    private int mRecyclerViewsReduceHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed-in users get a fresh load on every resume; otherwise both lists are emptied and
        // the totals reset to zero so no stale cart shows after sign-out.
        if (CommonUtil.isLogin(mContext, false)) {
            getShoppingCartList();
        } else {
            mDatas.clear();
            mInvalidDatas.clear();
            mAdapter.notifyDataSetChanged();
            mInvalidAdapter.notifyDataSetChanged();
            layInvalid.setVisibility(View.GONE);
            sumTotal = 0;
            amount = 0.00;
            tvAmount.setText(CommonUtil.decimalSmall(amount));
            tvTotal.setText(Html.fromHtml("已选件数：<font color='#333333'>" + sumTotal + "</font>"));
        }
        try {
            // 动态适配推荐商品高度
            final MainActivity mOrderActivity = (MainActivity) getActivity();
            if (mOrderActivity != null) {
                // The runnable is posted 1000 ms later so that layTitle and layBottom have been
                // laid out; before layout getHeight returns 0. For example, a screen height of
                // 2000 with bottomHigh 150, title 120 and bottom bar 130 gives a reduce height of
                // 400 and a grid height of 1600.
                if (mRecyclerViewsReduceHeight == 0) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mRecyclerViewsReduceHeight = mOrderActivity.bottomHigh + layTitle.getHeight() + layBottom.getHeight();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViews.getLayoutParams();
                            layoutParams.height = CommonUtil.getScreenHeight(getActivity()) - mRecyclerViewsReduceHeight;
                            mRecyclerViews.setLayoutParams(layoutParams);
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Registration must happen before any adapter posts cart events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // ---------------------------- 对象 ----------------------------------------------------
        mAdapter = new ShoppingCartAdapter(mDatas);
        // Shown by the cart adapter in place of rows whenever mDatas is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        ImageView img = emptyView.findViewById(R.id.iv_empty_img);
        img.setImageResource(R.mipmap.icon_empty_shopping_cart);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mInvalidAdapter = new ShoppingCartInvalidAdapter(mInvalidDatas);
        mRecyclerViewInvalid.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewInvalid.setAdapter(mInvalidAdapter);

        // ---------------------------- 推荐商品 ----------------------------------------------------
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_goods_recommend_header, null, false);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_goods_recommend_footer, null, false);
        mAdapters = new GoodsGridAdapter(mDatass);
        mAdapters.addHeaderView(headerView);
        mAdapters.addFooterView(footerView);
        // Two columns; scrolling on this manager is switched on and off by the outer scroll
        // listener below.
        layoutManagers = new CustomGridLayoutManager(mContext, 2, false);
        mRecyclerViews.setLayoutManager(layoutManagers);
        mRecyclerViews.setAdapter(mAdapters);

        // ---------------------------- 下拉加载 ----------------------------------------------------
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The equality holds only when the outer view is scrolled to its very bottom. For
                // example, a child 3000 px tall in a 1800 px viewport is at the bottom at scrollY
                // 1200. Only then may the inner grid scroll, so the two scrolls do not fight.
                if ((scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    layoutManagers.setScrollEnabled(true);
                } else {
                    layoutManagers.setScrollEnabled(false);
                }
            }
        });
        mAdapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Opens the product details screen for the tapped recommendation, passing
                        // its product id as "id".
                        mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatass.get(position).getPro_ID()));
                        break;
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShoppingCartList();
                getGoodsList();
            }
        });
        // Only pull-down refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Only recommendations load here; the cart itself loads from onResume.
        getGoodsList();
    }

    // -------------------------------------- 购物车数据 ---------------------------------------
    public void getShoppingCartList() {
        // Closes the refresh header even when no request is sent, so a pull-to-refresh by a
        // signed-out user does not spin forever.
        if (!CommonUtil.isLogin(mContext)) {
            refreshLayout.closeHeaderOrFooter();
            return;
        }

        // Requests the whole cart with TheShopId 0; the request is tagged with this fragment.
        OkGo.<BaseResult<NewShoppingCartBean>>post(Api.getUrlFilter("/server/ShoppingCart/NewList"))
                .params("TheShopId", 0)
                .tag(this)
                .execute(new JsonCallback<BaseResult<NewShoppingCartBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<NewShoppingCartBean>> response) {
                        // The response can arrive after the fragment lost its context or views, so
                        // nothing is touched in that case.
                        if (mContext == null) return;
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        // Both lists are emptied before refilling. If the body has no data, they
                        // stay empty and the adapters show the empty state.
                        mDatas.clear();
                        mInvalidDatas.clear();
                        if (response.body().getData() != null) {
                            // 客服展开收起 "0"关闭 1展开
                            if (response.body().getData().getIsShowKeFu() == 1) ivService.setVisibility(View.VISIBLE);
                            else ivService.setVisibility(View.GONE);

                            if (response.body().getData().getShoppingCartProductList() != null) {
                                List<ShoppingCartBean> data = new ArrayList<>();
                                List<GoodsBean> data2 = new ArrayList<>();
                                // First pass: each cart line whose ProSpecStatus is "0" becomes an
                                // invalid product carrying that line's specification. Every other
                                // line becomes a flat ShoppingCartBean in data, holding its shop,
                                // quantity, cart id, spec and product. Both paths stamp the line's
                                // cart id on the product bean.
                                for (int i = 0, len = response.body().getData().getShoppingCartProductList().size(); i < len; i++) {
                                    ShoppingCartOriginalBean cartBean = response.body().getData().getShoppingCartProductList().get(i);
                                    ShoppingCartOriginalBean.ShoppingCart cartInfo = cartBean.getShoppingCartInfo();
                                    GoodsBean goodsBean = cartBean.getProductInfo();
                                    goodsBean.setShoppingcartId(cartInfo.getShoppingcartId());
                                    if (TextUtils.equals(cartBean.getShoppingCartInfo().getProSpecStatus(), "0")) {
                                        // 失效商品
                                        goodsBean.setSpecification(cartInfo.getSpecification());
                                        data2.add(goodsBean);
                                    } else {
                                        // 有效商品
                                        ShoppingCartBean goodsBean2 = new ShoppingCartBean();
                                        goodsBean2.setTheShopName(goodsBean.getTheShopName());
                                        goodsBean2.setTheShopIcon(goodsBean.getTheShopIcon());
                                        goodsBean2.setTheShop(goodsBean.getTheShop());
                                        goodsBean2.setSum(cartInfo.getQuantity());
                                        goodsBean2.setShoppingcartId(cartInfo.getShoppingcartId());
                                        goodsBean2.setSpecification(cartInfo.getSpecification());
                                        goodsBean2.setArrivalDate(cartInfo.getArrivalDate());
                                        goodsBean2.setIsStockOut(cartInfo.getIsStockOut());
                                        goodsBean2.setPro_ID(goodsBean.getPro_ID());
                                        // The product's take price is stored as the line's
                                        // activity price.
                                        goodsBean2.setActivityPrice(goodsBean.getTakePrice());
                                        goodsBean2.setTheShopType(goodsBean.getTheShopType());
                                        goodsBean2.setGoods(goodsBean);
                                        data.add(goodsBean2);
                                    }

                                }
                                // 处理商家数据(去重)
                                ArrayList<ShoppingCartBean> checkData = removeDuplicateShoppingCart(data);
                                // Each shop row is copied into a new bean, because the picked row
                                // also ends up in a product's skuList below; without the copy,
                                // selecting a shop would also flip that cart line's flag and sum.
                                for (ShoppingCartBean shoppingCartBean : checkData) {
                                    ShoppingCartBean bean = new ShoppingCartBean();
                                    bean.setPro_ID(shoppingCartBean.getPro_ID());
                                    bean.setSum(shoppingCartBean.getSum());
                                    bean.setGoods(shoppingCartBean.getGoods());
                                    bean.setInvalidGoodsList(shoppingCartBean.getInvalidGoodsList());
                                    bean.setSelect(shoppingCartBean.isSelect());
                                    bean.setShoppingcartId(shoppingCartBean.getShoppingcartId());
                                    bean.setGoodsList(shoppingCartBean.getGoodsList());
                                    bean.setSpecification(shoppingCartBean.getSpecification());
                                    bean.setTheShop(shoppingCartBean.getTheShop());
                                    bean.setTheShopName(shoppingCartBean.getTheShopName());
                                    bean.setTheShopIcon(shoppingCartBean.getTheShopIcon());
                                    bean.setTitle(shoppingCartBean.getTitle());
                                    bean.setActivityPrice(shoppingCartBean.getTakePrice());
                                    bean.setTheShopType(shoppingCartBean.getTheShopType());
                                    mDatas.add(bean);
                                }
                                // 处理商家数量
                                for (int i = 0, len = mDatas.size(); i < len; i++) {
                                    int shopSum = 0;
                                    for (int j = 0, len2 = data.size(); j < len2; j++) {
                                        if (TextUtils.equals(mDatas.get(i).getTheShop(), data.get(j).getTheShop())) {
                                            shopSum = shopSum + 1;
                                        }
                                    }
                                    mDatas.get(i).setSum(shopSum);
                                }
                                // 处理商品数据（去重）
                                for (ShoppingCartBean shoppingCartBean : mDatas) {
                                    List<GoodsBean> goodsList = new ArrayList<>();
                                    for (ShoppingCartBean goodsBean : data) {
                                        if (TextUtils.equals(goodsBean.getTheShop(), shoppingCartBean.getTheShop())) {
                                            goodsList.add(goodsBean.getGoods());
                                        }
                                    }
                                    shoppingCartBean.setGoodsList(removeDuplicateGoods(goodsList));
                                }
                                // 处理商品数量
                                for (ShoppingCartBean shoppingCartBean : mDatas) {
                                    // A product's sum is the total quantity of all valid lines
                                    // with the same product id. For example, lines of product 7
                                    // with quantities 2 and 3 give 5.
                                    for (int j = 0, len2 = shoppingCartBean.getGoodsList().size(); j < len2; j++) {
                                        int goodsSum = 0;
                                        for (int z = 0, len3 = data.size(); z < len3; z++) {
                                            if (shoppingCartBean.getGoodsList().get(j).getPro_ID() == data.get(z).getPro_ID()) {
                                                goodsSum = goodsSum + data.get(z).getSum();
                                            }
                                        }
                                        shoppingCartBean.getGoodsList().get(j).setSum(goodsSum);
                                    }
                                }
                                // 处理商品（创建规格商品）
                                for (ShoppingCartBean shoppingCartBean : mDatas) {
                                    for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                                        List<ShoppingCartBean> goodsList = new ArrayList<>();
                                        for (ShoppingCartBean goodsBean2 : data) {
                                            if (goodsBean.getPro_ID() == goodsBean2.getPro_ID()) {
                                                goodsList.add(goodsBean2);
                                            }
                                        }
                                        goodsBean.setSkuList(goodsList);
                                    }
                                }
                                // 倒序
                                for (ShoppingCartBean shoppingCartBean : mDatas) {
                                    Collections.sort(shoppingCartBean.getGoodsList(), new Comparator<GoodsBean>() {
                                        @Override
                                        public int compare(GoodsBean lhs, GoodsBean rhs) {
                                            return rhs.getShoppingcartId() - lhs.getShoppingcartId();
                                        }
                                    });
                                    for (GoodsBean shoppingCartBean1 : shoppingCartBean.getGoodsList()) {
                                        Collections.sort(shoppingCartBean1.getSkuList(), new Comparator<ShoppingCartBean>() {
                                            @Override
                                            public int compare(ShoppingCartBean lhs, ShoppingCartBean rhs) {
                                                return rhs.getShoppingcartId() - lhs.getShoppingcartId();
                                            }
                                        });
                                    }
                                }

                                // 失效商品去重
                                mInvalidDatas.addAll(removeDuplicateGoods(data2));
                                // 失效规格商品处理
                                for (GoodsBean invalidGoodsBean : mInvalidDatas) {
                                    int invalidSum = 0;
                                    for (GoodsBean goodsBean2 : data2) {
                                        if (goodsBean2.getPro_ID() == invalidGoodsBean.getPro_ID()) {
                                            invalidSum = invalidSum + 1;
                                        }
                                    }
                                    invalidGoodsBean.setInvalidSum(invalidSum);
                                }
                                // 处理失效商品显示
                                if (mInvalidDatas.size() > 0) {
                                    layInvalid.setVisibility(View.VISIBLE);
                                } else {
                                    layInvalid.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The first load selects and expands everything. Every later load,
                        // including those after delete or refresh, clears all selections but still
                        // expands every product. isFrist turns false even if the cart was empty.
                        if (isFrist) {
                            isFrist = false;
                            for (ShoppingCartBean shoppingCartBean : mDatas) {
                                shoppingCartBean.setSelect(true);
                                for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                                    goodsBean.setSelect(true);
                                    goodsBean.setOpen(true);
                                    for (ShoppingCartBean shoppingCartBean3 : goodsBean.getSkuList()) {
                                        shoppingCartBean3.setSelect(true);
                                    }
                                }
                            }
                        } else {
                            for (ShoppingCartBean shoppingCartBean : mDatas) {
                                shoppingCartBean.setSelect(false);
                                for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                                    goodsBean.setSelect(false);
                                    goodsBean.setOpen(true);
                                    for (ShoppingCartBean shoppingCartBean3 : goodsBean.getSkuList()) {
                                        shoppingCartBean3.setSelect(false);
                                    }
                                }
                            }
                        }
                        // Recomputes the all-select toggle and the totals from the freshly set
                        // flags before the lists redraw.
                        allSelectOneMsgHandle();
                        mAdapter.notifyDataSetChanged();
                        mInvalidAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<NewShoppingCartBean>> response) {
                        // Keeps JsonCallback's own error handling, then stops the refresh header.
                        super.onError(response);
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * Delivered on the main thread because every branch touches views. Levels 0 to 6 map to
     * refresh, shop-level recheck, product-level recheck (needs onePosition), spec-level recheck
     * (needs onePosition and twoPosition), totals only, fold label, and the spec dialog (needs all
     * three positions); any other level is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShoppingCartMsgEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getLevel()) {
            case 0:
                // Triggers the refresh listener, which reloads both the cart and the
                // recommendations.
                refreshLayout.autoRefresh();
                break;
            case 1:
                allSelectOneMsgHandle();
                break;
            case 2:
                allSelectTowMsgHandle(event);
                break;
            case 3:
                allSelectThreeMsgHandle(event);
                break;
            case 4:
                count();
                break;
            case 5:
                allOpenShow();
                break;
            case 6:
                // 选择规格
                showSpecsDialog(event);
                break;
        }

    }

    /**
     * 展开折叠事件
     */
    public void allOpenShow() {
        // Counts expanded products across all shops. The label offers "collapse all" if even one
        // is expanded; for example, 0 of 4 expanded leaves isAllOpen false and shows the "expand
        // all" text.
        int openSum = 0;
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
                for (int j = 0, len2 = mAdapter.getData().get(i).getGoodsList().size(); j < len2; j++) {
                    if (mAdapter.getData().get(i).getGoodsList().get(j).isOpen()) {
                        openSum++;
                    }
                }
            }
        }
        if (openSum > 0) {
            isAllOpen = true;
        } else {
            isAllOpen = false;
        }
        if (isAllOpen) {
            tvOpen.setText("全部折叠");
        } else {
            tvOpen.setText("全部展开");
        }
    }


    /**
     * 全选事件处理
     */
    public void allSelectEventHandle() {
        // Expects isAllSelect to be flipped already. It updates the toggle's icon and text, then
        // copies the flag to every shop, product and cart line before recounting.
        if (isAllSelect) {
            ivAllSelect.setImageResource(R.mipmap.icon_select_a);
            tvAllSelect.setText("取消全选");
        } else {
            ivAllSelect.setImageResource(R.mipmap.icon_select);
            tvAllSelect.setText("全选");
        }

        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (int i = 0, len1 = mAdapter.getData().size(); i < len1; i++) {
                if (isAllSelect) {
                    mAdapter.getData().get(i).setSelect(true);
                } else {
                    mAdapter.getData().get(i).setSelect(false);
                }
                for (int j = 0, len2 = mAdapter.getData().get(i).getGoodsList().size(); j < len2; j++) {
                    if (isAllSelect) {
                        mAdapter.getData().get(i).getGoodsList().get(j).setSelect(true);
                    } else {
                        mAdapter.getData().get(i).getGoodsList().get(j).setSelect(false);
                    }
                    for (int z = 0, len3 = mAdapter.getData().get(i).getGoodsList().get(j).getSkuList().size(); z < len3; z++) {
                        if (isAllSelect) {
                            mAdapter.getData().get(i).getGoodsList().get(j).getSkuList().get(z).setSelect(true);
                        } else {
                            mAdapter.getData().get(i).getGoodsList().get(j).getSkuList().get(z).setSelect(false);
                        }
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        count();
    }

    /**
     * 第一层
     */
    public void allSelectOneMsgHandle() {
        // isAllSelect becomes true only when every shop row is selected. With an empty cart the
        // toggle is left as it was, but count still runs and resets the totals to zero.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            int flag = 0;
            for (int i = 0, len1 = mAdapter.getData().size(); i < len1; i++) {
                if (mAdapter.getData().get(i).isSelect()) {
                    flag++;
                }
            }
            if (flag >= mAdapter.getData().size()) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
            if (isAllSelect) {
                ivAllSelect.setImageResource(R.mipmap.icon_select_a);
                tvAllSelect.setText("取消全选");
            } else {
                ivAllSelect.setImageResource(R.mipmap.icon_select);
                tvAllSelect.setText("全选");
            }
            mAdapter.notifyDataSetChanged();
        }
        count();
    }

    /**
     * 第二层
     */
    public void allSelectTowMsgHandle(ShoppingCartMsgEvent event) {
        // A shop becomes selected only when all its products are; for example, two of three
        // products selected leaves the shop unselected. The result then bubbles up to the
        // all-select toggle and the totals. onePosition must be a valid shop index.
        if (mAdapter.getData().get(event.getOnePosition()).getGoodsList() != null && mAdapter.getData().get(event.getOnePosition()).getGoodsList().size() > 0) {
            int flag = 0;
            for (int i = 0, len1 = mAdapter.getData().get(event.getOnePosition()).getGoodsList().size(); i < len1; i++) {
                if (mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(i).isSelect()) {
                    flag++;
                }
            }
            if (flag >= mAdapter.getData().get(event.getOnePosition()).getGoodsList().size()) {
                mAdapter.getData().get(event.getOnePosition()).setSelect(true);
            } else {
                mAdapter.getData().get(event.getOnePosition()).setSelect(false);
            }
            allSelectOneMsgHandle();
        }
    }

    /**
     * 第三层
     */
    public void allSelectThreeMsgHandle(ShoppingCartMsgEvent event) {
        // A product becomes selected only when all its cart lines are. The chain then continues
        // through the shop level to the all-select toggle and totals, so one spec tap updates
        // every level above it.
        if (mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()) != null && mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().size() > 0) {
            int flag = 0;
            for (int i = 0, len1 = mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().size(); i < len1; i++) {
                if (mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(i).isSelect()) {
                    flag++;
                }
            }
            if (flag >= mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().size())
                mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).setSelect(true);
            else
                mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).setSelect(false);
            allSelectTowMsgHandle(event);
        }
    }

    public void count() {
        amount = 0.00;
        sumTotal = 0;
        for (ShoppingCartBean shoppingCartBean : mDatas) {
            for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                for (ShoppingCartBean shoppingCartBean3 : goodsBean.getSkuList()) {
                    if (shoppingCartBean3.isSelect()) {
                        amount = amount + shoppingCartBean3.getSum() * shoppingCartBean3.getTakePrice();
                        sumTotal = sumTotal + shoppingCartBean3.getSum();
                    }
                }
            }
        }
        tvAmount.setText(CommonUtil.decimalSmall(amount));
        tvTotal.setText(Html.fromHtml("已选件数：<font color='#333333'>" + sumTotal + "</font>"));
    }

    // --------------------------------商品推荐处理---------------------------------------------
    private void getGoodsList() {
        // Replaces the recommendation list on success. A null or empty item list hides the grid,
        // and a non-empty one shows it.
        NetWorkRequest.getGoodsRecommendList(this, new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                if (response.body().getItems() != null) {
                    mDatass.clear();
                    mDatass.addAll(response.body().getItems());
                    mAdapters.notifyDataSetChanged();
                    if (mDatass.size() > 0) {
                        refreshLayout.setEnableLoadMore(false);
                        mRecyclerViews.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerViews.setVisibility(View.GONE);
                    }
                } else {
                    mRecyclerViews.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 去除重复商家
     */
    private ArrayList<ShoppingCartBean> removeDuplicateShoppingCart(List<ShoppingCartBean> carlist) {
        // The TreeSet treats rows with equal TheShop as duplicates and keeps the first one added.
        // The result comes out sorted by TheShop; a null TheShop would throw in compareTo.
        Set<ShoppingCartBean> set = new TreeSet<ShoppingCartBean>(new Comparator<ShoppingCartBean>() {
            @Override
            public int compare(ShoppingCartBean one, ShoppingCartBean another) {
                return one.getTheShop().compareTo(another.getTheShop());
            }
        });
        set.addAll(carlist);
        return new ArrayList<>(set);
    }

    /**
     * 去除重复商品
     */
    private ArrayList<GoodsBean> removeDuplicateGoods(List<GoodsBean> goodslist) {
        // Product ids are compared as strings, so equal ids collapse to the first bean added and
        // the order is lexicographic: id 10 sorts before id 9.
        Set<GoodsBean> set = new TreeSet<GoodsBean>(new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean one, GoodsBean another) {
                return String.valueOf(one.getPro_ID()).compareTo(String.valueOf(another.getPro_ID()));
            }
        });
        set.addAll(goodslist);
        return new ArrayList<>(set);
    }

    /**
     * 加入收藏
     */
    private void getCollection(String collectionIds) {
        // Sends the comma-joined product ids with the fixed type and operation codes this endpoint
        // expects; a toast appears only when the server returns true.
        HttpParams params = new HttpParams();
        params.put("CollectionIds", collectionIds);
        params.put("CollectionType", 2);
        params.put("OperationType", 1);
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/BatchCollectionOper"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (response.body().getData()) {
                            XToast.toast(mContext, "操作成功");
                        }
                    }
                });
    }

    /**
     * 删除商品
     */
    private void deleteGoods(String shoppingCartIds) {
        // Deletes the comma-joined cart-line ids. On success the cart reloads, and since it is no
        // longer the first load, all selections come back cleared.
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/ShoppingCart/ShoppingCartDelete"))
                .params("ShoppingCartIds", shoppingCartIds)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (response.body().getData()) {
                            refreshLayout.autoRefresh();
                            XToast.toast(mContext, "操作成功");
                        }
                    }
                });
    }

    /**
     * 清除无效商品
     */
    private void cleanInvalidGoods() {
        // Asks the server to drop expired cart lines, then reloads whatever the returned count.
        OkGo.<BaseResult<Integer>>post(Api.getUrlFilter("/server/ShoppingCart/ShoppingCartDeleteByExpires"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Integer>> response) {
                        refreshLayout.autoRefresh();
                        XToast.toast(mContext, "操作成功");
                    }
                });
    }

    /**
     * 显示规格dialog
     */
    public void showSpecsDialog(ShoppingCartMsgEvent event) {
        // Uses the cart line the user tapped, located by the event's three positions, to fetch
        // that product's details.
        int PRO_ID = mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(event.getThreePosition()).getPro_ID();
        NetWorkRequest.getGoodsDetail(mContext, PRO_ID, new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                GoodsDetailBean data = response.body().getData();
                if (data != null) {
                    // 处理规格轮训
                    List<ChooseSpecsColorBean> colorDatas = new ArrayList<>();
                    List<ChooseSpecsSizeBean> sizeDatas;
                    ArrayList<CouponBean> coupons = new ArrayList<>();
                    if (data.getProductInfo().getSpecificationsDictionary() != null) {
                        // Size and colour lists are built only when the product has a
                        // specifications dictionary. Otherwise colorDatas stays empty and the
                        // dialog opens at position 0, 0.
                        sizeDatas = new ArrayList<>();
                        // 获取尺码
                        String sizeStr = data.getProductInfo().getSpecificationsDictionary().get("尺码");
                        // With sizes: for each colour, a size is kept only if some product spec
                        // equals "colour,size" or "size,colour", and each match gets a fresh bean
                        // with number 0. For example, colours 红,蓝, sizes S,M and specs "红,S" and
                        // "蓝,M" give 红 → [S] and 蓝 → [M].
                        if (!TextUtils.isEmpty(sizeStr)) {
                            String[] size1 = sizeStr.split(",");
                            if (size1 != null) {
                                for (String sizes : size1) {
                                    sizeDatas.add(new ChooseSpecsSizeBean(sizes));
                                }
                            }
                            // 获取颜色
                            String colorStr = data.getProductInfo().getSpecificationsDictionary().get("颜色");
                            if (!TextUtils.isEmpty(colorStr)) {
                                String[] color1 = colorStr.split(",");
                                if (color1 != null) {
                                    for (String colors : color1) {
                                        List<ChooseSpecsSizeBean> datas = new ArrayList<>();
                                        for (ChooseSpecsSizeBean bean : sizeDatas) {
                                            if (data.getProductSpecList() != null) {
                                                for (GoodsSpecBean bean2 : data.getProductSpecList()) {
                                                    if (TextUtils.equals(bean2.getSpecifications(), colors + "," + bean.getTitle()) || TextUtils.equals(bean2.getSpecifications(), bean.getTitle() + "," + colors)) {
                                                        ChooseSpecsSizeBean bean1 = new ChooseSpecsSizeBean();
                                                        bean1.setNumber(0);
                                                        bean1.setSelect(false);
                                                        bean1.setStatus(bean.getStatus());
                                                        bean1.setTitle(bean.getTitle());
                                                        bean1.setTime(bean.getTime());
                                                        bean1.setSpec(bean.getSpec());
                                                        datas.add(bean1);
                                                    }
                                                }
                                            }
                                        }
                                        ChooseSpecsColorBean bean = new ChooseSpecsColorBean(colors, datas);
                                        colorDatas.add(bean);
                                    }
                                }
                            }

                        } else {
                            // Without sizes, one placeholder with an empty title stands for the
                            // size. Each colour gets a copy of it whenever a product spec list
                            // exists, with no matching against that list.
                            sizeDatas.add(new ChooseSpecsSizeBean(""));
                            // 获取颜色
                            String colorStr = data.getProductInfo().getSpecificationsDictionary().get("颜色");
                            if (!TextUtils.isEmpty(colorStr)) {
                                String[] color1 = colorStr.split(",");
                                if (color1 != null) {
                                    for (String colors : color1) {
                                        List<ChooseSpecsSizeBean> datas = new ArrayList<>();
                                        for (ChooseSpecsSizeBean bean : sizeDatas) {
                                            if (data.getProductSpecList() != null) {
                                                ChooseSpecsSizeBean bean1 = new ChooseSpecsSizeBean();
                                                bean1.setNumber(0);
                                                bean1.setSelect(false);
                                                bean1.setStatus(bean.getStatus());
                                                bean1.setTitle(bean.getTitle());
                                                bean1.setTime(bean.getTime());
                                                bean1.setSpec(bean.getSpec());
                                                datas.add(bean1);
                                            }
                                        }
                                        ChooseSpecsColorBean bean = new ChooseSpecsColorBean(colors, datas);
                                        colorDatas.add(bean);
                                    }
                                }
                            }
                        }
                    }

                    // 基本处理
                    int colorsSum = colorDatas.size();
                    // 相应的位置记录
                    int shoppingColorPosition = 0;
                    int shoppingSizePosition = 0;
                    for (int i = 0; i < colorsSum; i++) {
                        int sizeSum = colorDatas.get(i).getSizeDatas().size();
                        for (int m = 0; m < sizeSum; m++) {
                            // An empty size title means the spec is the colour alone; otherwise
                            // both "colour,size" and "size,colour" are tried. For example, a
                            // tapped line "M,蓝" matches colour index 1, size index 0 through the
                            // second form.
                            String singleSpec = TextUtils.isEmpty(colorDatas.get(i).getSizeDatas().get(m).getTitle()) ? colorDatas.get(i).getTitle() : colorDatas.get(i).getTitle() + "," + colorDatas.get(i).getSizeDatas().get(m).getTitle();
                            String singleSpec2 = TextUtils.isEmpty(colorDatas.get(i).getSizeDatas().get(m).getTitle()) ? colorDatas.get(i).getTitle() : colorDatas.get(i).getSizeDatas().get(m).getTitle() + "," + colorDatas.get(i).getTitle();
                            if (TextUtils.equals(singleSpec, mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(event.getThreePosition()).getSpecification())
                                    || TextUtils.equals(singleSpec2, mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(event.getThreePosition()).getSpecification())) {
                                // 记录相应的位置，给dialog记录当前位置
                                shoppingColorPosition = i;
                                shoppingSizePosition = m;
                            }
                            // 获取购物车商品
                            for (int j = 0, len = mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().size(); j < len; j++) {
                                String cartSpec = TextUtils.isEmpty(colorDatas.get(i).getSizeDatas().get(m).getTitle()) ? colorDatas.get(i).getTitle() : colorDatas.get(i).getTitle() + "," + colorDatas.get(i).getSizeDatas().get(m).getTitle();
                                String cartSpec2 = TextUtils.isEmpty(colorDatas.get(i).getSizeDatas().get(m).getTitle()) ? colorDatas.get(i).getTitle() : colorDatas.get(i).getSizeDatas().get(m).getTitle() + "," + colorDatas.get(i).getTitle();
                                if (TextUtils.equals(cartSpec, mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(j).getSpecification())
                                        || TextUtils.equals(cartSpec2, mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(j).getSpecification())) {
                                    colorDatas.get(i).getSizeDatas().get(m).setNumber(mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(j).getSum());
                                    colorDatas.get(i).getSizeDatas().get(m).setShoppingcartId(mAdapter.getData().get(event.getOnePosition()).getGoodsList().get(event.getTwoPosition()).getSkuList().get(j).getShoppingcartId());
                                }
                            }
                        }
                    }

                    // Passes an empty coupon list along with the grid and the preselected cell.
                    ChooseSpecsDialog dialog = new ChooseSpecsDialog(mContext, data, colorDatas, coupons);
                    dialog.setColorSizePosition(shoppingColorPosition, shoppingSizePosition);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_service, R.id.lay_all_select, R.id.tv_clear_invalid,
            R.id.tv_edit, R.id.tv_open, R.id.tv_to_balance, R.id.tv_add_collect})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as a fast double click are dropped, so a double tap cannot
        // send two deletes or open checkout twice.
        if (ClickUtils.isFastDoubleClick())return;
        switch (view.getId()) {
            case R.id.lay_all_select:// 全选
                // The flag is flipped first because allSelectEventHandle copies its current value
                // into the whole tree.
                isAllSelect = !isAllSelect;
                allSelectEventHandle();
                break;
            case R.id.iv_service:// 客服
                CommonUtil.CALL(mContext, "0000-00000000");
                break;
            case R.id.tv_edit:// 编辑
                // The same bottom button serves checkout and delete; edit mode also swaps the
                // price summary for the favourites bar.
                isEdit = !isEdit;
                if (isEdit) {
                    tvEdit.setText("完成");
                    tvToBalance.setText("删除");
                    layBalanceInfo.setVisibility(View.GONE);
                    layAddCollect.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("编辑");
                    tvToBalance.setText("去结算");
                    layBalanceInfo.setVisibility(View.VISIBLE);
                    layAddCollect.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_to_balance:// 去结算||删除
                // sumTotal comes from count, so this gate reflects the currently selected cart
                // lines in either mode.
                if (sumTotal <= 0) {
                    XToast.toast(mContext, "还没有选择商品");
                    return;
                }
                if (isEdit) {
                    HintConfirmDialog dialogDelete = new HintConfirmDialog(mContext, "确定删除？", "");
                    dialogDelete.show();
                    dialogDelete.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDelete.dismiss();
                            // Joins the cart ids of the selected lines and strips the trailing
                            // comma. For example, ids 5 and 8 become "5,8".
                            String ids = "";
                            for (ShoppingCartBean shoppingCartBean : mDatas) {
                                for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                                    for (ShoppingCartBean shoppingCartBean3 : goodsBean.getSkuList()) {
                                        if (shoppingCartBean3.isSelect()) {
                                            ids = ids + shoppingCartBean3.getShoppingcartId() + ",";
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(ids)) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                            deleteGoods(ids);
                        }
                    });

                } else {
                    // Passes the whole tree, unselected rows and their select flags included, with
                    // type 1. The cast works because mDatas is always the ArrayList created with
                    // the field.
                    startActivity(new Intent(mContext, OrderConfirmActivity.class)
                            .putExtra("data", (Serializable) mDatas)
                            .putExtra("type", 1));
                }
                break;
            case R.id.tv_open:// 全部展开
                // Applies the new expand state to every product directly, without going through
                // the event path.
                isAllOpen = !isAllOpen;
                if (isAllOpen) {
                    tvOpen.setText("全部折叠");
                } else {
                    tvOpen.setText("全部展开");
                }
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    for (int i = 0, len1 = mAdapter.getData().size(); i < len1; i++) {
                        for (int j = 0, len2 = mAdapter.getData().get(i).getGoodsList().size(); j < len2; j++) {
                            if (isAllOpen) {
                                mAdapter.getData().get(i).getGoodsList().get(j).setOpen(true);
                            } else {
                                mAdapter.getData().get(i).getGoodsList().get(j).setOpen(false);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_collect:// 加入收藏
                if (sumTotal <= 0) {
                    XToast.toast(mContext, "还没有选择商品");
                    return;
                }
                // Uses the product id of each selected cart line, so a product with two selected
                // specs is sent twice. For example, two specs of product 7 give "7,7".
                String ids = "";
                for (ShoppingCartBean shoppingCartBean : mDatas) {
                    for (GoodsBean goodsBean : shoppingCartBean.getGoodsList()) {
                        for (ShoppingCartBean shoppingCartBean3 : goodsBean.getSkuList()) {
                            if (shoppingCartBean3.isSelect()) {
                                ids = ids + shoppingCartBean3.getPro_ID() + ",";
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                getCollection(ids);
                break;
            case R.id.tv_clear_invalid:// 清除无效商品
                // Runs at once, with no confirmation dialog, unlike delete.
                cleanInvalidGoods();
                break;
        }
    }
}
