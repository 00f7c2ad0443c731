// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Paying needs the Alipay app or Alipay's
// servers, which this build cannot reach, so payV2 ALWAYS answers unpaid: resultStatus "4000" (order
// payment failed). No setting, run or property changes that; only test code can, through testAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static Map<String, String> testAnswer; // FOR TESTS ONLY: when set, payV2 answers a copy of this map

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (testAnswer != null) return new HashMap<>(testAnswer);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
