/*
 * Runs the search screen: live keyword suggestions while typing, hot keyword chips, a locally
 * stored history, and a photo-based search. Typing goes through etChangedListener to
 * getSearchKeywordList, which fills mSearchDatas for mSearchAdapter. Submitting a term, picking a
 * suggestion or tapping a history chip goes through search(), which records history via SPUtils,
 * reloads it with getHistoryData, and opens the goods or shop results screen chosen by
 * mSearchType. The goods/shop tabs set that same field and reload the hot chips. The camera path
 * runs permission request, selectPicture, compress, uploadFile, then opens PictureSearchActivity
 * with the uploaded image URL.
 */
package com.qualator.yunchepin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.SearchAdapter;
import com.qualator.yunchepin.adapter.SearchHistoryAdapter;
import com.qualator.yunchepin.adapter.SearchHotAdapter;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.FileBean;
import com.qualator.yunchepin.bean.SearchBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.ObservableScrollView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_et_clear)
    ImageView ivEtClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.goods_tag)
    View goodsTag;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.lay_shop)
    LinearLayout layShop;
    @BindView(R.id.shop_tag)
    View shopTag;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.recycler_view_hot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.recycler_view_search)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;

    //热门搜索
    private List<BannerBean> mHotSearchDatas = new ArrayList<>();
    /**
     * Built over the mHotSearchDatas instance itself, so the hot-list callbacks can refill that
     * list in place and then refresh this adapter.
     */
    private SearchHotAdapter mHotSearchAdapter;

    //搜索历史
    private List<String> mSearchHistoryDatas = new ArrayList<>();
    /**
     * mSearchHistoryDatas keeps every stored entry in insertion order and is what gets persisted;
     * this list is the deduplicated, reversed copy from listHandle that the chips actually
     * display.
     */
    private List<String> mSearchHistoryShowDatas = new ArrayList<>();
    private SearchHistoryAdapter mSearchHistoryAdapter;

    //搜索实时关键词
    private List<SearchBean> mSearchDatas = new ArrayList<>();
    /**
     * Shares mSearchDatas with the suggestion callback, which clears and refills that list and
     * then calls notifyDataSetChanged.
     */
    private SearchAdapter mSearchAdapter;

    //搜索条件 0商品 1店铺
    private int mSearchType = 0;
    //搜索关键字
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Both listeners are field initializers, so they already exist when initView attaches
        // them.
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        mHotSearchAdapter = new SearchHotAdapter(mHotSearchDatas);
        // Flexbox with WRAP and ROW lays the chips out left to right, wrapping onto new lines, so
        // keywords of different lengths pack like a tag cloud; the history list below uses the
        // same setup.
        FlexboxLayoutManager hotLayoutManager = new FlexboxLayoutManager(mContext);
        hotLayoutManager.setFlexWrap(FlexWrap.WRAP);
        hotLayoutManager.setFlexDirection(FlexDirection.ROW);
        hotLayoutManager.setAlignItems(AlignItems.STRETCH);
        hotLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewHot.setLayoutManager(hotLayoutManager);
        mRecyclerViewHot.setAdapter(mHotSearchAdapter);

        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistoryShowDatas);
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(mContext);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setAlignItems(AlignItems.STRETCH);
        historyLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewHistory.setLayoutManager(historyLayoutManager);
        mRecyclerViewHistory.setAdapter(mSearchHistoryAdapter);

        mSearchAdapter = new SearchAdapter(mSearchDatas);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewSearch.setAdapter(mSearchAdapter);

        // Any scroll of the main content or of the suggestion list hides the soft keyboard so
        // results are not covered.
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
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

        mHotSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_title:
                        // A hot item carrying this exact name opens NewYunCangActivity and is not
                        // added to history. Every other item is handed to CommonUtil.hotSearchJump
                        // with the current mSearchType, then appended to history, and the history
                        // is reloaded so the chips reflect it.
                        if (TextUtils.equals(mHotSearchDatas.get(position).getName(), "云仓严选")){
                            startActivity(new Intent(mContext, NewYunCangActivity.class));
                        }else {
                            CommonUtil.hotSearchJump(mContext,mHotSearchDatas.get(position), mSearchType);
                            setHistoryData(mHotSearchDatas.get(position).getName());
                            getHistoryData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mSearchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_title:
                        // Re-running a history term appends it again to the stored list.
                        // listHandle keeps the first occurrence, so an existing chip does not
                        // move: stored [a,b,c] plus a gives [a,b,c,a], which is shown as [c,b,a].
                        search(mSearchHistoryShowDatas.get(position));
                        break;
                    default:
                        break;
                }
            }
        });

        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The same special name is checked for suggestions; any other suggestion
                        // runs a normal search() with its name as the key.
                        if (TextUtils.equals(mSearchDatas.get(position).getName(), "云仓严选")){
                            startActivity(new Intent(mContext, NewYunCangActivity.class));
                        }else {
                            search(mSearchDatas.get(position).getName());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the goods hot list because mSearchType starts at 0, then fills the history chips
        // from storage.
        super.initData();
        getHotGoodsList();
        getHistoryData();
    }

    @OnClick({R.id.iv_camera, R.id.iv_et_clear, R.id.lay_goods, R.id.lay_shop, R.id.tv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as a fast double click are ignored, so a double tap cannot
        // run the chosen action twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_camera://照相机
                // The picker opens only when every requested permission is granted (all == true).
                // A denial or partial grant leaves the screen unchanged.
                XXPermissions.with(mContext)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    selectPicture();
                                }
                            }
                        });
                break;
            case R.id.iv_et_clear://清除搜索框文本
                // Setting empty text fires onTextChanged with an empty value, which hides the
                // suggestion list and this clear icon.
                etSearch.setText("");
                break;
            case R.id.lay_goods:
                //商品搜索
                etSearch.setHint("请输入关键字（如：坐垫、脚垫）");
                // Switching tabs updates the type used by search(), the suggestion request and the
                // adapter, and reloads the hot chips. Suggestions already shown are not re-fetched
                // until the text changes.
                mSearchType = 0;
                getHotGoodsList();
                mSearchAdapter.setSearchType(mSearchType);
                tvGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                tvShop.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
                goodsTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                shopTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case R.id.lay_shop:
                //店铺搜索
                etSearch.setHint("请输入档口名称（如：世纪车饰）");
                mSearchType = 1;
                getHotShopList();
                mSearchAdapter.setSearchType(mSearchType);
                tvGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
                tvShop.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                goodsTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                shopTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                break;
            case R.id.tv_clear://清除历史记录
                // Clears both in-memory lists and the adapter data, redraws, then clears storage
                // so a later getHistoryData reloads nothing.
                mSearchHistoryDatas.clear();
                mSearchHistoryShowDatas.clear();
                mSearchHistoryAdapter.getData().clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                SPUtils.cleanSearchHistory(mContext);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    //获取热门商品数据
    public void getHotGoodsList() {
        // The shop id is sent with the request; the request is tagged with this activity so OkGo
        // can cancel it by tag.
        HttpParams params = new HttpParams();
        params.put("TheShopId", Constant.THE_SHOP_ID);

        OkGo.<BaseResult<List<BannerBean>>>post(Api.getUrlFilter("/server/Advertising/HotKeywordsList")).tag(this)//
                .params(params)//
                .execute(new JsonCallback<BaseResult<List<BannerBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<BannerBean>>> response) {
                        // When data is null the previous chips stay as they are; otherwise the
                        // shared list is replaced in place and the adapter redrawn.
                        if (response.body().getData() != null) {
                            mHotSearchDatas.clear();
                            mHotSearchDatas.addAll(response.body().getData());
                            mHotSearchAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //获取热门店铺数据
    public void getHotShopList() {
        HttpParams params = new HttpParams();
        params.put("TheShopId", Constant.THE_SHOP_ID);

        // Same request shape as getHotGoodsList against the brand endpoint. The response goes into
        // the same mHotSearchDatas, so the chips always show whichever tab was loaded last.
        OkGo.<BaseResult<List<BannerBean>>>post(Api.getUrlFilter("/server/Advertising/HotBrandList")).tag(this)//
                .params(params)//
                .execute(new JsonCallback<BaseResult<List<BannerBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<BannerBean>>> response) {
                        if (response.body().getData() != null) {
                            mHotSearchDatas.clear();
                            mHotSearchDatas.addAll(response.body().getData());
                            mHotSearchAdapter.setNewData(mHotSearchDatas);
                        }
                    }
                });
    }

    //根据关键字联想搜索
    public void getSearchKeywordList() {
        HttpParams params = new HttpParams();
        // Sends the current key, asks for up to 50 records and adds the current time in
        // milliseconds. The type is mapped from mSearchType as 0 to 1 and any other value to 2.
        params.put("SearchKeyWord", mSearchKey);
        params.put("RecordCount", "50");
        params.put("TimeStamp",String.valueOf(System.currentTimeMillis()));
        if (mSearchType == 0){
            params.put("SearchKeyWordType", 1);
        }else {
            params.put("SearchKeyWordType", 2);
        }

        OkGo.<BaseResult<List<SearchBean>>>post(Api.getUrlFilter("/server/Search/SearchKeyword")).tag(this)//
                .params(params)//
                .execute(new JsonCallback<BaseResult<List<SearchBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<SearchBean>>> response) {
                        if (response.body().getData() != null) {
                            mSearchDatas.clear();
                            mSearchDatas.addAll(response.body().getData());
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    //压缩图片后上传，用于搜索相似图片
    public void compress(String path) {
        // Compresses the chosen image into CommonUtil.getPath and, on success, uploads the
        // compressed file. ignoreBy(100) sets the threshold, in kilobytes, below which Luban skips
        // compression; on failure only a toast is shown.
        Luban.with(this)
                .load(path)// 传人要压缩的图片path
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getPath(mContext))// 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.toast(mContext, "图片处理失败，请重试");
                    }
                }).launch();
    }

    //图片上传
    public void uploadFile(File file) {
        HttpParams params = new HttpParams();
        params.put("ResNameType", "7");
        params.put("Filedata", file);

        // The compressed file is sent as multipart field Filedata. This callback is built without
        // the false flag used by the other requests here.
        OkGo.<BaseResult<FileBean>>post(Api.getUrlFilter("/server/Common/UploadFile"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<FileBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<FileBean>> response) {
                        // The returned full URL is passed as the url extra to
                        // PictureSearchActivity; when data is null nothing opens.
                        if (response.body().getData() != null) {
                            startActivity(new Intent(mContext, PictureSearchActivity.class)
                                    .putExtra("url", response.body().getData().getFullUrlPath()));
                        }
                    }
                });
    }

    //添加搜索历史
    public void setHistoryData(String key) {
        // Appends the raw key without any duplicate check, then persists the whole list, so stored
        // history can hold repeats that only listHandle collapses.
        mSearchHistoryDatas.add(key);
        SPUtils.updataSearchHistory(mContext, mSearchHistoryDatas);
    }

    //获取搜索历史
    public void getHistoryData() {
        // Both lists are cleared first so reloads do not stack. The raw copy must be taken before
        // listHandle, because listHandle clears and reverses the list it is given in place.
        mSearchHistoryDatas.clear();
        mSearchHistoryShowDatas.clear();
        List<String> list = SPUtils.getSearchHistory(mContext);
        mSearchHistoryDatas.addAll(list);
        mSearchHistoryShowDatas.addAll(listHandle(list));
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    //搜索
    public void search(String key) {

        // History is written and redrawn before navigating. The key goes to GoodsSearchActivity
        // when mSearchType is 0 and to ShopSearchActivity otherwise, as the key extra.
        setHistoryData(key);//添加搜索历史
        getHistoryData();//更新界面

        if (mSearchType == 0) {//跳转商品搜索
            startActivity(new Intent(mContext, GoodsSearchActivity.class)
                    .putExtra("key", key));
        } else {//跳转店铺搜索
            startActivity(new Intent(mContext, ShopSearchActivity.class)
                    .putExtra("key", key));
        }
    }

    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the suggestion list and clear icon, stores the key for
            // highlighting and the request, and fetches suggestions on every change. Empty text
            // hides both views and empties the adapter data without notifying, since the list is
            // hidden anyway.
            if (!TextUtils.isEmpty(s)) {
                mRecyclerViewSearch.setVisibility(View.VISIBLE);
                ivEtClear.setVisibility(View.VISIBLE);
                mSearchKey = s.toString();
                mSearchAdapter.setSearchKey(mSearchKey);
                getSearchKeywordList();
            } else {
                mRecyclerViewSearch.setVisibility(View.GONE);
                ivEtClear.setVisibility(View.GONE);
                mSearchKey = "";
                mSearchAdapter.setSearchKey(mSearchKey);
                mSearchAdapter.getData().clear();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is handled: the keyboard closes, and a search runs when
            // the field is non-empty. The action is consumed either way; other actions return
            // false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the search field's window token only when the input method
        // reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    //去除重复数据并倒序
    public static List<String> listHandle(List<String> list) {
        // A LinkedHashSet drops repeats but keeps each value's first position; the result is then
        // reversed. Example: [a,b,a,c] becomes {a,b,c} and then [c,b,a]. The passed list itself is
        // changed and returned.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        Collections.reverse(list);
        return list;
    }

    /**
     * 图片选择
     */
    private void selectPicture() {
        // Single-choice picker in a four-column grid with a light white theme. Because only one
        // image can be picked, result.get(0) is that image, and its path goes straight to
        // compress.
        int columnCount = 4;
        Album.image(this) // Image selection.
                .singleChoice()
                .columnCount(columnCount)
                .widget(
                        Widget
                                .newLightBuilder(this)
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .navigationBarColor(Color.WHITE)
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        compress(result.get(0).getPath());
                    }
                })
                .start();
    }
}
