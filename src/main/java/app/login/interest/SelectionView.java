/*
 * Declares the tag-selection view contract: it answers getLeastChosen, isFull and getContext, and
 * accepts RecommendTagItem lists, chosen and total counts, and a submit-enabled flag.
 */
package app.login.interest;

import android.content.Context;

import java.util.List;

import app.account.model.RecommendTagItem;
import app.mvp.core.MvpView;

public interface SelectionView extends MvpView {
    int getLeastChosen();

    boolean isFull();

    Context getContext();

    void showItems(List<RecommendTagItem> items);

    void updateCount(int chosenCount, int totalCount);

    void setSubmitEnabled(boolean enabled);
}
