/*
 * setupView reads the TrimVideoModel argument and measures the clip, then either stops with a
 * message or sets up the preview, the slider and the Done button. Each slider move runs
 * onRangeChanged, which writes the part into keptStart and keptEnd; the preview, the range text
 * and the ffmpeg command all read those two fields. Done runs cutVideo, which starts an async
 * ffmpeg run, stores its id for the dialog's cancel and gets the outcome in onVideoProcessed.
 * setupView must run first, since trimVideo is lateinit.
 */
package talnetia.viewcallz.ui.fragments.videotrimmer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController

import app.ui.dialogs.VideoProcessingDialog
import app.ui.navargs.BaseFragment
import app.util.media.MediaUtils

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.material.slider.RangeSlider

import java.io.File
import java.util.Locale

import talnetia.utils.videotrimmer.TrimVideoOptions
import talnetia.viewcallz.R
import talnetia.viewcallz.model.TrimVideoModel

import ui.extensions.setBackStackData

/**
 * Lets the user keep one part of a picked or recorded clip. The part's length, in seconds, must stay
 * within TrimVideoOptions.minMaxDuration; the thumb the user moves wins and the other one follows.
 * The part is cut (and compressed as CompressOption says) by mobile-ffmpeg into a new file in the
 * app's storage while VideoProcessingDialog shows; the new file's Uri goes back to Home under
 * "video_done".
 */
class VideoTrimmerFragment : BaseFragment() {

    private lateinit var trimVideo: TrimVideoModel

    private var durationSeconds = 0f
    private var keptStart = 0f
    private var keptEnd = 0f
    /**
     * Id of the last ffmpeg run, 0 before any run; the dialog's cancel stops the run with this id.
     */
    private var executionId = 0L

    private val processingDialog by lazy {
        VideoProcessingDialog(requireContext())
            .setCancelCallback { FFmpeg.cancel(executionId) }
    }

    override fun onAttach(context: Context) {
        getAppComponent().videoTrimmerInjector().inject(this)
        super.onAttach(context)
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_trimmer

    override fun setupView(savedInstanceState: Bundle?) {
        // Throws a null-pointer error if the fragment was opened without a "trimVideo" argument.
        trimVideo = requireArguments().getParcelable("trimVideo")!!
        val minSeconds = trimVideo.trimOptions.minMaxDuration[0].toFloat()
        val maxSeconds = trimVideo.trimOptions.minMaxDuration[1].toFloat()
        durationSeconds = MediaUtils.getVideoDurationSeconds(requireActivity(), trimVideo.uri).toFloat()

        requireView().findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener { findNavController().navigateUp() }
        val videoView = requireView().findViewById<VideoView>(R.id.trimVideoView)
        // Each time the video is prepared it jumps to the part's start in ms, so keptStart 12.5
        // seeks to 12500.
        videoView.setOnPreparedListener { videoView.seekTo((keptStart * 1000).toInt()); videoView.start() }
        videoView.setVideoURI(trimVideo.uri)

        val doneButton = requireView().findViewById<AppCompatButton>(R.id.trimDoneButton)
        if (durationSeconds < minSeconds) {
            // Too short a clip can't give a part the limits allow.
            displayMessage(getString(R.string.trim_video_too_short, minSeconds.toInt()))
            // The return leaves the slider unset and keptEnd at 0, and with Done disabled cutVideo
            // cannot run.
            doneButton.isEnabled = false
            return
        }
        if (trimVideo.warnOfDurationLimit && durationSeconds > maxSeconds) {
            displayMessage(getString(R.string.trim_video_duration_limit, maxSeconds.toInt()))
        }

        keptStart = 0f
        // The part starts at the clip's beginning: a 90 s clip with a 30 s limit starts as 0–30,
        // and a 20 s clip as 0–20.
        keptEnd = minOf(durationSeconds, maxSeconds)
        val slider = requireView().findViewById<RangeSlider>(R.id.trimRangeSlider)
        slider.valueFrom = 0f
        slider.valueTo = durationSeconds
        slider.values = listOf(keptStart, keptEnd)
        slider.addOnChangeListener { rangeSlider, _, _ ->
            onRangeChanged(rangeSlider, minSeconds, maxSeconds)
            videoView.seekTo((keptStart * 1000).toInt())
        }
        showRange()
        doneButton.setOnClickListener { cutVideo() }
    }

    /**
     * Keeps the part's length within [minSeconds, maxSeconds] by moving the thumb the user did not
     * move; near an end of the clip the moved one gives way too.
     */
    private fun onRangeChanged(slider: RangeSlider, minSeconds: Float, maxSeconds: Float) {
        var start = slider.values[0]
        var end = slider.values[1]
        val length = (end - start).coerceIn(minSeconds, maxSeconds)
        // A start that differs from the stored one means the start thumb moved; otherwise the end
        // thumb did.
        if (start != keptStart) {
            // The start thumb moved, so the end follows at the clamped length. With a 60 s clip,
            // limits of 5–30 and the part at 30–60, dragging the start to 58 gives length 5, end
            // min(63, 60) = 60 and start 55.
            end = minOf(start + length, durationSeconds)
            start = end - length
        } else {
            // The end thumb moved, so the start follows, never below 0. With the part at 0–30 and
            // a 30 s limit, dragging the end to 50 gives length 30, start 20 and end 50; dragging
            // it to 3 with a 5 s minimum gives 0–5.
            start = maxOf(end - length, 0f)
            end = start + length
        }
        keptStart = start
        keptEnd = end
        if (slider.values != listOf(start, end)) {
            slider.values = listOf(start, end)
        }
        showRange()
    }

    private fun showRange() {
        // toLong cuts off the fraction, so 12.9 s shows as 12.
        requireView().findViewById<TextView>(R.id.trimRangeTv).text =
            getString(R.string.trim_video_range, MediaUtils.formatDurationCompact(keptStart.toLong()), MediaUtils.formatDurationCompact(keptEnd.toLong()))
    }

    private fun cutVideo() {
        val folder = File(requireContext().filesDir, "videos").apply { mkdirs() }
        val output = File(folder, "video_${System.currentTimeMillis()}.mp4")
        // A file Uri gives ffmpeg a plain path; any other scheme goes through mobile-ffmpeg's SAF
        // read parameter. Either can be null, and a null ends the method here with an error
        // message.
        val input = if (trimVideo.uri.scheme == ContentResolver.SCHEME_FILE) {
            trimVideo.uri.path
        } else {
            Config.getSafParameterForRead(requireContext(), trimVideo.uri)
        }
        if (input == null) {
            displayMessageRes(R.string.error_video_processing)
            return
        }
        processingDialog.show()
        // The callback receives ffmpeg's return code; the id is kept so that the dialog's cancel
        // targets this run.
        executionId = FFmpeg.executeAsync(buildCommand(trimVideo.trimOptions, input, output)) { _, returnCode ->
            onVideoProcessed(returnCode, output)
        }
    }

    /**
     * Without an accurate cut the start is sought before the input is opened, which is fast and
     * lands on a key frame; with one it is sought after, frame by frame.
     */
    private fun buildCommand(options: TrimVideoOptions, input: String, output: File): Array<String> {
        // Locale.US keeps a dot as the decimal mark, which ffmpeg's time values need: keptStart
        // 12.5 and keptEnd 42.5 give -ss 12.500 and -t 30.000.
        val start = String.format(Locale.US, "%.3f", keptStart)
        val length = String.format(Locale.US, "%.3f", keptEnd - keptStart)
        val command = ArrayList<String>()
        if (!options.accurateCut) {
            command += listOf("-ss", start)
        }
        command += listOf("-i", input)
        if (options.accurateCut) {
            command += listOf("-ss", start)
        }
        command += listOf("-t", length)
        val compress = options.compressOption
        // Scales the video down to fit within width×height, keeping its aspect ratio and even
        // sides, then encodes MPEG-4 video and AAC audio; -y overwrites the output without asking.
        command += listOf(
            "-vf", "scale=${compress.width}:${compress.height}:force_original_aspect_ratio=decrease:force_divisible_by=2",
            "-r", compress.frameRate.toString(),
            "-b:v", compress.bitRate,
            "-c:v", "mpeg4",
            "-c:a", "aac",
            "-y", output.path
        )
        return command.toTypedArray()
    }

    private fun onVideoProcessed(returnCode: Int, output: File) {
        when (returnCode) {
            Config.RETURN_CODE_SUCCESS -> {
                processingDialog.dismiss()
                setBackStackData("video_done", Uri.fromFile(output))
            }
            // The dialog is already gone: cancelling it is what stopped the run.
            Config.RETURN_CODE_CANCEL -> output.delete()
            else -> {
                // Any other return code is a failure: the partial output is removed and an error
                // is shown.
                processingDialog.dismiss()
                output.delete()
                displayMessageRes(R.string.error_video_processing)
            }
        }
    }
}
