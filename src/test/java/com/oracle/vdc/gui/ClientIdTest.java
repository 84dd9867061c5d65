package com.oracle.vdc.gui;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JLabel;

import org.junit.Test;

/** --clientid shows this machine's client ID: its first hardware address, else its host name. */
public class ClientIdTest {

    @Test
    public void theClientIdOptionShowsThisMachinesId() throws Exception {
        String host = new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname"))).trim();
        Gui.start("clientid", "--clientid");
        Gui.await("client ID dialog", () -> Gui.find(JLabel.class, l -> l.getText() != null
                && (l.getText().matches("[0-9a-f]{12}") || l.getText().equals(host))) != null);
    }
}
