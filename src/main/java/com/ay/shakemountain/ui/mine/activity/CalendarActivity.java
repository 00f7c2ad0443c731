/*
 * Shows a daily check-in screen with a month calendar, the user's gold total and streak, and a
 * rules page rendered from HTML in a WebView. Days that have a recorded check-in are marked green.
 * initData asks the presenter for the rules text, and onResume asks for this year's check-in
 * record if the user is logged in. The check button sends either today's check-in or a make-up
 * request for the tapped day. The presenter answers through the show methods of the
 * CheckRecordView contract, and a successful check-in or make-up requests the record again so the
 * calendar and counters refresh.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.CheckRecordBean;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.UserPrivacyBean;
import com.ay.shakemountain.presenter.mine.CheckInPresenter;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.EventDecorator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class CalendarActivity extends BaseActivity<CheckInPresenter> implements ShakeMpuntainContract.CheckRecordView {
    TextView rmbNum;
    TextView continuousCheck;
    Button checkButton;
    RelativeLayout exit;
    MaterialCalendarView calendarView;
    WebView webview;
    /**
     * Today's date, set once in initView. It is used both to detect a tap on today and as the
     * point past and future taps are compared against.
     */
    private LocalDate date;
    /**
     * Stays empty until a day other than today is tapped, and empties again when today is tapped.
     * Empty makes the check button do a plain check-in for today.
     */
    private String date_time = "";
    /**
     * Replaced with a new "yyyy-MM-dd" formatter each time it is used, so no parsing state carries
     * over between calls.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * The last day tapped on the calendar, null until a tap. The button handler reads it only when
     * date_time is non-empty, which needs a tap first.
     */
    private LocalDate selectedDate;

    @Override
    protected CheckInPresenter createPresenter() {
        return new CheckInPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        calendarView.setTopbarVisible(true);
        date = LocalDate.now();

        calendarView.setSelectedDate(date);
        calendarView.setSelectionColor(getResources().getColor(R.color.fillet));
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // Zero shows no days from the neighbouring months in the month grid.
        calendarView.setShowOtherDates(0);
        // The lambda's date parameter shadows the field (this.date is today); only the tapped day
        // is stored here. Today, or a day deselected, leaves date_time empty.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            selectedDate = date.getDate();
            date_time = selected && !selectedDate.equals(this.date) ? selectedDate.toString() : "";
        });
        WebSettings s = webview.getSettings();
        // The rules page is HTML text from the server, loaded with scripting and DOM storage
        // available to it.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);// 设置允许访问文件数据
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setSaveFormData(false);
        s.setAppCacheEnabled(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        // Fully transparent, so the activity background shows behind the page.
        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // The chrome client confirms script alerts without showing them; the web client keeps link
        // navigation inside this view.
        webview.setWebChromeClient(new MywebChromeClient());
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new MyWebClicne());
        exit.setOnClickListener(v -> finish());
        // No tap, or a tap on today, sends today's check-in. A tap before today sends a make-up
        // request, but only inside the current month. A tap after today sends nothing.
        checkButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(date_time)) {
                // date is today, so isAfter(selectedDate) means the tapped day lies in the past.
                if (date.isAfter(selectedDate)) {
                    // date_time comes from LocalDate.toString, which is yyyy-MM-dd, so this
                    // pattern parses it back into a Calendar to compare its year and month with
                    // the current ones.
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Calendar instance = Calendar.getInstance();
                    try {
                        calendar.setTime(simpleDateFormat.parse(date_time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Calendar.MONTH is zero-based, hence the +1 on both sides. For example, with
                    // today on the 15th, tapping the 3rd of the same month sends a make-up
                    // request, while tapping the 28th of the previous month shows the
                    // only-this-month toast.
                    int year = instance.get(Calendar.YEAR);
                    int month = instance.get(Calendar.MONTH) + 1;
                    int selectedYear = calendar.get(Calendar.YEAR);
                    int selectedMonth = calendar.get(Calendar.MONTH) + 1;
                    if (year==selectedYear && month ==selectedMonth){
                        // A make-up request carries the user id and the tapped day as yyyy-MM-dd;
                        // its answer arrives in showCheckSub.
                        Map<String, Object> map = new HashMap<>();
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("date", date_time);
                        presenter.geCheckSub(map);
                    }else {
                        ToastUtils.showShortToast(this, "仅可补签本月未签到日期");
                    }

                }else if (date.isBefore(selectedDate)){

                }

            } else {
                // Today's check-in carries only the user id, with no date; its answer arrives in
                // showCheckIn.
                Map<String, Object> map = new HashMap<>();
                map.put("uqid", UserInfo.getInstance().getUserId());
                presenter.getCheckIn(map);

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断用户是否登陆
        if (UserInfo.getInstance().isLogin()) {
            Calendar instance = Calendar.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            // Only the current year is sent with the user id; the answer arrives in
            // showCheckRecordDeta.
            map.put("years", instance.get(Calendar.YEAR));
            presenter.getCheckRecordDeta(map);
        }

    }

    @Override
    protected void initData() {
        // Asks for the rules text under the type key gold_get_rules; showServiceAgreementData
        // renders it.
        Map<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "gold_get_rules");
        presenter.getServiceAgreementData(map);
    }

    @Override
    public void showCheckRecordDeta(CheckRecordBean body) {
        if (body != null) {
            CheckRecordBean.DataBean data = body.getData();
            if (data != null) {
                int continuous = data.getContinuous();
                String totalgold = data.getTotal_gold();
                rmbNum.setText(totalgold);
                continuousCheck.setText(String.format("已经连续签到%d天", continuous));
                // Every check-in day in the list becomes a CalendarDay for the green marks.
                Collection<CalendarDay> datas = new ArrayList<>();
                List<CheckRecordBean.DataBean.ListBean> list = body.getData().getList();
                for (CheckRecordBean.DataBean.ListBean listBean : list) {
                    // Each created_date is parsed as yyyy-MM-dd. Month gets +1 because Calendar
                    // counts from 0 while CalendarDay.from takes 1 to 12 here.
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(simpleDateFormat.parse(listBean.getCreated_date()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    datas.add(CalendarDay.from(year, month, day));
                }
                // All collected days are handed to one EventDecorator painted in the green color.
                calendarView.addDecorator(new EventDecorator(getResources().getColor(R.color.green), datas));
            } else {
                // Reached when the response exists but carries no data object.
                Toast.makeText(activityCompat, "请选择日期", Toast.LENGTH_SHORT).show();
            }


        } else {
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared, detached from its parent and destroyed before super.onDestroy,
        // and the field is nulled so this block runs only while a view still exists.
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
    public void showCheckIn(EditUserInfoBean body) {
        if (body != null) {
            String error = body.getError();
            // The error string picks the outcome: "0" shows success and reloads the record, "4012"
            // means today is already checked in, and any other value shows a failure toast.
            switch (error) {
                case "0":
                    Calendar instance = Calendar.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("years", instance.get(Calendar.YEAR));
                    presenter.getCheckRecordDeta(map);
                    Toast.makeText(activityCompat, "签到成功", Toast.LENGTH_SHORT).show();

                    break;
                case "4012":
                    Toast.makeText(activityCompat, "今日已签到 ", Toast.LENGTH_SHORT).show();

                    break;
                default:
                    Toast.makeText(activityCompat, "签到失败", Toast.LENGTH_SHORT).show();

                    break;
            }
        } else {
            LogUtil.showLog(Constance.E, "请求数据失败");
        }
    }

    @Override
    public void showCheckSub(EditUserInfoBean body) {
        if (body != null) {
            String error = body.getError();
            // Uses the same codes as showCheckIn plus "4048", which reports too little gold to pay
            // for the make-up.
            switch (error) {
                case "0":
                    Calendar instance = Calendar.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("years", instance.get(Calendar.YEAR));
                    presenter.getCheckRecordDeta(map);
                    Toast.makeText(activityCompat, "补签成功", Toast.LENGTH_SHORT).show();

                    break;
                case "4012":
                    Toast.makeText(activityCompat, "今日已签到 ", Toast.LENGTH_SHORT).show();

                    break;
                case "4048":
                    Toast.makeText(activityCompat, "补签消费金币不足！ ", Toast.LENGTH_SHORT).show();

                    break;
                default:
                    Toast.makeText(activityCompat, "签到失败", Toast.LENGTH_SHORT).show();

                    break;
            }
        } else {
            LogUtil.showLog(Constance.E, "请求数据失败");
        }
    }

    @Override
    public void showServiceAgreementData(UserPrivacyBean body) {
        // Error "0" means data holds the rules value, which is passed through MyUtils.getHtmlData
        // before loading.
        if (body.getError().equals("0")) {
            UserPrivacyBean.DataBean data = body.getData();
            String htmlData = MyUtils.getHtmlData(data.getValue());
            // With a null base URL the page loads under about:blank, so relative links in the HTML
            // have no base to resolve against.
            webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        } else {
            // On any other error the server's message is shown as a toast.
            ToastUtils.showShortToast(this, body.getMessage());
        }
    }

    class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView the alert is handled, so no native dialog is shown;
            // confirming it lets the page's script go on.
            result.confirm();
            return true;
        }
    }

    class MyWebClicne extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link tap inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        /**
         * Load errors and page completion are ignored; nothing on screen reacts to them.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

}
