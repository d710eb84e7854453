/*
 * Shows a labelled text field per option and writes typed text back into the bean's customInput,
 * marking the bean selected. Each bind detaches the watcher kept in the field's tag before setting
 * the text and attaches a fresh one afterwards. This stops a recycled field from writing into the
 * previous item's bean, and setting the text from the bean does not write straight back.
 */
package com.qualator.yunchepin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PreferenceSetListBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class PreferenceSetRoleInputAdapter extends BaseQuickAdapter<PreferenceSetListBean.SubBean, BaseViewHolder> {

    public PreferenceSetRoleInputAdapter(@Nullable List<PreferenceSetListBean.SubBean> data) {
        super(R.layout.item_preference_set_role_input, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferenceSetListBean.SubBean item) {
        // The label gets a full-width colon after the option name.
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getShowName()) + "：");
        EditText editText = helper.getView(R.id.et_input);
        // The tag holds the watcher from this field's previous bind, which still points at the old
        // bean.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }
        // The watcher is attached only after this call, so loading the stored text does not fire
        // it.
        editText.setText(CommonUtil.stringEmpty(item.getCustomInput()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying a field that held text resets the bean to "" and 0; any other change
                // stores the text and sets selected to 1, e.g. typing "ab" stores "ab" with 1.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(item.getCustomInput())) {
                    item.setCustomInput("");
                    item.setSelected(0);
                } else {
                    item.setCustomInput(s.toString());
                    item.setSelected(1);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this field can remove it.
        editText.setTag(watcher);
    }


}
