/*
 * A shared lambda that takes no arguments and does nothing.
 */
package com.lorvodex.matrix.videofeed.ui

val NoOpActionA = NoOpActionA@{ }
