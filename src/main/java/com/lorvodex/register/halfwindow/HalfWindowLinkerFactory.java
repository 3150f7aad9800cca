package com.lorvodex.register.halfwindow;

import app.core.login.halfwindow.HalfWindowBuilder;

/**
 * Passed to HalfWindowBuilder by HalfWindowActivityV2. It declares no members of its own.
 */
public final class HalfWindowLinkerFactory implements HalfWindowBuilder.LinkerFactory {

}
