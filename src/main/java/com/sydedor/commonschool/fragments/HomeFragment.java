/*
 * Shows the home screen: a toolbar and tab strip over a ViewPager holding three child fragments,
 * in the order discovery, channel, my courses. pages, pageTitles and currentPage are
 * package-private so that TabPagerAdapter, TabPageListener and AppBarOffsetListener can read them.
 * TabPageListener sets currentPage when a page is selected, and AppBarOffsetListener uses it to
 * toggle pull-to-refresh. onActivityResult sends results on to the child fragments, which
 * onCreateView must have created first.
 */
package com.sydedor.commonschool.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.linklesson.ChannelFragment;
import com.sydedor.commonschool.linklesson.DiscoveryFragment;
import com.sydedor.commonschool.linklesson.MyCourseFragment;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

public class HomeFragment extends CommonFragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    private Toolbar toolbar;
    public DiscoveryFragment linkLessonFragment;
    public MyCourseFragment myCourseFragment;
    public ChannelFragment channelFragment;
    private ViewPager viewPager;
    Fragment[] pages;
    String[] pageTitles;
    /**
     * Set by TabPageListener on page selection and read by AppBarOffsetListener.
     */
    Fragment currentPage;
    private Context context;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // New child fragments are made on every view creation, replacing the ones onActivityResult
        // calls.
        linkLessonFragment = DiscoveryFragment.newInstance();
        myCourseFragment = MyCourseFragment.newInstance();
        channelFragment = ChannelFragment.newInstance();
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);

        initToolbar(view);

        // The order here fixes the indexes that others rely on: 1 is the channel page opened by
        // the intent check below, and 2 is the page TabPageListener refreshes.
        pages = new Fragment[]{linkLessonFragment, channelFragment, myCourseFragment};
        pageTitles = new String[]{"首  页", "频  道", "我 的 课 程"};

        if (pages.length != pageTitles.length) {
            throw new IllegalArgumentException("HomeFragment: data init error!");
        }

        // The adapter reads pages and pageTitles, so both must be assigned before setAdapter is
        // called.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // A limit of 2 keeps all three pages alive, since every page is within two positions of
        // the current one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageListener(this));

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        // Any non-empty extra under CommonSchoolActivity.pageKey opens the channel tab; otherwise
        // the first tab opens.
        String courseCode = getActivity().getIntent().getStringExtra(CommonSchoolActivity.pageKey);
        if (!StringUtils.isEmpty((Object) courseCode)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }


        // The listener is created once per fragment and reused when the view is rebuilt.
        if (offsetListener == null) {
            offsetListener = new AppBarOffsetListener(this);
        }

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
        appBarLayout.addOnOffsetChangedListener(offsetListener);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only reloads the channel's schools and skips the rest.
        if(100 == requestCode) {
            channelFragment.loadSchools();
            return;
        }

        boolean isValid = false;
        if(data != null) {
            // Stays false when data is null or has no "status" extra.
            isValid = data.getBooleanExtra("status", false);
        }

        // Needs resultCode 1 and a non-null school list. Then all three pages are refreshed, and
        // the status becomes 1 or 0 for updateSubscribed.
        if(channelFragment.getSchools() != null && 1 == resultCode) {
            channelFragment.loadSchools();
            myCourseFragment.refresh();
            linkLessonFragment.updateSubscribed(isValid ? 1 : 0);
        }
    }

    private void initToolbar(View fragmentView) {
        toolbar = (Toolbar) fragmentView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_discovery);
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ToolbarNavListener(this));
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        toolbar.inflateMenu(R.menu.add);
    }
}
