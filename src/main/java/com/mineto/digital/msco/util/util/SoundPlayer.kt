package com.mineto.digital.msco.util.util

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.preference.MscoSettings

/**
 * Class for playing sound feedback.
 *
 * There are three predefined sounds: a success sound(e.g when payment is completed), an error sound(e.g when a scan is not valid)
 * and a hint sound(e.g a hint about something, which should slow down the cashiers creed).
 */
class SoundPlayer private constructor() {

    /**
     * The sounds list is indexed by ordinal, so entry order must match the load order in init.
     */
    enum class SoundFile(@RawRes internal val soundRes: Int) {
        ERROR_SOUND(R.raw.error),
        HINT_SOUND(R.raw.hint),
        SUCCESS_SOUND(R.raw.success);
    }

    companion object {
        /**
         * A single SoundPool is shared app-wide; lazy creates it on first access.
         */
        val instance: SoundPlayer by lazy { SoundPlayer() }
    }

    // TODO add option to disable sound

    private val soundPool =  SoundPool.Builder().build()
    /**
     * init must run before play, or accessing sounds throws UninitializedPropertyAccessException.
     */
    private lateinit var sounds: List<Int>

    fun init(context: Context) {
        // load returns ids at once but decodes in the background, so early play calls may be
        // silent.
        sounds = List(SoundFile.entries.size) { soundPool.load(context, SoundFile.entries[it].soundRes, 1) }
    }

    fun play(soundFile: SoundFile, volume: Float = MscoSettings.hintSoundsVolume) {
        soundPool.play(sounds[soundFile.ordinal], volume, volume, 0, 0, 1f)
    }
}
