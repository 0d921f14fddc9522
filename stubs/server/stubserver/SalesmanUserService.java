package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * SalesmanUserService: the rewards programme. sale_men rows {user_id, user_type, be_user_id,
 * be_user_type, level} bind an inviter (user_id) to someone they brought in, level 1 directly and
 * level 2 through one of their own; spread_codes hold each user's code; profit_records
 * {user_id, amount, account_balance, b_type, des} are earnings (and transfers out, negative).
 * sale_settings[0] holds the programme's start_time (users created before it are old users, who
 * can't bind an inviter) and jcb_state.
 */
public class SalesmanUserService extends Service {

	JSONObject settings() {
		List<JSONObject> s = store.rows("sale_settings");
		return s.isEmpty() ? new JSONObject() : s.get(0);
	}

	boolean isOld(JSONObject u) {
		return u.optString("createTime").compareTo(settings().optString("start_time")) < 0;
	}

	JSONObject inviter(JSONObject u) {
		for (JSONObject s : store.rows("sale_men")) {
			if (s.optLong("be_user_id") == u.optLong("id") && s.optInt("be_user_type", 1) == 1 && s.optInt("level") == 1) {
				return s;
			}
		}
		return null;
	}

	public JSONObject getJcbState(JSONObject p) throws JSONException {
		return ok().put("state", settings().optString("jcb_state", "0"));
	}

	public JSONObject isOldUser(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : ok().put("is_old", isOld(u) ? 1 : 0);
	}

	/** The user's spread code, made on first ask: spread_code */
	public JSONObject userGetSpreadCode(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject c = store.find("spread_codes", "user_id", u.optString("id"));
		if (c == null) {
			c = store.insert("spread_codes", new JSONObject().put("user_id", u.optLong("id")).put("user_type", 1)
					.put("spread_code", String.format("HS%04d", u.optLong("id"))));
		}
		return ok().put("spread_code", c.optString("spread_code"));
	}

	/** A QR code (PNG under the server root) holding the binding link that the scanner reads: url */
	public JSONObject userGetQrCode(JSONObject p) throws JSONException, WriterException, IOException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String link = root() + "spread?userType=1&userId=" + u.optLong("id");
		BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return ok().put("url", store.addUpload("qr.png", out.toByteArray())).put("link", link);
	}

	/** Binds the signed-in user to the inviter {userType, userId} of a scanned code. */
	public JSONObject userBinding(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject by = store.find(p.optInt("userType") == 2 ? "experts" : "users", "id", p.optString("userId"));
		if (by == null) {
			return fail(2, "邀请人不存在");
		}
		if (p.optInt("userType") != 2 && by.optLong("id") == u.optLong("id")) {
			return fail(3, "不能绑定自己");
		}
		if (inviter(u) != null) {
			return fail(4, "您已绑定邀请人");
		}
		if (isOld(u)) {
			return fail(5, "老用户不能绑定邀请人");
		}
		String time = QzService.now();
		store.insert("sale_men", new JSONObject().put("user_id", by.optLong("id")).put("user_type", p.optInt("userType"))
				.put("be_user_id", u.optLong("id")).put("be_user_type", 1).put("level", 1).put("create_time", time));
		JSONObject up = p.optInt("userType") == 2 ? null : inviter(by);
		if (up != null) {
			store.insert("sale_men", new JSONObject().put("user_id", up.optLong("user_id"))
					.put("user_type", up.optInt("user_type")).put("be_user_id", u.optLong("id")).put("be_user_type", 1)
					.put("level", 2).put("create_time", time));
		}
		return ok("绑定成功");
	}

	/** Who invited the signed-in user: user_info or expert_info; code 2 when nobody. */
	public JSONObject userGetMyInviter(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject s = inviter(u);
		if (s == null) {
			return fail(2, "您还没有邀请人");
		}
		if (s.optInt("user_type") == 2) {
			JSONObject e = store.find("experts", "id", s.optString("user_id"));
			return ok().put("expert_info", new JSONObject(e.toString()).put("headerImg", e.optString("header_img")));
		}
		return ok().put("user_info", info(s.optString("user_id")));
	}

	/** A user's profile, with the starting value of each field the row lacks. */
	JSONObject info(String id) throws JSONException {
		JSONObject info = without(store.find("users", "id", id), UserService.HIDDEN);
		for (Object[] f : UserService.PROFILE) {
			if (!info.has((String) f[0])) {
				info.put((String) f[0], f[1]);
			}
		}
		return info.put("job", info.optString("occupation"));
	}

	List<JSONObject> invited(JSONObject u, int level) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : store.rows("sale_men")) {
			if (s.optLong("user_id") == u.optLong("id") && s.optInt("user_type", 1) == 1 && s.optInt("level") == level) {
				list.add(s);
			}
		}
		return list;
	}

	public JSONObject userGetMyInvitationCount(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int one = invited(u, 1).size(), two = invited(u, 2).size();
		return ok().put("level1Count", one).put("level2Count", two).put("toatlCount", one + two);
	}

	/** The people the user brought in directly: sale_main_list[].sale_man with their user_info */
	public JSONObject userGetMyInvitationList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : invited(u, 1)) {
			rows.add(new JSONObject(s.toString()).put("user_info", info(s.optString("be_user_id"))));
		}
		return page(p, rows, "sale_main_list", "sale_man");
	}

	List<JSONObject> profits(JSONObject u) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : store.rows("profit_records")) {
			if (r.optLong("user_id") == u.optLong("id")) {
				list.add(r);
			}
		}
		return list;
	}

	/** total_amount earned in all; profit = what is left to transfer or withdraw */
	public JSONObject userGetTotalProfit(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		BigDecimal total = BigDecimal.ZERO, left = BigDecimal.ZERO;
		for (JSONObject r : profits(u)) {
			BigDecimal a = new BigDecimal(r.optString("amount", "0"));
			left = left.add(a);
			total = a.signum() > 0 ? total.add(a) : total;
		}
		return ok().put("total_amount", total.setScale(2).toPlainString()).put("profit", left.doubleValue());
	}

	/** Earnings and transfers, newest first: profit_record_list[].profit_record */
	public JSONObject userGetProfitList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> list = profits(u);
		Collections.reverse(list);
		return page(p, list, "profit_record_list", "profit_record");
	}

	/** Moves {amount} of the earnings to the user's wallet balance. */
	public JSONObject userTransferToAccounts(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(p.optString("amount").trim()).setScale(2, RoundingMode.DOWN);
		} catch (NumberFormatException e) {
			return fail(2, "请输入正确的金额");
		}
		BigDecimal left = BigDecimal.ZERO;
		for (JSONObject r : profits(u)) {
			left = left.add(new BigDecimal(r.optString("amount", "0")));
		}
		if (amount.signum() <= 0) {
			return fail(2, "请输入正确的金额");
		}
		if (amount.compareTo(left) > 0) {
			return fail(3, "可转出收益不足");
		}
		left = left.subtract(amount);
		store.insert("profit_records", new JSONObject().put("user_id", u.optLong("id")).put("user_type", 1)
				.put("amount", amount.negate().setScale(2).toPlainString()).put("account_balance", left.setScale(2).toPlainString())
				.put("b_id", 0).put("b_type", "2").put("des", "转入余额").put("create_time", QzService.now()));
		u.put("account_balance", new BigDecimal(u.optString("account_balance", "0")).add(amount).doubleValue());
		return ok("转账成功");
	}
}
