// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg, com.arthenica:mobile-ffmpeg-min 4.4), which no
// reachable registry serves (and whose native ffmpeg could not run in a JVM under Robolectric anyway). It runs no
// ffmpeg. From a command it reads only the input (-i: a file path or a "saf:" name from Config), the start (-ss) and
// length (-t) in seconds, and the output path (the last argument), and copies that time range of the input's audio and
// video tracks into an MP4 with Android's MediaExtractor/MediaMuxer, without re-encoding, so the cut falls on the key
// frame at or before the start. Filters (-vf: scaling, cropping), codecs, bit rate and frame rate are ignored: nothing
// is compressed or cropped. When the muxer can't take the input (no tracks it knows, or a container or codec MP4 can't
// hold), the whole input file is copied unchanged. As with the library, the callback runs on the main thread when the
// run ends (an AsyncTask), and cancel(executionId) ends a run with Config.RETURN_CODE_CANCEL.
package com.arthenica.mobileffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final int RETURN_CODE_ERROR = 1;

    private static final AtomicLong executionIdCounter = new AtomicLong(3000);

    private static final Map<Long, Execution> executions = new ConcurrentHashMap<>();

    private FFmpeg() {
    }

    /**
     * Starts the command in the background and returns its execution id; the callback gets the return code on the
     * main thread.
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback) {
        long executionId = executionIdCounter.incrementAndGet();
        Execution execution = new Execution(executionId, arguments, executeCallback);
        executions.put(executionId, execution);
        execution.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return executionId;
    }

    /**
     * Asks the run to stop; it ends soon after with Config.RETURN_CODE_CANCEL and leaves no output file.
     */
    public static void cancel(final long executionId) {
        Execution execution = executions.get(executionId);
        if (execution != null) {
            execution.cancelled = true;
        }
    }

    private static final class Execution extends AsyncTask<Void, Void, Integer> {
        private final long executionId;
        private final String[] arguments;
        private final ExecuteCallback executeCallback;
        volatile boolean cancelled;

        Execution(long executionId, String[] arguments, ExecuteCallback executeCallback) {
            this.executionId = executionId;
            this.arguments = arguments;
            this.executeCallback = executeCallback;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return run(arguments, this);
        }

        @Override
        protected void onPostExecute(Integer returnCode) {
            executions.remove(executionId);
            if (executeCallback != null) {
                executeCallback.apply(executionId, returnCode);
            }
        }
    }

    private static int run(String[] arguments, Execution execution) {
        String input = valueOf(arguments, "-i");
        String output = arguments.length > 0 ? arguments[arguments.length - 1] : null;
        if (input == null || output == null || execution.cancelled) {
            return execution.cancelled ? Config.RETURN_CODE_CANCEL : RETURN_CODE_ERROR;
        }
        ParcelFileDescriptor safDescriptor = null;
        if (input.startsWith("saf:")) {
            safDescriptor = Config.safDescriptors.remove(Integer.parseInt(input.substring(4).split("\\.")[0]));
            if (safDescriptor == null) {
                return RETURN_CODE_ERROR;
            }
        }
        File outputFile = new File(output);
        try {
            long startUs = secondsToUs(valueOf(arguments, "-ss"));
            // Only -t sets the end here. An -to end position is not read, so the copy runs to the
            // end of the input, where ffmpeg would stop at that position.
            String length = valueOf(arguments, "-t");
            // The end counts from -ss, not from the earlier key frame the copy starts at, so the
            // output can run longer than -t, where ffmpeg stops writing the output once it reaches
            // -t.
            long endUs = length == null ? Long.MAX_VALUE : startUs + secondsToUs(length);
            int returnCode = copyRange(input, safDescriptor, outputFile, startUs, endUs, execution);
            if (returnCode < 0) {
                returnCode = copyFile(input, safDescriptor, outputFile, execution);
            }
            if (returnCode != Config.RETURN_CODE_SUCCESS) {
                outputFile.delete();
            }
            return returnCode;
        } catch (IOException | RuntimeException e) {
            outputFile.delete();
            return RETURN_CODE_ERROR;
        } finally {
            if (safDescriptor != null) {
                try {
                    safDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies the samples from the key frame at or before startUs up to endUs. Returns -1 when the muxer can't take
     * the input, so the caller copies the file instead.
     */
    private static int copyRange(String input, ParcelFileDescriptor safDescriptor, File output, long startUs,
                                 long endUs, Execution execution) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            if (safDescriptor != null) {
                extractor.setDataSource(safDescriptor.getFileDescriptor());
            } else {
                extractor.setDataSource(input);
            }
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Every audio and video track is copied, where ffmpeg by default keeps only one
                // stream of each type.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    if (muxer == null) {
                        // The output is always MP4, whatever the output name ends in, where ffmpeg
                        // picks the container from that extension or from -f.
                        muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    }
                    MediaFormat format = extractor.getTrackFormat(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    extractor.selectTrack(i);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                        // Rotation is the only metadata carried over here, where ffmpeg by default
                        // also copies the first input's global metadata, such as its title.
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                }
            }
            if (muxer == null) {
                return -1;
            }
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            started = true;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstSampleUs = -1;
            while (!execution.cancelled) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (sampleUs > endUs) {
                    break;
                }
                if (firstSampleUs < 0) {
                    firstSampleUs = sampleUs;
                }
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, Math.max(0, sampleUs - firstSampleUs), flags);
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            return execution.cancelled ? Config.RETURN_CODE_CANCEL : Config.RETURN_CODE_SUCCESS;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            if (started) {
                throw e;
            }
            return -1;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    private static int copyFile(String input, ParcelFileDescriptor safDescriptor, File output, Execution execution)
            throws IOException {
        try (InputStream in = openInput(input, safDescriptor); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (execution.cancelled) {
                    return Config.RETURN_CODE_CANCEL;
                }
                out.write(buffer, 0, read);
            }
        }
        return execution.cancelled ? Config.RETURN_CODE_CANCEL : Config.RETURN_CODE_SUCCESS;
    }

    private static InputStream openInput(String input, ParcelFileDescriptor safDescriptor) throws IOException {
        if (safDescriptor == null) {
            return new FileInputStream(input);
        }
        FileDescriptor descriptor = safDescriptor.getFileDescriptor();
        FileInputStream in = new FileInputStream(descriptor);
        // The extractor may have moved the shared offset.
        in.getChannel().position(0);
        return in;
    }

    private static String valueOf(String[] arguments, String option) {
        for (int i = 0; i < arguments.length - 1; i++) {
            if (option.equals(arguments[i])) {
                return arguments[i + 1];
            }
        }
        return null;
    }

    private static long secondsToUs(String seconds) {
        // Only plain seconds parse here. An ffmpeg time such as 00:01:05 throws a
        // NumberFormatException, and run ends with RETURN_CODE_ERROR.
        return seconds == null ? 0 : (long) (Double.parseDouble(seconds) * 1_000_000);
    }
}
