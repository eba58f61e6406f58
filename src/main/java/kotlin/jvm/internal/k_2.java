package kotlin.jvm.internal;

public class k_2 {
    private static final rd.c_2[] b;
    private static final l_2 a;

    /**
     * Every static method forwards to the single instance chosen once during class initialisation.
     */
    public static rd.e_2 a(FunctionReference functionReference) {
        return a.a(functionReference);
    }

    public static rd.c_2 b(Class where) {
        return a.b(where);
    }

    public static rd.d_2 c(Class where) {
        return a.c(where, "");
    }

    public static rd.f_2 d(MutablePropertyReference1 reference) {
        return a.d(reference);
    }

    public static rd.g_2 e(PropertyReference0 reference) {
        return a.e(reference);
    }

    public static rd.h_2 f(PropertyReference1 reference) {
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
            impl = (l_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        // Any of the four caught failures leaves impl null, and only then is the plain l_2 used.
        if (impl == null) {
            impl = new l_2();
        }
        a = impl;
        // Shared empty array, created once.
        b = new rd.c_2[0];
    }
}
