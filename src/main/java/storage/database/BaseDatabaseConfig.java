package storage.database;

import com.lorvodex.xhs.xhsstorage.XhsDbMigrations;

/**
 * How {@link DatabaseManager} opens one database: its class, file name, threading, journal and migrations.
 */
public abstract class BaseDatabaseConfig {
    /** Whether queries may run on the main thread. */
    public abstract boolean allowedMainThread();

    /** The Room database class, an XhsDatabase. */
    public abstract Class<?> databaseClass();

    /** The database's file name. */
    public abstract String configDatabaseName();

    /** Whether the database writes ahead to a log, so that reads go on beside a write. */
    public abstract boolean setWALEnabled();

    public abstract XhsDbMigrations[] migrations();
}
