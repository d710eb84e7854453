package com.qualator.yunchepin.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果：从结果 Map 里取出 resultStatus 和 result。
 * resultStatus 为 "9000" 表示成功，"8000" 表示处理中，"6001" 表示用户取消。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both values null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
