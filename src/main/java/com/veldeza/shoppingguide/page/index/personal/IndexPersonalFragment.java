/*
 * Shows the personal page: it inflates the page layout, binds its widgets, wires their clicks and
 * passes the work to an IndexPersonalPresenterImpl created for this fragment. The fragment
 * implements IndexPersonalView, so the presenter reads and fills the widgets through the getters
 * here. The fragment itself keeps navigation, the login redirect, page statistics and the title
 * bar's reaction to scrolling. initPresenter must have run before initViews, which calls
 * presenter.init, marks the page prepared and triggers a one-time lazyLoad; bound fields are valid
 * only between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.veldeza.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.veldeza.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.veldeza.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldeza.shoppingguide.page.personal.setting.UserSettingActivity;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.ui.widget.NotifyingScrollView;
import com.veldeza.shoppingguide.util.ActionStatHelper;
import com.veldeza.shoppingguide.util.TitleBarScrollHelper;
import com.veldeza.shoppingguide.util.common.LogUtil;
import com.veldeza.shoppingguide.util.common.LoginChecker;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Serves as the click handler for every menu row and as the view the presenter drives; the getters
 * below only return bound widgets and add no logic.
 */
public class IndexPersonalFragment extends BaseChildFragment
        implements View.OnClickListener,IndexPersonalView{

    /**
     * 用户设置
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    /**
     * 用户信息
     */
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    /**
     * 我的订单
     */
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    /**
     * 个人中心
     */
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * 版本更新
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;//免费版更新图标
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;//免费版当前版本跟提醒版本提醒图标
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;//免费版当前版本提醒汉字
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;//免费版当前版本号
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;//免费版下个版本提醒
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//专业版更新图标
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;//专业版当前版本跟提醒版本
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * 逻辑处理
     */
    private IndexPersonalPresenter presenter;
    /**
     * Set on the first visible event whatever the login state turns out to be, so the login
     * redirect is tried at most once per fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * Becomes true only after presenter.loadData returns normally, so a load that throws leaves it
     * false and a later lazyLoad call tries again.
     */
    private boolean isDataLoaded = false;

    /**
     * Returns true for every key code except back; the event argument is not examined.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 创建实例
     *
     * @param tag 界面标志
     * @return 实例对象
     */

    public static IndexPersonalFragment newInstance(String tag) {
        // The tag goes into the argument bundle under the key "tag", which the fragment framework
        // keeps with the fragment; nothing in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        LogUtil.d("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Required before initViews and lazyLoad, which both call into the presenter without a
        // null check; the presenter receives this fragment as its IndexPersonalView.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads once: initViews sets isPrepared just before calling here, and the flag set below
        // keeps later calls from loading again.
        if (!isDataLoaded && isPrepared) {           //页面懒加载
            // A failure in loadData is logged and swallowed so it does not escape into the
            // lifecycle callback, and isDataLoaded then stays false.
            try {
                presenter.loadData();
                isDataLoaded = true;
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Statistics and the login redirect run only while the fragment is actually shown to the
        // user.
        if (isVisibleToUser == true) {
            presenter.onVisible();
            LogUtil.d("IndexPersonalFragment-onVisible->");

            // Opens page timing under the same page name that onInvisible closes, so the two names
            // must stay equal for the statistics to pair up.
            StatService.onPageStart(activity, "我的页面");
            StatAgent.onEvent(this.getClass().getSimpleName() + "_我的页面");

            // Runs after the statistics calls, so the page view is counted even when this starts
            // the login screen.
            redirectToLoginIfNeeded();

            ActionStatHelper.recordPageView(activity, "我的");
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser == true) {
            LogUtil.d("IndexPersonalFragment-onInvisible->");
            // Closing the page timing and flushing queued events are wrapped so an error from
            // either library is only logged and the fragment's hiding goes on.
            try {
                StatService.onPageEnd(activity, "我的页面");
                StatAgent.flush();
            } catch (Exception e) {
                LogUtil.d("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's activity field, which the presenter uses as its context; no
        // null check is made here.
        return activity;
    }

    /**
     * 入口
     *
     * @param inflater           布局转化器
     * @param container          容器
     * @param savedInstanceState 保存的状态
     * @return view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the root view; ButterKnife.bind then fills the annotated fields
        // through the generated ViewBinder, so any field read before this line is still null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These getters return the bound widget itself, so the presenter changes the page by working
     * on these views directly; each returns null outside the bind-to-unbind window.
     */
    @Override
    public TextView getSaveMoneyValueText() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldText() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldText() {
        return tvPersonalVersionNameNotificationOld;
    }

    /**
     * 用于完成View的初始化工作
     */
    @Override
    protected void initViews() {
        //用户设置
        linear_personal_to_setting.setOnClickListener(this);
        //我的订单
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        //个人中心
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);

        // Share and both update rows get their own presenter methods in onClick instead of a
        // numeric code.
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // Listeners are attached before presenter.init so no view is touched before it is wired;
        // init runs before lazyLoad so loading sees an initialized presenter.
        presenter.init();

        setupScrollListener();

        // Must be set before lazyLoad, which checks this flag.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public ImageView getUserLogoImage() {
        return img_personal_user_logo;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new
                , container, false);

    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameText() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and sets every bound field back to null, so getters called
        // after this return null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldText() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The settings row opens a screen directly, menu rows
        // pass a fixed code to onMenuItemClicked, and the order and car rows pass one to
        // onOrderItemClicked. Share and the two update rows have their own presenter calls, and
        // any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                presenter.onMenuItemClicked(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.onMenuItemClicked(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.onMenuItemClicked(20007);
                break;
            case R.id.linear_personal_service:
                presenter.onMenuItemClicked(20008);
                break;
            case R.id.linear_personal_help:
                presenter.onMenuItemClicked(20010);
                break;
            case R.id.linear_personal_share:
                presenter.onShareClicked();
                break;
            case R.id.linear_personal_update_old:
                presenter.onUpdateOldClicked();
                break;
            case R.id.linear_personal_update_pro:
                presenter.onUpdateProClicked();
                break;
            case R.id.linear_personal_about_us:
                presenter.onMenuItemClicked(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.onOrderItemClicked(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.onOrderItemClicked(30001);
                break;
            default:
                break;
        }
    }

    private void setupScrollListener() {

        // Only the vertical offsets reach the helper: t is the new scroll position and oldt the
        // previous one, while l and oldl are ignored. For example, a scroll from 0 to 120 pixels
        // passes t=120 and oldt=0 along with the title bar layout.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

                TitleBarScrollHelper.handleScroll(activity, t, oldt, linear_personal_title_base);

            }
        });

    }

    /**
     * 如果尚未登录则跳转到登录界面进行登录
     */
    private void redirectToLoginIfNeeded() {

        // Both branches set loginChecked, so only the first visible event can redirect. For
        // example, if the user is logged out when the page first shows, the login screen starts
        // and the flag is set; if they back out without logging in, returning to this page does
        // not redirect again.
        if (!loginChecked) {
            if (LoginChecker.isLoggedIn(activity)) {

                loginChecked = true;

            } else {

                // No result is requested, so nothing here waits for the login outcome.
                Intent intent = new Intent(activity, UserLoginActivity.class);
                activity.startActivity(intent);
                loginChecked = true;

            }
        }


    }

    /**
     * 跳转到用户设置界面
     */
    private void openSettings() {
        // Started from the host activity with no extras and no result requested.
        Intent intent = new Intent(activity, UserSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public TextView getVersionNameRemindProText() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProText() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.d("IndexPersonalFragment-onPause->");

    }

    @Override
    public TextView getVersionNameNotificationProText() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        // Returns the view the binder found under linear_download_status, which it stores in this
        // Pro-suffixed field.
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusText() {
        return tv_personal_app_update_download_status;
    }


}
