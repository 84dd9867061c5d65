/*
 * Opens the login window once for the class and drives the settings window by finding Swing
 * components on the event thread through Gui, then checks the saved profile file or the value a
 * field shows. Stored values are set beforehand as ClientControl attributes. The settings window
 * is opened by sending a synthetic click to the login window's Settings label.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import com.oracle.vdc.control.ClientControl;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings window, opened from the login window. */
public class SettingsTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.start("settings");
        Gui.await("login window", () -> settingsLabel() != null);
    }

    @Test
    public void networkSettingsReachTheSavedProfileOnOk() throws Exception {
        // A stored keyboard code of -1 means none.
        new ClientControl().setAttribute("KeyboardCountryCode", "-1");
        open(NetworkPanel.class);

        Gui.onEdt(() -> {
            NetworkPanel panel = Gui.find(NetworkPanel.class, p -> true);
            // Components are matched by grandparent so that only those inside this panel count;
            // the two spinners are told apart by their order in Gui.all.
            JCheckBox autodetect = Gui.find(JCheckBox.class, c -> c.getParent().getParent() == panel
                    && c.getText().startsWith("Detect the MTU"));
            JSpinner mtu = Gui.all(JSpinner.class, s -> s.getParent().getParent() == panel).get(0);
            assertTrue(autodetect.isSelected());
            assertFalse(mtu.isEnabled());
            // Unticking detect must enable the MTU spinner, which is checked before a value is set
            // on it.
            autodetect.doClick();
            assertTrue(mtu.isEnabled());
            mtu.setValue(900);
            Gui.all(JSpinner.class, s -> s.getParent().getParent() == panel).get(1).setValue(20);
            Gui.find(JComboBox.class, c -> c.getParent().getParent() == panel).setSelectedIndex(2);
            Gui.find(JCheckBox.class, c -> c.getParent().getParent() == panel && c.getText().startsWith("Force")).doClick();
            Gui.find(JButton.class, b -> "OK".equals(b.getText())).doClick();
            return true;
        });

        // Waiting for the MTU line first means the other checks read a profile that has already
        // been written.
        Gui.await("saved profile", () -> Gui.read("settings.profile").contains("MTU=900\n"));
        String saved = Gui.read("settings.profile");
        // An empty KeyboardCountryCode here follows from the -1 stored before the window opened.
        assertTrue(saved, saved.contains("BW=20\n") && saved.contains("NetworkProtocol=2\n")
                && saved.contains("MTUAutoDetect=false\n") && saved.contains("Compression=true\n")
                && saved.contains("Lossless=false\n") && saved.contains("KeyboardCountryCode=\n"));
    }

    @Test
    public void withNoServerTheLoginWindowStaysAndAUserDefinedCodeIsShownAgain() throws Exception {
        Gui.onEdt(() -> {
            // The editable combo box holds the server; clearing it and clicking Settings must
            // leave the login window, with its Connect to a server label, in place, and the old
            // server is put back for later tests.
            JComboBox<?> servers = Gui.find(JComboBox.class, c -> c.isEditable());
            Object server = servers.getSelectedItem();
            servers.setSelectedItem("");
            release(settingsLabel(), MouseEvent.MOUSE_CLICKED);
            assertNotNull(Gui.find(JLabel.class, l -> "Connect to a server".equals(l.getText())));
            servers.setSelectedItem(server);
            return true;
        });

        // 36 is also the User Defined entry's own value.
        new ClientControl().setAttribute("KeyboardCountryCode", "36");
        open(KeyboardPanel.class);
        Gui.onEdt(() -> {
            KeyboardPanel panel = Gui.find(KeyboardPanel.class, p -> true);
            // The text field must show 36, the stored code, and Cancel then closes the window
            // without saving.
            assertEquals("36", Gui.find(JTextField.class, t -> t.getParent().getParent() == panel).getText());
            Gui.find(JButton.class, b -> "Cancel".equals(b.getText())).doClick();
            return true;
        });
    }

    private static void open(Class<?> panel) throws Exception {
        Gui.onEdt(() -> release(settingsLabel(), MouseEvent.MOUSE_CLICKED));
        Gui.await("settings window", () -> Gui.find(panel, p -> true) != null);
    }

    private static JLabel settingsLabel() {
        return Gui.find(JLabel.class, l -> "Settings".equals(l.getText()));
    }

    /**
     * Sends one left-button mouse event of the given id at 5,5; it returns true so that it can
     * serve as an onEdt callable.
     */
    static boolean release(JComponent c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        return true;
    }
}
