/*
 * Bottom sheet with two three-column chip grids, bill types and time ranges, each backed by a
 * ScreenChipAdapter built with MODE_SINGLE. The lists are shared with the caller: the setters
 * store the given list and the getters return that same object, so the caller can read select
 * flags from it afterward. 确定 only dismisses until setOkListener replaces it. 重置 marks index 0 of
 * the types and the last time entry, refreshes both grids, then runs the reset listener.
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
 * 账单筛选: one type and one time range, chosen as chips on the caller's lists. 重置 goes back to
 * 全部 and the longest range (the last time entry) before the reset listener runs.
 */
public class BillScreenDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerViewClassify, mRecyclerViewTime;
    private TextView tvReset, tvOk;
    private ScreenChipAdapter mClassifyAdapter, mTimeAdapter;
    /**
     * Both lists start empty so the adapters created in the constructor have a list before the
     * setters run.
     */
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mTimeDatas = new ArrayList<>();
    private View.OnClickListener resetListener;

    public BillScreenDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The no-title feature has to be requested before setContentView, which Android rejects
        // afterward. setLayout and setGravity then size the inflated window as a full-width bottom
        // sheet.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_bill_screen);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerViewClassify = (RecyclerView) findViewById(R.id.recycler_view_classify);
        mRecyclerViewTime = (RecyclerView) findViewById(R.id.recycler_view_time);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        mRecyclerViewClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        mClassifyAdapter = new ScreenChipAdapter(mClassifyDatas, ScreenChipAdapter.MODE_SINGLE);
        mRecyclerViewClassify.setAdapter(mClassifyAdapter);
        mRecyclerViewTime.setLayoutManager(new GridLayoutManager(mContext, 3));
        mTimeAdapter = new ScreenChipAdapter(mTimeDatas, ScreenChipAdapter.MODE_SINGLE);
        mRecyclerViewTime.setAdapter(mTimeAdapter);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting first means the reset listener already sees the default selections.
                reset();
                if (resetListener != null) {
                    resetListener.onClick(view);
                }
            }
        });
    }

    private void reset() {
        selectOnly(mClassifyDatas, 0);
        // Example: with four time entries, index 3 is selected and 0 to 2 are cleared; an empty
        // list gives index -1 and the loop in selectOnly does not run.
        selectOnly(mTimeDatas, mTimeDatas.size() - 1);
        mClassifyAdapter.notifyDataSetChanged();
        mTimeAdapter.notifyDataSetChanged();
    }

    private void selectOnly(List<CurrencyScreenBean> datas, int index) {
        // Every element is written, so after the call only the element at index is selected, or
        // none when index is out of range.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(i == index);
        }
    }

    public void setClassifyDatas(List<CurrencyScreenBean> datas) {
        // Null becomes an empty list, so reset and getClassifyDatas never see null.
        mClassifyDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mClassifyAdapter.setNewData(mClassifyDatas);
    }

    public List<CurrencyScreenBean> getClassifyDatas() {
        return mClassifyDatas;
    }

    public void setTimeDatas(List<CurrencyScreenBean> datas) {
        mTimeDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mTimeAdapter.setNewData(mTimeDatas);
    }

    public List<CurrencyScreenBean> getTimeDatas() {
        return mTimeDatas;
    }

    /**
     * 确定 (replaces the dismiss-only listener)
     */
    public void setOkListener(View.OnClickListener listener) {
        // Replaces the default dismiss listener, so the new listener must call dismiss itself for
        // the dialog to close.
        tvOk.setOnClickListener(listener);
    }

    /**
     * Runs after the dialog's own reset.
     */
    public void setResetListener(View.OnClickListener listener) {
        this.resetListener = listener;
    }
}
