package com.lorvodex.foundation.framework.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvodex.foundation.framework.v2.result.ActivityResultData;
import com.lorvodex.xhstheme.arch.BaseActivity;
import com.uber.autodispose.ScopeProvider;

import app.framework.BaseController;
import app.framework.BaseLinker;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.CompletableSubject;
import kotlin.jvm.functions.Function1;

/**
 * An Activity whose screen is one linker tree: createLinker builds it into the content view, it
 * is attached in onCreate and detached in onDestroy, which also ends the AutoDispose scope.
 */
public class XhsActivity extends BaseActivity implements ScopeProvider {
    private final CompletableSubject scope = CompletableSubject.create();
    private BaseLinker<?, ?, ?, ?> linker;
    private Function1<? super Context, Boolean> finishInterceptor;
    private final PublishSubject<ActivityResultData> activityResults = PublishSubject.create();

    /**
     * Builds the screen's root linker into parent; without one the Activity shows its own views.
     */
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parent) {
        return null;
    }

    public BaseLinker<?, ?, ?, ?> getLinker() {
        return linker;
    }

    /**
     * Runs before the Activity finishes; when it answers true the Activity stays.
     */
    public void setFinishInterceptor(Function1<? super Context, Boolean> interceptor) {
        this.finishInterceptor = interceptor;
    }

    @Override
    public void finish() {
        if (finishInterceptor != null && Boolean.TRUE.equals(finishInterceptor.invoke(this))) {
            return;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        linker = createLinker(root);
        if (linker != null) {
            setContentView(root);
            if (linker.getView().getParent() == null) {
                root.addView(linker.getView());
            }
            linker.dispatchAttach(savedInstanceState);
        }
    }

    /**
     * The results handed to this Activity from now on.
     */
    public Observable<ActivityResultData> registerOnActivityResult() {
        return activityResults.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResults.onNext(new ActivityResultData(requestCode, resultCode, data));
        if (linker != null && linker.getController() instanceof BaseController) {
            ((BaseController<?, ?, ?>) linker.getController()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The screen's controller sees each key first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (linker != null && linker.getController() instanceof BaseController
                && ((BaseController<?, ?, ?>) linker.getController()).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (linker != null) {
            linker.dispatchDetach();
        }
        scope.onComplete();
        super.onDestroy();
    }

    @Override
    public CompletableSource requestScope() {
        return scope;
    }
}
