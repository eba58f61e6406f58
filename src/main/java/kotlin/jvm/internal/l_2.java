/*
 * Default reflection support for when no fuller implementation loads. It wraps classes in
 * reference objects and returns property and function references unchanged, because they already
 * implement the requested reflect types.
 */
package kotlin.jvm.internal;

import java.lang.reflect.Type;

public class l_2 {
    public kotlin.reflect.KClass b(Class c) {
        return new ClassReference(c);
    }

    public kotlin.reflect.KDeclarationContainer c(Class c, String module) {
        return new PackageReference(c, module);
    }

    public String g(FunctionBase lambda) {
        Class<?> lambdaClass = lambda.getClass();
        // Takes the first generic interface, so a lambda class that implements none throws; for
        // example kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> becomes
        // Function1<java.lang.String, kotlin.Unit>.
        Type superType = lambdaClass.getGenericInterfaces()[0];
        String signature = superType.toString();
        // drops the package prefix of the implemented function interface
        return signature.startsWith("kotlin.jvm.functions.")
                ? signature.substring("kotlin.jvm.functions.".length())
                : signature;
    }

    public String h(Lambda lambda) {
        return this.g(lambda);
    }

    public kotlin.reflect.KFunction a(FunctionReference functionReference) {
        return functionReference;
    }

    public kotlin.reflect.KMutableProperty1 d(MutablePropertyReference1 reference) {
        return reference;
    }

    public kotlin.reflect.KProperty0 e(PropertyReference0 reference) {
        return reference;
    }

    public kotlin.reflect.KProperty1 f(PropertyReference1 reference) {
        return reference;
    }
}
