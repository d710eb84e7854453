/*
 * Binds NewPeopleActivity's view fields from a root view and sets twelve click listeners that all
 * call onViewClicked. The views cover the app bar, four tabbed sections, two sets of hour, minute
 * and second text fields, and a coupon area. Some views are bound only as fields, some only as
 * click targets, and some as both. unbind clears every field and listener set here.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewPeopleActivity_ViewBinding implements Unbinder {
  private NewPeopleActivity target;

  /**
   * One field for each of the twelve clickable views, kept only so that unbind can remove its
   * listener; views bound only as activity fields are not held here.
   */
  private View view7f08017a;

  private View view7f0804c8;

  private View view7f0804cc;

  private View view7f0805bd;

  private View view7f080434;

  private View view7f080167;

  private View view7f08012d;

  private View view7f0804bd;

  private View view7f0804cd;

  private View view7f080435;

  private View view7f0805c0;

  private View view7f08017b;

  public NewPeopleActivity_ViewBinding(NewPeopleActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NewPeopleActivity_ViewBinding(final NewPeopleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given the listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    view7f08017a = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivShare is bound as a field only; no listener is set on it here.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The four tabs tvNewPeople, tvNewStyle, tvYunCang and tvClearance all share onViewClicked, so
    // the activity must tell them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_new_people, "field 'tvNewPeople' and method 'onViewClicked'");
    target.tvNewPeople = Utils.castView(view, R.id.tv_new_people, "field 'tvNewPeople'", TextView.class);
    view7f0804c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_style, "field 'tvNewStyle' and method 'onViewClicked'");
    target.tvNewStyle = Utils.castView(view, R.id.tv_new_style, "field 'tvNewStyle'", TextView.class);
    view7f0804cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yun_cang, "field 'tvYunCang' and method 'onViewClicked'");
    target.tvYunCang = Utils.castView(view, R.id.tv_yun_cang, "field 'tvYunCang'", TextView.class);
    view7f0805bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearance, "field 'tvClearance' and method 'onViewClicked'");
    target.tvClearance = Utils.castView(view, R.id.tv_clearance, "field 'tvClearance'", TextView.class);
    view7f080434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One recycler and one title text view for each of the four sections named like the tabs
    // above.
    target.mRecyclerViewNewPeople = Utils.findRequiredViewAsType(source, R.id.recycler_view_new_people, "field 'mRecyclerViewNewPeople'", RecyclerView.class);
    target.mRecyclerViewNewStyle = Utils.findRequiredViewAsType(source, R.id.recycler_view_new_style, "field 'mRecyclerViewNewStyle'", RecyclerView.class);
    target.mRecyclerViewYunCang = Utils.findRequiredViewAsType(source, R.id.recycler_view_yun_cang, "field 'mRecyclerViewYunCang'", RecyclerView.class);
    target.mRecyclerViewClearance = Utils.findRequiredViewAsType(source, R.id.recycler_view_clearance, "field 'mRecyclerViewClearance'", RecyclerView.class);
    target.tvNewPeopleTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_people_title, "field 'tvNewPeopleTitle'", TextView.class);
    target.tvNewStyleTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_style_title, "field 'tvNewStyleTitle'", TextView.class);
    target.tvYunCangTitle = Utils.findRequiredViewAsType(source, R.id.tv_yun_cang_title, "field 'tvYunCangTitle'", TextView.class);
    target.tvClearanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_clearance_title, "field 'tvClearanceTitle'", TextView.class);
    // The NestedScrollView is bound as a field only, with no listener here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // ivNewPeopleTop is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_new_people_top, "field 'ivNewPeopleTop' and method 'onViewClicked'");
    target.ivNewPeopleTop = Utils.castView(view, R.id.iv_new_people_top, "field 'ivNewPeopleTop'", ImageView.class);
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layTime is a FrameLayout and layTimes a LinearLayout, each with its own hour, minute and
    // second text fields below.
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", FrameLayout.class);
    target.layTimes = Utils.findRequiredViewAsType(source, R.id.lay_times, "field 'layTimes'", LinearLayout.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvTimeM'", TextView.class);
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    target.tvTimesH = Utils.findRequiredViewAsType(source, R.id.tv_times_h, "field 'tvTimesH'", TextView.class);
    target.tvTimesM = Utils.findRequiredViewAsType(source, R.id.tv_times_m, "field 'tvTimesM'", TextView.class);
    target.tvTimesS = Utils.findRequiredViewAsType(source, R.id.tv_times_s, "field 'tvTimesS'", TextView.class);
    target.tvOvertimeHint = Utils.findRequiredViewAsType(source, R.id.tv_overtime_hint, "field 'tvOvertimeHint'", TextView.class);
    // Coupon images, the coupon recycler and its HorizontalScrollView are fields only.
    target.ivCouponA = Utils.findRequiredViewAsType(source, R.id.iv_coupon_a, "field 'ivCouponA'", ImageView.class);
    target.ivCouponB = Utils.findRequiredViewAsType(source, R.id.iv_coupon_b, "field 'ivCouponB'", ImageView.class);
    target.ivCouponBg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'ivCouponBg'", ImageView.class);
    target.mRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon, "field 'mRecyclerViewCoupon'", RecyclerView.class);
    target.scrollViewCoupon = Utils.findRequiredViewAsType(source, R.id.scroll_view_coupon, "field 'scrollViewCoupon'", HorizontalScrollView.class);
    target.layCouponTop = Utils.findRequiredViewAsType(source, R.id.lay_coupon_top, "field 'layCouponTop'", LinearLayout.class);
    // The coordinator layout holds the appBarLayout bound first.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // From here to the end, each view is a click target only and gets no field on the activity;
    // the field kept here exists just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onViewClicked'");
    view7f0804bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three "more" buttons go to the same onViewClicked as their tabs.
    view = Utils.findRequiredView(source, R.id.tv_new_style_more, "method 'onViewClicked'");
    view7f0804cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearance_more, "method 'onViewClicked'");
    view7f080435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yun_cang_more, "method 'onViewClicked'");
    view7f0805c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_rule is the last of the twelve listeners.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast instead of touching fields already
    // set to null.
    this.target = null;

    // Sets every bound activity field to null so that the activity no longer points at the old
    // views.
    target.appBarLayout = null;
    target.layContent = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.ivShare = null;
    target.tvNewPeople = null;
    target.tvNewStyle = null;
    target.tvYunCang = null;
    target.tvClearance = null;
    target.mRecyclerViewNewPeople = null;
    target.mRecyclerViewNewStyle = null;
    target.mRecyclerViewYunCang = null;
    target.mRecyclerViewClearance = null;
    target.tvNewPeopleTitle = null;
    target.tvNewStyleTitle = null;
    target.tvYunCangTitle = null;
    target.tvClearanceTitle = null;
    target.scrollView = null;
    target.ivNewPeopleTop = null;
    target.layTime = null;
    target.layTimes = null;
    target.layCoupon = null;
    target.tvTimeH = null;
    target.tvTimeM = null;
    target.tvTimeS = null;
    target.tvTimesH = null;
    target.tvTimesM = null;
    target.tvTimesS = null;
    target.tvOvertimeHint = null;
    target.ivCouponA = null;
    target.ivCouponB = null;
    target.ivCouponBg = null;
    target.mRecyclerViewCoupon = null;
    target.scrollViewCoupon = null;
    target.layCouponTop = null;
    target.coordinatorLayout = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the views back to the activity; each field is then set to null too.
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f0804cc.setOnClickListener(null);
    view7f0804cc = null;
    view7f0805bd.setOnClickListener(null);
    view7f0805bd = null;
    view7f080434.setOnClickListener(null);
    view7f080434 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
    view7f0804bd.setOnClickListener(null);
    view7f0804bd = null;
    view7f0804cd.setOnClickListener(null);
    view7f0804cd = null;
    view7f080435.setOnClickListener(null);
    view7f080435 = null;
    view7f0805c0.setOnClickListener(null);
    view7f0805c0 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
