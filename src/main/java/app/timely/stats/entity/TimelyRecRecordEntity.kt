/*
 * Gson-mapped record of one note's engagement stats, keyed by snake_case JSON names. pageTime
 * defaults to -1 and the other Int fields default to 0.
 */
package app.timely.stats.entity

import com.google.gson.annotations.SerializedName

data class TimelyRecRecordEntity (
        @SerializedName("note_id") var noteId:String,
        @SerializedName("engage_bitmap") var engageBitmap:Int = 0 ,
        @SerializedName("page_time") var pageTime:Int = -1,
        @SerializedName("video_time") var videoTime:Int = 0,
        @SerializedName("index") var index:Int = 0
)
