package com.lorvodex.register.halfwindow;

import app.core.login.halfwindow.FollowBinder;

/**
 * Passed to FollowBinder by HalfWindowActivityV2. It declares no members of its own.
 */
public final class HalfWindowLinkerFactory implements FollowBinder.LinkerFactory {

}
