/*
 * Holds the app's shared constants: retry counts, page sizes, storage keys, numeric and string
 * codes, contact numbers, share text, a notice text and a bank table, grouped by nested static
 * classes that have no methods or state of their own. Nothing here computes anything; other
 * classes read these fields directly. Most fields are static final with literal initializers, so
 * Java inlines them into the classes that read them, and changing one needs those classes rebuilt.
 * A smaller set is plain public static (the WeChat id, service phones, the three server codes, the
 * offer codes and both bank arrays), so any code can reassign them at runtime and every later
 * reader sees the new value.
 */
package com.ixrono.app.datacenter;

import com.ixrono.app.R;

/**
 * 常量
 */
public class Constants {
    /**
     * 最大重试次数
     */
    public final static int MAX_RETRE = 10;

    /**
     * Smaller retry limit beside MAX_RETRE above; 4 against 10, so a caller that picks this one
     * gives up after fewer attempts. Both are int constants, so a caller compares its own counter
     * against them.
     */
    public final static int SMALL_RETRE = 4;

    /**
     * Default number of items per page; 10 here. A caller asking for page n usually offsets by n
     * times this value, so page 2 with size 10 starts at item 20 when pages are counted from zero.
     */
    public final static int PAGE_SIZE = 10;
    /**
     * Page size used where a team list is paged; 20, twice the default above.
     */
    public final static int PAGE_SIZE_TEAM = 20;
    /**
     * Holds 20 like PAGE_SIZE_TEAM but is a separate constant, so changing one leaves the other
     * and its callers untouched.
     */
    public final static int PAGE_SIZE_20 = 20;

    /**
     * 连接间隔时间 5s
     */
    public final static int TIME_INTERVALS = 5000;


    /**
     * 保险公司信息关联文件
     */
    public final static String CAR_INFO_RELATIONS = "CAR_INFO_RELATIONS";

    /**
     * Another string key whose value equals the field's own name, like CAR_INFO_RELATIONS above;
     * the text itself is what identifies the entry, so renaming the field is harmless but editing
     * the string is not.
     */
    public final static String CAR_RISK_INFO = "CAR_RISK_INFO";


    /**
     * 宝付 SDK 请求码
     */
    public final static int REQUEST_CODE_PELLAVIO_SDK = 1001;
    /**
     * 宝付 SDK 返回码
     */
    public final static int RESULT_CODE_PELLAVIO_SDK = 1002;
    /**
     * 宝付 正式  测试
     */
    public final static int PELLAVIO_PRODUCTION_CODE = 1;
    /**
     * Pairs with PELLAVIO_PRODUCTION_CODE: 1 selects one environment and 2 the other. They sit
     * beside the request code 1001 and result code 1002 but are separate ints, so nothing stops a
     * caller from mixing them up; compare against the right pair.
     */
    public final static int PELLAVIO_TEST_CODE = 2;

    /**
     * Event and page codes for usage statistics, every one a String rather than an int, so
     * matching is textual: "001" and "1" are different codes and leading zeros must be kept. Going
     * by their comments, values fall into bands: 1xx for home, main-tab, zone and
     * screenshot-dialog items, 2xx for whole pages, 3xx and 4xx for in-page buttons and dialogs,
     * and codes starting with 0 for timed steps. Fields are not in numeric order (453 comes before
     * 452, 053 before 003), so to find an unused value scan every value, not just the last one.
     */
    public static class UMStatistics {

        /**
         * 首页 爱车险 人保车险续保
         */
        public final static String PAGE_HOME_CAR_REWARD = "107";

        /**
         * 首页 爱车险 人保车险年度账单
         */
        public final static String PAGE_HOME_CAR_ORDER = "108";

        /**
         * 首页 爱车险 人保车险理赔
         */
        public final static String PAGE_HOME_CAR_CLAIM = "109";

        /**
         * * 首页 爱车险 人保车险服务
         */
        public final static String PAGE_HOME_CAR_SERVICES = "110";

        /**
         * 首页 投保服务
         */
        public final static String HOME_FG_SERVICE_INSURE = "110";

        /**
         * 首页 消息
         */
        public final static String HOME_FG_MSG = "111";

        /**
         * 首页 风火轮规则
         */
        public final static String HOME_FG_RULE = "112";

        /**
         * 首页 服务专区
         */
        public final static String HOME_FG_AREA = "113";

        /**
         * 首页 保险公司
         */
        public final static String HOME_FG_INSURE_COMPANY = "114";

        /**
         * 首页 爱车险 爱车头像
         */
        public final static String HOME_FG_CAR_HEADER = "115";

        /**
         * 首页 新车投保
         */
        public final static String HOME_FG_NEW_CAR = "116";

        /**
         * 首页 历史订单
         */
        public final static String HOME_FG_HISTORY = "117";

        /**
         * 首页 续保服务
         */
        public final static String HOME_FG_SERVICE_RENEWAL = "118";

        /**
         * 首页 马上续保
         */
        public final static String HOME_FG_RENEWAL_BTN = "119";

        /**
         * 首页 公司独家优惠 续保
         */
        public final static String HOME_FG_TAB_RENEWAL = "120";

        /**
         * 首页 公司独家优惠 投保
         */
        public final static String HOME_FG_TAB_INSURE = "121";

        /**
         * 首页 生活保险 活动图片
         */
        public final static String HOME_FG_LIFE_ACT = "122";

        /**
         * 首页 生活保险 活动分享
         */
        public final static String LIFT_INSURE_SHARE = "123";

        /**
         * 主页 首页
         */
        public final static String ACT_MAIN_HOME = "124";

        /**
         * 主页 合伙人
         */
        public final static String ACT_MAIN_PARTNER = "125";

        /**
         * 主页 专区
         */
        public final static String ACT_MAIN_ZONE = "126";

        /**
         * 主页 历史车牌 无车牌
         */
        public final static String ACT_HISTORY_CAR_NO = "127";

        /**
         * 主页 历史车牌 清空
         */
        public final static String ACT_HISTORY_CLEAR = "128";

        /**
         * 首页 车险 立即投保
         */
        public final static String HOME_FG_INSURE_BTN = "129";

        /**
         * 合伙人 累计申请奖励
         */
        public final static String FG_PARTNER_INVITE_MONEY = "130";

        /**
         * 合伙人 生成邀请二维码
         */
        public final static String FG_PARTNER_QR = "131";

        /**
         * 合伙人 分享项目
         */
        public final static String FG_PARTNER_SHARE = "132";

        /**
         * 合伙人 复制链接
         */
        public final static String FG_PARTNER_COPY = "133";

        /**
         * 合伙人 是否激活
         */
        public final static String FG_PARTNER_ACTIVE = "134";

        /**
         * 专区 消息
         */
        public final static String FG_ZONE_MSG = "135";

        /**
         * 专区 个人信息
         */
        public final static String FG_ZONE_USER_INFO = "136";

        /**
         * 专区 我的收益
         */
        public final static String FG_ZONE_INCOME = "137";

        /**
         * 专区 我的报价
         */
        public final static String FG_ZONE_OFFER = "138";

        /**
         * 专区 我的订单
         */
        public final static String FG_ZONE_ORDER = "139";

        /**
         * 专区 我的保单
         */
        public final static String FG_ZONE_POLICY = "140";

        /**
         * 专区 绑定客户
         */
        public final static String FG_ZONE_CUSTOMER = "141";

        /**
         * 专区 风火轮商学院
         */
        public final static String FG_ZONE_INCENTIVE = "142";

        /**
         * 专区 绑定银行卡
         */
        public final static String FG_ZONE_BIND_BANK = "143";

        /**
         * 专区 理赔指南
         */
        public final static String FG_ZONE_CLAIMS = "144";

        /**
         * 专区 使用帮助
         */
        public final static String FG_ZONE_HELP = "145";

        /**
         * 专区 联系方式
         */
        public final static String FG_ZONE_CONTACT = "146";

        /**
         * 专区 关于
         */
        public final static String FG_ZONE_ABOUT = "147";

        /**
         * 弹窗 立即首页截图
         */
        public final static String DIALOG_SHOT_IMG = "148";

        /**
         * 弹窗 免费答疑截图
         */
        public final static String DIALOG_SHOT_IMG_QA = "149";

        /**
         * 弹窗 商务合作截图
         */
        public final static String DIALOG_SHOT_IMG_SERVICE = "150";

        /**
         * 弹窗 分享截图
         */
        public final static String DIALOG_SHOT_IMG_SHARE = "151";

        /**
         * 页面 消息
         */
        public final static String PAGE_MSG_INFO = "200";

        /**
         * 车牌查询
         */
        public final static String PAGE_CAR_QUERY = "201";


        /**
         * 生活保险
         */
        public final static String PAGE_LIFE_ACT = "202";

        /**
         * 历史报价
         */
        public final static String PAGE_CAR_HISTORY = "203";

        /**
         * 车辆信息确认
         */
        public final static String PAGE_CAR_CONFIRM = "204";

        /**
         * 保险配置页面
         */
        public final static String PAGE_INSURE_CONFIG = "205";

        /**
         * 人工报价
         */
        public final static String PAGE_ARTIFICIAL_OFFER = "206";

        /**
         * 报价详情
         */
        public final static String PAGE_OFFER_DETAIL = "207";

        /**
         * 订单详情页
         */
        public final static String PAGE_ORDER_DETAIL = "208";

        /**
         * 录入信息页
         */
        public final static String PAGE_ENTER_INFO = "209";

        /**
         * 续保行驶证信息录入页面
         */
        public final static String PAGE_RENEWAL_INFO = "210";

        /**
         * 品牌搜索
         */
        public final static String PAGE_BRAND_SEARCH = "211";

        /**
         * 信息收集页面
         */
        public final static String PAGE_GATHER_INFO = "212";

        /**
         * 核保信息确认
         */
        public final static String PAGE_ORDER_SURE = "213";

        /**
         * 支付方式选择
         */
        public final static String PAGE_PAY_TYPE_SELECT = "214";

        /**
         * 支付成功
         */
        public final static String PAGE_PAY_SUCCESS = "215";

        /**
         * 支付失败
         */
        public final static String PAGE_PAY_FAIL = "216";

        /**
         * 订单列表
         */
        public final static String PAGE_ORDER_LIST = "217";

        /**
         * 报价列表
         */
        public final static String PAGE_OFFER_LIST = "218";


        /**
         * 保单列表
         */
        public final static String PAGE_POLICY_LIST = "219";
        /**
         * 保单详情
         */
        public final static String PAGE_POLICY_DETAIL = "220";

        /**
         * 续保查询页面
         */
        public final static String PAGE_RENEWAL_QUERY = "221";

        /**
         * 续保信息确认
         */
        public final static String PAGE_RENEWAL_CONFIRM = "222";

        /**
         * 人工核保页面
         */
        public final static String PAGE_ARTIFICIAL_UNDERWRITING = "223";

        /**
         * 主页面
         */
        public final static String PAGE_HOME_FRAGMENT = "224";


        /**
         * 车辆管理 车牌查询 示例
         */
        public final static String CAR_QUERY_EX = "300";
        /**
         * 车辆管理 车牌查询 上传图片
         */
        public final static String CAR_QUERY_UP_IMG = "301";
        /**
         * 车辆管理 车牌查询 客服
         */
        public final static String CAR_QUERY_SERVICE = "302";
        /**
         * 车辆管理 车牌查询 -- 确认
         */
        public final static String CAR_QUERY_CONFIRM = "303";
        /**
         * 车辆管理 车牌查询 验证码弹窗显示
         */
        public final static String CAR_QUERY_DIALOG_SHOW = "304";
        /**
         * 车辆管理 车牌查询 验证码弹窗查询
         */
        public final static String CAR_QUERY_DIALOG_CHECK = "305";
        /**
         * 车辆管理 车牌查询 验证码弹窗确认
         */
        public final static String CAR_QUERY_DIALOG_CONFIRM = "306";

        /**
         * 车辆信息确认 客服
         */
        public final static String CAR_CONFIRM_SERVICE = "307";

        /**
         * 车辆信息确认 修改
         */
        public final static String CAR_CONFIRM_REVISE = "308";

        /**
         * 车辆信息确认 车主是否本人使用
         */
        public final static String CAR_CONFIRM_OWNER_USE = "309";

        /**
         * 车辆信息确认 车的用途
         */
        public final static String CAR_CONFIRM_CAR_USE = "310";

        /**
         * 车辆信息确认 车辆能源
         */
        public final static String CAR_CONFIRM_ENERGY = "311";

        /**
         * 车辆信息确认 查询成功
         */
        public final static String HOME_QUERY_SUCCESS = "312";

        /**
         * 车辆信息确认 品牌型号
         */
        public final static String CAR_CONFIRM_BRAND = "313";

        /**
         * 车辆信息确认 查询成功
         */
        public final static String CAR_CONFIRM_QUERY_SUCCESS = "314";

        /**
         * 车辆信息确认 注册日期
         */
        public final static String CAR_CONFIRM_REGISTER_DATE = "315";

        /**
         * 车辆信息确认 是否过户车
         */
        public final static String CAR_CONFIRM_TRANSFER = "316";

        /**
         * 车辆信息确认 过户日期
         */
        public final static String CAR_CONFIRM_TRANSFER_DATE = "317";


        /**
         * 车辆信息确认 续保
         */
        public final static String CAR_CONFIRM_REENWAL = "318";

        /**
         * 车辆信息确认 下一步
         */
        public final static String CAR_CONFIRM_NEXT = "319";

        /**
         * 品牌搜索页面 客服
         */
        public final static String SEARCH_BRAND_SERVICE = "320";

        /**
         * 品牌搜索页面 搜索
         */
        public final static String SEARCH_BRAND_SEARCH = "321";

        /**
         * 品牌搜索页面 示例
         */
        public final static String SEARCH_BRAND_EX = "322";

        /**
         * 品牌搜索页面 价格确认
         */
        public final static String SEARCH_BRAND_PRICE = "323";

        /**
         * 品牌搜索页面 年份筛选
         */
        public final static String SEARCH_BRAND_YEAR = "324";

        /**
         * 品牌搜索页面 返回上一步
         */
        public final static String SEARCH_BRAND_BACK = "325";

        /**
         * 品牌搜索页面 品牌选择
         */
        public final static String SEARCH_BRAND_SELECT = "326";

        /**
         * 车辆续保信息录入页 复制
         */
        public final static String RENEWAL_INFO_COPY = "328";

        /**
         * 保险配置页面 客服
         */
        public final static String INSURE_CONFIG_SERVICE = "329";

        /**
         * 保险配置页面 交强险说明
         */
        public final static String INSURE_CONFIG_EFC_EXPLAIN = "330";

        /**
         * 保险配置页面 商业险说明
         */
        public final static String INSURE_CONFIG_BIZ_EXPLAIN = "331";

        /**
         * 保险配置页面 立即报价
         */
        public final static String INSURE_CONFIG_NEXT = "332";

        /**
         * 保险配置页面 报价成功
         */
        public final static String INSURE_CONFIG_SUCCESS = "333";

        /**
         * 保险配置页面 修改弹窗
         */
        public final static String INSURE_CONFIG_ERROR = "334";

        /**
         * 保险配置页面 品牌错误
         */
        public final static String INSURE_CONFIG_ERROR_BRAND = "335";

        /**
         * 保险配置页面 多新规则错误
         */
        public final static String INSURE_CONFIG_ERROR_RULE = "336";

        /**
         * 保险配置页面 座位数错误
         */
        public final static String INSURE_CONFIG_ERROR_SEAT = "337";

        /**
         * 保险配置页面 弹窗取消
         */
        public final static String INSURE_CONFIG_CANCEL = "338";

        /**
         * 保险配置页面 弹窗人工
         */
        public final static String INSURE_CONFIG_DIALOG_ARTIFICIAL = "339";


        /**
         * 保险配置页面 弹窗超时
         */
        public final static String INSURE_CONFIG_DIALOG_TIMEOUT = "340";

        /**
         * 保险配置页面 人工按钮
         */
        public final static String INSURE_CONFIG_ARTIFICIAL_BTN = "341";

        /**
         * 保险配置页面 取消按钮
         */
        public final static String INSURE_CONFIG_CANCEL_BTN = "342";

        /**
         * 保险配置页面 修改座位数
         */
        public final static String INSURE_CONFIG_SEAT_REVISE = "343";

        /**
         * 保险配置页面 品牌搜索
         */
        public final static String INSURE_CONFIG_BRAND_SEARCH = "344";

        /**
         * 保险配置页面 返回
         */
        public final static String INSURE_CONFIG_BACK = "345";

        /**
         * 报价详情页 分享
         */
        public final static String OFFER_DETAIL_SHARE = "346";

        /**
         * 报价详情页 加个奖励
         */
        public final static String OFFER_DETAIL_AWARD_MORE = "347";

        /**
         * 报价详情页 加个备注
         */
        public final static String OFFER_DETAIL_REMARK = "348";

        /**
         * 报价详情页 查看更多保险信息
         */
        public final static String OFFER_DETAIL_MORE_INFO = "349";

        /**
         * 报价详情页 再次报价
         */
        public final static String OFFER_DETAIL_AGAIN = "350";

        /**
         * 报价详情页 修改
         */
        public final static String OFFER_DETAIL_REVISE = "351";

        /**
         * 报价详情页 取消
         */
        public final static String OFFER_DETAIL_CANCEL = "352";

        /**
         * 报价详情页 返回首页
         */
        public final static String OFFER_DETAIL_BACK_HOME = "353";

        /**
         * 报价详情页 人工
         */
        public final static String OFFER_DETAIL_ARTIFICIAL = "354";

        /**
         * 报价详情页 下一步
         */
        public final static String OFFER_DETAIL_NEXT = "355";

        /**
         * 报价详情页 x号弹窗报错
         */
        public final static String OFFER_DETAIL_CHECK_ERROR = "356";

        /**
         * 人工处理页 客服
         */
        public final static String OFFER_ARTIFICIAL_SERVICE = "357";

        /**
         * 人工处理页 返回首页
         */
        public final static String OFFER_ARTIFICIAL_BACK_HOME = "358";

        /**
         * 人工处理页 查看详情
         */
        public final static String OFFER_ARTIFICIAL_DETAIL = "359";

        /**
         * 录入信息页 上传身份证（正）
         */
        public final static String ENTER_INFO_REC_FONT = "360";

        /**
         * 录入信息页 上传身份证（备）
         */
        public final static String ENTER_INFO_REC_BACK = "361";

        /**
         * 录入信息页 被投保人同车主
         */
        public final static String ENTER_INFO_INSURED_SAME = "363";

        /**
         * 录入信息页 下一步
         */
        public final static String ENTER_INFO_NEXT = "364";

        /**
         * 录入信息页 录入成功
         */
        public final static String ENTER_INFO_NEXT_SUCCESS = "365";

        /**
         * 录入信息页 报价成功
         */
        public final static String ENTER_INFO_SUCCESS = "366";

        /**
         * 录入信息页 上传有误
         */
        public final static String ENTER_INFO_ERROR_UP = "367";

        /**
         * 录入信息页 上传按钮
         */
        public final static String ENTER_INFO_UPLOAD_BTN = "368";

        /**
         * 录入信息页 取消按钮
         */
        public final static String ENTER_INFO_CANCEL_BTN = "369";

        /**
         * 录入信息页 人工按钮
         */
        public final static String ENTER_INFO_ARTIFICIAL_BTN = "370";

        /**
         * 录入信息页 出错转人工
         */
        public final static String ENTER_INFO_ERROR_ARTIFICIAL = "371";

        /**
         * 录入信息页 出错处理中
         */
        public final static String ENTER_INFO_ERROR_ING = "372";

        /**
         * 信息收集页 获取验证码
         */
        public final static String INFO_GATHER_GET_CODE = "373";

        /**
         * 信息收集页 下一步
         */
        public final static String INFO_GATHER_NEXT = "374";

        /**
         * 人工核保页面 客服
         */
        public final static String UNDERWRITING_ARTIFICIAL_SERVICE = "375";

        /**
         * 人工核保页面 返回首页
         */
        public final static String UNDERWRITING_ARTIFICIAL_BACK_HOME = "376";

        /**
         * 人工核保页面 详情
         */
        public final static String UNDERWRITING_ARTIFICIAL_DETAIL = "377";

        /**
         * 订单详情页面 更多
         */
        public final static String ORDER_DETAIL_MORE = "378";

        /**
         * 订单详情页面 客服
         */
        public final static String ORDER_DETAIL_SERVICE = "379";

        /**
         * 订单详情页面 修改
         */
        public final static String ORDER_DETAIL_REVISE = "380";

        /**
         * 订单详情页面 加个备注
         */
        public final static String ORDER_DETAIL_ADD_REMARK = "381";

        /**
         * 订单详情页面 查看保单
         */
        public final static String ORDER_DETAIL_SHOW_POLICY = "382";

        /**
         * 订单详情页面 立即支付
         */
        public final static String ORDER_DETAIL_PAY = "383";

        /**
         * 订单详情页面 取消核保
         */
        public final static String ORDER_DETAIL_CANCEL_UNDERWRITING = "384";

        /**
         * 订单详情页面 再次报价
         */
        public final static String ORDER_DETAIL_AGAIN = "385";

        /**
         * 订单详情页面 上传截图
         */
        public final static String ORDER_DETAIL_UPLOAD_IMG = "386";

        /**
         * 订单详情页面 查看影像件
         */
        public final static String ORDER_DETAIL_SHOW_DELIVERY = "387";

        /**
         * 订单详情页面 催单
         */
        public final static String ORDER_DETAIL_URGE = "388";

        /**
         * 订单列表页面 删除订单
         */
        public final static String ORDER_LIST_DELETE = "389";

        /**
         * 订单列表页面 再次抓取
         */
        public final static String ORDER_LIST_AGAIN = "390";

        /**
         * 订单列表页面 立即支付
         */
        public final static String ORDER_LIST_PAY = "391";

        /**
         * 订单列表页面 客服
         */
        public final static String ORDER_LIST_SERVICE = "392";

        /**
         * 订单列表页面 催单
         */
        public final static String ORDER_LIST_URGE = "393";

        /**
         * 订单列表页面 查看详情
         */
        public final static String ORDER_LIST_SHOW_DETAIL = "394";

        /**
         * 订单列表页面 查看保单
         */
        public final static String ORDER_LIST_SHOW_POLICY = "395";

        /**
         * 订单列表页面 取消核保
         */
        public final static String ORDER_LIST_CANCEL_UNDERWRITING = "396";

        /**
         * 订单列表页面 上传
         */
        public final static String ORDER_LIST_UPLOAD_IMG = "397";

        /**
         * 报价列表页面 再次报价
         */
        public final static String OFFER_LIST_AGAIN = "398";

        /**
         * 报价列表页面 修改
         */
        public final static String OFFER_LIST_REVISE = "399";


        /**
         * 续保信息录入页 上传
         */
        public final static String RENEWAL_QUERY_IMG = "400";

        /**
         * 续保信息录入 查询
         */
        public final static String RENEWAL_QUERY_NEXT = "401";

        /**
         * 续保信息录入 校验
         */
        public final static String RENEWAL_QUERY_CHECK = "402";

        /**
         * 续保信息录入 获取报价
         */
        public final static String RENEWAL_QUERY_OFFER = "403";

        /**
         * 续保信息录入 返回
         */
        public final static String RENEWAL_QUERY_BACK = "404";

        /**
         * 续保信息录入 查询车架号
         */
        public final static String RENEWAL_QUERY_VIN_SHOW = "405";

        /**
         * 续保信息确认 修改车辆信息
         */
        public final static String RENEWAL_SURE_REVISE_CAR = "406";

        /**
         * 续保信息确认 修改保险信息
         */
        public final static String RENEWAL_SURE_REVISE_INSURE = "407";

        /**
         * 续保信息确认 修改行驶证信息
         */
        public final static String RENEWAL_SURE_REVISE_PRIVY = "409";

        /**
         * 续保信息确认 修改
         */
        public final static String RENEWAL_SURE_REVISE = "410";

        /**
         * 续保信息确认 声明事项
         */
        public final static String RENEWAL_SURE_DECLARE = "411";

        /**
         * 续保信息确认 支付
         */
        public final static String RENEWAL_SURE_PAY = "412";

        /**
         * 续保信息确认 客服
         */
        public final static String RENEWAL_SURE_ARTIFICIAL = "413";

        /**
         * 续保信息确认 再次报价
         */
        public final static String RENEWAL_SURE_AGAIN_OFFER = "414";

        /**
         * 续保信息确认 弹窗取消
         */
        public final static String RENEWAL_SURE_DIALOG_CANCEL = "415";

        /**
         * 续保信息确认 弹窗人工
         */
        public final static String RENEWAL_SURE_DIALOG_ARTIFICIAL = "416";

        /**
         * 续保信息确认 弹窗上传
         */
        public final static String RENEWAL_SURE_DIALOG_UPLOAD = "417";

        /**
         * 续保信息确认 弹窗
         */
        public final static String RENEWAL_SURE_DIALOG_ADD_INFO = "418";

        /**
         * 续保信息确认 弹窗
         */
        public final static String RENEWAL_SURE_DIALOG_KNOW = "419";

        /**
         * 续保信息确认 上传
         */
        public final static String RENEWAL_SURE_UPLOAD_IMG = "420";

        /**
         * 报价列表 取消
         */
        public final static String CAR_INFO_CANCEL = "421";

        /**
         * 报价列表界面 保存未填信息
         */
        public final static String CAR_INFO_SAVE = "422";

        /**
         * 报价列表界面 确认提交信息弹窗 确认
         */
        public final static String CAR_INFO_DIALOG_SURE = "423";

        /**
         * 报价列表界面 确认提交信息弹窗 取消
         */
        public final static String CAR_INFO_DIALOG_CANCEL = "424";

        /**
         * 保险配置页面 保存
         */
        public final static String INSURE_CONFIG_SAVE = "425";

        /**
         * 续保行驶证信息录入页上传行驶证——保存信息
         */
        public final static String RENEWAL_PRIVY_SAVE = "426";

        /**
         * 订单成功页面 下一步
         */
        public final static String ORDER_SUCCESS_NEXT = "453";

        /**
         * 支付方式选择 下一步
         */
        public final static String PAY_TYPE_SELECT_NEXT = "452";

        /**
         * 报价列表界面 下一步
         */
        public final static String OFFER_LIST_NEXT = "450";

        /**
         * 报价列表界面 取消
         */
        public final static String OFFER_LIST_CANCEL = "451";

        /******************************** 计时********************************/

        /**
         * 爱车险 车牌查询耗时
         */
        public final static String HOME_CAR_QUERY_TIME = "001";

        /**
         * 爱车险 车牌查询耗时
         */
        public final static String CAR_THREE_CAR_QUERY_TIME = "002";
        /**
         * 爱车险 投保流程-拉起界面
         */
        public final static String CAR_THREE_INSURE_START = "053";


        /**
         * 爱车险 投保信息填写
         */
        public final static String INSURE_TOSUBMIT_TIME = "003";

        /**
         * 爱车险 报价信息耗时
         */
        public final static String REQUOTE_TIME = "004";

        /**
         * 爱车险 报价信息填写
         */
        public final static String ENTERING_INFO_TIME = "005";

        /**
         * 爱车险 找回报价填写时间
         */
        public final static String RENEWALCONFIRM_TIME = "006";

        /**
         * 首页 爱车险 多云险投保流程-拉起界面（唤起多云险保险公司的H5界面）
         */
        public final static String HOME_INSURE_START = "051";

        /**
         * 爱车险 投保流程-投保成功
         */
        public final static String CAR_THREE_INSURE_SUCCESS = "054";

        /**
         * 首页 爱车险 投保流程-投保成功
         */
        public final static String HOME_INSURE_SUCCESS = "052";


    }

    /**
     * 上报类型 获取验证码  0登录 1保险人信息 2修改手机号
     */
    public static class GetCodeType {
        /**
         * Value sent when the code is requested for login; 0, per the class comment's ordering of
         * 0, 1, 2.
         */
        public final static int LOGIN = 0;
        /**
         * Value 1, requesting a code while filling in the insurer's personal details.
         */
        public final static int INSURER_INFO = 1;
        /**
         * Value 2, requesting a code to change the phone number on the account.
         */
        public final static int REVISE_PHONE = 2;
    }


    /**
     * 微信 appID
     */
    public static String WX_APPID = "WX_APP_ID_PLACEHOLDER";

    /**
     * 分享
     */
    public static class ShareContent {
        /**
         * Title for shared content. It ends in a newline, so title + text places the body on its
         * own line; if the two are shown in separate views, the trailing newline adds an empty
         * line under the title.
         */
        public static final String title = "风火轮是保险从业者展业和聚财的不二选择！\n";
        /**
         * Body text for shared content, meant to follow the title above. Both names are lower
         * case, unlike the other constants, but they are still static final literals and get
         * inlined.
         */
        public static final String text = "出单快、活动多、收入高，赶快加入最靠谱的展业平台。";
    }

    /**
     * Key names for stored user and app settings. Only the string values matter when reading and
     * writing, and they are case-sensitive ("nickName" is not "nickname"). If these keys name data
     * already saved on a device, editing a value makes the old entry unreachable under the new
     * key. The thirty values shown are all distinct, so no two settings share a key; keep it that
     * way when adding one.
     */
    public static class PreferenceFiled {
        /**
         * Key for the user's id; stored under "userid", all lower case, while several neighbours
         * use camelCase, so copy the exact spelling rather than infer it from the field name.
         */
        public static final String USER_ID = "userid";
        /**
         * Key for the user's mobile number; the stored name is just "mobile".
         */
        public static final String USER_MOBILE = "mobile";
        /**
         * Key for the display nickname, in camelCase as "nickName".
         */
        public static final String USER_NICKNAME = "nickName";
        /**
         * Key for the avatar URL, stored as "headUrl".
         */
        public static final String USER_HEAD_URL = "headUrl";
        /**
         * Key for the login token; reading with this key returns whatever token was saved last.
         */
        public static final String USER_TOKEN = "token";
        /**
         * Key for the user's address, stored as "address".
         */
        public static final String USER_ADDRESS = "address";
        /**
         * Key for the user's city. It is not the same key as LAST_CITY_AREA_CODE below, which
         * stores under "city_code".
         */
        public static final String USER_CITY = "city";
        /**
         * Key for the user's real name, stored as "name"; it differs from USER_NICKNAME, so the
         * two values are saved apart.
         */
        public static final String USER_NAME = "name";

        /**
         * Key for the authentication status, read together with USER_AUTH_REASON on the next line.
         */
        public static final String USER_AUTH_STATUS = "authStatus";
        /**
         * Key for the reason attached to the auth status; the stored name is the bare word
         * "reason".
         */
        public static final String USER_AUTH_REASON = "reason";

        /**
         * The field name says show time but the stored key is "lastUpdateTime"; callers must use
         * this constant, not a string built from the field name.
         */
        public static final String LAST_SHOW_TIME = "lastUpdateTime";

        /**
         * Launch flag key "launch_new"; LAUNCH_OLD on the next line is a separate entry, so both
         * can hold values at once.
         */
        public static final String LAUNCH_NEW = "launch_new";
        /**
         * Second launch flag, stored under "launch_old", distinct from the key above.
         */
        public static final String LAUNCH_OLD = "launch_old";
        /**
         * Stored under the short key "order"; it must stay distinct from ORDERS_GUIDE's
         * "orders_guide", which differs only by suffix.
         */
        public static final String ORDER_OPEN = "order";
        /**
         * Key recording the app's first open, stored as "first_open".
         */
        public static final String APP_FIRST_OPEN = "first_open";
        /**
         * Key for the user's level, stored as "level".
         */
        public static final String USER_LEVEL = "level";

        /**
         * First-time selection flag for home renewal; stored as "renewal_first", a different entry
         * from INSURER_COM_SELECT_FIRST below.
         */
        public static final String HOME_RENEWAL_SELECT_FIRST = "renewal_first";
        /**
         * First-time selection flag for the insurer company, stored as "insurer_first".
         */
        public static final String INSURER_COM_SELECT_FIRST = "insurer_first";
        /**
         * Key "pay_qr", holding a value related to payment QR display.
         */
        public static final String PAY_QR = "pay_qr";
        /**
         * Key "wechat_key"; not the same thing as the static WX_APPID field, which lives in code
         * rather than in storage.
         */
        public static final String WECHAT_KEY = "wechat_key";

        /**
         * Key for the count of registrations referred by the user, stored as
         * "recommend_register_num".
         */
        public static final String USER_RECOMMEND_REGISTER_NUM = "recommend_register_num";
        /**
         * Key for qualification status, separate from USER_AUTH_STATUS above even though both
         * track a status.
         */
        public static final String QUALIFICATION_STATUS = "qualification_status";

        /**
         * Key "receiver_count", holding a count.
         */
        public static final String RECEIVER_COUNT = "receiver_count";

        /**
         * Key "channel"; a single shared name, so any two writers of it overwrite each other.
         */
        public static final String CHANNEL = "channel";

        /**
         * Guide flag for the income screen; its partner ORDERS_GUIDE is on the next line, and each
         * has its own key.
         */
        public static final String INCOME_GUIDE = "income_guide";
        /**
         * Guide flag for the orders screen, stored as "orders_guide".
         */
        public static final String ORDERS_GUIDE = "orders_guide";
        /**
         * Field name says area code but the key is "city_code"; use the constant so the spelling
         * stays consistent.
         */
        public static final String LAST_CITY_AREA_CODE = "city_code";
        /**
         * Key "did", used as it stands.
         */
        public static final String DID = "did";
        /**
         * Field says config but the stored key reads "insurer_company_version"; a stored version
         * under this key can be compared with a newer one to decide whether to refresh.
         */
        public static final String INSURER_CONFIG_VERSION = "insurer_company_version";
        /**
         * Key for the need-guide flag, stored as "is_need_guide".
         */
        public static final String NEED_GUIDE = "is_need_guide";
    }

    /**
     * 服务电话
     */
    public static String SERVER_CAR_PHONE = "4000000000";
    /**
     * Same digits as SERVER_CAR_PHONE but a separate non-final field, so either can be reassigned
     * without changing the other.
     */
    public static String SERVER_PRODUCT_PHONE = "4000000000";

    /**
     * Database file names. Each value is a whole file name with the ".db" extension; changing one
     * makes code look for a different file.
     */
    public static class DBFiled {
        /**
         * File name "hostuser.db", kept separate from the message and history files below.
         */
        public static final String DATABASE_HOSTUSER = "hostuser.db";

        /**
         * File name "message.db".
         */
        public static final String DATABASE_MESSAGE = "message.db";

        /**
         * File name "histroy.db", spelled exactly as the string shows; a corrected spelling would
         * name a different file.
         */
        public static final String DATABASE_HISTROY = "histroy.db";
    }

    /**
     * Codes for how a car is added. They are Strings, "1" and "2", not ints, so compare with
     * equals against a string, not with ==.
     */
    public static class AddCarType {
        /**
         * Value "1"; the matching int 1 does not equal it as an object, so parse or compare as
         * text.
         */
        public static final String ADD_CAR_TYPE_NUM = "1";
        /**
         * Value "2", the other add-car type beside ADD_CAR_TYPE_NUM.
         */
        public static final String ADD_CAR_TYPE_THREE = "2";
    }

    /**
     * Int codes telling an upload which kind of image it carries; values run from 0 to 3 with no
     * gaps.
     */
    public static class UploadImageType {
        /**
         * 0 marks the head image; as the lowest value it is also what an int field defaults to
         * when never set.
         */
        public static final int TYPE_HEAD = 0;
        /**
         * 1 marks the front face of the card.
         */
        public static final int TYPE_CARD_FACE = 1;
        /**
         * 2 marks the other side of the card.
         */
        public static final int TYPE_CARD_OTHER = 2;
        /**
         * 3 marks an image attached to feedback; a new type would take 4 to keep the range
         * contiguous.
         */
        public static final int TYPE_FEED_BACK = 3;
    }

    /**
     * Server code 2, kept in a non-final field, so callers read the current value at runtime and
     * it is not inlined.
     */
    public static int TOKEN_INVALID = 2;
    /**
     * Server code 50001, also non-final; compare it against the int a response returns.
     */
    public static int AGENT_BLOCKING = 50001;

    /**
     * Server code 10009, non-final like the two above, so all three stay reassignable from
     * anywhere.
     */
    public static int LOSE_PARAMS = 10009;

    /**
     * Notice text built from five numbered items joined by "\n", so each item shows on its own
     * line. Because every part is a string literal, the whole value is one compile-time constant
     * that callers get inlined.
     */
    public static final String defaultCoverage = "1、 系统提供7*24小时自动报价、自动核保业务。人保快钱支付、平安支付、太平洋二维码码支付、安心支付，可支持7*24小时出单业务。\n" +
            "2、 工作时间内可由我司工作人员提供人工服务。工作时间为：法定工作日的9:00至18:00。\n" +
            "3、 最终保单准确价格请以核保通过后的保费金额为准，报价金额仅作为预算参考值。\n" +
            "4、 投保时请仔细核对车辆信息、车主信息、投被保人信息，信息不准确会导致报价错误、核保不通过等情况。\n" +
            "5、 系统暂不支持电车、货车、9座以上客车、企业车、特种车的投保。";

    /**
     * 人民币符号
     */
    public final static String YUAN = "\uffe5";

    /**
     * 银行名称列表，与 bankListLogo 一一对应
     */
    public static String[] bankList = {"中国工商银行", "中国农业银行", "北京银行", "渤海银行", "广发银行",
            "恒丰银行", "华夏银行", "交通银行", "平安银行", "浦发银行",
            "上海银行", "兴业银行", "招商银行", "浙商银行", "中国光大银行",
            "中国建设银行", "中国民生银行", "中国银行", "中国邮政储蓄银行", "中信银行"};

    /**
     * Offer code 1 for a personal policy; OFFERCODE_PERSONAL_DESC holds its label. The pairing
     * exists only by name and position, nothing links the two fields.
     */
    public static int OFFERCODE_PERSONAL = 1;
    /**
     * Label for code 1, shown to the user in place of the number.
     */
    public static String OFFERCODE_PERSONAL_DESC = "个人";
    /**
     * Offer code 10 for a company policy, paired with OFFERCODE_COMPANY_DESC; note the values are
     * 1 and 10, not 1 and 2.
     */
    public static int OFFERCODE_COMPANY = 10;
    /**
     * Label for code 10; if a code changes, update its label field as well.
     */
    public static String OFFERCODE_COMPANY_DESC = "企业";

    /**
     * Logo resource ids matched by index to bankList: both arrays have 20 entries, and position i
     * in one names the bank whose icon sits at position i in the other, so index 8 is 平安银行 with
     * icon_bank_pingan and index 19 is 中信银行 with icon_bank_zhongxin. Adding or reordering a bank
     * means changing both arrays at the same index, or names and logos drift apart.
     */
    public static int[] bankListLogo = {R.mipmap.icon_bank_gongshang, R.mipmap.icon_bank_nongye, R.mipmap.icon_bank_beijing,
            R.mipmap.icon_bank_bohai, R.mipmap.icon_bank_guangfa, R.mipmap.icon_bank_hengfeng, R.mipmap.icon_bank_huaxia,
            R.mipmap.icon_bank_jiaotong, R.mipmap.icon_bank_pingan, R.mipmap.icon_bank_pufa, R.mipmap.icon_bank_shanghai,
            R.mipmap.icon_bank_xingye, R.mipmap.icon_bank_zhaoshang, R.mipmap.icon_bank_zheshang, R.mipmap.icon_bank_guangda,
            R.mipmap.icon_bank_jianye, R.mipmap.icon_bank_minsheng, R.mipmap.icon_bank_zhongguo, R.mipmap.icon_bank_youzheng,
            R.mipmap.icon_bank_zhongxin};

}
