/*
 * Builds every server address once, at class initialization, from a single host choice. API
 * endpoints extend HOST with an /api/ path, web pages extend H5_HOST with a relative path, and
 * getUrl turns a page address into a link carrying an optional type and the current user ID.
 * Nothing here performs requests; callers such as LifeHttpImp pass these strings to VolleyRequest.
 */
package com.ixrono.app.datacenter.http;

import com.ixrono.app.datacenter.Config;

/**
 * Server addresses. The host follows {@link Config#SERVER_ENVIRONMENT} (1 test, 2 online, 3 pre) as it
 * stands when this class is first used. Every address is a plain static field, so the same String
 * instance serves as a request tag for {@code RequestQueue.cancelAll}.
 */
public class VolleyHttpUrl {

    /**
     * Any environment value other than 1 or 3 selects the online host: 2, but also 0 or 4.
     */
    public static final String HOST = Config.SERVER_ENVIRONMENT == 1 ? "http://test.ixrono.example"
            : Config.SERVER_ENVIRONMENT == 3 ? "http://pre.ixrono.example" : "http://api.ixrono.example";
    /** Host of the web pages. */
    public static final String H5_HOST = HOST + "/h5/";

    public static final String APPKEY = "ixrono_android";
    public static final String APPSECRET = "6fa21fcf9588e17c5fb66f3e13e79cd6";

    /** Values of the {@code type} parameter of {@link #getUrl}: income and expense. */
    public static final String INSURER_TYPE_SHOU_RU = "1";
    public static final String INSURER_TYPE_ZHI_CHU = "2";

    /**
     * Each API address is HOST followed by /api/ and a path. HOST has no trailing slash, so the
     * leading slash here gives exactly one between them. Changing HOST moves every endpoint
     * together.
     */
    public static final String HTTP_ABNORMAL_CAPITAL = HOST + "/api/abnormal_capital";
    public static final String HTTP_ACCOUNT_INFO = HOST + "/api/account_info";
    public static final String HTTP_ACTIVATE = HOST + "/api/activate";
    public static final String HTTP_API_BAIDU_GET_TOKEN = HOST + "/api/api_baidu_get_token";
    public static final String HTTP_ARTIFICIAL_CANCLE = HOST + "/api/artificial_cancle";
    public static final String HTTP_ARTIFICIAL_UNDERWRITING = HOST + "/api/artificial_underwriting";
    public static final String HTTP_AUTH_STATUS = HOST + "/api/auth_status";
    public static final String HTTP_AUTH_USER_INFO = HOST + "/api/auth_user_info";
    public static final String HTTP_BIND_BANK = HOST + "/api/bind_bank";
    public static final String HTTP_BIND_NEW_PHONE = HOST + "/api/bind_new_phone";
    public static final String HTTP_CAR_INFO_ADD = HOST + "/api/car_info_add";
    public static final String HTTP_CAR_INFO_QUERY_NEW = HOST + "/api/car_info_query_new";
    public static final String HTTP_CAR_MODEL_SEARCH = HOST + "/api/car_model_search";
    public static final String HTTP_CAR_MODEL_SEARCH_BY_KEYWORD = HOST + "/api/car_model_search_by_keyword";
    public static final String HTTP_CAR_OFFER_CHECK = HOST + "/api/car_offer_check";
    public static final String HTTP_CAR_OFFER_RESULTV4 = HOST + "/api/car_offer_resultv4";
    public static final String HTTP_CAR_ORDER_ADDMARK = HOST + "/api/car_order_addmark";
    public static final String HTTP_CAR_ORDER_ADD_CODE = HOST + "/api/car_order_add_code";
    public static final String HTTP_CAR_ORDER_ADD_DELIVERY = HOST + "/api/car_order_add_delivery";
    public static final String HTTP_CAR_ORDER_DELETE = HOST + "/api/car_order_delete";
    public static final String HTTP_CAR_ORDER_DELIVERY = HOST + "/api/car_order_delivery";
    public static final String HTTP_CAR_ORDER_DETAIL = HOST + "/api/car_order_detail";
    public static final String HTTP_CAR_ORDER_URGE = HOST + "/api/car_order_urge";
    public static final String HTTP_CAR_POLICY_DETAIL = HOST + "/api/car_policy_detail";
    public static final String HTTP_CAR_POLICY_LIST = HOST + "/api/car_policy_list";
    public static final String HTTP_CAR_SAVE_ORDER = HOST + "/api/car_save_order";
    public static final String HTTP_CAR_UNDER_GO = HOST + "/api/car_under_go";
    public static final String HTTP_CAR_UNDER_GO_MANUAL = HOST + "/api/car_under_go_manual";
    public static final String HTTP_CAR_UNDER_RESULT = HOST + "/api/car_under_result";
    public static final String HTTP_CASHING_CAR_ACCOUNT = HOST + "/api/cashing_car_account";
    public static final String HTTP_CASHING_LIFE_ACCOUNT = HOST + "/api/cashing_life_account";
    public static final String HTTP_CHECK_CODE = HOST + "/api/check_code";
    public static final String HTTP_CHECK_VERSION = HOST + "/api/check_version";
    public static final String HTTP_CITY_LIST_OPEN = HOST + "/api/city_list_open";
    public static final String HTTP_CONFIG = HOST + "/api/config";
    public static final String HTTP_DELETE_BANK = HOST + "/api/delete_bank";
    public static final String HTTP_DELIVERY_CONFIG = HOST + "/api/delivery_config";
    public static final String HTTP_EDIT_ADDRESS = HOST + "/api/edit_address";
    public static final String HTTP_EDIT_USER_INFO = HOST + "/api/edit_user_info";
    public static final String HTTP_FEED_BACK = HOST + "/api/feed_back";
    public static final String HTTP_GET_ADDRESS = HOST + "/api/get_address";
    public static final String HTTP_GET_BANK_LIST = HOST + "/api/get_bank_list";
    public static final String HTTP_GET_CASH_TYPE_LIST = HOST + "/api/get_cash_type_list";
    public static final String HTTP_GET_ORDER_STATE = HOST + "/api/get_order_state";
    public static final String HTTP_GET_PAY_STATE = HOST + "/api/get_pay_state";
    public static final String HTTP_GET_PAY_STATE_QUICK = HOST + "/api/get_pay_state_quick";
    public static final String HTTP_GET_PAY_TYPE = HOST + "/api/get_pay_type";
    public static final String HTTP_GET_QINIU_TOKEN = HOST + "/api/get_qiniu_token";
    public static final String HTTP_GET_QUESTION_LIST = HOST + "/api/get_question_list";
    public static final String HTTP_GET_TEAM_INFO = HOST + "/api/get_team_info";
    public static final String HTTP_GET_USER_INFO = HOST + "/api/get_user_info";
    public static final String HTTP_GET_ZABX = HOST + "/api/get_zabx";
    public static final String HTTP_GO_LOGIN = HOST + "/api/go_login";
    public static final String HTTP_HOT_INSURE_COMMISSION = HOST + "/api/hot_insure_commission";
    public static final String HTTP_HOT_INSURE_LIST_NEW = HOST + "/api/hot_insure_list_new";
    public static final String HTTP_INCENTIVE_COMPANY_LIST = HOST + "/api/incentive_company_list";
    public static final String HTTP_INSURER_TYPE_LIST_All = HOST + "/api/insurer_type_list_all";
    public static final String HTTP_INSURE_COM_LIST_BY_CITY = HOST + "/api/insure_com_list_by_city";
    public static final String HTTP_INSURE_DECLARE_LIST = HOST + "/api/insure_declare_list";
    public static final String HTTP_INVITE_INCOME_LIST = HOST + "/api/invite_income_list";
    public static final String HTTP_INVOICE_LIST = HOST + "/api/invoice_list";
    public static final String HTTP_LIFE_CASHING_LIST = HOST + "/api/life_cashing_list";
    public static final String HTTP_LIFE_PENDING_LIST = HOST + "/api/life_pending_list";
    public static final String HTTP_LOGIN_GETCODE = HOST + "/api/login_getcode";
    public static final String HTTP_LOGOUT = HOST + "/api/logout";
    public static final String HTTP_OFFER_ARTIFICIAL = HOST + "/api/offer_artificial";
    public static final String HTTP_OFFER_CANCLE = HOST + "/api/offer_cancle";
    public static final String HTTP_OFFER_DEL = HOST + "/api/offer_del";
    public static final String HTTP_OFFER_DETAIL = HOST + "/api/offer_detail";
    public static final String HTTP_OFFER_GET_CODE = HOST + "/api/offer_get_code";
    public static final String HTTP_OFFER_LIST = HOST + "/api/offer_list";
    public static final String HTTP_OFFER_REMARK = HOST + "/api/offer_remark";
    public static final String HTTP_OFFER_WAIT = HOST + "/api/offer_wait";
    /**
     * Posted by LifeHttpImp.getOrderLifeList with state, pn and ps; the reply is parsed into
     * OrderLifeListBean.
     */
    public static final String HTTP_ORDER_LIFE_LIST = HOST + "/api/order_life_list";
    public static final String HTTP_ORDER_LIST = HOST + "/api/order_list";
    public static final String HTTP_ORDER_PAYQUERY = HOST + "/api/order_payquery";
    public static final String HTTP_ORDER_REMARK = HOST + "/api/order_remark";
    public static final String HTTP_ORGANIZATION_LIST = HOST + "/api/organization_list";
    public static final String HTTP_PARTNER_CONFIG = HOST + "/api/partner_config";
    public static final String HTTP_PAY_GETCODE_BY_ORDERCODEF = HOST + "/api/pay_getcode_by_ordercodef";
    public static final String HTTP_PAY_GET_INFO = HOST + "/api/pay_get_info";
    public static final String HTTP_PAY_GET_JL_PAYURL = HOST + "/api/pay_get_jl_payurl";
    public static final String HTTP_PAY_GET_JL_PAYURL_BEFORE = HOST + "/api/pay_get_jl_payurl_before";
    public static final String HTTP_PAY_GET_JL_PAYURL_NEW = HOST + "/api/pay_get_jl_payurl_new";
    public static final String HTTP_PAY_NEED_VERFY = HOST + "/api/pay_need_verfy";
    public static final String HTTP_PAY_OFFLINE = HOST + "/api/pay_offline";
    public static final String HTTP_PAY_QUICK = HOST + "/api/pay_quick";
    public static final String HTTP_PAY_SEND_DYN_NUM = HOST + "/api/pay_send_dyn_num";
    public static final String HTTP_PAY_VERFY_CHECK = HOST + "/api/pay_verfy_check";
    public static final String HTTP_POINT_LIST = HOST + "/api/point_list";
    public static final String HTTP_POINT_MINE = HOST + "/api/point_mine";
    public static final String HTTP_POINT_WITHDRAW = HOST + "/api/point_withdraw";
    public static final String HTTP_POINT_WITHDRAW_LIST = HOST + "/api/point_withdraw_list";
    /**
     * Posted by LifeHttpImp.getPolicyLifeList with the same fields, and parsed into
     * PolicyLifeListBean.
     */
    public static final String HTTP_POLICY_LIFE_LIST = HOST + "/api/policy_life_list";
    public static final String HTTP_PRIVY_RELATION = HOST + "/api/privy_relation";
    public static final String HTTP_QUERY_RENEWAL_NEW = HOST + "/api/query_renewal_new";
    public static final String HTTP_QUICK_PAY_LIST = HOST + "/api/quick_pay_list";
    public static final String HTTP_RENEWAL_OFFER = HOST + "/api/renewal_offer";
    public static final String HTTP_RENEWAL_UNDERWRITING = HOST + "/api/renewal_underwriting";
    public static final String HTTP_SAVE_IMAGE = HOST + "/api/save_image";
    public static final String HTTP_SEND_BF_PAY = HOST + "/api/send_bf_pay";
    public static final String HTTP_SEND_EMAIL = HOST + "/api/send_email";
    public static final String HTTP_SEND_PAY_UPDATE = HOST + "/api/send_pay_update";
    public static final String HTTP_SEND_WX_PAY = HOST + "/api/send_wx_pay";
    public static final String HTTP_SUBMIT_OFFER = HOST + "/api/submit_offer";
    public static final String HTTP_UP_IMG = HOST + "/api/up_img";
    public static final String HTTP_USER_BINDCID = HOST + "/api/user_bindcid";
    public static final String HTTP_USER_CUSTOMER_LIST = HOST + "/api/user_customer_list";
    public static final String HTTP_USER_RECOMMEND_LIST = HOST + "/api/user_recommend_list";

    /**
     * Web pages hang off H5_HOST, which ends with a slash, so these paths start without one: this
     * constant is H5_HOST followed by insurance/clause.
     */
    public static final String H5_INSURANCE_CLAUSE = H5_HOST + "insurance/clause";
    public static final String H5_INSURANCE_QA = H5_HOST + "insurance/qa";
    public static final String H5_INSURANCE_QUALIFICATION = H5_HOST + "insurance/qualification";
    public static final String H5_REGIST_AGREEMENT = H5_HOST + "regist/agreement";
    /**
     * Some page constants have lowercase names, but they are still plain static strings built the
     * same way.
     */
    public static final String car_insure_compensation = H5_HOST + "car/compensation";
    public static final String newUserGuide = H5_HOST + "guide/newUser";
    public static final String PARTNER_QUALIFICATION_URL = H5_HOST + "illness/qualification";
    /**
     * Ends with uid=, so the caller appends the value directly; for example awardingUrl + 42 ends
     * in life/awarding?uid=42.
     */
    public static final String awardingUrl = H5_HOST + "life/awarding?uid=";
    public static final String incomeList = H5_HOST + "life/incomeList";
    public static final String cashRule = H5_HOST + "life/cashRule";
    /**
     * Likewise ends with policyNo=, so the caller appends the policy number as is.
     */
    public static final String policyDetail = H5_HOST + "life/policyDetail?policyNo=";
    public static final String share_order = H5_HOST + "share/order";
    public static final String share_bao_jia = H5_HOST + "share/offer";
    /**
     * Despite its HTTP_ prefix, this address is on H5_HOST, not under /api/, and it also ends with
     * uid= for the caller to append.
     */
    public static final String HTTP_SHARE_REGISTER = H5_HOST + "share/register?uid=";

    /**
     * A life-insurance page: {@code url} with the type, when one is given, and the user appended.
     */
    public static String getUrl(String url, String type) {
        StringBuilder sb = new StringBuilder(url);
        // Keeps url unchanged and picks the separator: ? when url has no query yet, & when it
        // already has one.
        sb.append(url.contains("?") ? "&" : "?");
        // A null or empty type adds nothing; for example getUrl(incomeList, null) with uid 42
        // gives H5_HOST followed by life/incomeList?uid=42.
        if (type != null && type.length() > 0) {
            // With type INSURER_TYPE_SHOU_RU the same call ends in life/incomeList?type=1&uid=42;
            // the trailing & joins the uid part.
            sb.append("type=").append(type).append("&");
        }
        // The uid is read from UserManager at call time, so a logged-out user produces uid=0, and
        // links built before login keep the old value.
        return sb.append("uid=").append(com.ixrono.app.datacenter.UserManager.getUserID()).toString();
    }
}
