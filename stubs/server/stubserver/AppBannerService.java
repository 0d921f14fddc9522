/*
 * Builds the banner page from a fixed firstIndex/lastIndex range, ignoring the request's own
 * paging fields.
 */
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** AppBannerService: the home banners (app_banners). */
public class AppBannerService extends Service {

	public JSONObject getAppBannerList(JSONObject p) throws JSONException {
		JSONObject all = new JSONObject().put("firstIndex", 1).put("lastIndex", Integer.MAX_VALUE - 1);
		return page(all, store.rows("app_banners"), "banner_list", "banner");
	}
}
