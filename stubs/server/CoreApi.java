/*
 * Stand-in server: the endpoints of the app's shared core (SSO login, version check, the splash ad,
 * the balance, file upload and download, images, web pages and share info).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import server.StandInServer.Raw;
import server.StandInServer.Refused;
import server.StandInServer.Request;

final class CoreApi {
    private CoreApi() {
    }

    static void register(final StandInServer s) {
        s.route("sso/oapi/login", r -> login(s, r));
        s.route("scm/oapi/platform/check_update", r -> s.state().getAsJsonObject("version"));
        s.route("ad/getAd", r -> s.state().getAsJsonObject("ad"));
        s.route("account/getBalance", r -> {
            JsonObject user = r.user();
            JsonObject balance = new JsonObject();
            balance.add("score", user.get("score"));
            balance.add("amt", user.get("amt"));
            return balance;
        });
        s.route("upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null) {
                throw new Refused("没有文件");
            }
            String key = r.require("key");
            s.files.put(key, file);
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            reply.addProperty("url", s.base + "files/" + key);
            return reply;
        });
        s.route("files/*", r -> {
            String key = r.path.substring("files/".length());
            byte[] file = s.files.get(key);
            if (file == null && key.endsWith(".apk")) {
                file = ("apk " + key).getBytes(StandardCharsets.UTF_8);
            }
            if (file == null) {
                throw new Refused("404", "没有这个文件");
            }
            return new Raw("application/octet-stream", file);
        });
        s.route("img/*", r -> new Raw("image/png", image(r.path)));
        s.route("pages/*", r -> page(r.path.substring("pages/".length())));
        s.route("corp/protocol", r -> page("用户协议"));
        s.route("corp/copyright/", r -> page("版权声明"));
        s.route("share/share", r -> share(s, r));
    }

    /**
     * What a share shows, from the item the app names: a channel ("1", schoolId), a course ("2",
     * courseId), a practice report ("3", on its course, titled with the rank the app sends), a news
     * item ("4", newsId) or a page banner ("5", bannerId).
     */
    private static Object share(StandInServer s, Request r) throws Refused {
        String type = r.require("type");
        JsonObject item;
        String title;
        String intro = "分享自课堂";
        String url;
        if ("2".equals(type) || "3".equals(type)) {
            item = CourseApi.course(s, r.intParam("courseId", 0));
            title = "3".equals(type) ? r.require("title") : item.get("name").getAsString();
            intro = "分享自" + item.get("name").getAsString();
            url = s.base + "linklesson/course/profile?course_id=" + item.get("id").getAsString();
        } else {
            item = "1".equals(type) ? s.find("discoveryChannels", "id", r.require("schoolId"))
                    : "4".equals(type) ? s.find("discoveryNews", "id", r.require("newsId"))
                    : s.find("discoveryBanners", "id", r.require("bannerId"));
            if (item == null) {
                throw new Refused("没有这个分享");
            }
            title = item.get("1".equals(type) ? "customerTitle" : "title").getAsString();
            url = item.get("1".equals(type) ? "profileUrl" : "4".equals(type) ? "url" : "bannerUrl").getAsString();
            if ("1".equals(type)) {
                intro = "分享自" + item.get("customerName").getAsString();
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("intro", intro);
        share.addProperty("url", url);
        share.add("logo", item.get(item.has("logo") ? "logo" : "image"));
        return share;
    }

    /** SSO login: the password arrives as md5(password), signed with md5(domain + mobile + pwd + signType). */
    private static Object login(StandInServer s, Request r) throws Refused {
        String mobile = r.require("mobile");
        String pwd = r.require("pwd");
        String sign = StandInServer.md5(r.param("domainId") + mobile + pwd + r.param("signType"));
        if (!sign.equals(r.param("sign"))) {
            throw new Refused("签名错误");
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null || !StandInServer.md5(user.get("password").getAsString()).equals(pwd)) {
            throw new Refused("手机号或密码错误");
        }
        return loginData(s, user);
    }

    /** What a login hands back: the profile and the entrances of the user's schools. */
    static JsonObject loginData(StandInServer s, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "intro", "gender", "thumb", "school", "myClass",
                "province", "city", "area", "token"}) {
            data.add(key, user.get(key));
        }
        data.add("entrances", entrances(s, user));
        return data;
    }

    static JsonArray entrances(StandInServer s, JsonObject user) {
        JsonArray entrances = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("schools")) {
            JsonObject school = s.find("schools", "id", id.getAsString());
            JsonObject entrance = new JsonObject();
            entrance.add("customerName", school.get("customerName"));
            entrance.addProperty("apiBaseUrl", s.base + "udo/" + id.getAsString() + "/");
            entrance.addProperty("apiUdoUrl", s.base + "linklesson/");
            entrance.addProperty("checked", 0);
            entrances.add(entrance);
        }
        return entrances;
    }

    private static Raw page(String title) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain square whose colour follows the image's name. */
    private static byte[] image(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
