/*
 * Stand-in for the PanelSwitchHelper library's helper (outside input-panel library, not served):
 * tracks whether the keyboard is open for the screen's first text field and tells the listeners;
 * a tap on a panel's trigger view shows that panel in the keyboard's place (again: back to the
 * keyboard); on back it closes an open keyboard or panel and reports the back as handled. Panel
 * sizes and content scrolling are not measured.
 */
package com.effective.android.panel;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.utils.PanelUtil;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {
    private final View root;
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<PanelView> panels = new ArrayList<>();
    private boolean keyboardShown;
    private PanelView shownPanel;

    private PanelSwitchHelper(Builder b) {
        this.root = b.root;
        this.keyboardListeners = new ArrayList<>(b.keyboardListeners);
        this.panelListeners = new ArrayList<>(b.panelListeners);
        findPanels(root);
        for (PanelView panel : panels) {
            View trigger = root.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    if (shownPanel == panel) setKeyboard(true);
                    else showPanel(panel);
                });
            }
        }
    }

    private void findPanels(View v) {
        if (v instanceof PanelView) {
            panels.add((PanelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findPanels(((ViewGroup) v).getChildAt(i));
        }
    }

    private void showPanel(PanelView panel) {
        setKeyboard(false);
        panel.setVisibility(View.VISIBLE);
        shownPanel = panel;
        for (OnPanelChangeListener l : panelListeners) l.onPanel(panel);
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private void setKeyboard(boolean shown) {
        for (PanelView panel : panels) panel.setVisibility(View.GONE);
        shownPanel = null;
        EditText edit = findEditText(root);
        if (edit != null) {
            if (shown) PanelUtil.showKeyboard(edit.getContext(), edit);
            else PanelUtil.hideKeyboard(edit.getContext(), edit);
        }
        // The state is set from what was asked for, not seen from the window, so a keyboard the
        // user opens or closes some other way leaves keyboardShown unchanged, unlike the library,
        // which watches the window's layout for it.
        keyboardShown = shown;
        // The height is always 0 in this stub, while the library passes the measured keyboard
        // height.
        for (OnKeyboardStateListener l : keyboardListeners) l.onKeyboardChange(shown, 0);
        for (OnPanelChangeListener l : panelListeners) {
            if (shown) l.onKeyboard();
            else l.onNone();
        }
    }

    public void toKeyboardState() {
        setKeyboard(true);
    }

    public void resetState() {
        setKeyboard(false);
    }

    public boolean isKeyboardState() {
        return keyboardShown;
    }

    public boolean hookSystemBackByPanelSwitcher() {
        if (keyboardShown || shownPanel != null) {
            setKeyboard(false);
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Window window;
        private final View root;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Window window, View root) {
            this.window = window;
            this.root = root;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        public Builder logTrack(boolean log) {
            this.logTrack = log;
            return this;
        }

        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchHelper helper = new PanelSwitchHelper(this);
            if (showKeyboard) {
                helper.setKeyboard(true);
            }
            return helper;
        }

        public PanelSwitchHelper build() {
            return build(false);
        }
    }
}
