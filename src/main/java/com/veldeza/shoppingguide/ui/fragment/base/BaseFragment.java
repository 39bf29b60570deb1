/*
 * Gives subclasses a fixed setup order. The host Activity is stored on attach, and the presenter
 * is created in onCreate before any view exists. Layout, binding and view setup all happen in
 * onCreateView. A pager's visibility hint then decides when data loads, and onResume/onPause keep
 * isResumed current.
 */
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
 * Base of the two search pages: onCreateRootView sets rootView, ButterKnife binds it, initViews
 * runs; loadData runs when the page becomes visible, onInvisible when it stops being so.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isResumed;
    protected boolean isVisibleToUser;
    protected boolean isViewReady;

    public abstract void initPresenter();

    protected abstract void onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void loadData();

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateRootView must assign rootView, because ButterKnife.bind runs against whatever
        // rootView then holds, and initViews relies on the bound fields.
        onCreateRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before loadData or onInvisible runs, so either one can read the new
        // state.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every true hint, not just the first. A pager can send the hint before
            // onCreateView, so loadData may run before rootView or the bound views exist.
            loadData();
        } else {
            onInvisible();
        }
    }
}
