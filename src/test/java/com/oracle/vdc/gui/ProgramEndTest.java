/*
 * Runs the client as separate JVM processes, built from this JVM's java binary, library path and
 * class path, and checks that each run ends on its own with exit code 0. One run creates a profile
 * from command-line options, and the test then reads the saved file through Gui. The other run
 * relaunches this class's own main, which connects to localhost through Gui, waits for the session
 * window and clicks Disconnect. That child can end with 0 only if disconnecting ends the program.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;

import org.junit.Test;

/** The runs after which the client ends, each started as its own program as a user starts it. */
public class ProgramEndTest {

    @Test
    public void createProfileSavesTheOptionsAndEndsWithoutTheLoginWindow() throws Exception {
        Gui.HOME.mkdirs();
        // Deleting any old profile first means the contains checks below can only pass on what
        // this run wrote.
        new File(Gui.HOME, "work.profile").delete();
        Process client = java(OVDC.class, "-c", "--profile", "work", "--size", "1024x700", "-b", "30", "-m", "1200");
        assertTrue("the client ended", client.waitFor(20, TimeUnit.SECONDS));
        assertEquals(0, client.exitValue());
        String profile = Gui.read("work.profile");
        assertTrue(profile, profile.contains("SessionSize=1024x700;") && profile.contains("AutoSize=false\n")
                && profile.contains("BW=30\n") && profile.contains("MTU=1200\n"));
    }

    @Test
    public void disconnectingACommandLineSessionEndsTheClient() throws Exception {
        Process client = java(ProgramEndTest.class);
        assertTrue("the client ended", client.waitFor(40, TimeUnit.SECONDS));
        assertEquals(0, client.exitValue());
    }

    /** Connects to localhost as a user does, then chooses Session > Disconnect. */
    public static void main(String[] args) throws Exception {
        Gui.start("end", "localhost");
        Gui.await("session window", () -> Gui.desktop() != null);
        Gui.onEdt(() -> {
            Gui.find(JMenuItem.class, i -> "Disconnect".equals(i.getText())).doClick();
            return true;
        });
        // If disconnecting does not end the program within 20 s, exit code 3 makes the parent's
        // exit-value check fail; the parent waits up to 40 s in all.
        Thread.sleep(20000);
        System.exit(3);
    }

    private static Process java(Class<?> main, String... args) throws IOException {
        List<String> command = new ArrayList<String>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).inheritIO().start();
    }
}
