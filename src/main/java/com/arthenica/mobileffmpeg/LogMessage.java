/*
 * Immutable record of one log line, whose constructor fixes the execution id, level and text;
 * level and text have getters, and toString prints all three fields.
 */
package com.arthenica.mobileffmpeg;

/**
 * <p>Represents a log message.
 */
public class LogMessage {

    /**
     * Identifier of the execution
     */
    private final long executionId;

    /**
     * Log level
     */
    private final Level level;

    /**
     * Log text
     */
    private final String text;

    public LogMessage(final long executionId, final Level level, final String text) {
        this.executionId = executionId;
        this.level = level;
        this.text = text;
    }

    public Level getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    /**
     * The execution id has no getter, so this string is the only place it appears.
     */
    public String toString() {
        return "LogMessage{" +
                "executionId=" + executionId +
                ", level=" + level +
                ", text='" + text + '\'' +
                '}';
    }

}
