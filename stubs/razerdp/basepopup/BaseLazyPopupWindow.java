/*
 * Stand-in for BasePopup's BaseLazyPopupWindow (2.x API): a BasePopupWindow whose content view is
 * created on the first show, after the subclass's own fields are set.
 */
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    public BaseLazyPopupWindow(Context context) {
        super(context, true);
    }

    public BaseLazyPopupWindow(Dialog dialog) {
        super(dialog.getContext(), dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null, true);
    }
}
