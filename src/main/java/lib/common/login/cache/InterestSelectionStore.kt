package lib.common.login.cache

import app.account.model.RecommendTagItem
import app.loginflow.store.LocalStore
import com.google.gson.Gson

/** Keeps the interest tags the user picked last (as JSON in the onboarding store), for the steps after. */
object InterestSelectionStore {
    fun save(tags: List<RecommendTagItem>) = LocalStore.put("selected_interest_tags", Gson().toJson(tags))
}
