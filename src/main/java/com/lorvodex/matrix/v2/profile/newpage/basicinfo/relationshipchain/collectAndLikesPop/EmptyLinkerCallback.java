/*
 * Empty CollectLikeDependency that lets the collect-like builder be created without supplying
 * anything more.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop;

import app.profile.collectlike.di.CollectLikePopBuilder;

public final class EmptyLinkerCallback implements CollectLikePopBuilder.CollectLikeDependency {


    public EmptyLinkerCallback() {
    }
}
