/*
 * Wraps the feed's cards as a JsonArray, defaulting to an empty array.
 */
package trend.banner.event

import com.google.gson.JsonArray

data class QuabeToResponse(val cards: JsonArray = JsonArray())
