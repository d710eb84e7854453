/*
 * Collects and submits an after-sales request for goods from one order. The request is either a
 * refund (service type 0) or a return/exchange (any other type), and the same screen also edits an
 * existing request. initView reads the goods from the intent and sums them into the expected
 * refund and the comma-joined id and quantity strings. In edit mode it also fetches the saved
 * request. initData fills the reason list for the service type and then fetches the courier list.
 * Either fetch may finish first, so both of them try to match the saved courier name. The click
 * handler opens the choosers, runs refundApply (which validates, then posts), or cancels the
 * request in edit mode.
 */
package com.qualator.yunchepin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsLightAdapter;
import com.qualator.yunchepin.adapter.PictureSelectionAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.DeliverBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.PictureSelectionBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvents;
import com.qualator.yunchepin.dialog.CurrencyChooseDialog;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ActivityTaskManager;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：提交申请
 */
public class ServiceOrderSubmitApplyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_express)
    TextView tvExpress;

    @BindView(R.id.recycler_view_fold)
    RecyclerView mRecyclerViewFold;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.tv_service_state)
    TextView tvServiceState;
    @BindView(R.id.tv_service_handle_explain)
    TextView tvServiceHandleExplain;

    @BindView(R.id.lay_goods_fold)
    FrameLayout layGoodsFold;
    @BindView(R.id.lay_express)
    LinearLayout layExpress;
    @BindView(R.id.lay_et_express)
    LinearLayout layEtExpress;
    @BindView(R.id.lay_service_state)
    LinearLayout layServiceState;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.et_express)
    EditText etExpress;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Picture grid adapter backed by mDatas; getServiceOrderInfo calls notifyDataSetChanged on it
     * after adding the saved pictures.
     */
    private PictureSelectionAdapter mAdapter;
    /**
     * Order id from the "id" extra, sent to both DeliverList and Submit.
     */
    private int mOrderId = 0;
    /**
     * When true, Submit also sends ReturnId, and the bottom back button cancels the request
     * instead of just closing.
     */
    private boolean isEdit = false;//是否编辑

    private boolean isOpenAddress = false;//地址开收状态
    private boolean isAllSelect = false;

    //申请类型
    private int mServiceType = 0;//0：退款申请   1：退货、换货申请
    /**
     * Read from the intent only in edit mode; it names the request for Get, Submit and Cancel.
     */
    private int mReturnId = 0;
    /**
     * Goods ids joined in datas order, e.g. ids 7 and 9 build "7,9," before cutStringTail is
     * applied.
     */
    private String OrderItemIds = "";
    /**
     * Quantities in the same order as OrderItemIds, so each position pairs with one goods id, e.g.
     * "2,1,".
     */
    private String ReturnProNums = "";
    /**
     * Rebuilt from mDatas on every submit attempt.
     */
    private String PicPath = "";
    /**
     * Name of the chosen courier; refundApply requires it only while lay_express is visible.
     */
    private String Express = "";

    /**
     * Must be in the intent: initView loops over it without a null check.
     */
    private List<GoodsBean> datas = new ArrayList<>();
    /**
     * Picked or saved pictures; each imgUrl becomes one entry in PicPath.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();

    private List<CurrencyScreenBean> mAccountDatas = new ArrayList<>();//事由
    /**
     * Filled only by getDeliverList; the chooser dialog may replace this list on dismiss.
     */
    private List<CurrencyScreenBean> mExpressDatas = new ArrayList<>();//快递公司
    private String mAccountTitle = "";
    private ServiceOrderBean mServiceData;//编辑带回的数据

    /**
     * Reason code, with -1 meaning none chosen; refundApply refuses to submit while it is -1.
     */
    private int NewCause = -1;

    /**
     * These three totals start at zero and are summed only in initView.
     */
    private double mReturnFeeMoney = 0;
    private double mReturnMoney = 0;
    private double mReturnCouponMoney = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_submit_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Each extra has a default, except "datas", which has no fallback.
        mOrderId = getIntent().getIntExtra("id", 0);
        mServiceType = getIntent().getIntExtra("serviceType", 0);
        datas = (List<GoodsBean>) getIntent().getSerializableExtra("datas");

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Edit mode relabels the two buttons and loads the saved request, whose reply later fills
        // the fields.
        if (isEdit) {
            mReturnId = getIntent().getIntExtra("ReturnId", 0);
            tvBack.setText("放弃售后");
            tvSubmit.setText("提交修改");

            getServiceOrderInfo();
        }

        tvTitle.setText(getString(R.string.activity_service_order_submit));

        //总计
        int count = 0;
        // Example: a good with take price 100, return fee 10, coupon fee 5 and count 2. For type 0
        // this gives money 200, coupon 10 and displays 190. For type 1 it gives money
        // (100-10)*2=180, fee 20, coupon 10 and displays 170.
        for (GoodsBean bean : datas) {
            count += bean.getSum();
            OrderItemIds += bean.getId() + ",";
            ReturnProNums += bean.getSum() + ",";
            mReturnFeeMoney += bean.getReturnFee() * bean.getSum();
            mReturnCouponMoney += bean.getReturnCouponFee() * bean.getSum();
            if (mServiceType == 0) {
                mReturnMoney += bean.getTakePrice() * bean.getSum();
            } else {
                mReturnMoney += (bean.getTakePrice() - bean.getReturnFee()) * bean.getSum();
            }
        }
        // A refund carries no return fee, so the fee shown in the breakdown is reset to zero. The
        // type 0 branch above already left the fee out of mReturnMoney.
        if (mServiceType == 0) {
            mReturnFeeMoney = 0;
        }
        //预计返款
        tvAmount.setText("¥" + CommonUtil.decimal(mReturnMoney - mReturnCouponMoney));
        tvPraise.setText("已扣除优惠券¥" + CommonUtil.decimal(mReturnCouponMoney) + "元、退货费¥" + CommonUtil.decimal(mReturnFeeMoney) + "元");
        tvGoodsSum.setText("共" + count + "件");
        // The id and quantity strings get the same treatment, so their positions stay paired.
        OrderItemIds = CommonUtil.cutStringTail(OrderItemIds);
        ReturnProNums = CommonUtil.cutStringTail(ReturnProNums);

        // The picture grid has four columns; the horizontal list below shows the chosen goods.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
        mAdapter = new PictureSelectionAdapter(mDatas, 3);
        mRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewFold.setLayoutManager(layoutManager);
        mRecyclerViewFold.setAdapter(new GoodsLightAdapter(datas, false));

        // The watcher only updates the counter text against 100; it does not shorten the input.
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvCount.setText("0/100");
                } else {
                    tvCount.setText(s.length() + "/100");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Refund reasons use codes 51 to 55, while return/exchange reasons use 1, 2, 11, 12, 21
        // and 31. Codes 11, 12 and 21 are the ones refundApply requires pictures for.
        if (mServiceType == 0) {
            mAccountTitle = "退款事由";
            mAccountDatas.add(new CurrencyScreenBean("货物破损已拒签", 51));
            mAccountDatas.add(new CurrencyScreenBean("多拍/拍错/不想要", 52));
            mAccountDatas.add(new CurrencyScreenBean("快递一直未送到", 53));
            mAccountDatas.add(new CurrencyScreenBean("快递无跟踪记录", 54));
            mAccountDatas.add(new CurrencyScreenBean("空包/少货", 55));
        } else {
            mAccountTitle = "退换货事由";
            mAccountDatas.add(new CurrencyScreenBean("七天无理由", 1));
            mAccountDatas.add(new CurrencyScreenBean("拍错/不喜欢/效果不好", 2));
            mAccountDatas.add(new CurrencyScreenBean("平台发错货", 11));
            mAccountDatas.add(new CurrencyScreenBean("商品质量问题", 12));
            mAccountDatas.add(new CurrencyScreenBean("商品与描述不符", 21));
            mAccountDatas.add(new CurrencyScreenBean("其他", 31));

            // Making these rows visible is what turns on the courier and tracking-number checks in
            // refundApply.
            layExpress.setVisibility(View.VISIBLE);
            layEtExpress.setVisibility(View.VISIBLE);
        }

        // The courier list is fetched for both service types, even though refundApply only sends
        // it for type 1.
        getDeliverList();
    }

    /**
     * 获取快递列表
     */
    public void getDeliverList() {
        PostRequest<BaseResult<List<DeliverBean>>> request = OkGo.<BaseResult<List<DeliverBean>>>post(Api.getUrlFilter("/server/Return/DeliverList"))
                .params("OrderId", mOrderId);
        request.tag(this)
                .execute(new JsonCallback<BaseResult<List<DeliverBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DeliverBean>>> response) {
                        // With null data the courier list stays empty, but the goods strip and
                        // bottom bar are still shown.
                        List<DeliverBean> data = response.body().getData();
                        if (data != null) {
                            for (DeliverBean bean : data) {
                                mExpressDatas.add(new CurrencyScreenBean(bean.getDistributionname(), bean.getId()));

                                // If the saved request arrived first, the whole list is scanned
                                // again after each courier is added. A courier matches when its
                                // name equals the saved name or contains a non-empty saved name,
                                // and a later match overwrites Express.
                                if (mServiceData != null && isEdit) {
                                    if (mServiceData.getReturnInfo() != null) {
                                        for (CurrencyScreenBean bean1 : mExpressDatas) {
                                            if (TextUtils.equals(mServiceData.getReturnInfo().getExpress(), bean1.getText())
                                                || (!TextUtils.isEmpty(mServiceData.getReturnInfo().getExpress()) && bean1.getText().contains(mServiceData.getReturnInfo().getExpress()))) {
                                                Express = bean1.getText();
                                                tvExpress.setText(Express);
                                                bean1.setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // These are set visible only in this success path.
                        layGoodsFold.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 提交申请
     */
    public void refundApply() {

        // Cleared first so that a repeated submit does not append the pictures again.
        PicPath = "";
        if (NewCause == -1) {
            XToast.toast(mContext, "请选择原因");
            return;
        }

        // The checks run in order and stop at the first failure: reason, then courier, then an
        // empty tracking number, then one shorter than 8 characters.
        if (layExpress.getVisibility() == View.VISIBLE && TextUtils.isEmpty(Express)) {
            XToast.toast(mContext, "请选择快递公司");
            return;
        }

        if (layEtExpress.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etExpress.getText().toString())) {
            XToast.toast(mContext, "请填写快递单号");
            return;
        }
        if (layEtExpress.getVisibility() == View.VISIBLE && etExpress.getText().toString().length() < 8) {
            XToast.toast(mContext, "快递单号应为8-20位");
            return;
        }

        // Example: two pictures with urls a and b give "a,b," before cutStringTail.
        for (PictureSelectionBean bean : mDatas) {
            PicPath += bean.getImgUrl() + ",";
        }
        PicPath = CommonUtil.cutStringTail(PicPath);
        // Reasons 11, 12 and 21 need at least one picture; other reasons may submit without any.
        if ((NewCause == 11 || NewCause == 12 || NewCause == 21) && TextUtils.isEmpty(PicPath)) {
            XToast.toast(mContext, "请上传图片证据");
            return;
        }

        HttpParams params = new HttpParams();
        // Sending ReturnId is what makes Submit update an existing request instead of creating
        // one.
        if (isEdit) {
            params.put("ReturnId", mReturnId);
        }
        params.put("OrderId", mOrderId);
        params.put("OrderItemIds", OrderItemIds);
        params.put("ReturnProNums", ReturnProNums);
        params.put("NewCause", NewCause);
        // Type 0 is sent as DealType 1; any other type is sent as DealType 2 with the courier name
        // and tracking number.
        if (mServiceType == 0) {
            params.put("DealType", 1);//处理方式，退货退款1，换货2
        } else {
            params.put("DealType", 2);//处理方式，退货退款1，换货2

            params.put("Express", Express);
            params.put("ExpressCode", etExpress.getText().toString());
        }
        params.put("IsBackExpress", 0);//是否回寄快递0不需要
        params.put("AboutMoreInfo", etExplain.getText().toString());
        params.put("PicPath", PicPath);

        // The reply's data is used as the new request id when opening the detail page.
        PostRequest<BaseResult<Integer>> request = OkGo.<BaseResult<Integer>>post(Api.getUrlFilter("/server/Return/Submit"))
                .params(params);
        request.tag(this)
                .execute(new JsonCallback<BaseResult<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Integer>> response) {

                        XToast.toast(mContext, "操作成功");
                        // Both events carry 0 and are posted before this screen and the named
                        // earlier screens close.
                        EventBus.getDefault().post(new OrderMsgEvent(0));
                        EventBus.getDefault().post(new ServiceOrderMsgEvents(0));

                        // Removes the goods selection and order detail screens by name, so
                        // finishing here does not return to them.
                        ActivityTaskManager.getInstance().removeActivity("ServiceOrderSubmitActivity");
                        ActivityTaskManager.getInstance().removeActivity("OrderInfoActivity");

                        //编辑需要刷新页面
                        if (isEdit) {
                            // In edit mode the caller gets RESULT_OK and no new page is opened.
                            setResult(RESULT_OK);
                        } else {
                            //跳转服务单详细信息页面
                            startActivity(new Intent(mContext, ServiceOrderInfoActivity.class)
                                    .putExtra("id", response.body().getData())
                                    .putExtra("type", 0));
                        }
                        // Runs in both branches, after the result is set or the detail page is
                        // started.
                        finish();
                    }
                });
    }

    /**
     * 服务单详细信息
     */
    public void getServiceOrderInfo() {
        HttpParams params = new HttpParams();
        params.put("ReturnId", mReturnId);
        PostRequest<BaseResult<ServiceOrderBean>> request = OkGo.<BaseResult<ServiceOrderBean>>post(Api.getUrlFilter("/server/Return/Get"))
                .params(params);
        request.tag(this)
                .execute(new JsonCallback<BaseResult<ServiceOrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ServiceOrderBean>> response) {

                        // A reply with no data leaves the form as initView filled it.
                        if (response.body().getData() == null) return;
                        mServiceData = response.body().getData();
                        if(mServiceData.getReturnInfo()!=null){
                            try {
                                // A missing or non-numeric cause is caught and leaves NewCause
                                // unchanged, so it is usually still -1.
                                NewCause = Integer.valueOf(mServiceData.getReturnInfo().getNewCause());
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Selects the matching reason only if initData has already filled
                            // mAccountDatas; otherwise nothing is marked.
                            for (CurrencyScreenBean bean : mAccountDatas) {
                                if (NewCause == bean.getValue()) {
                                    bean.setSelect(true);
                                    tvAccount.setText(bean.getText());
                                }
                            }
                            // The server's saved amount replaces the total computed in initView.
                            tvAmount.setText("¥" + CommonUtil.decimal(mServiceData.getReturnInfo().getReturnMoney()));
                            // The explanation box is prefilled from AboutExpressFee, and the
                            // cursor is then moved to its end.
                            etExplain.setText(CommonUtil.stringEmpty(mServiceData.getReturnInfo().getAboutExpressFee()));
                            etExplain.setSelection(etExplain.getText().toString().length());
                            etExpress.setText(CommonUtil.stringEmpty(mServiceData.getReturnInfo().getExpressCode()));
                            // Mirrors the match in getDeliverList for the case where the courier
                            // list arrived first; if it is still empty, getDeliverList does the
                            // matching later.
                            if (mExpressDatas != null && mExpressDatas.size() > 0) {
                                for (CurrencyScreenBean bean1 : mExpressDatas) {
                                    if (TextUtils.equals(mServiceData.getReturnInfo().getExpress(), bean1.getText())
                                        || (!TextUtils.isEmpty(mServiceData.getReturnInfo().getExpress()) && bean1.getText().contains(mServiceData.getReturnInfo().getExpress()))) {
                                        Express = bean1.getText();
                                        tvExpress.setText(Express);
                                        bean1.setSelect(true);
                                    }
                                }
                            }

                            // The status and remark are drawn in red through Html.fromHtml, and
                            // empty values are passed through stringEmpty.
                            tvServiceState.setText(Html.fromHtml("处理状态：<font color='#FD626A'>" + CommonUtil.stringEmpty(mServiceData.getReturnInfo().getStatusName()) + "</font>"));
                            tvServiceHandleExplain.setText(Html.fromHtml("处理说明：<font color='#FD626A'>" + CommonUtil.stringEmpty(mServiceData.getReturnInfo().getRemark()) + "</font>"));
                            layServiceState.setVisibility(View.VISIBLE);
                        }
                        // Saved picture urls are split on commas and marked complete, so the grid
                        // treats them as already uploaded.
                        if (mServiceData.getReturnInfo() != null && !TextUtils.isEmpty(mServiceData.getReturnInfo().getPicPath())) {
                            String[] split = mServiceData.getReturnInfo().getPicPath().split(",");
                            for (String str : split) {
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgUrl(str);
                                bean.setComplete(true);

                                mDatas.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 撤销申请单
     */
    public void cancelServiceOrder(int returnId) {
        PostRequest<BaseResult<Boolean>> request = OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Return/Cancel"))
                .params("ReturnId", returnId);
        request.tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {

                        // Only an explicit TRUE counts as success; false or null data shows the
                        // failure toast.
                        if (Boolean.TRUE.equals(response.body().getData())) {
                            XToast.toast(mContext, "操作成功");
                            // Closes the request detail screen and tells listeners to refresh
                            // before leaving.
                            ActivityTaskManager.getInstance().removeActivity("ServiceOrderInfoActivity");
                            EventBus.getDefault().post(new ServiceOrderMsgEvents(0));
                            finish();
                        } else {
                            XToast.toast(mContext, "操作失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.lay_account, R.id.lay_express, R.id.mask, R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_account:
                // On dismiss the list is taken back from the dialog and the last selected item
                // sets NewCause and the label. If nothing is selected, the previous choice stays.
                CurrencyChooseDialog dialog = new CurrencyChooseDialog(mContext, mAccountTitle, mAccountDatas);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        mAccountDatas = dialog.getDstas();

                        for (CurrencyScreenBean bean : mAccountDatas) {
                            if (bean.isSelect()) {
                                NewCause = bean.getValue();
                                tvAccount.setText(bean.getText());
                            }
                        }
                    }
                });
                break;
            case R.id.lay_express:
                // Same pattern for couriers: the last selected entry sets Express and its label.
                CurrencyChooseDialog dialogExpress = new CurrencyChooseDialog(mContext, "选择快递", mExpressDatas);
                dialogExpress.show();
                dialogExpress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        mExpressDatas = dialogExpress.getDstas();

                        for (CurrencyScreenBean bean : mExpressDatas) {
                            if (bean.isSelect()) {
                                Express = bean.getText();
                                tvExpress.setText(Express);
                            }
                        }
                    }
                });
                break;
            case R.id.mask:
                // Opens ServiceApplyGoodsActivity with the same goods list.
                startActivity(new Intent(mContext, ServiceApplyGoodsActivity.class).putExtra("datas", (Serializable) datas));
                break;
            case R.id.tv_back:
                // In edit mode the user must confirm before the request is cancelled on the
                // server; otherwise the screen just closes.
                if (isEdit) {
                    HintConfirmDialog dialogRenounce = new HintConfirmDialog(mContext, "确定放弃售后？", "");
                    dialogRenounce.show();
                    dialogRenounce.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogRenounce.dismiss();
                            cancelServiceOrder(mReturnId);
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                // All validation and the request are handled in refundApply.
                refundApply();
                break;
        }
    }
}
