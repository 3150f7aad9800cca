/*
 * Handles a picked filter in two modes set by isCollect. When true, it records a filter click
 * under the signed-in user's id and launches the filter through FilterLauncher.launch; when false,
 * it records the filter through trackFilterById and opens it by id and its getChinaName value.
 */
package com.lorvodex.filter.callback;

import android.content.Context;

import com.lorvodex.entities.XhsFilterModel;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.filter.FilterLauncher;
import app.filter.UserFilterTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.NoteType;

public final class FilterActionImpl implements FilterAction {
    public final Context context;

    public FilterActionImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onFilterSelected(XhsFilterModel data, boolean isCollect, int position) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // isSelected mirrors isCollect and decides which launch path runs after tracking.
        boolean isSelected = true;
        if (!isCollect) {
            isSelected = false;
            // A null filter id is tracked as an empty string, here and in every call below.
            UserFilterTracker.INSTANCE.trackFilterById(data.getId() != null ? data.getId() : "", position);
        } else {
            // getUserInfo must return a UserInfoImpl, since it is cast without a check.
            UserFilterTracker.INSTANCE.trackFilterClick("", NoteType.short_note, ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid(), data.getId() != null ? data.getId() : "", "", position, false, true);
        }
        if (isSelected) {
            FilterLauncher filterLauncher = FilterLauncher.INSTANCE;
            Context context = this.context;
            String id = data.getId();
            if (id == null) {
                id = "";
            }
            filterLauncher.launch(context, id, "", "", position, false, "leica", true, true, true);
            return;
        }
        FilterLauncher filterLauncher2 = FilterLauncher.INSTANCE;
        Context context2 = this.context;
        String id2 = data.getId();
        String str2 = "";
        if (id2 == null) {
            id2 = str2;
        }
        // A null name falls back to the empty string held in str2.
        String chinaName2 = data.getChinaName();
        if (chinaName2 != null) {
            str2 = chinaName2;
        }
        filterLauncher2.openFilter(context2, id2, str2);
    }
}
