/*
 * Runs the order confirmation and checkout screen. It turns selected cart rows or a spec list into
 * one row per shop, loads placing info, delivery options and the address, totals every fee, then
 * places the orders and pays for them. Loading is a chain: initData calls getUserInfo, then
 * getWalletInfo, then getPlaceInfo or getSpecsPlaceInfo. Those attach option lists to each shop's
 * ShoppingAreaListBean and resolve the address, which drives expressCount and one getExpressList
 * call per shop. count() rebuilds the total, and when it changes initRegisterStatus resets the
 * payment choice. Submitting places the orders, getBalanceInfo routes payment by payType, and
 * outcomes end in jumpPayResult.
 */
package com.qualator.yunchepin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.OrderConfirmAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BalanceInfoBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.BrandDeliverInfoBean;
import com.qualator.yunchepin.bean.ChooseExpressBean;
import com.qualator.yunchepin.bean.ChooseGoodsServiceSubBean;
import com.qualator.yunchepin.bean.ConsigneeAddressBean;
import com.qualator.yunchepin.bean.CostDetailedBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.FavourCommonCardListBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderConfirmMsgBean;
import com.qualator.yunchepin.bean.OrderDetailAddRequestBean;
import com.qualator.yunchepin.bean.OrderTaobaoPlaceBean;
import com.qualator.yunchepin.bean.PackageListBean;
import com.qualator.yunchepin.bean.PayInfoBean;
import com.qualator.yunchepin.bean.PayMsgBean;
import com.qualator.yunchepin.bean.PayResult;
import com.qualator.yunchepin.bean.PayResultQueryBean;
import com.qualator.yunchepin.bean.PayTypeSwitchBean;
import com.qualator.yunchepin.bean.PlaceInfoBean;
import com.qualator.yunchepin.bean.PlaceOrderProductBean;
import com.qualator.yunchepin.bean.ProductSpecListBean;
import com.qualator.yunchepin.bean.ShoppingAreaListBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.bean.SynchroOrderMsgEvent;
import com.qualator.yunchepin.bean.UserBean;
import com.qualator.yunchepin.bean.WalletInfoBean;
import com.qualator.yunchepin.bean.WxPayBean;
import com.qualator.yunchepin.dialog.CheckPayPasswordDialog;
import com.qualator.yunchepin.dialog.CostDetailedDialog;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.dialog.HintDialog;
import com.qualator.yunchepin.dialog.SpotsDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.MD5Util;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.WXPayUtil;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName OrderConfirmActivity
 * @Description 确认下单
 */
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_contacts_phone)
    TextView tvContactsPhone;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    /**
     * Two address layouts take turns: the plaintext one shows name, phone and full address, the
     * ciphertext one a single masked line. initView picks one from ConsigneeInfoType for platform
     * orders.
     */
    @BindView(R.id.lay_address_plaintext)
    LinearLayout layAddressPlaintext;
    @BindView(R.id.tv_address_ciphertext)
    TextView tvAddressCiphertext;
    @BindView(R.id.lay_address_ciphertext)
    LinearLayout layAddressCiphertext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.lay_notice)
    LinearLayout layNotice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.lay_balance)
    LinearLayout layBalance;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.lay_we_chat)
    LinearLayout layWeChat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.lay_alipay)
    LinearLayout layAlipay;
    @BindView(R.id.lay_cashier)
    LinearLayout layCashier;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Progress dialog shown while orders are placed and paid; the failure callbacks and
     * jumpPayResult dismiss it.
     */
    public SpotsDialog mSpotsDialog;

    /**
     * One row per shop: each ShoppingCartBean holds GoodsBean items, and each of those holds its
     * SKU rows as ShoppingCartBean again. The list is handed to the adapter, and the adapter
     * callback copies the adapter's data back here.
     */
    private List<ShoppingCartBean> mDatas = new ArrayList<>();
    private OrderConfirmAdapter mAdapter;
    /**
     * Grand total from the last count() run; count() compares it with mAmount to detect a change.
     */
    private double amount = 0.00;
    /**
     * Last PlaceInfo response. getExpressList reads each shop's preferred delivery mode from it
     * and ignores replies while it is still null.
     */
    private PlaceInfoBean mData;
    /**
     * Current delivery address. Null means none is chosen, which blocks submit and makes
     * setAddressView show placeholder text.
     */
    private AddressManagementBean addressBean;
    /**
     * Address list from the last AddressList call; the address row and the submit button use its
     * size to choose between opening the picker and the add screen.
     */
    private List<AddressManagementBean> mAddressDatss = new ArrayList<>();
    /**
     * The code also uses 2: initData and getWalletInfo treat it as an order by spec from the
     * 'specs' extra. submit sends cart ids and posts a cart event only for 1.
     */
    private int type = 0;//0 立即支付  1购物车
    /**
     * Set from the intent. A platform order takes its address from the intent, cannot change it,
     * and is placed through submitPlatform with Tid.
     */
    private boolean isPlatform = false;
    /**
     * Recomputed in every count(): true when any SKU's goods has IsDouble11 equal to 1, selected
     * or not, and forwarded to CashierActivity.
     */
    private boolean isActivity = false;//是否双11
    /**
     * Chosen delivery option per shop id. When getExpressList refetches the options, it uses this
     * map to reselect the user's last choice and keep its pickup-point fields.
     */
    private Map<String, ChooseExpressBean> mapExpress = new HashMap<>();
    /**
     * Built in initData from selected SKUs only: ids 12 and 34 give "12,34" once the trailing
     * comma is cut. getPlaceInfo sends it whenever type is not 0.
     */
    private String mShoppingCartIds = "";//购物车下单Id用逗号分割

    /**
     * Product id, count and spec for each selected SKU. getPlaceInfo sends it as JSON when type is
     * 0, and getSpecsPlaceInfo replaces it with the 'specs' extra.
     */
    private List<PlaceOrderProductBean> mPlaceOrderProductList = new ArrayList<>();
    /**
     * Read from the intent only for platform orders, and passed as the first argument of
     * NetWorkRequest.orderTaobaoPlace.
     */
    private String Tid = "";//平台ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After newAlipayPay or newWxPay hands payment off, isPaying stays true, so coming back to
        // this screen queries the order status by payCode. isPayInfoQuerying stops a second query
        // while one is already running.
        if (isPaying && !isPayInfoQuerying){
            getPayInfo();
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; both onMessageEvent overloads receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.activity_order_confirm));
        tvNotice.setSelected(true);

        mSpotsDialog = new SpotsDialog(mContext);

        // Extras are read first so initData can branch on type and isPlatform. The 'data' extra
        // may be null, which the cart branch in initData checks before pruning.
        isPlatform = getIntent().getBooleanExtra("isPlatform", false);
        type = getIntent().getIntExtra("type", 0);
        mDatas = (ArrayList<ShoppingCartBean>) getIntent().getSerializableExtra("data");
        ConsigneeInfoType = getIntent().getIntExtra("ConsigneeInfoType", 0);

        // Platform orders fix the address from the intent, so the arrow is hidden and
        // onViewClicked ignores taps on the address row.
        if (isPlatform) {
            Tid = getIntent().getStringExtra("Tid");
            addressBean = (AddressManagementBean) getIntent().getSerializableExtra("address");
            ivAddress.setVisibility(View.INVISIBLE);
            if (addressBean != null) {
                // Phone falls back to Tel when Phone is empty, as in setAddressView. Each part
                // goes through CommonUtil.stringEmpty before the parts are joined with full-width
                // commas.
                if (ConsigneeInfoType == 1) {//1：显示收件人和收件电话，id为空
                    String name = CommonUtil.stringEmpty(addressBean.getUserName());
                    String phone = CommonUtil.stringEmpty(TextUtils.isEmpty(addressBean.getPhone()) ? addressBean.getTel() : addressBean.getPhone());
                    String address = CommonUtil.stringEmpty(addressBean.getAddressDetail());
                    tvAddressCiphertext.setText(name + "，" + phone + "，" + address);
                    layAddressPlaintext.setVisibility(View.GONE);
                    layAddressCiphertext.setVisibility(View.VISIBLE);
                } else if (ConsigneeInfoType == 2) {//2：详细隐藏，id为空
                    layAddressPlaintext.setVisibility(View.GONE);
                    layAddressCiphertext.setVisibility(View.VISIBLE);
                } else {
                    layAddressPlaintext.setVisibility(View.VISIBLE);
                    layAddressCiphertext.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is built on mDatas, which for spec orders may still be null here.
        // getSpecsPlaceInfo later hands it new rows through setNewData.
        mAdapter = new OrderConfirmAdapter(mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Adapter events by type. 0 is a delivery choice: it is recorded per shop in mapExpress,
        // only while an address exists, and then totaled. 1 and 3 re-request delivery options
        // through expressCount, whose replies call count(). 2 only recounts.
        mAdapter.setOnCallBackListener(new OrderConfirmAdapter.CallBack() {
            @Override
            public void onCallBack(int positionS, int type) {
                switch (type) {
                    case 0://配送方式选择
                        if (addressBean != null) {
                            if (mAdapter.getData().get(positionS).getExpressDatas() != null) {
                                for (ChooseExpressBean bean : mAdapter.getData().get(positionS).getExpressDatas()) {
                                    if (bean.isSelect()) {
                                        mapExpress.put(mAdapter.getData().get(positionS).getTheShop(), bean);
                                    }
                                }
                            }
                        }
                        count();
                        break;
                    case 1:
                        expressCount();
                        break;
                    case 2:
                        count();
                        break;
                    case 3:
                        expressCount();
                        break;
                    default:
                        break;
                }
                // Copies the adapter's list back so mDatas stays in step with edits made in the
                // rows.
                mDatas = mAdapter.getData();
            }
        });

        // Pay switches are fetched at once, alongside the load chain. The switch reply hides the
        // Alipay and WeChat rows that initRegisterStatus checks, and getBalanceInfo needs
        // payTypeSwitchData to route payment.
        getPayTypeSwitch();

        // Spec orders skip the cart pruning below because getSpecsPlaceInfo builds mDatas from the
        // server reply.
        if (type == 2) {// 立即购买
            getUserInfo();
        } else {
            // 合成数据
            if (mDatas != null) {
                // First pass drops unselected SKUs. For each kept one it appends the cart id and
                // adds product id, count and spec to mPlaceOrderProductList. Iterator.remove is
                // needed because removing inside a for-each would throw
                // ConcurrentModificationException.
                for (ShoppingCartBean bean : mDatas) {
                    for (GoodsBean bean1 : bean.getGoodsList()) {
                        Iterator<ShoppingCartBean> skuIterator = bean1.getSkuList().iterator();
                        while (skuIterator.hasNext()) {
                            ShoppingCartBean bean2 = skuIterator.next();
                            if (!bean2.isSelect()) {
                                skuIterator.remove();
                                XLog.d(XLog.LOG_TAG, "处理三级数据 删掉 ShoppingcartId = " + bean2.getShoppingcartId());
                                continue;
                            }
                            mShoppingCartIds += bean2.getShoppingcartId() + ",";
                            // 下单数据赋值
                            PlaceOrderProductBean placeOrderProductBean = new PlaceOrderProductBean();
                            placeOrderProductBean.setProId(bean2.getPro_ID());
                            placeOrderProductBean.setProNum(bean2.getSum());
                            placeOrderProductBean.setProSpecifications(bean2.getSpecification());
                            mPlaceOrderProductList.add(placeOrderProductBean);
                        }
                    }
                }
                // The second and third passes remove goods left with no SKUs, then shops left with
                // no goods, so every remaining row holds a selected SKU. The order matters: a shop
                // only becomes empty after its goods are pruned.
                for (ShoppingCartBean bean : mDatas) {
                    Iterator<GoodsBean> iterator = bean.getGoodsList().iterator();
                    while (iterator.hasNext()) {
                        GoodsBean bean1 = iterator.next();
                        if (bean1.getSkuList().size() <= 0) {
                            iterator.remove();
                            XLog.d(XLog.LOG_TAG, "处理二级数据 删掉 ProductName = " + bean1.getProductName());
                        }
                    }
                }
                Iterator<ShoppingCartBean> iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    ShoppingCartBean bean = iterator.next();
                    if (bean.getGoodsList().size() <= 0) {
                        iterator.remove();
                        XLog.d(XLog.LOG_TAG, "处理一级数据 删掉 TheShop = " + bean.getTheShop());
                    }
                }

                // Cuts the trailing comma, so "5,9," becomes "5,9". The guard leaves an empty
                // string as is, since substring(0, -1) would throw.
                if (!TextUtils.isEmpty(mShoppingCartIds)) {
                    mShoppingCartIds = mShoppingCartIds.substring(0, mShoppingCartIds.length() - 1);
                }

            }
            // This first count() runs on cart prices before any server data arrives. getUserInfo
            // then starts the chain that loads the wallet, placing info and address.
            count();
            getUserInfo();
        }
    }

    /**
     * 按规格下单初始化页面信息
     */
    public void getSpecsPlaceInfo() {
        // Rebuilds the rows from the server reply. mDatas starts empty, mPlaceOrderProductList
        // comes from the 'specs' extra and the address from the 'address' extra; a null address
        // later triggers getAddressList.
        mDatas = new ArrayList<>();
        mPlaceOrderProductList = (ArrayList<PlaceOrderProductBean>) getIntent().getSerializableExtra("specs");
        addressBean = (AddressManagementBean) getIntent().getSerializableExtra("address");

        // Submit stays disabled until a delivery option reply arrives, setAddressView finds no
        // address, or an error callback enables it.
        tvSubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("PlaceOrderProductList", new Gson().toJson(mPlaceOrderProductList));
        PostRequest<BaseResult<PlaceInfoBean>> post = OkGo.<BaseResult<PlaceInfoBean>>post(Api.getUrlFilter("/server/Order/PlaceInfo"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<PlaceInfoBean>>(mContext, true, false) {
            @Override
            public void onSuccess(Response<BaseResult<PlaceInfoBean>> response) {
                // A reply without data changes nothing on the page and leaves submit disabled.
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    if (mData.getShoppingAreaList() != null) {
                        // Each shopping area becomes one shop row. Its Sum is the number of
                        // product lines in the area, not the number of pieces.
                        for (ShoppingAreaListBean bean : mData.getShoppingAreaList()) {
                            ShoppingCartBean mainBean = new ShoppingCartBean();
                            mainBean.setTheShopName(bean.getTheShopName());
                            mainBean.setTheShopIcon(bean.getTheShopIcon());
                            mainBean.setTheShop(bean.getTheShopId());
                            mainBean.setTheShopType(bean.getTheShopType());
                            mainBean.setSum(bean.getProductList().size());
                            List<GoodsBean> mGoodsList = new ArrayList<>();
                            // Products are deduplicated by ProId to form goods, then each goods
                            // collects every product line with the same ProId as a selected SKU.
                            // Lines (7, red), (7, blue) and (9, M) give goods 7 with two SKUs and
                            // goods 9 with one. ActivityPrice is seeded from TakePriceOld on both
                            // levels.
                            for (GoodsBean bean2 : removeDuplicateGoods(bean.getProductList())) {
                                bean2.setActivityPrice(bean2.getTakePriceOld());
                                List<ShoppingCartBean> mSkuList = new ArrayList<>();
                                for (GoodsBean bean3 : bean.getProductList()) {
                                    if (bean2.getProId() == bean3.getProId()) {
                                        bean3.setActivityPrice(bean3.getTakePriceOld());
                                        ShoppingCartBean skuBean = new ShoppingCartBean();
                                        skuBean.setTakePrice(bean3.getTakePrice());
                                        skuBean.setActivityPrice(bean3.getActivityPrice());
                                        skuBean.setSpecification(bean3.getProSpecifications());
                                        skuBean.setSum(bean3.getProNum());
                                        skuBean.setPro_ID(bean3.getProId());
                                        skuBean.setSelect(true);
                                        skuBean.setGoods(bean3);
                                        mSkuList.add(skuBean);
                                    }
                                }
                                bean2.setSkuList(mSkuList);
                                mGoodsList.add(bean2);
                            }
                            mainBean.setGoodsList(mGoodsList);
                            mDatas.add(mainBean);
                        }
                        // The adapter gets the new rows before the option loop below, because that
                        // loop finds rows through mAdapter.getData() by shop id.
                        mAdapter.setNewData(mDatas);
                        for (ShoppingAreaListBean bean : mData.getShoppingAreaList()) {

                            // 处理赠品，有选项的赠品，选中赠品符合的选项
                            if (bean.getGiftInfo_Custom() != null) {
                                // With custom gift info, only the gift whose Pro_ID equals GiftId
                                // is preselected, on the spec matching its color alone when
                                // GiftSize is empty, or else color and size in either order. Color
                                // Red and size M match "Red,M" or "M,Red". The matched spec gets
                                // Sum 1 plus the select and default flags.
                                for (int i = 0, len = bean.getGiftList().size(); i < len; i++) {
                                    bean.getGiftList().get(i).setActivityPrice(bean.getGiftList().get(i).getTakePriceOld());
                                    bean.getGiftList().get(i).setTheShop(bean.getTheShopId());
                                    if (bean.getGiftInfo_Custom().getGiftId() == bean.getGiftList().get(i).getPro_ID()
                                            && bean.getGiftList().get(i).getProductSpecList() != null) {
                                        for (int i1 = 0, len1 = bean.getGiftList().get(i).getProductSpecList().size(); i1 < len1; i1++) {
                                            if (TextUtils.isEmpty(bean.getGiftInfo_Custom().getGiftSize())) {
                                                if (TextUtils.equals(bean.getGiftInfo_Custom().getGiftColor(), bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())) {
                                                    bean.getGiftList().get(i).setSelect(true);
                                                    bean.getGiftList().get(i).setDefault(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSum(1);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSelect(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setDefault(true);
                                                }
                                            } else {
                                                if (TextUtils.equals(bean.getGiftInfo_Custom().getGiftColor() + "," + bean.getGiftInfo_Custom().getGiftSize(),
                                                        bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())
                                                        || TextUtils.equals(bean.getGiftInfo_Custom().getGiftSize() + "," + bean.getGiftInfo_Custom().getGiftColor(),
                                                        bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())) {
                                                    bean.getGiftList().get(i).setSelect(true);
                                                    bean.getGiftList().get(i).setDefault(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSum(1);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSelect(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setDefault(true);
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (bean.getGiftList() != null) {
                                // Without custom gift info the gifts are only priced from
                                // TakePriceOld and tagged with the shop id; this code selects none
                                // of them.
                                for (int i = 0, len = bean.getGiftList().size(); i < len; i++) {
                                    bean.getGiftList().get(i).setActivityPrice(bean.getGiftList().get(i).getTakePriceOld());
                                    bean.getGiftList().get(i).setTheShop(bean.getTheShopId());
                                }
                            }

                            // 处理购买服务，涂色与打标
                            ChooseGoodsServiceSubBean serviceSubBean = new ChooseGoodsServiceSubBean();
                            // Trademark options: index 0 is the free 原厂吊牌 with value 0, and index
                            // 1 is the shop's paid tag with value 1 when TrademarkTag exists.
                            // IsNeedTicketing_Custom 0 selects index 0; otherwise index 1 is
                            // selected, falling back to 0 when there is no paid tag.
                            serviceSubBean.setAmount(0.0);
                            serviceSubBean.setValue(0);
                            serviceSubBean.setTitle("原厂吊牌");
                            bean.getTrademarkTagDatas().add(serviceSubBean);

                            ChooseGoodsServiceSubBean serviceSubBean2 = new ChooseGoodsServiceSubBean();
                            if (bean.getTrademarkTag() != null) {
                                serviceSubBean2.setAmount(bean.getTrademarkTag().getTotalTrademarkTagFee());
                                serviceSubBean2.setValue(1);
                                serviceSubBean2.setTitle(bean.getTrademarkTag().getTrademarkTagName());
                                bean.getTrademarkTagDatas().add(serviceSubBean2);
                            }
                            if (bean.getIsNeedTicketing_Custom() == 0) {
                                bean.getTrademarkTagDatas().get(0).setSelect(true);
                                bean.getTrademarkTagDatas().get(0).setDefault(true);
                            } else {
                                if (bean.getTrademarkTagDatas().size() > 1) {
                                    bean.getTrademarkTagDatas().get(1).setSelect(true);
                                    bean.getTrademarkTagDatas().get(1).setDefault(true);
                                } else {
                                    bean.getTrademarkTagDatas().get(0).setSelect(true);
                                    bean.getTrademarkTagDatas().get(0).setDefault(true);
                                }
                            }

                            // 处理好评数据
                            if (mData.getFavourCommonCardList() != null) {
                                // Praise options come from the response-wide FavourCommonCardList
                                // and are rebuilt for every shop. The one whose id equals
                                // FavourCardId_Custom starts selected, and none does when no id
                                // matches.
                                for (FavourCommonCardListBean cardListBean : mData.getFavourCommonCardList()) {
                                    ChooseGoodsServiceSubBean chooseGoodsServiceSubBean = new ChooseGoodsServiceSubBean();
                                    chooseGoodsServiceSubBean.setAmount(cardListBean.getFavourCardFee());
                                    chooseGoodsServiceSubBean.setValue(cardListBean.getId());
                                    chooseGoodsServiceSubBean.setTitle(cardListBean.getName());
                                    if (bean.getFavourCardId_Custom() == cardListBean.getId()) {
                                        chooseGoodsServiceSubBean.setSelect(true);
                                        chooseGoodsServiceSubBean.setDefault(true);
                                    }
                                    bean.getPraiseDatas().add(chooseGoodsServiceSubBean);
                                }
                            }

                            // 处理包装，质检数据
                            for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
                                // QC, packing and coupon options attach only to the adapter row
                                // whose TheShop equals this area's shop id.
                                // setShoppingAreaListBean links the area to that row so count,
                                // expressCount and submit can read the options from it.
                                if (TextUtils.equals(mAdapter.getData().get(i).getTheShop(), bean.getTheShopId())) {
                                    // 质检
                                    ChooseGoodsServiceSubBean serviceSubBean1 = new ChooseGoodsServiceSubBean();
                                    serviceSubBean1.setTitle("普通质检");
                                    serviceSubBean1.setAmount(0);

                                    ChooseGoodsServiceSubBean serviceSubBean3 = new ChooseGoodsServiceSubBean();
                                    serviceSubBean3.setTitle("高级质检");
                                    serviceSubBean3.setAmount(bean.getTotalSeniorQCFee());
                                    // Exactly one QC option starts selected: 高级质检 with
                                    // TotalSeniorQCFee when IsSeniorQC_Custom is 1, otherwise the
                                    // free 普通质检.
                                    if (bean.getIsSeniorQC_Custom() == 1) {
                                        serviceSubBean3.setDefault(true);
                                        serviceSubBean3.setSelect(true);
                                    } else {
                                        serviceSubBean1.setDefault(true);
                                        serviceSubBean1.setSelect(true);
                                    }
                                    bean.getQualityTestingDatas().add(serviceSubBean1);
                                    bean.getQualityTestingDatas().add(serviceSubBean3);

                                    // 大件包装
                                    boolean isPack = false;
                                    if (bean.getPackageList() != null) {
                                        // Big-package options copy name, id, weight and fee, and
                                        // the one matching PacketId_Custom starts selected and
                                        // default. If none matches, the first is selected but not
                                        // marked default.
                                        for (PackageListBean packageListBean : bean.getPackageList()) {
                                            ChooseGoodsServiceSubBean serviceSubBean4 = new ChooseGoodsServiceSubBean();
                                            serviceSubBean4.setTitle(packageListBean.getPackName());
                                            serviceSubBean4.setValue(packageListBean.getPackId());
                                            serviceSubBean4.setPackWeight(packageListBean.getPackWeight());
                                            serviceSubBean4.setAmount(packageListBean.getPackFee());
                                            if (packageListBean.getPackId() == bean.getPacketId_Custom()) {
                                                serviceSubBean4.setDefault(true);
                                                serviceSubBean4.setSelect(true);
                                                isPack = true;
                                            }
                                            bean.getPackingDatas().add(serviceSubBean4);
                                        }
                                        if (!isPack) {
                                            if (mData.getShoppingAreaList().size() > 0 && bean.getPackingDatas().size() > 0) {
                                                bean.getPackingDatas().get(0).setSelect(true);
                                            }
                                        }
                                    }
                                    // 小件包装
                                    if (bean.getInnerPackageList() != null) {
                                        // Inner packing is charged per piece. sum counts the
                                        // selected SKU pieces in this row, so 3 pieces at a fee of
                                        // 0.5 give an amount of 1.5. sum is also stored so
                                        // expressCount can weigh pack weight times pieces.
                                        int sum = 0;
                                        for (GoodsBean goodsBean : mAdapter.getData().get(i).getGoodsList()) {
                                            for (ShoppingCartBean skuBean : goodsBean.getSkuList()) {
                                                if (skuBean.isSelect()) {
                                                    sum += skuBean.getSum();
                                                }
                                            }
                                        }
                                        boolean isInnerPack = false;
                                        for (PackageListBean packageListBean : bean.getInnerPackageList()) {
                                            ChooseGoodsServiceSubBean serviceSubBean4 = new ChooseGoodsServiceSubBean();
                                            serviceSubBean4.setTitle(packageListBean.getPackName());
                                            serviceSubBean4.setValue(packageListBean.getPackId());
                                            serviceSubBean4.setPackWeight(packageListBean.getPackWeight());
                                            serviceSubBean4.setAmount(sum * packageListBean.getPackFee());
                                            serviceSubBean4.setSum(sum);
                                            if (packageListBean.getPackId() == bean.getInnerPacketId_Custom()) {
                                                serviceSubBean4.setDefault(true);
                                                serviceSubBean4.setSelect(true);
                                                isInnerPack = true;
                                            }
                                            bean.getInnerPackingDatas().add(serviceSubBean4);
                                        }
                                        if (!isInnerPack) {
                                            if (mData.getShoppingAreaList().size() > 0 && bean.getInnerPackingDatas().size() > 0) {
                                                bean.getInnerPackingDatas().get(0).setSelect(true);
                                            }
                                        }
                                    }

                                    // 处理优惠券
                                    StringBuffer sb = new StringBuffer();
                                    mAdapter.getData().get(i).setShoppingAreaListBean(bean);
                                    // Coupons are read from this shopping area's list. Only
                                    // those with IsOptimal 1 start selected. Their names are
                                    // joined, with the trailing comma dropped, for tvCoupons.
                                    if (bean.getCouponList() != null) {
                                        if (bean.getCouponList().size() > 0) {
                                            for (int j = 0; j < bean.getCouponList().size(); j++) {
                                                if (bean.getCouponList().get(j).getIsOptimal() == 1) {
                                                    sb.append(bean.getCouponList().get(j).getCouponName() + ",");
                                                    bean.getCouponList().get(j).setSelect(true);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(sb.toString())) {
                                                // tvCoupons is a single adapter view, so when
                                                // several shops have optimal coupons the last shop
                                                // processed writes its names.
                                                if (mAdapter.tvCoupons != null){
                                                    mAdapter.tvCoupons.setText(sb.toString().substring(0, sb.toString().length() - 1));
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }

                    // With no address, getAddressList picks one; otherwise setAddressView shows
                    // the current one. Both paths reach setAddressView, which starts the delivery
                    // option requests.
                    if (addressBean == null) {
                        getAddressList();
                    } else {
                        setAddressView();
                    }
                    // Recounts with the new service options. Freight joins later, when each
                    // getExpressList reply calls count() again.
                    count();

                    // Brand shipping info is loaded last; it only updates rows and does not enter
                    // the totals.
                    getBrandDeliverInfoList();
                }
            }

            @Override
            public void onError(Response<BaseResult<PlaceInfoBean>> response) {
                super.onError(response);
                // A dialog appears only for an error that carries an exception. Confirming it
                // closes the screen, since the order cannot be built without placing info.
                if (response == null) {
                    return;
                }
                if (response.getException() == null) {
                    return;
                }
                tvSubmit.setEnabled(true);
                HintDialog hint = new HintDialog(mContext, response.getException().getMessage());
                hint.show();
                hint.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 获取购物车下单初始化页面信息
     */
    public void getPlaceInfo() {
        // Requests placing info for the rows built in initData: type 0 sends the product list
        // JSON, and any other type sends the joined cart ids.
        tvSubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        if (type == 0) { // 立即购买
            params.put("PlaceOrderProductList", new Gson().toJson(mPlaceOrderProductList));
        } else {
            params.put("ShoppingCartIds", mShoppingCartIds);
        }
        PostRequest<BaseResult<PlaceInfoBean>> post = OkGo.<BaseResult<PlaceInfoBean>>post(Api.getUrlFilter("/server/Order/PlaceInfo"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<PlaceInfoBean>>(mContext, true, false) {
            @Override
            public void onSuccess(Response<BaseResult<PlaceInfoBean>> response) {
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    if (mData.getShoppingAreaList() != null) {
                        for (ShoppingAreaListBean bean : mData.getShoppingAreaList()) {
                            // 处理重量
                            if (bean.getProductList() != null) {
                                // Server product weights are copied onto the SKU goods with the
                                // same ProId and spec text, because expressCount weighs each SKU
                                // through sku.getGoods().getWeight().
                                for (GoodsBean goodsBean : bean.getProductList()) {
                                    for (ShoppingCartBean shoppingCartBean : mAdapter.getData()) {
                                        for (GoodsBean goodsBean1 : shoppingCartBean.getGoodsList()) {
                                            for (ShoppingCartBean shoppingCartBean1 : goodsBean1.getSkuList()) {
                                                if (goodsBean.getProId() == shoppingCartBean1.getPro_ID()
                                                        && TextUtils.equals(goodsBean.getProSpecifications(), shoppingCartBean1.getSpecification())) {
                                                    if (shoppingCartBean1.getGoods() != null) {
                                                        shoppingCartBean1.getGoods().setWeight(goodsBean.getWeight());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // 处理赠品，有选项的赠品，选中赠品符合的选项
                            if (bean.getGiftInfo_Custom() != null) {
                                // Same gift preselection as in getSpecsPlaceInfo: the GiftId gift
                                // is selected on the spec matching its color, or color and size in
                                // either order, with Sum 1.
                                for (int i = 0, len = bean.getGiftList().size(); i < len; i++) {
                                    bean.getGiftList().get(i).setActivityPrice(bean.getGiftList().get(i).getTakePriceOld());
                                    bean.getGiftList().get(i).setTheShop(bean.getTheShopId());
                                    if (bean.getGiftInfo_Custom().getGiftId() == bean.getGiftList().get(i).getPro_ID()
                                            && bean.getGiftList().get(i).getProductSpecList() != null) {
                                        for (int i1 = 0, len1 = bean.getGiftList().get(i).getProductSpecList().size(); i1 < len1; i1++) {
                                            if (TextUtils.isEmpty(bean.getGiftInfo_Custom().getGiftSize())) {
                                                if (TextUtils.equals(bean.getGiftInfo_Custom().getGiftColor(), bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())) {
                                                    bean.getGiftList().get(i).setSelect(true);
                                                    bean.getGiftList().get(i).setDefault(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSum(1);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSelect(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setDefault(true);
                                                }
                                            } else {
                                                if (TextUtils.equals(bean.getGiftInfo_Custom().getGiftColor() + "," + bean.getGiftInfo_Custom().getGiftSize(),
                                                        bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())
                                                        || TextUtils.equals(bean.getGiftInfo_Custom().getGiftSize() + "," + bean.getGiftInfo_Custom().getGiftColor(),
                                                        bean.getGiftList().get(i).getProductSpecList().get(i1).getSpecifications())) {
                                                    bean.getGiftList().get(i).setSelect(true);
                                                    bean.getGiftList().get(i).setDefault(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSum(1);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setSelect(true);
                                                    bean.getGiftList().get(i).getProductSpecList().get(i1).setDefault(true);
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (bean.getGiftList() != null) {
                                // Gifts without custom info still get their price seeded and the
                                // shop id set, so expressCount, count and submit can treat them
                                // like the others.
                                for (int i = 0, len = bean.getGiftList().size(); i < len; i++) {
                                    bean.getGiftList().get(i).setActivityPrice(bean.getGiftList().get(i).getTakePriceOld());
                                    bean.getGiftList().get(i).setTheShop(bean.getTheShopId());
                                }
                            }

                            // 处理购买服务，涂色与打标
                            ChooseGoodsServiceSubBean serviceSubBean = new ChooseGoodsServiceSubBean();
                            // The selection code below addresses index 0 and index 1 directly, so
                            // the free tag must be added before the paid one.
                            serviceSubBean.setAmount(0.0);
                            serviceSubBean.setValue(0);
                            serviceSubBean.setTitle("原厂吊牌");
                            bean.getTrademarkTagDatas().add(serviceSubBean);

                            ChooseGoodsServiceSubBean serviceSubBean2 = new ChooseGoodsServiceSubBean();
                            if (bean.getTrademarkTag() != null) {
                                serviceSubBean2.setAmount(bean.getTrademarkTag().getTotalTrademarkTagFee());
                                serviceSubBean2.setValue(1);
                                serviceSubBean2.setTitle(bean.getTrademarkTag().getTrademarkTagName());
                                bean.getTrademarkTagDatas().add(serviceSubBean2);
                            }
                            if (bean.getIsNeedTicketing_Custom() == 0) {
                                bean.getTrademarkTagDatas().get(0).setSelect(true);
                                bean.getTrademarkTagDatas().get(0).setDefault(true);
                            } else {
                                if (bean.getTrademarkTagDatas().size() > 1) {
                                    bean.getTrademarkTagDatas().get(1).setSelect(true);
                                    bean.getTrademarkTagDatas().get(1).setDefault(true);
                                } else {
                                    bean.getTrademarkTagDatas().get(0).setSelect(true);
                                    bean.getTrademarkTagDatas().get(0).setDefault(true);
                                }
                            }

                            // 处理好评数据
                            if (mData.getFavourCommonCardList() != null) {
                                // Each shop gets its own praise option objects, so selecting one
                                // in a shop leaves the others untouched.
                                for (FavourCommonCardListBean cardListBean : mData.getFavourCommonCardList()) {
                                    ChooseGoodsServiceSubBean chooseGoodsServiceSubBean = new ChooseGoodsServiceSubBean();
                                    chooseGoodsServiceSubBean.setAmount(cardListBean.getFavourCardFee());
                                    chooseGoodsServiceSubBean.setValue(cardListBean.getId());
                                    chooseGoodsServiceSubBean.setTitle(cardListBean.getName());
                                    if (bean.getFavourCardId_Custom() == cardListBean.getId()) {
                                        chooseGoodsServiceSubBean.setSelect(true);
                                        chooseGoodsServiceSubBean.setDefault(true);
                                    }
                                    bean.getPraiseDatas().add(chooseGoodsServiceSubBean);
                                }
                            }

                            // 处理包装，质检数据
                            for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
                                // Rows are matched to areas by shop id. An area with no matching
                                // row gets no QC, packing or coupon options and stays unlinked, so
                                // count() skips its fees.
                                if (TextUtils.equals(mAdapter.getData().get(i).getTheShop(), bean.getTheShopId())) {
                                    // 质检
                                    ChooseGoodsServiceSubBean serviceSubBean1 = new ChooseGoodsServiceSubBean();
                                    serviceSubBean1.setTitle("普通质检");
                                    serviceSubBean1.setAmount(0);

                                    ChooseGoodsServiceSubBean serviceSubBean3 = new ChooseGoodsServiceSubBean();
                                    serviceSubBean3.setTitle("高级质检");
                                    serviceSubBean3.setAmount(bean.getTotalSeniorQCFee());
                                    // As in getSpecsPlaceInfo, exactly one QC option is selected,
                                    // and submit sends SeniorQC 1 only when that option costs more
                                    // than 0.
                                    if (bean.getIsSeniorQC_Custom() == 1) {
                                        serviceSubBean3.setDefault(true);
                                        serviceSubBean3.setSelect(true);
                                    } else {
                                        serviceSubBean1.setDefault(true);
                                        serviceSubBean1.setSelect(true);
                                    }
                                    bean.getQualityTestingDatas().add(serviceSubBean1);
                                    bean.getQualityTestingDatas().add(serviceSubBean3);

                                    // 大件包装
                                    boolean isPack = false;
                                    if (bean.getPackageList() != null) {
                                        // After this loop one big-package option is selected
                                        // whenever the list is non-empty: the matching
                                        // PacketId_Custom entry, or else the first.
                                        for (PackageListBean packageListBean : bean.getPackageList()) {
                                            ChooseGoodsServiceSubBean serviceSubBean4 = new ChooseGoodsServiceSubBean();
                                            serviceSubBean4.setTitle(packageListBean.getPackName());
                                            serviceSubBean4.setValue(packageListBean.getPackId());
                                            serviceSubBean4.setPackWeight(packageListBean.getPackWeight());
                                            serviceSubBean4.setAmount(packageListBean.getPackFee());
                                            if (packageListBean.getPackId() == bean.getPacketId_Custom()) {
                                                serviceSubBean4.setDefault(true);
                                                serviceSubBean4.setSelect(true);
                                                isPack = true;
                                            }
                                            bean.getPackingDatas().add(serviceSubBean4);
                                        }
                                        if (!isPack) {
                                            if (mData.getShoppingAreaList().size() > 0 && bean.getPackingDatas().size() > 0) {
                                                bean.getPackingDatas().get(0).setSelect(true);
                                            }
                                        }
                                    }
                                    // 小件包装
                                    if (bean.getInnerPackageList() != null) {
                                        // Pieces are counted before the options are built because
                                        // each inner option's amount is its per-piece fee times
                                        // this count: 4 pieces at 0.2 give 0.8.
                                        int sum = 0;
                                        for (GoodsBean goodsBean : mAdapter.getData().get(i).getGoodsList()) {
                                            for (ShoppingCartBean skuBean : goodsBean.getSkuList()) {
                                                if (skuBean.isSelect()) {
                                                    sum += skuBean.getSum();
                                                }
                                            }
                                        }
                                        boolean isInnerPack = false;
                                        for (PackageListBean packageListBean : bean.getInnerPackageList()) {
                                            ChooseGoodsServiceSubBean serviceSubBean4 = new ChooseGoodsServiceSubBean();
                                            serviceSubBean4.setTitle(packageListBean.getPackName());
                                            serviceSubBean4.setValue(packageListBean.getPackId());
                                            serviceSubBean4.setPackWeight(packageListBean.getPackWeight());
                                            serviceSubBean4.setAmount(sum * packageListBean.getPackFee());
                                            serviceSubBean4.setSum(sum);
                                            if (packageListBean.getPackId() == bean.getInnerPacketId_Custom()) {
                                                serviceSubBean4.setDefault(true);
                                                serviceSubBean4.setSelect(true);
                                                isInnerPack = true;
                                            }
                                            bean.getInnerPackingDatas().add(serviceSubBean4);
                                        }
                                        if (!isInnerPack) {
                                            if (mData.getShoppingAreaList().size() > 0) {
                                                if (bean.getInnerPackingDatas().size() > 0) {
                                                    bean.getInnerPackingDatas().get(0).setSelect(true);
                                                }
                                            }
                                        }
                                    }

                                    // 处理优惠券
                                    StringBuffer sb = new StringBuffer();
                                    // The link is set even when the area has no coupons, so the
                                    // other option lists stay reachable from the row.
                                    mAdapter.getData().get(i).setShoppingAreaListBean(bean);
                                    if (bean.getCouponList() != null) {
                                        if (bean.getCouponList().size() > 0) {
                                            for (int j = 0; j < bean.getCouponList().size(); j++) {
                                                if (bean.getCouponList().get(j).getIsOptimal() == 1) {
                                                    sb.append(bean.getCouponList().get(j).getCouponName() + ",");
                                                    bean.getCouponList().get(j).setSelect(true);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(sb.toString())) {
                                                // The names are shown only when the adapter has
                                                // bound tvCoupons. Even when it has not, the
                                                // selection is kept on the coupon beans, so count()
                                                // and submit still use it.
                                                if (mAdapter.tvCoupons != null) {
                                                    mAdapter.tvCoupons.setText(sb.toString().substring(0, sb.toString().length() - 1));
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Unlike getSpecsPlaceInfo, the address source depends on isPlatform: normal
                    // orders always fetch the list, and platform orders reuse the intent address.
                    if (!isPlatform) {
                        getAddressList();
                    } else {
                        setAddressView();
                    }
                    count();
                    getBrandDeliverInfoList();
                }
            }

            @Override
            public void onError(Response<BaseResult<PlaceInfoBean>> response) {
                super.onError(response);
                if (response == null) {
                    return;
                }
                if (response.getException() == null) {
                    return;
                }
                tvSubmit.setEnabled(true);
                HintDialog hint = new HintDialog(mContext, response.getException().getMessage());
                hint.show();
                hint.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Picks the address: the last entry with Stat 1 wins, else the first entry. An empty list
     * prompts non-platform users to add one under request code 1001. setAddressView runs after
     * every successful reply, so the placeholder appears when nothing was found.
     */
    public void getAddressList() {
        PostRequest<BaseResult<List<AddressManagementBean>>> post = OkGo.<BaseResult<List<AddressManagementBean>>>post(Api.getUrlFilter("/server/Address/AddressList")).tag(this);
        post.execute(new JsonCallback<BaseResult<List<AddressManagementBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<AddressManagementBean>>> response) {
                mAddressDatss = response.body().getItems();
                if (mAddressDatss != null && mAddressDatss.size() > 0) {
                    boolean isDefault = false;
                    for (AddressManagementBean bean : response.body().getItems()) {
                        if (bean.getStat() == 1) {
                            isDefault = true;
                            addressBean = bean;
                        }
                    }
                    if (!isDefault && response.body().getItems().size() > 0) {
                        addressBean = response.body().getItems().get(0);
                    }
                } else {
                    if (!isPlatform) {
                        HintConfirmDialog hintDialog = new HintConfirmDialog(mContext, "提示", "您还没有填写收货地址，\n请先填写收货地址");
                        hintDialog.setButtonText("取消", "填写");
                        hintDialog.show();
                        hintDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintDialog.dismiss();
                                startActivityForResult(new Intent(mContext, AddressAddActivity.class).putExtra("type", 3), 1001);
                            }
                        });
                    }
                }
                setAddressView();
            }
        });
    }

    /**
     * Refreshes only mAddressDatss and leaves addressBean alone. It runs after the current address
     * is cleared, so the address row knows whether to open the picker or the add screen.
     */
    public void getAddressListInspect() {
        PostRequest<BaseResult<List<AddressManagementBean>>> post = OkGo.<BaseResult<List<AddressManagementBean>>>post(Api.getUrlFilter("/server/Address/AddressList")).tag(this);
        post.execute(new JsonCallback<BaseResult<List<AddressManagementBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<AddressManagementBean>>> response) {
                mAddressDatss = response.body().getItems();
            }
        });
    }

    /**
     * With an address it fills the plaintext row, shows the default badge when Stat is 1, and
     * calls expressCount, whose replies recount and re-enable submit. Without one it shows
     * placeholder text, enables submit so a tap can prompt for an address, and recounts without
     * requesting delivery options.
     */
    public void setAddressView() {
        if (addressBean != null) {
            tvContacts.setText(CommonUtil.stringEmpty(addressBean.getUserName()));
            tvContactsPhone.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(addressBean.getPhone()) ? addressBean.getTel() : addressBean.getPhone()));
            tvAddress.setText(CommonUtil.stringEmpty(addressBean.getProvinceName()) + CommonUtil.stringEmpty(addressBean.getCityName()) +
                    CommonUtil.stringEmpty(addressBean.getAreaName()) + CommonUtil.stringEmpty(addressBean.getAddressDetail()));
            mAdapter.setHaveAddress(true);
            if (addressBean.getStat() == 1) {
                tvAddressDefault.setVisibility(View.VISIBLE);
            } else {
                tvAddressDefault.setVisibility(View.GONE);
            }
            expressCount();
        } else {
            tvSubmit.setEnabled(true);
            tvAddressDefault.setVisibility(View.GONE);
            tvContacts.setText("暂无收货地址");
            tvContactsPhone.setText("");
            tvAddress.setText("点击新建或选择地址");
            mAdapter.setHaveAddress(false);
            count();
        }
    }

    /**
     * 统计商品重量，请求快递服务
     */
    public void expressCount() {
        // For each shop row, weight is unit weight times quantity, split into post-free
        // (IsPostFree 1) and charged parts. One getExpressList call goes out per row, in row
        // order.
        for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
            double weightPostFree = 0.00;
            double weight = 0.00;
            ShoppingCartBean data = mAdapter.getData().get(i);
            for (int j = 0, lenj = data.getGoodsList().size(); j < lenj; j++) {
                GoodsBean goodsBean = data.getGoodsList().get(j);
                for (int k = 0, lenk = goodsBean.getSkuList().size(); k < lenk; k++) {
                    ShoppingCartBean sku = goodsBean.getSkuList().get(k);
                    // 包邮重量
                    if (sku.getGoods().getIsPostFree() == 1) {//包邮
                        weightPostFree += sku.getGoods().getWeight() * sku.getSum();
                    } else {
                        weight += sku.getGoods().getWeight() * sku.getSum();
                    }
                }
            }
            // 累加赠品重量
            if (data.getShoppingAreaListBean() != null) {
                // Gift weight counts only the specs of selected gifts, each at its own weight
                // times its Sum, split by the gift's IsPostFree flag.
                if (data.getShoppingAreaListBean().getGiftList() != null) {
                    for (GoodsBean bean : data.getShoppingAreaListBean().getGiftList()) {
                        if (bean.isSelect() && bean.getProductSpecList() != null) {
                            for (ProductSpecListBean bean1 : bean.getProductSpecList()) {
                                if (bean.getIsPostFree() == 1) {//包邮
                                    weightPostFree += bean1.getWeight() * bean1.getSum();
                                } else {
                                    weight += bean1.getWeight() * bean1.getSum();
                                }
                            }
                        }
                    }
                }
            }

            // 累加大件和小件包装重量
            if (data.getShoppingAreaListBean() != null) {
                // Selected big and inner packaging add pack weight times sum to the charged part
                // only.
                if (data.getShoppingAreaListBean().getPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean subBean : data.getShoppingAreaListBean().getPackingDatas()) {
                        if (subBean.isSelect()) {
                            weight += (subBean.getPackWeight() * subBean.getSum());
                        }
                    }
                }
            }
            if (data.getShoppingAreaListBean() != null) {
                if (data.getShoppingAreaListBean().getInnerPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean subBean : data.getShoppingAreaListBean().getInnerPackingDatas()) {
                        if (subBean.isSelect()) {
                            weight += (subBean.getPackWeight() * subBean.getSum());
                        }
                    }
                }
            }

            // AllWeight is the whole weight, post-free goods included. With 2.0 post-free, 3.0
            // charged and 0.5 packing, weightPostFree is 2.0 and weight 5.5, sent as 2 and 5 after
            // getExpressList casts them to int.
            weight += weightPostFree;
            getExpressList(i, data.getTheShop(), weightPostFree, weight);
        }

    }

    /**
     * 去重
     */
    private ArrayList<GoodsBean> removeDuplicateGoods(List<GoodsBean> list) {
        // Keeps the first product seen for each ProId, since a TreeSet drops any element its
        // comparator calls equal to one already held. The comparator compares ProId as text, so
        // ids 10 and 9 come out as 10 then 9, because "10" sorts before "9".
        Set<GoodsBean> set = new TreeSet<>(new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                //字符串,则按照asicc码升序排列
                return String.valueOf(o1.getProId()).compareTo(String.valueOf(o2.getProId()));
            }
        });
        set.addAll(list);
        return new ArrayList<GoodsBean>(set);
    }


    /**
     * 统计支付金额
     */
    public void count() {
        //清空所有计算数据
        {
            // Every counter is reset first because count() runs again after each reply and option
            // change; without the reset the totals would keep growing.
            amount = 0.00;
            goodsAmount = 0.00;
            tagAmount = 0.00;
            innerPackingAmount = 0.00;
            goodsSum = 0;
            freightAmount = 0.00;
            substituteAmount = 0.00;
            qualityTestingAmount = 0.00;
            packingAmount = 0.00;
            packingSum = 0;
            praiseAmount = 0.00;
            praiseSum = 0;
            couponAmount = 0.00;
            giftAmount = 0.00;
            giftgSum = 0;
            freightSum = 0;
            substituteSum = 0;
            couponSum = 0;
            qualityTestingSum = 0;
            praiseName = "";
            isActivity = false;
        }

        // Goods money and the goods, substitute and QC counts include only selected SKUs, while
        // isActivity checks every SKU that has goods.
        for (ShoppingCartBean data : mAdapter.getData()) {
            for (GoodsBean goodsBean : data.getGoodsList()) {
                for (ShoppingCartBean sku : goodsBean.getSkuList()) {
                    if (sku.isSelect()) {
                        goodsAmount += sku.getSum() * sku.getTakePrice();
                        goodsSum += sku.getSum();
                        substituteSum += sku.getSum();
                        qualityTestingSum += sku.getSum();
                    }
                    if (sku.getGoods() != null) {
                        if (sku.getGoods().getIsDouble11() == 1) {
                            isActivity = true;
                        }
                    }
                }
            }

            // Freight adds the fee of each selected delivery option, and freightSum counts those
            // options.
            if (data.getExpressDatas() != null) {
                for (ChooseExpressBean express : data.getExpressDatas()) {
                    if (express.isSelect()) {
                        freightAmount += express.getDeliveryFee();
                        freightSum++;
                    }
                }
            }

            // The substitute fee adds 0 for a shop with IsBrandSend 1 and no gift pieces;
            // otherwise it adds the area's TotalServiceFee. Rows without a linked area add none of
            // the fees in this block.
            int giftSelectSum = 0;
            if (data.getShoppingAreaListBean() != null) {
                if (data.getShoppingAreaListBean().getGiftList() != null) {
                    for (GoodsBean bean : data.getShoppingAreaListBean().getGiftList()) {
                        if (bean.isSelect() && bean.getProductSpecList() != null) {
                            for (ProductSpecListBean bean2 : bean.getProductSpecList()) {
                                if (bean2.getSum() > 0) {
                                    giftSelectSum += bean2.getSum();
                                }
                            }
                        }
                    }
                }
                if (data.getShoppingAreaListBean().getIsBrandSend() == 1 && giftSelectSum == 0) {
                    substituteAmount += 0;
                } else {
                    substituteAmount += data.getShoppingAreaListBean().getTotalServiceFee();
                }
                for (ChooseGoodsServiceSubBean ser : data.getShoppingAreaListBean().getQualityTestingDatas()) {
                    if (ser.isSelect()) {
                        qualityTestingAmount += ser.getAmount();
                    }
                }
                // Big packing costs amount times sum. Inner packing below uses amount alone,
                // because that amount already holds fee times pieces.
                for (ChooseGoodsServiceSubBean ser : data.getShoppingAreaListBean().getPackingDatas()) {
                    if (ser.isSelect()) {
                        packingAmount += ser.getAmount() * ser.getSum();
                        packingSum += ser.getSum();
                    }
                }
                // praiseName collects titles, each followed by a space. The cost dialog shows it
                // only when exactly one praise option is selected.
                for (ChooseGoodsServiceSubBean ser : data.getShoppingAreaListBean().getPraiseDatas()) {
                    if (ser.isSelect()) {
                        praiseAmount += ser.getAmount();
                        praiseName += ser.getTitle() + " ";
                        praiseSum++;
                    }
                }
                for (ChooseGoodsServiceSubBean ser : data.getShoppingAreaListBean().getTrademarkTagDatas()) {
                    if (ser.isSelect()) {
                        tagAmount += ser.getAmount();
                    }
                }
                for (ChooseGoodsServiceSubBean ser : data.getShoppingAreaListBean().getInnerPackingDatas()) {
                    if (ser.isSelect()) {
                        innerPackingAmount += ser.getAmount();
                    }
                }
                if (data.getShoppingAreaListBean().getCouponList() != null) {
                    for (CouponBean ser : data.getShoppingAreaListBean().getCouponList()) {
                        if (ser.isSelect()) {
                            couponAmount += ser.getTheMoney();
                            couponSum++;
                        }
                    }

                }
                // Gift cost is TakePrice times pieces for each spec with Sum above 0 on a selected
                // gift: 2 pieces at 3.5 add 7.0 and raise giftgSum by 2.
                if (data.getShoppingAreaListBean().getGiftList() != null) {
                    for (GoodsBean bean : data.getShoppingAreaListBean().getGiftList()) {
                        if (bean.isSelect() && bean.getProductSpecList() != null) {
                            for (ProductSpecListBean bean2 : bean.getProductSpecList()) {
                                if (bean2.getSum() > 0) {
                                    giftgSum += bean2.getSum();
                                    giftAmount += (bean2.getTakePrice() * bean2.getSum());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Goods 200, freight 12, substitute 5, QC 3, packing 2, praise 1, gifts 0, tag 0.5, inner
        // packing 1.5 and coupons 10 give 215; coupons are the only deduction.
        amount = goodsAmount + freightAmount + substituteAmount + qualityTestingAmount + packingAmount + praiseAmount + giftAmount + tagAmount + innerPackingAmount - couponAmount;

        // A changed total re-arms isInitCashier so initRegisterStatus picks a fresh payment
        // method. An unchanged total keeps the user's current choice.
        if (mAmount != amount) {
            isInitCashier = true;
        }
        mAmount = amount;

        initRegisterStatus();

        // CommonUtil.decimalSmall only formats the display; the raw double stays in amount and
        // mAmount.
        tvAmount.setText(CommonUtil.decimalSmall(amount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns from AddressManagementActivity with the chosen address in 'data'.
        // Request 1001 returns from AddressAddActivity, after which getAddressList picks the
        // default or first entry. Other results are ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                addressBean = (AddressManagementBean) data.getSerializableExtra("data");
                setAddressView();
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                getAddressList();
                count();
            }
        }
    }

    /**
     * 获取配送方式列表
     */
    public void getExpressList(int position, String mTheShopId, double weightPostFree, double weightCount) {
        // Weights are truncated to int, so 5.9 is sent as 5. Platform orders send province, city
        // and district names; other orders send getProvince, getCity and getArea. District is sent
        // only when non-empty, and without an address no location is sent.
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("AllPostFreeWeight", (int) weightPostFree);
        params.put("AllWeight", (int) weightCount);
        if (addressBean != null) {
            if (isPlatform) {
                params.put("Province", addressBean.getProvinceName());
                params.put("City", addressBean.getCityName());
                if (!TextUtils.isEmpty(addressBean.getAreaName())) {
                    params.put("District", addressBean.getAreaName());
                }
            } else {
                params.put("Province", addressBean.getProvince());
                params.put("City", addressBean.getCity());
                if (!TextUtils.isEmpty(addressBean.getArea())) {
                    params.put("District", addressBean.getArea());
                }
            }
        }
        PostRequest<BaseResult<List<ChooseExpressBean>>> post = OkGo.<BaseResult<List<ChooseExpressBean>>>post(Api.getUrlFilter("/server/Common/DeliverList"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<List<ChooseExpressBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<ChooseExpressBean>>> response) {
                // Replies are ignored until mData is loaded. The position passed in chooses the
                // adapter row whose options are replaced below.
                if (response.body().getData() != null && mData != null) {
                    if (mData.getShoppingAreaList() != null) {
                        boolean isDefault = false;
                        // With a remembered choice for this shop, options matching any area's
                        // DeliveryMode_Custom are marked default. The option with the remembered
                        // DeliverID is selected and stored back, and a pickup-point option (IsLc
                        // "1") keeps the remembered LcNum and LcMoney.
                        if (mapExpress.get(mTheShopId) != null) {
                            for (int i = 0, len = response.body().getData().size(); i < len; i++) {
                                for (ShoppingAreaListBean shoppingAreaListBean : mData.getShoppingAreaList()) {
                                    if (shoppingAreaListBean.getDeliveryMode_Custom() == response.body().getData().get(i).getDeliverID()) {
                                        response.body().getData().get(i).setDefault(true);
                                    }
                                }
                                if (mapExpress.get(mTheShopId).getDeliverID() == response.body().getData().get(i).getDeliverID()) {
                                    response.body().getData().get(i).setSelect(true);
                                    // 上次选择的是提货点，赋上次的提货点信息
                                    if (TextUtils.equals(response.body().getData().get(i).getIsLc(), "1")) {
                                        response.body().getData().get(i).setLcNum(mapExpress.get(mTheShopId).getLcNum());
                                        response.body().getData().get(i).setLcMoney(mapExpress.get(mTheShopId).getLcMoney());
                                    }
                                    mapExpress.put(mTheShopId, response.body().getData().get(i));
                                    isDefault = true;
                                }
                            }
                        }
                        // With no remembered match the entry is dropped. This shop's
                        // DeliveryMode_Custom is then selected if offered, else the first option:
                        // options 3, 5 and 8 with mode 5 select 5, and with mode 4 they select 3.
                        if (!isDefault) {
                            mapExpress.remove(mTheShopId);
                            boolean isDefaultSub = false;
                            for (ShoppingAreaListBean shoppingAreaListBean : mData.getShoppingAreaList()) {
                                for (int i = 0, len = response.body().getData().size(); i < len; i++) {
                                    if (TextUtils.equals(mTheShopId, shoppingAreaListBean.getTheShopId())) {
                                        if (shoppingAreaListBean.getDeliveryMode_Custom() == response.body().getData().get(i).getDeliverID()) {
                                            response.body().getData().get(i).setDefault(true);
                                            response.body().getData().get(i).setSelect(true);
                                            mapExpress.put(mTheShopId, response.body().getData().get(i));
                                            isDefaultSub = true;
                                        }
                                    }
                                }
                            }
                            if (!isDefaultSub && mData.getShoppingAreaList().size() > 0 && response.body().getData().size() > 0) {
                                response.body().getData().get(0).setSelect(true);
                                mapExpress.put(mTheShopId, response.body().getData().get(0));
                            }
                        }
                    }
                    // Replaces the row's options, redraws the list and recounts so freight enters
                    // the total.
                    mAdapter.getData().get(position).setExpressDatas(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                    count();
                }
                // Submit is re-enabled after every successful reply, even one that had no data.
                tvSubmit.setEnabled(true);
            }
        });

    }

    public void submit() {
        // No address shows a toast. A shop with a null or empty delivery list makes the method
        // return silently, leaving submit enabled.
        if (addressBean == null) {
            XToast.toast(mContext, "请先添加收货地址");
            return;
        }
        for (ShoppingCartBean bean : mAdapter.getData()) {
            if (bean.getExpressDatas() == null) {
                return;
            }
            if (bean.getExpressDatas() != null) {
                if (bean.getExpressDatas().size() <= 0) {
                    return;
                }
            }
        }

        // Disabled here; re-enabled by a failure callback or by jumpPayResult.
        tvSubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        List<OrderDetailAddRequestBean> orderList = new ArrayList<>();
        // One OrderDetailAddRequestBean per shop row. Every SKU in the row is sent, because
        // initData already removed unselected ones, plus one entry per gift spec with Sum above 0.
        for (ShoppingCartBean bean : mAdapter.getData()) {
            List<Map<String, Object>> list = new ArrayList<>();
            String cartIds = "";
            for (GoodsBean bean01 : bean.getGoodsList()) {
                for (ShoppingCartBean shopping : bean01.getSkuList()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ProId", shopping.getPro_ID());
                    map.put("ProSpecifications", shopping.getSpecification());
                    map.put("ProNum", shopping.getSum());
                    list.add(map);
                    cartIds = cartIds + shopping.getShoppingcartId() + ",";
                }
            }

            // The per-shop option values start at 0 or empty and are filled from the linked area;
            // if a list has several selected entries, the last one wins.
            String couponCode = "";
            int packageType = 0;
            int innerPackageType = 0;
            int packNum = 0;
            int FavourCommonCard = 0;
            int NeedTicket = 0;
            int SeniorQC = 0;
            if (bean.getShoppingAreaListBean() != null) {
                if (bean.getShoppingAreaListBean().getGiftList() != null) {
                    for (GoodsBean giftBean : bean.getShoppingAreaListBean().getGiftList()) {
                        if (giftBean.isSelect() && giftBean.getProductSpecList() != null) {
                            for (ProductSpecListBean giftSkuBean : giftBean.getProductSpecList()) {
                                if (giftSkuBean.getSum() > 0) {
                                    Map<String, Object> map1 = new HashMap<>();
                                    map1.put("ProId", giftSkuBean.getProductId());
                                    map1.put("ProSpecifications", giftSkuBean.getSpecifications());
                                    map1.put("ProNum", giftSkuBean.getSum());
                                    list.add(map1);
                                }
                            }
                        }
                    }
                }
                if (bean.getShoppingAreaListBean().getPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getPackingDatas()) {
                        if (bean1.isSelect()) {
                            packageType = bean1.getValue();
                            packNum = bean1.getSum();
                        }
                    }
                }
                if (bean.getShoppingAreaListBean().getInnerPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getInnerPackingDatas()) {
                        if (bean1.isSelect()) {
                            innerPackageType = bean1.getValue();
                        }
                    }
                }
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getPraiseDatas()) {
                    if (bean1.isSelect()) {
                        FavourCommonCard = bean1.getValue();
                    }
                }
                // Selected coupon codes are joined with commas, so A1 and B2 give "A1,B2"; with
                // none selected couponCode stays empty.
                StringBuffer sb = new StringBuffer();
                if (bean.getShoppingAreaListBean().getCouponList() != null) {
                    for (CouponBean bean1 : bean.getShoppingAreaListBean().getCouponList()) {
                        if (bean1.isSelect()) {
                            sb.append(bean1.getCouponCode() + ",");
                        }
                    }

                    if (sb.toString().length() > 1) {//去掉末尾逗号
                        couponCode = sb.toString().substring(0, sb.toString().length() - 1);
                    }
                }
                // SeniorQC and NeedTicket become 1 only when the selected option costs more than
                // 0, which tells the paid option apart from the free one at index 0.
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getQualityTestingDatas()) {
                    if (bean1.isSelect() && bean1.getAmount() > 0) {
                        SeniorQC = 1;
                    }
                }
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getTrademarkTagDatas()) {
                    if (bean1.isSelect() && bean1.getAmount() > 0) {
                        NeedTicket = 1;
                    }
                }
            }

            // The consignee block is rebuilt from addressBean for every shop. It uses getProvince,
            // getCity and getArea, not the names shown in the address row.
            ConsigneeAddressBean consigneeAddressBean = new ConsigneeAddressBean();
            consigneeAddressBean.setReceiver(addressBean.getUserName());
            consigneeAddressBean.setPhone(addressBean.getPhone());
            consigneeAddressBean.setTel(addressBean.getTel());
            consigneeAddressBean.setProvince(addressBean.getProvince());
            consigneeAddressBean.setCity(addressBean.getCity());
            consigneeAddressBean.setDistrict(addressBean.getArea());
            consigneeAddressBean.setAddressDetail(addressBean.getAddressDetail());
            consigneeAddressBean.setZip(addressBean.getZip());
            consigneeAddressBean.setIsCollect(0);

            // Despite the names, LogisticsCost holds the chosen option's DeliveryAreaID and
            // LogisticsTraceTypeID holds its LcMoney text. Both Lc values are set only for a
            // pickup-point option.
            String LogisticsCost = "";
            String LcInfoNumber = "";
            String LogisticsTraceTypeID = "";
            if (bean.getExpressDatas() != null) {
                for (ChooseExpressBean express : bean.getExpressDatas()) {
                    if (express.isSelect()) {
                        LogisticsCost = express.getDeliveryAreaID();
                        if (TextUtils.equals(express.getIsLc(), "1")) {
                            LcInfoNumber = express.getLcNum();
                            LogisticsTraceTypeID = express.getLcMoney();
                        }
                    }
                }
            }

            OrderDetailAddRequestBean requestBean = new OrderDetailAddRequestBean();
            requestBean.setRemark(bean.getRemarks());
            // The address travels as a JSON string inside the request JSON; replace removes every
            // doubled backslash from Gson's output.
            requestBean.setConsigneeAddress(new Gson().toJson(consigneeAddressBean).replace("\\\\", ""));
            requestBean.setDeliveryAreaID(LogisticsCost);
            requestBean.setLcCode(LcInfoNumber);
            // Empty LcMoney becomes 0, while non-numeric text makes Double.valueOf throw
            // NumberFormatException.
            requestBean.setLcMoney(TextUtils.isEmpty(LogisticsTraceTypeID) ? 0 : Double.valueOf(LogisticsTraceTypeID));
            requestBean.setPackageType(packageType);
            requestBean.setInnerPackageType(innerPackageType);
            requestBean.setPackNum(packNum);
            requestBean.setFavourCommonCard(FavourCommonCard);
            requestBean.setCouponCode(couponCode);
            requestBean.setNeedSeniorQc(SeniorQC);
            requestBean.setNeedTicket(NeedTicket);
            if (list.size() > 0) {
                requestBean.setOrderDetailList(new Gson().toJson(list));
            }
            // Only cart orders (type 1) send their cart ids, with the trailing comma trimmed.
            if (type == 1) {
                requestBean.setShoppingCartIds(TextUtils.isEmpty(cartIds) ? cartIds : cartIds.substring(0, cartIds.length() - 1));
            }
            orderList.add(requestBean);
        }

        // All shops go in one BatchPlace call as OrderDetailAddRequestJson. The reply's data is
        // the order id string that every later pay call sends as OrderIds.
        String json = new Gson().toJson(orderList);
        XLog.d(XLog.LOG_TAG, "提交参数: " + json);
        params.put("OrderDetailAddRequestJson", json);
        mSpotsDialog.show();
        PostRequest<BaseResult<String>> post = OkGo.<BaseResult<String>>post(Api.getUrlFilter("/server/Order/BatchPlace")).tag(this);
        post.params(params).execute(new JsonCallback<BaseResult<String>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                XLog.d(XLog.LOG_TAG, "下单成功：" + response.body().getData());
                // A cart order posts ShoppingCartMsgEvent(0) on the EventBus, then payment starts
                // through getBalanceInfo.
                if (type == 1) {
                    EventBus.getDefault().post(new ShoppingCartMsgEvent(0));
                }
                mOrderIds = response.body().getData();
                getBalanceInfo();
            }

            @Override
            public void onError(Response<BaseResult<String>> response) {
                super.onError(response);
                // A placing failure re-enables submit and closes the progress dialog, so the user
                // can try again.
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });

    }

    public void submitPlatform() {
        if (addressBean == null) {
            XToast.toast(mContext, "请先添加收货地址");
            return;
        }
        for (ShoppingCartBean bean : mAdapter.getData()) {
            if (bean.getExpressDatas() == null) {
                return;
            }
            if (bean.getExpressDatas() != null) {
                if (bean.getExpressDatas().size() <= 0) {
                    return;
                }
            }
        }

        tvSubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        List<OrderDetailAddRequestBean> orderList = new ArrayList<>();
        // These values live outside the loop and each shop overwrites them, so the single call
        // carries the last shop's values. NeedTicket is never reset, so any shop with a paid tag
        // leaves it at 1. MainGoodDetail and GiftDetail are replaced only when a shop has entries.
        String MainGoodDetail = "", GiftDetail = "", DeliveryAreaID = "", LcInfoNumber = "";
        double LcInfoMoney = 0.00;
        int packageType = 0, packNum = 0, innerPackageType = 0, FavourCommonCard = 0;
        int SeniorQC = 0, NeedTicket = 0;
        String couponCode = "";
        for (ShoppingCartBean bean : mAdapter.getData()) {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> list1 = new ArrayList<>();
            for (GoodsBean bean01 : bean.getGoodsList()) {
                for (ShoppingCartBean shopping : bean01.getSkuList()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("OrderTaobaoItemId", shopping.getOrderTaobaoItemId());
                    map.put("ProId", shopping.getPro_ID());
                    map.put("ProSpecifications", shopping.getSpecification());
                    map.put("ProNum", shopping.getSum());
                    list.add(map);
                }
            }
            // 每个店铺重新统计，吊牌选择不重置
            packageType = 0;
            packNum = 0;
            innerPackageType = 0;
            FavourCommonCard = 0;
            SeniorQC = 0;
            couponCode = "";
            if (bean.getShoppingAreaListBean() != null) {

                if (bean.getShoppingAreaListBean().getGiftList() != null) {
                    for (GoodsBean giftBean : bean.getShoppingAreaListBean().getGiftList()) {
                        if (giftBean.isSelect() && giftBean.getProductSpecList() != null) {
                            for (ProductSpecListBean giftSkuBean : giftBean.getProductSpecList()) {
                                if (giftSkuBean.getSum() > 0) {
                                    Map<String, Object> map1 = new HashMap<>();
                                    map1.put("ProId", giftSkuBean.getProductId());
                                    map1.put("ProNum", giftSkuBean.getSum());
                                    // Platform gifts send ProSpecId rather than the spec text that
                                    // submit sends.
                                    map1.put("ProSpecId", giftSkuBean.getId());
                                    list1.add(map1);
                                }
                            }
                        }
                    }
                }
                if (bean.getShoppingAreaListBean().getPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getPackingDatas()) {
                        if (bean1.isSelect()) {
                            packageType = bean1.getValue();
                            packNum = bean1.getSum();
                        }
                    }
                }
                if (bean.getShoppingAreaListBean().getInnerPackingDatas() != null) {
                    for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getInnerPackingDatas()) {
                        if (bean1.isSelect()) {
                            innerPackageType = bean1.getValue();
                        }
                    }
                }
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getPraiseDatas()) {
                    if (bean1.isSelect()) {
                        FavourCommonCard = bean1.getValue();
                    }
                }
                StringBuffer sb = new StringBuffer();
                if (bean.getShoppingAreaListBean().getCouponList() != null) {
                    for (CouponBean bean1 : bean.getShoppingAreaListBean().getCouponList()) {
                        if (bean1.isSelect()) {
                            sb.append(bean1.getCouponCode() + ",");
                        }
                    }
                    if (sb.toString().length() > 1) {//去掉末尾逗号
                        couponCode = sb.toString().substring(0, sb.toString().length() - 1);
                    }
                }
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getQualityTestingDatas()) {
                    if (bean1.isSelect() && bean1.getAmount() > 0) {
                        SeniorQC = 1;
                    }
                }
                for (ChooseGoodsServiceSubBean bean1 : bean.getShoppingAreaListBean().getTrademarkTagDatas()) {
                    if (bean1.isSelect() && bean1.getAmount() > 0) {
                        NeedTicket = 1;
                    }
                }
            }

            ConsigneeAddressBean consigneeAddressBean = new ConsigneeAddressBean();
            consigneeAddressBean.setReceiver(addressBean.getUserName());
            consigneeAddressBean.setPhone(addressBean.getPhone());
            consigneeAddressBean.setTel(addressBean.getTel());
            consigneeAddressBean.setProvince(addressBean.getProvince());
            consigneeAddressBean.setCity(addressBean.getCity());
            consigneeAddressBean.setDistrict(addressBean.getArea());
            consigneeAddressBean.setAddressDetail(addressBean.getAddressDetail());
            consigneeAddressBean.setZip(addressBean.getZip());
            consigneeAddressBean.setIsCollect(0);

            String LcInfoMoneyText = "";
            DeliveryAreaID = "";
            LcInfoNumber = "";
            if (bean.getExpressDatas() != null) {
                for (ChooseExpressBean express : bean.getExpressDatas()) {
                    if (express.isSelect()) {
                        DeliveryAreaID = express.getDeliveryAreaID();
                        if (TextUtils.equals(express.getIsLc(), "1")) {
                            LcInfoNumber = express.getLcNum();
                            LcInfoMoneyText = express.getLcMoney();
                        }
                    }
                }

            }

            if (list.size() > 0) {
                MainGoodDetail = new Gson().toJson(list);
            }
            if (list1.size() > 0) {
                GiftDetail = new Gson().toJson(list1);
            }
            // Empty LcMoney text becomes 0.00. DeliveryAreaID and LcInfoNumber are reset per shop
            // too, so they also end with the last shop's choice.
            LcInfoMoney = TextUtils.isEmpty(LcInfoMoneyText) ? 0.00 : Double.valueOf(LcInfoMoneyText);
        }

        mSpotsDialog.show();
        // Tid names the platform order. On success SynchroOrderMsgEvent(0) is posted, and the
        // returned OrderId feeds getBalanceInfo.
        NetWorkRequest.orderTaobaoPlace(this, Tid, MainGoodDetail, GiftDetail, DeliveryAreaID, LcInfoNumber, LcInfoMoney
                , packageType, packNum, FavourCommonCard, SeniorQC, NeedTicket, couponCode, innerPackageType, new JsonCallback<BaseResult<OrderTaobaoPlaceBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<OrderTaobaoPlaceBean>> response) {
                        if (response.body().getData() != null) {
                            XLog.d(XLog.LOG_TAG, "下单成功：" + response.body().getData());
                            EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                            mOrderIds = response.body().getData().getOrderId();
                            getBalanceInfo();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<OrderTaobaoPlaceBean>> response) {
                        super.onError(response);
                        tvSubmit.setEnabled(true);
                        mSpotsDialog.dismiss();
                    }
                });

    }

    public void getWalletInfo() {
        // Stores the deposit balance, reads IsPayPassword from the user that getUserInfo just
        // cached (0 means no password), and shows the cashier. Placing info is requested only
        // after mBalance is set, so the count() calls it triggers choose a payment method with the
        // real balance.
        PostRequest<BaseResult<WalletInfoBean>> post = OkGo.<BaseResult<WalletInfoBean>>post(Api.getUrlFilter("/server/Deposit/Get")).tag(this);
        post.execute(new JsonCallback<BaseResult<WalletInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<WalletInfoBean>> response) {
                if (response.body().getData() != null) {
                    mBalance = response.body().getData().getRemainMoney();
                    if (SPUtils.getUserInfo(mContext) != null) {
                        if (SPUtils.getUserInfo(mContext).getUser() != null) {
                            if (SPUtils.getUserInfo(mContext).getUser().getIsPayPassword() == 0) {
                                isPayPwd = false;
                            } else {
                                isPayPwd = true;
                            }
                        }
                    }
                    layCashier.setVisibility(View.VISIBLE);
                    if (type == 2) { // 立即购买
                        getSpecsPlaceInfo();
                    } else {
                        getPlaceInfo();
                    }
                }
            }
        });
    }

    public void getUserInfo() {
        // Start of the load chain. The fresh user is saved with SPUtils.updateUser before
        // getWalletInfo reads it back, and a reply without data stops the chain.
        NetWorkRequest.getUserInfo(this, new JsonCallback<BaseResult<UserBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<UserBean>> response) {
                if (response.body().getData() != null) {
                    UserBean bean = response.body().getData();
                    SPUtils.updateUser(mContext, bean);
                    getWalletInfo();
                }
            }
        });
    }

    /**
     * 初始化收银台支付状态
     */
    public void initRegisterStatus() {
        // Runs only on the first call or when count() saw a changed total, and clears the flag, so
        // manual choices survive recounts with the same total.
        if (isInitCashier == false) {
            return;
        }
        // Default is balance only (payType 0) with combined pay off.
        payType = 0;
        isCombinedPay = false;
        isBalance = true;
        isAlipay = false;
        isWeChat = false;

        isInitCashier = false;
        layBalance.setEnabled(true);
        layBalance.setVisibility(View.VISIBLE);
        // A balance of 0 or less hides the balance row and defaults to WeChat (2). A balance short
        // of the total switches to combined pay, balance plus WeChat (4): balance 30 and total 100
        // give payType 4, and cashierCount charges 70 to WeChat.
        if (mBalance <= 0) {
            isCombinedPay = false;
            isBalance = false;
            tvBalance.setText(Html.fromHtml("<font color='#FF3D33'>余额不足</font>"));
            payType = 2;
            layBalance.setEnabled(false);
            layBalance.setVisibility(View.GONE);
        } else if (mBalance > 0 && mBalance - mAmount < 0) {
            isCombinedPay = true;
            isBalance = true;
            isWeChat = true;
            payType = 4;
        }
        switchPayType();

        cashierCount();
        // Hidden rows then adjust the choice. Both third parties hidden forces balance (0). WeChat
        // hidden sets Alipay (1), or 3 when combined with balance on. Alipay hidden sets WeChat
        // (2), or 4 likewise.
        if (layWeChat.getVisibility() == View.GONE && layAlipay.getVisibility() == View.GONE) {
            payType = 0;
            switchPayType();
            cashierCount();
        } else if (layWeChat.getVisibility() == View.GONE) {
            payType = 1;
            if (isCombinedPay) {
                if (!isAlipay || isWeChat) {
                    isWeChat = false;
                    isAlipay = true;
                    if (isBalance) {
                        payType = 3;
                    }
                } else {
                    // Alipay is already the only third party in the split, so nothing changes and
                    // the method returns without recounting.
                    return;
                }
            } else {
                switchPayType();
            }
            cashierCount();
        } else if (layAlipay.getVisibility() == View.GONE) {
            payType = 2;
            if (isCombinedPay) {
                if (!isWeChat || isAlipay) {
                    isAlipay = false;
                    isWeChat = true;
                    if (isBalance) {
                        payType = 4;
                    }
                } else {
                    return;
                }

            } else {
                switchPayType();
            }
            cashierCount();
        }
    }

    /**
     * 获取支付信息
     */
    public void getBalanceInfo() {
        // Runs after the orders are placed. The server's remaining balance and total fact price
        // replace the local ones, so payment follows the placed orders rather than count().
        // payCode is cleared before each attempt.
        HttpParams params = new HttpParams();
        params.put("OrderIds", mOrderIds);
        PostRequest<BaseResult<BalanceInfoBean>> post = OkGo.<BaseResult<BalanceInfoBean>>post(Api.getUrlFilter("/server/Payment/GetBatchPayInfo"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<BalanceInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<BalanceInfoBean>> response) {
                if (response.body().getData() != null) {
                    mBalance = response.body().getData().getRemainMoney();
                    mAmount = response.body().getData().getTotalFactPrice();
                    payCode = "";
                    // Labels such as 0 - 0 are constant expressions equal to 0 through 4. 0 pays
                    // through balanceCheck, 1 and 3 take the Alipay routes, and 2 and 4 the WeChat
                    // routes.
                    switch (payType) {
                        case 0 - 0:
                            balanceCheck();
                            break;
                        case 1 - 0:  // 支付宝支付
                        case 3 - 0:  //余额+支付宝
                            // Alipay routes in order of precedence: AlipaySwitch_Tailong uses
                            // merchant 24, then AlipayMinpgSwitch merchant 14, then
                            // AlipayAppSwitch the SDK flow in alipayPay; with none on it falls
                            // back to balanceCheck. isPaying blocks a second hand-off, and a null
                            // payTypeSwitchData does nothing.
                            if (payTypeSwitchData != null) {
                                if (payTypeSwitchData.getAlipaySwitch_Tailong() == 1) {
                                    if (!isPaying){
                                        mPayMerchant = 24;
                                        // On API 23 to 28, READ_PHONE_STATE is requested first
                                        // through a PermissionInterceptor built from
                                        // R.string.PERMISSION_PAY. Payment goes on only when all
                                        // permissions are granted; other versions go straight on.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            XXPermissions.with(mContext).permission(Permission.READ_PHONE_STATE)
                                                    // 设置权限请求拦截器
                                                    .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_PAY)))
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            if (all) {
                                                                newAlipayPay();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            newAlipayPay();
                                        }
                                    }
                                } else if (payTypeSwitchData.getAlipayMinpgSwitch() == 1) {
                                    if (!isPaying){
                                        mPayMerchant = 14;
                                        newAlipayPay();
                                    }
                                } else if (payTypeSwitchData.getAlipayAppSwitch() == 1) {
                                    alipayPay();
                                } else {
                                    balanceCheck();
                                }
                            }
                            break;
                        case 2 - 0:  // 微信支付
                        case 4 - 0:
                            if (payTypeSwitchData != null) {
                                // The WeChat routes mirror Alipay: WxMinipgSwitch_Tailong uses
                                // merchant 21, WxMinipgSwitch merchant 11, TenpayAppSwitch uses
                                // wxPay, and otherwise balanceCheck runs.
                                if (payTypeSwitchData.getWxMinipgSwitch_Tailong() == 1) {
                                    if (!isPaying){
                                        mPayMerchant = 21;
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            XXPermissions.with(mContext).permission(Permission.READ_PHONE_STATE)
                                                    // 设置权限请求拦截器
                                                    .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_PAY)))
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            if (all) {
                                                                newWxPay();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            newWxPay();
                                        }
                                    }
                                } else if (payTypeSwitchData.getWxMinipgSwitch() == 1) {
                                    if (!isPaying) {
                                        mPayMerchant = 11;
                                        newWxPay();
                                    }
                                } else if (payTypeSwitchData.getTenpayAppSwitch() == 1) {
                                    wxPay();
                                } else {
                                    balanceCheck();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<BalanceInfoBean>> response) {
                super.onError(response);
                // Failure re-enables submit and closes the dialog; the orders were already placed
                // by this point.
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });
    }

    /**
     * 切换支付方式选择状态
     */
    public void switchPayType() {
        // All three icons are reset to unselected, then payType lights the chosen ones: 3 and 4
        // light balance plus one third party, and other values leave all unselected.
        ivBalance.setImageResource(R.mipmap.icon_select);
        ivAlipay.setImageResource(R.mipmap.icon_select);
        ivWeChat.setImageResource(R.mipmap.icon_select);

        switch (payType) {
            case 0:
                ivBalance.setImageResource(R.mipmap.icon_select_a);
                break;
            case 1:
                ivAlipay.setImageResource(R.mipmap.icon_select_a);
                break;
            case 2:
                ivWeChat.setImageResource(R.mipmap.icon_select_a);
                break;
            case 3:
                ivBalance.setImageResource(R.mipmap.icon_select_a);
                ivAlipay.setImageResource(R.mipmap.icon_select_a);
                break;
            case 4:
                ivBalance.setImageResource(R.mipmap.icon_select_a);
                ivWeChat.setImageResource(R.mipmap.icon_select_a);
                break;
            default:
                break;
        }
    }

    /**
     * 统计支付方式金额
     */
    public void cashierCount() {
        // In combined mode balance pays all of mBalance and the third party pays the rest: total
        // 120 and balance 50 put 70 on Alipay or WeChat. With balance off, the third party pays
        // the whole total. The flags, not payType, decide the split.
        if (isCombinedPay) {
            ivBalance.setImageResource(R.mipmap.icon_select);
            ivAlipay.setImageResource(R.mipmap.icon_select);
            ivWeChat.setImageResource(R.mipmap.icon_select);
            if (isBalance && isAlipay) {
                ivBalance.setImageResource(R.mipmap.icon_select_a);
                ivAlipay.setImageResource(R.mipmap.icon_select_a);
                mRechargeMoney = mAmount - mBalance;
                tvBalance.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mBalance) + "</font>元"));
                tvAlipay.setText(Html.fromHtml("支付<font color='#FF3D33'>¥" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
                tvWeChat.setText("");
            } else if (isBalance && isWeChat) {
                ivBalance.setImageResource(R.mipmap.icon_select_a);
                ivWeChat.setImageResource(R.mipmap.icon_select_a);
                mRechargeMoney = mAmount - mBalance;
                tvBalance.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mBalance) + "</font>元"));
                tvAlipay.setText("");
                tvWeChat.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
            } else if (!isBalance && isAlipay) {
                ivAlipay.setImageResource(R.mipmap.icon_select_a);
                mRechargeMoney = mAmount;
                tvBalance.setText("");
                tvAlipay.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
                tvWeChat.setText("");
            } else if (!isBalance && isWeChat) {
                ivWeChat.setImageResource(R.mipmap.icon_select_a);
                mRechargeMoney = mAmount;
                tvBalance.setText("");
                tvAlipay.setText("");
                tvWeChat.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
            }
        } else {
            // With a single method, mRechargeMoney is the whole total and only the row matching
            // payType shows it. A balance of 0 or less keeps the 余额不足 label.
            mRechargeMoney = mAmount;
            tvBalance.setText("");
            tvWeChat.setText("");
            tvAlipay.setText("");
            if (payType == 0) {
                tvBalance.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
            }
            if (payType == 1) {
                tvAlipay.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
            }
            if (payType == 2) {
                tvWeChat.setText(Html.fromHtml("支付<font color='#FF3D33'>" + CommonUtil.decimal(mRechargeMoney) + "</font>元"));
            }
            if (mBalance <= 0) {
                tvBalance.setText(Html.fromHtml("<font color='#FF3D33'>余额不足</font>"));
            }
        }

        // A pay password is needed only when the user has one and balance is part of the payment
        // (payType 0, 3 or 4).
        if (isPayPwd) {
            if (payType == 0 || payType == 3 || payType == 4) {
                isNeedPayPwd = true;
            } else {
                isNeedPayPwd = false;
            }
        } else {
            isNeedPayPwd = false;
        }
    }

    /**
     * 预存款余额支付
     */
    public void palancePay() {
        // Pays all OrderIds from the deposit. The password is hashed with MD5Util.encodeByMD5 and
        // sent only when one was entered. Success stores the reply message as payCode and reports
        // result 1; a reply without data goes no further.
        HttpParams params = new HttpParams();
        params.put("OrderIds", mOrderIds);
        if (!TextUtils.isEmpty(mPassword)) {
            params.put("PayPassword", MD5Util.encodeByMD5(mPassword));
        }
        PostRequest<BaseResult<Object>> post = OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Payment/BatchDepositPay"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<Object>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                if (response.body().getData() != null) {
                    payCode = response.body().getMsg();
                    jumpPayResult(1);
                }
            }

            @Override
            public void onError(Response<BaseResult<Object>> response) {
                super.onError(response);
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });
    }

    public void balanceCheck() {
        // Uses mAmount and mBalance as refreshed by getBalanceInfo; when they are equal, payment
        // still comes from the balance. Otherwise a hint that cannot be cancelled is shown.
        if (mAmount <= mBalance) {
            palancePay();
        } else {
            mSpotsDialog.dismiss();
            HintDialog hint = new HintDialog(mContext, "预存款余额不足");
            hint.setCancelables(false);
            hint.show();
            hint.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hint.dismiss();
                    // The orders are already placed, so they are paid at the cashier; submitting
                    // again would place them a second time.
                    jumpPayResult(0);
                }
            });
        }
    }

    /**
     * Null until getPayTypeSwitch replies; getBalanceInfo needs it to take any Alipay or WeChat
     * route.
     */
    private PayTypeSwitchBean payTypeSwitchData;

    public void getPayTypeSwitch() {
        // A row is hidden only when all three of its switches are 0; initRegisterStatus and its
        // fallbacks then read those visibilities.
        NetWorkRequest.getPayTypeSwitch(this, new JsonCallback<BaseResult<PayTypeSwitchBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PayTypeSwitchBean>> response) {
                payTypeSwitchData = response.body().getData();
                if (payTypeSwitchData != null) {
                    if (payTypeSwitchData.getAlipaySwitch_Tailong() == 0 && payTypeSwitchData.getAlipayMinpgSwitch() == 0
                            && payTypeSwitchData.getAlipayAppSwitch() == 0) {
                        layAlipay.setVisibility(View.GONE);
                    }
                    if (payTypeSwitchData.getWxMinipgSwitch_Tailong() == 0 && payTypeSwitchData.getWxMinipgSwitch() == 0
                            && payTypeSwitchData.getTenpayAppSwitch() == 0) {
                        layWeChat.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 支付宝
     */
    public void alipayPay() {
        // SDK flow: for payType 1 or 3 it also sends RechargeMoney formatted by CommonUtil.decimal
        // and the hashed password. The reply's data goes to alipay() for PayTask, and its message
        // becomes payCode.
        HttpParams params = new HttpParams();
        params.put("OrderIds", mOrderIds);
        if (payType == 1 || payType == 3) {
            params.put("RechargeMoney", CommonUtil.decimal(mRechargeMoney));
            params.put("PayPassword", MD5Util.encodeByMD5(mPassword));
        }
        PostRequest<BaseResult<String>> post = OkGo.<BaseResult<String>>post(Api.getUrlFilter("/server/Payment/NewAlipayApp"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<String>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (!TextUtils.isEmpty(response.body().getData())) {
                    XLog.d(XLog.LOG_TAG, "后台返回支付宝支付信息：" + response.body().getData());
                    payCode = response.body().getMsg();
                    alipay(response.body().getData());
                }
            }

            @Override
            public void onError(Response<BaseResult<String>> response) {
                super.onError(response);
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });
    }


    public void newAlipayPay() {
        // isPaying is set before the request so onResume will query the status later; a failure
        // clears it. Merchant 24 opens Api.ALIPAY_PAYMENT_SCHEME plus the returned data as a URI,
        // and other merchants go through CommonUtil.payAliPayMini.
        isPaying = true;
        NetWorkRequest.postAlipayNew(this, mPayMerchant, mOrderIds, payType, mRechargeMoney, mPassword, "hbtalipaymini"
                , CommonUtil.getDeviceTag(mContext), new JsonCallback<BaseResult<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            XLog.d(XLog.LOG_TAG, "后台返回支付宝支付信息：" + response.body().getData());
                            payCode = response.body().getMsg();
                            if (mPayMerchant == 24) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Api.ALIPAY_PAYMENT_SCHEME + response.body().getData())));
                            } else {
                                CommonUtil.payAliPayMini(mContext, response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                        super.onError(response);
                        isPaying = false;
                        tvSubmit.setEnabled(true);
                        mSpotsDialog.dismiss();
                    }
                });
    }

    /**
     * 微信客户端
     */
    public void wxPay() {
        // Same shape as alipayPay, for payType 2 or 4. The reply is parsed into WxPayBean after
        // every backslash is removed, and the "orderPayTag" source lets onMessageEvent(PayMsgBean)
        // pick up the result.
        HttpParams params = new HttpParams();
        params.put("OrderIds", mOrderIds);
        if (payType == 2 || payType == 4) {
            params.put("RechargeMoney", CommonUtil.decimal(mRechargeMoney));
            params.put("PayPassword", MD5Util.encodeByMD5(mPassword));
        }
        PostRequest<BaseResult<String>> post = OkGo.<BaseResult<String>>post(Api.getUrlFilter("/server/Payment/NewWxpayApp"))
                .params(params).tag(this);
        post.execute(new JsonCallback<BaseResult<String>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (!TextUtils.isEmpty(response.body().getData())) {
                    XLog.d(XLog.LOG_TAG, "后台返回微信支付信息：" + response.body().getData());
                    payCode = response.body().getMsg();
                    WxPayBean bean = new Gson().fromJson(response.body().getData().replace("\\", ""), WxPayBean.class);
                    WXPayUtil.paySdk(mContext, bean, "orderPayTag");
                }
            }

            @Override
            public void onError(Response<BaseResult<String>> response) {
                super.onError(response);
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });
    }


    public void newWxPay() {
        // Like newAlipayPay, but the data always goes to WXPayUtil.miniPaySdk; the outcome is read
        // later in onResume through getPayInfo.
        isPaying = true;
        NetWorkRequest.postWechatPay(this, mPayMerchant, mOrderIds, payType, mRechargeMoney, mPassword
                , CommonUtil.getDeviceTag(mContext), new JsonCallback<BaseResult<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            XLog.d(XLog.LOG_TAG, "后台返回微信支付信息：" + response.body().getData());
                            payCode = response.body().getMsg();
                            if (!TextUtils.isEmpty(response.body().getData())) {
                                WXPayUtil.miniPaySdk(mContext, response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                        super.onError(response);
                        isPaying = false;
                        tvSubmit.setEnabled(true);
                        mSpotsDialog.dismiss();
                    }
                });
    }

    /**
     * isPaying lasts from the hand-off in newAlipayPay or newWxPay until getPayInfo answers;
     * isPayInfoQuerying covers only that query.
     */
    private boolean isPaying = false;
    private boolean isPayInfoQuerying = false;

    /**
     * 获取支付信息
     */
    public void getPayInfo() {
        // Queries by the payCode from the hand-off reply. OrderStatus 3 maps to result 1 and
        // anything else to 0, which opens the cashier. Both flags clear on reply or error.
        isPayInfoQuerying = true;
        NetWorkRequest.getPayInfo(this, payCode, new JsonCallback<BaseResult<PayInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<PayInfoBean>> response) {
                if (response.body().getData() != null) {
                    int code = 0;
                    if (response.body().getData().getOrderStatus() == 3) {
                        code = 1;
                    }
                    jumpPayResult(code);
                }
                isPaying = false;
                isPayInfoQuerying = false;
            }

            @Override
            public void onError(Response<BaseResult<PayInfoBean>> response) {
                super.onError(response);
                isPaying = false;
                isPayInfoQuerying = false;
                tvSubmit.setEnabled(true);
                mSpotsDialog.dismiss();
            }
        });
    }

    /**
     * Message tag for PayTask results posted from the background thread in alipay().
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor during activity creation, so it runs on the
     * main looper and handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the outcome. 9000 reports 1; 8000 shows a pending
                    // toast and reports 2; 6001 shows a cancel toast and reports 0; any other
                    // value also reports 0, which leads to the cashier.
                    String resultStatus = payResult.getResultStatus();//判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，跳转
                        jumpPayResult(1);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        XToast.toast(mContext, "支付结果确认中");
                        jumpPayResult(2);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        XToast.toast(mContext, "支付取消");
                        jumpPayResult(0);
                    } else {
                        //判断resultStatus 不是9000 代表支付失败
                        jumpPayResult(0);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void alipay(final String param) {
        // payV2 blocks until the user finishes, so it runs on a new thread. The result map goes to
        // mHandler to be read on the main thread, and true asks the SDK to show its loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(param, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayMsgBean bean) {
        // Delivered on the main thread. Only "orderPayTag" results are handled: code 0 or 2
        // reports 0, with 2 also showing a cancel toast, and any other code reports 1.
        if (bean != null) {
            switch (bean.getPayTypeSource()) {
                case "orderPayTag"://商品支付
                    if (bean.getCode() == 0) {
                        jumpPayResult(0);
                    } else if (bean.getCode() == 2) {
                        XToast.toast(mContext, "支付取消!");
                        jumpPayResult(0);
                    } else {
                        jumpPayResult(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询支付结果
     */
    public void jumpPayResult(int payResultCode) {

        // Payment outcomes end here. Submit and the dialog are reset, then the result query runs,
        // and its reply, with or without data, and its error all jump with the caller's code.
        tvSubmit.setEnabled(true);
        mSpotsDialog.dismiss();

        NetWorkRequest.getPayResultQuery(this, mOrderIds, new JsonCallback<BaseResult<PayResultQueryBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PayResultQueryBean>> response) {
                if (response.body().getData() != null) {
                    jump(payResultCode, false);
                } else {
                    jump(payResultCode, false);
                }
            }

            @Override
            public void onError(Response<BaseResult<PayResultQueryBean>> response) {
                super.onError(response);
                jump(payResultCode, false);
            }
        });
    }

    private void jump(int code, boolean isPaySuccess) {
        // Code 0 opens CashierActivity with the order ids and isActivity; any other code opens
        // PayResultActivity with payCode, the code, payType and mAmount. Both close this screen.
        if (code == 0) {
            startActivity(new Intent(mContext, CashierActivity.class).putExtra("orderIds", mOrderIds).putExtra("isActivity", isActivity));
            finish();
        } else {
            startActivity(new Intent(mContext, PayResultActivity.class).putExtra("payCode", payCode).putExtra("payResultCode", code)
                    .putExtra("payType", payType).putExtra("amount", mAmount)
            );
            finish();
        }
    }

    /**
     * Pay flags: in combined mode isBalance and at most one of isAlipay and isWeChat set the split
     * in cashierCount, and payType is kept in step with them by initRegisterStatus and the click
     * handlers.
     */
    private boolean isBalance = true;
    private boolean isAlipay = false;
    private boolean isWeChat = false;
    private boolean isCombinedPay = false;
    private boolean isNeedPayPwd = false;
    private int payType = 0;//0 预存款  1支付宝  2微信 3.预存款+支付宝 4.预存款+微信
    /**
     * Amount charged to the third party, set by cashierCount; CheckPayPasswordDialog displays it.
     */
    private double mRechargeMoney = 0.00;
    /**
     * Merchant code chosen in getBalanceInfo (24, 14, 21 or 11) and passed to the newer pay
     * requests; newAlipayPay checks for 24 to choose the URI route.
     */
    private int mPayMerchant = 11;
    /**
     * Message from the latest pay request. getPayInfo queries by it and PayResultActivity receives
     * it.
     */
    private String payCode;
    /**
     * Order id string from placing; every pay call, the result query and the cashier use it.
     */
    private String mOrderIds = "";
    /**
     * Whether the user has a pay password, set in getWalletInfo.
     */
    private boolean isPayPwd = false;
    /**
     * mBalance and mAmount start from the wallet and from count(), then getBalanceInfo overwrites
     * both with the server's figures for the placed orders.
     */
    private double mBalance = 0.00;
    private double mAmount = 0.00;
    //价格统计
    private double goodsAmount = 0;//商品费用
    private double freightAmount = 0;//运费
    private double substituteAmount = 0;//代发费用
    private double qualityTestingAmount = 0;//质检费用
    private double packingAmount = 0;//包装费用
    private double praiseAmount = 0;//好评费用
    private double couponAmount = 0;//优惠券
    private double innerPackingAmount = 0;//小件包装
    private double giftAmount = 0;//赠品费用
    private double tagAmount = 0;//涂色打标费用
    //数量统计
    private int goodsSum = 0;//商品数目
    private int giftgSum = 0;//赠品数目
    private int freightSum = 0;//运费数目
    private int substituteSum = 0;//代发数目
    private int couponSum = 0;//优惠券数目
    private int qualityTestingSum = 0;//质检数目
    private int packingSum = 0;//大件包装数目
    private int praiseSum = 0;//好评数目
    private String praiseName = "";//好评名称

    /**
     * Starts true so the first count() picks a payment method; count() sets it again whenever the
     * total changes.
     */
    private boolean isInitCashier = true;

    @OnClick({R.id.iv_back, R.id.lay_address, R.id.iv_notice_close, R.id.lay_cost_detailed, R.id.lay_alipay, R.id.lay_we_chat, R.id.lay_balance, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick reports as too quick are ignored for every
        // button.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_address:
                // Platform orders keep the intent address, so the row does nothing for them.
                // Others open the picker (1000) when addresses exist, else the add screen (1001).
                if (!isPlatform) {
                    if (mAddressDatss != null && mAddressDatss.size() > 0) {
                        startActivityForResult(new Intent(mContext, AddressManagementActivity.class).putExtra("type", 1), 1000);
                    } else {
                        startActivityForResult(new Intent(mContext, AddressAddActivity.class).putExtra("type", 3), 1001);
                    }
                }
                break;
            case R.id.iv_notice_close:
                layNotice.setVisibility(View.GONE);
                break;
            case R.id.lay_cost_detailed://费用明细
                // Builds the fee breakdown from the fields count() left. Goods, freight and
                // substitute rows always appear, the rest only with a positive amount, and only
                // the coupon row passes 1 as its last argument.
                List<CostDetailedBean> list = new ArrayList<>();
                list.add(new CostDetailedBean("商品", goodsSum, goodsAmount, 0));
                list.add(new CostDetailedBean("运费", freightSum, freightAmount, 0));
                list.add(new CostDetailedBean(substituteAmount > 0.00 ? "代发费（小件1元，中件3元，大件5元）" : "代发费（商家代发）", substituteSum, substituteAmount, 0));
                if (qualityTestingAmount > 0) {
                    // A QC count above 1 is labelled 质检 and a single unit 高级质检. The inner packing
                    // and tag rows below use goodsSum as their count.
                    list.add(new CostDetailedBean(qualityTestingSum > 1 ? "质检" : qualityTestingAmount > 0.00 ? "高级质检" : "普通质检", qualityTestingSum, qualityTestingAmount, 0));
                }
                if (packingAmount > 0) {
                    list.add(new CostDetailedBean("大件包装", packingSum, packingAmount, 0));
                }
                if (innerPackingAmount > 0) {
                    list.add(new CostDetailedBean("小件包装", goodsSum, innerPackingAmount, 0));
                }
                if (tagAmount > 0) {
                    list.add(new CostDetailedBean("吊牌", goodsSum, tagAmount, 0));
                }
                if (praiseAmount > 0) {
                    list.add(new CostDetailedBean((praiseSum > 1 || TextUtils.isEmpty(praiseName)) ? "售后卡" : praiseName, praiseSum, praiseAmount, 0));
                }
                if (couponAmount > 0) {
                    list.add(new CostDetailedBean("优惠券", couponSum, couponAmount, 1));
                }
                if (giftAmount > 0) {
                    list.add(new CostDetailedBean("礼品", giftgSum, giftAmount, 0));
                }
                new CostDetailedDialog(mContext, list).show();
                break;
            case R.id.lay_balance:
                // In combined mode the tap toggles the balance and payType is rebuilt from the
                // flags: off with Alipay 1, on with Alipay 3, off with WeChat 2, on with WeChat 4.
                // With no third party chosen it returns at once. Outside combined mode it simply
                // selects balance.
                payType = 0;
                if (isCombinedPay) {
                    if (!isAlipay && !isWeChat) {
                        return;
                    }
                    isBalance = !isBalance;
                    if (!isBalance && isAlipay) {
                        payType = 1;
                    }
                    if (isBalance && isAlipay) {
                        payType = 3;
                    }
                    if (!isBalance && isWeChat) {
                        payType = 2;
                    }
                    if (isBalance && isWeChat) {
                        payType = 4;
                    }
                } else {
                    switchPayType();
                }
                cashierCount();
                break;
            case R.id.lay_alipay:
                // In combined mode a tap moves the third-party share from WeChat to Alipay, giving
                // 3 with balance on. A tap while Alipay is already the chosen one is ignored, so
                // the split keeps a third party.
                payType = 1;
                if (isCombinedPay) {
                    if (!isAlipay || isWeChat) {
                        isWeChat = false;
                        isAlipay = !isAlipay;
                        if (isBalance && isAlipay) {
                            payType = 3;
                        }
                    } else {
                        return;
                    }
                } else {
                    switchPayType();
                }
                cashierCount();
                break;
            case R.id.lay_we_chat:
                // Mirror of lay_alipay for WeChat, giving 4 with balance on.
                payType = 2;
                if (isCombinedPay) {
                    if (!isWeChat || isAlipay) {
                        isAlipay = false;
                        isWeChat = !isWeChat;
                        if (isBalance && isWeChat) {
                            payType = 4;
                        }
                    } else {
                        return;
                    }
                } else {
                    switchPayType();
                }
                cashierCount();
                break;
            case R.id.tv_submit:
                // Non-platform orders without an address get a toast when addresses exist, or the
                // add-address prompt when none do, and stop here.
                if (addressBean == null && !isPlatform) {
                    if (mAddressDatss != null && mAddressDatss.size() > 0) {
                        XToast.toast(mContext, "请先选择收货地址");
                    } else {
                        HintConfirmDialog hintDialog = new HintConfirmDialog(mContext, "提示", "您还没有填写收货地址，\n请先填写收货地址");
                        hintDialog.setButtonText("取消", "填写");
                        hintDialog.show();
                        hintDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintDialog.dismiss();
                                startActivityForResult(new Intent(mContext, AddressAddActivity.class).putExtra("type", 3), 1001);
                            }
                        });
                    }
                    return;
                }
                // The password is cleared on every submit. When isNeedPayPwd is set, placing waits
                // for CheckPayPasswordDialog, whose password is then kept for the pay calls.
                mPassword = "";
                if (isNeedPayPwd) {
                    new CheckPayPasswordDialog(mContext, mRechargeMoney).setOnCallBackListener(new CheckPayPasswordDialog.CallBack() {
                        @Override
                        public void onCallBack(String pwd) {
                            mPassword = pwd;
                            if (isPlatform) {
                                submitPlatform();
                            } else {
                                submit();
                            }
                        }
                    }).show();
                } else {
                    if (isPlatform) {
                        submitPlatform();
                    } else {
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Plain password from the dialog; hashed with MD5Util only when it is sent.
     */
    private String mPassword = "";
    private int ConsigneeInfoType = 0;  // 0不加密  1：显示收件人和收件电话，id可为空    2：详细隐藏，id可为空

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderConfirmMsgBean bean) {
        // Handles type 0 only when the event names the current address. Every row's delivery
        // options are cleared, the address is dropped, placeholder and totals are refreshed, and
        // only the list is reloaded, so the user must pick again.
        if (bean != null) {
            if (bean.getType() == 0) {
                if (addressBean != null && addressBean.getId() == bean.getAddressId()) {
                    for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
                        mAdapter.getData().get(i).setExpressDatas(new ArrayList<>());
                    }
                    mAdapter.notifyDataSetChanged();
                    addressBean = null;
                    setAddressView();
                    count();
                    getAddressListInspect();
                }
            }
        }
    }

    private void getBrandDeliverInfoList() {
        // Collects the ids of rows with TheShopType 1, comma-joined and passed through
        // CommonUtil.cutStringTail; with none, no request is sent. Reply items are matched to rows
        // by comparing TheShop with BrandId as text.
        String brandId = "";
        for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
            if (mAdapter.getData().get(i).getTheShopType() == 1) {
                brandId += mAdapter.getData().get(i).getTheShop() + ",";
            }
        }
        brandId = CommonUtil.cutStringTail(brandId);
        if (!TextUtils.isEmpty(brandId)){
            NetWorkRequest.getBrandDeliverInfoList(this, brandId, new JsonCallback<BaseResult<List<BrandDeliverInfoBean>>>(mContext, false, false) {
                @Override
                public void onSuccess(Response<BaseResult<List<BrandDeliverInfoBean>>> response) {
                    if (response.body().getData() != null) {
                        for (int i = 0, len = mAdapter.getData().size(); i < len; i++) {
                            for (int j = 0, lenj = response.body().getData().size(); j < lenj; j++) {
                                if (TextUtils.equals(mAdapter.getData().get(i).getTheShop(), "" + response.body().getData().get(j).getBrandId())) {
                                    mAdapter.getData().get(i).setBrandDeliverInfoList(response.body().getData().get(j).getBrandDeliverInfoList());
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
