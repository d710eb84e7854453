/*
 * Shows a paged, sortable and searchable list of followed shops that can be filtered by goods
 * source. Every filter change, whether a picker selection, a sort toggle, typed search text or the
 * keyboard search action, ends in refreshLayout.autoRefresh(). Its onRefresh resets pageNum to 1
 * and calls getList, which posts the current pageNum, mTheShopId, OrderFiled, OrderType and
 * mSearchKey. Loading more increments pageNum and calls getList again. The goods source picker
 * reads two parallel lists that getGoodsSource fills at matching indexes, and typed text is
 * debounced through mHandler before it triggers a refresh.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ShopCollectionAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.bean.ShopCollectionBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class FollowShopActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list object is passed to ShopCollectionAdapter; getList changes it in place and
     * then notifies the adapter.
     */
    private List<ShopCollectionBean> mDatas = new ArrayList<>();
    /**
     * Picker labels; index i here describes the same source as index i in mGoodsSourceDatas, and
     * index 0 of both is the entry added ahead of the server's items.
     */
    private List<String> goodsSourceDtats = new ArrayList<>();
    private List<HomeCutLocationBean> mGoodsSourceDatas = new ArrayList<>();
    /**
     * pageNum is 1-based; pageSize is sent as 20, and getList treats a page of fewer than 20 items
     * as the last one.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Direction flags for the two sort headers; true shows the up arrow and sends OrderType 1,
     * false the down arrow and OrderType 0.
     */
    private boolean mPriceScreenTop = false, mSalesVolumeScreenTop = false;
    /**
     * Sent as TheShopId; stays 0 until a picker selection replaces it.
     */
    private int mTheShopId = 0;
    private String mSearchKey = "";
    /**
     * OrderFiled selects the sort column: it starts at 1, the lay_new header sets it to 2 and the
     * sales volume header to 3. ProductCount is always sent as 3.
     */
    private int OrderFiled = 1, OrderType = 0, ProductCount = 3;
    /**
     * When true, the search box is shown in place of the title.
     */
    private boolean isOpenSearch = false;
    private ShopCollectionAdapter mAdapter;
    private OptionsPickerView goodsSourceOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_shop;
    }

    @Override
    protected void initView() {

        tvTitle.setText(getString(R.string.activity_follow_shop));
        ivRightImg.setVisibility(View.VISIBLE);

        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        // Picker for the goods source filter
        goodsSourceOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both parallel lists, so they must stay aligned for the label
                // and the id to match.
                tvGoodsSource.setText(goodsSourceDtats.get(options1));
                mTheShopId = mGoodsSourceDatas.get(options1).getId();
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color))
                .build();
        goodsSourceOptions.setTitleText("\u9009\u62e9\u8d27\u6e90\u5730");
        // Only the first level is used; the second and third columns are left empty.
        goodsSourceOptions.setPicker(goodsSourceDtats, null, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopCollectionAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returns to the first page and clears any no-more-data state from the previous
                // query, so load-more works again under the new filters.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; onError steps back if the request fails.
                pageNum++;
                getList();
            }
        });

        // Open the shop details
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Opens the shop details, passing the bid of the tapped row's brand as the
                        // id extra.
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", mDatas.get(position).getProductBrandDetail().getProductBrandInfo().getBid()));
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the first page load through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {

        getGoodsSource();
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.lay_goods_source, R.id.lay_new, R.id.tv_sales_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // Each tap swaps between showing the title and showing the search box.
                isOpenSearch = !isOpenSearch;
                if (isOpenSearch) {
                    tvTitle.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_goods_source:
                goodsSourceOptions.show();
                break;
            case R.id.lay_new:
                // Example: the first tap flips false to true, giving OrderType 1, OrderFiled 2 and
                // a red up arrow; the next tap gives OrderType 0 and a down arrow. The sales
                // header turns gray but keeps its arrow direction, so its own flag is remembered.
                mPriceScreenTop = !mPriceScreenTop;
                tvNew.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                if (mPriceScreenTop) {
                    OrderType = 1;
                    OrderFiled = 2;
                    tvNew.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_up), null);
                } else {
                    OrderType = 0;
                    OrderFiled = 2;
                    tvNew.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_down), null);
                }
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                if (mSalesVolumeScreenTop) {
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_gray_up), null);
                } else {
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_gray_down), null);
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_sales_volume:
                // Mirrors the lay_new case with OrderFiled 3; the lay_new header is grayed but its
                // arrow still reflects mPriceScreenTop.
                mSalesVolumeScreenTop = !mSalesVolumeScreenTop;
                tvNew.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                if (mPriceScreenTop) {
                    tvNew.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_gray_up), null);
                } else {
                    tvNew.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_gray_down), null);
                }
                tvSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                if (mSalesVolumeScreenTop) {
                    OrderType = 1;
                    OrderFiled = 3;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_up), null);
                } else {
                    OrderType = 0;
                    OrderFiled = 3;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_screen_red_down), null);
                }
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Each keystroke updates mSearchKey at once and queues a message carrying a snapshot
            // of that text.
            mSearchKey = charSequence.toString();
            // Debounce: search only if the text is unchanged after the delay
            Message mMessage = Message.obtain();
            mMessage.what = 1000;
            mMessage.obj = mSearchKey;
            // Example: typing "ab" quickly queues "a" and then "ab"; when "a" arrives 500 ms later
            // the box already reads "ab", so only the "ab" message triggers a refresh.
            mHandler.sendMessageDelayed(mMessage, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves them to the default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtil.changeKeybroad(mContext, FollowShopActivity.this);
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity, which lets handleMessage read etSearch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1000) {
                // A message refreshes only if its snapshot still equals the current box text;
                // older snapshots are ignored.
                if (msg.obj.toString().equals(etSearch.getText().toString())) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending search messages so none of them refreshes after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads the goods source list for the picker.
     */
    private void getGoodsSource() {
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // With null data both lists stay unchanged and the picker has nothing to
                        // show.
                        if (response.body().getData() != null) {
                            // The first label and the first HomeCutLocationBean are added
                            // together, so index 0 of both lists is this extra entry; it carries
                            // whatever mTheShopId holds when the response arrives.
                            goodsSourceDtats.add("\u5168\u90e8");
                            for (HomeCutLocationBean mHomeCutLocationBean : response.body().getData()) {
                                goodsSourceDtats.add(mHomeCutLocationBean.getName());
                            }
                            mGoodsSourceDatas.add(new HomeCutLocationBean("\u5168\u90e8", mTheShopId, true));
                            mGoodsSourceDatas.addAll(response.body().getData());
                        }
                    }
                });
    }

    /**
     * Loads a page of followed shops.
     */
    public void getList() {
        // All filter fields are read at call time, so whichever toggle or selection ran last is
        // the one sent.
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("TheShopId", mTheShopId);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("SelectKeyword", mSearchKey);
        params.put("ProductCount", ProductCount);
        OkGo.<BaseResult<List<ShopCollectionBean>>>post(Api.getUrlFilter("/server/Collection/BrandCollectionListGet"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ShopCollectionBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ShopCollectionBean>>> response) {
                        // Closes whichever indicator, refresh or load-more, started this request.
                        refreshLayout.closeHeaderOrFooter();
                        // On the first page, old results are cleared before the new items are
                        // appended.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            // Example: 20 items may have a next page, while 7 items mark the end
                            // and disable load-more until the next refresh resets it.
                            if (response.body().getItems().size() < 20)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<ShopCollectionBean>>> response) {
                        super.onError(response);
                        // Closing the indicator on failure lets the user pull or scroll again to
                        // retry.
                        refreshLayout.closeHeaderOrFooter();
                        // A failed load-more steps back so the same page is requested next time.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }
}
