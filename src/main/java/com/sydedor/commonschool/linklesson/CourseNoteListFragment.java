/*
 * Fetches the note images for one course section and video from the server, then shows them in a
 * three-column grid under the exercise name and an image count. The ids and titles come from
 * newInstance arguments or from saved state. The fetched model is saved too, so a recreated
 * fragment can show the notes again without a new request. NotesResponseHandler writes the parsed
 * model into notesModel and calls showNotes. Taps go through CourseNoteItemClickListener to the
 * host activity, which must implement OnImageClickListener and be an AppCompatActivity.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.CourseNotes;
import com.sydedor.commonschool.model.CourseNotesModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.List;

public final class CourseNoteListFragment extends CommonFragment {

    Context context;
    AppCompatActivity activity;
    private static final String PARAM_COURSE_ID = "PARAM_COURSE_ID";
    private static final String PARAM_VIDEO_ID = "PARAM_VIDEO_ID";
    private static final String PARAM_COURSE_TITLE = "PARAM_COURSE_TITLE";
    private static final String PARAM_EXERCISE_NAME = "PARAM_EXERCISE_NAME";
    private static final String PARAM_COURSE_NOTE = "PARAM_COURSE_NOTE";
    private static final String TAG = "CourseNoteListFragment";

    /**
     * The host activity, cast in onAttach. It receives thumbnail taps so it can show the large
     * images.
     */
    private OnImageClickListener listener;

    private int courseId;
    private int videoId;
    private String courseTitle;
    private Toolbar toolbar;
    /**
     * Package-visible so NotesResponseHandler can store the parsed response. It stays null until a
     * response arrives or saved state restores it, and it is written to the bundle as a
     * Serializable.
     */
    CourseNotesModel notesModel;

    public static CourseNoteListFragment newInstance(int courseId, int videoId,
            String courseTitle, String exerciseName) {
        CourseNoteListFragment fragment = new CourseNoteListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_COURSE_ID, courseId);
        args.putInt(PARAM_VIDEO_ID, videoId);
        args.putString(PARAM_COURSE_TITLE, courseTitle);
        args.putString(PARAM_EXERCISE_NAME, exerciseName);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView titleView;
    private TextView countView;
    private RecyclerView listView;
    private String exerciseName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both types are checked at attach time because the activity is later cast both for the
        // image callback and for the support toolbar. A host missing either fails here rather than
        // at first use.
        if (!(activity instanceof OnImageClickListener)
                || !(activity instanceof AppCompatActivity)) {
            throw new ClassCastException(
                    "CourseNoteFragmentActivityInteraction must be implemented by parent activity");
        }
        listener = (OnImageClickListener)activity;
        context = activity;
        this.activity = (AppCompatActivity)activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments. onSaveInstanceState writes the same four
        // keys, plus the notes model.
        if (savedInstanceState != null) {
            courseId = savedInstanceState.getInt(PARAM_COURSE_ID);
            videoId = savedInstanceState.getInt(PARAM_VIDEO_ID);
            courseTitle = savedInstanceState.getString(PARAM_COURSE_TITLE);
            exerciseName = savedInstanceState.getString(PARAM_EXERCISE_NAME);
            // This can be null if the state was saved before any response arrived. In that case
            // onCreateView requests the notes again.
            notesModel = (CourseNotesModel)savedInstanceState.getSerializable(PARAM_COURSE_NOTE);
        } else if (getArguments() != null) {
            courseId = getArguments().getInt(PARAM_COURSE_ID);
            videoId = getArguments().getInt(PARAM_VIDEO_ID);
            courseTitle = getArguments().getString(PARAM_COURSE_TITLE);
            exerciseName = getArguments().getString(PARAM_EXERCISE_NAME);
        } else {
            // newInstance always sets arguments, so reaching here means the fragment was created
            // some other way and has no ids to request notes for.
            throw new IllegalArgumentException("CourseNoteListFragment.onCreate(): invalid usage!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_note_list, container, false);

        // The views are looked up before showNotes or loadNotes runs, so showNotes has them
        // whether it is called here or later from the response handler.
        titleView = (TextView)rootView.findViewById(R.id.course_note_tv_title);
        countView = (TextView)rootView.findViewById(R.id.course_note_tv_count);
        listView = (RecyclerView)rootView.findViewById(R.id.course_note_rv_image_list);
        // A restored model with a data list is shown directly. A restored model without data, or a
        // fresh fragment, fetches from the server.
        if (notesModel != null) {
            Logger.error(TAG, "onCreateView(): restore state, this hashCode = 0x"
                    + Integer.toHexString(this.hashCode()));
            if (notesModel != null)
            {
                List<CourseNotes> list=notesModel.getData();
                if (list!=null) {
                    showNotes(list);
                } else {
                    loadNotes();
                }
            }
        } else {
            Logger.error(TAG, "onCreateView(): new state, this hashCode = 0x"
                    + Integer.toHexString(this.hashCode()));
            loadNotes();
        }
        // loadNotes only starts the request, so the toolbar is set up here whether or not the
        // notes have arrived yet.
        initToolbar(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops each note image from Picasso's memory cache, using the same URLs the thumbnails
        // were loaded from. This is skipped if nothing was ever loaded.
        if (notesModel != null && notesModel.getData() != null) {
            for (int i = 0; i < notesModel.getData().size(); i++) {
                Logger.error(TAG, "onDestroy(): picasso invalidate " + i);
                Picasso.with(context).invalidate(notesModel.getData(i).getImage());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The model is saved alongside the ids so a recreated fragment can skip the network
        // request. The keys match the ones read in onCreate.
        savedInstanceState.putSerializable(PARAM_COURSE_NOTE, notesModel);
        savedInstanceState.putInt(PARAM_COURSE_ID, courseId);
        savedInstanceState.putInt(PARAM_VIDEO_ID, videoId);
        savedInstanceState.putString(PARAM_COURSE_TITLE, courseTitle);
        savedInstanceState.putString(PARAM_EXERCISE_NAME, exerciseName);
    }

    /**
     * Needs the root view from onCreateView and the activity from onAttach. The title is the
     * course title, and tapping the navigation icon finishes the host activity through
     * ToolbarBackListener.
     */
    private void initToolbar(View rootView) {
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(courseTitle);
        // setSupportActionBar must run before getSupportActionBar, which then returns the action
        // bar backed by this toolbar.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /**
     *     显示讲课笔记图片列表
     */
    void showNotes(List<CourseNotes> notes) {

        titleView.setText(exerciseName);
        countView.setText(String.valueOf(notes.size()));
        // Each call builds a new layout manager and adapter over the given list, so a second call
        // replaces the grid rather than appending to it. The same list backs both the adapter and
        // the click listener, so a tapped index matches its URL.
        listView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        CourseNoteAdapter adapter = new CourseNoteAdapter(context, notes,
                new CourseNoteItemClickListener(listener, notes));
        listView.setAdapter(adapter);
    }

    /**
     * 从服务器获取讲课笔记图片列表
     */
    private void loadNotes() {
        if (NetworkUtils.isConnected(context)) {
            // courseId is paired with the name section_id and videoId with video_id before the
            // post to section/note. The reply goes to NotesResponseHandler, which writes back into
            // this fragment.
            z p = new z();
            p.a("section_id", courseId);
            p.a("video_id", videoId);
            post(context, ApiConfig.linkLessonBase, "section/note", p,
                    new NotesResponseHandler(this));
        } else {
            // getActivity returns null once the fragment is detached, and then the toast is
            // skipped. Without a connection nothing is requested, and the grid stays empty.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
