/*
 * Shows one answered question, taken from the first entry of Datas.lists, by filling the asker and
 * expert views and then sending two status requests whose replies come back through getResult,
 * keyed by integer request types. Clicks on the follow and unfollow controls send requests with
 * types 287, 289, 292 or 294. On code 0, getResult toggles the add/gz icons or the wgz label;
 * otherwise it shows the server message. Each follow action first checks Datas.IsSignIn. The
 * static activity field exposes the live instance and is cleared on destroy, when a
 * ProblemFragment caller is also told to reload.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.IsTeacherActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.IsProblemAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.action.NoProblemAction;
import com.zendefen.heartspa.action.YesProblemAction;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.response.ExpertsCasePosiResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.ProblemFragment;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.IsProblemResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.response.NoProblemResponse;
import com.zendefen.heartspa.response.YesProblemResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProblemActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Set in onCreate and reset to null in onDestroy, so it points at this screen only while it is
	 * alive.
	 */
	public static ProblemActivity activity;
	private TextView time,why,more,fx,wgz,yishi,jianyi,yijian,ages,name,rens,
	renz,jian,jianjie,agess,gz,process;
	private TextView sex;
	private String HeadUrl;
	private ImageView head,add;
	/**
	 * Formats today as yyyy-MM-dd so it can be compared with the first ten characters of
	 * create_time.
	 */
	private SimpleDateFormat sd;
	/**
	 * Only index 0 is ever read, so an empty shared list makes getMessage throw.
	 */
	private List<TeacherData> list;
	private String id;
	/**
	 * Iswhere is the "where" extra naming the launching screen and is checked in onDestroy; Ids
	 * holds the question's user_id.
	 */
	private String Iswhere,Ids;
	/**
	 * Starts empty and is filled from the list, or from a 320 response, before any question follow
	 * request is built with it.
	 */
	private String questionid="";
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem);
		activity=this;
		setTitles("问题回答");
		// Must be created before initview, because getMessage uses it on the same pass.
		sd = new SimpleDateFormat("yyyy-MM-dd");
		initview();
	}
    
    public void initview()
    {
       sex=(TextView) findViewById(R.id.ProblemActivity_sex);
       ages=(TextView) findViewById(R.id.ProblemActivity_age);
       time=(TextView) findViewById(R.id.ProblemActivity_time);
       why=(TextView) findViewById(R.id.ProblemActivity_why);
       yijian=(TextView) findViewById(R.id.ProblemActivity_zwhere);
       yishi=(TextView) findViewById(R.id.ProblemActivity_zbing);
       jianyi=(TextView) findViewById(R.id.ProblemActivity_zjianyi);
       more=(TextView) findViewById(R.id.ProblemActivity_hmore);
       fx=(TextView) findViewById(R.id.ProblemActivity_fengxiang);
       wgz=(TextView) findViewById(R.id.ProblemActivity_wgz);
       name=(TextView) findViewById(R.id.ProblemActivity_zname);
       agess=(TextView) findViewById(R.id.ProblemActivity_zage);
       renz=(TextView) findViewById(R.id.ProblemActivity_zrenz);
       jian=(TextView) findViewById(R.id.ProblemActivity_zjian);
       jianjie=(TextView) findViewById(R.id.ProblemActivity_zjianjie);
       rens=(TextView) findViewById(R.id.ProblemActivity_zpepeoe);
       gz=(TextView) findViewById(R.id.ProblemActivity_zguanz);
       head=(ImageView) findViewById(R.id.ProblemActivity_head);
       add=(ImageView) findViewById(R.id.ProblemActivity_zadd);
       process=(TextView) findViewById(R.id.ProblemActivity_Process);
       wgz.setOnClickListener(this);
       fx.setOnClickListener(this);
       gz.setOnClickListener(this);
       more.setOnClickListener(this);
       add.setOnClickListener(this);
       process.setOnClickListener(this);
       // Datas.lists must already be populated by the launching screen; its first element is the
       // question shown here.
       list=Datas.lists;
       Iswhere=getIntent().getStringExtra("where");
       getMessage();
    }
    
    /**
     * Every value comes from list.get(0). id is assigned before getIsConcernedExpert and
     * questionid before getIsProblem, because both action constructors receive the field's value
     * at call time.
     */
    public void getMessage()
    {
        agess.setText(list.get(0).getBirthday());
    	rens.setText(list.get(0).accpet_question_count);
    	id=list.get(0).expert_id;
    	Ids=list.get(0).user_id;
    	getIsConcernedExpert();
    	questionid=list.get(0).id;
    	getIsProblem();
    	HeadUrl=list.get(0).getHeadUrl();
    	ImageLoader.getInsance().loadImage(HeadUrl, head, true, true);
    	sex.setText(list.get(0).getGender());
    	ages.setText(list.get(0).age+"岁");
    	// When the date part of create_time matches today, characters 10 to 15 are shown, which
    	// include the separator before the hour and minutes; otherwise only the date is shown.
    	// create_time needs at least 16 characters or substring throws.
    	if(list.get(0).create_time.substring(0, 10).equals(sd.format(new Date())))
    	{
    	  time.setText(list.get(0).create_time.substring(10, 16));
    	}
    	else
    	{
    	  time.setText(list.get(0).create_time.substring(0, 10));
    	}
    	why.setText(list.get(0).description);
    	name.setText(list.get(0).expert_real_name);
    	yijian.setText(list.get(0).suggest);
    	yishi.setText(" "+list.get(0).case_info);
    	jianjie.setText(list.get(0).speciality);
    }
    
    //判断问题是否关注
    public void getIsProblem()
    {
    	IsProblemAction action1 = new IsProblemAction(questionid);
		IsProblemResponse response1 = new IsProblemResponse();
		// Type 293 routes the reply to the branch of getResult that sets the wgz label.
		getHttpJsonF(action1, response1, 293);
    }
    
    //判断专家是否关注
    public void getIsConcernedExpert()
    {
    	IsConcernedExpertAction action = new IsConcernedExpertAction(id);
		IsConcernedExpertResponse response = new IsConcernedExpertResponse();
		// Type 290 routes the reply to the branch that shows either the add or the gz icon.
		getHttpJsonF(action, response, 290);
    }

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.ProblemActivity_zadd:
			// A signed-out user is sent to SignInActivity, with an extra naming this screen, and
			// no request is made.
			if (!Datas.IsSignIn)
			{
				Intent intent = new Intent(this, SignInActivity.class);
				intent.putExtra("ids", "ProblemActivity");
				this.startActivity(intent);
			} else
			{
				ConcernedExpertAction action = new ConcernedExpertAction(id);
				ConcernedExpertResponse response = new ConcernedExpertResponse();
				// A 287 reply with code 0 hides add and shows gz.
				getHttpJsonF(action, response, 287);
			}
			
			break;
		case R.id.ProblemActivity_zguanz:
			if (!Datas.IsSignIn)
			{
				Intent intent = new Intent(this, SignInActivity.class);
				intent.putExtra("ids", "ProblemActivity");
				this.startActivity(intent);
			} else
			{
				NoConcernedExpertAction action2 = new NoConcernedExpertAction(id);
				NoConcernedExpertResponse response2 = new NoConcernedExpertResponse();
				// A 289 reply with code 0 reverses the 287 swap, showing add and hiding gz.
				getHttpJsonF(action2, response2, 289);
			}
			
			break;
		case R.id.ProblemActivity_Process://过程回放
		  // Process replay passes the question id, expert head URL, raw creation time and this
		  // screen's name to ChatsActivity.
		  Intent intent2=new Intent(this,ChatsActivity.class);
		  intent2.putExtra("questionId", list.get(0).id);
		  intent2.putExtra("ItUrl", HeadUrl);
		  intent2.putExtra("time", list.get(0).create_time);
		  intent2.putExtra("where", "ProblemActivity");
		  startActivity(intent2);
		  break;
		case R.id.ProblemActivity_hmore:
			// Opens the expert's page for the same expert id and closes this screen, so going back
			// does not return here.
			Intent intent=new Intent(this, IsTeacherActivity.class);
			intent.putExtra("service_id", id);
			startActivity(intent);
			finish();
			break;
		case R.id.ProblemActivity_wgz:
			if (!Datas.IsSignIn)
			{
				Intent intent3 = new Intent(this, SignInActivity.class);
				intent3.putExtra("ids", "ProblemActivity");
				this.startActivity(intent3);
			} else 
			{
				// The label text acts as the state. tx22 is set when the question is not followed
				// (types 293 and 294), so a click then follows it; any other text unfollows it.
				if (wgz.getText().toString().equals(getString(R.string.experts_case_tx22)))
				{
					//关注问题
					YesProblemAction action5 = new YesProblemAction(questionid);
					YesProblemResponse response5 = new YesProblemResponse();
					getHttpJsonF(action5, response5, 292);
				}else 
				{
					//取消关注问题
					NoProblemAction action2 = new NoProblemAction(questionid);
					NoProblemResponse response2 = new NoProblemResponse();
					getHttpJsonF(action2, response2, 294);
				}
			}
			break;
		case R.id.ProblemActivity_fengxiang:
			// Runs before ShareClass is built and share is called.
			Constants.setMessage();
			ShareClass shareClass=new ShareClass(this);
			shareClass.share();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void getResult(int type, HttpResponse result) 
	{
		// The base class sees every reply first; the cases below then cast result by request type.
		super.getResult(type, result);
		switch (type)
		{
		case 287:
			ConcernedExpertResponse response7=(ConcernedExpertResponse) result;
			if (response7.code==0)
			{
				add.setVisibility(View.GONE);
				gz.setVisibility(View.VISIBLE);
			}else
			{
				ToastUtil.showShortToast(this, response7.msg);
			}
			break;
		case 289:
			NoConcernedExpertResponse response5=(NoConcernedExpertResponse) result;
			if (response5.code==0) 
			{
				add.setVisibility(View.VISIBLE);
				gz.setVisibility(View.GONE);
			} else
			{
				ToastUtil.showShortToast(this, response5.msg);
			}
			break;
		case 290:
			IsConcernedExpertResponse response6=(IsConcernedExpertResponse) result;
			// Only one of the two icons is made visible here; the other keeps the visibility it
			// had before.
			if (response6.is_attention==0) 
			{
				add.setVisibility(View.VISIBLE);
			} else
			{
				gz.setVisibility(View.VISIBLE);
			}
			break;
		case 293:
			IsProblemResponse response = (IsProblemResponse)result;
			// is_attention 0 means not followed and gives tx22; any other value gives tx33.
			if (response.is_attention==0)//未关注
			{
				wgz.setText(getString(R.string.experts_case_tx22));
			}else 
			{
				wgz.setText(getString(R.string.experts_case_tx33));
			}
			break;
		case 292:
			YesProblemResponse response2 = (YesProblemResponse)result;
			if (response2.code==0)
			{
				wgz.setText(getString(R.string.experts_case_tx33));
			}else 
			{
				ToastUtil.showShortToast(this, response2.msg);
			}
			break;
		case 294:
			NoProblemResponse response3 = (NoProblemResponse)result;
			if (response3.code==0)
			{
				wgz.setText(getString(R.string.experts_case_tx22));
			}else 
			{
				ToastUtil.showShortToast(this, response3.msg);
			}
			break;
		// Replaces the shown fields with the first returned entry and asks again for its follow
		// status (type 293), so wgz matches the new questionid. An empty list leaves the screen
		// unchanged. Unlike getMessage, the time is shown unformatted and suggest fills both
		// jianyi and yijian.
		case 320:
			ExpertsCasePosiResponse response4=(ExpertsCasePosiResponse) result;
			if (response4.datas.size()>0)
			{
			  sex.setText(response4.datas.get(0).getGender());
			  ages.setText(response4.datas.get(0).age+"岁");
			  why.setText(response4.datas.get(0).description);
			  time.setText(response4.datas.get(0).create_time);
			  jianyi.setText(response4.datas.get(0).suggest);
			  yijian.setText(response4.datas.get(0).suggest);
			  yishi.setText(response4.datas.get(0).case_info);
			  name.setText(response4.datas.get(0).expert_real_name);
			  HeadUrl=response4.datas.get(0).getHeadUrl();
			  questionid=response4.datas.get(0).id;
			  IsProblemAction action1 = new IsProblemAction(questionid);
			  IsProblemResponse response1 = new IsProblemResponse();
			  getHttpJsonF(action1, response1, 293);
			  ImageLoader.getInsance().loadImage(HeadUrl, head, true, true);
			}
		   break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Clearing the static reference stops it from keeping a destroyed activity reachable.
		activity=null;
		// Only when opened from ProblemFragment does this set the fragment's Refresh and Refresh1
		// fields and call its getMessage to reload the list. This relies on
		// ProblemFragment.fragment being non-null at that point.
		if (Iswhere!=null&&Iswhere.equals("ProblemFragment"))
		{
			ProblemFragment.fragment.Refresh=1;
			ProblemFragment.fragment.Refresh1=10;
			ProblemFragment.fragment.getMessage();
		}
	}
}
