/*
 * Shows a bottom sheet listing delivery options through ChooseExpressAdapter, which receives the
 * freight template id. Tapping a row makes it the only selected option and closes the dialog
 * unless its IsLc value is "1". The caller reads the choice back from the beans through getDstas.
 * The close icon simply dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ChooseExpressAdapter;
import com.qualator.yunchepin.bean.ChooseExpressBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ChooseExpressDialog extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext;
    private ChooseExpressAdapter mAdapter;

    public ChooseExpressDialog(Context context, List<ChooseExpressBean> datas, String freightTempId) {
        super(context, R.style.dialog);
        mContext = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View choose_view = View.inflate(context, R.layout.dialog_choose_express, null);
        setContentView(choose_view);

        ButterKnife.bind(this, choose_view);

        // Half the screen height: a 1600 px screen gives 1600*1/2 = 800 px.
        getWindow().setLayout(MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 1 / 2);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseExpressAdapter(datas, freightTempId);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Clearing every flag before setting the tapped one leaves exactly one
                        // option selected.
                        int coupon_count= mAdapter.getData().size();
                        for (int i = 0; i < coupon_count; i++) {
                            mAdapter.getData().get(i).setSelect(false);
                        }

                        mAdapter.getData().get(position).setSelect(true);

                        // The redraw happens before a possible dismiss, so the new tick shows if
                        // the dialog stays open.
                        mAdapter.notifyDataSetChanged();

                        // TextUtils.equals treats null as different from "1", so an option with no
                        // IsLc value also closes the dialog.
                        if (!TextUtils.equals(mAdapter.getData().get(position).getIsLc(),"1")){//IsLc不为1时立即关闭
                            dismiss();
                        }

                        break;
                }
            }
        });
    }

    /**
     * Returns the adapter's live list, which carries the select flags.
     */
    public List<ChooseExpressBean> getDstas() {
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
