/*
 * Lets the user type a query and see keyword suggestions from the server while the box has text,
 * or a deduplicated, newest-first search history when it is empty. Each text change goes through
 * etChangedListener to getSearchKeywordList, and its callback drops any reply whose request key no
 * longer matches mSearchKey. Picking a suggestion, tapping a history chip or pressing the
 * keyboard's search key all go through search. search appends the term to the stored history,
 * reloads it, then opens MaterialCircleSearchResultActivity with the term under "key". The
 * suggestion list and the history scroll view are never both left visible by this code, and
 * getHistoryData relies on the history adapter that initView creates.
 */
package com.qualator.yunchepin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.MaterialCircleSearchAdapter;
import com.qualator.yunchepin.adapter.SearchHistoryAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.SearchBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.views.ObservableScrollView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MaterialCircleSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_et_clear)
    ImageView ivEtClear;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.recycler_view_search)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private MaterialCircleSearchAdapter mSearchAdapter;
    /**
     * Raw history in stored order, saved whole by setHistoryData. It may hold repeats, because
     * terms are appended without any check.
     */
    private List<String> mSearchHistoryDatas = new ArrayList<>();
    /**
     * What the history adapter shows: mSearchHistoryDatas deduplicated by listHandle and reversed,
     * so item positions from chip clicks index this list.
     */
    private List<String> mSearchHistoryShowDatas = new ArrayList<>();
    /**
     * Suggestions from the last accepted keyword reply, backing mSearchAdapter.
     */
    private List<SearchBean> mSearchDatas = new ArrayList<>();
    /**
     * Current box text, or "" when the box is empty. Keyword replies are checked against it so
     * that late replies are dropped.
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_circle_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(mContext);
        mLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        mLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
        mLayoutManager.setAlignItems(AlignItems.STRETCH);// 侧轴方向拉伸填满
        mLayoutManager.setJustifyContent(JustifyContent.FLEX_START);// 每条水平轴起点在每行的左边
        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistoryShowDatas);
        mRecyclerViewHistory.setLayoutManager(mLayoutManager);
        mRecyclerViewHistory.setAdapter(mSearchHistoryAdapter);

        mSearchAdapter = new MaterialCircleSearchAdapter(mSearchDatas);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewSearch.setAdapter(mSearchAdapter);

        // After a 300 ms delay the box takes focus and the soft keyboard opens. The mContext check
        // skips this if the context is already gone.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    //弹出键盘
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.showSoftInput(etSearch, 0);
                    }
                }

            }
        }, 300);
        // Scrolling either the history or the suggestion list hides the keyboard.
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                closeKeyboard();
            }
        });
        mRecyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                closeKeyboard();
            }
        });
        //历史搜索点击
        mSearchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_title:
                        search(mSearchHistoryShowDatas.get(position));
                        break;
                }
            }
        });

        //搜索点击
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        search(mSearchDatas.get(position).getName());
                        break;
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        getHistoryData();
    }


    /**
     * 查询搜索词列表
     */
    public void getSearchKeywordList() {
        // Request body for the keyword lookup; RecordCount, SearchKeyWordType and SourceType are
        // sent as fixed values.
        HttpParams params = new HttpParams();
        params.put("SearchKeyWord", mSearchKey);
        params.put("RecordCount", "50");
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("SearchKeyWordType", 1);
        params.put("SourceType", 1);
        // Captures the key this request was sent for. Example: typing "a" then "ab" sends two
        // requests; if the "a" reply arrives after the "ab" one, "a" no longer equals mSearchKey
        // "ab" and that reply is ignored.
        final String requestKey = mSearchKey;
        OkGo.<BaseResult<List<SearchBean>>>post(Api.getUrlFilter("/server/Search/SearchKeyword"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<List<SearchBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<SearchBean>>> response) {
                        // A null data list, or a response for text no longer in the box, leaves
                        // the current suggestions on screen.
                        if (response.body().getData() != null && requestKey.equals(mSearchKey)) {
                            mSearchDatas.clear();
                            mSearchDatas.addAll(response.body().getData());
                            mSearchAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Every edit that leaves text in the box sends a new keyword request, with no delay or
     * batching.
     */
    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the suggestion list, hides history and the keyboard's clear
            // icon becomes visible.
            if (!TextUtils.isEmpty(s)) {
                mRecyclerViewSearch.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                ivEtClear.setVisibility(View.VISIBLE);
                mSearchKey = s.toString();
                mSearchAdapter.setSearchKey(mSearchKey);
                getSearchKeywordList();
            } else {
                // Empty text hides suggestions and shows history only if some exists, then empties
                // the suggestion adapter so old rows don't flash on the next query.
                mRecyclerViewSearch.setVisibility(View.GONE);
                if (mSearchHistoryDatas.size() <= 0) {
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mScrollView.setVisibility(View.VISIBLE);
                }
                ivEtClear.setVisibility(View.GONE);
                mSearchKey = "";
                mSearchAdapter.setSearchKey(mSearchKey);
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search IME action is consumed (true); other actions fall through to default
            // handling. An empty box just closes the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                closeKeyboard();
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    mSearchAdapter.setSearchKey(mSearchKey);
                    search(etSearch.getText().toString());
                }

                return true;
            }
            return false;
        }
    };

    /**
     * 设置历史搜索
     *
     * @param searchKey
     */
    public void setHistoryData(String searchKey) {
        // Appends and persists the whole list; duplicates are removed only in the display copy
        // built by getHistoryData.
        mSearchHistoryDatas.add(searchKey);
        SPUtils.updataMaterialCircleSearchHistory(mContext, mSearchHistoryDatas);

    }

    /**
     * 获取历史搜索
     */
    public void getHistoryData() {
        // Both lists are cleared first so repeated calls rebuild rather than grow the history.
        mSearchHistoryDatas.clear();
        mSearchHistoryShowDatas.clear();
        List<String> list = SPUtils.getMaterialCircleSearchHistory(mContext);
        // The raw copy must be taken before listHandle, because listHandle reorders the same list
        // object in place; swapping these two lines would store a reversed list as raw.
        mSearchHistoryDatas.addAll(list);
        mSearchHistoryShowDatas.addAll(listHandle(list));
        mSearchHistoryAdapter.notifyDataSetChanged();
        // History is hidden when empty, or when suggestions are on screen, so the two panes don't
        // overlap.
        if (mSearchHistoryDatas.size() <= 0) {
            mScrollView.setVisibility(View.GONE);
        } else {
            if (mRecyclerViewSearch.getVisibility() == View.VISIBLE) {
                mScrollView.setVisibility(View.GONE);
            } else {
                mScrollView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 搜索
     *
     * @param s
     */
    public void search(String s) {
        // Saves, then reloads, so the chip list already includes this term when the user comes
        // back from the result screen.
        setHistoryData(s);
        getHistoryData();
        startActivity(new Intent(mContext, MaterialCircleSearchResultActivity.class).putExtra("key", s));
    }

    @OnClick({R.id.iv_et_clear, R.id.tv_cancel, R.id.iv_clear})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as a fast double click are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_et_clear:
                // Setting empty text runs the watcher's empty branch, which resets the key, the
                // suggestions and the history visibility.
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                //清空历史记录
                mSearchHistoryDatas.clear();
                mSearchHistoryShowDatas.clear();
                mSearchHistoryAdapter.getData().clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                SPUtils.cleanMaterialCircleSearchHistory(mContext);
                mScrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 收起键盘
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 排重集合
     *
     * @param list
     * @return
     */
    public static List<String> listHandle(List<String> list) {
        // Mutates and returns the same list. The LinkedHashSet keeps the first occurrence of each
        // term, then the order is reversed. Example: [a, b, a, c] becomes [a, b, c], then [c, b,
        // a].
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        //逆序
        Collections.reverse(list);
        return list;
    }
}
