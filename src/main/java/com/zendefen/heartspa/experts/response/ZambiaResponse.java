/*
 * Parses a praise list. "data" gives code and msg, and on code 0 it also gives is_end and
 * "praise_list". Each entry's nested "praise" object becomes a ZambiaData in datas, with the
 * nickname routed through setName.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.ZambiaData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZambiaResponse extends HttpResponse {

	public int code;
	public boolean is_end;
	public String msg;
	public List<ZambiaData> datas;
	public ZambiaResponse() {
		super();
		datas=new ArrayList<ZambiaData>();
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object=getJSONObject().getJSONObject("data");
		code=object.getInt("code");
		msg=object.getString("msg");
		if(code==0){
			is_end=object.getBoolean("is_end");
			JSONArray array=object.getJSONArray("praise_list");
			for (int x = 0; x < array.length(); x++) {
				JSONObject ob=array.getJSONObject(x).getJSONObject("praise");
				ZambiaData data=new ZambiaData();
				// id, praise_user_id, gender and tc_id use getInt, so a non-numeric value throws
				// JSONException and stops the loop; entries added before it are kept.
				data.id=ob.getInt("id");
				data.praise_user_id=ob.getInt("praise_user_id");
				data.username=ob.getString("username");
				data.header_img=ob.getString("header_img");
				data.nickname=setName(ob.getString("nickname"));
				data.real_name=ob.getString("real_name");
				data.create_time=ob.getString("create_time");
				data.gender=ob.getInt("gender");
				data.tc_id=ob.getInt("tc_id");
				datas.add(data);
			}
		}
	}
	public String setName(String Name){
		String names=Name;
		// org.json renders a JSON null read by getString as the text "null". That text becomes a
		// fixed anonymous-user label, and every other name is returned as is.
		if(names.equals("null")){
			names="匿名用户";
		}
		return names;
	}
}
