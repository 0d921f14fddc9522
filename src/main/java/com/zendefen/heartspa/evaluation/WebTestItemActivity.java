/*
 * Shows a server web page for one test item or result and bridges page buttons to native screens.
 * onCreate builds the page URL from Datas.ImageUrl, the intent's ids and the account id, turns on
 * JavaScript and exposes this activity to the page as wst. Links with the same scheme, host and
 * port as that base stay in the WebView, others go to the system, and each page title replaces the
 * bar title. The page calls startFunction with a JSON object whose functionType picks the action,
 * and back presses walk the WebView history before leaving.
 */
package com.zendefen.heartspa.evaluation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.EvaluationMessageAction;
import com.zendefen.heartspa.evaluation.response.EvaluationMessageResponse;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评项
 * 
 * @ClassName: WebTestItemActivity
 */
public class WebTestItemActivity extends BaseActivity {
    private WebView webView;
    private String typeId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webtestitem);
        setTitles(getIntent().getStringExtra("name"));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        // A non-null testType string extra selects the URL built from the id extra; otherwise the
        // URL uses testItemId, and both forms append typeId and the current account id.
        if (getIntent().getStringExtra("testType") != null) {
            System.out.println("Url===http://203.0.113.15//admin/cp/goto_cpmsg?id=" + getIntent().getStringExtra("id")
                    + "&typeId=" + getIntent().getStringExtra("typeId") + "&userId=" + Account.getId());
            webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cpmsg?id=" + getIntent().getStringExtra("id") + "&typeId="
                    + getIntent().getStringExtra("typeId") + "&userId=" + Account.getId());
        } else {
            webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cpmsg?testItemId="
                    + getIntent().getStringExtra("testItemId") + "&typeId=" + getIntent().getStringExtra("typeId")
                    + "&userId=" + Account.getId());
        }
        // Registers this activity under the name wst, so page script can call wst.startFunction
        // with a JSON string.
        webView.addJavascriptInterface(this, "wst");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Appending "" turns a null title into the text "null" instead of passing null.
                setTitles(title + "");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case means the WebView never follows a link by itself:
                // server pages are loaded again explicitly, and others go to an external app,
                // where a missing handler is only logged.
                if (isServerPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });
    }

    private boolean isServerPage(String url) {
        // A null url is never a server page.
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(String.valueOf(Datas.ImageUrl));
        Uri target = Uri.parse(url);
        // Scheme and host are compared ignoring case, and ports exactly; Uri.getPort gives -1 when
        // no port is written, so a URL with an explicit :80 does not match a base that leaves the
        // port out, and a base without scheme or host never matches.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * 绑定webView
     * 
     * @param data
     */
    @JavascriptInterface
    public void startFunction(final String data) {
        // Takes one JSON string per call, e.g. {"functionType":3,"typeId":5} opens
        // EvaluationMessageActivity with typeId 5; a missing or non-integer key throws
        // JSONException, which is only printed.
        System.out.println("data=====" + data + "");
        try {
            JSONObject jsonObject = new JSONObject(data);
            System.out.println("jsonObject=====" + data + "");
            int functionType = jsonObject.getInt("functionType");
            // 根据页面功能按钮的id跳转界面
            switch (functionType) {
                case 0:
                    break;
                case 2:// 查看用户已完成的测评项
                    // The string is parsed again here instead of reusing jsonObject; the username
                    // key comes from the same text.
                    String username = new JSONObject(data).getString("username");
                    Intent intent = new Intent(WebTestItemActivity.this, ExpertsCaseActivity.class);
                    intent.putExtra("where", "Details");
                    intent.putExtra("username", username);
                    startActivity(intent);
                    break;
                case 3:// 提交
                    int typeId = jsonObject.getInt("typeId");
                    startActivity(new Intent(WebTestItemActivity.this, EvaluationMessageActivity.class).putExtra("typeId", typeId));
                    break;
                case 4:// 点击分享
                    // Datas.isLuck is set to 1 and the share message prepared before sharing from
                    // this activity.
                    Datas.isLuck = 1;
                    Constants.setMessage();
                    ShareClass shareClass = new ShareClass(this);
                    shareClass.share();
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 添加 */
    public void initTjHttp(String resultStr) {
        // Integer.valueOf throws NumberFormatException when the typeId extra is missing or not
        // numeric; the reply comes back under type 431.
        EvaluationMessageAction action = new EvaluationMessageAction(resultStr, Integer.valueOf(getIntent().getStringExtra("typeId")));
        EvaluationMessageResponse response = new EvaluationMessageResponse();
        getHttpJsonF(action, response, 431);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps through the page history, and the activity handles it
        // only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View v) {
        // The on-screen back button follows the same rule as the hardware key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.back(v);
        }
    }

}
