/*
 * Request action with no body fields; it overrides only getAddress.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

public class ApplyAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

}
