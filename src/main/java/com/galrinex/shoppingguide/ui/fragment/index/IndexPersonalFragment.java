/*
 * Personal home page: it binds seventeen views and makes itself the click listener on eleven rows.
 * onClick sends each row to PersonalPresenter, either as a fixed page code or as the clear-cache,
 * share or update action. As PersonalView, it hands the presenter the bound logo, cache-size and
 * version views through getters, so the presenter writes the data in. initPresenter must create
 * the presenter before lazyLoad or onClick run, because both dereference it. Loading starts only
 * when both isPrepared, set by initView, and isParamsReady are true.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.galrinex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.galrinex.shoppingguide.ui.fragment.contract.PersonalView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Description : 主页 - 个人
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and onClick use it without
     * a null check.
     */
    private PersonalPresenter presenter;

    /**
     * @param tag Bundle 附参：标志
     * @return IndexPersonalFragment
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag is stored under the key "tag"; this class itself never reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment f = new IndexPersonalFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    protected void lazyLoad() {
        // Both flags must be true. If initView runs while isParamsReady is still false, its call
        // here does nothing, and loading waits for a later lazyLoad call.
        if (isParamsReady && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {

        // Only these eleven rows route to onClick; the image, the four text views and
        // linearVersionName get no listener.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // The flag is set before lazyLoad is called, otherwise the guard in lazyLoad would skip
        // the load.
        isPrepared = true;//初始化操作完成，可以开始请求操作
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity the fragment is attached to, and null while it is detached.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the rootView that super.onCreateView builds through onInflateLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the fields are filled later by ButterKnife.bind in onCreateView().
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }


    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationView() {
        return tvPersonalVersionNameNotification;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * event is ignored. KEYCODE_BACK gives false; every other code, such as KEYCODE_MENU, gives
     * true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View view) {
        // The foot, suggestion, service and about-us rows pass 20005–20008 to openPage. The four
        // order rows pass 30001–30004 to openOrderPage, with mycar on 30001 and myorder on 30002.
        // Clear-cache, share and update call their own presenter methods. An id with no case does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;


        }
    }
}
