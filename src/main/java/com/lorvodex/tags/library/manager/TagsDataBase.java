/*
 * Abstract Room database type whose only added member returns the page DAO.
 */
package com.lorvodex.tags.library.manager;

import com.lorvodex.xhs.xhsstorage.XhsDatabase;

import tags.page.dao.PageDao;

public abstract class TagsDataBase extends XhsDatabase {
    public abstract PageDao getPageItemDao();
}
