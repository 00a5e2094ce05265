/*
 * Supplies one banner page for ad data. createView inflates the page layout and keeps its image
 * view; UpdateUI then loads the item's image URL into that view and sends taps, with the page
 * position, to the listener given to setOnItemClickListener. createView must run before UpdateUI,
 * because the image view field is only assigned there.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.model.db.Ad_Popularize_Data;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

public class AdBannerHolder implements Holder<Ad_Popularize_Data> {

    private ImageView imageView;
    private AdItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data){
        // Each update installs a new click handler that replaces the previous one, so a reused
        // page reports the position it was most recently bound to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        PicLoadUtil.loadImage(context, data.getImg_url(), imageView);
    }

    public void setOnItemClickListener(AdItemClickListener listener){
        this.listener = listener;
    }

    public interface AdItemClickListener{
        void onItemClick(View view,int position);
    }
}
