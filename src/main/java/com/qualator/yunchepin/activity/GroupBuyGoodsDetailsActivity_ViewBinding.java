/*
 * Connects a goods-details activity to its layout. The constructor looks up each required view by
 * resource id and stores most of them, type-checked, in the activity's fields. It also attaches
 * debounced click listeners that all forward to the activity's single onViewClicked handler. The
 * binding keeps its own references to the twenty clickable views so that unbind can later detach
 * their listeners. unbind clears every activity field set here and every listener attached, then
 * drops its target, so it runs once and a repeat call fails.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the activity can hold this object and release all bindings through one
 * unbind call; apart from the target, its only state is the views that carry listeners.
 */
public class GroupBuyGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set in the constructor and nulled by unbind, where a
   * null value signals that the bindings were already cleared.
   */
  private GroupBuyGoodsDetailsActivity target;

  /**
   * Each private View field holds a view that was given a click listener, kept only so unbind can
   * call setOnClickListener(null) on it; the trailing View in the name keeps it apart from the
   * activity field with the same stem.
   */
  private View ivCutVideoView;

  private View ivCutImageView;

  private View tvCollectionView;

  private View layTagView;

  private View ivTopView;

  private View tvGoodsNameView;

  private View tvGoodsSubNameView;

  private View tvBuyView;

  private View tvAddShopCartView;

  private View layCouponView;

  private View layOriginalPriceView;

  private View layFreeView;

  private View tvFreeSingleView;

  /**
   * From here on the fields hold views bound for clicks alone: the activity has no field for them,
   * so this reference is the only one kept for them.
   */
  private View ivBackView;

  private View layAddAddressView;

  private View tvPhoneView;

  private View viewTagView;

  private View tvServiceView;

  private View tvShopCartView;

  private View tvShareView;

  /**
   * Convenience constructor that searches the activity's whole window through
   * getWindow().getDecorView(); the content view must already be set, or the required lookups
   * below fail.
   */
  public GroupBuyGoodsDetailsActivity_ViewBinding(GroupBuyGoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly and in sequence, so the first id missing from source, or bound
   * to a view of the wrong class, aborts construction with an exception and leaves the later
   * fields unset.
   */
  public GroupBuyGoodsDetailsActivity_ViewBinding(final GroupBuyGoodsDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up, cast into the activity
    // field, stored in the matching private field and given a listener, then overwritten by the
    // next lookup.
    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted string is used only in the
    // exception message, so a failure names the field, e.g. a missing recycler_view reports field
    // 'mRecyclerView'.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    target.mRecyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recycler_view_price, "field 'mRecyclerViewPrice'", RecyclerView.class);
    target.mRecyclerViewSalesRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_sales_records, "field 'mRecyclerViewSalesRecords'", RecyclerView.class);
    target.mRecyclerViewUploadRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_upload_records, "field 'mRecyclerViewUploadRecords'", RecyclerView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Clickable views are first found as a plain View because the same object serves two roles,
    // the typed activity field and the listener holder; the description names both so a missing id
    // points at either use.
    view = Utils.findRequiredView(source, R.id.iv_cut_video, "field 'ivCutVideo' and method 'onViewClicked'");
    // castView checks the class separately, so a layout that declares iv_cut_video as something
    // other than an ImageView fails here rather than at a later use in the activity.
    target.ivCutVideo = Utils.castView(view, R.id.iv_cut_video, "field 'ivCutVideo'", ImageView.class);
    ivCutVideoView = view;
    // DebouncingOnClickListener filters clicks that arrive in rapid succession before passing one
    // on to doClick, so a quick double tap does not trigger the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the activity must tell the sources apart from that argument alone; the anonymous
        // class captures the final constructor parameter, not this.target.
        target.onViewClicked(p0);
      }
    });
    // Same four steps as the previous view: lookup, typed cast into the activity field, private
    // reference for unbind, forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_cut_image, "field 'ivCutImage' and method 'onViewClicked'");
    target.ivCutImage = Utils.castView(view, R.id.iv_cut_image, "field 'ivCutImage'", ImageView.class);
    ivCutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_img_index, "field 'tvImgIndex'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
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
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
    target.tvWatermarkContent = Utils.findRequiredViewAsType(source, R.id.tv_watermark_content, "field 'tvWatermarkContent'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
    target.tvLowerContent = Utils.findRequiredViewAsType(source, R.id.tv_lower_content, "field 'tvLowerContent'", TextView.class);
    target.layLower = Utils.findRequiredViewAsType(source, R.id.lay_lower, "field 'layLower'", LinearLayout.class);
    target.laySpecs = Utils.findRequiredViewAsType(source, R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvSaleContent = Utils.findRequiredViewAsType(source, R.id.tv_sale_content, "field 'tvSaleContent'", TextView.class);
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
    target.layShopDetails = Utils.findRequiredViewAsType(source, R.id.lay_shop_details, "field 'layShopDetails'", LinearLayout.class);
    // lineShop is bound as a plain View without a cast, so any view class under line_shop is
    // accepted.
    target.lineShop = Utils.findRequiredView(source, R.id.line_shop, "field 'lineShop'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecsShow = Utils.findRequiredViewAsType(source, R.id.tv_specs_show, "field 'tvSpecsShow'", TextView.class);
    // Bound both as a typed TextView for the activity and as a click source; like the others it
    // reports to onViewClicked rather than to a handler of its own.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
    target.tvShopTag = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag, "field 'tvShopTag'", TextView.class);
    target.tvUploadConut = Utils.findRequiredViewAsType(source, R.id.tv_upload_conut, "field 'tvUploadConut'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.tvSpecss = Utils.findRequiredViewAsType(source, R.id.tv_specss, "field 'tvSpecss'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.get_coupon_tag_tv = Utils.findRequiredViewAsType(source, R.id.get_coupon_tag_tv, "field 'get_coupon_tag_tv'", TextView.class);
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    target.tvClearancePrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_price, "field 'tvClearancePrice'", TextView.class);
    target.tvClearanceOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_original_price, "field 'tvClearanceOriginalPrice'", TextView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvTimeM'", TextView.class);
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.ivSendFast = Utils.findRequiredViewAsType(source, R.id.iv_send_fast, "field 'ivSendFast'", ImageView.class);
    target.ivAddressTag = Utils.findRequiredViewAsType(source, R.id.iv_address_tag, "field 'ivAddressTag'", ImageView.class);
    target.ivCloudStorage = Utils.findRequiredViewAsType(source, R.id.iv_cloud_storage, "field 'ivCloudStorage'", ImageView.class);
    target.ivSpecialOffer = Utils.findRequiredViewAsType(source, R.id.iv_special_offer, "field 'ivSpecialOffer'", ImageView.class);
    target.ivCloseouts = Utils.findRequiredViewAsType(source, R.id.iv_closeouts, "field 'ivCloseouts'", ImageView.class);
    target.ivActivityTag = Utils.findRequiredViewAsType(source, R.id.iv_activity_tag, "field 'ivActivityTag'", ImageView.class);
    // The id recycler_view_coupon_pick is what must exist in the layout; the field name
    // mRecyclerVieCoupon appears only in the failure message.
    target.mRecyclerVieCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon_pick, "field 'mRecyclerVieCoupon'", RecyclerView.class);
    // The activity field keeps the underscore name lay_coupon while the private holder is
    // layCouponView; renaming either means changing both this constructor and unbind.
    view = Utils.findRequiredView(source, R.id.lay_coupon, "field 'lay_coupon' and method 'onViewClicked'");
    target.lay_coupon = Utils.castView(view, R.id.lay_coupon, "field 'lay_coupon'", LinearLayout.class);
    layCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'layPhone'", LinearLayout.class);
    target.layPrice = Utils.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    // layClearance and layBottomUncommitted are cast to FrameLayout, unlike the LinearLayout
    // containers around them; changing those layout elements' class requires changing the cast
    // here too, or castView throws.
    target.layClearance = Utils.findRequiredViewAsType(source, R.id.lay_clearance, "field 'layClearance'", FrameLayout.class);
    target.layBottomUncommitted = Utils.findRequiredViewAsType(source, R.id.lay_bottom_uncommitted, "field 'layBottomUncommitted'", FrameLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    target.layTimes = Utils.findRequiredViewAsType(source, R.id.lay_times, "field 'layTimes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_original_price, "field 'layOriginalPrice' and method 'onViewClicked'");
    target.layOriginalPrice = Utils.castView(view, R.id.lay_original_price, "field 'layOriginalPrice'", LinearLayout.class);
    layOriginalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOriginalPriceTop = Utils.findRequiredViewAsType(source, R.id.lay_original_price_top, "field 'layOriginalPriceTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_free, "field 'layFree' and method 'onViewClicked'");
    target.layFree = Utils.castView(view, R.id.lay_free, "field 'layFree'", LinearLayout.class);
    layFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_single, "field 'tvFreeSingle' and method 'onViewClicked'");
    target.tvFreeSingle = Utils.castView(view, R.id.tv_free_single, "field 'tvFreeSingle'", TextView.class);
    tvFreeSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrees = Utils.findRequiredViewAsType(source, R.id.tv_frees, "field 'tvFrees'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvOriginalPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_original_price_down, "field 'tvOriginalPriceDown'", TextView.class);
    target.tvOriginalPriceDowns = Utils.findRequiredViewAsType(source, R.id.tv_original_price_downs, "field 'tvOriginalPriceDowns'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    // avatar is typed as CircleImageView from the de.hdodenhof library, so the element at
    // iv_avatar must be of that class or the typed lookup throws.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    // Views bound for clicks alone start here: the description names only the method and no
    // activity field is set, so the activity can reach iv_back only through the View passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_address, "method 'onViewClicked'");
    layAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    tvPhoneView = view;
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
    // Last listener attached; once construction reaches the end, all twenty click holders are
    // non-null, which unbind relies on because it calls setOnClickListener on each without a null
    // check.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings once: it nulls the activity's view fields so they no longer pin the old
   * view tree, and removes each listener so the views stop holding listeners that capture the
   * activity.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, because the field resets below still need
    // the activity.
    GroupBuyGoodsDetailsActivity target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above trips on every later call, even if a step
    // below were to throw.
    this.target = null;

    // Every view field set in the constructor is reset here, including those for clickable views
    // such as ivCutVideo; afterwards any activity code that reads them gets null.
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.ivRightImg = null;
    target.layTitle = null;
    target.mRecyclerViewTitle = null;
    target.mRecyclerViewPrice = null;
    target.mRecyclerViewSalesRecords = null;
    target.mRecyclerViewUploadRecords = null;
    target.mRecyclerViewTag = null;
    target.viewPager = null;
    target.ivCutVideo = null;
    target.ivCutImage = null;
    target.tvImgIndex = null;
    target.tvMinPrice = null;
    target.tvStatistics = null;
    target.tvContent = null;
    target.tvCollection = null;
    target.layContent = null;
    target.laySalesRecords = null;
    target.layUploadRecords = null;
    target.layRecommend = null;
    target.layTag = null;
    target.layGoodsTop = null;
    target.layWatermark = null;
    target.ivTop = null;
    target.tvWatermark = null;
    target.tvWatermarkContent = null;
    target.tvLower = null;
    target.tvLowerContent = null;
    target.layLower = null;
    target.laySpecs = null;
    target.tvSale = null;
    target.tvSaleContent = null;
    target.tvGoodsName = null;
    target.tvGoodsSubName = null;
    target.laySale = null;
    target.layShopDetails = null;
    // lineShop is reset like the typed fields even though it was bound as a plain View.
    target.lineShop = null;
    target.tvPrice = null;
    target.tvSpecsShow = null;
    target.tvBuy = null;
    target.tvTime = null;
    target.tvShopName = null;
    target.tvAddShopCart = null;
    target.tvShopYears = null;
    target.tvShopTag = null;
    target.tvUploadConut = null;
    target.tvSpecs = null;
    target.tvSpecss = null;
    target.tvAddress = null;
    target.get_coupon_tag_tv = null;
    target.coupon_num_tv = null;
    target.tvClearancePrice = null;
    target.tvClearanceOriginalPrice = null;
    target.tvTimeH = null;
    target.tvTimeM = null;
    target.tvTimeS = null;
    target.tvTimeHint = null;
    target.tvFree = null;
    target.ivSendFast = null;
    target.ivAddressTag = null;
    target.ivCloudStorage = null;
    target.ivSpecialOffer = null;
    target.ivCloseouts = null;
    target.ivActivityTag = null;
    target.mRecyclerVieCoupon = null;
    target.lay_coupon = null;
    target.layPhone = null;
    target.layPrice = null;
    target.layClearance = null;
    target.layBottomUncommitted = null;
    target.layBottom = null;
    target.layShare = null;
    target.layTimes = null;
    target.layOriginalPrice = null;
    target.layOriginalPriceTop = null;
    target.layFree = null;
    target.tvFreeSingle = null;
    target.tvFrees = null;
    target.tvOriginalPrice = null;
    target.tvOriginalPriceDown = null;
    target.tvOriginalPriceDowns = null;
    target.ivShare = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;

    // Detaching matters because each listener captured the activity; without
    // setOnClickListener(null), a view that outlived the activity would keep it reachable through
    // its listener.
    ivCutVideoView.setOnClickListener(null);
    ivCutVideoView = null;
    ivCutImageView.setOnClickListener(null);
    ivCutImageView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    layTagView.setOnClickListener(null);
    layTagView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvGoodsNameView.setOnClickListener(null);
    tvGoodsNameView = null;
    tvGoodsSubNameView.setOnClickListener(null);
    tvGoodsSubNameView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
    layCouponView.setOnClickListener(null);
    layCouponView = null;
    layOriginalPriceView.setOnClickListener(null);
    layOriginalPriceView = null;
    layFreeView.setOnClickListener(null);
    layFreeView = null;
    tvFreeSingleView.setOnClickListener(null);
    tvFreeSingleView = null;
    // The click-only views are detached the same way; for these, the private field was the
    // binding's only handle on them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layAddAddressView.setOnClickListener(null);
    layAddAddressView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    viewTagView.setOnClickListener(null);
    viewTagView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
    // Last holder cleared; after this the binding keeps no references, and a second unbind fails
    // on the target check rather than on a null holder here.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
