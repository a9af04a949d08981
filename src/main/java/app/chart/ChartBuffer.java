/*
 * Base of the chart buffers: a fixed-size float array filled from index, with phaseX and phaseY
 * scale factors defaulting to 1.
 */
package app.chart;

public abstract class ChartBuffer<T> {

	protected float phaseX = 1f;
	protected float phaseY = 1f;
	protected int fromIndex = 0;
	protected int toIndex = 0;
	protected int index = 0;

	public final float[] buffer;

	public ChartBuffer(int size) {
		buffer = new float[size];
	}

	/**
	 * Rewinds the write position so the next fill overwrites from slot 0.
	 */
	public void reset() {
		index = 0;
	}

	public void setPhases(float phaseX, float phaseY) {
		this.phaseX = phaseX;
		this.phaseY = phaseY;
	}

	public int size() {
		return buffer.length;
	}
}
