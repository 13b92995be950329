/*
 * Main screen that hosts four fragments (home, add class, system messages, settings) in one
 * container and switches between them by hiding all of them and showing one. A navigation drawer
 * drives the switching. Page indices 0 to 3 follow the order of navMenuIds. currentItem is saved
 * across recreation, and the restored fragments are found again by tag instead of being rebuilt.
 * The drawer header shows the current account's name and avatar. The balance is requested on
 * creation and again after a child activity returns result code 1, and a receiver listens for a
 * balance-refresh broadcast while the activity is alive.
 */
package com.sydedor.commonschool.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.addclass.scan2.AddClassFragment;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.fragments.HomeFragment;
import com.sydedor.commonschool.message.SystemMessageFragment;
import com.sydedor.commonschool.personalsetting.BitmapUtil;
import com.sydedor.commonschool.systemsetting.SystemSettingFragment;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.RoundImageView;
import com.sydedor.commonschool.util.ViewHelper;
import com.sydedor.ilg.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonSchoolActivity extends BaseActivity {

    static final String TAG = CommonSchoolActivity.class.getSimpleName();
    public  static String pageKey = "PAGE_GROM";

    private FragmentManager fragmentManager;
    public HomeFragment discoveryFragment;
    private SystemSettingFragment settingsFragment;
    private AddClassFragment addClassFragment;
    private SystemMessageFragment messageFragment;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private NavigationView.OnNavigationItemSelectedListener navItemListener;
    /**
     * Menu ids in the same order as showFragment's indices, so indexOfMenuId turns a menu id into
     * a page index; an id not in the list gives -1.
     */
    private ArrayList<Integer> navMenuIds;
    private RoundImageView avatarView;
    private TextView userNameView;
    private RelativeLayout scoreLayout;
    TextView scoreView;
    TextView ucoinView;
    /**
     * Index 0 to 3 of the visible page, written through setCurrentItem and saved in
     * onSaveInstanceState.
     */
    int currentItem;
    /**
     * Records what made the drawer close (menu item, avatar, score or other). It is set just
     * before each closeDrawer call, and a back press that closes the drawer resets it to
     * CLICK_OTHER.
     */
    NavClickType clickSource = NavClickType.CLICK_OTHER;
    private ReloadReceiver balanceReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = this.getSupportFragmentManager();
        // On a fresh start the fragments are created and added hidden. After recreation the
        // fragment manager has already re-added them, so they are looked up by tag instead of
        // being added a second time.
        if (savedInstanceState == null) {
            initFragments();
            addFragmentsToTransaction();
            currentItem = 0;
        } else {
            restoreFragments();
            currentItem = savedInstanceState.getInt("PARAM_CURRENT_ITEM", 0);
        }
        navMenuIds = new ArrayList<Integer>(Arrays.asList(
                R.id.discovery,
                R.id.addclass,
                R.id.message,
                R.id.settings)
        );
        // The layout has to be in place before showFragment and initDrawer, which look up views
        // and the container inside it.
        setContentView(R.layout.activity_common_school);
        ViewHelper.resetView(findViewById(R.id.drawer_layout));
        ViewHelper.resetView(findViewById(R.id.container));
        ViewHelper.resetView(findViewById(R.id.navigation_drawer));
        // Shows the saved page first; initDrawer then selects the matching menu item.
        showFragment(currentItem);
        initDrawer();
        loadBalance();
        loadUserInfo();
        setCrashUser();
        // Created here but registered only in onResume, with the filter for the balance-refresh
        // action.
        balanceReceiver=new ReloadReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听余额刷新广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sydedor.commonschool.personal.balance.REFRESH");
        registerReceiver(balanceReceiver, filter);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(balanceReceiver);    //注销receiver

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back; without it a recreated activity would return to page
        // 0.
        outState.putInt("PARAM_CURRENT_ITEM", currentItem);
    }

    private void initFragments() {
        discoveryFragment =HomeFragment.newInstance();
        settingsFragment = SystemSettingFragment.newInstance();
        addClassFragment = new AddClassFragment();
        messageFragment = SystemMessageFragment.getAppVersion();
    }

    private void addFragmentsToTransaction() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All four fragments go into the same container and are hidden in one transaction. The
        // tags must match the ones restoreFragments searches for, so changing one means changing
        // both.
        transaction.add(R.id.container, discoveryFragment, "DISCOVERY_TAG").hide(discoveryFragment);
        transaction.add(R.id.container, settingsFragment, "SETTINGS_TAG").hide(settingsFragment);
        transaction.add(R.id.container, addClassFragment, "add-class-tag").hide(addClassFragment);
        transaction.add(R.id.container, messageFragment, "MESSAGE_TAG").hide(messageFragment);
        transaction.commit();
    }

    private void restoreFragments() {
        discoveryFragment = (HomeFragment) fragmentManager.findFragmentByTag("DISCOVERY_TAG");
        settingsFragment = (SystemSettingFragment) fragmentManager.findFragmentByTag("SETTINGS_TAG");
        addClassFragment = (AddClassFragment) fragmentManager.findFragmentByTag("add-class-tag");
        messageFragment = (SystemMessageFragment) fragmentManager.findFragmentByTag("MESSAGE_TAG");
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer starts closed on every creation, including after recreation.
        drawerLayout.closeDrawer(findViewById(R.id.navigation_drawer));
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerLayout.setDrawerListener(new NavDrawerToggle(
                this,
                this,
                drawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close));

        navigationView = (NavigationView) findViewById(R.id.navigation_drawer);
        navItemListener = new NavItemSelectedListener(this);
        navigationView.setNavigationItemSelectedListener(navItemListener);

        View header = navigationView.getHeaderView(0);
        avatarView = (RoundImageView) header.findViewById(R.id.user_photo);
        userNameView = (TextView) header.findViewById(R.id.user_name);
        scoreLayout = (RelativeLayout) header.findViewById(R.id.rly_user_score);
        scoreView = (TextView) header.findViewById(R.id.tv_user_score);
        ucoinView = (TextView) header.findViewById(R.id.tv_user_ucion);
        // Calls the listener directly with the menu item whose id sits at navMenuIds[currentItem];
        // for example, index 2 picks R.id.message.
        navItemListener.onNavigationItemSelected(navigationView.getMenu().findItem(navMenuIds.get(currentItem)));

    }

    /**
     * 加载用户信息
     * 用户的logo
     */
    private void loadUserInfo() {
        // Does nothing when there is no current account, leaving the header as laid out.
        Account account = DatabaseUtil.getCurrentAccount();
        if (account != null) {
            String avatar_url = account.getPhoto();
            String local_avatar = account.getLocal_avater();
            String username = account.getName();
            if (username != null && !username.equals("")) {
                userNameView.setText(username);
            }
            // A non-empty local avatar path wins over the remote photo URL. The URL is loaded with
            // Picasso using the default avatar as placeholder, and the default is set directly
            // only when both are empty.
            if(local_avatar != null && local_avatar.length() != 0){
                Logger.error(TAG,local_avatar+"------------------------");
                avatarView.setImageBitmap(BitmapUtil.decodeFile(local_avatar, 100));
            }else if (avatar_url != null && !avatar_url.equals("")) {
                Picasso.with(this).load(avatar_url).fit().centerCrop().placeholder(R.drawable.avatar).into(avatarView);
            }else{
                //默认用户头像
                avatarView.setImageResource(R.drawable.avatar);
            }
        }
    }

    final void showFragment(int itemId) {
        // Every fragment the manager holds is hidden in its own committed transaction, and the
        // chosen one is shown in a second transaction.
        hideAllFragments(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (itemId) {
            case 0:
                transaction.show(discoveryFragment);
                break;
            case 1:
                transaction.show(addClassFragment);
                break;
            // The messages page is refreshed before it is shown, so each visit to it triggers a
            // refresh.
            case 2:
                //刷新系统消息
                messageFragment.refresh();
                transaction.show(messageFragment);
                break;
            case 3:
                transaction.show(settingsFragment);
                break;
            // Indices outside 0 to 3, such as the -1 that indexOfMenuId returns for an unlisted
            // menu id, throw IllegalArgumentException.
            default:
                throw new IllegalArgumentException(TAG + ": illegal click position = " + itemId);
        }
        transaction.commit();
    }

    final void setCurrentItem(int itemId) {
        currentItem = itemId;
    }

    final int getCurrentItem() {
        return currentItem;
    }

    final int indexOfMenuId(int menuId) {
        return navMenuIds.indexOf(menuId);
    }

    private void hideAllFragments(FragmentManager fm) {
        List<Fragment> fragmentList = fm.getFragments();
        // A null list and null entries are both skipped, so only real fragments are hidden.
        if (fragmentList != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            transaction.commit();
        }
    }

    /**
     * 打开侧边导航栏（如果尚未打开）
     */
    public void openDrawer() {
        View navigationDrawer = findViewById(R.id.navigation_drawer);
        // Opens only when closed; toggleDrawer delegates here, so it never closes the drawer.
        if (!drawerLayout.isDrawerOpen(navigationDrawer)) {
            drawerLayout.openDrawer(navigationDrawer);
        }
    }

    public void toggleDrawer() {
        openDrawer();
    }

    final void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * 按两次返回键退出
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(findViewById(R.id.navigation_drawer))) {
            clickSource = NavClickType.CLICK_OTHER;
            closeDrawer();
        } else {
            // Exit needs two presses within 1500 ms. First press at 10000 ms: 10000 - 0 > 1500, so
            // the toast shows and the time is stored. A press at 11200 ms gives 1200, so the
            // activity exits. A press at 12000 ms would give 2000 and show the toast again.
            if (1500 < (System.currentTimeMillis() - lastBackPressTime)) {
                Toast toast = Toast
                        .makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Before finishing, every notification this app has posted is cancelled.
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                finish();
            }
        }
    }

    /**
     * Called after a menu item is picked; it marks the source before closing the drawer so this
     * close can be told apart from the others.
     */
    final void onNavMenuClick() {
        clickSource = NavClickType.CLICK_NAV_MENU;
        closeDrawer();
    }

    /**
     * 导航条点击事件处理
     */
    public void onClickListener(View v) {
        // Only the header avatar is expected here; any other view id throws.
        switch (v.getId()) {
            case R.id.user_photo:
                clickSource = NavClickType.CLICK_AVATAR;
                closeDrawer();
                break;
            default:
                throw new IllegalArgumentException(TAG + ": onClickListener() invalid id = " + v.getId());
        }
    }

    public void scoreOnClickListener(View v) {
        // Only the header score layout is expected here; any other view id throws.
        switch (v.getId()) {
            case R.id.rly_user_score:
                clickSource = NavClickType.CLICK_USER_SCORE;
                closeDrawer();
                break;
            default:
                throw new IllegalArgumentException(TAG + ": scoreOnClickListener() invalid id = " + v.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 reloads the header's name and avatar.
        if (resultCode == 3) {
            loadUserInfo();
        }
        // Only this branch checks the request code: 1000 together with RESULT_OK refreshes the
        // linked-lesson list.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            discoveryFragment.linkLessonFragment.refresh();
        }

        // Result code 1 refreshes the course and channel lists only when their adapters exist, and
        // it always reloads the balance.
        if (resultCode == 1&&discoveryFragment.myCourseFragment.getAdapter()!=null) {
            discoveryFragment.myCourseFragment.refresh();
        }
        if (resultCode == 1&&discoveryFragment.channelFragment.getAdapter()!=null) {
            discoveryFragment.channelFragment.refresh();
        }
        if (resultCode==1){
            loadBalance();
        }

    }

    /**
     * 设置crash账号信息
     */
    private void setCrashUser() {
        // Tags Bugly crash reports with the account name when both an account and a name exist.
        Account account=DatabaseUtil.getCurrentAccount();
        if (account!=null){
            String user_name=account.getAccount_name();
            if (user_name!=null){
                CrashReport.setUserId(user_name);
            }
        }
    }
    /**
     * 获取账户余额
     */
    final void loadBalance() {
        if (NetworkUtils.isConnected(this)) {
            // A new z is passed with no values set here; the reply goes to BalanceResponseHandler.
            z params = new z();
            postRequest(this, ApiConfig.universalEntranceUrl,  "/account/getBalance", params, new BalanceResponseHandler(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
}
