/*
 * A search screen fragment that binds the header views of fragment_search_all and hands them to an
 * AllSearchPresenterImpl through the AllSearchView getters. It also offers text copied to the
 * clipboard as a search. initViews wires the back button, marks the view ready and calls loadData,
 * which asks the presenter for initial data only while the fragment is visible and its view is
 * built. onStart checks the clipboard and arms clipboardCheckPending so onResume checks again, and
 * onInvisible disarms it. Keywords reach the presenter as a Goods_Search_Hot_New with act 1 and
 * the keyword as both name and description.
 */
package com.veldeza.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.veldeza.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.veldeza.shoppingguide.cache.prefs.ClipboardKeywordStore;
import com.veldeza.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldeza.shoppingguide.ui.widget.CleanableEditText;
import com.veldeza.shoppingguide.ui.widget.dialog.CustomDialog;
import com.veldeza.shoppingguide.util.system.ClipboardUtils;
import com.veldeza.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        OnItemClickListener, AllSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//搜索返回按钮
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//搜索信息输入布局
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;//搜索信息输入框
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//搜索信息显示布局
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索信息输入后显示文本
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    private AllSearchPresenter presenter;
    /**
     * Set true in onStart after its own clipboard check, read by onResume, and reset by
     * onInvisible. It lets onResume repeat the check only after an onStart has run.
     */
    private boolean clipboardCheckPending = false;

    //检查剪贴板信息中是否有搜索关键字
    private void promptClipboardSearch() {
        //获取上次保存的剪贴板关键字
        String lastKeyword = ClipboardKeywordStore.getLastKeyword();
        //获取当前剪贴板中的信息
        String clipboardText = ClipboardUtils.getClipboardText();
        // A dialog appears only for clipboard text that is non-empty and differs from the stored
        // keyword. Storing the text right after means the same text prompts once. For example,
        // clipboard "abc" with stored "x" shows the dialog and stores "abc", so the next check
        // finds them equal and stays quiet.
        if (!lastKeyword.equals(clipboardText)) {
            if (clipboardText != null && !clipboardText.equals("")) {
                showSearchDialog(clipboardText);
                ClipboardKeywordStore.saveLastKeyword(clipboardText);
            }
        }
    }

    public static AllSearchFragment newInstance(String id) {
        Bundle args = new Bundle();
        // The id is stored under "category_tag"; nothing in this class reads it back.
        args.putString("category_tag", id);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showSearchDialog(final String keyword) {
        // With no host activity there is nothing to build the dialog on. The caller still stores
        // the keyword, so that text will not prompt again.
        if (activity == null) return;
        String msg = "" + keyword + "";

        SpannableString msp = new SpannableString(msg);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, msg.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(msp);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Built the same way as in applySearchKeyword, but sent through
                // searchClipboardKeyword rather than search.
                Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
                hot.setAct(1);
                hot.setName(keyword);
                hot.setDescribe(keyword);

                if (presenter != null) {
                    presenter.searchClipboardKeyword(hot);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (clipboardCheckPending) {
            promptClipboardSearch();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isResumed) {
            StatAgent.onPageEnd();
        }
        clipboardCheckPending = false;
    }

    @Override
    protected void loadData() {
        // Both flags must be true, and isViewReady is set only in initViews. There is no once-only
        // flag here, so every call that passes the check loads the initial data again.
        if (!(isVisibleToUser && isViewReady)) return;
        presenter.loadInitialData();
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    // Hides the keyboard for the input field, then closes the whole host activity
                    // rather than only this fragment.
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Must be set before loadData, whose guard needs it.
        isViewReady = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the input text trimmed, or an empty string when the field is unbound. For
        // example, "  shoes " gives "shoes".
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    /**
     * These getters expose the host activity and the bound views to the presenter. The views are
     * null outside the window between bind and unbind.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBack() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定ButterKnife控件
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(final int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs before the flag is set, so onResume, which follows onStart, checks once
        // more. The keyword saved by the first check keeps that second pass from showing a second
        // dialog for the same text.
        promptClipboardSearch();
        clipboardCheckPending = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateRootView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void applySearchKeyword(String keyword) {
        // Rejects null and empty input, but whitespace-only text passes because nothing here trims
        // it. The edit field and the text view both show the keyword, the cursor moves to its end,
        // and the presenter searches it.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
            hot.setAct(1);
            hot.setName(keyword);
            hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(hot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound field, after the base class has torn
        // down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
