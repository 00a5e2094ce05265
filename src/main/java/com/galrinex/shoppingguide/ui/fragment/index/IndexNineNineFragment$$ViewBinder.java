/*
 * Fills the four @Bind fields of IndexNineNineFragment from a view tree and sets them back to null
 * on unbind. ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind
 * in onDestroyView reaches unbind.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, so the layout must
    // hold all four ids.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    // viewCutLine is declared as a plain View, so it is stored without a castView check.
    view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
    target.viewCutLine = view;
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewCutLine = null;
    target.linearTab = null;
    target.viewpager = null;
  }
}
