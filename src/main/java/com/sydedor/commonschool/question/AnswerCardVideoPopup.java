/*
 * Builds a full-height popup listing a question's answer videos, placed below the status bar and
 * toolbar at the screen's right edge. The constructor stores the context, the video list and the
 * toolbar, then init measures the window, sizes the PopupWindow, and connects the list to an
 * AnswerCardVideoAdapter and a VideoItemClickListener that both read this object's fields. Call
 * show only after construction, once the toolbar has been laid out, because the offset and size
 * use its height.
 */
package com.sydedor.commonschool.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sydedor.commonschool.model.AnswerCardVideo;
import com.sydedor.ilg.R;

import java.util.List;

public class AnswerCardVideoPopup {
    private PopupWindow popup;
    List<AnswerCardVideo> videos;
    Context context;
    LayoutInflater inflater;
    private Toolbar toolbar;
    private AnswerCardVideoAdapter adapter;
    private int yOffset;
    private View anchorView;

    public AnswerCardVideoPopup(final Context context,List<AnswerCardVideo> videos,Toolbar toolbar){
        this.context=context;
        this.videos=videos;
        this.toolbar=toolbar;
        this.inflater= LayoutInflater.from(context);
        // init, called next, replaces this window with one that holds the inflated content.
        popup=new PopupWindow(context);
        init();
    }

    public PopupWindow getPopup(){
        return popup;
    }

    public void init(){
        // The visible display frame excludes the status bar, so its top is the status bar height.
        final Rect visibleFrame=new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // For example, a frame top of 72 px and a toolbar of 168 px gives an offset of 240 px. An
        // unmeasured toolbar reports height 0, which places the popup right below the status bar.
        yOffset=visibleFrame.top+toolbar.getHeight();
        int margin=dpToPx(context,5);
        // The popup is shown over the toolbar's window, which is attached and has a token.
        anchorView=toolbar;
        // context must be an Activity, because the window and the layout inflater are taken from
        // it by a cast.
        final View popupContent=((Activity)context).getLayoutInflater().inflate(R.layout.pop_answer_card_video_list,null);
        final ListView videoList=(ListView)popupContent.findViewById(R.id.video_list);


        // For a 1080×1794 px frame and a 168 px toolbar, this gives a popup 744 px wide and 1626
        // px tall; the last argument makes it focusable.
        popup=new PopupWindow(popupContent,visibleFrame.width()-toolbar.getHeight()*2,visibleFrame.height()-toolbar.getHeight(),true);
        // The popup needs a background, even an empty bitmap drawable, for outside touches to
        // dismiss it on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(),(Bitmap)null));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);

        adapter=new AnswerCardVideoAdapter(this);
        adapter.setVideos(videos);
        videoList.setAdapter(adapter);
        videoList.setOnItemClickListener(new VideoItemClickListener(this));
    }


    public void show(){
        // With TOP|RIGHT gravity, x 0 puts the popup against the right edge and yOffset puts it
        // just below the toolbar.
        popup.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0,yOffset );
    }

    public int dpToPx(Context context,float dp){
        float scale=context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 5 dp at density 3.0 gives
        // 15.5, truncated to 15.
        return (int)(dp*scale+0.5f);
    }
}
