package kotlin.jvm.internal;

import java.lang.reflect.Type;

/**
 * Default implementation: references are returned as given, and only class and package references
 * are newly built.
 */
public class l_2 {
    public rd.c_2 b(Class c) {
        return new ClassReference(c);
    }

    public rd.d_2 c(Class c, String module) {
        return new PackageReference(c, module);
    }

    public String g(FunctionBase lambda) {
        Class<?> lambdaClass = lambda.getClass();
        // Requires the lambda class to implement at least one interface. Only the first declared
        // interface is used.
        Type superType = lambdaClass.getGenericInterfaces()[0];
        // For example, "kotlin.jvm.functions.Function1<java.lang.String, java.lang.Integer>"
        // becomes "Function1<java.lang.String, java.lang.Integer>".
        String signature = superType.toString();
        // drops the package prefix of the implemented function interface
        return signature.startsWith("kotlin.jvm.functions.")
                ? signature.substring("kotlin.jvm.functions.".length())
                : signature;
    }

    public String h(Lambda lambda) {
        // Lambdas are rendered exactly like any other FunctionBase.
        return this.g(lambda);
    }

    public rd.e_2 a(FunctionReference functionReference) {
        return functionReference;
    }

    public rd.f_2 d(MutablePropertyReference1 reference) {
        return reference;
    }

    public rd.g_2 e(PropertyReference0 reference) {
        return reference;
    }

    public rd.h_2 f(PropertyReference1 reference) {
        return reference;
    }
}
