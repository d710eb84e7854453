package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;

/**
 * 活动说明 of the Double 11 page: the activity description, a picture address (loaded into the
 * picture) or plain text. The close button or a tap outside the content closes it.
 */
public class SinglesDayDialog extends Dialog {

    private Context mContext;
    private ImageView ivContent, ivClose;
    private TextView tvContent;
    private FrameLayout layAll;

    public SinglesDayDialog(Context context, String desc) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_singles_day);
        ivContent = (ImageView) findViewById(R.id.dialog_singles_day);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        layAll = (FrameLayout) findViewById(R.id.lay_all);
        if (desc != null && (desc.startsWith("http://") || desc.startsWith("https://"))) {
            ivContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            Glide.with(context).load(desc).into(ivContent);
        } else {
            ivContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // Null shows as empty text.
            tvContent.setText(desc == null ? "" : desc);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        ivClose.setOnClickListener(close);
        layAll.setOnClickListener(close);
    }
}
