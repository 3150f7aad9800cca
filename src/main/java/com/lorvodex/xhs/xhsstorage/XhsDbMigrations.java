package com.lorvodex.xhs.xhsstorage;

import androidx.room.migration.Migration;

/**
 * One step of a database's schema from one version to the next, applied when the database opens.
 */
public abstract class XhsDbMigrations extends Migration {
    public XhsDbMigrations(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
