package app.account.entities

import java.io.Serializable

/** One conversion entry of a brand account's profile (a link with a name and an icon). */
data class Conversion(var id: String = "", var name: String = "", var icon: String = "", var link: String = "") : Serializable {
    companion object {
        /** The id of the entry that opens a mini program. */
        const val SWAN_MINI_PROGRAM = "swan_mini_program"
    }
}
