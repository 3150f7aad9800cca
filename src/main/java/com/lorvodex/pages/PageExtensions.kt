/*
 * Turns a Page object into a Bundle by reflection. toBundle collects the declared fields of the
 * runtime class and of each superclass that is still a Page subtype. putExtra then stores each
 * non-null value under its field name, with the Bundle setter chosen from the field's declared
 * type.
 */
package com.lorvodex.pages

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import java.io.Serializable
import java.lang.reflect.Field

/**
 * Puts the fields of this page and of its Page superclasses into a Bundle.
 */
fun Page.toBundle(): Bundle {
    val extras = Bundle()
    val fields = ArrayList<Field>()
    var temp: Class<*> = this.javaClass
    // Page itself passes this check, so its fields are included; the walk stops at the first
    // superclass outside the Page hierarchy.
    while (Page::class.java.isAssignableFrom(temp)) {
        if (temp.declaredFields != null) {
            fields.addAll(temp.declaredFields)
        }
        temp = temp.superclass as Class<*>
    }

    // Subclass fields come first, so a superclass field with the same name overwrites that key.
    for (field in fields) {
        putExtra(field, extras)
    }
    return extras
}

private fun <T : Page> T.putExtra(field: Field, extras: Bundle) {
    val type = field.type
    val name = field.name
    // This is needed to read private fields, such as those of NoteDetailPage.
    field.isAccessible = true

    val value: Any? = try {
        field.get(this)

    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        null
    }

    // Null values are skipped, so the Bundle lacks the key rather than holding null.
    if (TextUtils.isEmpty(name) || value == null) {
        return
    }

    // The field's declared type decides how the value is stored; primitives are also matched by name.
    when {
        type == null -> return
        // String is tested before Serializable because String is itself Serializable; a type that
        // matches no branch is left out.
        String::class.java.isAssignableFrom(type) -> extras.putString(name, value as String)
        Boolean::class.java.isAssignableFrom(type) || field.type.name == "boolean" -> extras.putBoolean(name, value as Boolean)
        Int::class.java.isAssignableFrom(type) || field.type.name == "int" -> extras.putInt(name, value as Int)
        Long::class.java.isAssignableFrom(type) || field.type.name == "long" -> extras.putLong(name, value as Long)
        Short::class.java.isAssignableFrom(type) || field.type.name == "short" -> extras.putShort(name, value as Short)
        Float::class.java.isAssignableFrom(type) || field.type.name == "float" -> extras.putFloat(name, value as Float)
        Double::class.java.isAssignableFrom(type) || field.type.name == "double" -> extras.putDouble(name, value as Double)
        // A type that implements both Serializable and Parcelable is stored with putSerializable.
        Serializable::class.java.isAssignableFrom(type) -> extras.putSerializable(name, value as Serializable)
        Parcelable::class.java.isAssignableFrom(type) -> extras.putParcelable(name, value as Parcelable)
    }
}
