/*
 * Edits the sender name and phone for shipments and posts them to USERDE_SHIPPING_INFO.
 * updateShippingInfo validates both fields before sending, and the screen closes only after a
 * successful save.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 发货信息：填写代发包裹上的发货人和发货电话并保存。
 */
public class ShippingInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etName;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_info;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvTitle.setText("发货信息");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);
    }

    /**
     * 更新发货信息
     */
    public void updateShippingInfo() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The name is checked first, so only one prompt shows at a time.
        if (TextUtils.isEmpty(name)) {
            XToast.toast(mContext, "请输入发货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请输入发货电话");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("DeliverName", name);
        params.put("DeliverPhone", phone);
        // The phone gets no format check; any non-empty text is sent.
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.USERDE_SHIPPING_INFO))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "保存成功");
                        // finish runs only in onSuccess, so a failed save keeps the typed values
                        // on screen.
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
            case R.id.tv_save:
                updateShippingInfo();
                break;
            default:
                break;
        }
    }
}
