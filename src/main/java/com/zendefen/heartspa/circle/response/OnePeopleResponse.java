/*
 * Parses a server reply that lists people into OnePeopleDetails records. The nested "data" object
 * supplies a status code and a message. Only when the code is 0 are is_end and the
 * "sale_main_list" entries read, and each entry's "sale_man" object is copied field by field.
 * Extra details come from "user_info" if it is present, otherwise from "expert_info", and
 * info.userType is set to "1" or "2" to record which branch filled it. A missing required key
 * throws JSONException and stops parsing.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.OnePeopleDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePeopleResponse extends HttpResponse{

	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Created up front, so it is an empty list rather than null when the code is not 0.
	 */
	public List<OnePeopleDetails> detail=new ArrayList<OnePeopleDetails>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = getJSONObject();
		JSONObject data = obj.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");	
		// A nonzero code leaves is_end false and detail empty; msg holds the server's text in
		// either case.
		if (code == 0) {
			is_end = data.getBoolean("is_end");
			JSONArray array=data.getJSONArray("sale_main_list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject sale_main_list=array.getJSONObject(i);
				JSONObject sale_man=sale_main_list.getJSONObject("sale_man");
				OnePeopleDetails dl=new OnePeopleDetails();
				dl.id=sale_man.getString("id");
				dl.level=sale_man.getString("level");
				dl.user_type=sale_man.getString("user_type");
				dl.be_user_id=sale_man.getString("be_user_id");
				dl.create_time=sale_man.getString("create_time");
				dl.user_id=sale_man.getString("user_id");
				dl.be_user_type=sale_man.getString("be_user_type");
				// user_info wins when both objects exist. If neither exists, info is left as it is
				// and the record is still added.
				if (sale_man.has("user_info")) {
					JSONObject user_info=sale_man.getJSONObject("user_info");
					dl.info.createTime=user_info.getString("createTime");
					dl.info.birthday=user_info.getString("birthday");
					dl.info.attentionTopic=user_info.getString("attentionTopic");
					dl.info.tag=user_info.getString("tag");
					dl.info.score=user_info.getString("score");
					dl.info.userType="1";
					dl.info.userState=user_info.getString("userState");
					dl.info.id=user_info.getString("id");
					dl.info.username=user_info.getString("username");
					dl.info.area=user_info.getString("area");
					dl.info.gender=user_info.getString("gender");
					dl.info.conversationTime=user_info.getString("conversationTime");
					dl.info.gold=user_info.getString("gold");
					dl.info.signature=user_info.getString("signature");
					dl.info.photoWall=user_info.getString("photoWall");
					dl.info.account_balance=user_info.getString("account_balance");
					dl.info.marryed=user_info.getString("marryed");
					dl.info.occupation=user_info.getString("occupation");
					dl.info.nickname=user_info.getString("nickname");
					dl.info.job=user_info.getString("job");
					dl.info.headerImg=user_info.getString("headerImg");
					dl.info.nation=user_info.getString("nation");
					dl.info.realName=user_info.getString("realName");
					dl.info.voiceNote=user_info.getString("voiceNote");
					dl.info.mobile=user_info.getString("mobile");
				}else if(sale_man.has("expert_info")){
					JSONObject expert_info=sale_man.getJSONObject("expert_info");
					dl.info.headerImg=expert_info.getString("headerImg");
					dl.info.nickname=expert_info.getString("real_name");
					dl.info.userType="2";
					
				}
				detail.add(dl);
			}
		}
	}

}
