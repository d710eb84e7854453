/*
 * Shows a transparent bubble popup at the BOTTOM position with a vertical list of locations, and
 * reports the position of a tapped row to a registered callback. The caller's list goes straight
 * into HomeCutLocationAdapter. Clicks arrive through the adapter's item-child listener, so only
 * child views that the adapter makes clickable can reach it.
 */
package com.qualator.yunchepin.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.HomeCutLocationAdapter;
import com.qualator.yunchepin.bean.HomeCutLocationBean;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeCutLocationDialog extends BubbleDialog {

    private Context mContext;
    private RecyclerView recyclerView;
    private HomeCutLocationAdapter mAdapter;
    private CallBack callBack;
    /**
     * Overwritten in the constructor by the caller's list; the adapter is built from that same
     * list argument.
     */
    private List<HomeCutLocationBean> mDatas=new ArrayList<>();

    public HomeCutLocationDialog(Context context, List<HomeCutLocationBean> list) {
        super(context);
        this.mContext=context;
        this.mDatas=list;
        setTransParentBackground();
        setPosition(Position.BOTTOM);
        softShowUp();
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_cut_location, null);
        recyclerView=contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter=new HomeCutLocationAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the lay_all child are forwarded; other child clicks, and all clicks
                // while no callback is set, are ignored.
                if (view.getId()==R.id.lay_all){
                    if (callBack!=null){
                        // position is the adapter position of the tapped row.
                        callBack.onCallBack(position);
                    }
                }
            }
        });
        // The list view is added as the bubble's content only after its adapter and click listener
        // are in place.
        addContentView(contentView);
    }

    /**
     * Can be set at any time after construction; setting null silences clicks.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onCallBack(int position);
    }
}
