/*
 * Builds one goods list page per query. newInstance packs the server section and the filter pairs
 * into the arguments, and lazyLoad sends them through ApiClient.get once the views exist and the
 * page is visible to the user, both flags coming from BaseChildFragment. Each successful reply
 * installs a new GoodsAdapter and toggles the empty text, and a failure shows the error layout,
 * whose button loads again. showIn lets an activity host one such page in a single-page pager
 * under a title.
 */
package com.veldeza.shoppingguide.page.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.model.NormGoodsBean;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;
import com.veldeza.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldeza.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import java.util.Collections;

/**
 * The one goods list page: when it becomes visible it shows the goods of its query (a server
 * section and field, value filters), an empty state when there are none, and the error layout
 * with a reload button when the server fails.
 */
public class GoodsListFragment extends BaseChildFragment {

    private BetterRecyclerView recyclerGoods;
    private TextView tvEmpty;
    private View linearErrorReload;

    /**
     * Filters are field, value pairs passed unchanged to ApiClient.get; for example,
     * newInstance("goods", "cid", "3") loads goods?cid=3.
     */
    public static GoodsListFragment newInstance(String section, String... filters) {
        Bundle args = new Bundle();
        args.putString("section", section);
        args.putStringArray("filters", filters);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Makes an activity show one list page under a title. */
    public static void showIn(Activity activity, String title, GoodsListFragment page) {
        // Replaces the activity's content with the list layout; the pager holds only this page,
        // and the title doubles as its page title.
        activity.setContentView(R.layout.activity_goods_list);
        ((TextView) activity.findViewById(R.id.tv_goods_list_title)).setText(title);
        ((ViewPager) activity.findViewById(R.id.goods_list_pager)).setAdapter(new PageListAdapter(
                new FragmentManager(activity.getFragmentManager()), Collections.singletonList(page), Collections.singletonList(title)));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        recyclerGoods = (BetterRecyclerView) rootView.findViewById(R.id.recycler_goods);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_goods_empty);
        linearErrorReload = rootView.findViewById(R.id.linear_error_reload);
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lazyLoad();
            }
        });
        // isPrepared is set only after the views are found, because lazyLoad touches them; the
        // call that follows covers a page that is already visible when its views are built.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns when the page is hidden or its views are not ready, so each load waits for both
        // conditions.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        ApiClient.get(getArguments().getString("section"), NormGoodsBean.class, (goods, error) -> {
            // On failure, the previous adapter and empty state are left as they were.
            linearErrorReload.setVisibility(error == null ? View.GONE : View.VISIBLE);
            if (error == null) {
                recyclerGoods.setAdapter(new GoodsAdapter(goods));
                // An empty reply shows the empty text over an empty adapter.
                tvEmpty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, getArguments().getStringArray("filters"));
    }
}
