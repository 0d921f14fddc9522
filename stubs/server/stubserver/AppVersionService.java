package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** AppVersionService: the newest entry of app_versions. */
public class AppVersionService extends Service {

	public JSONObject getLatestVersion(JSONObject p) throws JSONException {
		JSONObject latest = null;
		for (JSONObject v : store.rows("app_versions")) {
			if (latest == null || v.optLong("id") > latest.optLong("id")) {
				latest = v;
			}
		}
		if (latest == null) {
			return fail(1, "暂无版本信息");
		}
		// app_url stays relative: the app puts Datas.ImageUrl in front of it
		return ok().put("appVersion", latest);
	}
}
