/*
 * Shows an about page. initView sets up the WebView and its clients, and initData asks
 * AboutWePresenter for the content when a user is logged in. The presenter hands the result back
 * through showAboutDeta, which renders it as HTML or toasts the server message. onDestroy tears
 * the WebView down before the base class is destroyed.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.AboutBean;
import com.ay.shakemountain.presenter.mine.AboutWePresenter;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;

public class AboutShaKingActivity extends BaseActivity<AboutWePresenter> implements ShakeMpuntainContract.AboutWeView {


    WebView webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_sha_king;
    }

    @Override
    protected AboutWePresenter createPresenter() {
        return new AboutWePresenter();
    }

    @Override
    protected void initView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setDatabaseEnabled(true);// 设置可以使用数据库存储
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);// 不保存表单数据
        settings.setAppCacheEnabled(true); // 应用可以有缓存  
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//加载策略
        // Together with setUseWideViewPort, this lays the page out at its wide viewport width and
        // zooms out so that the whole width fits the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Fully transparent, so the layout's own background shows behind the page.
        webview.setBackgroundColor(Color.TRANSPARENT);
        /**
         * 设置自定义的WebChromeClient，屏蔽js弹窗。
         */
        webview.setWebChromeClient(new MywebChromeClient());
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new MyWebClicne());
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // With no logged-in user no request is sent, and the WebView stays empty.
        if (UserInfo.getInstance().isLogin()){
            map.put("uqid", UserInfo.getInstance().getUserId());
          presenter.getAboutDeta(map);
        }
    }

    @Override
    public void showAboutDeta(AboutBean bean) {
        // An error code of "0" marks success; any other code shows the server's message instead of
        // content.
        if (bean.getError().equals("0")){
            // A null base URL loads the wrapped content as an inline UTF-8 page rather than
            // fetching it from a URL.
            webview.loadDataWithBaseURL(null, MyUtils.getHtmlData(bean.getData().getContent()), "text/html", "utf-8", null);
        }else {
            ToastUtils.showShortToast(this,bean.getMessage());
        }
    }


    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears history, cache and stored data, then detaches the view from its parent before
        // destroy(), so destroy runs on a WebView that is no longer in the layout; nulling the
        // field makes a second pass skip this block.
        if (webview != null) {
            webview.clearHistory();
            webview.clearSslPreferences();
            webview.clearFormData();
            webview.clearCache(true);
            webview.clearView();
            ((ViewGroup) webview.getParent()).
                    removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

    }

    class MyWebClicne extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each clicked link in this same WebView; returning true tells the WebView the
            // load was handled here, so it is not passed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }
}
