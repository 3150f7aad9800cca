/*
 * Holds one URL string, readable through its final field or its getter.
 */
package com.lorvodex.pages;

public class Page {
    public final String url;

    public Page(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
