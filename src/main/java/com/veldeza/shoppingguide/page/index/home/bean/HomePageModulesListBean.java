/*
 * One home-page module as a whole: a name, a type string, a HomePageModulesInfoBean of display
 * settings and a list of HomePageModulesDataBean items. Unlike HomePageModulesInfoBean, no field
 * has an initializer, so every getter returns null until its setter has run.
 */
package com.veldeza.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {

    private String module_name;
    private String module_type;
    private HomePageModulesInfoBean module_info;
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * The list reference is stored as passed, so the caller and this bean share the same list.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
