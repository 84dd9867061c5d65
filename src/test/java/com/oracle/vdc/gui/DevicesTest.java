package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oracle.vdc.control.ClientDevice;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The session window's Devices and Volume menus, and the host keys for the volume. */
public class DevicesTest {

    @BeforeClass
    public static void connect() throws Exception {
        Gui.start("devices", "-d", "4095", "-l", "3", "localhost");
        Gui.await("session window", () -> Gui.find(DisplayPanel.class, p -> p.isShowing()) != null);
    }

    @Test
    public void deviceMenusListAndSelectTheLocalDevices() throws Exception {

        List<String> items = Gui.onEdt(() -> {
            JMenu playback = Gui.find(JMenu.class, m -> "Audio playback".equals(m.getText()));
            playback.setSelected(true);
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < playback.getItemCount(); i++) texts.add(playback.getItem(i).getText());
            ((JRadioButtonMenuItem) playback.getItem(2)).doClick();
            Gui.find(JCheckBoxMenuItem.class, i -> "Mute".equals(i.getText())).doClick();
            return texts;
        });
        assertEquals("[Default, Speakers, Headset]", items.toString());
        Gui.await("device in the log", () -> Gui.read("devices.log").contains("playback device Headset,USB"));
        assertTrue(Gui.read("devices.profile").contains("AudioPlaybackDevice=Headset,USB\n"));
        Gui.await("mute in the log", () -> Gui.read("devices.log").contains("mute 1"));
    }

    @Test
    public void hostKeyAndArrowsChangeTheVolumeWithinItsRange() throws Exception {
        int before = new ClientDevice().getVolume();
        Gui.onEdt(() -> {
            DisplayPanel panel = Gui.find(DisplayPanel.class, p -> p.isShowing());
            // Host key 3 is the right Ctrl key; while it is held, arrows change the volume.
            press(panel, KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_RIGHT, true);
            press(panel, KeyEvent.VK_RIGHT, KeyEvent.KEY_LOCATION_STANDARD, true);
            press(panel, KeyEvent.VK_DOWN, KeyEvent.KEY_LOCATION_STANDARD, true);
            press(panel, KeyEvent.VK_LEFT, KeyEvent.KEY_LOCATION_STANDARD, true);
            press(panel, KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_RIGHT, false);
            return true;
        });
        String up = "volume " + (before + 1) + "\n";
        Gui.await("volume lines", () -> Gui.read("devices.log").matches("(?s).*" + up + ".*volume 0\n.*"));
        assertTrue("no step below 0", !Gui.read("devices.log").contains("volume -1"));
        assertTrue("host keys are not sent", !Gui.read("devices.log").contains("key usb=0x4f"));
    }

    private static void press(DisplayPanel panel, int code, int location, boolean down) {
        KeyEvent e = new KeyEvent(panel, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
                KeyEvent.CHAR_UNDEFINED, location);
        for (KeyListener listener : panel.getKeyListeners()) {
            if (down) listener.keyPressed(e); else listener.keyReleased(e);
        }
    }
}
