/*
 * Adds no actionName or parameters of its own and returns an empty address.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

public class EnterMessgeAction extends HttpAction {


    @Override
    public String getAddress() {
        return "";
    }
}
