/*
 * Plays one video full screen. start packs the video data and a playback position into the intent,
 * and initView reads them back, binds them to the full-screen widget and wires the close button.
 */
package com.lorvodex.redplayer.demo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.lorvodex.redplayer.lib.R
import com.lorvodex.redplayer.model.RedVideoData
import kotlinx.android.synthetic.main.rp_activity_full_video.*

class FullVideoActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, data: RedVideoData?, lastPosition: Long) {
            val bundle = Bundle()
            bundle.putParcelable("videoData", data)
            bundle.putLong("lastPosition", lastPosition)
            val intent = Intent(context, FullVideoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    fun initView() {
        // The passed position is written into duration, with -1 when the extra is absent, and
        // sound is switched on before binding.
        val intentData = intent.getParcelableExtra<Parcelable>("videoData") as RedVideoData
        intentData.volumeStatus = true
        intentData.duration = intent.getLongExtra("lastPosition", -1)

        redFullVideoWidget.videoController.setControlsVisible(true)
        redFullVideoWidget.bindVideoData(intentData)

        // Closing releases the widget's player before the activity finishes.
        close.setOnClickListener {
            redFullVideoWidget.release()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rp_activity_full_video)
        // initView runs after setContentView because the synthetic view references need the
        // inflated layout.
        initView()
    }
}
