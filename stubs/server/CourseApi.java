/*
 * Stand-in server: the course server's endpoints for one course ("linklesson/" taken off): its
 * chapters and sections with their videos, the introduction page, comments (list, publish,
 * report), lecture notes, section exercises (one question a page; the server grades the answers),
 * practice reports and their review pages, test papers, a section's tasks, video plays and the
 * video files ("video/file/{id}.mp4": an MP4 header with the video's length, as VideoApi makes).
 * Which courses exist, their price type and whether the user bought them comes from the channel
 * catalogue (DiscoveryApi, "purchases"); this file holds what is inside a course ("course*"
 * collections). A vote on a video is read from "videoVotes" (uid, video_business_id, type 1 like /
 * 2 dislike).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StandInServer.Raw;
import server.StandInServer.Refused;
import server.StandInServer.Request;

final class CourseApi {
    /** Comments per comment/list page. */
    static final int COMMENT_PAGE = 10;
    /** Test papers per paper/list page. */
    static final int PAPER_PAGE = 10;

    private CourseApi() {
    }

    static void register(final StandInServer s) {
        s.route("course/info", r -> sections(s, r));
        s.route("course/profile", r -> profile(s, r));
        s.route("comment/list", r -> comments(s, r));
        s.route("comment/publish", r -> publish(s, r));
        s.route("comment/report", r -> report(s, r));
        s.route("section/note", r -> notes(s, r));
        s.route("section/practise", r -> question(s, r));
        s.route("section/answer", r -> answer(s, r));
        s.route("section/info", r -> playCourse(s, videoOf(s, r), optionalUser(r)));
        s.route("section/list", r -> tasks(s, r));
        s.route("practise/report", r -> practiseReport(s, r));
        s.route("practise/subject/*", r -> subjectPage(s, r));
        s.route("practise/option/*", r -> optionPage(s, r));
        s.route("paper/list", r -> papers(s, r));
        s.route("video/play", r -> play(s, r));
        s.route("video/file/*", r -> videoFile(s, r));
        // The review pages carry their ids in the path, so each homework and paper gets its own.
        for (JsonElement e : s.list("courseHomeworks")) {
            final JsonObject homework = e.getAsJsonObject();
            String prefix = "/section_id/" + homework.get("sectionId").getAsInt() + "/homework_id/"
                    + homework.get("id").getAsInt() + "/seq/*";
            s.route("practise/parse" + prefix, r -> reviewPage(s, r, homework));
            s.route("practise/wrong" + prefix, r -> reviewPage(s, r, homework));
        }
        for (JsonElement e : s.list("coursePapers")) {
            final JsonObject paper = e.getAsJsonObject();
            s.route("practise/exam/section_id/" + paper.get("id").getAsInt() + "/seq/*", r -> examPage(s, r, paper));
        }
    }

    // ---- the course and its sections ----

    /**
     * Chapter rows (type 1), each followed by its section rows (type 2), in order. A row's isBought
     * says whether the user may open it: the course is bought, or the row is free (price type 3).
     */
    private static Object sections(StandInServer s, Request r) throws Refused {
        JsonObject course = course(s, r.intParam("course_id", 0));
        JsonObject user = optionalUser(r);
        boolean bought = user != null && DiscoveryApi.courseBought(s, user, course);
        int priceType = course.get("priceType").getAsInt();
        int courseId = course.get("id").getAsInt();
        JsonObject last = user == null ? null : lastWatched(s, user, courseId);
        JsonArray rows = new JsonArray();
        for (JsonObject chapter : sorted(s.filter("courseChapters", "courseId", String.valueOf(courseId)))) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.add("name", chapter.get("name"));
            row.add("homework_list", new JsonArray());
            row.addProperty("price_type", priceType);
            row.addProperty("isBought", bought || priceType == 3 ? 1 : 0);
            row.addProperty("course_id", courseId);
            rows.add(row);
            for (JsonObject section : sorted(s.filter("courseSections", "chapterId", chapter.get("id").getAsString()))) {
                JsonObject video = s.find("courseVideos", "id", section.get("videoId").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("type", 2);
                item.add("name", section.get("name"));
                item.add("video_name", video.get("name"));
                item.addProperty("note_num", video.getAsJsonArray("notes").size());
                item.add("homework_list", homeworkList(s, user, section));
                int rowPriceType = section.get("free").getAsBoolean() ? 3 : priceType;
                item.addProperty("price_type", rowPriceType);
                item.addProperty("isBought", bought || rowPriceType == 3 ? 1 : 0);
                item.addProperty("last", last != null && last.get("sectionId").getAsInt() == section.get("id").getAsInt() ? 1 : 0);
                item.add("video_id", video.get("id"));
                item.add("section_id", section.get("id"));
                item.addProperty("course_id", courseId);
                item.addProperty("video_url", videoUrl(s, video));
                item.add("video_type", video.get("videoType"));
                item.addProperty("like_type", vote(s, user, video));
                item.addProperty("like_num", votes(s, video, "likeNum", "1"));
                item.addProperty("dislike_num", votes(s, video, "dislikeNum", "2"));
                rows.add(item);
            }
        }
        return rows;
    }

    private static JsonArray homeworkList(StandInServer s, JsonObject user, JsonObject section) {
        JsonArray list = new JsonArray();
        for (JsonObject homework : s.filter("courseHomeworks", "sectionId", section.get("id").getAsString())) {
            JsonObject item = new JsonObject();
            item.add("homework_id", homework.get("id"));
            item.add("homework_name", homework.get("name"));
            item.add("section_id", homework.get("sectionId"));
            item.addProperty("item_num", homework.getAsJsonArray("questions").size());
            item.add("is_practise", homework.get("isPractise"));
            item.addProperty("finished", user != null && latestRecord(s, user, homework) != null ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /** The course page: name, introduction and contents. */
    private static Object profile(StandInServer s, Request r) throws Refused {
        JsonObject course = course(s, r.intParam("course_id", 0));
        JsonObject intro = s.find("courseIntros", "courseId", course.get("id").getAsString());
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(escape(course.get("name").getAsString())).append("</h1>");
        body.append("<p>").append(intro == null ? "暂无简介" : escape(intro.get("intro").getAsString())).append("</p><ul>");
        for (JsonObject chapter : sorted(s.filter("courseChapters", "courseId", course.get("id").getAsString()))) {
            body.append("<li>").append(escape(chapter.get("name").getAsString())).append("</li>");
        }
        body.append("</ul>");
        return page(course.get("name").getAsString(), body.toString());
    }

    // ---- comments ----

    /**
     * One page of a course's comments (of one video when video_id is given), newest first, older
     * than comment_id ("0" or empty: from the newest).
     */
    private static Object comments(StandInServer s, Request r) throws Refused {
        String courseId = r.require("course_id");
        String videoId = r.param("video_id");
        int cursor = r.intParam("comment_id", 0);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject comment : s.filter("courseComments", "courseId", courseId)) {
            boolean ofVideo = videoId == null || videoId.isEmpty() || "0".equals(videoId)
                    || comment.get("videoId").getAsString().equals(videoId);
            if (ofVideo && (cursor <= 0 || comment.get("id").getAsInt() < cursor)) {
                matching.add(comment);
            }
        }
        matching.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject comment : StandInServer.page(matching, 1, COMMENT_PAGE)) {
            page.add(commentItem(s, comment));
        }
        return page;
    }

    private static JsonObject commentItem(StandInServer s, JsonObject comment) {
        JsonObject author = s.find("users", "id", comment.get("uid").getAsString());
        JsonObject video = s.find("courseVideos", "id", comment.get("videoId").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("id", comment.get("id").getAsString());
        item.addProperty("comment_id", comment.get("id").getAsString());
        item.add("uid", comment.get("uid"));
        item.add("author_name", author == null ? null : author.get("name"));
        item.add("author_avator", author == null ? null : author.get("thumb"));
        JsonObject section = video == null ? null : s.find("courseSections", "id", video.get("sectionId").getAsString());
        item.addProperty("section_name", section == null ? "" : section.get("name").getAsString());
        item.addProperty("create_time_fmt", shortTime(comment.get("createTime").getAsString()));
        item.addProperty("video_like", video != null && author != null && vote(s, author, video) == 1 ? "1" : "0");
        item.add("content", comment.get("content"));
        int parentId = comment.get("parentId").getAsInt();
        JsonObject parent = parentId == 0 ? null : s.find("courseComments", "id", String.valueOf(parentId));
        if (parent != null) {
            JsonObject parentAuthor = s.find("users", "id", parent.get("uid").getAsString());
            JsonObject parentItem = new JsonObject();
            parentItem.addProperty("id", parent.get("id").getAsString());
            parentItem.add("author_name", parentAuthor == null ? null : parentAuthor.get("name"));
            parentItem.add("content", parent.get("content"));
            item.add("parent_comment", parentItem);
        }
        return item;
    }

    /** A new comment on the course (and video), or a reply when comment_id names its parent. */
    private static Object publish(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject course = course(s, r.intParam("course_id", 0));
        String content = r.require("content").trim();
        if (content.isEmpty()) {
            throw new Refused("评论内容不能为空");
        }
        int parentId = r.intParam("comment_id", 0);
        JsonObject parent = null;
        if (parentId != 0) {
            parent = s.find("courseComments", "id", String.valueOf(parentId));
            if (parent == null || parent.get("courseId").getAsInt() != course.get("id").getAsInt()) {
                throw new Refused("评论不存在");
            }
        }
        int videoId = r.intParam("video_id", 0);
        if (videoId == 0) {
            videoId = parent != null ? parent.get("videoId").getAsInt() : firstVideo(s, course);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.nextId("courseComments"));
        comment.add("courseId", course.get("id"));
        comment.addProperty("videoId", videoId);
        comment.add("uid", user.get("id"));
        comment.addProperty("content", content);
        comment.addProperty("parentId", parentId);
        comment.addProperty("createTime", now());
        s.list("courseComments").add(comment);
        return commentItem(s, comment);
    }

    /** Each user reports a comment once. */
    private static Object report(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String commentId = r.require("comment_id");
        if (s.find("courseComments", "id", commentId) == null) {
            throw new Refused("评论不存在");
        }
        for (JsonObject done : s.filter("courseCommentReports", "commentId", commentId)) {
            if (done.get("uid").getAsString().equals(user.get("id").getAsString())) {
                throw new Refused("您已举报过该评论");
            }
        }
        JsonObject reportRecord = new JsonObject();
        reportRecord.add("uid", user.get("id"));
        reportRecord.addProperty("commentId", commentId);
        reportRecord.addProperty("createTime", now());
        s.list("courseCommentReports").add(reportRecord);
        JsonObject reply = new JsonObject();
        reply.addProperty("reports", s.filter("courseCommentReports", "commentId", commentId).size());
        return reply;
    }

    // ---- notes, videos, tasks ----

    private static Object notes(StandInServer s, Request r) throws Refused {
        JsonArray images = new JsonArray();
        for (JsonElement e : videoOf(s, r).getAsJsonArray("notes")) {
            JsonObject note = new JsonObject();
            note.add("image", e);
            images.add(note);
        }
        return images;
    }

    /** Counts a play and remembers it as the user's last section of the course. */
    private static Object play(StandInServer s, Request r) throws Refused {
        JsonObject video = videoOf(s, r);
        video.addProperty("viewNum", video.get("viewNum").getAsInt() + 1);
        JsonObject user = optionalUser(r);
        if (user != null) {
            JsonObject section = s.find("courseSections", "id", video.get("sectionId").getAsString());
            String uid = user.get("id").getAsString();
            JsonObject last = lastWatched(s, user, section.get("courseId").getAsInt());
            if (last == null) {
                last = new JsonObject();
                last.addProperty("uid", uid);
                last.add("courseId", section.get("courseId"));
                s.list("courseWatchHistory").add(last);
            }
            last.add("sectionId", section.get("id"));
        }
        return playCourse(s, video, user);
    }

    /** The video file: an MP4 header with the video's length (made as VideoApi makes its videos). */
    private static Object videoFile(StandInServer s, Request r) throws Refused {
        String name = r.path.substring("video/file/".length());
        JsonObject video = s.find("courseVideos", "id", name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : name);
        if (video == null) {
            throw new Refused("404", "没有这个视频");
        }
        return new Raw("video/mp4", VideoApi.mp4(VideoApi.seconds(video.get("duration").getAsString()) * 1000L, 640, 360));
    }

    private static JsonObject playCourse(StandInServer s, JsonObject video, JsonObject user) {
        JsonObject section = s.find("courseSections", "id", video.get("sectionId").getAsString());
        JsonObject data = new JsonObject();
        data.add("teacher", video.get("teacher"));
        data.add("video_duration", video.get("duration"));
        data.addProperty("video_view_num", video.get("viewNum").getAsString());
        data.addProperty("video_like_num", String.valueOf(votes(s, video, "likeNum", "1")));
        data.addProperty("video_dislike_num", String.valueOf(votes(s, video, "dislikeNum", "2")));
        data.addProperty("video_url", videoUrl(s, video));
        data.addProperty("video_type", video.get("videoType").getAsString());
        data.addProperty("video_mp4", videoUrl(s, video));
        data.addProperty("course_id", section.get("courseId").getAsString());
        data.addProperty("video_id", video.get("id").getAsString());
        data.addProperty("is_user_like", String.valueOf(vote(s, user, video)));
        data.add("section_name", section.get("name"));
        data.add("video_image", video.get("image"));
        return data;
    }

    /** A section's videos, then its homework. */
    private static Object tasks(StandInServer s, Request r) throws Refused {
        JsonObject section = s.find("courseSections", "id", r.require("section_id"));
        if (section == null) {
            throw new Refused("没有这一节");
        }
        JsonObject user = optionalUser(r);
        JsonArray tasks = new JsonArray();
        String teacher = "";
        for (JsonObject video : s.filter("courseVideos", "sectionId", section.get("id").getAsString())) {
            teacher = video.getAsJsonObject("teacher").get("name").getAsString();
            JsonObject task = new JsonObject();
            task.add("id", video.get("id"));
            task.add("name", video.get("name"));
            task.addProperty("type", 1);
            task.addProperty("teacher_name", teacher);
            task.add("video_time", video.get("duration"));
            task.add("view_num", video.get("viewNum"));
            task.addProperty("note_num", video.getAsJsonArray("notes").size());
            tasks.add(task);
        }
        for (JsonObject homework : s.filter("courseHomeworks", "sectionId", section.get("id").getAsString())) {
            JsonObject task = new JsonObject();
            task.add("id", homework.get("id"));
            task.add("name", homework.get("name"));
            task.addProperty("type", 2);
            task.addProperty("teacher_name", teacher);
            task.addProperty("item_number", homework.getAsJsonArray("questions").size());
            task.add("is_practise", homework.get("isPractise"));
            task.addProperty("finished", user != null && latestRecord(s, user, homework) != null ? 1 : 0);
            tasks.add(task);
        }
        return tasks;
    }

    // ---- exercises ----

    /** Question seq (1-based) of a homework, with its page and its options' pages. */
    private static Object question(StandInServer s, Request r) throws Refused {
        JsonObject homework = homework(s, r);
        JsonArray questions = homework.getAsJsonArray("questions");
        int seq = r.intParam("seq", 0);
        if (seq < 1 || seq > questions.size()) {
            throw new Refused("没有这道题");
        }
        JsonObject q = questions.get(seq - 1).getAsJsonObject();
        String subjectId = q.get("subjectId").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("subject_id", subjectId);
        data.addProperty("subject_title", q.get("stem").getAsString());
        data.addProperty("subject_seq", String.valueOf(seq));
        data.addProperty("subject_num", String.valueOf(questions.size()));
        data.addProperty("section_id", homework.get("sectionId").getAsString());
        data.addProperty("prev_seq", String.valueOf(seq == 1 ? -1 : seq - 1));
        data.addProperty("nex_seq", String.valueOf(seq == questions.size() ? -1 : seq + 1));
        data.addProperty("url", s.base + "linklesson/practise/subject/" + subjectId);
        data.addProperty("ques_type", "2");
        data.addProperty("video_id", q.get("videoId").getAsString());
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject option = new JsonObject();
            option.addProperty("id", o.get("id").getAsString());
            option.add("letter_seq", o.get("letter"));
            option.add("content", o.get("text"));
            option.addProperty("url", s.base + "linklesson/practise/option/" + subjectId + "-" + o.get("id").getAsString());
            option.addProperty("checked", 0);
            options.add(option);
        }
        data.add("option_list", options);
        return data;
    }

    /**
     * Grades "subjectId_optionId,..." ("-": nothing answered) against the homework and keeps the
     * result as the user's newest record of it.
     */
    private static Object answer(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject homework = homework(s, r);
        JsonObject answers = new JsonObject();
        String answer = r.require("answer");
        if (!"-".equals(answer)) {
            for (String pair : answer.split(",")) {
                String[] parts = pair.trim().split("_");
                if (parts.length != 2 || question(homework, parts[0]) == null) {
                    throw new Refused("答案格式不对：" + pair);
                }
                answers.addProperty(parts[0], Integer.parseInt(parts[1]));
            }
        }
        int correct = 0;
        for (JsonElement e : homework.getAsJsonArray("questions")) {
            if (isCorrect(e.getAsJsonObject(), answers)) {
                correct++;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", s.nextId("coursePracticeRecords"));
        record.add("uid", user.get("id"));
        record.add("sectionId", homework.get("sectionId"));
        record.add("homeworkId", homework.get("id"));
        record.add("answers", answers);
        record.addProperty("correctNum", correct);
        record.addProperty("practiseNum", homework.getAsJsonArray("questions").size());
        record.addProperty("spendTime", Math.max(0, r.intParam("spend_time", 0)));
        record.addProperty("createTime", now());
        s.list("coursePracticeRecords").add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("correct_num", correct);
        reply.addProperty("practise_num", homework.getAsJsonArray("questions").size());
        return reply;
    }

    /** The user's newest result on the homework, ranked against the other users' newest results. */
    private static Object practiseReport(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject homework = homework(s, r);
        JsonObject record = latestRecord(s, user, homework);
        if (record == null) {
            throw new Refused("暂无答题记录");
        }
        int correct = record.get("correctNum").getAsInt();
        int total = record.get("practiseNum").getAsInt();
        int time = record.get("spendTime").getAsInt();
        int others = 0;
        int fewerCorrect = 0;
        int slower = 0;
        int rank = 1;
        for (JsonObject other : latestRecordsOfOthers(s, user, homework)) {
            others++;
            int otherCorrect = other.get("correctNum").getAsInt();
            int otherTime = other.get("spendTime").getAsInt();
            if (otherCorrect < correct) {
                fewerCorrect++;
            }
            if (otherTime > time) {
                slower++;
            }
            if (otherCorrect > correct || (otherCorrect == correct && otherTime < time)) {
                rank++;
            }
        }
        JsonObject section = s.find("courseSections", "id", homework.get("sectionId").getAsString());
        JsonObject chapter = s.find("courseChapters", "id", section.get("chapterId").getAsString());
        JsonObject course = course(s, section.get("courseId").getAsInt());
        JsonObject report = new JsonObject();
        report.addProperty("id", record.get("id").getAsString());
        report.addProperty("uid", user.get("id").getAsString());
        report.addProperty("course_id", course.get("id").getAsString());
        report.addProperty("section_id", section.get("id").getAsString());
        report.addProperty("practise_num", total);
        report.addProperty("correct_num", correct);
        report.addProperty("spend_time", String.valueOf(time));
        report.addProperty("spend_time_fmt", (time / 60) + "分" + (time % 60) + "秒");
        report.add("create_time", record.get("createTime"));
        report.addProperty("create_time_fmt", record.get("createTime").getAsString());
        int rate = total == 0 ? 0 : correct * 100 / total;
        report.addProperty("correct_rate", rate + "%");
        report.addProperty("score_win_rate", percent(fewerCorrect, others));
        report.addProperty("spendtime_win_rate", percent(slower, others));
        report.addProperty("total_rank", String.valueOf(rank));
        report.addProperty("rank_level", rate >= 90 ? "学霸" : rate >= 60 ? "学有所成" : "继续加油");
        report.add("course_name", course.get("name"));
        report.add("chapter_name", chapter.get("name"));
        report.add("section_name", section.get("name"));
        JsonObject answers = record.getAsJsonObject("answers");
        JsonArray cards = new JsonArray();
        JsonArray questions = homework.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(i));
            // An unanswered question counts as wrong, as in the number of wrong answers.
            card.addProperty("correct", isCorrect(q, answers) ? "1" : "0");
            card.addProperty("video_id", q.get("videoId").getAsString());
            card.addProperty("seq", String.valueOf(i + 1));
            cards.add(card);
        }
        report.add("answer_list", cards);
        return report;
    }

    /** A question's page, for the WebView above its options. */
    private static Object subjectPage(StandInServer s, Request r) throws Refused {
        String subjectId = r.path.substring("practise/subject/".length());
        JsonObject q = anyQuestion(s, subjectId);
        return page("第" + subjectId + "题", "<p>" + escape(q.get("stem").getAsString()) + "</p>");
    }

    /** One option's page: "subjectId-optionId". */
    private static Object optionPage(StandInServer s, Request r) throws Refused {
        String[] ids = r.path.substring("practise/option/".length()).split("-");
        JsonObject option = ids.length == 2 ? option(anyQuestion(s, ids[0]), ids[1]) : null;
        if (option == null) {
            throw new Refused("404", "没有这个选项");
        }
        return page(option.get("letter").getAsString(), "<p>" + escape(option.get("letter").getAsString()) + ". "
                + escape(option.get("text").getAsString()) + "</p>");
    }

    /** Review of question seq of a homework: the options, the right one, the user's choice, the analysis. */
    private static Object reviewPage(StandInServer s, Request r, JsonObject homework) throws Refused {
        JsonArray questions = homework.getAsJsonArray("questions");
        int seq = seqOf(r);
        if (seq < 1 || seq > questions.size()) {
            throw new Refused("404", "没有这道题");
        }
        JsonObject q = questions.get(seq - 1).getAsJsonObject();
        JsonObject user = optionalUser(r);
        JsonObject record = user == null ? null : latestRecord(s, user, homework);
        JsonObject answers = record == null ? new JsonObject() : record.getAsJsonObject("answers");
        String subjectId = q.get("subjectId").getAsString();
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(seq).append(". ").append(escape(q.get("stem").getAsString())).append("</p><ul>");
        String right = "";
        String mine = "未作答";
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            String letter = o.get("letter").getAsString();
            body.append("<li>").append(escape(letter)).append(". ").append(escape(o.get("text").getAsString())).append("</li>");
            if (o.get("id").getAsInt() == q.get("answer").getAsInt()) {
                right = letter;
            }
            if (answers.has(subjectId) && answers.get(subjectId).getAsInt() == o.get("id").getAsInt()) {
                mine = letter;
            }
        }
        body.append("</ul><p>正确答案：").append(escape(right)).append("</p>");
        body.append("<p>你的答案：").append(escape(mine)).append(isCorrect(q, answers) ? "（正确）" : "（错误）").append("</p>");
        body.append("<p>解析：").append(escape(q.get("analysis").getAsString())).append("</p>");
        return page(homework.get("name").getAsString(), body.toString());
    }

    /** Review of question seq of a test paper: the question, its answer and the analysis. */
    private static Object examPage(StandInServer s, Request r, JsonObject paper) throws Refused {
        JsonArray questions = paper.getAsJsonArray("questions");
        int seq = seqOf(r);
        if (seq < 1 || seq > questions.size()) {
            throw new Refused("404", "没有这道题");
        }
        JsonObject q = questions.get(seq - 1).getAsJsonObject();
        return page(paper.get("name").getAsString(), "<p>" + seq + ". " + escape(q.get("stem").getAsString())
                + "</p><p>答案：" + escape(q.get("answer").getAsString()) + "</p><p>解析："
                + escape(q.get("analysis").getAsString()) + "</p>");
    }

    // ---- test papers ----

    /** One page of a course's papers after the cursor paper_id ("0" or empty: from the first). */
    private static Object papers(StandInServer s, Request r) throws Refused {
        String courseId = r.require("course_id");
        int cursor = r.intParam("paper_id", 0);
        JsonObject user = optionalUser(r);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject paper : s.filter("coursePapers", "courseId", courseId)) {
            if (paper.get("id").getAsInt() > cursor) {
                matching.add(paper);
            }
        }
        matching.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject paper : StandInServer.page(matching, 1, PAPER_PAGE)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", paper.get("id").getAsString());
            item.add("name", paper.get("name"));
            boolean done = false;
            if (user != null) {
                for (JsonObject record : s.filter("coursePaperRecords", "uid", user.get("id").getAsString())) {
                    done |= record.get("paperId").getAsInt() == paper.get("id").getAsInt();
                }
            }
            item.addProperty("last", done ? "1" : "0");
            JsonArray videos = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject video = new JsonObject();
                video.addProperty("practise_video_id", e.getAsJsonObject().get("videoId").getAsString());
                videos.add(video);
            }
            item.add("practise_video_list_for_android", videos);
            page.add(item);
        }
        return page;
    }

    // ---- lookups ----

    /** A course of the channel catalogue by its id. */
    static JsonObject course(StandInServer s, int id) throws Refused {
        for (JsonElement e : s.list("discoveryChannels")) {
            for (JsonObject course : DiscoveryApi.courses(s, e.getAsJsonObject())) {
                if (course.get("id").getAsInt() == id) {
                    return course;
                }
            }
        }
        throw new Refused("没有这门课程");
    }

    /** The video named by video_id, else the video of section_id. */
    private static JsonObject videoOf(StandInServer s, Request r) throws Refused {
        String videoId = r.param("video_id");
        JsonObject video = videoId == null ? null : s.find("courseVideos", "id", videoId.trim());
        if (video == null && r.param("section_id") != null) {
            JsonObject section = s.find("courseSections", "id", r.param("section_id").trim());
            video = section == null ? null : s.find("courseVideos", "id", section.get("videoId").getAsString());
        }
        if (video == null) {
            throw new Refused("暂无视频");
        }
        return video;
    }

    private static int firstVideo(StandInServer s, JsonObject course) {
        for (JsonObject section : sorted(s.filter("courseSections", "courseId", course.get("id").getAsString()))) {
            return section.get("videoId").getAsInt();
        }
        return 0;
    }

    private static String videoUrl(StandInServer s, JsonObject video) {
        return s.base + "linklesson/video/file/" + video.get("id").getAsString() + ".mp4";
    }

    private static JsonObject homework(StandInServer s, Request r) throws Refused {
        JsonObject homework = s.find("courseHomeworks", "id", r.require("homework_id"));
        if (homework == null) {
            throw new Refused("没有这份练习");
        }
        return homework;
    }

    private static JsonObject question(JsonObject homework, String subjectId) {
        for (JsonElement e : homework.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("subjectId").getAsString().equals(subjectId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject anyQuestion(StandInServer s, String subjectId) throws Refused {
        for (JsonElement e : s.list("courseHomeworks")) {
            JsonObject q = question(e.getAsJsonObject(), subjectId);
            if (q != null) {
                return q;
            }
        }
        throw new Refused("404", "没有这道题");
    }

    private static JsonObject option(JsonObject question, String optionId) {
        for (JsonElement e : question.getAsJsonArray("options")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(optionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isCorrect(JsonObject question, JsonObject answers) {
        String subjectId = question.get("subjectId").getAsString();
        return answers.has(subjectId) && answers.get(subjectId).getAsInt() == question.get("answer").getAsInt();
    }

    private static JsonObject latestRecord(StandInServer s, JsonObject user, JsonObject homework) {
        JsonObject latest = null;
        for (JsonObject record : s.filter("coursePracticeRecords", "uid", user.get("id").getAsString())) {
            if (record.get("homeworkId").getAsInt() == homework.get("id").getAsInt()
                    && (latest == null || record.get("id").getAsInt() > latest.get("id").getAsInt())) {
                latest = record;
            }
        }
        return latest;
    }

    private static List<JsonObject> latestRecordsOfOthers(StandInServer s, JsonObject user, JsonObject homework) {
        List<JsonObject> latest = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject record : s.filter("coursePracticeRecords", "homeworkId", homework.get("id").getAsString())) {
            String uid = record.get("uid").getAsString();
            if (!uid.equals(user.get("id").getAsString()) && !seen.contains(uid)) {
                seen.add(uid);
                JsonObject other = new JsonObject();
                other.addProperty("id", uid);
                latest.add(latestRecord(s, other, homework));
            }
        }
        return latest;
    }

    private static JsonObject lastWatched(StandInServer s, JsonObject user, int courseId) {
        for (JsonObject watched : s.filter("courseWatchHistory", "uid", user.get("id").getAsString())) {
            if (watched.get("courseId").getAsInt() == courseId) {
                return watched;
            }
        }
        return null;
    }

    /** The user's vote on the video: 1 like, 2 dislike, 0 none. */
    private static int vote(StandInServer s, JsonObject user, JsonObject video) {
        if (user == null) {
            return 0;
        }
        int vote = 0;
        for (JsonObject v : s.filter("videoVotes", "video_business_id", video.get("id").getAsString())) {
            if (v.get("uid").getAsString().equals(user.get("id").getAsString())) {
                vote = v.get("type").getAsInt();
            }
        }
        return vote;
    }

    /** The video's count from before the votes kept here, plus those votes of the type. */
    private static int votes(StandInServer s, JsonObject video, String base, String type) {
        int count = video.get(base).getAsInt();
        for (JsonObject v : s.filter("videoVotes", "video_business_id", video.get("id").getAsString())) {
            if (type.equals(v.get("type").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static List<JsonObject> sorted(List<JsonObject> records) {
        records.sort((a, b) -> a.get("seq").getAsInt() - b.get("seq").getAsInt());
        return records;
    }

    private static int seqOf(Request r) {
        try {
            return Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in user, or null when the request carries no valid login. */
    private static JsonObject optionalUser(Request r) {
        try {
            return r.user();
        } catch (Refused e) {
            return null;
        }
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 100 : part * 100 / whole) + "%";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** "2026-07-01 10:00" shown as "07-01 10:00". */
    private static String shortTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(time);
            return new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Raw page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
