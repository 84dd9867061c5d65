/*
 * Starts the client with each option that only shows information and waits for the dialog text
 * that option produces.
 */
package com.oracle.vdc.gui;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

/** The options that only show a dialog: --help, --version and --clientid. */
public class InfoOptionsTest {

    @Test
    public void theHelpOptionListsTheOptions() throws Exception {
        Gui.start("help", "--help");
        // Three option names serve as a sample to show that the full usage text is displayed.
        Gui.await("usage text", () -> Gui.find(JTextArea.class, a -> a.getText().contains("--version")
                && a.getText().contains("--size") && a.getText().contains("--logfile")) != null);
    }

    @Test
    public void theVersionOptionShowsTheClientVersion() throws Exception {
        Gui.start("version", "--version");
        // The text must begin with the version line and its newline, so a longer version string
        // sharing the same prefix fails.
        Gui.await("about text", () -> Gui.find(JTextArea.class,
                a -> a.getText().startsWith("Version " + Version.ALP_CLIENTVERSION_FULL + "\n")) != null);
    }

    /** The client ID is this machine's first hardware address, else its host name. */
    @Test
    public void theClientIdOptionShowsThisMachinesId() throws Exception {
        // The host name is read from /proc, which ties this test to Linux.
        String host = new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname"))).trim();
        Gui.start("clientid", "--clientid");
        // The label must hold either twelve lowercase hex digits, the form of a six-byte hardware
        // address, or the host name.
        Gui.await("client ID dialog", () -> Gui.find(JLabel.class, l -> l.getText() != null
                && (l.getText().matches("[0-9a-f]{12}") || l.getText().equals(host))) != null);
    }
}
