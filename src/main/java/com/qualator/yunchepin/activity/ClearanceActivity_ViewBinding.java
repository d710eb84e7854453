/*
 * Connects ClearanceActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. It also registers debouncing listeners that forward clicks on iv_right_img and iv_back
 * to onViewClicked. unbind reverses this once, nulling the fields and detaching both listeners.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.google.android.material.appbar.AppBarLayout;

public class ClearanceActivity_ViewBinding implements Unbinder {
  private ClearanceActivity target;

  /**
   * Kept only so unbind can remove the click listeners. iv_back has no field in the activity, only
   * a handler.
   */
  private View ivRightImgView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ClearanceActivity_ViewBinding(ClearanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearanceActivity_ViewBinding(final ClearanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both as the ivRightImg field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    ivRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mRecyclerViewClassA = Utils.findRequiredViewAsType(source, R.id.recycler_view_class_a, "field 'mRecyclerViewClassA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRightImg = null;
    target.ivShare = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.mRecyclerViewClassA = null;

    ivRightImgView.setOnClickListener(null);
    ivRightImgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
