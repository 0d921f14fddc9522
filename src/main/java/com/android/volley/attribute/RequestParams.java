/*
 * Turns a list of name-value pairs into a UTF-8 URL-encoded form body. The list starts empty and
 * nothing here adds to it, so getEntity encodes an empty form, or returns null if UTF-8 is
 * refused.
 */
package com.android.volley.attribute;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单参数，ByteArrayRequest 用它生成请求体
 */
public class RequestParams {

	private List<NameValuePair> pairs = new ArrayList<NameValuePair>();

	public HttpEntity getEntity() {
		try {
			return new UrlEncodedFormEntity(pairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
