/*
 * Reads data.code and, only when it is 0, builds one HomeArticle per entry of data.article_list
 * from its nested article object; on any other code the list stays empty.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.HomeArticle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHomeArticleListResponse extends HttpResponse {
	public int code;
	public List<HomeArticle> list = new ArrayList<HomeArticle>();
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json = reposonJson.getJSONObject("data");
		code = json.getInt("code");
		if(code==0){
			JSONArray array = json.getJSONArray("article_list");
			for(int i=0;i<array.length();i++){
				HomeArticle homeArticle = new HomeArticle();
				JSONObject object = array.getJSONObject(i).getJSONObject("article");
				// Only the title goes through getName, so a JSON null title becomes "" while
				// pic_url and view_count keep the text "null".
				homeArticle.title = getName(object.getString("title"));
				homeArticle.id = object.getInt("id");
				homeArticle.pic_url = object.getString("pic_url");
				homeArticle.view_count = object.getString("view_count");
				list.add(homeArticle);
			}
		}
	}
	
	public String getName(String value){
		if(value.equals("null")){
			value="";
		}
		return value;
	}

}
