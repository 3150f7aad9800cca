/*
 * Adapts a Retrofit Call into the reactive type its flags select. adapt always starts from a
 * CallExecuteObservable and wraps it in a ResultObservable, BodyObservable or ResponseObservable.
 * It then converts to Flowable, Single, Maybe, Completable or a plain Observable, testing those
 * flags in that order so the first true one wins. Each branch may add an error side effect through
 * ErrorCallback and may subscribe on a scheduler built from the executor and task priority.
 */
package app.net.rx;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.network.callback.RequestHook;
import app.net.error.ErrorCallback;
import app.net.schedule.ExecutorScheduler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/*
 * A {@link CallAdapter} that wraps the call in an {@link Observable}, converts it to the
 * requested reactive type, optionally reports errors and subscribes on the given executor.
 *
 * @param <R> Response value type.
 */
public final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    /**
     * Hook passed to whichever wrapper observable adapt builds; null means no hook.
     */
    public final RequestHook callback;
    public final boolean handleErrors;
    /**
     * Required only when handleErrors is true; a null value is noticed at the first error, not at
     * construction.
     */
    public final ErrorCallback errorHandler;
    /**
     * When true, executor must be non-null, or adapt throws IllegalStateException while building
     * the result.
     */
    public final boolean useExecutor;
    public Executor executor;
    public boolean asBody;
    public boolean asResult;
    public boolean asFlowable;
    public boolean asSingle;
    public boolean asMaybe;
    /**
     * Also used as the unitOnNull flag of the body and response wrappers, so with it set an empty
     * body, or any response, reports Unit to the hook and ends in plain completion.
     */
    public boolean asCompletable;
    /**
     * Returned from responseType(), which tells Retrofit the type to convert the response body
     * into.
     */
    public Type responseType;
    /**
     * Passed with the executor to every ExecutorScheduler that adapt creates.
     */
    public int taskPriority;

    public RxCallAdapter(RequestHook callback,
                         boolean handleErrors,
                         ErrorCallback errorHandler,
                         boolean useExecutor,
                         Executor executor,
                         boolean asBody,
                         boolean asResult,
                         boolean asFlowable,
                         boolean asSingle,
                         boolean asMaybe,
                         boolean asCompletable,
                         Type responseType,
                         int taskPriority) {
        super();
        this.callback = callback;
        this.handleErrors = handleErrors;
        this.errorHandler = errorHandler;
        this.useExecutor = useExecutor;
        this.executor = executor;
        this.asBody = asBody;
        this.asResult = asResult;
        this.asFlowable = asFlowable;
        this.asSingle = asSingle;
        this.asMaybe = asMaybe;
        this.asCompletable = asCompletable;
        this.responseType = responseType;
        this.taskPriority = taskPriority;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(final Call<R> call) {
        // The call isn't executed here; CallExecuteObservable clones and executes it on each
        // subscription.
        final Observable<Response<R>> source = new CallExecuteObservable<R>(call);
        Observable<?> result;

        // asResult is checked before asBody, so with both set the caller receives Result items.
        if (asResult) {
            result = new ResultObservable<R>(source, callback);
        } else if (asBody) {
            result = new BodyObservable<R>(source, asCompletable, callback);
        } else {
            result = new ResponseObservable<R>(source, asCompletable, callback);
        }

        if (asFlowable) {
            // LATEST keeps only the newest item while the subscriber has not requested one.
            Flowable<?> flowable = result.toFlowable(BackpressureStrategy.LATEST);

            Flowable<?> flowable2;
            if (handleErrors) {
                // The side effect runs before the error reaches the subscriber; if errorHandler is
                // null it throws IllegalStateException, which RxJava combines with the original
                // error.
                flowable2 = flowable.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorCallback safeErrorHandler = errorHandler;
                        if (safeErrorHandler != null) {
                            safeErrorHandler.onError(throwable);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }

                    }
                });
            } else {
                flowable2 = flowable;
            }

            flowable = flowable2;

            // subscribeOn moves CallExecuteObservable's blocking execute onto the executor instead
            // of the subscribing thread.
            if (useExecutor) {
                if (executor != null) {
                    flowable = flowable2.subscribeOn(new ExecutorScheduler(executor, taskPriority));
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            }

            Object one = flowable;
            return one;
        }

        if (asSingle) {
            // singleOrError fails with NoSuchElementException when the wrapper completes without
            // an item, e.g. BodyObservable with asCompletable set and an empty body.
            Single<?> single = result.singleOrError();
            Single<?> single2;
            if (handleErrors) {
                single2 = single.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorCallback safeErrorHandler = errorHandler;
                        if (safeErrorHandler != null) {
                            safeErrorHandler.onError(throwable);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }

                    }
                });
            } else {
                single2 = single;
            }
            single = single2;
            if (useExecutor) {
                if (executor != null) {
                    single = single2.subscribeOn(new ExecutorScheduler(executor, taskPriority));
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            }
            Object one = single;
            return one;
        }

        if (asMaybe) {
            // singleElement completes empty instead, so the same empty-body case yields an empty
            // Maybe.
            Maybe<?> maybe = result.singleElement();
            Maybe<?> maybe2;
            if (handleErrors) {
                maybe2 = maybe.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorCallback safeErrorHandler = errorHandler;
                        if (safeErrorHandler != null) {
                            safeErrorHandler.onError(throwable);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }
                    }
                });
            } else {
                maybe2 = maybe;
            }

            maybe = maybe2;
            if (useExecutor) {
                if (executor != null) {
                    maybe = maybe2.subscribeOn(new ExecutorScheduler(executor, taskPriority));
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            }
            Object one = maybe;
            return one;
        }

        if (asCompletable) {
            // ignoreElements drops every item and keeps only completion or error; here the body
            // and response wrappers also run with unitOnNull set.
            Completable completable = result.ignoreElements();
            Completable completable2;
            if (handleErrors) {
                completable2 = completable.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorCallback safeErrorHandler = errorHandler;
                        if (safeErrorHandler != null) {
                            safeErrorHandler.onError(throwable);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }
                    }
                });
            } else {
                completable2 = completable;
            }

            completable = completable2;
            if (useExecutor) {
                if (executor != null) {
                    completable = completable2.subscribeOn(new ExecutorScheduler(executor, taskPriority));
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            }
            Object one = completable;
            return one;
        }

        // Reached only when no conversion flag is set, so the result stays an Observable of
        // Result, body or Response.
        if (handleErrors) {
            result = result.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorCallback safeErrorHandler = errorHandler;
                    if (safeErrorHandler != null) {
                        safeErrorHandler.onError(throwable);
                    } else {
                        throw new IllegalStateException("Required value was null.");
                    }
                }
            });
        }
        if (useExecutor) {
            if (executor != null) {
                result = result.subscribeOn(new ExecutorScheduler(executor, taskPriority));
            } else {
                throw new IllegalStateException("Required value was null.");
            }
        }
        // onAssembly passes the Observable through any global RxJava assembly hook before Retrofit
        // returns it.
        Object one = RxJavaPlugins.onAssembly(result);
        return one;
    }
}
