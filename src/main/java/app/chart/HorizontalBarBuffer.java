/*
 * Same bar computation as BarBuffer, but bars lie horizontally. The value range becomes left and
 * right, and the entry's x plus or minus half of barSpace becomes top and bottom.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.data.BarEntry;

import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;

public class HorizontalBarBuffer extends BarBuffer {

	public HorizontalBarBuffer(int size, int bsize, boolean contains) {
		super(size, bsize, contains);
	}

	@Override
	public void feed(IBarDataSet data) {
		float size = data.getEntryCount() * phaseX;
		float barWidthHalf = barSpace / 2f;
		for (int i = 0; i < size; i++) {
			BarEntry e = data.getEntryForIndex(i);
			if (e == null)
				continue;
			float x = e.getX();
			float xpos = x;
			float yPos = e.getY(), yPos2 = yPos, yPos3 = yPos;
			float[] vals = e.getYVals();
			if (stacked && vals != null) {
				float negY = -e.getNegativeSum();
				float posY = 0f;
				for (float value : vals) {
					// yStart is taken before posY or negY move, so each slice begins where the
					// previous one of the same sign ended.
					float yStart = value >= 0 ? posY : negY;
					if (value >= 0)
						yPos = posY + value;
					else
						yPos = negY + Math.abs(value);
					float xPos = xpos - barWidthHalf;
					float xPos2 = xpos + barWidthHalf;
					if (value >= 0) {
						posY = value + posY;
					} else
						negY += Math.abs(value);
					// yPos2 is the bottom edge, yPos3 the top edge
					if (inverted) {
						yPos2 = yStart >= yPos ? yStart : yPos;
						yPos3 = yStart <= yPos ? yStart : yPos;
					} else {
						yPos2 = yStart <= yPos ? yStart : yPos;
						yPos3 = yStart >= yPos ? yStart : yPos;
					}
					// Written as left = lower value, top = x + half, right = upper value, bottom =
					// x - half. For example, x 2, barSpace 1 and slice 3..7 at phaseY 1 give (3,
					// 2.5, 7, 1.5).
					addBar(yPos2 * phaseY, xPos2, yPos3 * phaseY, xPos);
				}
			} else {
				float xPos = xpos - barWidthHalf;
				float xPos2 = xpos + barWidthHalf;
				if (inverted) {
					yPos2 = yPos >= 0 ? yPos : 0f;
					yPos3 = yPos <= 0 ? yPos : 0f;
				} else {
					yPos3 = yPos >= 0 ? yPos : 0f;
					yPos2 = yPos <= 0 ? yPos : 0f;
				}
				if (yPos3 > 0f)
					yPos3 *= phaseY;
				else
					yPos2 *= phaseY;
				// For y = 5, not inverted, at phaseY 1, x 2 and barSpace 1, this writes (0, 2.5,
				// 5, 1.5); the zero edge is never scaled.
				addBar(yPos2, xPos2, yPos3, xPos);
			} // if a stacked value is set
		} // for
		reset();
	}
}
