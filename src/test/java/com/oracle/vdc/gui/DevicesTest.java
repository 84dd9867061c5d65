/*
 * Connects one session for the whole class and drives its audio playback menu on the event thread.
 * The test checks the listed devices, then checks that choosing a device and muting reach the log
 * and the profile file.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The session window's Devices and Volume menus. */
public class DevicesTest {

    @BeforeClass
    public static void connect() throws Exception {
        // Logging is switched on with -d 4095 and -l 3, so that the device and mute changes are
        // written to devices.log.
        Gui.start("devices", "-d", "4095", "-l", "3", "localhost");
        Gui.await("session window", () -> Gui.desktop() != null);
    }

    @Test
    public void deviceMenusListAndSelectTheLocalDevices() throws Exception {

        // Reading the items and clicking them in one event-thread task keeps the menu from
        // changing in between.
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
        // This is checked only after the log line has appeared, by which time the chosen device
        // must already be saved in devices.profile.
        assertTrue(Gui.read("devices.profile").contains("AudioPlaybackDevice=Headset,USB\n"));
        Gui.await("mute in the log", () -> Gui.read("devices.log").contains("mute 1"));
    }
}
