/*
 * Drives the referral screen. onResume re-requests the bonus config (kept in mData for sharing)
 * and the user's QR code and earnings, while initData requests the top-three ranking and a list of
 * recent earners. The earner list feeds a repeating timer whose ticks pass through a Handler to
 * startLayoutAnimation, which alternately shows one earner in a popup strip and hides it, cycling
 * through the list. Clicks open a share dialog that turns a view into a bitmap for one of two
 * share paths, or open the rule dialog, bill screen or friend list. onDestroy recycles the share
 * bitmap and stops the timer.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.PullNewBarrageBean;
import com.qualator.yunchepin.bean.PullNewInfoBean;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;
import com.qualator.yunchepin.dialog.PullNewShareDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.views.PriceTextView;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 拉新
 */

public class PullNewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_avatar1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_mine_amount)
    TextView tvMineAmount;
    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;
    @BindView(R.id.iv_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;
    @BindView(R.id.iv_breathing)
    ImageView ivBreathing;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.lay_share)
    FrameLayout layShare;

    @BindView(R.id.tv_nickname3)
    TextView tvNickname3;
    @BindView(R.id.tv_amount3)
    PriceTextView tvAmount3;
    @BindView(R.id.tv_deposit_amount3)
    TextView tvDepositAmount3;
    @BindView(R.id.tv_nickname1)
    TextView tvNickname1;
    @BindView(R.id.tv_amount1)
    PriceTextView tvAmount1;
    @BindView(R.id.tv_deposit_amount1)
    TextView tvDepositAmount1;
    @BindView(R.id.tv_nickname2)
    TextView tvNickname2;
    @BindView(R.id.tv_amount2)
    PriceTextView tvAmount2;
    @BindView(R.id.tv_deposit_amount2)
    TextView tvDepositAmount2;

    /**
     * Config from getPullNewConfig; null until that request succeeds, so the first share option
     * checks it before save(0) reads its code.
     */
    private PullNewInfoBean mData;
    /**
     * Created in setBreathingTimeCount; release checks both for null because they stay null when
     * the list request returns no items.
     */
    private TimeCountTask taskBreathingTimeCount;//弹幕的定时器
    private Handler mBreathingTimeCount;//弹幕的Handler
    /**
     * Earners shown in the popup strip; every successful list response appends to it, and
     * mBreathingTag indexes it.
     */
    private List<PullNewBarrageBean> mBreathingDatas = new ArrayList<>();
    /**
     * Flipped at the start of each tick; starting at true makes the first tick take the hide
     * branch and the second the show branch.
     */
    private boolean isBreathing = true;
    /**
     * Index of the earner now shown; -1 so the first show tick advances it to 0.
     */
    private int mBreathingTag = -1;
    /**
     * Kept so onDestroy can recycle it after save(0) stores the drawing cache here.
     */
    private Bitmap bitmap;//分享图片的Bitmap

    /**
     * Runs on every return to the screen, so the bonus amount, QR code and earnings are
     * re-requested each time, unlike the ranking and earner list requested from initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPullNewConfig();
        getPullNewInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_new;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_pull_new));
        Glide.with(mContext).load(R.drawable.icon_pull_new_invitation).into(ivInvite);
    }

    @Override
    public void initData() {
        super.initData();
        getPullNewBonusRank();
        getPullNewBarrageList();
    }

    /**
     * 获取拉新配置信息
     */
    private void getPullNewConfig() {
        NetWorkRequest.getPullNewConfig(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null){
                    mData = response.body().getData();
                    // At most one decimal place with trailing zeros dropped: 20.0 shows as "20"
                    // and 12.5 as "12.5".
                    DecimalFormat df = new DecimalFormat("#.#");
                    tvAmount.setText(df.format(mData.getBonusAmount()));
                }
            }
        });
    }

    /**
     * 获取拉新信息
     */
    private void getPullNewInfo() {
        NetWorkRequest.getPullNewInfo(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null){
                    Glide.with(mContext).load(response.body().getData().getQrCodeUrl()).apply(new RequestOptions()
                            .placeholder(R.mipmap.bg_img_default)).into(ivQrCode);
                    tvMineAmount.setText(CommonUtil.decimal(response.body().getData().getTotalAmount()));
                }
            }
        });
    }

    /**
     * 获取排名前三名
     */
    private void getPullNewBonusRank() {
        NetWorkRequest.getPullNewBonusRank(this, new JsonCallback<BaseResult<List<PullNewBarrageBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewBarrageBean>>> response) {
                // Fills up to three slots in order; with two items the third slot keeps whatever
                // the layout already shows, since no branch resets it.
                if (response.body().getItems() != null && response.body().getItems().size() > 0){
                    List<PullNewBarrageBean> item = response.body().getItems();
                    if (item!=null){
                        if (item.size()>0){
                            Glide.with(mContext).load(item.get(0).getWxImg()).apply(new RequestOptions()
                                    .placeholder(R.mipmap.bg_img_default)).into(ivAvatar1);
                            tvAmount1.setText(CommonUtil.decimal(item.get(0).getAmount()));
                            tvNickname1.setText(CommonUtil.stringEmpty(item.get(0).getUserName()));
                            tvDepositAmount1.setText("已结算"+CommonUtil.decimal(item.get(0).getDepositAmount())+"元");
                        }
                        if (item.size()>1){
                            Glide.with(mContext).load(item.get(1).getWxImg()).apply(new RequestOptions()
                                    .placeholder(R.mipmap.bg_img_default)).into(ivAvatar2);
                            tvAmount2.setText(CommonUtil.decimal(item.get(1).getAmount()));
                            tvNickname2.setText(CommonUtil.stringEmpty(item.get(1).getUserName()));
                            tvDepositAmount2.setText("已结算"+CommonUtil.decimal(item.get(1).getDepositAmount())+"元");
                        }
                        if (item.size()>2){
                            Glide.with(mContext).load(item.get(2).getWxImg()).apply(new RequestOptions()
                                    .placeholder(R.mipmap.bg_img_default)).into(ivAvatar3);
                            tvAmount3.setText(CommonUtil.decimal(item.get(2).getAmount()));
                            tvNickname3.setText(CommonUtil.stringEmpty(item.get(2).getUserName()));
                            tvDepositAmount3.setText("已结算" + CommonUtil.decimal(item.get(2).getDepositAmount())+"元");
                        }
                    }
                }
            }
        });
    }

    /**
     * 弹幕列表
     */
    private void getPullNewBarrageList(){
        NetWorkRequest.getPullNewBarrageList(this, new JsonCallback<BaseResult<List<PullNewBarrageBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewBarrageBean>>> response) {
                if (response.body().getItems() != null && response.body().getItems().size() > 0){
                    // Appends rather than replaces, and each successful response starts another
                    // timer through setBreathingTimeCount.
                    mBreathingDatas.addAll(response.body().getItems());
                    setBreathingTimeCount();
                }
            }
        });
    }

    /**
     * 弹幕定时器
     */
    private void setBreathingTimeCount() {
        // 4000 is passed to TimeCountTask as its interval; the task only posts message 3, so the
        // animation runs in the Handler rather than inside the task.
        taskBreathingTimeCount = new TimeCountTask(4000, new TimerTask() {
            @Override
            public void run() {
                if (mBreathingTimeCount != null){
                    mBreathingTimeCount.sendEmptyMessage(3);
                }
            }
        });

        // The no-argument Handler binds to the looper of the thread running this callback; it is
        // assigned before start(), so the task's null check passes from the first tick on.
        mBreathingTimeCount = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3){
                    startLayoutAnimation();
                }
            }
        };

        taskBreathingTimeCount.start();
    }

    /**
     * Called from onDestroy; stops the ticks and drops queued tick messages so
     * startLayoutAnimation no longer runs after the screen is gone.
     */
    public void releaseBreathingTimerTimeCount() {
        if (taskBreathingTimeCount != null && mBreathingTimeCount != null){
            taskBreathingTimeCount.stop();
            mBreathingTimeCount.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 执行弹幕动画
     */
    private void startLayoutAnimation() {
        // Worked cycle with three earners: tick 1 hides the strip, tick 2 shows earner 0, tick 3
        // hides, tick 4 shows earner 1, tick 6 shows earner 2, and tick 8 wraps back to earner 0.
        if (mBreathingDatas != null && mBreathingDatas.size() > 0) {
            // 动画布局
            AnimationSet livingAnim = new AnimationSet(true);
            // 渐变动画
            Animation alphaAnim;
            Animation alphaAnim1;
            // 缩放动画
            Animation scaleAnimation;

            // Assignment, not comparison: flips isBreathing and branches on the new value; true
            // means show the next earner.
            if (isBreathing = !isBreathing) {
                // Show: the icon fades out while mask, avatar and title fade in and the strip
                // grows horizontally from zero to full width over 500.
                alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                alphaAnim1 = new AlphaAnimation(0.0f, 1.0f);
                // Only the x scale changes and y stays 1.0; the x pivot is 0.5 in absolute pixels,
                // near the left edge, and the y pivot is half the strip's height.
                scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f,
                        1.0f, Animation.ABSOLUTE, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnim.setFillAfter(true);
                alphaAnim1.setFillAfter(true);
                scaleAnimation.setFillAfter(true);
                livingAnim.addAnimation(alphaAnim1);
                livingAnim.addAnimation(scaleAnimation);
                livingAnim.setFillAfter(true);
                alphaAnim.setDuration(500);
                alphaAnim1.setDuration(500);
                scaleAnimation.setDuration(500);
                livingAnim.setDuration(500);

                // Wraps to 0 after the last earner; with a single earner the index stays 0.
                if (mBreathingTag >= mBreathingDatas.size() - 1) {
                    mBreathingTag = 0;
                } else {
                    mBreathingTag++;
                }
                Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getWxImg())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                        .into(avatar);
                // The amount is concatenated as returned, not passed through CommonUtil.decimal
                // like the ranking amounts.
                tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getUserName())
                        + "赚取" + mBreathingDatas.get(mBreathingTag).getAmount() + "元现金");
                layBreathing.setVisibility(View.VISIBLE);
                ivBreathing.setVisibility(View.INVISIBLE);
            } else {
                // Hide: the reverse of the show branch over 1000. The strip shrinks to zero width
                // and fades while the icon fades back in; the strip stays VISIBLE and relies on
                // fill-after to remain hidden.
                alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                alphaAnim1 = new AlphaAnimation(1.0f, 0.0f);
                scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f,
                        1.0f, Animation.ABSOLUTE, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnim.setFillAfter(true);
                alphaAnim1.setFillAfter(true);
                scaleAnimation.setFillAfter(true);
                livingAnim.addAnimation(alphaAnim1);
                livingAnim.addAnimation(scaleAnimation);
                livingAnim.setFillAfter(true);
                alphaAnim.setDuration(1000);
                alphaAnim1.setDuration(1000);
                scaleAnimation.setDuration(1000);
                livingAnim.setDuration(1000);
                ivBreathing.setVisibility(View.VISIBLE);
            }
            // alphaAnim drives only the icon, while the one alphaAnim1 instance is shared by mask,
            // avatar and title so they fade together.
            ivBreathing.setAnimation(alphaAnim);
            mask.setAnimation(alphaAnim1);
            avatar.setAnimation(alphaAnim1);
            tvBreathingTitle.setAnimation(alphaAnim1);
            layBreathing.setAnimation(livingAnim);
        }else {
            ivBreathing.setVisibility(View.VISIBLE);
            layBreathing.setVisibility(View.GONE);
        }
    }

    /**
     * Passes straight through to save; type 0 shares a card built from ivShare, and any other
     * value shares an image of layShare.
     */
    private void savePermissionsCheck(final int type){
        save(type);
    }

    private void save(final int type){
        if (type == 0){
            ivShare.setDrawingCacheEnabled(true);//开启
            ivShare.buildDrawingCache();//生成缓存的Bitmap
            // Reads the cache 100 later, through a new Handler on the calling thread's looper,
            // instead of right after buildDrawingCache.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The bitmap stays in the field for onDestroy; the share call below appends
                    // mData.getCode() to its page path, so mData must be set, which the only
                    // caller checks.
                    bitmap = ivShare.getDrawingCache();//获取当前Bitmap
                    String jpgPath = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap);//保存
                    ivShare.destroyDrawingCache();//释放缓存
                    //微信小程序分享
                    WXShareUtil.shareCustom(mContext, jpgPath, "HI，送你198元，拿去花", "/pages/activity/pullNew/main?scene=n:newpull,qrcode:" + mData.getCode());
                }
            }, 100);
        }else {
            // Renders the whole layShare frame to a bitmap rather than using ivShare; mData is not
            // read here, so this path works before the config loads.
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layShare), false);
        }
    }

    /**
     * Recycles the share bitmap and stops the timer before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (bitmap != null){
            bitmap.recycle();//释放bitmap
        }
        releaseBreathingTimerTimeCount();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_invite, R.id.iv_rule, R.id.lay_withdraw, R.id.iv_mine_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            // Both share options dismiss the dialog first; only the first also waits for mData,
            // because save(0) reads its code.
            case R.id.iv_invite:
                PullNewShareDialog dialog = new PullNewShareDialog(mContext);
                dialog.show();
                dialog.setWechatListener(v -> {
                    dialog.dismiss();
                    if (mData != null){
                        savePermissionsCheck(0);
                    }
                });
                dialog.setWechatMomentsListener(v -> {
                    dialog.dismiss();
                    savePermissionsCheck(1);
                });
                break;
            case R.id.iv_rule://规则
                // Opens the rules page in a dialog, using the URL that Api.getH5UrlFilter builds
                // from this fragment.
                new GroupBuyRuleHintDialog(mContext, Api.getH5UrlFilter("#/bountryRule")).show();
                break;
            case R.id.lay_withdraw://我的赚币账单，提现
                startActivity(new Intent(mContext, PullNewBillActivity.class));
                break;
            case R.id.iv_mine_invite://我的好友
                startActivity(new Intent(mContext, PullNewInviteActivity.class));
                break;
        }
    }


}
