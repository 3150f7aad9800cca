/*
 * Declares the Room queries for the page_item history table: one insert, two newest-first reads
 * capped at 20 rows, and a full wipe. PageDaoImpl runs them and PageDaoProxy wraps them.
 */
package tags.page.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorvodex.tags.library.entity.PageItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 接口orm包装
 */
@Dao
public interface PageDao {

    /**
     * A row whose insert would break a table constraint is skipped without an error, and the
     * stored row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPage(@NotNull PageItem pageItem);

    /**
     * 最新20个除品牌店铺外所有类型的历史
     */
    @Query("SELECT * FROM page_item WHERE (type != 'vendor') ORDER by time DESC LIMIT 20")
    @NotNull
    List<PageItem> getRecentPages();

    /**
     * 最新20个过滤了自定义标签、用户和品牌店铺的历史
     */
    @Query("SELECT * FROM page_item WHERE (type != 'create_page' and type != 'custom' and type != 'user' and type != 'vendor') ORDER by time DESC LIMIT 20")
    @NotNull
    List<PageItem> getFilteredPages();

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM page_item")
    int deleteAllPages();
}
