package com.lorvodex.matrix.v2.nns.lottery

import com.google.gson.annotations.SerializedName

/**
 * A note's lottery as the back end tells it: its id, its status (2 once it has ended), whether the viewer has
 * joined it and the tasks that go with it. [nnsType] is the screen's own: whether the note's next-step strip is the
 * lottery's.
 */
data class LotteryResponse(
    @SerializedName("lottery_id") var lotteryId: String = "",
    @SerializedName("lottery_status") var lotteryStatus: Int = 0,
    @SerializedName("has_join_lottery") var hasJoinLottery: Boolean = false,
    @SerializedName("lottery_tasks") var lotteryTasks: List<LotteryTask> = emptyList(),
    var nnsType: Boolean = false
) {
    /** One of the lottery's tasks, tagged by the screen with where it was opened from. */
    data class LotteryTask(var source: String = "", var notePosition: Int = -1)
}
