// Stands in for the backend's catalog endpoints (config, version, cities, insurers and their risk
// catalogue, home content, declarations, pay types, Qiniu upload tokens, the image upload): answers
// come from seed.json and the request.
package com.ixrono.app.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.ixrono.app.server.BackendServer.arr;
import static com.ixrono.app.server.BackendServer.copy;
import static com.ixrono.app.server.BackendServer.fail;
import static com.ixrono.app.server.BackendServer.o;

class CatalogApi {

    static void register(final BackendServer s) {
        final JSONObject seed = s.seed;
        s.open.put("config", q -> seed.getJSONObject("config"));
        s.open.put("check_version", q -> {
            JSONObject v = seed.getJSONObject("version");
            // an update is offered only when the seed's version code is above the app's
            if (v.getIntValue("code") <= q.i("version", 0)) return null;
            return v;
        });
        s.open.put("city_list_open", q -> seed.getJSONArray("provinces"));
        s.open.put("insurer_type_list_all", q -> {
            JSONArray list = new JSONArray();
            for (Object i : seed.getJSONArray("insurers")) {
                JSONObject c = company(s, (JSONObject) i);
                c.put("supportList", c.getJSONObject("riskInfo").get("supportList"));
                list.add(c);
            }
            return o("insurerList", list, "riskList", seed.getJSONObject("risks"));
        });
        s.open.put("insure_com_list_by_city", q -> {
            JSONArray list = new JSONArray();
            for (JSONObject i : inCity(s, q.need("cityCode"))) list.add(company(s, i));
            if (list.isEmpty()) throw fail(40001, "该城市暂未开通");
            return o("insurerList", list);
        });
        s.open.put("hot_insure_list_new", q -> seed.getJSONObject("home"));
        s.open.put("hot_insure_commission", q -> {
            for (Object l : seed.getJSONObject("home").getJSONArray("activityList")) {
                for (Object p : ((JSONObject) l).getJSONArray("activities")) {
                    JSONObject c = ((JSONObject) p).getJSONObject("commission");
                    if (((JSONObject) p).getString("proCode").equals(q.s("proCode")) && c != null) {
                        JSONObject r = copy(c);
                        r.put("productName", ((JSONObject) p).getString("proName"));
                        return o("result", arr(r));
                    }
                }
            }
            throw fail(1, "未获取到推广费详情");
        });
        s.open.put("get_zabx", q -> seed.getString("zabx") + "?uid=" + q.uid());
        s.open.put("partner_config", q -> {
            JSONObject r = copy(seed.getJSONObject("partner"));
            if (q.user != null) {
                r.put("inviteCode", q.user.getString("inviteCode"));
                r.put("inviteNum", UserApi.team(s, q.user).size());
                long sum = 0;
                for (JSONObject i : UserApi.income(s, q.user, true)) sum += i.getLongValue("integral");
                r.put("inviteSum", sum);
            }
            return r;
        });
        s.open.put("incentive_company_list", q -> {
            JSONArray list = new JSONArray();
            for (JSONObject i : inCity(s, q.s("cityCode"))) {
                list.add(o("logoUrl", i.getString("logo"), "shortName", i.getString("shortName"), "costRatio", i.getString("bizRate") + "%",
                        "insuranceScope", CarApi.areaName(s, q.s("cityCode")), "insuranceType", "车险", "isOnline", i.getBooleanValue("isOnline") ? 1 : 0,
                        "rewardList", arr(o("proportion", i.getString("bizRate") + "%", "proportionDesc", "商业险"),
                                o("proportion", i.getString("efcRate") + "%", "proportionDesc", "交强险"))));
            }
            return o("list", list);
        });
        s.open.put("insure_declare_list", q -> o("list", declares(s, q.s("prvId"))));
        s.open.put("invoice_list", q -> o("list", seed.getJSONArray("invoiceTypes")));
        s.open.put("organization_list", q -> o("list", organizations(s, q.s("prvId"))));
        s.open.put("get_cash_type_list", q -> o("list", seed.getJSONArray("cashTypes")));
        s.open.put("get_question_list", q -> o("list", seed.getJSONArray("questions")));
        s.auth.put("delivery_config", q -> {
            JSONObject a = q.user.getJSONObject("delivery");
            return o("userDelivery", a == null ? new JSONObject() : a, "organizationList", organizations(s, q.s("prvId")),
                    "deliveryConfigs", seed.getJSONArray("deliveryConfigs"), "bizPolicySupportStatus", 3, "efcPolicySupportStatus", 3);
        });
        s.auth.put("api_baidu_get_token", q -> {
            throw fail(40002, "未开通百度云服务");
        });
        s.auth.put("get_pay_type", q -> {
            JSONObject order = BackendServer.mine(s.orders, q.need("orderCode"), q, "订单");
            JSONObject ins = s.insurer(order.getString("prvId"));
            JSONArray list = new JSONArray();
            for (Object t : seed.getJSONArray("payTypes")) {
                if (ins.getJSONArray("payTypes").contains(((JSONObject) t).getInteger("code"))) list.add(t);
            }
            return o("list", list);
        });
        s.auth.put("quick_pay_list", q -> {
            JSONArray cards = q.user.getJSONArray("quickCards");
            return o("bankList", cards == null ? new JSONArray() : cards, "quotaList", seed.getJSONArray("quickBanks"));
        });
        s.auth.put("get_qiniu_token", q -> {
            // an upload token in Qiniu's form: accessKey:sign:base64(put policy)
            JSONObject qn = seed.getJSONObject("qiniu");
            String policy = JSON.toJSONString(o("scope", qn.getString("bucket"), "deadline", System.currentTimeMillis() / 1000 + 3600));
            String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            // Qiniu's upload token signs the encoded put policy with HMAC-SHA1 under the account's
            // secret key and URL-safe Base64-encodes that digest. In this stub, the middle part is
            // an MD5 of the encoded policy joined with a fresh id, and no secret key is used. The
            // token therefore has only the three-part shape, and Qiniu's own upload service would
            // reject it.
            String token = qn.getString("accessKey") + ":" + BackendServer.md5(enc + s.id()) + ":" + enc;
            s.qiniuTokens.add(token);
            return o("token", token, "bucket", qn.getString("bucket"), "zone", qn.getString("zone"),
                    "visitDomian", "http://" + q.host + "/files/");
        });
        s.auth.put("save_image", q -> {
            JSONObject car = s.cars.get(q.s("businessCode"));
            JSONObject owner = car != null && car.getLongValue("uid") == q.uid() ? car : q.user;
            JSONArray imgs = owner.getJSONArray("images");
            if (imgs == null) owner.put("images", imgs = new JSONArray());
            imgs.add(o("imgUrl", q.need("imgUrl"), "type", q.i("type", 0), "carNo", q.s("carNo")));
            return "";
        });
        s.auth.put("up_img", q -> {
            byte[] img = q.files.get("img");
            if (img == null || img.length == 0) throw fail(10009, "缺少图片");
            String name = s.id() + ".jpg";
            s.files.put(name, img);
            return o("url", "http://" + q.host + "/files/" + name);
        });
    }

    static List<JSONObject> inCity(BackendServer s, String cityCode) {
        List<JSONObject> r = new ArrayList<>();
        for (Object i : s.seed.getJSONArray("insurers")) {
            if (((JSONObject) i).getJSONArray("cities").contains(cityCode)) r.add((JSONObject) i);
        }
        return r;
    }

    /** An InsurerCompany: seed fields, the shared config with its overrides, and riskInfo built from the catalogue. */
    static JSONObject company(BackendServer s, JSONObject i) {
        JSONObject config = copy(s.seed.getJSONObject("insurerConfig"));
        config.putAll(i.getJSONObject("config"));
        config.put("insureDeclareList", declares(s, i.getString("insurerCode")));
        JSONArray support = new JSONArray();
        for (String code : i.getString("risks").split(",")) {
            JSONArray subs = new JSONArray();
            JSONObject risk = risk(s, code);
            for (Object sub : risk.getJSONArray("subList")) {
                subs.add(o("subKey", ((JSONObject) sub).getString("k"), "is_default", ((JSONObject) sub).getIntValue("d")));
            }
            support.add(o("riskCode", code, "riskSub", subs.isEmpty() ? "" : subs.toJSONString()));
        }
        return o("logo", i.getString("logo"), "rule", i.getString("rule"), "isOnline", i.getBooleanValue("isOnline"),
                "isDefault", i.getBooleanValue("isDefault"), "shortName", i.getString("shortName"), "insurerCode", i.getString("insurerCode"),
                "config", config, "riskInfo", o("defaultList", i.getString("defaultList"), "mustList", i.getString("mustList"), "supportList", support));
    }

    /** A risk kind of the catalogue, with its group (1 basic, 2 main, 3 addition) as insureType. */
    static JSONObject risk(BackendServer s, String code) {
        String[] groups = {"basic", "main", "addition"};
        for (int g = 0; g < 3; g++) {
            for (Object r : s.seed.getJSONObject("risks").getJSONArray(groups[g])) {
                if (((JSONObject) r).getString("code").equals(code)) {
                    JSONObject x = copy(r);
                    x.put("insureType", g + 1);
                    return x;
                }
            }
        }
        return null;
    }

    static JSONArray declares(BackendServer s, String prvId) {
        JSONArray list = new JSONArray();
        for (Object d : s.seed.getJSONArray("declares")) {
            JSONObject x = copy(d);
            x.put("prvId", prvId);
            list.add(x);
        }
        return list;
    }

    static JSONArray organizations(BackendServer s, String prvId) {
        JSONObject ins = s.insurer(prvId);
        return ins == null ? new JSONArray() : ins.getJSONArray("organizations");
    }
}
