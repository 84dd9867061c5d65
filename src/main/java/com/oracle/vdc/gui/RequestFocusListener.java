package com.oracle.vdc.gui;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Asks for the keyboard focus for the component it is added to as soon as that component is
 * shown, so the default button of a window can be pressed with Enter or Space.
 */
public class RequestFocusListener implements AncestorListener {

    public void ancestorAdded(AncestorEvent e) {
        JComponent component = e.getComponent();
        component.requestFocusInWindow();
        // Focus is asked for once; the listener then removes itself.
        component.removeAncestorListener(this);
    }

    public void ancestorMoved(AncestorEvent e) {
    }

    public void ancestorRemoved(AncestorEvent e) {
    }
}
