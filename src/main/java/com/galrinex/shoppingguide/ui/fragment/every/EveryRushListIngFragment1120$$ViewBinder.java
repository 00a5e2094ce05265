/*
 * Binds EveryRushListIngFragment1120.recyclerGoodsList to the view with id swipe_target, failing
 * with the field name if it is missing or not a RecyclerView, and nulls the field on unbind.
 */
package com.galrinex.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Field injection.
        target.recyclerGoodsList = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
    }
}
