/*
 * Stand-in server: the endpoints of homework and questions (doing a homework, its report and review,
 * explanation videos), the wrong-question book and the collection groups, all on a school's own server
 * (udo/{school}/, r.school).
 *
 * Data: "questionBank" holds the questions with their key ("answer") and explanation; a homework is a
 * task of "studentTasks" (type_id "1"), identified by its answer_id, and its questions are the first
 * item_num questions of the bank in the task's subject (sub_id), in bank order. "homeworkAnswers"
 * keeps one record per answer_id and student: the answers, the photos, the teacher's review and face
 * videos of subjective answers, and the hand-in. Objective answers are graded against the bank's key
 * when the report is made (the client's own is_correct is not trusted); a subjective answer waits
 * for the teacher's review. "wrongQuestions" is each student's wrong-question book per school,
 * "collectGroups" and "collectedQuestions" their collection groups per school and subject,
 * "questionVideos" the explanation videos a question names, "questionUnderstand" and
 * "noVideoFeedback" what students reported about questions.
 * Pages: question-page/{id} shows a question, question-option/{id} one option,
 * question-analysis/{id} a question with its answer and explanation.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Raw;
import server.StandInServer.Refused;
import server.StandInServer.Request;

final class QuestionApi {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Items a page of a collection group's list. */
    static final int COLLECT_PAGE_SIZE = 5;

    private QuestionApi() {
    }

    static void register(final StandInServer s) {
        // doing a homework
        s.route("Sso/Homework/GetHomeworkItemByOrder", r -> r.param("answer_id") != null
                ? exerciseItem(s, r) : homeworkQuestionDetails(s, r));
        s.route("Sso/Common/GetToken", r -> uploadToken(r));
        s.route("Sso/Homework/UploadImage", r -> uploadImage(s, r));
        s.route("Sso/Homework/RemoveImage", r -> removeImage(s, r));
        s.route("Sso/Homework/Answer", r -> submit(s, r));
        // report and review
        s.route("Sso/Homework/AnswerReport", r -> report(s, r));
        s.route("Sso/Homework/GetSubjectiveItemAnswer", r -> subjectiveAnswer(s, r));
        s.route("Sso/Homework/GetItemVideoListByItemId", r -> {
            r.user();
            return videosOf(s, question(s, r.require("item_id")));
        });
        s.route("Sso/Homework/FeedbackNoVideo", r -> feedbackNoVideo(s, r));
        s.route("Sso/Homework/ItemIsUnderstand", r -> understand(s, r));
        // wrong-question book
        s.route("Sso/Error/AddErrorItem", r -> addWrong(s, r));
        s.route("Sso/Error/GetErrorSubject", r -> wrongSubjects(s, r));
        s.route("Sso/Error/GetErrorItemByOrder", r -> wrongItem(s, r));
        s.route("Sso/Error/RemoveErrorItem", r -> removeWrong(s, r));
        // collection groups
        s.route("Sso/Collection/GetItemCollectionGroup", r -> groupsOfItem(s, r));
        s.route("Sso/Collection/CollectionGroupOperation", r -> groupOperation(s, r));
        s.route("Sso/Collection/ItemCollectionOperation", r -> collectItem(s, r));
        s.route("Sso/Collection/GetCollectionItemByOrder", r -> collectedItem(s, r));
        s.route("Collection/CollectionItemList", r -> collectedList(s, r));
        // pages
        s.route("question-page/*", r -> page(s, r.path, false));
        s.route("question-analysis/*", r -> page(s, r.path, true));
        s.route("question-option/*", r -> optionPage(s, r.path));
    }

    // ---- doing a homework ----

    /** One question of the homework to answer (order 0-based), with what the server holds of the answer. */
    private static Object exerciseItem(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = homework(s, r, r.require("answer_id"));
        JsonObject q = questionAt(s, task, r.intParam("order", -1));
        String uid = uid(user);
        JsonObject answer = answerItem(s, task, uid, str(q, "id"), false);
        JsonObject item = new JsonObject();
        item.add("item_id", q.get("id"));
        item.add("type", q.get("type"));
        item.add("type_name", q.get("type_name"));
        item.addProperty("subject_url", s.base + "question-page/" + str(q, "id"));
        item.addProperty("homework_id", str(task, "id"));
        item.addProperty("answer_id", str(task, "answer_id"));
        String reply = answer == null ? "" : str(answer, "reply");
        JsonArray options = new JsonArray();
        if (q.has("options")) {
            for (JsonElement e : q.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject option = new JsonObject();
                option.add("id", o.get("id"));
                option.add("letter_seq", o.get("letter_seq"));
                option.add("title", o.get("title"));
                option.addProperty("url", s.base + "question-option/" + str(o, "id"));
                option.addProperty("checked", str(o, "id").equals(reply) ? 1 : 0);
                options.add(option);
            }
        }
        item.add("option_list", options);
        item.add("images", answer == null ? new JsonArray() : answer.getAsJsonArray("images"));
        item.addProperty("user_option_id", reply);
        item.addProperty("selector_do", answer == null ? "" : str(answer, "isDo"));
        item.addProperty("has_do", answered(answer));
        item.addProperty("is_error", wrongEntry(s, uid, r.school, str(q, "id")) != null ? "1" : "0");
        return item;
    }

    /** A homework's question with its explanation (order 1-based), for the question details screen. */
    private static Object homeworkQuestionDetails(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String taskId = r.require("homework_id");
        JsonObject task = null;
        for (JsonObject t : visibleHomeworks(s, uid(user), r.school)) {
            if (str(t, "id").equals(taskId)) {
                task = t;
            }
        }
        if (task == null) {
            throw new Refused("没有这份作业");
        }
        JsonObject q = questionAt(s, task, r.intParam("order", 0) - 1);
        return details(s, q, uid(user), r.school, taskId);
    }

    /** An upload token for the cloud upload; type "3" is an answer photo. */
    private static Object uploadToken(Request r) throws Refused {
        JsonObject user = r.user();
        String type = r.require("type");
        return "up-" + type + "-" + StandInServer.md5("upload|" + uid(user) + "|" + type + "|" + System.nanoTime());
    }

    /** Attaches an uploaded photo to a subjective answer; the file must have been uploaded. */
    private static Object uploadImage(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = homework(s, r, r.require("answer_id"));
        String key = r.require("file_name");
        JsonObject q = question(s, r.require("item_id"));
        checkInHomework(s, task, q);
        if (!s.files.containsKey(key)) {
            throw new Refused("图片还没有上传");
        }
        JsonObject record = record(s, task, uid(user), true);
        if (record.get("submitted").getAsBoolean()) {
            throw new Refused("作业已提交");
        }
        JsonObject answer = answerItem(s, task, uid(user), str(q, "id"), true);
        int next = 1;
        for (JsonObject other : s.filter("homeworkAnswers", null, null)) {
            for (JsonElement e : other.getAsJsonArray("items")) {
                for (JsonElement img : e.getAsJsonObject().getAsJsonArray("images")) {
                    next = Math.max(next, Integer.parseInt(str(img.getAsJsonObject(), "image_id")) + 1);
                }
            }
        }
        JsonObject image = new JsonObject();
        image.addProperty("image_id", String.valueOf(next));
        image.addProperty("image_url", s.base + "files/" + key);
        answer.getAsJsonArray("images").add(image);
        JsonObject data = new JsonObject();
        data.add("image_id", image.get("image_id"));
        data.add("image_url", image.get("image_url"));
        return data;
    }

    private static Object removeImage(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = homework(s, r, r.require("answer_id"));
        String imageId = r.require("image_id");
        JsonObject answer = answerItem(s, task, uid(user), r.require("item_id"), false);
        if (answer != null) {
            for (Iterator<JsonElement> it = answer.getAsJsonArray("images").iterator(); it.hasNext(); ) {
                if (str(it.next().getAsJsonObject(), "image_id").equals(imageId)) {
                    it.remove();
                    return new JsonObject();
                }
            }
        }
        throw new Refused("没有这张图片");
    }

    /** Hands in a homework: keeps the answers, the time used and the hand-in time, once. */
    private static Object submit(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String uid = uid(user);
        JsonObject task = homework(s, r, r.require("answer_id"));
        JsonObject record = record(s, task, uid, true);
        if (record.get("submitted").getAsBoolean()) {
            throw new Refused("作业已提交，不能重复提交");
        }
        JsonArray answers;
        try {
            String text = r.param("answer");
            answers = text == null || text.isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused("答案格式错误");
        }
        List<JsonObject> questions = questions(s, task);
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = question(s, str(a, "item_id"));
            if (!questions.contains(q)) {
                throw new Refused("题目不属于这份作业");
            }
            JsonObject answer = answerItem(s, task, uid, str(q, "id"), true);
            answer.addProperty("reply", str(a, "item_reply_answer"));
            if (a.has("isDo")) {
                answer.addProperty("isDo", str(a, "isDo"));
            }
        }
        record.addProperty("submitted", true);
        String created = r.param("create_time");
        record.addProperty("create_time", created == null || created.isEmpty()
                ? LocalDateTime.now(ZONE).format(SECONDS) : created);
        record.addProperty("total_cost", String.valueOf(Math.max(0, r.intParam("total_cost", 0))));
        boolean overTime = LocalDate.now(ZONE).isAfter(LocalDate.parse(str(task, "deadline")));
        record.addProperty("is_over_time", overTime ? "1" : "0");
        if (!task.has("finished")) {
            task.add("finished", new JsonArray());
        }
        if (!contains(task.getAsJsonArray("finished"), uid)) {
            task.getAsJsonArray("finished").add(uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_over_time", overTime ? "1" : "0");
        return data;
    }

    // ---- report and review ----

    /** The report of a homework: rates, time used, rank in the class and one card per question. */
    private static Object report(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String uid = uid(user);
        JsonObject task = homework(s, r, r.require("answer_id"));
        JsonObject record = record(s, task, uid, false);
        boolean submitted = record != null && record.get("submitted").getAsBoolean();
        JsonArray cards = new JsonArray();
        int objective = 0;
        int objectiveRight = 0;
        int subjective = 0;
        int subjectiveRight = 0;
        int waiting = 0;
        for (JsonObject q : questions(s, task)) {
            // Only handed-in answers count; before that every question reads "not answered".
            JsonObject answer = submitted ? answerItem(s, task, uid, str(q, "id"), false) : null;
            String correct = grade(q, answer);
            if ("1".equals(str(q, "type"))) {
                objective++;
                objectiveRight += "1".equals(correct) ? 1 : 0;
            } else {
                subjective++;
                subjectiveRight += "1".equals(correct) ? 1 : 0;
                waiting += "2".equals(correct) ? 1 : 0;
            }
            JsonObject card = new JsonObject();
            card.add("id", q.get("id"));
            card.add("type", q.get("type"));
            card.addProperty("correct", correct);
            boolean faceVideo = answer != null && answer.has("face_videos") && answer.getAsJsonArray("face_videos").size() > 0;
            card.addProperty("exist_face_video", faceVideo ? "1" : "0");
            card.addProperty("item_url", s.base + "question-analysis/" + str(q, "id"));
            JsonArray images = new JsonArray();
            if (answer != null) {
                for (JsonElement img : answer.getAsJsonArray("images")) {
                    images.add(img.getAsJsonObject().get("image_url"));
                }
            }
            card.add("iamges", images);
            card.addProperty("item_reply_answer", answer == null ? "" : str(answer, "reply"));
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_id", str(task, "id"));
        data.add("task_name", task.get("task_name"));
        data.add("homework_name", task.get("task_name"));
        data.addProperty("answer_id", str(task, "answer_id"));
        data.addProperty("answer_time", submitted ? str(record, "create_time") : "未提交");
        data.addProperty("correct_rate", rate(objectiveRight, objective));
        data.addProperty("subjective_correct_rate", waiting > 0 ? "待批阅" : rate(subjectiveRight, subjective));
        data.addProperty("all_correct_rate", waiting > 0 ? "待批阅" : rate(objectiveRight + subjectiveRight, objective + subjective));
        int seconds = submitted ? Integer.parseInt(str(record, "total_cost")) : 0;
        data.addProperty("total_cost", String.format("%02d:%02d", seconds / 60, seconds % 60));
        data.addProperty("class_rank", submitted ? String.valueOf(rank(s, task, record)) : "-");
        data.add("item_info", cards);
        return data;
    }

    /**
     * The mark of one answer: "-1" not answered; objective "1" right or "0" wrong against the key;
     * subjective the teacher's review ("1"/"0"), else "2" waiting for it.
     */
    static String grade(JsonObject q, JsonObject answer) {
        if (!answered(answer)) {
            return "-1";
        }
        if ("1".equals(str(q, "type"))) {
            return str(q, "answer").equals(str(answer, "reply")) ? "1" : "0";
        }
        String review = str(answer, "review");
        return review.isEmpty() ? "2" : review;
    }

    /** The grading of a subjective answer as the review screen shows it, with the teacher's videos. */
    private static Object subjectiveAnswer(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = homework(s, r, r.require("answer_id"));
        JsonObject q = question(s, r.require("item_id"));
        checkInHomework(s, task, q);
        JsonObject record = record(s, task, uid(user), false);
        JsonObject answer = record != null && record.get("submitted").getAsBoolean()
                ? answerItem(s, task, uid(user), str(q, "id"), false) : null;
        String mark = grade(q, answer);
        JsonObject data = new JsonObject();
        // Here "-1" reads "waiting for review" and "2" "not reviewed" (an unanswered question).
        data.addProperty("is_correct", "2".equals(mark) ? "-1" : "-1".equals(mark) ? "2" : mark);
        data.addProperty("item_reply_answer", answer == null ? "" : str(answer, "reply"));
        data.addProperty("isDo", answer == null ? "" : str(answer, "isDo"));
        data.add("face_videos", answer != null && answer.has("face_videos") ? answer.get("face_videos") : new JsonArray());
        return data;
    }

    /** The explanation videos a question names, as the video list rows read them. */
    static JsonArray videosOf(StandInServer s, JsonObject q) {
        JsonArray videos = new JsonArray();
        if (q.has("videos")) {
            for (JsonElement id : q.getAsJsonArray("videos")) {
                JsonObject v = s.find("questionVideos", "video_business_id", id.getAsString());
                if (v != null) {
                    videos.add(v.deepCopy());
                }
            }
        }
        return videos;
    }

    private static Object feedbackNoVideo(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject q = question(s, r.require("item_id"));
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid(user));
        entry.addProperty("school", r.school);
        entry.addProperty("homework_id", r.require("homework_id"));
        entry.add("item_id", q.get("id"));
        entry.addProperty("time", LocalDateTime.now(ZONE).format(SECONDS));
        s.list("noVideoFeedback").add(entry);
        return ok("反馈成功，老师会尽快录制讲解视频", new JsonObject());
    }

    /** "Did you understand?": "1" yes, "0" no; the question's feedback then reads it back. */
    private static Object understand(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject q = question(s, r.require("item_id"));
        String value = r.require("understand");
        if (!"1".equals(value) && !"0".equals(value)) {
            throw new Refused("反馈内容错误");
        }
        String homeworkId = r.require("homework_id");
        JsonObject entry = understandEntry(s, uid(user), r.school, homeworkId, str(q, "id"));
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("uid", uid(user));
            entry.addProperty("school", r.school);
            entry.addProperty("homework_id", homeworkId);
            entry.add("item_id", q.get("id"));
            s.list("questionUnderstand").add(entry);
        }
        entry.addProperty("understand", value);
        return ok("反馈成功", new JsonObject());
    }

    // ---- wrong-question book ----

    private static Object addWrong(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject task = homework(s, r, r.require("answer_id"));
        JsonObject q = question(s, r.require("item_id"));
        checkInHomework(s, task, q);
        if (wrongEntry(s, uid(user), r.school, str(q, "id")) != null) {
            throw new Refused("这道题已经在错题本里了");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid(user));
        entry.addProperty("school", r.school);
        entry.add("subject_id", q.get("subject_id"));
        entry.add("item_id", q.get("id"));
        entry.addProperty("task_id", str(task, "id"));
        entry.addProperty("error_time", LocalDateTime.now(ZONE).format(MINUTES));
        s.list("wrongQuestions").add(entry);
        return ok("已加入错题本", new JsonObject());
    }

    /** The subjects of the student's homework in this school, each with its number of wrong questions. */
    private static Object wrongSubjects(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        Map<String, String> subjects = new LinkedHashMap<>();
        for (JsonObject task : visibleHomeworks(s, uid(user), r.school)) {
            subjects.put(str(task, "sub_id"), str(task, "sub_name"));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> subject : subjects.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("subject_id", subject.getKey());
            row.addProperty("subject_name", subject.getValue());
            row.addProperty("totalcount", wrongList(s, uid(user), r.school, subject.getKey()).size());
            data.add(row);
        }
        return data;
    }

    /** The order-th (0-based) wrong question of a subject, newest first. */
    private static Object wrongItem(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        List<JsonObject> wrong = wrongList(s, uid(user), r.school, r.require("subject_id"));
        int order = r.intParam("order", -1);
        if (order < 0 || order >= wrong.size()) {
            throw new Refused("没有更多错题了");
        }
        JsonObject entry = wrong.get(order);
        return details(s, question(s, str(entry, "item_id")), uid(user), r.school, str(entry, "task_id"));
    }

    private static Object removeWrong(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String subject = r.require("subject_id");
        String itemId = r.require("item_id");
        JsonObject entry = wrongEntry(s, uid(user), r.school, itemId);
        if (entry == null || !str(entry, "subject_id").equals(subject)) {
            throw new Refused("错题本里没有这道题");
        }
        s.list("wrongQuestions").remove(entry);
        return ok("移除成功", new JsonObject());
    }

    // ---- collection groups ----

    /** The student's groups of the subject, each ticked when the question is in it. */
    private static Object groupsOfItem(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String itemId = question(s, r.require("item_id")).get("id").getAsString();
        JsonArray data = new JsonArray();
        for (JsonObject group : groups(s, uid(user), r.school, r.require("subject_id"))) {
            data.add(groupRow(group, collected(s, str(group, "group_id"), itemId) != null));
        }
        return data;
    }

    /** action=add creates a group of the subject and hands it back with its id. */
    private static Object groupOperation(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        if (!"add".equals(r.require("action"))) {
            throw new Refused("不支持的操作");
        }
        String subject = r.require("subject_id");
        String name = r.require("group_name").trim();
        for (JsonObject group : groups(s, uid(user), r.school, subject)) {
            if (str(group, "group_name").equals(name)) {
                throw new Refused("已经有叫“" + name + "”的分组了");
            }
        }
        int next = 1;
        for (JsonElement e : s.list("collectGroups")) {
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "group_id")) + 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("group_id", String.valueOf(next));
        group.addProperty("uid", uid(user));
        group.addProperty("school", r.school);
        group.addProperty("subject_id", subject);
        group.addProperty("group_name", name);
        s.list("collectGroups").add(group);
        return ok("分组已创建", groupRow(group, false));
    }

    /**
     * Puts the question into exactly the groups named by group_ids ("3_7") of its subject, taking it
     * out of the others; no ids takes it out of every group.
     */
    private static Object collectItem(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String uid = uid(user);
        String subject = r.require("subject_id");
        JsonObject q = question(s, r.require("item_id"));
        String ids = r.param("group_ids");
        List<String> wanted = new ArrayList<>();
        if (ids != null && !ids.isEmpty() && !"null".equals(ids)) {
            for (String id : ids.split("_")) {
                wanted.add(id);
            }
        }
        List<JsonObject> groups = groups(s, uid, r.school, subject);
        for (String id : wanted) {
            boolean mine = false;
            for (JsonObject group : groups) {
                mine |= str(group, "group_id").equals(id);
            }
            if (!mine) {
                throw new Refused("分组不存在");
            }
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject group : groups) {
            String groupId = str(group, "group_id");
            JsonObject entry = collected(s, groupId, str(q, "id"));
            if (wanted.contains(groupId) && entry == null) {
                entry = new JsonObject();
                entry.addProperty("group_id", groupId);
                entry.add("item_id", q.get("id"));
                entry.addProperty("task_id", r.param("homework_id") == null ? "" : r.param("homework_id"));
                entry.addProperty("timestamp", String.valueOf(now));
                entry.addProperty("create_time", LocalDateTime.now(ZONE).format(MINUTES));
                s.list("collectedQuestions").add(entry);
            } else if (!wanted.contains(groupId) && entry != null) {
                s.list("collectedQuestions").remove(entry);
            }
        }
        return ok(wanted.isEmpty() ? "已取消收藏" : "收藏成功", new JsonObject());
    }

    /** The order-th (0-based) question of a group, in the list's order (newest first). */
    private static Object collectedItem(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject group = ownGroup(s, uid(user), r.school, r.require("group_id"));
        List<JsonObject> items = collectedOf(s, str(group, "group_id"));
        int order = r.intParam("order", -1);
        if (order < 0 || order >= items.size()) {
            throw new Refused("没有更多收藏了");
        }
        JsonObject entry = items.get(order);
        return details(s, question(s, str(entry, "item_id")), uid(user), r.school, str(entry, "task_id"));
    }

    /**
     * A page of a group's questions, newest first: timestamp "0" the first page, else the ones
     * collected before that timestamp. Answered as {errno, error, data}, the list's own envelope.
     */
    private static Object collectedList(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        JsonObject group = ownGroup(s, uid(user), r.school, r.require("group_id"));
        if (!str(group, "subject_id").equals(r.require("subject_id"))) {
            throw new Refused("分组不属于这个科目");
        }
        long before = Long.MAX_VALUE;
        String cursor = r.param("timestamp");
        if (cursor != null && !cursor.isEmpty() && !"0".equals(cursor)) {
            try {
                before = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                throw new Refused("timestamp 错误");
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject entry : collectedOf(s, str(group, "group_id"))) {
            if (Long.parseLong(str(entry, "timestamp")) >= before) {
                continue;
            }
            if (data.size() == COLLECT_PAGE_SIZE) {
                break;
            }
            JsonObject q = question(s, str(entry, "item_id"));
            JsonObject row = new JsonObject();
            row.add("timestamp", entry.get("timestamp"));
            row.add("item_id", q.get("id"));
            row.add("type_name", q.get("type_name"));
            row.add("create_time", entry.get("create_time"));
            row.add("content", q.get("content"));
            data.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", 0);
        reply.addProperty("error", "");
        reply.add("data", data);
        return new Raw("application/json; charset=utf-8", s.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---- pages ----

    private static Object page(StandInServer s, String path, boolean analysis) throws Refused {
        JsonObject q = question(s, path.substring(path.indexOf('/') + 1));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(str(q, "type_name"))).append("</title></head><body><p>")
                .append(escape(str(q, "content"))).append("</p>");
        if (analysis) {
            String key = "";
            if (q.has("options")) {
                for (JsonElement e : q.getAsJsonArray("options")) {
                    JsonObject o = e.getAsJsonObject();
                    html.append("<p>").append(escape(str(o, "letter_seq"))).append(". ")
                            .append(escape(str(o, "title"))).append("</p>");
                    if (str(o, "id").equals(str(q, "answer"))) {
                        key = str(o, "letter_seq");
                    }
                }
                html.append("<p>答案：").append(escape(key)).append("</p>");
            }
            html.append("<p>解析：").append(escape(str(q, "analysis"))).append("</p>");
        }
        html.append("</body></html>");
        return new Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object optionPage(StandInServer s, String path) throws Refused {
        String optionId = path.substring(path.indexOf('/') + 1);
        for (JsonElement e : s.list("questionBank")) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("options")) {
                for (JsonElement o : q.getAsJsonArray("options")) {
                    if (str(o.getAsJsonObject(), "id").equals(optionId)) {
                        String html = "<html><head><meta charset=\"utf-8\"></head><body>"
                                + escape(str(o.getAsJsonObject(), "letter_seq")) + ". "
                                + escape(str(o.getAsJsonObject(), "title")) + "</body></html>";
                        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        throw new Refused("404", "没有这个选项");
    }

    // ---- helpers ----

    /** A reply with its own message (the envelope's msg is what the app shows). */
    private static Raw ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", StandInServer.OK);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return new Raw("application/json; charset=utf-8",
                reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String uid(JsonObject user) {
        return user.get("id").getAsString();
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The homework tasks of the student's classes in the school. */
    static List<JsonObject> visibleHomeworks(StandInServer s, String uid, String school) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : s.filter("studentTasks", "type_id", "1")) {
            JsonObject cls = s.find("classes", "id", str(task, "classId"));
            if (cls != null && str(cls, "school").equals(school) && contains(cls.getAsJsonArray("students"), uid)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** The homework with this answer_id among the student's in this school. */
    private static JsonObject homework(StandInServer s, Request r, String answerId) throws Refused {
        for (JsonObject task : visibleHomeworks(s, uid(r.user()), r.school)) {
            if (str(task, "answer_id").equals(answerId)) {
                return task;
            }
        }
        throw new Refused("没有这份作业");
    }

    /** A homework's questions: the first item_num questions of its subject, in bank order. */
    static List<JsonObject> questions(StandInServer s, JsonObject task) {
        List<JsonObject> all = s.filter("questionBank", "subject_id", str(task, "sub_id"));
        int count = Math.min(all.size(), Integer.parseInt(str(task, "item_num")));
        return new ArrayList<>(all.subList(0, count));
    }

    private static JsonObject questionAt(StandInServer s, JsonObject task, int index) throws Refused {
        List<JsonObject> questions = questions(s, task);
        if (index < 0 || index >= questions.size()) {
            throw new Refused("没有这道题");
        }
        return questions.get(index);
    }

    static JsonObject question(StandInServer s, String id) throws Refused {
        JsonObject q = s.find("questionBank", "id", id);
        if (q == null) {
            throw new Refused("没有这道题");
        }
        return q;
    }

    private static void checkInHomework(StandInServer s, JsonObject task, JsonObject q) throws Refused {
        if (!questions(s, task).contains(q)) {
            throw new Refused("题目不属于这份作业");
        }
    }

    /** The student's answer record of a homework, made (not handed in) when create is set. */
    private static JsonObject record(StandInServer s, JsonObject task, String uid, boolean create) {
        String answerId = str(task, "answer_id");
        for (JsonObject record : s.filter("homeworkAnswers", "answer_id", answerId)) {
            if (str(record, "uid").equals(uid)) {
                return record;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("answer_id", answerId);
        record.addProperty("uid", uid);
        record.addProperty("submitted", false);
        record.add("items", new JsonArray());
        s.list("homeworkAnswers").add(record);
        return record;
    }

    /** The student's answer to one question of a homework, made empty when create is set. */
    private static JsonObject answerItem(StandInServer s, JsonObject task, String uid, String itemId, boolean create) {
        JsonObject record = record(s, task, uid, create);
        if (record == null) {
            return null;
        }
        for (JsonElement e : record.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "item_id").equals(itemId)) {
                return e.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("item_id", itemId);
        answer.addProperty("reply", "");
        answer.add("images", new JsonArray());
        record.getAsJsonArray("items").add(answer);
        return answer;
    }

    /** Answered: a reply or at least one photo. */
    private static boolean answered(JsonObject answer) {
        return answer != null && (!str(answer, "reply").isEmpty() || answer.getAsJsonArray("images").size() > 0);
    }

    /** "right/total" as a percentage, "0%" with no questions of the kind. */
    private static String rate(int right, int total) {
        return total == 0 ? "0%" : Math.round(right * 100.0 / total) + "%";
    }

    /** 1 + the classmates who handed the same homework in earlier. */
    private static int rank(StandInServer s, JsonObject task, JsonObject record) {
        int rank = 1;
        for (JsonObject other : s.filter("homeworkAnswers", "answer_id", str(task, "answer_id"))) {
            if (other != record && other.get("submitted").getAsBoolean()
                    && str(other, "create_time").compareTo(str(record, "create_time")) < 0) {
                rank++;
            }
        }
        return rank;
    }

    /** A question as the detail screens read it (QuestionDetails). */
    private static JsonObject details(StandInServer s, JsonObject q, String uid, String school, String taskId) {
        JsonArray videos = videosOf(s, q);
        JsonObject wrong = wrongEntry(s, uid, school, str(q, "id"));
        JsonObject understood = understandEntry(s, uid, school, taskId, str(q, "id"));
        boolean isCollected = false;
        for (JsonObject group : s.filter("collectGroups", "uid", uid)) {
            isCollected |= str(group, "school").equals(school) && collected(s, str(group, "group_id"), str(q, "id")) != null;
        }
        JsonObject d = new JsonObject();
        d.add("item_id", q.get("id"));
        d.addProperty("item_url", s.base + "question-analysis/" + str(q, "id"));
        d.addProperty("item_url_parse", s.base + "question-analysis/" + str(q, "id"));
        d.addProperty("has_video", videos.size() > 0 ? "1" : "0");
        d.addProperty("video_count", String.valueOf(videos.size()));
        d.add("video_list", videos);
        d.addProperty("is_collected", isCollected ? "1" : "0");
        d.addProperty("task_id", taskId);
        d.addProperty("feedback", understood == null ? "-1" : str(understood, "understand"));
        d.addProperty("error_time", wrong == null ? "" : str(wrong, "error_time"));
        return d;
    }

    private static JsonObject wrongEntry(StandInServer s, String uid, String school, String itemId) {
        for (JsonObject entry : s.filter("wrongQuestions", "uid", uid)) {
            if (str(entry, "school").equals(school) && str(entry, "item_id").equals(itemId)) {
                return entry;
            }
        }
        return null;
    }

    /** A subject's wrong questions of the student in the school, newest first. */
    private static List<JsonObject> wrongList(StandInServer s, String uid, String school, String subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : s.filter("wrongQuestions", "uid", uid)) {
            if (str(entry, "school").equals(school) && str(entry, "subject_id").equals(subject)) {
                list.add(entry);
            }
        }
        list.sort((a, b) -> str(b, "error_time").compareTo(str(a, "error_time")));
        return list;
    }

    private static JsonObject understandEntry(StandInServer s, String uid, String school, String homeworkId, String itemId) {
        for (JsonObject entry : s.filter("questionUnderstand", "uid", uid)) {
            if (str(entry, "school").equals(school) && str(entry, "homework_id").equals(homeworkId)
                    && str(entry, "item_id").equals(itemId)) {
                return entry;
            }
        }
        return null;
    }

    private static List<JsonObject> groups(StandInServer s, String uid, String school, String subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject group : s.filter("collectGroups", "uid", uid)) {
            if (str(group, "school").equals(school) && str(group, "subject_id").equals(subject)) {
                list.add(group);
            }
        }
        return list;
    }

    private static JsonObject ownGroup(StandInServer s, String uid, String school, String groupId) throws Refused {
        JsonObject group = s.find("collectGroups", "group_id", groupId);
        if (group == null || !str(group, "uid").equals(uid) || !str(group, "school").equals(school)) {
            throw new Refused("分组不存在");
        }
        return group;
    }

    private static JsonObject groupRow(JsonObject group, boolean checked) {
        JsonObject row = new JsonObject();
        row.add("group_id", group.get("group_id"));
        row.add("group_name", group.get("group_name"));
        row.add("checked", new JsonPrimitive(checked ? 1 : 0));
        return row;
    }

    private static JsonObject collected(StandInServer s, String groupId, String itemId) {
        for (JsonObject entry : s.filter("collectedQuestions", "group_id", groupId)) {
            if (str(entry, "item_id").equals(itemId)) {
                return entry;
            }
        }
        return null;
    }

    /** A group's questions, newest first. */
    private static List<JsonObject> collectedOf(StandInServer s, String groupId) {
        List<JsonObject> list = s.filter("collectedQuestions", "group_id", groupId);
        list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "timestamp")), Long.parseLong(str(a, "timestamp"))));
        return list;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
