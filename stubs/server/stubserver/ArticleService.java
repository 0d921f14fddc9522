package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ArticleService: articles, their praises (article_praises {user_id, article_id}) and replies
 * (article_replys). Lists are newest first; counts come from the tables.
 */
public class ArticleService extends Service {

	private JSONObject article(JSONObject row) throws JSONException {
		long id = row.optLong("id");
		return new JSONObject(row.toString()).put("praise_count", praises(id).size()).put("reply_count",
				replies(id).size());
	}

	private List<JSONObject> praises(long articleId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : store.rows("article_praises")) {
			if (r.optLong("article_id") == articleId) {
				list.add(r);
			}
		}
		return list;
	}

	List<JSONObject> replies(long articleId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : store.rows("article_replys")) {
			if (r.optLong("article_id") == articleId) {
				list.add(r);
			}
		}
		return list;
	}

	/** Articles of a category ("" for all) with or without a picture, newest first. */
	private List<JSONObject> articles(String mentalTypeId, boolean picOnly) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : store.rows("articles")) {
			if ((mentalTypeId.isEmpty() || mentalTypeId.equals(a.optString("mental_type_id")))
					&& (!picOnly || !a.optString("pic_url").isEmpty())) {
				list.add(article(a));
			}
		}
		list.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		return list;
	}

	public JSONObject getIndexActilList(JSONObject p) throws JSONException {
		return page(p, articles("", false), "artile_list", "article");
	}

	public JSONObject getIndexPicArticleList(JSONObject p) throws JSONException {
		return page(p, articles("", true), "article_list", "article");
	}

	/** {firstIndex, lastIndex, mentalTypeId?} */
	public JSONObject getArticleList(JSONObject p) throws JSONException {
		return page(p, articles(p.optString("mentalTypeId"), false), "artile_list", "article");
	}

	/** {articleId}: the article, counted as read once more. */
	public JSONObject getArticleDetail(JSONObject p) throws JSONException {
		JSONObject a = store.find("articles", "id", p.optString("articleId"));
		if (a == null) {
			return fail(1, "文章不存在");
		}
		a.put("view_count", a.optInt("view_count") + 1);
		return ok().put("article", article(a));
	}

	private JSONObject praise(JSONObject u, String articleId) {
		for (JSONObject r : store.rows("article_praises")) {
			if (r.optString("article_id").equals(articleId) && r.optString("user_id").equals(u.optString("id"))) {
				return r;
			}
		}
		return null;
	}

	public JSONObject isPraiseArticle(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : ok().put("is_praise", praise(u, p.optString("articleId")) != null);
	}

	public JSONObject praiseArticle(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (store.find("articles", "id", p.optString("articleId")) == null) {
			return fail(2, "文章不存在");
		}
		if (praise(u, p.optString("articleId")) != null) {
			return fail(3, "您已经赞过了");
		}
		store.insert("article_praises", new JSONObject().put("user_id", u.optLong("id")).put("article_id",
				p.optLong("articleId")));
		return ok("点赞成功");
	}

	public JSONObject cancelPraiseArticle(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject mine = praise(u, p.optString("articleId"));
		if (mine == null) {
			return fail(2, "您还没有赞过");
		}
		store.removeIf("article_praises", r -> r == mine);
		return ok("已取消");
	}

	/** {auth_id, articleId, content} */
	public JSONObject replyArticle(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (store.find("articles", "id", p.optString("articleId")) == null) {
			return fail(2, "文章不存在");
		}
		if (p.optString("content").trim().isEmpty()) {
			return fail(3, "评论内容不能为空");
		}
		store.insert("article_replys", new JSONObject().put("article_id", p.optLong("articleId"))
				.put("user_id", u.optLong("id")).put("content", p.optString("content")).put("state", 1)
				.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		return ok("评论成功");
	}

	/** {articleId, firstIndex, lastIndex}: newest first, with the writer's name and head. */
	public JSONObject getArticleReplys(JSONObject p) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : replies(p.optLong("articleId"))) {
			JSONObject u = store.find("users", "id", r.optString("user_id"));
			list.add(0, new JSONObject(r.toString()).put("username", u == null ? "" : u.optString("nickname"))
					.put("header_img", u == null ? "" : u.optString("headerImg")));
		}
		return page(p, list, "reply_list", "reply");
	}
}
