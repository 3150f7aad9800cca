package app.modules.login.utils

import java.util.UUID

/** The id of this run of the app, sent with the recommendations it asks for so that they can be told apart. */
object SessionUtils {
    private val trackId = UUID.randomUUID().toString()

    fun getTrackId(): String = trackId
}
