package app.store.dialog.popup;

import app.store.popup.model.PopupBean;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Single shared mapper that returns body() of each response unchanged; the constructor is
 * package-private.
 */
public final class PopupBodyMapper implements Function<Response<PopupBean>, PopupBean> {

    public static final PopupBodyMapper INSTANCE = new PopupBodyMapper();

    @Override
    public final PopupBean apply(Response<PopupBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (PopupBean)it.body();
    }

    PopupBodyMapper() {
    }
}
