/*
 * Parses one consultant's detail reply into a single ConsultantData. jsonToObject reads code from
 * the "data" object and maps the "expertInfo" object only for code 0; otherwise data stays null.
 * Most fields are stored exactly as read, so a JSON null remains the text "null". Only honor,
 * active_name, work and the four education fields are blanked afterwards.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetXqResponse extends HttpResponse{
	
	 public ConsultantData data;
	
	 public int code;				// 请求状态信息    0请求成功

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object=reposonJson.getJSONObject("data");
		code=object.getInt("code");
		if(code==0){
			JSONObject ob=object.getJSONObject("expertInfo");
			data=new ConsultantData();
			data.tags=ob.getString("tags");
			data.birthday=ob.getString("birthday");  //birthday
			data.createTime=ob.getString("create_time");  //time
			data.attentionCount=ob.getString("attention_count");  //attention_count
			data.isCertification=ob.getString("is_certification");  //certification
			data.accpet_question_count=ob.getString("accpet_question_count");  //count
		  	data.speciality=ob.getString("speciality");
		  	data.headerImg=ob.getString("header_img");  //headerImg
		  	data.expertType=ob.getString("expert_type");  //expertType
		  	// These keys are the camelCase prizeCount and certificateName, and both are required.
		  	// A reply without them throws JSONException and leaves data partly filled.
		  	data.prizeCount=ob.getString("prizeCount");  //prize
		  	data.original_price=ob.getString("original_price");  //原价
		  	data.certificate_name=ob.getString("certificateName");   //certificateName
		  	data.city=ob.getString("city"); //city
		  	data.id=ob.getString("id");  //id
		  	data.username=ob.getString("username");  //username
		  	data.gender=ob.getString("gender");  //gender
		  	data.real_name=ob.getString("real_name");  //real_name
		  	data.gold=ob.getString("gold");
		  	data.isRecommend=ob.getString("is_recommend");
		  	data.introduction=ob.getString("introduction");
		  	data.mobile=ob.getString("mobile");
		  	data.praise_rate=ob.getString("praise_rate");
		  	data.work = ob.getString("work");
			data.active_name = ob.getString("active_name");
			data.honor = ob.getString("honor");
			data.is_love=ob.getInt("is_love");
			data.is_active=ob.getInt("is_active");
			
			// A missing lat or lng is set to the text "null", which matches how getString reports
			// a JSON null.
			if(ob.has("lat"))
			{
				data.lat=ob.getString("lat");
			}else{
				data.lat="null";
			}
			 
			if(ob.has("lng"))
			{
				data.lng=ob.getString("lng");
			}else{
				data.lng="null";
			}
			
			// These fields are cleared after all reads, so display code gets "" rather than
			// "null". For example, honor "null" becomes "".
			if(data.honor.equals("null"))
			{
				data.honor = "";
			}
			
			if(data.active_name.equals("null"))
			{
				data.active_name = "";
			}
			if(data.work.equals("null"))
			{
				data.work = "";
			}
			data.profession_auth = ob.getString("profession_auth");
		    if(data.profession_auth.equals("null"))
		    {
		    	data.profession_auth = "";
		    }
		    data.school = ob.getString("school");
		    if(data.school.equals("null"))
		    {
		    	data.school = "";
		    }
		    data.major = ob.getString("major");
		    if(data.major.equals("null"))
		    {
		    	data.major = "";
		    }
		    data.degree = ob.getString("degree");
		    if(data.degree.equals("null"))
		    {
		    	data.degree = "";
		    }
		}
	}

}
