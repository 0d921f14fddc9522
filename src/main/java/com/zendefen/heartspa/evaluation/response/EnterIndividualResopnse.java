/*
 * Turns data.test_type_list into a fresh list of EvaluationStartData, one per element's testType
 * object, after reading code and is_end. The list stays empty unless code is 0.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterIndividualResopnse extends HttpResponse {
    public List<EvaluationStartData> list;
    public int code;
    public boolean is_end;
    /**
     * Reused scratch reference; creating a new object on each iteration keeps the list entries
     * distinct.
     */
    private EvaluationStartData data;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject jb = reposonJson.getJSONObject("data");
        code = jb.getInt("code");
        // is_end is read before the code check, so the key must exist even on a non-zero code, or
        // JSONException is thrown.
        is_end = jb.getBoolean("is_end");
        if (code == 0) {
            JSONArray json = jb.getJSONArray("test_type_list");
            for (int i = 0; i < json.length(); i++) {
                // Each array element wraps its fields in a testType object; a missing key aborts
                // parsing, leaving only the earlier entries in list.
                JSONObject ob = json.getJSONObject(i).getJSONObject("testType");
                data = new EvaluationStartData();
                data.summary = ob.getString("summary");
                data.id = ob.getInt("id");
                data.des = ob.getString("des");
                data.title = ob.getString("title");
                data.replyCount = ob.getInt("replyCount");
                data.selectCount = ob.getInt("selectCount");
                data.create_time = ob.getString("create_time");
                data.testCount = ob.getInt("testCount");
                data.instruction = ob.getString("instruction");
                data.picUrl = ob.getString("picUrl");
                list.add(data);
            }
        }
    }
}
