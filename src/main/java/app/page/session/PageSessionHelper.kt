package app.page.session

import java.util.UUID

/**
 * The source a page hands on when it opens a note: the id of this run's browsing session (made once, when it is
 * first asked for, and kept until the process ends), and the fixed sources of the explore feed and of the own and
 * another user's profile, which the note pages compare against to know where they were opened from.
 */
object PageSessionHelper {
    private val id: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getSessionId(): String = id

    @JvmStatic
    fun getExploreSource(): String = "explore"

    @JvmStatic
    fun selfProfileSource(): String = "profile"

    @JvmStatic
    fun otherProfileSource(): String = "other_profile"
}
