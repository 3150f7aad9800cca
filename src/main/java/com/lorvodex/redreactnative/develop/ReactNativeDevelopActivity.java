/*
 * Shows a developer screen that lists the locally stored React Native bundles as switches and lets
 * one of them be chosen as the development module kept in HybridSettings. The bundle and branch
 * names typed into the screen are held in static fields, loaded from KeyValueStore when the class
 * is initialized. onCreate builds one switch per local bundle, records it in buttonNames, and
 * wires three buttons: download a branch's bundle zip, remove a local bundle, or register a local
 * development bundle. Each switch change goes through applyItemSelection and then
 * refreshCheckedStates, which resets the switches to match the stored module.
 */
package com.lorvodex.redreactnative.develop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvodex.devkit.R.drawable;
import com.lorvodex.redreactnative.R.id;
import com.lorvodex.redreactnative.R.layout;
import com.lorvodex.redreactnative.R.string;
import com.lorvodex.widgets.R.style;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.zalsavan.ReactBundleManager;
import app.zalsavan.ReactFileManager;
import app.preload.config.BundleInfo;
import hybrid.settings.HybridSettings;
import app.widgets.toast.ToastUtils;
import app.storage.KeyValueStore;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: react-native bundle develop activity
 *
 */
public final class ReactNativeDevelopActivity extends BaseActivity {
    /**
     * Static, so the last entered names outlive the activity instance and prefill the fields the
     * next time the screen opens.
     */
    public static String bundleName;
    public static String branchName;
    public static final Companion Companion = new Companion(null);
    /**
     * Maps each created switch to its bundle name; LinkedHashMap keeps insertion order, which is
     * the order refreshCheckedStates walks.
     */
    public final Map<CompoundButton, String> buttonNames = new LinkedHashMap<>();
    /**
     * Created lazily and keyed by view id; it is filled only by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    static {
        // An empty string is used when nothing has been stored under these keys yet.
        bundleName = KeyValueStore.getInstance().getString("rn_develop_bundleName", "");
        branchName = KeyValueStore.getInstance().getString("rn_develop_branchName", "");
    }

    public static final void setBranchName(String name) {
        branchName = name;
    }

    public static final void setBundleName(String name) {
        bundleName = name;
    }

    // Forwards a switch change to the activity's selection handling
    public static final void onItemCheckedChanged(ReactNativeDevelopActivity activity, View button, boolean isChecked) {
        activity.applyItemSelection(button, isChecked);
    }

    /**
     * Unchecks every switch and then rechecks the one whose bundle name equals the stored dev
     * module. Because setChecked fires the switch listener, each change made here can re-enter
     * applyItemSelection.
     */
    public final void refreshCheckedStates() {
        String developModule = HybridSettings.instance.getBundleDevModule();

        for (Map.Entry<CompoundButton, String> it : this.buttonNames.entrySet()) {
            it.getKey().setChecked(false);
            if (Intrinsics.areEqual(developModule, it.getValue())) {
                it.getKey().setChecked(true);
            }
        }

    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks a view up with findViewById once and reuses it afterwards; a null result is looked up
     * again on the next call, because get returns null for it as well.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Checking a switch stores its bundle name as the dev module, or "" if the switch is not in
     * buttonNames. Unchecking clears the module only when it still holds this switch's name, so
     * turning off a switch leaves another bundle's selection alone. Either way the switches are
     * then synced again.
     */
    public final void applyItemSelection(View button, boolean isChecked) {
        if (isChecked) {
            HybridSettings settings = HybridSettings.instance;
            String module = this.buttonNames.get(button);
            if (module == null) {
                module = "";
            }

            settings.setBundleDevModule(module);
        } else if (Intrinsics.areEqual(HybridSettings.instance.getBundleDevModule(), this.buttonNames.get(button))) {
            HybridSettings.instance.setBundleDevModule("");
        }

        this.refreshCheckedStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layout.redreactnative_activity_reactnative);
        this.initTopBar("调试开关");
        ((EditText)this._$_findCachedViewById(id.mEtBundleName)).setText(bundleName);
        ((EditText)this._$_findCachedViewById(id.mEtBranchName)).setText(branchName);
        // Only the keys of this map, the local bundle names, are used.
        Map localBundles = ReactFileManager.INSTANCE.getLocalBundleMap();
        ArrayList<String> localNames = new ArrayList<>(localBundles.size());
        for (Map.Entry entry : (Set<Map.Entry>) localBundles.entrySet()) {
            localNames.add((String) entry.getKey());
        }
        Collection pairs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(localNames, 10));

        for (String it : localNames) {
            StringBuilder label = (new StringBuilder()).append(it).append('-');
            BundleInfo info = ReactBundleManager.INSTANCE.getBundleInfo(it);
            String version;
            // A missing BundleInfo or version is shown as 0.0.0, so a bundle named home with no
            // info gets the label home-0.0.0.
            if (info == null || (version = info.getVersion()) == null) {
                version = "0.0.0";
            }
            label.append(version);
            pairs.add(TuplesKt.to(it, label.toString()));
        }

        // toMap turns the name and label pairs into a map keyed by name; the names come from map
        // keys, so each one appears once.
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap(pairs).entrySet()) {
            SwitchCompat button = this.createSwitch();
            button.append((CharSequence)entry.getValue());
            ((LinearLayout)this._$_findCachedViewById(id.mItem_reactnative)).addView(button);
            // The switch is registered before its listener is attached and before the final
            // refreshCheckedStates, which then sets its starting state.
            this.buttonNames.put(button, (String) entry.getKey());
            button.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ReactNativeDevelopActivity.onItemCheckedChanged(ReactNativeDevelopActivity.this, compoundButton, isChecked);
                }
            });
            // A divider one pixel high follows each switch.
            View dv = new View(this);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            dv.setLayoutParams(params);
            dv.setBackgroundResource(drawable.devkit_divider_line);
            ((LinearLayout)this._$_findCachedViewById(id.mItem_reactnative)).addView(dv);
        }

        // Sets the starting checked states from the stored dev module once every switch exists.
        this.refreshCheckedStates();
        ((TextView)this._$_findCachedViewById(id.mDownNewRnZip)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both fields are read, copied into the static fields and saved to KeyValueStore
                // before they are checked, so even an incomplete entry is remembered.
                EditText it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBranchName);
                String layoutBranchName = it1.getText().toString();
                it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBundleName);
                String layoutBundleName = it1.getText().toString();
                ReactNativeDevelopActivity.Companion.setBranchName(layoutBranchName);
                ReactNativeDevelopActivity.Companion.setBundleName(layoutBundleName);
                KeyValueStore.getInstance().putString("rn_develop_branchName", layoutBranchName);
                KeyValueStore.getInstance().putString("rn_develop_bundleName", layoutBundleName);
                // A download needs both names; the bundle name and the branch name become path
                // segments of the zip URL.
                if (!TextUtils.isEmpty(layoutBranchName) && !TextUtils.isEmpty(layoutBundleName)) {
                    String link = " https://rn-bundles.example/formula-static/";
                    link = link + layoutBundleName + "/branches/" + layoutBranchName + "/output_android.zip";
                    ToastUtils.show("开始下载 " + layoutBundleName + " Rn Bundle");
                    // The local copy of the bundle is removed before the fetch is started.
                    ReactFileManager.INSTANCE.removeLocalBundle(layoutBundleName);
                    ReactBundleManager.INSTANCE.fetchBundleFromLink(link, layoutBundleName);
                } else {
                    ToastUtils.show(ReactNativeDevelopActivity.this.getString(string.redreactnative_download_error_tips));
                }

            }
        }));
        ((TextView)this._$_findCachedViewById(id.mDeleteRnApp)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // This handler updates the static names but does not save them to KeyValueStore,
                // and it requires only the bundle name.
                EditText it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBranchName);
                String layoutBranchName = it1.getText().toString();
                it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBundleName);
                String layoutBundleName = it1.getText().toString();
                ReactNativeDevelopActivity.Companion.setBranchName(layoutBranchName);
                ReactNativeDevelopActivity.Companion.setBundleName(layoutBundleName);
                if (TextUtils.isEmpty(layoutBundleName)) {
                    ToastUtils.show(ReactNativeDevelopActivity.this.getString(string.redreactnative_download_error_tips_name_not_null));
                } else {
                    ReactFileManager.INSTANCE.removeLocalBundle(layoutBundleName);
                    // The switch list is built only in onCreate, so the removed bundle's switch
                    // stays on screen until the activity is created again.
                    ToastUtils.show("删除 " + layoutBundleName + " Rn Bundle，请刷新页面");
                }

            }
        }));
        ((TextView)this._$_findCachedViewById(id.mAddRnApp)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Like delete, this requires only the bundle name and does not save the names; the
                // branch name is copied to the static field but not otherwise used.
                EditText it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBranchName);
                String layoutBranchName = it1.getText().toString();
                it1 = (EditText)ReactNativeDevelopActivity.this._$_findCachedViewById(id.mEtBundleName);
                String layoutBundleName = it1.getText().toString();
                ReactNativeDevelopActivity.Companion.setBranchName(layoutBranchName);
                ReactNativeDevelopActivity.Companion.setBundleName(layoutBundleName);
                if (TextUtils.isEmpty(layoutBundleName)) {
                    ToastUtils.show(ReactNativeDevelopActivity.this.getString(string.redreactnative_download_error_tips_name_not_null));
                } else {
                    // The new record carries the entered name and is tagged localDev.
                    ReactFileManager.INSTANCE.saveLocalBundle(new BundleInfo(layoutBundleName, "", null, "localDev", null, "", false, null, 212, null));
                    ToastUtils.show("添加 " + layoutBundleName + " Rn Bundle，请刷新页面");
                }

            }
        }));
    }

    /**
     * Builds a full-width switch with 30 pixels of padding on each side; setPadding takes raw
     * pixels, not dp.
     */
    public final SwitchCompat createSwitch() {
        SwitchCompat switchButton = new SwitchCompat(this);
        switchButton.setSwitchTextAppearance(this, style.Widgets_TextNormal);
        switchButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchButton.setPadding(30, 30, 30, 30);
        return switchButton;
    }

    /**
     * Lets the static setters be called through the Companion instance; the constructor taking a
     * DefaultConstructorMarker ignores the marker and delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setBranchName(String name) {
            ReactNativeDevelopActivity.setBranchName(name);
        }

        public final void setBundleName(String name) {
            ReactNativeDevelopActivity.setBundleName(name);
        }
    }
}
