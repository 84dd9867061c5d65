/*
 * Checks that a client started while another process holds a lock on the instance lock file shows
 * the already-running message.
 */
package com.oracle.vdc.gui;

import java.io.File;

import javax.swing.JLabel;

import org.junit.Test;

/** A second client, started while another holds the instance lock. */
public class AlreadyRunningTest {

    @Test
    public void aSecondClientIsToldThatOneIsAlreadyRunning() throws Exception {
        File lock = new File(Gui.HOME, "instance.lock");
        Gui.HOME.mkdirs();
        Process other = new ProcessBuilder("flock", "--no-fork", lock.getPath(), "sleep", "60").start();
        try {
            // Half a second gives flock time to take the lock before the client starts.
            Thread.sleep(500);
            Gui.start("second");
            Gui.await("already-running dialog", () -> Gui.find(JLabel.class,
                    l -> "The client is already running.".equals(l.getText())) != null);
        } finally {
            other.destroy();
            other.waitFor();
        }
    }
}
