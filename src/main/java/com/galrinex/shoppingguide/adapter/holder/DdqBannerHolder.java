/*
 * Supplies one banner page for DdqBannerBean items. createView inflates its own layout, and
 * UpdateUI shows the image at the bean's URL. Taps go to the listener given to
 * setOnItemClickListener, together with the page position; that listener must be set before the
 * first tap, since onClick calls it directly.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.model.DdqBannerBean;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

public class DdqBannerHolder implements Holder<DdqBannerBean> {

    private ImageView imageView;
    private DdqItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final DdqBannerBean data){
        // position is final so the anonymous handler can capture it; each call swaps in a handler
        // that carries the current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        PicLoadUtil.loadImage(context, data.getUrl(), imageView);
    }

    public void setOnItemClickListener(DdqItemClickListener listener){
        this.listener = listener;
    }

    public interface DdqItemClickListener{
        void onItemClick(View view,int position);
    }
}
