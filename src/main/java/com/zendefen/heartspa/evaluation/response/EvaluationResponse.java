/*
 * Builds a fresh list of EvaluationData from data.cp_article_list, one per element's article
 * object, only when code is 0.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationResponse extends HttpResponse {
    public boolean is_end;
    public List<EvaluationData> list;
    public int code;

    /**
     * Reused scratch reference; each pass assigns a new object, so the entries are distinct.
     */
    private EvaluationData data;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        // is_end is read before the code check, so it must be present even on a non-zero code.
        is_end = ob.getBoolean("is_end");
        // On a non-zero code, list stays empty rather than null.
        if (code == 0) {
            JSONArray js = ob.getJSONArray("cp_article_list");
            for (int i = 0; i < js.length(); i++) {
                JSONObject ons = js.getJSONObject(i).getJSONObject("article");
                data = new EvaluationData();
                data.id = ons.getInt("id");
                data.content = ons.getString("content");
                data.create_time = ons.getString("create_time");
                data.title = ons.getString("title");
                data.reply_count = ons.getInt("reply_count");
                data.view_count = ons.getInt("view_count");
                data.pic_url = ons.getString("pic_url");
                list.add(data);
            }
        }
    }
}
