/*
 * For code 0, reads is_end and maps each "unit" entry of "unit_list" into a new EvaluationMyData
 * in list, using the same field mapping as the other unit-list parsers. A non-zero code leaves
 * list empty and is_end false.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取企业列表信息
 */
public class MyEnterpriseResponse extends HttpResponse {
	public int code;
	public boolean is_end ;
	public List<EvaluationMyData> list;
	/**
	 * Scratch reference reassigned for each entry; each list item is a distinct instance.
	 */
	private EvaluationMyData data;
	@Override
	protected void jsonToObject() throws JSONException {
		list = new ArrayList<EvaluationMyData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			is_end = object.getBoolean("is_end");
			JSONArray array = object.getJSONArray("unit_list");
			for(int x=0;x<array.length();x++){
				// Every key read with a get method is required. A missing one throws JSONException
				// out of jsonToObject, and the entries added so far stay in list.
				JSONObject ob = array.getJSONObject(x).getJSONObject("unit");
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
				// getString returns the text "null" for a JSON null; it is swapped for 无 so that
				// literal text is not kept.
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
				// Optional keys: when absent, the record keeps its default value.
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
}
