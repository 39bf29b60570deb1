/*
 * Runs the home screen: a search bar, a tab strip above a pager of category pages, a pop-up grid
 * of today's categories, a draggable floating ad and an error-reload view. Butter Knife fills the
 * annotated fields in onCreateView, and inflateViews looks up the other views and stores them in
 * static fields so that the static helpers and outside code can reach them without an instance.
 * Loading is delegated to an IndexPresenter constructed with this fragment, and the IndexHomeView
 * getters near the end expose the widgets that interface asks for. The pop-up opens and closes
 * through setTodayPopExpanded, and todayPopState records which way the next toggle goes.
 */
package com.veldeza.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.data.prefs.CidPrefs;
import com.veldeza.shoppingguide.model.db.Today_Classify;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.index.home.presenter.IndexPresenter;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.ui.widget.DragFloatView;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.MyGridView;
import com.veldeza.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldeza.shoppingguide.util.ActionStatHelper;
import com.veldeza.shoppingguide.util.common.DensityUtil;
import com.veldeza.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * These fields are filled by the generated binder when onCreateView calls ButterKnife.bind,
     * and set back to null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * selectPushedPage sets this to whether a pushed today page should be shown, and onDestroyView
     * clears it.
     */
    public static boolean todayPopVisible = false;
    /**
     * These views are static and assigned in inflateViews, so every instance shares them and the
     * most recent inflation wins. Before the first inflation they are null.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    private static TextView tvTodayChoseType;
    private static LinearLayout layoutTitleToday;
    private static View viewCutLine;
    /**
     * This is an instance field, set in initViews from the layout inflated into the tab frame.
     */
    private CustomTabLayout tabLayout;
    private static RelativeLayout layoutFloatBtn;
    private static LinearLayout layoutFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout layoutFloatToTop;
    public static HackyViewPager viewPager;
    /**
     * Each open or close replaces these with freshly loaded animations.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation dismissAnim;
    private static View viewPopClose;
    // 今日弹窗状态：0 收起，1 展开
    private static int todayPopState;
    /**
     * Static, so refreshList, reloadData and selectPushedPage act on the presenter created by the
     * last instance that ran initPresenter.
     */
    private static IndexPresenter presenter;
    private OnVisibleChangeListener visibleListener;


    /**
     * This and the static getters below return views from the last inflateViews call, or null if
     * it has not run yet.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }


    public static RelativeLayout getFloatButtonLayout() {
        return layoutFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return layoutFloatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getToTopLayout() {
        return layoutFloatToTop;
    }


    /**
     * Requires that initPresenter has already created the shared presenter.
     */
    public static void refreshList() {
        presenter.loadTabPages();
    }

    /**
     * 重新加载数据
     */
    public static void reloadData() {
        presenter.loadSearchKeyword();
        presenter.loadTabPages();
        presenter.loadTabPages();
        presenter.loadFloatAd();
    }

    /**
     * Jumps the pager to the today category whose cid matches the stored CidPrefs value, but only
     * when a push asked for the today page. For example, with the stored cid "5" and list cids 3,
     * 5, 7, popIndex becomes 1.
     */
    public static void selectPushedPage() {

        // Proceeds only when the views are inflated and IndexActivity.pushTodayPage is set.
        todayPopVisible = layoutTodayPop != null && IndexActivity.pushTodayPage;
        if (todayPopVisible) {
            setTodayPopExpanded(false);
            List<String> dataList = new ArrayList<String>();
            List<Today_Classify> todayClassifyList = IndexPresenter.todayClassifyList;
            LogUtil.d("push-todayClassifyList-->"+(todayClassifyList == null ? null : todayClassifyList.size()));
            int popIndex = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CidPrefs.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is compared as a string. The loop does not break, so with duplicate
                    // cids the last match wins, and with no match, a null list or an empty list
                    // the page stays 0.
                    if ((todayClassifyList.get(i).getCid() + "").equals(cid)) {
                        popIndex = i;
                    }
                }
            }
            LogUtil.d("push-currentPage-->"+popIndex);
            // The flag is cleared before switching pages, so a later call does not jump again
            // until another push sets it.
            IndexActivity.pushTodayPage = false;
            viewPager.setCurrentItem(popIndex,true);
        }
    }

    /**
     * Collapses the pop-up first so that it does not stay open over the page being switched to.
     */
    private void selectPage(int page) {
        setTodayPopExpanded(false);
        viewPager.setCurrentItem(page,true);
    }

    /**
     * Returns false only when the back key arrives while the pop-up is hidden, leaving that key to
     * the caller. When the pop-up is showing, back collapses it and is consumed.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Relies on inflateViews having set layoutTodayPop.
            if (layoutTodayPop.isShown()) {
                setTodayPopExpanded(false);
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * Asks the presenter to prepare the today grid, then maps taps on it to pager pages. This runs
     * every time the pop-up is opened from the toggle.
     */
    private void bindPopGridClick() {
        presenter.initTodayGrid();
        gridTodayDeploy.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid position is used directly as the pager index, so the grid items and the
                // pager pages must be in the same order.
                selectPage(position);
                layoutFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the statistics event and collapses the pop-up before the presenter handles the
     * search navigation.
     */
    private void onSearchClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_search",
                "index_to_search");
        setTodayPopExpanded(false);
        presenter.toSearch();
    }

    /**
     * Records the statistics event and collapses the pop-up before opening the browsing-history
     * screen.
     */
    private void onFootClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot",
                "index_to_foot");
        setTodayPopExpanded(false);
        // getContext() is used here for the Intent while the activity field starts it.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String arg) {
        Bundle args = new Bundle();
        args.putString("tag", arg);
        IndexHomeFragment fragment = new IndexHomeFragment();
        // The arguments bundle holds the argument under the key "tag".
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With true it plays the rotate and pop-show animations, shows the pop-up and its label, hides
     * the floating button and sets todayPopState to 1. With false it acts only if the pop-up is
     * currently shown.
     */
    private static void setTodayPopExpanded(boolean expanded) {
        if (expanded) {

            // Resets the previous rotation before a fresh 0-to-180 rotation is loaded and started
            // on the arrow.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils
                    .loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);
            todayPopState = 1;

            layoutFloatBtn.setVisibility(View.GONE);

        } else {
            // Closing an already hidden pop-up does nothing, and todayPopState is left unchanged.
            if (layoutTodayPop.isShown()) {

                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);

                popAnim = AnimationUtils
                        .loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);

                dismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached to the grid's dismiss animation: the label hides when
                // it starts, and the whole pop-up is hidden only when it ends, so the grid can be
                // seen animating out.
                popAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);

                    }
                });
                // The state becomes 0 as soon as the dismiss starts, not when the animation
                // finishes.
                todayPopState = 0;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only logs; no reloading happens on resume.
        LogUtil.d("IndexTodayNewsFragment_onResume---->");

    }

    @Override
    public void initPresenter() {
        // Overwrites the shared static presenter with one bound to this instance.
        presenter = new IndexPresenter(this);
    }

    /**
     * Uses both the Butter Knife fields and the static views from inflateViews, so both must be
     * set before this runs. It then starts the presenter's loads and wires all click and page
     * listeners.
     */
    @Override
    protected void initViews() {
        // Inflates the custom tab layout into the tab frame without attaching it, adds it, then
        // finds the CustomTabLayout inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new,
                tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14f, 14f);
        // Converts 28 dp to pixels and uses the negative of that as the scroll offset.
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));
        presenter.loadSearchKeyword();
        presenter.loadTabPages();
        presenter.loadFloatAd();
        presenter.initErrorView();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // The pop-up starts collapsed, so the first tap on the toggle opens it.
        todayPopState = 0;
        // Tapping either the close view or the pop-up's own background collapses the pop-up.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTodayPopExpanded(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTodayPopExpanded(false);
            }
        });

        // Toggles the pop-up by todayPopState: 0 binds the grid clicks and opens it, 1 closes it
        // and makes the pager non-focusable.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This animation is only set, not started, here. setTodayPopExpanded then resets
                // it and replaces it with its own.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);

                if (todayPopState == 0) {
                    bindPopGridClick();
                    setTodayPopExpanded(true);
                } else if (todayPopState == 1) {
                    setTodayPopExpanded(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Tapping the pick tab scrolls the tab strip back to its start and selects page 0, which
        // also collapses the pop-up.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });
    }

    /**
     * Inflates the layout into the inherited rootView field and stores the views not handled by
     * Butter Knife in the static fields.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        layoutFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        layoutFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        layoutFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        layoutTitleToday = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Records the page start and a page view for statistics, then tells the listener, if one is
     * set, that the page became visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        ActionStatHelper.recordPageView(getContext(), "首页");
        LogUtil.d("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibleListener != null) {
            visibleListener.onVisibleChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The listener hears about the change whether or not the page-end event is recorded.
        super.onInvisible();
        if (visibleListener != null) {
            visibleListener.onVisibleChanged(false);
        }
        // isPageShown guards onPageEnd so it only follows an onPageStart that was recorded.
        if (isPageShown) {
            StatAgent.onPageEnd();
            LogUtil.d("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void onPreload() {

    }

    /**
     * Unbinds the Butter Knife fields, resets the stored cid to "-1" and clears todayPopVisible.
     * The static views keep their references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CidPrefs.setCid("-1");
        todayPopVisible = false;
        LogUtil.d("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Callback for visibility changes, called with true from onVisible and false from onInvisible.
     */
    public interface OnVisibleChangeListener {
        void onVisibleChanged(boolean visible);
    }


    /**
     * Returns the activity field inherited from the base fragment.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // The child fragment manager is handed out as the fragment manager.
        return getChildFragmentManager();
    }

    /**
     * This and the getters below satisfy IndexHomeView by returning a Butter Knife field, a static
     * view or tabLayout.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public MyGridView getTodayGridView() {
        return gridTodayDeploy;
    }

    /**
     * Handles only the search bar and the history entry; clicks on any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClicked();
                break;
            case R.id.linear_title_foot:
                onFootClicked();
                break;
        }
    }

    /**
     * Binds the Butter Knife fields onto the view the base class returns, so the annotated fields
     * are null until the superclass call has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.d("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }


}
