package com.lorvodex.matrix.v2.profile.phonefriendv2

import android.view.ViewGroup
import app.framework.BaseLinker
import app.lordarel.di.LordaRelBuilder
import com.lorvodex.foundation.framework.v2.XhsActivity

/** The phone-contacts page (xhsdiscover://phone_friends): the user's friends among the phone's contacts, searchable. */
class PhoneFriendsActivity : XhsActivity() {
    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> =
        LordaRelBuilder(object : LordaRelBuilder.LordaRelDependency {}).build(parentViewGroup, this)
}
