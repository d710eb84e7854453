/*
 * Shows a shop poster as a bottom dialog built from a ShopDetailsBean. It fills in the shop's
 * name, age, follower count, address and sales statistics, and loads two product grids and a QR
 * code image. Users can hide or show four statistic panels and save the poster as an image. The
 * constructor inflates and binds the layout, then calls initView, which starts three network
 * requests tagged with this dialog. dismiss cancels those requests by that tag, so their callbacks
 * do not arrive after the dialog closes. Saving reads the drawing cache of layContent, so the
 * saved image holds only the panels visible at that moment.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ShopPosterGoodsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.QrCodeBean;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * A full-width dialog anchored to the bottom of the screen; all view fields below are injected by
 * ButterKnife.bind in the constructor and are usable only after it.
 */
public class ShopPosterDialog extends Dialog {

    /**
     * Root of the poster area; its drawing cache is what save writes out, so only views inside it
     * appear in the saved image.
     */
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_names)
    TextView tvShopNames;
    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lay_goods_num)
    LinearLayout layGoodsNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_open_goods_num)
    TextView tvOpenGoodsNum;
    @BindView(R.id.lay_volume)
    LinearLayout layVolume;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_open_volume)
    TextView tvOpenVolume;
    @BindView(R.id.lay_return)
    LinearLayout layReturn;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_open_return)
    TextView tvOpenReturn;
    @BindView(R.id.lay_shortage)
    LinearLayout layShortage;
    @BindView(R.id.tv_shortage)
    TextView tvShortage;
    @BindView(R.id.tv_open_shortage)
    TextView tvOpenShortage;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.recycler_view_new)
    RecyclerView mRecyclerViewNew;
    @BindView(R.id.recycler_view_hot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.lay_new)
    LinearLayout layNew;
    @BindView(R.id.lay_hot)
    LinearLayout layHot;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;


    /**
     * Filter values copied into both product-list requests in the same order; they differ from the
     * hot list only in OrderFiled and the callback flag.
     */
    private Context mContext;
    private ShopDetailsBean mShopData;
    private int mTheShopId = 0;
    private int ClassId = 0;
    private int top = 0;
    private int SeasonType = 0;
    private int IsRefund = 0;
    private int IsPowerBrand = 0;
    private int IsOriginalImg = 0;
    private int IsFactory = 0;
    private int AgeGroupType = 0;
    private int styleId = 0;
    private String MinPrice = "";
    private String MaxPrice = "";
    private String IsBaoTaiHe = "";
    private String mSearchKey = "";
    /**
     * 是否显示面板数据
     */
    private boolean isShowGoodsNum = true;
    /**
     * Each flag mirrors whether its panel is visible; all start true, so the first tap on a toggle
     * hides its panel.
     */
    private boolean isShowReturn = true;
    private boolean isShowVolume = true;
    private boolean isShowShortage = true;

    /**
     * Kept in a field so dismiss can recycle the last captured bitmap.
     */
    private Bitmap bitmap;


    /**
     * Set through setOnCallBackListener.
     */
    public CallBack callBack;

    /**
     * data must be non-null, because initView dereferences it right away.
     */
    public ShopPosterDialog(Context context, ShopDetailsBean data) {
        super(context, R.style.dialog);
        mContext = context;
        mShopData = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View view = View.inflate(mContext, R.layout.dialog_shop_poster, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Height is 17/20 of the screen, multiplied before dividing so integer division loses
        // less; a 2000 px screen gives 34000 / 20 = 1700 px.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (CommonUtil.getScreenHeight(mContext) * 17) / 20);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * Does nothing beyond setting up the grids when getProductBrandInfo is null: no text is filled
     * and no request is sent.
     */
    public void initView() {
        // Both product sections use a four-column grid.
        mRecyclerViewNew.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
        mRecyclerViewHot.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));

        if (mShopData.getProductBrandInfo() != null) {
            tvShopName.setText(CommonUtil.stringEmpty(mShopData.getProductBrandInfo().getName()));
            tvShopNames.setText(CommonUtil.stringEmpty(mShopData.getProductBrandInfo().getName()) + "官方店铺");
            // Shop age in years, from the check-in date string and the current time, both read in
            // the same yyyy-MM-dd HH:mm:ss pattern.
            tvShopYears.setText(XDateUtils.getTimeDeviationYear(
                    XDateUtils.timeStamp(
                            mShopData.getProductBrandInfo().getCheckInDate(),
                            "yyyy-MM-dd HH:mm:ss"),
                    XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");
            Glide.with(mContext).load(mShopData.getProductBrandInfo().getTheShopIcon()).into(ivTag);
            // Appending "" turns the count into text; passing a plain int to setText would be read
            // as a string resource id.
            tvFollow.setText(mShopData.getProductBrandInfo().getCollectionCount() + "");
            // With both mall info and floor the address has three parts, with only mall info it
            // has two, and without mall info the layout's own text stays.
            if (mShopData.getMallInfo() != null && mShopData.getMallFloor() != null) {
                tvAddress.setText(CommonUtil.stringEmpty(mShopData.getMallInfo().getTheShopName()) + CommonUtil.stringEmpty(mShopData.getMallInfo().getMallName()) + CommonUtil.stringEmpty(mShopData.getMallFloor().getFloorName()));
            } else if (mShopData.getMallInfo() != null)
                tvAddress.setText(CommonUtil.stringEmpty(mShopData.getMallInfo().getTheShopName()) + CommonUtil.stringEmpty(mShopData.getMallInfo().getMallName()));
            tvGoodsNum.setText(mShopData.getProductBrandInfo().getProductCount() + "  ");
            tvVolume.setText(mShopData.getProductBrandInfo().getSale1YearBegin() + "-" + mShopData.getProductBrandInfo().getSale1YearEnd() + "  ");
            // The dash placeholder is shown as is; any other value gets a percent sign, so "12.5"
            // shows as "12.5%".
            tvReturn.setText(TextUtils.equals(mShopData.getProductBrandInfo().getReturnRate1Year(), "—") ? "—" : mShopData.getProductBrandInfo().getReturnRate1Year() + "%");
            tvShortage.setText(TextUtils.equals(mShopData.getProductBrandInfo().getLackRate7Day(), "—") ? "—" : mShopData.getProductBrandInfo().getLackRate7Day() + "%");

            // The red color is applied only to a non-empty, non-dash rate above 20, so "25" turns
            // red and "20" keeps the default color; such a value must parse as a float, or
            // Float.valueOf throws NumberFormatException.
            if (!TextUtils.isEmpty(mShopData.getProductBrandInfo().getReturnRate1Year()) && !TextUtils.equals(mShopData.getProductBrandInfo().getReturnRate1Year(), "—")) {
                if (Float.valueOf(mShopData.getProductBrandInfo().getReturnRate1Year()) > 20) {
                    tvReturn.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                }
            }
            // Same threshold rule for the 7-day shortage rate.
            if (!TextUtils.isEmpty(mShopData.getProductBrandInfo().getLackRate7Day()) && !TextUtils.equals(mShopData.getProductBrandInfo().getLackRate7Day(), "—")) {
                if (Float.valueOf(mShopData.getProductBrandInfo().getLackRate7Day()) > 20) {
                    tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                }
            }

            // Both grids are requested by the same brand id and fill in independently, in
            // whichever order the responses arrive.
            getGoodsListNew(mShopData.getProductBrandInfo().getBid());
            getGoodsListHot(mShopData.getProductBrandInfo().getBid());

            // 获取店铺二维码
            getQrCode();
        }
    }

    /**
     * Loads the first product grid. It differs from getGoodsListHot only in the OrderFiled value
     * and in using the single-argument JsonCallback constructor.
     */
    private void getGoodsListNew(int BrandId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("TheShopId", mTheShopId);
        httpParams.put("ClassId", ClassId);
        httpParams.put("OrderFiled", 4);
        httpParams.put("OrderType", 0);
        httpParams.put("styleId", styleId);
        httpParams.put("top", top);
        httpParams.put("IsBaoTaiHe", IsBaoTaiHe);
        httpParams.put("SelectKeyword", mSearchKey);
        httpParams.put("SeasonType", SeasonType);
        httpParams.put("MinPrice", MinPrice);
        httpParams.put("MaxPrice", MaxPrice);
        httpParams.put("IsRefund", IsRefund);
        httpParams.put("IsPowerBrand", IsPowerBrand);
        httpParams.put("IsOriginalImg", IsOriginalImg);
        httpParams.put("IsFactory", IsFactory);
        httpParams.put("AgeGroupType", AgeGroupType);
        httpParams.put("BrandId", BrandId);
        // Tagged with the dialog so OkGo cancelTag in dismiss can cancel it.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Search/ProductList"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // A null item list hides the whole section; an empty list still shows it,
                        // with an empty grid.
                        if (response.body().getItems() != null) {
                            mRecyclerViewNew.setAdapter(new ShopPosterGoodsAdapter(response.body().getItems()));
                            layNew.setVisibility(View.VISIBLE);
                        } else {
                            layNew.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Loads the second grid with the same filters but OrderFiled 2, and passes false as the
     * JsonCallback's second argument.
     */
    private void getGoodsListHot(int BrandId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("TheShopId", mTheShopId);
        httpParams.put("ClassId", ClassId);
        httpParams.put("OrderFiled", 2);
        httpParams.put("OrderType", 0);
        httpParams.put("styleId", styleId);
        httpParams.put("top", top);
        httpParams.put("IsBaoTaiHe", IsBaoTaiHe);
        httpParams.put("SelectKeyword", mSearchKey);
        httpParams.put("SeasonType", SeasonType);
        httpParams.put("MinPrice", MinPrice);
        httpParams.put("MaxPrice", MaxPrice);
        httpParams.put("IsRefund", IsRefund);
        httpParams.put("IsPowerBrand", IsPowerBrand);
        httpParams.put("IsOriginalImg", IsOriginalImg);
        httpParams.put("IsFactory", IsFactory);
        httpParams.put("AgeGroupType", AgeGroupType);
        httpParams.put("BrandId", BrandId);
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Search/ProductList"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        if (response.body().getItems() != null) {
                            mRecyclerViewHot.setAdapter(new ShopPosterGoodsAdapter(response.body().getItems()));
                            layHot.setVisibility(View.VISIBLE);
                        } else {
                            layHot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds the query from the brand id and type=1, then parses the string body itself with Gson
     * instead of using JsonCallback.
     */
    private void getQrCode() {
        OkGo.<String>get("https://www.poster-host.example/getWechatBusiQrCode?"
                + "prodId=" + mShopData.getProductBrandInfo().getBid()
                + "&type=1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body leaves the QR view unchanged; a non-empty body must be
                        // JSON that maps to QrCodeBean, whose url is joined to the image host.
                        if (!TextUtils.isEmpty(response.body())) {
                            QrCodeBean bean = new Gson().fromJson(response.body(), QrCodeBean.class);
                            // The default image is shown while the QR code loads.
                            Glide.with(mContext).load("https://img.poster-host.example/" + bean.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivQrCode);
                        }
                    }
                });
    }


    /**
     * Captures layContent as it is now, including any hidden panels, writes it through
     * ScreenShotUtils and then shows a confirmation toast.
     */
    private void save() {
        layContent.setDrawingCacheEnabled(true); // 开启DrawingCache在创建之后，可获取View当前显示图像的一个Bitmap，但它的内存开销比较大
        layContent.buildDrawingCache(); // 如果drawingCache为空，那么将会建立新的位图，其他的话什么也不做。
        // 延迟后再读取绘图缓存
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The bitmap is stored in the field so dismiss can recycle it later.
                bitmap = layContent.getDrawingCache();
                ScreenShotUtils.saveLayoutBitmap(mContext, bitmap);//保存图片
                layContent.destroyDrawingCache();//释放截图缓存占用的内存空间
                XToast.toast(mContext, "保存成功");
            }
        }, 100);
    }

    /**
     * Cancels every request tagged with this dialog before closing, then recycles any saved
     * bitmap.
     */
    @Override
    public void dismiss() {
        OkGo.getInstance().cancelTag(this);
        super.dismiss();
        if (bitmap != null)
            bitmap.recycle();
    }

    /**
     * One handler for close, save and the four panel toggles; taps that
     * ClickUtils.isFastDoubleClick reports as too quick are ignored.
     */
    @OnClick({R.id.iv_close, R.id.tv_save, R.id.tv_open_goods_num, R.id.tv_open_volume, R.id.tv_open_return, R.id.tv_open_shortage})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                // On Android 11 (API 30) and above save runs at once; below that,
                // MANAGE_EXTERNAL_STORAGE is requested first, and PermissionInterceptor shows the
                // storage explanation text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    save();
                } else {
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(mContext.getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // save runs only when every requested permission is granted; a
                                    // partial grant does nothing.
                                    if (all) {
                                        save();
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_open_goods_num:
                // The assignment flips the flag and the if tests the new value: true shows the
                // panel with icon_check_a, false hides it with icon_check.
                if (isShowGoodsNum = !isShowGoodsNum) {
                    layGoodsNum.setVisibility(View.VISIBLE);
                    tvOpenGoodsNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check_a), null, null, null);
                } else {
                    layGoodsNum.setVisibility(View.GONE);
                    tvOpenGoodsNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check), null, null, null);
                }
                break;
            case R.id.tv_open_volume:
                // Same toggle pattern for the sales-volume panel.
                if (isShowVolume = !isShowVolume) {
                    layVolume.setVisibility(View.VISIBLE);
                    tvOpenVolume.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check_a), null, null, null);
                } else {
                    layVolume.setVisibility(View.GONE);
                    tvOpenVolume.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check), null, null, null);
                }
                break;
            case R.id.tv_open_return:
                // Same toggle pattern for the return-rate panel.
                if (isShowReturn = !isShowReturn) {
                    layReturn.setVisibility(View.VISIBLE);
                    tvOpenReturn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check_a), null, null, null);
                } else {
                    layReturn.setVisibility(View.GONE);
                    tvOpenReturn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check), null, null, null);
                }
                break;
            case R.id.tv_open_shortage:
                // Same toggle pattern for the shortage-rate panel.
                if (isShowShortage = !isShowShortage) {
                    layShortage.setVisibility(View.VISIBLE);
                    tvOpenShortage.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check_a), null, null, null);
                } else {
                    layShortage.setVisibility(View.GONE);
                    tvOpenShortage.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_check), null, null, null);
                }
                break;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ShopPosterDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Listener type stored by setOnCallBackListener.
     */
    public interface CallBack {
        void onCallBack();
    }

}
