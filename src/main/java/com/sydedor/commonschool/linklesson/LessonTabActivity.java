package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.Section;
import com.sydedor.commonschool.model.ShareParams;
import com.sydedor.commonschool.purchase.BuyButton;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.ShareHelper;
import com.sydedor.commonschool.videoinformation.LikeButton;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * The course tabs: a player header for the selected section above four tabs (sections,
 * introduction, comments, test papers). The section list reports the section to play, and asks
 * the host to sell an unbought one: price type 1 with score points, price type 2 through the
 * purchase screen.
 */
public class LessonTabActivity extends BaseActivity implements CourseListListener {
    static final String TAG = "LessonTabActivity";

    int courseId;
    String courseName;
    int priceScore;
    int channelId;
    int courseRemoteId;
    private int priceType;
    private boolean isBought;

    IWXAPI wxApi;

    /** The fragment of the visible page; index 0 must stay the section list. */
    Fragment currentFragment;
    Fragment[] fragments;
    String[] titles = new String[]{"课 程", "简 介", "评 论", "试 卷"};

    Section.SectionData sectionData;
    LikeButton likeButton;
    LikeButton dislikeButton;
    private TextView sectionNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_tab);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        Intent intent = getIntent();
        channelId = intent.getIntExtra("PARAM_CHANNEL_ID", 0);
        courseId = intent.getIntExtra("PARAM_COURSE_ID", 0);
        courseName = intent.getStringExtra("PARAM_COURSE_NAME");
        isBought = intent.getBooleanExtra("PARAM_IS_BOUGHT", false);
        priceScore = intent.getIntExtra("PARAM_PRICE_SCORE", 0);
        priceType = intent.getIntExtra("PARAM_PRICE_TYPE", 0);
        courseRemoteId = intent.getIntExtra("PARAM_COURSE_REMOTE_ID", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(courseName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new LessonTabCloseClickListener(this));

        sectionNameView = (TextView) findViewById(R.id.lesson_section_name);
        ((ImageView) findViewById(R.id.lesson_play)).setOnClickListener(new PlayButtonListener(this));
        likeButton = (LikeButton) findViewById(R.id.lesson_like);
        dislikeButton = (LikeButton) findViewById(R.id.lesson_dislike);
        likeButton.setLikeButtonOnClickLintenner(new LikeCallback(this));
        dislikeButton.setLikeButtonOnClickLintenner(new DislikeCallback(this));
        likeButton.setEnabled(false);
        dislikeButton.setEnabled(false);

        // A bought course shows no "free" labels.
        PracticePagerFragment papers = new PracticePagerFragment();
        Bundle args = new Bundle();
        args.putString("course_id", String.valueOf(courseId));
        papers.setArguments(args);
        fragments = new Fragment[]{
                CourseListFragment.newInstance(courseId, isBought ? 3 : priceType),
                CourseIntroFragment.newInstance(courseId),
                CommentFragment.newInstance(courseId),
                papers};
        currentFragment = fragments[0];

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new LessonTabPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        ((AppBarLayout) findViewById(R.id.appbarlayout))
                .addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wx_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_share == item.getItemId()) {
            ShareParams params = new ShareParams();
            params.setType("2");
            params.setSchoolId(String.valueOf(channelId));
            params.setCourseId(String.valueOf(courseId));
            params.setCourseName(courseName);
            if (sectionData != null) {
                params.setSectionId(String.valueOf(sectionData.getSection_id()));
                params.setSectionName(sectionData.getVideo_name());
            }
            new ShareHelper(this, params, new ActivityShareListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (1000 == requestCode) {
            // Bought: the sections now come back as bought.
            ((CourseListFragment) fragments[0]).loadSections(courseId);
        } else if (6 == requestCode) {
            // A new comment was posted.
            ((CommentFragment) fragments[2]).loadComments(0, "0");
        }
    }

    Section.SectionData getSectionData() {
        return sectionData;
    }

    /** Play on an unbought section: score points for price type 1, else the buy dialog. */
    void showBuyDialog() {
        if (1 == sectionData.getPrice_type()) {
            onPayScore();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_buy_course, null);
        ((TextView) view.findViewById(R.id.buy_dialog_name)).setText("《" + courseName + "》");
        f dialog = new l(this).a("购买后才能观看，是否购买该课程？").a(view, false).f();
        BuyButton buyButton = (BuyButton) view.findViewById(R.id.buy_dialog_buy);
        buyButton.configure(new ActivityBuyCourseCallback(this, dialog), channelId, null, null);
        view.findViewById(R.id.buy_dialog_cancel).setOnClickListener(new DismissClickListener(this, dialog));
    }

    /** Counts a play of the selected section's video. */
    void requestVideoPlay() {
        z params = new z();
        params.a("video_id", sectionData.getVideo_id());
        postRequest(this, ApiConfig.linkLessonBase, "video/play", params, new EmptyResponseHandler(this));
    }

    /** Price type 1: offer to pay with score points once the balance is known. */
    @Override
    public void onPayScore() {
        if (NetworkUtils.isConnected(this)) {
            postRequest(this, ApiConfig.universalEntranceUrl, "/account/getBalance", new z(),
                    new BalanceResponseHandler(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Price type 2: buy the course through the purchase screen. */
    @Override
    public void onPayBundle() {
        ArrayList<Integer> selected = new ArrayList<Integer>();
        selected.add(courseId);
        BuyButton buyButton = new BuyButton(this);
        buyButton.configure(new BuyCourseCallback(this, selected), channelId, null, null);
        buyButton.performClick();
    }

    @Override
    public void onSectionSelected(Section.SectionData section) {
        sectionData = section;
        sectionNameView.setText(section.getVideo_name());
        String videoId = String.valueOf(section.getVideo_id());
        likeButton.init(this, 1, videoId);
        dislikeButton.init(this, 2, videoId);
        likeButton.setHttpClientProxy(apiClient);
        dislikeButton.setHttpClientProxy(apiClient);
        // A vote, either way, locks both buttons.
        boolean voted = 1 == section.getLike_type() || 2 == section.getLike_type();
        likeButton.setEnabled(!voted);
        dislikeButton.setEnabled(!voted);
        likeButton.updateState(1 == section.getLike_type(), section.getLike_num());
        dislikeButton.updateState(2 == section.getLike_type(), section.getDislike_num());
    }
}
