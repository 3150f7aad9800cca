/*
 * Holds one TagsDataBase for the whole process behind a Kotlin lazy, and exposes setup and DAO
 * creation through the Companion object. init hands a TagsDbConfig to DatabaseManager. getTagsDB
 * fetches the database from DatabaseManager on its first call and reuses it afterwards.
 * createPageDao wraps the database's page DAO in a PageDaoProxy.
 */
package tags.page.dao;

import android.content.Context;

import com.lorvodex.tags.library.manager.TagsDataBase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import storage.database.DatabaseManager;

public final class PageDbHolder {

    /**
     * The initializer runs only on the first getValue; later calls return the cached database.
     */
    public final static Lazy tagsDbLazy = LazyKt.lazy(PageDbInitializer.INSTANCE);

    public final static PageHistoryManager Companion = new PageHistoryManager(null);

    /**
     * Zero-argument function object passed to lazy; super(0) records that it takes no arguments.
     */
    public final static class PageDbInitializer extends Lambda<TagsDataBase> implements Function0<TagsDataBase> {
        public final static PageDbInitializer INSTANCE = new PageDbInitializer();

        public PageDbInitializer() {
            super(0);
        }

        @Override
        public final TagsDataBase invoke() {
            return (TagsDataBase) DatabaseManager.getDatabase(TagsDataBase.class);
        }
    }

    public final static Lazy getTagsDbLazy() {
        return tagsDbLazy;
    }

    public final static class PageHistoryManager {

        public static final KProperty[] $$delegatedProperties;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageHistoryManager.class), "tagsDB", "getTagsDB()Lcom/lorvodex/tags/library/manager/TagsDataBase;");
            Reflection.property1(property);
            $$delegatedProperties = new KProperty[]{property};
        }

        public PageHistoryManager() {
        }

        /**
         * Used to build the Companion field; the marker argument is ignored, so it behaves like
         * the no-argument constructor.
         */
        public PageHistoryManager(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Retrieves the {@link TagsDataBase} object.
         * @return tagsDB
         */
        @NotNull
        public final TagsDataBase getTagsDB() {
            Lazy tagsDbLazy = PageDbHolder.getTagsDbLazy();
            KProperty property = $$delegatedProperties[0];
            // The first call anywhere triggers PageDbInitializer and with it
            // DatabaseManager.getDatabase. The cast assumes the result is a TagsDataBase and
            // throws ClassCastException otherwise.
            return (TagsDataBase)tagsDbLazy.getValue();
        }

        /**
         * Registers the database config. Failures are rethrown as an unchecked exception, so
         * returning normally means the config was registered.
         */
        public final void init(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            try {
                DatabaseManager.initialize(context, new TagsDbConfig());
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException("Database config initialization failed", e);
            }
        }

        @NotNull
        public final PageDao createPageDao() {
            // Each call makes a new PageDaoProxy, and all of them draw on the one lazily created
            // database.
            return new PageDaoProxy(PageDbHolder.Companion.getTagsDB().getPageItemDao());
        }
    }
}
