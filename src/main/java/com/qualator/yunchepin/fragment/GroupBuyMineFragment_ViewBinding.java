/*
 * Connects GroupBuyMineFragment to its layout. The constructor looks up each annotated view inside
 * the source view, stores it in the fragment's fields, and wires the five tab layouts to
 * onViewClicked through click listeners. unbind reverses this: it nulls the fragment's view fields
 * and detaches the listeners. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GroupBuyMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private GroupBuyMineFragment target;

  /**
   * The five tab layouts are kept only so that unbind can remove their click listeners.
   */
  private View layRemainInLeague;

  private View layAlreadyFormed;

  private View layPrize;

  private View layNoPrize;

  private View layClosed;

  public GroupBuyMineFragment_ViewBinding(final GroupBuyMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvRemainInLeague = Utils.findRequiredViewAsType(source, R.id.tv_remain_in_league, "field 'tvRemainInLeague'", TextView.class);
    // The underline views are plain Views, so no type check is needed.
    target.vRemainInLeague = Utils.findRequiredView(source, R.id.v_remain_in_league, "field 'vRemainInLeague'");
    target.tvAlreadyFormed = Utils.findRequiredViewAsType(source, R.id.tv_already_formed, "field 'tvAlreadyFormed'", TextView.class);
    target.vAlreadyFormed = Utils.findRequiredView(source, R.id.v_already_formed, "field 'vAlreadyFormed'");
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.vPrize = Utils.findRequiredView(source, R.id.v_prize, "field 'vPrize'");
    target.tvNoPrize = Utils.findRequiredViewAsType(source, R.id.tv_no_prize, "field 'tvNoPrize'", TextView.class);
    target.vNoPrize = Utils.findRequiredView(source, R.id.v_no_prize, "field 'vNoPrize'");
    target.tvClosed = Utils.findRequiredViewAsType(source, R.id.tv_closed, "field 'tvClosed'", TextView.class);
    target.vClosed = Utils.findRequiredView(source, R.id.v_closed, "field 'vClosed'");
    // The local variable view is reused for each clickable layout. Each layout gets its own
    // DebouncingOnClickListener, which drops a click that arrives too soon after the previous one.
    // All of them forward to the single onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.lay_remain_in_league, "method 'onViewClicked'");
    layRemainInLeague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_already_formed, "method 'onViewClicked'");
    layAlreadyFormed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_prize, "method 'onViewClicked'");
    layPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_no_prize, "method 'onViewClicked'");
    layNoPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_closed, "method 'onViewClicked'");
    layClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared first, so a repeated call hits the exception above instead of nulling
    // the fields twice.
    GroupBuyMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRemainInLeague = null;
    target.vRemainInLeague = null;
    target.tvAlreadyFormed = null;
    target.vAlreadyFormed = null;
    target.tvPrize = null;
    target.vPrize = null;
    target.tvNoPrize = null;
    target.vNoPrize = null;
    target.tvClosed = null;
    target.vClosed = null;

    // Each anonymous listener holds the target fragment. Clearing the listeners keeps the tab
    // layouts from holding the fragment after unbind.
    layRemainInLeague.setOnClickListener(null);
    layRemainInLeague = null;
    layAlreadyFormed.setOnClickListener(null);
    layAlreadyFormed = null;
    layPrize.setOnClickListener(null);
    layPrize = null;
    layNoPrize.setOnClickListener(null);
    layNoPrize = null;
    layClosed.setOnClickListener(null);
    layClosed = null;
  }
}
