/*
 * Another concrete share assist activity with an empty body over its abstract parent.
 */
package com.lorvodex.socialsdk;

public final class WeiboShareAssistActivity extends AbstractShareAssistActivity {}
