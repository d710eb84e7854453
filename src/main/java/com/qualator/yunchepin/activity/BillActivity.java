/*
 * Shows the user's deposit-history entries as a paged list from the server, filtered by an
 * income/expense tab, a category value and a date range. initView sets up the adapter and refresh
 * layout, sets the default date range and calls autoRefresh. The refresh listener resets pageNum
 * to 1 and calls getListData, while load-more increments pageNum first. The tab clicks and the
 * screen dialog only change the shared filter fields (InOrOutType, DepositType, FromDate, ToDate)
 * and then refresh again, so each request sends whatever those fields hold at that moment.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BillAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.BillBean;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.dialog.BillScreenDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.XDateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class BillActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tag_all)
    View tagAll;
    @BindView(R.id.tv_tag_all)
    TextView tvTagAll;
    @BindView(R.id.tag_in)
    View tagIn;
    @BindView(R.id.tv_tag_in)
    TextView tvTagIn;
    @BindView(R.id.tag_out)
    View tagOut;
    @BindView(R.id.tv_tag_out)
    TextView tvTagOut;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    /**
     * Shows mDatas; getListData changes that list in place with clear and addAll and then notifies
     * this adapter.
     */
    private BillAdapter mAdapter;
    private List<BillBean> mDatas = new ArrayList<>();
    /**
     * The page index is 1-based. pageSize is sent to the server and is also the limit used to
     * detect the last page.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private int InOrOutType = 0;//流水类型-分类（0:全部;1:收入;2:支出）
    private int DepositType = 0;//分类筛选（取值见分类Datas，0:全部）
    /**
     * Sent as they are in every request. They hold "yyyy-MM-dd" dates once initView or condition
     * has set them.
     */
    private String FromDate = "";
    private String ToDate = "";

    /**
     * The OK and reset listeners of the screen dialog reassign both lists, and condition() reads
     * whichever list is current.
     */
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();//分类Datas
    private List<CurrencyScreenBean> mTimeDatas = new ArrayList<>();//时间Datas

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_bill));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillAdapter(mDatas);
        // The adapter shows this view while mDatas is empty, including before the first response
        // arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new query starts again at page 1. It clears the no-more-data flag left by an
                // earlier short page, so load-more works again.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. onError undoes this if the
                // request fails.
                pageNum++;
                getListData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The tapped entry is passed under "data", which BillDetailsActivity reads
                        // back. The cast fails at runtime unless BillBean is Serializable.
                        startActivity(new Intent(mContext, BillDetailsActivity.class).putExtra("data", (Serializable) mDatas.get(position)));
                        break;

                }
            }
        });

        // The default range uses the same call as time option 4 in condition(), which initData
        // marks as selected, so the dialog's preset matches the first query.
        FromDate = XDateUtils.getOldDate("yyyy-MM-dd", 3);
        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");

        // Fires onRefresh, which sends the first request with the default filters.
        refreshLayout.autoRefresh();
        changeBottomMenu();
    }

    @Override
    public void initData() {

        // The true flag preselects this entry. Its value 0 matches the initial DepositType of 0.
        mClassifyDatas.add(new CurrencyScreenBean("全部", 0,true));
        mClassifyDatas.add(new CurrencyScreenBean("即时到帐充值", 1));
        mClassifyDatas.add(new CurrencyScreenBean("预存款支付", 2));
        mClassifyDatas.add(new CurrencyScreenBean("订单退款", 3));
        mClassifyDatas.add(new CurrencyScreenBean("预存款提现", 4));
        mClassifyDatas.add(new CurrencyScreenBean("提现失败返款", 5));
        mClassifyDatas.add(new CurrencyScreenBean("返利充值", 11));
        mClassifyDatas.add(new CurrencyScreenBean("后台充值", 12));
        mClassifyDatas.add(new CurrencyScreenBean("汇商通退款", 31));
        mClassifyDatas.add(new CurrencyScreenBean("奖励金结算", 9));
        mClassifyDatas.add(new CurrencyScreenBean("COD返款", 8));


        //0:今天;1:昨天;2:7天;3:1个月;4:3个月
        mTimeDatas.add(new CurrencyScreenBean("今天", 0));
        mTimeDatas.add(new CurrencyScreenBean("昨天", 1));
        mTimeDatas.add(new CurrencyScreenBean("7天", 2));
        mTimeDatas.add(new CurrencyScreenBean("一个月", 3));
        mTimeDatas.add(new CurrencyScreenBean("三个月", 4,true));

    }

    /**
     * Builds the request from the current paging and filter fields and posts it with this activity
     * as the tag. A page 1 result replaces the list, while later pages are appended. Example: if
     * page 3 returns 7 items, 7 < 20 ends paging. If items is null, nothing is added and the
     * no-more-data flag is not set.
     */
    public void getListData() {
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("FromDate", FromDate);
        params.put("ToDate", ToDate);
        params.put("InOrOutType", InOrOutType);
        params.put("DepositType", DepositType);
        OkGo.<BaseResult<List<BillBean>>>post(Api.getUrlFilter("/server/DepositHis/List")).tag(this).params(params).execute(new JsonCallback<BaseResult<List<BillBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<BillBean>>> response) {
                refreshLayout.closeHeaderOrFooter();
                // The list is cleared only after a successful first-page response, so a failed
                // refresh keeps the old entries on screen.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    if (response.body().getItems().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<BillBean>>> response) {
                super.onError(response);
                // Steps back to the page that failed so the next load-more asks for it again. Page
                // 1 is never decremented below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * 改变底部导航栏
     */
    public void changeBottomMenu() {
        // Resets all three tabs to the plain style before highlighting the selected one. A value
        // outside 0–2 leaves every tab plain.
        tagAll.setBackgroundResource(R.color.white);
        tagIn.setBackgroundResource(R.color.white);
        tagOut.setBackgroundResource(R.color.white);
        tvTagAll.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
        tvTagIn.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
        tvTagOut.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));

        switch (InOrOutType) {
            case 0://全部
                tagAll.setBackgroundResource(R.color.all_red_color);
                tvTagAll.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                break;
            case 1://收入
                tagIn.setBackgroundResource(R.color.all_red_color);
                tvTagIn.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                break;
            case 2://支出
                tagOut.setBackgroundResource(R.color.all_red_color);
                tvTagOut.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                break;
        }
    }

    /**
     * Turns the selected entries of both screen lists into request filters. If several entries are
     * selected, the last one wins. If none is selected, the previous DepositType and dates are
     * kept. Example: selecting time value 1 sets FromDate to one day back and ToDate to today.
     * Values outside 0–4 leave the dates unchanged.
     */
    public void condition(){
        for (CurrencyScreenBean bean : mClassifyDatas) {
            if (bean.isSelect()) {
                DepositType = bean.getValue();
            }
        }

        //0:今天;1:昨天;2:7天;3:1个月;4:3个月
        for (CurrencyScreenBean bean : mTimeDatas) {
            if (bean.isSelect()) {
                switch (bean.getValue()){
                    case 0:
                        FromDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        break;
                    case 1:
                        FromDate = XDateUtils.getOldDayDate("yyyy-MM-dd",1);
                        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        break;
                    case 2:
                        FromDate = XDateUtils.getOldDayDate("yyyy-MM-dd",7);
                        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        break;
                    case 3:
                        FromDate = XDateUtils.getOldDate("yyyy-MM-dd",1);
                        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        break;
                    case 4:
                        FromDate = XDateUtils.getOldDate("yyyy-MM-dd",3);
                        ToDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
                        break;
                }
            }
        }


    }

    @OnClick({R.id.iv_back, R.id.lay_tag_all, R.id.lay_in, R.id.lay_out, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_tag_all:
                // Each tab sets its type, restyles the tabs and re-queries from page 1 through
                // onRefresh.
                InOrOutType = 0;
                changeBottomMenu();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_in:
                InOrOutType = 1;
                changeBottomMenu();
                refreshLayout.autoRefresh();
                break;
            case R.id.lay_out:
                InOrOutType = 2;
                changeBottomMenu();
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_screen://筛选
                // The dialog gets the activity's own lists. Both buttons copy the dialog's lists
                // back, apply them through condition() and refresh. Reset applies them without
                // dismissing the dialog.
                BillScreenDialog dialog = new BillScreenDialog(mContext);
                dialog.setClassifyDatas(mClassifyDatas);
                dialog.setTimeDatas(mTimeDatas);
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClassifyDatas = dialog.getClassifyDatas();
                        mTimeDatas = dialog.getTimeDatas();
                        dialog.dismiss();
                        condition();
                        refreshLayout.autoRefresh();
                    }
                });
                dialog.setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClassifyDatas = dialog.getClassifyDatas();
                        mTimeDatas = dialog.getTimeDatas();
                        condition();
                        refreshLayout.autoRefresh();
                    }
                });
                break;

        }
    }
}
