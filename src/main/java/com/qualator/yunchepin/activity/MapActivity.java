/*
 * Shows a place on a Baidu map, found from the "address" and "city" intent extras, and offers
 * navigation to it. initPOI registers a result listener and sends a suggestion search using mCity
 * and mAddress, so both must already be set when it runs. The listener takes the first suggestion,
 * centres the map on it at zoom 16 and adds a marker. With no results, it shows a toast and greys
 * the navigation button. The navigation tap opens ChooseNavigationDialog only after a suggestion
 * has been stored in sug. The lifecycle methods forward to MapView, and onDestroy frees the
 * search.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.dialog.ChooseNavigationDialog;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.gyf.immersionbar.ImmersionBar;

public class MapActivity extends FullScreenBaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private BaiduMap mBaiduMap;
    /**
     * Filled by initView from the intent extras and also passed to ChooseNavigationDialog as the
     * label.
     */
    private String mAddress = "";
    private String mCity = "";

    // POI 地点。
    private SuggestionSearch mSuggestionSearch;
    OnGetSuggestionResultListener listener;
    /**
     * First suggestion from the search. It stays null when no result has arrived or none matched,
     * which the navigation click checks.
     */
    private SuggestionResult.SuggestionInfo sug;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarDarkFont(true, 0.2f).
                init();
        initPOI();
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent.
        mAddress = getIntent().getStringExtra("address");
        mCity = getIntent().getStringExtra("city");

        tvAddress.setText(CommonUtil.stringEmpty(mAddress));

        // 开启定位图层。
        mBaiduMap = mMapView.getMap();
        // mBaiduMap is also used by the search listener, so it must be set before a result
        // arrives.
        mBaiduMap.setMyLocationEnabled(true);
    }


    /**
     * The listener is attached before requestSuggestion, so the result is delivered to it.
     */
    private void initPOI() {
        //调用监听
        listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null list and an empty list both end in the same toast and grey button.
                if (res.getAllSuggestions() != null) {
                    if (res.getAllSuggestions().size() > 0) {
                        //定位第一个地址
                        sug = res.getAllSuggestions().get(0);
                        //改变地图中心位置到该地址并设置比例尺
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(sug.getPt()));
                        // Centring first and then zooming to level 16 keeps the marker's point in
                        // the middle of the view.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

                        //标记点的图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_position);
                        MarkerOptions options = new MarkerOptions()
                                .position(sug.getPt())//显示标记的位置
                                .icon(bitmap);//标记的图标
                        mBaiduMap.addOverlay(options);//绘制到地图上
                    } else {
                        XToast.toast(mContext, "没有找到相关位置");
                        // Only the look of the button changes; a later tap is still stopped by the
                        // null check on sug.
                        tvNavigation.setBackgroundResource(R.drawable.layout_gray_circular_btn);
                    }
                } else {
                    XToast.toast(mContext, "没有找到相关位置");
                    tvNavigation.setBackgroundResource(R.drawable.layout_gray_circular_btn);
                }
            }
        };

        //POI创建
        mSuggestionSearch = SuggestionSearch.newInstance();
        // 监听所使用的函数
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        /**
         * 在请求中键入相应的检索词。
         */
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(CommonUtil.stringEmpty(mCity))//定位城市
                .keyword(CommonUtil.stringEmpty(mAddress)));//查询的地址参数
    }


    @OnClick({R.id.iv_back, R.id.tv_navigation})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a repeat click too soon after the last one.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_navigation:
                // sug is set only by a non-empty search result, so tapping before the result
                // arrives shows the toast.
                if (sug != null) {
                    new ChooseNavigationDialog(mContext, sug.getPt(), mAddress).show();
                } else {
                    XToast.toast(mContext, "没有找到相关位置");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        // MapView must get the activity's resume and pause calls to start and stop drawing.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 释放POI
        mSuggestionSearch.destroy();
        // Turns off the location layer before the MapView is destroyed and its reference dropped.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
