/*
 * Lists what the personal-page presenter can reach on its view: the host activity and the
 * individual widgets for login state, savings, sharing and the free and pro version update areas.
 * Each method hands back the widget itself, so the caller works on the view directly instead of
 * passing data back.
 */
package com.veldeza.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IndexPersonalFragment implements this by returning its bound fields, so any widget here may be
 * null outside that fragment's bound view lifetime.
 */
public interface IndexPersonalView {
    /**
     * 取得当前界面相关的宿主activity对象
     */
    Activity getHostActivity();

    /**
     * 取得节省金额显示控件对象
     */
    TextView getSaveMoneyValueText();

    /**
     * 取得免费版更新布局
     */
    LinearLayout getUpdateOldLayout();
    /**
     * 取得显示免费版当前版本信息的文本控件对象
     */
    TextView getVersionNameOldText();

    /**
     * 取得显示免费版最新版本信息的文本控件对象
     */
    TextView getVersionNameNotificationOldText();

    /**
     * 取得用户头像图像对象
     */
    ImageView getUserLogoImage();

    /**
     * 取得显示未登录状态下登录注册文本信息的文本对象
     */
    TextView getLoginRegisterText();
    /**
     * 取得显示用户姓名的文本对象
     */
    TextView getUserNameText();

    /**
     * 取得节省金额布局
     */
    LinearLayout getSaveMoneyLayout();

    /**
     * 取得分享布局
     */
    LinearLayout getShareLayout();

    /**
     * 取得免费版当前版本提醒文本
     */
    TextView getVersionNameRemindOldText();

    /**
     * 取得专业版更新布局
     */
    LinearLayout getUpdateProLayout();

    /**
     * 取得显示专业版版本信息的布局对象
     */
    LinearLayout getVersionNameProLayout();
    /**
     * Returns the text control for the pro version's current-version reminder, the counterpart of
     * getVersionNameRemindOldText.
     */
    TextView getVersionNameRemindProText();

    /**
     * 取得显示专业版版本号的文本对象
     */
    TextView getVersionNameProText();

    /**
     * 取得显示专业版最新版本信息文本对象
     */
    TextView getVersionNameNotificationProText();

    /**
     * 取得专业版下载状态布局
     */
    LinearLayout getDownloadStatusLayout();

    /**
     * 取得显示下载状态的文本对象
     */
    TextView getAppUpdateDownloadStatusText();
}
