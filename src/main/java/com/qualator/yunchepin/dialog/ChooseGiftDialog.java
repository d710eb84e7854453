/*
 * Shows a bottom sheet, three fifths of the screen tall, that lists GoodsBean gifts through
 * ChooseGiftAdapter. The dialog handles no row taps itself. Whatever the adapter changes on the
 * beans is read back through getDatas, and the close icon dismisses the dialog.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ChooseGiftAdapter;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ChooseGiftDialog extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext;
    private ChooseGiftAdapter mAdapter;

    public ChooseGiftDialog(Context context, List<GoodsBean> datas) {
        super(context, R.style.dialog);
        mContext = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View choose_view = View.inflate(context, R.layout.dialog_choose_gift, null);
        setContentView(choose_view);

        ButterKnife.bind(this, choose_view);

        // For example, a 1920 px screen gives 1920*3/5 = 1152 px of height.
        getWindow().setLayout(MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 3 / 5);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseGiftAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Returns the list the adapter holds, not a copy made here.
     */
    public List<GoodsBean> getDatas() {
        return mAdapter.getData();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
