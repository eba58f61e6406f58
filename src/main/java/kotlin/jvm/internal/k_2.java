/*
 * Static entry point that forwards each reflection request to a single l_2 instance chosen when
 * the class initializes. The static block tries to create the full implementation by class name.
 * If that class is absent, is not an l_2, or cannot be instantiated, it uses a plain l_2 instead,
 * so callers reach the same methods either way.
 */
package kotlin.jvm.internal;

public class k_2 {
    private static final kotlin.reflect.KClass[] b;
    /**
     * Assigned once in the static initializer and never changed afterwards.
     */
    private static final l_2 a;

    public static kotlin.reflect.KFunction a(FunctionReference functionReference) {
        return a.a(functionReference);
    }

    public static kotlin.reflect.KClass b(Class where) {
        return a.b(where);
    }

    public static kotlin.reflect.KDeclarationContainer c(Class where) {
        return a.c(where, "");
    }

    public static kotlin.reflect.KMutableProperty1 d(MutablePropertyReference1 reference) {
        return a.d(reference);
    }

    public static kotlin.reflect.KProperty0 e(PropertyReference0 reference) {
        return a.e(reference);
    }

    public static kotlin.reflect.KProperty1 f(PropertyReference1 reference) {
        return a.f(reference);
    }

    public static String g(FunctionBase lambda) {
        return a.g(lambda);
    }

    public static String h(Lambda lambda) {
        return a.h(lambda);
    }

    static {
        l_2 impl = null;
        // the full reflection implementation is optional; fall back to the default one when it cannot be loaded
        try {
            // newInstance needs an accessible no-argument constructor, and a failure of any of the
            // four caught kinds leaves impl null.
            impl = (l_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        if (impl == null) {
            impl = new l_2();
        }
        a = impl;
        b = new kotlin.reflect.KClass[0];
    }
}
