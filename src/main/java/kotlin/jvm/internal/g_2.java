package kotlin.jvm.internal;

/**
 * Declares access to a delegate typed kotlin.Function with an unspecified type argument.
 */
public interface g_2 {
    kotlin.Function<?> getFunctionDelegate();
}
