/*
 * Wires a goods details screen's layout to GoodsDetailsActivity through ButterKnife. Each required
 * view is looked up by id, cast to the field's declared type and stored on the activity.
 * Twenty-five views also get a click listener that forwards to the activity's single onViewClicked
 * method. The binding keeps its own reference to each of those clickable views so unbind can
 * detach the listeners later. The order is construct once after the layout exists, then call
 * unbind at most once; a second unbind throws.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

/**
 * Holds the link from one activity instance to its views for as long as the binding lives; after
 * unbind this object cannot be reused and a new one must be built.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here as its "already cleared"
   * marker.
   */
  private GoodsDetailsActivity target;

  /**
   * The fields from here down keep only the views that carry a click listener, so unbind can reach
   * them even when the activity has no field for them (for example the back button); views bound
   * only to activity fields are not kept here.
   */
  private View ivCutVideoView;
  private View ivCutImageView;
  private View ivCollectionView;
  private View layTagView;
  private View ivTopView;
  private View laySpecsView;
  private View tvGoodsNameView;
  private View tvGoodsSubNameView;
  private View layShopDetailsView;
  private View tvBuyView;
  private View tvAddShopCartView;
  private View layCouponView;
  private View tvPhoneView;
  private View laySubstituteView;
  private View ivBackView;
  private View layAddAddressView;
  private View tvDetailsShopView;
  private View ivMoreView;
  private View tvDetailsShopsView;
  private View layExplainView;
  private View viewTagView;
  private View tvServiceView;
  private View tvShopCartView;
  private View tvShareView;
  private View ivShareView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set; otherwise every required lookup below fails on the first missing id.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the first id absent from source, or a view whose class does not
   * match the field type, stops the constructor with an exception whose message quotes the
   * description string. All later fields stay unassigned and no listener is attached for them.
   */
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener, so the same View object can be
    // stored on the activity, kept in this binding and given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted text only feeds the error
    // message, so renaming the field without updating it leaves a misleading message, not a
    // failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    target.mRecyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recycler_view_price, "field 'mRecyclerViewPrice'", RecyclerView.class);
    target.mRecyclerViewSalesRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_sales_records, "field 'mRecyclerViewSalesRecords'", RecyclerView.class);
    target.mRecyclerViewUploadRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_upload_records, "field 'mRecyclerViewUploadRecords'", RecyclerView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Views that are both a field and a click target are found once as a plain View and then cast
    // with castView. The description names both roles so a missing id reports the method binding
    // too.
    view = Utils.findRequiredView(source, R.id.iv_cut_video, "field 'ivCutVideo' and method 'onViewClicked'");
    // The cast is checked against ImageView; if the layout declares a different widget for this
    // id, binding fails here instead of at the first use in the activity.
    target.ivCutVideo = Utils.castView(view, R.id.iv_cut_video, "field 'ivCutVideo'", ImageView.class);
    // Kept here only so unbind can clear the listener later; dropping this line would leave the
    // listener attached after unbind.
    ivCutVideoView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances. After a click is
    // handled it ignores further clicks until the flag is re-enabled by a post to the main thread,
    // so a fast double tap on this or any other bound view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so that
        // argument is onViewClicked's only means of telling the 25 sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_image, "field 'ivCutImage' and method 'onViewClicked'");
    target.ivCutImage = Utils.castView(view, R.id.iv_cut_image, "field 'ivCutImage'", ImageView.class);
    ivCutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one get no listener and are not tracked by the binding;
    // unbind only nulls the activity field for them.
    target.tvImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_img_index, "field 'tvImgIndex'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.laySalesRecords = Utils.findRequiredViewAsType(source, R.id.lay_sales_records, "field 'laySalesRecords'", LinearLayout.class);
    target.layUploadRecords = Utils.findRequiredViewAsType(source, R.id.lay_upload_records, "field 'layUploadRecords'", LinearLayout.class);
    target.layRecommend = Utils.findRequiredViewAsType(source, R.id.lay_recommend, "field 'layRecommend'", LinearLayout.class);
    // A LinearLayout can be a click target as well; the listener covers taps anywhere inside it
    // that its children do not consume themselves.
    view = Utils.findRequiredView(source, R.id.lay_tag, "field 'layTag' and method 'onViewClicked'");
    target.layTag = Utils.castView(view, R.id.lay_tag, "field 'layTag'", LinearLayout.class);
    layTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layGoodsTop = Utils.findRequiredViewAsType(source, R.id.lay_goods_top, "field 'layGoodsTop'", LinearLayout.class);
    target.layWatermark = Utils.findRequiredViewAsType(source, R.id.lay_watermark, "field 'layWatermark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWatermarkContent = Utils.findRequiredViewAsType(source, R.id.tv_watermark_content, "field 'tvWatermarkContent'", TextView.class);
    target.tvLowerContent = Utils.findRequiredViewAsType(source, R.id.tv_lower_content, "field 'tvLowerContent'", TextView.class);
    target.layLower = Utils.findRequiredViewAsType(source, R.id.lay_lower, "field 'layLower'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_specs, "field 'laySpecs' and method 'onViewClicked'");
    target.laySpecs = Utils.castView(view, R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
    laySpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleContent = Utils.findRequiredViewAsType(source, R.id.tv_sale_content, "field 'tvSaleContent'", TextView.class);
    // Text fields can be click targets too, so changing this view's type in the layout must keep
    // it a TextView or the castView check fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onViewClicked'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    tvGoodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_sub_name, "field 'tvGoodsSubName' and method 'onViewClicked'");
    target.tvGoodsSubName = Utils.castView(view, R.id.tv_goods_sub_name, "field 'tvGoodsSubName'", TextView.class);
    tvGoodsSubNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySale = Utils.findRequiredViewAsType(source, R.id.lay_sale, "field 'laySale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_shop_details, "field 'layShopDetails' and method 'onViewClicked'");
    target.layShopDetails = Utils.castView(view, R.id.lay_shop_details, "field 'layShopDetails'", LinearLayout.class);
    layShopDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a type argument, so the activity field receives the view as a plain View, and
    // any widget class in the layout satisfies it.
    target.lineShop = Utils.findRequiredView(source, R.id.line_shop, "field 'lineShop'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shop_cart, "field 'tvAddShopCart' and method 'onViewClicked'");
    target.tvAddShopCart = Utils.castView(view, R.id.tv_add_shop_cart, "field 'tvAddShopCart'", TextView.class);
    tvAddShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopYears = Utils.findRequiredViewAsType(source, R.id.tv_shop_years, "field 'tvShopYears'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvUploadConut = Utils.findRequiredViewAsType(source, R.id.tv_upload_conut, "field 'tvUploadConut'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The layout id and the field name differ here, so a search by the field name will not find
    // the id; both must be kept in step when either is renamed.
    target.tvGetCouponTag = Utils.findRequiredViewAsType(source, R.id.get_coupon_tag_tv, "field 'tvGetCouponTag'", TextView.class);
    // The field name appears verbatim in the description string, so the error text follows it
    // exactly.
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    target.tvClearancePrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_price, "field 'tvClearancePrice'", TextView.class);
    target.tvClearanceOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_original_price, "field 'tvClearanceOriginalPrice'", TextView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvTimeM'", TextView.class);
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    target.ivSendFast = Utils.findRequiredViewAsType(source, R.id.iv_send_fast, "field 'ivSendFast'", ImageView.class);
    target.ivAddressTag = Utils.findRequiredViewAsType(source, R.id.iv_address_tag, "field 'ivAddressTag'", ImageView.class);
    target.ivCloudStorage = Utils.findRequiredViewAsType(source, R.id.iv_cloud_storage, "field 'ivCloudStorage'", ImageView.class);
    target.ivSpecialOffer = Utils.findRequiredViewAsType(source, R.id.iv_special_offer, "field 'ivSpecialOffer'", ImageView.class);
    target.ivCloseouts = Utils.findRequiredViewAsType(source, R.id.iv_closeouts, "field 'ivCloseouts'", ImageView.class);
    target.ivActivityTag = Utils.findRequiredViewAsType(source, R.id.iv_activity_tag, "field 'ivActivityTag'", ImageView.class);
    // Another field whose name differs from its id, recycler_view_coupon_pick; the RecyclerView
    // cast is checked at bind time.
    target.mRecyclerVieCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon_pick, "field 'mRecyclerVieCoupon'", RecyclerView.class);
    // Tapping the coupon row is handled by onViewClicked; the coupon list above is only bound as a
    // field and has no listener of its own here.
    view = Utils.findRequiredView(source, R.id.lay_coupon, "field 'layCoupon' and method 'onViewClicked'");
    target.layCoupon = Utils.castView(view, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    layCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layPrice = Utils.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    target.layStatistics = Utils.findRequiredViewAsType(source, R.id.lay_statistics, "field 'layStatistics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_substitute, "field 'laySubstitute' and method 'onViewClicked'");
    target.laySubstitute = Utils.castView(view, R.id.lay_substitute, "field 'laySubstitute'", LinearLayout.class);
    laySubstituteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are checked against FrameLayout rather than LinearLayout, so swapping
    // the container type in the layout requires changing the field type to match.
    target.layClearance = Utils.findRequiredViewAsType(source, R.id.lay_clearance, "field 'layClearance'", FrameLayout.class);
    target.layYunCang = Utils.findRequiredViewAsType(source, R.id.lay_yun_cang, "field 'layYunCang'", FrameLayout.class);
    target.layYunCangLowestPrice = Utils.findRequiredViewAsType(source, R.id.lay_yun_cang_lowest_price, "field 'layYunCangLowestPrice'", FrameLayout.class);
    target.tvYunCangPrice = Utils.findRequiredViewAsType(source, R.id.tv_yun_cang_price, "field 'tvYunCangPrice'", TextView.class);
    target.tvYunCangLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_yun_cang_lowest_price, "field 'tvYunCangLowestPrice'", TextView.class);
    target.tvYunCangHint = Utils.findRequiredViewAsType(source, R.id.tv_yun_cang_hint, "field 'tvYunCangHint'", TextView.class);
    target.tvUploadDownload = Utils.findRequiredViewAsType(source, R.id.tv_upload_download, "field 'tvUploadDownload'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvBabyOnSale = Utils.findRequiredViewAsType(source, R.id.tv_baby_on_sale, "field 'tvBabyOnSale'", TextView.class);
    target.tvReturnRate = Utils.findRequiredViewAsType(source, R.id.tv_return_rate, "field 'tvReturnRate'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.ivSubstitute = Utils.findRequiredViewAsType(source, R.id.iv_substitute, "field 'ivSubstitute'", ImageView.class);
    target.ivFreeShipping = Utils.findRequiredViewAsType(source, R.id.iv_free_shipping, "field 'ivFreeShipping'", ImageView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.mRecyclerVieMoreGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_more_goods, "field 'mRecyclerVieMoreGoods'", RecyclerView.class);
    target.layMoreGoods = Utils.findRequiredViewAsType(source, R.id.lay_more_goods, "field 'layMoreGoods'", LinearLayout.class);
    target.layStraightHairTip = Utils.findRequiredViewAsType(source, R.id.lay_straight_hair_tip, "field 'layStraightHairTip'", LinearLayout.class);
    // From here on the views have a listener but no activity field. The description names only the
    // method, the reference lives solely in this binding, and the activity cannot reach these
    // views through a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern: the activity sees this view only as the argument passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_add_address, "method 'onViewClicked'");
    layAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details_shop, "method 'onViewClicked'");
    tvDetailsShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Distinct from the tv_details_shop view bound above; both route to the same handler and are
    // told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_details_shops, "method 'onViewClicked'");
    tvDetailsShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_explain, "method 'onViewClicked'");
    layExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tag, "method 'onViewClicked'");
    viewTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "method 'onViewClicked'");
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Since the listeners are attached in source order, an exception on an earlier
    // missing id leaves this and the other later views without listeners.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls every activity field, then detaches and drops every
   * listener, so the views and the activity no longer point at each other through this binding.
   */
  @Override
  public void unbind() {
    // Reads the target into a local so that this.target can be cleared before the fields are
    // nulled, which lets a repeated call be detected.
    GoodsDetailsActivity target = this.target;
    // A second unbind throws instead of silently succeeding, so callers must make sure it runs
    // only once per binding, for example on destroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if a later step throws, any further unbind still reports the bindings
    // as cleared instead of running twice.
    this.target = null;

    // After these assignments any activity code that still touches a bound field, such as a late
    // callback, gets a NullPointerException, so such code must check for null or run before
    // unbind.
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.layTitle = null;
    target.scrollView = null;
    target.mRecyclerViewTitle = null;
    target.mRecyclerViewPrice = null;
    target.mRecyclerViewSalesRecords = null;
    target.mRecyclerViewUploadRecords = null;
    target.mRecyclerViewTag = null;
    target.viewPager = null;
    target.ivCutVideo = null;
    target.ivCutImage = null;
    target.tvImgIndex = null;
    target.tvContent = null;
    target.ivCollection = null;
    target.layContent = null;
    target.laySalesRecords = null;
    target.layUploadRecords = null;
    target.layRecommend = null;
    target.layTag = null;
    target.layGoodsTop = null;
    target.layWatermark = null;
    target.ivTop = null;
    target.tvWatermarkContent = null;
    target.tvLowerContent = null;
    target.layLower = null;
    target.laySpecs = null;
    target.tvSaleContent = null;
    target.tvGoodsName = null;
    target.tvGoodsSubName = null;
    target.laySale = null;
    target.layShopDetails = null;
    // lineShop is nulled like the typed fields even though it was bound as a plain View.
    target.lineShop = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.tvShopName = null;
    target.tvAddShopCart = null;
    target.tvShopYears = null;
    target.ivTag = null;
    target.tvUploadConut = null;
    target.tvSpecs = null;
    target.tvAddress = null;
    target.tvGetCouponTag = null;
    target.coupon_num_tv = null;
    target.tvClearancePrice = null;
    target.tvClearanceOriginalPrice = null;
    target.tvTimeH = null;
    target.tvTimeM = null;
    target.tvTimeS = null;
    target.ivSendFast = null;
    target.ivAddressTag = null;
    target.ivCloudStorage = null;
    target.ivSpecialOffer = null;
    target.ivCloseouts = null;
    target.ivActivityTag = null;
    target.mRecyclerVieCoupon = null;
    target.layCoupon = null;
    target.tvPhone = null;
    target.layPrice = null;
    target.layStatistics = null;
    target.laySubstitute = null;
    target.layClearance = null;
    target.layYunCang = null;
    target.layYunCangLowestPrice = null;
    target.tvYunCangPrice = null;
    target.tvYunCangLowestPrice = null;
    target.tvYunCangHint = null;
    target.tvUploadDownload = null;
    target.tvBrowse = null;
    target.tvSalesVolume = null;
    target.tvBabyOnSale = null;
    target.tvReturnRate = null;
    target.tvDeliveryTime = null;
    target.ivSubstitute = null;
    target.ivFreeShipping = null;
    target.ivShopImg = null;
    target.mRecyclerVieMoreGoods = null;
    target.layMoreGoods = null;
    // The click-only views have no activity fields, so nothing about them is cleared in this
    // block; their listeners are handled below.
    target.layStraightHairTip = null;

    // Each tracked view first loses its listener and then the reference. Nulling the reference
    // alone would leave the view able to call onViewClicked on an activity whose fields are
    // already null.
    ivCutVideoView.setOnClickListener(null);
    ivCutVideoView = null;
    ivCutImageView.setOnClickListener(null);
    ivCutImageView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    layTagView.setOnClickListener(null);
    layTagView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    laySpecsView.setOnClickListener(null);
    laySpecsView = null;
    tvGoodsNameView.setOnClickListener(null);
    tvGoodsNameView = null;
    tvGoodsSubNameView.setOnClickListener(null);
    tvGoodsSubNameView = null;
    layShopDetailsView.setOnClickListener(null);
    layShopDetailsView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
    layCouponView.setOnClickListener(null);
    layCouponView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    laySubstituteView.setOnClickListener(null);
    laySubstituteView = null;
    // The click-only views are detached the same way; this binding's fields are the only place
    // where they are tracked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layAddAddressView.setOnClickListener(null);
    layAddAddressView = null;
    tvDetailsShopView.setOnClickListener(null);
    tvDetailsShopView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvDetailsShopsView.setOnClickListener(null);
    tvDetailsShopsView = null;
    layExplainView.setOnClickListener(null);
    layExplainView = null;
    viewTagView.setOnClickListener(null);
    viewTagView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivShareView.setOnClickListener(null);
    // After this line the binding holds no references to views or the activity, and only the null
    // target check remains in effect.
    ivShareView = null;
  }
}
