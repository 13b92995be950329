package com.sydedor.commonschool.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message: its notification, and the screen tapping it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushHowdoReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Delivers a message as the push service does, taps the notification, returns the screen it opens. */
    private Notification push(String json) throws Exception {
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_PUSH_APP_ID").setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", json.getBytes("UTF-8"));
        app.sendBroadcast(intent);
        TestSupport.idleFor(0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification notification = shown.get(shown.size() - 1);
        notification.contentIntent.send();
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return notification;
    }

    @Test
    public void aHomeworkPushIsNotifiedAndTappingItOpensTheOpenHomework() throws Exception {
        String base = SensitiveOperation.serverUrl();
        Notification notification = push("{\"prof_type\":\"21\",\"text\":\"老师布置了新作业\",\"argv\":\"111\",\"argv1\":\"111\","
                + "\"argv2\":\"510\",\"item_num\":\"5\",\"task_name\":\"数学练习11\",\"isDisplay\":\"1\","
                + "\"subject_id\":\"2\",\"ip\":\"" + base + "udo/1\"}");
        assertEquals("新作业", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("老师布置了新作业", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent homework = shadowOf(app).getNextStartedActivity();
        assertEquals(DoHomeworkExerciseActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("510", homework.getStringExtra("ANSWER_CARD_ID"));
        assertTrue((homework.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aVideoPushOpensTheVideo() throws Exception {
        Notification notification = push("{\"_id\":\"p9\",\"prof_type\":\"26\",\"text\":\"新微课\",\"argv\":\"3002\",\"argv1\":\"103\"}");
        assertEquals("新微课", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3002", video.getStringExtra("VIDEO_ID"));
        assertEquals("p9", video.getStringExtra("PUSH_ID"));
    }
}
