/*
 * Hosts three group-buy list pages in a ViewPager with a tab strip, a rotating banner showing
 * members who joined a group, a prize dialog and a rule dialog. initView builds the pages and the
 * tab highlight. Tab clicks, swipes and EventBus messages all end in viewPager.setCurrentItem, and
 * the page listener keeps the highlight in step through changeMenu. initData fetches the joined
 * members once into mBreathingDatas, and a timer then fades the banner in and out while it cycles
 * through them. The prize list is fetched again on every resume for logged-in users, and onDestroy
 * unregisters from EventBus and stops the timer.
 */
package com.qualator.yunchepin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsBean;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsMsgBean;
import com.qualator.yunchepin.bean.GroupBuyHomeMsgBean;
import com.qualator.yunchepin.bean.GroupBuyMemberBean;
import com.qualator.yunchepin.dialog.GroupBuyPrizeDialog;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 拼团购买页
 */
public class GroupBuyHomeFragment extends BaseFragment {

    @BindView(R.id.tv_group_finish)
    TextView tvGroupFinish;
    @BindView(R.id.v_group_finish)
    View vGroupFinish;
    @BindView(R.id.tv_group_ongoing)
    TextView tvGroupOngoing;
    @BindView(R.id.v_group_ongoing)
    View vGroupOngoing;
    @BindView(R.id.tv_group_start)
    TextView tvGroupStart;
    @BindView(R.id.v_group_start)
    View vGroupStart;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;
    @BindView(R.id.iv_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;

    /**
     * fragments holds the pages in page order: entry i is page i and received "index" = i.
     */
    private IndexFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume rather than once, so a prize dialog can appear each time a
        // logged-in user returns. Logged-out users skip the request.
        if (CommonUtil.isLogin(mContext, false)) {
            getGroupBuyPrizeList();
        }
    }

    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy; onMessageEvent only receives
        // GroupBuyHomeMsgBean posts while registered.
        EventBus.getDefault().register(this);
        //1、添加切换的页面
        for (int i = 0; i < 3; i++) {
            // Every page is the same fragment class, told apart only by its "index" argument.
            // Values 0, 1 and 2 match the finish, ongoing and start tabs in onViewClicked and
            // changeMenu.
            Fragment fragment = new GroupBuyHomeGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            //参数为Fragment
            fragments.add(fragment);
        }
        //2、创建适配器
        adapter = new IndexFragmentAdapter(getChildFragmentManager(), fragments);
        //3、设置适配器
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps all pages alive instead of recreating them
        // when they leave the screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        //4、设置默认的页面
        viewPager.setCurrentItem(1);
        // The page listener is attached only below, so it never hears about this initial
        // selection. changeMenu(1) highlights the ongoing tab by hand.
        changeMenu(1);
        //5、设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem calls arrive here, which keeps the tab highlight
                // matched to the visible page.
                changeMenu(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        // Members are fetched once per view setup. The banner timer starts only if this returns a
        // non-empty list.
        getJoinGroupBuyMembersList();
    }

    private void getGroupBuyPrizeList() {
        NetWorkRequest.getGroupBuyPrizeList(this, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                // A null or empty prize list shows no dialog.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {

                    if (response.body().getItems().size() > 1) {//多个商品的弹框

                        // With more than one prize, each id is appended followed by a comma, so
                        // ids 5 and 8 give "5,8," before cutStringTail. The dialog gets mode 1,
                        // the first item and this id string.
                        String str = "";
                        for (GroupBuyHomeGoodsBean bean : response.body().getItems()) {
                            str += bean.getId() + ",";
                        }
                        str = CommonUtil.cutStringTail(str);
                        new GroupBuyPrizeDialog(mContext, 1, response.body().getItems().get(0), str).show();
                    } else {//一个商品的弹框

                        // A single prize uses mode 0 and passes its only id as the string.
                        String str = "" + response.body().getItems().get(0).getId();
                        new GroupBuyPrizeDialog(mContext, 0, response.body().getItems().get(0), str).show();
                    }
                }
            }
        });
    }

    private void getJoinGroupBuyMembersList() {
        NetWorkRequest.getJoinGroupBuyMembersList(this, new JsonCallback<BaseResult<List<GroupBuyMemberBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyMemberBean>>> response) {
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {

                    // Items are appended, not replaced. With no items the timer is never started
                    // and the banner keeps its layout state.
                    mBreathingDatas.addAll(response.body().getItems());
                    setBreathingTimeCount();
                }
            }
        });
    }

    /**
     * Timer, Handler and cursor state for the member banner. mBreathingTag is the index of the
     * member shown last and starts at -1, so the first fade-in shows item 0. isBreathing records
     * whether the last animation faded in.
     */
    private TimeCountTask taskBreathingTimeCount;
    private Handler mBreathingTimeCount;
    private List<GroupBuyMemberBean> mBreathingDatas = new ArrayList<>();
    private boolean isBreathing = true;
    private int mBreathingTag = -1;

    /**
     * @desc 设置倒计时
     */
    private void setBreathingTimeCount() {
        taskBreathingTimeCount = new TimeCountTask(2 * 1000, new TimerTask() {
            @Override
            public void run() {
                // Each run only posts message 3. The null check covers a run that happens before
                // the Handler below is assigned.
                if (mBreathingTimeCount != null) {
                    mBreathingTimeCount.sendEmptyMessage(3);
                }
            }
        });

        // The Handler passes each tick to the thread that created it, so startLayoutAnimation
        // changes views there and not inside the TimerTask.
        mBreathingTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        startLayoutAnimation();
                        break;
                }
            }
        };
        // Started only after the Handler exists, so the first post has a target.
        taskBreathingTimeCount.start();
    }

    public void releaseBreathingTimerTimeCount() {
        // Nothing happens unless setBreathingTimeCount has run. Removing all messages drops any
        // pending tick, so no animation starts after release.
        if (taskBreathingTimeCount != null && mBreathingTimeCount != null) {
            taskBreathingTimeCount.stop();
            mBreathingTimeCount.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @desc 呼吸效果
     */
    private void startLayoutAnimation() {
        if (mBreathingDatas != null && mBreathingDatas.size() > 0) {
            Animation alphaAnimation;
            // Ticks alternate between fade-out and fade-in. isBreathing starts true, so tick 1
            // fades out, tick 2 moves to member 0 and fades in, tick 3 fades out, and so on,
            // giving each member one in-and-out pair.
            isBreathing = !isBreathing;//每次运行一次动画，isBreathing取反，从不可见变可见，或者从可见变不可见
            if (isBreathing) {
                alphaAnimation = new AlphaAnimation(0, 1);
                // Wraps the cursor: with 3 members the fade-ins show index 0, 1, 2 and then 0
                // again.
                if (mBreathingTag >= mBreathingDatas.size() - 1) {
                    mBreathingTag = 0;
                } else {
                    mBreathingTag++;
                }
                Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(avatar);
                tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getName()) + "拼团成功");
                layBreathing.setVisibility(View.VISIBLE);
            } else {
                alphaAnimation = new AlphaAnimation(1, 0);
            }
            // Fill-after keeps the final alpha, so after a fade-out the layout stays transparent
            // while remaining VISIBLE until the next fade-in.
            alphaAnimation.setFillAfter(true);//true:图片停在动画结束位置
            alphaAnimation.setDuration(1000);//设置动画时间
            layBreathing.setAnimation(alphaAnimation);
        } else {
            // With no members the banner is taken out of the layout.
            layBreathing.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lay_group_finish, R.id.lay_group_ongoing, R.id.lay_group_start, R.id.iv_rule})
    public void onViewClicked(View view) {
        // A tab click both posts the page index to the goods pages and moves the pager. The
        // pager's listener then updates the tab highlight.
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_rule:
                //拼团活动规则H5
                GroupBuyRuleHintDialog dialog = new GroupBuyRuleHintDialog(mContext, Api.getH5UrlFilter("#/GroupActivitiesRule"));
                dialog.show();
                break;
            case R.id.lay_group_finish:
                EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(0));
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_group_ongoing:
                EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(1));
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_group_start:
                EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(2));
                viewPager.setCurrentItem(2);
                break;
        }
    }

    public void changeMenu(int position) {
        // All three indicators and labels are first reset to normal, then only the one for
        // position is highlighted. A position outside 0 to 2 leaves every tab unhighlighted.
        int mRedColor = ContextCompat.getColor(mContext, R.color.all_red_color);
        int mNormalColor = ContextCompat.getColor(mContext, R.color.all_text3_color);
        vGroupFinish.setVisibility(View.INVISIBLE);
        vGroupOngoing.setVisibility(View.INVISIBLE);
        vGroupStart.setVisibility(View.INVISIBLE);
        tvGroupFinish.setTextColor(mNormalColor);
        tvGroupOngoing.setTextColor(mNormalColor);
        tvGroupStart.setTextColor(mNormalColor);
        switch (position) {
            case 0:
                vGroupFinish.setVisibility(View.VISIBLE);
                tvGroupFinish.setTextColor(mRedColor);
                break;
            case 1:
                vGroupOngoing.setVisibility(View.VISIBLE);
                tvGroupOngoing.setTextColor(mRedColor);
                break;
            case 2:
                vGroupStart.setVisibility(View.VISIBLE);
                tvGroupStart.setTextColor(mRedColor);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the timer and clears pending ticks before teardown, so no tick reaches the views
        // after destroy.
        releaseBreathingTimerTimeCount();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeMsgBean msg) {
        // Delivered on the main thread. Type 0 only expands the app bar, type 1 also jumps to page
        // 1, and other types are ignored.
        if (msg != null) {
            switch (msg.getType()) {
                case 0:
                    appBarLayout.setExpanded(true);
                    break;
                case 1:
                    appBarLayout.setExpanded(true);
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }
}
