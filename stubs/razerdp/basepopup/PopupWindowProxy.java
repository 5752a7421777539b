/*
 * Stand-in for BasePopup's PopupWindowProxy (2.x API): the android PopupWindow under a
 * BasePopupWindow. A dismiss that the PopupWindow starts itself (the back key) goes through the
 * owner, which honours setBackPressEnable and plays the dismiss animation.
 */
package razerdp.basepopup;

import android.view.View;

public class PopupWindowProxy extends android.widget.PopupWindow {
    private final BasePopupWindow owner;

    PopupWindowProxy(View contentView, int width, int height, BasePopupWindow owner) {
        super(contentView, width, height);
        this.owner = owner;
    }

    public void updateFocusable(boolean focusable) {
        setFocusable(focusable);
        if (isShowing()) {
            update();
        }
    }

    @Override
    public void dismiss() {
        owner.onPopupWindowDismissRequest();
    }

    void superDismiss() {
        super.dismiss();
    }
}
