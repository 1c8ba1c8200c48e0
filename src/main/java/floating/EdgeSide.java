/*
 * Two sides, LEFT and RIGHT, as enum constants.
 */
package floating;

public enum EdgeSide {

    LEFT, RIGHT
}
