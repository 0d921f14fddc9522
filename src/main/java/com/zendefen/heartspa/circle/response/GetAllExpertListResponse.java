/*
 * Turns one page of the consultant list reply into ConsultantData entries appended to list, along
 * with the status, message and last-page flag. jsonToObject reads code and msg from the "data"
 * object. Only for code 0 does it read is_end and walk expert_list, unwrapping each item's
 * "expert" object. Most text fields pass through getAddress, so a JSON null, which getString
 * returns as the text "null", becomes an empty string. Fields that may be absent are checked with
 * has() first.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取咨询师列表
 * 
 */
public class GetAllExpertListResponse extends HttpResponse {

	public List<ConsultantData> list;
	public int code; 	// 请求状态信息    0请求成功
	public String msg;  //第一次返回的提示信息  如--"请求成功"
	public boolean is_end; //是否已经最后一页 (咨询师列表)  true 是    false 否

	public GetAllExpertListResponse()
	{
		// The list is created once here, so it is never null, even when code is not 0 and nothing
		// is parsed.
		list=new ArrayList<ConsultantData>();
	}

   @Override
   protected void jsonToObject() throws JSONException 
   {
	   JSONObject object = reposonJson.getJSONObject("data");
		  code=object.getInt("code");
		  msg=object.getString("msg");
		  if(code == 0)
		  {
			  // This is read only on success. On failure is_end keeps its default of false.
			  is_end = object.getBoolean("is_end");
			  JSONArray array= object.getJSONArray("expert_list");
			  for (int i = 0; i < array.length(); i++)
				{
					ConsultantData consultantData=new ConsultantData();
					JSONObject object2 = array.getJSONObject(i);
					  // Each array item wraps its fields in an "expert" object. An item without it
					  // throws JSONException and stops the loop, with the earlier items already in
					  // list.
					  JSONObject ob=object2.getJSONObject("expert");
					  // getAddress blanks only the exact text "null". Any other value, including
					  // an empty one, passes through unchanged.
					  consultantData.tags=getAddress(ob.getString("tags"));
					  consultantData.birthday=ob.getString("birthday");  //birthday
					  consultantData.createTime=ob.getString("create_time");  //time
					  consultantData.attentionCount=ob.getString("attention_count");  //attention_count
					  consultantData.isCertification=ob.getString("is_certification");  //certification
					  consultantData.accpet_question_count=ob.getString("accpet_question_count");  //count
				  	  consultantData.speciality=getAddress(ob.getString("speciality"));
				  	  consultantData.headerImg=ob.getString("header_img");  //headerImg
				  	  consultantData.expertType=ob.getString("expert_type");  //expertType
				  	 // prize_count may be missing. In that case prizeCount keeps whatever value
				  	 // ConsultantData starts with.
				  	 if(ob.has("prize_count"))
				  	  {
				  		  consultantData.prizeCount=ob.getString("prize_count");  //prize
				  	  }
				  	  consultantData.original_price=ob.getString("original_price");  //原价
				  	  consultantData.city=getAddress(ob.getString("city")); //city
				  	  consultantData.id=ob.getString("id");  //id
				  	  consultantData.username=ob.getString("username");  //username
				  	  consultantData.gender=ob.getString("gender");  //gender
				  	  consultantData.real_name=getAddress(ob.getString("real_name"));  //real_name
				  	  consultantData.gold=ob.getString("gold");
				  	  consultantData.isRecommend=ob.getString("is_recommend");
				  	  consultantData.introduction=getAddress(ob.getString("introduction"));
				  	  consultantData.mobile=ob.getString("mobile");
				  	  consultantData.praise_rate=getAddress(ob.getString("praise_rate"));
				  	  consultantData.expert_mental_service_id=ob.getString("expert_mental_service_id");
				  	consultantData.address = getAddress(ob.getString("address"));
				  	consultantData.honor = getAddress(ob.getString("honor"));
				  	 consultantData.is_love=ob.getInt("is_love");
						consultantData.is_active=ob.getInt("is_active");
						
					   // A missing lat or lng is stored as the text "null". That is the same text
					   // getString gives for a JSON null, so readers see one form for both cases.
					   if(ob.has("lat"))
					   {
						   consultantData.lat=ob.getString("lat");
					   }else{
						   consultantData.lat="null";
					   }
					   
					   if(ob.has("lng"))
					   {
						   consultantData.lng=ob.getString("lng");
					   }else{
						   consultantData.lng="null";
					   }
					    if(ob.has("pic_url"))
					    {
					    	consultantData.pic_url = ob.getString("pic_url");
					    }
					    // certificate_name and active_name are set only when present, and they are
					    // blanked if they hold "null".
					    if(ob.has("certificate_name"))
					    {
					    	consultantData.certificate_name = getAddress(ob.getString("certificate_name"));
					    }
					    if(ob.has("active_name"))
					    {
					    	consultantData.active_name = getAddress(ob.getString("active_name"));
					    }
					    //工作单位  职业证书  毕业院校 大学专业 学历
					    consultantData.work = ob.getString("work");
					    // This read keeps the value from the optional read above when the key is
					    // absent. A "null" value then becomes empty.
					    consultantData.active_name = ob.optString("active_name", consultantData.active_name);
					    if("null".equals(consultantData.active_name))
					    {
					    	consultantData.active_name = "";
					    }
					    // work, profession_auth, school, major and degree are required, so a
					    // missing key throws. A "null" value is cleared to an empty string; for
					    // example, school "null" becomes "".
					    if(consultantData.work.equals("null"))
					    {
					    	consultantData.work = "";
					    }
					    
					    consultantData.profession_auth = ob.getString("profession_auth");
					    if(consultantData.profession_auth.equals("null"))
					    {
					    	consultantData.profession_auth = "";
					    }
					    
					    consultantData.school = ob.getString("school");
					    if(consultantData.school.equals("null"))
					    {
					    	consultantData.school = "";
					    }
					    
					    consultantData.major = ob.getString("major");
					    if(consultantData.major.equals("null"))
					    {
					    	consultantData.major = "";
					    }
					    
					    consultantData.degree = ob.getString("degree");
					    if(consultantData.degree.equals("null"))
					    {
					    	consultantData.degree = "";
					    }
					 // The entry is added only after every required field has parsed, so an item
					 // that fails to parse never reaches list.
					 list.add(consultantData);
				}
		  }
   }
   
   /**
    * Returns "" for the exact text "null" and the input otherwise. For example, "null" gives ""
    * and "abc" stays "abc". The argument must not be null, which holds for values from getString.
    */
   public String getAddress(String address)
   {
	   if(address.equals("null"))
	   {
		   return "";
	   }
	   return address;
   }
}
