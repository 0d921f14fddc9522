package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** ExpertBannerService: the pictures above the expert list (table expert_banners). */
public class ExpertBannerService extends Service {

	public JSONObject getExpertBannerList(JSONObject p) throws JSONException {
		return page(p, store.rows("expert_banners"), "expert_banner_list", "expert_banner");
	}
}
