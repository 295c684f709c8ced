package unnamed;

import com.torvonor.yunju.http.request.RedPackageRankBean;

/**
 * 红包排行榜请求: a paged GET like the other "aut/" list calls of ApiRequests.
 */
public class RankHttpClient {

	public static final void request(HttpCallback2 callback, int requestCode, RedPackageRankBean bean) {
		String url = ApiRequests.buildUrl("aut/redpackage/rank" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}
}
