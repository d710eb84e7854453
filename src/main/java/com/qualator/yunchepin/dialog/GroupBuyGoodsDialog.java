/*
 * Shows a bottom-sheet dialog where the user picks a colour and a size for a group-buy product,
 * sees the delivery address, and then either starts a group buy or goes on to an order at the
 * original price. The constructor binds the views, registers on EventBus, sets up two wrapping
 * option lists, and starts two requests: the address list and the product detail. The detail reply
 * fills both option lists and sets goodsId. Each selection refreshes the spec label, and in
 * original-price mode it also runs a SKU check that turns the confirm button on or off. Address
 * changes arrive as GroupBuyGoodsDialogMsgBean events, and dismiss unregisters from EventBus and
 * cancels requests tagged with the dialog.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.qualator.yunchepin.activity.AddressManagementActivity;
import com.qualator.yunchepin.activity.GroupBuyInfoActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.adapter.GroupBuyGoodsSpecsAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.GroupBuyGoodsDialogMsgBean;
import com.qualator.yunchepin.bean.GroupBuyGoodsSukCheckBean;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsMsgBean;
import com.qualator.yunchepin.bean.GroupBuyStartActivityBean;
import com.qualator.yunchepin.bean.PlaceOrderProductBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团商品 - 选择规格尺寸
 */

public class GroupBuyGoodsDialog extends Dialog {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail_address)
    TextView tvAddress;
    @BindView(R.id.recycler_view_color)
    RecyclerView mRecyclerViewColor;
    @BindView(R.id.recycler_view_size)
    RecyclerView mRecyclerViewSize;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private Context mContext;
    /**
     * mId is the activity product id, sent as ActivityProdId and to the group-buy start call.
     * goodsId is the product id read from the detail reply. It stays 0 until that reply arrives,
     * and setSpecsText skips the SKU check while it is 0.
     */
    private int mId, goodsId = 0;
    private GoodsDetailBean mData;
    /**
     * These option lists back the two adapters directly, so items added in getGoodsDetail appear
     * once notifyDataSetChanged runs.
     */
    private List<String> mDatasColor = new ArrayList<String>();
    private List<String> mDatasSzie = new ArrayList<String>();
    private GroupBuyGoodsSpecsAdapter mAdapterColor, mAdapterSzie;
    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;
    @BindView(R.id.tv_original_num)
    TextView tvOriginalNum;
    @BindView(R.id.lay_ok)
    LinearLayout layOk;
    /**
     * An empty string means "not chosen". When both are set they are joined as "colour,size" for
     * every request. For example, 南方黑色 and 1米 give "南方黑色,1米".
     */
    private String sizeStr = "", colorStr = "";
    /**
     * Chooses the button text, whether the detail price and SKU checks are used, and which submit
     * path the confirm button takes.
     */
    private boolean isOriginalBuy = false;
    /**
     * The product main image, kept as the fallback when a SKU check returns no image of its own.
     */
    private String imgUrl = "";
    /**
     * The current delivery address. Null means there is none, and both submit paths stop with a
     * toast.
     */
    private AddressManagementBean addressBean;

    public GroupBuyGoodsDialog(Context context, int id, boolean isOriginalBuy) {
        super(context, R.style.dialog);
        mContext = context;
        mId = id;
        this.isOriginalBuy = isOriginalBuy;

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);

        final View contentView = View.inflate(context, R.layout.dialog_group_buy_goods, null);
        setContentView(contentView);

        // Binding after setContentView resolves the @BindView fields and wires the @OnClick
        // handler to this inflated view.
        ButterKnife.bind(this, contentView);

        Window dialogWindow = getWindow();
        // The height uses integer math, multiplying before dividing. A 2000 px screen gives 2000 *
        // 4 / 5 = 1600 px.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 4 / 5);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // This registration is undone only in dismiss, so the dialog must be closed through
        // dismiss to stop receiving events.
        EventBus.getDefault().register(this);

        mAdapterColor = new GroupBuyGoodsSpecsAdapter(mDatasColor);
        FlexboxLayoutManager mManager = new FlexboxLayoutManager(mContext);
        mManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        mManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端
        mManager.setAlignItems(AlignItems.STRETCH);// 定义项目在副轴线上如何对齐  伸缩项目填满容器
        // Option chips flow left to right and wrap onto new rows when the row is full.
        mManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewColor.setLayoutManager(mManager);
        mRecyclerViewColor.setAdapter(mAdapterColor);
        mAdapterColor.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the tv_title child count. The position goes to the adapter's
                // setTag, and the chosen text is read back from the adapter's data.
                if (view.getId() == R.id.tv_title) {
                    mAdapterColor.setTag(position);
                    colorStr = mAdapterColor.getData().get(position);
                    setSpecsText();
                }
            }
        });

        mAdapterSzie = new GroupBuyGoodsSpecsAdapter(mDatasSzie);
        FlexboxLayoutManager mManager1 = new FlexboxLayoutManager(mContext);
        mManager1.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        mManager1.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端
        mManager1.setAlignItems(AlignItems.STRETCH);// 定义项目在副轴线上如何对齐  伸缩项目填满容器
        mManager1.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewSize.setLayoutManager(mManager1);
        mRecyclerViewSize.setAdapter(mAdapterSzie);
        mAdapterSzie.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_title) {
                    mAdapterSzie.setTag(position);
                    sizeStr = mAdapterSzie.getData().get(position);
                    setSpecsText();
                }
            }
        });
        // In original-price mode the button reads "pay now"; otherwise it reads "get it free".
        if (isOriginalBuy) {
            tvOk.setText("立即付款");
        } else {
            tvOk.setText("0元免费拿");
        }

        // Both requests are asynchronous, and their replies can arrive in either order.
        getAddressList(0);
        getGoodsDetail();
    }

    /**
     * 设置规格文案
     */
    public void setSpecsText() {
        // The label is hidden until both a colour and a size are chosen.
        if (TextUtils.isEmpty(colorStr) || TextUtils.isEmpty(sizeStr)) {
            laySpecs.setVisibility(View.GONE);
        } else {
            tvOriginalNum.setText("“" + colorStr + "," + sizeStr + "”");
            laySpecs.setVisibility(View.VISIBLE);
            // The SKU check runs only in original-price mode and only after the detail reply has
            // set goodsId. A selection made before that reply triggers no check.
            if (isOriginalBuy && !TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(sizeStr) && goodsId != 0) {
                getGroupBuyGoodsSukCheck(goodsId, colorStr + "," + sizeStr);
            }
        }
    }

    public String getSizeStr() {
        return sizeStr;
    }

    /**
     * Setting the value from outside goes through setSpecsText, so the label and the SKU check
     * follow it.
     */
    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
        setSpecsText();
    }

    public String getColorStr() {
        return colorStr;
    }

    /**
     * Same as setSizeStr: the label and the check are refreshed after the colour changes.
     */
    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
        setSpecsText();
    }

    /**
     * 获取地址列表
     *
     * @param type 0：默认地址  1：当前选择地址
     */
    public void getAddressList(final int type) {
        // Tagging with the dialog lets dismiss cancel this request.
        OkGo.<BaseResult<List<AddressManagementBean>>>post(Api.getUrlFilter("/server/Address/AddressList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<AddressManagementBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<AddressManagementBean>>> response) {
                        if (response.body().getItems() != null) {
                            boolean isHas = false;
                            for (AddressManagementBean mBean : response.body().getItems()) {
                                // With type 0, the address whose stat is 1 wins; if several match,
                                // the last one in the list is kept. With type 1, the current
                                // address is found again by id so its fields are refreshed.
                                if (mBean.getStat() == 1 && type == 0) {
                                    isHas = true;
                                    addressBean = mBean;
                                } else if (type == 1 && addressBean != null && addressBean.getId() == mBean.getId()) {
                                    isHas = true;
                                    addressBean = mBean;
                                }
                            }
                            // If nothing matched, the first address is used. This happens when
                            // type is 1 and addressBean was null or no longer listed. If items is
                            // null, addressBean is left unchanged but the view is still redrawn.
                            if (!isHas && response.body().getItems().size() > 0) {
                                addressBean = response.body().getItems().get(0);
                            }
                        }
                        setAddressView();
                    }
                });
    }

    /**
     * 查询商品规格信息
     *
     * @param goodsId  商品ID
     * @param specsStr 规格：例：南方黑色,1米
     */
    public void getGroupBuyGoodsSukCheck(int goodsId, final String specsStr) {
        // The button is disabled before the request, and in this callback only a reply with status
        // 1 turns it back on.
        layOk.setEnabled(false);
        NetWorkRequest.getGroupBuyGoodsSukCheck(
                this, goodsId, specsStr, 1,
                new JsonCallback<BaseResult<GroupBuyGoodsSukCheckBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<GroupBuyGoodsSukCheckBean>> response) {
                        // Replies for an older selection are dropped. If "南方黑色,1米" is checked and
                        // the user then picks 2米, the first reply no longer matches colorStr + ","
                        // + sizeStr and is ignored.
                        if (!TextUtils.equals(specsStr, colorStr + "," + sizeStr)) {
                            return;
                        }
                        // When the data is null nothing changes, so the button stays disabled.
                        GroupBuyGoodsSukCheckBean bean = response.body().getData();
                        if (bean != null) {
                            // The SKU's own image is shown when present; otherwise the product
                            // main image from the detail reply is used.
                            Glide.with(mContext)
                                    .load(TextUtils.isEmpty(bean.getImageAddress()) ? imgUrl : bean.getImageAddress())
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)))
                                            .placeholder(R.mipmap.bg_img_default))
                                    .into(ivImg);
                            // The price shown switches to the SKU's activity price.
                            tvPrice.setText(CommonUtil.decimal(bean.getActivityPrice()));
                            //status    1：正常售卖
                            if (bean.getStatus() == 1) {
                                layOk.setEnabled(true);
                                layOk.setBackgroundResource(R.drawable.layout_red_circular_btn);
                            } else {
                                layOk.setEnabled(false);
                                layOk.setBackgroundResource(R.drawable.layout_red_circular_btn_not);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the address block from addressBean. The phone falls back to tel when phone is empty.
     * With no address, the name line shows a prompt and the phone and address rows are hidden.
     */
    public void setAddressView() {
        if (addressBean != null) {
            tvName.setText(CommonUtil.stringEmpty(addressBean.getUserName()));
            tvAddress.setText(CommonUtil.stringEmpty(addressBean.getProvinceName()) + CommonUtil.stringEmpty(addressBean.getCityName()) + CommonUtil.stringEmpty(addressBean.getAreaName()) + CommonUtil.stringEmpty(addressBean.getAddressDetail()));
            tvPhone.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(addressBean.getPhone()) ? addressBean.getTel() : addressBean.getPhone()));
            tvPhone.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("请添加收货地址");
            tvPhone.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }

    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Every IsWant flag is 1, which requests specs, album, spec images, video, content and
        // props together with the product.
        HttpParams params = new HttpParams();
        params.put("ActivityProdId", mId);
        params.put("IsWantSpec", 1);
        params.put("IsWantAlbum", 1);
        params.put("IsWantSpecImg", 1);
        params.put("IsWantVideo", 1);
        params.put("IsWantContent", 1);
        params.put("IsWantProps", 1);
        OkGo.<BaseResult<GoodsDetailBean>>post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                        if (response.body().getData() != null) {
                            mData = response.body().getData();
                            if (mData.getProductInfo() != null) {
                                // goodsId is set here, which is the point from which setSpecsText
                                // can run SKU checks.
                                goodsId = mData.getProductInfo().getPro_ID();
                                if (mData.getProductInfo().getSpecificationsDictionary() != null) {
                                    // Colours come from the "颜色" entry and sizes from the "尺码"
                                    // entry, each a comma-separated string. If a value was already
                                    // chosen, for example through setColorStr, its index is passed
                                    // to setTag so the chip appears selected.
                                    String strColor = mData.getProductInfo().getSpecificationsDictionary().get("颜色");
                                    if (!TextUtils.isEmpty(strColor)) {
                                        String[] strcolor = strColor.split(",");
                                        if (strcolor != null) {
                                            for (int i = 0; i < strcolor.length; i++) {
                                                String item = strcolor[i];
                                                mDatasColor.add(item);
                                                if (TextUtils.equals(colorStr, item)) {
                                                    mAdapterColor.setTag(i);
                                                }
                                            }
                                        }
                                    }

                                    String strSize = mData.getProductInfo().getSpecificationsDictionary().get("尺码");
                                    if (!TextUtils.isEmpty(strSize)) {
                                        String[] strsize = strSize.split(",");
                                        if (strsize != null) {
                                            for (int i = 0; i < strsize.length; i++) {
                                                String item = strsize[i];
                                                mDatasSzie.add(item);
                                                if (TextUtils.equals(sizeStr, item)) {
                                                    mAdapterSzie.setTag(i);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Both adapters are refreshed only once, after both lists have
                                // been filled.
                                mAdapterColor.notifyDataSetChanged();
                                mAdapterSzie.notifyDataSetChanged();
                                // imgUrl is stored so that getGroupBuyGoodsSukCheck can fall back
                                // to it.
                                imgUrl = mData.getProductInfo().getImages();
                                //商品主图
                                Glide.with(mContext)
                                        .load(imgUrl)
                                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)))
                                                .placeholder(R.mipmap.bg_img_default))
                                        .into(ivImg);
                                // The product name shows keywords when present, and otherwise the
                                // product name.
                                tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getProductInfo().getKeywords()) ? mData.getProductInfo().getProductName() : mData.getProductInfo().getKeywords()));
                                // The take price is shown only in original-price mode; in
                                // group-buy mode tvPrice is left as the layout sets it.
                                if (isOriginalBuy) {
                                    tvPrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts a group buy after checking that an address and both options are set. The request
     * sends mId, goodsId, the joined spec string and the address fields, with phone falling back
     * to tel.
     */
    public void submit() {
        if (addressBean == null) {
            XToast.toast(mContext, "请选择地址");
            return;
        }
        if (TextUtils.isEmpty(colorStr) || TextUtils.isEmpty(sizeStr)) {
            XToast.toast(mContext, "请选择规格");
            return;
        }
        NetWorkRequest.getGroupBuyStartActivity(
                this,
                mId,
                goodsId,
                colorStr + "," + sizeStr,
                TextUtils.isEmpty(addressBean.getPhone()) ? addressBean.getTel() : addressBean.getPhone(),
                addressBean.getProvinceName(),
                addressBean.getCityName(),
                addressBean.getAreaName(),
                addressBean.getAddressDetail(),
                addressBean.getUserName(),
                addressBean.getZip(),
                new JsonCallback<BaseResult<GroupBuyStartActivityBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<GroupBuyStartActivityBean>> response) {
                        if (response.body().getData() != null) {
                            // The info screen opens only when data is returned, and gets the group
                            // item id and the flag that shows the start hint.
                            mContext.startActivity(new Intent(mContext, GroupBuyInfoActivity.class).putExtra("id", response.body().getData().getGroupItemId()).putExtra("isOpenRegimentHint", true));
                        }
                        // The event is posted and the dialog is dismissed on any success reply,
                        // even one without data.
                        EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(1));
                        dismiss();
                    }
                });
    }

    /**
     * 原价购买
     */
    public void submitOriginalPriceBuy() {
        if (addressBean == null) {
            XToast.toast(mContext, "请选择地址");
            return;
        }
        if (TextUtils.isEmpty(colorStr) || TextUtils.isEmpty(sizeStr)) {
            XToast.toast(mContext, "请选择规格");
            return;
        }
        // Builds a single order line with quantity 1 for the chosen spec. It is passed to the
        // order screen as a Serializable list, together with type 2 and the address.
        List<PlaceOrderProductBean> list = new ArrayList<>();
        PlaceOrderProductBean bean = new PlaceOrderProductBean();
        bean.setProSpecifications(colorStr + "," + sizeStr);
        bean.setProId(goodsId);
        bean.setProNum(1);
        list.add(bean);
        mContext.startActivity(new Intent(mContext, OrderConfirmActivity.class).putExtra("type", 2).putExtra("specs", (Serializable) list).putExtra("address", addressBean));
        dismiss();
    }

    @Override
    public void dismiss() {
        // dismiss is overridden so that every close path, including the close button and both
        // submits, unregisters from EventBus and cancels requests tagged with the dialog.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        super.dismiss();
    }

    /**
     * Runs on the main thread. Type 0 sets the address from the event, type 1 reloads the list to
     * refresh the current address, type 2 clears it, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyGoodsDialogMsgBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                case 0:
                    addressBean = bean.getAddressBean();
                    setAddressView();
                    break;
                case 1:
                    getAddressList(1);
                    break;
                case 2:
                    addressBean = null;
                    setAddressView();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.lay_ok, R.id.lay_address})
    public void onViewClicked(View view) {
        // Clicks that come too soon after the previous one, as judged by ClickUtils, are ignored,
        // which guards against a double submit.
        if (ClickUtils.isFastDoubleClickLong()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lay_address:
                // Opens address management with type 1. Results come back to this dialog only
                // through the EventBus events above.
                mContext.startActivity(new Intent(mContext, AddressManagementActivity.class).putExtra("type", 1));
                break;
            case R.id.lay_ok:
                // The mode fixed in the constructor decides between an original-price order and a
                // group-buy start.
                if (isOriginalBuy) {
                    submitOriginalPriceBuy();
                } else {
                    submit();
                }
                break;
        }
    }
}
