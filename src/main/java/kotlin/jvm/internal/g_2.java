package kotlin.jvm.internal;

/**
 * Declares access to a delegate typed cd.c_2 with an unspecified type argument.
 */
public interface g_2 {
    cd.c_2<?> getFunctionDelegate();
}
