package app.core.entities

/** The answer to an image upload: the id under which the back end keeps the file, and where it serves it. */
data class ImageUploadResult(var fileid: String = "", var url: String = "")
