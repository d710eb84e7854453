/*
 * Bottom-sheet filter with one three-column chip grid over a list of CurrencyScreenBean, using
 * ScreenChipAdapter.MODE_RADIO. The caller supplies the list with setClassifyDatas and reads the
 * choice back from getClassifyDatas through the beans' select flags. The reset button clears every
 * flag and then runs the optional resetListener. OK dismisses unless setOkListener swaps in
 * another handler.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ScreenChipAdapter;
import com.qualator.yunchepin.bean.CurrencyScreenBean;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 双十一分类筛选: one category (or none) chosen as chips on the caller's list. reset() clears the
 * choice; the reset button does that before its listener runs.
 */
public class SinglesDayScreenDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerViewClassify;
    private TextView tvReset, tvOk;
    private ScreenChipAdapter mClassifyAdapter;
    /**
     * Starts empty so the adapter can be built in the constructor; setClassifyDatas replaces the
     * reference.
     */
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();
    /**
     * Optional; while it is null the reset button only clears the flags.
     */
    private View.OnClickListener resetListener;

    public SinglesDayScreenDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_singles_day_screen);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerViewClassify = (RecyclerView) findViewById(R.id.recycler_view_classify);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        mRecyclerViewClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        mClassifyAdapter = new ScreenChipAdapter(mClassifyDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewClassify.setAdapter(mClassifyAdapter);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reset() runs first, so resetListener already sees every flag false.
                reset();
                if (resetListener != null) {
                    resetListener.onClick(view);
                }
            }
        });
    }

    /**
     * 重置: no category chosen.
     */
    public void reset() {
        // Works on the current list, which after setClassifyDatas is the caller's own, so the
        // caller's beans change in place.
        for (CurrencyScreenBean bean : mClassifyDatas) {
            bean.setSelect(false);
        }
        mClassifyAdapter.notifyDataSetChanged();
    }

    public void setClassifyDatas(List<CurrencyScreenBean> datas) {
        // Kept by reference, not copied, so chip toggles land in the caller's beans. Null becomes
        // an empty list, so reset() and the getter never meet null.
        mClassifyDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mClassifyAdapter.setNewData(mClassifyDatas);
    }

    public List<CurrencyScreenBean> getClassifyDatas() {
        return mClassifyDatas;
    }

    /**
     * 确定 (replaces the dismiss-only listener)
     */
    public void setOkListener(View.OnClickListener listener) {
        // Replaces the dismiss handler, so the given listener must dismiss the sheet itself if it
        // should close.
        tvOk.setOnClickListener(listener);
    }

    /**
     * Runs after the dialog's own reset.
     */
    public void setResetListener(View.OnClickListener listener) {
        // Called by the reset button after reset(), with the clicked view.
        this.resetListener = listener;
    }
}
