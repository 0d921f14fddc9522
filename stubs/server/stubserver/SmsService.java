package stubserver;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SmsService: verification codes. No SMS leaves the machine: each code is written to the server's
 * log (System.out). Codes have 4 digits, the length at which the app's screens check them.
 */
public class SmsService extends Service {

	/** {phoneNum: country code + number, modular, smsId} -> uuid naming the code */
	public JSONObject createCode(JSONObject p) throws JSONException {
		String phone = p.optString("phoneNum");
		if (phone.isEmpty()) {
			return fail(1, "手机号不能为空");
		}
		String code = String.format("%04d", store.random.nextInt(10000));
		String uuid = UUID.randomUUID().toString();
		store.smsCodes.put(uuid, new String[] { phone, code });
		System.out.println("[stubserver] SMS to " + phone + " (" + p.optString("modular") + "): code " + code);
		return ok("验证码已发送").put("uuid", uuid);
	}

	/** The same for numbers outside China. */
	public JSONObject createWorldCode(JSONObject p) throws JSONException {
		return createCode(p);
	}

	/** {verfyCode, uuid}: code 0 when the code is the one sent under that uuid. */
	public JSONObject checkCode(JSONObject p) {
		String[] sent = store.smsCodes.get(p.optString("uuid"));
		if (sent == null) {
			return fail(1, "请先获取验证码");
		}
		return sent[1].equals(p.optString("verfyCode").trim()) ? ok("验证成功") : fail(2, "验证码错误");
	}
}
