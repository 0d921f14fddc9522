/*
 * Builds a fresh list of EvaluationHeadData from data.cp_article_list, one per element's article
 * object, with is_banner_show kept as text.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationHeadData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationHeadResponse extends HttpResponse {
    private EvaluationHeadData data;
    public List<EvaluationHeadData> list;
    public int code;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject ob = reposonJson.getJSONObject("data");
        // The array is read before code and no code check follows, so cp_article_list must exist
        // on every reply, or JSONException is thrown.
        JSONArray js = ob.getJSONArray("cp_article_list");
        code = ob.getInt("code");
        // A missing key in any article throws and leaves list holding only the articles before it.
        for (int i = 0; i < js.length(); i++) {
            JSONObject ons = js.getJSONObject(i).getJSONObject("article");
            data = new EvaluationHeadData();
            data.id = ons.getInt("id");
            data.content = ons.getString("content");
            data.title = ons.getString("title");
            data.create_time = ons.getString("create_time");
            data.reply_count = ons.getInt("reply_count");
            data.view_count = ons.getInt("view_count");
            data.pic_url = ons.getString("pic_url");
            data.is_banner_show = ons.getString("is_banner_show");
            list.add(data);
        }
    }
}
