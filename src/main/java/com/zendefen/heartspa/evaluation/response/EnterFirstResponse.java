/*
 * Reads code and msg from the reply's data object, and on code 0 also reads is_join and an
 * optional org_id.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterFirstResponse extends HttpResponse {
    public int code;
    public String msg;
    public String org_id;
    public int is_join;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        msg = ob.getString("msg");
        if (code == 0) {
            is_join = ob.getInt("is_join");
            // org_id is optional: when it is absent the field keeps its previous value, which is
            // null on a fresh instance.
            if (ob.has("org_id")){
                org_id = ob.getString("org_id");
            }
        }
    }
}
