/*
 * Wraps the server's order, quote, policy and payment endpoints as static methods that each fill a
 * string-to-string parameter map, post it with VolleyRequest.httpPost to a URL constant from
 * VolleyHttpUrl, and report back through a callback instead of a return value. Each method wraps
 * the caller's callback in its own anonymous one. On success, most of these handlers cast the
 * response data to String and then either parse it with fastjson into a bean, pass on one field of
 * such a bean, or ignore the body and report true. On failure, most pass the error number and
 * message through unchanged. The class holds no state beyond a constant log tag and enforces no
 * order between calls, so any sequencing, such as requesting a verify code before checking it, is
 * up to the caller.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.JLPayBean;
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.OfferListAllBean;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.OrderCodeBean;
import com.ixrono.app.datacenter.bean.OrderListBean;
import com.ixrono.app.datacenter.bean.OrderStateBean;
import com.ixrono.app.datacenter.bean.PayTypeList;
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.datacenter.bean.PolicyCarListBean;
import com.ixrono.app.datacenter.bean.QuickBankListBean;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so it is used without an instance; any field added here would be shared
 * by every request.
 */
public class OrderHttpImp {
    /**
     * Used only by getOrderList's debug log; the other log calls in this class pass their own
     * literal tags, such as "getOrderDetail".
     */
    private static final String TAG = "OrderHttpImp";

    /**
     * 订单查詢接口
     */
    public static void getOrderList(int state, int pn, int ps, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ORDER_LIST;

        Map<String, String> params = new HashMap<>();
        // A state of zero or below leaves the filter out, so the server sees only paging; for
        // example state 0, pn 1, ps 20 sends just pn=1 and ps=20.
        if(state > 0) {
            params.put("state", String.valueOf(state));
        }
        params.put("pn", String.valueOf(pn));
        params.put("ps", String.valueOf(ps));

        // The wrapper converts the raw response first, so the caller's onSuccess receives an
        // OrderListBean rather than the JSON text.
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Relies on httpPost handing the response body to onSuccess as a String; every
                // success handler here that reads data uses the same cast.
                OrderListBean orderList = JSON.parseObject((String)data, OrderListBean.class);
                LogUtil.d(TAG, "orderList = " + orderList.toString());
                callback.onSuccess(orderList);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                // Failures reach the caller with the error number and message untouched.
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 查看报价
     *
     * @param code
     * @param callback
     */
    public static void getOrderDetail(String code, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_DETAIL;

        final Map<String, String> params = new HashMap<>();
        // The order code goes under the key "code"; the caller receives the parsed OrderBean.
        params.put("code", code);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The raw body is logged before parsing, so the unparsed text still appears in the
                // log when parsing throws.
                LogUtil.e("getOrderDetail", String.valueOf(data));
                OrderBean orderBean = JSON.parseObject((String)data, OrderBean.class);
                callback.onSuccess(orderBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                // errNo + msg is int-plus-String concatenation with no separator, so error 500
                // with message "timeout" logs as "500timeout".
                LogUtil.e("getOrderDetail", String.valueOf(errNo + msg));
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 保存订单信息
     *
     * @param code
     * @param isNeedIdentity
     */
    public static void saveOrder(String code, String isNeedIdentity) {
        String url = VolleyHttpUrl.HTTP_CAR_SAVE_ORDER;

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // isNeedIdentity is forwarded as the caller's string, with no conversion or check.
        params.put("isNeedIdentity", isNeedIdentity);

        // Both handlers below are empty and no caller callback exists, so the response and any
        // failure are discarded; the caller cannot learn whether the save happened.
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int errNo, String msg) {
            }
        });
    }

    /**
     * 删除订单
     *
     * @param code
     * @param callback
     */
    public static void deleteOrder(String code, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_DELETE;

        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The body is not read; success is reported as Boolean true, which is the only
                // value this callback ever delivers on success.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 添加订单备注
     *
     * @param orderCode
     * @param remarkAmount
     * @param remark
     * @param callback
     */
    public static void addOrderRemark(String orderCode, String remarkAmount, String remark, final HttpResultCallback callback) {
        // This three-string overload posts to HTTP_CAR_ORDER_ADDMARK and returns an OrderBean. The
        // four-string addOrderRemark further down posts to HTTP_ORDER_REMARK and reports only
        // true. Java chooses between them purely by argument count, so adding or removing a String
        // parameter on either one changes which method existing calls reach.
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_ADDMARK;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("remarkAmount", remarkAmount);
        params.put("remark", remark);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success hands the caller the updated order parsed as an OrderBean, not a
                // Boolean.
                OrderBean orderBean = JSON.parseObject((String)data, OrderBean.class);
                callback.onSuccess(orderBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 配送信息提交
     *
     * @param orderCode
     * @param deliveryGoods
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param address
     * @param callback
     */
    public static void addDeliveryInfo(String orderCode, String deliveryGoods, String name, String phone,
                                       String province, String city, String area, String address, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_ADD_DELIVERY;

        Map<String, String> params = new HashMap<>();
        // All eight values are put as given, and the order code is keyed "orderCode".
        params.put("orderCode", orderCode);
        params.put("deliveryGoods", deliveryGoods);
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The reply is parsed as an OrderBean, so the caller receives order data rather
                // than a DeliveryInfoBean.
                OrderBean orderBean = JSON.parseObject((String)data, OrderBean.class);
                callback.onSuccess(orderBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 获取配送信息
     *
     * @param orderCode
     * @param callback
     */
    public static void getDeliveryInfo(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_DELIVERY;

        Map<String, String> params = new HashMap<>();
        // Unlike addDeliveryInfo, this endpoint takes the order code under the key "code".
        params.put("code", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Logs the raw body at error level before parsing, as getOrderDetail does.
                LogUtil.e("getDeliveryInfo", String.valueOf(data));
                // Success yields a DeliveryInfoBean; getDeliveryInfo and addDeliveryInfo return
                // different bean types.
                DeliveryInfoBean deliveryInfoBean = JSON.parseObject((String)data, DeliveryInfoBean.class);
                callback.onSuccess(deliveryInfoBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 催单
     *
     * @param orderCode
     * @param callback
     */
    public static void urgeOrder(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_URGE;

        Map<String, String> params = new HashMap<>();
        // The order code is the only parameter; the reply is parsed as an OrderBean.
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                OrderBean orderBean = JSON.parseObject((String)data, OrderBean.class);
                callback.onSuccess(orderBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 查询支持的支付方式
     *
     * @param insureComCode
     * @param areaCode
     * @param orderCode
     * @param callback
     */
    public static void getPayTypeList(String insureComCode, String areaCode, String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_PAY_TYPE;

        Map<String, String> params = new HashMap<>();
        // The insurer company code is sent under "code", while the area and order codes keep their
        // own keys.
        params.put("code", insureComCode);
        params.put("areaCode", areaCode);
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                PayTypeList payTypeList = JSON.parseObject((String)data, PayTypeList.class);
                // Only the list field of the parsed wrapper goes to the caller, so onSuccess
                // receives that list rather than the PayTypeList object.
                callback.onSuccess(payTypeList.list);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 查询是否需要验证码支付
     *
     * @param orderCode
     * @param callback
     */
    public static void needPayVerfyCode(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_NEED_VERFY;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The comparison is exact and case-sensitive: a body of "true" reports true, while
                // "TRUE", "1" or "true " with a trailing space all report false. Any other success
                // body, including a JSON object, therefore counts as false rather than as a
                // failure.
                if(((String)data).equals("true")) {
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 根据订单号获取验证码
     *
     * @param orderCode
     * @param callback
     */
    public static void getPayVerfyCode(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_GETCODE_BY_ORDERCODEF;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The body is ignored, so true only means the server accepted the request; the
                // code itself is not handed to the caller.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 校验支付验证码
     *
     * @param orderCode
     * @param verifyCode
     * @param callback
     */
    public static void checkVerfyCode(String orderCode, String verifyCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_VERFY_CHECK;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("verifyCode", verifyCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a success response gives true, and its body is not read, so a rejected code
                // can reach the caller only through onFailure.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 请求JL支付链接
     *
     * @param orderCode
     * @param payWay
     * @param callback
     */
    public static void getJLPayURL(String orderCode, int payWay, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_GET_JL_PAYURL;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // payWay travels as its decimal text; for example, 3 becomes "3".
        params.put("payWay", String.valueOf(payWay));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success yields the parsed JLPayBean.
                JLPayBean jlPayBean = JSON.parseObject((String)data, JLPayBean.class);
                callback.onSuccess(jlPayBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 请求JL支付链接前的预请求，成功时回调true
     *
     * @param orderCode
     * @param payWay
     * @param callback
     */
    public static void getJLPayURLBefore(String orderCode, int payWay, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_GET_JL_PAYURL_BEFORE;

        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("payWay", String.valueOf(payWay));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reports true on success without reading the body; it does not call getJLPayURL
                // itself, so callers must make that request separately.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 请求JL支付链接
     *
     * @param orderCode
     * @param callback
     */
    public static void getJLPayURLNew(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_GET_JL_PAYURL_NEW;

        Map<String, String> params = new HashMap<>();
        // Unlike getJLPayURL, no payWay is sent, but the reply is parsed into the same JLPayBean
        // type.
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                JLPayBean jlPayBean = JSON.parseObject((String)data, JLPayBean.class);
                callback.onSuccess(jlPayBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 人工核保
     *
     * @param orderCode
     * @param callback
     */
    public static void artificialUnderwriting(String orderCode, List<String> imgList, final HttpResultCallback2 callback) {
        // Uses HttpResultCallback2, whose onFailure also carries a data string; the caller passed
        // in must be of that type.
        String url = VolleyHttpUrl.HTTP_ARTIFICIAL_UNDERWRITING;

        Map<String, String> params = new HashMap<>();
        params.put("code", orderCode);
        // A null list leaves imageUrls out of the request entirely.
        if(imgList != null) {
            // Strips the brackets from the list's text form, which for the standard java.util
            // lists is a bracketed, comma-and-space joined list. For example, ["a.jpg", "b.jpg"]
            // gives "[a.jpg, b.jpg]" and then "a.jpg, b.jpg", while an empty list gives "[]" and
            // then an empty string.
            params.put("imageUrls", imgList.toString().substring(1, imgList.toString().length() - 1));
        }

        VolleyRequest.httpPost(url, params, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object data) {
                // A successful submission hands the caller an ArtificialBean.
                ArtificialBean artificial = JSON.parseObject((String)data, ArtificialBean.class);
                callback.onSuccess(artificial);
            }

            @Override
            public void onFailure(int errNo, String msg, String data) {
                // On failure, tries to recover an order code from the failure data so the caller
                // can still refer to the order.
                try {
                    OrderCodeBean orderCodeBean = JSON.parseObject(data, OrderCodeBean.class);
                    // If data does not parse, or parses to null so that reading orderCode throws,
                    // control falls to the catch below.
                    callback.onFailure(errNo, msg, orderCodeBean.orderCode);
                } catch (Exception e) {
                    // An empty string tells the caller that no order code could be recovered; the
                    // error number and message are still passed on.
                    callback.onFailure(errNo, msg, "");
                }
            }
        });
    }

    /**
     * 人工核保撤销
     *
     * @param orderCode
     * @param callback
     */
    public static void artificialCancle(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ARTIFICIAL_CANCLE;

        Map<String, String> params = new HashMap<>();
        // The order code is sent under "code" and the reply body is ignored.
        params.put("code", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 报价单列表
     *
     * @param state
     * @param pn
     * @param ps
     * @param callback
     */
    public static void offerList(int state, int pn, int ps, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_LIST;

        Map<String, String> params = new HashMap<>();
        // Same filter rule as getOrderList: a state of zero or below is not sent.
        if(state > 0) {
            params.put("state", String.valueOf(state));
        }
        params.put("pn", String.valueOf(pn));
        params.put("ps", String.valueOf(ps));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Logs the raw list response at error level before it is parsed.
                LogUtil.e("offerList", String.valueOf(data));
                OfferListAllBean offerList = JSON.parseObject((String)data, OfferListAllBean.class);
                // Only the list field is passed on, so callers receive the list itself and not the
                // OfferListAllBean.
                callback.onSuccess(offerList.list);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 报价单详情
     *
     * @param offerCode
     * @param callback
     */
    public static void offerDetail(String offerCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_DETAIL;

        Map<String, String> params = new HashMap<>();
        params.put("offerCode", offerCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Logs the raw body before parsing, so it appears even if parsing throws.
                LogUtil.e("offerDetail", String.valueOf(data));
                OfferDetailBean offerDetail = JSON.parseObject((String)data, OfferDetailBean.class);
                callback.onSuccess(offerDetail);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                // Same concatenation as in getOrderDetail: error 404 with message "none" logs as
                // "404none".
                LogUtil.e("offerDetail", String.valueOf(errNo + msg));
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 删除报价单
     *
     * @param offerCode
     * @param callback
     */
    public static void offerDelete(String offerCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_DEL;

        Map<String, String> params = new HashMap<>();
        // String.valueOf on a String reference calls valueOf(Object), so a null offerCode is sent
        // as the four-letter text "null". The other methods put the value in directly.
        params.put("offerCode", String.valueOf(offerCode));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 撤销报价单
     *
     * @param offerCode
     * @param callback
     */
    public static void offerCancle(String offerCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_CANCLE;

        Map<String, String> params = new HashMap<>();
        params.put("offerCode", offerCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Cancelling reports true on success; the reply body is not read.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 添加报价单备注
     *
     * @param code
     * @param remark1
     * @param remark2
     * @param remark3
     * @param callback
     */
    public static void offerRemark(String code, String remark1, String remark2, String remark3, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_REMARK;

        Map<String, String> params = new HashMap<>();
        // The parameter named code is sent under "offerCode", with the three remarks under their
        // own keys.
        params.put("offerCode", code);
        params.put("remark1", remark1);
        params.put("remark2", remark2);
        params.put("remark3", remark3);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 添加订单备注
     *
     * @param code
     * @param remark1
     * @param remark2
     * @param remark3
     * @param callback
     */
    public static void addOrderRemark(String code, String remark1, String remark2, String remark3, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ORDER_REMARK;

        Map<String, String> params = new HashMap<>();
        // The four-string overload: it posts to HTTP_ORDER_REMARK, keys the code as "orderCode",
        // and reports only true.
        params.put("orderCode", code);
        params.put("remark1", remark1);
        params.put("remark2", remark2);
        params.put("remark3", remark3);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param offerCode
     * @param insured
     * @param applicant
     * @param callback
     */
    public static void getInsurerVerifyCode(long offerCode, InsuredBean insured, InsuredBean applicant, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_GET_CODE;

        Map<String, String> params = new HashMap<>();
        // The long is sent as decimal text; for example, 1024 becomes "1024".
        params.put("offerCode", String.valueOf(offerCode));
        // Applicant and insured are each serialized to one JSON string with fastjson and sent as
        // ordinary form values.
        params.put("applicant", JSON.toJSONString(applicant));
        params.put("insured", JSON.toJSONString(insured));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only success or failure is reported; no code value reaches the caller.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 获取订单状态
     *
     * @param orderCode
     * @param callback
     */
    public static void getOrderState(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_ORDER_STATE;

        Map<String, String> params = new HashMap<>();
        // This endpoint takes the order code under "code".
        params.put("code", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                OrderStateBean orderStateBean = JSON.parseObject((String)data, OrderStateBean.class);
                // Only the state field of the parsed bean is passed on, so the caller receives
                // that value with the type OrderStateBean declares.
                callback.onSuccess(orderStateBean.state);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 根据订单号获取支付结果
     *
     * @param orderCode
     * @param type
     * @param callback
     */
    public static void getPayState(String orderCode, int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_PAY_STATE;

        Map<String, String> params = new HashMap<>();
        params.put("code", orderCode);
        // type is sent as its decimal text alongside the code; the server's use of it is not
        // visible here.
        params.put("type", String.valueOf(type));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The body is ignored; true only means the request came back as a success.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 获取快捷支付结果
     *
     * @param orderCode
     * @param callback
     */
    public static void getQuickPayState(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_PAY_STATE_QUICK;

        Map<String, String> params = new HashMap<>();
        // Unlike getPayState, this endpoint takes the order code under "orderCode".
        params.put("orderCode", orderCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 保单查询接口
     */
    public static void getPolicyCarList(int state, int pn, int ps, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_POLICY_LIST;

        Map<String, String> params = new HashMap<>();
        // Unlike getOrderList and offerList, state is always sent, so 0 goes out as "0" instead of
        // being left out.
        params.put("state", String.valueOf(state));
        params.put("pn", String.valueOf(pn));
        params.put("ps", String.valueOf(ps));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                PolicyCarListBean orderList = JSON.parseObject((String)data, PolicyCarListBean.class);
                callback.onSuccess(orderList);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 查看保单详情
     *
     * @param code
     * @param callback
     */
    public static void getPolicyCarDetail(String code, int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_POLICY_DETAIL;

        final Map<String, String> params = new HashMap<>();
        // Only a type of 1 sends the code as policyId; any other value, including 0 or 2, sends it
        // as policyNo. Exactly one of the two keys is ever set.
        if(type == 1) {
            params.put("policyId", code);
        } else {
            params.put("policyNo", code);
        }

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success hands the caller a PolicyCarDetailBean.
                PolicyCarDetailBean policyCarBean = JSON.parseObject((String)data, PolicyCarDetailBean.class);
                callback.onSuccess(policyCarBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }



    /**
     * 发送动态码
     *
     * @param orderNo
     * @param idCard
     * @param idHolder
     * @param bankCode
     * @param userMobile
     * @param bankType
     * @param callback
     */
    public static void getPayCode(String orderNo, String idCard, String idHolder, String bankCode, String bankType, String userMobile, String dateYearMonth, String safeCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_SEND_DYN_NUM;

        // In the signature, bankType comes before userMobile, which differs from the @param order
        // above, so callers must pass arguments by position carefully.
        final Map<String, String> params = new HashMap<>();

        params.put("orderNo", orderNo);
        params.put("idCard", idCard);
        params.put("idHolder", idHolder);
        // idType is always sent as "0", whatever the caller passes.
        params.put("idType", String.valueOf(0));
        // The bankCode argument goes under the key "cardNo".
        params.put("cardNo", bankCode);
        params.put("userMobile", userMobile);
        params.put("bankType", bankType);

        // 卡有效时间和三位验证码为非必填，有值时才放入参数
        if(!StringUtil.isNull(dateYearMonth)) {
            params.put("expiredDate", dateYearMonth);
        }

        if(!StringUtil.isNull(safeCode)) {
            params.put("cvv2", safeCode);
        }

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The reply is parsed as a PolicyCarDetailBean, so callers must cast the success
                // value to that type.
                PolicyCarDetailBean payBean = JSON.parseObject((String)data, PolicyCarDetailBean.class);
                callback.onSuccess(payBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 快捷支付
     *
     * @param orderCode
     * @param verifyCode
     * @param callback
     */
    public static void quickPay(String orderCode, String verifyCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_QUICK;

        Map<String, String> params = new HashMap<>();
        // The order code goes under "orderNo" and the verify code under "validCode"; these keys
        // differ from checkVerfyCode's.
        params.put("orderNo", orderCode);
        params.put("validCode", verifyCode);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Like getPayCode, the result is parsed as a PolicyCarDetailBean.
                PolicyCarDetailBean payBean = JSON.parseObject((String)data, PolicyCarDetailBean.class);
                callback.onSuccess(payBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 获取快捷支付卡的列表
     *
     * @param callback
     */
    public static void getQuickPayList(final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_QUICK_PAY_LIST;

        Map<String, String> params = new HashMap<>();
        // payWay is fixed at 10 and no caller input is sent, so every call asks for the same list.
        params.put("payWay", String.valueOf(10));

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success yields the whole QuickBankListBean, not just its list.
                QuickBankListBean quickBankListBean = JSON.parseObject((String)data, QuickBankListBean.class);
                callback.onSuccess(quickBankListBean);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 查询订单是否已支付
     *
     * @param code
     * @param callback
     */
    public static void payQuery(String code, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ORDER_PAYQUERY;

        Map<String, String> params = new HashMap<>();
        // The order code is sent under "code".
        params.put("code", code);

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The reply is parsed as a BaseBean; the paid status must be read from that bean
                // by the caller.
                BaseBean payQuery = JSON.parseObject((String)data, BaseBean.class);
                callback.onSuccess(payQuery);
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }
}
