package app.findfriends;

import android.content.Context;

import java.util.List;

import app.modules.foundation.mvp.BaseView;
import app.modules.login.entities.ContactItem;

public interface ContactsView extends BaseView {

    /**
     * The presenter drives the dialog, the contact list and the refresh state through this view.
     */
    void showDialog();

    void showContacts(List<ContactItem> list);

    void setRefreshing(boolean isRefreshing);

    Context getContext();

    void showResult(String result1, boolean hasResult, String result2);

    void dismissDialog();
}
