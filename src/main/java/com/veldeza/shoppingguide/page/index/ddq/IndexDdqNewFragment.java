/*
 * Fragment for the 咚咚抢 page of the index screen. inflateViews inflates the layout, sets rootView
 * and stores the floating-button and app bar views in static fields. initViews then tracks the app
 * bar offset, marks the fragment prepared and calls lazyLoad, which asks the presenter for data
 * once the page is visible and the pager has no adapter. The presenter is built with this fragment
 * as its IndexDdqView and reaches the views through the getters. onVisible and onInvisible report
 * page timing to stats services, and onDestroyView clears the bound and static views.
 */
package com.veldeza.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.veldeza.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.veldeza.shoppingguide.util.ActionStatHelper;
import com.veldeza.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 模块：首页——咚咚抢主界面
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static so other classes can read these views through the static getters without a fragment
     * reference. They are set in inflateViews, so with several instances the last one to inflate
     * wins, and they are null after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Public and static, set in inflateViews and nulled in onDestroyView, so readers must expect
     * null when no view exists.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Updated only by the listener added in initViews, and keeps the last offset after the view
     * goes away.
     */
    public static int appBarOffset = 0;   //AppBarLayout偏移值

    /**
     * Created in initPresenter, and lazyLoad calls requestData on it, so it must exist before
     * lazyLoad's conditions can hold.
     */
    private IndexDdqPresenter presenter;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key, and never reads event. For
     * example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean isNotBack = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isNotBack = false;
                break;
            default:
                isNotBack = true;
                break;
        }
        return isNotBack;
    }

    /**
     * Stores tag under the key "tag" in the arguments bundle before returning the new fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Loads only when visible and prepared and the pager still has no adapter, so a page already
     * filled is not requested again on later visibility changes. Any exception is logged, not
     * thrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    if (viewpager != null) {
                        presenter.requestData();
                    }
                }
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Starts page timing in two stats services and records a page view each time the fragment
     * becomes visible. The 咚咚抢 name must match the one passed to onPageEnd.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        // 百度统计
        StatService.onPageStart(getActivity(), "咚咚抢");
        // 统计SDK：开始页面时长统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        //大数据行为统计页面时长
        ActionStatHelper.recordPageView(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // The end calls run only while isPageShown holds.
        if (isPageShown) {
            // 百度统计
            StatService.onPageEnd(getActivity(), "咚咚抢");
            // 统计SDK：结束页面时长统计
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Uses appBarLayout stored by inflateViews, so inflateViews must run first. AppBarLayout
     * reports 0 when fully expanded and negative offsets as it scrolls up.
     */
    @Override
    protected void initViews() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // Must be set before lazyLoad, which does nothing while isPrepared is false.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * attachToRoot is false, so inflating does not add the view to container. The ButterKnife
     * fields are not set here.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentLayout = inflater.inflate(R.layout.fragment_index_ddq_new, container
                , false);
        rootView = parentLayout;

        floatBtnLayout = (RelativeLayout) parentLayout.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) parentLayout.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) parentLayout.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) parentLayout.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) parentLayout.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) parentLayout.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) parentLayout.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields and the static views found in inflateViews, so they
        // do not keep the destroyed view and its activity.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        toTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Returns the activity field held by the base fragment.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Overrides the fragment's own getFragmentManager to return the child manager. Any caller,
     * including the presenter through IndexDdqView, therefore manages fragments nested in this
     * one.
     */
    @Override
    public FragmentManager getFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
