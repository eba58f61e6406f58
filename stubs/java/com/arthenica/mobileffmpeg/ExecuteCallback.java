// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback (mobile-ffmpeg, com.arthenica:mobile-ffmpeg-min), which no
// reachable registry serves; see FFmpeg for what the stand-in does and does not do.
package com.arthenica.mobileffmpeg;

/**
 * Receives the end of an asynchronous execution on the main thread.
 */
@FunctionalInterface
public interface ExecuteCallback {

    /**
     * @param returnCode {@link Config#RETURN_CODE_SUCCESS}, {@link Config#RETURN_CODE_CANCEL} after a cancel, any
     *                   other value on error
     */
    void apply(long executionId, int returnCode);
}
