package com.lorvodex.matrix.v2.nns.music

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.utils.rx.subscribeWithScope
import app.error.ErrorLogger
import app.framework.BaseController
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.utils.media.MatrixMusicPlayerImpl
import com.lorvodex.matrix.minezo.entities.Music
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.net.api.XhsApi
import com.lorvodex.pages.MusicPage
import com.lorvodex.pages.toBundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The content of [MusicDialog]: it asks the back end for the music of the note (the note's own music, else the one
 * its next step names), shows its name, plays and stops it on the play button, telling [statusSubject] each time,
 * and opens the music's page from [host], the screen that opened the dialog. Leaving the dialog stops the music.
 */
class MusicController(
    private val host: Context,
    private val view: View,
    private val note: NoteFeed,
    private val statusSubject: PublishSubject<DialogMusicStatus>
) : BaseController<Any, Any, Any>() {

    /** The music as the dialog leaves it ([Music.isPlay], [Music.isManual] set) and whether it plays now. */
    data class DialogMusicStatus(val musicStatus: Music, val isPlaying: Boolean)

    private var player: MatrixMusicPlayerImpl? = null
    private var playing = false

    override fun onAttach(savedInstanceState: Bundle?) {
        val musicId = note.music?.id?.takeIf { it.isNotEmpty() } ?: note.nextStep?.music?.musicId.orEmpty()
        XhsApi.getMainService(MusicService::class.java).getMusic(musicId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { show(it) }, ErrorLogger::logError)
    }

    override fun onDetach() {
        player?.release()
        player = null
        super.onDetach()
    }

    private fun show(music: Music) {
        view.findViewById<TextView>(R.id.musicName)!!.text = music.name
        val play = view.findViewById<TextView>(R.id.musicPlay)!!
        play.setText(R.string.matrix_nns_music_play)
        play.setOnClickListener {
            playing = !playing
            val musicPlayer = player ?: MatrixMusicPlayerImpl(music.url).also { player = it }
            if (playing) musicPlayer.play() else musicPlayer.pause()
            play.setText(if (playing) R.string.matrix_nns_music_pause else R.string.matrix_nns_music_play)
            statusSubject.onNext(DialogMusicStatus(music.copy(isPlay = playing, isManual = true), playing))
        }
        view.findViewById<View>(R.id.musicOpenPage)!!.setOnClickListener {
            val page = MusicPage(music.id, music.url, music.name, music.md5, note.id, note.position, note.music?.id == music.id)
            Routers.build(page.url, page.toBundle()).open(host)
        }
    }

    private interface MusicService {
        @GET("api/sns/v1/music/{music_id}")
        fun getMusic(@Path("music_id") musicId: String): Observable<Music>
    }
}
