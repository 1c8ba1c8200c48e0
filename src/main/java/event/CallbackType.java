/*
 * An interface with no members; implementing it only marks a type.
 */
package event;

public interface CallbackType {
}
