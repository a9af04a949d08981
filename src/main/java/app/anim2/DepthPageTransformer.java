/*
 * Gives a ViewPager a depth effect. Pages moving to the left slide normally. The page on the right
 * is held in place, fading out and shrinking toward 75% as it moves off.
 */
package app.anim2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import viewanim.ViewTransforms;

public class DepthPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		// Used to cancel the pager's own horizontal slide for pages in (0,1].
		int pageWidth = view.getWidth();
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			ViewTransforms.setAlpha(view, 0);
		} else if (position <= 0) { // [-1,0]
			// Use the default slide transition when moving to the left page
			ViewTransforms.setAlpha(view, 1);
			// Resets translation and scale, so a page that was shrunk while on the right comes
			// back at full size.
			ViewTransforms.setTranslationX(view, 0);
			ViewTransforms.setScaleX(view, 1);
			ViewTransforms.setScaleY(view, 1);
		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			ViewTransforms.setAlpha(view, 1 - position);
			// Counteract the default slide transition
			ViewTransforms.setTranslationX(view, pageWidth * -position);
			// Scale the page down (between the minimum scale and 1)
			float sScaleFactor = 0.75f;
			// Interpolates from 1 at position 0 down to 0.75 at position 1; for example, position
			// 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
			float scaleFactor = sScaleFactor + (1 - sScaleFactor) * (1 - Math.abs(position));
			ViewTransforms.setScaleX(view, scaleFactor);
			ViewTransforms.setScaleY(view, scaleFactor);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			ViewTransforms.setAlpha(view, 0);
		}
	}
}
