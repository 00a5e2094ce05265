/*
 * Connects EveryRushFragment's seven @Bind view fields to views in an inflated hierarchy and later
 * clears them. bind looks each id up in the source, casts the result to the field's type and
 * assigns it; unbind sets the same seven fields back to null. ButterKnife.bind in the fragment's
 * onCreateView and ButterKnife.unbind in its onDestroyView reach this class, so the fields hold
 * views only between those two calls.
 */
package com.galrinex.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class EveryRushFragment$$ViewBinder<T extends EveryRushFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: findRequiredView fails with an exception naming the quoted field
     * when the id is absent, and castView does the same when the view is not of the field's type,
     * so the layout must hold all seven ids.
     */
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Field injection.
        target.iv_every_rushing_banner = finder.castView(
                finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"), R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.linear_rushing_base = finder.castView(
                finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'"), R.id.linear_rushing_base, "field 'linear_rushing_base'");
        target.iv_rushing_icon = finder.castView(
                finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"), R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        target.tv_rushing_title = finder.castView(
                finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'"), R.id.tv_rushing_title, "field 'tv_rushing_title'");
        target.linear_to_rush_base = finder.castView(
                finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"), R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        target.iv_to_rush_icon = finder.castView(
                finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"), R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        target.tv_to_rush_title = finder.castView(
                finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"), R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    }

    /**
     * After this runs, each of the seven fields reads as null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
