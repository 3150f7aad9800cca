/*
 * A vertical LinearLayout page node where the user fills five DynamicEditText lists with appeal
 * materials and submits them through AppealSubmitter. A click on the submit button runs
 * submitIfReady. That method checks which lists are filled, joins each list into one
 * comma-separated string and calls submitMaterials. When the check fails it dispatches an
 * EmptyReasonEvent with a message instead. The constructor inflates the layout before setupTitle
 * and bindListeners look up children. Each attach to a window records a tracking event, and
 * getNextView leads to RecoverBindPhoneView.
 */
package app.login.recover.step;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.DynamicEditText;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;

import app.core.arch.action.Action;
import app.core.common.action.EmptyReasonEvent;
import app.core.base.model.PageTitleModel;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.recover.RecoverTrack;
import login.view.node.ViewNode;
import app.login.recover.bindphone.RecoverBindPhoneView;
import app.utils.view.ViewUtils2;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import tracker.model.CapaTag;

@SuppressLint("ViewConstructor")
public final class RecoverMaterialView extends LinearLayout implements ViewNode {
    /**
     * Built in the constructor around the same presenter, so the appeal request dispatches to this
     * page's presenter.
     */
    public final AppealSubmitter submitter;
    /**
     * Lazily created map from view id to child; see _$_findCachedViewById.
     */
    public HashMap viewCache;
    public final RecoverPresenter presenter;

    public final RecoverPresenter getMPresenter() {
        return this.presenter;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getLeftIconVisibility() {
        // 0 is View.VISIBLE, so the left title icon is shown.
        return 0;
    }

    @Override
    public int getRightIconVisibility() {
        // 8 is View.GONE, so the right title icon takes no space.
        return 8;
    }

    @Override
    public int getTitleLineVisibility() {
        // Unlike the account page, the title line is always visible here.
        return 0;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // No page-specific state is restored; the ViewNode default handles the bundle.
        ViewNode.ViewNodeDefaultsKt.restoreState(this, bundle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and attached again records the event
        // again.
        RecoverTrack.INSTANCE.trackIndexChannel("agent_appeal", CapaTag.login_account_recovery_page);
    }

    public void setupTitle() {
        RegisterSimpleTitleView registerSimpleTitleView = (RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView);
        String title = getTitle();
        // The title and subtitle come from this page's own string resources.
        registerSimpleTitleView.setTitle(new PageTitleModel(title, getSubTitle()));
        ((RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView)).setTitleTextSize(28.0f);
        ((RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView)).setDescTextSize(13.0f);
    }

    public String getTitle() {
        return ResourceUtils.getViewString(this, R.string.login_recover_material_title, false, 2, null);
    }

    public String getSubTitle() {
        return ResourceUtils.getViewString(this, R.string.login_recover_material_subtitle, false, 2, null);
    }

    @Override
    public ViewNode getNextView() {
        // The next page shares this view's presenter.
        return new RecoverBindPhoneView(getContext(), this.presenter);
    }

    public int getLayoutContent() {
        return R.layout.login_view_recover_material;
    }

    public void bindListeners() {
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mSubmitTextView);
        ViewUtils2.setOnClick(loadingButton, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                // Every click goes through submitIfReady; the button itself is never disabled
                // here.
                RecoverMaterialView.this.submitIfReady();
            }
        });
    }

    public void afterInit() {
    }

    /**
     * Looks a view up once and reuses it. A null from findViewById is stored, but get still
     * returns null, so the next call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public RecoverMaterialView(Context context, RecoverPresenter recoverPresenter) {
        super(context);
        this.presenter = recoverPresenter;
        this.submitter = new AppealSubmitter(this.presenter);
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(LinearLayout.VERTICAL);
        // Must follow inflate, because setupTitle and bindListeners find their views among the
        // inflated children.
        setupTitle();
        bindListeners();
        afterInit();
    }

    // Nickname, location and phone brand are required, plus at least one of birthday or phone number
    public final void submitIfReady() {
        // All three of nickname, location and phone brand must be non-empty. If any is empty,
        // control skips to the empty-material message at the end.
        if (!((DynamicEditText) _$_findCachedViewById(R.id.mNicknameEditText)).getDataList().isEmpty() && !((DynamicEditText) _$_findCachedViewById(R.id.mLocationEditText)).getDataList().isEmpty() && !((DynamicEditText) _$_findCachedViewById(R.id.mPhoneBrandEditText)).getDataList().isEmpty()) {
            // Both optional lists empty gives the not-enough message, and no request is sent.
            if (((DynamicEditText) _$_findCachedViewById(R.id.mBirthdayEditText)).getDataList().isEmpty() && ((DynamicEditText) _$_findCachedViewById(R.id.mPhoneNumberEditText)).getDataList().isEmpty()) {
                this.presenter.dispatch((Action) new EmptyReasonEvent(ResourceUtils.getViewString(this, R.string.login_recover_not_enough_material, false, 2, null)));
                return;
            }
            AppealSubmitter appealSubmitter = this.submitter;
            // filterNotNull drops null entries and joinToString uses "," with no prefix or
            // postfix; a limit of -1 means no truncation, so "..." is never added. For example
            // ["Ann", null, "Bo"] becomes "Ann,Bo".
            String usedNames = CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) ((DynamicEditText) _$_findCachedViewById(R.id.mNicknameEditText)).getDataList()), ",", "", "", -1, "...", NicknameMapper.INSTANCE);
            String usualPlaces = CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) ((DynamicEditText) _$_findCachedViewById(R.id.mLocationEditText)).getDataList()), ",", "", "", -1, "...", LocationMapper.INSTANCE);
            String phoneBrands = CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) ((DynamicEditText) _$_findCachedViewById(R.id.mPhoneBrandEditText)).getDataList()), ",", "", "", -1, "...", PhoneBrandMapper.INSTANCE);
            String birthdays = CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) ((DynamicEditText) _$_findCachedViewById(R.id.mBirthdayEditText)).getDataList()), ",", "", "", -1, "...", BirthdayMapper.INSTANCE);
            // One of birthday or phone number may be an empty list here, and then it is sent as
            // "".
            appealSubmitter.submitMaterials(usedNames, usualPlaces, phoneBrands, birthdays, CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) ((DynamicEditText) _$_findCachedViewById(R.id.mPhoneNumberEditText)).getDataList()), ",", "", "", -1, "...", PhoneNumberMapper.INSTANCE));
            return;
        }
        // Reached only when at least one of the three required lists is empty.
        this.presenter.dispatch((Action) new EmptyReasonEvent(ResourceUtils.getViewString(this, R.string.login_recover_empty_material, false, 2, null)));
    }
}
