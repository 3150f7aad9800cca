package com.lorvodex.matrix.minezo.model;

/** The notes-feed model of the "me" pages; the profile's data store holds one for its feed children (no member is called yet). */
public class FeedModel {
}
