package storage.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens the app's Room databases: {@link #initialize} registers a database's config, and the first
 * {@link #getDatabase} of its class opens it as the config says; later calls get the same instance.
 */
public final class DatabaseManager {
    private static final Map<Class<?>, BaseDatabaseConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, RoomDatabase> DATABASES = new ConcurrentHashMap<>();
    private static Context appContext;

    private DatabaseManager() {
    }

    public static void initialize(Context context, BaseDatabaseConfig config) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        CONFIGS.put(config.databaseClass(), config);
    }

    /** The open database of the class; throws when no config for it was registered. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends RoomDatabase> T getDatabase(Class<T> type) {
        RoomDatabase database = DATABASES.get(type);
        if (database == null) {
            BaseDatabaseConfig config = CONFIGS.get(type);
            if (config == null) {
                throw new IllegalStateException("No database config for " + type.getName());
            }
            RoomDatabase.Builder<T> builder = Room.databaseBuilder(appContext, type, config.configDatabaseName())
                    .addMigrations(config.migrations())
                    .setJournalMode(config.setWALEnabled()
                            ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE);
            if (config.allowedMainThread()) {
                builder.allowMainThreadQueries();
            }
            database = builder.build();
            DATABASES.put(type, database);
        }
        return (T) database;
    }
}
