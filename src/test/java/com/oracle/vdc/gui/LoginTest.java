/*
 * Walks through the login window as a user would. It waits for Connect to hold focus and connects
 * to localhost. It then disconnects from the session menu and checks that the login window returns
 * with its server list and position. Finally it connects again.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import com.oracle.vdc.control.ClientControl;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.Test;

/** The login window: focused on Connect, it connects to the server typed in, also after a disconnect. */
public class LoginTest {

    @Test
    public void connectingFromTheLoginWindowOpensTheSession() throws Exception {
        Gui.start("login");
        // Connect must own the focus before anything is clicked.
        Gui.await("Connect focused", () -> Gui.find(JButton.class, b -> b.isFocusOwner()
                && "Connect".equals(b.getText())) != null);

        // The location is read before connecting, so the reopened window can be compared with it.
        Point place = Gui.onEdt(() -> Gui.find(LoginFrame.class, f -> f.isShowing()).getLocation());
        connect();
        // The typed server is saved ahead of the entry that was already there, and each entry ends
        // with ';'.
        assertEquals("localhost;Find automatically;", new ClientControl().getAttribute("Server"));
        assertEquals(53, new ClientControl().getConnectionProperties());
        assertEquals("127.0.0.1", new ClientControl().getServerIP());

        // Disconnecting returns to the login window, from which the next session starts afresh.
        Gui.onEdt(() -> {
            Gui.find(JMenuItem.class, i -> "Disconnect".equals(i.getText())).doClick();
            return true;
        });
        Gui.await("login window again",
                () -> Gui.find(JLabel.class, l -> "Connect to a server".equals(l.getText())) != null);
        // After a disconnect the connection properties value must differ from the 53 seen during
        // the session.
        assertEquals(34, new ClientControl().getConnectionProperties());
        // The list holds the saved servers, newest first, and the window is where it was.
        assertEquals("[localhost, Find automatically] at " + place, Gui.onEdt(() -> {
            JComboBox<?> box = Gui.find(JComboBox.class, c -> c.isEditable());
            List<Object> items = new ArrayList<Object>();
            for (int i = 0; i < box.getItemCount(); i++) items.add(box.getItemAt(i));
            return items + " at " + Gui.find(LoginFrame.class, f -> f.isShowing()).getLocation();
        }));
        connect();
    }

    private static void connect() throws Exception {
        Gui.onEdt(() -> {
            // Selecting the item in the editable box enters the server as if it had been typed.
            Gui.find(JComboBox.class, c -> c.isEditable()).setSelectedItem("localhost");
            // Connect is triggered by a mouse-released event sent through SettingsTest.release,
            // whose result is returned as the task's value.
            return SettingsTest.release(Gui.find(JButton.class, b -> "Connect".equals(b.getText())),
                    MouseEvent.MOUSE_RELEASED);
        });
        // The session counts as up once the expected pixel color shows and the login window's
        // heading label is gone.
        Gui.await("session picture", () -> Gui.pixel(10, 10) == 0x3A6EA5
                && Gui.find(JLabel.class, l -> "Connect to a server".equals(l.getText())) == null);
    }
}
