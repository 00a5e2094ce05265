/*
 * Holder for a list header that shows a single category image and hides the image view when no URL
 * is given.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

/**
 * 分类列表头部，展示分类图片
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;

    public TodayCategoryListHeader1VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * A null URL returns early, so equals is never called on null. An empty string also hides the
     * view. Only a non-empty URL makes the view visible and starts the load, which uses the
     * application context kept by the constructor.
     */
    public void setCategoryImage(String url) {
        this.imageUrl = url;
        if (imageUrl == null) {
            toCategoryDesc.setVisibility(View.GONE);
            return;
        }
        if (imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.GONE);
        } else {
            toCategoryDesc.setVisibility(View.VISIBLE);
            //设置图片
            PicLoadUtil.loadImage(context, imageUrl, toCategoryDesc);
        }
    }
}
