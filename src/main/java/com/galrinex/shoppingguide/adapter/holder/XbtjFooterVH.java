/*
 * Footer holder that stretches its view across the whole row and wires its load button to
 * YesterdayPresenter.loadYesterdayGoods. The layout and button references are static, so all
 * instances share them, and each new footer overwrites them with its own views.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.presenter.apresenter.YesterdayPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    public static LinearLayout yesterdayLayout;
    public static Button loadYesterdayButton;

    public XbtjFooterVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // 占满一行显示
        RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width with WRAP_CONTENT height replaces any layout params the view had, so
        // the footer spans the full row.
        view.setLayoutParams(itemLayoutParams);

        yesterdayLayout = (LinearLayout) view.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) view.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Must be called after construction. It attaches the handler to whichever button the most
     * recently built footer stored in the static field.
     */
    public void bindClickListener() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YesterdayPresenter.loadYesterdayGoods();
            }
        });

    }
}
