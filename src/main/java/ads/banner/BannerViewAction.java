/*
 * Bundles many small view operations in one class, each chosen by kind. accept performs side
 * effects, apply maps a value, and handle fills an AdHolder with wrap-content FrameLayout params.
 * BannerAdController.closeAd uses kinds 0, 1 and 2 in sequence. The other kinds hide, empty or
 * detach a FrameLayout, destroy a BannerAd2, or pass a listener to a user-center method. The same
 * kind number can mean different things in accept and apply.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obvavo.ads.BannerAd;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;

import ad.bridge.BannerAd2;
import functional.ActionConsumer;
import functional.ResultHandler;
import functional.Transformer;
import valueholder.AdHolder;

public final class BannerViewAction implements ActionConsumer, Transformer, ResultHandler {

	/**
	 * Fixed at construction, so each instance performs one operation, and the caller must call the
	 * interface method that matches its kind.
	 */
	public final int kind;

	public BannerViewAction(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Object argument) {
		// Arguments are cast without checks, so a wrong type for the kind throws
		// ClassCastException. Kinds with no case here, such as 1, 10, 11 or 16, fall to the
		// default branch and are cast to an exit listener.
		switch (this.kind) {
			case 0:
				BannerAd bannerAd = (BannerAd) argument;
				bannerAd.removeAllViews();
				return;
			case 2:
				((ViewParent) argument).requestLayout();
				return;
			case 3:
				FrameLayout frameLayout = (FrameLayout) argument;
				frameLayout.setVisibility(View.GONE);
				return;
			case 4:
				FrameLayout frameLayout2 = (FrameLayout) argument;
				frameLayout2.setVisibility(View.GONE);
				return;
			case 5:
				BannerAd2 bannerAd2 = (BannerAd2) argument;
				bannerAd2.destroy();
				return;
			case 6:
				FrameLayout frameLayout3 = (FrameLayout) argument;
				frameLayout3.setVisibility(View.GONE);
				return;
			case 7:
				FrameLayout frameLayout4 = (FrameLayout) argument;
				// Empties and hides the layout before detaching it; the parent check skips
				// detaching when there is no parent or the parent is not a ViewGroup.
				frameLayout4.removeAllViews();
				frameLayout4.setVisibility(View.GONE);
				ViewParent viewParent = frameLayout4.getParent();
				if (viewParent instanceof ViewGroup) {
					((ViewGroup) viewParent).removeView(frameLayout4);
				}
				return;
			case 8:
				FrameLayout frameLayout5 = (FrameLayout) argument;
				frameLayout5.setVisibility(View.GONE);
				return;
			case 9:
				FrameLayout frameLayout6 = (FrameLayout) argument;
				frameLayout6.setVisibility(View.GONE);
				return;
			// Unlike kinds 7 and 18, kind 12 leaves the emptied layout attached to its parent.
			case 12:
				FrameLayout frameLayout7 = (FrameLayout) argument;
				frameLayout7.setVisibility(View.GONE);
				frameLayout7.removeAllViews();
				return;
			case 13:
				FrameLayout frameLayout8 = (FrameLayout) argument;
				frameLayout8.setVisibility(View.GONE);
				ViewParent viewParent4 = frameLayout8.getParent();
				if (viewParent4 instanceof ViewGroup) {
					((ViewGroup) viewParent4).removeView(frameLayout8);
				}
				return;
			case 14:
				FrameLayout frameLayout9 = (FrameLayout) argument;
				frameLayout9.setVisibility(View.GONE);
				return;
			case 15:
				FrameLayout frameLayout10 = (FrameLayout) argument;
				frameLayout10.setVisibility(View.GONE);
				return;
			case 17:
				FrameLayout frameLayout11 = (FrameLayout) argument;
				frameLayout11.setVisibility(View.GONE);
				return;
			case 18:
				FrameLayout frameLayout12 = (FrameLayout) argument;
				frameLayout12.setVisibility(View.GONE);
				frameLayout12.removeAllViews();
				ViewParent viewParent3 = frameLayout12.getParent();
				if (viewParent3 instanceof ViewGroup) {
					((ViewGroup) viewParent3).removeView(frameLayout12);
				}
				return;
			case 19:
				MiUserCenter.l((UserCenterListener) argument);
				return;
			case 20:
				MiUserCenter.m((UserCenter.ExitListener) argument);
				return;
			default:
				MiUserCenter.i((UserCenter.ExitListener) argument);
				return;
		}
	}

	@Override
	public Object apply(Object argument) {
		// Any kind other than 1 and 10 treats the argument as a FrameLayout and returns a Boolean
		// that is true only for VISIBLE, so GONE and INVISIBLE both give false.
		switch (this.kind) {
			case 1:
				return ((BannerAd) argument).getParent();
			case 10:
				Object obj = (ViewGroup.LayoutParams) argument;
				// Params of any other LayoutParams type yield null rather than a cast failure.
				if (obj instanceof FrameLayout.LayoutParams) {
					return (FrameLayout.LayoutParams) obj;
				}
				return null;
			default:
				return ((FrameLayout) argument).getVisibility() == View.VISIBLE;
		}
	}

	@Override
	public void handle(AdHolder result) {
		// Ignores kind and overwrites any value already in the holder.
		result.value = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	}
}
