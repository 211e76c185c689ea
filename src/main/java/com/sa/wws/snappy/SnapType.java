package com.sa.wws.snappy;

/**
 * where an item is aligned within the parent when snapping
 */
public enum SnapType {
	/**
	 * snap the item to the start of the parent
	 */
	START,
	/**
	 * snap the item to the end of the parent
	 */
	END,
	/**
	 * snap the item to the center of the parent
	 */
	CENTER,
	/**
	 * Fourth alignment option, documented with no parent edge or centre.
	 */
	VISIBLE
}
