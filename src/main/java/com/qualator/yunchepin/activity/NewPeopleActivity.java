/*
 * Shows the new-user promotion page: a first-order coupon card the user can claim, coupon lists,
 * four product sections with a tab menu, a rotating strip of avatar-and-message entries, and a
 * share button. Each onResume refetches the page data. The response's state value picks which
 * coupon views are visible and resets the countdown seconds, while the product lists are filled
 * only while they are still empty. Two handler-driven timers start during setup: one decrements
 * mToEndSecond and writes it to both countdown rows, and the other alternates fade-out and fade-in
 * of the strip while stepping through the lottery list. Scrolling highlights the tab whose section
 * is on screen, and tapping a tab turns that tracking off while the page scrolls to the section
 * title.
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.NewPeopleAdapter;
import com.qualator.yunchepin.adapter.NewPeopleCouponAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.FirstOrderLotteryBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.NewPeopleBean;
import com.qualator.yunchepin.bean.NewPeopleGoodsBean;
import com.qualator.yunchepin.bean.ReceiveFirstOrderCouponBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.NotchScreenUtil;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 新人专享
 */
public class NewPeopleActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right_img)
	ImageView ivRightImg;
	@BindView(R.id.lay_content)
	LinearLayout layContent;

	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@BindView(R.id.coordinatorLayout)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.scrollView)
	NestedScrollView scrollView;

	@BindView(R.id.tv_new_people_title)
	TextView tvNewPeopleTitle;
	@BindView(R.id.recycler_view_new_people)
	RecyclerView mRecyclerViewNewPeople;

	@BindView(R.id.tv_new_style_title)
	TextView tvNewStyleTitle;
	@BindView(R.id.recycler_view_new_style)
	RecyclerView mRecyclerViewNewStyle;
	@BindView(R.id.tv_yun_cang_title)
	TextView tvYunCangTitle;
	@BindView(R.id.recycler_view_yun_cang)
	RecyclerView mRecyclerViewYunCang;
	@BindView(R.id.tv_clearance_title)
	TextView tvClearanceTitle;
	@BindView(R.id.recycler_view_clearance)
	RecyclerView mRecyclerViewClearance;

	/**
	 * Serves both as the coupon card image and as the click target that claims the coupon; it is
	 * made visible only in states 1, 2 and 3.
	 */
	@BindView(R.id.iv_new_people_top)
	ImageView ivNewPeopleTop;
	/**
	 * Made visible only when the response state is 3.
	 */
	@BindView(R.id.tv_overtime_hint)
	TextView tvOvertimeHint;

	//倒计时
	@BindView(R.id.tv_times_h)
	TextView tvTimesH;
	@BindView(R.id.tv_times_m)
	TextView tvTimesM;
	@BindView(R.id.tv_times_s)
	TextView tvTimesS;
	/**
	 * Row holding tvTimesH, tvTimesM and tvTimesS; it is shown only in state 4, and the countdown
	 * handler writes to it in every state.
	 */
	@BindView(R.id.lay_times)
	LinearLayout layTimes;
	@BindView(R.id.lay_coupon_top)
	LinearLayout layCouponTop;


	//领券倒计时
	@BindView(R.id.lay_time)
	FrameLayout layTime;
	/**
	 * These three views sit inside layTime, the countdown shown in state 2.
	 */
	@BindView(R.id.tv_time_h)
	TextView tvTimeH;
	@BindView(R.id.tv_time_m)
	TextView tvTimeM;
	@BindView(R.id.tv_time_s)
	TextView tvTimeS;


	@BindView(R.id.lay_coupon)
	LinearLayout layCoupon;
	/**
	 * ivCouponA and ivCouponB show the status of the first and second special coupon in states 4
	 * and 5; a refresh never clears them, so an unmatched status keeps the earlier image.
	 */
	@BindView(R.id.iv_coupon_a)
	ImageView ivCouponA;
	@BindView(R.id.iv_coupon_b)
	ImageView ivCouponB;
	@BindView(R.id.iv_coupon_bg)
	ImageView ivCouponBg;
	@BindView(R.id.scroll_view_coupon)
	HorizontalScrollView scrollViewCoupon;
	@BindView(R.id.recycler_view_coupon)
	RecyclerView mRecyclerViewCoupon;

	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.iv_avatar)
	CircleImageView avatar;
	@BindView(R.id.tv_breathing_title)
	TextView tvBreathingTitle;
	@BindView(R.id.lay_breathing)
	LinearLayout layBreathing;

	@BindView(R.id.tv_new_people)
	TextView tvNewPeople;
	@BindView(R.id.tv_new_style)
	TextView tvNewStyle;
	@BindView(R.id.tv_yun_cang)
	TextView tvYunCang;
	@BindView(R.id.tv_clearance)
	TextView tvClearance;

	private NewPeopleAdapter mAdapterNewPeople;
	/**
	 * Backing lists for the product adapters; they are filled only when empty, so the repeated
	 * refresh in onResume does not append duplicates.
	 */
	private List<NewPeopleGoodsBean> mDatasNewPeople = new ArrayList<>();

	private GoodsGridAdapter mAdapterNewStyle;
	private List<GoodsBean> mDatasNewStyle = new ArrayList<>();
	private GoodsGridAdapter mAdapterYunCang;
	private List<GoodsBean> mDatasYunCang = new ArrayList<>();
	private GoodsGridAdapter mAdapterClearance;
	private List<GoodsBean> mDatasClearance = new ArrayList<>();
	private NewPeopleCouponAdapter mAdapterCoupon;
	/**
	 * Replaced wholesale in states 4, 5 and 6, and only when the response carries a non-null
	 * common coupon list.
	 */
	private List<NewPeopleBean.CouponListBean> mDatasCoupon = new ArrayList<>();
	private StaggeredGridLayoutManager layoutManagerCoupon;

	//呼吸
	private List<FirstOrderLotteryBean> mBreathingDatas = new ArrayList<>();
	/**
	 * Flipped before each animation, so a start value of true makes the first tick a fade-out and
	 * the second tick the first fade-in.
	 */
	private boolean isBreathing = true;
	/**
	 * Starts at -1 so that the first fade-in moves it to 0 and shows the first entry.
	 */
	private int mBreathingTag = -1;
	private Handler mBreathingTimeCount;
	private TimeCountTask taskBreathingTimeCount;

	private NewPeopleBean mData;

	/**
	 * Cleared by slide while it scrolls programmatically, so the scroll listener cannot overwrite
	 * the tab the user tapped.
	 */
	private boolean isHandleEvents = true;
	/**
	 * Kept so that onDestroy can recycle the last shared image.
	 */
	private Bitmap bitmap;
	private boolean hasNotchInScreen = true;
	/**
	 * Screen y in pixels that a section title must stay below for the section above it to count as
	 * current; it becomes 350 once a notch is detected.
	 */
	private int mHeightDeviation = 250;

	//倒计时
	private Handler mHandlerTimeCount;
	private TimeCountTask taskTimeCount;
	/**
	 * Seconds left on the visible countdown; each refresh resets it to 0, states 2, 4 and 5 set it
	 * from the response, and the 1000 timer task counts it down.
	 */
	private long mToEndSecond = 0;

	/**
	 * Gates the claim request on the card click.
	 */
	private boolean isCanReceive = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_people;
	}

	/**
	 * 界面恢复状态如Home等页面返回就页面刷新
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume so that the coupon state and countdown reflect the server
		// after returning from another screen, such as login or checkout.
		getNewPeopleListData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Checks for a notch after 500 ms; until then isOverstep uses the default threshold of
		// 250.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//状态：判断是否有刘海屏
				hasNotchInScreen = NotchScreenUtil.hasNotchInScreen(NewPeopleActivity.this);

				//是否刘海屏
				if (hasNotchInScreen)
					mHeightDeviation = 350;
			}
		}, 500);

	}

	@Override
	protected void initView() {
		tvTitle.setText(getString(R.string.activity_new_people));

		ivRightImg.setImageResource(R.mipmap.icon_goods_share);
		ivRightImg.setVisibility(View.VISIBLE);

		// Each section list uses its own layout manager instance; a RecyclerView cannot share one.
		mAdapterNewPeople = new NewPeopleAdapter(mDatasNewPeople);
		mRecyclerViewNewPeople.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
		mRecyclerViewNewPeople.setAdapter(mAdapterNewPeople);

		mAdapterNewStyle = new GoodsGridAdapter(mDatasNewStyle);
		mRecyclerViewNewStyle.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
		mRecyclerViewNewStyle.setAdapter(mAdapterNewStyle);

		mAdapterYunCang = new GoodsGridAdapter(mDatasYunCang);
		mRecyclerViewYunCang.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
		mRecyclerViewYunCang.setAdapter(mAdapterYunCang);

		mAdapterClearance = new GoodsGridAdapter(mDatasClearance);
		mAdapterClearance.setType(4);
		mRecyclerViewClearance.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
		mRecyclerViewClearance.setAdapter(mAdapterClearance);

		//优惠券
		layoutManagerCoupon = new StaggeredGridLayoutManager(
				2, StaggeredGridLayoutManager.HORIZONTAL);

		// The coupons are laid out in two rows that scroll horizontally.
		mAdapterCoupon = new NewPeopleCouponAdapter(mDatasCoupon);
		mRecyclerViewCoupon.setLayoutManager(layoutManagerCoupon);
		mRecyclerViewCoupon.setAdapter(mAdapterCoupon);

		mAdapterNewPeople.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.lay_all:

						// The new-user list passes getProductId directly, while the three grid
						// lists pass getPro_ID from the GoodsBean copies built in
						// getNewPeopleListData.
						startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatasNewPeople.get(position).getProductId()));

						break;
				}
			}
		});

		mAdapterNewStyle.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.lay_all:

						startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatasNewStyle.get(position).getPro_ID()));

						break;
				}
			}
		});

		mAdapterYunCang.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.lay_all:

						startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatasYunCang.get(position).getPro_ID()));

						break;
				}
			}
		});

		mAdapterClearance.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.lay_all:

						startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatasClearance.get(position).getPro_ID()));

						break;
				}
			}
		});

		// Highlights the first tab before any scroll event arrives.
		changeMenu(0);

		//滚动监听，按各区块标题位置切换菜单选中状态
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Titles are tested top-down. If the new-style title is still below the threshold,
				// the first section is current. For example, with the new-style title at y 100 and
				// the yun-cang title at y 800 and a threshold of 250, tab 1 is chosen. If all
				// three titles have passed the threshold, tab 3 is chosen.
				if (isHandleEvents) {
					if (isOverstep(tvNewStyleTitle))
						changeMenu(0);
					else if (isOverstep(tvYunCangTitle))
						changeMenu(1);
					else if (isOverstep(tvClearanceTitle))
						changeMenu(2);
					else
						changeMenu(3);
				}
			}
		});

		//倒计时
		setTimeCount();
	}

	@Override
	public void initData() {
		super.initData();

		// Each successful response appends to mBreathingDatas and starts a new strip timer.
		getFirstOrderLotteryList();

		// The flag is cleared before the login check, so that check runs once per set of the flag.
		if (Constant.IS_NEW_PEOPLE_LOGIN) {
			Constant.IS_NEW_PEOPLE_LOGIN = false;
			CommonUtil.isLogin(mContext);//登录判断
		}
	}

	private void getFirstOrderLotteryList() {

		NetWorkRequest.getFirstOrderLotteryList(this, new JsonCallback<BaseResult<List<FirstOrderLotteryBean>>>(mContext, false, false) {
			@Override
			public void onSuccess(Response<BaseResult<List<FirstOrderLotteryBean>>> response) {
				// An empty or null list starts no timer, so the strip stays in its layout-default
				// visibility.
				if (response.body().getItems() != null) {
					if (response.body().getItems().size() > 0) {
						mBreathingDatas.addAll(response.body().getItems());
						setBreathingTimeCount();
					}
				}
			}
		});
	}

	private void getNewPeopleListData() {

		NetWorkRequest.getFirstOrderArea(this, new JsonCallback<BaseResult<NewPeopleBean>>(mContext, false, false) {
			@Override
			public void onSuccess(Response<BaseResult<NewPeopleBean>> response) {
				if (response.body().getData() != null) {
					// mData keeps only the latest non-null response.
					mData = response.body().getData();

					//初始化
					tvOvertimeHint.setVisibility(View.GONE);//过期
					layTime.setVisibility(View.GONE);//领券倒计时
					layTimes.setVisibility(View.GONE);//倒计时
					layCoupon.setVisibility(View.GONE);//整个优惠卷区域
					ivNewPeopleTop.setVisibility(View.GONE);//整个领取卡片区域
					layCouponTop.setVisibility(View.GONE);//优惠券顶部区域
					ivCouponBg.setImageResource(0);//优惠券背景
					// Clearing these first means a state with no countdown leaves the timer
					// handler idle, and a state that is not 1 to 6 leaves every coupon view
					// hidden.
					mToEndSecond = 0;
					isCanReceive = false;

					switch (mData.getState()) {
						case 1:

							Glide.with(mContext).load(R.drawable.icon_new_people_top).into(ivNewPeopleTop);
							ivNewPeopleTop.setVisibility(View.VISIBLE);

							break;
						case 2:

							//可领取
							mToEndSecond = mData.getTimeToExpired();

							// States 1 and 2 load the same card image through Glide, while state 3
							// swaps in a different mipmap.
							Glide.with(mContext).load(R.drawable.icon_new_people_top).into(ivNewPeopleTop);
							ivNewPeopleTop.setVisibility(View.VISIBLE);
							layTime.setVisibility(View.VISIBLE);//显示倒计时

							// isCanReceive is set true only in state 2. Each refresh clears it
							// first, and a successful claim clears it too.
							isCanReceive = true;

							break;
						// An expired state shows the card with the overtime hint and no countdown,
						// and isCanReceive stays false.
						case 3:

							//已过期
							ivNewPeopleTop.setImageResource(R.mipmap.icon_new_people_top_a);
							ivNewPeopleTop.setVisibility(View.VISIBLE);
							tvOvertimeHint.setVisibility(View.VISIBLE);

							break;
						// State 4 takes its countdown from the special coupon map, not from the
						// top-level time, and is the only state that shows the layTimes row and
						// the coupon background.
						case 4:

							if (mData.getSpecialCouponMap() != null) {
								mToEndSecond = mData.getSpecialCouponMap().getTimeToExpired();

								if (mData.getSpecialCouponMap().getCouponList() != null) {
									if (mData.getSpecialCouponMap().getCouponList().size() > 0) {
										// Coupon status 1, 2 and 3 select the _r, _u and _e
										// images; any other status leaves the view unchanged.
										switch (mData.getSpecialCouponMap().getCouponList().get(0).getStatus()) {
											case 1:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_r);
												break;
											case 2:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_u);
												break;
											case 3:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_e);
												break;
										}
									}
									if (mData.getSpecialCouponMap().getCouponList().size() > 1) {
										switch (mData.getSpecialCouponMap().getCouponList().get(1).getStatus()) {
											case 1:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_r);
												break;
											case 2:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_u);
												break;
											case 3:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_e);
												break;
										}
									}
								}
							}

							// A null common list keeps the previous coupons in the adapter.
							if (mData.getCommonCouponList() != null) {
								mDatasCoupon.clear();
								mDatasCoupon.addAll(mData.getCommonCouponList());
								mAdapterCoupon.notifyDataSetChanged();
							}

							ivCouponBg.setImageResource(R.mipmap.bg_new_people_coupon_a);

							layTimes.setVisibility(View.VISIBLE);
							layCouponTop.setVisibility(View.VISIBLE);
							layCoupon.setVisibility(View.VISIBLE);

							break;
						// This is the same as state 4 without the background image and the
						// layTimes countdown row; mToEndSecond still counts down.
						case 5:

							if (mData.getSpecialCouponMap() != null) {
								mToEndSecond = mData.getSpecialCouponMap().getTimeToExpired();

								if (mData.getSpecialCouponMap().getCouponList() != null) {
									if (mData.getSpecialCouponMap().getCouponList().size() > 0) {
										switch (mData.getSpecialCouponMap().getCouponList().get(0).getStatus()) {
											case 1:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_r);
												break;
											case 2:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_u);
												break;
											case 3:
												ivCouponA.setImageResource(R.mipmap.icon_new_people_coupon_e);
												break;
										}
									}
									if (mData.getSpecialCouponMap().getCouponList().size() > 1) {
										switch (mData.getSpecialCouponMap().getCouponList().get(1).getStatus()) {
											case 1:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_r);
												break;
											case 2:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_u);
												break;
											case 3:
												ivCouponB.setImageResource(R.mipmap.icon_new_people_coupon_e);
												break;
										}
									}
								}
							}

							if (mData.getCommonCouponList() != null) {
								mDatasCoupon.clear();
								mDatasCoupon.addAll(mData.getCommonCouponList());
								mAdapterCoupon.notifyDataSetChanged();
							}

							layCouponTop.setVisibility(View.VISIBLE);
							layCoupon.setVisibility(View.VISIBLE);

							break;
						// State 6 shows only the common coupon list, with no special coupons, card
						// or countdown.
						case 6:

							if (mData.getCommonCouponList() != null) {
								mDatasCoupon.clear();
								mDatasCoupon.addAll(mData.getCommonCouponList());
								mAdapterCoupon.notifyDataSetChanged();
							}

							layCoupon.setVisibility(View.VISIBLE);

							break;
					}

					if (mData.getNewcomerExclusiveList() != null) {
						// Filled once; later refreshes leave an already filled list untouched even
						// if the server list has changed.
						if (mDatasNewPeople.size() <= 0) {

							mDatasNewPeople.addAll(mData.getNewcomerExclusiveList());
							mAdapterNewPeople.notifyDataSetChanged();
						}
					}

					if (mData.getNewDailyList() != null) {
						if (mDatasNewStyle.size() <= 0) {

							for (NewPeopleGoodsBean data : mData.getNewDailyList()) {
								// Copies each item into the GoodsBean shape that GoodsGridAdapter
								// binds. The image goes into both images and original, the name
								// and keywords fill the title fields, shop price becomes sale
								// price, and market price fills both activity and take price.
								GoodsBean goodsBean = new GoodsBean();
								goodsBean.setPro_ID(data.getProductId());
								goodsBean.setImages(data.getImage());
								goodsBean.setOriginal(data.getImage());
								goodsBean.setKeywords(data.getKeywords());//标题
								goodsBean.setProductName(data.getName());//标题
								goodsBean.setDiscount(data.getDiscount());
								goodsBean.setSalePrice(data.getShopPrice());
								goodsBean.setActivityPrice(data.getMarketPrice());
								goodsBean.setTakePrice(data.getMarketPrice());
								goodsBean.setBrandName(data.getBrandName());

								mDatasNewStyle.add(goodsBean);
							}
							mAdapterNewStyle.notifyDataSetChanged();
						}
					}

					if (mData.getYcList() != null) {
						if (mDatasYunCang.size() <= 0) {

							for (NewPeopleGoodsBean data : mData.getYcList()) {
								GoodsBean goodsBean = new GoodsBean();
								goodsBean.setPro_ID(data.getProductId());
								goodsBean.setImages(data.getImage());
								goodsBean.setOriginal(data.getImage());
								goodsBean.setKeywords(data.getKeywords());//标题
								goodsBean.setProductName(data.getName());//标题
								goodsBean.setDiscount(data.getDiscount());
								goodsBean.setSalePrice(data.getShopPrice());
								goodsBean.setActivityPrice(data.getMarketPrice());
								goodsBean.setTakePrice(data.getMarketPrice());
								goodsBean.setBrandName(data.getBrandName());

								mDatasYunCang.add(goodsBean);
							}
							mAdapterYunCang.notifyDataSetChanged();
						}
					}

					if (mData.getWhList() != null) {
						if (mDatasClearance.size() <= 0) {

							for (NewPeopleGoodsBean data : mData.getWhList()) {
								GoodsBean goodsBean = new GoodsBean();
								goodsBean.setPro_ID(data.getProductId());
								goodsBean.setImages(data.getImage());
								goodsBean.setOriginal(data.getImage());
								goodsBean.setKeywords(data.getKeywords());//标题
								goodsBean.setProductName(data.getName());//标题
								goodsBean.setDiscount(data.getDiscount());
								goodsBean.setSalePrice(data.getShopPrice());
								goodsBean.setActivityPrice(data.getMarketPrice());
								goodsBean.setTakePrice(data.getMarketPrice());
								goodsBean.setBrandName(data.getBrandName());

								mDatasClearance.add(goodsBean);
							}
							mAdapterClearance.notifyDataSetChanged();
						}
					}
				}

				// The content is shown after any successful response, including one with null
				// data.
				layContent.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 埋点接口
	 */
	public void setUserOperationTrace(int pageTag, int action) {

		// Fire-and-forget call; the response is ignored.
		NetWorkRequest.setUserOperationTrace(this, pageTag, action, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
			@Override
			public void onSuccess(Response<BaseResult<Boolean>> response) {

			}
		});
	}

	/**
	 * 用户领取新人优惠
	 */
	public void postReceiveFirstOrderCoupon() {

		// Unlike the silent requests, this callback uses the single-argument JsonCallback
		// constructor.
		NetWorkRequest.postReceiveFirstOrderCoupon(this, new JsonCallback<BaseResult<ReceiveFirstOrderCouponBean>>(mContext) {
			@Override
			public void onSuccess(Response<BaseResult<ReceiveFirstOrderCouponBean>> response) {

				// On a claim with data, the flag is cleared first so that a repeat tap during the
				// refresh sends nothing, then the page is refetched so that the new state drives
				// the views, and the action is traced with page tag 5 and action 1.
				if (response.body().getData() != null) {

					isCanReceive = false;
					XToast.toast(mContext, "领取成功");

					//领取成功,再次请求新人列表数据
					getNewPeopleListData();

					setUserOperationTrace(5,1);
				}
			}
		});
	}

	/**
	 * 平滑滚动
	 *
	 * @param tag 0新人专享 1新款 2云仓 3清货
	 */
	public void slide(int tag) {

		// Waits 300 ms so that the app bar collapse started by the click can move the content
		// before the title positions are read.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Scroll tracking stays off from the start of the scroll until 500 ms after it
				// begins.
				isHandleEvents = false;

				int[] location = new int[2];
				// A tag outside 0 to 3 leaves location at [0, 0], which scrolls by the negative of
				// the scroll view's top.
				switch (tag) {
					case 0:
						tvNewPeopleTitle.getLocationOnScreen(location);

						break;
					case 1:
						tvNewStyleTitle.getLocationOnScreen(location);

						break;
					case 2:
						tvYunCangTitle.getLocationOnScreen(location);

						break;
					case 3:
						tvClearanceTitle.getLocationOnScreen(location);

						break;
				}
				scrollByDistance(location[1]);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isHandleEvents = true;
					}
				}, 500);
			}
		}, 300);
	}

	public void scrollByDistance(int y) {

		//获取NestedScrollView的相对屏幕位置
		if (nestedScrollViewTop == 0) {

			// The scroll view's screen top is measured on the first call and cached; a value of 0
			// means it has not been measured yet.
			final int[] location = new int[2];
			scrollView.getLocationOnScreen(location);

			nestedScrollViewTop = location[1];
		}

		// The distance is the title's screen y minus the scroll view's top. For example, a title
		// at 1400 and a top of 300 scroll by 1100 pixels, which brings the title to the top edge.
		int distance = y - nestedScrollViewTop;
		scrollView.fling(distance); //需加上惯性
		scrollView.smoothScrollBy(0, distance);
	}

	//NestedScrollView相对屏幕的顶部
	private int nestedScrollViewTop;

	private boolean isOverstep(View view) {

		// True while the view's on-screen top lies below the threshold. Scroll position is not
		// used, only the screen location.
		return getViewY(view) > mHeightDeviation;
	}

	private int getViewY(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		return location[1];
	}

	/**
	 * 动态轮播
	 */
	private void setBreathingTimeCount() {
		// The TimerTask only posts message 3, and the Handler, created on the calling thread, runs
		// the animation there.
		taskBreathingTimeCount = new TimeCountTask(2000, new TimerTask() {
			@Override
			public void run() {
				// The null check covers a tick that fires before the handler is assigned on the
				// next line.
				if (mBreathingTimeCount != null)
					mBreathingTimeCount.sendEmptyMessage(3);
			}
		});

		mBreathingTimeCount = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 3) {

					startLayoutAnimation();
				}
			}
		};

		// Started only after both the task and the handler exist.
		taskBreathingTimeCount.start();
	}

	/**
	 * 取消动态轮播Timer
	 */
	public void releaseBreathingTimerTimeCount() {

		// Both must exist. Stopping the task ends new ticks, and removeCallbacksAndMessages drops
		// any ticks already queued.
		if (taskBreathingTimeCount != null && mBreathingTimeCount != null) {
			taskBreathingTimeCount.stop();
			mBreathingTimeCount.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 倒计时
	 */
	private void setTimeCount() {
		// Same pattern as the strip timer, with message 2 and a period of 1000.
		taskTimeCount = new TimeCountTask(1000, new TimerTask() {
			@Override
			public void run() {
				if (mHandlerTimeCount != null)
					mHandlerTimeCount.sendEmptyMessage(2);
			}
		});

		mHandlerTimeCount = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 2) {

					// At 0 no update occurs, so the views keep the last written text. A value of 1
					// becomes 0 and is written once, and 3661 becomes 3660.
					if (mToEndSecond > 0) {
						if (mToEndSecond - 1 <= 0) {
							mToEndSecond = 0;
						} else
							mToEndSecond = mToEndSecond - 1;

						// The same formatted value is split into parts 0, 1 and 2 for the hour,
						// minute and second views, and written to both the layTime and layTimes
						// rows regardless of which row is visible.
						tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
						tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
						tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));

						tvTimesH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
						tvTimesM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
						tvTimesS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
					}
				}
			}
		};

		taskTimeCount.start();
	}

	/**
	 * 取消倒计时Timer
	 */
	public void releaseTimerTimeCount() {

		if (taskTimeCount != null && mHandlerTimeCount != null) {
			taskTimeCount.stop();
			mHandlerTimeCount.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 启动消息滚动框动画
	 */
	private void startLayoutAnimation() {

		// Exceptions from image loading or view updates are printed and swallowed, so a failing
		// tick does not stop the timer.
		try {
			if (mBreathingDatas != null && mBreathingDatas.size() > 0) {
				isBreathing = !isBreathing;

				Animation animation;
				if (isBreathing) {
					animation = new AlphaAnimation(0, 1);

					// The index wraps to the start after the last entry. With 3 entries the
					// fade-ins show 0, 1, 2, 0 and so on; with 1 entry they always show 0.
					if (mBreathingTag >= mBreathingDatas.size() - 1)
						mBreathingTag = 0;
					else
						mBreathingTag++;

					// Content changes only on fade-in ticks, so each entry stays visible for one
					// tick and then fades out on the next.
					Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getUserImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(avatar);
					tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getMessage()));

					layBreathing.setVisibility(View.VISIBLE);
				} else {
					animation = new AlphaAnimation(1, 0);
				}
				// setFillAfter keeps the final alpha, so the strip stays hidden between fade-out
				// and the next fade-in.
				animation.setFillAfter(true);
				animation.setDuration(1000);
				layBreathing.startAnimation(animation);
			} else
				layBreathing.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeMenu(int index) {

		// All four tabs are reset to the deep color, and then the chosen one gets the light color.
		// An index outside 0 to 3 leaves every tab unselected.
		int primaryColor = ContextCompat.getColor(mContext, R.color.all_light_red_color);
		int unselectedColor = ContextCompat.getColor(mContext, R.color.all_deep_red_color);

		tvNewPeople.setBackgroundColor(unselectedColor);
		tvNewStyle.setBackgroundColor(unselectedColor);
		tvYunCang.setBackgroundColor(unselectedColor);
		tvClearance.setBackgroundColor(unselectedColor);
		switch (index) {
			case 0:

				tvNewPeople.setBackgroundColor(primaryColor);

				break;
			case 1:

				tvNewStyle.setBackgroundColor(primaryColor);

				break;
			case 2:

				tvYunCang.setBackgroundColor(primaryColor);

				break;
			case 3:

				tvClearance.setBackgroundColor(primaryColor);

				break;
		}
	}

	private void save() {
		// The drawing cache is built now, and the bitmap is read after 100 ms on the main thread.
		ivShare.setDrawingCacheEnabled(true);
		ivShare.buildDrawingCache();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bitmap = ivShare.getDrawingCache();

				//分享图片路径
				String head = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap);

				//销毁
				ivShare.destroyDrawingCache();

				// Shares the saved image path with a fixed caption and a mini-program page path.
				WXShareUtil.shareCustom(mContext, head, "每日海量上新，一件也是批发价", "/pages/activity/NewEmployeeBenefits/main");
			}
		}, 100);
	}

	@Override
	protected void onDestroy() {
		// The timers are stopped before super.onDestroy so that no queued tick touches views after
		// destruction.
		releaseTimerTimeCount();
		releaseBreathingTimerTimeCount();

		//回收
		if (bitmap != null)
			bitmap.recycle();

		// The last shared bitmap is recycled before the superclass tears down the activity.
		super.onDestroy();
	}

	@OnClick({R.id.iv_back, R.id.tv_new_people, R.id.tv_new_style, R.id.tv_yun_cang,
			R.id.tv_clearance, R.id.tv_new_style_more, R.id.tv_yun_cang_more,
			R.id.tv_clearance_more, R.id.iv_new_people_top,
			R.id.tv_mine_coupon, R.id.iv_right_img, R.id.iv_rule})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:

				finish();

				break;
			case R.id.tv_new_people:

				// Each tab collapses the app bar, schedules the delayed scroll and highlights its
				// tab at once; the scroll listener stays off during the scroll, so the highlight
				// holds.
				appBarLayout.setExpanded(false);
				slide(0);

				changeMenu(0);

				break;
			case R.id.tv_new_style:

				appBarLayout.setExpanded(false);
				slide(1);

				changeMenu(1);

				break;
			case R.id.tv_yun_cang:

				appBarLayout.setExpanded(false);
				slide(2);

				changeMenu(2);

				break;
			case R.id.tv_clearance:

				appBarLayout.setExpanded(false);
				slide(3);
				changeMenu(3);

				break;
			case R.id.tv_new_style_more:

				startActivity(new Intent(mContext, GoodsSearchActivity.class).
						putExtra("type", 1).putExtra("OrderFiled", 4));

				break;
			case R.id.tv_yun_cang_more:

				startActivity(new Intent(mContext, NewYunCangActivity.class));

				break;
			case R.id.tv_clearance_more:

				startActivity(new Intent(mContext, ClearanceActivity.class));

				break;
			case R.id.tv_mine_coupon:

				startActivity(new Intent(mContext, CouponActivity.class));

				break;
			case R.id.iv_new_people_top:

				// The claim is sent only for a logged-in user while the state allows it; otherwise
				// the tap does nothing beyond the login check.
				if (CommonUtil.isLogin(mContext)) {
					if (isCanReceive)
						postReceiveFirstOrderCoupon();
				}

				break;
			case R.id.iv_rule:

				// Opens the rules page URL built by Api.getH5UrlFilter in a dialog.
				new GroupBuyRuleHintDialog(mContext, Api.getH5UrlFilter("#/NewPeopleActivityRule")).show();

				break;
			case R.id.iv_right_img:

				save();

				break;
		}
	}
}
