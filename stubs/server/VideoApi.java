/*
 * Stand-in server: the endpoints of the lesson videos (each school's own server, udo/{school}/):
 * a video's details and notes, its play count, likes and dislikes ("videoVotes": uid,
 * video_business_id, type 1 like / 2 dislike; CourseApi reads the same votes), its comments
 * ("videoComments": text, voice, images, and replies to a comment, which are its thread), likes
 * and reports of comments, the watch-time log, and the task a watched video belongs to. The
 * videos themselves ("videos/media/{id}.mp4", or "videos/media/{name}-{seconds}.mp4" for a video of no
 * lesson) are small MP4 files that carry only the header the
 * player reads (duration and picture size); the seed's voice clips ("videos/voice/{name}-{seconds}.amr")
 * are silent AMR files.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.StandInServer.Raw;
import server.StandInServer.Refused;
import server.StandInServer.Request;

final class VideoApi {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The key the app's background uploader encrypts pictures with before it uploads them. */
    private static final String UPLOAD_KEY = "aksjdflkasflak";
    private static final int MAX_TEXT = 200;

    private VideoApi() {
    }

    static void register(final StandInServer s) {
        s.route("Sso/VideoNew/VideoDetails", r -> details(s, r));
        s.route("Sso/VideoNew/VideoNotes", r -> notes(s, r));
        s.route("Sso/VideoNew/SetViewNum", r -> addView(s, r));
        s.route("Sso/VideoNew/VideoOperation", r -> vote(s, r));
        s.route("Sso/VideoNew/VideoComment", r -> comment(s, r));
        s.route("Sso/VideoNew/VideoCommentList", r -> commentList(s, r));
        s.route("Sso/VideoNew/ReportComment", r -> report(s, r));
        s.route("Sso/Video/CommnetLike", r -> likeComment(s, r));
        s.route("Sso/Video/GetCommentDetail", r -> thread(s, r));
        s.route("Sso/Log/RecordVideoTimePoint", r -> watchLog(s, r));
        s.route("Sso/Task/UpdateStuTaskState", r -> taskWatched(s, r));
        s.route("videos/media/*", r -> media(s, r));
        s.route("videos/voice/*", r -> new Raw("audio/amr",
                silentAmr((int) parseLong(r.path.replaceAll(".*-(\\d+)\\.amr$", "$1")))));
    }

    // ---- the video ----

    private static JsonObject video(StandInServer s, Request r) throws Refused {
        JsonObject video = s.find("videoInfo", "video_business_id", r.require("video_business_id"));
        if (video == null) {
            throw new Refused("视频不存在");
        }
        return video;
    }

    private static Object details(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        JsonObject video = video(s, r);
        String id = str(video, "video_business_id");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"title", "teacher_name", "time", "note_url", "video_url", "avator",
                "school_name", "view_num"}) {
            data.add(key, video.get(key));
        }
        data.addProperty("is_like", voteOf(s, id, uid));
        data.addProperty("like_num", video.get("like_num").getAsInt() + votes(s, id, "1"));
        data.addProperty("dislike_num", video.get("dislike_num").getAsInt() + votes(s, id, "2"));
        return data;
    }

    private static Object notes(StandInServer s, Request r) throws Refused {
        r.user();
        JsonObject video = video(s, r);
        JsonArray pages = video.has("notes") ? video.getAsJsonArray("notes") : new JsonArray();
        JsonObject data = new JsonObject();
        data.add("note_url", pages.deepCopy());
        data.addProperty("note_count", String.valueOf(pages.size()));
        return data;
    }

    private static Object addView(StandInServer s, Request r) throws Refused {
        r.user();
        JsonObject video = video(s, r);
        video.addProperty("view_num", video.get("view_num").getAsInt() + 1);
        JsonObject data = new JsonObject();
        data.add("view_num", video.get("view_num"));
        return data;
    }

    /** A like (type 1) or dislike (type 2); one vote per user and video. */
    private static Object vote(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        String id = r.require("video_business_id");
        String type = r.require("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refused("操作类型错误");
        }
        if (voteOf(s, id, uid) != 0) {
            throw new Refused("已经评价过了");
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("uid", uid);
        vote.addProperty("video_business_id", id);
        vote.addProperty("type", type);
        s.list("videoVotes").add(vote);
        JsonObject video = s.find("videoInfo", "video_business_id", id);
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        if (video != null) {
            data.addProperty("like_num", video.get("like_num").getAsInt() + votes(s, id, "1"));
            data.addProperty("dislike_num", video.get("dislike_num").getAsInt() + votes(s, id, "2"));
        }
        return data;
    }

    private static int voteOf(StandInServer s, String videoId, String uid) {
        for (JsonObject v : s.filter("videoVotes", "video_business_id", videoId)) {
            if (str(v, "uid").equals(uid)) {
                return v.get("type").getAsInt();
            }
        }
        return 0;
    }

    private static int votes(StandInServer s, String videoId, String type) {
        int count = 0;
        for (JsonObject v : s.filter("videoVotes", "video_business_id", videoId)) {
            if (str(v, "type").equals(type)) {
                count++;
            }
        }
        return count;
    }

    /** The video file: an MP4 header with the video's length and picture size. */
    private static Object media(StandInServer s, Request r) throws Refused {
        String name = r.path.substring("videos/media/".length());
        String id = name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : name;
        JsonObject video = s.find("videoInfo", "video_business_id", id);
        if (video == null && id.matches(".+-\\d+")) {
            // a video of no lesson ("{name}-{seconds}.mp4", e.g. a teacher's review of an answer)
            return new Raw("video/mp4", mp4(parseLong(id.replaceAll(".*-", "")) * 1000L, 640, 360));
        }
        if (video == null) {
            throw new Refused("404", "没有这个视频");
        }
        return new Raw("video/mp4", mp4(seconds(str(video, "time")) * 1000L,
                video.has("width") ? video.get("width").getAsInt() : 640,
                video.has("height") ? video.get("height").getAsInt() : 360));
    }

    // ---- comments ----

    /**
     * A comment on the video at a video time: content_type 1 text, 4 voice (the clip in fujian, its
     * seconds in desc; a text may come with it), 2 pictures (images = ",key1,key2" of uploaded
     * files). With comment_id it is a reply to that comment (to_user_id: its author by default).
     */
    private static Object comment(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String videoId = r.require("video_business_id");
        String type = r.require("content_type");
        String text = r.param("text") == null ? "" : r.param("text").trim();
        JsonObject record = new JsonObject();
        int id = s.nextId("videoComments");
        record.addProperty("id", id);
        record.addProperty("video_business_id", videoId);
        record.addProperty("uid", uid(user));
        record.addProperty("video_play_time", r.param("video_time") == null ? "" : r.param("video_time"));
        record.addProperty("text", text);
        if (text.length() > MAX_TEXT) {
            throw new Refused("评论不能超过" + MAX_TEXT + "个字");
        }
        switch (type) {
            case "1":
                if (text.isEmpty()) {
                    throw new Refused("评论内容不能为空");
                }
                record.addProperty("comment_type", 1);
                break;
            case "4": {
                byte[] clip = r.files.get("fujian");
                if (clip == null || clip.length == 0) {
                    throw new Refused("没有收到语音");
                }
                String key = "voice-" + id + ".amr";
                s.files.put(key, clip);
                record.addProperty("comment_type", 4);
                record.addProperty("audio_url", s.base + "files/" + key);
                record.addProperty("time", String.valueOf(Math.max(1, r.intParam("desc", 1))));
                break;
            }
            case "2": {
                JsonArray images = new JsonArray();
                for (String key : r.require("images").split(",")) {
                    if (key.trim().isEmpty()) {
                        continue;
                    }
                    byte[] file = s.files.get(key.trim());
                    if (file == null) {
                        throw new Refused("图片还没有上传");
                    }
                    s.files.put(key.trim(), readable(file));
                    images.add(s.base + "files/" + key.trim());
                }
                if (images.size() == 0) {
                    throw new Refused("没有图片");
                }
                record.addProperty("comment_type", 2);
                record.add("images", images);
                break;
            }
            default:
                throw new Refused("不支持的评论类型");
        }
        String parentId = r.param("comment_id");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = s.find("videoComments", "id", parentId);
            if (parent == null) {
                throw new Refused("回复的评论不存在");
            }
            String to = r.param("to_user_id");
            record.addProperty("parent", parentId);
            record.addProperty("to_uid", to == null || to.isEmpty() ? str(parent, "uid") : to);
        }
        long now = System.currentTimeMillis() / 1000L;
        record.addProperty("sec", now);
        record.addProperty("inc", id);
        record.addProperty("create_time", MINUTES.format(Instant.ofEpochSecond(now).atZone(ZONE)));
        s.list("videoComments").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", String.valueOf(id));
        return data;
    }

    /**
     * One page of the video's comments and replies, newest first. action "more" asks for those
     * after the cursor (sec, inc of the last one shown); anything else for the first page.
     */
    private static Object commentList(StandInServer s, Request r) throws Refused {
        String viewer = uid(r.user());
        String videoId = r.require("video_business_id");
        List<JsonObject> all = s.filter("videoComments", "video_business_id", videoId);
        all.sort((a, b) -> compare(b, a));
        boolean more = "more".equals(r.param("action"));
        long sec = parseLong(r.param("sec"));
        long inc = parseLong(r.param("inc"));
        int pageSize = Math.max(1, r.intParam("pagesize", 10));
        JsonArray page = new JsonArray();
        for (JsonObject c : all) {
            if (more && !(c.get("sec").getAsLong() < sec
                    || (c.get("sec").getAsLong() == sec && c.get("inc").getAsLong() < inc))) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            page.add(listItem(s, c, viewer));
        }
        return page;
    }

    private static JsonObject listItem(StandInServer s, JsonObject c, String viewer) {
        JsonObject item = new JsonObject();
        JsonObject author = s.find("users", "id", str(c, "uid"));
        item.addProperty("comment_id", str(c, "id"));
        item.addProperty("comment_type", c.get("comment_type").getAsInt());
        item.addProperty("create_time", str(c, "create_time"));
        item.addProperty("video_play_time", str(c, "video_play_time"));
        item.addProperty("from_user_id", str(c, "uid"));
        item.addProperty("from_user_name", str(author, "name"));
        item.addProperty("from_user_thumb", str(author, "thumb"));
        if (c.has("to_uid")) {
            item.addProperty("to_user_name", str(s.find("users", "id", str(c, "to_uid")), "name"));
        }
        JsonArray content = new JsonArray();
        if (!str(c, "text").isEmpty()) {
            content.add(str(c, "text"));
        }
        item.add("comment_content", content);
        JsonArray images = new JsonArray();
        if (c.has("images")) {
            for (JsonElement url : c.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("big", url);
                image.add("small", url);
                images.add(image);
            }
        }
        item.add("image_url", images);
        item.addProperty("time", str(c, "time"));
        item.addProperty("audio_url", str(c, "audio_url"));
        item.addProperty("video_url", str(c, "video_url"));
        item.addProperty("comment_num", s.filter("videoComments", "parent", str(c, "id")).size());
        item.addProperty("like_num", s.filter("videoCommentLikes", "comment_id", str(c, "id")).size());
        item.addProperty("is_like", likedBy(s, str(c, "id"), viewer) ? 1 : 0);
        item.addProperty("user_id", viewer);
        item.addProperty("sec", str(c, "sec"));
        item.addProperty("inc", str(c, "inc"));
        return item;
    }

    /**
     * The thread of a comment (question_id): its replies, newest first, in the thread's form
     * (content_type 0 text, 1 voice, 2 video, 3 image). action "more" asks for those after the
     * reply whose id is timestamp.
     */
    private static Object thread(StandInServer s, Request r) throws Refused {
        String viewer = uid(r.user());
        String headId = r.require("question_id");
        if (s.find("videoComments", "id", headId) == null) {
            throw new Refused("评论不存在");
        }
        List<JsonObject> replies = s.filter("videoComments", "parent", headId);
        replies.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        boolean more = "more".equals(r.param("action"));
        long cursor = parseLong(r.param("timestamp"));
        int pageSize = Math.max(1, r.intParam("pagesize", 10));
        JsonArray page = new JsonArray();
        for (JsonObject c : replies) {
            if (more && c.get("id").getAsLong() >= cursor) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            page.add(threadItem(s, c, viewer));
        }
        return page;
    }

    private static JsonObject threadItem(StandInServer s, JsonObject c, String viewer) {
        JsonObject item = new JsonObject();
        JsonObject author = s.find("users", "id", str(c, "uid"));
        item.addProperty("question_id", str(c, "id"));
        item.addProperty("user_id", str(c, "uid"));
        item.addProperty("user_name", str(author, "name"));
        item.addProperty("avator", str(author, "thumb"));
        item.addProperty("create_time", str(c, "create_time"));
        item.addProperty("content", str(c, "text"));
        item.addProperty("time", str(c, "time"));
        switch (c.get("comment_type").getAsInt()) {
            case 4:
                item.addProperty("content_type", 1);
                item.addProperty("file_url", str(c, "audio_url"));
                break;
            case 3:
                item.addProperty("content_type", 2);
                item.addProperty("file_url", str(c, "video_url"));
                break;
            case 2: {
                String first = c.getAsJsonArray("images").get(0).getAsString();
                item.addProperty("content_type", 3);
                item.addProperty("file_url", first);
                item.addProperty("file_url_small", first);
                break;
            }
            default:
                item.addProperty("content_type", 0);
                break;
        }
        item.addProperty("comment_num", s.filter("videoComments", "parent", str(c, "id")).size());
        item.addProperty("like_num", s.filter("videoCommentLikes", "comment_id", str(c, "id")).size());
        item.addProperty("is_like", likedBy(s, str(c, "id"), viewer) ? 1 : 0);
        return item;
    }

    /** A like of a comment (question_id), once per user. */
    private static Object likeComment(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        String id = r.require("question_id");
        if (s.find("videoComments", "id", id) == null) {
            throw new Refused("评论不存在");
        }
        if (likedBy(s, id, uid)) {
            throw new Refused("已经点过赞了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("uid", uid);
        like.addProperty("comment_id", id);
        s.list("videoCommentLikes").add(like);
        JsonObject data = new JsonObject();
        data.addProperty("like_num", s.filter("videoCommentLikes", "comment_id", id).size());
        return data;
    }

    private static boolean likedBy(StandInServer s, String commentId, String uid) {
        for (JsonObject like : s.filter("videoCommentLikes", "comment_id", commentId)) {
            if (str(like, "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static Object report(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        String id = r.require("comment_id");
        if (s.find("videoComments", "id", id) == null) {
            throw new Refused("评论不存在");
        }
        for (JsonObject done : s.filter("videoReports", "comment_id", id)) {
            if (str(done, "uid").equals(uid)) {
                return ok("已经举报过了");
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("uid", uid);
        report.addProperty("comment_id", id);
        report.addProperty("time", System.currentTimeMillis() / 1000L);
        s.list("videoReports").add(report);
        return ok("举报成功，我们会尽快处理");
    }

    // ---- watching ----

    /** The watch-time log sent when the player closes: begin/end (epoch s) and the last position. */
    private static Object watchLog(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        long begin = parseLong(r.require("begin_time"));
        long end = parseLong(r.require("end_time"));
        if (end < begin) {
            throw new Refused("时间错误");
        }
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("video_business_id", r.require("video_business_id"));
        log.addProperty("begin_time", begin);
        log.addProperty("end_time", end);
        log.addProperty("video_time_point", r.param("video_time_point") == null ? "" : r.param("video_time_point"));
        s.list("videoWatchLogs").add(log);
        return new JsonObject();
    }

    /** The video of a task has been watched: the task is done for this student. */
    private static Object taskWatched(StandInServer s, Request r) throws Refused {
        String uid = uid(r.user());
        JsonObject task = s.find("studentTasks", "id", r.require("task_id"));
        if (task == null || "1".equals(str(task, "type_id"))) {
            throw new Refused("任务不存在");
        }
        String videoId = r.param("video_business_id");
        if (videoId != null && !videoId.isEmpty() && !videoId.equals(str(task, "video_business_id"))) {
            throw new Refused("视频不属于这个任务");
        }
        if (!task.has("finished")) {
            task.add("finished", new JsonArray());
        }
        JsonArray finished = task.getAsJsonArray("finished");
        boolean done = false;
        for (JsonElement e : finished) {
            done |= e.getAsString().equals(uid);
        }
        if (!done) {
            finished.add(uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_state", "2");
        return data;
    }

    // ---- files ----

    /**
     * An MP4 file that holds only its header: ftyp, and moov with the movie header (duration) and
     * one video track header (picture size). Other server files may serve it for their videos.
     */
    static byte[] mp4(long durationMs, int width, int height) {
        try {
            ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
            DataOutputStream m = new DataOutputStream(mvhd);
            m.writeInt(0);               // version 0, flags
            m.writeInt(0);               // creation time
            m.writeInt(0);               // modification time
            m.writeInt(1000);            // timescale: ms
            m.writeInt((int) durationMs);
            m.writeInt(0x00010000);      // rate 1.0
            m.writeShort(0x0100);        // volume 1.0
            m.write(new byte[10]);
            writeMatrix(m);
            m.write(new byte[24]);
            m.writeInt(2);               // next track id

            ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
            DataOutputStream t = new DataOutputStream(tkhd);
            t.writeInt(3);               // version 0, flags: enabled, in movie
            t.writeInt(0);
            t.writeInt(0);
            t.writeInt(1);               // track id
            t.writeInt(0);
            t.writeInt((int) durationMs);
            t.write(new byte[8]);
            t.writeShort(0);             // layer
            t.writeShort(0);             // alternate group
            t.writeShort(0);             // volume (video)
            t.writeShort(0);
            writeMatrix(t);
            t.writeInt(width << 16);
            t.writeInt(height << 16);

            byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
            byte[] moov = box("moov", concat(box("mvhd", mvhd.toByteArray()), trak));
            ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
            ftyp.write("isom".getBytes(StandardCharsets.US_ASCII));
            new DataOutputStream(ftyp).writeInt(512);
            ftyp.write("isommp41".getBytes(StandardCharsets.US_ASCII));
            return concat(box("ftyp", ftyp.toByteArray()), moov, box("mdat", new byte[0]));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] unity = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : unity) {
            out.writeInt(v);
        }
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(8 + payload.length);
        d.write(type.getBytes(StandardCharsets.US_ASCII));
        d.write(payload);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** An AMR-NB file of the given seconds of silence (12.2 kbit/s frames, 50 a second). */
    private static byte[] silentAmr(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        out.write(header, 0, header.length);
        byte[] frame = new byte[32];
        frame[0] = 0x3C;
        for (int i = 0; i < Math.max(1, Math.min(60, seconds)) * 50; i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /**
     * An uploaded picture as it can be shown: the background uploader sends pictures encrypted
     * (AES, with the app's upload key), which are decrypted here; others are kept as they came.
     */
    private static byte[] readable(byte[] file) {
        if (isImage(file)) {
            return file;
        }
        try {
            byte[] key = Arrays.copyOf(UPLOAD_KEY.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(file);
            return isImage(plain) ? plain : file;
        } catch (java.security.GeneralSecurityException e) {
            return file;
        }
    }

    private static boolean isImage(byte[] b) {
        boolean png = b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        return png || jpeg;
    }

    // ---- helpers ----

    /** A reply with its own message (the envelope's msg is what the app shows). */
    private static Raw ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", StandInServer.OK);
        reply.addProperty("msg", msg);
        reply.add("data", new JsonObject());
        return new Raw("application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int compare(JsonObject a, JsonObject b) {
        int bySec = Long.compare(a.get("sec").getAsLong(), b.get("sec").getAsLong());
        return bySec != 0 ? bySec : Long.compare(a.get("inc").getAsLong(), b.get("inc").getAsLong());
    }

    /** "mm:ss" or "hh:mm:ss" as seconds. */
    static long seconds(String time) {
        long total = 0;
        for (String part : time.split(":")) {
            total = total * 60 + parseLong(part);
        }
        return total;
    }

    private static long parseLong(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String uid(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
