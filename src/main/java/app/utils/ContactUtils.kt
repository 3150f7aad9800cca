package app.utils

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone

/** Reads the phone's address book. */
object ContactUtils {

    /** Each phone number of the address book as [name, number], the number kept to its digits. */
    fun getPhoneContacts(context: Context): List<List<String>> {
        val contacts = ArrayList<List<String>>()
        context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val number = cursor.getString(1)?.filter { it.isDigit() }.orEmpty()
                if (number.isNotEmpty()) {
                    contacts.add(listOf(cursor.getString(0).orEmpty(), number))
                }
            }
        }
        return contacts
    }
}
