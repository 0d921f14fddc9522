package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paying for a service from the wallet (users.account_balance). When the balance holds, it is
 * taken at once; else an unpaid order is stored (table orders) and the reply is code -10 with
 * totalFee and outTradeNo, which sends the user to pay (the pay stand-ins answer unpaid).
 */
final class Wallet {

	private Wallet() {
	}

	/** null when paid, else the -10 reply. */
	static JSONObject pay(Store store, JSONObject user, double fee, String what) throws JSONException {
		double balance = user.optDouble("account_balance", 0);
		if (balance >= fee) {
			UserService.move(store, user, -fee, what);
			return null;
		}
		String trade = "T" + System.currentTimeMillis() + store.random.nextInt(1000);
		store.insert("orders", new JSONObject().put("out_trade_no", trade).put("user_id", user.optLong("id"))
				.put("total_fee", fee).put("what", what).put("paid", 0));
		return Service.fail(-10, "余额不足").put("totalFee", String.valueOf(fee)).put("outTradeNo", trade);
	}

	/** The price of an expert's service (table expert_services), by its id. */
	static double price(Store store, Object serviceRowId) {
		JSONObject s = store.find("expert_services", "id", serviceRowId);
		return s == null ? 0 : s.optDouble("original_price", 0);
	}
}
