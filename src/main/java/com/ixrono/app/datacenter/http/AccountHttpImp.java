/*
 * Static wrappers for account and withdrawal requests. Each method fills a map of form parameters,
 * posts it to a fixed VolleyHttpUrl address through VolleyRequest.httpPost, and wraps the caller's
 * HttpResultCallback. On success the result is cast to String and parsed with fastjson into a
 * bean, a list or one field of a bean; write operations report Boolean true instead. Failures are
 * forwarded unchanged with their code and message. No state is kept between calls. Parsing runs
 * inside the success callback without a try, so a malformed body throws there rather than reaching
 * callback.onFailure.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AbnormalCapitalBean;
import com.ixrono.app.datacenter.bean.AccountInfoBean;
import com.ixrono.app.datacenter.bean.BankListBean;
import com.ixrono.app.datacenter.bean.CashTypeListBean;
import com.ixrono.app.datacenter.bean.CashingListBean;
import com.ixrono.app.datacenter.bean.IncomeListBean;
import com.ixrono.app.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountHttpImp {

    /**
     * 获取账户信息
     *
     * @param callback
     */
    public static void getAccountInfo(HttpResultCallback callback) {
        // The request carries no parameters of its own.
        String url = VolleyHttpUrl.HTTP_ACCOUNT_INFO;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The body must be a JSON object string. The caller receives the parsed
                // AccountInfoBean, not the text.
                AccountInfoBean bean = JSON.parseObject((String) result,
                        AccountInfoBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Posts with no parameters and delivers a List<AbnormalCapitalBean>, so the body must be a
     * JSON array string.
     */
    public static void getAbnormalCapitalList(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ABNORMAL_CAPITAL;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<AbnormalCapitalBean> list = JSON.parseArray((String) result,
                        AbnormalCapitalBean.class);
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Arguments map to server field names: bankID goes out as bankNum and realName as userName. On
     * success the response is only logged, and the caller receives Boolean true.
     */
    public static void bindBank(String realName, String bankID, String bankName, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_BIND_BANK;
        Map<String, String> params = new HashMap<>();
        params.put("bankNum", bankID);
        params.put("bankName", bankName);
        params.put("userName", realName);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("bindBank", String.valueOf(result));
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // code + msg joins an int and a string, e.g. code 500 with msg "busy" logs
                // "500busy".
                LogUtil.e("bindBank", String.valueOf(code + msg));
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * bankID is sent as bankId. A success reports true and discards the body.
     */
    public static void deleteBank(String bankID, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_DELETE_BANK;
        Map<String, String> params = new HashMap<>();
        params.put("bankId", bankID);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Unwraps the reply: callers receive bean.bankList rather than the BankListBean itself.
     */
    public static void getBankList(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_BANK_LIST;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("bankList", String.valueOf(result));
                BankListBean bean = JSON.parseObject((String) result, BankListBean.class);
                callback.onSuccess(bean.bankList);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("bankList", String.valueOf(code + msg));
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Likewise delivers only bean.list from the parsed CashTypeListBean.
     */
    public static void getCashTypeList(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_CASH_TYPE_LIST;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                CashTypeListBean bean = JSON.parseObject((String) result, CashTypeListBean.class);
                callback.onSuccess(bean.list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * cashNum is sent unchanged as text under withdrawMoney, cashType as a decimal string under
     * withdrawChannel, and cashId as withdrawAccount.
     */
    public static void doCashingCar(String cashNum, int cashType, String cashId, String bankName, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CASHING_CAR_ACCOUNT;
        Map<String, String> params = new HashMap<>();
        params.put("withdrawMoney", cashNum);
        params.put("withdrawChannel", String.valueOf(cashType));
        params.put("withdrawAccount", cashId);
        // Channel 2 also sends the account holder name, taken from UserManager, and bankName. For
        // any other channel, bankName is ignored.
        if (cashType == 2) {
            params.put("accountName", UserManager.getUserRealName());
            params.put("bankName", bankName);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * Parameter names differ from the keys sent: withdraCar becomes pretaxAmount, withdraCar2
     * becomes taxAmount and cashNum becomes afterTaxAmount, so callers must pass the amounts in
     * that order. Unlike doCashingCar, accountName is sent for every channel, and cashType is
     * already a string.
     */
    public static void doCashingLife(String cashType, String cashId,
                                    String withdraCar,String withdraCar2,String cashNum,
                                     HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CASHING_LIFE_ACCOUNT;
        Map<String, String> params = new HashMap<>();
        params.put("accountName", UserManager.getUserRealName());
        params.put("withdrawChannel", cashType);
        params.put("withdrawAccount", cashId);
        params.put("pretaxAmount",withdraCar);
        params.put("taxAmount",withdraCar2);
        params.put("afterTaxAmount",cashNum);


        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * page and pageSize go out as pn and ps, and incomeType as a decimal string. The whole
     * IncomeListBean is delivered.
     */
    public static void getLifeIncomeList(int page, int pageSize, int incomeType, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_LIFE_PENDING_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("pn", String.valueOf(page));
        params.put("ps", String.valueOf(pageSize));
        params.put("incomeType", String.valueOf(incomeType));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                IncomeListBean bean = JSON.parseObject((String) result, IncomeListBean.class);
                callback.onSuccess(bean);
            }
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * Takes no paging arguments and delivers the parsed CashingListBean as a whole.
     */
    public static void getLifeCashingList(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_LIFE_CASHING_LIST;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                CashingListBean bean = JSON.parseObject((String) result, CashingListBean.class);
                callback.onSuccess(bean);
            }
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
