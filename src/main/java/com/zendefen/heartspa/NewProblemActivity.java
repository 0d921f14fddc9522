/*
 * Builds a question-submission screen: the user writes a question, picks a category and an asker
 * (self or a saved relation), can add a reward amount, then submits it. Each request is tagged
 * with a number (399, 318, 282, 374), and getResult branches on that number. The asker rows
 * rebuilt from response 399 feed sexs, ages and forWho. getIds and getMoney feed categoryId and
 * moneys. The submit button reads all of these fields. When the intent carries "ids" the screen
 * runs in online-consult mode and posts through initProblemHttpTwo instead of initProblemHttp.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.GetNameAction;
import com.zendefen.heartspa.action.RewardProblemAction;
import com.zendefen.heartspa.action.TopChooseOverAction;
import com.zendefen.heartspa.adapter.OthersAdapter;
import com.zendefen.heartspa.data.GetNameData;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.dialog.IsPayDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.activity.CreateDoneActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.response.GetNameResponse;
import com.zendefen.heartspa.response.RewardProblemResponse;
import com.zendefen.heartspa.response.TopChooseOverResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.ProblemPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要提问
 * 
 */
public class NewProblemActivity extends BaseActivity implements View.OnClickListener,TextWatcher {
	public static NewProblemActivity activity;
	private RelativeLayout rela; // 选择对象
	private LinearLayout newlin;// 增加对象
	private TextView wstext; // 完善信息
	private TextView oktext; // 确定信息
	private EditText conedit; // 输入问题
	private RadioButton myrd;// 我本人
	private String moneys;// 支付的钱
	private RadioButton lastrd; // 记录上一个对象
	private RadioButton bxrd; // 保险
	private RadioButton zyrd; // 职业
	private RadioButton xlrd; // 心理
	private String description; // 内容描述
	private String categoryId;
	private LinearLayout layout;
	private String sexs; // 性别
	private String ages; // 年龄
	private LayoutInflater inflater;// 转换
	private LinearLayout lin;
	private int index = 0;
	private String expertMentalServiceId = ""; // 专家心理服务id
	public List<GetNameData> getlist;
	private String toExpertType; // 问题分类
	private ImageView hongImg; // 红包
	private TextView tx; // 红包提醒
	private TextView zjhb;
	private ProblemPop pop;
	private String pathname;
	private GridView gridView;// GridView
	private OthersAdapter adapter;
	private List<TopChooseOverData> list;
	private String forWho=""; // 为谁提问
	private ListViewUtility utility;
	private List<String> listString;
	private String ids;
	private String praise_rate="";	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_problem);
		// Static handle to the live instance; onDestroy sets it back to null.
		activity = this;
		getlist = new ArrayList<GetNameData>();
		initView();
		// Taken after initView has already sent both requests. Indexes 3 and 4 are read as gender
		// and birth value, so the list needs at least five entries before those reads.
		listString = Datas.lis;
		pop = new ProblemPop(this);
	}

	public void initView() {
		inflater = LayoutInflater.from(this);
		rela = (RelativeLayout) findViewById(R.id.new_problem_rela);
		newlin = (LinearLayout) findViewById(R.id.new_problem_newlin);
		myrd = (RadioButton) findViewById(R.id.new_problem_radio);
		wstext = (TextView) findViewById(R.id.new_problem_wstext);
		oktext = (TextView) findViewById(R.id.new_problem_oktext);
		conedit = (EditText) findViewById(R.id.new_problem_contentedit);	
		zjhb=(TextView) findViewById(R.id.new_problem_zjhb);
		bxrd = (RadioButton) findViewById(R.id.re1);
		zyrd = (RadioButton) findViewById(R.id.re2);
		xlrd = (RadioButton) findViewById(R.id.re3);
		layout = (LinearLayout) findViewById(R.id.NewProblemActivity_lay);
		hongImg = (ImageView) findViewById(R.id.new_problem_hongbao);
		tx = (TextView) findViewById(R.id.tixing_money);		
		zjhb.setOnClickListener(this);	
		rela.setOnClickListener(this);
		myrd.setOnClickListener(this);
		wstext.setOnClickListener(this);
		oktext.setOnClickListener(this);
		conedit.addTextChangedListener(this);
		hongImg.setOnClickListener(this);
		list = new ArrayList<TopChooseOverData>();
		adapter = new OthersAdapter(this, list);
		gridView = (GridView) findViewById(R.id.others_gridview);
		gridView.setAdapter(adapter);
		utility = new ListViewUtility();
		// A non-null ids selects online-consult mode for the title, the submit path and the
		// CreateDoneActivity extra. When ids is present, praise_rate must hold numeric text
		// because submit parses it with Double.valueOf.
		ids = getIntent().getStringExtra("ids");
		praise_rate=getIntent().getStringExtra("praise_rate");
		expertMentalServiceId = getIntent().getStringExtra("expertMentalServiceId");
		if (ids != null) {
			layout.setVisibility(View.GONE);
			setTitles("在线咨询");
		} else {
			setTitles("我要提问");
		}
		initOverHttp();
		initGetHttp();
	}
	
     /**获取个人名**/
	public void initGetHttp() {
		GetNameAction action = new GetNameAction();
		GetNameResponse response = new GetNameResponse();
		getHttpJsonF(action, response, 399);
	}

	/**获取性别，年龄**/
	public void getSexAge() {
		// Either a null gender or an empty birth value shows the "complete your info" link instead
		// of filling sexs and ages.
		if (listString.get(3) == null || listString.get(4).equals("")) {
			wstext.setVisibility(View.VISIBLE);
		} else {
			wstext.setVisibility(View.GONE);
			sexs = listString.get(3);
			ages = YearModel.getYear(listString.get(4));
		}
	}

	/**
	 * categoryId stays null until this is called, and submit refuses to post while it is null.
	 */
	public void getIds(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * The amount is kept for initProblemHttp. The red-packet icon is swapped for a label such as
	 * "20元", and tapping the label reopens the same pop.
	 */
	public void getMoney(String moneys) {
		this.moneys = moneys;
		pop.dismiss();
		tx.setText("您已为该问题追加了红包酬谢！");
		zjhb.setVisibility(View.VISIBLE);
		hongImg.setVisibility(View.GONE);
		zjhb.setText(moneys+"元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_problem_radio:
			// The radios are unchecked by hand through lastrd, so at most one stays checked when
			// the user moves between self and a relation.
			if (lastrd != null && lastrd != myrd) {
				lastrd.setChecked(false);
			}
			lastrd = myrd;
			sexs = "";
			ages = "";
			// An empty forWho means the question is asked for the user themself.
			forWho = "";
			// Unlike getSexAge, this path checks that the list is non-empty before reading indexes
			// 3 and 4.
			if (listString.size() > 0) {
				if (listString.get(3) == null || listString.get(4).equals("")) {
					wstext.setVisibility(View.VISIBLE);
				} else {
					wstext.setVisibility(View.GONE);
					sexs = listString.get(3);
					ages = YearModel.getYear(listString.get(4));
				}
			}
			break;
		case R.id.new_problem_wstext: // 个人信息
			Intent intent = new Intent(NewProblemActivity.this,
					IndividualActivity.class);
			intent.putExtra("fromName", "NewProblemActivity");
			startActivity(intent);
			break;
		case R.id.new_problem_rela: // 增加对象
			Intent intent1 = new Intent(NewProblemActivity.this,OthersActivity.class);
			startActivity(intent1);
			break;
		case R.id.new_problem_zjhb:						
			pop.show();
			break;
		case R.id.new_problem_hongbao: // 编辑红包酬谢		
			pop.show();
			break;
		case R.id.new_problem_oktext:
			description = conedit.getText().toString().trim();
			if (categoryId != null) {
				// If no type radio is checked, toExpertType keeps its previous value, which is
				// null on the first submit.
				if (bxrd.isChecked()) {
					toExpertType = "0";
				} else if (zyrd.isChecked()) {
					toExpertType = "1";
				} else if (xlrd.isChecked()) {
					toExpertType = "2";
				}
				if (Datas.IsSignIn) {	
					if (ids != null) {
						// A positive rate shows the pay confirmation instead of posting directly;
						// a rate of 0 posts at once through initProblemHttpTwo.
						if(Double.valueOf(praise_rate)>0){ // 需要支付时
							IsPayDiaLog diaLog=new IsPayDiaLog(this,praise_rate,"NewProblemActivity");
							diaLog.show();
						}else{
							initProblemHttpTwo();		
						}			
					} else {
						initProblemHttp();		
					}

				} else {
					// A user who is not signed in is sent to sign in, and nothing is posted.
					setIntent(SignInActivity.class);
				}
			} else {
				ToastUtil.showShortToast(this, "请选择心理问题分类！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Adds one asker row; the row's tag is the current index. Row 0 is the user and opens the
	 * profile editor when its container is tapped. Row n maps to getlist entry n-1: on the third
	 * call, index is 2, so tapping that row reads getlist.get(1).
	 */
	public void addLin(String nameString) {
		View view = inflater.inflate(R.layout.new_problem_lin, null);
		final TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
		lin = (LinearLayout) view.findViewById(R.id.new_problem_lin_lin);
		final RadioButton name = (RadioButton) view
				.findViewById(R.id.new_problem_lin_rd);
		name.setTag(index + "");
		if (index == 0) {
			lastrd = name;
			lastrd.setChecked(true);
			tv_ts.setVisibility(View.VISIBLE);
			lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(NewProblemActivity.this,
							IndividualActivity.class);
					intent.putExtra("fromName", "NewProblemActivity");
					startActivity(intent);
				}
			});
		} else {
			tv_ts.setVisibility(View.GONE);
		}
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lastrd != null && lastrd != name) {
					lastrd.setChecked(false);
				}
				if (Integer.parseInt(name.getTag().toString()) == 0) {
					sexs = "";
					ages = "";
					forWho = "";
					lastrd = name;
					wstext.setVisibility(View.GONE);
				} else {
					// Copies the relation's gender, age and id so the next submit is made on that
					// person's behalf.
					GetNameData dt = getlist.get(Integer.parseInt(name.getTag().toString()) - 1);
					sexs = dt.gender;
					ages = dt.age;
					forWho = dt.id;
					lastrd = name;
					wstext.setVisibility(View.GONE);
				}

			}
		});
		name.setText(nameString);
		newlin.addView(lin);
		// index must reset to 0 before rows are rebuilt, or the tags would drift from getlist
		// positions.
		index++;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	/**热门对象**/
	public void initOverHttp() {
		// Asks for the first page of hot categories (0, 20), which is answered as type 318.
		TopChooseOverAction action = new TopChooseOverAction(0, 20);
		TopChooseOverResponse response = new TopChooseOverResponse();
		getHttpJsonF(action, response, 318);
	}

	/**提问**/
	public void initProblemHttp() {
		// The self-asked variant sends the reward amount, the category, the expert type and the
		// relation id.
		RewardProblemAction action = new RewardProblemAction(description,moneys, categoryId,toExpertType,forWho);
		RewardProblemResponse response = new RewardProblemResponse();
		getHttpJsonF(action, response, 282);
	}

	/**专家心理服务问问题**/
	public void initProblemHttpTwo() {
		// The consult variant sends age and gender instead of a reward, plus the service id and
		// ids from the intent.
		RewardProblemAction action = new RewardProblemAction(description,ages, sexs, categoryId,expertMentalServiceId,ids);
		RewardProblemResponse response = new RewardProblemResponse();
		getHttpJsonF(action, response, 374);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 282: // 我要提问
			RewardProblemResponse response = (RewardProblemResponse) result;
			if (response.code == 0) {
				Intent intent = new Intent(this, CreateDoneActivity.class);
				intent.putExtra("questionId", response.quesitonId + "");
				intent.putExtra("description", description);
				// The "ID" extra tells CreateDoneActivity which mode created the question: empty
				// in consult mode, "TeacherActivity" otherwise.
				if (ids != null) {
					intent.putExtra("ID", "");
				} else {
					intent.putExtra("ID", "TeacherActivity");
				}
				startActivity(intent);
				finish();
			}else if(response.code==-10){
				ChoicePayDiaLog choicePayDiaLog=new ChoicePayDiaLog(this,response.totalFee,response.outTradeNo,"");
				choicePayDiaLog.show();
			}else {
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
		case 318: // 咨询类型
			TopChooseOverResponse re = (TopChooseOverResponse) result;
			if (re.code == 0) {
				// Results are appended rather than replacing the list, and the grid height is
				// recomputed with 3 after each refresh.
				list.addAll(re.list);
				adapter.notifyDataSetChanged();
				utility.setGridViewHeight(gridView, 3);
			}
			break;
		case 374: // 在线咨询提问
			RewardProblemResponse responseThree = (RewardProblemResponse) result;
			if (responseThree.code == 0) {
				setIntent(RewardProblemFragment.class);
				finish();
			}else if(responseThree.code==-10){
				ChoicePayDiaLog choicePayDiaLog=new ChoicePayDiaLog(this,responseThree.totalFee,responseThree.outTradeNo,"");
				choicePayDiaLog.show();
			}else {
				ToastUtil.showShortToast(this, responseThree.msg);
			}
			break;
		case 399:	// 获取个人名		
			GetNameResponse res = (GetNameResponse) result;
			if (res.code == 0) {
				// Clearing the views, the list and index together keeps row tags aligned with
				// getlist; "我" is re-added first so it takes tag 0.
				newlin.removeAllViews();
				getlist.clear();
				index = 0;
				getlist.addAll(res.list);
				addLin("我");
				for (int x = 0; x < getlist.size(); x++) {
					addLin(getlist.get(x).relationship);
				}
			}
			break;
		}
	}

	private int selectionStart;
	private int selectionEnd;
	private CharSequence temp;
	
	@Override
	public void afterTextChanged(Editable s) {
		// Records the caret range after each edit; these fields are not read anywhere else in this
		// class.
		selectionStart = conedit.getSelectionStart();
		selectionEnd = conedit.getSelectionEnd();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		temp = s;
	}


}
