/*
 * Binds MaterialCircleSearchActivity's @BindView fields and click handler with Butter Knife's
 * runtime helpers. The constructor looks up each view by id under a root view and casts it into
 * the activity's field. It routes clicks on iv_et_clear, tv_cancel and iv_clear to onViewClicked
 * through debouncing listeners. unbind reverses all of this and can run only once.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.views.ObservableScrollView;

public class MaterialCircleSearchActivity_ViewBinding implements Unbinder {
  private MaterialCircleSearchActivity target;

  private View ivEtClearView;
  private View tvCancelView;
  private View ivClearView;

  @UiThread
  public MaterialCircleSearchActivity_ViewBinding(MaterialCircleSearchActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCircleSearchActivity_ViewBinding(final MaterialCircleSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_et_clear, "field 'ivEtClear' and method 'onViewClicked'");
    target.ivEtClear = Utils.castView(view, R.id.iv_et_clear, "field 'ivEtClear'", ImageView.class);
    // Kept so unbind can remove this view's click listener.
    ivEtClearView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that closely follows another; the
    // activity also applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCircleSearchActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivEtClear = null;
    target.laySearch = null;
    target.tvCancel = null;
    target.ivClear = null;
    target.mRecyclerViewHistory = null;
    target.mRecyclerViewSearch = null;
    target.mScrollView = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // handlers.
    ivEtClearView.setOnClickListener(null);
    ivEtClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
