package com.sa.wws.base;

/**
 * Only holds the nested listener. It declares no methods of its own.
 */
public interface SlideMenuInterface {
    /**
     * Interface to notify the listener when an item is clicked.
     */
    public interface OnSlideMenuItemClickListener {
        /**
         * On item click, calls this function.
         *
         * @param position Index of the clicked menu item.
         */
        void onSlideMenuItemClick(int position);
    }
}
