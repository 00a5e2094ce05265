/*
 * Presents the Today tab. It loads the title logo and hot-search text, the category list that
 * decides the pages and tabs, and a floating ad, and it starts the search screen. The categories
 * live in a static list that the pager adapter, the tab titles and the category grid all read, so
 * page 0 is the editors' picks and page i + 1 is category i everywhere. initTabs must run before
 * loadClassifyData's reply arrives, because refreshTabs uses the adapter that initTabs creates.
 * When a push opened the app, the category reply also triggers the jump to the pushed page.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.IndexTitleBean;
import com.galrinex.shoppingguide.model.db.Ad_Popularize_Data;
import com.galrinex.shoppingguide.model.db.Today_Classify;
import com.galrinex.shoppingguide.ui.activity.IndexActivity;
import com.galrinex.shoppingguide.ui.activity.SearchActivity;
import com.galrinex.shoppingguide.ui.fragment.TodayGoodsListFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galrinex.shoppingguide.ui.fragment.view.TodayView;
import com.galrinex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.galrinex.shoppingguide.util.browser.WebLauncher;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Today's title, its pages (page 0 the editors' picks, page i + 1 category i), tabs, category
 * popup grid and float ad.
 */
public class TodayPresenter {

    /** The categories loaded last. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private TodayView view;
    /**
     * Created by initTabs. refreshTabs and the category reply rely on it being set.
     */
    private FragmentStatePagerAdapter pagerAdapter;

    public TodayPresenter(TodayView view) {
        this.view = view;
    }

    /**
     * Only the route is put in the map, under "r". ApiParamUtil.build adds the rest using the host
     * activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode(route));
        return ApiParamUtil.build(param, view.getHostActivity());
    }

    /** The page titles, in page order. */
    private List<String> titles() {
        // The picks title comes first so that index i in this list matches page i of the pager.
        List<String> titles = new ArrayList<>();
        titles.add(view.getHostActivity().getString(R.string.today_picks));
        for (Today_Classify category : todayClassifyList) {
            titles.add(category.getTitle());
        }
        return titles;
    }

    public void loadTitleData() {
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getIndexTitle(params("index/title")), new Action1<IndexTitleBean>() {
            @Override
            public void call(IndexTitleBean title) {
                PicLoadUtil.loadImage(view.getHostActivity(), title.getLogo(), view.getTitleLogoImage());
                view.getHotSearchDescText().setText(title.getHot_search_desc());
            }
        });
    }

    public void loadClassifyData() {
        // The reload button reruns this same method, so each retry reattaches the listener and
        // repeats the request.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassifyData();
            }
        });
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getClassify(params("index/classify")), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> categories) {
                // A success hides any earlier error layout before the pages change.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // The list is replaced, not merged. The pager then reads the new list through
                // getCount and getItem.
                todayClassifyList = categories;
                refreshTabs();
                // This runs after refreshTabs so the pages for the new categories exist before the
                // pushed page is sought.
                if (IndexActivity.pushJumpPending) {
                    IndexTodayNewsFragment.jumpToPushedPage();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the old categories and pages stay, and only the reload layout
                // appears.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void initTabs() {
        pagerAdapter = new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 passes a null id and a null picture in place of a category.
                if (position == 0) {
                    return TodayGoodsListFragment.newInstance(null, null);
                }
                Today_Classify category = todayClassifyList.get(position - 1);
                return TodayGoodsListFragment.newInstance(category.getCid(), category.getPic());
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so no page
                // keeps a category that has moved or gone.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                // One more than the number of categories, for the picks page. With no categories
                // there is still one page.
                return todayClassifyList.size() + 1;
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        refreshTabs();
    }

    /** Rebuilds the pages and the tab row from the categories. */
    public void refreshTabs() {
        // The pages are updated before the tabs are bound, so the tab layout sees the new page
        // count.
        pagerAdapter.notifyDataSetChanged();
        List<TabEntity> tabs = new ArrayList<>();
        for (String title : titles()) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    public void fillDeployGrid() {
        // Uses the same titles as the tabs, so grid item i stands for page i.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, titles()));
    }

    public void initFloatAd() {
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getAdList(params("index/ad")), new Action1<List<Ad_Popularize_Data>>() {
            @Override
            public void call(final List<Ad_Popularize_Data> ads) {
                // An empty ad list leaves the float view as it was.
                if (ads.isEmpty()) {
                    return;
                }
                view.getDragFloatView().setVisibility(View.VISIBLE);
                // Only the first ad is shown and opened.
                PicLoadUtil.loadImage(view.getHostActivity(), ads.get(0).getImg_url(), view.getFloatIndexAdImage());
                view.getFloatIndexAdImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebLauncher.open(view.getHostActivity(), ads.get(0).getLink(), 30000);
                    }
                });
            }
        });
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
