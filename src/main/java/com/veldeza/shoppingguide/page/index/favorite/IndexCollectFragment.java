/*
 * Hosts the favorites page: a swipe-refresh goods list with manage, select-all, invalid-item and
 * delete controls, plus error, loading and not-logged-in panels. Loading and list logic go to a
 * CollectPresenterImpl built over this fragment. The presenter reaches the views only through the
 * CollectView getters, which return fields that ButterKnife fills in onCreateView and clears in
 * onDestroyView. initViews starts the presenter and makes a first load with code 70002. Later
 * loads from onVisible and pull-to-refresh use 70001, and onVisible also runs a one-time login
 * check and records a page view.
 */
package com.veldeza.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.favorite.CollectView;
import com.veldeza.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.veldeza.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.veldeza.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.util.ActionStatHelper;
import com.veldeza.shoppingguide.util.common.LoginChecker;
import com.veldeza.shoppingguide.util.common.LogUtil;
import d.h.b_2;

/**
 * 主页-收藏界面
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {


    /**
     * Every field below is package-private so the generated binder can assign it. Each is null
     * before onCreateView binds it and after onDestroyView unbinds it.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;


    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * Bound through swipe_target so SwipeToLoadLayout treats this list as its content child.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    //not login
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Only initViews changes this value; onVisible passes it to the page-view record.
     */
    private String title = "Title";
    /**
     * This is a private per-instance flag that starts false, so a newly created fragment instance
     * runs the login check again.
     */
    private boolean loginChecked = false;

    /**
     * Opens UserLoginActivity when LoginChecker reports no login, but only on the first call for
     * this instance. Both branches set loginChecked, so later onVisible calls do nothing. A user
     * who leaves the login screen still logged out is not sent there again on the next visit.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(activity)) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    //---------------------------------------------------------------------------------------//
    private CollectPresenter presenter;

    protected b_2 pageHelper;


    /**
     * The title is stored under the "tag" argument; initViews replaces the title field with a fixed
     * string and does not read this argument.
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);

        IndexCollectFragment fragment = new IndexCollectFragment();
        // Passing the value through setArguments rather than a constructor keeps it when the
        // system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The getters from here on return bound fields to the presenter and add no logic. Any of them
     * returns null before onCreateView binds or after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }


    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /**
     * getActivity() is null while the fragment is detached, so a presenter call made then gets
     * null here.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }


    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Must run before initViews and onVisible, which both call the presenter without a null check.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags are inherited. initViews sets isPrepared just before calling this, while
        // isVisibleToUser is set outside this class, so the first call returns early unless the
        // page is already visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            // isPrepared 为 true 说明视图已创建完成，可以进行懒加载
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // This load runs on every call, so each return to the page refetches the list, whereas
            // the first load in initViews uses code 70002.
            presenter.loadData(70001);
            LogUtil.d("IndexPersonalFragment-onVisible->");
            // Runs after the load request; checkLogin opens the login screen at most once per
            // instance.
            checkLogin();
            // Records the page under the current title, which is "Title" until initViews sets the
            // display title.
            ActionStatHelper.recordPageView(activity, title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.d("IndexPersonalFragment-onInvisible->");
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("IndexPersonalFragment-onPause->");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base class is expected to call inflateViews and return rootView here; binding must
        // happen before initViews touches any bound field.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Fills every @Bind field through the generated binder, so a missing id throws here rather
        // than at first use.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews() {
        // Set before lazyLoad() below, which returns early unless both isPrepared and isVisibleToUser
        // are true.
        isPrepared = true;
        // Registers this fragment so that a pull-to-refresh reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Overwrites the default, so the header text and later page-view records use the same
        // title.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // The presenter is initialised before its first load request, and that first load uses a
        // different code from onVisible and onRefresh.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    /**
     * 渲染布局
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container's layout params apply but the view is not added
        // to the container here.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new b_2();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {

        }
        LogUtil.d("IndexPersonalFragment-onResume->");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and clears all bound fields through the generated unbind.
        // The presenter still holds this fragment, so a later presenter call that goes through a
        // getter gets null views.
        ButterKnife.unbind(this);

    }

    @Override
    public void onRefresh() {
        // A refresh reuses code 70001. Nothing in this class sets the refresh state back, so that
        // is left to code outside this method.
        presenter.loadData(70001);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
