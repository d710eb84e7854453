/*
 * Builds a bottom sheet with two four-column icon grids, one for the fast menu and one for the hot
 * menu, both filled by menu() from the lists passed to the constructor. Each grid gets its own
 * adapter and click listener. A tap closes the sheet and passes the tapped entry's route to the
 * CallBack set through setOnCallBackListener. The hot block is hidden when its list is null or
 * empty, while the fast grid stays visible even when it has no entries. Cancel only dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.QuickNavigationAdapter;
import com.qualator.yunchepin.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 快捷菜单: the fast menu and the hot menu as icon grids. A tap closes the sheet and hands the
 * entry's route (RouteUrl, RoutePara) to CallBack.
 */
public class QuickNavigationDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerViewFast, mRecyclerViewHot;
    private LinearLayout layHot;
    private TextView tvCancel;
    /**
     * Read at tap time, not at construction, so setOnCallBackListener may be called after the
     * constructor; while it is null a tap only closes the sheet.
     */
    private CallBack callBack;

    public QuickNavigationDialog(Context context, List<BannerBean> fastDatas, List<BannerBean> hotDatas) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_quick_navigation);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerViewFast = (RecyclerView) findViewById(R.id.recycler_view_fast);
        mRecyclerViewHot = (RecyclerView) findViewById(R.id.recycler_view_hot);
        layHot = (LinearLayout) findViewById(R.id.lay_hot);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Null lists become empty ones, so menu() and its click handler never index into null.
        menu(mRecyclerViewFast, fastDatas == null ? new ArrayList<BannerBean>() : fastDatas);
        menu(mRecyclerViewHot, hotDatas == null ? new ArrayList<BannerBean>() : hotDatas);
        // Decided from the original argument, so null and an empty list both hide the hot block.
        layHot.setVisibility(hotDatas == null || hotDatas.isEmpty() ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * datas is final because the click listener captures it. The entry is looked up by adapter
     * position, so position 2 in this four-column grid is the third icon of the first row.
     */
    private void menu(RecyclerView recyclerView, final List<BannerBean> datas) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        QuickNavigationAdapter adapter = new QuickNavigationAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the lay_all child view count; taps on any other child view the
                // adapter reports are ignored.
                if (view.getId() == R.id.lay_all) {
                    // Dismissing first means the callback runs with the sheet already closing,
                    // whatever the caller does with the route.
                    dismiss();
                    if (callBack != null) {
                        callBack.onCallBack(datas.get(position).getRouteUrl(), datas.get(position).getRoutePara());
                    }
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained, e.g. new QuickNavigationDialog(ctx, fast,
     * hot).setOnCallBackListener(cb).show().
     */
    public QuickNavigationDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void onCallBack(String routeUrl, String routePara);
    }
}
