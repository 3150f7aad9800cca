package app.social.upload

import app.utils.SpUtils

/** Whether the phone's contacts have been sent to the back end on this install. */
object ContactUploadStatus {
    private const val KEY = "contacts_uploaded"

    fun isUploaded(): Boolean = SpUtils.getInt(KEY, 0) == 1

    fun setUploaded(uploaded: Boolean) = SpUtils.putInt(KEY, if (uploaded) 1 else 0)
}
