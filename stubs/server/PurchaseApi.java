/*
 * Stand-in server: the endpoints of purchases and the personal profile. The server holds each user's
 * U-coin balance (amt), score, trade log, address and profile, and changes them as the app asks:
 * buying a channel's courses with U-coins, a score-priced course with score, recharging U-coins (an
 * order that stays unpaid: the payment stand-in answers unpaid, and only test code can tell the
 * server that an order was paid), exchanging U-coins for score, the trade and score logs, the
 * profile, the avatar, the address and the phone number.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import server.StandInServer.Refused;
import server.StandInServer.Request;

final class PurchaseApi {
    /** data.result of a payment or order that went through. */
    static final int PAID = 30307;
    /** data.result of an order not paid yet. */
    static final int PENDING = -30352;
    /** data.result of an order the server does not know: the user should contact support. */
    static final int UNKNOWN = -30353;

    private static final String DOMAIN = "2703";

    private PurchaseApi() {
    }

    static void register(final StandInServer s) {
        s.route("order/courselist", r -> courseList(s, r));
        s.route("account/pay", r -> pay(s, r));
        s.route("account/getOrderResult", r -> orderResult(s, r));
        s.route("account/coinInfo", r -> {
            r.user();
            JsonArray options = new JsonArray();
            for (JsonElement e : s.list("coinOptions")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                option.addProperty("isEnough", 1);
                options.add(option);
            }
            return options;
        });
        s.route("account/coinCreditInfo", r -> {
            int amt = r.user().get("amt").getAsInt();
            JsonArray options = new JsonArray();
            for (JsonElement e : s.list("creditOptions")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                option.addProperty("isEnough", amt >= option.get("price").getAsInt() ? 1 : 0);
                options.add(option);
            }
            return options;
        });
        s.route("account/coinScore", r -> exchangeScore(s, r));
        s.route("account/tradeInfo", r -> tradeLog(s, r, "coin"));
        s.route("account/creditLog", r -> tradeLog(s, r, "score"));
        // The app posts its profile change (name, gender) to the SSO server's root: its path is blank.
        s.route("", r -> updateProfile(r));
        s.route("sso/oapi/user/thumb/update", r -> updateThumb(s, r));
        s.route("sso/oapi/region/list", r -> {
            String parent = r.param("parentId") == null ? "0" : r.param("parentId");
            JsonArray regions = new JsonArray();
            for (JsonObject region : s.filter("regions", "parentId", parent)) {
                JsonObject item = new JsonObject();
                item.add("id", region.get("id"));
                item.add("name", region.get("name"));
                regions.add(item);
            }
            return regions;
        });
        s.route("sso/oapi/user/address/update", r -> updateAddress(s, r));
        s.route("sso/oapi/mobile/verify", r -> verifyMobile(s, r));
        s.route("sso/oapi/logout", r -> {
            JsonObject user = r.user();
            JsonObject logout = new JsonObject();
            logout.add("uid", user.get("id"));
            logout.addProperty("time", now());
            s.list("logouts").add(logout);
            return logout;
        });
    }

    // ---- buying courses with U-coins ----

    /** A channel's courses for sale, narrowed to the grades and subjects asked ("[0]" = all). */
    private static Object courseList(StandInServer s, Request r) throws Refused {
        JsonObject channel = s.find("purchaseChannels", "channel_id", r.require("channel_id"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        Set<Integer> grades = ids(r.param("screen_list_grade"));
        Set<Integer> subjects = ids(r.param("screen_list_subject"));
        JsonObject info = channel.deepCopy();
        JsonArray courses = new JsonArray();
        for (JsonElement e : channel.getAsJsonArray("course_list")) {
            JsonObject course = e.getAsJsonObject();
            if (matches(grades, course.get("grade").getAsInt()) && matches(subjects, course.get("subject").getAsInt())) {
                courses.add(course.deepCopy());
            }
        }
        info.add("course_list", courses);
        return info;
    }

    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        if (list != null) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                if (e.getAsInt() != 0) {
                    ids.add(e.getAsInt());
                }
            }
        }
        return ids;
    }

    private static boolean matches(Set<Integer> wanted, int id) {
        return wanted.isEmpty() || wanted.contains(id);
    }

    /**
     * payType 1 pays courses from the balance; payType 2 opens a recharge order for the payment service;
     * payType 3 pays one score-priced course (priceType 1) with score.
     */
    private static Object pay(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        switch (r.intParam("payType", 0)) {
            case 1:
                return payCourses(s, r, user);
            case 2:
                return openRechargeOrder(s, r, user);
            case 3:
                return payCourseWithScore(s, r, user);
            default:
                throw new Refused("不支持的支付方式");
        }
    }

    /**
     * The price is the channel price when every course of the channel is bought, else the sum of the
     * chosen courses' prices; amt must be that price and the balance must cover it.
     */
    private static Object payCourses(StandInServer s, Request r, JsonObject user) throws Refused {
        JsonObject channel = s.find("purchaseChannels", "channel_id", r.require("schoolId"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        JsonArray all = channel.getAsJsonArray("course_list");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.require("resource")).getAsJsonArray()) {
            int resourceId = e.getAsJsonObject().get("resourceId").getAsInt();
            JsonObject course = null;
            for (JsonElement c : all) {
                if (c.getAsJsonObject().get("remoteId").getAsInt() == resourceId) {
                    course = c.getAsJsonObject();
                }
            }
            if (course == null) {
                throw new Refused("没有这门课程");
            }
            if (bought(s, user, resourceId)) {
                throw new Refused("课程已购买：" + course.get("name").getAsString());
            }
            if (!chosen.contains(course)) {
                chosen.add(course);
            }
        }
        if (chosen.isEmpty()) {
            throw new Refused("请选择课程");
        }
        int price = 0;
        for (JsonObject course : chosen) {
            price += course.get("price").getAsInt();
        }
        if (chosen.size() == all.size()) {
            price = channel.get("channel_price").getAsInt();
        }
        int amt = r.intParam("amt", -1);
        if (amt != price) {
            throw new Refused("订单金额不符");
        }
        int balance = user.get("amt").getAsInt();
        if (balance < price) {
            throw new Refused("U币余额不足");
        }
        user.addProperty("amt", balance - price);
        log(s, user, "coin", "购买课程：" + channel.get("channel_name").getAsString(), -price);
        for (JsonObject course : chosen) {
            JsonObject purchase = new JsonObject();
            purchase.add("uid", user.get("id"));
            purchase.add("channelId", channel.get("channel_id"));
            purchase.addProperty("resourceType", 2);
            purchase.add("resourceId", course.get("remoteId"));
            s.list("purchases").add(purchase);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", PAID);
        return result;
    }

    /**
     * One course of the channel whose priceType is 1: its price is in score; amt must be that price
     * and the user's score must cover it.
     */
    private static Object payCourseWithScore(StandInServer s, Request r, JsonObject user) throws Refused {
        JsonObject channel = DiscoveryApi.channel(s, r.require("schoolId"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        JsonArray resources = JsonParser.parseString(r.require("resource")).getAsJsonArray();
        if (resources.size() != 1) {
            throw new Refused("请选择一门课程");
        }
        int resourceId = resources.get(0).getAsJsonObject().get("resourceId").getAsInt();
        JsonObject course = null;
        for (JsonObject c : DiscoveryApi.courses(s, channel)) {
            if (c.get("remoteId").getAsInt() == resourceId) {
                course = c;
            }
        }
        if (course == null || course.get("priceType").getAsInt() != 1) {
            throw new Refused("该课程不能用学分兑换");
        }
        if (bought(s, user, resourceId)) {
            throw new Refused("课程已兑换：" + course.get("name").getAsString());
        }
        int price = course.get("price").getAsInt();
        if (r.intParam("amt", -1) != price) {
            throw new Refused("订单金额不符");
        }
        int score = user.get("score").getAsInt();
        if (score < price) {
            throw new Refused("学分不足");
        }
        user.addProperty("score", score - price);
        log(s, user, "score", "兑换课程：" + course.get("name").getAsString(), -price);
        JsonObject purchase = new JsonObject();
        purchase.add("uid", user.get("id"));
        purchase.add("channelId", channel.get("id"));
        purchase.addProperty("resourceType", 2);
        purchase.add("resourceId", course.get("remoteId"));
        s.list("purchases").add(purchase);
        JsonObject result = new JsonObject();
        result.addProperty("result", PAID);
        return result;
    }

    private static boolean bought(StandInServer s, JsonObject user, int resourceId) {
        for (JsonObject purchase : s.filter("purchases", "uid", user.get("id").getAsString())) {
            if (purchase.get("resourceId").getAsInt() == resourceId) {
                return true;
            }
        }
        return false;
    }

    // ---- recharging U-coins through the payment service ----

    /** An unpaid order for one recharge option; the app hands invoke to the payment client. */
    private static Object openRechargeOrder(StandInServer s, Request r, JsonObject user) throws Refused {
        JsonObject option = s.find("coinOptions", "id", r.require("coinId"));
        if (option == null) {
            throw new Refused("没有这个充值项");
        }
        if (r.intParam("amt", -1) != option.get("amt").getAsInt()) {
            throw new Refused("充值金额不符");
        }
        int id = s.nextId("orders");
        String transNo = "T" + (1000000 + id);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("transNo", transNo);
        order.add("uid", user.get("id"));
        order.add("coinId", option.get("id"));
        order.add("amt", option.get("amt"));
        order.add("price", option.get("price"));
        order.addProperty("status", "unpaid");
        order.addProperty("createTime", now());
        s.list("orders").add(order);

        String content = "out_trade_no=\"" + transNo + "\"&subject=\"U币充值\"&body=\"" + option.get("amt").getAsInt()
                + " U币\"&total_fee=\"" + option.get("price").getAsInt() + "\"";
        JsonObject result = new JsonObject();
        result.addProperty("result", PAID);
        result.addProperty("invoke", content + "&sign=\"" + StandInServer.md5(content) + "\"&sign_type=\"MD5\"");
        result.addProperty("transNo", transNo);
        return result;
    }

    private static Object orderResult(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject order = s.find("orders", "transNo", r.require("transNo"));
        int result;
        if (order == null || !order.get("uid").getAsString().equals(user.get("id").getAsString())) {
            result = UNKNOWN;
        } else if ("paid".equals(order.get("status").getAsString())) {
            result = PAID;
        } else {
            result = PENDING;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        return reply;
    }

    // ---- score ----

    /** Pays an exchange option's price in U-coins for its score; the app sends the option's id under a blank name. */
    private static Object exchangeScore(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject option = s.find("creditOptions", "id", r.require(""));
        if (option == null) {
            throw new Refused("没有这个兑换项");
        }
        int price = option.get("price").getAsInt();
        int balance = user.get("amt").getAsInt();
        if (balance < price) {
            throw new Refused("U币余额不足");
        }
        int score = option.get("amt").getAsInt();
        user.addProperty("amt", balance - price);
        user.addProperty("score", user.get("score").getAsInt() + score);
        log(s, user, "coin", "兑换积分", -price);
        log(s, user, "score", "U币兑换积分", score);
        JsonObject balanceNow = new JsonObject();
        balanceNow.add("amt", user.get("amt"));
        balanceNow.add("score", user.get("score"));
        return balanceNow;
    }

    /**
     * One page of the user's U-coin ("coin") or score ("score") log, newest first: pageSize records
     * after the record previousId ("0" = from the newest), with a date row (id "0") before each day.
     */
    private static Object tradeLog(StandInServer s, Request r, String kind) throws Refused {
        JsonObject user = r.user();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject trade : s.filter("trades", "uid", user.get("id").getAsString())) {
            if (kind.equals(trade.get("kind").getAsString())) {
                records.add(trade);
            }
        }
        records.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        int previousId = r.intParam("previousId", 0);
        int pageSize = Math.max(1, r.intParam("pageSize", 15));
        String lastDate = null;
        int from = 0;
        if (previousId != 0) {
            while (from < records.size() && records.get(from).get("id").getAsInt() >= previousId) {
                if (records.get(from).get("id").getAsInt() == previousId) {
                    lastDate = date(records.get(from));
                }
                from++;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < records.size() && i < from + pageSize; i++) {
            JsonObject trade = records.get(i);
            if (!date(trade).equals(lastDate)) {
                lastDate = date(trade);
                JsonObject header = new JsonObject();
                header.addProperty("id", "0");
                header.addProperty("info", "");
                header.addProperty("amt", "");
                header.addProperty("createTime", lastDate);
                page.add(header);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", trade.get("id").getAsString());
            row.add("info", trade.get("info"));
            row.addProperty("amt", trade.get("amt").getAsString());
            row.add("createTime", trade.get("createTime"));
            page.add(row);
        }
        return page;
    }

    private static String date(JsonObject trade) {
        return trade.get("createTime").getAsString().substring(0, 10);
    }

    /** Adds a record to the user's U-coin or score log; amt is signed. */
    private static void log(StandInServer s, JsonObject user, String kind, String info, int amt) {
        JsonObject trade = new JsonObject();
        trade.addProperty("id", s.nextId("trades"));
        trade.add("uid", user.get("id"));
        trade.addProperty("kind", kind);
        trade.addProperty("info", info);
        trade.addProperty("amt", String.valueOf(amt));
        trade.addProperty("createTime", now());
        s.list("trades").add(trade);
    }

    // ---- profile ----

    /** Name and gender ("1" boy, "2" girl), signed with md5(domain + token + name + gender). */
    private static Object updateProfile(Request r) throws Refused {
        JsonObject user = r.user();
        String name = r.param("name") == null ? "" : r.param("name");
        String gender = r.param("gender") == null ? "" : r.param("gender");
        checkSign(r, DOMAIN + user.get("token").getAsString() + name + gender);
        if (!gender.isEmpty() && !"1".equals(gender) && !"2".equals(gender)) {
            throw new Refused("性别无效");
        }
        if (!name.trim().isEmpty()) {
            user.addProperty("name", name.trim());
        }
        if (!gender.isEmpty()) {
            user.addProperty("gender", gender);
        }
        JsonObject profile = new JsonObject();
        profile.add("name", user.get("name"));
        profile.add("gender", user.get("gender"));
        return profile;
    }

    /** The uploaded avatar (file "thumb") becomes the user's thumb, served under files/. */
    private static Object updateThumb(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        checkSign(r, DOMAIN + user.get("token").getAsString() + r.param("signType"));
        byte[] thumb = r.files.get("thumb");
        if (thumb == null || thumb.length == 0) {
            throw new Refused("没有头像文件");
        }
        String key = "thumb-" + user.get("id").getAsString() + "-" + System.nanoTime() + ".jpg";
        s.files.put(key, thumb);
        user.addProperty("thumb", s.base + "files/" + key);
        JsonObject reply = new JsonObject();
        reply.add("thumb", user.get("thumb"));
        return reply;
    }

    /**
     * The address by region ids: a province, a city of it and a district of the city; a level may be
     * "0" only when the level above has nothing under it. Stored as names ("0" = none).
     */
    private static Object updateAddress(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject province = region(s, r.require("provinceId"), "0");
        JsonObject city = region(s, r.param("cityId"), province.get("id").getAsString());
        JsonObject area = city == null ? null : region(s, r.param("areaId"), city.get("id").getAsString());
        if (area == null && !s.filter("regions", "parentId", (city == null ? province : city).get("id").getAsString()).isEmpty()) {
            throw new Refused("请选择完整的地址");
        }
        user.addProperty("province", province.get("name").getAsString());
        user.addProperty("city", city == null ? "0" : city.get("name").getAsString());
        user.addProperty("area", area == null ? "0" : area.get("name").getAsString());
        JsonObject address = new JsonObject();
        address.add("province", user.get("province"));
        address.add("city", user.get("city"));
        address.add("area", user.get("area"));
        return address;
    }

    /** The region id under parent, null for "0" or none; refused when it is not under parent. */
    private static JsonObject region(StandInServer s, String id, String parent) throws Refused {
        if (id == null || id.isEmpty() || "0".equals(id)) {
            return null;
        }
        JsonObject region = s.find("regions", "id", id);
        if (region == null || !parent.equals(region.get("parentId").getAsString())) {
            throw new Refused("地区无效");
        }
        return region;
    }

    /**
     * Before a phone number change: the account's password (as md5, like the login) must match and
     * the new number must be free. Signed with md5(domain + token + mobile + pwd).
     */
    private static Object verifyMobile(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String mobile = r.require("mobile");
        String pwd = r.require("pwd");
        checkSign(r, DOMAIN + user.get("token").getAsString() + mobile + pwd);
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused("手机号格式错误");
        }
        if (!StandInServer.md5(user.get("password").getAsString()).equals(pwd)) {
            throw new Refused("密码错误");
        }
        JsonObject owner = s.find("users", "mobile", mobile);
        if (owner != null) {
            throw new Refused(owner == user ? "与当前手机号相同" : "该手机号已被使用");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", mobile);
        return reply;
    }

    private static void checkSign(Request r, String signed) throws Refused {
        if (!StandInServer.md5(signed).equals(r.param("sign"))) {
            throw new Refused("签名错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
