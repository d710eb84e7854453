/*
 * Finds PreferenceSetActivity's title, hint, skip text and list views by id and assigns them to
 * its fields. It sends clicks on the skip text, the back button and the lay_next view to the
 * activity's onViewClicked. unbind later detaches those three listeners and sets the fields to
 * null.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class PreferenceSetActivity_ViewBinding implements Unbinder {
  private PreferenceSetActivity target;

  private View view7f080564;

  private View view7f08012d;

  private View view7f080220;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before this
   * runs.
   */
  public PreferenceSetActivity_ViewBinding(PreferenceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreferenceSetActivity_ViewBinding(final PreferenceSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tvSkip is both a field and a click source, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f080564 = view;
    // Clicks pass through a debouncing listener here and again through
    // ClickUtils.isFastDoubleClick in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_next has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.lay_next, "method 'onViewClicked'");
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreferenceSetActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.tvSkip = null;
    target.mRecyclerView = null;

    view7f080564.setOnClickListener(null);
    view7f080564 = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
  }
}
