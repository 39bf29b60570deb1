/*
 * Loads the DDQ sessions as JSON objects and turns each one into a goods list page filtered by the
 * session id and titled with its time. The loading layout shows while the request runs. On failure
 * the reload button calls requestData again; on success the pager, the indicator and the tab
 * background are set up in that order.
 */
package com.veldeza.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.google.gson.JsonObject;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.goods.GoodsListFragment;
import com.veldeza.shoppingguide.page.index.ddq.IndexDdqView;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.get("ddq_sessions", JsonObject.class, (sessions, error) -> {
            if (view.getLoadingLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            view.getLoadingLayout().setVisibility(View.GONE);
            if (error != null) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // The listener is set only after a failure and is replaced on each later failure.
                view.getBtnErrorReload().setOnClickListener(v -> requestData());
                return;
            }
            List<GoodsListFragment> pages = new ArrayList<GoodsListFragment>();
            List<String> titles = new ArrayList<String>();
            for (JsonObject session : sessions) {
                // Each session needs id and time fields that read as strings; for example,
                // {"id":5,"time":"10:00"} gives a page that loads goods?session=5, titled 10:00.
                pages.add(GoodsListFragment.newInstance("goods", "session", session.get("id").getAsString()));
                titles.add(session.get("time").getAsString());
            }
            view.getViewPager().setAdapter(new PageListAdapter(view.getFragmentManager(), pages, titles));
            // The indicator is attached after the adapter, so it sees the session pages.
            view.getRecyclerIndicator().setViewPager(view.getViewPager());
            view.getRelativeTabBac().setVisibility(View.VISIBLE);
        });
    }
}
