/*
 * Dialog in the topic popup style that holds one user's info and gets its content from
 * createLinker. That method wires a CollectLikePopBuilder, given an EmptyLinkerCallback as its
 * dependency, to the container, this dialog and the stored user.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.framework.BaseLinker;
import app.profile.collectlike.di.CollectLikePopBuilder;

public final class CollectAndLikeDialog extends MatrixDialog {
    public final UserInfo userInfo;

    public CollectAndLikeDialog(Context context, UserInfo userInfo) {
        super(context, R.style.matrix_topic_popup_dialog);
        this.userInfo = userInfo;
    }


    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        // Passes this dialog and the user captured in the constructor to the builder.
        return new CollectLikePopBuilder(new EmptyLinkerCallback()).build(viewGroup, this, userInfo);
    }
}
