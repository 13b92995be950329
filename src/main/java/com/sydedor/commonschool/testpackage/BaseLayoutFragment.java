/*
 * Base fragment that builds a toolbar-and-content layout, runs a single child fragment in its
 * content area and relays the host activity's app bar collapse and expand state to registered
 * listeners. Subclasses supply the layout choice, the title, the toolbar style and an extra
 * toolbar view through abstract methods. The host activity must implement FinishListener, which
 * the toolbar's navigation click calls. onActivityCreated builds the toolbar and hooks an offset
 * listener into the activity's app bar, and onDestroyView unhooks it.
 */
package com.sydedor.commonschool.testpackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试类需要显示的tab父抽象类
 * 主要特征是含Toolbar和自定义view区域的fragment
 *
 */
public abstract class BaseLayoutFragment extends CommonFragment {
    /* 退出接口实例 */
    /*package*/ FinishListener listener;

    /* 保存当前View */
    private ViewGroup rootView;
    /* 保存当前上下文 */
    private Context context;
    /* 显示子部分视图 */
    private ViewGroup childContainer;
    /**
     * After recreation, setChildFragment reuses the child that the child manager restored under
     * ARG_CHILD_FRAGMENT.
     */
    private CommonFragment childFragment;
    /* 当onExpended或onCollapsed时的listener */
    /*package*/ List<AppBarOffsetListener> listeners;

    /* 常量 */
    /* 标题 */
    private static final String ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE";
    /* toolbar样式 */
    private static final String ARG_TOOLBAR_STYLE = "ARG_TOOLBAR_STYLE";

    public BaseLayoutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, so a navigation click can never reach a missing finish callback.
        if (!(activity instanceof FinishListener)) {
            throw new IllegalArgumentException("AbsFragmentBaseLayout: bad activity");
        }
        listener = (FinishListener) activity;
        // Stored for getContext, which returns this activity instead of the framework's value.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolbar later replaces these restored values by calling getTitle and getToolbarStyle
        // again.
        if (savedInstanceState != null) {
            toolbarTitle = savedInstanceState.getString(ARG_TOOLBAR_TITLE);
            toolbarStyle = (ToolbarStyle) savedInstanceState.getSerializable(ARG_TOOLBAR_STYLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getAppVersion()) {
            // Whichever layout is chosen must contain R.id.toolbar, or initToolbar throws.
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_testpackage_abs_baselayout_header, container, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_testpackage_abs_baselayout_normal, container, false);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView is already set; initToolbar needs both the inflated
        // layout and the attached activity.
        childContainer = (ViewGroup) rootView.findViewById(R.id.child_view_container);
        initToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
        outState.putSerializable(ARG_TOOLBAR_STYLE, toolbarStyle);

    }

    @Override
    public void onDestroyView() {
        // The app bar belongs to the activity and outlives this view, so the listener is removed
        // here; otherwise each recreated view would add another one and old ones would keep
        // firing.
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        appBarLayout = null;
        offsetChangedListener = null;
        super.onDestroyView();
    }

    /**
     * 添加监听
     */
    public void addListener(AppBarOffsetListener listener) {
        // Created lazily; OffsetChangedListener skips notification while the list is null or
        // empty. Duplicates are kept, so a listener added twice is called twice on each offset
        // change.
        if (listeners == null) {
            listeners = new ArrayList<AppBarOffsetListener>();
        }

        listeners.add(listener);
    }

    /**
     * 返回Context
     */
    @Override
    public Context getContext() {
        // Null until onAttach has run.
        return context;
    }

    /**
     * 实现该抽象类必须实现返回值
     */
    public abstract boolean getAppVersion();

    /**
     * 实现该抽象类必须实现返回值
     */
    public abstract String getTitle();

    /**
     * 实现该抽象类必须实现返回值
     */
    public abstract ToolbarStyle getToolbarStyle();

    /**
     * 实现该抽象类必须实现返回值
     */
    public abstract View getToolbarContent();

    /**
     * 设置子fragments
     */
    protected void setChildFragment(CommonFragment fragment) {
        // A child restored after recreation wins over the argument, so the argument is then
        // ignored and no second child is added.
        childFragment = (CommonFragment) getChildFragmentManager().findFragmentByTag(ARG_CHILD_FRAGMENT);
        if (childFragment == null) {
            childFragment = fragment;
            // Null is only rejected when no child exists yet.
            if (childFragment == null) {
                throw new IllegalArgumentException("AbsFragmentBaseLayout: set valid child!");
            }
            /* 替换contentView */
            getChildFragmentManager().beginTransaction()
                    .add(R.id.child_view_container, childFragment, ARG_CHILD_FRAGMENT)
                    .commit();
        }
    }

    private static final String ARG_CHILD_FRAGMENT = "CHILD_FRAGMENT_TAG";

    /* toolbar标题 */
    private String toolbarTitle;
    /* toolbar样式 */
    private ToolbarStyle toolbarStyle;
    /* 已注册的app bar及其监听 */
    private AppBarLayout appBarLayout;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * The host must be a BaseActivity whose layout has R.id.appbar_layout. Every call registers
     * an offset listener on that app bar, which onDestroyView removes again.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalArgumentException("AbsFragmentBaseLayout: bad layout, has no toolbar!");
        }

        /* 设置标题 */
        toolbarTitle = getTitle();
        // A null title leaves the toolbar's existing title in place.
        if (toolbarTitle != null) {
            toolbar.setTitle(toolbarTitle);
        }

        toolbarStyle = getToolbarStyle();

        // A null style makes this switch throw NullPointerException.
        switch (toolbarStyle) {
            case BACK:
                toolbar.setNavigationIcon(R.drawable.back);
                break;
            case NAVDRAWER:
                toolbar.setNavigationIcon(R.drawable.ic_drawer);
                break;
            default:
                throw new IllegalArgumentException("AbsFragmentBaseLayout: subfragment has illegal toolbar!");
        }

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        /* 注册Toolbar内返回键监听 */
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        /* 加入主容器的toolbar */
        if (getToolbarContent() != null) {
            // getToolbarContent is called twice here. The view it returns must have no parent,
            // since ViewGroup.addView throws IllegalStateException otherwise.
            toolbar.addView(getToolbarContent());
        }

        /* 添加监听 */
        appBarLayout = (AppBarLayout) ((BaseActivity) context).findViewById(R.id.appbar_layout);
        // The field keeps this exact instance so that onDestroyView can remove it.
        offsetChangedListener = new OffsetChangedListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }
}
