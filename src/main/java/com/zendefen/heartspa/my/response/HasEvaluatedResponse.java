/*
 * Parses a service-evaluation reply: jsonToObject reads the integer code from the "data" object in
 * reposonJson and, only when it is 0, copies the five fields of the nested "service_evaluation"
 * object into the public fields.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HasEvaluatedResponse extends HttpResponse {
    public int code;
    public String createTime;
    public String content;
    public String tags;
    public int serviceType;
    public int level;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject object = reposonJson.getJSONObject("data");
        this.code = object.getInt("code");
        // On any non-zero code the evaluation fields keep their defaults: null for the strings and
        // 0 for serviceType and level.
        if (this.code == 0) {
            JSONObject evaluationObject = object.getJSONObject("service_evaluation");
            createTime = evaluationObject.getString("createTime");
            content = evaluationObject.getString("content");
            tags = evaluationObject.getString("tags");
            serviceType = evaluationObject.getInt("serviceType");
            level = evaluationObject.getInt("level");

        }
    }
}
