/*
 * Wraps another PageDao so that inserts run asynchronously on the IO scheduler, while reads and
 * the wipe pass straight through on the caller's thread. insertPage builds an Observable that
 * performs the insert and completes, then subscribes to it without a lifecycle scope. Completion
 * goes to a debug log and any failure goes to the error log.
 */
package tags.page.dao;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.tags.library.entity.PageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.utils.async.SchedulerProvider;
import app.input.TagLog;

/**
 * 开放给外部用的访问接口类，增强逻辑有：
 * 1. 数据库存储异步化
 */
public final class PageDaoProxy implements PageDao {
    /**
     * Delegate that does the database work; PageDbHolder supplies the Room-backed DAO here.
     */
    @NotNull
    public final PageDao pageDao;

    @NotNull
    public List<PageItem> getRecentPages() {
        // Runs synchronously on the calling thread; only insertPage moves its work off that
        // thread.
        return this.pageDao.getRecentPages();
    }

    /**
     * Returns at once, without waiting for the row to be written, so the caller cannot learn
     * whether the insert succeeded; the outcome is only logged.
     */
    public void insertPage(@NotNull final PageItem pageItem) {
        Intrinsics.checkParameterIsNotNull(pageItem, "pageItem");
        Observable<Void> created = Observable.create(new ObservableOnSubscribe<Void>() {
            public final void subscribe(@NotNull ObservableEmitter<Void> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // An exception thrown by the delegate here is caught by Observable.create and
                // delivered as onError, so it reaches InsertErrorConsumer instead of the caller.
                PageDaoProxy.this.pageDao.insertPage(pageItem);
                it.onComplete();
            }
        });
        Observable<Void> observable = created.subscribeOn(SchedulerProvider.io());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Void> …ibeOn(LightExecutor.io())");
        // UNBOUND never disposes, so the insert runs to the end even if whatever requested it goes
        // away.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        ObservableSubscribeProxy<Void> subscribeProxy = observable.as(AutoDispose.<Void>autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        // The Observable emits no items, so the onNext consumer is never called; the "insert done"
        // log comes from the completion action.
        subscribeProxy.subscribe(InsertDoneConsumer.INSTANCE, InsertErrorConsumer.INSTANCE, new Action() {
            public final void run() {
                InsertDoneConsumer.INSTANCE.accept(null);
            }
        });
    }

    @NotNull
    public List<PageItem> getFilteredPages() {
        return this.pageDao.getFilteredPages();
    }

    public int deleteAllPages() {
        return this.pageDao.deleteAllPages();
    }

    public PageDaoProxy(@NotNull PageDao pageDao) {
        super();
        Intrinsics.checkParameterIsNotNull(pageDao, "pageDao");
        this.pageDao = pageDao;
    }

    public static final class InsertDoneConsumer<T> implements Consumer<Void> {
        public static final PageDaoProxy.InsertDoneConsumer INSTANCE;

        public final void accept(Void value) {
            TagLog.logDebugIfEnabled("PageDaoProxy", "insert done");
        }

        InsertDoneConsumer() {
        }

        static {
            InsertDoneConsumer consumer = new InsertDoneConsumer();
            INSTANCE = consumer;
        }
    }

    public static final class InsertErrorConsumer<T> implements Consumer<Throwable> {
        public static final PageDaoProxy.InsertErrorConsumer INSTANCE;

        public final void accept(Throwable throwable) {
            TagLog.logError(throwable);
        }

        InsertErrorConsumer() {
        }

        static {
            InsertErrorConsumer consumer = new InsertErrorConsumer();
            INSTANCE = consumer;
        }
    }
}
