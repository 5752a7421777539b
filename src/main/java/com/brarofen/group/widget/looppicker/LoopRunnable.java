/*
 * Runnable that hands the result of LoopView.getSelectItem for its view to that view's
 * loopListener.onItemSelect.
 */
package com.brarofen.group.widget.looppicker;

final class LoopRunnable implements Runnable {

    public final void run() {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));
    }

    final LoopView loopView;

    LoopRunnable(LoopView loopview) {
        loopView = loopview;
    }
}
