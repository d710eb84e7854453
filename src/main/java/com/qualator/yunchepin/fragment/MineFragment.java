/*
 * Builds the user's "mine" page: profile header, wallet balance, follow and coupon counts,
 * order-status badges, and a grid of entries that open other screens. On each resume, or on
 * pull-to-refresh when logged in, it fires four independent requests; each callback fills only its
 * own views, so they can land in any order. When logged out, onResume resets the views to
 * placeholder values instead. The pull listener and the scroll listener share mOffset and
 * mScrollY, and each uses the other's latest value to place the parallax image. The fragment is an
 * EventBus subscriber from initView until onDestroy: it receives unread-message totals and
 * login-token events, and the latter drive quickLogin, which posts its outcome back as another
 * LoginMsgBean.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.AccountSecurityActivity;
import com.qualator.yunchepin.activity.AddressManagementActivity;
import com.qualator.yunchepin.activity.CollectGoodsActivity;
import com.qualator.yunchepin.activity.CouponActivity;
import com.qualator.yunchepin.activity.EmpowerManagementActivity;
import com.qualator.yunchepin.activity.FollowShopActivity;
import com.qualator.yunchepin.activity.GoodRecordActivity;
import com.qualator.yunchepin.activity.MessageActivity;
import com.qualator.yunchepin.activity.NewPeopleActivity;
import com.qualator.yunchepin.activity.OrderActivity;
import com.qualator.yunchepin.activity.PreferenceSetActivity;
import com.qualator.yunchepin.activity.PullNewActivity;
import com.qualator.yunchepin.activity.ServiceOrderActivity;
import com.qualator.yunchepin.activity.SetActivity;
import com.qualator.yunchepin.activity.ShippingInfoActivity;
import com.qualator.yunchepin.activity.ShopMessageActivity;
import com.qualator.yunchepin.activity.SynchroGoodsActivity;
import com.qualator.yunchepin.activity.SynchroOrderActivity;
import com.qualator.yunchepin.activity.UploadRecordsActivity;
import com.qualator.yunchepin.activity.UserInfoActivity;
import com.qualator.yunchepin.activity.WalletActivity;
import com.qualator.yunchepin.activity.WebViewActivity;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ImMsgBean;
import com.qualator.yunchepin.bean.LoginMsgBean;
import com.qualator.yunchepin.bean.OrderCountBean;
import com.qualator.yunchepin.bean.UserBean;
import com.qualator.yunchepin.bean.UserInfoBean;
import com.qualator.yunchepin.bean.UserInfoCountBean;
import com.qualator.yunchepin.bean.WalletInfoBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Views are injected by ButterKnife from fragment_mine, so each field name must keep matching
     * an ID in that layout.
     */
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.relationship_fans)
    ImageView relationshipFans;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_follow_shop)
    TextView tvFollowShop;
    @BindView(R.id.tv_follow_goods)
    TextView tvFollowGoods;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.lay_mine_weifukuan)
    RelativeLayout layMineWeifukuan;
    @BindView(R.id.lay_daifahuo)
    RelativeLayout layDaifahuo;
    @BindView(R.id.lay_yifahuo)
    RelativeLayout layYifahuo;
    @BindView(R.id.lay_wancheng)
    RelativeLayout layWancheng;
    @BindView(R.id.lay_shouhou)
    RelativeLayout layShouhou;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_weifukuan)
    TextView tvWeifukuan;
    @BindView(R.id.tv_daifahuo)
    TextView tvDaifahuo;
    @BindView(R.id.tv_yifahuo)
    TextView tvYifahuo;
    @BindView(R.id.tv_wancheng)
    TextView tvWancheng;
    @BindView(R.id.tv_shouhou)
    TextView tvShouhou;
    /**
     * These badge views are shown or hidden through CommonUtil.setMsgCountIsShow with the count
     * from the server, or with 0 when logged out.
     */
    @BindView(R.id.tv_weifukuan_count)
    TextView tvWeifukuanCount;
    @BindView(R.id.tv_daifahuo_count)
    TextView tvDaifahuoCount;
    @BindView(R.id.tv_yifahuo_count)
    TextView tvYifahuoCount;
    @BindView(R.id.tv_wancheng_count)
    TextView tvWanchengCount;
    @BindView(R.id.tv_shouhou_count)
    TextView tvShouhouCount;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.iv_mine_new_people)
    ImageView ivMineNewPeople;

    /**
     * Holds the last user returned by getUserInfo; it is replaced only when a response carries
     * data, so a failed or empty fetch keeps the previous user.
     */
    private UserBean mData;
    /**
     * mOffset is half the header's pull offset, and mScrollY is the scroll distance capped at the
     * fade height; the parallax image always sits at mOffset - mScrollY.
     */
    private int mOffset = 0;//跟随动画
    private int mScrollY = 0;//跟随动画

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so this call must stay
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Glide.with(mContext).load(R.drawable.icon_mine_new_people).into(ivMineNewPeople);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 1.5 seconds whether or not the requests below have
                // returned; their results update the views later.
                refreshLayout.finishRefresh(1500);

                // When logged out, a refresh only closes the header; the views keep the
                // placeholder values set in onResume.
                if (CommonUtil.isLogin(mContext,false)){
                    getUserInfo();
                    getWalletInfo();
                    getUserInfoCount();
                    getOrderCount();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);//1.5秒后Loaded
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Halving makes the image follow the pull at half speed: a 200px pull gives
                // mOffset 100, so with mScrollY 0 the image moves down 100px.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out as the header is pulled: percent 0.5 gives alpha 0.5, and
                // any percent of 1 or more gives 0.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });
        // With load-more disabled, onLoadMore is not triggered by the user; only refresh and
        // header movement have an effect.
        refreshLayout.setEnableLoadMore(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Scroll distance, 170dp in pixels, over which the title and toolbar fade in fully.
            private int h = SmartUtil.dp2px(170);
            // Masking off the alpha byte keeps only the RGB part, so a computed alpha can be ORed
            // into the top byte below.
            private int color = ContextCompat.getColor(mContext, R.color.all_title_red_color) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates happen only while the previous position was below h. Once an event
                // reaches h, the views stay fully opaque and further scrolling past h costs
                // nothing. When scrolling back, the first event below h is skipped because
                // lastScrollY is still at or above h, and the next event applies.
                if (lastScrollY < h) {
                    // The cap makes the fade saturate at h. For example, with h = 510px, scrollY
                    // 255 gives title alpha 0.5, and any scrollY above 510 is treated as 510.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    title.setAlpha(1f * mScrollY / h);
                    // Integer math builds the ARGB value: with h = 510 and mScrollY 255,
                    // 255*255/510 = 127, so the background is color with alpha 0x7F.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    parallax.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = scrollY;
            }
        });
        // Starts fully transparent to match scroll position 0; the listener only runs after the
        // first scroll.
        title.setAlpha(0);
        toolbar.setBackgroundColor(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the fragment, so counts changed on other screens are
        // fetched again here.
        if (CommonUtil.isLogin(mContext,false)){
            getUserInfo();
            getWalletInfo();
            getUserInfoCount();
            getOrderCount();
        }else{
            nickname.setText("登录/注册");
            relationshipFans.setImageResource(R.mipmap.icon_plipay_uncertified);
            Glide.with(mContext).load(R.mipmap.icon_default_avatar).into(avatar);
            tvBalance.setText("0.00");
            tvFollowShop.setText("0");
            tvFollowGoods.setText("0");
            tvCoupon.setText("0");
            ivMineNewPeople.setVisibility(View.GONE);
            // Passing 0 hides these badges while logged out.
            CommonUtil.setMsgCountIsShow(tvWeifukuanCount,0);
            CommonUtil.setMsgCountIsShow(tvDaifahuoCount,0);
            CommonUtil.setMsgCountIsShow(tvYifahuoCount,0);
            CommonUtil.setMsgCountIsShow(tvShopNewCount,0);
        }
    }

    @OnClick({R.id.iv_set, R.id.lay_user_info,R.id.iv_mine_new_people,R.id.lay_balance, R.id.lay_follow_shop, R.id.lay_follow_goods,
            R.id.lay_upload_records, R.id.lay_coupon,
            R.id.lay_daifahuo, R.id.lay_definition, R.id.lay_address, R.id.lay_msg,
            R.id.lay_wancheng, R.id.lay_yifahuo, R.id.lay_shouhou,
            R.id.lay_goods_record, R.id.lay_mine_weifukuan, R.id.lay_storage,
            R.id.lay_all_order, R.id.lay_shop, R.id.lay_preference_set, R.id.lay_invitation,R.id.lay_shop_new,R.id.lay_synchro_goods,R.id.lay_synchro_order,R.id.lay_account_security,R.id.lay_empower})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped, so one double tap cannot
        // open two activities.
        if (ClickUtils.isFastDoubleClick()) return;
        // Most entries go through isMineLogin before opening their screen. Settings, the new-user
        // banner, messages, merchant onboarding and warehousing open without that check.
        switch (view.getId()) {
            case R.id.iv_mine_new_people:
                startActivity(new Intent(mContext, NewPeopleActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.lay_user_info:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                }
                break;
            case R.id.lay_balance:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, WalletActivity.class));
                }
                break;
            case R.id.lay_follow_shop:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, FollowShopActivity.class));
                }
                break;
            case R.id.lay_follow_goods:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, CollectGoodsActivity.class));
                }
                break;
            case R.id.lay_coupon:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, CouponActivity.class));
                }
                break;
            case R.id.lay_msg:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            // With no "index" extra, OrderActivity uses its own default tab; the status entries
            // below pass 1 to 4.
            case R.id.lay_all_order:   //全部订单
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderActivity.class));
                }
                break;
            case R.id.lay_mine_weifukuan:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderActivity.class).putExtra("index", 1));
                }
                break;
            case R.id.lay_daifahuo:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderActivity.class).putExtra("index", 2));
                }
                break;
            case R.id.lay_yifahuo:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderActivity.class).putExtra("index", 3));
                }
                break;
            case R.id.lay_wancheng:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, OrderActivity.class).putExtra("index", 4));
                }
                break;
            case R.id.lay_shouhou:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, ServiceOrderActivity.class));
                }
                break;
            case R.id.lay_upload_records:   //上传记录
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, UploadRecordsActivity.class));
                }
                break;
            case R.id.lay_goods_record:    //我的商品
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, GoodRecordActivity.class));
                }
                break;
            case R.id.lay_shop:
                // Both web entries open WebViewActivity with a title and a URL that
                // Api.getH5UrlFilter builds from a hash route.
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", "商家入驻").putExtra("url", Api.getH5UrlFilter("#/applicationUntitled")));
                break;
            case R.id.lay_storage:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", "仓配服务").putExtra("url", Api.getH5UrlFilter("#/iwdServiceExplain")));
                break;
            case R.id.lay_preference_set:
                if (CommonUtil.isMineLogin(mContext)) {
                    // isEdit true is passed so PreferenceSetActivity opens in its editing variant.
                    startActivity(new Intent(mContext, PreferenceSetActivity.class).putExtra("isEdit", true));
                }
                break;
            case R.id.lay_invitation:   //邀请
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, PullNewActivity.class));
                }
                break;
            case R.id.lay_definition:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, ShippingInfoActivity.class));
                }
                break;
            case R.id.lay_address:
                if (CommonUtil.isMineLogin(mContext)) {
                    startActivity(new Intent(mContext, AddressManagementActivity.class));
                }
                break;
            case R.id.lay_shop_new:
                if (CommonUtil.isMineLogin(mContext)){
                    startActivity(new Intent(mContext, ShopMessageActivity.class));
                }
                break;
            case R.id.lay_synchro_goods:
                if (CommonUtil.isMineLogin(mContext)){
                    startActivity(new Intent(mContext, SynchroGoodsActivity.class));
                }
                break;
            case R.id.lay_synchro_order:
                if (CommonUtil.isMineLogin(mContext)){
                    startActivity(new Intent(mContext, SynchroOrderActivity.class));
                }
                break;
            case R.id.lay_account_security:
                if (CommonUtil.isMineLogin(mContext)){
                    startActivity(new Intent(mContext,AccountSecurityActivity.class));
                }
                break;
            case R.id.lay_empower:
                if (CommonUtil.isMineLogin(mContext)){
                    startActivity(new Intent(mContext,EmpowerManagementActivity.class));
                }
                break;
        }
    }

    /**
     * Fetches the current user, saves it with SPUtils, fills the profile header, and posts the
     * user on EventBus so other subscribers get the same object.
     */
    public void getUserInfo(){
        NetWorkRequest.getUserInfo(this, new JsonCallback<BaseResult<UserBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<UserBean>> response) {
                // Drops the response when mContext is null, so no view is touched after the
                // context is gone.
                if (mContext == null) return;
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    SPUtils.updateUser(mContext, mData);
                    if (mData.getUserInfo() != null) {
                        nickname.setText(CommonUtil.stringEmpty(mData.getUserInfo().getDisplayName()));
                        // The badge shows certified only when the Alipay field is non-empty; null
                        // and "" both count as uncertified.
                        if(TextUtils.isEmpty(mData.getUserInfo().getAlipay())){
                            relationshipFans.setImageResource(R.mipmap.icon_plipay_uncertified);
                        }else{
                            relationshipFans.setImageResource(R.mipmap.icon_plipay_certified);
                        }
                        Glide.with(mContext).load(mData.getUserInfo().getPhone()).apply(new RequestOptions().placeholder(R.mipmap.icon_default_avatar)).into(avatar);
                        // The user is broadcast only when the nested user info exists; the
                        // UID-only branch posts nothing.
                        EventBus.getDefault().post(mData);
                    } else {
                        // Without user info, the nickname falls back to the UID, or to an empty
                        // string when the UID is empty or null.
                        nickname.setText(!TextUtils.isEmpty(mData.getUID()) ? mData.getUID() : "");
                    }
                }
            }
        });
    }

    //获取钱包信息
    public void getWalletInfo() {
        // tag(this) groups the request under this fragment, the key OkGo uses to cancel requests
        // in bulk.
        OkGo.<BaseResult<WalletInfoBean>>post(Api.getUrlFilter("/server/Deposit/Get"))
            .tag(this)
            .execute(new JsonCallback<BaseResult<WalletInfoBean>>(mContext,false) {
                @Override
                public void onSuccess(Response<BaseResult<WalletInfoBean>> response) {
                    if(mContext == null)return;
                    if (response.body().getData() != null) {
                        // CommonUtil.decimal formats the remaining money for display; the balance
                        // text is left unchanged when data is null.
                        tvBalance.setText(CommonUtil.decimal(response.body().getData().getRemainMoney()));
                    }
                }
            });
    }
    //获取用户信息数量（主要是店铺、商品收藏，优惠券）
    public void getUserInfoCount(){
        OkGo.<BaseResult<List<UserInfoCountBean>>>post(Api.getUrlFilter("/server/User/InfoCount"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<UserInfoCountBean>>>(mContext,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<UserInfoCountBean>>> response) {
                        if(mContext == null)return;
                        if(response.body().getData() != null){
                            // Each entry's countType chooses a view: 1 followed shops, 2 collected
                            // goods, 3 coupons, 4 the shop-news badge. Other types are ignored,
                            // and a type missing from the list leaves its view showing the earlier
                            // value.
                            for (UserInfoCountBean userInfoCountBean:response.body().getData()){
                                if(userInfoCountBean.getCountType() == 1){
                                    tvFollowShop.setText(userInfoCountBean.getQuantity()+"");
                                }else if(userInfoCountBean.getCountType() == 2){
                                    tvFollowGoods.setText(userInfoCountBean.getQuantity()+"");
                                }else if(userInfoCountBean.getCountType() == 3){
                                    tvCoupon.setText(userInfoCountBean.getQuantity()+"");
                                }else if(userInfoCountBean.getCountType() == 4){
                                    CommonUtil.setMsgCountIsShow(tvShopNewCount,userInfoCountBean.getQuantity());
                                }
                            }
                        }
                    }
                });
    }
    //获取用户订单数量
    public void getOrderCount(){
        OkGo.<BaseResult<List<OrderCountBean>>>post(Api.getUrlFilter("/server/order/StatusCount"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<OrderCountBean>>>(mContext,false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<OrderCountBean>>> response) {
                        if(mContext == null)return;
                        if(response.body().getData() != null){
                            for (OrderCountBean orderCountBean:response.body().getData()){
                                // Order statuses 0, 1 and 2 feed the three badges. Any other
                                // status in the response is skipped, so the completed and
                                // after-sales badges are not set here.
                                if(orderCountBean.getOrderStatus() == 0){
                                    CommonUtil.setMsgCountIsShow(tvWeifukuanCount,orderCountBean.getQuantity());
                                }else if(orderCountBean.getOrderStatus() == 1){
                                    CommonUtil.setMsgCountIsShow(tvDaifahuoCount,orderCountBean.getQuantity());
                                }else if(orderCountBean.getOrderStatus() == 2){
                                    CommonUtil.setMsgCountIsShow(tvYifahuoCount,orderCountBean.getQuantity());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which lets the handler update
     * tvMessageCount directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImMsgBean bean) {
        if(bean != null){
            CommonUtil.updateUnreadCount(tvMessageCount,bean.getTotalMsgCount());
        }
    }

    /**
     * 接受获取登录token信息，调用接口获取用户信息
     *
     * @param msgBean 登录消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgBean msgBean) {
        if(msgBean == null)return;
        // Only type 2, which carries a token, is handled. quickLogin posts types 3, 1 or 0, which
        // this handler ignores, so it cannot trigger itself again.
        if (msgBean.getType() == 2) {
            XLog.d(XLog.LOG_TAG, "收到获取token消息");
            quickLogin(msgBean.getToken());
        }
    }

    /**
     * Exchanges the token for user info, stores it through SPUtils, clears the first-login flag,
     * and reports the outcome as a LoginMsgBean for other subscribers.
     */
    public void quickLogin(String token) {
        NetWorkRequest.quickLogin(this, token, new JsonCallback<BaseResult<UserInfoBean>>(mContext,false) {
            @Override
            public void onSuccess(Response<BaseResult<UserInfoBean>> response) {
                SPUtils.updataUserInfo(mContext, response.body().getData());
                SPUtils.setIsFirstLogin(mContext, false);
                // A login count of 1 or less is reported as type 3 and anything higher as type 1.
                // For example, logintimes 1 posts 3 and logintimes 5 posts 1.
                if (response.body().getData().getLogintimes() <= 1) {
                    EventBus.getDefault().post(new LoginMsgBean(3));
                } else {
                    EventBus.getDefault().post(new LoginMsgBean(1));
                }
            }

            @Override
            public void onError(Response<BaseResult<UserInfoBean>> response) {
                // JsonCallback's default error handling runs first; then the exception message is
                // logged and toasted, and type 0 signals the failure.
                super.onError(response);
                XLog.d(XLog.LOG_TAG, response.getException().getMessage());
                XToast.toast(mContext, response.getException().getMessage());
                EventBus.getDefault().post(new LoginMsgBean(0));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to this fragment after destruction and sends
        // no more events to it.
        EventBus.getDefault().unregister(this);
    }
}
