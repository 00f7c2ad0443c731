/*
 * Screen that shows either the user agreement or the broker rules as HTML fetched through
 * UserPrivacyPresenter, set up the same way as PrivacyActivity. initView reads the isPricacy extra
 * and configures the WebView. initData picks the request type from that flag, and showUserSing
 * loads the returned text. onDestroy clears and detaches the WebView before destroying it.
 */
package com.ay.shakemountain.ui.login.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserPrivacyBean;
import com.ay.shakemountain.presenter.login.UserPrivacyPresenter;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;

public class ProtocolActivity extends BaseActivity<UserPrivacyPresenter> implements ShakeMpuntainContract.UserPrivacyBeanView {
    WebView webview;
    TextView tvTitle;
    private boolean isPricacy;

    @Override
    protected UserPrivacyPresenter createPresenter() {
        return new UserPrivacyPresenter();
    }

    @Override
    public void showUserSing(UserPrivacyBean userPrivacyBean) {
        // On success the value is wrapped by MyUtils.getHtmlData and loaded with a null base URL;
        // otherwise the server message is shown as a toast.
        if (userPrivacyBean.getError().equals("0")) {
            String value = userPrivacyBean.getData().getValue();
            webview.loadDataWithBaseURL(null, MyUtils.getHtmlData(value), "text/html", "utf-8", null);
        } else {
            ToastUtils.showShortToast(ProtocolActivity.this, userPrivacyBean.getMessage());
        }
    }

    @Override
    protected void initView() {
        // A missing extra counts as true and requests user_pact; false changes the title and
        // requests broker_rules.
        isPricacy = getIntent().getBooleanExtra("isPricacy", true);
        if (!isPricacy) {
            tvTitle.setText("升级规则");
        }
        WebSettings setting = webview.getSettings();
        // JavaScript, DOM storage, database and file access are enabled and form data is not
        // saved, while wide viewport with overview mode makes wide pages fit the screen width.
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);//设置允许访问文件数据
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setSaveFormData(false);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        // Transparent background so the layout behind the page shows through.
        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webview.setWebChromeClient(new ProtocolActivity.MywebChromeClient());
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格，滚动条覆盖在网页上
        webview.setWebViewClient(new ProtocolActivity.MyWebClicne());
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        // isPricacy must already be set by initView; until then it is false, which would select
        // broker_rules.
        if (isPricacy) {
            map.put("type", "user_pact");
        } else {
            map.put("type", "broker_rules");
        }
        presenter.getUserSing(map);
    }

    class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true marks every alert as handled, so no alert dialog appears.
            return true;
        }
    }

    class MyWebClicne extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }


    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.clearHistory();
            webview.clearSslPreferences();
            webview.clearFormData();
            webview.clearCache(true);
            webview.clearView();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_protocol;
    }
}
