package com.sydedor.commonschool.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.linklesson.ChoiceListView;
import com.sydedor.commonschool.task.MyTaskActivity;
import com.sydedor.ilg.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DoHomeworkExerciseActivityTest {

    static StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The intent the task list builds when its row for the named homework is tapped (scrolling down to it). */
    static Intent taskIntent(String name) {
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.task_recycleview);
        TestSupport.waitUntil(() -> {
            if (row(list, name) != null) {
                return true;
            }
            list.scrollBy(0, 200);
            return false;
        });
        row(list, name).performClick();
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.mytask_item_homework);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static ActivityController<DoHomeworkExerciseActivity> open(Intent intent) {
        ActivityController<DoHomeworkExerciseActivity> controller =
                Robolectric.buildActivity(DoHomeworkExerciseActivity.class, intent).setup();
        DoHomeworkExerciseActivity activity = controller.get();
        TestSupport.waitUntil(() -> choices(activity.exercisePager, "q201") != null);
        return controller;
    }

    /** The option list of the question page showing the given question. */
    static ChoiceListView choices(View root, String itemId) {
        if (root instanceof ChoiceListView) {
            WebView header = (WebView) root.findViewById(R.id.question_header_wv);
            return header != null && header.getUrl() != null && header.getUrl().endsWith("/" + itemId)
                    ? (ChoiceListView) root : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ChoiceListView found = choices(((ViewGroup) root).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the option with the given letter. */
    static void choose(ChoiceListView choices, String letter) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            View child = choices.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof TextView
                    && letter.contentEquals(((TextView) ((ViewGroup) child).getChildAt(0)).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + letter);
    }

    @Test
    public void choosingAnOptionKeepsTheAnswerAndTheTimerRunsOnObjectivePages() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        TextView counter = (TextView) activity.findViewById(R.id.exercise_count);
        assertEquals("1/5", counter.getText().toString());
        choose(choices(activity.exercisePager, "q201"), "B");
        assertEquals("1", activity.answerCards.get(0).getCorrect());
        assertEquals("q201b", HomeworkAnswerStore.loadAnswers("116").get(0).getUser_option_id());
        TestSupport.idleFor(3000);
        TextView timer = (TextView) activity.findViewById(R.id.timer_textview);
        assertEquals("00:03", timer.getText().toString());
    }

    /** Swipes page by page to the given one, each time until the page's question has arrived. */
    static void swipeTo(DoHomeworkExerciseActivity activity, int page) {
        while (activity.exercisePager.getCurrentItem() != page) {
            int next = activity.exercisePager.getCurrentItem() + (page > activity.exercisePager.getCurrentItem() ? 1 : -1);
            activity.exercisePager.setCurrentItem(next);
            TestSupport.waitUntil(() -> activity.pagerAdapter.getQuestionItems().get(next) != null
                    && (next + 1 == activity.questionCount || activity.pagerAdapter.getQuestionItems().get(next + 1) != null));
        }
    }

    /** The student's answer record for a question, as the server holds it (null if none). */
    static JsonObject serverAnswer(String answerId, String itemId) {
        for (JsonElement e : server.state().getAsJsonArray("homeworkAnswers")) {
            JsonObject record = e.getAsJsonObject();
            if (answerId.equals(record.get("answer_id").getAsString()) && "1001".equals(record.get("uid").getAsString())) {
                for (JsonElement item : record.getAsJsonArray("items")) {
                    if (itemId.equals(item.getAsJsonObject().get("item_id").getAsString())) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The system's media store as far as a camera intent needs it: a scanned file keeps its file address. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /** Adds a camera photo to the subjective answer on page 4; returns the photo's own path. */
    static String takePhoto(DoHomeworkExerciseActivity activity) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        swipeTo(activity, 4);
        SubjectiveQuestionView page = activity.pagerAdapter.getPageView(4);
        page.imageGrid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo of the worked answer".getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> page.images.size() == 2);
        return photo.getPath();
    }

    @Test
    public void aTypedAnswerIsKeptAndMarksTheCard() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        swipeTo(activity, 4);
        SubjectiveQuestionView page = activity.pagerAdapter.getPageView(4);
        assertEquals(View.VISIBLE, page.rootView.getVisibility());
        page.answerInput.setText("周长 26 厘米，面积 40 平方厘米");
        assertEquals("1", activity.answerCards.get(4).getCorrect());
        assertEquals("周长 26 厘米，面积 40 平方厘米", HomeworkAnswerStore.loadAnswers("116").get(4).getUser_option_id());
    }

    @Test
    public void aPhotoIsUploadedAndAttachedToTheAnswer() throws IOException {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        String photo = takePhoto(activity);
        JsonArray images = serverAnswer("515", "q205").getAsJsonArray("images");
        assertEquals(1, images.size());
        assertEquals("1", activity.answerCards.get(4).getCorrect());
        String imageId = images.get(0).getAsJsonObject().get("image_id").getAsString();
        assertEquals(imageId, HomeworkAnswerStore.loadAnswers("116").get(4).getImage_list().get(0).getImage_id());
        assertEquals(photo, activity.pagerAdapter.getPageView(4).images.get(0).getImage_url());
    }

    @Test
    public void deletingAPhotoRemovesItFromTheAnswer() throws IOException {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        takePhoto(activity);
        SubjectiveQuestionView page = activity.pagerAdapter.getPageView(4);
        page.imageAdapter.getView(0, null, page.imageGrid).findViewById(R.id.delete_btn).performClick();
        TestSupport.waitUntil(() -> page.images.size() == 1);
        assertEquals(0, serverAnswer("515", "q205").getAsJsonArray("images").size());
        assertEquals(0, HomeworkAnswerStore.loadAnswers("116").get(4).getImage_list().size());
    }

    @Test
    public void tappingAPhotoShowsItFullSize() throws IOException {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        String photo = takePhoto(activity);
        activity.pagerAdapter.getPageView(4).imageGrid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionLargeImageActivity.class.getName(), intent.getComponent().getClassName());
        QuestionLargeImageActivity viewer = Robolectric.buildActivity(QuestionLargeImageActivity.class, intent).setup().get();
        assertEquals("图片    1/1", viewer.toolbar.getTitle().toString());
        assertEquals(photo, viewer.imageUrls.get(0));
    }

    @Test
    public void ratingCannotIsSentWithTheAnswers() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radiogroup_iscan).getVisibility());
        choose(choices(activity.exercisePager, "q201"), "B");
        activity.findViewById(R.id.radiobtn_cannot).performClick();
        submitFromTheLastPage(activity);
        assertEquals("0", serverAnswer("515", "q201").get("isDo").getAsString());
    }

    @Test
    public void aQuestionIsAddedToTheWrongQuestionBook() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.radio_addwrong).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已加入错题本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.radio_addwrong).getVisibility());
        boolean inBook = false;
        for (JsonElement e : server.state().getAsJsonArray("wrongQuestions")) {
            JsonObject entry = e.getAsJsonObject();
            inBook |= "1001".equals(entry.get("uid").getAsString()) && "q201".equals(entry.get("item_id").getAsString());
        }
        assertTrue(inBook);
    }

    /** Opens the answer card from the toolbar icon and taps a question's cell. */
    static void jumpWithTheCard(DoHomeworkExerciseActivity activity, int question) {
        activity.findViewById(R.id.card_imageview).performClick();
        PopupWindow popup = activity.answerCardDialog.getPopupWindow();
        assertTrue(popup.isShowing());
        AdapterView<?> grid = (AdapterView<?>) popup.getContentView().findViewById(R.id.no_scroll_view);
        if (grid.getVisibility() != View.VISIBLE) {
            grid = (AdapterView<?>) popup.getContentView().findViewById(R.id.card_gridview);
        }
        grid.getAdapter().getView(question, null, grid).findViewById(R.id.card_btn).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void theAnswerCardJumpsToAQuestion() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        jumpWithTheCard(activity, 3);
        assertEquals(3, activity.exercisePager.getCurrentItem());
        assertEquals("4/5", ((TextView) activity.findViewById(R.id.exercise_count)).getText().toString());
        TestSupport.waitUntil(() -> choices(activity.exercisePager, "q204") != null);
    }

    /** Goes to the answer-card page, taps submit and confirms. */
    static void submitFromTheLastPage(DoHomeworkExerciseActivity activity) {
        activity.exercisePager.setCurrentItem(5);
        TestSupport.idleFor(100);
        activity.pagerAdapter.getSubmitPage();
        View commit = activity.exercisePager.findViewById(R.id.commit_answer);
        commit.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        TestSupport.waitUntil(activity::isFinishing);
    }

    @Test
    public void submittingHandsInTheAnswersAndOpensTheReport() {
        DoHomeworkExerciseActivity activity = open(taskIntent("数学练习16")).get();
        choose(choices(activity.exercisePager, "q201"), "B");
        activity.exercisePager.setCurrentItem(5);
        TestSupport.idleFor(100);
        activity.exercisePager.findViewById(R.id.commit_answer).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有4道题目尚未作答”，是否确认交卷？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        TestSupport.waitUntil(activity::isFinishing);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("515", report.getStringExtra("ANSWER_CARD_ID"));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("q201b", serverAnswer("515", "q201").get("reply").getAsString());
        assertEquals(null, HomeworkAnswerStore.loadAnswers("116"));
    }

    /** Leaves with the back key and confirms. */
    static void leave(DoHomeworkExerciseActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("作业尚未提交，是否退出？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersGivenAfterAJumpAreBackWhenTheHomeworkIsResumed() {
        Intent intent = taskIntent("数学练习16");
        ActivityController<DoHomeworkExerciseActivity> first = open(intent);
        choose(choices(first.get().exercisePager, "q201"), "B");
        jumpWithTheCard(first.get(), 3);
        TestSupport.waitUntil(() -> choices(first.get().exercisePager, "q204") != null);
        choose(choices(first.get().exercisePager, "q204"), "A");
        TestSupport.idleFor(7000);
        leave(first.get());
        first.pause().stop().destroy();

        DoHomeworkExerciseActivity again = open(intent).get();
        assertEquals("1", again.answerCards.get(0).getCorrect());
        assertEquals("-1", again.answerCards.get(1).getCorrect());
        assertEquals("1", again.answerCards.get(3).getCorrect());
        assertEquals("q204a", again.pagerAdapter.getQuestionItems().get(3).getUser_option_id());
        assertEquals("00:07", ((TextView) again.findViewById(R.id.timer_textview)).getText().toString());
    }

    @Test
    public void theRestoredTimeKeepsCountingAcrossObjectivePages() {
        Intent intent = taskIntent("数学练习16");
        ActivityController<DoHomeworkExerciseActivity> first = open(intent);
        choose(choices(first.get().exercisePager, "q201"), "B");
        TestSupport.idleFor(10000);
        leave(first.get());
        first.pause().stop().destroy();

        DoHomeworkExerciseActivity again = open(intent).get();
        TextView timer = (TextView) again.findViewById(R.id.timer_textview);
        TestSupport.idleFor(5000);
        assertEquals("00:15", timer.getText().toString());
        swipeTo(again, 1);
        TestSupport.idleFor(1000);
        assertEquals("00:16", timer.getText().toString());
        swipeTo(again, 4);
        TestSupport.idleFor(3000);
        assertEquals("00:16", timer.getText().toString());
    }
}
