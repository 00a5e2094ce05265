/*
 * Requests the picks with day set to 1 and, on success, hides the yesterday part of the footer and
 * adds the goods to the Today list; a failure is only printed, so the footer stays as it was.
 */
package com.galrinex.shoppingguide.presenter.apresenter;

import android.view.View;

import com.galrinex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.XbtjBean;
import com.galrinex.shoppingguide.ui.fragment.TodayGoodsListFragment;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Yesterday's editors' picks, appended to today's.
 */
public class YesterdayPresenter {

    public static void loadYesterdayGoods() {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("goods/xbtj"));
        param.put("day", ApiParamUtil.encode("1"));
        // The version code comes from the static BaseFragment.activity, so a fragment must have
        // set it before this runs.
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getXbtj(ApiParamUtil.build(param, BaseFragment.activity)), new Action1<XbtjBean>() {
            @Override
            public void call(XbtjBean picks) {
                XbtjFooterVH.yesterdayLayout.setVisibility(View.GONE);
                TodayGoodsListFragment.appendPicks(picks.getGoods());
            }
        });
    }
}
