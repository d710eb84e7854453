/*
 * Connects a PictureSearchActivity to its layout: the constructor looks up seven views by id,
 * assigns them to the activity's fields and sends iv_close clicks to onViewClicked through a
 * debounced listener, while unbind later nulls those fields and detaches that listener.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PictureSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private PictureSearchActivity target;

  /**
   * iv_close has no field on the activity, so this is unbind's only handle for removing its
   * listener.
   */
  private View ivCloseView;

  public PictureSearchActivity_ViewBinding(PictureSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed, so a missing id or a view of another class throws
   * IllegalStateException here. After unbind, refreshLayout and the other fields are null, which
   * the activity's network callbacks check before touching the views.
   */
  public PictureSearchActivity_ViewBinding(PictureSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then detaches the close listener, which holds the
   * activity through the captured target.
   */
  @Override
  public void unbind() {
    PictureSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mRecyclerViewTitle = null;
    target.ivTopBg = null;
    target.ivCut = null;
    target.avatar = null;
    target.coordinatorLayout = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
