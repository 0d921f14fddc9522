/*
 * Shows the details of one booked appointment. The booking id and list position come from the
 * launching Intent, and BookingPhoneDetail requests the booking from the server. When the reply
 * arrives in getResult, it fills in the expert's name, photo, speciality tags, address, contact
 * and time. The returned state string decides which of the action labels t1–t3 are shown and what
 * they say. onClick reads the same stateStr, can_evaluation and evaluation_id fields to open the
 * complaint, evaluation or view-evaluation screens. A public static reference to the running
 * instance is set in onCreate and cleared in onDestroy.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.HasEvaluatedActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.GetBookingAppointmentByIdAction;
import com.zendefen.heartspa.my.response.GetBookingAppointmentByIdResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.IsPhoneDeatilesResponse;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.util.ToastUtil;

public class DoorActivity extends BaseActivity implements View.OnClickListener{
    private ImageView head;
    private TextView name,phone,time,liuyan,where,description,ts;
    public TextView t1,t2,t3;
    private String id;
    private ChatListView tagListView;
    /**
     * Holds the live instance only between onCreate and onDestroy and is null otherwise, so any
     * reader must check for null.
     */
    public static DoorActivity activity;
    private String url;
    /**
     * List position read from the Intent (0 when absent) and forwarded unchanged to the evaluation
     * screen.
     */
    private int postion;
    /**
     * The string "0" means no evaluation exists yet; any other value is passed as evaluationId to
     * HasEvaluatedActivity.
     */
    public String evaluation_id;//评语id
    /**
     * "0" turns off both evaluation paths; any other value allows them once the state is 交易完成.
     */
    private String can_evaluation;
    private String time1;
    /**
     * Null until the booking reply arrives; it selects both which labels getResult shows and what
     * onClick does.
     */
    private String stateStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_activity);
        activity=this;
        setTitles("预约详情");
        ViewInit();
    }

    public void ViewInit() {
        head= (ImageView) findViewById(R.id.DoorActivity_head);
        name= (TextView) findViewById(R.id.DoorActivity_name);
        tagListView= (ChatListView) findViewById(R.id.door_activity_taglist);
        phone= (TextView) findViewById(R.id.DoorActivity_phone);
        time= (TextView) findViewById(R.id.DoorActivity_time);
        liuyan= (TextView) findViewById(R.id.DoorActivity_liuyan);
        t1= (TextView) findViewById(R.id.DoorActivity_t1);
        t2= (TextView) findViewById(R.id.DoorActivity_t2);
        t3= (TextView) findViewById(R.id.DoorActivity_t3);
        where= (TextView) findViewById(R.id.DoorActivity_where);
        description= (TextView) findViewById(R.id.DoorActivity_description);
        ts= (TextView) findViewById(R.id.DoorActivity_ts);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);

        // Both extras must be read before BookingPhoneDetail runs, because the request is built
        // from id.
        postion=getIntent().getIntExtra("postion",0);
        id=getIntent().getStringExtra("id");
        tagListView.where="DoorActivity";
        ts.setText("说明：预约服务结束后，咨询师须在3小时内确认服务完成，逾期未确认，服务费用将自动退还至您的账户。");

        // The notice is rebuilt as a spannable so that characters 16 to 19 (end index 20 is
        // exclusive) are drawn in color4; the offsets are tied to this exact sentence and must
        // move if it is edited.
        SpannableStringBuilder style=new SpannableStringBuilder(ts.getText().toString());
        ForegroundColorSpan redSpan=new ForegroundColorSpan(getResources().getColor(R.color.color4));
        style.setSpan(redSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ts.setText(style);
        // Shows the loading dialog before the request is sent.
        barDiaLog.setShow(getResources().getString(R.string.jiaz));
        BookingPhoneDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.DoorActivity_t2:
                // t2 has two roles: it is the complaint entry in the 我要投诉 state, and it opens the
                // existing evaluation when the trade is complete and evaluation_id is not "0".
                // This matches the labels getResult gives t2 in those states.
                if (stateStr.equals("我要投诉")) {//预约详情 ---我要投诉
                    Intent intent = new Intent(this, ComplaintActivity.class);
                    intent.putExtra("where", "DoorActivity");
                    // The complaint screen gets a fixed type value of "3" and the booking id as
                    // bId.
                    intent.putExtra("bType", "3");
                    intent.putExtra("bId",id);
                    startActivity(intent);
                }
                else if (stateStr.equals("交易完成")&&!can_evaluation.equals("0")&&!evaluation_id.equals("0")){
                    Intent intent =new Intent(this,HasEvaluatedActivity.class);
                    intent.putExtra("evaluationId",evaluation_id);
                    startActivity(intent);
                }

                break;
            case R.id.DoorActivity_t3:
                // t3 acts only when the trade is complete, evaluation is allowed and no evaluation
                // exists, which is the case where getResult labelled it 我要评价. In the 正在服务中 and 已投诉
                // states t3 is visible, but tapping it does nothing here.
                if (stateStr.equals("交易完成")&&!can_evaluation.equals("0")) {
                    if (evaluation_id.equals("0")){
                        Intent intent = new Intent(this, EvaluationProblemActivity.class);
                        intent.putExtra("Where","DoorActivity");
                        intent.putExtra("postion", postion);
                        // The booking id is passed under the key expertId.
                        intent.putExtra("expertId",id);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
    /**获取预约详情**/
    public void  BookingPhoneDetail(){
        GetBookingAppointmentByIdAction action=new GetBookingAppointmentByIdAction(id);
        GetBookingAppointmentByIdResponse response=new GetBookingAppointmentByIdResponse();
        getHttpJsonF(action, response, 397);
    }

    @Override
    public void getResult(int action_id, HttpResponse response) {
        super.getResult(action_id, response);
        switch (action_id){
            case 397:

                // This cast holds because request 397 was sent with a
                // GetBookingAppointmentByIdResponse.
                GetBookingAppointmentByIdResponse response2 = (GetBookingAppointmentByIdResponse) response;
                if (response2.code==0){
                    String[] specialities;
                    // Specialities arrive as one semicolon-separated string. For example, "A;B;C"
                    // adds three tags with ids 0, 1 and 2, while a null or empty value adds none.
                    if (response2.data.expert_speciality!=null&&!response2.data.expert_speciality.equals("")){
                        specialities = response2.data.expert_speciality.split(";");
                        for (int x = 0; x < specialities.length; x++) {
                            Tag tag = new Tag();
                            tag.setId(x);
                            tag.setTitle(specialities[x]);
                            tagListView.addTag(tag);
                        }
                    }
                    name.setText(response2.data.expert_real_name);
                    // The photo URL is the fixed Datas.ImageUrl prefix followed by the relative
                    // path from the reply.
                    url=Datas.ImageUrl+response2.data.expert_header_img;
                    ImageLoader.getInsance().loadImage(url, head, true, true);
                    description.setText(response2.data.description);
                    where.setText(response2.data.addr);
                    phone.setText(response2.data.username);
                    stateStr=response2.data.stateStr;
                    can_evaluation=response2.data.can_evaluation;
                    evaluation_id=response2.data.evaluation_id;
                    //设置预约时间
                    time1=response2.getAppointmentTimes();
                    time.setText(time1);
                    SpannableStringBuilder style=new SpannableStringBuilder(time.getText().toString());
                    ForegroundColorSpan redSpan=new ForegroundColorSpan(getResources().getColor(R.color.textcolor2));
                    // Only the first 10 characters are coloured, and only when the time text is
                    // longer than that. A 16-character time gets characters 0–9 coloured, while a
                    // time of 10 characters or fewer stays plain.
                    if (time1.length()>10) {
                        style.setSpan(redSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    time.setText(style);
                    // Each recognised state shows a different subset of t1–t3. The branches only
                    // make views visible, so a state matching none of them leaves the labels as
                    // they were.
                    if (stateStr.equals("已创建，等待预约开始")) {
                        t2.setText(stateStr);
                        t2.setVisibility(View.VISIBLE);
                    } else if (stateStr.equals("正在服务中")) {
                        t3.setVisibility(View.VISIBLE);
                        t3.setText(stateStr);
                    } else if (stateStr.equals("我要投诉")) {
                        t1.setText("交易完成");
                        t1.setVisibility(View.VISIBLE);
                        t2.setVisibility(View.VISIBLE);
                        t2.setText(stateStr);
                    } else if (stateStr.equals("已投诉，等待客服处理")) {
                        t1.setVisibility(View.VISIBLE);
                        t3.setVisibility(View.VISIBLE);
                        t3.setText(stateStr);
                    } else if (stateStr.equals("交易完成")){
                        t1.setText(stateStr);
                        t1.setVisibility(View.VISIBLE);
                        // When can_evaluation is not "0", t3 offers 我要评价 if no evaluation exists,
                        // and t2 shows 已评价 otherwise. When it is "0", neither label appears.
                        if (!can_evaluation.equals("0")){
                            if (evaluation_id.equals("0")) {
                                t3.setVisibility(View.VISIBLE);
                                t3.setText("我要评价");
                            }
                            else {
                                t2.setVisibility(View.VISIBLE);
                                t2.setText("已评价");
                            }
                        }
                    }
                    else if (stateStr.equals("交易失效")) {
                        // This replaces the notice, colours characters 11 to 14 and disables t2 so
                        // the refund label cannot be tapped.
                        ts.setText("交易完成后，咨询师未在3小时内确认服务完成。服务费用已自动退款到您的账户！");
                        SpannableStringBuilder style1 = new SpannableStringBuilder(ts.getText().toString());
                        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color4));
                        style1.setSpan(redSpan1, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ts.setText(style1);
                        t2.setVisibility(View.VISIBLE);
                        t2.setText("已退款");
                        t2.setEnabled(false);
                    }
                }
                break;

            // On success t1 is relabelled, disabled and given another background, and t2's text is
            // cleared. On failure the server message is toasted.
            case 3000:
                IsPhoneDeatilesResponse response3= (IsPhoneDeatilesResponse) response;
                if (response3.code==0){
                    t1.setText("交易完成");
                    t1.setEnabled(false);
                    t1.setBackgroundResource(R.drawable.question_input_bg_small);
                    t2.setText("");
                }else {
                    ToastUtil.showShortToast(this,response3.msg);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep pointing at a destroyed screen.
        activity=null;
    }
}
