package com.lorvodex.matrix.v2.profile.phonefriendv2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import com.lorvodex.redview.acitonbar.ActionBarCommon
import io.reactivex.Observable

/** The phone-contacts page: its title bar over the list (the search row, then the friends found). */
class NewLordaRelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val viewCache = HashMap<Int, View?>()

    /** A view of the page by id, looked up once. */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    fun getLordaRelRecyclerView(): RecyclerView = findCachedViewById(R.id.phone_friend_recyclerView) as RecyclerView

    /** Gives the title bar the focus, so the search row's field does not take it (and the keyboard) as the page opens. */
    fun focusActionBar() {
        findCachedViewById(R.id.phone_friend_actionBar_v2)?.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    fun leftIconClicks(): Observable<Unit> = (findCachedViewById(R.id.phone_friend_actionBar_v2) as ActionBarCommon).leftIconClicks
}
