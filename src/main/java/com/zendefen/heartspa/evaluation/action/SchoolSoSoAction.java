/*
 * Builds a paged querySchools request, optionally narrowed by a keyword string.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部学校的集合
 */
public class SchoolSoSoAction extends HttpAction {


    /**
     * keyWords must be non-null, because equals is called on it outside the JSONException catch.
     */
    public SchoolSoSoAction(int firstIndex,int lastIndex,String keyWords){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$querySchools");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
            // An empty string omits keyWords, so the server gets only the indexes; for example,
            // ("") sends firstIndex and lastIndex alone.
            if (!keyWords.equals("")){
                object.put("keyWords", keyWords);
            }
            objectJson.put("parameters", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAddress() {
        return "";
    }
}
