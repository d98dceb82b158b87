/*
 * Wraps the points-related POST endpoints: each static method puts its arguments as string form
 * fields into a fresh map, sends them to a fixed URL through VolleyRequest.httpPost, and relays
 * the outcome to the caller's callback. On success the raw response is cast to String and parsed
 * by fastjson into the bean for that endpoint, while failures pass through with their code and
 * message unchanged. No state is shared between calls.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.bean.CashingListBean;
import com.ixrono.app.datacenter.bean.IncomeListBean;
import com.ixrono.app.datacenter.bean.MyPointInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分功能提供请求服务的类
 * 
 */
public class PointHttpImp {

	/**
	 * 我的积分信息
	 * 
	 * @param callback
	 */
	public static void getMyPointInfo(final HttpResultCallback callback) {
		String url = VolleyHttpUrl.HTTP_POINT_MINE;
		// The map stays empty, so this request carries no form fields.
		Map<String, String> postParams = new HashMap<String, String>();
		VolleyRequest.httpPost(url, postParams, new HttpResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// The response is taken to be a JSON string; a non-String result would fail this
				// cast before the caller's callback runs.
				MyPointInfoBean bean = JSON.parseObject((String) result, MyPointInfoBean.class);
				callback.onSuccess(bean);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// Errors are forwarded untouched, so the caller sees the same code and message
				// that VolleyRequest reported.
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

	/**
	 * 获取邀请加入收益列表
	 * 
	 * @param pn
	 *            查询页码参数
	 * @param ps
	 *            页面数量
	 * @param callback
	 */
	public static void getInviteIncomeList(int pn, int ps, final HttpResultCallback callback) {
		String url = VolleyHttpUrl.HTTP_INVITE_INCOME_LIST;
		Map<String, String> postParams = new HashMap<String, String>();
		// Paging values become decimal strings: for example, pn=2 and ps=20 are sent as "2" and
		// "20".
		postParams.put("pn", String.valueOf(pn));
		postParams.put("ps", String.valueOf(ps));
		VolleyRequest.httpPost(url, postParams, new HttpResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// The response is parsed into the same IncomeListBean type that getPointList uses,
				// so one bean shape serves both lists.
				IncomeListBean bean = JSON.parseObject((String) result, IncomeListBean.class);
				callback.onSuccess(bean);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

	/**
	 * 根据手机号获取收益列表
	 * 
	 * @param mobile
	 *            手机号码
	 * @param pn
	 *            查询页码参数
	 * @param ps
	 *            页面数量
	 * @param callback
	 */
	public static void getPointList(String mobile, int pn, int ps, final HttpResultCallback callback) {
		String url = VolleyHttpUrl.HTTP_POINT_LIST;
		Map<String, String> postParams = new HashMap<String, String>();
		// The mobile number is put into the map as given, with no check here.
		postParams.put("mobile", mobile);
		postParams.put("pn", String.valueOf(pn));
		postParams.put("ps", String.valueOf(ps));
		VolleyRequest.httpPost(url, postParams, new HttpResultCallback() {

			@Override
			public void onSuccess(Object result) {
				IncomeListBean bean = JSON.parseObject((String) result, IncomeListBean.class);
				callback.onSuccess(bean);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

	/**
	 * 积分提现接口
	 * 
	 * @param withdraw_integral
	 *            兑换积分数
	 * @param withdraw_money
	 *            提现金额
	 * @param withdraw_channel
	 *            提现通道
	 * @param withdraw_account
	 *            提现账户
	 * @param callback
	 */
	public static void pointWithdraw(String withdraw_integral, String withdraw_money, String withdraw_channel, String withdraw_account,
			final HttpResultCallback callback) {
		String url = VolleyHttpUrl.HTTP_POINT_WITHDRAW;
		Map<String, String> postParams = new HashMap<String, String>();
		// All four withdrawal values arrive as strings and are sent without conversion or
		// validation.
		postParams.put("withdraw_integral", withdraw_integral);
		postParams.put("withdraw_money", withdraw_money);
		postParams.put("withdraw_channel", withdraw_channel);
		postParams.put("withdraw_account", withdraw_account);
		VolleyRequest.httpPost(url, postParams, new HttpResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// The response body is not parsed; any success is reported to the caller as
				// Boolean true.
				callback.onSuccess(true);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

	/**
	 * 提现申请列表
	 * 
	 * @param pn
	 *            查询页码参数
	 * @param ps
	 *            页面数量
	 * @param callback
	 */
	public static void getCashingList(int pn, int ps, final HttpResultCallback callback) {
		String url = VolleyHttpUrl.HTTP_POINT_WITHDRAW_LIST;
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("pn", String.valueOf(pn));
		postParams.put("ps", String.valueOf(ps));
		VolleyRequest.httpPost(url, postParams, new HttpResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// Withdrawal requests are parsed into CashingListBean rather than the income list
				// type.
				CashingListBean bean = JSON.parseObject((String) result, CashingListBean.class);
				callback.onSuccess(bean);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

}
