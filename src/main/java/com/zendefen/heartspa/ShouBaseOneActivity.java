/*
 * Base activity that gives a screen a tinted status bar, Umeng page tracking, a progress dialog
 * and an optional pull-to-refresh list, and sends JSON requests through RequestManager with itself
 * as the listener. A screen calls setContentView, which pads the title bar down by the status-bar
 * height. It then calls setRefresh if its layout has the refresh views, and issues requests with
 * getHttpJsonT or getHttpJsonF, each tagged with an int. When a reply or error comes back,
 * getResult or requestError hides the dialog and stops the spinners. An override of getResult that
 * calls super first gets this cleanup and can then switch on the tag.
 */
package com.zendefen.heartspa;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.android.volley.attribute.VolleySet;
import com.easemob.chatuidemo.DemoHelper;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.dialog.ProgressBarDiaLog;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShouBaseOneActivity extends Activity implements RequestListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    public int Refresh = 1;
    public int Refresh1 = 10;
    /**
     * Runtime class name, so the page start and end events in onResume and onPause record the
     * concrete screen rather than this base class.
     */
    private String Tag = getClass().getName();
    public SystemBarTintManager tintManager;
    public ProgressBarDiaLog barDiaLog;
    public RefreshLayout refreshLayout;
    public ListView listview;
    /**
     * Every tag passed to getHttpJsonT or getHttpJsonF is appended; nothing here removes entries,
     * so the list grows by one per request.
     */
    public List<Object> listTag;
    private TextView TITLES, RIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS needs API 19. tintManager is only created inside this branch, so
        // below KITKAT it stays null, and setContentView guards its use with the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.titles_bg);
        }
        listTag = new ArrayList<>();
        // Account.preferences is a static shared by every screen; it is reassigned here so that
        // later Account getters and setters read the "Account" preferences file.
        Account.preferences = getSharedPreferences("Account",
                MODE_PRIVATE);
        KillAll.addActivity(ShouBaseOneActivity.this);
        barDiaLog = new ProgressBarDiaLog(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the DemoHelper notifier whenever this screen comes to the front.
        DemoHelper.getInstance().getNotifier().reset();
        MobclickAgent.onPageStart(Tag);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(Tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog only if it is still up when the activity is destroyed.
        if (barDiaLog.isShowing()) {
            barDiaLog.myDismiss();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    public void setRefresh() {
        // Call after setContentView with a layout that has all_refreshlayout and all_listview;
        // otherwise findViewById returns null and the next line throws.
        refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        listview = (ListView) findViewById(R.id.all_listview);
        // Posted so that setRefreshing runs after the layout is attached, so the spinner shows for
        // the first load. The matching setRefreshing(false) comes in getResult or requestError.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Same as getHttpJsonF except it passes true instead of false to RequestManager.json. The tag
     * fills both of the last two arguments and returns as requestCode in getResult.
     */
    public void getHttpJsonT(HttpAction httpaction, HttpResponse httpResponse, int tag) {
        listTag.add(tag);
        RequestManager.json(httpaction.getUrl(), httpaction.getjsonObject(), this, httpResponse, true, tag, tag);
    }

    public void getHttpJsonF(HttpAction httpaction, HttpResponse httpResponse, int tag) {
        listTag.add(tag);
        RequestManager.json(httpaction.getUrl(), httpaction.getjsonObject(), this, httpResponse, false, tag, tag);
    }

    /**
     * Overloads Activity.setIntent(Intent) by parameter type; unlike that method, it starts a new
     * screen of the given class and leaves this activity's own intent alone.
     */
    public void setIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /** 为沉浸的标题头做高度适应，同 BaseActivity.setstatusBarHeight */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and up, every layout passed here needs AllAvtivity_title_lin. Because
            // tintManager comes from onCreate, this must run after super.onCreate.
            findViewById(R.id.AllAvtivity_title_lin).setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    public void setTitles(String str) {
        TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
        // Parsed as HTML, so a title string can carry markup such as colour tags.
        TITLES.setText(Html.fromHtml(str));
    }

    public void back(View view) {
        // Signature fits an android:onClick attribute in the layout.
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // When on, OR sets the single bit; when off, AND with its complement clears it, and all
        // other window flags stay as they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once the attributes are written back to the window.
        win.setAttributes(winParams);
    }

    @Override
    public void getResult(int requestCode, HttpResponse httpResponse) {
        // Runs for every reply, whatever its code, so a subclass's getResult can call this first.
        // Unlike requestError, it stops only the refresh spinner and leaves the load-more state as
        // it is.
        if (!VolleySet.getNetWorkStatus()) {
            ToastUtil.showShortToast(this, "当前网络不可用");
        }
        if (barDiaLog.isShowing()) {
            barDiaLog.myDismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Cancels any requests RequestManager still holds under this code, which is the same int
        // given as the tag when the request was made.
        RequestManager.cancelAll(requestCode);
    }

    @Override
    public void requestError(VolleyError volleyError) {
        // The toast shows "network unavailable" when there is no connection and "request failed"
        // otherwise. Both spinner states are then cleared, so a pull or a load-more can be
        // retried.
        if (!VolleySet.getNetWorkStatus()) {
            ToastUtil.showShortToast(this, "当前网络不可用");
        } else {
            ToastUtil.showShortToast(this, "请求失败");
        }
        if (barDiaLog.isShowing()) {
            barDiaLog.myDismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
        }
    }
}
