/*
 * Reads a list of mental-type entries into TopChooseOverData and, on code 0, also publishes them
 * to the shared Datas.topChooseOverDatas list.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopChooseOverResponse extends HttpResponse{
	private TopChooseOverData data;
	public int code;
	public boolean is_end;
	public List<TopChooseOverData> list;
	public TopChooseOverResponse() {
		list=new ArrayList<TopChooseOverData>();
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		// Any code other than 0 leaves list empty and Datas.topChooseOverDatas untouched.
		if (code==0) {
			JSONArray jsonArray=jsonObject.getJSONArray("mental_type_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				data=new TopChooseOverData();
				jsonObject=jsonArray.getJSONObject(i);
				// Each array element wraps its fields in "mentalType"; id is read as an int and
				// the rest as strings.
				jsonObject=jsonObject.getJSONObject("mentalType");
				data.create_time=jsonObject.getString("create_time");
				data.id=jsonObject.getInt("id");
				data.type_name=jsonObject.getString("type_name");
				data.des=jsonObject.getString("des");
				data.pic_url=jsonObject.getString("pic_url");
				list.add(data);
			}
			// Clearing before addAll makes the shared list hold only this reply's entries, with
			// none left over from earlier replies.
			Datas.topChooseOverDatas.clear();
			Datas.topChooseOverDatas.addAll(list);
		}
	}
}
