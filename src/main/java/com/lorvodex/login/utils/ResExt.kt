package com.lorvodex.login.utils

import android.view.View
import app.core.utils.resource.ResourceUtils

/** A string of the view's resources ([fromApp]: the application's). */
fun View.getResString(id: Int, fromApp: Boolean = false): String = ResourceUtils.getString(this, id, fromApp)

fun View.getResColor(id: Int, fromApp: Boolean = false): Int = ResourceUtils.getColor(this, id, fromApp)

/** A format string of the view's resources filled with [args]. */
fun View.formatResString(id: Int, args: Array<out Any>): String = context.getString(id, *args)
