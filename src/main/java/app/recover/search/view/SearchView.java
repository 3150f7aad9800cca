/*
 * Receives one page of user search results together with the page number they were requested for.
 */
package app.recover.search.view;

import com.lorvodex.recover.search.entity.SearchResultUserBean;

import java.util.List;

public interface SearchView {
    void showUsers(List<? extends SearchResultUserBean> list, int page);
}
