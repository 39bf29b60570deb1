/*
 * Fragment for a page with a top navigation RecyclerView, a tab strip, a ViewPager and loading and
 * error-reload layouts; NineNewPresenterImpl gets this fragment as its NineNewView and reaches the
 * views through the getters. inflateViews inflates the layout and keeps the swipe, coordinator and
 * app-bar views. initViews then adds the tab strip, sets up refresh, stores the floating-button
 * views in static fields, listens to the app-bar offset, and only after that sets isPrepared and
 * calls lazyLoad. The static fields are shared by all instances and cleared in onDestroyView.
 */
package com.veldeza.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.veldeza.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldeza.shoppingguide.util.ActionStatHelper;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener,
        NineNewView {

    /**
     * This instance's layout, set in inflateViews.
     */
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * These fields are filled by the ViewBinder; their ids must match the ones it looks up.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Not bound by ButterKnife; initViews finds it inside the indicator layout it adds.
     */
    private CustomTabLayout tabLayout;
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
     * One copy is shared by every instance and is exposed through the static getters below. These
     * are null before initViews and again after onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset reported by the app-bar listener; onDestroyView does not reset it, so
     * it keeps its last value.
     */
    public static int appBarOffset = 0;

    NineNewPresenter presenter;

    /**
     * 获取浮动按钮布局
     */
    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    /**
     * 获取浮动按钮数字布局
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    /**
     * 获取浮动到顶部按钮布局
     */
    public static LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view.
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared is set only at the end of initViews, so a call made
        // while the page is hidden or before its views exist does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                //这里只需要判断是否第一次加载数据
                if (viewpager.getAdapter()==null) {
                    //请求加载数据
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class name plus a fixed suffix; onInvisible ends it.
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");
        ActionStatHelper.recordPageView(getContext(), "9\u57579");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd runs only when isPageShown is true, so an end is not sent for a page that was
        // never shown.
        if (isPageShown) {
            StatAgent.onPageEnd();
        }
    }

    public static IndexNineNewFragment newInstance(String fragTag) {
        Bundle args = new Bundle();
        // The tag is stored under the key "tag"; nothing in this class reads it back.
        args.putString("tag", fragTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound by the ViewBinder and the static views, so those fields are null
        // afterwards and do not keep the destroyed view.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are set from this inflated root; every new view replaces the shared references
        // in the static ones.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // Each cast depends on the layout's view types; a view of another type at one of these ids
        // throws ClassCastException.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot set to false and then added explicitly with addView.
        View tabIndicatorContainer = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(tabIndicatorContainer);
        // This lookup searches indicatorBase, so it must come after the addView call above.
        tabLayout = (CustomTabLayout)indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener enables it only when the offset is at least
        // 0, that is, when the app bar is fully expanded: an offset of -120 after scrolling
        // disables it, and back at 0 it is enabled again.
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                appBarOffset = offset;
                if (appBarOffset >= 0 ) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // Set last, so lazyLoad sees the tab strip, the refresh listener and the offset listener
        // already in place.
        isPrepared=true;
        lazyLoad();
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh hands the whole reload to the presenter.
        presenter.reload();
    }

    ///////////////NV -- Normal View Interface


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FragmentManager getChildFragmentManager() {
        return super.getChildFragmentManager();
    }

    @Override
    public Activity getActivity() {
        // Returns the stored activity field rather than calling the superclass.
        return activity;
    }

    ////////////View - onClickListener - interface
    @Override
    public void onClick(View view) {

    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        // The event is ignored: for example KEYCODE_BACK gives false, and any other key code gives
        // true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
