/*
 * Runs once after a layout pass. It refreshes the container's area width, snaps the container back
 * to its stored side, then unregisters itself so later layouts skip this work.
 */
package floating;

import android.view.ViewTreeObserver;

import com.obvavo.core.view.FloatContainer;

public final class FloatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

   public final FloatContainer container;

   public FloatLayoutListener(FloatContainer floatContainer) {
       this.container = floatContainer;
   }

   @Override
   public final void onGlobalLayout() {
       container.updateAreaWidth();
       container.setAdsorptionPosition(container.side);
       container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
