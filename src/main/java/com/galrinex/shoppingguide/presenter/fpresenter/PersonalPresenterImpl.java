/*
 * Backs the personal tab. It shows the installed version name and the size of the app's cache
 * folder, and it clears that folder. It also shares a text through the system chooser, asks the
 * server for the newest version and compares it with the installed version code, and opens pages
 * from string arrays by numeric code. The view's host activity supplies the package manager, cache
 * folder, resources and context for every call.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.AppVersionBean;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.galrinex.shoppingguide.ui.fragment.contract.PersonalView;
import com.galrinex.shoppingguide.util.browser.WebLauncher;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

public class PersonalPresenterImpl implements PersonalPresenter {

    private PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    /**
     * Reads the package info of the app's own running package. The checked not-found exception is
     * rethrown as an unchecked one instead of being handled.
     */
    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void loadData() {
        view.getVersionNameView().setText(packageInfo().versionName);
        showCacheSize();
    }

    /**
     * Adds up file lengths depth first: a file counts its own length, while a folder counts zero
     * plus its children. listFiles gives null for a plain file or an unreadable folder, which ends
     * the recursion.
     */
    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder depth first, because a folder must be empty before it can be deleted, so
     * each child's contents go before the child itself. The folder passed in is kept, and a failed
     * delete is ignored.
     */
    private static void delete(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    private void showCacheSize() {
        long bytes = size(view.getHostActivity().getCacheDir());
        // Shows kilobytes with two decimals in a fixed US locale, so the separator is always a
        // dot. For example, 1536 bytes gives 1.50KB.
        view.getCacheSizeView().setText(String.format(Locale.US, "%.2fKB", bytes / 1024.0));
    }

    @Override
    public void clearCache() {
        delete(view.getHostActivity().getCacheDir());
        // Measured again after deleting, so the label shows what is left.
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        // Wrapped in a chooser so the user picks the sharing app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void checkUpdate() {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("app/version"));
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getAppVersion(ApiParamUtil.build(param, view.getHostActivity())), new Action1<AppVersionBean>() {
            @Override
            public void call(AppVersionBean newest) {
                showVersion(newest);
            }
        });
    }

    private void showVersion(AppVersionBean newest) {
        Activity activity = view.getHostActivity();
        view.getVersionRemindView().setVisibility(View.VISIBLE);
        // Compares integer version codes, not names, and only a strictly higher server code counts
        // as an update. The remind label is shown in both cases, with different text.
        if (newest.getVersion_code() > packageInfo().versionCode) {
            view.getVersionRemindView().setText(activity.getString(R.string.personal_update_remind, newest.getVersion_name()));
            view.getVersionNotificationView().setText(activity.getString(R.string.personal_update_notification, newest.getVersion_name()));
            view.getVersionNotificationView().setVisibility(View.VISIBLE);
        } else {
            view.getVersionRemindView().setText(R.string.personal_up_to_date);
            view.getVersionNotificationView().setVisibility(View.GONE);
        }
    }

    @Override
    public void openPage(int code) {
        String[] urls = view.getHostActivity().getResources().getStringArray(R.array.personal_page_urls);
        // The code is an offset into the array, so 20005 picks the first URL and 20008 the fourth.
        // The same code is passed on to WebLauncher.
        WebLauncher.open(view.getHostActivity(), urls[code - 20005], code);
    }

    @Override
    public void openOrderPage(int code) {
        String[] urls = view.getHostActivity().getResources().getStringArray(R.array.order_page_urls);
        // Uses the same scheme as openPage with base 30001. For example, 30003 picks the third
        // order URL.
        WebLauncher.open(view.getHostActivity(), urls[code - 30001], code);
    }
}
