package com.oracle.vdc.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.Test;

/** The Network card of the settings window. */
public class SettingsTest {

    @Test
    public void networkSettingsReachTheSavedProfileOnOk() throws Exception {
        Gui.start("settings");
        Gui.await("login window", () -> Gui.find(JLabel.class, l -> "Settings".equals(l.getText())) != null);
        Gui.onEdt(() -> release(Gui.find(JLabel.class, l -> "Settings".equals(l.getText())), MouseEvent.MOUSE_CLICKED));
        Gui.await("settings window", () -> Gui.find(NetworkPanel.class, p -> true) != null);

        Gui.onEdt(() -> {
            NetworkPanel panel = Gui.find(NetworkPanel.class, p -> true);
            JCheckBox autodetect = Gui.find(JCheckBox.class, c -> c.getParent().getParent() == panel
                    && c.getText().startsWith("Detect the MTU"));
            JSpinner mtu = Gui.all(JSpinner.class, s -> s.getParent().getParent() == panel).get(0);
            assertTrue(autodetect.isSelected());
            assertFalse(mtu.isEnabled());
            autodetect.doClick();
            assertTrue(mtu.isEnabled());
            mtu.setValue(900);
            Gui.all(JSpinner.class, s -> s.getParent().getParent() == panel).get(1).setValue(20);
            Gui.find(JComboBox.class, c -> c.getParent().getParent() == panel).setSelectedIndex(2);
            Gui.find(JCheckBox.class, c -> c.getParent().getParent() == panel && c.getText().startsWith("Force")).doClick();
            return release(Gui.find(JButton.class, b -> "OK".equals(b.getText())), MouseEvent.MOUSE_RELEASED);
        });

        Gui.await("saved profile", () -> Gui.read("settings.profile").contains("MTU=900\n"));
        String saved = Gui.read("settings.profile");
        assertTrue(saved, saved.contains("BW=20\n") && saved.contains("NetworkProtocol=2\n")
                && saved.contains("MTUAutoDetect=false\n") && saved.contains("Compression=true\n")
                && saved.contains("Lossless=false\n"));
    }

    static boolean release(JComponent c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        return true;
    }
}
