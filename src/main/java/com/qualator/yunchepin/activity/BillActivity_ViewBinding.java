/*
 * Connects BillActivity's @BindView fields to views found by id under a root view, and sends
 * clicks on five views to onViewClicked through a DebouncingOnClickListener. It keeps each
 * clickable view so unbind can detach its listener. unbind clears the activity's fields and can
 * run only once.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillActivity target;

  private View tvScreenView;
  private View ivBackView;
  private View layTagAllView;
  private View layInView;
  private View layOutView;

  public BillActivity_ViewBinding(BillActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately when the id is missing or the view has a different
    // type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTagAll = Utils.findRequiredViewAsType(source, R.id.tv_tag_all, "field 'tvTagAll'", TextView.class);
    target.tagAll = Utils.findRequiredView(source, R.id.tag_all, "field 'tagAll'");
    target.tvTagIn = Utils.findRequiredViewAsType(source, R.id.tv_tag_in, "field 'tvTagIn'", TextView.class);
    target.tagIn = Utils.findRequiredView(source, R.id.tag_in, "field 'tagIn'");
    target.tvTagOut = Utils.findRequiredViewAsType(source, R.id.tv_tag_out, "field 'tvTagOut'", TextView.class);
    target.tagOut = Utils.findRequiredView(source, R.id.tag_out, "field 'tagOut'");
    // tv_screen is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field and is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tag_all, "method 'onViewClicked'");
    layTagAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_in, "method 'onViewClicked'");
    layInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_out, "method 'onViewClicked'");
    layOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvTagAll = null;
    target.tagAll = null;
    target.tvTagIn = null;
    target.tagIn = null;
    target.tvTagOut = null;
    target.tagOut = null;
    target.tvScreen = null;

    // Detaches each click listener so these views no longer call into the released activity.
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layTagAllView.setOnClickListener(null);
    layTagAllView = null;
    layInView.setOnClickListener(null);
    layInView = null;
    layOutView.setOnClickListener(null);
    layOutView = null;
  }
}
