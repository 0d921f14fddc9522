/*
 * Builds a paged request for getCompanyHotTestItems with only the two indexes as parameters and no
 * user identity.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取企业首页数据
 */
public class EnterpriseAction extends HttpAction {


    /**
     * The catch prints a JSONException and leaves the action without its parameters object.
     */
    public EnterpriseAction(int firstIndex,int lastIndex){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getCompanyHotTestItems");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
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
