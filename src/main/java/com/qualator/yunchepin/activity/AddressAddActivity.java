/*
 * Edits one address form and saves it to one of three endpoints chosen by the launch type.
 * initView reads the type, the order id and any existing address from the intent, picks the title
 * and fills the form. setRegion keeps the province, city and area codes alongside their display
 * names. Those six fields are written by the prefill, by address recognition and by the region
 * picker, and save reads them. The region list is fetched once and cached, and the picker walks up
 * to three levels through nested dialogs. After a successful save the page returns RESULT_OK and
 * closes.
 */
package com.qualator.yunchepin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.RegionBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑收货地址。"type"：
 * 0 地址管理里新增，1 地址管理里编辑（"data"），2 修改订单的收货地址（"data"、"OrderId"），
 * 3 下单页新增（OrderConfirmActivity 请求码 1001）。保存成功后以 RESULT_OK 返回。
 * 粘贴整段地址可识别出收货人、电话、省市区和详细地址（getAddressAnalysis）。
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPaste;
    private EditText etName;
    private EditText etPhone;
    private TextView tvRegion;
    private EditText etDetail;
    private EditText etZip;
    private ImageView ivDefault;

    /**
     * Defaults to 0 (new address) when the extra is missing; types 0 and 3 follow the same title
     * and save path.
     */
    private int type = 0;
    /**
     * Sent to the server only when type is 2.
     */
    private int orderId = 0;
    /**
     * Null for a new address; type 1 saves as an edit only when this is present.
     */
    private AddressManagementBean mData;

    /**
     * Region codes and display names are kept in pairs; save requires province and city codes but
     * allows an empty area.
     */
    private String province = "";
    private String provinceName = "";
    private String city = "";
    private String cityName = "";
    private String area = "";
    private String areaName = "";
    /**
     * Sent as Stat 1 or 0 for address book saves; an order address save sends no Stat.
     */
    private boolean isDefault = false;

    /**
     * 省市区列表，第一次选地区时加载。
     */
    private List<RegionBean> mRegionDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("OrderId", 0);
        mData = (AddressManagementBean) getIntent().getSerializableExtra("data");

        tvTitle = findViewById(R.id.tv_title);
        etPaste = findViewById(R.id.et_paste);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvRegion = findViewById(R.id.tv_region);
        etDetail = findViewById(R.id.et_detail);
        etZip = findViewById(R.id.et_zip);
        ivDefault = findViewById(R.id.iv_default);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_parse)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        findViewById(R.id.lay_default).setOnClickListener(this);

        if (type == 2) {
            tvTitle.setText("修改收货地址");
            // 订单地址不进地址簿，没有默认地址一说
            findViewById(R.id.lay_default).setVisibility(View.GONE);
        } else if (type == 1) {
            tvTitle.setText("编辑收货地址");
        } else {
            tvTitle.setText("新增收货地址");
        }

        if (mData != null) {
            etName.setText(CommonUtil.stringEmpty(mData.getUserName()));
            // Prefers Phone and falls back to Tel when Phone is empty.
            etPhone.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getPhone()) ? mData.getTel() : mData.getPhone()));
            etDetail.setText(CommonUtil.stringEmpty(mData.getAddressDetail()));
            etZip.setText(CommonUtil.stringEmpty(mData.getZip()));
            // 来自订单的地址只有 Province/City/Area（名称），没有 *Name
            setRegion(mData.getProvince(), nameOr(mData.getProvinceName(), mData.getProvince()),
                    mData.getCity(), nameOr(mData.getCityName(), mData.getCity()),
                    mData.getArea(), nameOr(mData.getAreaName(), mData.getArea()));
            // Stat 1 marks the default address; any other value shows the switch off.
            isDefault = mData.getStat() == 1;
        }
        // Called even without prefill data so the switch is drawn in its off state.
        setDefaultView();
    }

    /**
     * Returns the name unless it is empty, e.g. nameOr("", "X") gives "X", so addresses that carry
     * only names in the code fields still display.
     */
    private static String nameOr(String name, String other) {
        return TextUtils.isEmpty(name) ? CommonUtil.stringEmpty(other) : name;
    }

    private void setRegion(String province, String provinceName, String city, String cityName, String area, String areaName) {
        this.province = CommonUtil.stringEmpty(province);
        this.provinceName = CommonUtil.stringEmpty(provinceName);
        this.city = CommonUtil.stringEmpty(city);
        this.cityName = CommonUtil.stringEmpty(cityName);
        this.area = CommonUtil.stringEmpty(area);
        this.areaName = CommonUtil.stringEmpty(areaName);
        // Empty levels leave spaces: only a province "A" gives "A" after trim, but province "A"
        // and area "C" with no city give "A  C".
        String text = this.provinceName + " " + this.cityName + " " + this.areaName;
        tvRegion.setText(text.trim());
    }

    private void setDefaultView() {
        ivDefault.setImageResource(isDefault ? R.mipmap.icon_switch_a : R.mipmap.icon_switch);
    }

    /**
     * 识别粘贴的地址，识别出的内容填入表单
     */
    private void addressAnalysis() {
        String text = etPaste.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            XToast.toast(mContext, "请先粘贴地址");
            return;
        }
        NetWorkRequest.getAddressAnalysis(this, text, new JsonCallback<BaseResult<AddressManagementBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<AddressManagementBean>> response) {
                AddressManagementBean bean = response.body().getData();
                // A null result shows a toast and leaves the form untouched.
                if (bean == null) {
                    XToast.toast(mContext, "未能识别地址");
                    return;
                }
                // Only non-empty recognized values overwrite the form; blank ones keep what the
                // user already entered.
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    etName.setText(bean.getUserName());
                }
                if (!TextUtils.isEmpty(bean.getPhone())) {
                    etPhone.setText(bean.getPhone());
                }
                // The region is replaced only when a province code or name came back, and then all
                // three levels change together, so a missing city clears the city picked before.
                if (!TextUtils.isEmpty(bean.getProvince()) || !TextUtils.isEmpty(bean.getProvinceName())) {
                    setRegion(bean.getProvince(), nameOr(bean.getProvinceName(), bean.getProvince()),
                            bean.getCity(), nameOr(bean.getCityName(), bean.getCity()),
                            bean.getArea(), nameOr(bean.getAreaName(), bean.getArea()));
                }
                if (!TextUtils.isEmpty(bean.getAddressDetail())) {
                    etDetail.setText(bean.getAddressDetail());
                }
                if (!TextUtils.isEmpty(bean.getZip())) {
                    etZip.setText(bean.getZip());
                }
            }
        });
    }

    /**
     * 选地区：省、市、区县依次选择；列表第一次用时加载
     */
    private void chooseRegion() {
        // The cached list is reused, so only the first pick waits on the network.
        if (mRegionDatas != null) {
            chooseLevel(mRegionDatas, 0, new ArrayList<RegionBean>());
            return;
        }
        OkGo.<BaseResult<List<RegionBean>>>post(Api.getUrlFilter(Api.PROVINCE_CITY_DISTRICT_LIST))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<RegionBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<RegionBean>>> response) {
                        // A null or empty list does nothing and leaves the cache null, so the next
                        // tap requests it again.
                        if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                            mRegionDatas = response.body().getItems();
                            chooseLevel(mRegionDatas, 0, new ArrayList<RegionBean>());
                        }
                    }
                });
    }

    /**
     * 弹出一级的选择；选中后进入下一级，没有下一级或已到区县时把选中的各级填入
     */
    private void chooseLevel(final List<RegionBean> list, final int level, final List<RegionBean> picked) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = CommonUtil.stringEmpty(list.get(i).getName());
        }
        // Indexed by level; level never passes 2 because the next level is opened only while level
        // is below 2.
        String[] titles = {"选择省份", "选择城市", "选择区县"};
        new AlertDialog.Builder(mContext)
                .setTitle(titles[level])
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RegionBean bean = list.get(which);
                        // Each level works on its own copy of the picked path, so the lists held
                        // by earlier dialogs stay unchanged.
                        List<RegionBean> next = new ArrayList<>(picked);
                        next.add(bean);
                        // Goes one level deeper only when the item has children, e.g. a city
                        // without children ends the pick at level 1 and the area is cleared.
                        if (level < 2 && bean.getChildren() != null && bean.getChildren().size() > 0) {
                            chooseLevel(bean.getChildren(), level + 1, next);
                        } else {
                            // next always holds at least the item just tapped, so the province
                            // entry is present; missing deeper levels become empty code and name.
                            RegionBean p = next.get(0);
                            RegionBean c = next.size() > 1 ? next.get(1) : null;
                            RegionBean a = next.size() > 2 ? next.get(2) : null;
                            setRegion(p.getId(), p.getName(),
                                    c == null ? "" : c.getId(), c == null ? "" : c.getName(),
                                    a == null ? "" : a.getId(), a == null ? "" : a.getName());
                        }
                    }
                })
                .show();
    }

    /**
     * 保存：地址簿新增或编辑，或修改订单收货地址
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            XToast.toast(mContext, "请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请输入手机号");
            return;
        }
        // Only province and city codes are checked; an empty area passes.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            XToast.toast(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            XToast.toast(mContext, "请输入详细地址");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("UserName", name);
        params.put("Phone", phone);
        params.put("Province", province);
        params.put("ProvinceName", provinceName);
        params.put("City", city);
        params.put("CityName", cityName);
        params.put("Area", area);
        params.put("AreaName", areaName);
        params.put("AddressDetail", detail);
        params.put("Zip", etZip.getText().toString().trim());

        String url;
        // Type 2 posts to the order address endpoint with OrderId; type 1 with data posts an
        // update with Id; every other case, including type 1 without data, adds a new address.
        if (type == 2) {
            url = Api.MODIFY_ORDER_ADDRESS;
            params.put("OrderId", orderId);
        } else if (type == 1 && mData != null) {
            url = Api.ADDRESS_UPDATE;
            params.put("Id", mData.getId());
            params.put("Stat", isDefault ? 1 : 0);
        } else {
            url = Api.ADDRESS_ADD;
            params.put("Stat", isDefault ? 1 : 0);
        }
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(url))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        if (type == 2) {
                            // 订单列表跟着刷新
                            EventBus.getDefault().post(new OrderMsgEvent(0));
                            XToast.toast(mContext, "收货地址已修改");
                        } else {
                            XToast.toast(mContext, "保存成功");
                        }
                        // RESULT_OK is set only on success; leaving by the back button returns no
                        // result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_parse:
                addressAnalysis();
                break;
            case R.id.tv_region:
                CommonUtil.changeKeybroad(mContext, this);
                chooseRegion();
                break;
            case R.id.lay_default:
                // Only the local flag changes here; the server sees it on the next save.
                isDefault = !isDefault;
                setDefaultView();
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }
}
