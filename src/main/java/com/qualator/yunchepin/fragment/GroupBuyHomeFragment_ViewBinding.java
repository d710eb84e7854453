/*
 * Binds GroupBuyHomeFragment to its layout. The constructor looks up each bound view in source,
 * assigns it to the fragment's field, and then attaches a click listener that forwards to
 * onViewClicked on four views. Those four views are kept in fields so unbind can detach their
 * listeners. unbind clears every reference and may run only once.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupBuyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private GroupBuyHomeFragment target;

  /**
   * view7f0801f8, view7f0801f9, view7f0801fa and view7f08017b hold the lay_group_finish,
   * lay_group_ongoing, lay_group_start and iv_rule views, in that order, only so unbind can remove
   * their listeners.
   */
  private View view7f0801f8;

  private View view7f0801f9;

  private View view7f0801fa;

  private View view7f08017b;

  public GroupBuyHomeFragment_ViewBinding(final GroupBuyHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is missing from source, and the
    // quoted description names the field in the error. The typed variant also checks the view's
    // class.
    target.tvGroupFinish = Utils.findRequiredViewAsType(source, R.id.tv_group_finish, "field 'tvGroupFinish'", TextView.class);
    target.vGroupFinish = Utils.findRequiredView(source, R.id.v_group_finish, "field 'vGroupFinish'");
    target.tvGroupOngoing = Utils.findRequiredViewAsType(source, R.id.tv_group_ongoing, "field 'tvGroupOngoing'", TextView.class);
    target.vGroupOngoing = Utils.findRequiredView(source, R.id.v_group_ongoing, "field 'vGroupOngoing'");
    target.tvGroupStart = Utils.findRequiredViewAsType(source, R.id.tv_group_start, "field 'tvGroupStart'", TextView.class);
    target.vGroupStart = Utils.findRequiredView(source, R.id.v_group_start, "field 'vGroupStart'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_group_finish, "method 'onViewClicked'");
    view7f0801f8 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which tells the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_ongoing, "method 'onViewClicked'");
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_start, "method 'onViewClicked'");
    view7f0801fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    GroupBuyHomeFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupFinish = null;
    target.vGroupFinish = null;
    target.tvGroupOngoing = null;
    target.vGroupOngoing = null;
    target.tvGroupStart = null;
    target.vGroupStart = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;

    // Removing the listeners means these views no longer hold callbacks into the fragment.
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
