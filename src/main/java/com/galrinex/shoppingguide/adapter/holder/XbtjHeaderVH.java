/*
 * Header holder that wraps a ConvenientBanner found by id. bindImages hands the banner a list of
 * image URLs and an ImageBannerHolder creator, so the banner builds its pages from those URLs.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app745799.R;

import java.util.List;

/**
 * @描述: 小编推荐Header
 */

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;
    public ConvenientBanner banner;
    private List<String> imageUrls;

    public XbtjHeaderVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    /**
     * urls must not be null, because size() is called on it. An empty list sets no pages and
     * leaves the banner as it was. With two or more URLs, looping is turned on and a centered
     * indicator using a normal and a selected drawable is added.
     */
    public void bindImages(List<String> urls) {
        this.imageUrls = urls;
        // 设置图片
        if (imageUrls.size() > 0) {
            // 少于两张不循环,不显示指示按钮
            if (imageUrls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // 设置轮播页及点击回调
            banner.setPages(new CBViewHolderCreator() {
                                   @Override
                                   public Object createHolder() {
                                       ImageBannerHolder holder = new ImageBannerHolder();
                                       holder.setOnItemClickListener(new ImageBannerHolder.ImageItemClickListener() {
                                           @Override
                                           public void onItemClick(View view, int position) {
                                           }
                                       });
                                       return holder;
                                   }
                               }
                    , imageUrls);
        }
    }
}
