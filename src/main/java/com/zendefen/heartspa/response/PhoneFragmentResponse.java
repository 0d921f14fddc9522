/*
 * Parses a list of phone bookings. jsonToObject reads code from the data object and returns on any
 * nonzero code. Otherwise it reads is_end and maps each booking_phone_list entry's booking_phone
 * object through getOutpatientFragmentDataData. The resulting objects are Serializable and carry
 * display helpers for the expert image URL, a birthday-derived string, the appointment time and
 * the time limit in minutes.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.net.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneFragmentResponse extends HttpResponse{
	/**
	 * Holds one entry per booking_phone object in array order and stays empty on a nonzero code.
	 */
	public List<OutpatientFragmentData> datas=new ArrayList<PhoneFragmentResponse.OutpatientFragmentData>();
	public int code,waitConfirmCount,completeCount,missTimeCount,createCount;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		code=jo.getInt("code");
		if (code!=0) {
			return;
		}
		is_end=jo.getBoolean("is_end");
		JSONArray jsonArray=jo.getJSONArray("booking_phone_list");
		int len=jsonArray.length();
		for (int i=0;i<len;i++) {
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			datas.add(getOutpatientFragmentDataData(jsonObject.getJSONObject("booking_phone")));
		}
	}

	/**
	 * Every key is required: limit_time must be a long, state an int, and every other field is
	 * read as a string. A missing key throws JSONException and ends the loop, leaving earlier
	 * entries in datas.
	 */
	public OutpatientFragmentData getOutpatientFragmentDataData(
			JSONObject jsonObject) throws JSONException {
		OutpatientFragmentData data = new OutpatientFragmentData();
		data.accpet_question_count=jsonObject.getString("accpet_question_count");
		data.speciality=jsonObject.getString("speciality");
		data.expert_gender=jsonObject.getString("expert_gender");
		data.expert_birthday=jsonObject.getString("expert_birthday");
		data.expert_hearder_img=jsonObject.getString("expert_hearder_img");
		data.expert_real_name=jsonObject.getString("expert_real_name");
		data.nickname=jsonObject.getString("nickname");
		data.header_img=jsonObject.getString("header_img");
		data.username=jsonObject.getString("username");
		data.phone=jsonObject.getString("phone");
		data.evaluation_id=jsonObject.getString("evaluation_id");
		data.create_time=jsonObject.getString("create_time");
		data.day=jsonObject.getString("day");
		data.times=jsonObject.getString("times");
		data.state=jsonObject.getInt("state");
		data.amount=jsonObject.getString("amount");
		data.expert_mental_service_id=jsonObject.getString("expert_mental_service_id");
		data.expert_id=jsonObject.getString("expert_id");
		data.user_id=jsonObject.getString("user_id");
		data.expire_time=jsonObject.getString("expire_time");
		data.id=jsonObject.getString("id");
		data.user_message=jsonObject.getString("user_message");
		data.stateStr=jsonObject.getString("stateStr");
		data.flow_num=jsonObject.getString("flow_num");
		data.limit_time=jsonObject.getLong("limit_time");
		data.evaluation_content=jsonObject.getString("evaluation_content");
		data.evaluation_create_time=jsonObject.getString("evaluation_create_time");
		data.close_time=jsonObject.getString("close_time");
		return data;
	}

	public class OutpatientFragmentData implements Serializable{
		public String accpet_question_count,speciality,expert_gender,expert_birthday;
		public String expert_hearder_img,expert_real_name,nickname,header_img,username;
		public String phone,evaluation_id,create_time,times,amount,expert_mental_service_id;
		public String expert_id,user_id,expire_time,id,user_message,stateStr,flow_num;
		public String evaluation_content,evaluation_create_time,close_time,day;
		public long limit_time;
		public int state;
		public boolean is_more=false;
		public String getTimes() {
			return YearModel.getYear(expert_birthday);
		}
		public String getHeadUrl() {
			return Datas.ImageUrl + expert_hearder_img;
		}
		/**
		 * Returns an empty string when StringUtils.isEmpty reports expire_time empty, and
		 * otherwise YearModel.getTimes of expire_time.
		 */
		public String getAppointmentTimes() {
			return !StringUtils.isEmpty(expire_time)?YearModel.getTimes(expire_time):"";
		}
		/**
		 * Treats limit_time as seconds and shows whole minutes. 0 gives 0分钟, anything up to 60,
		 * negatives included, gives 1分钟, and larger values use integer division, so 150 and 179
		 * both give 2分钟.
		 */
		public String getLimitTime(){
			return limit_time== 0 ? "0分钟" : limit_time <= 60 ? "1分钟" : limit_time / 60 + "分钟";
		}
	}
}
