/*
 * Fetches recommended users from the explore endpoint through a Retrofit service interface and
 * returns them as an RxJava Observable. recommendUserList obtains the service from XhsApi.INSTANCE
 * and passes every argument through unchanged, in order, as query parameters.
 */
package com.lorvodex.matrix.v2.profile.recommendv2.repo;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.net.api.XhsApi;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public final class RecommendUserModel {

  public interface RecommendUserService {
    @GET(value="/api/sns/v5/recommend/user/explore")
    Observable<List<MineZoRecommendUserV2>> queryRecommendUserList(
        @Query(value="cursor_score") String cursorScore,
        @Query(value="num") int num,
        @Query(value="source") int source,
        @Query(value="source_user_id") String userid,
        @Query(value="load_more") boolean reversed,
        @Query(value="exp_flag") int expFlag);
  }


  public final Observable<List<MineZoRecommendUserV2>> recommendUserList(String cursorScore, int num, int source, String userid, boolean load_more, int exp_flag) {
    Observable<List<MineZoRecommendUserV2>> userList = XhsApi.INSTANCE.getMainService(RecommendUserService.class).queryRecommendUserList(cursorScore, num, source, userid, load_more, exp_flag);
    return userList;
  }
}
