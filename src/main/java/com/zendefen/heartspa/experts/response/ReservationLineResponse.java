/*
 * Parses a paged evaluation list. "data" gives code and msg. When code is 0, each
 * "evaluation_list" entry's nested "evaluation" object becomes a DoorServiceData in list, and then
 * is_end and total_record are read.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.DoorServiceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**预约评价列表*/
public class ReservationLineResponse extends HttpResponse {
	public int code;
	public boolean is_end;
	public String total_record;
	public String msg;
	public List<DoorServiceData> list;
	/**
	 * Gets a new instance on each loop pass, so every list element is a distinct object;
	 * afterwards the field holds the last entry.
	 */
	private DoorServiceData data;
	
	public ReservationLineResponse() {
		super();
		list = new ArrayList<DoorServiceData>();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object=reposonJson.getJSONObject("data");
		code=object.getInt("code");
		msg=object.getString("msg");
		if(code==0){
			JSONArray array=object.getJSONArray("evaluation_list");
			for (int x = 0; x < array.length(); x++) {
				data=new DoorServiceData();
				JSONObject ob=array.getJSONObject(x).getJSONObject("evaluation");
				data.content=ob.getString("content");
				data.tags=ob.getString("tags");
				data.level=ob.getString("level");
				data.user_id=ob.getString("user_id");
				data.username=ob.getString("username");
				data.nickname=ob.getString("nickname");
				data.user_header_img=ob.getString("user_header_img");
				// The timestamp sits one level deeper, as the long "time" inside the "create_time"
				// object.
				JSONObject jsonObject=ob.getJSONObject("create_time");
				data.time=jsonObject.getLong("time");
				list.add(data);
			}
			// Read only after the loop, so a JSONException from any entry leaves is_end false and
			// total_record null.
			is_end=object.getBoolean("is_end");
			total_record=object.getString("total_record");
		}
	}
}
