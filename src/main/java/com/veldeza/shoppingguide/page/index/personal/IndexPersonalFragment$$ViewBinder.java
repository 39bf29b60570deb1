/*
 * Copies the personal page's child views into the fragment's fields and clears them again. bind
 * looks up each view by its resource id inside the given source, casts it to the field's declared
 * type and stores it directly in the target. unbind sets the same 29 fields back to null. bind
 * must run on an inflated layout before the fragment touches any of these fields, and unbind
 * belongs after the view is torn down so the fragment stops holding the old view tree.
 */
package com.veldeza.shoppingguide.page.index.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app763266.R;

/**
 * The bound type is limited to IndexPersonalFragment or a subclass so this code can write to its
 * package-private fields directly; being in the same package is what lets that access compile.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each binding takes two steps: findRequiredView searches source for the id and, under Butter
   * Knife's rules, throws if the layout lacks it; castView then converts the result to the field's
   * type and throws if the view is of another class. The quoted text is only the description used
   * in those error messages, so a missing or wrongly typed view fails here at once, naming the
   * field, rather than later as a null pointer.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView call reads it before the next lookup
    // overwrites it.
    View view;
    // The lookups are independent of each other, so their order need not follow the field order in
    // the fragment; adding a field means adding one such pair here and one null assignment in
    // unbind.
    view = finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
    target.linear_personal_title_base = finder.castView(view, R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
    view = finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
    target.linear_personal_to_setting = finder.castView(view, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
    // castView takes its result type from the assignment, so this lookup yields a
    // NotifyingScrollView, which the fragment needs for its scroll listener.
    view = finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'");
    target.scrollPersonal = finder.castView(view, R.id.scroll_personal, "field 'scrollPersonal'");
    view = finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
    target.img_personal_user_logo = finder.castView(view, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
    view = finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
    target.tv_personal_login_register = finder.castView(view, R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
    target.tv_personal_user_name = finder.castView(view, R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
    view = finder.findRequiredView(source, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
    target.linear_personal_save_money_base = finder.castView(view, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
    view = finder.findRequiredView(source, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
    target.tv_personal_save_money_value = finder.castView(view, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
    // The field name and its description need not match the id name; only the id decides which
    // view is found, and the description changes nothing but error text.
    view = finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linearToMyOrder'");
    target.linearToMyOrder = finder.castView(view, R.id.linear_to_my_order, "field 'linearToMyOrder'");
    view = finder.findRequiredView(source, R.id.linear_to_my_car, "field 'linearToMyCar'");
    target.linearToMyCar = finder.castView(view, R.id.linear_to_my_car, "field 'linearToMyCar'");
    view = finder.findRequiredView(source, R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
    target.linear_personal_favorite = finder.castView(view, R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
    view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.linear_personal_help, "field 'linear_personal_help'");
    target.linear_personal_help = finder.castView(view, R.id.linear_personal_help, "field 'linear_personal_help'");
    view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
    view = finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
    target.linearPersonalUpdateOld = finder.castView(view, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
    view = finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
    target.linearVersionNameOld = finder.castView(view, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
    target.tvPersonalVersionNameRemindOld = finder.castView(view, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
    target.tvPersonalVersionNameOld = finder.castView(view, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
    target.tvPersonalVersionNameNotificationOld = finder.castView(view, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
    view = finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
    target.linearPersonalUpdatePro = finder.castView(view, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
    view = finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
    target.linearVersionNamePro = finder.castView(view, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
    target.tvPersonalVersionNameRemindPro = finder.castView(view, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
    target.tvPersonalVersionNamePro = finder.castView(view, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
    target.tvPersonalVersionNameNotificationPro = finder.castView(view, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
    // Here the id has no Pro suffix while the field does; the view found is the one with
    // linear_download_status in the layout.
    view = finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
    target.linearDownloadStatusPro = finder.castView(view, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
    view = finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    target.tv_personal_app_update_download_status = finder.castView(view, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    // The about-us row is bound last even though the fragment declares it earlier; position in
    // this method has no effect.
    view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
  }

  /**
   * Clears exactly the fields bind set and does no view lookups, so it can run after the layout is
   * gone; after this the fragment's getters return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.tv_personal_user_name = null;
    target.linear_personal_save_money_base = null;
    target.tv_personal_save_money_value = null;
    target.linearToMyOrder = null;
    target.linearToMyCar = null;
    target.linear_personal_favorite = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linear_personal_help = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdateOld = null;
    target.linearVersionNameOld = null;
    target.tvPersonalVersionNameRemindOld = null;
    target.tvPersonalVersionNameOld = null;
    target.tvPersonalVersionNameNotificationOld = null;
    target.linearPersonalUpdatePro = null;
    target.linearVersionNamePro = null;
    target.tvPersonalVersionNameRemindPro = null;
    target.tvPersonalVersionNamePro = null;
    target.tvPersonalVersionNameNotificationPro = null;
    target.linearDownloadStatusPro = null;
    target.tv_personal_app_update_download_status = null;
    target.linearPersonalAboutUs = null;
  }
}
