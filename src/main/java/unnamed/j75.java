/*
 * The type of WorkshopTabComposables' own three-argument (scope, composer, changed) lambdas.
 */
package unnamed;

public interface j75 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
