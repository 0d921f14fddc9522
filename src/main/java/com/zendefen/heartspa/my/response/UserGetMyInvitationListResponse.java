/*
 * Parses a page of the user's invitations: when the code in "data" is 0, it reads total_record and
 * is_end, then hands each "invitation" object in "invitation_list" to getUserGetMyInvitationData
 * and appends the result to datas. Both user_type branches read the same keys except for how the
 * nickname is filled, and only type "1" needs a "nickname" key.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.UserGetMyInvitationData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetMyInvitationListResponse extends HttpResponse {
	public List<UserGetMyInvitationData> datas;

	public int code;
	public String msg;
	public boolean is_end;
	public int total_record;
	
	
	public UserGetMyInvitationListResponse() {
		datas = new ArrayList<UserGetMyInvitationData>();
	}
	
	//接收服务器返回json
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject _Data = getJSONObject().getJSONObject("data");
		code = _Data.getInt("code");
		msg = _Data.getString("msg");
		// On a non-zero code total_record, is_end and datas keep their initial values of 0, false
		// and an empty list.
		if (code==0) {
			total_record = _Data.getInt("total_record");
			is_end = _Data.getBoolean("is_end");
			JSONArray list = _Data.getJSONArray("invitation_list");
			for(int i =0;i<list.length();i++) {
				JSONObject _Ob = list.getJSONObject(i);
				JSONObject invitation = _Ob.getJSONObject("invitation");
				UserGetMyInvitationData t = getUserGetMyInvitationData(invitation);
				datas.add(t);
			}
		}
	}
	//解析返回的邀请函
	public UserGetMyInvitationData getUserGetMyInvitationData(
			JSONObject json) throws JSONException {
		// A missing key in either branch throws JSONException, which aborts the whole page rather
		// than skipping one invitation.
		UserGetMyInvitationData t = new UserGetMyInvitationData();
		String user_type = json.getString("user_type");
		// The two branches copy the same keys except for nickname: user_type "1" takes it from
		// "nickname" and also sets real_name, while any other value, such as "2" or "", takes
		// nickname from "real_name" and leaves real_name unset.
		if (user_type.equals("1")) {
			t.user_type = user_type;
			t.username = json.getString("username");
			t.be_user_id = json.getString("be_user_id");
			t.be_user_type = json.getString("be_user_type");
			t.create_time = json.getString("create_time");
			t.deal_flag = json.getString("deal_flag");
			t.deal_time = json.getString("deal_time");
			t.des = json.getString("des");
			t.gender = json.getString("gender");
			t.group_id = json.getString("group_id");
			t.group_name = json.getString("group_name");
			t.group_num = json.getString("group_num");
			t.header_img = json.getString("header_img");
			t.id = json.getString("id");
			t.message = json.getString("message");
			t.nickname = json.getString("nickname");
			t.real_name = json.getString("real_name");
			t.red_packets = json.getString("red_packets");
			t.user_count = json.getString("user_count");
			t.user_id = json.getString("user_id");
			t.invitation_count = json.getString("invitation_count");
			t.user_header_img = json.getString("user_header_img");
		} else {
			t.user_type = user_type;
			t.username = json.getString("username");
			t.be_user_id = json.getString("be_user_id");
			t.be_user_type = json.getString("be_user_type");
			t.create_time = json.getString("create_time");
			t.deal_flag = json.getString("deal_flag");
			t.deal_time = json.getString("deal_time");
			t.des = json.getString("des");
			t.gender = json.getString("gender");
			t.group_id = json.getString("group_id");
			t.group_name = json.getString("group_name");
			t.group_num = json.getString("group_num");
			t.user_header_img = json.getString("user_header_img");
			t.header_img = json.getString("header_img");
			t.id = json.getString("id");
			t.message = json.getString("message");
			// For senders whose type is not "1" the display nickname is the real name, so their
			// invitation needs no "nickname" key.
			t.nickname = json.getString("real_name");
			t.red_packets = json.getString("red_packets");
			t.user_count = json.getString("user_count");
			t.user_id = json.getString("user_id");
			t.invitation_count = json.getString("invitation_count");
		}
		return t;
	}
}
