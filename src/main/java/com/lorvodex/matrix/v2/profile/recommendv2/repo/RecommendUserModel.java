package com.lorvodex.matrix.v2.profile.recommendv2.repo;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.net.api.XhsApi;

import java.util.List;

import o.a.r_2;

import z.a0.f;
import z.a0.t;

public final class RecommendUserModel {

  public interface RecommendUserService {
    @f(value="/api/sns/v5/recommend/user/explore")
    r_2<List<MineZoRecommendUserV2>> queryRecommendUserList(
        @t(value="cursor_score") String cursorScore,
        @t(value="num") int num,
        @t(value="source") int source,
        @t(value="source_user_id") String userid,
        @t(value="load_more") boolean reversed,
        @t(value="exp_flag") int expFlag);
  }


  /**
   * Calls createApi on every request and forwards each argument unchanged. The boolean goes out
   * under the name load_more, and exp_flag is passed through as given.
   */
  public final r_2<List<MineZoRecommendUserV2>> recommendUserList(String cursorScore, int num, int source, String userid, boolean load_more, int exp_flag) {
    r_2<List<MineZoRecommendUserV2>> userList = XhsApi.INSTANCE.getMainService(RecommendUserService.class).queryRecommendUserList(cursorScore, num, source, userid, load_more, exp_flag);
    return userList;
  }
}
