/*
 * Drives a DrawerLayout for the landscape speed panel. Once the view loads, it sizes the drawer to
 * the screen height, registers a listener and then opens the end-side drawer with animation. Each
 * time the drawer finishes closing, a Unit is emitted on drawerClosedSubject so subscribers learn
 * the panel was closed. The other drawer callbacks do nothing.
 */
package com.lorvodex.matrix.videofeed.speed.landscape;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorvodex.matrix.R;

import app.framework.BasePresenter2;
import app.utils.display.DensityUtils;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSpeedSettingLandscapePresenter extends BasePresenter2<DrawerLayout> {
    public final PublishSubject<Unit> drawerClosedSubject;

    public VideoSpeedSettingLandscapePresenter(DrawerLayout drawerLayout) {
        super(drawerLayout);
        Intrinsics.checkParameterIsNotNull(drawerLayout, "view");
        // A PublishSubject delivers only events emitted after a subscriber joins, so anyone
        // interested must subscribe before the drawer can close.
        PublishSubject<Unit> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Unit>()");
        this.drawerClosedSubject = subject;
    }

    public final PublishSubject<Unit> getDrawerClosedSubject() {
        return this.drawerClosedSubject;
    }

    public void didLoad() {
        super.didLoad();
        DrawerLayout drawerLayout = (DrawerLayout) getView().findViewById(R.id.drawerLayout);
        Intrinsics.checkExpressionValueIsNotNull(drawerLayout, "view.drawerLayout");
        // The height is set in pixels to the full screen height.
        drawerLayout.getLayoutParams().height = DensityUtils.getScreenHeight();
        ((DrawerLayout) getView().findViewById(R.id.drawerLayout)).addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerClosed(View drawerView) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
                // Fires on every full close, whether by swipe, by tapping the scrim or from code,
                // so several closes emit several values.
                VideoSpeedSettingLandscapePresenter.this.getDrawerClosedSubject().onNext(Unit.INSTANCE);
            }

            public void onDrawerOpened(View drawerView) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
            }

            public void onDrawerStateChanged(int newState) {
            }
        });
        ((DrawerLayout) getView().findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.END, true);
    }
}
