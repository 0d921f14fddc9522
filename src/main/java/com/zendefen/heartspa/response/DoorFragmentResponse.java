/*
 * Parses a page of booking appointments: data.code and, when it is 0, is_end, four state counters
 * and one DoorFragmentData per booking_appointment_list item, built by getDoorFragmentData from
 * that item's booking_appointment object. DoorFragmentData keeps the raw strings and ints and
 * formats some of them for display through YearModel and Datas.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorFragmentResponse extends HttpResponse {

	public int code;
	public boolean is_end;
	public int createCount;
	public int waitConfirmCount;
	public int completeCount;
	public int  missTimeCount;

	/**
	 * Starts empty and is only appended to, so it stays empty when code is nonzero.
	 */
	public List<DoorFragmentData> datas = new ArrayList<DoorFragmentResponse.DoorFragmentData>();
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		if(code == 0){
			is_end = data.getBoolean("is_end");
			createCount = data.getInt("createCount");
			waitConfirmCount = data.getInt("waitConfirmCount");
			completeCount = data.getInt("completeCount");
			missTimeCount = data.getInt("missTimeCount");
			JSONArray arr = data.getJSONArray("booking_appointment_list");
			for(int i = 0; i < arr.length(); i++){
				JSONObject object = arr.getJSONObject(i);
				JSONObject ob = object.getJSONObject("booking_appointment");
				DoorFragmentData data2 = getDoorFragmentData(ob);
				datas.add(data2);
			}
		}
	}
	
	/**
	 * All 21 keys are required; a missing one, or a non-integer gender or state, throws
	 * JSONException and stops the whole page. A JSON null here stays the string "null", because no
	 * getAddress-style conversion is done.
	 */
	public DoorFragmentData getDoorFragmentData(JSONObject obj) throws JSONException{
		DoorFragmentData data2 = new DoorFragmentData();
		data2.id = obj.getString("id"); 
		data2.age = obj.getString("age");
		data2.user_id = obj.getString("user_id");
		data2.description = obj.getString("description");
		data2.gender = obj.getInt("gender");
		data2.expert_id = obj.getString("expert_id");
		data2.create_time = obj.getString("create_time");
		data2.expert_hearder_img = obj.getString("expert_hearder_img");
		data2.expert_real_name = obj.getString("expert_real_name");
		data2.speciality = obj.getString("speciality");
		data2.expire_time = obj.getString("expire_time");
		data2.expert_birthday = obj.getString("expert_birthday");
		data2.addr = obj.getString("addr");
		data2.book_time = obj.getString("book_time");
		data2.state = obj.getInt("state");
		data2.mobile = obj.getString("mobile");
		data2.times = obj.getString("times");
		data2.day = obj.getString("day");
		data2.evaluation_id = obj.getString("evaluation_id");
		data2.stateStr = obj.getString("stateStr");
		data2.flow_num = obj.getString("flow_num");
		return data2;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing DoorFragmentResponse, as
	 * getDoorFragmentData provides.
	 */
	public class DoorFragmentData{
		public String id;
		public String age;
		public String user_id;
		public String description;
		public int gender;
		public String expert_id;
		public String create_time;
		public String expert_hearder_img;
		public String expert_real_name;
		public String speciality;
		public String expire_time;
		public String expert_birthday;
		public String addr;
		public String book_time;
		public int state;
		public String mobile;
		public String times;
		public String day;
		public String evaluation_id;
		public String stateStr;
		public String flow_num;
		
		/**
		 * Ignores the times field and derives its value from expert_birthday through
		 * YearModel.getYear.
		 */
		public String getTimes() {
			return YearModel.getYear(expert_birthday);
		}

		public String getHeadUrl() {
			// Plain concatenation; no separator is added between Datas.ImageUrl and the stored
			// path.
			return Datas.ImageUrl + this.expert_hearder_img;
		}

		public String getGender() {
			// 0 maps to "女" (female); every other value, including unexpected ones, maps to "男"
			// (male).
			return gender == 0 ? "女" : "男";
		}
		
		public String getAppointmentTimes() {
			// Combines the day and times fields through YearModel.getTimes.
			return YearModel.getTimes(day,times);
		}
		
	}
}
