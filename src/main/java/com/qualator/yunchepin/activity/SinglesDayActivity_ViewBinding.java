/*
 * Links SinglesDayActivity's annotated fields to views found under a root view and sends clicks on
 * the back image to onViewClicked through a debouncing listener. unbind clears those fields and
 * that listener. It works once; a second call throws.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class SinglesDayActivity_ViewBinding implements Unbinder {
  private SinglesDayActivity target;

  private View ivBacksView;

  public SinglesDayActivity_ViewBinding(SinglesDayActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SinglesDayActivity_ViewBinding(final SinglesDayActivity target, View source) {
    this.target = target;

    target.singlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.singles_recycler_view, "field 'singlesRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.singles_iv_backs, "field 'ivBacks' and method 'onViewClicked'");
    target.ivBacks = Utils.castView(view, R.id.singles_iv_backs, "field 'ivBacks'", ImageView.class);
    ivBacksView = view;
    // The debouncing listener filters out rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.singlesDayTitlesTv = Utils.findRequiredViewAsType(source, R.id.singles_day_titles_tv, "field 'singlesDayTitlesTv'", TextView.class);
    target.layTitles = Utils.findRequiredViewAsType(source, R.id.singles_titles, "field 'layTitles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SinglesDayActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singlesRecyclerView = null;
    target.ivBacks = null;
    target.singlesDayTitlesTv = null;
    target.layTitles = null;

    ivBacksView.setOnClickListener(null);
    ivBacksView = null;
  }
}
