/*
 * Parses a page of private-doctor records. jsonToObject reads msg and code. When code is 0 it
 * reads the paging fields, the optional service counts and each "patient_list" entry's
 * "privateDoctor" object. getMyPrvivateDoctorData converts one entry and relies on getStartTime,
 * getEndTime and setName to shape the text fields.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.MyPrvivateDoctorData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorResponse extends HttpResponse {

	public int code;
	public String msg;
	/**
	 * Stays null when the reply omits the key.
	 */
	public String serviceInCount;
	public String serviceOutCount;
	public List<MyPrvivateDoctorData> datas = new ArrayList<MyPrvivateDoctorData>();
	public int total_record;
	public boolean is_end;
	public MyDoctorResponse() {
		super();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		msg = jsonObject.getString("msg");
		code = jsonObject.getInt("code");
		if (code == 0) {
		// These two paging keys are mandatory on success; only the service counts are optional.
		total_record = jsonObject.getInt("total_record");
		is_end = jsonObject.getBoolean("is_end");
		if(jsonObject.has("serviceInCount")){
		   serviceInCount = jsonObject.getString("serviceInCount");
		}
		if(jsonObject.has("serviceOutCount")){
			serviceOutCount = jsonObject.getString("serviceOutCount");
		}
		if (code == 0) {
			// Entries are appended in array order, so datas matches the server's ordering.
			JSONArray array = jsonObject.getJSONArray("patient_list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i).getJSONObject("privateDoctor");
				datas.add(getMyPrvivateDoctorData(object));
			}
		}
	}
}

	/**
	 * Copies one record's fields. Keys checked with has() are optional and stay null when absent;
	 * every other key is required and raises JSONException if missing.
	 */
	public MyPrvivateDoctorData getMyPrvivateDoctorData(JSONObject json)
			throws JSONException {
		MyPrvivateDoctorData data = new MyPrvivateDoctorData();
		data.expert_id = json.getString("expert_id");
		data.birthday = json.getString("birthday");
		data.header_img = json.getString("header_img");
		data.speciality = json.getString("speciality");
		data.real_name = json.getString("real_name");
		data.gender = json.getString("gender");
		data.expire_time = json.getLong("expire_time");
		data.comment_status = json.getInt("comment_status");
		data.flow_num = json.getString("flow_num");
		data.service_status = json.getInt("service_status");
		if(json.has("username")){
			data.username = json.getString("username");
		}
		// expireDate keeps only characters 5 through 15, and create_time below keeps the first 16.
		data.expireDate = getEndTime(json.getString("expireDate"));
		data.certificate_name = setName(json.getString("certificate_name"));
		if(json.has("active_name")){
			data.active_name = setName(json.getString("active_name"));
		}
		data.id = json.getString("id");
		data.evaluation_id = json.getString("evaluation_id");
		if(json.has("attention_count")){
		data.attention_count = json.getString("attention_count");
		}
		if(json.has("is_certification")){
		   data.is_certification = json.getString("is_certification");
		}
		if(json.has("private_doctor_praise_rate")){
			data.private_doctor_praise_rate = json.getString("private_doctor_praise_rate");
		}
		if(json.has("praise_rate")){
			data.praise_rate = json.getString("praise_rate");
		}
		if(json.has("buy_count")){
			data.buy_count = json.getString("buy_count");
		}
		data.city = json.getString("city");
		data.expert_mental_service_id = json
				.getString("expert_mental_service_id");
		data.price = json.getString("price");
		data.create_time = getStartTime(json.getString("create_time"));
		data.cycle = json.getString("cycle");
		data.user_id = json.getString("user_id");
		data.original_price = json.getString("original_price");
		return data;
	}

	/**
	 * Keeps the first 16 characters; for text in "yyyy-MM-dd HH:mm:ss" form this cuts off the
	 * seconds. Text shorter than 16 characters throws StringIndexOutOfBoundsException.
	 */
	public String getStartTime(String startTime) {
		return startTime.substring(0, 16);
	}

	/**
	 * Takes characters 5 to 15, which in "yyyy-MM-dd HH:mm:ss" form drops the year prefix and the
	 * seconds, leaving "MM-dd HH:mm". It also needs at least 16 characters.
	 */
	public String getEndTime(String endTime) {
		return endTime.substring(5, 16);
	}

	/**
	 * Returns "" for the text "null" and returns any other value unchanged.
	 */
	public String setName(String name) {
		if(name.equals("null")){
        name = "";
		}
		return name;
	}
}
