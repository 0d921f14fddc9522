/*
 * Parses a circle's details from the server's JSON reply into an OverCircleData, plus the separate
 * mental_type_name text. jsonToObject reads the status from the "data" object and fills data only
 * when that status is 0. Callers must check code before using data, which otherwise stays null.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.OverCircleData;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleExpleResponse extends HttpResponse{

	
	
	public OverCircleData data;
	
	public int code;   // 请求状态信息    0请求成功
	
	public String mental_type_name;
	
	@Override
	protected void jsonToObject() throws JSONException
	{
	   
		
		JSONObject object=reposonJson.getJSONObject("data");
		
		 // This is read before anything else. A missing or non-numeric "code" throws JSONException
		 // out of jsonToObject.
		 code=object.getInt("code");
		
		if(code==0)
		{
			
			data = new OverCircleData();
			
			// Every field below is required. getInt and getString throw on a missing key, which
			// leaves data partly filled.
			JSONObject ob =object.getJSONObject("qz_group");
			
		
			data.group_name=ob.getString("group_name");
			data.des=ob.getString("des");
			data.need_audit=ob.getInt("need_audit");
			data.mental_type_id=ob.getInt("mental_type_id");		
			data.im_group_id=ob.getString("im_group_id");
			data.expert_count=ob.getInt("expert_count");	
			data.expert_id=ob.getInt("expert_id");	
			data.city=ob.getString("city");
			data.id=ob.getInt("id");
			data.group_num=ob.getInt("group_num");
			data.header_img=ob.getString("header_img");	
			data.user_count=ob.getInt("user_count");	
			data.create_time=ob.getString("create_time");
			data.max_count=ob.getInt("max_count");
			data.bg_img=ob.getString("bg_img");		
			data.now_count=ob.getInt("now_count");
			data.is_join = ob.getInt("is_join");
			// This is kept on the response, not on OverCircleData, which has no field for it.
			mental_type_name = ob.getString("mental_type_name");
			
			data.msg_type = ob.getInt("msg_type");
			
			data.iua_flag = ob.getInt("iua_flag");
			
			data.iea_flag = ob.getInt("iea_flag");
			
		}
			
		
	}
}
