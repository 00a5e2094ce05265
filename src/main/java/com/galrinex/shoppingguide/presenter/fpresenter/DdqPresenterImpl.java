/*
 * Loads the rush rounds for a DdqView and turns them into tabs and pages. loadData shows the
 * loading layout and requests the rounds; success hides it and passes them to showRounds, which
 * fills IndexDdqFragment through static calls and selects the running round, while failure shows
 * the error layout, whose reload button calls loadData again.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.RushBuyRoundBean;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.galrinex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.galrinex.shoppingguide.ui.fragment.view.DdqView;
import com.galrinex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.galrinex.shoppingguide.util.log.LogUtil;
import com.galrinex.shoppingguide.util.time.TimeConverter;
import com.xckj.stat.sdk.b.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DdqPresenterImpl implements DdqPresenter {

    private DdqView view;

    public DdqPresenterImpl(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set again on each load, which replaces the earlier listener rather than adding one.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("ddq/round"));
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getRushRounds(ApiParamUtil.build(param, view.getHostActivity())), new Action1<List<RushBuyRoundBean>>() {
            @Override
            public void call(List<RushBuyRoundBean> rounds) {
                view.getLoadingLayout().setVisibility(View.GONE);
                showRounds(rounds);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * One tab and page per round; the round running now, the last one already started, is shown.
     */
    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<TabEntity> tabs = new ArrayList<>();
        // Stays 0 if no round has started, so the first tab is shown.
        int running = 0;
        // Whole seconds, compared against each round's start from TimeConverter.dateToSeconds.
        long now = System.currentTimeMillis() / 1000L;
        for (int i = 0; i < rounds.size(); i++) {
            TabEntity tab = new TabEntity();
            tab.setTitle(rounds.get(i).getTitle());
            tabs.add(tab);
            // Each started round overwrites running, so with starts at 10:00, 12:00 and 14:00 and
            // now 13:00 it ends at 1; this picks the running round only when rounds come in start
            // order.
            if (TimeConverter.dateToSeconds(rounds.get(i).getStart_time()) <= now) {
                running = i;
            }
        }
        IndexDdqFragment.updateRushData(rounds, tabs);
        // Set after the new rounds are handed over, so the index refers to the new list.
        IndexDdqFragment.getViewPager().setCurrentItem(running);
    }

    @Override
    public void onPageSelected(int position, String title) {
        LogUtil.log("ddq-round-selected-->" + position + " " + title);
        g.a(view.getHostActivity(), "ddq_round_view", title);
    }
}
