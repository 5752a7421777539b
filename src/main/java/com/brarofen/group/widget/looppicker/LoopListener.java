/*
 * Callback through which the loop picker reports a selected item index.
 */
package com.brarofen.group.widget.looppicker;

public interface LoopListener {

    public abstract void onItemSelect(int item);
}
