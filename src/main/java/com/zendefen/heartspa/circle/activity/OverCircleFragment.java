/*
 * Shows one category of circles: a header with a featured group's image, name, description, expert
 * and member counts, then a paged list of the category's circles, plus a search box that switches
 * the list to keyword results. The category id comes from Datas.IDArray at the "index" argument,
 * and every request carries it. A refresh without a keyword first loads the header (result 466),
 * whose handler then requests the list page (470); with a keyword only the search page (479) is
 * requested. Refresh and Refresh1 hold the current page bounds; onRefresh resets them and each
 * successful page advances them by 20. Tapping the header or a row opens the group's detail page
 * when not joined, otherwise its group chat.
 */
package com.zendefen.heartspa.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.OverCircleAction;
import com.zendefen.heartspa.circle.action.OverCircleCxAction;
import com.zendefen.heartspa.circle.action.OverCircleLbAction;
import com.zendefen.heartspa.circle.adapter.OverCircleAdapter;
import com.zendefen.heartspa.circle.data.OverCircleData;
import com.zendefen.heartspa.circle.response.OverCircleCxResponse;
import com.zendefen.heartspa.circle.response.OverCircleLbResponse;
import com.zendefen.heartspa.circle.response.OverCircleResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.OnAddRefreshListener;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//全部圈子
public class OverCircleFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener
,OnAddRefreshListener,TextWatcher{
	/**
	 * Position taken from the "index" argument; it picks both the category id from Datas.IDArray
	 * and the title from Datas.segTitleArray, so it must be a valid index into both arrays.
	 */
	private int index = 0;
	/**
	 * Set to this in onCreateView, so a caller holding it can trigger a full refresh through
	 * AddRefreshListener.
	 */
	public OnAddRefreshListener listener;
	
	private LinearLayout bLin;
	private ImageView img,add_img;
	private TextView cyTx,zjTx,nameTx,desTx,ssTx;
	private EditText ssEdit;
	
	private int mentalTypeId = 0;
	private List<OverCircleData> list;
	private OverCircleAdapter adapter;
	/**
	 * Header group from the 466 result; it stays null until the first successful header response,
	 * which is why onClick checks it.
	 */
	private OverCircleData data;
	/**
	 * Filtered search text; when empty, refresh and load more browse the category, otherwise they
	 * run the keyword search.
	 */
	private String keyWord = "";
	/**
	 * Response object of the latest search request. Results of earlier search requests are ignored.
	 */
	private OverCircleCxResponse cxResponse;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.refreshlayout, null);
		// The fragment must be created with arguments holding "index", because getArguments() is
		// read without a null check.
		index = getArguments().getInt("index");
		setRefresh(view);
		listview.setVerticalScrollBarEnabled(true);
		initView();
		
		listener = this;
		
		return view;
	}

	private void initView(){
		// The same list object is handed to the adapter, so getResult changes it in place with
		// clear and addAll and then calls notifyDataSetChanged.
		list = new ArrayList<OverCircleData>();
		
		View headerView = LayoutInflater.from(activity).inflate(R.layout.circle_headview, null);
		
		ssTx = (TextView) headerView.findViewById(R.id.circle_headview_ss);
		ssEdit = (EditText) headerView.findViewById(R.id.circle_headview_editText);
		ssEdit.addTextChangedListener(this);
		bLin = (LinearLayout) headerView.findViewById(R.id.circle_headview_lin);
		img = (ImageView) headerView.findViewById(R.id.group_leftimg);
		nameTx = (TextView) headerView.findViewById(R.id.group_nametx);
		desTx = (TextView) headerView.findViewById(R.id.group_destx);
		zjTx = (TextView) headerView.findViewById(R.id.group_zjtx);
		cyTx = (TextView) headerView.findViewById(R.id.group_cytx);
		add_img = (ImageView) headerView.findViewById(R.id.add_img);
		
		// The header takes ListView position 0, so every circle row sits one position after its
		// index in list.
		listview.addHeaderView(headerView);
		
		adapter = new OverCircleAdapter(activity, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		bLin.setOnClickListener(this);
		// Set before initHttp because all three request actions are built with it.
		mentalTypeId = Datas.IDArray[index];
		initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// 位置0是头部视图
		if(arg2<1){
			return;
		}
		
		// Subtracting one removes the header offset, e.g. tapping the third circle gives arg2 = 3
		// and list.get(2); the same index is passed on as "position".
		OverCircleData data = list.get(arg2-1);
		if(data.is_join==0){
			
//			跳入部落详情页面
			startActivity(new Intent(activity, CircleExplainActivity.class)
			.putExtra("id", data.id).putExtra("userId", data.im_group_id)
			.putExtra("title", Datas.segTitleArray[index]).putExtra("position", arg2-1)
			.putExtra("where", "OverCircleFragment")
			.putExtra("imName", Datas.segTitleArray[index]));
			
		}else{
			
			startActivity(new Intent(activity, ChatActivity.class)
			.putExtra("chatType", 2).putExtra("userId", data.im_group_id)
			.putExtra("title", Datas.segTitleArray[index]).putExtra("position", arg2-1)
			.putExtra("id", data.id).putExtra("imName", data.group_name));
			
		}
	}

	/**
	 * Loads only the header; the list page follows from the 466 branch of getResult, so a category
	 * refresh always sends two requests in sequence.
	 */
	private void initHttp(){
		OverCircleAction action = new OverCircleAction(mentalTypeId);
		OverCircleResponse response = new OverCircleResponse();
		getHttpJsonT(action, response, 466);
	}
	//分类下的圈子
	private void initHttpLb(){
		OverCircleLbAction action = new OverCircleLbAction(Refresh, Refresh1, mentalTypeId);
		OverCircleLbResponse response = new OverCircleLbResponse();
		getHttpJsonT(action, response, 470);
	}
	private void initHttpCx(){
		
		OverCircleCxAction action = new OverCircleCxAction(Refresh, Refresh1, keyWord, mentalTypeId);
		OverCircleCxResponse response = new OverCircleCxResponse();
		// Stored before sending so that getResult can tell this request's result apart from any
		// earlier search still in flight.
		cxResponse = response;
		getHttpJsonT(action, response, 479);
	}
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 466:
			OverCircleResponse re = (OverCircleResponse) r;
			// The header views change only on success, but the list request below is sent whatever
			// the header result was.
			if(re.code==0){
				data = re.data;
				if(data.is_join!=0){
					add_img.setImageResource(R.drawable.quanzi_jinru_img);
				}else{
					add_img.setImageResource(R.drawable.quanzi_jiaru_img);
					
				}
				ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.header_img, img, true,true);
				nameTx.setText(data.group_name);
				desTx.setText(data.des);
				zjTx.setText("专家 "+data.expert_count);
				cyTx.setText("成员 "+data.now_count);
			}
			initHttpLb();
			break;
		case 470:
			OverCircleLbResponse re1 = (OverCircleLbResponse) r;
			if(re1.code==0){
				if(Refresh==1){
					list.clear();
				}
				list.addAll(re1.list);
				refreshLayout.setIs_end(re1.is_end);
				// Both bounds move by one page of 20, e.g. 1 and 20 become 21 and 40, then 41 and
				// 60 on the next success.
				Refresh +=20;
				Refresh1 +=20;
			}else if(Refresh==1){
				// A failed first page empties the list; a failed later page keeps the rows loaded earlier.
				list.clear();
			}
			adapter.notifyDataSetChanged();
			break;

		case 479:
			OverCircleCxResponse re2 = (OverCircleCxResponse) r;
			// Compared by identity: typing "ab" then "abc" sends two searches, and if the "ab"
			// result arrives last it no longer matches cxResponse and is dropped.
			if(re2!=cxResponse){
				break;
			}
			if(re2.code==0){
				if(Refresh==1){
					
					list.clear();
				}
				list.addAll(re2.list);
				refreshLayout.setIs_end(re2.is_end);
				Refresh +=20;
				Refresh1 +=20;
			}else if(Refresh==1){
				list.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.circle_headview_lin:
			
			// Before the header has loaded there is nothing to open, so the user is asked to try
			// again later.
			if(data!=null){
				if(data.is_join==0){
					
					// A position of -1 tells the opened page that the header group was tapped
					// rather than a list row.
					startActivity(new Intent(activity, CircleExplainActivity.class)
					.putExtra("id", data.id).putExtra("userId", data.im_group_id)
					.putExtra("title", Datas.segTitleArray[index]).putExtra("position", -1)
					.putExtra("where", "OverCircleFragment"));
					
				}else{
					
					startActivity(new Intent(activity, ChatActivity.class)
					.putExtra("chatType", 2).putExtra("userId", data.im_group_id)
					.putExtra("title", Datas.segTitleArray[index]).putExtra("position", -1)
					.putExtra("id", data.id).putExtra("imName", data.group_name));
	
				}
			}else{
				ToastUtil.showShortToast(activity, "请稍后再试！");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		
		// Resetting to the first page makes the next successful result clear the list instead of
		// appending to it.
		Refresh = 1;
		Refresh1 = 20;
		if(keyWord.length()>0){
			initHttpCx();
		}else{
			initHttp();
		}
	}

	@Override
	public void onLoadMore() {
		// Bounds are not reset here, so the request uses the advanced page and its rows are
		// appended; without a keyword this also reloads the header before the next list page.
		if(keyWord.length()>0){
			initHttpCx();
		}else{
			initHttp();
		}
	}

	@Override
	public void AddRefreshListener() {
		onRefresh();

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Every edit refreshes from the first page; once filtering leaves nothing, the list
		// returns to the category and the hint label reappears.
		keyWord = Phone.stringFilter(arg0.toString());
		if(keyWord.length()>0){
			ssTx.setVisibility(View.GONE);
		}else{
			ssTx.setVisibility(View.VISIBLE);
		}
		onRefresh();
	}
}
