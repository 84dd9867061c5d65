package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import com.oracle.vdc.control.ClientControl;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

/** The login window: it starts focused on Connect, and connects to the server typed in. */
public class LoginTest {

    @Test
    public void connectingFromTheLoginWindowOpensTheSession() throws Exception {
        Gui.start("login");
        Gui.await("Connect focused", () -> Gui.find(JButton.class, b -> b.isFocusOwner()
                && "Connect".equals(b.getText())) != null);

        Gui.onEdt(() -> {
            Gui.find(JComboBox.class, c -> c.isEditable()).setSelectedItem("localhost");
            return SettingsTest.release(Gui.find(JButton.class, b -> "Connect".equals(b.getText())),
                    MouseEvent.MOUSE_RELEASED);
        });
        Gui.await("session window", () -> Gui.find(DisplayPanel.class, p -> p.isShowing()) != null
                && Gui.find(JLabel.class, l -> "Connect to a server".equals(l.getText())) == null);
        assertEquals("localhost;Find automatically;", new ClientControl().getAttribute("Server"));
        assertEquals(53, new ClientControl().getConnectionProperties());
        assertEquals("127.0.0.1", new ClientControl().getServerIP());
    }
}
