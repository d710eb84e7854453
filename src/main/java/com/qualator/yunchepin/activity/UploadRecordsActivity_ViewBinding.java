/*
 * Connects UploadRecordsActivity's annotated fields and click handler to views in its layout, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns it to the
 * activity field. For each id in the activity's @OnClick list, it attaches a debouncing listener
 * that forwards to onViewClicked. Views that only take clicks are kept in fields here so unbind
 * can remove their listeners. tv_classify is both a field and a click target, so a single lookup
 * serves both.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released, and a second
   * unbind throws.
   */
  private UploadRecordsActivity target;

  private View tvClassify;

  private View ivBack;

  private View layGoodsSource;

  private View layGoods;

  private View ivRightImg;

  private View tvRight;

  @UiThread
  public UploadRecordsActivity_ViewBinding(UploadRecordsActivity target) {
    // Binds against the activity window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadRecordsActivity_ViewBinding(final UploadRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodsSource = Utils.findRequiredViewAsType(source, R.id.tv_goods_source, "field 'tvGoodsSource'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    // Looked up once as a plain View for the listener, then cast to TextView for the activity
    // field. A missing or wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassify = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_goods_source, "method 'onViewClicked'");
    layGoodsSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_goods, "method 'onViewClicked'");
    layGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_img, "method 'onViewClicked'");
    ivRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGoodsSource = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvGoods = null;
    target.tvClassify = null;
    target.mRecyclerViewTitle = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listeners.
    tvClassify.setOnClickListener(null);
    tvClassify = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    layGoodsSource.setOnClickListener(null);
    layGoodsSource = null;
    layGoods.setOnClickListener(null);
    layGoods = null;
    ivRightImg.setOnClickListener(null);
    ivRightImg = null;
    tvRight.setOnClickListener(null);
    tvRight = null;
  }
}
