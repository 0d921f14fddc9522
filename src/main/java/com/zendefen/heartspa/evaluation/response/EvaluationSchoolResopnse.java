/*
 * Parses a list of units into EvaluationMyData records. jsonToObject takes the "data" object from
 * the inherited reposonJson, reads code, then copies each "cp_unit" entry of "cp_unit_list" field
 * by field into a new record appended to list. Unlike the other list parsers here, it reads the
 * list whatever value code has.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationSchoolResopnse extends HttpResponse {
		
	public int code;
	public boolean is_end ;
	public List<EvaluationMyData> list;
	/**
	 * Scratch reference that the loop reassigns; a new instance is built for each entry, so list
	 * never holds the same object twice.
	 */
	private EvaluationMyData data;
	
	@Override
	protected void jsonToObject() throws JSONException {
		list = new ArrayList<EvaluationMyData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		// is_end and cp_unit_list may be absent, as on an error reply; then is_end is false and
		// list stays empty.
		is_end = object.optBoolean("is_end");
		
		JSONArray array = object.optJSONArray("cp_unit_list");	
		for(int x=0;array!=null&&x<array.length();x++){
			// An element without "cp_unit", or a record missing a required key, throws
			// JSONException out of the method, and the records already added stay in list.
			JSONObject ob = array.getJSONObject(x).getJSONObject("cp_unit");
			data = new EvaluationMyData();
			data.phone = ob.getString("phone");
			data.last_test_item_participate_count = ob.getString("last_test_item_participate_count");
			data.province_id = ob.getInt("province_id");
			data.state = ob.getInt("state");
			data.district_id = ob.getInt("district_id");
			data.unit_logo_url = ob.getString("unit_logo_url");
			data.addr = ob.getString("addr");
			data.certificate_url = ob.getString("certificate_url");
			data.id = ob.getInt("id");
			data.city_id = ob.getInt("city_id");
			data.last_test_item_name = ob.getString("last_test_item_name");
			// getString returns the text "null" for a JSON null, so that text is replaced by 无
			// rather than kept.
			if(data.last_test_item_name.equals("null")){
				data.last_test_item_name = "无";
			}
			data.test_item_count = ob.getString("test_item_count");
			data.real_name = ob.getString("real_name");
			data.certificate_time = ob.getString("certificate_time");
			data.is_hot = ob.getString("is_hot");
			data.unit_type = ob.getInt("unit_type");
			data.unit_name = ob.getString("unit_name");
			data.mobile = ob.getInt("mobile");
			// going_size and my_test_item_size are optional; when absent the record keeps its
			// default value.
			if(ob.has("going_size")){
				data.going_size = ob.getString("going_size");
			}
			if(ob.has("my_test_item_size")){
				data.my_test_item_size = ob.getString("my_test_item_size");
			}
			list.add(data);
		}
	}
}
