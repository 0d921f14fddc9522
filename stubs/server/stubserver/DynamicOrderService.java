package stubserver;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** DynamicOrderService: the order ticker, newest of dynamic_orders first (paid orders add to it). */
public class DynamicOrderService extends Service {

	public JSONObject getDynamicOrderList(JSONObject p) throws JSONException {
		List<JSONObject> rows = store.rows("dynamic_orders");
		Collections.reverse(rows);
		return page(new JSONObject().put("lastIndex", 10), rows, "dynamic_order_list", "dynamic_order");
	}
}
