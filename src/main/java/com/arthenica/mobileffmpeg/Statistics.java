/*
 * Holds one progress sample of an FFmpeg execution: frame number, frame rate, quality, size, time,
 * bitrate and speed. An instance can act as a running summary by passing newer samples to i, which
 * overwrites a field only when the incoming value is positive. Zeros in a partial sample therefore
 * leave earlier readings in place. toString prints every field for logging.
 */
package com.arthenica.mobileffmpeg;

/**
 * <p>Statistics entry for an FFmpeg execution.
 */
public class Statistics {

    /**
     * Identifier of the execution
     */
    private long executionId;

    /**
     * The video frame number
     */
    private int videoFrameNumber;

    /**
     * The video frames per second
     */
    private float videoFps;

    /**
     * The video quality
     */
    private float videoQuality;

    /**
     * The size
     */
    private long size;

    /**
     * The time
     */
    private int time;

    /**
     * The bitrate
     */
    private double bitrate;

    /**
     * The speed
     */
    private double speed;

    /**
     * Starts every field at zero, so a fresh instance fed through i shows zero for any field that
     * no sample has yet reported as positive.
     */
    public Statistics() {
        this.executionId = 0;
        this.videoFrameNumber = 0;
        this.videoFps = 0;
        this.videoQuality = 0;
        this.size = 0;
        this.time = 0;
        this.bitrate = 0;
        this.speed = 0;
    }

    /**
     * Copies all eight values as given, with no range checks, so zero or negative values are kept
     * here, unlike in i.
     */
    public Statistics(final long executionId,
               final int videoFrameNumber,
               final float videoFps,
               final float videoQuality,
               final long size,
               final int time,
               final double bitrate,
               final double speed) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public double getBitrate() {
        return bitrate;
    }

    public long getExecutionId() {
        return executionId;
    }

    public long getSize() {
        return size;
    }

    public double getSpeed() {
        return speed;
    }

    public int getTime() {
        return time;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    /**
     * Takes over the execution id and every positive value of the given entry.
     */
    public void i(final Statistics newStatistics) {
        // A null entry leaves this object unchanged.
        if (newStatistics != null) {
            // The execution id is taken unconditionally, even when it is zero, so the last merged
            // entry decides it.
            executionId = newStatistics.getExecutionId();
            // Example: with videoFrameNumber 120 held here and an incoming 0, the check fails and
            // 120 stays; an incoming 150 replaces it. Negative values are skipped the same way.
            if (newStatistics.getVideoFrameNumber() > 0) {
                videoFrameNumber = newStatistics.getVideoFrameNumber();
            }
            if (newStatistics.getVideoFps() > 0) {
                videoFps = newStatistics.getVideoFps();
            }
            if (newStatistics.getVideoQuality() > 0) {
                videoQuality = newStatistics.getVideoQuality();
            }
            if (newStatistics.getSize() > 0) {
                size = newStatistics.getSize();
            }
            if (newStatistics.getTime() > 0) {
                time = newStatistics.getTime();
            }
            // For these doubles, a NaN also fails the > 0 test and is skipped.
            if (newStatistics.getBitrate() > 0) {
                bitrate = newStatistics.getBitrate();
            }
            if (newStatistics.getSpeed() > 0) {
                speed = newStatistics.getSpeed();
            }
        }
    }

    @Override
    public String toString() {
        return "Statistics{" +
                "executionId=" + executionId +
                ", videoFrameNumber=" + videoFrameNumber +
                ", videoFps=" + videoFps +
                ", videoQuality=" + videoQuality +
                ", size=" + size +
                ", time=" + time +
                ", bitrate=" + bitrate +
                ", speed=" + speed +
                '}';
    }

}
