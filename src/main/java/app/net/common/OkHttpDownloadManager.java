/*
 * Starts file downloads from a singleton that holds a lazily built default OkHttpClient. Each
 * download wraps DownloadOnSubscribe in a Flowable that subscribes on the IO scheduler. The
 * subscribe-style methods deliver progress, errors and completion on the Android main thread.
 * Callers can pass their own client, or take the Flowable directly and compose it themselves.
 */
package app.net.common;

import android.annotation.SuppressLint;

import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public final class OkHttpDownloadManager {

    public static final OkHttpDownloadManager instance = new OkHttpDownloadManager();

    /**
     * DefaultClientFactory runs on the first getClient call, and that client is reused afterwards.
     */
    public static final Lazy client$delegate = LazyKt.lazy(DefaultClientFactory.instance);

    @SuppressLint("CheckResult")
    public final Flowable<Integer> createDownloadFlowable(OkHttpClient downloadClient,
            String url, String path) {
        // With DROP backpressure, progress values beyond the downstream's requested demand are
        // discarded. The subscribeOn puts network and file work on the IO scheduler.
        Flowable<Integer> flowable = Flowable.create(new DownloadOnSubscribe(url, downloadClient, path), BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io());
        return flowable;
    }

    public final OkHttpClient getClient() {
        Lazy lazy = client$delegate;
        return (OkHttpClient) lazy.getValue();
    }

    /**
     * Blocks the calling thread on the shared client. The caller owns the returned Response and
     * must close it.
     */
    public final Response fetchResponse(String url) throws IOException {
        Request request = new Request.Builder().get().url(url).build();
        Response execute = getClient().newCall(request).execute();
        return execute;
    }

    public final void download(String url, String path) {
        // Fire-and-forget: progress is ignored and errors go to the inherited no-op handler.
        downloadWithClient(getClient(), url, path, new IgnoringDownloadSubscriber());
    }

    public final void downloadWithSubscriber(String url, String path, DownloadSubscriber subscribe) {
        downloadWithClient(getClient(), url, path, subscribe);
    }

    public final void downloadWithClient(OkHttpClient client, String url, String path, DownloadSubscriber subscribe) {
        // Each call starts a separate download, and the subscriber is the only handle on it.
        createDownloadFlowable(client, url, path).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    public final Flowable<Integer> createDefaultDownloadFlowable(String url, String path) {
        return createDownloadFlowable(getClient(), url, path);
    }

    /**
     * Base for download callbacks. Subclasses implement onNext to receive percent values, and
     * errors and completion default to no-ops.
     */
    public abstract static class DownloadSubscriber implements FlowableSubscriber<Integer> {
        public void onSubscribe(Subscription s) {
            // Unbounded demand means DROP backpressure never discards a progress value for these
            // subscribers.
            s.request(Long.MAX_VALUE);
        }

        public void onError(Throwable t) {
        }

        public void onComplete() {
        }
    }
}
