package com.zendefen.heartspa.net;

/**
 * type is the key NetManager uses to refuse a second concurrent request of the same kind. errorMsg
 * defaults to "" and is what notifyError receives for codes 16 and 17.
 */
public class Request {
	private Response response;

	private Action action;

	private int type;

	private String errorMsg = "";

	private int code;

	public String url;

	public Request() {
	}

	public Request(Action action, Response response, int type) {
		this.action = action;
		this.response = response;
		this.type = type;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Response getResponse() {
		return response;
	}

	public Action getAction() {
		return action;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {

		// Needs a response. With the no-argument constructor, response stays null.
		return response.toString();
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setType(int type) {
		this.type = type;
	}
}
