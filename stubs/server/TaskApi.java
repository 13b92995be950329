/*
 * Stand-in server: the endpoints of the task list and of joining a class. Classes ("classes") belong
 * to a school and carry an invite code, the text of their QR code and their students; tasks
 * ("studentTasks") belong to a class. A student sees, on a school's own server (udo/{school}/),
 * the tasks of the classes of that school they are in; joining a class adds them to it and the
 * school to their schools, and hands back the school's entrance.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Refused;
import server.StandInServer.Request;

final class TaskApi {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private TaskApi() {
    }

    static void register(final StandInServer s) {
        s.route("Sso/Task/StuGetTaskList", r -> taskList(s, r));
        s.route("Sso/Class/GetClassInfo", r -> classInfo(s, r));
        s.route("Sso/Class/StuJoinClass", r -> joinClass(s, r));
    }

    /**
     * One page of the student's tasks in the school, newest first, with a date row (type_id "0")
     * before the first task of each day. time_stamp "0_0" asks for the first page, else for the
     * tasks after the one whose timestamp it is.
     */
    private static Object taskList(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        if (r.school == null) {
            throw new Refused("没有选择学校");
        }
        String uid = user.get("id").getAsString();
        String process = r.param("task_process");
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : s.filter("studentTasks", null, null)) {
            JsonObject cls = s.find("classes", "id", task.get("classId").getAsString());
            if (cls == null || !cls.get("school").getAsString().equals(r.school)
                    || !contains(cls.getAsJsonArray("students"), uid)) {
                continue;
            }
            String state = state(task, uid);
            if (process == null || process.equals("0") || process.equals(state)) {
                tasks.add(task);
            }
        }
        tasks.sort((a, b) -> compare(key(b), key(a)));

        long[] cursor = parseCursor(r.param("time_stamp"));
        String lastDay = cursor[0] == 0 ? null : day(cursor[0]);
        int pageSize = r.intParam("page_size", 15);
        JsonArray page = new JsonArray();
        int count = 0;
        for (JsonObject task : tasks) {
            long[] key = key(task);
            if (cursor[0] != 0 && compare(key, cursor) >= 0) {
                continue;
            }
            if (count == pageSize) {
                break;
            }
            String timestamp = key[0] + "_" + key[1];
            String taskDay = day(key[0]);
            if (!taskDay.equals(lastDay)) {
                JsonObject header = new JsonObject();
                header.addProperty("type_id", "0");
                header.addProperty("create_time", taskDay);
                header.addProperty("timestamp", timestamp);
                page.add(header);
                lastDay = taskDay;
            }
            page.add(row(task, user, timestamp));
            count++;
        }
        return page;
    }

    private static JsonObject row(JsonObject task, JsonObject user, String timestamp) {
        JsonObject row = new JsonObject();
        row.addProperty("task_id", task.get("id").getAsString());
        for (String key : new String[]{"type_id", "type_name", "task_name", "sub_id", "sub_name", "item_num",
                "answer_id", "is_display", "video_business_id", "create_time"}) {
            row.add(key, task.has(key) ? task.get(key) : new JsonPrimitive(""));
        }
        row.addProperty("task_deadline", "截止 " + task.get("deadline").getAsString());
        row.addProperty("task_state", state(task, user.get("id").getAsString()));
        row.addProperty("timestamp", timestamp);
        return row;
    }

    /** "2" done by the student, "3" past its deadline, else "1" open. */
    static String state(JsonObject task, String uid) {
        if (task.has("finished") && contains(task.getAsJsonArray("finished"), uid)) {
            return "2";
        }
        LocalDate deadline = LocalDate.parse(task.get("deadline").getAsString());
        return deadline.isBefore(LocalDate.now(ZONE)) ? "3" : "1";
    }

    /** The class an invite code (any case) or a QR code's text names. */
    private static Object classInfo(StandInServer s, Request r) throws Refused {
        r.user();
        String code = r.require("code").trim();
        JsonObject cls = null;
        for (JsonElement e : s.list("classes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("inviteCode").getAsString().equalsIgnoreCase(code)
                    || o.get("qrContent").getAsString().equals(code)) {
                cls = o;
                break;
            }
        }
        if (cls == null) {
            throw new Refused(code.matches("[A-Za-z0-9]+") ? "邀请码不存在，请核对后再输入" : "这不是班级二维码");
        }
        JsonObject school = s.find("schools", "id", cls.get("school").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("classId", cls.get("id").getAsString());
        data.add("className", cls.get("className"));
        data.add("teacherName", cls.get("teacherName"));
        data.add("domainName", school.get("customerName"));
        data.addProperty("apiBaseUrl", s.base + "udo/" + cls.get("school").getAsString() + "/");
        data.addProperty("apiUdoUrl", s.base + "linklesson/");
        return data;
    }

    /** Adds the student to the class and its school to theirs; answers with the school's entrance. */
    private static Object joinClass(StandInServer s, Request r) throws Refused {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        JsonObject cls = s.find("classes", "id", r.require("classId"));
        if (cls == null) {
            throw new Refused("班级不存在");
        }
        JsonArray students = cls.getAsJsonArray("students");
        if (contains(students, uid)) {
            throw new Refused("你已经在这个班级里了");
        }
        students.add(uid);
        String schoolId = cls.get("school").getAsString();
        JsonArray schools = user.getAsJsonArray("schools");
        if (!contains(schools, schoolId)) {
            schools.add(schoolId);
        }
        JsonObject school = s.find("schools", "id", schoolId);
        JsonObject entrance = new JsonObject();
        entrance.add("customerName", school.get("customerName"));
        entrance.addProperty("apiBaseUrl", s.base + "udo/" + schoolId + "/");
        entrance.addProperty("apiUdoUrl", s.base + "linklesson/");
        entrance.addProperty("checked", 0);
        return entrance;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A task's place in the list: its creation time in seconds, then its id. */
    private static long[] key(JsonObject task) {
        long seconds = LocalDateTime.parse(task.get("create_time").getAsString(), TIME).atZone(ZONE).toEpochSecond();
        return new long[]{seconds, task.get("id").getAsLong()};
    }

    private static int compare(long[] a, long[] b) {
        return a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]);
    }

    /** "seconds_id"; "0_0" or anything unreadable is the first page. */
    private static long[] parseCursor(String cursor) {
        try {
            String[] parts = cursor.split("_");
            return new long[]{Long.parseLong(parts[0]), Long.parseLong(parts[1])};
        } catch (RuntimeException e) {
            return new long[]{0, 0};
        }
    }

    private static String day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate().toString();
    }
}
