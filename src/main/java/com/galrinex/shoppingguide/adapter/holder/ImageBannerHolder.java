/*
 * Creates and fills one page of a ConvenientBanner: createView inflates the page and keeps its
 * image view, then UpdateUI loads a URL into that view through PicLoadUtil and makes a click
 * report the page position to the listener.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

public class ImageBannerHolder implements Holder<String> {

    private ImageView imageView;
    private ImageItemClickListener listener;

    @Override
    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {
        // The listener field is read at click time, not bind time, so setOnItemClickListener has
        // to run before the first click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoadUtil.loadImage(context, url, imageView);
    }

    public void setOnItemClickListener(ImageItemClickListener listener) {
        this.listener = listener;
    }

    public interface ImageItemClickListener {
        void onItemClick(View view, int position);
    }
}
