/*
 * Parses service entries. code and is_end are read first, and is_end is read whatever the code is.
 * On code 0, each element's expert_mental_service object becomes an ExpertsCaseItemData, with
 * create_time taken from a nested "time" field. While looping, des builds up a running list of
 * labels for service_id "1", "2" and "3". Id "1" also replaces that entry's des and sets is_open.
 * Any other id gets a description built from the labels collected so far.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertsCaseItemResponse extends HttpResponse {

	
	public int code;
	public List<ExpertsCaseItemData> list = new ArrayList<ExpertsCaseItemData>();
	public boolean is_end;
	public boolean is_open = false;
	/**
	 * Reused only as a loop variable; each iteration assigns a new object, so the list entries are
	 * distinct.
	 */
	private ExpertsCaseItemData data;
	
	// 依次拼接已开通的服务方式，用于其他服务项的描述
	private String des = "购买期内，可选择";
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		is_end = jsonObject.getBoolean("is_end");
		if (code == 0) {
			JSONArray jsonArray = jsonObject.getJSONArray("expert_mental_service_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				data = new ExpertsCaseItemData();
			
				JSONObject object = jsonArray.getJSONObject(i).getJSONObject("expert_mental_service");
				data.id = object.getString("id");
				data.expert_id = object.getString("expert_id");
				data.service_id = object.getString("service_id");
				data.original_price = object.getString("original_price");
				data.member_price = object.getString("member_price");
				JSONObject jObject = object.getJSONObject("create_time");
				data.time = jObject.getString("time");
				data.service_name = object.getString("service_name");
				data.des = object.getString("des");
				data.buy_count = object.getString("buy_count");
				data.rest_time = object.getString("rest_time");
				

				// Order in the array matters, because an entry with another id lists only the
				// services that came before it. With ids 2, 3, 9, entry 9 gets
				// "购买期内，可选择电话咨询、上门面询方式与咨询师进行交流，不限次。", after the trailing "、" is cut.
				if (data.service_id.equals("1")) {
					
					data.des ="与专家进行不限文字、图片、语音咨询。单次购买后，24小时内有效。";
					des = des+"图文咨询、";
					is_open = true;
				} else if (data.service_id.equals("2")) {
					des = des+"电话咨询、";
				} else if (data.service_id.equals("3")) {
					des = des+"上门面询、";
				}else{
					
					data.des = (des.endsWith("、") ? des.substring(0, des.length()-1) : des)+"方式与咨询师进行交流，不限次。";
					  
				}

				list.add(data);
			}

		}
	}

}
