package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QuestionService (the My tab's part): my consultations (table questions; state 0 created,
 * 2 answered by an expert, 1 ended, -5 complained; last_im_time is set once the chat began).
 */
public class QuestionService extends Service {

	private JSONObject mine(JSONObject p, Predicate<JSONObject> which) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject q : store.rows("questions")) {
			if (q.optString("user_id").equals(u.optString("id")) && which.test(q)) {
				rows.add(0, q);
			}
		}
		return page(p, rows, "question_list", "question");
	}

	private static boolean talking(JSONObject q) {
		return q.optInt("state") == 2 && !q.optString("last_im_time").isEmpty();
	}

	public JSONObject getMyAllQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> true);
	}

	public JSONObject getMyWaitToReplyQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> q.optInt("state") == 0 || (q.optInt("state") == 2 && !talking(q)));
	}

	public JSONObject getMyCommunicationQuestionList(JSONObject p) throws JSONException {
		return mine(p, QuestionService::talking);
	}

	public JSONObject getMyIsEndQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> q.optInt("state") == 1);
	}
}
