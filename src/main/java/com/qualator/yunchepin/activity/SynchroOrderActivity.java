/*
 * Runs the order synchronization screen: five ViewPager pages of SynchroOrderFragment, one for
 * each status tab, plus a filter panel, a platform drop-down and a status banner. Opening the
 * screen calls synchroing. That first asks orderTaobaoIncrementSyncpro for a page count and time
 * window, then orderTaobaoSyncpro requests the pages one after another and adds up success and
 * failure counts for the banner. Filter input stays in the *Temporary fields until search copies
 * it into the applied fields and posts a type 1 SynchroOrderMsgEvent on EventBus. Platform
 * switches, refresh taps and regained authorization post a type 0 event instead. The chosen
 * platform is kept in shared preferences under Constant.DEFAULT_TRIPARTITE_PLATFORM and is read by
 * the title, the auth check and the auth request.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CurrencyPlatformScreenAdapter;
import com.qualator.yunchepin.adapter.CutPlatformAdapter;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.AuthResultBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.bean.OrderEmpowerBean;
import com.qualator.yunchepin.bean.OrderTaobaoIncrementSyncproBean;
import com.qualator.yunchepin.bean.OrderTaobaoSyncproBean;
import com.qualator.yunchepin.bean.SynchroOrderMsgEvent;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.BasePopupWindow;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.fragment.SynchroOrderFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.SoftKeyBoardListener;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SynchroOrderActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.lay_hint)
    FrameLayout layHint;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.tag_all)
    View tagAll;
    @BindView(R.id.tv_tag_all)
    TextView tvTagAll;
    @BindView(R.id.tag_unpaid)
    View tagUnpaid;
    @BindView(R.id.tv_tag_unpaid)
    TextView tvTagUnpaid;
    @BindView(R.id.tag_to_be_shipped)
    View tagToBeShipped;
    @BindView(R.id.tv_tag_to_be_shipped)
    TextView tvTagToBeShipped;
    @BindView(R.id.tag_shipped)
    View tagShipped;
    @BindView(R.id.tv_tag_shipped)
    TextView tvTagShipped;
    @BindView(R.id.tag_complete)
    View tagComplete;
    @BindView(R.id.tv_tag_complete)
    TextView tvTagComplete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.seat)
    View seat;

    @BindView(R.id.recycler_view_goods_source)
    RecyclerView mRecyclerViewGoodsSource;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.et_express_number)
    EditText etExpressNumber;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_min_time)
    TextView tvMinTime;
    @BindView(R.id.tv_max_time)
    TextView tvMaxTime;
    @BindView(R.id.recycler_view_date)
    RecyclerView mRecyclerViewDate;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    private CutPlatformAdapter mPlatformAdapter;
    private BasePopupWindow platformPopupWindow;

    /**
     * Flipped each time the filter panel layAll is opened or closed. tv_screen reads it to decide
     * whether to show or hide the panel, so every path that hides the panel (back key, lay_all,
     * tv_ok) also flips it to keep the two in step.
     */
    private boolean isShowScreen = false;

    /**
     * Index of the selected status tab and ViewPager page, 0 to 4. It is seeded from the "index"
     * intent extra and updated by tab taps and page swipes.
     */
    private int indexTag = 0;

    private IndexFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Pages still to request in the current sync. It is set from the page count returned by
     * orderTaobaoIncrementSyncpro and counted down by orderTaobaoSyncpro.
     */
    private int pageNum = 1;
    /**
     * True from synchroing until the sync chain ends by success, null data or error. synchroing
     * does nothing while it is set, so at most one chain runs at a time.
     */
    private boolean isSynchroing = false;

    /**
     * Platform entries shown in the drop-down; their getValue() is what gets stored in preferences
     * and compared with each etp from the server.
     */
    private List<OrderEmpowerBean> mPlatformDatas = new ArrayList<>();


    private CurrencyPlatformScreenAdapter mGoodsSourceAdapter;
    private List<CurrencyScreenBean> mGoodsSourceDatas = new ArrayList<>();
    private CurrencyPlatformScreenAdapter mDateAdapter;
    private List<CurrencyScreenBean> mDateDatas = new ArrayList<>();


    private TimePickerView startTime;
    private TimePickerView endTime;
    /**
     * Dates picked in the filter panel but not yet applied; search copies these references into
     * startDate and endDate.
     */
    private Calendar startDateTemporary;
    private Calendar endDateTemporary;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Range given to the start picker built in initView.
     */
    private Calendar startDateLimit;
    private Calendar endDateLimit;
    /**
     * Range given to the end picker, which is rebuilt on each tv_max_time tap; the start picker's
     * callback moves these bounds.
     */
    private Calendar startDateLimits;
    private Calendar endDateLimits;
    /**
     * Applied filter values, sent in the type 1 event by search.
     */
    private String BeginDate = "";
    private String EndDate = "";
    private String BuyerNick = "";
    private String OrderCode = "";
    private String ExpressCode = "";
    private String ReMobilePhone = "";
    private String Receiver = "";
    /**
     * Value of the selected goods-source entry; 0 is the "全部" entry that getGoodsSource adds
     * first.
     */
    private int TheShopId = 0;
    /**
     * Text of the unapplied dates, as shown in tvMinTime and tvMaxTime.
     */
    private String BeginDateTemporary = "";
    private String EndDateTemporary = "";

    /**
     * Starts false, so the first valid authorization result after the screen opens posts a reload
     * event.
     */
    private boolean isEmpower = false;//是否已授权


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synchro_order;
    }

    @Override
    protected void initView() {
        // Resizes the seat spacer while the soft keyboard is up; see onSoftKeyBoardChangeListener.
        SoftKeyBoardListener.setListener(SynchroOrderActivity.this, onSoftKeyBoardChangeListener);

        // Runs before anything else reads the platform preference, because it stores a default
        // platform when none is saved yet.
        initPopupWindow();

        indexTag = getIntent().getIntExtra("index", 0);

        Calendar startLimit = Calendar.getInstance();

        // Lower bound of the start picker's range, taken from XDateUtils.getFirstDayOfMonth(2013,
        // 0).
        startLimit.setTime(XDateUtils.getFirstDayOfMonth(2013, 0));
        startDateLimit = startLimit;

        Calendar endLimit = Calendar.getInstance();
        endLimit.setTime(startLimit.getTime());
        endLimit.add(Calendar.YEAR, 1);
        endDateLimit = endLimit;


        // Three months before now. This one Calendar object is assigned to startDate,
        // startDateTemporary and startDateLimits, so setTime on any of them changes all three
        // until setTimeView or search assigns a different object.
        Calendar startTemporary = Calendar.getInstance();
        startTemporary.add(Calendar.MONTH, -3);
        startDate = startTemporary;
        startDateTemporary = startTemporary;
        endDate = Calendar.getInstance();
        endDateTemporary = Calendar.getInstance();


        startDateLimits = startTemporary;
        // Replaces the one-year-later value set just above, so the start picker built below has
        // its range end at the current time.
        endDateLimit = Calendar.getInstance();
        endDateLimits = Calendar.getInstance();


        // Applied and pending begin and end dates start out equal, formatted as yyyy-MM-dd.
        BeginDate = XDateUtils.getCalendarTime(startDate, "yyyy-MM-dd");
        BeginDateTemporary = XDateUtils.getCalendarTime(startDate, "yyyy-MM-dd");
        EndDate = XDateUtils.getCalendarTime(endDate, "yyyy-MM-dd");
        EndDateTemporary = XDateUtils.getCalendarTime(endDate, "yyyy-MM-dd");
        tvMinTime.setText(BeginDateTemporary);
        tvMaxTime.setText(EndDateTemporary);


        // One page per tab, 0 to 4; each fragment receives its tab number in the "index" argument.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = new SynchroOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), this.fragments);
        mViewPager.setAdapter(adapter);
        // With five pages and a limit of 5, every fragment stays alive when the user swipes
        // between pages.
        mViewPager.setOffscreenPageLimit(5);


        // Start picker callback. Picking a date clears any date chip, writes the date into the
        // pending start and the end picker's lower bound, then moves the end picker's upper bound
        // relative to the new start.
        startTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mDateAdapter.getData() != null) {
                    for (int i = 0, len = mDateAdapter.getData().size(); i < len; i++) {
                        mDateAdapter.getData().get(i).setSelect(false);
                    }
                    mDateAdapter.notifyDataSetChanged();
                }
                // The two fields may be the same object, in which case the second write repeats
                // the first. After setTimeView they are separate objects, so both writes are
                // needed.
                startDateTemporary.setTime(date);
                startDateLimits.setTime(date);

                tvMinTime.setText(XDateUtils.ConverToString(date));

                // When judgeTime2Time(endDateLimits, date) holds, the upper bound becomes one year
                // after the picked date. It is then capped at now when judgeTime2Time(now, bound)
                // holds, and in that case the pending end shares the bound's object. The end label
                // is rewritten in either case.
                if (XDateUtils.judgeTime2Time(endDateLimits.getTime(), date)) {
                    endDateLimits.setTime(date);
                    endDateLimits.add(Calendar.YEAR, 1);

                    Date currentDate = Calendar.getInstance().getTime();

                    if (XDateUtils.judgeTime2Time(currentDate, endDateLimits.getTime())) {
                        endDateLimits.setTime(currentDate);
                        endDateTemporary = endDateLimits;
                    }
                    EndDateTemporary = XDateUtils.getCalendarTime(endDateTemporary, "yyyy-MM-dd");
                    tvMaxTime.setText(EndDateTemporary);
                } else {
                    // Otherwise the test uses the current upper bound minus one year. When
                    // judgeTime2Time(date, thatValue) holds, the upper bound and the pending end
                    // are both set to exactly one year after the picked date.
                    Calendar endLimit = Calendar.getInstance();
                    endLimit.setTime(endDateLimits.getTime());
                    endLimit.add(Calendar.YEAR, -1);
                    if (XDateUtils.judgeTime2Time(date, endLimit.getTime())) {
                        endDateLimits.setTime(date);
                        endDateLimits.add(Calendar.YEAR, 1);
                        endDateTemporary = endDateLimits;
                        EndDateTemporary = XDateUtils.getCalendarTime(endDateTemporary, "yyyy-MM-dd");
                        tvMaxTime.setText(EndDateTemporary);
                    }

                    // The same cap to the current time as above; when it applies, the pending end
                    // text is reformatted from the capped value.
                    Date currentDate = Calendar.getInstance().getTime();
                    if (XDateUtils.judgeTime2Time(currentDate, endDateLimits.getTime())) {
                        endDateLimits.setTime(currentDate);
                        endDateTemporary = endDateLimits;
                        EndDateTemporary = XDateUtils.getCalendarTime(endDateTemporary, "yyyy-MM-dd");
                    }
                }

            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                .setRangDate(startDateLimit, endDateLimit)
                .build();


        // Date chips; list position equals value 0 to 4, and setTimeView and reset rely on these
        // indices. The three-month chip starts selected, matching the three-month start set above.
        mDateDatas.add(new CurrencyScreenBean("今天", 0));
        mDateDatas.add(new CurrencyScreenBean("昨天", 1));
        mDateDatas.add(new CurrencyScreenBean("近七天", 2));
        mDateDatas.add(new CurrencyScreenBean("一个月", 3));
        mDateDatas.add(new CurrencyScreenBean("三个月", 4, true));

        // Three-column grids. The goods-source list starts empty and is filled when getGoodsSource
        // gets a response.
        mRecyclerViewGoodsSource.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        mGoodsSourceAdapter = new CurrencyPlatformScreenAdapter(mGoodsSourceDatas, true);
        mRecyclerViewGoodsSource.setAdapter(mGoodsSourceAdapter);

        mRecyclerViewDate.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        mDateAdapter = new CurrencyPlatformScreenAdapter(mDateDatas, true);
        mRecyclerViewDate.setAdapter(mDateAdapter);


        // Keeps indexTag and the tab highlight in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexTag = position;
                changeBottomMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The highlight is set first, then the pager moves to the tab passed in the intent.
        changeBottomMenu();
        mViewPager.setCurrentItem(indexTag);

        // Starts an incremental order sync as soon as the screen opens.
        synchroing();
    }

    @Override
    public void initData() {
        super.initData();
        getGoodsSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume, so returning from the authorization WebViewActivity checks
        // both again.
        getEmpowerCheckList();//平台授权列表验证
        getAuthInfo();//接口授权验证
    }

    /**
     * 获取货源地数据
     */
    private void getGoodsSource() {
        // If data is present, "全部" with value 0 and selected is put first, followed by each shop
        // name with its id as the value. If data is null the list stays empty, and reset then has
        // no entry to select.
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        if (response.body().getData() != null) {
                            mGoodsSourceDatas.add(new CurrencyScreenBean("全部", 0, true));
                            for (HomeCutLocationBean bean : response.body().getData()) {
                                mGoodsSourceDatas.add(new CurrencyScreenBean(bean.getName(), bean.getId()));
                            }
                            mGoodsSourceAdapter.setNewData(mGoodsSourceDatas);
                        }
                    }
                });
    }

    /**
     * 初始化平台
     */
    public void initPopupWindow() {

        // The stored value "toporder" is the key saved in preferences and matched against each etp
        // in getEmpowerCheckList.
        mPlatformDatas.add(new OrderEmpowerBean("淘宝", R.mipmap.icon_upload_taobao, "toporder", false));

        // On first run the first platform's value is saved and the title is left as it is; it gets
        // set when the popup is next dismissed. If a value is already saved, the title icon and
        // text are set from it through CommonUtil.
        if (TextUtils.isEmpty(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, "")) && mPlatformDatas.size() > 0) {
            SPUtils.setPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, mPlatformDatas.get(0).getValue());
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(CommonUtil.synchroTitleIcon(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""))), null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
            tvTitle.setText(CommonUtil.synchroTitleText(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, "")));
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cut_platform, null);
        LinearLayout lay_popupwindow = view.findViewById(R.id.lay_popupwindow);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPlatformAdapter = new CutPlatformAdapter(mPlatformDatas);
        recyclerView.setAdapter(mPlatformAdapter);

        // The popup covers the full screen width and height; tapping lay_popupwindow, its
        // backdrop, closes it.
        platformPopupWindow = new BasePopupWindow(view, CommonUtil.getScreenWidth(this), CommonUtil.getScreenHeight(this));
        lay_popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platformPopupWindow.dismiss();
            }
        });
        // The popup closes for either child. Tapping a row saves that platform, refreshes the
        // title and posts a reload event. Tapping tv_empower requests an authorization URL, but
        // only for a platform not yet marked as authorized.
        mPlatformAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                platformPopupWindow.dismiss();
                switch (view.getId()) {
                    case R.id.lay_all:
                        SPUtils.setPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, mPlatformAdapter.getData().get(position).getValue());
                        tvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(CommonUtil.synchroTitleIcon(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""))), null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                        tvTitle.setText(CommonUtil.synchroTitleText(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, "")));

                        EventBus.getDefault().post(new SynchroOrderMsgEvent(0));//切换平台，重新更新订单

                        break;
                    case R.id.tv_empower:
                        if (!mPlatformAdapter.getData().get(position).isEmpower()) {
                            empowerCheck(mPlatformAdapter.getData().get(position).getValue());
                        }
                        break;
                }
            }
        });
        // Puts the closed arrow icon_home_open back in the title; showPopupWindow switches it to
        // icon_home_open_a while the popup is open.
        platformPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(CommonUtil.synchroTitleIcon(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""))), null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                tvTitle.setText(CommonUtil.synchroTitleText(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, "")));
            }
        });
    }

    /**
     * 显示PoP
     */
    public void showPopupWindow() {
        if (platformPopupWindow.isShowing()) {
            platformPopupWindow.dismiss();
        } else {
            platformPopupWindow.showAsDropDown(layTitle);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(CommonUtil.synchroTitleIcon(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""))), null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
        }
    }

    /**
     * 同步状态栏
     *
     * @param type// 0 = 关闭  1 = 正在同步订单信息...  2 = 同步完成  3 = 同步失败
     * @param hintText
     */
    public void setHintViewState(int type, String hintText) {
        // Only type 2 shows the refresh link. Types 2 and 3 show the close button, and type 1
        // hides both while a sync is in progress. Any other type leaves the banner unchanged.
        switch (type) {
            case 0:
                layHint.setVisibility(View.GONE);
                break;
            case 1:
                tvHint.setText(hintText);
                tvRefresh.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
                layHint.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvHint.setText(hintText);
                tvRefresh.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                layHint.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvHint.setText(hintText);
                tvRefresh.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                layHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the filter panel first, then the platform popup, and only then leaves the
        // screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理事件
            if (layAll.getVisibility() == View.VISIBLE) {
                isShowScreen = !isShowScreen;
                layAll.setVisibility(View.GONE);
            } else if (platformPopupWindow.isShowing()) {
                platformPopupWindow.dismiss();
            } else {
                super.onBackPressed();
            }

        }
        return false;
    }


    /**
     * Clears the text filters and their fields, selects goods-source entry 0 and date chip 4, and
     * sets the pending dates to the last three months. Nothing is applied here; tv_reset calls
     * search right after.
     */
    public void reset() {
        BuyerNick = "";
        OrderCode = "";
        ExpressCode = "";
        Receiver = "";
        ReMobilePhone = "";

        etNickname.setText("");
        etOrderNo.setText("");
        etExpressNumber.setText("");
        etConsignee.setText("");
        etPhone.setText("");

        for (int i = 0, len = mGoodsSourceAdapter.getData().size(); i < len; i++) {
            mGoodsSourceAdapter.getData().get(i).setSelect(false);
        }
        // Index 0 is the "全部" entry that getGoodsSource adds first. With an empty list nothing
        // is selected.
        if (mGoodsSourceAdapter.getData().size() > 0) {
            mGoodsSourceAdapter.getData().get(0).setSelect(true);
        }
        mGoodsSourceAdapter.notifyDataSetChanged();

        for (int i = 0, len = mDateAdapter.getData().size(); i < len; i++) {
            mDateAdapter.getData().get(i).setSelect(false);
        }
        // Index 4 is the three-month chip, one of the five entries added in initView.
        mDateAdapter.getData().get(4).setSelect(true);
        mDateAdapter.notifyDataSetChanged();

        setTimeView(4);
    }

    /**
     * TheShopId takes the value of the last selected goods-source entry and keeps its previous
     * value if none is selected.
     */
    public void search() {
        BuyerNick = etNickname.getText().toString();
        OrderCode = etOrderNo.getText().toString();
        ExpressCode = etExpressNumber.getText().toString();
        Receiver = etConsignee.getText().toString();
        ReMobilePhone = etPhone.getText().toString();
        if (mGoodsSourceAdapter.getData() != null) {
            for (CurrencyScreenBean bean : mGoodsSourceAdapter.getData()) {
                if (bean.isSelect()) {
                    TheShopId = bean.getValue();
                }
            }
        }

        // The applied dates now refer to the pending Calendar objects themselves. The event
        // carries every filter as type 1.
        startDate = startDateTemporary;
        endDate = endDateTemporary;
        BeginDate = XDateUtils.getCalendarTime(startDate, "yyyy-MM-dd");
        EndDate = XDateUtils.getCalendarTime(endDate, "yyyy-MM-dd");

        EventBus.getDefault().post(new SynchroOrderMsgEvent(1, TheShopId, BuyerNick, OrderCode, ExpressCode, ReMobilePhone, Receiver, BeginDate, EndDate));//筛选结束，重新更新订单
    }


    /**
     * Each case builds new Calendar objects, which detaches the pending start from
     * startDateLimits. For example, index 3 gives a start one calendar month before now and an end
     * of now. An index outside 0 to 4 keeps the dates but still rewrites both labels.
     */
    public void setTimeView(int index) {

        Calendar startTemporary = Calendar.getInstance();

        switch (index) {
            case 0:
                startDateTemporary = Calendar.getInstance();
                endDateTemporary = Calendar.getInstance();
                break;
            case 1:
                startTemporary.add(Calendar.DAY_OF_MONTH, -1);
                startDateTemporary = startTemporary;
                endDateTemporary = Calendar.getInstance();
                break;
            case 2:
                startTemporary.add(Calendar.DAY_OF_MONTH, -7);
                startDateTemporary = startTemporary;
                endDateTemporary = Calendar.getInstance();
                break;
            case 3:
                startTemporary.add(Calendar.MONTH, -1);
                startDateTemporary = startTemporary;
                endDateTemporary = Calendar.getInstance();
                break;
            case 4:
                startTemporary.add(Calendar.MONTH, -3);
                startDateTemporary = startTemporary;
                endDateTemporary = Calendar.getInstance();
                break;
        }
        BeginDateTemporary = XDateUtils.getCalendarTime(startDateTemporary, "yyyy-MM-dd");
        EndDateTemporary = XDateUtils.getCalendarTime(endDateTemporary, "yyyy-MM-dd");
        tvMinTime.setText(BeginDateTemporary);
        tvMaxTime.setText(EndDateTemporary);
    }


    @OnClick({R.id.tv_screen, R.id.iv_back, R.id.tv_synchro, R.id.lat_cut,
            R.id.lay_tag_all, R.id.lay_tag_unpaid, R.id.lay_tag_to_be_shipped, R.id.lay_tag_shipped, R.id.lay_tag_complete,
            R.id.lay_all, R.id.tv_min_time, R.id.tv_max_time,
            R.id.tv_reset, R.id.tv_ok,
            R.id.iv_close, R.id.tv_refresh, 2131231181
    })
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as a fast repeat are dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Closing the panel also hides the keyboard through CommonUtil.changeKeybroad; opening
            // and closing both dismiss the platform popup.
            case R.id.tv_screen:
                isShowScreen = !isShowScreen;
                if (isShowScreen) {
                    layAll.setVisibility(View.VISIBLE);
                } else {
                    layAll.setVisibility(View.GONE);
                    CommonUtil.changeKeybroad(mContext, this);
                }
                platformPopupWindow.dismiss();

                break;
            case R.id.tv_synchro:
                platformPopupWindow.dismiss();

                // synchroing ignores this tap while a sync is already running.
                synchroing();

                break;
            case R.id.lat_cut:
                showPopupWindow();
                break;
            // Each tab sets indexTag, refreshes the highlight and then moves the pager to that
            // page.
            case R.id.lay_tag_all:
                indexTag = 0;
                changeBottomMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.lay_tag_unpaid:
                indexTag = 1;
                changeBottomMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.lay_tag_to_be_shipped:
                indexTag = 2;
                changeBottomMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.lay_tag_shipped:
                indexTag = 3;
                changeBottomMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.lay_tag_complete:
                indexTag = 4;
                changeBottomMenu();
                mViewPager.setCurrentItem(indexTag);
                break;
            case R.id.lay_all:
                isShowScreen = !isShowScreen;
                layAll.setVisibility(View.GONE);
                CommonUtil.changeKeybroad(mContext, this);
                break;
            case R.id.tv_min_time:
                startTime.show();
                break;
            case R.id.tv_max_time:
                // Built again on every tap so its range comes from startDateLimits and
                // endDateLimits as they are at that moment. Picking a date clears the date chips
                // and sets only the pending end; the limits stay as they are.
                endTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (mDateAdapter.getData() != null) {
                            for (int i = 0, len = mDateAdapter.getData().size(); i < len; i++) {
                                mDateAdapter.getData().get(i).setSelect(false);
                            }
                            mDateAdapter.notifyDataSetChanged();
                        }
                        endDateTemporary.setTime(date);
                        tvMaxTime.setText(XDateUtils.ConverToString(date));
                    }
                }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                        .setRangDate(startDateLimits, endDateLimits)
                        .build();
                endTime.show();
                break;
            case R.id.tv_reset:
                // Resetting applies the default filters at once.
                reset();
                search();
                break;
            case R.id.tv_ok:
                isShowScreen = !isShowScreen;
                layAll.setVisibility(View.GONE);
                CommonUtil.changeKeybroad(mContext, this);
                // The panel closes and the keyboard hides before the filters are applied.
                search();
                break;
            case R.id.iv_close:
                layHint.setVisibility(View.GONE);
                break;
            case R.id.tv_refresh:
                layHint.setVisibility(View.GONE);
                // Hides the banner and asks the order pages to reload.
                EventBus.getDefault().post(new SynchroOrderMsgEvent(0));//刷新订单
                break;
        }
    }

    /**
     * While the keyboard is up, the seat spacer takes the keyboard's height so the scroll view
     * gains that much room. 100 ms later the view scrolls to its bottom, giving the layout change
     * time to take effect first.
     */
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            XLog.d(XLog.LOG_TAG, "键盘显示 高度 : " + height);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) seat.getLayoutParams();
            p.height = height;
            seat.setLayoutParams(p);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mScrollView.smoothScrollTo(0, mScrollView.getHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }

        @Override
        public void keyBoardHide(int height) {
            XLog.d(XLog.LOG_TAG, "键盘隐藏 高度 : " + height);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) seat.getLayoutParams();
            // On hide the spacer goes back to 40; LayoutParams heights are in pixels.
            p.height = 40;
            seat.setLayoutParams(p);
        }
    };

    /**
     * Resets all five tabs to the unselected look, then highlights the one at indexTag; a value
     * outside 0 to 4 leaves every tab unselected.
     */
    public void changeBottomMenu() {
        tagAll.setBackgroundResource(R.color.white);
        tvTagAll.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        tagUnpaid.setBackgroundResource(R.color.white);
        tvTagUnpaid.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        tagToBeShipped.setBackgroundResource(R.color.white);
        tvTagToBeShipped.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        tagShipped.setBackgroundResource(R.color.white);
        tvTagShipped.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        tagComplete.setBackgroundResource(R.color.white);
        tvTagComplete.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        switch (indexTag) {
            case 0:
                tagAll.setBackgroundResource(R.color.all_text3_color);
                tvTagAll.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                break;
            case 1:
                tagUnpaid.setBackgroundResource(R.color.all_text3_color);
                tvTagUnpaid.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                break;
            case 2:
                tagToBeShipped.setBackgroundResource(R.color.all_text3_color);
                tvTagToBeShipped.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                break;
            case 3:
                tagShipped.setBackgroundResource(R.color.all_text3_color);
                tvTagShipped.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                break;
            case 4:
                tagComplete.setBackgroundResource(R.color.all_text3_color);
                tvTagComplete.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                break;
        }
    }


    /**
     * 获取平台授权列表
     */

    public void getEmpowerCheckList() {

        // Marks a platform as authorized when any returned item's etp equals its value. The flag
        // is only ever set here, never cleared. Nothing changes when items is null.
        NetWorkRequest.getEmpowerCheckList(this, new JsonCallback<BaseResult<List<AuthResultBean.OnekeyAccessToken>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<AuthResultBean.OnekeyAccessToken>>> response) {
                if (response.body().getItems() != null) {
                    for (int i = 0; i < mPlatformDatas.size(); i++) {
                        for (int j = 0; j < response.body().getItems().size(); j++) {
                            if (TextUtils.equals(mPlatformDatas.get(i).getValue(), response.body().getItems().get(j).getEtp())) {
                                mPlatformDatas.get(i).setEmpower(true);
                            }
                        }
                    }
                    mPlatformAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    //获取授权信息
    public void getAuthInfo() {
        // Checks authorization for the platform saved in preferences.
        NetWorkRequest.getPlatformAuthInfo(this, SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""), new JsonCallback<BaseResult<AuthResultBean.OnekeyAccessToken>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<AuthResultBean.OnekeyAccessToken>> response) {
                // When data is null, authorization is treated as missing: isEmpower is cleared and
                // a prompt offers "去授权", which calls empowerCheck for the saved platform.
                if (response.body().getData() == null) {//授权失效
                    isEmpower = false;
                    HintConfirmDialog dialog = new HintConfirmDialog(mContext, "提示", "授权无效，请先去授权");
                    dialog.setButtonText("取消", "去授权");
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            empowerCheck(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""));

                        }
                    });
                } else {//是否过期
                    // An expire flag of 0 counts as valid. The reload event is posted only when
                    // isEmpower goes from false to true, so later resumes with valid authorization
                    // do not reload the orders again.
                    if (response.body().getData().getEtp_token_isexpire() == 0) {
                        if (!isEmpower) {
                            EventBus.getDefault().post(new SynchroOrderMsgEvent(0));//刷新订单
                        }
                        isEmpower = true;
                    } else {
                        isEmpower = false;

                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "提示", "授权无效，请先去授权");
                        dialog.setButtonText("取消", "去授权");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                empowerCheck(SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""));

                            }
                        });
                    }


                }

                // The adapter gets the platform list again on every successful response, which
                // picks up any flags set by getEmpowerCheckList.
                mPlatformAdapter.setNewData(mPlatformDatas);
            }
        });
    }

    /**
     * 获取平台授权Url
     */
    private void empowerCheck(String etp) {
        // Sends the platform value as Etp together with the wap view, IsAnewAuth 1 and the H5
        // #/AuthCallBack route. A returned bean opens WebViewActivity on its auth URL, and
        // onResume checks authorization again when the user comes back.
        HttpParams httpParams = new HttpParams();
        httpParams.put("Etp", etp);
        httpParams.put("View", "wap");
        httpParams.put("IsAnewAuth", 1);
        httpParams.put("CallBackUrl", Api.getH5UrlFilter("#/AuthCallBack"));
        OkGo.<BaseResult<AuthResultBean>>post(Api.getUrlFilter("/server/Auth/GetOneKeyAuthResult"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<AuthResultBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<AuthResultBean>> response) {
                        AuthResultBean bean = response.body().getData();
                        if (bean != null) {
                            startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", " 授权").putExtra("url", CommonUtil.stringUrl(bean.getAuthUrl())));
                        }
                    }
                });
    }


    /**
     * 增量同步订单
     */
    public void orderTaobaoIncrementSyncpro() {
        // First step of a sync: stores the page count and the BeginTime/EndTime window, then
        // starts paging from pageNum. Null data or an error ends the chain with a failure banner
        // and clears isSynchroing.
        NetWorkRequest.orderTaobaoIncrementSyncpro(this, new JsonCallback<BaseResult<OrderTaobaoIncrementSyncproBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoIncrementSyncproBean>> response) {
                if (response.body().getData() != null) {
                    pageNum = response.body().getData().getPageCount();
                    BeginTime = response.body().getData().getBeginTime();
                    EndTime = response.body().getData().getEndTime();
                    orderTaobaoSyncpro();
                } else {
                    isSynchroing = false;
                    setHintViewState(3, "同步失败");
                }
            }

            @Override
            public void onError(Response<BaseResult<OrderTaobaoIncrementSyncproBean>> response) {
                super.onError(response);
                isSynchroing = false;
                setHintViewState(3, "同步失败");
            }
        });
    }

    /**
     * 分页同步订单
     */
    private long SuccessCount = 0;//成功条数
    /**
     * Totals over all pages of one sync; synchroing resets both to zero before each run.
     */
    private long FailCount = 0;//失败条数
    /**
     * Window from the increment response, sent unchanged with every page request.
     */
    private String BeginTime = "";//更新开始时间
    private String EndTime = "";//更新结束时间

    public void orderTaobaoSyncpro() {
        // Each request sends the current pageNum along with the stored window. A page count of 0
        // or 1 sends a single request and ends on its response.
        NetWorkRequest.orderTaobaoSyncpro(this, pageNum, BeginTime, EndTime, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                if (response.body().getData() != null) {
                    SuccessCount += response.body().getData().getSuccessCount();
                    FailCount += response.body().getData().getFailCount();
                    // The chain ends only here, on a successful response once pageNum has reached
                    // 1 or below. A null data body or a network error ends it through the other
                    // branches, and every ending path clears isSynchroing.
                    if (pageNum <= 1) {
                        isSynchroing = false;
                        // Any nonzero total gives a type 2 banner, and failures are mentioned only
                        // when FailCount is nonzero. For example, 5 successes and 0 failures read
                        // "成功同步5个新订单". Both totals at zero give a type 3 "暂无新订单" banner.
                        if (SuccessCount != 0 || FailCount != 0) {

                            if (FailCount != 0) {
                                setHintViewState(2, "成功同步新订单" + SuccessCount + "个，失败" + FailCount + "个");
                            } else {
                                setHintViewState(2, "成功同步" + SuccessCount + "个新订单");
                            }
                        } else {
                            setHintViewState(3, " 暂无新订单");
                        }
                    } else {
                        // pageNum is decremented before the next request is built, so each page
                        // is sent once. For example, a page count of 3 sends 3, then 2 and 1, and
                        // the chain stops on the response that finds pageNum at 1.
                        pageNum--;
                        orderTaobaoSyncpro();
                    }
                } else {
                    isSynchroing = false;
                    setHintViewState(3, "同步失败");
                }
            }

            @Override
            public void onError(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                super.onError(response);
                isSynchroing = false;
                setHintViewState(3, "同步失败");
            }
        });
    }

    /**
     * Resets the totals, sets the flag and shows the in-progress banner, and does all of this
     * before the first request so a second tap meets the guard.
     */
    public void synchroing() {
        if (!isSynchroing) {
            SuccessCount = 0;
            FailCount = 0;
            isSynchroing = true;
            setHintViewState(1, "订单正在同步中...");
            orderTaobaoIncrementSyncpro();
        }
    }

}
