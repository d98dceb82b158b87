/*
 * Wraps each car-insurance backend call as a static method. Each method builds a flat String map
 * of form fields, posts it through VolleyRequest.httpPost to a URL from VolleyHttpUrl, and uses
 * fastjson to turn the string reply into a bean, a list or a single code for the caller's
 * callback. Codes from one call feed later calls: addCarInfo returns an infoCode, and renewalOffer
 * and submitOffer return an offerCode. That offerCode is then passed to carOfferResult,
 * carOfferCheck, carUnderGo and offerArtificial, while an order code keys the order, delivery and
 * payment calls. The only state shared between calls is the SharedPreferences cache of per-city
 * insurer lists. Methods that take HttpResultCallback2 get an extra data string on failure, and
 * some of them decode it into an offerCode.
 */
package com.ixrono.app.datacenter.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.CalAllBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarUsed;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.DeclareListBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.IncentiveListBean;
import com.ixrono.app.datacenter.bean.InfoCodeBean;
import com.ixrono.app.datacenter.bean.InsureSupportBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.InsurerListBean;
import com.ixrono.app.datacenter.bean.OfferCodeBean;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.PayAnxinBean;
import com.ixrono.app.datacenter.bean.PayInfoBean;
import com.ixrono.app.datacenter.bean.ProvinceBean;
import com.ixrono.app.datacenter.bean.RelationConfigBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.RiskSubBean;
import com.ixrono.app.datacenter.bean.UnderwrBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.VehicleBean;
import com.ixrono.app.datacenter.bean.WebSiteBean;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车保险接口
 */
public class CarHttpImp {

    /**
     * Log tag; in this class only sendBaofuPay logs with it, while every other method passes its
     * own literal tag to LogUtil.
     */
    private static final String TAG = "CarHttpImp";

    /**
     * vin码、车牌号、车型名称查询车型
     */
    public static void carBrandSearchByVinNo(String vinNo, String vehicleName, String carNo, String registDate,
                                             String prvId, String areaCode, final HttpResultCallback callback) {
        // All six search fields go into the map unconditionally, so a null argument is stored as a
        // null value and VolleyRequest decides how to encode it. The reply is expected to be a
        // JSON array and reaches the caller as List<VehicleBean>. A parse exception is not caught
        // in this method, so it propagates out of onSuccess.
        String url = VolleyHttpUrl.HTTP_CAR_MODEL_SEARCH;
        Map<String, String> params = new HashMap<String, String>();
        params.put("vinNo", vinNo);
        params.put("vehicleName", vehicleName);
        params.put("registDate", registDate);
        params.put("carNo", carNo);
        params.put("areaCode", areaCode);
        params.put("prvId", prvId);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("carBrandSearchByVinNo", String.valueOf(response));
                List<VehicleBean> bean = JSON.parseArray((String) response, VehicleBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // String.valueOf(code + errMsg) joins the int and the message with no separator;
                // for example, code 500 with "timeout" logs "500timeout". The other failure logs
                // below follow the same pattern.
                LogUtil.e("carBrandSearchByVinNo", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 关键字查询车型
     */
    public static void carBrandSearchByKeyword(String keyword, final String pageIndex, String pageCount, String prvId, final HttpResultCallback callback) {
        // pageCount is sent under the key ps and pageIndex under pn. pageIndex is final because
        // the anonymous callback reads it for its log line, for example "第2页" followed by the
        // reply.
        String url = VolleyHttpUrl.HTTP_CAR_MODEL_SEARCH_BY_KEYWORD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("prvId", prvId);
        params.put("ps", pageCount);
        params.put("pn", pageIndex);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("VehicleBeanList", "第" + pageIndex + "页" + response);
                List<VehicleBean> bean = null;
                // Any parse exception is swallowed, and the finally block still reports success.
                // The caller must therefore treat a null list as a possible success value, in
                // addition to an empty one.
                try {
                    bean = JSON.parseArray((String) response, VehicleBean.class);
                } catch (Exception e) {
                } finally {
                    callback.onSuccess(bean);

                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * @param keyword
     * @param type    0：vin码、车牌号、车型名称， 1：关键字查询
     * @param vinNo
     * @param prvId
     * @param areaCode
     * @param callback
     */
    public static void carModelSearch(String keyword, int type, String
            vinNo, String vehicleName, String carNo,
                                      String registDate, String prvId, String areaCode, final HttpResultCallback callback) {
        // Both search modes post to the same endpoint as carBrandSearchByVinNo. Type 0 sends the
        // VIN, vehicle name, register date and plate number; any other type sends only keyword.
        // areaCode and prvId are sent in both modes, so type 1 with a keyword produces the
        // three-key map {keyword, areaCode, prvId}.
        String url = VolleyHttpUrl.HTTP_CAR_MODEL_SEARCH;
        Map<String, String> params = new HashMap<String, String>();
        if (type == 0) {
            params.put("vinNo", vinNo);
            params.put("vehicleName", vehicleName);
            params.put("registDate", registDate);
            params.put("carNo", carNo);
        } else {
            params.put("keyword", keyword);
        }
        params.put("areaCode", areaCode);
        params.put("prvId", prvId);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<VehicleBean> bean = JSON.parseArray((String) response, VehicleBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 查询车辆信息
     */
    public static void queryCarInfoC(String carNo, String engineNo, String rackNo, InsurerCompany insurerCompany, String areaCode, String areaName,
                                     final HttpResultCallback2 callback) {
        // insurerCompany must be non-null, because its insurerCode and shortName become prvId and
        // prvName. engineNo and rackNo are optional: each is added only when StringUtil.isNull
        // does not treat it as empty, and rackNo is sent under the key vinCode.
        String url = VolleyHttpUrl.HTTP_CAR_INFO_QUERY_NEW;
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        if (!StringUtil.isNull(engineNo)) {
            params.put("engineNo", engineNo);
        }
        if (!StringUtil.isNull(rackNo)) {
            params.put("vinCode", rackNo);
        }
        params.put("prvId", insurerCompany.insurerCode);
        params.put("prvName", insurerCompany.shortName);
        params.put("areaCode", areaCode);
        params.put("areaName", areaName);

        VolleyRequest.httpPost(url, params, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                // The reply is parsed into UpInsuranceInfo inside the try block. If logging,
                // casting or parsing throws, the exception is caught here and no callback method
                // is invoked for this request.
                try {
                    LogUtil.e("carinfo", String.valueOf(response));
                    UpInsuranceInfo bean = JSON.parseObject((String) response, UpInsuranceInfo.class);
                    callback.onSuccess(bean);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                LogUtil.e("carinfo", String.valueOf(code + errMsg + data));
                callback.onFailure(code, errMsg, data);
            }
        });
    }

    /**
     * 新建车辆信息
     *
     * @param carNo
     * @param registDate
     * @param callback
     */
    public static void addCarInfo(String carNo, String engineNo,
                                  String vinCode, String model, String areaCode,
                                  String areaName, String prvID, String prvName,
                                  String registDate, final HttpResultCallback callback) {
        // engineNo, vinCode, model and the region and insurer fields are always put into the map;
        // only registDate is skipped when empty. The insurer key here is spelled prvID with a
        // capital D, while the other requests in this class use prvId.
        String url = VolleyHttpUrl.HTTP_CAR_INFO_ADD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        params.put("engineNo", engineNo);
        params.put("vinCode", vinCode);
        params.put("model", model);
        params.put("areaCode", areaCode);
        params.put("areaName", areaName);
        params.put("prvID", prvID);
        params.put("prvName", prvName);
        if (!StringUtil.isNull(registDate)) {
            params.put("registDate", registDate);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("addCarInfo", String.valueOf(response));
                // Only the infoCode string from the reply reaches the caller. submitOffer and
                // carUnderGo accept this value as their infoCode argument, where it identifies the
                // new car record.
                InfoCodeBean bean = JSON.parseObject((String) response, InfoCodeBean.class);
                callback.onSuccess(bean.infoCode);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("addCarInfo", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 查询续保车辆信息
     */
    public static void queryRenewalInfo(String carNo, String vinCode, String areaCode, String areaName, String prvId, String prvName,
                                        final HttpResultCallback callback) {
        // carNo, areaCode and prvId are always sent, and vinCode, areaName and prvName are added
        // only when non-empty. A renewal lookup can therefore be made with just the plate, area
        // and insurer; the reply becomes a RenewalInfoBean.
        String url = VolleyHttpUrl.HTTP_QUERY_RENEWAL_NEW;
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        if (!StringUtil.isNull(vinCode)) {
            params.put("vinCode", vinCode);
        }
        params.put("areaCode", areaCode);
        if (!StringUtil.isNull(areaName)) {
            params.put("areaName", areaName);
        }
        params.put("prvId", prvId);
        if (!StringUtil.isNull(prvName)) {
            params.put("prvName", prvName);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("renewalInfo", String.valueOf(response));
                RenewalInfoBean renewalInfo = JSON.parseObject((String) response, RenewalInfoBean.class);
                callback.onSuccess(renewalInfo);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("renewalInfo", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 续保报价
     */
    public static void renewalOffer(String renewalCode, String ownerName, int seat, String registerDate, String basicDate,
                                    String businessDate, String riskList, String riskCodeList, final HttpResultCallback callback) {
        // basicDate is sent as efcInsureStart and businessDate as bizInsureStart, each only when
        // non-empty. riskList is sent under riskJsonObject next to riskCodeList, and seat is
        // turned into text, so 5 becomes "5".
        String url = VolleyHttpUrl.HTTP_RENEWAL_OFFER;
        Map<String, String> params = new HashMap<String, String>();
        params.put("renewalCode", renewalCode);
        if (!StringUtil.isNull(basicDate)) {
            params.put("efcInsureStart", basicDate);
        }
        if (!StringUtil.isNull(businessDate)) {
            params.put("bizInsureStart", businessDate);
        }
        params.put("riskCodeList", riskCodeList);
        params.put("riskJsonObject", riskList);
        // TextUtils.isEmpty returns true for both null and "", so ownerName is left out of the map
        // in either case.
        if (!TextUtils.isEmpty(ownerName))
            params.put("ownerName", String.valueOf(ownerName));
        params.put("seat", String.valueOf(seat));
        params.put("registDate", registerDate);

        // The whole request map is logged as JSON before sending, so the exact keys and values can
        // be seen in the log. Several of the submitting methods below do the same.
        LogUtil.e("renewalOfferToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("renewalOffer", String.valueOf(response));
                OfferCodeBean bean = JSON.parseObject((String) response, OfferCodeBean.class);
                // The caller receives only the offerCode string. That string is the key later
                // passed to carOfferResult, carOfferCheck and the underwriting calls.
                callback.onSuccess(bean.offerCode);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("renewalOffer", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });

    }

    /* 续保投保 */
    public static void renewalUnderwriting(boolean isSupplement, String ownerName, String carOwnerIdCard, String renewalCode, String offerCode, int seat, String registerDate,
                                           String riskJsonObject, String eftInsureStart, String bizInsureStart, String applicant,
                                           String insured, int invoiceTypeId,
                                           DeliveryInfoBean delivery, int type, List<String> imgList, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_RENEWAL_UNDERWRITING;
        Map<String, String> params = new HashMap<String, String>();
        // isSupplement is inverted into isNeedIdentity: true sends "0" and false sends "1", so the
        // key is present on every request.
        if (isSupplement) {
            params.put("isNeedIdentity", "0");
        } else {
            params.put("isNeedIdentity", "1");
        }
        if (!TextUtils.isEmpty(ownerName))
            params.put("ownerName", ownerName);
        if (!TextUtils.isEmpty(carOwnerIdCard))
            params.put("carOwnerIdCard", carOwnerIdCard);
        params.put("renewalCode", renewalCode);
        if (!StringUtil.isNull(offerCode)) {
            params.put("offerCode", offerCode);
        }
        params.put("seat", String.valueOf(seat));
        params.put("registDate", registerDate);
        params.put("riskJsonObject", riskJsonObject);
        if (!StringUtil.isNull(eftInsureStart)) {
            params.put("efcInsureStart", eftInsureStart);
        }
        if (!StringUtil.isNull(bizInsureStart)) {
            params.put("bizInsureStart", bizInsureStart);
        }
        params.put("applicant", applicant);
        params.put("insured", insured);
        params.put("invoiceTypeId", String.valueOf(invoiceTypeId));
        // deliveryInfo is attached only when a delivery bean exists and its invoiceType is not 0.
        // invoiceTypeId, by contrast, is always sent, taken from the separate invoiceTypeId
        // argument rather than from the bean.
        if (delivery != null && delivery.invoiceType != 0) {
            params.put("deliveryInfo", JSON.toJSONString(delivery));
        }
        // Only type 1 marks the request with isManual and attaches image URLs. Any other type
        // sends neither key, and imgList is then ignored.
        if (type == 1) {
            params.put("isManual", String.valueOf(type));
            if (imgList != null) {
                // List.toString produces "[a, b]", and the substring drops the first and last
                // characters, so the URLs are sent as "a, b" with a comma and a space between
                // them. An empty list produces "". The same trimming is used in the other
                // underwriting methods.
                params.put("imageUrls", imgList.toString().substring(1, imgList.toString().length() - 1));
            }
        }
        LogUtil.e("renewalUnderwritingToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("renewalUnderwriting", String.valueOf(response));
                // The reply is always parsed as ArtificialBean here, whatever the type, and the
                // whole bean is passed to the caller.
                ArtificialBean bean = JSON.parseObject((String) response, ArtificialBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("renewalUnderwriting", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 开放城市列表
     */
    public static void getCityList(final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CITY_LIST_OPEN;
        Map<String, String> params = new HashMap<String, String>();
        // Posts an empty parameter map. An empty or null reply and a reply that fails to parse
        // both become onFailure with code -1 and a fixed ask-to-retry-later network message. The
        // caller therefore only ever sees a province list through onSuccess, or a failure.
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("cityList", String.valueOf(response));
                if (StringUtil.isNull((String) response)) {
                    callback.onFailure(-1, "网络似乎出现了问题，请稍后重试");
                } else {
                    try {
                        List<ProvinceBean> list = JSON.parseArray((String) response, ProvinceBean.class);
                        callback.onSuccess(list);
                    } catch (Exception e) {
                        callback.onFailure(-1, "网络似乎出现了问题，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("cityList", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 保险公司列表
     */
    public static void getInsurerTypeListAll(final HttpResultCallback callback) {
        // Posts with no parameters and parses the reply as InsurerListBean. Each supported risk
        // may carry riskSub as a JSON array embedded in a string. That string is parsed a second
        // time and appended to the bean's riskSubs, so callers read structured sub-risks instead
        // of raw text.
        String url = VolleyHttpUrl.HTTP_INSURER_TYPE_LIST_All;
        Map<String, String> params = new HashMap<String, String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("insurerList", String.valueOf(response));
                InsurerListBean insurerListBean = JSON.parseObject((String) response, InsurerListBean.class);
                // This loop reads supportList directly on each InsurerCompany, whereas
                // getInsurerListBean reads it through insurerCompany.riskInfo. The two endpoints
                // return differently nested JSON, and the loops cannot be swapped.
                for (InsurerCompany insurerCompany : insurerListBean.insurerList) {
                    for (InsureSupportBean bean : insurerCompany.supportList) {
                        if (!StringUtil.isNull(bean.riskSub)) {
                            List<RiskSubBean> list = JSON.parseArray(bean.riskSub, RiskSubBean.class);
                            bean.riskSubs.addAll(list);
                        }
                    }
                }
                callback.onSuccess(insurerListBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("insurerList", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 提交报价
     */
    public static void submitOffer(String areaCode, String offerCode, String imageUrls, CarInfoBean carInfoBean, int energyType, String
            businessDate, String efcDate, int type, String infoCode, String renewalCode,
                                   String riskCodeList, String riskList, String prvId, String prvName, CheckResultBean personInfo, final HttpResultCallback2 callback) {
        String url = VolleyHttpUrl.HTTP_SUBMIT_OFFER;

        Map<String, String> params = new HashMap<String, String>();
        // infoCode takes priority over renewalCode. With infoCode "A" and renewalCode "B", only
        // infoCode=A is sent; when both are empty, neither key is added.
        if (!TextUtils.isEmpty(infoCode)) {
            params.put("infoCode", infoCode);
        } else if (!TextUtils.isEmpty(renewalCode)) {
            params.put("renewalCode", renewalCode);
        }
        params.put("areaCode", areaCode);
        if (!StringUtil.isNull(imageUrls)) {
            params.put("imageUrls", imageUrls);
        }
        params.put("riskList", riskList);
        params.put("riskCodeList", riskCodeList);
        params.put("prvId", prvId);
        params.put("prvName", prvName);
        // The type argument is sent as submitWay, and the success handler below also uses it to
        // choose how the reply is parsed.
        params.put("submitWay", String.valueOf(type));
        if (!StringUtil.isNull(businessDate)) {
            params.put("bizInsureStart", businessDate);
        }
        if (!StringUtil.isNull(efcDate)) {
            params.put("efcInsureStart", efcDate);
        }
        params.put("energyType", String.valueOf(energyType));
        // With no offerCode, the full vehicle description is built from carInfoBean, which must
        // then be non-null. With an offerCode, only that code identifies the quote and carInfoBean
        // is not read at all.
        if (StringUtil.isNull(offerCode)) {
            if (carInfoBean.carVehical != null) {
                params.put("vehicly", JSON.toJSONString(carInfoBean.carVehical));
            }
            params.put("carOwnerType", String.valueOf(carInfoBean.carOwnerType));
            params.put("carUsePropertyId", String.valueOf(carInfoBean.carUsePropertyId));

            // In this branch transferDate, carOwnerName, registDate, engineNo and vinCode are
            // always present, set to "" when empty, so the server receives every key even when a
            // value is blank. carOwnerName is taken from carInfoBean.ownerName.
            if (!StringUtil.isNull(carInfoBean.transferDate)) {
                params.put("transferDate", carInfoBean.transferDate);
            } else {
                params.put("transferDate", "");
            }

            if (!StringUtil.isNull(carInfoBean.ownerName)) {
                params.put("carOwnerName", carInfoBean.ownerName);
            } else {
                params.put("carOwnerName", "");
            }

            if (!StringUtil.isNull(carInfoBean.registDate)) {
                params.put("registDate", carInfoBean.registDate);
            } else {
                params.put("registDate", "");
            }

            if (!StringUtil.isNull(carInfoBean.engineNo)) {
                params.put("engineNo", carInfoBean.engineNo);
            } else {
                params.put("engineNo", "");
            }

            if (!StringUtil.isNull(carInfoBean.vinCode)) {
                params.put("vinCode", carInfoBean.vinCode);
            } else {
                params.put("vinCode", "");
            }
            params.put("carNo", carInfoBean.carNo);
            params.put("seat", String.valueOf(carInfoBean.seat));
        } else {
            params.put("offerCode", offerCode);
        }
        // personInfo is serialized as a whole, and only when both it and its applicant are
        // non-null.
        if (personInfo != null && personInfo.applicant != null) {
            params.put("personInfo", JSON.toJSONString(personInfo));
        }

        LogUtil.e("submitOfferToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("submitOffer", String.valueOf(response));
                // Type 1 hands the caller the offerCode string; any other type hands it the parsed
                // ArtificialBean. The caller must cast the Object according to the type it passed
                // in.
                if (type == 1) {
                    OfferCodeBean bean = JSON.parseObject((String) response, OfferCodeBean.class);
                    callback.onSuccess(bean.offerCode);
                } else {
                    ArtificialBean artificialBean = JSON.parseObject((String) response, ArtificialBean.class);
                    callback.onSuccess(artificialBean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                LogUtil.e("submitOffer", String.valueOf(code + errMsg + data));
                // For code 40001 the data string is parsed as OfferCodeBean, and its offerCode
                // replaces data as the third argument, so the caller can still recover a quote
                // code from that failure. Every other code forwards "" instead of the server's
                // data.
                if (code == 40001) {
                    OfferCodeBean bean = JSON.parseObject(data, OfferCodeBean.class);
                    callback.onFailure(code, errMsg, bean.offerCode);
                } else {
                    callback.onFailure(code, errMsg, "");
                }
            }
        });
    }

    /**
     * 报价等待
     */
    public static void offerWait(String offerCode) {
        // No callback parameter: a successful reply is ignored and a failure is only logged, so
        // the caller learns nothing about the outcome.
        String url = VolleyHttpUrl.HTTP_OFFER_WAIT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("offerCode", offerCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("offerWait", errMsg);
            }
        });

    }

    /**
     * 保险公司返点列表
     */
    public static void getIncentiveCompanyList(String areaCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_INCENTIVE_COMPANY_LIST;
        Map<String, String> params = new HashMap<String, String>();
        // The area code is sent under the key cityCode here, and the whole parsed
        // IncentiveListBean is returned to the caller.
        params.put("cityCode", areaCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                IncentiveListBean insurerListBean = JSON.parseObject((String) response, IncentiveListBean.class);
                callback.onSuccess(insurerListBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 保险公司报备列表
     */
    public static void getDeclareList(String prvId, String areaCode, String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_INSURE_DECLARE_LIST;
        Map<String, String> params = new HashMap<String, String>();
        // orderCode is sent under the key orderNo. Only the list field of the parsed
        // DeclareListBean is passed on, not the wrapper.
        params.put("prvId", prvId);
        params.put("areaCode", areaCode);
        params.put("orderNo", orderCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                DeclareListBean declareListBean = JSON.parseObject((String) response, DeclareListBean.class);
                callback.onSuccess(declareListBean.list);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 保单邮寄
     */
    public static void sendEmail(String orderCode, String email, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_SEND_EMAIL;
        Map<String, String> params = new HashMap<String, String>();
        // The order code is sent under the key code, together with the email address.
        params.put("code", orderCode);
        params.put("email", email);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                DeclareListBean declareListBean = JSON.parseObject((String) response, DeclareListBean.class);
                callback.onSuccess(declareListBean.list);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 开票列表
     */
    public static void getInvoiceList(final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_INVOICE_LIST;
        Map<String, String> params = new HashMap<String, String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The reply is a JSON object whose list field holds an array. getString reads that
                // array back as text, which is then parsed again into CarUsed items.
                List<CarUsed> declareListBean = JSON.parseArray(JSONObject.parseObject((String) response).getString("list"), CarUsed.class);
                callback.onSuccess(declareListBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 城市可投保的保险公司列表，按城市编码缓存
     */
    public static void getInsureComListByCity(final Context context, final String cityCode, final HttpResultCallback callback) {
        // Replies are cached in SharedPreferences with cityCode itself as the key and the raw JSON
        // as the value. When a non-empty string is stored, the network is skipped and
        // callback.onSuccess runs directly inside this call. Nothing in this class removes the
        // entry, so once it is stored this method does not fetch that city again.
        String jsonStr = SharedPreferenceUtil.getString(context, cityCode);
        if (!StringUtil.isNull(jsonStr)) {
            LogUtil.e(cityCode, "该城市有缓存");
            callback.onSuccess(getInsurerListBean(jsonStr));

        } else {
            String url = VolleyHttpUrl.HTTP_INSURE_COM_LIST_BY_CITY;
            Map<String, String> params = new HashMap<String, String>();
            params.put("cityCode", cityCode);
            VolleyRequest.httpPost(url, params, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    LogUtil.e("insureComListByCity", String.valueOf(response));
                    // The raw response is stored before parsing, so the cache holds the server's
                    // text rather than a bean. Each later cache hit parses it again through
                    // getInsurerListBean.
                    SharedPreferenceUtil.setString(context, cityCode, (String) response);

                    callback.onSuccess(getInsurerListBean((String) response));
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    LogUtil.e("insureComListByCity", String.valueOf(code + errMsg));
                    callback.onFailure(code, errMsg);
                }
            });

        }

    }

    /**
     * 联系报价时获取保险公司配置信息
     */
    public static void getDeliveryConfig(Context context, String cityCode, String prvId,
                                         final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_DELIVERY_CONFIG;
        Map<String, String> params = new HashMap<String, String>();
        // cityCode is sent as areaCode together with prvId, and the reply is returned as a parsed
        // RelationConfigBean.
        params.put("areaCode", cityCode);
        params.put("prvId", prvId);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("getDeliveryConfig", String.valueOf(response));
                RelationConfigBean relationConfigBean = JSON.parseObject((String) response, RelationConfigBean.class);
                callback.onSuccess(relationConfigBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("getDeliveryConfig", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /*
    解析
     */
    private static InsurerCompanyBean getInsurerListBean(String jsonStr) {
        // Used by both the cache path and the network path of getInsureComListByCity. For each
        // company, every entry in riskInfo.supportList whose riskSub string is non-empty has that
        // JSON array parsed into RiskSubBean objects and appended to riskSubs. For example, a
        // riskSub holding a two-element array adds two entries.
        InsurerCompanyBean insurerListBean = JSON.parseObject(jsonStr, InsurerCompanyBean.class);
        for (InsurerCompany insurerCompany : insurerListBean.insurerList) {
            for (InsureSupportBean bean : insurerCompany.riskInfo.supportList) {
                if (!StringUtil.isNull(bean.riskSub)) {
                    List<RiskSubBean> list = JSON.parseArray(bean.riskSub, RiskSubBean.class);
                    bean.riskSubs.addAll(list);
                }
            }
        }
        return insurerListBean;
    }

    /**
     * 报价
     */
    public static void carOfferResult(String offerCode, int retryType, final HttpResultCallback2 callback) {
        // retryType is sent as text next to the offerCode. A success yields a CalAllBean, and a
        // failure passes code, message and data through unchanged.
        String url = VolleyHttpUrl.HTTP_CAR_OFFER_RESULTV4;
        Map<String, String> params = new HashMap<String, String>();
        params.put("offerCode", offerCode);
        params.put("retryType", String.valueOf(retryType));
        VolleyRequest.httpPost(url, params, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("offer", String.valueOf(response));
                CalAllBean allBean = JSON.parseObject((String) response, CalAllBean.class);
                callback.onSuccess(allBean);
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                LogUtil.e("offer", String.valueOf(code + errMsg + data));
                callback.onFailure(code, errMsg, data);
            }
        });
    }

    /**
     * 核保结果查询
     */
    public static void carOfferCheck(String carNo, String riskList, String offerCode, String carType, String
            riskCodeList, String orderCode, String areaCode, String prvId, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_OFFER_CHECK;
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        params.put("riskList", riskList);
        params.put("carType", carType);
        params.put("offerCode", offerCode);
        params.put("riskCodeList", riskCodeList);
        params.put("areaCode", areaCode);
        params.put("prvId", prvId);
        // Every field except orderCode is always sent; orderCode is added only when non-empty.
        if (!StringUtil.isNull(orderCode)) {
            params.put("orderCode", orderCode);
        }
        LogUtil.e("offercheckToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                LogUtil.e("offercheck", String.valueOf(response));
                // As in carBrandSearchByKeyword, a parse failure still goes through onSuccess,
                // here with a null CheckResultBean, so callers must null-check the result.
                CheckResultBean bean = null;
                try {
                    bean = JSON.parseObject((String) response, CheckResultBean.class);
                } catch (Exception e) {

                } finally {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("offercheck", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 续保投保
     */
    public static void carUnderGoRenewal(String carNo, String carOwner, int seat, String registerDate, final String offerCode, String riskList, String carType, String
            carOwnerCode, InsuredBean applicant, InsuredBean insuredBean, String verifyCode, DeliveryInfoBean deliveryInfoBean, List<String> imgList, int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_UNDER_GO;
        Map<String, String> params = new HashMap<String, String>();
        // applicant and insuredBean are serialized to JSON strings here, and carOwnerCode is sent
        // under the key idcard.
        params.put("carNo", carNo);
        params.put("seat", String.valueOf(seat));
        params.put("registDate", registerDate);
        params.put("offerCode", offerCode);
        params.put("riskList", riskList);
        params.put("carType", carType);
        params.put("idcard", carOwnerCode);
        params.put("applicant", JSON.toJSONString(applicant));
        params.put("insured", JSON.toJSONString(insuredBean));

        // Here the bean goes under the key delivery, and invoiceTypeId comes from the bean's own
        // invoiceType; both are sent only when invoiceType is non-zero. renewalUnderwriting and
        // orderRelationPrivy use the key deliveryInfo instead.
        if (deliveryInfoBean != null && deliveryInfoBean.invoiceType != 0) {
            params.put("delivery", JSON.toJSONString(deliveryInfoBean));
            params.put("invoiceTypeId", String.valueOf(deliveryInfoBean.invoiceType));
        }
        params.put("carOwner", carOwner);
        if (!StringUtil.isNull(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        if (type == 1) {
            params.put("isManual", String.valueOf(type));
            if (imgList != null) {
                params.put("imageUrls", imgList.toString().substring(1, imgList.toString().length() - 1));
            }
        }
        LogUtil.e("carUnderGoRenewalToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                LogUtil.e("carUnderGoRenewal", String.valueOf(response));
                // Type 0 parses the reply as UnderwrBean and any other value as ArtificialBean.
                // The request itself adds isManual only for type 1.
                if (type == 0) {
                    UnderwrBean bean = JSON.parseObject((String) response, UnderwrBean.class);
                    callback.onSuccess(bean);
                } else {
                    ArtificialBean bean = JSON.parseObject((String) response, ArtificialBean.class);
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 人工投保
     */
    public static void carManualUnderGo(String carNo, String prvId, String prvName, String areaCode, String areaName, String riskList, String efcStartDate, String
            bizStartDate, InsuredBean carOwner, InsuredBean applicant, InsuredBean insured, CarInfoBean carInfo, List<String>
                                                imgList, String note, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_UNDER_GO_MANUAL;
        Map<String, String> params = new HashMap<String, String>();
        // The owner, applicant, insured and car beans are each serialized as a whole into their
        // own keys. A successful reply is discarded and the caller receives true.
        params.put("carNo", carNo);
        params.put("prvId", prvId);
        params.put("prvName", prvName);
        params.put("areaCode", areaCode);
        params.put("areaName", areaName);
        params.put("riskList", riskList);
        params.put("efcStartDate", efcStartDate);
        params.put("bizStartDate", bizStartDate);
        params.put("carOwner", JSON.toJSONString(carOwner));
        params.put("applicant", JSON.toJSONString(applicant));
        params.put("insured", JSON.toJSONString(insured));
        params.put("carInfo", JSON.toJSONString(carInfo));

        //投保信息
        JSONObject otherInfoObject = new JSONObject();
        // The images and the note are packed into a nested otherInfo object that is sent as one
        // JSON string; [u1, u2] becomes "u1, u2". imgList is dereferenced without a null check, so
        // callers must pass a list, even an empty one.
        otherInfoObject.put("otherInfoUrls", imgList.toString().substring(1, imgList.toString().length() - 1));
        otherInfoObject.put("note", note);
        params.put("otherInfo", otherInfoObject.toString());

        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 汽车投保
     */
    public static void carUnderGo(final String carNo, String carOwner, CarInfoBean carInfoBean, final String infoCode, final String offerCode, String riskList, String
            efcDate, String businessDate, String carType, String carOwnerCode, InsuredBean applicant, InsuredBean insuredBean, String verifyCode, DeliveryInfoBean deliveryInfoBean, List<String> imgList, int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_UNDER_GO;
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        // With no offerCode, the car is described by infoCode plus the serialized carInfoBean.
        // Before serializing, carVehical is copied into vehicly and carUsePropertyId into
        // carUseProperty on the caller's own bean, so this call modifies that object.
        if (StringUtil.isNull(offerCode)) {
            params.put("infoCode", infoCode);
            carInfoBean.vehicly = carInfoBean.carVehical;
            carInfoBean.carUseProperty = carInfoBean.carUsePropertyId;
            params.put("infoEntity", JSON.toJSONString(carInfoBean));
        } else {
            params.put("offerCode", offerCode);
        }
        params.put("riskList", riskList);
        params.put("carType", carType);
        params.put("idcard", carOwnerCode);
        params.put("applicant", JSON.toJSONString(applicant));
        params.put("insured", JSON.toJSONString(insuredBean));
        if (!StringUtil.isNull(businessDate)) {
            params.put("bizInsureStart", businessDate);
        }
        if (!StringUtil.isNull(efcDate)) {
            params.put("efcInsureStart", efcDate);
        }
        // Unlike carUnderGoRenewal, deliveryInfo and invoiceTypeId are sent whenever the bean is
        // non-null, even when its invoiceType is 0.
        if (deliveryInfoBean != null) {
            params.put("deliveryInfo", JSON.toJSONString(deliveryInfoBean));
            params.put("invoiceTypeId", String.valueOf(deliveryInfoBean.invoiceType));
        }
        params.put("carOwner", carOwner);
        if (!StringUtil.isNull(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        if (type == 1) {
            params.put("isManual", String.valueOf(type));
            if (imgList != null) {
                params.put("imageUrls", imgList.toString().substring(1, imgList.toString().length() - 1));
            }
        }
        LogUtil.e("carUnderGoToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                LogUtil.e("carUnderGo", String.valueOf(response));
                // The reply is parsed the same way as in carUnderGoRenewal: type 0 gives an
                // UnderwrBean and any other type gives an ArtificialBean.
                if (type == 0) {
                    UnderwrBean bean = JSON.parseObject((String) response, UnderwrBean.class);
                    callback.onSuccess(bean);
                } else {
                    ArtificialBean bean = JSON.parseObject((String) response, ArtificialBean.class);
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("carUnderGo", code + errMsg);
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 人工投保申请
     */
    public static void offerArtificial(String offerCode, String imageUrls, final HttpResultCallback2 callback) {
        String url = VolleyHttpUrl.HTTP_OFFER_ARTIFICIAL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("offerCode", offerCode);
        // imageUrls is already a single string here and is added only when non-empty. A success
        // yields the parsed ArtificialBean.
        if (!StringUtil.isNull(imageUrls)) {
            params.put("imageUrls", imageUrls);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.e("offerArtificial", String.valueOf(response));
                ArtificialBean bean = JSON.parseObject((String) response, ArtificialBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                LogUtil.e("offerArtificial", String.valueOf(code + errMsg + data));
                // Every failure here reads data as OfferCodeBean JSON and forwards its offerCode
                // in place of the raw data string, or "" when data is empty.
                OfferCodeBean bean = JSON.parseObject(data, OfferCodeBean.class);
                callback.onFailure(code, errMsg, bean != null ? bean.offerCode : "");
            }
        });
    }

    /**
     * 投保关系人
     */
    public static void orderRelationPrivy(String orderCode, String applicant, String
            insured, int invoiceTypeId, DeliveryInfoBean delivery, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PRIVY_RELATION;
        Map<String, String> params = new HashMap<String, String>();
        // The order code is sent under the key code. applicant and insured arrive as
        // already-serialized strings, and a success reports true without reading the reply.
        params.put("code", orderCode);

        params.put("applicant", applicant);
        params.put("insured", insured);
        params.put("invoiceTypeId", String.valueOf(invoiceTypeId));
        if (delivery != null && delivery.invoiceType != 0) {
            params.put("deliveryInfo", JSON.toJSONString(delivery));
        }
        LogUtil.e("orderRelationPrivy", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 保险公司营业网点
     */
    public static void getOrganizationList(String prvId, String areaCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_ORGANIZATION_LIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prvId", prvId);
        params.put("areaCode", areaCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {

                // Like getInvoiceList, the list field is read as text and parsed again, here into
                // WebSiteBean items.
                String str = JSON.parseObject((String) response).getString("list");
                List<WebSiteBean> organizationList = JSON.parseArray(str, WebSiteBean.class);
                callback.onSuccess(organizationList);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });

    }

    /**
     * 投保结果
     */
    public static void carUnderResult(String carNo, String offerCode, int retryType, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_UNDER_RESULT;
        Map<String, String> params = new HashMap<String, String>();
        // The offerCode argument is sent under the key orderCode, so callers pass the order code
        // through this parameter. The reply is parsed into an OrderBean.
        params.put("orderCode", offerCode);
        params.put("retryType", String.valueOf(retryType));
        LogUtil.e("carUnderResultToService", com.alibaba.fastjson.JSONObject.toJSONString(params));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
                LogUtil.e("carUnderResult", String.valueOf(response));
                OrderBean bean = JSON.parseObject((String) response, OrderBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("carUnderResult", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 微信支付
     */
    public static void sendWXPay(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_SEND_WX_PAY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderCode", orderCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The reply is parsed into a PayInfoBean and handed to the caller.
                PayInfoBean bean = JSON.parseObject((String) response, PayInfoBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 获取宝付支付相关参数
     */
    public static void sendBaofuPay(int isVerified, String orderNo, String idCard, String realName, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_SEND_BF_PAY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("isVerified", String.valueOf(isVerified));
        params.put("orderNo", orderNo);
        // When isVerified is 1, idCard and idHolder are sent as empty strings and the idCard and
        // realName arguments are ignored. Any other value sends both, with realName under
        // idHolder.
        if (isVerified == 1) {
            params.put("idCard", "");
            params.put("idHolder", "");

        } else {
            params.put("idCard", idCard);
            params.put("idHolder", realName);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw response string is logged and passed to the caller unparsed.
                LogUtil.w(TAG, "response : " + (String) response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * The order code is sent under the key code. A success reports true and discards the reply
     * body.
     */
    public static void payOffline(String orderCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_OFFLINE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", orderCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }


    public static void initAnxinPay(String orderCode, int payType, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PAY_GET_INFO;
        Map<String, String> params = new HashMap<String, String>();
        // payType is sent as text together with orderCode, and the reply is parsed into a
        // PayAnxinBean.
        params.put("payType", String.valueOf(payType));
        params.put("orderCode", orderCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                PayAnxinBean bean = JSON.parseObject((String) response, PayAnxinBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    public static void payUpdate(String orderCode) {
        // No callback parameter: both success and failure are ignored without logging, so the
        // caller cannot observe the result.
        String url = VolleyHttpUrl.HTTP_SEND_PAY_UPDATE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderCode", orderCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }
        });
    }

    /**
     * 添加验证码
     */
    public static void sendVerifyCode(String orderCode, String verifyCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CAR_ORDER_ADD_CODE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderCode", orderCode);
        params.put("verifyCode", verifyCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw server response is passed through to the caller without parsing.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }
}
