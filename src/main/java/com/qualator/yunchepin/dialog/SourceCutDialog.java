/*
 * Bottom-sheet list of HomeCutLocationBean rows in a vertical RecyclerView. A tap on a row's
 * lay_all view passes the adapter position to the CallBack. Picking a row does not close the
 * sheet; only the close icon dismisses it, so the caller decides when to dismiss. The list goes
 * straight to HomeCutLocationAdapter.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.HomeCutLocationAdapter;
import com.qualator.yunchepin.bean.HomeCutLocationBean;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 切换货源: bottom sheet listing the goods sources. Picking a row reports its position through
 * CallBack; the caller dismisses.
 */
public class SourceCutDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView ivClose;
    private HomeCutLocationAdapter mAdapter;
    /**
     * Checked on every tap; until setOnCallBackListener is called, picking a row does nothing.
     */
    private CallBack callBack;

    public SourceCutDialog(Context context, List<HomeCutLocationBean> datas) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_source_cut);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeCutLocationAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One check covers both cases: taps on other child views and taps made while no
                // listener is set are ignored. The position indexes the list given to the
                // constructor, e.g. 0 is its first entry.
                if (view.getId() == R.id.lay_all && callBack != null) {
                    callBack.onCallBack(position);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Unlike the setters in QuickNavigationDialog and UploadDialog, this one returns void and
     * cannot be chained.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack(int position);
    }
}
