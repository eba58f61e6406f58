// Stand-in for com.arthenica.mobileffmpeg.Level (mobile-ffmpeg, com.arthenica:mobile-ffmpeg-min), which no reachable
// registry serves; LogMessage names it. Only the type is kept: nothing reads a level.
package com.arthenica.mobileffmpeg;

/**
 * No constants here, where the library's Level lists log levels such as AV_LOG_ERROR.
 */
public enum Level {
}
