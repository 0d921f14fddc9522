/*
 * Runs one questionnaire. Request 422 loads the question list, and linAddView shows the question
 * at `index` as tappable answer rows in `addLin`. Each tap stores "questionId_score" in `scorels`
 * and moves on. On submit the stored answers are joined with commas and sent by request 427 when
 * `where` is null, or by request 424 otherwise. A successful reply opens a result screen picked by
 * the returned typeId, or shows a toast, and then finishes. `index` is the cursor that linAddView,
 * the answer taps and the previous button all share. `scorels` exists only after the 422 reply, so
 * nothing can render or submit before then.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.StartDialog;
import com.zendefen.heartspa.evaluation.action.EvaluationDataAction;
import com.zendefen.heartspa.evaluation.action.EvaluationDataMyAction;
import com.zendefen.heartspa.evaluation.action.EvaluationTjAction;
import com.zendefen.heartspa.evaluation.data.EvaluationDataData;
import com.zendefen.heartspa.evaluation.data.EvaluationDataDatas;
import com.zendefen.heartspa.evaluation.response.EvaluationDataMyResponse;
import com.zendefen.heartspa.evaluation.response.EvaluationDataResponse;
import com.zendefen.heartspa.evaluation.response.EvaluationTjResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.List;

//答题
public class EvaluationDataActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Confirmation dialog that the back arrow and the back key show while isOver is false.
	 */
	private StartDialog dialog;
	private LayoutInflater minflater;
	private Resources res;
	private TextView last_question;
	private SeekBar seekBar;
	private TextView question_text;
	private List<EvaluationDataData> list;
	/**
	 * One slot per question, null until answered, holding the row tag "questionId_score"; its
	 * length equals size, and submit walks every slot.
	 */
	private String[] scorels;
	private LinearLayout addLin;
	private TextView ok;
	/**
	 * Row currently drawn red, kept so mTextColor can turn it back to gray when another row is
	 * chosen.
	 */
	private TextView lastTextView;
	private ImageView back;
	//第几道题
	private int index=0;
	//总共的题
	private int size=0;
	private String typeId;
	private String testItemId;
	private String orgId;
	private String year;
	private String sex;
	//百分比
	private TextView numText;
	//分数
	private String scor="";
	//标题
	private String title;
	//true，提交了答案，不需要弹框
	private boolean isOver=false;
	//为null时提交我的测评
	private String where;
	private int is_can_view;
	private String isChild;
	/**
	 * Set in onCreate and cleared in onDestroy, so it refers to this activity only between those
	 * two calls.
	 */
	public static EvaluationDataActivity instart;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_data);
		instart=this;
		res=getResources();
		minflater=LayoutInflater.from(this);
		isChild=getIntent().getStringExtra("isChild");
		where=getIntent().getStringExtra("where");
		// Defaults to 0 when the extra is absent, which sends a successful submit down the
		// no-permission toast branch.
		is_can_view=getIntent().getIntExtra("is_can_view", 0);
		dialog=new StartDialog(this, 1);
		
		initView();
		// The loading indicator is shown after initView has already sent the 422 request.
		barDiaLog.setShow("正在加载请稍候...");
	}

	public void initView() {
		seekBar=(SeekBar)findViewById(R.id.evaluation_data_seekbar);
		addLin=(LinearLayout)findViewById(R.id.data_addlin);
		//题提交
		ok=(TextView)findViewById(R.id.data_textok);
		//题目
		question_text=(TextView)findViewById(R.id.evaluation_data_question);
		//上一题
		last_question=(TextView)findViewById(R.id.evaluation_data_lasttext);
		//百分比
		numText=(TextView)findViewById(R.id.evaluation_data_numtext);
		back=(ImageView)findViewById(R.id.AllAvtivity_imageView1);
		back.setOnClickListener(this);
		
		ok.setOnClickListener(this);
		last_question.setOnClickListener(this);
		
		Intent intent=getIntent();
		//typeId	int	心理测评的 问题分类ID
		typeId=intent.getStringExtra("typeId");
		testItemId =intent.getStringExtra("testItemId");
		orgId=intent.getStringExtra("orgId");
		// Year and sex are read only when typeId is "2"; sex becomes "1" when the extra equals
		// "男士" and "0" otherwise, and for other types both stay null in the submit actions.
		if(typeId!=null){
			if(typeId.equals("2")){
				year=intent.getStringExtra("year");
				sex=intent.getStringExtra("sex");
				if(sex.equals("男士")){
					sex="1";
				}else{
					sex="0";
				}
			}
		}
		title=intent.getStringExtra("title");
		setTitles(title);
		initHttp();
	}
	
	public void initHttp() {
		EvaluationDataAction action=new EvaluationDataAction(isChild,typeId);
		EvaluationDataResponse response=new EvaluationDataResponse();
		getHttpJsonF(action, response, 422);
	}
	
	private void initTjHttp(){
		EvaluationTjAction action=new EvaluationTjAction(typeId, testItemId,orgId, year, sex,isChild,scor);
		EvaluationTjResponse response=new EvaluationTjResponse();
		getHttpJsonF(action, response, 424);
	}
	//我的测评
	private void initMyHttp(){
		EvaluationDataMyAction action=new EvaluationDataMyAction(typeId,scor,year,sex,isChild);
		EvaluationDataMyResponse response=new EvaluationDataMyResponse();
		getHttpJsonF(action, response, 427);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 422: {//获取答题list
			EvaluationDataResponse re=(EvaluationDataResponse) r;
			// The code is compared as an int here, while the 424 and 427 replies compare it with
			// the string "0".
			if(re.code==0){
				list=re.list;
				size=list.size();
				// Each 422 reply allocates a fresh array of empty answer slots sized to the loaded
				// list.
				scorels=new String[size];
				// With an empty list nothing is rendered, and the progress text reads "1/0".
				if(index<size){
					linAddView();
				}
				// For 5 questions the bar max is 5 and the first question shows progress 1 and
				// "1/5".
				seekBar.setMax(size);
				seekBar.setProgress(index+1);
				numText.setText("总进度："+(index+1)+"/"+size);
			}
			break;
		}
		case 424: {//提交成功
			EvaluationTjResponse re1=(EvaluationTjResponse) r;
			if("0".equals(re1.code)){
				if(is_can_view==1){//有查看的权限
					Intent intent=null;
					// A typeId of 1 opens ZZResultActivity, 2 opens ManTestResultActivity, and any
					// other value opens YiYuTestResultActivity.
					if(re1.typeId==1){
						 intent=new Intent(this, ZZResultActivity.class);
					}else if (re1.typeId==2) {
						intent=new Intent(this, ManTestResultActivity.class);
						intent.putExtra("isChild", isChild);
					}else{//抑郁,焦虑
						intent=new Intent(this, YiYuTestResultActivity.class);
					}
					intent.putExtra("is_complete", re1.is_complete);
					intent.putExtra("title", title);
					intent.putExtra("testItemId", String.valueOf(re1.testItemId));
					intent.putExtra("typeId", String.valueOf(re1.typeId));
					startActivity(intent);
				}else{
					ToastUtil.showShortToast(EvaluationDataActivity.this, "提交成功，您没有权限查看此测试项结果！");
				}
				// The activity finishes after every successful submit, whether or not a result
				// screen was started.
				finish();
			}else{
				ToastUtil.showShortToast(EvaluationDataActivity.this, re1.msg);
			}
			break;
		}
		case 427: {//我的测评提交成功
			EvaluationDataMyResponse re2=(EvaluationDataMyResponse) r;
			if("0".equals(re2.code)){
				if(is_can_view==1){//有查看的权限
					Intent intent=null;
					if(re2.typeId==1){
						 intent=new Intent(this, ZZResultActivity.class);
					}else if (re2.typeId==2) {
						intent=new Intent(this, ManTestResultActivity.class);
						intent.putExtra("isChild", isChild);
					}else{//抑郁,焦虑
						intent=new Intent(this, YiYuTestResultActivity.class);
						// A typeId of 3 gets one fixed title and any other value in this branch
						// gets the other; the hasExtra check below keeps the activity title from
						// overwriting it.
						String t=re2.typeId==3 ? "抑郁自评":"焦虑自评";
						intent.putExtra("title", t);
					}
					// Unlike the 424 branch, is_complete is fixed at 3 and the result screen
					// receives testId instead of testItemId.
					intent.putExtra("is_complete", 3);
					if(!intent.hasExtra("title")){
						intent.putExtra("title", title);
					}
					intent.putExtra("testId", String.valueOf(re2.testId));
					startActivity(intent);
				}else{
					ToastUtil.showShortToast(EvaluationDataActivity.this, "提交成功，您没有权限查看此测试项结果！");
				}
				finish();
			}else{
				ToastUtil.showShortToast(EvaluationDataActivity.this, re2.msg);
			}
			break;
		}
		default:
			break;
		}
	}
	public void linAddView(){
		// The caller must clear addLin first, as the click handler and the previous button do, or
		// the new rows are appended under the old ones.
		List<EvaluationDataDatas> lists=list.get(index).list;
		int sizes=lists.size();
		question_text.setText(list.get(index).question);
		for (int x = 0; x < sizes; x++) {
			final EvaluationDataDatas datas=lists.get(x);
			View view=minflater.inflate(R.layout.data_textview, null);
			final TextView mtextView=(TextView) view.findViewById(R.id.data_mtextview);
			mtextView.setText(datas.answer);
			//tag格式：题目id_分数
			mtextView.setTag(list.get(index).id+"_"+datas.score);
			if(scorels[index]!=null){
				String[] storedAnswer=scorels[index].split("_");
				// Matching is by score only, so if two answers of one question share a score, both
				// pass through mTextColor and only the later row stays red.
				if(datas.score==Integer.parseInt(storedAnswer[1])){
					mTextColor(mtextView);
				}
			}
			// The answer is stored at the current index before index moves, so the slot always
			// belongs to the question that was on screen.
			mtextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTextColor(mtextView);
					scorels[index]=mtextView.getTag().toString();
					// With 5 questions and index 3, a tap fills scorels[3], moves to index 4,
					// renders question 5 and shows the submit button. At index 4 a tap overwrites
					// scorels[4] and re-renders the same question.
					if(index<size-1){
						index++;
					}
					if(index<size){
						addLin.removeAllViews();
						linAddView();
					}
					if(index==size-1){
						ok.setVisibility(View.VISIBLE);
					}
					seekBar.setProgress(index+1);
					numText.setText("总进度："+(index+1)+"/"+size);
				}
			});
			addLin.addView(view);
		}
	}
	
	//点击时改变颜色
	public void mTextColor(TextView textView){
		if(lastTextView!=null){
			lastTextView.setTextColor(res.getColor(R.color.AGrayWritten));
		}
		textView.setTextColor(res.getColor(R.color.red));
		lastTextView=textView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluation_data_lasttext:
			// Moves back one question and re-renders it with its stored answer highlighted; it
			// shows a toast at the first question.
			if(index>0){
				index--;
				seekBar.setProgress(index+1);
				numText.setText("总进度："+(index+1)+"/"+size);
				addLin.removeAllViews();
				linAddView();
			}else{
				ToastUtil.showShortToast(this, "已是第一题啦！");
			}
			break;
		case R.id.data_textok:
			//统计分数，格式：题目id_分数，以逗号分隔
			scor="";
			for (int x = 0; x < scorels.length; x++) {
				if(scorels[x]==null){
					ToastUtil.showShortToast(this, "第"+(x+1)+"道题未完成！");
					return;
				}
				scor=scor+scorels[x]+",";
			}
			// The string is empty only when no questions were loaded.
			if(!scor.equals("")){
				scor=scor.substring(0, scor.length()-1);
			}
			if (where==null) {
				initMyHttp();//我的测评
			}else{
				initTjHttp();
			}
			break;
		case R.id.AllAvtivity_imageView1:
			if(!isOver){
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		//在答题过程点返回键提示
		if(!isOver){
			dialog.show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart=null;
		// Dismisses the dialog if it is still open so its window does not outlive the destroyed
		// activity.
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
}
