/*
 * Describes a callable function value, exposing whether it is external, operator, infix, inline or
 * suspend.
 */
package reflect.property

import kotlin.reflect.KCallable

public interface FunctionDescriptor<out R> : KCallable<R>, Function<R> {

    public val isExternal: Boolean
    public val isOperator: Boolean
    public val isInfix: Boolean
    public val isInline: Boolean
    public override val isSuspend: Boolean
}
