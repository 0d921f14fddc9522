/*
 * Builds an addArticleViewCount request that raises the view count of one article, identified only
 * by articleId.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加资讯浏览次数
 */
public class EvaluationOneAction extends HttpAction {


    /**
     * No user identity is attached, so this call does not depend on Datas being set.
     */
    public EvaluationOneAction(int articleId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$addArticleViewCount");
            JSONObject object = new JSONObject();
            object.put("articleId", articleId);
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
