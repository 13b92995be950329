/*
 * Shows a course's introduction as a web page inside this fragment. newInstance puts the course id
 * into the arguments and onCreate reads it back. onCreateView inflates the layout and calls
 * loadIntroduction, which signs the request with a token built from the stored uid. The page loads
 * through IntroWebViewClient, so links stay in the same view.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

public class CourseIntroFragment extends CommonFragment
{
    private int courseId;
    static final String TAG6 = CourseIntroFragment.class.getSimpleName();
    private WebView webView;
    private Context context;

    /**
     * This is the only shown way to pass the course id; a fragment built any other way has no
     * arguments, and courseId stays 0.
     */
    public static CourseIntroFragment newInstance(int _id)
    {
        CourseIntroFragment fragment = new CourseIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("course_id",_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Kept for the PreferenceUtil lookups in loadIntroduction, which therefore has to run
        // after attach.
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            courseId = getArguments().getInt("course_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_introduction, null);
        loadIntroduction(view);
        return view;
    }

    /**
     * 用带令牌的地址加载课程简介页面
     */
    public void loadIntroduction(View parent)
    {
        webView = (WebView) parent.findViewById(R.id.web_introduction);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntroWebViewClient(this));
        // The token is derived from the stored uid (or "0" when none is stored) and from the path
        // "course/profile", the same path the URL below requests.
        byte[] temp = SensitiveOperation.getTokenReadComment(PreferenceUtil.getString(context,"uid","0").getBytes(),"course/profile".getBytes());
        String token = new String(temp);
        // clearBytes runs only after new String(temp) has copied the bytes, so whatever it does to
        // temp leaves the token string unchanged.
        SensitiveOperation.clearBytes(temp);
        webView.loadUrl(ApiConfig.linkLessonBase + "course/profile" + "?uid="+PreferenceUtil.getString(context,"uid","0")+"&token="+token+"&course_id=" + courseId);
        // The logged URL carries only the base, the path and the course id.
        Logger.error(TAG6,"init" + ApiConfig.linkLessonBase + "course/profile" + "?course_id=" + courseId);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        // Returns null because this page has no pull-to-refresh container.
        return null;
    }
}
