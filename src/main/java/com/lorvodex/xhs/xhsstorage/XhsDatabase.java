package com.lorvodex.xhs.xhsstorage;

import androidx.room.RoomDatabase;

/**
 * The app's Room databases; storage.database.DatabaseManager opens each from its config.
 */
public abstract class XhsDatabase extends RoomDatabase {
}
