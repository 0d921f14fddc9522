/*
 * Parses the personal-profile reply and spreads it into process-wide state. jsonToObject reads the
 * "data" object and always records code, msg and the listener fields. When code is 0, it fills an
 * IndividualData and replaces the text "null" with display defaults through the small get/set
 * helpers. It then copies values into static Datas fields and HeartSpaApplication, and rebuilds
 * Datas.lis as a fixed-order list of strings. Finally it sends an account heartbeat request with
 * this object as listener; both listener callbacks are empty.
 */
package com.zendefen.heartspa.response;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.action.ImAccountHeartbeatAction;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndividualResponse extends HttpResponse implements RequestListener{

	/**
	 * Filled only when code is 0; otherwise it keeps its default field values.
	 */
	public IndividualData data = new IndividualData();
	public int code;
	public String msg;
	public String listener_service;
	public String listener_price;
	/**
	 * Positional profile strings; holds 16 entries after a successful parse and stays empty
	 * otherwise.
	 */
	public List<String> list=new ArrayList<String>();
	/**
	 * The opening steps run for every code, so Account.preferences and Datas.listenerservice are
	 * set even when the request failed.
	 */
	@Override
	protected void jsonToObject() throws JSONException {
		Account.preferences = HeartSpaApplication.getInstance().getSharedPreferences(
				"Account", Context.MODE_PRIVATE);
		JSONObject jsonObject = getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		listener_service = jsonObject.getString("listener_service");
		listener_price = jsonObject.getString("listener_price");
		// Written before the code check, so a failed reply still replaces the stored listener
		// service value.
		Datas.listenerservice = listener_service;
		// Any code other than 0 stops here: data stays at its defaults, no static profile fields
		// change, and no heartbeat is sent.
		if(code == 0){
			Datas.IsSignIn = true;
			JSONObject ob = jsonObject.getJSONObject("userPersonalInfo");
			data.userState = ob.getString("userState");
			data.createTime = ob.getString("createTime");
			data.username = ob.getString("username");
			// An empty or "null" nickname becomes the "set nickname" prompt string, so the
			// nickname shown and stored is never blank.
			data.nickname = setName(ob.getString("nickname"));
			data.gender = ob.getInt("gender");
			data.headerImg = ob.getString("headerImg");
			data.gold = ob.getInt("gold");
			data.userType = ob.getString("userType");
			data.mobile = ob.getString("mobile");
			data.nation = ob.getString("nation");
			data.birthday = ob.getString("birthday");
			data.marryed = ob.getInt("marryed");
			data.occupation = ob.getString("occupation");
			data.voiceNote = ob.getString("voiceNote");
			data.photoWall = ob.getString("photoWall");
			data.signature = ob.getString("signature");
			data.tag = ob.getString("tag");
			data.score = getrealName(ob.getString("score"));
			data.account_balance = ob.getDouble("account_balance");
			// getmobile turns "null" or "" into "0", so conversationTime always holds digits or
			// the server text. Applying it again at the Datas copy below leaves the value
			// unchanged.
			data.conversationTime = getmobile(ob.getString("conversationTime"));
			data.area = ob.getString("area");
			data.attentionTopic=getrealName(ob.getString("attentionTopic"));
			Datas.attentionTopic=data.attentionTopic;
			Datas.area = data.area;
			Datas.conversationTime = getmobile(data.conversationTime);
			Datas.account_balance = data.account_balance;
			Datas.score = data.score;
			HeartSpaApplication.currentUserNick = data.nickname;
			// The account id is taken straight from the JSON and never stored in data.id.
			Account.setId(ob.getString("id"));
			// Entries carry no keys, so their order is their meaning: index 0 is the header image,
			// 1 the nickname, 2 the mobile, and so on, up to 15, the username.
			list.add(data.headerImg);
			list.add(data.nickname);
			list.add(getrealName(data.mobile));
			list.add(getGender(data.gender));
			list.add(getBirthday(data.birthday));
			list.add(getnation(data.nation));
			list.add(getoccupation(data.occupation));
			list.add(getMarryed(data.marryed));
			list.add(getNames(Datas.area));
			list.add(getrealName(data.signature));
			list.add(getrealName(data.photoWall));
			list.add(getrealName(data.voiceNote));
			list.add(getrealName(data.tag));
			list.add(listener_service);
			// These last two entries come from values already held in Datas, not from this reply.
			list.add(Datas.auth_id);
			list.add(Datas.username);
			Datas.MyUrl = Datas.ImageUrl+data.headerImg;
			Datas.usernike = data.nickname;
			// Clearing first replaces the shared list instead of appending to it, so a repeated
			// parse does not leave a previous profile's entries behind.
			Datas.lis.clear();
			Datas.lis.addAll(list);
			
			// The heartbeat is sent only after a successful parse, using the same id passed to
			// Account.setId. Its reply goes to getResult and requestError below.
			ImAccountHeartbeatAction action = new ImAccountHeartbeatAction(ob.getString("id"));
			AccountHeartbeatResponse response = new AccountHeartbeatResponse();
			RequestManager.json(action.getUrl(), action.getjsonObject(), this, response, false, 429, 429);
		}
	}
	
	/**
	 * Maps the text "null" to an empty string and returns any other value unchanged.
	 * getoccupation, getnation, getBirthday and getNames below apply the same rule.
	 */
	public String getrealName(String str){
		if(str.equals("null")){
			str = "";
		}
		return str;
	}
	
	public String getoccupation(String str){
		if(str.equals("null")){
			str = "";
		}
		return str;
	}
	
	/**
	 * Unlike the empty-string helpers, this one also catches "", and returns "0" for both cases.
	 */
	public String getmobile(String str){
		if(str.equals("null") || str.equals("")){
			str = "0";
		}
		return str;
	}
	
	public String getnation(String str){
		if(str.equals("null")){
			str = "";
		}
		return str;
	}
	
	public String getBirthday(String str){
		if(str.equals("null")){
			str = "";
		}
		return str;
	}
	
	public String setName(String str){
		if(str.equals("null") || str.equals("")){
			str = "设置昵称";
		}
		return str;
	}
	
	public String getNames(String str){
		if(str.equals("null")){
			str = "";
		}
		return str;
	}
	
	/**
	 * Maps the codes 0 to 4 to labels for single, married, private, in a relationship and other.
	 * Any other value returns null.
	 */
	public String getMarryed(int marryed){
		String str = null;
		if(marryed == 0){
			str = "单身";
		}else if(marryed == 1){
			str = "已婚";
		}else if(marryed == 2){
			str = "保密";
		}else if(marryed == 3){
			str = "恋爱中";
		}else if(marryed == 4){
			str = "其他";
		}
		return str;
	}
	
	/**
	 * Only 0 yields the female label; every other value, including unexpected ones such as 2,
	 * yields the male label.
	 */
	public String getGender(int gender){
		String str;
		if(gender == 0){
			str = "女";
		}else{
			str = "男";
		}
		return str;
	}
	
	/**
	 * Left empty, so the heartbeat result started in jsonToObject is ignored.
	 */
	@Override
	public void getResult(int actionType, HttpResponse responses) {
		
	}

	/**
	 * Left empty, so heartbeat failures are not reported anywhere.
	 */
	@Override
	public void requestError(VolleyError error) {
		
	}
	public class IndividualData{
		public String id;
		public String userState;
		public String createTime;
		public String username;
		public String nickname;
		public int gender;
		public String headerImg;
		public int gold;
		public String userType;
		public String mobile;
		public String nation;
		public String birthday;
		public int marryed;
		public String occupation;
		public String voiceNote;
		public String photoWall;
		public String signature;
		public String tag;
		public String score;
		public String realName;
		public String conversationTime;
		public Double account_balance;
		public String area;
		public String attentionTopic;
		
		
		/**
		 * Builds the full image address by prefixing Datas.ImageUrl to the stored relative path.
		 */
		public String getHeadUrl() {
			return Datas.ImageUrl+headerImg;
		}
	}
}
