package talnetia.utils.videotrimmer

/**
 * How the trimmer limits the clip's length.
 */
enum class TrimType {
    /** The clip must last between the two bounds of TrimVideoOptions.minMaxDuration. */
    MIN_MAX_DURATION
}
