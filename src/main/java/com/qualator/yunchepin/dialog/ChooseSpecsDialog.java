/*
 * Shows a bottom-sheet dialog where the user picks quantities for each colour and size of one
 * product, then buys now, adds to the cart, or edits an existing cart entry. The constructor links
 * each colour-and-size cell to its product spec and that colour's images. It then connects the
 * colour list to the size list, so picking a colour swaps the size adapter's data. Each quantity
 * change in the size adapter runs count(), which totals pieces and price and asks for coupon info,
 * while checkShortage() marks out-of-stock sizes when its response arrives. When login is missing,
 * buy and add-to-cart store a pending action in mOperationType, and a later login event received
 * over EventBus replays it.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.adapter.ChooseSpecsColorAdapter;
import com.qualator.yunchepin.adapter.ChooseSpecsSizeAdapter;
import com.qualator.yunchepin.bean.AddShoppingCartBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ChooseSpecsColorBean;
import com.qualator.yunchepin.bean.ChooseSpecsSizeBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.GoodsAlbumBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.GoodsSpecBean;
import com.qualator.yunchepin.bean.GoodsSpecImgBean;
import com.qualator.yunchepin.bean.GoodsSpecShortageBean;
import com.qualator.yunchepin.bean.LoginMsgBean;
import com.qualator.yunchepin.bean.PickCouponInfoBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.ShoppingCartMsgEvent;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择规格
 */
public class ChooseSpecsDialog extends Dialog {

    /**
     * Bound by ButterKnife inside the constructor, before any of the view fields are used. Views
     * declared further down are bound in the same call.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.recycler_view_color)
    RecyclerView mRecyclerViewColor;
    @BindView(R.id.recycler_view_size)
    RecyclerView mRecyclerViewSize;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_add_shop_cart)
    TextView tvAddShopCart;
    @BindView(R.id.tv_alter_shop_cart)
    TextView tvAlterShopCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.pick_coupon_info_tv)
    TextView pick_coupon_info_tv;
    private Context mContext;
    /**
     * The constructor calls mData.getProductInfo() before any null check, so callers must pass a
     * non-null detail object.
     */
    private GoodsDetailBean mData;
    private ChooseSpecsColorAdapter mColorAdapter;
    private ChooseSpecsSizeAdapter mSizeAdapter;
    /**
     * The constructor replaces this with the caller's list and then writes specs, stock status and
     * images into its rows. Because it is the same list object, the caller sees those changes.
     */
    private List<ChooseSpecsColorBean> mColorDatas = new ArrayList<>();
    /**
     * count() calls size() on this list without a null check, so callers must pass a non-null
     * list, even if it is empty.
     */
    private List<CouponBean> mCouponDatas = new ArrayList<>();

    /**
     * Recomputed from zero by count() on every quantity change. buy() declares its own local
     * total, which hides this field inside that method.
     */
    private int total = 0;
    private double amount = 0;
    /**
     * Taken from the product info in the constructor and left at 0 when there is none. It is sent
     * to both coupon endpoints.
     */
    private int goodsId = 0;

    /**
     * Set to 1 or 2 only when an action is blocked by missing login. buy() and addShoppingCart()
     * reset it to 0 on entry, so a replayed action does not replay again.
     */
    private int mOperationType = 0;//0= 默认,1=立即购买,2=加入购物车

    public ChooseSpecsDialog(@NonNull Context context, GoodsDetailBean mData, List<ChooseSpecsColorBean> datas, List<CouponBean> mCouponDatas) {
        super(context, R.style.dialog);
        mContext = context;
        this.mData = mData;
        this.mColorDatas = datas;
        this.mCouponDatas = mCouponDatas;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View contentView = View.inflate(context, R.layout.dialog_choose_specs, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The height is four sixths of the screen, using integer arithmetic. For example, 1920 × 4
        // / 6 gives 1280 px.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 4 / 6); //设置宽度
        getWindow().setGravity(Gravity.BOTTOM);
        // This registration is paired with the unregister call in dismiss(). Login events reach
        // onMessageEvent while the dialog is registered.
        EventBus.getDefault().register(this);
        // Each badge is shown only when its flag equals 1; any other value hides it.
        if(mData.getProductInfo()!=null) {
            goodsId = mData.getProductInfo().getPro_ID();
            if (mData.getProductInfo().getIsSendFast() == 1) {
                ivSendFast.setVisibility(View.VISIBLE);
            } else {
                ivSendFast.setVisibility(View.GONE);
            }
            if (mData.getProductInfo().getIsCloudStorage() == 1) {
                ivCloudStorage.setVisibility(View.VISIBLE);
            } else {
                ivCloudStorage.setVisibility(View.GONE);
            }
            if (mData.getProductInfo().getIsSpecialOffer() == 1) {
                ivSpecialOffer.setVisibility(View.VISIBLE);
            } else {
                ivSpecialOffer.setVisibility(View.GONE);
            }
            if (mData.getProductInfo().getIsCloseouts() == 1) {
                ivCloseouts.setVisibility(View.VISIBLE);
            } else {
                ivCloseouts.setVisibility(View.GONE);
            }
            tvTitle.setText(CommonUtil.stringEmpty(mData.getProductInfo().getProductName()));
            tvAmount.setText( "¥"+CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
            Glide.with(mContext)
                    .load(mData.getProductInfo().getOriginal())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL
                            ))).placeholder(R.mipmap.bg_img_default))
                    .into(ivImg);
        }
        // Each size row is matched to a spec whose specifications string is "colour,size" or
        // "size,colour". For colour "Red" with size "XL", a spec of "Red,XL" or "XL,Red" matches.
        // When the size title is empty, the bare colour title "Red" is used instead.
        if (mData != null && mData.getProductSpecList() != null) {//给规格赋值
            for (int i = 0, size = datas.size(); i < size; i++) {
                // Every colour row must have a non-null size list, because size() is called on it
                // directly.
                for (int k = 0, sizeSize = mColorDatas.get(i).getSizeDatas().size(); k < sizeSize; k++) {
                    for (GoodsSpecBean data : mData.getProductSpecList()) {
                        if (TextUtils.equals(data.getSpecifications(), TextUtils.isEmpty(mColorDatas.get(i).getSizeDatas().get(k).getTitle()) ?
                                mColorDatas.get(i).getTitle() :
                                mColorDatas.get(i).getTitle() + "," + mColorDatas.get(i).getSizeDatas().get(k).getTitle())) {

                            // A spec with status 0 forces its size row to status 0.
                            // checkShortage() leaves rows with status 0 untouched.
                            if (data.getStatus() == 0) {//无货
                                mColorDatas.get(i).getSizeDatas().get(k).setStatus(0);
                            }
                            mColorDatas.get(i).getSizeDatas().get(k).setSpec(data);
                        }
                        // This check covers the reversed "size,colour" order. When the size title
                        // is empty, both checks compare against the same string, so the same spec
                        // is simply set twice.
                        if (TextUtils.equals(data.getSpecifications(), TextUtils.isEmpty(mColorDatas.get(i).getSizeDatas().get(k).getTitle()) ?
                                mColorDatas.get(i).getTitle() :
                                mColorDatas.get(i).getSizeDatas().get(k).getTitle() + "," + mColorDatas.get(i).getTitle())) {

                            if (data.getStatus() == 0) {//无货
                                mColorDatas.get(i).getSizeDatas().get(k).setStatus(0);
                            }
                            mColorDatas.get(i).getSizeDatas().get(k).setSpec(data);
                        }
                    }
                }
                // A color's images come from spec-image entries whose spec equals the color title,
                // joined to album entries by image id. When none match, the product's main image
                // is used when product info is present.
                boolean isOk = false;
                if (mData.getProductSpecImgList() != null) {
                    for (GoodsSpecImgBean data : mData.getProductSpecImgList()) {
                        if (TextUtils.equals(data.getSpec(), mColorDatas.get(i).getTitle())) {
                            if (mData.getProductAlbumList() != null) {
                                for (GoodsAlbumBean item : mData.getProductAlbumList()) {
                                    if (data.getProductImgId() == item.getId()) {
                                        // Image addresses are appended to the colour's existing
                                        // image list. One spec-image entry can add several
                                        // addresses if several album entries share the same id.
                                        mColorDatas.get(i).getImgs().add(item.getOriginalAddress());
                                        isOk = true;
                                    }
                                }
                            }
                        }
                    }
                }

                if (!isOk && mData.getProductInfo() != null) {
                    mColorDatas.get(i).getImgs().add(mData.getProductInfo().getOriginal());
                }
            }
        }
        // Ends on the last colour flagged as selected, or 0 if none is flagged. For example, with
        // flags on rows 1 and 3, the index is 3.
        int colorSelectIndex = 0;
        for (int i = 0, size = mColorDatas.size(); i < size; i++) {
            if (mColorDatas.get(i).isSelect()) {
                colorSelectIndex = i;
            }
        }

        if (mColorDatas.size() > 0) {
            // Forces the chosen row to be selected, so a colour is highlighted even when the
            // caller flagged none.
            mColorDatas.get(colorSelectIndex).setSelect(true);
            if (mColorDatas.get(colorSelectIndex).getImgs() != null && mColorDatas.get(colorSelectIndex).getImgs().size() > 0)
                Glide.with(mContext)
                        .load(mColorDatas.get(colorSelectIndex).getImgs().get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL
                                ))).placeholder(R.mipmap.bg_img_default))
                        .into(ivImg);
        }


        // The colour strip scrolls horizontally and the size list scrolls vertically.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mColorAdapter = new ChooseSpecsColorAdapter(mColorDatas);
        mRecyclerViewColor.setLayoutManager(manager);
        mRecyclerViewColor.setAdapter(mColorAdapter);
        mRecyclerViewSize.setLayoutManager(new LinearLayoutManager(mContext));
        if (mColorAdapter.getData().size() > 0) {
            // The size adapter shows the selected colour's own size list together with that
            // colour's index. Quantities typed in are therefore stored on that colour's size rows.
            mSizeAdapter = new ChooseSpecsSizeAdapter(mColorAdapter.getData().get(colorSelectIndex).getSizeDatas(), colorSelectIndex);
        } else {
            // With no colours, an empty size adapter is still created, because later methods use
            // mSizeAdapter without a null check.
            List<ChooseSpecsSizeBean> data = new ArrayList<>();
            mSizeAdapter = new ChooseSpecsSizeAdapter(data,0);
        }
        mSizeAdapter.setGoodsData(mData);
        mRecyclerViewSize.setAdapter(mSizeAdapter);

        // Only taps on the lay_all child view change the selected colour.
        mColorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        choice(position);
                        break;
                    default:
                        break;
                }
            }
        });
        // The size adapter calls back after a quantity changes, and count() then refreshes the
        // totals and coupon info.
        mSizeAdapter.setOnCallBackListener(new ChooseSpecsSizeAdapter.CallBack() {
            @Override
            public void onCallBack() {
                count();
            }
        });
        // The shortage request runs asynchronously, and count() runs at once with the quantities
        // the rows already hold.
        checkShortage();
        count();
    }

    /**
     * Set to true only by setColorSizePosition, which opens the dialog in cart-edit mode.
     */
    private boolean isAlterSkuState = false;//是否是修改sku状态
    int colorPosition = 0;
    int sizePosition = 0;

    /**
     * Opens the dialog for editing a cart line. It selects colour c, scrolls both lists and shows
     * only the modify button. c must be a valid index into the colour list.
     */
    public void setColorSizePosition(int c, int s) {
        colorPosition = c;
        sizePosition = s;
        isAlterSkuState = true;
        choice(c);
        mRecyclerViewColor.scrollToPosition(c);
        mRecyclerViewSize.scrollToPosition(s);
        tvAlterShopCart.setVisibility(View.VISIBLE);
        tvBuy.setVisibility(View.GONE);
        tvAddShopCart.setVisibility(View.GONE);
    }

    /**
     * Clears every colour flag and sets the one at position, which must be in range. The size
     * adapter then gets that colour's own list, so quantities stay with each colour when
     * switching. The preview image changes only when that colour has images.
     */
    public void choice(int position) {
        if (mColorAdapter != null) {
            for (int i = 0, size = mColorAdapter.getData().size(); i < size; i++) {
                mColorAdapter.getData().get(i).setSelect(false);
            }
            mColorAdapter.getData().get(position).setSelect(true);
            mColorAdapter.notifyDataSetChanged();

            mSizeAdapter.setNewData(mColorAdapter.getData().get(position).getSizeDatas());
            mSizeAdapter.setOnePosition(position);
            if (mColorAdapter.getData().get(position).getImgs() != null && mColorAdapter.getData().get(position).getImgs().size() > 0)
                Glide.with(mContext)
                        .load(mColorAdapter.getData().get(position).getImgs().get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL
                                ))).placeholder(R.mipmap.bg_img_default))
                        .into(ivImg);
        }
    }

    /**
     * Asks the server for out-of-stock specs for this product and marks the matching size rows
     * with status 2, an arrival time and a cause. Rows already at status 0 are skipped.
     */
    private void checkShortage() {//检查缺货信息
        if (mData.getProductInfo() == null) return;
        OkGo.<BaseResult<List<GoodsSpecShortageBean>>>post(Api.getUrlFilter("/server/Product/StockOutList"))
                .params("ProductId", mData.getProductInfo().getPro_ID())
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsSpecShortageBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsSpecShortageBean>>> response) {
                        if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                            // A single entry whose spec id is "-1" applies to every size. Each
                            // size not already at status 0 gets that entry's arrival date and
                            // cause.
                            if(response.body().getItems().size() == 1
                                    && TextUtils.equals(response.body().getItems().get(0).getSpecId(),"-1")) {//所有sku下架
                                for (GoodsSpecShortageBean item : response.body().getItems()) {
                                    for (int i = 0, size = mColorDatas.size(); i < size; i++) {
                                        for (int k = 0, sizeSize = mColorDatas.get(i).getSizeDatas().size(); k < sizeSize; k++) {
                                            if(mColorDatas.get(i).getSizeDatas().get(k).getStatus()!=0){
                                                mColorDatas.get(i).getSizeDatas().get(k).setStatus(2);
                                                mColorDatas.get(i).getSizeDatas().get(k).setTime(item.getArrivalDate());
                                                mColorDatas.get(i).getSizeDatas().get(k).setOutCause(item.getOutCause());
                                            }
                                        }
                                    }
                                }
                            }else{
                                // Otherwise each entry is matched to size rows with the same two
                                // string orders the constructor uses, "colour,size" and
                                // "size,colour".
                                for (GoodsSpecShortageBean item : response.body().getItems()) {
                                    for (int i = 0, size = mColorDatas.size(); i < size; i++) {
                                        for (int k = 0, sizeSize = mColorDatas.get(i).getSizeDatas().size(); k < sizeSize; k++) {
                                            if(mColorDatas.get(i).getSizeDatas().get(k).getStatus()!=0){
                                                //颜色,尺寸
                                                if (TextUtils.equals(item.getSpecifications(), TextUtils.isEmpty(mColorDatas.get(i).getSizeDatas().get(k).getTitle()) ?
                                                        mColorDatas.get(i).getTitle() :
                                                        mColorDatas.get(i).getTitle() + "," + mColorDatas.get(i).getSizeDatas().get(k).getTitle())) {
                                                    mColorDatas.get(i).getSizeDatas().get(k).setStatus(2);
                                                    mColorDatas.get(i).getSizeDatas().get(k).setTime(item.getArrivalDate());
                                                    mColorDatas.get(i).getSizeDatas().get(k).setOutCause(item.getOutCause());
                                                }
                                                //尺寸,颜色
                                                if (TextUtils.equals(item.getSpecifications(), TextUtils.isEmpty(mColorDatas.get(i).getSizeDatas().get(k).getTitle()) ?
                                                        mColorDatas.get(i).getTitle() :
                                                        mColorDatas.get(i).getSizeDatas().get(k).getTitle() + "," + mColorDatas.get(i).getTitle())) {
                                                    mColorDatas.get(i).getSizeDatas().get(k).setStatus(2);
                                                    mColorDatas.get(i).getSizeDatas().get(k).setTime(item.getArrivalDate());
                                                    mColorDatas.get(i).getSizeDatas().get(k).setOutCause(item.getOutCause());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapters are refreshed only after every size has been marked, so
                            // the lists show the shortage state and arrival dates.
                            mColorAdapter.setNewData(mColorDatas);
                            mSizeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds a one-shop cart list for order confirmation. It holds a single product whose sku list
     * has one entry per size with quantity above 0, and each sku carries its spec string, price,
     * product id and count. For example, 2 of "Red,XL" and 1 of "Blue,M" give two sku entries and
     * a cart sum of 3.
     */
    private void buy() {
        mOperationType = 0;
        if (mData == null) return;
        //跳转到立即购买
        List<ShoppingCartBean> mSelectCartDatas = new ArrayList<>();
        ShoppingCartBean cartBean = new ShoppingCartBean();
        List<GoodsBean> goodsDatas = new ArrayList<>();
        GoodsBean goodsBean = new GoodsBean();
        int total = 0;

        List<ShoppingCartBean> skuList = new ArrayList<>();
        // This is the product info object itself, so setSkuList further down writes the sku list
        // onto mData's product info.
        goodsBean = mData.getProductInfo();
        for (ChooseSpecsColorBean item : mColorAdapter.getData()) {
            for (ChooseSpecsSizeBean sizeBean : item.getSizeDatas()) {
                if (sizeBean.getNumber() > 0) {
                    ShoppingCartBean data = new ShoppingCartBean();
                    // The spec string is built colour first, as "Red,XL", or just the colour when
                    // the size title is empty.
                    data.setSpecification(TextUtils.isEmpty(sizeBean.getTitle()) ? item.getTitle() :
                            item.getTitle() + "," +
                                    sizeBean.getTitle());
                    if(sizeBean.getSpec()!=null){
                        data.setActivityPrice(sizeBean.getSpec().getTakePrice());
                        data.setPro_ID(sizeBean.getSpec().getProductId());
                    }
                    data.setSum(sizeBean.getNumber());
                    data.setSelect(true);
                    // Each sku gets its own clone of the product info. If cloning throws, the
                    // error is only printed and that sku has no goods attached.
                    try {
                        data.setGoods((GoodsBean) mData.getProductInfo().clone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    skuList.add(data);
                    total += sizeBean.getNumber();
                }
            }
        }
        goodsBean.setSkuList(skuList);
        goodsDatas.add(goodsBean);
        cartBean.setGoodsList(goodsDatas);
        // Shop fields are read from the product info without a null check, so buy() needs product
        // info to be present.
        cartBean.setTheShopType(mData.getProductInfo().getTheShopType());
        cartBean.setTheShop(mData.getProductInfo().getTheShop());
        cartBean.setTheShopName(mData.getProductInfo().getTheShopName());
        cartBean.setTheShopIcon(mData.getProductInfo().getTheShopIcon());
        cartBean.setSum(total);
        mSelectCartDatas.add(cartBean);

        // With nothing picked, a toast asks the user to choose a spec. Without login, the method
        // records action 1 and returns, and a later login event calls buy() again.
        if (skuList.size() > 0) {
            if (!CommonUtil.isLogin(mContext)) {
                mOperationType = 1;
                return;
            }
            // The automatic coupon request runs asynchronously alongside the order screen launch,
            // and its toast may appear after the activity starts.
            autoGetCoupon();
            // The cart list is passed as a Serializable extra, together with type 0.
            mContext.startActivity(new Intent(mContext, OrderConfirmActivity.class).putExtra("data", (Serializable) mSelectCartDatas).putExtra("type", 0));
            dismiss();
        } else {
            XToast.toast(mContext, "请选择规格");
        }
    }

    /**
     * Sends one entry per size with quantity above 0, holding colour, size, quantity and product
     * id, as a JSON array to the batch-add endpoint. The dialog closes only when the response
     * carries non-null data.
     */
    private void addShoppingCart() {//加入购物车
        mOperationType = 0;
        if (mData == null) return;
        List<AddShoppingCartBean> datas = new ArrayList<>();
        for (ChooseSpecsColorBean item : mColorAdapter.getData()) {
            for (ChooseSpecsSizeBean sizeBean : item.getSizeDatas()) {
                if (sizeBean.getNumber() > 0) {
                    AddShoppingCartBean data = new AddShoppingCartBean();
                    data.setColor(item.getTitle());
                    data.setSize(sizeBean.getTitle());
                    data.setQuantity(sizeBean.getNumber());
                    if(sizeBean.getSpec()!=null) {
                        data.setProductId(sizeBean.getSpec().getProductId());
                    }
                    datas.add(data);
                }
            }
        }
        if (datas.size() > 0) {
            if (!CommonUtil.isLogin(mContext)) {
                // Records action 2 so that onMessageEvent can call addShoppingCart again after
                // login.
                mOperationType = 2;
                return;
            }
            HttpParams map = new HttpParams();
            map.put("ShoppingCartAddRequestJson", new Gson().toJson(datas));
            OkGo.<BaseResult<Integer>>post(Api.getUrlFilter("/server/ShoppingCart/BatchAdd"))
                    .params(map)
                    .tag(this)
                    .execute(new JsonCallback<BaseResult<Integer>>(mContext) {
                        @Override
                        public void onSuccess(Response<BaseResult<Integer>> response) {
                            if (response.body().getData() != null) {
                                XToast.toast(mContext, "加入购物车成功");
                                dismiss();
                            }
                        }
                    });
        } else {
            XToast.toast(mContext, "请选择规格");
        }

    }

    /**
     * Unlike add, this sends every size row, including those with quantity 0, and puts each row's
     * cart id into specId. It does not check login and does not touch mOperationType.
     */
    private void alterShoppingCart() {//修改购物车
        if (mData == null) return;
        List<AddShoppingCartBean> datas = new ArrayList<>();
        for (ChooseSpecsColorBean item : mColorAdapter.getData()) {
            for (ChooseSpecsSizeBean sizeBean : item.getSizeDatas()) {
                AddShoppingCartBean data = new AddShoppingCartBean();
                data.setColor(item.getTitle());
                data.setSize(sizeBean.getTitle());
                data.setQuantity(sizeBean.getNumber());
                data.setSpecId(sizeBean.getShoppingcartId());
                if(sizeBean.getSpec()!=null) {
                    data.setProductId(sizeBean.getSpec().getProductId());
                }
                datas.add(data);
            }
        }
        NetWorkRequest.getUpdateShoppingCart(this, new Gson().toJson(datas), new JsonCallback<BaseResult<Integer>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Integer>> response) {
                if (response.body().getData() != null) {
                    XToast.toast(mContext, "操作成功");
                    // Posts a ShoppingCartMsgEvent with value 0 so that subscribers can reload the
                    // cart before the dialog closes.
                    EventBus.getDefault().post(new ShoppingCartMsgEvent(0));//刷新购物车
                    dismiss();
                }
            }
        });

    }

    /**
     * Returns the adapter's live list, not a copy. getSizeDatas returns only the sizes of the
     * colour currently shown.
     */
    public List<ChooseSpecsColorBean> getColorDatas() {
        return mColorAdapter.getData();
    }

    public List<ChooseSpecsSizeBean> getSizeDatas() {
        return mSizeAdapter.getData();
    }

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_special_offer)
    ImageView ivSpecialOffer;
    @BindView(R.id.iv_cloud_storage)
    ImageView ivCloudStorage;
    @BindView(R.id.iv_send_fast)
    ImageView ivSendFast;
    @BindView(R.id.iv_closeouts)
    ImageView ivCloseouts;

    /**
     * Adds up quantities per colour and overall, and prices each size with a spec by quantity ×
     * spec price. Sizes without a spec count toward total but add nothing to amount. For example,
     * Red XL ×2 at 59.5 plus Red M ×1 with no spec gives total 3, amount 119, and Red's number 3.
     */
    public void count() {
        total = 0;
        amount =0;
        for (int i = 0, size = mColorAdapter.getData().size(); i < size; i++) {
            int number = 0;
            for (int k = 0, sizeSize = mColorAdapter.getData().get(i).getSizeDatas().size(); k < sizeSize; k++) {
                number += mColorAdapter.getData().get(i).getSizeDatas().get(k).getNumber();
                 total += mColorAdapter.getData().get(i).getSizeDatas().get(k).getNumber();
                 if(mColorAdapter.getData().get(i).getSizeDatas().get(k).getSpec()!=null) {
                     amount += mColorAdapter.getData().get(i).getSizeDatas().get(k).getNumber() * mColorAdapter.getData().get(i).getSizeDatas().get(k).getSpec().getTakePrice();
                 }
            }
            mColorAdapter.getData().get(i).setNumber(number);
        }
        mColorAdapter.notifyDataSetChanged();
        mSizeAdapter.notifyDataSetChanged();
        tvTotalCount.setText(Html.fromHtml("共 " + "<font color='#FD626A'>" + total + "</font>" + "件"));
        tvTotal.setText("¥"+CommonUtil.decimal(amount));

        // Coupon info is requested only when the coupon list is non-empty, so every quantity
        // change issues a new request. Otherwise the coupon label is hidden.
        if (this.mCouponDatas.size() > 0) {
            getCouponPickInfo(CommonUtil.decimal(amount), goodsId+"");
        } else {
            pick_coupon_info_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks that ClickUtils.isFastDoubleClick() reports as too quick are dropped before any
     * action runs.
     */
    @OnClick({R.id.iv_close, R.id.iv_left, R.id.iv_right, R.id.iv_img, R.id.tv_add_shop_cart, R.id.tv_alter_shop_cart, R.id.tv_buy})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_left:
                // Left and right find the last selected colour and move one step. They stop at
                // either end rather than wrapping around.
                int leftSelectIndex = 0;
                for (int i = 0, size = mColorAdapter.getData().size(); i < size; i++) {
                    if (mColorAdapter.getData().get(i).isSelect()) {
                        leftSelectIndex = i;
                    }
                }

                if (leftSelectIndex > 0) {
                    choice(leftSelectIndex - 1);
                    mRecyclerViewColor.scrollToPosition(leftSelectIndex - 1);
                }
                break;
            case R.id.iv_right:
                int rightSelectIndex = 0;
                for (int i = 0, size = mColorAdapter.getData().size(); i < size; i++) {
                    if (mColorAdapter.getData().get(i).isSelect()) {
                        rightSelectIndex = i;
                    }
                }
                if (rightSelectIndex + 1 < mColorAdapter.getData().size()) {
                    choice(rightSelectIndex + 1);
                    mRecyclerViewColor.scrollToPosition(rightSelectIndex + 1);
                }
                break;
            case R.id.iv_img:
                // Opens a gallery of the selected colour's images starting at the first one. The
                // product's main image is used when no colour is selected and product info exists.
                boolean isOk = false;
                for (ChooseSpecsColorBean item : mColorAdapter.getData()) {
                    if (item.isSelect()) {
                        isOk = true;
                        Album.gallery(mContext)
                                .checkedList(item.getImgs())
                                .currentPosition(0)
                                .checkable(false)
                                .widget(
                                        Widget.newDarkBuilder(mContext)
                                                .title("查看大图")
                                                .statusBarColor(Color.WHITE)
                                                .build()
                                )
                                .start();
                    }
                }
                if(!isOk){
                    if(mData!=null&&mData.getProductInfo()!=null){
                        ArrayList<String> e = new ArrayList<>();
                        e.add(mData.getProductInfo().getOriginal());
                        Album.gallery(mContext)
                                .checkedList(e)
                                .currentPosition(0)
                                .checkable(false)
                                .widget(
                                        Widget.newDarkBuilder(mContext)
                                                .title("查看大图")
                                                .statusBarColor(Color.WHITE)
                                                .build()
                                )
                                .start();
                    }
                }

                break;
            case R.id.tv_add_shop_cart:
                addShoppingCart();
                break;
            case R.id.tv_alter_shop_cart:
                alterShoppingCart();
                break;
            case R.id.tv_buy:
                // The button label comes from getCouponPickInfo. The buy label is set when satisfy
                // status is 0 and calls buy(), while any other label opens ChooseCouponDialog with
                // type 1, but only when logged in.
                if ("立即购买".equals(tvBuy.getText())) {
                    buy();
                } else {
                    if (CommonUtil.isLogin(mContext)) {
                        new ChooseCouponDialog(mContext, mCouponDatas, 1).show();
                    }
                }
                break;
        }
    }

    /**
     * Sets the buy button label from the satisfy status and builds the coupon label from the brand
     * and platform info. When both are present, the combined text replaces the single ones. When
     * both are null, the label is hidden.
     */
    private void getCouponPickInfo(String platPrice, String ProductId) {
        NetWorkRequest.getCouponPickInfo(this, platPrice, ProductId, new JsonCallback<BaseResult<PickCouponInfoBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PickCouponInfoBean>> response) {

                if (response.body().getData() != null) {
                    if (response.body().getData().getSatisfyStatus() == 0) {//不可抢
                        tvBuy.setText("立即购买");
                    } else {
                        tvBuy.setText("立即抢");
                    }

                    if (response.body().getData().getBrandCouponPickInfo() == null && response.body().getData().getPlatformCouponPickInfo() == null) {
                        pick_coupon_info_tv.setVisibility(View.GONE);
                    } else {
                        pick_coupon_info_tv.setVisibility(View.VISIBLE);
                        // The text is cleared first so that the emptiness check below hides the
                        // label when both infos are empty but not null.
                        pick_coupon_info_tv.setText("");
                        if (!TextUtils.isEmpty(response.body().getData().getBrandCouponPickInfo())) {
                            pick_coupon_info_tv.setText(Html.fromHtml("当前商品可使用：" +
                                    "<font color='#FF414D'>" + response.body().getData().getBrandCouponPickInfo() + "</font>" +
                                    "店铺券"));
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getPlatformCouponPickInfo())) {
                            pick_coupon_info_tv.setText(Html.fromHtml("当前商品可使用：" +
                                    "<font color='#FF414D'>" + response.body().getData().getPlatformCouponPickInfo() + "</font>" +
                                    "平台券"));
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getPlatformCouponPickInfo())
                                && !TextUtils.isEmpty(response.body().getData().getBrandCouponPickInfo())) {
                            pick_coupon_info_tv.setText(Html.fromHtml("当前商品可使用：" +
                                    "<font color='#FF414D'>" + response.body().getData().getBrandCouponPickInfo() + "</font>" +
                                    "店铺券,<font color='#FF414D'>" + response.body().getData().getPlatformCouponPickInfo() + "</font>平台券"));
                        }
                        if(TextUtils.isEmpty(pick_coupon_info_tv.getText().toString())){
                            pick_coupon_info_tv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the product id and the current amount formatted by CommonUtil.decimal, and shows the
     * server's message as a toast only when it is non-empty.
     */
    private void autoGetCoupon() {
        NetWorkRequest.getAutoCouponPick(this, goodsId, CommonUtil.decimal(amount), new JsonCallback<BaseResult<String>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (response.body().getData() != null) {
                    if (TextUtils.isEmpty(response.body().getData())) {
                        return;
                    }
                    XToast.toast(mContext, response.body().getData());
                }
            }
        });
    }


    /**
     * 当做销毁时
     */
    @Override
    public void dismiss() {
        // Unregisters from EventBus before closing, pairing with the registration in the
        // constructor.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Login event types 1, 3, 4 and 5 replay the pending action: 1 calls buy() and 2 calls
     * addShoppingCart(). Other types, or no pending action, do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgBean bus) {
        if (bus != null) {
            switch (bus.getType()) {
                case 1:
                case 3:
                case 4:
                case 5:
                    if (mOperationType == 1) {
                        buy();
                    } else if (mOperationType == 2){
                        addShoppingCart();
                    }
                    break;
            }
        }
    }
}
