package com.sydedor.commonschool.videoinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageCommentTest {
    /** The device's pictures as the media store lists them: two PNG files on external storage. */
    public static class Pictures extends ContentProvider {
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            for (rows.moveToPosition(-1); rows.moveToNext(); ) {
                copy.addRow(new Object[]{rows.getString(0)});
            }
            return copy;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        // a device with its storage card in
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Pictures.rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (String name : new String[]{"board.png", "notes.png"}) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Pictures.rows.addRow(new Object[]{file.getAbsolutePath()});
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picturesPickedWhileWatchingArePostedAsAnImageCommentAtTheVideoTime() {
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                VideoPlayActivityTest.playIntentFromDetailPage("3002", "103")).setup().get();
        TestSupport.waitUntil(() -> player.getDuration() == 320000);
        TestSupport.idleFor(30000);
        shadowOf(player).clickMenuItem(R.id.action_question);
        player.findViewById(R.id.id_more_button).performClick();
        player.findViewById(R.id.id_more_picture).performClick();

        PostGridImageActivity picker = Robolectric.buildActivity(PostGridImageActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().visible().get();
        GridView grid = (GridView) picker.findViewById(R.id.post_grid_view);
        TestSupport.waitUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).findViewById(R.id.lly_image_add).performClick();
        grid.getChildAt(2).findViewById(R.id.lly_image_add).performClick();
        TestSupport.idleFor(100);
        assertEquals("下一步(2)", picker.nextMenuItem.getTitle().toString());
        shadowOf(picker).clickMenuItem(R.id.action_next);

        Intent show = shadowOf(picker).getNextStartedActivityForResult().intent;
        ShowImagePostActivity post = Robolectric.buildActivity(ShowImagePostActivity.class, show).setup().get();
        post.findViewById(R.id.show_image_post).performClick();
        TestSupport.waitUntil(post::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shadowOf(post).getResultCode());
        JsonArray all = server.state().getAsJsonArray("videoComments");
        JsonObject comment = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(2, comment.get("comment_type").getAsInt());
        assertEquals(2, comment.getAsJsonArray("images").size());
        assertEquals("00:00:30", comment.get("video_play_time").getAsString());
    }
}
