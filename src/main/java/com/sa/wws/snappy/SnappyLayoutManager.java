package com.sa.wws.snappy;

import android.view.animation.Interpolator;

/**
 * Public API for controlling snappy behaviour
 */
public interface SnappyLayoutManager {


	/**
	 * set how the position is aligned during snap operations
	 *
	 * @param type the alignment
	 */
	void setSnapType(SnapType type);

	/**
	 * pixel value to use as padding when aligning items.
	 *
	 * @param padding padding in pixels
	 */
	void setSnapPadding(int padding);

	/**
	 * pixel value to use as padding at the start when aligning items.
	 *
	 * @param paddingStart padding in pixels, from the START
	 */
	void setSnapPaddingStart(int paddingStart);

	/**
	 * pixel value to use as padding at the end when aligning items.
	 *
	 * @param paddingEnd padding in pixels, from the END
	 */
	void setSnapPaddingEnd(int paddingEnd);

	/**
	 * interpolator to use during snapping
	 *
	 * @param interpolator interpolator to use
	 */
	void setSnapInterpolator(Interpolator interpolator);

	/**
	 * duration of the initial seek operation, before fine snapping to items
	 *
	 * @param duration the scroll time in ms
	 */
	void setSeekDuration(int duration);

	/**
	 * duration of the fine precision snapping
	 *
	 * @param duration the scroll time in ms
	 */
	void setSnapDuration(int duration);

}
