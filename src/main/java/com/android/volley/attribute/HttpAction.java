/*
 * Abstract description of one request: subclasses supply getAddress, and callers fill the shared
 * params, JSON and upload pairs before passing the action to RequestManager. getUrl returns only
 * the fixed BASE value and ignores both getAddress and BASES.
 */
package com.android.volley.attribute;

import com.android.upload.Upload;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 网络问题
 *
 */
public abstract class HttpAction {

	public final String BASE = Datas.BASE;

	public String BASES = "";
	/**
	 * 参数对象
	 */
	public  RequestParams params = new RequestParams();
	/**
	 * json对象
	 */
	public JSONObject objectJson = new JSONObject();
	
	/**
	 * Read by RequestManager.upfile and handed to Upload together with BASE.
	 */
	public List<Upload.KeyValue> keyValue = new ArrayList<Upload.KeyValue>();

	/**
	 * 地址
	 * 
	 * @return
	 */
	public abstract String getAddress();

	/**
	 * @return 获取json对象
	 */
	public JSONObject getjsonObject() {
		return objectJson;
	}

	/**
	 * @return 获取参数
	 */
	public RequestParams getRequestParams() {
		return params;
	}

	/**
	 * @return 获取URL
	 */
	public String getUrl() {
		return BASE;
	}

}
