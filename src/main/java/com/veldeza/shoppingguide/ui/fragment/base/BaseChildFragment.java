package com.veldeza.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs and pager pages. Order: attach sets activity; initPresenter() before any view;
 * onCreateView runs inflateViews, binds ButterKnife to rootView, runs initViews() and returns it;
 * setUserVisibleHint(true) sets isVisibleToUser and isPageShown, then onVisible(), whose base body
 * calls lazyLoad(); setUserVisibleHint(false) calls onInvisible() first and clears both flags
 * after it, so an override still sees whether the page had been shown.
 */
public abstract class BaseChildFragment extends Fragment {

    /** Static because IndexHomeFragment's static methods use it. */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageShown;

    public abstract void initPresenter();

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void onPreload() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is static, so every instance sees the activity of whichever fragment attached
        // last.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateViews(inflater, container, savedInstanceState);
        // inflateViews must have assigned rootView by now; ButterKnife binds the fields against
        // it.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so rootView may still be null when onVisible
        // and lazyLoad run.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            isPageShown = true;
            onVisible();
        } else {
            onInvisible();
            this.isVisibleToUser = false;
            isPageShown = false;
        }
    }
}
