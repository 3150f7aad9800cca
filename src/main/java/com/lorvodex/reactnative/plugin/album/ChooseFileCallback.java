/*
 * A callback that ImageChooser calls when picking ends, turning the picked items into the result
 * of a React Native promise. On the calling thread it shows a loading dialog. ResultSubscriber
 * then runs the module's parseResults on the io scheduler, and the outcome is delivered on the
 * main thread. ResultConsumer dismisses the dialog and resolves the promise. On error, the dialog
 * is dismissed here and ErrorConsumer rejects the promise. The public fields are read by those
 * three helper classes.
 */
package com.lorvodex.reactnative.plugin.album;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.reactnative.plugin.album.entities.RnImageChoosingParams;
import com.lorvodex.xhs.v2.album.entities.ImageBean;

import java.util.ArrayList;

import app.utils.async.SchedulerProvider;
import app.main.media.picker.album.ChooseResult;
import xhs.rn.album.ImageChooser;
import lib.app.widgets.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class ChooseFileCallback implements ImageChooser.ResultCallback {

    public final XhsAlbumModule module;
    public final Activity activity;
    public final RnImageChoosingParams params;
    public final Promise promise;

    public ChooseFileCallback(XhsAlbumModule module, Activity activity, RnImageChoosingParams params, Promise promise) {
        this.module  = module;
        this.activity = activity;
        this.params = params;
        this.promise = promise;
    }

    @Override
    public void onResult(ChooseResult code, ArrayList<ImageBean> images) {
        final LoadingDialog loadingDialog = LoadingDialog.create(activity);
        loadingDialog.showLoading();
        Observable<JSONObject> observable = Observable.create(new ResultSubscriber<JSONObject>(this, code, images)).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
        ScopeProvider provider;
        // An activity that is a ScopeProvider ties the subscription to its lifecycle, and once
        // that scope ends AutoDispose disposes it and no consumer runs. Any other activity gets
        // UNBOUND, which never disposes.
        if (activity instanceof ScopeProvider) {
            provider = (ScopeProvider)activity;
        } else {
            provider = ScopeProvider.UNBOUND;
        }
        ObservableSubscribeProxy<JSONObject> proxy = observable.as(AutoDispose.autoDisposable(provider));
        final ErrorConsumer<Throwable> errorConsumer = new ErrorConsumer<Throwable>(this);
        proxy.subscribe(new ResultConsumer<JSONObject>(this, loadingDialog), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                errorConsumer.accept(throwable);
            }
        });
    }
}
