package app.modules.matrix.common.payload

/** A store banner's partial update: whether its qualification label shows. */
data class BannerTextPayload(val text: Boolean)
