/*
 * Collects a star rating, a written comment and chosen tags for a finished service and submits
 * them. initView reads the Where, expertId and postion extras and builds five star images;
 * onCreate then loads nine fixed tags into the tag list. On submit, Where picks the service method
 * name sent with the review, and getResult writes the returned evaluation_id into the caller's
 * list row at postion through that screen's static reference, then closes this screen.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.EvalutionDoctorAction;
import com.zendefen.heartspa.my.activity.DoorActivity;
import com.zendefen.heartspa.my.activity.PhoneDetailsActivity;
import com.zendefen.heartspa.my.fragment.DoorFragment;
import com.zendefen.heartspa.my.fragment.OverdueDoctorFragment;
import com.zendefen.heartspa.my.fragment.PhoneFragment;
import com.zendefen.heartspa.my.fragment.PhoneFragmentTwo;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.response.EvalutionDoctorResponse;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.tagview.widget.TagListView;
import com.zendefen.heartspa.tagview.widget.TagView;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价页面  私人顾问、电话、上门服务、图文咨询 都使用此评价页面
 */
public class EvaluationProblemActivity extends BaseActivity implements
		View.OnClickListener, TagListView.OnTagClickListener {
	private TextView text_ok;//确定评价
	private TagListView mTagListView;//标签
	private TextView Evalution;//评论
	private LinearLayout lin;//星星评分
	/**
	 * Stars chosen: 0 until a star is tapped and 1 to 5 afterwards; submit is refused while it is
	 * 0.
	 */
	private int Grade = 0;//分数
	private String expertId = "";//专家id
	private String Where = "";//标示 那边打开的此页面
	/**
	 * Row index in the calling list, read from the postion extra and used in getResult to update
	 * that row.
	 */
	private int postion;
	//自定义标签
	private final String[] titles = { "服务态度好", "专业水平度高", "和蔼可亲", "声音好听", "耐心", "有效", "细致",
			"人很nice", "特别" };
	private final List<Tag> mTags = new ArrayList<Tag>();
	private String tags="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_problem);
		setTitles("用户评价");
		initView();
		// Each tag gets its array index as id, so ids run 0 to 8 in the order of titles.
		for (int i = 0; i < titles.length; i++) {
			Tag tag = new Tag();
			tag.setId(i);
			tag.setTitle(titles[i]);
			mTags.add(tag);
		}
		mTagListView.setTags(mTags);
	}

	public void initView() {
		text_ok = (TextView) findViewById(R.id.evaluation_problem_ok);
		Evalution = (TextView) findViewById(R.id.Evaluation_doctor);
		mTagListView = (TagListView) findViewById(R.id.EvaluationProblemActivity_tagview);
		lin=(LinearLayout) findViewById(R.id.evaluation_problem_lin);
		text_ok.setOnClickListener(this);
		mTagListView.setOnTagClickListener(this);
		Where = getIntent().getStringExtra("Where");
		expertId = getIntent().getStringExtra("expertId");
		postion = getIntent().getIntExtra("postion", 0);
		// Stars are tagged 0 to 4 so the click handler can find each one in lin by tag.
		for(int x=0;x<5;x++){
			addMyView(x);
		}
	}
	//添加 星星
	public void addMyView(int x){
		final ImageView img=new ImageView(this);
		img.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		img.setPadding(10, 10, 10, 10);
		img.setTag(x);
		img.setImageResource(R.drawable.barno);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the star tagged t gives a grade of t+1, then every star with a tag below
				// the grade is lit; for example the third star, tag 2, gives grade 3 and lights
				// tags 0 to 2.
				Grade=Integer.parseInt(img.getTag().toString())+1;//获取点击的星星的 +1 即为 点几颗星
				for(int x=0;x<5;x++){
					ImageView imgs=(ImageView)lin.findViewWithTag(x);
					if(x<Grade){
						imgs.setImageResource(R.drawable.baryes);
					}else{
						imgs.setImageResource(R.drawable.barno);
					}
				}
			}
		});
		lin.addView(img);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluation_problem_ok:
			String name = null;//服务类型 名字
			// Where maps to the server-side service method that receives the review; a source not
			// listed leaves name null.
			if (Where.equals("MyDoctorActivity")) {//私人顾问
				name = "com.xlspa.service.mc.PrivateDoctorService$addMyPrivateDoctorComment";
			} else if (Where.equals("PhoneDetailsActivity")) {//电话
				name = "com.xlspa.service.mc.PhoneService$evaluationPhoneBooking";
			}else if(Where.equals("DoorActivity")){//上门服务
				name="com.xlspa.service.mc.BookingAppointmentService$evaluationBookingAppointment";
			}else if(Where.equals("RewardProblemFragmentAdapter")){//图文咨询
				name="com.xlspa.service.mc.QuestionService$evaluationQuestion";
			}
			if(Grade==0){
				ToastUtil.showShortToast(this, "请为本次服务评分");
				break;
			}
			// The comment must be longer than five characters after trimming spaces.
			if(Evalution.getText().toString().trim().length()>5){
				// Selected tag titles are joined with semicolons, so titles a and b become a;b;
				// with none selected, tags keeps its earlier value, empty at first.
				if(mTagListView.titles.size()==1){
					tags=mTagListView.titles.get(0);
				}else{
					for(int x=0;x<mTagListView.titles.size();x++){
						if(x==0){
							tags=mTagListView.titles.get(x);
						}else{
							tags=tags+";"+mTagListView.titles.get(x);
						}
					}	
				}	
				barDiaLog.setShow("正在提交请稍候...");
				EvalutionDoctorAction action = new EvalutionDoctorAction(name,
						expertId, (Grade)+"",Evalution.getText().toString(), tags);//服务类型  专家id  评分 评论 标签
				EvalutionDoctorResponse response = new EvalutionDoctorResponse();
				// Request code 339 ties this submission to case 339 in getResult.
				getHttpJsonF(action, response,339);
			}else{
				ToastUtil.showShortToast(this, "评语不能小于5字");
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
		case 339:
			EvalutionDoctorResponse response = (EvalutionDoctorResponse) r;
			// Each source updates its own list through a static fragment reference, so that
			// fragment must exist when the reply arrives; the phone path also checks
			// PhoneDetailsActivity for null before refreshing it.
			if (response.code==0) {
				if(Where.equals("RewardProblemFragmentAdapter")){
					RewardProblemFragment.fragment.list.get(postion).evaluation_id=response.evaluation_id;
					RewardProblemFragment.fragment.adapter.notifyDataSetChanged();
				}else if(Where.equals("PhoneDetailsActivity")){
					PhoneFragmentTwo.fragment.datas.get(postion).evaluation_id=response.evaluation_id;
					PhoneFragmentTwo.fragment.adapter.notifyDataSetChanged();
					if(PhoneDetailsActivity.activity!=null){
						PhoneDetailsActivity.activity.evaluation_id=response.evaluation_id;
						PhoneDetailsActivity.activity.tv_evaluate.setVisibility(View.GONE);				
						PhoneDetailsActivity.activity.getMessage();	
					}
				}else if(Where.equals("DoorActivity")){
					DoorFragment.fragment.datas.get(postion).evaluation_id=response.evaluation_id;
					DoorFragment.fragment.adapter.notifyDataSetChanged();
					DoorActivity.activity.evaluation_id=response.evaluation_id;
					DoorActivity.activity.t2.setVisibility(View.VISIBLE);
					DoorActivity.activity.t2.setText("已评价");
					DoorActivity.activity.t3.setVisibility(View.GONE);
				}else if(Where.equals("MyDoctorActivity")){
					// For the private adviser path comment_status is also set to 2 alongside the
					// evaluation_id.
					OverdueDoctorFragment.fragment.datas.get(postion).comment_status=2;
					OverdueDoctorFragment.fragment.datas.get(postion).evaluation_id=response.evaluation_id;
					OverdueDoctorFragment.fragment.adapter.notifyDataSetChanged();
				}
			}
			// The message is shown and the screen closes whether or not the review was saved.
			ToastUtil.showShortToast(this, response.msg);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTagClick(TagView tagView, Tag tag) {
	}
}
