/*
 * Single mapping step from one object to another, both untyped.
 */
package functional;

public interface Transformer {
    Object apply(Object obj);
}
