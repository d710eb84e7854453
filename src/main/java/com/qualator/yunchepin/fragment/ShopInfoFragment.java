/*
 * Shows one shop's details inside a host activity. initView reads the shop id from that activity's
 * intent and prepares the two lists. initData posts the id as BrandId to the server, and the
 * success callback fills the tag, contact, certificate, address, statistics and delivery-time
 * views from the returned ShopDetailsBean. That response is kept in mData, which the click handler
 * reads later, so a tap on the phone view before the response arrives does nothing. A tap on the
 * certificate row opens a verification screen only for logged-in users, and a tap on the
 * information row opens another screen.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.DrawVerifyCodeActivity;
import com.qualator.yunchepin.activity.ShopInformationActivity;
import com.qualator.yunchepin.adapter.GoodsDetailsTagAdapter;
import com.qualator.yunchepin.adapter.ShopInfoAddressAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoFragment extends BaseFragment {

    @BindView(R.id.tv_main_camp)
    TextView tvMainCamp;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_shortage)
    TextView tvShortage;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.recycler_view_address)
    RecyclerView mRecyclerViewAddress;
    @BindView(R.id.tv_7day)
    TextView tv7day;
    @BindView(R.id.tv_15day)
    TextView tv15day;
    @BindView(R.id.tv_30day)
    TextView tv30day;
    @BindView(R.id.lay_phone)
    LinearLayout layPhone;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.lay_enterprise)
    LinearLayout layEnterprise;
    @BindView(R.id.lay_information)
    LinearLayout layInformation;

    /**
     * Adapter for the horizontal tag row, created in initView over mTagDatas. initView must
     * therefore run before the response callback calls setNewData.
     */
    private GoodsDetailsTagAdapter mTagAdapter;
    /**
     * Shop id taken from the intent extra "id". It stays 0 when the extra is absent, and 0 is then
     * sent as BrandId.
     */
    private int shopId = 0;
    /**
     * Tag labels built from the response flags. The callback only appends to this list and never
     * replaces it.
     */
    private List<HomeTitleBean> mTagDatas = new ArrayList<>();
    /**
     * Body of the last successful response. It is null until then, and onViewClicked checks for
     * that before using it.
     */
    private ShopDetailsBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void initView() {
        // Depends on the host activity having been started with an int "id" extra; without one the
        // default 0 is used.
        shopId = mActivity.getIntent().getIntExtra("id", 0);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal, so the tags sit in one scrolling row instead of a stacked list.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewTag.setLayoutManager(manager);
        // The adapter wraps the same list object that the callback later appends to.
        mTagAdapter = new GoodsDetailsTagAdapter(mTagDatas);
        mRecyclerViewTag.setAdapter(mTagAdapter);

        // No adapter is attached here; getShopDetail attaches one only when the response contains
        // stall entries.
        mRecyclerViewAddress.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
    }

    @Override
    public void initData() {
        // Only starts the request; the views are filled later, when the asynchronous callback
        // runs.
        getShopDetail();
    }

    /**
     * Posts BrandId=shopId and tags the request with this fragment, so OkGo can find or cancel it
     * by that tag. Only onSuccess is overridden here, so a failed request leaves every view as the
     * layout defines it.
     */
    private void getShopDetail() {
        HttpParams params = new HttpParams();
        params.put("BrandId", shopId);
        OkGo.<BaseResult<ShopDetailsBean>>post(Api.getUrlFilter("/server/Common/BrandGet"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<ShopDetailsBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                        // The whole update is skipped when data or its ProductBrandInfo is null,
                        // leaving the views at their layout defaults.
                        if (response.body().getData() != null) {
                            mData = response.body().getData();
                            if (mData.getProductBrandInfo() != null) {
                                // Each flag equal to 1 adds one label, in this fixed order; any
                                // other value adds nothing. For example, if only IsSendFast and
                                // IsRefund are 1, the row shows two labels: the second and the
                                // sixth of this sequence.
                                if (mData.getProductBrandInfo().getIsRecommendProduct() == 1)
                                    mTagDatas.add(new HomeTitleBean("推广"));
                                if (mData.getProductBrandInfo().getIsSendFast() == 1)
                                    mTagDatas.add(new HomeTitleBean("闪电发货"));
                                if (mData.getProductBrandInfo().getIsBigCargo() == 1)
                                    mTagDatas.add(new HomeTitleBean("大货专区"));
                                if (mData.getProductBrandInfo().getIsCloudStorage() == 1)
                                    mTagDatas.add(new HomeTitleBean("云仓直发"));
                                if (mData.getProductBrandInfo().getIsPowerBrand() == 1)
                                    mTagDatas.add(new HomeTitleBean("实力商家"));
                                if (mData.getProductBrandInfo().getIsRefund() == 1)
                                    mTagDatas.add(new HomeTitleBean("8天包退"));
                                if (mData.getProductBrandInfo().getIsFactory() == 1)
                                    mTagDatas.add(new HomeTitleBean("工厂认证"));
                                if (mData.getProductBrandInfo().getIsOriginalImg() == 1)
                                    mTagDatas.add(new HomeTitleBean("原图保证"));
                                if (mData.getProductBrandInfo().getIsSpecialOffer() == 1)
                                    mTagDatas.add(new HomeTitleBean("特价"));
                                if (mData.getProductBrandInfo().getIsCloseouts() == 1)
                                    mTagDatas.add(new HomeTitleBean("清仓"));
                                if (mData.getProductBrandInfo().getIsCooperationBrand() == 1)
                                    mTagDatas.add(new HomeTitleBean("合作"));
                                if (mData.getProductBrandInfo().getIsChangeNoReturn() == 1)
                                    mTagDatas.add(new HomeTitleBean("只换不退"));
                                if (mData.getProductBrandInfo().getIsNoChangeNoReturn() == 1)
                                    mTagDatas.add(new HomeTitleBean("不退不换"));
                                if (mData.getProductBrandInfo().getIsNiceBigImg() == 1)
                                    mTagDatas.add(new HomeTitleBean("精修大图"));
                                // Hands the adapter the same list instance that was just filled.
                                mTagAdapter.setNewData(mTagDatas);

                                tvMainCamp.setText(CommonUtil.stringEmpty(mData.getProductBrandInfo().getMainProduct()));
                                // The upload date goes through XDateUtils.timeStamp with the
                                // pattern yyyy-MM-dd.
                                tvTime.setText(XDateUtils.timeStamp(mData.getProductBrandInfo().getUploadDate(), "yyyy-MM-dd"));
                                // The phone row is shown only when Phone400Info exists and at
                                // least one of its main or extension numbers is non-empty. For
                                // example, an empty main number with extension "12" still makes it
                                // visible.
                                if (mData.getPhone400Info() != null) {
                                    if (TextUtils.isEmpty(mData.getPhone400Info().getMainNum())
                                            && TextUtils.isEmpty(mData.getPhone400Info().getExtensionNum()))
                                        layPhone.setVisibility(View.GONE);
                                    else layPhone.setVisibility(View.VISIBLE);
                                } else layPhone.setVisibility(View.GONE);

                                // Exactly one of the certificate row and the information row is
                                // shown: 0 shows the information row, and any other value shows
                                // the certificate row.
                                if (mData.getIsHaveCertificatesImage() == 0) {
                                    layEnterprise.setVisibility(View.GONE);
                                    layInformation.setVisibility(View.VISIBLE);
                                } else {
                                    layEnterprise.setVisibility(View.VISIBLE);
                                    layInformation.setVisibility(View.GONE);
                                }

                                // The address row is shown when there are stall entries; otherwise
                                // it copies the phone row's visibility. This block must stay after
                                // the phone block because it reads the visibility that block just
                                // set.
                                if (mData.getBrandRefStallList() != null && mData.getBrandRefStallList().size() > 0) {
                                    mRecyclerViewAddress.setAdapter(new ShopInfoAddressAdapter(mData.getBrandRefStallList()));
                                    layAddress.setVisibility(View.VISIBLE);
                                } else {
                                    if (layPhone.getVisibility() == View.VISIBLE) {
                                        layAddress.setVisibility(View.VISIBLE);
                                    } else {
                                        layAddress.setVisibility(View.GONE);
                                    }
                                }

                                // Appending "" turns the numeric count into text.
                                tvGoodsNum.setText(mData.getProductBrandInfo().getProductCount() + "");
                                // Shown as a begin-end range, e.g. begin 100 and end 500 give
                                // "100-500".
                                tvVolume.setText(mData.getProductBrandInfo().getSale1YearBegin() + "-" +
                                        mData.getProductBrandInfo().getSale1YearEnd());
                                // A dash value is shown unchanged; any other value gets a percent
                                // sign appended.
                                tvReturn.setText(TextUtils.equals(mData.getProductBrandInfo().getReturnRate1Year(), "—")
                                        ? "—" :
                                        mData.getProductBrandInfo().getReturnRate1Year() + "%");
                                tvShortage.setText(TextUtils.equals(mData.getProductBrandInfo().getLackRate7Day(), "—")
                                        ? "—" :
                                        mData.getProductBrandInfo().getLackRate7Day() + "%");
                                // Rates above 20 turn red. The empty and dash checks come first so
                                // that Float.valueOf only sees other strings. For example, "25.5"
                                // turns red, while "20" keeps its current colour.
                                if (!TextUtils.isEmpty(mData.getProductBrandInfo().getReturnRate1Year())
                                        && !TextUtils.equals(mData.getProductBrandInfo().getReturnRate1Year(), "—")
                                        && Float.valueOf(mData.getProductBrandInfo().getReturnRate1Year()) > 20) {
                                    tvReturn.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                                }
                                if (!TextUtils.isEmpty(mData.getProductBrandInfo().getLackRate7Day())
                                        && !TextUtils.equals(mData.getProductBrandInfo().getLackRate7Day(), "—")
                                        && Float.valueOf(mData.getProductBrandInfo().getLackRate7Day()) > 20) {
                                    tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                                }

                                // Each delivery-time value is the returned hour count wrapped in a
                                // fixed prefix and suffix. Without BrandDtcInfo, all three views
                                // show a dash.
                                if (mData.getBrandDtcInfo() != null) {
                                    tv7day.setText("＜" + mData.getBrandDtcInfo().getDTC7Day_Hours() + "小时");
                                    tv15day.setText("＜" + mData.getBrandDtcInfo().getDTC15Day_Hours() + "小时");
                                    tv30day.setText("＜" + mData.getBrandDtcInfo().getDTC30Day_Hours() + "小时");
                                } else {
                                    tv7day.setText("—");
                                    tv15day.setText("—");
                                    tv30day.setText("—");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * One handler for all three clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_phone, R.id.lay_enterprise, R.id.lay_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Does nothing until a response with both ProductBrandInfo and Phone400Info has
                // arrived.
                if (mData != null && mData.getProductBrandInfo() != null && mData.getPhone400Info() != null) {
                    // With an extension, the main number and the extension are joined by a comma,
                    // so main "A" and extension "B" pass "A,B" to CommonUtil.CALL. Without one,
                    // only the main number is passed.
                    if (!TextUtils.isEmpty(mData.getPhone400Info().getExtensionNum())) {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mData.getPhone400Info().getMainNum()) + "," +
                                CommonUtil.stringEmpty(mData.getPhone400Info().getExtensionNum()));
                    } else
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mData.getPhone400Info().getMainNum()));
                }
                break;
            case R.id.lay_enterprise:
                // Opens the verification screen with the shop id only when CommonUtil.isLogin
                // returns true; otherwise this click does nothing here.
                if (CommonUtil.isLogin(mContext))
                    startActivity(new Intent(mContext, DrawVerifyCodeActivity.class)
                            .putExtra("id", shopId));
                break;
            case R.id.lay_information:
                // Starts the information screen without passing the shop id.
                startActivity(new Intent(mContext, ShopInformationActivity.class));
                break;
        }
    }
}
