/*
 * show builds the title, lets the subclass add its content through fillDialog, then, once the
 * dialog shows, rewires the submit button so onSubmit runs before dismiss; cancel just dismisses;
 * colors left at zero keep the dialog defaults.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in for Android-PickerView's picker base: shows the picker as an AlertDialog with a
 * title and submit/cancel buttons in the builder's colors.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final int titleColor;
    private final int submitColor;
    private final int cancelColor;
    private String titleText = "";

    protected BasePickerView(Context context, int titleColor, int submitColor, int cancelColor) {
        this.context = context;
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    /** Puts the picker content into the dialog. */
    protected abstract void fillDialog(AlertDialog.Builder builder);

    /** Hands the chosen value to the listener; v is the submit button. */
    protected abstract void onSubmit(Button v);

    public void show() {
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 30);
        if (titleColor != 0) title.setTextColor(titleColor);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null);
        fillDialog(builder);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (submitColor != 0) submit.setTextColor(submitColor);
                if (cancelColor != 0) cancel.setTextColor(cancelColor);
                submit.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        onSubmit(submit);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }
}
