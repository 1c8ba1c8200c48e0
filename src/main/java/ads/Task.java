/*
 * A single callback with no arguments and no result.
 */
package ads;

public interface Task {
    void run();
}
