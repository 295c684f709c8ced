/*
 * Wraps a single comment record, reusing the nested data type of the comment-list response instead
 * of declaring its own.
 */
package com.torvonor.yunju.http.response;

public class RedPackageCommentRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	public RedPackageCommentsRespBean.RedPackageCommentData data = new RedPackageCommentsRespBean.RedPackageCommentData();
}
