/*
 * Implements PageDao against a RoomDatabase. Inserts bind the ten PageItem fields to a prepared
 * INSERT OR IGNORE. Reads run a query, look up column positions by name and copy each row into a
 * new PageItem. The wipe reuses one shared DELETE statement. Writes run inside a transaction that
 * is ended in finally, reads release their cursor and query object in finally, and every public
 * method first asserts that no suspending transaction is open.
 */
package tags.page.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvodex.tags.library.entity.PageItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 适配room框架的接口实现类
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDaoImpl implements PageDao {
    // Database every statement runs against; it is also handed to the insertion adapter and the
    // shared statement so they compile on it.
    public final RoomDatabase __db;

    // Reused for every insertPage call: createQuery supplies the SQL and bind fills its
    // placeholders.
    public final EntityInsertionAdapter<PageItem> __insertionAdapterOfPageItem;

    // Holds one compiled DELETE that deleteAllPages acquires and releases on each call instead of
    // compiling it again.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllPages;

    public PageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPageItem = new EntityInsertionAdapter<PageItem>(__db) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `page_item` (`type`,`id`,`link`,`image`,`name`,`subtitle`,`followed`,`time`,`number`,`exchange`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions follow the column order in createQuery: 1 type, 2 id, 3 link,
            // 4 image, 5 name, 6 subtitle, 7 followed, 8 time, 9 number, 10 exchange. Reordering
            // either side shifts values into the wrong columns.
            public void bind(SupportSQLiteStatement stmt, PageItem value) {
                // Android's bindString rejects null, so each nullable text field is bound as SQL
                // NULL when absent. The same pattern repeats for every string column.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }

                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }

                if (value.getLink() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLink());
                }

                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }

                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }

                if (value.getSubtitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSubtitle());
                }

                // SQLite has no boolean type, so followed is stored as 1 for true and 0 for false;
                // the read paths turn any nonzero value back into true.
                stmt.bindLong(7, (long)(value.getFollowed() ? 1 : 0));
                // time is a boxed Long and may be null. A null is stored as NULL, and ORDER BY
                // time DESC then puts that row after all timed rows, because SQLite sorts NULL
                // lowest.
                if (value.getTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getTime().longValue());
                }

                // number is a primitive int, so it is always bound and never stored as NULL.
                stmt.bindLong(9, (long)value.getNumber());
                if (value.getExchange() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getExchange());
                }

            }
        };
        this.__preparedStmtOfDeleteAllPages = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM page_item";
            }
        };
    }

    // Runs the single insert in its own transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back. A conflicting
    // row is dropped by OR IGNORE without an exception.
    public void insertPage(PageItem pageItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPageItem.insert(pageItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @NotNull
    public List<PageItem> getRecentPages() {
        String _sql = "SELECT * FROM page_item WHERE (type != 'vendor') ORDER by time DESC LIMIT 20";
        // The SQL has no placeholders, so zero bind arguments are requested.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<PageItem> _resultList;
        try {
            // Column positions are looked up once by name before the loop; if a column is missing,
            // the lookup throws before any row is read.
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            // Presized to the row count, which LIMIT caps at 20. An empty table yields an empty
            // list, never null.
            List<PageItem> _result = new ArrayList<PageItem>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PageItem _item = new PageItem();
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
                boolean _tmpFollowed;
                // Any nonzero stored value reads as true; for example 1 or 2 give true and 0 gives
                // false.
                if (_cursor.getInt(_cursorIndexOfFollowed) != 0) {
                    _tmpFollowed = true;
                } else {
                    _tmpFollowed = false;
                }

                _item.setFollowed(_tmpFollowed);
                // isNull is checked first because getLong cannot report NULL; this keeps a missing
                // time as null instead of turning it into a number.
                _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime));
                _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            // The cursor is closed and the query object released even when a column lookup throws,
            // so neither is left open.
            _cursor.close();
            _statement.release();
        }

        return _resultList;
    }

    @NotNull
    public List<PageItem> getFilteredPages() {
        // Same row mapping as getRecentPages, but the WHERE clause also drops create_page, custom
        // and user rows. Rows with a NULL type are excluded by both queries, because comparing
        // NULL with != is never true.
        String _sql = "SELECT * FROM page_item WHERE (type != 'create_page' and type != 'custom' and type != 'user' and type != 'vendor') ORDER by time DESC LIMIT 20";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<PageItem> _resultList;
        try {
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            List<PageItem> _result = new ArrayList<PageItem>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PageItem _item = new PageItem();
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
                boolean _tmpFollowed;
                if (_cursor.getInt(_cursorIndexOfFollowed) != 0) {
                    _tmpFollowed = true;
                } else {
                    _tmpFollowed = false;
                }

                _item.setFollowed(_tmpFollowed);
                _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime));
                _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _resultList;
    }

    // Returns the count of rows removed; for example an already empty table gives 0.
    public int deleteAllPages() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is handed back even when the delete fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllPages.acquire();
        this.__db.beginTransaction();

        int _result;
        try {
            int _affectedRows = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _result = _affectedRows;
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls back and the exception
            // propagates, so an unset _result is never returned.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllPages.release(_stmt);
        }

        return _result;
    }
}
