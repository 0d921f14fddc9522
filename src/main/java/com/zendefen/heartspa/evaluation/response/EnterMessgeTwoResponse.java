/*
 * Builds a fresh list of EnterMessgeTwoData from data.reply_list, one per element's reply object,
 * and maps a null nickname to a fixed label through NullUtill.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EnterMessgeTwoData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterMessgeTwoResponse extends HttpResponse {

    public List<EnterMessgeTwoData> list;
    public int code;
    public boolean is_end;
    private EnterMessgeTwoData data;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        is_end = ob.getBoolean("is_end");
        // There is no code check, so reply_list must be present whatever the code is, or
        // JSONException is thrown.
        JSONArray js = ob.getJSONArray("reply_list");
        for (int i = 0; i < js.length(); i++) {
            JSONObject jk = js.getJSONObject(i).getJSONObject("reply");
            data = new EnterMessgeTwoData();
            data.id = jk.getInt("id");
            data.article_id = jk.getInt("article_id");
            data.user_id = jk.getInt("user_id");
            data.content = jk.getString("content");
            data.state = jk.getInt("state");
            data.username = jk.getString("username");
            data.header_img = jk.getString("header_img");
            data.create_time = jk.getString("create_time");
            // org.json returns a JSON null from getString as the text null, which NullUtill then
            // replaces.
            data.nickname = NullUtill(jk.getString("nickname"));
            list.add(data);
        }
    }

    /**
     * Returns str unchanged unless it equals "null"; for example "null" becomes the fixed
     * anonymous label, while "abc" is returned as is. str must not be null.
     */
    public String NullUtill(String str) {
        if (str.equals("null")) {
            str = "匿名用户";
        }
        return str;
    }
}
