/*
 * Extension functions move between a Java Class and c_2. getKotlinClass passes the class to k_2.b,
 * while the other two cast to kotlin.jvm.internal.c_2 and take its a() result as the Java class.
 */
package app.util.reflection

import kotlin.jvm.internal.k_2
import rd.c_2

fun <T : Any> Class<T>.getKotlinClass(): c_2<T> = k_2.b(this) as c_2<T>

fun <T : Any> c_2<T>.getJavaClass(): Class<T> = (this as kotlin.jvm.internal.c_2).a() as Class<T>

fun <T : Any> c_2<T>.getJavaObjectType(): Class<T> {

    val jClass = (this as kotlin.jvm.internal.c_2).a() as Class<T>
    if (!jClass.isPrimitive) {
        return jClass
    }
    // Primitive classes are swapped for their boxed types; for example, int becomes
    // java.lang.Integer.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}
