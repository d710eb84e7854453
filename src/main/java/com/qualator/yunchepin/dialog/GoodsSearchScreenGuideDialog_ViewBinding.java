/*
 * Binds the guide dialog's views. It looks up the ok image, the screen image and the whole-layout
 * container by id, and stores the two images into the dialog's fields. Clicks on all three go
 * through debounced listeners to the dialog's single onViewClicked handler, which must tell them
 * apart by view id. The view references held here exist only so that unbind can detach those
 * listeners later.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GoodsSearchScreenGuideDialog_ViewBinding implements Unbinder {
  private GoodsSearchScreenGuideDialog target;

  private View ivOkView;

  private View ivScreenView;

  private View layAllView;

  public GoodsSearchScreenGuideDialog_ViewBinding(GoodsSearchScreenGuideDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSearchScreenGuideDialog_ViewBinding(final GoodsSearchScreenGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onViewClicked'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onViewClicked'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound only for clicks, so no dialog field receives it; its view is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    layAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchScreenGuideDialog target = this.target;
    // A second unbind call fails here instead of reaching the view references already cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOk = null;
    target.ivScreen = null;

    ivOkView.setOnClickListener(null);
    ivOkView = null;
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    layAllView.setOnClickListener(null);
    layAllView = null;
  }
}
