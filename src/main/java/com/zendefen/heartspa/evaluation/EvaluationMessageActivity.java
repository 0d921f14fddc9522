/*
 * Shows a message wall for one typeId and lets the user post to it. Request 432 fetches a page of
 * messages into `list`, which backs the adapter. Request 431 posts the text typed in the edit box.
 * A successful post hides the keyboard, clears the input, resets paging to the first page and
 * reloads. The paging bounds Refresh and Refresh1 are shared with the base class: pull-to-refresh
 * resets them, and load-more reuses their current values.
 */
package com.zendefen.heartspa.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouBaseOneActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationMessageAction;
import com.zendefen.heartspa.evaluation.action.MessageEvaAction;
import com.zendefen.heartspa.evaluation.adapter.EvaluationMessageAdapter;
import com.zendefen.heartspa.evaluation.data.MessageEvaData;
import com.zendefen.heartspa.evaluation.response.EvaluationMessageResponse;
import com.zendefen.heartspa.evaluation.response.MessageEvaResponse;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//留言墙
public class EvaluationMessageActivity extends ShouBaseOneActivity implements View.OnClickListener {
	private EditText editText;
	private TextView textView;
	private int typeId=1;
	private List<MessageEvaData> list;
	private EvaluationMessageAdapter adapter;
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_message);
		setTitles("留言墙");
		// Defaults to 0 when the extra is absent, replacing the initial value of 1.
		typeId=getIntent().getIntExtra("typeId", 0);
		list=new ArrayList<MessageEvaData>();
		initView();
	}

	private void initView() {
		setRefresh();
		editText=(EditText)findViewById(R.id.message_edit);
		textView=(TextView)findViewById(R.id.message_tjtext);
		adapter=new EvaluationMessageAdapter(EvaluationMessageActivity.this, list);
		listview.setAdapter(adapter);
		textView.setOnClickListener(this);
		initHttp();
	}
	public void initTjHttp(String content){
		EvaluationMessageAction action=new EvaluationMessageAction(content,typeId);
		EvaluationMessageResponse response=new EvaluationMessageResponse();
		getHttpJsonF(action, response, 431);
	}
	public void initHttp() {
		// The paging pair starts at 1 and 10 and is sent with the typeId.
		MessageEvaAction action=new MessageEvaAction(Refresh,Refresh1,typeId);
		MessageEvaResponse response=new MessageEvaResponse();
		getHttpJsonF(action, response, 432);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_tjtext:
			String content=editText.getText().toString();
			// Only empty input is blocked; input made only of spaces still has a length above zero
			// and is posted.
			if(content.length()>0){
				initTjHttp(content);
			}else{
				ToastUtil.showShortToast(EvaluationMessageActivity.this, "请输入评论！");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 431:
			EvaluationMessageResponse response=(EvaluationMessageResponse) r;
			if(response.code==0){
				Phone.closeBoard(EvaluationMessageActivity.this);
				editText.setText("");
				// Resetting to the first page makes the 432 reply clear the old list before adding
				// the new page.
				Refresh = 1;
				Refresh1 = 10;
				initHttp();
				ToastUtil.showShortToast(
						EvaluationMessageActivity.this, "留言成功");
			}else{
				ToastUtil.showShortToast(EvaluationMessageActivity.this, response.msg);
			}
			
			break;
		case 432:
			MessageEvaResponse re = (MessageEvaResponse) r;
			// The list is cleared before the reply code is checked, so a failed first-page load
			// leaves the wall empty.
			if (Refresh == 1) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			refreshLayout.setIs_end(re.is_end);
			if (re.code == 0) {
				list.addAll(re.list);
				int size = list.size();
				// After the first page (1 and 10) the next load-more request sends 11 and 20.
				Refresh += 10;
				Refresh1 += 10;
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
    @Override
    public void onRefresh() {
    	Refresh=1;
		Refresh1=10;
		initHttp();
    }
    
	@Override
	public void onLoadMore() {
		initHttp();
	}
	
}
