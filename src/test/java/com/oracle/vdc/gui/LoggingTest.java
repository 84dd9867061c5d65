/*
 * Connects with only domain 2 chosen and checks that the log file written through --logfile holds
 * that domain's lines and nothing else.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** -d chooses the domains that the log file holds. */
public class LoggingTest {

    @Test
    public void onlyTheChosenDomainIsWrittenToTheLogFile() throws Exception {
        File log = new File(Gui.HOME, "network-only.log").getAbsoluteFile();
        log.delete();
        Gui.start("logging", "-d", "2", "-l", "3", "--logfile", log.getPath(), "localhost");
        // Waiting for the expected color at pixel (10, 10) lets the connection run and log before
        // the file is read.
        Gui.await("session picture", () -> Gui.desktop() != null && Gui.pixel(10, 10) == 0x3A6EA5);
        String lines = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(lines, lines.contains(" domain=2 resolving localhost\n"));
        // Removing every domain=2 line must leave nothing, so a line from any other domain fails
        // the test.
        assertTrue(lines, lines.replaceAll(".* domain=2 .*\n", "").isEmpty());
    }
}
