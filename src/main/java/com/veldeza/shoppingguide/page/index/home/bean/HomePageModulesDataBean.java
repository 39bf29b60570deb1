package com.veldeza.shoppingguide.page.index.home.bean;

/**
 * One data entry of a home page module; no entry fields are read yet.
 */
public class HomePageModulesDataBean {
}
