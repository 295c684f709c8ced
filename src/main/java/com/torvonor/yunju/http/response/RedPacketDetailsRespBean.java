/*
 * Wraps one red-envelope record, reusing the item type of the list response so detail and list
 * entries share one shape.
 */
package com.torvonor.yunju.http.response;

public class RedPacketDetailsRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	public RedPacketRespBean.RedPacketItemData data = new RedPacketRespBean.RedPacketItemData();
}
