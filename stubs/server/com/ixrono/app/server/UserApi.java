// Stands in for the backend's user side: SMS-code login and phone change, the agent's profile,
// address and real-name check, team and customers, feedback, the account (income from paid orders
// and invitations, bank cards, withdrawals, which are recorded, never paid out) and life lists.
package com.ixrono.app.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ixrono.app.server.BackendServer.arr;
import static com.ixrono.app.server.BackendServer.fail;
import static com.ixrono.app.server.BackendServer.now;
import static com.ixrono.app.server.BackendServer.o;
import static com.ixrono.app.server.BackendServer.page;

class UserApi {

    static void register(final BackendServer s) {
        s.open.put("login_getcode", q -> {
            String mobile = mobile(q.need("mobile"));
            if (q.i("type", 0) == 2 && (q.user == null || !mobile.equals(q.user.getString("mobile")))) throw fail(1, "请输入当前绑定的手机号");
            // an account moved to the official account (a test marks it "migrated")
            if (s.users.containsKey(mobile) && s.users.get(mobile).getBooleanValue("migrated")) throw fail(40001, "您的账户已迁移");
            s.sms(mobile);
            return o("already_register", s.users.containsKey(mobile));
        });
        s.open.put("go_login", q -> {
            String mobile = mobile(q.need("mobile"));
            s.checkSms(mobile, q.s("vercode"));
            JSONObject u = s.users.get(mobile);
            if (u == null) {
                JSONObject inviter = q.s("inviteCode").isEmpty() ? null : byInvite(s, q.s("inviteCode"));
                if (!q.s("inviteCode").isEmpty() && inviter == null) throw fail(1, "邀请码有误");
                if (inviter == null && q.s("cityCode").isEmpty()) throw fail(10009, "请选择所在城市");
                String uid = s.id();
                u = o("uid", Long.parseLong(uid), "mobile", mobile, "level", inviter == null ? 1 : 2, "nickname", "用户" + mobile.substring(7),
                        "inviteCode", "IX" + uid, "inviter", inviter == null ? 0 : inviter.getLongValue("uid"), "city", q.s("cityCode"),
                        "register_time", now(), "authority_status", 0, "header", "", "sex", "", "contact_email", "", "address", "");
                s.users.put(mobile, u);
            }
            s.sessions.remove(u.getString("token"));
            String token = UUID.randomUUID().toString().replace("-", "");
            u.put("token", token);
            s.sessions.put(token, u);
            return o("token", token, "uid", u.getLongValue("uid"), "level", u.getIntValue("level"));
        });
        s.auth.put("check_code", q -> {
            s.checkSms(q.need("mobile"), q.s("vercode"));
            return true;
        });
        s.auth.put("bind_new_phone", q -> {
            String old = q.need("oldPhone"), nw = mobile(q.need("newPhone"));
            if (!old.equals(q.user.getString("mobile"))) throw fail(1, "原手机号不正确");
            s.checkSms(old, q.s("oldVerCode"));
            s.checkSms(nw, q.s("newVerCode"));
            if (s.users.containsKey(nw)) throw fail(1, "该手机号已注册");
            s.users.remove(old);
            q.user.put("mobile", nw);
            s.users.put(nw, q.user);
            s.sessions.remove(q.user.getString("token"));
            return true;
        });
        s.open.put("logout", q -> {
            if (q.user != null) s.sessions.remove(q.user.getString("token"));
            return true;
        });
        s.auth.put("user_bindcid", q -> {
            q.user.put("pushid", q.need("pushid"));
            return "";
        });
        s.auth.put("get_user_info", q -> {
            review(s, q.user);
            JSONObject u = q.user, r = new JSONObject();
            for (String k : new String[]{"header", "nickname", "mobile", "contact_email", "level", "authority_status", "reason", "name",
                    "idcard", "idcard_positive", "idcard_opposite", "address", "delivery", "sex", "city"}) r.put(k, u.get(k));
            JSONObject inviter = byUid(s, u.getLongValue("inviter"));
            r.put("channelName", inviter == null ? "" : inviter.getString("nickname"));
            r.put("count_to_pay", orders(s, u, 10).size());
            r.put("count_to_complete", orders(s, u, 21).size());
            r.put("recommend_register_num", team(s, u).size());
            r.put("canWithdrawMoney", account(s, u).getJSONObject("car").getDoubleValue("canWithdrawMoney"));
            r.put("qualificationStatus", u.getIntValue("qualificationStatus"));
            return r;
        });
        s.auth.put("get_address", q -> q.user.getJSONObject("delivery") == null ? new JSONObject() : q.user.getJSONObject("delivery"));
        s.auth.put("edit_user_info", q -> {
            for (String k : new String[]{"header", "nickname", "sex", "contact_email", "city", "address"}) {
                if (!q.s(k).isEmpty()) q.user.put(k, q.s(k));
            }
            if (!q.s("contact_email").isEmpty() && !q.s("contact_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(1, "邮箱格式不正确");
            return true;
        });
        s.auth.put("edit_address", q -> {
            JSONObject a = new JSONObject(true);
            for (String k : new String[]{"name", "phone", "province", "city", "area", "address"}) a.put(k, q.need(k));
            q.user.put("delivery", a);
            return true;
        });
        s.auth.put("auth_user_info", q -> {
            if (q.user.getIntValue("authority_status") == 3) throw fail(1, "您已完成实名认证");
            for (String k : new String[]{"name", "idcard", "idcard_positive", "idcard_opposite"}) q.user.put(k, q.need(k));
            q.user.put("authority_status", 1);
            q.user.put("reason", "");
            q.user.put("reviewReads", 1);
            return true;
        });
        s.auth.put("auth_status", q -> {
            review(s, q.user);
            switch (q.user.getIntValue("authority_status")) {
                case 3: return true;
                case 2: throw fail(40001, "实名认证未通过：" + q.user.getString("reason"));
                case 1: throw fail(40002, "实名认证审核中，请耐心等待");
                default: throw fail(40000, "您还未完成实名认证");
            }
        });
        s.auth.put("user_recommend_list", q -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : team(s, q.user)) {
                int n = orders(s, m, 33).size();
                if (q.i("search_type", 0) == 1 && n == 0) continue;
                long reg = s.seed.getJSONObject("config").getJSONObject("integral").getLongValue("recommend_register") * 100;
                long per = s.seed.getJSONObject("config").getJSONObject("integral").getLongValue("referee_order") * 100;
                list.add(o("name", m.getString("nickname"), "mobile", m.getString("mobile"), "register_time", m.getString("register_time"),
                        "order_num", n, "recommend_register_reward", reg, "order_reward", per * n, "to_recommend_reward_total", reg + per * n,
                        "head_url", m.getString("header"), "show_mobile", true));
            }
            return page(list, q, 20);
        });
        s.auth.put("user_customer_list", q -> {
            List<Object> list = new ArrayList<>();
            String key = q.s("custom_search_text");
            for (JSONObject c : customers(s, q.user).values()) {
                StringBuilder hay = new StringBuilder(c.getString("name") + c.getString("mobile"));
                for (Object car : c.getJSONArray("car_list")) hay.append(((JSONObject) car).getString("car_no"));
                if (hay.toString().contains(key)) list.add(c);
            }
            return o("total", list.size(), "list", list);
        });
        s.auth.put("feed_back", q -> {
            JSONArray fb = list(q.user, "feedback");
            fb.add(o("category", q.i("category", 0), "content", q.need("content"), "pic_ids", q.s("pic_ids"), "contactme", q.s("contactme"), "time", now()));
            return true;
        });
        s.auth.put("activate", q -> {
            JSONObject inviter = byInvite(s, q.need("inviteCode"));
            if (inviter == null || inviter == q.user) throw fail(1, "邀请码有误");
            if (q.user.getIntValue("level") == 2) throw fail(1, "您已是合伙人");
            q.user.put("level", 2);
            q.user.put("inviter", inviter.getLongValue("uid"));
            return true;
        });
        s.auth.put("get_team_info", q -> {
            int n = 0;
            for (JSONObject m : team(s, q.user)) n += orders(s, m, 33).size();
            long sum = 0;
            for (JSONObject i : income(s, q.user, true)) sum += i.getLongValue("integral");
            return o("recommend_register_num", String.valueOf(team(s, q.user).size()), "recommend_order_num", String.valueOf(n), "recommend_point", String.valueOf(sum));
        });

        // ---- account ----
        s.auth.put("account_info", q -> account(s, q.user));
        s.auth.put("point_mine", q -> {
            JSONObject car = account(s, q.user).getJSONObject("car");
            double can = car.getDoubleValue("canWithdrawMoney");
            return o("total_integral", Math.round(car.getDoubleValue("totalIntegralMoney") * 100), "current_integral", Math.round(can * 100),
                    "can_withdraw_integral", Math.round(can * 100), "can_withdraw_money", String.format("%.2f", can),
                    "integral_rule", s.seed.getJSONObject("config").getString("coverage"), "authenticated", q.user.getIntValue("authority_status") == 3);
        });
        s.auth.put("abnormal_capital", q -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : orders(s, q.user, 31)) {
                list.add(o("applicantName", o.getString("applicantName"), "carNo", o.getString("carNo"), "frozenAmount", o.getDoubleValue("commission") / 100,
                        "frozenReason", "投保失败已退款", "frozenName", "车险奖励", "createTime", o.getString("createTime"), "policyNo", o.getString("bizInsurePolicyNo")));
            }
            return list;
        });
        s.auth.put("bind_bank", q -> {
            verified(q.user);
            String num = q.need("bankNum").replace(" ", "");
            if (!num.matches("\\d{12,19}")) throw fail(1, "银行卡号有误");
            if (!q.s("userName").equals(q.user.getString("name"))) throw fail(1, "持卡人须与实名认证姓名一致");
            JSONArray cards = list(q.user, "banks");
            for (Object c : cards) if (((JSONObject) c).getString("bankNum").equals(num)) throw fail(1, "该银行卡已绑定");
            cards.add(o("bankId", s.id(), "bankName", q.need("bankName"), "bankNum", num, "userName", q.s("userName"), "innerCode", q.user.getString("uid")));
            return true;
        });
        s.auth.put("delete_bank", q -> {
            if (!list(q.user, "banks").removeIf(c -> ((JSONObject) c).getString("bankId").equals(q.s("bankId")))) throw fail(1, "银行卡不存在");
            return true;
        });
        s.auth.put("get_bank_list", q -> o("bankList", list(q.user, "banks")));
        BackendServer.Api carCash = q -> {
            verified(q.user);
            double money = q.d("withdrawMoney");
            if (money <= 0 || money > account(s, q.user).getJSONObject("car").getDoubleValue("canWithdrawMoney") + 1e-6) throw fail(1, "可提现金额不足");
            list(q.user, "carCash").add(0, o("integral_code", s.id(), "time", now(), "withdraw_money", money, "status", "提现中", "reason", "",
                    "withdrawChannel", q.s("withdrawChannel"), "withdrawAccount", q.need("withdrawAccount"), "bankName", q.s("bankName"), "month", month()));
            return true;
        };
        s.auth.put("cashing_car_account", carCash);
        s.auth.put("point_withdraw", q -> {
            q.p.put("withdrawMoney", q.s("withdraw_money"));
            q.p.put("withdrawChannel", q.s("withdraw_channel"));
            q.p.put("withdrawAccount", q.s("withdraw_account"));
            return carCash.call(q);
        });
        s.auth.put("cashing_life_account", q -> {
            verified(q.user);
            double pre = q.d("pretaxAmount"), tax = q.d("taxAmount"), after = q.d("afterTaxAmount");
            if (pre <= 0 || Math.abs(pre - tax - after) > 0.011) throw fail(1, "提现金额有误");
            if (pre > account(s, q.user).getJSONObject("insurance").getDoubleValue("canWithdrawMoney") + 1e-6) throw fail(1, "可提现金额不足");
            if (account(s, q.user).getJSONObject("insurance").getIntValue("withdrawtimes") <= 0) throw fail(1, "本月提现次数已用完");
            list(q.user, "lifeCash").add(0, o("integral_code", s.id(), "time", now(), "pretax_amount", pre, "tax_amount", tax, "after_tax_amount", after,
                    "status", "提现中", "reason", "", "withdrawChannel", q.need("withdrawChannel"), "withdrawAccount", q.need("withdrawAccount"), "month", month()));
            return true;
        });
        s.auth.put("point_withdraw_list", q -> withCount(page(list(q.user, "carCash"), q, 10), list(q.user, "carCash"), "totalWithdraw", "withdraw_money", 100));
        s.auth.put("life_cashing_list", q -> withCount(o("list", list(q.user, "lifeCash"), "total", list(q.user, "lifeCash").size()),
                list(q.user, "lifeCash"), "totalWithdraw", "pretax_amount", 100));
        s.auth.put("point_list", q -> incomeList(q, income(s, q.user, false)));
        s.auth.put("invite_income_list", q -> incomeList(q, income(s, q.user, true)));
        s.auth.put("life_pending_list", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object i : list(q.user, "lifeIncome")) if (((JSONObject) i).getIntValue("incomeType") == q.i("incomeType", 2)) l.add((JSONObject) i);
            // life rows are in yuan, their month totals in cents
            return withCount(page(l, q, 10), l, "totalIntegral", "integral", 100);
        });
        s.auth.put("order_life_list", q -> lifeList(q, list(q.user, "lifeOrders"), "orderStatusCode"));
        s.auth.put("policy_life_list", q -> lifeList(q, list(q.user, "lifePolicies"), "insurancePolicyStatus"));
    }

    static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw fail(1, "手机号格式不正确");
        return m;
    }

    /**
     * The review of a submitted real-name check ends after one read that still answers "in review":
     * a checksum-valid ID number and both ID photos uploaded here pass.
     */
    static void review(BackendServer s, JSONObject u) {
        if (u.getIntValue("authority_status") != 1) return;
        int reads = u.getIntValue("reviewReads");
        u.put("reviewReads", reads - 1);
        if (reads > 0) return;
        String reason = !BackendServer.idOk(u.getString("idcard")) ? "身份证号码有误"
                : !served(s, u.getString("idcard_positive")) || !served(s, u.getString("idcard_opposite")) ? "身份证照片无效" : "";
        u.put("authority_status", reason.isEmpty() ? 3 : 2);
        u.put("reason", reason);
    }

    static void verified(JSONObject u) {
        if (u.getIntValue("authority_status") != 3) throw fail(40000, "请先完成实名认证");
    }

    static boolean served(BackendServer s, String url) {
        return url.contains("/files/") && s.files.containsKey(url.substring(url.lastIndexOf("/files/") + 7));
    }

    static JSONObject byInvite(BackendServer s, String code) {
        for (JSONObject u : s.users.values()) if (code.equalsIgnoreCase(u.getString("inviteCode"))) return u;
        return null;
    }

    static JSONObject byUid(BackendServer s, long uid) {
        for (JSONObject u : s.users.values()) if (u.getLongValue("uid") == uid) return u;
        return null;
    }

    static List<JSONObject> team(BackendServer s, JSONObject u) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject m : s.users.values()) if (m.getLongValue("inviter") == u.getLongValue("uid")) r.add(m);
        return r;
    }

    /** The user's car orders in a state, newest first (state 0: all). */
    static List<JSONObject> orders(BackendServer s, JSONObject u, int state) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : s.orders.values()) {
            if (o.getLongValue("uid") == u.getLongValue("uid") && (state == 0 || o.getIntValue("state") == state)) r.add(0, o);
        }
        return r;
    }

    static JSONArray list(JSONObject u, String key) {
        JSONArray a = u.getJSONArray(key);
        if (a == null) u.put(key, a = new JSONArray());
        return a;
    }

    static int month() { return Calendar.getInstance().get(Calendar.MONTH) + 1; }

    /** Car-side income in cents: own paid orders' commission, plus invitation rewards (config in yuan; alone when invites). */
    static List<JSONObject> income(BackendServer s, JSONObject u, boolean invites) {
        List<JSONObject> r = new ArrayList<>();
        JSONObject in = s.seed.getJSONObject("config").getJSONObject("integral");
        if (!invites) {
            for (JSONObject o : orders(s, u, 33)) {
                r.add(o("time", o.getString("payConfirmTime"), "status", "已到账", "integral", o.getDoubleValue("commission"), "premium", o.getDoubleValue("totalPremium"),
                        "carNo", o.getString("carNo"), "holder", o.getString("applicantName"), "policyNo", o.getString("bizInsurePolicyNo"),
                        "categoryCode", 3, "category", "车险奖励"));
            }
        }
        for (JSONObject m : team(s, u)) {
            r.add(o("time", m.getString("register_time"), "status", "已到账", "integral", in.getDoubleValue("recommend_register") * 100,
                    "recommendedName", m.getString("nickname"), "recommendedPhone", m.getString("mobile"), "categoryCode", 1, "category", "邀请注册奖励"));
            for (JSONObject o : orders(s, m, 33)) {
                r.add(o("time", o.getString("payConfirmTime"), "status", "已到账", "integral", in.getDoubleValue("referee_order") * 100, "carNo", o.getString("carNo"),
                        "recommendedName", m.getString("nickname"), "recommendedPhone", m.getString("mobile"), "categoryCode", 2, "category", "邀请出单奖励"));
            }
        }
        r.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        for (JSONObject i : r) i.put("month", Integer.parseInt(i.getString("time").substring(5, 7)));
        return r;
    }

    static JSONObject incomeList(BackendServer.Req q, List<JSONObject> all) {
        return withCount(page(all, q, 10), all, "totalIntegral", "integral", 1);
    }

    /** Adds "count": per-month (yyyy-MM) totals of a field, in cents (factor 100 for a field in yuan). */
    static JSONObject withCount(JSONObject page, List<?> all, String key, String field, double factor) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (Object x : all) {
            JSONObject j = (JSONObject) x;
            double v = j.getDoubleValue(field) * factor;
            m.merge(j.getString("time").substring(0, 7), v, Double::sum);
        }
        JSONArray count = new JSONArray();
        for (Map.Entry<String, Double> e : m.entrySet()) count.add(o("month", e.getKey(), key, e.getValue()));
        page.put("count", count);
        return page;
    }

    static JSONObject lifeList(BackendServer.Req q, JSONArray all, String stateKey) {
        int state = q.i("state", q.i("type", -1));
        List<Object> l = new ArrayList<>();
        for (Object o : all) if (state == -1 || ((JSONObject) o).getIntValue(stateKey) == state) l.add(o);
        return page(l, q, 10);
    }

    /**
     * AccountInfoBean in yuan: income less withdrawals still standing (a failed one gives its money back);
     * this month's car income, life withdrawals and tax; a refunded order's commission is frozen.
     */
    static JSONObject account(BackendServer s, JSONObject u) {
        double carIncome = 0, carMonth = 0, carOut = 0, frozen = 0, lifeIncome = 0, lifePending = 0, lifeOut = 0, lifeMonth = 0, taxMonth = 0;
        int times = s.seed.getIntValue("lifeCashPerMonth");
        String month = now().substring(0, 7);
        for (JSONObject i : income(s, u, false)) {
            carIncome += i.getDoubleValue("integral") / 100;
            if (i.getString("time").startsWith(month)) carMonth += i.getDoubleValue("integral") / 100;
        }
        for (Object c : list(u, "carCash")) if (!"提现失败".equals(((JSONObject) c).getString("status"))) carOut += ((JSONObject) c).getDoubleValue("withdraw_money");
        for (JSONObject o : orders(s, u, 31)) frozen += o.getDoubleValue("commission") / 100;
        for (Object i : list(u, "lifeIncome")) {
            double v = ((JSONObject) i).getDoubleValue("integral");
            if (((JSONObject) i).getIntValue("incomeType") == 1) lifePending += v; else lifeIncome += v;
        }
        for (Object x : list(u, "lifeCash")) {
            JSONObject c = (JSONObject) x;
            if ("提现失败".equals(c.getString("status"))) continue;
            lifeOut += c.getDoubleValue("pretax_amount");
            if (c.getString("time").startsWith(month)) {
                lifeMonth += c.getDoubleValue("pretax_amount");
                taxMonth += c.getDoubleValue("tax_amount");
                times--;
            }
        }
        boolean auth = u.getIntValue("authority_status") == 3;
        String rule = s.seed.getJSONObject("config").getString("coverage");
        JSONObject car = o("canWithdrawMoney", carIncome - carOut, "totalWithdrawMoney", carOut, "totalIntegralMoney", carIncome, "sumAccountAmount", carIncome - carOut,
                "sumPretaxAmount", carMonth, "isFrozen", u.getBooleanValue("frozen") ? 1 : 0, "frozenAmount", frozen, "integralRule", rule, "withdrawBreif", "提现1-3个工作日到账");
        JSONObject life = o("waitWithdrawMoney", lifePending, "canWithdrawMoney", lifeIncome - lifeOut, "totalWithdrawMoney", lifeOut, "sumPretaxAmount", lifeMonth,
                "sumIncomeMoney", lifeIncome, "sumTaxAmount", taxMonth, "withdrawtimes", times, "integralRule", rule, "withdrawBreif", "提现1-3个工作日到账");
        return o("authenticated", auth, "waitWithdrawMoney", lifePending, "totalWithdrawMoney", carOut + lifeOut,
                "canWithdrawMoney", carIncome - carOut + lifeIncome - lifeOut, "insurance", life, "car", car);
    }

    /** Customers from the people in the user's orders (owner, applicant, insured), by ID number or name. */
    static Map<String, JSONObject> customers(BackendServer s, JSONObject u) {
        Map<String, JSONObject> m = new LinkedHashMap<>();
        List<JSONObject> os = orders(s, u, 0);
        Collections.reverse(os);
        for (JSONObject o : os) {
            String end = o.getIntValue("state") == 33 ? BackendServer.fmt("yyyy-MM-dd", BackendServer.time(o.getString("bizInsureStart").isEmpty()
                    ? o.getString("efcInsureStart") : o.getString("bizInsureStart")) + 365L * 86400000 - 1000) : "";
            for (Object x : arr(o.getJSONObject("applicant"), o.getJSONObject("insured"), o("name", o.getString("carOwner"), "idcard", o.getString("carOwnerIdcardNo")))) {
                JSONObject p = (JSONObject) x;
                if (p == null || p.getString("name") == null || p.getString("name").isEmpty()) continue;
                String id = p.getString("idcard") == null ? "" : p.getString("idcard");
                // one without an ID number is the customer of that name
                String key = id.isEmpty() ? p.getString("name") : id;
                for (JSONObject y : m.values()) if (id.isEmpty() && y.getString("name").equals(key)) key = y.getString("card").isEmpty() ? key : y.getString("card");
                JSONObject c = m.computeIfAbsent(key, k -> o("type", id.length() == 18 || id.isEmpty() ? 0 : 1, "name", p.getString("name"), "card", id,
                        "mobile", p.getString("phone"), "sex", id.length() == 18 ? ((id.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "",
                        "birthday", id.length() == 18 ? id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) : "",
                        "car_area", o.getString("areaName"), "car_list", new JSONArray()));
                if (c.getString("mobile") == null) c.put("mobile", p.getString("phone"));
                JSONArray cl = c.getJSONArray("car_list");
                cl.removeIf(y -> ((JSONObject) y).getString("car_no").equals(o.getString("carNo")));
                cl.add(o("car_no", o.getString("carNo"), "policy_expiration_date", end));
                c.put("car_no", o.getString("carNo"));
                if (!end.isEmpty()) c.put("recent_policy_expiration_date", end);
            }
        }
        return m;
    }
}
