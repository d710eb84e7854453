/*
 * Shows the details of one after-sales return request, identified by the "id" extra, and lets the
 * user cancel it or edit it. initView reads the intent extras and attaches adapters to the three
 * lists. initData then sends two asynchronous POSTs, one for the return's logistics traces and one
 * for the return detail. The detail callback then requests the shop return addresses, using the
 * order id it has just received. All three callbacks write into the shared list fields and mData,
 * which onViewClicked later reads to open the goods list or the edit screen, and a successful edit
 * result with request code 1000 runs initData again to reload everything.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsLightAdapter;
import com.qualator.yunchepin.adapter.LogisticsAdapter;
import com.qualator.yunchepin.adapter.ServiceProgressAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.LogisticsBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.bean.ReturnAddressBean;
import com.qualator.yunchepin.bean.ReturnProBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvents;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ActivityTaskManager;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后详情
 */
public class ServiceOrderInfoActivity extends BaseActivity {

    /**
     * Views below are bound by ButterKnife to ids in activity_service_order_info; several of them
     * are also the click targets listed on onViewClicked.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.lay_explain)
    LinearLayout layExplain;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_freight_no)
    TextView tvFreightNo;
    @BindView(R.id.tv_footnote)
    TextView tvFootnote;
    @BindView(R.id.tv_renounce)
    TextView tvRenounce;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.lay_img)
    LinearLayout layImg;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_zip_code)
    TextView tvZipCode;
    @BindView(R.id.recycler_view_fold)
    RecyclerView mRecyclerViewFold;
    @BindView(R.id.lay_goods_fold)
    FrameLayout layGoodsFold;
    @BindView(R.id.recycler_view_progress)
    RecyclerView mRecyclerViewProgress;
    @BindView(R.id.recycler_view_logistics)
    RecyclerView mRecyclerViewLogistics;
    @BindView(R.id.lay_state)
    LinearLayout layState;
    @BindView(R.id.lay_open_logistics)
    LinearLayout layOpenLogistics;

    //详情数据
    private ServiceOrderBean mData;
    //售后id
    private int mReturnId = 0;
    //页面类型，0时底部按钮为我的订单/售后列表
    private int mType = 0;
    //地址布局是否展开
    private boolean isOpenAddress = false;
    /**
     * Adapter for the horizontal goods strip. It holds mGoodsDtats itself, so the list is cleared
     * and refilled in place and then notified, never replaced.
     */
    private GoodsLightAdapter mGoodsAdapte;
    /**
     * Set from the shop address list in getReturnAddressList when an entry's id matches the
     * order's shop; stays null until such a match arrives.
     */
    private ReturnAddressBean mAddressBean;
    private ServiceProgressAdapter mProgressAdapter;
    /**
     * Four fixed progress steps, rebuilt on every detail load. The marking code addresses indexes
     * 0 to 3 directly, so the list must hold exactly these four entries before marking.
     */
    private List<CurrencyScreenBean> mProgressDatas = new ArrayList<>();
    /**
     * Goods built from the return's product list. The same list is passed as the "datas" extra to
     * both the goods screen and the edit screen.
     */
    private List<GoodsBean> mGoodsDtats = new ArrayList<>();
    /**
     * Logistics trace entries, cleared and refilled on each logistics load and then handed to
     * mLogisticsAdapter.
     */
    private List<LogisticsBean.TracesBean> mLogisticsDatas = new ArrayList<>();
    /**
     * Built with false in initView; the expand click later calls setAllShow(true) on it.
     */
    private LogisticsAdapter mLogisticsAdapter;
    //售后类型，售后原因为51~55时为0，否则为1
    private int mServiceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_info;
    }

    @Override
    protected void initView() {
        // A missing "id" extra leaves mReturnId at 0, and that 0 is still sent as ReturnId in the
        // detail, logistics and cancel requests.
        mReturnId = getIntent().getIntExtra("id", 0);
        // The default is 1, so only a caller that passes type 0 gets the two navigation buttons.
        // Any other value gets the give-up and modify buttons.
        mType = getIntent().getIntExtra("type", 1);
        tvTitle.setText("售后详情");
        // The labels chosen here must match the branches in onViewClicked, which switch on the
        // same mType. For type 0, tv_renounce closes the screen and tv_submit opens the service
        // list; otherwise they cancel and edit the request.
        if (mType == 0) {
            tvRenounce.setText("我的订单");
            tvSubmit.setText("售后列表");
        } else {
            tvRenounce.setText("放弃");
            tvSubmit.setText("修改");
        }

        // One grid column per progress step, so the four entries in mProgressDatas sit in a single
        // row.
        mRecyclerViewProgress.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
        mProgressAdapter = new ServiceProgressAdapter(mProgressDatas);
        mRecyclerViewProgress.setAdapter(mProgressAdapter);
        //订单物流时间线
        mRecyclerViewLogistics.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        // Each adapter is given the field list itself, so later clear, add and notify calls on
        // that field update what is on screen.
        mLogisticsAdapter = new LogisticsAdapter(mLogisticsDatas, false);
        mRecyclerViewLogistics.setAdapter(mLogisticsAdapter);

        //商品列表横向滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewFold.setLayoutManager(layoutManager);
        // Goods adapter created with false and backed by mGoodsDtats, which the detail callback
        // fills.
        mGoodsAdapte = new GoodsLightAdapter(mGoodsDtats, false);
        mRecyclerViewFold.setAdapter(mGoodsAdapte);
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests are asynchronous and either may finish first. They write separate lists
        // and views, so their order does not matter. The address lookup is not started here
        // because it needs the order id from the detail response.
        getOrderLogistics();
        getServiceOrderInfo();
    }

    //获取售后订单详情
    public void getServiceOrderInfo() {
        // The body carries only ReturnId. Tagging the request with this activity lets OkGo cancel
        // it by that tag.
        HttpParams params = new HttpParams();
        params.put("ReturnId", mReturnId);
        OkGo.<BaseResult<ServiceOrderBean>>post(Api.getUrlFilter("/server/Return/Get"))//
                .params(params)//
                .tag(this)//
                .execute(new JsonCallback<BaseResult<ServiceOrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ServiceOrderBean>> response) {
                        // A null data payload leaves every view and list exactly as it was.
                        if (response.body().getData() != null) {
                            mData = response.body().getData();
                            if (mData.getReturnInfo() != null) {
                                // Causes "51" to "55" give service type 0, and any other cause,
                                // including null, gives 1. For example, "53" gives 0 and "56"
                                // gives 1. If ReturnInfo is null, mServiceType keeps its earlier
                                // value, which is 0 on the first load.
                                if (TextUtils.equals(mData.getReturnInfo().getNewCause(), "51") || TextUtils.equals(mData.getReturnInfo().getNewCause(), "52") ||
                                        TextUtils.equals(mData.getReturnInfo().getNewCause(), "53") || TextUtils.equals(mData.getReturnInfo().getNewCause(), "54") ||
                                        TextUtils.equals(mData.getReturnInfo().getNewCause(), "55")) {
                                    mServiceType = 0;
                                } else {
                                    mServiceType = 1;
                                }
                            }
                            //商品
                            if (mData.getReturnProList() != null) {
                                // Cleared first so that a reload after editing does not append the
                                // products a second time.
                                mGoodsDtats.clear();
                                // Counts units, not product lines. For example, two products with
                                // ProNum 2 and 3 give mCount 5 and the text "共5件".
                                int mCount = 0;
                                for (ReturnProBean returnProBean : mData.getReturnProList()) {
                                    mCount += returnProBean.getProNum();
                                    // Each return product becomes a GoodsBean carrying its order
                                    // detail id, product id, count, image, spec, name and price.
                                    // The image URL also fills the original field.
                                    GoodsBean goodsBean = new GoodsBean();
                                    goodsBean.setId(returnProBean.getOrderDetailId());
                                    goodsBean.setPro_ID(returnProBean.getProId());
                                    goodsBean.setSum(returnProBean.getProNum());
                                    goodsBean.setImages(returnProBean.getProductImgUrl());
                                    goodsBean.setSpecifications(returnProBean.getProSpec());
                                    goodsBean.setProductName(returnProBean.getProName());
                                    goodsBean.setActivityPrice(returnProBean.getProPrice());
                                    goodsBean.setOriginal(returnProBean.getProductImgUrl());

                                    // Matches the return product to its order line by order detail
                                    // id and copies refund fee, coupon refund fee, ordered count
                                    // and delivered count from it. If no line matches, those
                                    // fields are left unset on the bean.
                                    if (mData.getOrderInfo() != null && mData.getOrderInfo().getOrderItems() != null) {
                                        for (OrderBean.OrderItem orderItem : mData.getOrderInfo().getOrderItems()) {
                                            if (orderItem.getId() == returnProBean.getOrderDetailId()) {
                                                //售后类型为0时可申请售后金额置为0
                                                if (mServiceType == 0) {
                                                    goodsBean.setReturnFee(0.0);
                                                } else {
                                                    goodsBean.setReturnFee(orderItem.getReturnFee());
                                                }
                                                goodsBean.setSum(returnProBean.getProNum());
                                                goodsBean.setReturnCouponFee(orderItem.getReturnCouponFee());
                                                goodsBean.setGoodsCount(orderItem.getProNum());
                                                goodsBean.setDeliveryCount(orderItem.getDeliveryCount());
                                            }
                                        }
                                    }
                                    // Added whether or not an order line matched, so the strip
                                    // shows every returned product.
                                    mGoodsDtats.add(goodsBean);
                                }
                                // Notified once, after the whole list is rebuilt.
                                mGoodsAdapte.notifyDataSetChanged();
                                tvGoodsSum.setText("共" + mCount + "件");
                                // The goods strip becomes visible only when a product list has
                                // arrived.
                                layGoodsFold.setVisibility(View.VISIBLE);
                            }
                            //进度
                            mProgressDatas.clear();
                            // All four steps start unselected. Selection is applied further down
                            // only when ReturnInfo is present, so a null ReturnInfo shows all four
                            // steps unselected.
                            mProgressDatas.add(new CurrencyScreenBean("提交申请", 0, false));
                            mProgressDatas.add(new CurrencyScreenBean("商品寄回中", 1, false));
                            mProgressDatas.add(new CurrencyScreenBean("审核", 2, false));
                            mProgressDatas.add(new CurrencyScreenBean("完成", 3, false));
                            // The first notify shows the reset steps; the second one, after
                            // marking, shows the selection.
                            mProgressAdapter.notifyDataSetChanged();

                            if (mData.getReturnInfo() != null) {
                                // Cause, courier, tracking number, freight note, status name and
                                // remark all come from ReturnInfo and pass through CommonUtil
                                // helpers before display.
                                tvCause.setText(CommonUtil.serviceCauseChange(mData.getReturnInfo().getNewCause()));
                                tvExpress.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getExpress()));
                                tvFreightNo.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getExpressCode()));
                                tvFootnote.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getAboutExpressFee()));
                                tvState.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getStatusName()));
                                tvExplain.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getRemark()));
                                // The refund amount and the total amount both show ReturnMoney,
                                // formatted by CommonUtil.decimal with a yen sign in front.
                                tvRefundAmount.setText("¥" + CommonUtil.decimal(mData.getReturnInfo().getReturnMoney()));
                                tvAllAmount.setText("¥" + CommonUtil.decimal(mData.getReturnInfo().getReturnMoney()));
                                //售后图片
                                // Thumbnails are removed before rebuilding so a reload does
                                // not duplicate them.
                                layImg.removeAllViews();
                                // PicPath is a comma-separated list of image URLs, and each entry
                                // becomes one thumbnail. For example, "a.jpg,b.jpg" gives two
                                // thumbnails, opening the gallery at positions 0 and 1.
                                if (!TextUtils.isEmpty(mData.getReturnInfo().getPicPath())) {
                                    String[] array = mData.getReturnInfo().getPicPath().split(",");
                                    // Holds every URL so that any thumbnail can open a gallery
                                    // over the full set. It is still being filled while the
                                    // listeners are created, but taps can only come after the loop
                                    // has finished, so each gallery sees all entries.
                                    ArrayList<String> showList = new ArrayList<>();
                                    for (int i = 0, size = array.length; i < size; i++) {
                                        String img = array[i];
                                        showList.add(img);
                                        ImageView imgView = new ImageView(mContext);
                                        // Width and height are 68dp each, converted to pixels. The
                                        // margins on the next line are raw pixel values.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(mContext, 68f), CommonUtil.dip2px(mContext, 68f));
                                        layoutParams.setMargins(5, 5, 5, 5);
                                        imgView.setLayoutParams(layoutParams);
                                        // Center-crops the image and then rounds all corners with
                                        // radius 10, showing bg_img_default while it loads.
                                        Glide.with(mContext).load(img).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                                                .placeholder(R.mipmap.bg_img_default)).into(imgView);
                                        // Copies the loop index into a local that the anonymous
                                        // listener can capture, so each thumbnail opens the
                                        // gallery at its own image.
                                        int index = i;
                                        imgView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the read-only gallery, with checkable false,
                                                // at the tapped image, using a dark widget titled
                                                // "查看大图" with a white status bar.
                                                Album.gallery(mContext)
                                                        .checkedList(showList)
                                                        .currentPosition(index)//默认图片的位置
                                                        .checkable(false)
                                                        .widget(
                                                                Widget.newDarkBuilder(mContext)
                                                                        .title("查看大图")
                                                                        .statusBarColor(Color.WHITE)
                                                                        .build()
                                                        )
                                                        .start();
                                            }
                                        });
                                        layImg.addView(imgView);
                                    }
                                }
                                //申请进度
                                tvProgress.setText(CommonUtil.stringEmpty(mData.getReturnInfo().getStatusDescription()));
                                // Steps are marked cumulatively. GatheredStatus 0 marks step 0, 1
                                // marks steps 0 and 1, 2 marks steps 0 to 2, and 3 or 4 marks all
                                // four. Any other value leaves every step unselected.
                                if (mData.getReturnInfo().getGatheredStatus() == 0) {
                                    mProgressDatas.get(0).setSelect(true);
                                }
                                if (mData.getReturnInfo().getGatheredStatus() == 1) {
                                    mProgressDatas.get(0).setSelect(true);
                                    mProgressDatas.get(1).setSelect(true);
                                }
                                if (mData.getReturnInfo().getGatheredStatus() == 2) {
                                    mProgressDatas.get(0).setSelect(true);
                                    mProgressDatas.get(1).setSelect(true);
                                    mProgressDatas.get(2).setSelect(true);
                                }
                                if (mData.getReturnInfo().getGatheredStatus() == 3 || mData.getReturnInfo().getGatheredStatus() == 4) {
                                    mProgressDatas.get(0).setSelect(true);
                                    mProgressDatas.get(1).setSelect(true);
                                    mProgressDatas.get(2).setSelect(true);
                                    mProgressDatas.get(3).setSelect(true);
                                }
                                mProgressAdapter.notifyDataSetChanged();
                                //操作按钮
                                if (mData.getReturnInfo().getStatus() == 6 || mData.getReturnInfo().getStatus() == 4
                                        || mData.getReturnInfo().getStatus() == 3 || mData.getReturnInfo().getStatus() == 2) {
                                    // Status 2, 3, 4 or 6 hides the bottom action bar, and every
                                    // other status shows it. When ReturnInfo is null the bar keeps
                                    // its current visibility.
                                    layBottom.setVisibility(View.GONE);
                                } else {
                                    layBottom.setVisibility(View.VISIBLE);
                                }
                            }
                            // The order number is set only when both OrderInfo and its OrderCore
                            // are present.
                            if (mData.getOrderInfo() != null && mData.getOrderInfo().getOrderCore() != null) {
                                tvOrderNo.setText(CommonUtil.stringEmpty(mData.getOrderInfo().getOrderCore().getOrderCode()));
                            }
                            if (mData.getOrderInfo() != null) {
                                // Chained here because the lookup needs OrderId. Its callback also
                                // reads mData, which this callback has just assigned.
                                getReturnAddressList(mData.getOrderInfo().getOrderId());
                            }
                        }
                    }
                });
    }

    //售后物流列表
    public void getOrderLogistics() {
        // Sends the same single ReturnId parameter as the detail request.
        HttpParams params = new HttpParams();
        params.put("ReturnId", mReturnId);
        OkGo.<BaseResult<LogisticsBean>>post(Api.getUrlFilter("/server/Return/ExpressLogistics"))//
                .params(params)//
                .tag(this)//
                .execute(new JsonCallback<BaseResult<LogisticsBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<LogisticsBean>> response) {
                        // A null data payload leaves the logistics list and the expand button as
                        // they were.
                        if (response.body().getData() != null) {
                            if (response.body().getData().getTraces() != null) {
                                mLogisticsDatas.clear();
                                mLogisticsDatas.addAll(response.body().getData().getTraces());
                                // Passes the same list instance that the adapter was built with.
                                mLogisticsAdapter.setNewData(mLogisticsDatas);
                                //大于三条数据显示展开按钮
                                if (response.body().getData().getTraces().size() > 3) {
                                    // The expand button appears only when there are more than
                                    // three traces. For example, 5 traces show it and 3 do not.
                                    layOpenLogistics.setVisibility(View.VISIBLE);
                                } else {
                                    layOpenLogistics.setVisibility(View.GONE);
                                }
                                //没有物流数据时
                                if (response.body().getData().getTraces().size() > 0) {
                                    // An empty trace list hides both the list and the expand
                                    // button, just as a null trace list does in the else branch
                                    // below.
                                    mRecyclerViewLogistics.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerViewLogistics.setVisibility(View.GONE);
                                    layOpenLogistics.setVisibility(View.GONE);
                                }
                            } else {
                                mRecyclerViewLogistics.setVisibility(View.GONE);
                                layOpenLogistics.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 获取售后寄回地址
     */
    public void getReturnAddressList(int orderId) {
        // This request sends OrderId rather than ReturnId, and its response holds a list of shop
        // return addresses.
        OkGo.<BaseResult<List<ReturnAddressBean>>>post(Api.getUrlFilter("/server/Return/ReturnStorages"))//
                .tag(this)//
                .params("OrderId", orderId)//
                .execute(new JsonCallback<BaseResult<List<ReturnAddressBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ReturnAddressBean>>> response) {
                        if (response.body().getData() != null) {
                            //取订单指定商家返回地址
                            for (ReturnAddressBean bean : response.body().getData()) {
                                // Only the entry whose id equals the order's shop id is shown. If
                                // several entries match, the last one fills the views; if none
                                // match, the address views keep their earlier text.
                                if (mData.getOrderInfo().getOrderCore() != null) {
                                    if (mData.getOrderInfo().getOrderCore().getTheShop() == bean.getId()) {
                                        mAddressBean = bean;
                                        tvAddress.setText(CommonUtil.stringEmpty(mAddressBean.getReceiverAddr()));
                                        tvName.setText(CommonUtil.stringEmpty(mAddressBean.getReceiverName()));
                                        tvTelephone.setText(CommonUtil.stringEmpty(mAddressBean.getReceiverPhone()));
                                        tvZipCode.setText(CommonUtil.stringEmpty(mAddressBean.getReceiverPost()));
                                    }
                                }
                            }
                        }
                    }
                });

    }

    //取消售后申请
    public void cancelServiceOrder() {
        // Sends ReturnId to cancel the whole request. There is no confirmation here; the dialog in
        // onViewClicked gates it.
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Return/Cancel"))//
                .params("ReturnId", mReturnId)//
                .tag(this)//
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // Only an explicit true counts as success, so false or null data shows the
                        // failure toast and keeps the screen open.
                        if (Boolean.TRUE.equals(response.body().getData())) {
                            XToast.toast(mContext, "操作成功");
                            // Posts ServiceOrderMsgEvents(0) on the default EventBus before
                            // finishing, so subscribed screens receive it.
                            EventBus.getDefault().post(new ServiceOrderMsgEvents(0));
                            finish();
                        } else {
                            XToast.toast(mContext, "操作失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening the edit screen. Only RESULT_OK reloads, and
        // it reruns both requests through initData.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_address_title, R.id.tv_renounce, R.id.tv_submit, R.id.lay_open_logistics, R.id.mask})
    public void onViewClicked(View view) {
        // Quick repeat taps are dropped, so a double tap cannot send cancel twice or open two
        // screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mask:
                // The goods list opens only after goods have loaded; before that, the tap does
                // nothing.
                if (mGoodsDtats != null && mGoodsDtats.size() > 0) {
                    startActivity(new Intent(mContext, ServiceApplyGoodsActivity.class).putExtra("datas", (Serializable) mGoodsDtats));
                }
                break;
            case R.id.tv_renounce:
                // For type 0 this button is labelled "我的订单" and simply closes the screen.
                if (mType == 0) {
                    finish();
                } else {
                    //取消售后申请
                    HintConfirmDialog dialogRenounce = new HintConfirmDialog(mContext, "确定放弃售后？", "");
                    dialogRenounce.show();
                    dialogRenounce.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogRenounce.dismiss();
                            cancelServiceOrder();
                        }
                    });
                }
                break;
            case R.id.tv_submit:
                if (mType == 0) {//查看售后列表
                    // Removes the activity registered as "OrderActivity" from the task manager,
                    // opens the service order list, and then closes this screen.
                    ActivityTaskManager.getInstance().removeActivity("OrderActivity");
                    startActivity(new Intent(mContext, ServiceOrderActivity.class));
                    finish();
                } else {
                    // Editing needs a loaded detail with order info and at least one goods item;
                    // otherwise the tap does nothing. The edit screen receives the return id, the
                    // order id, the goods and mServiceType, and its RESULT_OK triggers a reload.
                    if (mData == null || mData.getOrderInfo() == null) {
                        return;
                    }
                    if (mGoodsDtats != null && mGoodsDtats.size() > 0) {
                        //修改
                        startActivityForResult(new Intent(mContext, ServiceOrderSubmitApplyActivity.class).putExtra("isEdit", true)
                                .putExtra("ReturnId", mReturnId).putExtra("id", mData.getOrderInfo().getOrderId())
                                .putExtra("datas", (Serializable) mGoodsDtats).putExtra("serviceType", mServiceType), 1000);
                    }
                }
                break;
            case R.id.tv_address_title:
                // Each tap flips the panel between shown and hidden and swaps the arrow icon to
                // match, starting from hidden.
                isOpenAddress = !isOpenAddress;
                if (isOpenAddress) {
                    layAddress.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_home_open_a);
                    tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    layAddress.setVisibility(View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_home_open);
                    tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            case R.id.lay_open_logistics:
                // Shows every trace and hides the expand button. A later logistics load can make
                // the button visible again.
                mLogisticsAdapter.setAllShow(true);
                layOpenLogistics.setVisibility(View.GONE);
                break;
        }
    }
}
