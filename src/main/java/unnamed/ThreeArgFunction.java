/*
 * The type of the three-argument composable lambdas (scope, composer, changed flags) that
 * MainRootScreenKt creates.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ThreeArgFunction extends Function3 {
}
