package com.sydedor.commonschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.ilg.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import server.StandInServer;

/** What the screen tests share: the stand-in server from its seed, waiting for replies, signing in. */
public final class TestSupport {
    public interface Condition {
        boolean holds();
    }

    private TestSupport() {
    }

    /**
     * The stand-in server on this machine, its state back to the seed; and the app's process-wide
     * settings (ApiConfig's bases and cached entrances) as a fresh process has them, since tests share
     * one.
     */
    public static StandInServer server() {
        ApiConfig.setUdoBaseUrl("udobaseurl");
        ApiConfig.setLinkLessonBase("linklesson");
        try {
            Field entrances = ApiConfig.class.getDeclaredField("entrances");
            entrances.setAccessible(true);
            entrances.set(null, null);
            return StandInServer.reset();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (replies arrive there) until the condition holds; fails after 10 s. */
    public static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs what the main looper has due within the given time (delayed posts, timers). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs in through the login screen as a user would; the account, uid and entrances are stored. */
    public static void signIn(String mobile, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_edit_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_edit_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        waitUntil(() -> DatabaseUtil.getCurrentAccount() != null && activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
