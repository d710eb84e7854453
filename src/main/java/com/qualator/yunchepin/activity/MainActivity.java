/*
 * Hosts the app's five main pages in a view pager that cannot be swiped, and keeps a custom bottom
 * bar in step with the page on screen. The shared int indexTag (0 to 4) selects the page. Bar
 * taps, IndexMsgBean events and the back key each set it and then call changeBottomMenu. That
 * method greys all five tabs, highlights the chosen one, reapplies the status bar font through
 * setStatusBar and moves the pager. The home tab also switches between two labels driven by
 * isRecommendShow, which bar taps and HomeGoodsMsgBean events toggle. On start it asks the server
 * whether a newer version exists and may offer a download dialog.
 */
package com.qualator.yunchepin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.MyApplication;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.IndexFragmentAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.HomeGoodsMsgBean;
import com.qualator.yunchepin.bean.HomeMsgBean;
import com.qualator.yunchepin.bean.IndexMsgBean;
import com.qualator.yunchepin.bean.VersionBean;
import com.qualator.yunchepin.dialog.DownloadDialog;
import com.qualator.yunchepin.dialog.NewVersionDialog;
import com.qualator.yunchepin.fragment.ClassifyFragment;
import com.qualator.yunchepin.fragment.HomeFragment;
import com.qualator.yunchepin.fragment.MineFragment;
import com.qualator.yunchepin.fragment.ShoppingCartFragment;
import com.qualator.yunchepin.fragment.ShortVideoFragment;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ActivityTaskManager;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FullScreenBaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    /**
     * Time in milliseconds of the last back press on the first page. It starts at 0, so the first
     * press is always far more than 2000 ms later and only shows the hint.
     */
    private long exitTime = 0;
    /**
     * The order of pages here must match indexTag values 0 to 4, because changeBottomMenu passes
     * indexTag straight to setCurrentItem.
     */
    private List<Fragment> fragments;
    private IndexFragmentAdapter adapter;

    /**
     * Page selector read by setStatusBar and changeBottomMenu. A value outside 0 to 4 matches no
     * case in either switch, so all tabs stay grey and the pager does not move.
     */
    public int indexTag = 0; //0首页 1分类 2消息 3购物车 4我的
    /**
     * Holds this default until the delayed read in onCreate replaces it with the bar's measured
     * height in pixels.
     */
    public int bottomHigh = 100; //底部导航栏高度

    /**
     * When true, the home tab reads 置顶 with the top icon; otherwise it reads 精选 with the recommend
     * icon. It is only drawn while indexTag is 0.
     */
    private boolean isRecommendShow = false; //是否推荐显示首页
    /**
     * Cleared for 500 ms after a home tab tap, so HomeGoodsMsgBean events arriving in that window
     * cannot change isRecommendShow.
     */
    private boolean isCanHandleRecommendShow = true; //是否可处理二次点击事件

    private String[] permissions = {//权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//外部存储
            Manifest.permission.READ_EXTERNAL_STORAGE,//外部存储读取
            Manifest.permission.CAMERA,//相机
            Manifest.permission.READ_PHONE_STATE,//读取手机信息
            Manifest.permission.CALL_PHONE,//打电话
            Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,//定位
            Manifest.permission.ACCESS_COARSE_LOCATION//定位
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with logoutToWx in onDestroy.
        WXShareUtil.regToWx(mContext);
        setStatusBar();
        // Registering lets the two onMessageEvent methods receive posts. It must be matched by the
        // unregister in onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);

        //获取底部导航栏高度
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bottomHigh = layBottom.getHeight();
            }
        }, 300);

        MyApplication.getApplication().initBaiDuMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the font colour for the current tab when the screen comes back into view.
        setStatusBar();
    }

    @Override
    protected void initView() {
        // Pages change only through the bottom bar, the back key or events, never by swiping.
        viewPager.setNoScroll(true);//禁止viewPage手动滑动

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment()); //首页
        fragments.add(new ClassifyFragment()); //分类页面
        fragments.add(new ShortVideoFragment()); //消息视频页面
        fragments.add(new ShoppingCartFragment()); //购物车页面
        fragments.add(new MineFragment()); //我的页面
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // With indexTag still 0, this already marks the home tab and selects page 0, so the next
        // line repeats that selection.
        changeBottomMenu();//更改底部菜单

        viewPager.setCurrentItem(0);//设置第一页面为主页面
    }

    @Override
    public void initData() {
        checkVersion();//检查APP版本
    }

    //检查APP版本
    public void checkVersion() {
        // Sends the current version name. CheckResult 1 shows an update dialog that can be
        // dismissed, and 2 shows one that cannot be cancelled. Any other value only logs, and a
        // null data body does nothing.
        OkGo.<BaseResult<VersionBean>>post(Api.getUrlFilter("/server/Home/CheckAndroidVersions"))
                .params("currVersionString", CommonUtil.versionName(mContext))
                .tag(this)
                .execute(new JsonCallback<BaseResult<VersionBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<VersionBean>> response) {
                        if (response.body().getData() != null) {
                            XLog.d(XLog.LOG_TAG, "更新地址：" + response.body().getData().DownloadUrl);
                            if (response.body().getData().CheckResult == 1) {
                                NewVersionDialog dialog = new NewVersionDialog(mContext, "发现新版本").setButtonText("立即更新");
                                dialog.show();
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The download URL is read from the captured response at
                                        // the moment the button is pressed.
                                        new DownloadDialog(mContext, response.body().getData().DownloadUrl).show(); //立即更新
                                    }
                                });
                            } else if (response.body().getData().CheckResult == 2) {
                                NewVersionDialog dialog = new NewVersionDialog(mContext, "发现新版本").setCancelables(false).setButtonText("立即更新");
                                dialog.show();
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new DownloadDialog(mContext, response.body().getData().DownloadUrl).show(); //立即更新
                                    }
                                });
                            } else {
                                //当前无新版本或出现异常
                                XLog.d(XLog.LOG_TAG, "当前已是最新版本");
                            }
                        }
                    }
                });
    }

    //根据当前页面设置状态栏字体颜色
    public void setStatusBar() {
        // Tabs 1 and 3 get dark status bar text, and tabs 0, 2 and 4 get light text. Any other
        // value leaves the status bar as it was.
        switch (indexTag) {
            case 0:
                ImmersionBar.with(this).
                        statusBarDarkFont(false, 0.2f).
                        init();
                break;
            case 1:
                ImmersionBar.with(this).
                        statusBarDarkFont(true, 0.2f).
                        init();
                break;
            case 2:
                ImmersionBar.with(this).
                        statusBarDarkFont(false, 0.2f).
                        init();
                break;
            case 3:
                ImmersionBar.with(this).
                        statusBarDarkFont(true, 0.2f).
                        init();
                break;
            case 4:
                ImmersionBar.with(this).
                        statusBarDarkFont(false, 0.2f).
                        init();
                break;
        }
    }

    //更改底部菜单
    public void changeBottomMenu() {
        int blackColor_333333 = getResources().getColor(R.color.all_text3_color);
        int gray_color = getResources().getColor(R.color.all_text6_color);
        // Every tab is first reset to its plain icon and grey text, so only the tab highlighted by
        // the switch below stays marked.
        tvHome.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_index), null, null);
        tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_classify), null, null);
        tvMessage.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_message), null, null);
        tvShoppingCart.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shopping_cart), null, null);
        tvMine.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_mine), null, null);

        // The home label goes back to 首页 and is replaced only while tab 0 is selected.
        tvHome.setText("首页");
        tvHome.setTextColor(gray_color);
        tvClassify.setTextColor(gray_color);
        tvMessage.setTextColor(gray_color);
        tvShoppingCart.setTextColor(gray_color);
        tvMine.setTextColor(gray_color);

        switch (indexTag) {
            case 0:
                setStatusBar();
                if (isRecommendShow) {
                    tvHome.setText("置顶");
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_index_top), null, null);
                } else {
                    tvHome.setText("精选");
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_index_recommend), null, null);
                }
                // Home marks its selected text in red; the other tabs use the dark colour from
                // all_text3_color.
                tvHome.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                // Example: an IndexMsgBean with index 3 sets indexTag to 3. This switch then marks
                // the cart tab, calls setStatusBar for dark text and shows page 3.
                viewPager.setCurrentItem(0);
                break;
            case 1:
                setStatusBar();
                tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_classify_a), null, null);
                tvClassify.setTextColor(blackColor_333333);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                setStatusBar();
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_message_a), null, null);
                tvMessage.setTextColor(blackColor_333333);
                viewPager.setCurrentItem(2);
                break;
            case 3:
                setStatusBar();
                tvShoppingCart.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shopping_cart_a), null, null);
                tvShoppingCart.setTextColor(blackColor_333333);
                viewPager.setCurrentItem(3);
                break;
            case 4:
                setStatusBar();
                tvMine.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_mine_a), null, null);
                tvMine.setTextColor(blackColor_333333);
                viewPager.setCurrentItem(4);
                break;
        }
    }

    //EventBus 事件处理 切换底部菜单页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexMsgBean msgBean) {
        // Any index is accepted; 7, for instance, greys all tabs and leaves the page unchanged.
        if (msgBean != null) {
            indexTag = msgBean.getIndex();
            changeBottomMenu();
        }
    }


    //EventBus 事件处理 底部精选切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeGoodsMsgBean msgBean) {
        // Type 1 switches the home tab to 置顶 and type 2 to 精选, redrawing only when the state
        // actually changes. Other types, and any event within 500 ms of a home tap, are ignored.
        if (msgBean != null && isCanHandleRecommendShow) {
            switch (msgBean.getType()) {
                case 1:
                    //显示置顶
                    if (!isRecommendShow) {
                        isRecommendShow = true;
                        changeBottomMenu();
                    }
                    break;
                case 2:
                    //显示精选
                    if (isRecommendShow) {
                        isRecommendShow = false;
                        changeBottomMenu();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it; this activity does not read it
        // here.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WXShareUtil.logoutToWx(mContext);
        // Without this, events would still be delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);

        //离开页面后，释放所有图片占用的内存，包括动态图以及GIF图
        RichText.recycle();
    }

    /**
     * 捕捉返回键，按两下才退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any other page, back returns to the first page instead of leaving. On the first page,
        // a press shows a hint and stores its time. A second press within 2000 ms closes every
        // activity tracked by ActivityTaskManager and finishes this one. Example: after a first
        // press at time t, a press at t+1500 exits, while one at t+2500 shows the hint again and
        // restarts the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.getCurrentItem() != 0) {
                indexTag = 0;
                changeBottomMenu();
                viewPager.setCurrentItem(0);
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    XToast.toast(mContext, "再按一次");
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityTaskManager.getInstance().
                            closeAllActivity();
                    super.onBackPressed();
                }
            }
        }
        // Returns false for every key, back included, so the event is reported as not consumed.
        return false;
    }

    @OnClick({R.id.lay_home, R.id.lay_classify, R.id.lay_message, R.id.lay_shopping_cart, R.id.lay_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_home:
                // Tapping home while already on home flips isRecommendShow. Tapping it from
                // another tab keeps the current state. Either way, a HomeMsgBean of 3 (置顶) or 2
                // (精选) is then posted to match.
                if (indexTag == 0) {
                    isRecommendShow = !isRecommendShow;
                }

                if (isRecommendShow) {
                    EventBus.getDefault().post(new HomeMsgBean(3));
                } else {
                    EventBus.getDefault().post(new HomeMsgBean(2));
                }
                indexTag = 0;
                changeBottomMenu();

                // For the next 500 ms, HomeGoodsMsgBean events cannot undo the state set by this
                // tap.
                isCanHandleRecommendShow = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isCanHandleRecommendShow = true;
                    }
                }, 500);
                break;
            case R.id.lay_classify:
                indexTag = 1;
                changeBottomMenu();
                break;
            case R.id.lay_message:
                indexTag = 2;
                changeBottomMenu();
                break;
            case R.id.lay_shopping_cart:
                indexTag = 3;
                changeBottomMenu();
                break;
            case R.id.lay_mine:
                indexTag = 4;
                changeBottomMenu();
                break;
        }
    }
}
