package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: only the first option column, the one this
 * app fills. A single-choice list; submit reports the chosen index (0, 0 for the other columns).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();
    private int selected = 0;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int titleColor, int submitColor, int cancelColor) {
        super(context, titleColor, submitColor, cancelColor);
        this.listener = listener;
    }

    /**
     * The second and third lists are ignored, unlike Android-PickerView, which shows them as
     * linked columns.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        selected = 0;
    }

    @Override
    protected void fillDialog(AlertDialog.Builder builder) {
        CharSequence[] items = new CharSequence[options1.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options1.get(i));
        if (selected >= items.length) selected = 0;
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected = which;
            }
        });
    }

    @Override
    protected void onSubmit(Button v) {
        if (listener != null && selected < options1.size()) listener.onOptionsSelect(selected, 0, 0, v);
    }
}
