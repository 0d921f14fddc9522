/*
 * Builds one GetPrivateDoctorServiceData per service_item entry of data.service_item_list and
 * appends it to datas. jsonToObject only walks the array; getGetPrivateDoctorServiceData does the
 * field copying, reading seven string keys and throwing JSONException if any of them is missing.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPrivateDoctorServiceResponse extends HttpResponse {

	public int code;
	public String msg;
	public List<GetPrivateDoctorServiceData> datas = new ArrayList<GetPrivateDoctorServiceResponse.GetPrivateDoctorServiceData>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		JSONArray array = jsonObject.getJSONArray("service_item_list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i).getJSONObject(
					"service_item");
			datas.add(getGetPrivateDoctorServiceData(json));
		}
	}

	/**
	 * Copies the seven keys of one service_item into a new holder; because the holder is an inner
	 * class, it is created through this response instance.
	 */
	public GetPrivateDoctorServiceData getGetPrivateDoctorServiceData(
			JSONObject json) throws JSONException {
		GetPrivateDoctorServiceData doctorServiceData = new GetPrivateDoctorServiceData();
		doctorServiceData.service_id = json.getString("service_id");
		doctorServiceData.id = json.getString("id");
		doctorServiceData.private_doctor_id = json
				.getString("private_doctor_id");
		doctorServiceData.create_time = json.getString("create_time");
		doctorServiceData.expert_id = json.getString("expert_id");
		doctorServiceData.user_id = json.getString("user_id");
		doctorServiceData.service_name = json.getString("service_name");
		return doctorServiceData;

	}

	/**
	 * Holder for one service item; being non-static, each instance keeps a reference to the
	 * response that created it.
	 */
	public class GetPrivateDoctorServiceData {
		public String service_id;
		public String id;
		public String private_doctor_id;
		public String create_time;
		public String expert_id;
		public String user_id;
		public String service_name;

	}

}
