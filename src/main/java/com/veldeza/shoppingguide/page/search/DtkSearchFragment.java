/*
 * A search screen fragment that binds the header, related-word, hot, category and history views of
 * fragment_search_dtk and exposes them to a DtkSearchPresenterImpl through the DtkSearchView
 * getters. initViews wires the back button, marks the view ready and calls loadData. loadData
 * starts the initial and category loads a single time, once the fragment is visible and its view
 * is built. Each onResume asks the presenter to refresh the history, and onStart and onInvisible
 * bracket the page for StatAgent. applySearchKeyword fills the search fields and passes the
 * keyword to the presenter as a Goods_Search_Hot_New.
 */
package com.veldeza.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.veldeza.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.veldeza.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldeza.shoppingguide.ui.widget.CleanableEditText;
import com.veldeza.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        OnItemClickListener, DtkSearchView {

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
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;     //相关关键字
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    /**
     * Turns true after the first loadData call that passes its guard, so every later call returns
     * early. Nothing in this class resets it.
     */
    private boolean initialized = false;

    public static DtkSearchFragment newInstance(String id) {
        Bundle args = new Bundle();
        // The id goes under "category_tag"; this class never reads it back.
        args.putString("category_tag", id);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the once-only loads in loadData, this presenter call repeats on every resume.
        presenter.refreshHistory();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The isResumed check pairs onPageEnd with the onPageStart made in onStart, so a fragment
        // hidden while not resumed reports no page end.
        if (isResumed) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Three conditions must hold: the fragment is visible, the view was built in initViews,
        // and nothing has loaded yet. The first passing call runs both loads and sets initialized,
        // and a second call with the same flags returns at once.
        if (!(isVisibleToUser && isViewReady && !initialized)) return;
        presenter.loadInitialData();
        presenter.loadCategories();
        // Set only after both calls return, so if either throws, the flag stays false and a later
        // call tries again.
        initialized = true;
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
        // Set before loadData so its guard can pass.
        isViewReady = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the input text trimmed, or an empty string when the field is unbound. For
        // example, "  bag " gives "bag".
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Gives the presenter the host activity's intent. The fragment must be attached, because
     * activity is dereferenced without a check.
     */
    @Override
    public Intent getIntent() {
        return activity.getIntent();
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
        return linearRightIconSearch;
    }

    /**
     * Section containers and flow layouts go to the presenter; the section titles and the scroll
     * view have no getters.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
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
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeListView() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the page under the class's simple name; onInvisible ends it.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateRootView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Inflated without attaching to the container, and kept in the rootView field.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void applySearchKeyword(String keyword) {
        // Null and empty keywords are ignored, but whitespace-only text is not. The keyword fills
        // both the edit field and the text view, the cursor moves to its end, and the presenter
        // searches it with act 1.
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
        // Nulls every bound field through the binder after the base class has torn down the view.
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
