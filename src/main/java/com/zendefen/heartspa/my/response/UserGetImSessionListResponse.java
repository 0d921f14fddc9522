/*
 * Turns an IM session list reply into UserGetImSessionListData items: when the code in "data" is
 * 0, it reads is_end and walks "im_session_list", filling each item from business_data according
 * to its b_type. Group sessions take their fields from "qz_group"; question sessions take message
 * fields from "question" and name, image and exid from "expert_info". Last-message content goes
 * through setUnll in both cases.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.UserGetImSessionListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetImSessionListResponse extends HttpResponse{
	public int code;
	public String msg;
	public boolean is_end;
	public List<UserGetImSessionListData>datas;
	
	
	public UserGetImSessionListResponse() {
		datas = new ArrayList<UserGetImSessionListData>();
	}
	
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject DataO = getJSONObject().getJSONObject("data");
		code = DataO.getInt("code");
		msg = DataO.getString("msg");
		// On a non-zero code only code and msg are set; is_end stays false and datas stays empty.
		if (code==0) {
			is_end = DataO.getBoolean("is_end");
			JSONArray ja = DataO.getJSONArray("im_session_list");
			for(int i = 0;i<ja.length();i++){
				JSONObject j = ja.getJSONObject(i);
				UserGetImSessionListData t = new UserGetImSessionListData();
				t.b_type = j.getInt("b_type");
				// Group (b_type 5) and question (b_type 1) sessions are listed. Values other than 1
				// and 5 are skipped without reading business_data.
				if (t.b_type==5) {
					JSONObject ob = j.getJSONObject("business_data");
					JSONObject o = ob.getJSONObject("qz_group");
					t.im_id = o.getString("im_group_id");
					t.last_im_content = setUnll(o.getString("last_im_content"));
					t.last_im_type = o.getString("last_im_type");
					t.last_im_time = o.getString("last_im_time");
					t.bg_img = o.getString("header_img");
					t.name = o.getString("group_name");
					// Group items never set exid, and im_id is set only here, never for question
					// items.
					t.id = o.getInt("id");
					datas.add(t);
				} else if(t.b_type==1){
					JSONObject ob = j.getJSONObject("business_data");
					JSONObject qo = ob.getJSONObject("question");
					t.last_im_type=qo.getString("last_im_type");
					t.last_im_time=qo.getString("last_im_time");
					t.id=qo.getInt("id");
					t.last_im_content=setUnll(qo.getString("last_im_content"));
					JSONObject ex = ob.getJSONObject("expert_info");
					t.name=ex.getString("real_name");
					t.bg_img=ex.getString("headerImg");
					t.exid=ex.getInt("id");
					datas.add(t);
				}
			}
		}
	}
	
	
	/**
	 * 去空
	 */
	public String setUnll(String contetn) {
		// Maps the literal text "null" to ""; anything else is returned unchanged.
		if (contetn.equals("null")) {
			return "";
		}else {
			return contetn;
		}
	}
	
}
