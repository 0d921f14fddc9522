/*
 * Parses one appointment booking from the reply's "data" object into data, a
 * GetBookingAppointmentByIdData. On code 0 each field of "booking_appointment" is copied as text
 * with getString. A missing key therefore throws JSONException and leaves the later fields unset.
 * getAppointmentTimes passes the parsed day and times to YearModel.getTimes, so it reflects the
 * reply only after a successful parse.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.GetBookingAppointmentByIdData;
import com.zendefen.heartspa.model.YearModel;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookingAppointmentByIdResponse extends HttpResponse {

	/**
	 * Allocated eagerly so getAppointmentTimes and callers never see a null holder; on failure its
	 * fields keep their defaults.
	 */
	public GetBookingAppointmentByIdData data= new GetBookingAppointmentByIdData();
	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=reposonJson.getJSONObject("data");
		code=json.getInt("code");
		msg=json.getString("msg");
		// On failure only code and msg are set.
		if (code == 0) {
			JSONObject jsonObject=json.getJSONObject("booking_appointment");
			data.id=jsonObject.getString("id");
			data.age=jsonObject.getString("age");
			data.description =jsonObject.getString("description");
			data.gender=jsonObject.getString("gender");
			data.user_id=jsonObject.getString("user_id");
			data.expert_id=jsonObject.getString("expert_id");
			data.state=jsonObject.getString("state");
			data.create_time=jsonObject.getString("create_time");
			// The keys "accpet_time" and, further down, "user_hearder_img" are read under these
			// exact spellings.
			data.accpet_time=jsonObject.getString("accpet_time");
			data.mark=jsonObject.getString("mark");
			data.amount=jsonObject.getString("amount");
			data.pics=jsonObject.getString("pics");
			data.expire_time=jsonObject.getString("expire_time");
			data.expert_mental_service_id=jsonObject.getString("expert_mental_service_id");
			data.book_time=jsonObject.getString("book_time");
			data.addr=jsonObject.getString("addr");
			data.mobile=jsonObject.getString("mobile");
			data.expert_ensure_time=jsonObject.getString("expert_ensure_time");
			data.user_ensure_time=jsonObject.getString("user_ensure_time");
			data.close_time=jsonObject.getString("close_time");
			data.flow_num=jsonObject.getString("flow_num");
			data.day=jsonObject.getString("day");
			data.times=jsonObject.getString("times");
			data.evaluation_id=jsonObject.getString("evaluation_id");
			data.username=jsonObject.getString("username");
			data.user_hearder_img=jsonObject.getString("user_hearder_img");
			data.nickname=jsonObject.getString("nickname");
			data.stateStr=jsonObject.getString("stateStr");
			data.can_evaluation=jsonObject.getString("can_evaluation");
			data.expert_speciality=jsonObject.getString("expert_speciality");
			data.expert_real_name=jsonObject.getString("expert_real_name");
			data.expert_header_img=jsonObject.getString("expert_header_img");
		}
	}
	/**
	 * Before a successful parse, day and times are whatever defaults the data class gives them.
	 */
	public String getAppointmentTimes() {
		return YearModel.getTimes(data.day, data.times);
	}
	
	
}
