/*
 * Shows a list of video notes, passed in as a serializable extra, in a gallery with a note
 * counter, a content image and a toolbar back action. onCreate reads the list, inflates the
 * layout, binds the views in initViews and then wires the gallery; its adapter, selection listener
 * and click listener all share the same list instance.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.model.VideoNotes;
import com.sydedor.ilg.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * 视频笔记的显示类: VideoNotesActivity.
 */
public class VideoNotesActivity extends BaseActivity {

    // 当前的位置
    int 				position;
    // 笔记的个数
    TextView 			noteCounter;
    // 内容的ImageView
    ImageView 			contentImage;

    private Toolbar		toolbar;
    // 视频笔记对象的集合
    ArrayList<VideoNotes> notes;
    private GalleryView gallery;
    // 视频笔记的适配器
    private VideoNotesAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to the adapter and listeners without a check.
        notes = (ArrayList<VideoNotes>) getIntent().getSerializableExtra("NOTES_URL");
        VideoNotesActivity.this.setContentView(R.layout.activity_video_notes);
        // initViews has to run first, because setupGallery uses the gallery field that it assigns.
        this.initViews();
        // Exceptions are only printed, and the activity stays open either way.
        try {
            setupGallery(notes);// 设置画廊
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题栏、笔记计数、内容图片和画廊视图。
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u89c6\u9891\u7b14\u8bb0");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Set the icon and listener for navigation
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new NotesFinishClickListener(this));
        noteCounter = (TextView) findViewById(R.id.id_current_note_in_totals);
        contentImage = (ImageView) findViewById(R.id.id_content);
        contentImage.setOnClickListener(new OpenLargeImageClickListener(this));
        gallery = (GalleryView) findViewById(R.id.mygallery);
    }

    /**
     * 设置画廊的视图效果。
     */
    private void setupGallery(final ArrayList<VideoNotes> notes) throws IOException, ExecutionException, InterruptedException {
        galleryAdapter = new VideoNotesAdapter(this, notes);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(new NoteSelectedListener(this, notes));
        // 实现画廊监听事件
        gallery.setOnItemClickListener(new NoteItemClickListener(this, notes));
    }
}
