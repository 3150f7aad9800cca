/*
 * Room database implementation with a single table, page_item. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and checks the schema, and passes open, create and
 * destructive-migration events on to any registered callbacks. The invalidation tracker watches
 * only page_item, so changes made through the DAO are reported against that table. clearAllTables
 * empties the table inside a transaction, then checkpoints and compacts the file. getPageItemDao
 * builds one PageDaoImpl on first use and shares it through the volatile field.
 */
package com.lorvodex.tags.library.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import tags.page.dao.PageDao;
import tags.page.dao.PageDaoImpl;

public final class TagsDataBase_Impl
  extends TagsDataBase
{
  /**
   * Lazily set by getPageItemDao and null until the first call; volatile so a thread that reads it
   * outside the lock sees a fully built DAO.
   */
  public volatile PageDao _pageItemDao;
  
  public TagsDataBase_Impl() {}
  
  /**
   * Builds the helper Room opens the file with. The first hash string below must equal the value
   * that createAllTables writes into room_master_table, because RoomOpenHelper compares the stored
   * hash with the expected one when it opens the database.
   */
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration paramDatabaseConfiguration)
  {
    // The 1 passed to the delegate is the schema version this helper expects.
    RoomOpenHelper localRoomOpenHelper = new RoomOpenHelper(paramDatabaseConfiguration, new RoomOpenHelper.Delegate(1)
    {
      public void createAllTables(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        // id is the primary key and may not be null; followed and number are NOT NULL integers, so
        // every stored row needs them, while the other seven columns accept null.
        paramAnonymousSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `page_item` (`type` TEXT, `id` TEXT NOT NULL, `link` TEXT, `image` TEXT, `name` TEXT, `subtitle` TEXT, `followed` INTEGER NOT NULL, `time` INTEGER, `number` INTEGER NOT NULL, `exchange` TEXT, PRIMARY KEY(`id`))");
        paramAnonymousSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens compare against; if the table schema
        // changes, this literal and the hash argument below must change together.
        paramAnonymousSupportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2684c450dc5768dcf75b30d561d5bf8f')");
      }
      
      // Runs during destructive migration: the table is dropped first, and only then are the
      // callbacks told, so they see the database without page_item.
      public void dropAllTables(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        paramAnonymousSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `page_item`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded and simply
        // skipped in that case.
        if (TagsDataBase_Impl.this.mCallbacks != null)
        {
          int i = 0;
          int j = TagsDataBase_Impl.this.mCallbacks.size();
          while (i < j)
          {
            ((RoomDatabase.Callback)TagsDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(paramAnonymousSupportSQLiteDatabase);
            i += 1;
          }
        }
      }
      
      // Only forwards the event; the tables already exist because createAllTables runs before it
      // for a new file.
      public void onCreate(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        if (TagsDataBase_Impl.this.mCallbacks != null)
        {
          int i = 0;
          int j = TagsDataBase_Impl.this.mCallbacks.size();
          while (i < j)
          {
            ((RoomDatabase.Callback)TagsDataBase_Impl.this.mCallbacks.get(i)).onCreate(paramAnonymousSupportSQLiteDatabase);
            i += 1;
          }
        }
      }
      
      public void onOpen(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        // mDatabase is assigned before the tracker is set up and before callbacks run, so both of
        // them work against the database that was just opened.
        TagsDataBase_Impl.this.mDatabase = paramAnonymousSupportSQLiteDatabase;
        TagsDataBase_Impl.this.internalInitInvalidationTracker(paramAnonymousSupportSQLiteDatabase);
        if (TagsDataBase_Impl.this.mCallbacks != null)
        {
          int i = 0;
          int j = TagsDataBase_Impl.this.mCallbacks.size();
          while (i < j)
          {
            ((RoomDatabase.Callback)TagsDataBase_Impl.this.mCallbacks.get(i)).onOpen(paramAnonymousSupportSQLiteDatabase);
            i += 1;
          }
        }
      }
      
      public void onPostMigrate(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase) {}
      
      // Before any migration runs, any FTS synchronisation triggers are removed through DBUtil.
      public void onPreMigrate(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        DBUtil.dropFtsSyncTriggers(paramAnonymousSupportSQLiteDatabase);
      }
      
      // Builds the expected description of page_item and compares it with the table as it exists
      // in the file. A mismatch returns a failed result whose message holds both descriptions,
      // which makes schema drift easy to spot.
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase paramAnonymousSupportSQLiteDatabase)
      {
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // the last flag. Position 1 marks id as the only key column; 0 means the column is not
        // part of the key.
        HashMap localHashMap = new HashMap(10);
        localHashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        localHashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        localHashMap.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        localHashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        localHashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        localHashMap.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        localHashMap.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, 1));
        localHashMap.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        localHashMap.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        localHashMap.put("exchange", new TableInfo.Column("exchange", "TEXT", false, 0, null, 1));
        // The two empty sets declare that the table has no foreign keys and no indices, so the
        // real table must have none either to pass.
        Object localObject = new TableInfo("page_item", localHashMap, new HashSet(0), new HashSet(0));
        TableInfo localTableInfo = TableInfo.read(paramAnonymousSupportSQLiteDatabase, "page_item");
        if (!((TableInfo)localObject).equals(localTableInfo))
        {
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append("page_item(com.lorvodex.tags.library.entity.PageItem).\n Expected:\n");
          localStringBuilder.append(localObject);
          localStringBuilder.append("\n Found:\n");
          localStringBuilder.append(localTableInfo);
          return new RoomOpenHelper.ValidationResult(false, localStringBuilder.toString());
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2684c450dc5768dcf75b30d561d5bf8f", "86cd855c12d7acd61b508c96217e89cd");
    // The helper opens the database under the name from Room's configuration and gets its
    // lifecycle calls through the RoomOpenHelper built above. The factory supplied in that same
    // configuration then creates the actual open helper.
    SupportSQLiteOpenHelper.Configuration localConfiguration = SupportSQLiteOpenHelper.Configuration.builder(paramDatabaseConfiguration.context).name(paramDatabaseConfiguration.name).callback(localRoomOpenHelper).build();
    return paramDatabaseConfiguration.sqliteOpenHelperFactory.create(localConfiguration);
  }
  
  public InvalidationTracker createInvalidationTracker()
  {
    // The empty maps mean there are no shadow tables and no views; page_item is the only table
    // that observers can be notified about.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[] { "page_item" });
  }
  
  /**
   * Must not be called on the main thread. All rows are deleted in one transaction. The finally
   * block always ends the transaction, even when the delete throws.
   */
  public void clearAllTables()
  {
    super.assertNotMainThread();
    SupportSQLiteDatabase localSupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
    try
    {
      super.beginTransaction();
      localSupportSQLiteDatabase.execSQL("DELETE FROM `page_item`");
      super.setTransactionSuccessful();
      // Returning here still runs the finally block, so the checkpoint and VACUUM happen on
      // success as well as on failure.
      return;
    }
    finally
    {
      super.endTransaction();
      localSupportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!localSupportSQLiteDatabase.inTransaction()) {
        localSupportSQLiteDatabase.execSQL("VACUUM");
      }
    }
  }
  
  /**
   * Double-checked locking: the first read avoids the lock once the DAO exists, and the second
   * check inside synchronized(this) makes sure two threads that miss together still create only
   * one PageDaoImpl.
   */
  @Override
  public PageDao getPageItemDao()
  {
    if (this._pageItemDao != null) {
      return this._pageItemDao;
    }
    synchronized (this)
    {
      if (this._pageItemDao == null) {
        this._pageItemDao = new PageDaoImpl(this);
      }
      PageDao localPageDao = this._pageItemDao;
      return localPageDao;
    }
  }
}
