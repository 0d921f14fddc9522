/*
 * Base for one server API each: a subclass returns its path from getAddress and fills objectJson,
 * then postToService sends that JSON text to BASE plus the path through HttpEngine.doJsonPost and
 * returns the reply body, or null.
 */
package com.zendefen.heartspa.net;

import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 每个action对应一个服务的api
 */
public abstract class Action {
	public static final String BASE = Datas.BASE;

	public static final String BASE_URL = BASE;

	public List<HttpEngine.KeyValue> keyValue = new ArrayList<HttpEngine.KeyValue>();
	public JSONObject objectJson = new JSONObject();
	protected final String tag = getClass().getSimpleName();

	public String cookie = null;

	public String type = "POST";

	/** 接口地址 */
	public abstract String getAddress();

	/** json提交 */
	public String postToService() {
		return HttpEngine.doJsonPost(BASE + getAddress(),
				objectJson.toString());
	}
}
