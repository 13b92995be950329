/*
 * Stand-in server: the endpoints of discovery, channels and search. At the universal entrance
 * ("school/*", "account/getBought", "account/searchBought"): banners, recommendations, hot news,
 * the channel list, following and unfollowing a channel, channel search, visit counts and the
 * bought courses. On the course server ("linklesson/" taken off): a channel's home and its paged,
 * filtered course list. At the api.php server: the provinces of the channel picker.
 * A channel's courses are the ones the purchase endpoints sell ("purchaseChannels"), or, for a free
 * channel, "channelFreeCourses"; a course is bought when "purchases" holds it for the user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer.Refused;
import server.StandInServer.Request;

final class DiscoveryApi {
    /** Hot news on the discovery page when the app asks for page size 0. */
    static final int HOME_NEWS = 5;
    /** Courses of a channel per course/list page. */
    static final int COURSE_PAGE = 5;
    /** Recommendations shown at a time. */
    static final int RECOMMEND_COUNT = 3;

    private DiscoveryApi() {
    }

    static void register(final StandInServer s) {
        s.route("school/getBanner", r -> banners(s, r));
        s.route("school/getRecommendation", r -> recommendations(s, r));
        s.route("school/getNews", r -> news(s, r));
        s.route("school/bannerStatistics", r -> count(s, "discoveryBanners", "id", r.require("bannerId"), "clicks"));
        s.route("school/enterRecommendation", r -> count(s, "discoveryRecommendations", "recId", r.require("recId"), "visits"));
        s.route("school/enterNews", r -> count(s, "discoveryNews", "id", r.require("newsId"), "views"));
        s.route("school/schoolStatistics", r -> count(s, "discoveryChannels", "id", r.require("schoolId"), "visits"));
        s.route("school/getSchool", r -> schools(s, r));
        s.route("school/subscribe", r -> subscribe(s, r));
        s.route("school/searchSchool", r -> search(s, r));
        s.route("account/getBought", r -> bought(s, r));
        s.route("account/searchBought", r -> searchBought(s, r));
        s.route("Setting/GetProvinceInfo", r -> s.list("provinces"));
        s.route("course/home", r -> courseHome(s, r));
        s.route("course/list", r -> courseList(s, r));
    }

    // ---- the discovery page ----

    private static Object banners(StandInServer s, Request r) {
        JsonObject user = optionalUser(r);
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.list("discoveryBanners")) {
            JsonObject stored = e.getAsJsonObject();
            JsonObject banner = new JsonObject();
            banner.addProperty("id", stored.get("id").getAsString());
            banner.add("logo", stored.get("logo"));
            banner.add("bannerType", stored.get("bannerType"));
            banner.add("bannerUrl", stored.get("bannerUrl"));
            JsonObject channel = stored.has("school") ? channel(s, stored.get("school").getAsString()) : null;
            if (channel != null) {
                banner.addProperty("school", channel.get("id").getAsString());
                banner.add("apiUdoUrl", channel.get("apiUdoUrl"));
                banner.add("customerTitle", channel.get("customerTitle"));
                banner.add("customerName", channel.get("customerName"));
                banner.addProperty("isSubscribed", subscribed(s, user, channel) ? 1 : 0);
            } else {
                banner.addProperty("school", "");
                banner.addProperty("customerName", stored.get("title").getAsString());
                banner.addProperty("isSubscribed", 0);
            }
            banners.add(banner);
        }
        return banners;
    }

    /**
     * actionId 1 shows the user's current three; actionId 2 ("change") moves on to the next three,
     * round the list.
     */
    private static Object recommendations(StandInServer s, Request r) {
        JsonObject user = optionalUser(r);
        JsonArray all = s.list("discoveryRecommendations");
        if (all.size() == 0) {
            return new JsonArray();
        }
        JsonObject cursors = cursors(s);
        String key = user == null ? "" : user.get("id").getAsString();
        int offset = cursors.has(key) ? cursors.get(key).getAsInt() : 0;
        if ("2".equals(r.param("actionId"))) {
            offset = (offset + RECOMMEND_COUNT) % all.size();
            cursors.addProperty(key, offset);
        }
        JsonArray shown = new JsonArray();
        for (int i = 0; i < Math.min(RECOMMEND_COUNT, all.size()); i++) {
            shown.add(recommendation(s, user, all.get((offset + i) % all.size()).getAsJsonObject()));
        }
        return shown;
    }

    private static JsonObject cursors(StandInServer s) {
        if (!s.state().has("recommendationCursors")) {
            s.state().add("recommendationCursors", new JsonObject());
        }
        return s.state().getAsJsonObject("recommendationCursors");
    }

    /** A channel ("1") or one of its courses ("2"), with the user's follow and bought state. */
    private static JsonObject recommendation(StandInServer s, JsonObject user, JsonObject stored) {
        JsonObject channel = channel(s, stored.get("channelId").getAsString());
        JsonObject rec = new JsonObject();
        rec.add("recId", stored.get("recId"));
        rec.add("resourceType", stored.get("resourceType"));
        rec.add("apiUdoUrl", channel.get("apiUdoUrl"));
        rec.add("customer_title", channel.get("customerTitle"));
        rec.add("customer_name", channel.get("customerName"));
        rec.addProperty("id", channel.get("id").getAsString());
        rec.addProperty("isSubscribed", subscribed(s, user, channel) ? 1 : 0);
        JsonObject course = stored.has("courseId") ? course(s, channel, stored.get("courseId").getAsInt()) : null;
        if (course == null) {
            rec.add("logo", channel.get("logo"));
            rec.addProperty("courseId", "");
            rec.addProperty("courseName", "");
            rec.add("priceType", channel.get("priceType"));
            rec.add("price", channel.get("price"));
            rec.addProperty("remoteId", 0);
            rec.addProperty("isBought", channelBought(s, user, channel) ? 1 : 0);
        } else {
            rec.add("logo", course.get("image"));
            rec.addProperty("courseId", course.get("id").getAsString());
            rec.add("courseName", course.get("name"));
            rec.add("priceType", course.get("priceType"));
            rec.add("price", course.get("price"));
            rec.add("remoteId", course.get("remoteId"));
            rec.addProperty("isBought", courseBought(s, user, course) ? 1 : 0);
        }
        return rec;
    }

    /**
     * Newest first. previousId "0" starts at the newest; another id starts after that article.
     * pageSize 0 asks for the short list of the discovery page.
     */
    private static Object news(StandInServer s, Request r) {
        int previousId = r.intParam("previousId", 0);
        int pageSize = r.intParam("pageSize", 0);
        if (pageSize <= 0) {
            pageSize = HOME_NEWS;
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : s.list("discoveryNews")) {
            JsonObject item = e.getAsJsonObject();
            if (previousId == 0 || item.get("id").getAsInt() < previousId) {
                news.add(item);
            }
        }
        news.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject item : StandInServer.page(news, 1, pageSize)) {
            JsonObject article = new JsonObject();
            article.addProperty("id", item.get("id").getAsString());
            for (String key : new String[]{"title", "createTime", "logo", "url"}) {
                article.add(key, item.get(key));
            }
            page.add(article);
        }
        return page;
    }

    /** A visit count: one more on the record's counter. */
    private static Object count(StandInServer s, String collection, String field, String id, String counter)
            throws Refused {
        JsonObject record = s.find(collection, field, id);
        if (record == null) {
            throw new Refused("没有这条记录");
        }
        int count = record.has(counter) ? record.get(counter).getAsInt() + 1 : 1;
        record.addProperty(counter, count);
        JsonObject reply = new JsonObject();
        reply.addProperty(counter, count);
        return reply;
    }

    // ---- channels ----

    /** type "1" lists every channel; any other type ("MySubscription") the channels the user follows. */
    private static Object schools(StandInServer s, Request r) throws Refused {
        boolean all = "1".equals(r.param("type"));
        JsonObject user = all ? optionalUser(r) : r.user();
        JsonArray channels = new JsonArray();
        for (JsonElement e : s.list("discoveryChannels")) {
            JsonObject channel = e.getAsJsonObject();
            if (all || subscribed(s, user, channel)) {
                JsonObject item = channelItem(s, user, channel);
                item.add("cityName", channel.get("cityName"));
                item.add("priceType", channel.get("priceType"));
                item.add("price", channel.get("price"));
                item.addProperty("isBought", channelBought(s, user, channel) ? 1 : 0);
                channels.add(item);
            }
        }
        return channels;
    }

    /** Channels whose title or school name holds the keyword. */
    private static Object search(StandInServer s, Request r) throws Refused {
        String keyword = r.require("keyword").trim();
        JsonObject user = optionalUser(r);
        JsonArray channels = new JsonArray();
        for (JsonElement e : s.list("discoveryChannels")) {
            JsonObject channel = e.getAsJsonObject();
            if (channel.get("customerTitle").getAsString().contains(keyword)
                    || channel.get("customerName").getAsString().contains(keyword)) {
                JsonObject item = channelItem(s, user, channel);
                item.addProperty("isAuthorized", channel.get("isAuthorized").getAsInt());
                channels.add(item);
            }
        }
        return channels;
    }

    private static JsonObject channelItem(StandInServer s, JsonObject user, JsonObject channel) {
        JsonObject item = new JsonObject();
        item.addProperty("id", channel.get("id").getAsInt());
        for (String key : new String[]{"customerTitle", "customerName", "logo", "isAuthorized", "apiUdoUrl"}) {
            item.add(key, channel.get(key));
        }
        item.addProperty("isSubscribed", subscribed(s, user, channel) ? 1 : 0);
        return item;
    }

    /** actionId 1 follows the channel, 2 unfollows it. */
    private static Object subscribe(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject channel = channel(s, r.require("schoolId"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        String uid = user.get("id").getAsString();
        int schoolId = channel.get("id").getAsInt();
        JsonArray subscriptions = s.list("channelSubscriptions");
        JsonObject existing = null;
        for (JsonElement e : subscriptions) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString()) && o.get("schoolId").getAsInt() == schoolId) {
                existing = o;
            }
        }
        int actionId = r.intParam("actionId", 0);
        if (actionId == 1) {
            if ("0".equals(channel.get("isAuthorized").getAsString())) {
                throw new Refused("本频道目前还未向校外学生开放");
            }
            if (existing == null) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("uid", uid);
                subscription.addProperty("schoolId", schoolId);
                subscriptions.add(subscription);
            }
        } else if (actionId == 2) {
            if (existing != null) {
                subscriptions.remove(existing);
            }
        } else {
            throw new Refused("未知操作");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isSubscribed", actionId == 1 ? 1 : 0);
        return reply;
    }

    // ---- bought courses ----

    /** Newest purchase first, pageSize at a time after the listId previousId ("0": from the newest). */
    private static Object bought(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        int previousId = r.intParam("previousId", 0);
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        List<JsonObject> courses = boughtCourses(s, user);
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject course : courses) {
            if (previousId == 0 || Integer.parseInt(course.get("listId").getAsString()) < previousId) {
                after.add(course);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject course : StandInServer.page(after, 1, pageSize)) {
            page.add(course);
        }
        return page;
    }

    /** The bought courses whose name or school holds the key. */
    private static Object searchBought(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String key = r.require("key").trim();
        JsonArray found = new JsonArray();
        for (JsonObject course : boughtCourses(s, user)) {
            if (course.get("name").getAsString().contains(key)
                    || course.get("schoolName").getAsString().contains(key)
                    || course.get("schoolTitle").getAsString().contains(key)) {
                found.add(course);
            }
        }
        return found;
    }

    /** One item per purchase of the user, newest first; listId is the purchase's place in the log. */
    private static List<JsonObject> boughtCourses(StandInServer s, JsonObject user) {
        String uid = user.get("id").getAsString();
        JsonArray purchases = s.list("purchases");
        List<JsonObject> courses = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            JsonObject purchase = purchases.get(i).getAsJsonObject();
            if (!uid.equals(purchase.get("uid").getAsString())) {
                continue;
            }
            JsonObject channel = channel(s, purchase.get("channelId").getAsString());
            JsonObject course = channel == null ? null : courseByRemoteId(s, channel, purchase.get("resourceId").getAsInt());
            if (course == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("listId", String.valueOf(i + 1));
            item.addProperty("schoolId", channel.get("id").getAsInt());
            item.add("schoolName", channel.get("customerName"));
            item.add("schoolTitle", channel.get("customerTitle"));
            item.add("name", course.get("name"));
            item.addProperty("info", stats(s, course).has("info") ? stats(s, course).get("info").getAsString() : "");
            item.add("logo", course.get("image"));
            item.add("apiUdoUrl", channel.get("apiUdoUrl"));
            item.addProperty("localId", course.get("id").getAsString());
            courses.add(item);
        }
        Collections.reverse(courses);
        return courses;
    }

    // ---- the course server: a channel's home and courses ----

    private static Object courseHome(StandInServer s, Request r) throws Refused {
        JsonObject channel = channel(s, r.require("channel_id"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        JsonObject user = optionalUser(r);
        List<JsonObject> courses = courses(s, channel);
        Set<Integer> grades = new HashSet<>();
        Set<Integer> subjects = new HashSet<>();
        JsonArray courseList = new JsonArray();
        for (JsonObject course : courses) {
            grades.add(course.get("grade").getAsInt());
            subjects.add(course.get("subject").getAsInt());
            courseList.add(courseItem(s, user, course));
        }
        JsonObject home = new JsonObject();
        home.add("channel_id", channel.get("id"));
        home.add("channel_name", channel.get("customerName"));
        home.add("channel_title", channel.get("customerTitle"));
        home.add("channel_logo", channel.get("logo"));
        home.add("price", channel.get("price"));
        home.add("price_type", channel.get("priceType"));
        home.addProperty("is_bought", channelBought(s, user, channel) ? 1 : 0);
        home.addProperty("is_subscribed", subscribed(s, user, channel) ? 1 : 0);
        home.add("profile_url", channel.get("profileUrl"));
        home.add("screen_list_grade", filterItems(s.list("courseGrades"), grades, 1));
        home.add("screen_list_subject", filterItems(s.list("courseSubjects"), subjects, 2));
        home.add("course_list", courseList);
        return home;
    }

    /** "All" (id 0) first, then the grades or subjects the channel's courses have. */
    private static JsonArray filterItems(JsonArray names, Set<Integer> present, int type) {
        JsonArray items = new JsonArray();
        for (JsonElement e : names) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (id == 0 || present.contains(id)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("type", type);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The channel's courses in id order after the cursor course_id (0: from the first), narrowed to
     * screen_list_grade and screen_list_subject ("[0]", or a list holding 0, means all).
     */
    private static Object courseList(StandInServer s, Request r) throws Refused {
        JsonObject channel = channel(s, r.require("school_id"));
        if (channel == null) {
            throw new Refused("没有这个频道");
        }
        JsonObject user = optionalUser(r);
        int cursor = r.intParam("course_id", 0);
        Set<Integer> grades = ids(r.param("screen_list_grade"));
        Set<Integer> subjects = ids(r.param("screen_list_subject"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject course : courses(s, channel)) {
            if (course.get("id").getAsInt() > cursor
                    && (grades.isEmpty() || grades.contains(course.get("grade").getAsInt()))
                    && (subjects.isEmpty() || subjects.contains(course.get("subject").getAsInt()))) {
                matching.add(course);
            }
        }
        matching.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject course : StandInServer.page(matching, 1, COURSE_PAGE)) {
            page.add(courseItem(s, user, course));
        }
        return page;
    }

    /** The ids of a list such as "[3,5]"; empty when it holds 0 or cannot be read (all). */
    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        if (list == null) {
            return ids;
        }
        try {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                if (e.getAsInt() == 0) {
                    return new HashSet<>();
                }
                ids.add(e.getAsInt());
            }
        } catch (RuntimeException e) {
            return new HashSet<>();
        }
        return ids;
    }

    private static JsonObject courseItem(StandInServer s, JsonObject user, JsonObject course) {
        JsonObject stats = stats(s, course);
        JsonObject item = new JsonObject();
        item.add("id", course.get("id"));
        item.add("name", course.get("name"));
        item.add("image", course.get("image"));
        item.addProperty("view_num", stats.has("view_num") ? stats.get("view_num").getAsInt() : 0);
        item.addProperty("like_num", stats.has("like_num") ? stats.get("like_num").getAsInt() : 0);
        item.add("price_type", course.get("priceType"));
        item.add("price", course.get("price"));
        item.add("remote_id", course.get("remoteId"));
        item.addProperty("is_bought", courseBought(s, user, course) ? 1 : 0);
        return item;
    }

    // ---- shared lookups ----

    static JsonObject channel(StandInServer s, String id) {
        return id == null ? null : s.find("discoveryChannels", "id", id.trim());
    }

    /** The courses sold for the channel, or the free channel's own courses. */
    static List<JsonObject> courses(StandInServer s, JsonObject channel) {
        List<JsonObject> courses = new ArrayList<>();
        JsonObject sold = s.find("purchaseChannels", "channel_id", channel.get("id").getAsString());
        if (sold != null) {
            for (JsonElement e : sold.getAsJsonArray("course_list")) {
                courses.add(e.getAsJsonObject());
            }
        } else {
            courses.addAll(s.filter("channelFreeCourses", "channelId", channel.get("id").getAsString()));
        }
        return courses;
    }

    private static JsonObject course(StandInServer s, JsonObject channel, int id) {
        for (JsonObject course : courses(s, channel)) {
            if (course.get("id").getAsInt() == id) {
                return course;
            }
        }
        return null;
    }

    private static JsonObject courseByRemoteId(StandInServer s, JsonObject channel, int remoteId) {
        for (JsonObject course : courses(s, channel)) {
            if (course.get("remoteId").getAsInt() == remoteId) {
                return course;
            }
        }
        return null;
    }

    private static JsonObject stats(StandInServer s, JsonObject course) {
        JsonObject stats = s.find("channelCourseStats", "remoteId", course.get("remoteId").getAsString());
        return stats == null ? new JsonObject() : stats;
    }

    static boolean subscribed(StandInServer s, JsonObject user, JsonObject channel) {
        if (user == null) {
            return false;
        }
        for (JsonObject o : s.filter("channelSubscriptions", "uid", user.get("id").getAsString())) {
            if (o.get("schoolId").getAsInt() == channel.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** A free course counts as not bought; a paid one when the purchase log holds it for the user. */
    static boolean courseBought(StandInServer s, JsonObject user, JsonObject course) {
        if (user == null) {
            return false;
        }
        for (JsonObject purchase : s.filter("purchases", "uid", user.get("id").getAsString())) {
            if (purchase.get("resourceId").getAsInt() == course.get("remoteId").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** A paid channel is bought when every one of its courses is. */
    static boolean channelBought(StandInServer s, JsonObject user, JsonObject channel) {
        if (user == null || channel.get("priceType").getAsInt() == 3) {
            return false;
        }
        List<JsonObject> courses = courses(s, channel);
        for (JsonObject course : courses) {
            if (!courseBought(s, user, course)) {
                return false;
            }
        }
        return !courses.isEmpty();
    }

    /** The signed-in user, or null when the request carries no valid login (public lists). */
    private static JsonObject optionalUser(Request r) {
        try {
            return r.user();
        } catch (Refused e) {
            return null;
        }
    }
}
