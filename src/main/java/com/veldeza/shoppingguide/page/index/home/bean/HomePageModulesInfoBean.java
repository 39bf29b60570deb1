/*
 * Holds the display and layout settings of one home-page module as plain fields with getters and
 * setters, with no logic. All five String fields start as "" and all int fields start at 0, so an
 * instance whose setters are never called returns empty text and zero sizes, not null. The on/off
 * settings are ints, not booleans, and nothing here limits them to particular values.
 * HomePageModulesListBean carries one of these as its module_info.
 */
package com.veldeza.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {
    /**
     * title : 标题
     * subtitle : 副标题
     * title_visible : 是否显示标题
     * bg_color :  模块背景色
     * bg_image :  模块背景图
     * margin_top : 模块间距_上
     * margin_bottom : 模块间距_下
     * margin_left : 模块间距_左
     * margin_right : 模块间距_右
     * padding_left : 填充间距_左
     * padding_right : 填充间距_右
     * padding_top : 填充间距_上
     * padding_bottom : 填充间距_下
     * width_unit : 单位宽度
     * module_width : 模块宽度
     * module_height : 模块高度
     * row_quantity : 每行数量
     * logo : logo
     * close_btn : 是否显示关闭按钮
     * after_close : 关闭后是否同时删除模块
     * btn_interval : 按钮间距
     */

    private String title = "";
    private String subtitle = "";
    /**
     * Stored as an int flag; no constant or check here ties it to 0 or 1.
     */
    private int title_visible = 0;
    private String bg_color = "";
    private String bg_image = "";
    /**
     * The margin and padding values are stored exactly as given; nothing here rejects negative
     * numbers or converts units.
     */
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;
    /**
     * No relation between width_unit, module_width and module_height is enforced here; each is set
     * and read on its own.
     */
    private int width_unit = 0;
    private int module_width = 0;
    private int module_height = 0;
    /**
     * Stays 0 unless set, so a reader that divides by it or uses it as a loop bound gets 0 for a
     * module that never had the value.
     */
    private int row_quantity = 0;
    private String logo = "";
    /**
     * These three have no initializer, but as int fields they still start at 0, so their defaults
     * match the fields above.
     */
    private int close_btn;
    private int after_close;
    private int btn_interval;

    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Like every setter here, it stores the value as given, with no range check.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * The String setters accept null, which replaces the "" default, so the matching getter can
     * return null after such a call.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
