/*
 * Dialog that reads a transfer amount, sends it as a JSON request through RequestManager and
 * reports the server's reply. Tapping confirm builds the action from the edit text and sends it
 * with request code 501. Either button then dismisses the dialog at once. The reply arrives in
 * getResult: on code 0 it asks a hosting MyShouYiActivity to reload its totals, and in every case
 * it shows the server message as a toast. requestError also reloads the totals and shows a fixed
 * network-failure toast.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.UserTransferToAccountsAction;
import com.zendefen.heartspa.circle.activity.MyShouYiActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.UserTransferToAccountsResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class TransferAccountsDiaLog extends DiaLogFather implements
        View.OnClickListener,RequestListener {
    private TextView title;
    private TextView yes;
    private TextView no;
    private Context context;
    private EditText et_content;//转出的数量

    public TransferAccountsDiaLog(Context context) {
        super(context, R.layout.dialog_transfer_accounts);
        this.context = context;
        title = (TextView) findViewById(R.id.tv_tiitle);
        yes = (TextView) findViewById(R.id.tv_yes);
        no = (TextView) findViewById(R.id.tv_no);
        et_content=(EditText)findViewById(R.id.et_content);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        SetLayoutWhith();
    }

    // 设置宽度
    public void SetLayoutWhith() {
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) title.getLayoutParams();
        // The title is four fifths of the stored screen width, e.g. 1080 gives 1080 - 216 = 864.
        // The cast requires the title's parent to be a LinearLayout.
        layout.width = Datas.width - Datas.width / 5;
        title.setLayoutParams(layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                getMessage();
                break;
            case R.id.tv_no:
                break;
        }
        // This runs for both buttons, so the dialog closes as soon as the request is sent, before
        // any reply arrives.
        this.dismiss();
    }

    /**
     * 提交转账请求
     */
    public void getMessage() {
        UserTransferToAccountsAction action = new UserTransferToAccountsAction(
                et_content.getText().toString());
        UserTransferToAccountsResponse response = new UserTransferToAccountsResponse();
        // 501 tags the request so getResult can pick out its reply; the same value is passed for
        // both what arguments.
        getHttpJsonF(action, response, 501);
    }

    public void getHttpJsonF(HttpAction action, HttpResponse response, int what) {
        RequestManager.json(action.getUrl(), action.getjsonObject(),
            this,response,false,what,what);
    }

    @Override
    public void getResult(int what, HttpResponse result) {
        switch (what) {
            case 501: {
                UserTransferToAccountsResponse response = (UserTransferToAccountsResponse) result;
                // Only a zero code counts as success; any other code skips the refresh but still
                // reaches the toast with the server's message.
                if (response.code == 0) {
                    if (context instanceof MyShouYiActivity) {
                        ((MyShouYiActivity)context).userGetTotalProfit();
                    }
                    this.dismiss();
                }
                ToastUtil.showShortToast(context, response.msg);
            }
            break;
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // The totals are refreshed even on failure, but only when the dialog was opened with a
        // MyShouYiActivity as its context.
        if (context instanceof MyShouYiActivity) {
            ((MyShouYiActivity)context).userGetTotalProfit();
        }
        ToastUtil.showShortToast(context, "转账请求失败，请检查网络后重试");
    }
}
