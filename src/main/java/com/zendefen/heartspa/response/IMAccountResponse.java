/*
 * Resolves head images and names for IM users. When data.code is 0, it splits the comma-separated
 * imString of the static ConversationListFragment instance and looks up each id under data.infos.
 * The list is recreated on every parse and stays empty if that instance is null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.ConversationListFragment;
import com.zendefen.heartspa.data.ImAccountData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAccountResponse extends HttpResponse {
	public List<ImAccountData> list;
	public int code;
	private ImAccountData data;

	@Override
	protected void jsonToObject() throws JSONException {
		list = new ArrayList<ImAccountData>();
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		if (code == 0) {
			JSONObject object3 = jsonObject.getJSONObject("infos");
			// "infos" is keyed by the IM user ids listed in the conversation list
			if (ConversationListFragment.conversationListFragment != null) {
				String[] im=ConversationListFragment.conversationListFragment.imString.split(",");
				for (int i=0;i<im.length;i++) {
					// Each id must be a key of infos or getJSONObject throws and parsing stops;
					// with imString "a,b" the list gets two entries, in that order.
					JSONObject object =object3.getJSONObject(im[i]);
					data = new ImAccountData();
					data.headImg = object.getString("headImg");
					data.name = object.getString("name");
					data.user_id=im[i];
					list.add(data);
				}
			}
		}
	}

}
