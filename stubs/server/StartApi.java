/*
 * Stand-in server: the endpoints of the app's start area that CoreApi leaves out: the user's system
 * messages (push server: pm/api/push/*), the state of the task a message names, the SMS
 * verification codes of the SSO server (sending a code, changing the mobile or resetting the
 * password with one), changing the password, and the settings' feedback ("feedbacks"). Messages ("messages") belong to a user; reading one marks it
 * read, deleting marks all of the user's messages deleted. A sent code is kept in "verifyCodes" (no
 * SMS goes out) until it is used.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import server.StandInServer.Refused;
import server.StandInServer.Request;

final class StartApi {
    private static final String DOMAIN_ID = "2703";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartApi() {
    }

    static void register(final StandInServer s) {
        s.route("pm/api/push/list", r -> messageList(s, r));
        s.route("pm/api/push/read", r -> readMessage(s, r));
        s.route("pm/api/push/del", r -> deleteMessages(s, r));
        s.route("sso/oapi/verify_code/send", r -> sendCode(s, r));
        s.route("sso/oapi/mobile/update", r -> updateMobile(s, r));
        s.route("Sso/Task/GetStuTaskState", r -> taskState(s, r));
        s.route("sso/oapi/password/update", r -> updatePassword(s, r));
        s.route("sso/oapi/password/reset", r -> resetPassword(s, r));
        s.route("feedback/add", r -> addFeedback(s, r));
    }

    /** The signed-in user changes the password: the old one (as md5, like the login) must match. */
    private static Object updatePassword(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        if (!StandInServer.md5(user.get("password").getAsString()).equals(r.require("pwd"))) {
            throw new Refused("原密码错误");
        }
        return setPassword(user, r.require("newPwd"));
    }

    /**
     * A new password for a mobile, proved by the code sent to it for a reset (type "2"). Signed with
     * md5(domainId + mobile + verifyCode).
     */
    private static Object resetPassword(StandInServer s, Request r) throws Refused {
        String mobile = r.require("mobile");
        String code = r.require("verifyCode");
        if (!StandInServer.md5(r.param("domainId") + mobile + code).equals(r.param("sign"))) {
            throw new Refused("签名错误");
        }
        JsonObject sent = null;
        for (JsonElement e : s.list("verifyCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && c.get("type").getAsString().equals("2")) {
                sent = c;
            }
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (sent == null || !sent.get("code").getAsString().equals(code) || user == null) {
            throw new Refused("验证码错误");
        }
        removeCode(s, mobile, "2");
        return setPassword(user, r.require("newPwd"));
    }

    private static Object setPassword(JsonObject user, String password) throws Refused {
        if (password.length() < 6) {
            throw new Refused("密码至少6位");
        }
        user.addProperty("password", password);
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        return data;
    }

    /** Keeps a signed-in user's feedback ("feedbacks"). */
    private static Object addFeedback(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String content = r.require("content").trim();
        if (content.isEmpty()) {
            throw new Refused("请输入反馈内容");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", s.nextId("feedbacks"));
        feedback.add("userId", user.get("id"));
        feedback.addProperty("content", content);
        s.list("feedbacks").add(feedback);
        JsonObject data = new JsonObject();
        data.add("id", feedback.get("id"));
        return data;
    }

    /** The state of the task whose answer card a message or push names: "1" open, "2" done, "3" past. */
    private static Object taskState(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = s.find("studentTasks", "answer_id", r.require("answer_id"));
        if (task == null) {
            throw new Refused("任务不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_state", TaskApi.state(task, user.get("id").getAsString()));
        return data;
    }

    /**
     * One page of the user's messages, newest first. isRead "2" asks for read and unread ones,
     * "0" or "1" for those only; isDelete "0" (the default) leaves deleted ones out.
     */
    private static Object messageList(StandInServer s, Request r) throws Refused {
        String uid = r.user().get("id").getAsString();
        String type = r.param("type");
        String isRead = r.param("isRead");
        String isDelete = r.param("isDelete") == null ? "0" : r.param("isDelete");
        int pageSize = Math.max(1, r.intParam("pageSize", 15));
        int page = Math.max(1, r.intParam("page", 1));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : s.filter("messages", "userId", uid)) {
            if (type != null && !type.isEmpty() && !type.equals(m.get("type").getAsString())) {
                continue;
            }
            if (isRead != null && !isRead.equals("2") && !isRead.equals(m.get("isRead").getAsString())) {
                continue;
            }
            if (!isDelete.equals(m.get("isDelete").getAsString())) {
                continue;
            }
            mine.add(m);
        }
        Collections.sort(mine, (a, b) -> b.get("createTimes").getAsString().compareTo(a.get("createTimes").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject m : StandInServer.page(mine, page, pageSize)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"_id", "title", "text", "createTimes", "isRead", "customData"}) {
                row.add(key, m.get(key));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pageCount", (mine.size() + pageSize - 1) / pageSize);
        data.add("data", rows);
        return data;
    }

    private static Object readMessage(StandInServer s, Request r) throws Refused {
        String uid = r.user().get("id").getAsString();
        JsonObject message = s.find("messages", "_id", r.require("_id"));
        if (message == null || !message.get("userId").getAsString().equals(uid)
                || message.get("isDelete").getAsString().equals("1")) {
            throw new Refused("消息不存在");
        }
        message.addProperty("isRead", "1");
        JsonObject data = new JsonObject();
        data.add("_id", message.get("_id"));
        data.addProperty("isRead", "1");
        return data;
    }

    private static Object deleteMessages(StandInServer s, Request r) throws Refused {
        String uid = r.user().get("id").getAsString();
        int deleted = 0;
        for (JsonObject m : s.filter("messages", "userId", uid)) {
            if (!m.get("isDelete").getAsString().equals("1")) {
                m.addProperty("isDelete", "1");
                deleted++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("deleted", deleted);
        return data;
    }

    /**
     * Sends (keeps) a 6-digit code for the mobile. type "2" is a password reset, for a registered
     * mobile; type "1" a change to a new mobile, which no user may have yet. Signed with
     * md5(domainId + mobile + type).
     */
    private static Object sendCode(StandInServer s, Request r) throws Refused {
        String mobile = r.require("mobile");
        String type = r.require("type");
        if (!StandInServer.md5(r.param("domainId") + mobile + type).equals(r.param("sign"))) {
            throw new Refused("签名错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        JsonObject owner = s.find("users", "mobile", mobile);
        if (type.equals("2") && owner == null) {
            throw new Refused("该手机号尚未注册");
        } else if (type.equals("1") && owner != null) {
            throw new Refused("该手机号已被使用");
        } else if (!type.equals("1") && !type.equals("2")) {
            throw new Refused("验证码类型不正确");
        }
        removeCode(s, mobile, type);
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("type", type);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.list("verifyCodes").add(code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("type", type);
        return data;
    }

    /**
     * Moves the signed-in user to a new mobile, proved by the code sent to it (type "1"). Signed
     * with md5(domainId + the user's token + mobile + code).
     */
    private static Object updateMobile(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String mobile = r.require("mobile");
        String code = r.require("verifyCode");
        String sign = StandInServer.md5(DOMAIN_ID + user.get("token").getAsString() + mobile + code);
        if (!sign.equals(r.param("sign"))) {
            throw new Refused("签名错误");
        }
        JsonObject sent = null;
        for (JsonElement e : s.list("verifyCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && c.get("type").getAsString().equals("1")) {
                sent = c;
            }
        }
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw new Refused("验证码错误");
        }
        JsonObject owner = s.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new Refused("该手机号已被使用");
        }
        user.addProperty("mobile", mobile);
        removeCode(s, mobile, "1");
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.addProperty("mobile", mobile);
        return data;
    }

    private static void removeCode(StandInServer s, String mobile, String type) {
        for (Iterator<JsonElement> it = s.list("verifyCodes").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && c.get("type").getAsString().equals(type)) {
                it.remove();
            }
        }
    }
}
