// Stand-in for com.arthenica.mobileffmpeg.Level (mobile-ffmpeg, com.arthenica:mobile-ffmpeg-min), which no reachable
// registry serves; LogMessage names it. Only ffmpeg's log levels are kept.
package com.arthenica.mobileffmpeg;

public enum Level {
    AV_LOG_STDERR, AV_LOG_QUIET, AV_LOG_PANIC, AV_LOG_FATAL, AV_LOG_ERROR, AV_LOG_WARNING, AV_LOG_INFO, AV_LOG_VERBOSE,
    AV_LOG_DEBUG, AV_LOG_TRACE
}
