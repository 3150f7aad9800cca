package app.store.data

import app.api.LoaderFactory
import app.store.popup.model.PopupBean
import io.reactivex.Observable
import retrofit2.Response

/** Loads the store's popup; an empty body means there is none to show. */
class PopupTracker {

    fun loadStorePopup(): Observable<Response<PopupBean>> = LoaderFactory.getStoreService().loadStorePopup()
}
