package com.sydedor.commonschool;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.login.GuideActivity;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): starts the stand-in server, launches the manifest's launcher
 * activity as Android would, follows the screens it opens (splash, guide, login as a seed user, the
 * main screen and its drawer) for a bounded time, prints each screen's class and visible texts and
 * saves a picture of each under target/tour/. Runs only with -Dtour=true; its name keeps it out of
 * the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    private static final long BOUND_MS = 120000;
    private final File dir = new File("target/tour");
    private int shots;

    @Test
    public void tour() throws Exception {
        assumeTrue("run with -Dtour=true", Boolean.getBoolean("tour"));
        TestSupport.server();
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity screen = start(launcher);
        long end = System.currentTimeMillis() + BOUND_MS;
        while (screen != null && System.currentTimeMillis() < end) {
            TestSupport.idleFor(300);
            show(screen, "");
            if (screen instanceof CommonSchoolActivity) {
                mainScreen((CommonSchoolActivity) screen);
                break;
            }
            act(screen);
            TestSupport.waitUntil(() -> {
                TestSupport.idleFor(100);
                return shadowOf(app).peekNextStartedActivity() != null;
            });
            screen = start(shadowOf(app).getNextStartedActivity());
        }
        System.out.println("tour: " + shots + " screens saved in " + dir.getAbsolutePath());
    }

    /** What a user does on a screen that waits for input: the guide's login, the login form. */
    private void act(Activity screen) {
        if (screen instanceof GuideActivity) {
            screen.findViewById(R.id.guide_login).performClick();
        } else if (screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.login_edit_phone)).setText("13800000001");
            ((EditText) screen.findViewById(R.id.login_edit_password)).setText("123456");
            show(screen, " (filled in)");
            screen.findViewById(R.id.login_button).performClick();
        }
    }

    /** The main screen once its replies arrived, then with its drawer open. */
    private void mainScreen(CommonSchoolActivity main) {
        TestSupport.waitUntil(() -> {
            TestSupport.idleFor(100);
            return !"0".equals(((TextView) main.findViewById(R.id.tv_user_score)).getText().toString());
        });
        TestSupport.idleFor(2000);
        show(main, " (loaded)");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.navigation_drawer));
        for (int i = 0; i < 60; i++) {
            TestSupport.idleFor(16);
            draw(main);
        }
        show(main, " (drawer)");
    }

    /** Starts the activity an intent names or resolves to, as the system would. */
    private Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity screen, String note) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("screen " + (shots + 1) + ": " + screen.getClass().getName() + note);
        System.out.println("  texts: " + texts);
        Bitmap picture = draw(screen);
        File file = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()
                + note.replaceAll("[^A-Za-z]+", "-").replaceAll("-$", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  picture: " + file.getPath());
    }

    /** Measures, lays out and draws the window's decor view into a bitmap of the screen's size. */
    private static Bitmap draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
