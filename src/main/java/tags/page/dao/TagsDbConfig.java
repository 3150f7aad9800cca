/*
 * Supplies the BaseDatabaseConfig settings that PageHistoryManager.init passes to
 * DatabaseManager.initialize: TagsDataBase as the Room class, the file name, the passphrase bytes,
 * WAL turned on and an empty migration list.
 */
package tags.page.dao;

import com.lorvodex.tags.library.manager.TagsDataBase;
import com.lorvodex.xhs.xhsstorage.XhsDbMigrations;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

import storage.database.BaseDatabaseConfig;

/**
 * 数据库配置类
 */
public final class TagsDbConfig extends BaseDatabaseConfig {
    public boolean allowedMainThread() {
        return false;
    }

    @NotNull
    public byte[] passphrase() {
        // Encoded with an explicit UTF-8 charset so the bytes do not depend on the device's
        // default charset.
        byte[] bytes = "DB_PASSPHRASE_PLACEHOLDER".getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @NotNull
    public Class<?> databaseClass() {
        return TagsDataBase.class;
    }

    @NotNull
    public String configDatabaseName() {
        return "sample_tags.db";
    }

    public boolean setWALEnabled() {
        return true;
    }

    @NotNull
    public XhsDbMigrations[] migrations() {
        return new XhsDbMigrations[0];
    }
}
