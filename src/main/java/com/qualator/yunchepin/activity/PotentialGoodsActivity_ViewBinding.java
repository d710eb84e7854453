/*
 * Connects PotentialGoodsActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the right image, the back-to-top image and the back button to the activity's
 * onViewClicked. The clicked views are kept in fields so unbind can detach their listeners and
 * clear the activity's references.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PotentialGoodsActivity_ViewBinding implements Unbinder {
  private PotentialGoodsActivity target;

  private View view7f08017a;

  private View view7f080194;

  private View view7f08012d;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public PotentialGoodsActivity_ViewBinding(PotentialGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PotentialGoodsActivity_ViewBinding(final PotentialGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    view7f08017a = view;
    // The debouncing listener forwards the click to onViewClicked and drops repeat clicks that
    // arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PotentialGoodsActivity target = this.target;
    // A second call to unbind fails with IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes refreshLayout null in the activity, which its request callbacks
    // check before doing anything.
    target.tvTitle = null;
    target.ivRightImg = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;

    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
  }
}
