package app.common.utils

object Constants {
    /** The shared camera folder, relative to the external storage, where saved photos and videos go. */
    const val EXTERNAL_DCIM_CAMERA = "DCIM/Camera"
}
