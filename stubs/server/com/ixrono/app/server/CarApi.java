// Stands in for the backend's car-insurance side: the vehicle registry lookup (seed registry), quotes
// priced from the seed rate table, underwriting, orders, every pay method (all answer "unpaid": only
// BackendServer.markPaid pays an order), renewals from orders issued here or the seed's last-year policies, and policies.
package com.ixrono.app.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixrono.app.server.BackendServer.Fail;
import static com.ixrono.app.server.BackendServer.Req;
import static com.ixrono.app.server.BackendServer.arr;
import static com.ixrono.app.server.BackendServer.copy;
import static com.ixrono.app.server.BackendServer.day;
import static com.ixrono.app.server.BackendServer.fail;
import static com.ixrono.app.server.BackendServer.fmt;
import static com.ixrono.app.server.BackendServer.mine;
import static com.ixrono.app.server.BackendServer.now;
import static com.ixrono.app.server.BackendServer.o;
import static com.ixrono.app.server.BackendServer.page;
import static com.ixrono.app.server.BackendServer.time;

/**
 * Registers car-insurance handlers in the server's open and auth maps; they share its in-memory
 * cars, offers, orders and renewals maps, where each record carries the caller's uid and is
 * fetched through mine. Slow insurer work is imitated with the polls map: car_info_add,
 * startQuote, underwrite, pay_quick and pay_get_jl_payurl_before put a key such as "offer"+code,
 * and the matching result call answers 40000 while the key is present, removing it or counting it
 * down. Quotes go from state 1 to 2 when priced or 3 when refused; orders go from 50 through check
 * to 10, awaiting payment. Premiums are recomputed in cents by price whenever the selected risks
 * change.
 */
class CarApi {

    static final long YEAR = 365L * 86400000;
    static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    static final List<String> CAR_KEYS = Arrays.asList("carNo", "carCode", "vehicleName", "carVehicle", "engineNo", "vinCode", "registDate",
            "prvId", "prvName", "logoUrl", "areaCode", "areaName", "energyType", "carUseProperty", "carOwnerType", "transferDate", "seat",
            "bizInsureStart", "efcInsureStart", "carOwner", "sel");

    static void register(final BackendServer s) {
        // ---- vehicle lookup: car_info_add registers it, the first poll answers 40000 ----
        s.auth.put("car_info_add", q -> {
            String carNo = q.need("carNo").toUpperCase(), code = s.id();
            s.cars.put(code, o("infoCode", code, "uid", q.uid(), "carNo", carNo, "engineNo", q.s("engineNo").toUpperCase(),
                    "vinCode", q.s("vinCode").toUpperCase(), "registDate", q.s("registDate"), "areaCode", q.s("areaCode"),
                    "areaName", q.s("areaName"), "prvId", q.s("prvID"), "prvName", q.s("prvName")));
            s.polls.put("car" + q.uid() + carNo, 1);
            return o("infoCode", code);
        });
        s.auth.put("car_info_query_new", q -> {
            String carNo = q.need("carNo").toUpperCase();
            JSONObject car = null;
            for (JSONObject c : s.cars.values()) if (c.getLongValue("uid") == q.uid() && c.getString("carNo").equals(carNo)) car = c;
            if (car == null) throw fail(1, "请先提交车辆信息");
            if (!q.s("engineNo").isEmpty()) car.put("engineNo", q.s("engineNo").toUpperCase());
            if (!q.s("vinCode").isEmpty()) car.put("vinCode", q.s("vinCode").toUpperCase());
            if (s.polls.remove("car" + q.uid() + carNo) != null) throw fail(40000, "正在查询车辆信息");
            JSONObject reg = s.seed.getJSONObject("registry").getJSONObject(carNo);
            if (reg != null && reg.containsKey("refuse")) throw fail(40002, reg.getString("refuse"));
            String vin = car.getString("vinCode"), eng = car.getString("engineNo");
            if (reg == null ? vin.isEmpty() || eng.isEmpty()
                    : !vin.isEmpty() && !vin.equals(reg.getString("vinCode")) || !eng.isEmpty() && !eng.equals(reg.getString("engineNo"))) {
                throw fail(40001, "未查询到车辆信息，请核对后手动录入");
            }
            JSONObject m = reg == null ? null : model(s, reg.getString("model"));
            JSONObject last = lastOrder(s, q.uid(), carNo, true);
            JSONObject info = o("carNo", carNo, "carCode", car.getString("infoCode"), "vinCode", reg == null ? vin : reg.getString("vinCode"),
                    "engineNo", reg == null ? eng : reg.getString("engineNo"), "registDate", reg == null ? car.getString("registDate") : reg.getString("registDate"),
                    "ownerName", reg == null ? "" : reg.getString("ownerName"), "seat", m == null ? 0 : m.getIntValue("seat"),
                    "vehicleName", m == null ? "" : m.getString("vehicleName"), "carVehical", m, "vehicly", m,
                    "energyType", reg == null ? 0 : reg.getIntValue("energyType"), "carUsePropertyId", 1, "carUseProperty", 1, "carOwnerType", 1);
            car.put("info", info);
            JSONObject risk = null;
            if (last != null) {
                risk = o("prvId", last.getString("prvId"), "prvName", last.getString("prvName"), "riskList", last.get("riskList"), "riskListSource", 3);
                for (String k : new String[]{"biz", "efc"}) {
                    long start = time(last.getString(k + "InsureStart"));
                    if (start > 0) risk.put(k + "InsureEnd", fmt(YMDHMS, start + YEAR - 1000));
                }
            }
            JSONObject prev = lastOrder(s, q.uid(), carNo, false);
            if (last != null) s.polls.put("renewal" + q.uid() + carNo, 1); // its renewal data is known at once
            return o("hasRenewal", last == null ? 0 : 1, "carInfo", info, "personInfo", prev == null ? o("ownerName", info.getString("ownerName")) : persons(prev),
                    "riskInfo", risk);
        });
        s.open.put("car_model_search", q -> {
            String vin = q.s("vinNo").toUpperCase(), key = q.s("keyword").isEmpty() ? q.s("vehicleName") : q.s("keyword");
            JSONArray r = new JSONArray();
            for (Object m : s.seed.getJSONArray("models")) {
                JSONObject x = (JSONObject) m;
                if (vin.length() >= 3 && vin.startsWith(x.getString("wmi")) || !key.isEmpty() && matches(x, key)) r.add(x);
            }
            return r;
        });
        s.open.put("car_model_search_by_keyword", q -> {
            List<Object> r = new ArrayList<>();
            for (Object m : s.seed.getJSONArray("models")) if (matches((JSONObject) m, q.s("keyword"))) r.add(m);
            return page(r, q, 20).getJSONArray("list");
        });

        // ---- renewal: from the last order of the plate issued here, else the insurers' record of last year's policy ----
        s.auth.put("query_renewal_new", q -> {
            String carNo = q.need("carNo").toUpperCase();
            if (s.polls.putIfAbsent("renewal" + q.uid() + carNo, 1) == null) throw fail(40000, "正在查询续保信息");
            s.polls.remove("renewal" + q.uid() + carNo);
            JSONObject last = lastOrder(s, q.uid(), carNo, true);
            if (last == null) last = lastYear(s, q, carNo);
            String vin = q.s("vinCode").toUpperCase();
            if (last == null || !vin.isEmpty() && !vin.equals(last.getString("vinCode"))) throw fail(40001, "未查询到续保信息");
            String code = s.id();
            // 平安 (200) finds the renewal only by the VIN: without one it answers type 0 with the VIN on record
            JSONObject r = o("type", vin.isEmpty() && "200".equals(q.s("prvId")) ? 0 : 1, "prvId", last.getString("prvId"), "prvName", last.getString("prvName"), "renewalCode", code);
            for (String k : new String[]{"biz", "efc"}) {
                long start = time(last.getString(k + "InsureStart"));
                if (start > 0) {
                    // renewable (type 1) only within 90 days either side of the old policy's end
                    if (Math.abs(start + YEAR - System.currentTimeMillis()) > 90 * 86400000L) r.put("type", 0);
                    r.put(k + "InsureEnd", fmt(YMDHMS, start + YEAR - 1000));
                    r.put(k + "InsureStart", fmt(YMDHMS, start + YEAR));
                }
            }
            JSONObject ap = last.getJSONObject("applicant"), in = last.getJSONObject("insured");
            r.put("customerInfo", o("applicantName", ap.getString("name"), "applicantIdcard", ap.getString("idcard"), "applicantPhone", ap.getString("phone"),
                    "applicantEmail", ap.getString("email"), "ownerName", last.getString("carOwner"), "ownerType", last.getIntValue("carOwnerType"),
                    "ownerIdcard", last.getString("carOwnerIdcardNo"), "insuredName", in.getString("name"), "insuredType", in.getIntValue("type"), "insuredIdcard", in.getString("idcard")));
            r.put("carInfo", o("carNo", carNo, "vinCode", last.getString("vinCode"), "engineNo", last.getString("engineNo"), "registDate", last.getString("registDate"),
                    "ownerName", last.getString("carOwner"), "seat", last.getIntValue("seat"), "vehicleName", last.getString("vehicleName"),
                    "carVehical", last.get("carVehicle"), "vehicly", last.get("carVehicle"), "energyType", last.getIntValue("energyType"),
                    "carUseProperty", last.getIntValue("carUseProperty"), "carUsePropertyId", last.getIntValue("carUseProperty"),
                    "carOwnerType", last.getIntValue("carOwnerType"), "renewalCode", code, "brandName", last.getString("vehicleName")));
            r.put("insuredBean", in);
            r.put("applicationBean", ap);
            r.put("riskList", last.get("riskList"));
            r.put("invoiceTypeList", s.seed.getJSONArray("invoiceTypes"));
            s.renewals.put(code, o("uid", q.uid(), "info", r, "order", last));
            return r;
        });
        s.auth.put("renewal_offer", q -> {
            JSONObject ren = mine(s.renewals, q.need("renewalCode"), q, "续保信息"), info = ren.getJSONObject("info");
            checkRisks(s, s.insurer(info.getString("prvId")), q.arr("riskJsonObject"));
            JSONObject offer = newOffer(s, q, info.getJSONObject("carInfo"), ren.getJSONObject("order"));
            offer.put("renewalCode", q.s("renewalCode"));
            setQuote(s, q, offer, s.insurer(info.getString("prvId")), q.arr("riskJsonObject"));
            if (!q.s("ownerName").isEmpty()) offer.put("carOwner", q.s("ownerName"));
            return startQuote(s, offer);
        });

        // ---- quotes ----
        s.auth.put("submit_offer", q -> {
            JSONObject ins = insurer(s, q.need("prvId"));
            checkRisks(s, ins, q.arr("riskList"));
            JSONObject offer;
            if (!q.s("offerCode").isEmpty()) {
                offer = mine(s.offers, q.s("offerCode"), q, "报价单");
            } else {
                if (!q.s("infoCode").isEmpty()) mine(s.cars, q.s("infoCode"), q, "车辆信息");
                if (q.s("infoCode").isEmpty() && !q.s("renewalCode").isEmpty()) mine(s.renewals, q.s("renewalCode"), q, "续保信息");
                String carNo = q.need("carNo").toUpperCase();
                for (JSONObject x : s.offers.values()) {
                    if (x.getLongValue("uid") == q.uid() && carNo.equals(x.getString("carNo")) && ins.getString("insurerCode").equals(x.getString("prvId"))
                            && x.getIntValue("state") == 51) {
                        throw new Fail(40001, "该车辆已有人工报价中的报价单", o("offerCode", x.getString("code")));
                    }
                }
                JSONObject car = o("carNo", carNo, "ownerName", q.s("carOwnerName"), "carOwnerType", q.i("carOwnerType", 1),
                        "carUsePropertyId", q.i("carUsePropertyId", 1), "engineNo", q.s("engineNo"), "vinCode", q.s("vinCode"), "registDate", q.s("registDate"),
                        "transferDate", q.s("transferDate"), "carVehical", q.obj("vehicly"), "seat", q.i("seat", 0), "carCode", q.s("infoCode"));
                offer = newOffer(s, q, car, null);
                offer.put("renewalCode", q.s("renewalCode"));
            }
            offer.put("energyType", q.i("energyType", 0));
            offer.put("imageUrls", q.s("imageUrls"));
            if (q.obj("personInfo") != null) offer.put("personInfo", q.obj("personInfo"));
            setQuote(s, q, offer, ins, q.arr("riskList"));
            if (q.i("submitWay", 1) == 1) return startQuote(s, offer);
            offer.put("state", 51);
            return artificial(offer);
        });
        s.auth.put("car_offer_resultv4", q -> {
            JSONObject offer = mine(s.offers, q.need("offerCode"), q, "报价单");
            switch (offer.getIntValue("state")) {
                case 1:
                    Integer left = s.polls.remove("offer" + offer.getString("code"));
                    if (left != null && left > 1) s.polls.put("offer" + offer.getString("code"), left - 1);
                    if (left != null) throw fail(40000, "正在为您报价");
                    quote(s, offer);
                    break;
                case 2:
                    break;
                case 51:
                    throw fail(40002, "报价单已转人工报价");
                case 55:
                    throw fail(40002, "报价单已取消");
                default:
                    throw fail(40002, offer.getString("errorMsg"));
            }
            return o("risk", s.seed.getJSONObject("risks"), "offerRisk", offer.get("offerRisk"), "offer", offer);
        });
        s.auth.put("car_offer_check", q -> {
            JSONObject offer = mine(s.offers, q.need("offerCode"), q, "报价单");
            if (offer.getIntValue("state") != 2) throw fail(40002, "该报价单当前不可投保");
            if (!q.arr("riskList").isEmpty()) {
                checkRisks(s, s.insurer(offer.getString("prvId")), q.arr("riskList"));
                offer.put("sel", q.arr("riskList"));
                offer.putAll(price(s, offer));
            }
            JSONObject prev = lastOrder(s, q.uid(), offer.getString("carNo"), false);
            JSONObject r = offer.getJSONObject("personInfo") != null ? copy(offer.getJSONObject("personInfo"))
                    : prev != null ? persons(prev) : o("ownerName", offer.getString("carOwner"), "carOwner", offer.getString("carOwner"));
            JSONObject a = q.user.getJSONObject("delivery");
            r.put("delivery", a == null ? null : copy(a));
            r.put("organizationList", CatalogApi.organizations(s, offer.getString("prvId")));
            r.put("errorMsg", "");
            return r;
        });
        s.auth.put("offer_artificial", q -> {
            JSONObject offer = mine(s.offers, q.need("offerCode"), q, "报价单");
            if (offer.getIntValue("state") == 51) throw new Fail(40001, "该报价单已在人工报价中", o("offerCode", offer.getString("code")));
            offer.put("state", 51);
            if (!q.s("imageUrls").isEmpty()) offer.put("imageUrls", q.s("imageUrls"));
            return artificial(offer);
        });
        s.auth.put("offer_wait", q -> {
            mine(s.offers, q.need("offerCode"), q, "报价单").put("wait", true);
            return "";
        });
        s.auth.put("offer_list", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject x : s.offers.values()) {
                if (x.getLongValue("uid") == q.uid() && (q.i("state", 0) <= 0 || x.getIntValue("state") == q.i("state", 0))) l.add(0, x);
            }
            return page(l, q, 20);
        });
        s.auth.put("offer_detail", q -> mine(s.offers, q.need("offerCode"), q, "报价单"));
        s.auth.put("offer_del", q -> {
            s.offers.remove(mine(s.offers, q.need("offerCode"), q, "报价单").getString("code"));
            return true;
        });
        s.auth.put("offer_cancle", q -> setState(mine(s.offers, q.need("offerCode"), q, "报价单"), 55));
        s.auth.put("offer_remark", q -> {
            JSONObject offer = mine(s.offers, q.need("offerCode"), q, "报价单");
            for (String k : new String[]{"remark1", "remark2", "remark3"}) offer.put(k, q.s(k));
            return true;
        });
        s.auth.put("offer_get_code", q -> {
            mine(s.offers, q.need("offerCode"), q, "报价单");
            JSONObject ap = q.obj("applicant");
            s.sms(UserApi.mobile(ap == null ? "" : String.valueOf(ap.getString("phone"))));
            return true;
        });

        // ---- underwriting ----
        s.auth.put("car_under_go", q -> {
            JSONObject order = o("uid", q.uid());
            JSONObject offer = null;
            if (!q.s("offerCode").isEmpty()) {
                offer = mine(s.offers, q.s("offerCode"), q, "报价单");
                for (String k : CAR_KEYS) order.put(k, offer.get(k));
                order.put("offerCode", offer.getString("code"));
                order.put("offerTotalPremium", offer.get("totalPremium"));
                order.put("offerCommission", offer.get("commission"));
                if (!q.s("seat").isEmpty()) order.put("seat", q.i("seat", 0));
            } else {
                JSONObject car = mine(s.cars, q.need("infoCode"), q, "车辆信息"), e = q.obj("infoEntity");
                if (e == null) throw fail(10009, "缺少参数infoEntity");
                JSONObject ins = insurer(s, car.getString("prvId"));
                order.putAll(o("carNo", car.getString("carNo"), "carCode", car.getString("infoCode"), "vehicleName", e.getString("vehicleName"),
                        "carVehicle", e.get("vehicly"), "engineNo", e.getString("engineNo"), "vinCode", e.getString("vinCode"), "registDate", e.getString("registDate"),
                        "prvId", car.getString("prvId"), "prvName", ins.getString("shortName"), "logoUrl", ins.getString("logo"), "areaCode", car.getString("areaCode"),
                        "areaName", car.getString("areaName"), "energyType", e.getIntValue("energyType"), "carUseProperty", e.getIntValue("carUseProperty"),
                        "carOwnerType", e.getIntValue("carOwnerType"), "transferDate", e.getString("transferDate"), "seat", e.getIntValue("seat")));
            }
            return underwrite(s, q, order, offer);
        });
        s.auth.put("renewal_underwriting", q -> {
            JSONObject ren = mine(s.renewals, q.need("renewalCode"), q, "续保信息"), info = ren.getJSONObject("info");
            JSONObject offer = q.s("offerCode").isEmpty() ? null : mine(s.offers, q.s("offerCode"), q, "报价单");
            JSONObject order = o("uid", q.uid());
            for (String k : CAR_KEYS) order.put(k, (offer != null ? offer : ren.getJSONObject("order")).get(k));
            if (offer == null) {
                order.put("bizInsureStart", info.getString("bizInsureStart"));
                order.put("efcInsureStart", info.getString("efcInsureStart"));
            }
            if (!q.s("seat").isEmpty()) order.put("seat", q.i("seat", 0));
            if (!q.s("registDate").isEmpty()) order.put("registDate", q.s("registDate"));
            order.put("renewalCode", q.s("renewalCode"));
            order.put("prvId", info.getString("prvId"));
            if (offer != null) order.put("offerCode", offer.getString("code"));
            if (!q.s("ownerName").isEmpty()) order.put("carOwner", q.s("ownerName"));
            if (!q.s("carOwnerIdCard").isEmpty()) q.p.put("idcard", q.s("carOwnerIdCard"));
            q.p.put("riskList", q.s("riskJsonObject"));
            underwrite(s, q, order, null);
            return artificial(order);
        });
        s.auth.put("car_under_go_manual", q -> {
            JSONObject ins = insurer(s, q.need("prvId")), c = q.obj("carInfo");
            JSONObject order = o("uid", q.uid(), "carNo", q.need("carNo").toUpperCase(), "prvId", ins.getString("insurerCode"), "prvName", ins.getString("shortName"),
                    "logoUrl", ins.getString("logo"), "areaCode", q.s("areaCode"), "areaName", q.s("areaName"), "bizInsureStart", q.s("bizStartDate"),
                    "efcInsureStart", q.s("efcStartDate"), "otherInfo", q.obj("otherInfo"));
            if (c != null) {
                for (String k : new String[]{"vehicleName", "engineNo", "vinCode", "registDate", "seat", "energyType", "carUseProperty", "carOwnerType", "transferDate"}) order.put(k, c.get(k));
                order.put("carVehicle", c.get("carVehical"));
            }
            JSONObject owner = q.obj("carOwner");
            if (owner != null) q.p.put("carOwner", owner.getString("name"));
            if (owner != null) q.p.put("idcard", String.valueOf(owner.getString("idcard")));
            q.p.put("isManual", "1");
            underwrite(s, q, order, null);
            return true;
        });
        s.auth.put("car_under_result", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            int st = order.getIntValue("state");
            if (st == 50) {
                if (s.polls.remove("under" + order.getString("code")) != null) throw fail(40000, "正在核保");
                check(s, order);
                order.put("state", 10);
                order.put("underwrFinishTime", now());
                order.put("insureTime", String.valueOf(System.currentTimeMillis())); // the app counts 24 h to pay from it
                order.put("invalidTime", System.currentTimeMillis() + 86400000L);
            } else if (st != 10) {
                throw fail(40003, "订单状态已更新，请查看订单详情");
            }
            return order;
        });
        s.auth.put("privy_relation", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            setPersons(q, order);
            return true;
        });
        s.auth.put("artificial_underwriting", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            if (order.getIntValue("state") == 51) throw new Fail(40001, "该订单已在人工核保中", o("orderCode", order.getString("code")));
            if (!q.s("imageUrls").isEmpty()) order.put("imageUrls", urls(q.s("imageUrls")));
            order.put("state", 51);
            return artificial(order);
        });
        s.auth.put("artificial_cancle", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            if (order.getIntValue("state") != 51) throw fail(1, "订单当前不在人工核保中");
            return setState(order, 55);
        });

        // ---- orders ----
        s.auth.put("order_list", q -> page(UserApi.orders(s, q.user, Math.max(q.i("state", 0), 0)), q, 10));
        s.auth.put("car_order_detail", q -> mine(s.orders, q.need("code"), q, "订单"));
        s.auth.put("car_save_order", q -> {
            mine(s.orders, q.need("code"), q, "订单").put("isNeedIdentity", q.i("isNeedIdentity", 0));
            return "";
        });
        s.auth.put("car_order_delete", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            long end = order.getLongValue("invalidTime");
            boolean lapsed = Arrays.asList(10, 12, 60).contains(order.getIntValue("state")) && end > 0 && end < System.currentTimeMillis();
            if (!lapsed && !Arrays.asList(7, 31, 40, 53, 54, 55, 61, 72, 99).contains(order.getIntValue("state"))) throw fail(1, "当前订单状态不可删除");
            s.orders.remove(order.getString("code"));
            return true;
        });
        s.auth.put("car_order_addmark", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            order.put("remarkUamount", q.s("remarkAmount"));
            order.put("remark", q.s("remark"));
            return order;
        });
        s.auth.put("order_remark", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            for (String k : new String[]{"remark1", "remark2", "remark3"}) order.put(k, q.s(k));
            return true;
        });
        s.auth.put("car_order_add_delivery", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            JSONObject d = order.getJSONObject("delivery") == null ? new JSONObject() : order.getJSONObject("delivery");
            for (String k : new String[]{"name", "phone", "province", "city", "area", "address"}) d.put(k, q.need(k));
            JSONArray goods = new JSONArray();
            for (String g : q.s("deliveryGoods").split(",")) if (!g.trim().isEmpty()) goods.add(o("id", Integer.parseInt(g.trim()), "select", true));
            d.put("deliveryGoods", goods);
            order.put("delivery", d);
            order.put("isDelivery", 1);
            return order;
        });
        s.auth.put("car_order_delivery", q -> {
            JSONObject d = mine(s.orders, q.need("code"), q, "订单").getJSONObject("delivery");
            if (d == null) throw fail(1, "该订单暂无配送信息");
            JSONObject r = copy(d);
            r.putIfAbsent("deliveryGoods", new JSONArray());
            return r;
        });
        s.auth.put("car_order_urge", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            if (order.getIntValue("state") != 21) throw fail(1, "当前订单无需催单");
            order.put("urge", true);
            return order;
        });
        s.auth.put("get_order_state", q -> o("state", mine(s.orders, q.need("code"), q, "订单").getIntValue("state")));
        s.auth.put("send_email", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            if (!q.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(1, "邮箱格式不正确");
            UserApi.list(order, "emails").add(o("email", q.s("email"), "time", now()));
            return o("list", new JSONArray());
        });

        // ---- payment: every method leaves the order unpaid ----
        s.auth.put("pay_need_verfy", q -> String.valueOf(needVerify(s, mine(s.orders, q.need("orderCode"), q, "订单"))));
        s.auth.put("pay_getcode_by_ordercodef", q -> {
            s.sms(UserApi.mobile(String.valueOf(mine(s.orders, q.need("orderCode"), q, "订单").getString("applicantPhone"))));
            return true;
        });
        BackendServer.Api verify = q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            s.checkSms(String.valueOf(order.getString("applicantPhone")), q.s("verifyCode"));
            order.put("verified", true);
            return true;
        };
        s.auth.put("pay_verfy_check", verify);
        s.auth.put("car_order_add_code", verify);
        s.auth.put("send_wx_pay", q -> {
            JSONObject order = payable(s, q, q.need("orderCode"));
            JSONObject wx = s.seed.getJSONObject("wechatPay");
            JSONObject r = o("appId", wx.getString("appId"), "partnerId", wx.getString("partnerId"), "prepayId", "wx" + order.getString("code") + s.id(),
                    "packages", "Sign=WXPay", "nonceStr", BackendServer.md5(s.id()).substring(0, 16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.put("sign", BackendServer.md5(r.toJSONString()));
            return r;
        });
        s.auth.put("send_bf_pay", q -> {
            JSONObject order = payable(s, q, q.need("orderNo"));
            if (q.i("isVerified", 0) != 1 && (!BackendServer.idOk(q.s("idCard")) || q.s("idHolder").isEmpty())) throw fail(1, "身份信息有误");
            return "BF" + order.getString("code") + s.id();
        });
        s.auth.put("pay_offline", q -> setState(payable(s, q, q.need("code")), 60));
        s.auth.put("pay_get_info", q -> {
            String c = payable(s, q, q.need("orderCode")).getString("code"), h = "http://" + q.host + "/pay/";
            return o("payUrl", h + "h5?payType=" + q.s("payType") + "&orderCode=" + c, "payFinishURL", h + "finish?orderCode=" + c, "payCancelURL", h + "cancel?orderCode=" + c);
        });
        s.auth.put("send_pay_update", q -> "");
        s.auth.put("pay_get_jl_payurl_before", q -> {
            JSONObject order = payable(s, q, q.need("orderCode"));
            order.put("payWay", q.i("payWay", 0));
            s.polls.put("jl" + order.getString("code"), 1);
            return true;
        });
        // a pay link (QR) is good for 30 minutes, within the order's own deadline
        BackendServer.Api jl = q -> {
            JSONObject order = payable(s, q, q.need("orderCode"));
            if (s.polls.remove("jl" + order.getString("code")) != null) throw fail(40000, "正在生成支付链接");
            if (!q.s("payWay").isEmpty()) order.put("payWay", q.i("payWay", 0));
            return o("payUrl", "http://" + q.host + "/pay/jl?orderCode=" + order.getString("code") + "&payWay=" + order.getIntValue("payWay"),
                    "payEndDate", fmt(YMDHMS, Math.min(System.currentTimeMillis() + 1800000, order.getLongValue("invalidTime"))), "payImageUrl", "");
        };
        s.auth.put("pay_get_jl_payurl_new", jl);
        s.auth.put("pay_get_jl_payurl", jl);
        s.auth.put("get_pay_state", q -> {
            mine(s.orders, q.need("code"), q, "订单").put("payCheck", q.i("type", 0));
            return true;
        });
        // the bank's answer: pending at the first check after pay_quick, then refused unless paid
        s.auth.put("get_pay_state_quick", q -> {
            JSONObject order = mine(s.orders, q.need("orderCode"), q, "订单");
            if (paid(order)) return true;
            if (s.polls.remove("quick" + order.getString("code")) != null) throw fail(40000, "支付结果确认中，请稍后查询");
            throw fail(40002, "银行扣款失败，请更换银行卡或支付方式");
        });
        s.auth.put("pay_send_dyn_num", q -> {
            JSONObject order = payable(s, q, q.need("orderNo"));
            String card = q.need("cardNo").replace(" ", ""), mobile = UserApi.mobile(q.need("userMobile"));
            if (!card.matches("\\d{12,19}")) throw fail(1, "银行卡号有误");
            if (!BackendServer.idOk(q.s("idCard")) || q.s("idHolder").isEmpty()) throw fail(1, "身份信息有误");
            JSONArray cards = UserApi.list(q.user, "quickCards");
            cards.removeIf(c -> ((JSONObject) c).getString("bankNum").equals(card));
            cards.add(o("userName", q.s("idHolder"), "idCard", q.s("idCard"), "bankName", q.s("bankType"), "bankNum", card, "userMobile", mobile,
                    "expiredDate", q.s("expiredDate"), "bankType", q.s("expiredDate").isEmpty() ? 1 : 2));
            order.put("quickMobile", mobile);
            s.sms(mobile);
            return new JSONObject();
        });
        s.auth.put("pay_quick", q -> {
            JSONObject order = payable(s, q, q.need("orderNo"));
            if (order.getString("quickMobile") == null) throw fail(1, "请先获取验证码");
            s.checkSms(order.getString("quickMobile"), q.s("validCode"));
            order.put("quickPaySubmitTime", now());
            s.polls.put("quick" + order.getString("code"), 1);
            return new JSONObject();
        });
        s.auth.put("order_payquery", q -> {
            JSONObject order = mine(s.orders, q.need("code"), q, "订单");
            // paid, awaiting the applicant's identity (24): verified, the policies issue
            if (order.getIntValue("state") == 24 && order.getBooleanValue("verified")) s.markPaid(order.getString("code"));
            if (paid(order)) return o("code", 0, "msg", "支付成功");
            if (needVerify(s, order) || order.getIntValue("state") == 24) throw fail(40001, "请先完成投保人身份验证");
            throw fail(40002, "暂未查询到支付结果");
        });

        // ---- policies of paid orders ----
        s.auth.put("car_policy_list", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject p : policies(s, q)) if (q.i("state", 0) <= 0 || p.getIntValue("state") == q.i("state", 0)) l.add(p);
            return page(l, q, 10);
        });
        s.auth.put("car_policy_detail", q -> {
            String no = q.s("policyId").isEmpty() ? q.need("policyNo") : q.s("policyId");
            for (JSONObject p : policies(s, q)) if (p.getString("policyNo").equals(no)) return p;
            throw fail(1, "保单不存在");
        });
    }

    static JSONObject insurer(BackendServer s, String prvId) {
        JSONObject ins = s.insurer(prvId);
        if (ins == null) throw fail(1, "保险公司不存在");
        return ins;
    }

    /** The name of an id in one of the seed's insurer-config lists (owner types, uses). */
    static String named(BackendServer s, String list, int id) {
        for (Object x : s.seed.getJSONObject("insurerConfig").getJSONArray(list)) {
            if (((JSONObject) x).getIntValue("id") == id) return ((JSONObject) x).getString("name");
        }
        return "";
    }

    static JSONObject model(BackendServer s, String id) {
        for (Object m : s.seed.getJSONArray("models")) if (((JSONObject) m).getString("vehicleId").equals(id)) return copy(m);
        return null;
    }

    static boolean matches(JSONObject m, String key) {
        String all = (m.getString("brandName") + m.getString("familyName") + m.getString("vehicleName") + m.getString("vehicleAlias")).toLowerCase();
        return all.contains(key.toLowerCase());
    }

    /** The user's newest order for the plate (issued only: state 33). */
    static JSONObject lastOrder(BackendServer s, long uid, String carNo, boolean issued) {
        JSONObject r = null;
        for (JSONObject o : s.orders.values()) {
            if (o.getLongValue("uid") == uid && carNo.equals(o.getString("carNo")) && (!issued || o.getIntValue("state") == 33)) r = o;
        }
        return r;
    }

    /** Last year's policy of the plate in the insurers' records (the seed's renewals), in an order's fields; not an order of the agent. */
    static JSONObject lastYear(BackendServer s, Req q, String carNo) {
        JSONObject r = s.seed.getJSONObject("renewals").getJSONObject(carNo);
        if (r == null) return null;
        JSONObject reg = s.seed.getJSONObject("registry").getJSONObject(carNo), m = model(s, reg.getString("model"));
        JSONObject owner = r.getJSONObject("owner");
        String start = fmt(YMDHMS, day(r.getIntValue("endInDays")) - YEAR);
        return o("carNo", carNo, "vinCode", reg.getString("vinCode"), "engineNo", reg.getString("engineNo"), "registDate", reg.getString("registDate"),
                "carVehicle", m, "vehicleName", m.getString("vehicleName"), "seat", m.getIntValue("seat"), "energyType", reg.getIntValue("energyType"),
                "carUseProperty", 1, "carOwnerType", 1, "carOwner", owner.getString("name"), "carOwnerIdcardNo", owner.getString("idcard"),
                "prvId", r.getString("prvId"), "prvName", s.insurer(r.getString("prvId")).getString("shortName"),
                "areaCode", q.s("areaCode"), "areaName", q.s("areaName"), "bizInsureStart", start, "efcInsureStart", start,
                "applicant", r.get("applicant"), "insured", r.get("insured"), "riskList", r.get("riskList"));
    }

    /** CheckResultBean from an order's people. */
    static JSONObject persons(JSONObject o) {
        return o("ownerName", o.getString("carOwner"), "idcard", o.getString("carOwnerIdcardNo"), "carOwner", o.getString("carOwner"),
                "applicant", o.get("applicant"), "insured", o.get("insured"), "owner", o("name", o.getString("carOwner"), "idcard", o.getString("carOwnerIdcardNo")),
                "applicantIsOwner", o.getString("applicantIsOwner"), "insuredIsOwner", o.getString("insuredIsOwner"), "imageUrls", o.get("imageUrls"));
    }

    static String areaName(BackendServer s, String cityCode) {
        for (Object p : s.seed.getJSONArray("provinces")) {
            for (Object c : ((JSONObject) p).getJSONArray("subCitys")) {
                if (((JSONObject) c).getString("cityCode").equals(cityCode)) return ((JSONObject) c).getString("cityName");
            }
        }
        return "";
    }

    /** A new offer (OfferDetailBean fields) from a CarInfoBean-like car, or a renewal's old order. */
    static JSONObject newOffer(BackendServer s, Req q, JSONObject car, JSONObject old) {
        JSONObject v = car.getJSONObject("carVehical");
        String code = s.id();
        JSONObject offer = o("code", Long.parseLong(code), "uid", q.uid(), "carNo", car.getString("carNo"), "carCode", car.getString("carCode"),
                "carOwner", car.getString("ownerName"), "carOwnerType", car.getIntValue("carOwnerType"), "carUseProperty", car.getIntValue("carUsePropertyId"),
                "energyType", car.getIntValue("energyType"), "engineNo", car.getString("engineNo"), "vinCode", car.getString("vinCode"),
                "registDate", q.s("registDate").isEmpty() ? car.getString("registDate") : q.s("registDate"), "transferDate", car.getString("transferDate"),
                "isTransferCar", car.getString("transferDate") == null || car.getString("transferDate").isEmpty() ? 0 : 1, "carVehicle", v,
                "vehicleName", v == null ? car.getString("vehicleName") : v.getString("vehicleName"), "seat", q.i("seat", car.getIntValue("seat")),
                "createTime", String.valueOf(System.currentTimeMillis()), "remark1", "", "remark2", "", "remark3", "", "errorMsg", "");
        if (old != null) {
            offer.put("areaCode", old.getString("areaCode"));
            offer.put("personInfo", persons(old));
        }
        s.offers.put(code, offer);
        return offer;
    }

    /** Insurer, area, start dates and the risks asked (checked against what the insurer offers). */
    static void setQuote(BackendServer s, Req q, JSONObject offer, JSONObject ins, JSONArray sel) {
        checkRisks(s, ins, sel);
        String area = q.s("areaCode").isEmpty() ? offer.getString("areaCode") : q.s("areaCode");
        offer.putAll(o("prvId", ins.getString("insurerCode"), "prvName", ins.getString("shortName"), "logoUrl", ins.getString("logo"),
                "areaCode", area, "areaName", areaName(s, area), "sel", sel, "submitWay", q.i("submitWay", 1),
                "isNeedUploadImage", ins.getIntValue("inspectPhotos"), "errorMsg", ""));
        for (String k : new String[]{"bizInsureStart", "efcInsureStart"}) offer.put(k, q.s(k));
        // the risks asked, without premiums until the insurer prices them
        JSONArray asked = new JSONArray();
        for (Object x : sel) {
            JSONObject c = (JSONObject) x;
            asked.add(o("riskCode", c.getString("code"), "riskName", CatalogApi.risk(s, c.getString("code")).getString("shotName"),
                    "amountPre", c.getString("coverage"), "amountValue", c.getString("coverageV"), "notDeductible", c.getIntValue("isdedu")));
        }
        offer.put("riskList", asked);
    }

    static void checkRisks(BackendServer s, JSONObject ins, JSONArray sel) {
        if (sel.isEmpty()) throw fail(40002, "请至少选择一个险种");
        List<String> supported = Arrays.asList(ins.getString("risks").split(","));
        for (Object x : sel) {
            String code = ((JSONObject) x).getString("code");
            if (!supported.contains(code)) throw fail(40002, ins.getString("shortName") + "暂不支持" + CatalogApi.risk(s, code).getString("shotName"));
        }
    }

    static JSONObject startQuote(BackendServer s, JSONObject offer) {
        offer.put("state", 1);
        s.polls.put("offer" + offer.getString("code"), s.quotePolls);
        return o("offerCode", offer.getString("code"));
    }

    /** The insurer's answer: date, model and seat checks against the registry and model catalogue, then the premiums. */
    static void quote(BackendServer s, JSONObject offer) {
        long tomorrow = day(1);
        JSONObject dates = new JSONObject();
        for (String k : new String[]{"bizInsureStart", "efcInsureStart"}) {
            long t = time(offer.getString(k));
            if (t > 0 && t < tomorrow) dates.put(k, fmt(YMDHMS, tomorrow));
        }
        if (!dates.isEmpty()) throw failed(offer, 105, "起保日期不能早于明天", dates);
        JSONObject v = offer.getJSONObject("carVehicle"), reg = s.seed.getJSONObject("registry").getJSONObject(offer.getString("carNo"));
        if (reg != null && v != null && !reg.getString("model").equals(v.getString("vehicleId"))) {
            throw failed(offer, 103, "车型与车辆登记信息不符", o("vehicles", arr(model(s, reg.getString("model")))));
        }
        int seat = offer.getIntValue("seat");
        if (v != null && v.getIntValue("seat") > 0 && seat > 0 && seat != v.getIntValue("seat")) {
            throw failed(offer, 101, "核定载客人数与车型不符（车型为" + v.getIntValue("seat") + "座）", "");
        }
        if (seat <= 0 && v != null) offer.put("seat", v.getIntValue("seat"));
        boolean efc = false, biz = false;
        for (Object x : offer.getJSONArray("sel")) {
            String c = ((JSONObject) x).getString("code");
            efc |= c.equals("JQ01");
            biz |= !c.equals("JQ01") && !c.equals("CC01");
        }
        if (efc && offer.getString("efcInsureStart").isEmpty()) offer.put("efcInsureStart", fmt(YMDHMS, tomorrow));
        if (biz && offer.getString("bizInsureStart").isEmpty()) offer.put("bizInsureStart", fmt(YMDHMS, tomorrow));
        offer.putAll(price(s, offer));
        offer.put("state", 2);
        offer.put("quoteTime", now());
        offer.put("invalidTime", day(2) - 1000);
    }

    static Fail failed(JSONObject offer, int code, String msg, Object data) {
        offer.put("state", 3);
        offer.put("errorMsg", msg);
        return new Fail(code, msg, data);
    }

    /**
     * Premiums in cents from the seed rate table: base + rate x amount (the car's price, or the coverage
     * asked, per passenger seat where marked) + table[coverage]; business risks times the insurer's
     * factor, non-deductible adds nonDeductible x premium; commission from the insurer's rates.
     */
    static JSONObject price(BackendServer s, JSONObject x) {
        JSONObject ins = s.insurer(x.getString("prvId")), v = x.getJSONObject("carVehicle");
        double carPrice = v == null ? 0 : v.getDoubleValue("carPrice");
        int seat = x.getIntValue("seat");
        JSONArray offerRisk = new JSONArray(), bao = new JSONArray();
        long biz = 0, ncf = 0, efc = 0, tax = 0;
        for (Object o : x.getJSONArray("sel")) {
            JSONObject c = (JSONObject) o, r = s.seed.getJSONObject("rates").getJSONObject(c.getString("code"));
            String code = c.getString("code"), cov = c.getString("coverage") == null ? "" : c.getString("coverage");
            String covV = c.getString("coverageV") == null ? "" : c.getString("coverageV");
            JSONObject kind = CatalogApi.risk(s, code);
            boolean basic = kind.getIntValue("insureType") == 1, onPrice = "price".equals(r.getString("on"));
            double amount = onPrice ? carPrice : cov.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(cov) : 0;
            if (r.getBooleanValue("perPassenger")) amount *= Math.max(seat - 1, 1);
            double y = r.getDoubleValue("base") + r.getDoubleValue("rate") * amount;
            if (r.containsKey("table")) y += r.getJSONObject("table").getDoubleValue(cov);
            if (r.containsKey("over6Seats") && seat > 6) y = r.getDoubleValue("over6Seats");
            if (!basic) y *= ins.getDoubleValue("factor");
            long prem = Math.round(y * 100);
            int dedu = !basic && c.getIntValue("isdedu") == 1 ? 1 : 0;
            long nc = Math.round(prem * s.seed.getDoubleValue("nonDeductible") * dedu);
            if (onPrice && cov.isEmpty()) covV = cov = String.valueOf((long) carPrice);
            offerRisk.add(o("code", code, "coverage", cov, "coverageV", covV, "isDedu", dedu, "shortName", kind.getString("shotName"),
                    "insureType", kind.getIntValue("insureType"), "prem", prem, "ncfPrem", nc));
            bao.add(o("riskCode", code, "riskName", kind.getString("shotName"), "amountPre", cov, "amountValue", covV, "notDeductible", dedu,
                    "premiumActual", prem, "ncfPremium", nc));
            if (code.equals("JQ01")) efc += prem;
            else if (code.equals("CC01")) tax += prem;
            else { biz += prem + nc; ncf += nc; }
        }
        long commission = Math.round((biz * ins.getDoubleValue("bizRate") + efc * ins.getDoubleValue("efcRate")) / 100);
        return o("offerRisk", offerRisk, "riskList", bao, "bizInsurePremium", biz, "bizInsureNfcPremium", ncf, "efcInsurePremium", efc,
                "taxInsureTaxFee", tax, "totalPremium", biz + efc + tax, "commission", commission, "bizInsureCommissionRate", ins.getDoubleValue("bizRate"),
                "efcInsureCommissionRate", ins.getDoubleValue("efcRate"), "isBizInsure", biz > 0 ? 1 : 0, "isEfcInsure", efc > 0 ? 1 : 0, "isTaxInsure", tax > 0 ? 1 : 0);
    }

    /** Makes the order: risks asked (or the offer's), people, delivery; manual (51) or auto underwriting (50, polled). */
    static JSONObject underwrite(BackendServer s, Req q, JSONObject order, JSONObject offer) {
        JSONObject ins = insurer(s, order.getString("prvId"));
        JSONArray sel = q.arr("riskList");
        if (sel.isEmpty() && offer != null) sel = offer.getJSONArray("sel");
        checkRisks(s, ins, sel);
        if (!q.s("areaCode").isEmpty()) order.put("areaCode", q.s("areaCode"));
        order.putAll(o("prvName", ins.getString("shortName"), "logoUrl", ins.getString("logo"), "areaName", areaName(s, order.getString("areaCode")), "sel", sel));
        for (String k : new String[]{"bizInsureStart", "efcInsureStart"}) {
            if (!q.s(k).isEmpty()) order.put(k, q.s(k));
            if (order.getString(k) == null || order.getString(k).isEmpty()) order.put(k, "");
        }
        order.putAll(price(s, order));
        JSONArray specials = ins.getJSONArray("specials");
        order.put("specialDeclare", order.getIntValue("isBizInsure") == 1 && specials != null ? specials : new JSONArray());
        for (String k : new String[]{"isBizInsure", "isEfcInsure"}) {
            String d = k.equals("isBizInsure") ? "bizInsureStart" : "efcInsureStart";
            if (order.getIntValue(k) == 1 && order.getString(d).isEmpty()) order.put(d, fmt(YMDHMS, day(1)));
        }
        setPersons(q, order);
        order.put("imageUrls", urls(q.s("imageUrls")));
        String code = s.id();
        order.putAll(o("code", code, "createTime", String.valueOf(System.currentTimeMillis()), "isNeedIdentity", 0, "urge", false,
                "remark", "", "remarkUamount", "", "source", "app"));
        s.orders.put(code, order);
        if (offer != null) offer.put("orderCode", code);
        if (q.i("isManual", 0) == 1) {
            order.put("state", 51);
            return artificial(order);
        }
        order.put("state", 50);
        s.polls.put("under" + code, 1);
        return o("orderCode", code);
    }

    static void setPersons(Req q, JSONObject order) {
        JSONObject ap = q.obj("applicant"), in = q.obj("insured");
        if (ap == null || in == null) throw fail(10009, "缺少投保人或被保险人信息");
        order.putAll(o("applicant", ap, "insured", in, "applicantName", ap.getString("name"), "applicantPhone", ap.getString("phone"),
                "applicantIsOwner", ap.getString("applicantIsOwner"), "insuredIsOwner", in.getString("insuredIsOwner"), "insuredName", in.getString("name"),
                "insuredIdcardNo", in.getString("idcard"), "insuredPhone", in.getString("phone"), "userName", ap.getString("name")));
        if (!q.s("carOwner").isEmpty()) order.put("carOwner", q.s("carOwner"));
        order.put("carOwnerName", order.getString("carOwner"));
        if (!q.s("idcard").isEmpty()) order.put("carOwnerIdcardNo", q.s("idcard"));
        JSONObject d = q.obj("deliveryInfo") != null ? q.obj("deliveryInfo") : q.obj("delivery");
        if (d != null) {
            order.putAll(o("delivery", d, "isDelivery", d.getIntValue("deliveryType") > 0 ? 1 : 0, "deliveryType", d.getIntValue("deliveryType")));
        }
        if (!q.s("invoiceTypeId").isEmpty()) order.put("invoiceType", q.s("invoiceTypeId"));
    }

    /** The insurer's underwriting: valid ID numbers, the applicant's phone; photos where the insurer asks for them. */
    static void check(BackendServer s, JSONObject order) {
        String err = "";
        for (String who : new String[]{"applicant", "insured"}) {
            JSONObject p = order.getJSONObject(who);
            String id = String.valueOf(p.getString("idcard")), name = who.equals("applicant") ? "投保人" : "被保险人";
            if (id.matches("\\d{17}.") && !BackendServer.idOk(id) || id.length() < 15) err = name + "证件号码有误";
            else if (who.equals("applicant") && !String.valueOf(p.getString("phone")).matches("1\\d{10}")) err = name + "手机号有误";
        }
        if (!err.isEmpty()) {
            order.put("state", 53);
            order.put("errorMsg", err);
            throw fail(40002, "核保失败：" + err);
        }
        Object imgs = order.get("imageUrls");
        if (s.insurer(order.getString("prvId")).getIntValue("needImages") == 1 && (imgs == null || ((JSONArray) imgs).isEmpty())) {
            order.put("state", 53);
            order.put("errorMsg", "请上传行驶证及身份证照片");
            order.put("needMedia", 1);
            throw fail(2008, "保险公司要求上传行驶证及身份证照片，请上传后提交人工核保");
        }
    }

    static JSONArray urls(String joined) {
        JSONArray a = new JSONArray();
        for (String u : joined.split(",")) if (!u.trim().isEmpty()) a.add(u.trim());
        return a;
    }

    static JSONObject artificial(JSONObject x) {
        boolean isOrder = x.containsKey("applicant");
        return o("insuredName", x.getString("insuredName"), "carNo", x.getString("carNo"), "vehicleName", x.getString("vehicleName"),
                "submitTime", now(), "insurance", x.getString("prvName"), "orderCode", isOrder ? x.getString("code") : x.getString("orderCode"),
                "offerCode", isOrder ? x.getString("offerCode") : x.getString("code"), "finishTime", fmt("yyyy-MM-dd HH:mm", System.currentTimeMillis() + 7200000), "logoUrl", x.getString("logoUrl"),
                "remark", "预计2小时内处理完成");
    }

    static Object setState(JSONObject x, int state) {
        x.put("state", state);
        return true;
    }

    static boolean paid(JSONObject order) { return Arrays.asList(21, 22, 30, 33).contains(order.getIntValue("state")); }

    static boolean needVerify(BackendServer s, JSONObject order) {
        return s.insurer(order.getString("prvId")).getIntValue("payVerify") == 1 && !order.getBooleanValue("verified");
    }

    /** An order waiting for payment (to pay, or offline pending). */
    static JSONObject payable(BackendServer s, Req q, String code) {
        JSONObject order = mine(s.orders, code, q, "订单");
        int st = order.getIntValue("state");
        if (st != 10 && st != 60) throw fail(1, "订单当前不可支付");
        long end = order.getLongValue("invalidTime");
        if (end > 0 && end < System.currentTimeMillis()) throw fail(1, "订单已超过支付期限");
        if (needVerify(s, order)) throw fail(40001, "请先完成投保人身份验证");
        order.put("whetherClickPay", 1);
        return order;
    }

    /** The issued policies (commercial 1, compulsory 2) of the user's paid orders; state 1 not yet, 2 in force, 3 expired. */
    static List<JSONObject> policies(BackendServer s, Req q) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : UserApi.orders(s, q.user, 33)) {
            for (int type = 1; type <= 2; type++) {
                String no = o.getString(type == 1 ? "bizInsurePolicyNo" : "efcInsurePolicy");
                if (no == null) continue;
                long begin = time(o.getString(type == 1 ? "bizInsureStart" : "efcInsureStart")), now = System.currentTimeMillis();
                JSONArray risks = new JSONArray();
                long total = 0, ncf = 0;
                for (Object b : o.getJSONArray("riskList")) {
                    JSONObject x = (JSONObject) b;
                    boolean basic = x.getString("riskCode").equals("JQ01") || x.getString("riskCode").equals("CC01");
                    if (basic == (type == 1)) continue;
                    risks.add(o("riskCode", x.get("riskCode"), "riskName", x.get("riskName"), "amountValue", x.get("amountValue"),
                            "ncfPremium", x.get("ncfPremium"), "notDeductible", x.get("notDeductible"), "premiumActual", x.get("premiumActual")));
                    total += x.getLongValue("premiumActual") + x.getLongValue("ncfPremium");
                    ncf += x.getLongValue("ncfPremium");
                }
                JSONObject ap = o.getJSONObject("applicant"), in = o.getJSONObject("insured");
                r.add(o("company", o.getString("prvName"), "companyLogo", o.getString("logoUrl"), "policyNo", no, "policyId", no,
                        "insuranceBeginTime", String.valueOf(begin), "state", now < begin ? 1 : now < begin + YEAR ? 2 : 3, "carNo", o.getString("carNo"),
                        "insuredName", o.getString("insuredName"), "totalPremium", total, "policyArea", o.getString("areaName"),
                        "customerInfo", o("applicantName", ap.getString("name"), "applicantIdcard", ap.getString("idcard"), "applicantType", ap.getIntValue("type"),
                                "applicantPhone", ap.getString("phone"), "applicantEmail", ap.getString("email"), "insuredName", in.getString("name"),
                                "insuredIdcard", in.getString("idcard"), "insuredType", in.getIntValue("type"), "ownerName", o.getString("carOwner"),
                                "ownerIdcard", o.getString("carOwnerIdcardNo"), "ownerType", o.getIntValue("carOwnerType")),
                        "carInfo", o("carNo", o.getString("carNo"), "vinCode", o.getString("vinCode"), "engineNo", o.getString("engineNo"),
                                "registDate", o.getString("registDate"), "vehicleName", o.getString("vehicleName"), "seat", o.getIntValue("seat"),
                                "ownerName", o.getString("carOwner"), "carVehical", o.get("carVehicle"), "carOwner", o.getString("carOwner"),
                                "brandName", o.getString("vehicleName"), "carownerTypeValue", named(s, "carOwnerTypeList", o.getIntValue("carOwnerType")),
                                "carUsePropertyName", named(s, "usePropertiesList", o.getIntValue("carUseProperty"))),
                        "delivery", o.get("delivery"), "riskList", risks, "bizInsureNfcPremium", ncf, "policyType", type,
                        "shareInfo", o("title", o.getString("carNo") + "的保单", "desc", o.getString("prvName") + (type == 1 ? "商业险" : "交强险"),
                                "url", o.getBooleanValue("havePolicyUrl") ? "http://" + q.host + "/h5/share/policy?policyNo=" + no : "", "content", "保单号：" + no, "icon", o.getString("logoUrl"))));
            }
        }
        return r;
    }
}
