/*
 * Fetches an order's shipment record by order id and shows the carrier, the tracking number and
 * the trace list, or an empty layout when there are no traces. initView wires the back and copy
 * actions and an adapter over mDatas. initData sends one OrderLogistics request, and its success
 * callback rewrites all three parts of the page. The copy button reads whatever the number view
 * currently shows, so it does nothing until a non-empty number has loaded.
 */
package com.qualator.yunchepin.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.LogisticsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.LogisticsBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单物流：快递公司、单号（可复制）和完整的物流轨迹。"id" 为订单 id。
 */
public class LogisticsActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvExpressName;
    private TextView tvExpressNo;
    private TextView tvCopy;
    private RecyclerView mRecyclerView;
    private LinearLayout layEmpty;

    /**
     * Read from the Intent; 0 when absent, and in that case still sent as OrderId.
     */
    private int mOrderId = 0;
    private LogisticsAdapter mAdapter;
    private List<LogisticsBean.TracesBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvExpressName = findViewById(R.id.tv_express_name);
        tvExpressNo = findViewById(R.id.tv_express_no);
        tvCopy = findViewById(R.id.tv_copy);
        mRecyclerView = findViewById(R.id.recycler_view);
        layEmpty = findViewById(R.id.lay_empty);

        mOrderId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("物流信息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so the copy and its toast happen once.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String code = tvExpressNo.getText().toString();
                // Nothing is copied before the response arrives or when the returned number is
                // empty.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the clipboard's current primary clip with the number as plain text.
                cm.setPrimaryClip(ClipData.newPlainText("text", code));
                XToast.toast(mContext, "复制成功");
            }
        });

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // 本页显示全部轨迹，不折叠。
        mAdapter = new LogisticsAdapter(mDatas, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getOrderLogistics();
    }

    private void getOrderLogistics() {
        OkGo.<BaseResult<LogisticsBean>>post(Api.getUrlFilter("/server/Order/OrderLogistics"))
                .params("OrderId", mOrderId)
                .tag(this)
                .execute(new JsonCallback<BaseResult<LogisticsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<LogisticsBean>> response) {
                        LogisticsBean data = response.body().getData();
                        // Cleared before data is checked, so a null response drops any earlier
                        // traces and shows the empty layout.
                        mDatas.clear();
                        if (data != null) {
                            tvExpressName.setText(CommonUtil.stringEmpty(data.getShipperCode()));
                            tvExpressNo.setText(CommonUtil.stringEmpty(data.getLogisticCode()));
                            if (data.getTraces() != null) {
                                mDatas.addAll(data.getTraces());
                            }
                        }
                        // Hands the same list instance back to the adapter, which refreshes it
                        // while the adapter keeps sharing mDatas.
                        mAdapter.setNewData(mDatas);
                        // The empty layout and the list are never shown together. Zero traces show
                        // only the empty layout; for example, three traces show only the list.
                        layEmpty.setVisibility(mDatas.size() > 0 ? View.GONE : View.VISIBLE);
                        mRecyclerView.setVisibility(mDatas.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
