/*
 * Shows two message entries, order messages and a web message box, and puts an unread badge on
 * each. initView sends the back arrow and both rows to onClick. onResume asks the server for both
 * unread counts, but only when a token is stored, so the badges are fetched again each time the
 * screen comes back to the front. onClick either finishes, opens OrderMessageActivity, or opens
 * WebViewActivity with a title and a filtered H5 address.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.MessageNoReadCountBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.lzy.okgo.model.Response;

/**
 * 消息：订单消息（打开 OrderMessageActivity）和消息盒子（网页），各带未读数。
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvOrderCount;
    private TextView tvNoticeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvOrderCount = findViewById(R.id.tv_order_count);
        tvNoticeCount = findViewById(R.id.tv_notice_count);
        tvTitle.setText("消息");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        findViewById(R.id.lay_order_msg).setOnClickListener(this);
        findViewById(R.id.lay_notice_msg).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未读数要求登录；回到本页时刷新
        if (!TextUtils.isEmpty(SPUtils.getToken(mContext))) {
            getMessageNoReadCount();
        }
    }

    /**
     * Gets both unread counts in one request. If the reply's data is null, both badges keep
     * whatever they showed before. Otherwise each count goes, with its own TextView, to
     * CommonUtil.setMsgCountIsShow, which decides how the badge looks.
     */
    public void getMessageNoReadCount() {
        NetWorkRequest.getMessageNoReadCount(this, new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                if (response.body().getData() != null) {
                    CommonUtil.setMsgCountIsShow(tvOrderCount, response.body().getData().getOrderNoReadCount());
                    CommonUtil.setMsgCountIsShow(tvNoticeCount, response.body().getData().getNoticeNoReadCount());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A second tap inside the ClickUtils fast-double-click window is dropped, so a quick
        // double tap cannot start the same screen twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_order_msg:
                startActivity(new Intent(mContext, OrderMessageActivity.class));
                break;
            case R.id.lay_notice_msg:
                // The message box is a web page. It gets the extras "title" and "url", and the
                // address is passed through Api.getH5UrlFilter first.
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("title", "消息盒子")
                        .putExtra("url", Api.getH5UrlFilter(Api.MESSGAE)));
                break;
            default:
                break;
        }
    }
}
