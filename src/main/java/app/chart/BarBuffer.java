/*
 * Fills the float buffer with one rectangle per bar, four floats each in left, top, right, bottom
 * order, from BarEntry values. Each bar spans barSpace centred on its entry's x. Heights are
 * scaled by phaseY, and the number of entries read is data.getEntryCount() times phaseX. A stacked entry
 * gives one rectangle per stack value, positives piling up from zero and negatives from minus the
 * negative sum.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.data.BarEntry;

import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;

public class BarBuffer extends ChartBuffer<IBarDataSet> {

	protected int groupIndex = 0;
	protected boolean inverted = false;
	protected float barSpace = 1f;
	protected int stackSize;
	protected boolean stacked;

	public BarBuffer(int size, int stackSize, boolean stacked) {
		super(size);
		this.stackSize = stackSize;
		this.stacked = stacked;
	}

	protected void addBar(float left, float top, float right, float bottom) {
		// Advances index by four; the buffer must hold four floats per rectangle, or
		// ArrayIndexOutOfBoundsException is thrown.
		buffer[index++] = left;
		buffer[index++] = top;
		buffer[index++] = right;
		buffer[index++] = bottom;
	}

	public void feed(IBarDataSet data) {
		float size = data.getEntryCount() * phaseX;
		float barWidthHalf = barSpace / 2f;
		// An int is compared with a float bound, so 10 entries with phaseX 0.55 give a bound of
		// 5.5 and feed entries 0 to 5.
		for (int i = 0; i < size; i++) {
			BarEntry e = data.getEntryForIndex(i);
			if (e == null)
				continue;
			float x = e.getX();
			float xpos = x;
			float yPos = e.getY();
			float yPos2 = yPos;
			float yPos3 = yPos;
			float[] vals = e.getYVals();
			if (stacked && vals != null) {
				// If that sum is 2 and vals are {3, -2, 4}, the slices come out as 0..3, -2..0 and
				// 3..7.
				float negY = -e.getNegativeSum();
				float posY = 0f;
				for (int k = 0; k < vals.length; k++) {
					float value = vals[k];
					float yStart;

					if (value >= 0f) {
						// 计算正方向的柱子
						yStart = posY;
						yPos = posY + value;
						posY = yPos;
					} else {
						// 计算负方向的柱子
						yStart = negY;
						yPos = negY + Math.abs(value);
						negY += Math.abs(value);
					}
					float xPos = xpos - barWidthHalf;
					float xPos2 = xpos + barWidthHalf;
					// yPos2 is the bottom edge, yPos3 the top edge
					if (inverted) {
						// Inverted puts the larger edge in yPos2, swapping which edge is drawn as
						// top and which as bottom.
						yPos2 = yStart >= yPos ? yStart : yPos;
						yPos3 = yStart <= yPos ? yStart : yPos;
					} else {
						yPos2 = yStart <= yPos ? yStart : yPos;
						yPos3 = yStart >= yPos ? yStart : yPos;
					}
					addBar(xPos, yPos3 * phaseY, xPos2, yPos2 * phaseY);
				}
			} else {
				// 不堆叠，直接绘制
				float xPos = xpos - barWidthHalf;
				float xPos2 = xpos + barWidthHalf;
				if (inverted) {
					yPos2 = yPos >= 0f ? yPos : 0f;
					yPos3 = yPos <= 0f ? yPos : 0f;
				} else {
					yPos3 = yPos >= 0f ? yPos : 0f;
					yPos2 = yPos <= 0f ? yPos : 0f;
				}
				// Only the edge away from zero is scaled, so y = -4 with phaseY 0.5 gives a bar
				// from 0 down to -2.
				if (yPos3 > 0f)
					yPos3 *= phaseY;
				else
					yPos2 *= phaseY;
				addBar(xPos, yPos3, xPos2, yPos2);
			} // if a stacked value is set
		} // for
		// Rewinds index so the next feed starts at slot 0.
		reset();
	}

	public void setBarSpace(float newSpace) {
		barSpace = newSpace;
	}

	public void setGroupIndex(int nIndex) {
		groupIndex = nIndex;
	}

	public void setInverted(boolean irvat) {
		inverted = irvat;
	}
}
