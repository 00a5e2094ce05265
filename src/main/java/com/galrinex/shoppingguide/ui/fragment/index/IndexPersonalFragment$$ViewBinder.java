/*
 * Fills the seventeen @Bind fields of IndexPersonalFragment from an inflated view tree and sets
 * each of them back to null on unbind. It covers eleven clickable LinearLayout rows, plus the logo
 * image, the cache-size and version TextViews, and the version-name row that the presenter fills
 * in through the fragment's getters. ButterKnife.bind in the fragment's onCreateView reaches bind,
 * and ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field uses the same two steps. findRequiredView fails with the description string if the
   * id is missing from source. castView then converts the view to the field's type and fails with
   * the same description if the type differs. Bind stops at the first failure, so fields assigned
   * before that point stay set while later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The eleven row layouts come first; the fragment's initView registers every one of them as a
    // click target.
    view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
    target.linearToMyorder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
    view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
    target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
    view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
    target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
    view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
    view = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    target.linearPersonalUpdate = finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    // The image and the four text views are display-only; the fragment never sets listeners on
    // them, and the presenter reaches them through PersonalView getters.
    view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    target.tvPersonalVersionNameRemind = finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    target.tvPersonalVersionName = finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    target.tvPersonalVersionNameNotification = finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    // linearVersionName is looked up last; each lookup is independent of the others, so the order
    // does not change the result.
    view = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
    target.linearVersionName = finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
  }

  /**
   * Clears every one of the seventeen fields that bind assigns, so the fragment holds no view
   * reference from this binder after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.linearToMyorder = null;
    target.linearToMycar = null;
    target.linearToLogistics = null;
    target.linearToAfterSale = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linearPersonalAboutUs = null;
    target.linearPersonalClearCache = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdate = null;
    target.imagePersonalTopLogo = null;
    target.tvPersonalCacheSize = null;
    target.tvPersonalVersionNameRemind = null;
    target.tvPersonalVersionName = null;
    target.tvPersonalVersionNameNotification = null;
    target.linearVersionName = null;
  }
}
