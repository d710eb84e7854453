/*
 * Shows one group-buy entry, picked by the "id" intent extra, and switches its layout by status.
 * Each onResume asks for the server time and for the entry's detail. The detail callback refills
 * the member-avatar list, hides every status view, picks a state code (mType) from the response's
 * state map, and shows only that state's views. A one-second task sends message 2 to a main-thread
 * Handler, which counts mToEndSecond down, shows hours, minutes and seconds, and starts one
 * refresh at zero. Clicks, routed by mType, share a capture of the share layout, open a new-group
 * dialog, or post EventBus events and finish.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GroupBuyOfferedAdapter;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyEvent;
import com.qualator.yunchepin.bean.GroupBuyHomeMsgBean;
import com.qualator.yunchepin.bean.GroupBuyInfoBean;
import com.qualator.yunchepin.bean.GroupBuyInfoRecordMsgBean;
import com.qualator.yunchepin.bean.GroupBuyOfferedBean;
import com.qualator.yunchepin.dialog.GroupBuyGoodsDialog;
import com.qualator.yunchepin.dialog.GroupBuyGoodsInvitationDialog;
import com.qualator.yunchepin.dialog.GroupBuyGoodsOpeningDialog;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;
import com.qualator.yunchepin.fragment.GroupBuyInfoNoticeFragment;
import com.qualator.yunchepin.fragment.GroupBuyInfoRecordFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 拼团商品详情
 */
public class GroupBuyInfoActivity extends BaseActivity {


    /**
     * The three pager pages, in this order: record fragment type 0, record fragment type 1, notice
     * fragment. changeMenu and the tab clicks use the indexes 0 to 2, so they depend on this
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.v_record)
    View vRecord;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.v_prize)
    View vPrize;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.v_notice)
    View vNotice;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built once over mDatas and only attached to the RecyclerView by the detail callback. Each
     * refresh refills mDatas in place, so the adapter keeps pointing at the same list.
     */
    private GroupBuyOfferedAdapter mAdapter;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_original_num)
    TextView tvOriginalNum;
    @BindView(R.id.tv_original_hint)
    TextView tvOriginalHint;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_regret)
    TextView tvRegret;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_short)
    TextView tvShort;
    @BindView(R.id.tv_number_people_hint)
    TextView tvNumberPeopleHint;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_time_hint_front)
    TextView tvTimeHintFront;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_m)
    TextView tvTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_time_hint_after)
    TextView tvTimeHintAfter;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_delivery_hint)
    TextView tvDeliveryHint;
    private IndexFragmentAdapter adapter;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.lay_jackpot)
    LinearLayout layJackpot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last drawing-cache capture taken in save's delayed runnable; onDestroy recycles it
     * if one was taken.
     */
    private Bitmap bitmap;
    /**
     * Latest detail payload. It is null until the first successful fetch, which is why
     * getServerTime, the goods and order clicks, and openRegiment check it first.
     */
    private GroupBuyInfoBean mData;
    /**
     * Avatar slots shown in the horizontal list. The adapter and the overlap decoration, which
     * reads its size at layout time, share this list.
     */
    private List<GroupBuyOfferedBean> mDatas = new ArrayList<>();
    private String mSearchKey = "";
    /**
     * Seconds left on the countdown. The detail callback sets it from getCountdown, getServerTime
     * overwrites it with a computed difference, and each tick lowers it by one. Ticks do nothing
     * while it is zero or below.
     */
    private long mToEndSecond = 0L;
    /**
     * Created in setTimeCount on the thread that calls initView. Timer ticks post to it so that
     * the view updates run on that thread.
     */
    private Handler mHandlerTimeCount;
    private TimeCountTask taskTimeCount;
    /**
     * Entry id from the intent, 0 when the extra is absent. It is sent with the detail request and
     * embedded in the share path.
     */
    private int mId = 0;
    /**
     * Set to true inside save's delayed runnable just before the share call. The next onResume
     * reads it to show the invitation dialog, then clears it.
     */
    private boolean isShareBcak = false; //是否已分享
    /**
     * Taken from the intent. When true, the first successful detail response shows the opening
     * dialog whatever the state, then clears the flag.
     */
    private boolean isOpenRegimentHint = false;
    /**
     * Limits the automatic opening dialog to once per activity instance. Both dialog paths in the
     * detail callback set it to false.
     */
    private boolean isFirst = true;
    /**
     * True only while the latest response reported a positive countdown. The tick that reaches
     * zero clears it, so one countdown triggers at most one autoRefresh.
     */
    private boolean isCanAutoRefresh = false;
    /**
     * State code chosen by the detail callback's branch chain, from 0 to 12, or -1 when no branch
     * matched. The click handlers route on it. It keeps its old value if a response has no state
     * map.
     */
    private int mType = -1;

    @BindView(R.id.tv_double_button_more)
    TextView tvDoubleButtonMore;

    @BindView(R.id.tv_double_button_order)
    TextView tvDoubleButtonOrder;

    @BindView(R.id.lay_double_button)
    LinearLayout layDoubleButton;

    @BindView(R.id.lay_content)
    LinearLayout layContent;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_info;
    }

    @Override
    protected void initView() {
        // Both extras default safely: the hint defaults to false and the id to 0.
        isOpenRegimentHint = getIntent().getBooleanExtra("isOpenRegimentHint", false);
        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("0元免费拿");
        tvRight.setText("规则");
        tvRight.setVisibility(View.VISIBLE);
        // Two record fragments share one class and differ only in the "type" argument (0, then 1).
        // The notice fragment follows as the third page.
        GroupBuyInfoRecordFragment fragment = new GroupBuyInfoRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        GroupBuyInfoRecordFragment fragment1 = new GroupBuyInfoRecordFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        fragments.add(new GroupBuyInfoNoticeFragment());

        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // The page listener is attached afterwards and does not report the starting page, so the
        // first tab is highlighted here directly.
        changeMenu(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                changeMenu(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // The list is horizontal, and the adapter is not set on it yet; the detail callback calls
        // setAdapter after filling mDatas.
        mAdapter = new GroupBuyOfferedAdapter(mDatas);
        // Only pull-to-refresh is used. Refreshing refetches the detail and posts
        // GroupBuyInfoRecordMsgBean(0) on the default EventBus for its subscribers.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGroupBuyInfo();
                EventBus.getDefault().post(new GroupBuyInfoRecordMsgBean(0));
            }
        });


        // The ticker starts at once. Until a response sets mToEndSecond above zero, each tick
        // falls through without touching the views.
        setTimeCount();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run each time the screen resumes, including on return from a share, and
        // their callbacks may arrive in either order. getServerTime writes mToEndSecond only if
        // mData is already set when its response arrives, so on the first resume the countdown may
        // come from the detail response alone.
        getServerTime();
        getGroupBuyInfo();
        // isShareBcak is only set by save, so this dialog appears only when the user comes back
        // after a share was launched. Its OK button runs another share, which sets the flag again
        // for the following resume.
        if (isShareBcak) {//分享返回
            GroupBuyGoodsInvitationDialog dialog = new GroupBuyGoodsInvitationDialog(mContext);
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invalid();
                    dialog.dismiss();
                }
            });
            isShareBcak = false;
        }
    }

    /**
     * Loads the entry detail and redraws the whole screen from it: images and texts, then avatar
     * slots, a reset of every status view, state selection, and finally the one-off opening
     * dialog.
     */
    private void getGroupBuyInfo() {
        NetWorkRequest.getGroupBuyInfo(this, mId, new JsonCallback<BaseResult<GroupBuyInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GroupBuyInfoBean>> response) {
                // Closes the refresh header on success here and in onError, so a pull-to-refresh
                // spinner always ends whatever the outcome.
                refreshLayout.closeHeaderOrFooter();
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    if (mData != null) {
                        //商品图片
                        Glide.with(mContext).load(mData.getProImage()).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default)).into(ivShare);
                        // The same product image also goes into ivShare, which sits inside the
                        // layout that save captures. Both loads center-crop and then round all
                        // corners with radius 8, with a placeholder shown while loading.
                        Glide.with(mContext).load(mData.getProImage()).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
                                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default)).into(ivImg);
                        //商品名称
                        tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getKeyword()) ? mData.getProName() : mData.getKeyword()));
                        //几人团
                        tvOriginalNum.setText(CommonUtil.intChange2Str(mData.getSuccessGroupPersonNum()));
                        // This hint is hidden in the reset block below and shown again only in
                        // state 6.
                        tvOriginalHint.setText("团单关闭");
                        //划线价
                        tvOriginalPrice.setText("¥" + CommonUtil.decimal(mData.getFakePrice()));
                        // setPaintFlags replaces all flags, so anti-aliasing is set together with
                        // strike-through on the list price.
                        tvOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Default wording. States 1, 9, 10, 4 and 12 overwrite it, and every other
                        // state leaves the view hidden.
                        tvNumberPeopleHint.setText(Html.fromHtml("已邀请<font color='#FF414D'>" + mData.getGroupingMemberNum() + "</font>人参团，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人成团"));
                        mToEndSecond = mData.getCountdown();
                        // Auto-refresh is armed only for a positive countdown. A zero or negative
                        // value means the ticker never refreshes the page on its own.
                        if (mToEndSecond > 0L) {
                            isCanAutoRefresh = true;
                        } else {
                            isCanAutoRefresh = false;
                        }
                        //成员头像
                        mDatas.clear();
                        // Avatar slots depend on group size. For groups of more than 10 there are
                        // always five slots. With 3 or more joined: three images, an ellipsis, a
                        // pending slot. With exactly 2 joined: two images, pending, ellipsis,
                        // pending. With 0 or 1 joined: one image if present, two pending,
                        // ellipsis, pending. Each image is guarded by the real list size.
                        if (mData.getGroupMembers() != null) {
                            if (mData.getGroupMemberNum() > 10) {//大于10人
                                if (mData.getGroupingMemberNum() >= 3) {
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 1) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(1).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 2) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(2).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                } else if (mData.getGroupingMemberNum() == 2) {
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 1) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(1).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                } else {
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                }
                            } else if (mData.getGroupMemberNum() >= 6 && mData.getGroupMemberNum() <= 10) {//6-10人
                                // Joined images are added only when the member list holds at least
                                // getGroupingMemberNum entries. Otherwise none are added. Example:
                                // an 8-person group with 5 joined and 3 missing gives 5 images
                                // plus 3 pending slots. The same group with a 4-entry member list
                                // gives just 3 pending slots.
                                for (int i = 0; i < mData.getGroupingMemberNum(); i++) {
                                    if (mData.getGroupMembers().size() >= mData.getGroupingMemberNum())
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(i).getImage()));
                                }
                                for (int i = 0; i < mData.getGroupMemberDiffNum(); i++) {
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                }
                                // 头像重叠的间距只添加一次，避免每次刷新叠加
                                if (mRecyclerView.getItemDecorationCount() == 0) {
                                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            int itemPosition = parent.getChildPosition(view);
                                            // The last slot keeps a zero offset. Every other slot
                                            // gets a right offset of -30, so the next avatar
                                            // overlaps it by 30 pixels. The decoration then stays
                                            // for the activity's lifetime.
                                            if (itemPosition == mDatas.size() - 1) {

                                            } else {
                                                outRect.right = -30;
                                            }
                                        }
                                    });
                                }

                            } else {//小于等于5人
                                // Same fill rule as the 6 to 10 branch, but without adding the
                                // overlap decoration.
                                for (int i = 0; i < mData.getGroupingMemberNum(); i++) {
                                    if (mData.getGroupMembers().size() >= mData.getGroupingMemberNum())
                                        mDatas.add(new GroupBuyOfferedBean("已成团", mData.getGroupMembers().get(i).getImage()));
                                }
                                for (int i = 0; i < mData.getGroupMemberDiffNum(); i++) {
                                    mDatas.add(new GroupBuyOfferedBean("待成团"));
                                }
                            }

                        }
                        // Reattaching the adapter each time makes the list rebind to the refilled
                        // mDatas. setShowTag(true) is applied on every refresh.
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setShowTag(true);
                        // Resets every status view and restores tvMore's hollow style. Each branch
                        // below can then show and restyle only its own views. Without this reset,
                        // views from the previous state would stay visible after a refresh that
                        // changes state.
                        tvOriginalHint.setVisibility(View.GONE);
                        ivHint.setVisibility(View.GONE);
                        tvRegret.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.GONE);
                        tvShort.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        layTime.setVisibility(View.GONE);
                        tvTimeHintFront.setVisibility(View.GONE);
                        tvTimeHintAfter.setVisibility(View.GONE);
                        tvNumberPeopleHint.setVisibility(View.GONE);
                        layJackpot.setVisibility(View.GONE);
                        tvDeliveryHint.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        tvMore.setVisibility(View.GONE);
                        tvDoubleButtonOrder.setVisibility(View.GONE);
                        layDoubleButton.setVisibility(View.GONE);
                        layContent.setVisibility(View.GONE);
                        tvMore.setBackgroundResource(R.drawable.layout_red_circular_hollow_btnsss);
                        tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                        //判断状态
                        if (mData.getStateMap() != null) {
                            if (mData.getStateMap().getIsLottery() == 1 && mData.getStateMap().getWonLottery() == 1) {
                                mType = 0; //免费拿
                                tvDeliveryHint.setText("云车品将在24小时内进行发货，请留意订单");
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                ivHint.setVisibility(View.VISIBLE);
                                layJackpot.setVisibility(View.VISIBLE);
                                tvDeliveryHint.setVisibility(View.VISIBLE);
                                layDoubleButton.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                                // The order button is shown only when the response carries a
                                // non-zero order id; its click then opens that order.
                                if (mData.getOrderId() == 0) {
                                    tvDoubleButtonOrder.setVisibility(View.GONE);
                                } else {
                                    tvDoubleButtonOrder.setVisibility(View.VISIBLE);
                                }
                            } else if (mData.getStateMap().getGroupState() == 1 && mData.getStateMap().getIsLottery() == 2 && mData.getStateMap().getCanOpenGroup() == 2) {
                                mType = 1;
                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>拼团成功</font>，中奖后会为你发货"));
                                tvMore.setText("获得更多免费商品");
                                tvMore.setBackgroundResource(R.drawable.layout_red_circular_btn);
                                tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getGroupState() == 1 && mData.getStateMap().getIsLottery() == 2 && mData.getStateMap().getCanOpenGroup() == 1 && mData.getStateMap().getIsLeader() == 1) {
                                mType = 9;
                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>拼团成功</font>，中奖后会为你发货"));
                                tvInvalid.setText("再开一团");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getGroupState() == 1 && mData.getStateMap().getIsLottery() == 2 && mData.getStateMap().getCanOpenGroup() == 1 && mData.getStateMap().getIsLeader() == 2) {
                                mType = 10;
                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>拼团成功</font>，中奖后会为你发货"));
                                tvInvalid.setText("我也要开团");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if ((mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4) && mData.getStateMap().getCanOpenGroup() == 2) {
                                mType = 2;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有成团");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvMore.setText("获得更多免费商品");
                                tvMore.setBackgroundResource(R.drawable.layout_red_circular_btn);
                                tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if ((mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4) && mData.getStateMap().getCanOpenGroup() == 1 && mData.getStateMap().getIsLeader() == 1) {
                                mType = 3;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有成团");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("再开一团");
                                tvMore.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if ((mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4) && mData.getStateMap().getCanOpenGroup() == 1 && mData.getStateMap().getIsLeader() == 2) {
                                mType = 11;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有成团");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("我也要开团");
                                tvMore.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getGroupState() == 2 && mData.getStateMap().getIsLeader() == 1 && mData.getStateMap().getCanOpenGroup() == 2) {
                                mType = 4;
                                tvTimeHintFront.setText("距结束还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("<font color='#FF414D'>" + mData.getGroupMemberNum() + "</font>人成团，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人"));
                                tvInvalid.setText("邀请好友参团，0元商品立马到手");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getGroupState() == 2 && mData.getStateMap().getIsLeader() == 1 && mData.getStateMap().getCanOpenGroup() == 1) {
                                mType = 12;
                                tvTimeHintFront.setText("距结束还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("<font color='#FF414D'>" + mData.getGroupMemberNum() + "</font>人成团，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人"));
                                tvInvalid.setText("邀请好友参团，0元商品立马到手");
                                tvMore.setText("再开一团");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getLotteryState() == 4) {
                                mType = 5;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，未达抽奖条件，团单关闭");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getLotteryState() == 3) {
                                mType = 6;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText(Html.fromHtml("很遗憾，您<font color='#FF414D'>未中奖</font>"));
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("获得更多免费商品");
                                tvOriginalHint.setVisibility(View.VISIBLE);
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                                //未中奖
                            } else if (mData.getStateMap().getGroupState() == 2 && mData.getStateMap().getIsLeader() == 2 && mData.getStateMap().getCanOpenGroup() == 2) {
                                mType = 7;
                                tvTimeHintAfter.setText("后结束");
                                tvShort.setText(Html.fromHtml("已参团还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人成团"));
                                tvWait.setText("快邀请好友参团，好商品不等人");
                                tvInvalid.setText("邀请好友参团，0元商品立马到手");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintAfter.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvShort.setVisibility(View.VISIBLE);
                                tvWait.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else if (mData.getStateMap().getGroupState() == 2 && mData.getStateMap().getIsLeader() == 2 && mData.getStateMap().getCanOpenGroup() == 1) {
                                mType = 8;
                                tvTimeHintAfter.setText("后结束");
                                tvShort.setText(Html.fromHtml("已参团还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人成团"));
                                tvWait.setText("快邀请好友参团，好商品不等人");
                                tvInvalid.setText("邀请好友参团，0元商品立马到手");
                                tvMore.setText("我也要开团");
                                tvTimeHintAfter.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvShort.setVisibility(View.VISIBLE);
                                tvWait.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                            } else {
                                mType = -1;
                            }
                        }

                        // The intent hint wins over the automatic check and also clears isFirst,
                        // so at most one opening dialog is shown per activity instance. The
                        // dialog's OK button starts a share.
                        if (isOpenRegimentHint) {
                            GroupBuyGoodsOpeningDialog dialog = new GroupBuyGoodsOpeningDialog(mContext, mData.getGroupMemberDiffNum());
                            dialog.show();
                            dialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    invalid();
                                    dialog.dismiss();
                                }
                            });
                            isOpenRegimentHint = false;
                            isFirst = false;
                        } else {
                            if (isFirst) {
                                // Without the intent hint, the dialog appears automatically only
                                // for states 4, 7 and 8, and only on the first response that lands
                                // in one of them.
                                if (mType == 4 || mType == 7 || mType == 8) {
                                    GroupBuyGoodsOpeningDialog dialog = new GroupBuyGoodsOpeningDialog(mContext, mData.getGroupMemberDiffNum());
                                    dialog.show();
                                    dialog.setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            invalid();
                                            dialog.dismiss();
                                        }
                                    });
                                    isFirst = false;
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<GroupBuyInfoBean>> response) {
                super.onError(response);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * Replaces the countdown with the seconds between the server time string and the entry's
     * countdown start string, as computed by XDateUtils. Empty responses are ignored, and so are
     * responses that arrive while mData is still null.
     */
    public void getServerTime() {
        NetWorkRequest.getServerTime(this, new JsonCallback<BaseResult<String>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (!TextUtils.isEmpty(response.body().getData()) && mData != null) {
                    mToEndSecond = XDateUtils.getTimeDifferenceSecond(response.body().getData(), mData.getCountdownStartTimeStr());
                }
            }
        });
    }

    private void setTimeCount() {
        // The timer body only sends message 2. It checks the handler for null because the task is
        // created before mHandlerTimeCount is assigned.
        taskTimeCount = new TimeCountTask(1000L, new TimerTask() {

            @Override
            public void run() {
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });

        // The no-argument Handler binds to the looper of the thread that calls setTimeCount
        // (initView), so the countdown changes views only on that thread.
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (mToEndSecond > 0L) {
                        // Example: at 2 a tick sets 1 and shows it. The next tick computes 1 - 1 =
                        // 0, stores 0, fires autoRefresh once if armed, and shows zeros. After
                        // that the outer check skips every tick until a response supplies a
                        // positive value.
                        if (mToEndSecond - 1 <= 0) {
                            mToEndSecond = 0;
                            if (isCanAutoRefresh) {
                                isCanAutoRefresh = false;
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            mToEndSecond = mToEndSecond - 1;
                        }
                        // The remaining seconds are formatted once per field by XDateUtils.format,
                        // and cutTimeHMS picks part 0, 1 or 2 for hours, minutes and seconds.
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                    }
                }
            }
        };
        taskTimeCount.start();
    }

    /**
     * Stops the ticker and drops any queued tick messages, so no tick reaches the views after
     * destruction.
     */
    public void releaseTimerTimeCount() {
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the last share capture if save ever ran.
        releaseTimerTimeCount();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Several buttons act according to mType. tvMore opens a new group in states 8 and 12 and
     * otherwise, including -1, ends with freeGoods. Both double buttons act only in state 0.
     * tvInvalid does nothing in states 0, 1, 2 and -1.
     */
    @OnClick({R.id.iv_back, R.id.lay_goods, R.id.tv_right, R.id.lay_record, R.id.lay_prize, R.id.lay_notice, R.id.tv_more, R.id.tv_double_button_more, R.id.tv_double_button_order, R.id.tv_invalid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_goods:
                // Needs loaded data because the goods page is opened with the id from the
                // response, not with mId.
                if (mData != null) {
                    Intent intent = new Intent(mContext, GroupBuyGoodsDetailsActivity.class);
                    intent.putExtra("id", mData.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_right:
                // Opens the rules dialog with the path passed through Api.getH5UrlFilter.
                GroupBuyRuleHintDialog dialog = new GroupBuyRuleHintDialog(mContext, Api.getH5UrlFilter("#/GroupActivitiesRule"));
                dialog.show();
                break;
            case R.id.lay_record:
                // Tab clicks only move the pager; onPageSelected then calls changeMenu for the
                // highlight.
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_prize:
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_notice:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_more:
                if (mType == 8 || mType == 12) {
                    openRegiment();//开团
                } else {
                    freeGoods();
                }
                break;
            case R.id.tv_double_button_more:
                if (mType == 0) {
                    freeGoods();
                }
                break;
            case R.id.tv_double_button_order:
                if (mType == 0) {
                    if (mData != null) {
                        Intent intent = new Intent(mContext, OrderInfoActivity.class);
                        intent.putExtra("id", mData.getOrderId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_invalid:
                // States 3, 11, 9 and 10 open a new group. States 12, 4, 7 and 8 share. States 5
                // and 6 go to freeGoods.
                if (mType == 3) {
                    openRegiment();
                } else if (mType == 11) {
                    openRegiment();
                } else if (mType == 12) {
                    invalid();
                } else if (mType == 4) {
                    invalid();//分享
                } else if (mType == 5) {
                    freeGoods();
                } else if (mType == 6) {
                    freeGoods();
                } else if (mType == 7) {
                    invalid();
                } else if (mType == 8) {
                    invalid();
                } else if (mType == 9) {
                    openRegiment();//再开一团
                } else if (mType == 10) {
                    openRegiment();//我也要开团
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换导航图标
     *
     * @param type
     */
    public void changeMenu(int type) {
        // Clears all three tabs before highlighting the chosen one, so exactly one tab is marked
        // for indexes 0 to 2 and none for any other value.
        int select = ContextCompat.getColor(mContext, R.color.all_red_color);
        int unSelect = ContextCompat.getColor(mContext, R.color.all_text3_color);

        vRecord.setVisibility(View.INVISIBLE);
        vPrize.setVisibility(View.INVISIBLE);
        vNotice.setVisibility(View.INVISIBLE);

        tvRecord.setTextColor(unSelect);
        tvPrize.setTextColor(unSelect);
        tvNotice.setTextColor(unSelect);
        switch (type) {
            case 0:
                vRecord.setVisibility(View.VISIBLE);
                tvRecord.setTextColor(select);
                break;
            case 1:
                vPrize.setVisibility(View.VISIBLE);
                tvPrize.setTextColor(select);
                break;
            case 2:
                vNotice.setVisibility(View.VISIBLE);
                tvNotice.setTextColor(select);
                break;

            default:
                break;
        }
    }

    /**
     * Captures layShare, the layout holding ivShare, through its drawing cache. It then saves the
     * capture as a PNG and passes the file path, a title and a path carrying mId and isShare=1 to
     * the share utility.
     */
    private void save() {
        layShare.setDrawingCacheEnabled(true);   //开启DrawingCache缓存
        layShare.buildDrawingCache();
        //这样做，还是无法获取到最新的截图，有可能还没绘制完成，所以这里延迟了一下
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before the share call so that the onResume after returning from the share
                // shows the invitation dialog.
                isShareBcak = true;
                bitmap = layShare.getDrawingCache();  //获取截图
                String imagePath = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);//保存到本地
                // The cache is destroyed after the bitmap is saved, so the next save call builds a
                // fresh capture.
                layShare.destroyDrawingCache();   //清除缓存，释放内存
                WXShareUtil.shareCustom(mContext, imagePath, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + mId + "&isShare=1");
            }
        }, 100);
    }

    /**
     * Every share action goes through here. It only delegates to save.
     */
    private void invalid() {
        save();
    }

    /**
     * Posts GroupBuyEvent(1) and GroupBuyHomeMsgBean(1) on the default EventBus for their
     * subscribers, then closes this screen.
     */
    private void freeGoods() {
        EventBus.getDefault().post(new GroupBuyEvent(1));
        EventBus.getDefault().post(new GroupBuyHomeMsgBean(1));
        finish();
    }

    /**
     * Does nothing until the detail has loaded. It opens the new-group dialog with the response's
     * entry id and false.
     */
    private void openRegiment() {
        if (mData != null) {
            GroupBuyGoodsDialog dialog3 = new GroupBuyGoodsDialog(mContext, mData.getId(), false);
            dialog3.show();
        }
    }
}
