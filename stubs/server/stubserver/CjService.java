package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** CjService: the lottery (its web page lives under the server root). */
public class CjService extends Service {

	/** The lottery page's address; the app appends client and userId. */
	public JSONObject getIndexUrl(JSONObject p) throws JSONException {
		return ok().put("url", root() + "admin/cj/index?");
	}
}
