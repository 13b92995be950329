/*
 * Screen for one lesson group. newInstance packs both titles and the lesson id into the arguments,
 * onCreate reads them back, and onActivityCreated installs a LessonListFragment for that id as its
 * child. The toolbar uses the back style with no custom content, and its title joins the two
 * titles.
 */
package com.sydedor.commonschool.testpackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class LessonDetailFragment extends BaseLayoutFragment {

    private String majorTitle;
    private String minorTitle;
    private int lessonId;

    public static LessonDetailFragment newInstance(final String majorTitle, final String minorTitle, final int lessonId) {

        LessonDetailFragment instance = new LessonDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_LESSON_TITLE_MAJOR", majorTitle);
        arguments.putString("ARG_LESSON_TITLE_MINOR", minorTitle);
        arguments.putInt("ARG_LESSON_ID", lessonId);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The arguments must have been set through newInstance; otherwise getArguments returns
        // null and this line throws.
        majorTitle = arguments.getString("ARG_LESSON_TITLE_MAJOR");
        minorTitle = arguments.getString("ARG_LESSON_TITLE_MINOR");
        lessonId = arguments.getInt("ARG_LESSON_ID");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new LessonListFragment is created each time this runs.
        setChildFragment(LessonListFragment.newInstance(lessonId));
    }

    @Override
    public boolean getAppVersion() {
        return false;
    }

    @Override
    public String getTitle() {
        // For example, "Math" and "Algebra" give "Math - Algebra", while a null or empty minor
        // title gives just "Math".
        if(true == TextUtils.isEmpty(minorTitle)) {
            return majorTitle;
        } else {
            return majorTitle + " - " + minorTitle;
        }
    }

    @Override
    public ToolbarStyle getToolbarStyle() {
        return ToolbarStyle.BACK;
    }

    @Override
    public View getToolbarContent() {
        return null;
    }
}
