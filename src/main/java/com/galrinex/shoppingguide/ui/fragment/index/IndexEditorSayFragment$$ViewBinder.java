/*
 * ButterKnife binder for IndexEditorSayFragment. bind finds each required view by id in the source
 * and casts it into the matching field of the target, and unbind sets the same seven fields back
 * to null. A missing id makes findRequiredView fail with the quoted field name, so the fragment's
 * layout must contain all of them.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each cast follows the target field's declared type, so the views under these ids must be of
     * those classes or binding fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //noinspection unchecked
        target.tvWebTitle = finder.castView(finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'"), R.id.index_editor_tv_title, "field 'tvWebTitle'");
        //noinspection unchecked
        target.progressBarWeb = finder.castView(finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'"), R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        //noinspection unchecked
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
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
     * Runs when the fragment calls ButterKnife.unbind in onDestroyView, so no view references
     * outlive the view.
     */
    @Override public void unbind(T target) {
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
