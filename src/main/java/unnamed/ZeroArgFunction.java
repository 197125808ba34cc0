/*
 * The type of the no-argument lambdas that MainRootScreenKt creates (click handlers, initial state).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ZeroArgFunction extends Function0 {
}
