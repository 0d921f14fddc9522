/*
 * Lets the user type feedback and submit it. The submit view is shown only while the trimmed text
 * is longer than 10 characters; otherwise textView2 is shown in its place. Tapping submit posts
 * the trimmed text, and the reply returns to getResult under the same id, 328. getResult closes
 * the screen on success and toasts the server message in every case.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.FeedbackAction;
import com.zendefen.heartspa.response.FeedbackResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
    private EditText editText;
    private TextView textView,textView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_activity);
        setTitles(getString(R.string.MyActivity9));
        editText= (EditText) findViewById(R.id.FeedbackActivity_editText);
        textView= (TextView) findViewById(R.id.FeedbackActivity_textView1);
        textView2= (TextView) findViewById(R.id.FeedbackActivity_textView2);
        textView.setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.FeedbackActivity_textView1:
                // The trimmed text is sent. Because afterTextChanged hides the submit view, a tap
                // can only come when this text has more than 10 characters.
                String cotent = editText.getText().toString().trim();
                FeedbackAction action = new FeedbackAction(cotent);
                FeedbackResponse response =new FeedbackResponse();
                getHttpJsonF(action, response, 328);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString().trim();
        // For example, "  hello world " trims to 11 characters and shows submit. A 10-character
        // text hides it and shows textView2 instead.
        if(content.length() > 10){
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void getResult(int action_id, HttpResponse response) {
        super.getResult(action_id, response);
        switch (action_id){
            case 328:
                FeedbackResponse response2 = (FeedbackResponse) response;
                if (response2.code == 0) {
                    // The screen closes only on code 0, but the message below is shown for success
                    // and failure alike.
                    finish();
                }
                ToastUtil.showShortToast(this,response2.msg);
                break;
            default:
                break;
        }
    }
}
