/*
 * Reads code from "data". Only when code is 0 does it copy serviceStatus, expire_time and id from
 * the nested privateDoctor object. No msg is read, and the three strings stay null for other
 * codes.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorStatusResponse extends HttpResponse{
	
	public String serviceStatus,expire_time,id;
	public int code;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		if(code == 0){
			JSONObject privateDoctor = data.getJSONObject("privateDoctor");
			
			serviceStatus = privateDoctor.getString("serviceStatus");
			expire_time = privateDoctor.getString("expire_time");
			id = privateDoctor.getString("id");
		}

	}

}
