/*
 * Parses apply_talking_list into instances of the nested SetPhoneApply class, converting several
 * raw values to display text on the way. jsonToObject reads code and msg, and on code 0 reads the
 * paging fields and each "apply_talking" object. getSetPhoneApply maps those objects, using
 * getName to blank null text and getMarryed to label marital codes. The inner class derives an
 * image URL and a year value from its stored fields.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetApplyFragmentResponse extends HttpResponse {  
	 /**
	  * Uses its own inner SetPhoneApply, not com.zendefen.heartspa.data.SetPhoneApply, and status is an
	  * int here.
	  */
	 public List<SetPhoneApply> datas=new ArrayList<GetApplyFragmentResponse.SetPhoneApply>();  
	 public int code;
	 public boolean is_end;
	 public String msg,total_record="0";
	 
		@Override
		protected void jsonToObject() throws JSONException {
			JSONObject json=reposonJson.getJSONObject("data");
			code=json.getInt("code");
			msg=json.getString("msg");
			if (code == 0) {
				is_end=json.getBoolean("is_end");
				// Copied as-is, so a JSON null stays "null" here and is not mapped to "0".
				total_record=json.getString("total_record");
				JSONArray array=json.getJSONArray("apply_talking_list");
				for (int i = 0; i < array.length(); i++) {
					datas.add(getSetPhoneApply(array.getJSONObject(i).getJSONObject("apply_talking")));
				}
			}
		}
		
		public SetPhoneApply getSetPhoneApply(JSONObject jsonObject)throws JSONException {
			SetPhoneApply setPhoneApply=new SetPhoneApply();
			setPhoneApply.id=jsonObject.getString("id");
			setPhoneApply.header_img=jsonObject.getString("header_img");
			setPhoneApply.nickname=jsonObject.getString("nickname");
			// A null nickname is replaced here directly instead of through a helper.
			if (setPhoneApply.nickname.equals("null")) {
				setPhoneApply.nickname="匿名用户";
			}
			setPhoneApply.gender=jsonObject.getString("gender");
			setPhoneApply.birthday_time=jsonObject.getString("birthday");
			setPhoneApply.signature=getName(jsonObject.getString("signature"));
			setPhoneApply.apply_talking_message=getName(jsonObject.getString("apply_talking_message"));
			setPhoneApply.tag=getName(jsonObject.getString("tag"));
			setPhoneApply.apply_from=jsonObject.getString("apply_from");
			// marryed is read as an int before conversion, so a non-numeric value throws.
			setPhoneApply.marryed =getMarryed(jsonObject.getInt("marryed"));
			setPhoneApply.create_time=jsonObject.getString("create_time");
			setPhoneApply.status=jsonObject.getInt("status");
			setPhoneApply.username=jsonObject.getString("mobile");
			return setPhoneApply;
		}
		public String getName(String name) {
			if (name.equals("null")) {
				return "";
			}
			return name;
		}
		/**
		 * Codes 0 to 4 map to labels; any other code, such as 5, returns null.
		 */
		public String getMarryed(int marryed) {
			String genders=null;
			if (marryed == 0) {
				genders="单身";
			}else if (marryed == 1) {
				genders="已婚";
			}else if (marryed == 2) {
				genders="保密";
			}else if (marryed == 3) {
				genders="恋爱中";
			}else if (marryed == 4) {
				genders="其他";
			}
			return genders;
		}

	 
		 /**
		  * As a non-static inner class, each instance holds a reference to the enclosing response
		  * and can be created only through one.
		  */
		 public class SetPhoneApply{
			 public String id,header_img,nickname,gender,birthday_time,signature,apply_talking_message,tag,apply_from,marryed,create_time,username;
			 public int status;
			 public String getheaderimg(){
				// Concatenates Datas.ImageUrl with header_img; a null header_img appears as the
				// text "null" in the result.
				return Datas.ImageUrl+header_img;
			 }
			 public String getBirthday(){
				 // The text "null" yields ""; an unset birthday_time would throw
				 // NullPointerException here.
				 if (birthday_time.equals("null")) {
					return "";
				}
				 return YearModel.getYear(birthday_time);
			 }
		 }
}
