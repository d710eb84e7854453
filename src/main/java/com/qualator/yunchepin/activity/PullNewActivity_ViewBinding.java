/*
 * Wires PullNewActivity's annotated fields to views under a root view and routes clicks on five
 * views to its onViewClicked. The constructor looks up each view by id, checks its type and
 * assigns it to the activity's field. It keeps the clickable views so their listeners can be
 * removed later. unbind clears every field and listener and may run only once.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.views.PriceTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PullNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects a second call.
   */
  private PullNewActivity target;

  /**
   * The five clickable views are held only so unbind can detach their listeners.
   */
  private View view7f0900d5;

  private View view7f090146;

  private View view7f090117;

  private View view7f0900eb;

  private View view7f090113;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public PullNewActivity_ViewBinding(PullNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PullNewActivity_ViewBinding(final PullNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", ImageView.class);
    // iv_invite is both a bound field and a click target, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    view7f0900d5 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvMineAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_amount, "field 'tvMineAmount'", TextView.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    target.ivBreathing = Utils.findRequiredViewAsType(source, R.id.iv_breathing, "field 'ivBreathing'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // mask is only animated, so it is bound as a plain View without a type check.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", FrameLayout.class);
    target.tvNickname3 = Utils.findRequiredViewAsType(source, R.id.tv_nickname3, "field 'tvNickname3'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tvAmount3'", PriceTextView.class);
    target.tvDepositAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount3, "field 'tvDepositAmount3'", TextView.class);
    target.tvNickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname1, "field 'tvNickname1'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", PriceTextView.class);
    target.tvDepositAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount1, "field 'tvDepositAmount1'", TextView.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", PriceTextView.class);
    target.tvDepositAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount2, "field 'tvDepositAmount2'", TextView.class);
    // iv_back, lay_withdraw, iv_rule and iv_mine_invite have no field; each only gets a listener
    // that calls the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_withdraw, "method 'onViewClicked'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_invite, "method 'onViewClicked'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target before clearing it so its fields can still be nulled.
    PullNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // cleared.
    target.tvTitle = null;
    target.ivShare = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivInvite = null;
    target.tvAmount = null;
    target.tvMineAmount = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;
    target.ivBreathing = null;
    target.ivQrCode = null;
    target.mask = null;
    target.layShare = null;
    target.tvNickname3 = null;
    target.tvAmount3 = null;
    target.tvDepositAmount3 = null;
    target.tvNickname1 = null;
    target.tvAmount1 = null;
    target.tvDepositAmount1 = null;
    target.tvNickname2 = null;
    target.tvAmount2 = null;
    target.tvDepositAmount2 = null;

    // Removing the listeners drops each anonymous listener's reference to the activity.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
