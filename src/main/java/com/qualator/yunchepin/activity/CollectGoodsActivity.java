/*
 * Shows the user's collected goods in a paged pull-to-refresh list, with pickers that filter by
 * source location, on-sale or delisted status and class, a delayed search box, and an edit mode
 * for selecting items and cancelling their collection. initView builds the pickers, adapter and
 * refresh callbacks, then calls autoRefresh, whose onRefresh resets pageNum to 1 and calls getList
 * with the current filter fields; initData fetches the source and class lists that fill the
 * pickers. Every filter change, search and successful cancel goes back through autoRefresh.
 * Selection lives in each GoodsBean's select flag, mirrored by isAllSelect and the all-select
 * label.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qualator.yunchepin.adapter.GoodsLinearAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyRightBean;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 */

public class CollectGoodsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.lay_edit)
    LinearLayout layEdit;

    /**
     * Backing list of the adapter; getList clears it for page 1 and appends for later pages.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    private GoodsLinearAdapter mAdapter;
    private OptionsPickerView goodsSourceOptions;
    /**
     * Picker labels; mGoodsSourceDatas holds the bean at the same index, so one picker index
     * selects both.
     */
    private List<String> goodsSourceDtats = new ArrayList<>();
    private List<HomeCutLocationBean> mGoodsSourceDatas = new ArrayList<>();
    private OptionsPickerView goodsOptions;
    /**
     * The picker index is stored directly as IsDown, so the label order must match 0 on sale, 1
     * delisted.
     */
    private List<String> goodsDtats = new ArrayList<>();
    private OptionsPickerView classifyOptions;
    /**
     * Class picker labels, parallel by index to mClassifyDatas.
     */
    private List<String> classifyDtats = new ArrayList<>();
    private List<ClassifyRightBean> mClassifyDatas = new ArrayList<>();
    /**
     * Starts at 1; onRefresh resets it, onLoadMore increments it, and a failed later page
     * decrements it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private boolean mPriceScreenTop = false;
    private boolean mClassifyScreenTop = false;

    /**
     * getList sends these filter values unchanged on every request.
     */
    private int mTheShopId = 0;// 货源地
    private int ClassId = 0;// 分类
    private int OrderFiled = 1;
    private int OrderType = 0;
    private int IsDown = 0;// 是否属于在售商品（0-是 1-否） 商品在售状态（0：在售 1：下架）
    /**
     * Sent as SelectKeyword; it is updated on every keystroke, so a refresh from any trigger
     * already uses the current text.
     */
    private String mSearchKey = "";

    private boolean isOpenSearch = false;
    private boolean isEdit = false;
    private boolean isAllSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_goods;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_collect_goods));

        // Typing schedules a delayed search through mHandler, while the keyboard's search action
        // refreshes at once.
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        // Added before the goods picker is built; their order defines the IsDown values.
        goodsDtats.add("在售商品");
        goodsDtats.add("下架商品");
        goodsSourceOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both the label list and the bean list, which getGoodsSource
                // fills in matching order.
                tvGoodsSource.setText(goodsSourceDtats.get(options1));
                mTheShopId = mGoodsSourceDatas.get(options1).getId();
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color)).build();
        goodsSourceOptions.setTitleText("选择货源地");
        goodsSourceOptions.setPicker(goodsSourceDtats, null, null);

        goodsOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGoods.setText(goodsDtats.get(options1));
                // The chosen index becomes the status filter: 0 for on sale, 1 for delisted.
                IsDown = options1;
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color)).build();
        goodsOptions.setTitleText("选择类型");
        goodsOptions.setPicker(goodsDtats, null, null);

        classifyOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvClassify.setText(classifyDtats.get(options1));
                // The class filter takes the cid of the bean at the chosen index in
                // mClassifyDatas.
                ClassId = mClassifyDatas.get(options1).getCid();
                refreshLayout.autoRefresh();
            }
        }).setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color)).build();
        classifyOptions.setTitleText("选择商品分类");
        classifyOptions.setPicker(classifyDtats, null, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsLinearAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the no-more-data state that a short page
                // may have set.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page; onError undoes this increment if the request
                // fails.
                pageNum++;
                getList();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a row tap toggles that item's selection and recomputes the
                // all-select label; otherwise it opens GoodsDetailsActivity with the product id
                // under "id".
                if (view.getId() == R.id.lay_all) {
                    if (isEdit) {
                        mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                        mAdapter.notifyDataSetChanged();
                        allSelectState();
                    } else {
                        startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                                .putExtra("id", mAdapter.getData().get(position).getPro_ID()));
                    }
                }
            }
        });

        // The first list load happens here through onRefresh, not in initData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // These fill the picker lists; neither request depends on the other.
        getGoodsSource();
        getGoodsClassify();
    }

    // 全选状态
    public void allSelectState() {
        // Counts selected items and treats the list as all selected when the count reaches the
        // size. Example: 3 items with 2 selected gives 3 <= 2 false, so the label reads "全选"; an
        // empty list gives 0 <= 0 and shows "取消全选".
        if (mAdapter.getData() != null) {
            int selectCount = 0;
            for (GoodsBean b : mAdapter.getData()) {
                if (b.isSelect()) {
                    selectCount++;
                }
            }
            if (mAdapter.getData().size() <= selectCount) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
            if (isAllSelect) {
                tvAllSelect.setText("取消全选");
                ivAllSelect.setImageResource(R.mipmap.icon_select_a);
            } else {
                tvAllSelect.setText("全选");
                ivAllSelect.setImageResource(R.mipmap.icon_select);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed search so handleMessage does not touch views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Each keystroke posts its own message carrying the text at that moment, and
                    // only a message whose text still matches the box refreshes. Example: typing
                    // "a" then "ab" within 500 ms, the "a" message finds "ab" and is ignored; the
                    // "ab" message refreshes.
                    if (msg.obj.toString().equals(etSearch.getText().toString())) {
                        refreshLayout.autoRefresh();
                    }
                    break;
            }
        }
    };

    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                // Only the search action is consumed by returning true; other actions return false
                // and keep their default handling.
                case EditorInfo.IME_ACTION_SEARCH:
                    //关闭输入法
                    CommonUtil.changeKeybroad(mContext, CollectGoodsActivity.this);
                    refreshLayout.autoRefresh();
                    return true;
            }
            return false;
        }
    };

    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSearchKey = s.toString();
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = mSearchKey;
            // A 500 ms delay with the text check in handleMessage means a burst of typing triggers
            // only one refresh, for the final text.
            mHandler.sendMessageDelayed(message, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 货源地
     */
    private void getGoodsSource() {
        OkGo.<BaseResult<List<HomeCutLocationBean>>>post(Api.getUrlFilter("/server/Common/TheShopList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeCutLocationBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeCutLocationBean>>> response) {
                        // When data is present, both lists gain a leading "全部" entry followed by
                        // the server items in the same order, so indices line up; the leading bean
                        // carries the current mTheShopId as its id.
                        if (response.body().getData() != null) {
                            goodsSourceDtats.add("全部");
                            for (HomeCutLocationBean clb : response.body().getData()) {
                                goodsSourceDtats.add(clb.getName());
                            }
                            mGoodsSourceDatas.add(new HomeCutLocationBean("全部", mTheShopId, true));
                            mGoodsSourceDatas.addAll(response.body().getData());
                        }
                    }
                });
    }

    /**
     * 获取列表
     */
    public void getList() {
        // Every request sends the full filter set plus paging, with PageSize fixed at 20.
        HttpParams httpParams = new HttpParams();
        httpParams.put("TheShopId", mTheShopId);
        httpParams.put("PageIndex", pageNum);
        httpParams.put("PageSize", pageSize);
        httpParams.put("ClassId", ClassId);
        httpParams.put("SelectKeyword", mSearchKey);
        httpParams.put("OrderType", OrderType);
        httpParams.put("OrderFiled", OrderFiled);
        httpParams.put("IsDown", IsDown);

        OkGo.<BaseResult<List<CollectGoodsBean>>>post(Api.getUrlFilter("/server/Collection/ProductCollectionListGet"))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<BaseResult<List<CollectGoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        // Ends whichever of the refresh header or load-more footer is running.
                        refreshLayout.closeHeaderOrFooter();
                        // Page 1 replaces the list; any other page appends to it.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            for (CollectGoodsBean fb : response.body().getItems()) {
                                // Each collection record contributes its embedded product bean,
                                // which is the type the adapter displays.
                                mDatas.add(fb.getProductInfo());
                            }
                            mAdapter.notifyDataSetChanged();
                            // A page shorter than 20 marks the end. Example: 13 items disables
                            // further load-more until the next refresh calls resetNoMoreData.
                            if (response.body().getItems().size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        super.onError(response);
                        refreshLayout.closeHeaderOrFooter();
                        // Rolls back the failed page so the next load-more retries the same page
                        // number; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    // 取消收藏商品
    private void cancelCollectionGoods(String CollectionIds) {
        // An empty id string means nothing was selected, so the user is told to pick goods and no
        // request is sent.
        if (TextUtils.isEmpty(CollectionIds)) {
            XToast.toast(mContext, "请先选择商品");
            return;
        }
        HttpParams httpParams = new HttpParams();
        // Ids go as one comma-separated string, together with CollectionType 2.
        httpParams.put("CollectionType", 2);
        httpParams.put("CollectionIds", CollectionIds);
        OkGo.<BaseResult<Integer>>post(Api.getUrlFilter("/server/Collection/Cancel"))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<BaseResult<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Integer>> response) {
                        // After a successful cancel the list is reloaded from page 1, so removed
                        // items disappear.
                        refreshLayout.autoRefresh();
                    }
                });
    }

    // 点击全选
    public void onClickAllSelect(boolean isAllSelect) {
        // Sets every loaded item's flag to the given value and redraws; the caller has already
        // updated the label and icon.
        if (mAdapter.getData() != null) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                mAdapter.getData().get(i).setSelect(isAllSelect);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getGoodsClassify() {
        OkGo.<BaseResult<List<ClassifyRightBean>>>post(Api.getUrlFilter("/server/Collection/ProductClassList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ClassifyRightBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyRightBean>>> response) {
                        // Skips the update when there is no context.
                        if (mContext == null) {
                            return;
                        }
                        // The bean list is rebuilt with a leading "全部" entry, then the server
                        // items.
                        mClassifyDatas.clear();
                        mClassifyDatas.add(new ClassifyRightBean("全部", 0));
                        if (response.body().getItems() != null) {
                            mClassifyDatas.addAll(response.body().getItems());
                            // Labels are built from the rebuilt bean list, leading entry included,
                            // so label and bean indices match.
                            for (ClassifyRightBean cr : mClassifyDatas) {
                                classifyDtats.add(cr.getName());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.lay_goods_source, R.id.lay_goods, R.id.tv_classify, R.id.tv_right, R.id.iv_right_img, R.id.iv_all_select, R.id.tv_all_select, R.id.tv_delete})
    public void onViewClicked(View view) {
        // One handler serves every click id listed in the annotation.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_goods_source:// 货源地
                goodsSourceOptions.show();
                break;
            case R.id.lay_goods:// 商品状态
                mPriceScreenTop = !mPriceScreenTop;
                goodsOptions.show();
                break;
            case R.id.tv_classify:// 分类
                mClassifyScreenTop = !mClassifyScreenTop;
                classifyOptions.show();
                break;
            case R.id.tv_right:// 编辑
                // Each toggle flips edit mode, swaps the right label, shows or hides the edit bar
                // and passes the mode to the adapter for the rows.
                isEdit = !isEdit;
                if (isEdit) {
                    tvRight.setText("完成");
                    layEdit.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setText("编辑");
                    layEdit.setVisibility(View.GONE);
                }
                mAdapter.setEditState(isEdit);
                break;
            case R.id.iv_all_select:// 全选
                // The icon and its label behave the same: flip isAllSelect, update label and icon,
                // then apply the value to every item.
                isAllSelect = !isAllSelect;
                if (isAllSelect) {
                    tvAllSelect.setText("取消全选");
                    ivAllSelect.setImageResource(R.mipmap.icon_select_a);
                } else {
                    tvAllSelect.setText("全选");
                    ivAllSelect.setImageResource(R.mipmap.icon_select);
                }
                onClickAllSelect(isAllSelect);
                break;
            case R.id.tv_all_select:// 全选
                isAllSelect = !isAllSelect;
                if (isAllSelect) {
                    tvAllSelect.setText("取消全选");
                    ivAllSelect.setImageResource(R.mipmap.icon_select_a);
                } else {
                    tvAllSelect.setText("全选");
                    ivAllSelect.setImageResource(R.mipmap.icon_select);
                }
                onClickAllSelect(isAllSelect);
                break;
            case R.id.tv_delete:// 删除
                HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "提示", "确定要删除？");
                hintConfirmDialog.show();
                hintConfirmDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintConfirmDialog.dismiss();
                        // Builds the ids of the selected items with a trailing comma, then trims
                        // it. Example: selected ids 5 and 9 give "5,9," and then "5,9"; no
                        // selection leaves "" and cancelCollectionGoods shows its toast.
                        List<GoodsBean> datas = mAdapter.getData();
                        String CollectionIds = "";
                        if (datas != null) {
                            for (GoodsBean b : mAdapter.getData()) {
                                if (b.isSelect()) {
                                    CollectionIds += b.getPro_ID() + ",";
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(CollectionIds)) {
                            CollectionIds = CollectionIds.substring(0, CollectionIds.length() - 1);
                        }
                        cancelCollectionGoods(CollectionIds);
                    }
                });
                break;
            case R.id.iv_right_img:
                // Toggles between the title and the search box in the same place.
                isOpenSearch = !isOpenSearch;
                if (isOpenSearch) {
                    tvTitle.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                }
                break;
        }
    }

}
