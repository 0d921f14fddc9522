/*
 * Parses one phone booking's details from the reply's "data" object into datas, a
 * BookingPhoneDetailData. jsonToObject sets code and msg, then, only for code 0, copies each key
 * of the nested "bookingPhone" object. Every key is read with a get call, so a single missing key
 * throws JSONException and leaves the later fields unset. invalid_reason is stored on the response
 * itself rather than in datas, and getAppointmentTimes returns an empty string whatever was
 * parsed.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.BookingPhoneDetailData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingPhoneDetailResponse extends HttpResponse {  
   /**
    * Created up front so callers get a non-null holder even when code is nonzero, with its fields
    * left at their defaults.
    */
   public  BookingPhoneDetailData datas=new BookingPhoneDetailData();  
   public int code;
   public String msg;
   /**
    * Set only by a successful reply; otherwise it stays null.
    */
   public String invalid_reason;
   
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=reposonJson.getJSONObject("data");
		code=json.getInt("code");
		msg=json.getString("msg");
		// On failure datas keeps its default field values.
		if (code == 0) {
			JSONObject jsonObject=json.getJSONObject("bookingPhone");
			datas.id=jsonObject.getString("id");
			datas.user_id=jsonObject.getString("user_id");
			datas.expert_id=jsonObject.getString("expert_id");
			datas.expert_mental_service_id=jsonObject.getString("expert_mental_service_id");
			datas.amount=jsonObject.getString("amount");
			datas.state=jsonObject.getString("state");
			datas.day=jsonObject.getString("day");
			datas.times=jsonObject.getString("times");
			datas.create_time=jsonObject.getString("create_time");
			datas.evaluation_id=jsonObject.getString("evaluation_id");
			datas.phone=jsonObject.getString("phone");
			datas.expire_time=jsonObject.getString("expire_time");
			datas.close_time=jsonObject.getString("close_time");
			datas.user_message=jsonObject.getString("user_message");
			datas.expert_ensure_time=jsonObject.getString("expert_ensure_time");
			datas.user_ensure_time=jsonObject.getString("user_ensure_time");
			datas.phone_times=jsonObject.getString("phone_times");
			datas.flow_num=jsonObject.getString("flow_num");
			datas.username=jsonObject.getString("username");
			datas.header_img=jsonObject.getString("header_img");
			datas.expert_real_name=jsonObject.getString("expert_real_name");
			// The keys "expert_hearder_img" and "accpet_question_count" are read under these exact
			// spellings.
			datas.expert_hearder_img=jsonObject.getString("expert_hearder_img");
			datas.expert_birthday=jsonObject.getString("expert_birthday");
			datas.expert_gender=jsonObject.getString("expert_gender");
			datas.speciality=jsonObject.getString("speciality");
			datas.accpet_question_count=jsonObject.getString("accpet_question_count");
			datas.expert_tags=jsonObject.getString("expert_tags");
			datas.stateStr=jsonObject.getString("stateStr");
			datas.can_evaluation=jsonObject.getString("can_evaluation");
			// limit_time is read as a long and complaint_id as an int, so each must be numeric or
			// a numeric string. The other values are kept as text, with a JSON null becoming
			// "null".
			datas.limit_time=jsonObject.getLong("limit_time");
			datas.expert_mobile=jsonObject.getString("expert_mobile");
			datas.complaint_id=jsonObject.getInt("complaint_id");
			invalid_reason=jsonObject.getString("invalid_reason");
		}
	}
	public String getAppointmentTimes() {
		return "";
	}
}
