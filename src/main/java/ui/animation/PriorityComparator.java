/*
 * Orders OrientedCircleShape objects by orientation rank: 1 comes first, then any value not
 * listed, then 2, then 0. For example, 0 against 1 gives 4 - 1 = 3, so 1 sorts first.
 */
package ui.animation;

import shapes.OrientedCircleShape;

public final class PriorityComparator implements java.util.Comparator {

   @Override
   public final int compare(Object a, Object b) {
       return getPriority(((OrientedCircleShape) a).orientation) - getPriority(((OrientedCircleShape) b).orientation);
   }

   private int getPriority(int orientation) {
       switch (orientation) {
           case 0: return 4;
           case 1: return 1;
           case 2: return 3;
           default: return 2;
       }
   }
}
