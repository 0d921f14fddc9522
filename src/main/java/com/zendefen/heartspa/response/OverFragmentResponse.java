/*
 * Parses a list of payment records. jsonToObject reads code and msg and returns on a nonzero code.
 * Otherwise it reads is_end and converts each record_list entry's record object through
 * getOverFragmentData.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverFragmentResponse extends HttpResponse {
	public List<OverFragmentData> datas=new ArrayList<OverFragmentResponse.OverFragmentData>();
	public int code;
	public String msg;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		code=jo.getInt("code");
		msg=jo.getString("msg");
		if (code!=0) {
			return;
		}
		is_end=jo.getBoolean("is_end");
		JSONArray jsonArray=jo.getJSONArray("record_list");
		int len=jsonArray.length();
		for (int i=0;i<len;i++) {
			// Each array element must hold a record object. If one is missing, JSONException ends
			// parsing, and entries already added stay in datas.
			JSONObject jsonObject=jsonArray.getJSONObject(i).getJSONObject("record");
			datas.add(getOverFragmentData(jsonObject));
		}
	}
	/**
	 * All five values, balance and money included, are kept as strings, and the payt_ime key is
	 * read exactly as spelled.
	 */
	public OverFragmentData getOverFragmentData(JSONObject jsonObject)throws JSONException{
		OverFragmentData data=new OverFragmentData();
		data.balance=jsonObject.getString("balance");
		data.username=jsonObject.getString("username");
		data.payt_ime=jsonObject.getString("payt_ime");
		data.description=jsonObject.getString("description");
		data.money=jsonObject.getString("money");
		return data;
	}
	public class OverFragmentData{
		public String balance,username,payt_ime,description,money;
	}

}
