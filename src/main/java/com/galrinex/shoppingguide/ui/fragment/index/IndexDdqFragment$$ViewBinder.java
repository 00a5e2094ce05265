/*
 * ButterKnife binder for IndexDdqFragment. bind looks up each @Bind view by id in the source and
 * casts it into the matching field of the target, and unbind clears the same seven fields.
 * findRequiredView fails with the quoted field description when an id is missing, so every id has
 * to be present in the layout the fragment inflates.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The cast follows each target field's declared type, so a view of another class under one of
     * these ids fails here, at bind time.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //noinspection unchecked
        target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        //noinspection unchecked
        target.tvTitleRushBuy = finder.castView(finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'"), R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        //noinspection unchecked
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        //noinspection unchecked
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        //noinspection unchecked
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        //noinspection unchecked
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        //noinspection unchecked
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
     * references to views once its view is gone.
     */
    @Override public void unbind(T target) {
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
