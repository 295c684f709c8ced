/*
 * Lists lodging orders with ids, house and room names, dates, status, price, coupon, rating and
 * timeout data, plus free-form attendee maps.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderListBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public OrderListBean() {}
	
	public ArrayList<Order> data = new ArrayList<Order>();
	
	/**
	 * Numeric fields default to 0 and booleans to false, so an unset order shows price 0 and
	 * can_rate false; attendences holds untyped maps whose values must be cast by key.
	 */
	public static class Order {
		
		/**
		 * Most String fields start as "", but start_remaining and country_name have no initializer
		 * and stay null until set, so those two need null checks.
		 */
		public Order() {}
		
		/** 订单ID */
		public String order_id = "";
		/** 订单图片(nullable) */
		public String order_photo_path = "";
		/** 订单状态(waitting,finished, canceled) */
		public String order_status = "";
		/** 房间ID(离线房封装 id) */
		public String house_id = "";
		/** 房间名称 */
		public String house_name = "";
		/** 服务员电话 */
		public String waiter_cellphone = "";
		/** 起始日期 */
		public String start_day = "";
		/** 结束日期 */
		public String end_day = "";
		/** 创建时间 */
		public String created_at = "";
		/** 优惠券 code */
		public String coupon_code = "";
		/** 是否自动确认 */
		public boolean is_auto_confirm;
		/** 留住几夜 */
		public int stay_duration;
		/** 房间名 */
		public String room_name = "";
		/** 价格 */
		public int price;
		/** 优惠券是否使用 */
		public boolean coupon_usage;
		/** 抵值 */
		public int coupon_value;
		/** 是否可评价 */
		public boolean can_rate;
		/** 确认订单的时间 */
		public String confirmed_at = "";
		/** 房间数量 */
		public int room_count;
		/** 测评值 */
		public String rate_reward = "";
		/** 加添房间数或者房客名称 */
		public ArrayList<HashMap<String, Object>> attendences = new ArrayList<HashMap<String,Object>>();
		/** 小时数系统自动取消 */
		public long timeout_duration;
		/** 系统取消还剩小时 */
		public int hours_till_timeout;
		/** 离入住还剩天数 */
		public String start_remaining;
		/** 追加人数 */
		public int append_count;
		/** 城市id */
		public int country_id;
		/** 城市名 */
		public String country_name;
	}
	
}
