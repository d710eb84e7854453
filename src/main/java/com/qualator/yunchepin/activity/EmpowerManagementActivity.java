/*
 * Lists the third-party shop authorisations and lets the user set profit, cancel an authorisation
 * or add a new one. The list is loaded in onResume, so it fills on first show and again whenever
 * the user returns from the authorisation web page opened by empowerAdd. Cancelling goes through a
 * confirmation dialog before authCancel. Profit setting reads a number from an AlertDialog, and
 * the button pressed chooses fixed or percentage mode. Each successful change reloads the list
 * from the server instead of editing mDatas in place.
 */
package com.qualator.yunchepin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.EmpowerManagementAdapter;
import com.qualator.yunchepin.bean.AuthResultBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权管理：已授权的第三方店铺列表，可设置利润、取消授权；"添加授权"取授权页地址后在 WebViewActivity 打开，
 * 回到本页时重新加载列表。
 */
public class EmpowerManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 添加授权的平台（淘宝），与同步订单页的平台值一致。
     */
    private static final String ETP_TAOBAO = "toporder";

    private TextView tvTitle;
    private RecyclerView mRecyclerView;

    private EmpowerManagementAdapter mAdapter;
    /**
     * Backs the adapter and is cleared and refilled on each successful list load.
     */
    private List<AuthResultBean.OnekeyAccessToken> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empower_management;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvTitle.setText("授权管理");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_add)).setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EmpowerManagementAdapter(mDatas);
        // The empty layout appears when mDatas has no entries, for example after the last
        // authorisation is cancelled.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps the helper reports as too quick are ignored on both row buttons.
                if (ClickUtils.isFastDoubleClick()) return;
                // Made final for use inside the dialog callbacks. The row's etp identifies the
                // authorisation in both the cancel and the profit requests.
                final AuthResultBean.OnekeyAccessToken bean = mDatas.get(position);
                switch (view.getId()) {
                    case R.id.tv_profit_set:
                        showProfitDialog(bean);
                        break;
                    case R.id.tv_cancel:
                        // The dialog body is the row's shop user name, so it shows which
                        // authorisation is about to be cancelled.
                        final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定取消授权？", CommonUtil.stringEmpty(bean.getEtp_user_name()));
                        dialog.setButtonText("取消", "确定");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed first, then the row's etp is sent to authCancel.
                                dialog.dismiss();
                                authCancel(bean.getEtp());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initView also covers the first show, because onResume
        // follows onCreate.
        super.onResume();
        // 从授权网页回来时授权可能已变化
        getAuthorizedList();
    }

    public void getAuthorizedList() {
        // A successful reply clears and refills the list, and a null item list leaves it empty.
        // After a failed load the old rows stay.
        NetWorkRequest.getPlatformAuthorizedList(this, new JsonCallback<BaseResult<List<AuthResultBean.OnekeyAccessToken>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<AuthResultBean.OnekeyAccessToken>>> response) {
                mDatas.clear();
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void authCancel(String etp) {
        NetWorkRequest.AuthCancel(this, etp, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                XToast.toast(mContext, "已取消授权");
                // Reloads instead of removing the row, so the list reflects the server's state.
                getAuthorizedList();
            }
        });
    }

    /**
     * 利润设置：输入一个数，按固定利润（ProfitSetType 1，元）或按比例（ProfitSetType 2，%）保存
     */
    private void showProfitDialog(final AuthResultBean.OnekeyAccessToken bean) {
        final EditText editText = new EditText(mContext);
        // Allows numbers with a decimal point. The sign flag is not set, so the number keyboard
        // offers no minus key.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setHint("请输入利润金额或比例");
        new AlertDialog.Builder(mContext)
                .setTitle("利润设置")
                .setView(editText)
                .setNegativeButton("按比例(%)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null value means the input was rejected; a toast was already shown and
                        // no request is sent. AlertDialog closes anyway, because its buttons
                        // dismiss it.
                        Double value = parseValue(editText);
                        if (value != null) {
                            setProfitType(bean.getEtp(), 2, 0, value);
                        }
                    }
                })
                .setPositiveButton("固定利润(元)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Double value = parseValue(editText);
                        if (value != null) {
                            setProfitType(bean.getEtp(), 1, value, 0);
                        }
                    }
                })
                .show();
    }

    private Double parseValue(EditText editText) {
        // Text is trimmed first. Empty and unparsable input, such as "1.2.3", which throws
        // NumberFormatException, both reach the toast and return null.
        String text = editText.getText().toString().trim();
        try {
            if (!TextUtils.isEmpty(text)) {
                return Double.parseDouble(text);
            }
        } catch (NumberFormatException ignored) {
        }
        XToast.toast(mContext, "请输入正确的数值");
        return null;
    }

    private void setProfitType(String etp, int profitSetType, double fixProfit, double profitRate) {
        // On success it toasts and reloads the list, so the row shows the saved setting.
        NetWorkRequest.setAuthProfitType(this, etp, profitSetType, fixProfit, profitRate, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                XToast.toast(mContext, "设置成功");
                getAuthorizedList();
            }
        });
    }

    /**
     * 取淘宝授权页地址并打开
     */
    private void empowerAdd() {
        HttpParams httpParams = new HttpParams();
        // ETP_TAOBAO picks the platform; View and IsAnewAuth are fixed values, and CallBackUrl is
        // the app's H5 callback page built by Api.getH5UrlFilter.
        httpParams.put("Etp", ETP_TAOBAO);
        httpParams.put("View", "wap");
        httpParams.put("IsAnewAuth", 1);
        httpParams.put("CallBackUrl", Api.getH5UrlFilter(Api.AUTH_CALL_BACK));
        OkGo.<BaseResult<AuthResultBean>>post(Api.getUrlFilter(Api.EMPOWER_CHECK))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<AuthResultBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<AuthResultBean>> response) {
                        AuthResultBean bean = response.body().getData();
                        // Null data opens nothing. Otherwise the returned auth URL, passed through
                        // CommonUtil.stringUrl, opens in WebViewActivity, and onResume reloads the
                        // list on return.
                        if (bean != null) {
                            startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("title", "授权")
                                    .putExtra("url", CommonUtil.stringUrl(bean.getAuthUrl())));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Covers both back and add, so a quick double tap on add sends a single request.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                empowerAdd();
                break;
            default:
                break;
        }
    }
}
