package com.sydedor.commonschool.question;

import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.choices;
import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.choose;
import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.open;
import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.submitFromTheLastPage;
import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.swipeTo;
import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.taskIntent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeReportActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    static PracticeReportActivity openReport(Intent intent) {
        assertEquals(PracticeReportActivity.class.getName(), intent.getComponent().getClassName());
        PracticeReportActivity report = Robolectric.buildActivity(PracticeReportActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> report.allCards != null);
        return report;
    }

    static String text(PracticeReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void aHandedInHomeworkShowsItsReport() {
        PracticeReportActivity report = openReport(taskIntent("英语练习2"));
        assertEquals("练习名称:英语练习2", text(report, R.id.exercise_name));
        assertEquals("答题时间:2024-05-08 20:15:00", text(report, R.id.exercise_date));
        assertEquals("客观题 : 50%", text(report, R.id.correct_rate));
        assertEquals("主观题 : 100%", text(report, R.id.correct_subject_rate));
        assertEquals("全    部 : 60%", text(report, R.id.correct_all_rate));
        assertEquals("06:52", text(report, R.id.use_time));
        assertEquals("你是班里第1个完成的，继续努力~", text(report, R.id.finsh_level));
        assertEquals(5, report.allCards.size());
        assertEquals(1, report.wrongCount);
    }

    @Test
    public void theServerGradesTheHandedInAnswersAgainstItsKey() {
        DoHomeworkExerciseActivity exercise = open(taskIntent("数学练习16")).get();
        choose(choices(exercise.exercisePager, "q201"), "B");
        swipeTo(exercise, 1);
        choose(choices(exercise.exercisePager, "q202"), "A");
        swipeTo(exercise, 4);
        exercise.pagerAdapter.getPageView(4).answerInput.setText("26 厘米，40 平方厘米");
        submitFromTheLastPage(exercise);

        PracticeReportActivity report = openReport(shadowOf(exercise).getNextStartedActivity());
        assertEquals("客观题 : 25%", text(report, R.id.correct_rate));
        assertEquals("主观题 : 待批阅", text(report, R.id.correct_subject_rate));
        assertEquals("全    部 : 待批阅", text(report, R.id.correct_all_rate));
        String[] marks = {"1", "0", "-1", "-1", "2"};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(marks[i], report.allCards.get(i).getCorrect());
        }
        assertEquals(1, report.wrongCount);
        assertEquals(1, report.wrongCards.size());
    }
}
