/*
 * ButterKnife view binding for GoodsVideoFragment: it looks up the player, cover image, play
 * button and progress bar and assigns them to the fragment's fields. Only the play button gets a
 * debounced click listener, which calls onViewClicked. unbind nulls all four fields, removes that
 * listener, and throws if called a second time.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.views.MyJzvdStd;

public class GoodsVideoFragment_ViewBinding implements Unbinder {
  private GoodsVideoFragment target;

  /**
   * Only the play button is kept, because it is the only view given a listener that unbind must
   * remove.
   */
  private View ivPlayView;

  @UiThread
  public GoodsVideoFragment_ViewBinding(final GoodsVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id, so a missing view fails at bind
    // time.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.ivImg = null;
    target.ivPlay = null;
    target.mProgressbar = null;

    // Clears the listener so the view no longer holds the fragment.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
