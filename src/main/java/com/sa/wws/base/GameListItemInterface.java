package com.sa.wws.base;

/**
 * Interface to define common methods of all Dictionary list object(Items and section).
 */
public interface GameListItemInterface {
    /**
     * @return if the item is section or not.
     */
    boolean isSection();
}
