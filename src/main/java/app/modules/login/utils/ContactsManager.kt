package app.modules.login.utils

import android.provider.ContactsContract
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorvodex.utils.XYUtilsCenter

/** Reads the phone's contacts (name and number) from the device's contacts provider, to find friends by them. */
object ContactsManager {

    /** The contacts as a JSON list of {"name", "phone"}; empty when the provider has none or can't be read. */
    fun getContactsJson(): String {
        val contacts = JsonArray()
        XYUtilsCenter.getApp().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(JsonObject().apply {
                    addProperty("name", cursor.getString(0).orEmpty())
                    addProperty("phone", cursor.getString(1).orEmpty().filter { it.isDigit() || it == '+' })
                })
            }
        }
        return contacts.toString()
    }
}
