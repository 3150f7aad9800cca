package com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme;

import lib.base.matrix.data.bean.AtMeBean;

import o.a.Observable;

import z.a0.f;
import z.a0.s;
import z.a0.t;

public interface AtServers {
    /**
     * Returns one page of AtMeBean for the given user.
     */
    @f("/api/sns/v1/note/user/{user_id}/atme")
    Observable<AtMeBean> loadAtMe(@s("user_id") String userId, @t("page") int page, @t("page_size") int pageSize);
}
