/*
 * Runs CLI.init directly on a fresh Profile, with no window. Accepted options must land in the
 * profile, and rejected ones must raise CommandlineException with an exact detail message.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Options given on the command line are stored in the profile by CLI.init. */
public class CommandLineTest {

    @Test
    public void optionsAreStoredInTheProfile() throws Exception {
        Profile profile = new Profile();
        CLI cli = new CLI();
        cli.init(new String[] { "-m", "900", "-b", "10", "-N", "2", "-o", "--USB", "-d", "4095", "-l", "3",
                "--fullscreen", "myserver" }, profile);

        assertEquals(900, profile.getMTU());
        // Giving an MTU with -m also turns MTU auto-detection off.
        assertFalse(profile.isMTUAutoDetectEnabled());
        assertEquals(10, profile.getBW());
        assertEquals(2, profile.getNetworkProtocol());
        assertTrue(profile.isCompression());
        assertTrue(profile.isUSBEnabled());
        assertEquals(4095, profile.getLogging());
        // With -l 3, the info, warning and critical levels are all enabled.
        assertTrue(profile.isLogInfoEnabled() && profile.isLogWarningEnabled() && profile.isLogCriticalEnabled());
        assertTrue(profile.isFullScreen());
        assertEquals("myserver", profile.getConnectedServerName());
        // When a server name is given, getUsedAutoConnect reports 2 and no settings window is
        // asked for.
        assertEquals(2, cli.getUsedAutoConnect());
        assertFalse(cli.showSettings());
    }

    @Test
    public void badValuesAreRejectedWithTheirRange() {
        assertRejected("'-m 400' is out of range. Allowed: 500 - 1500", "-m", "400", "myserver");
        assertRejected("'-N 3' is out of range. Allowed: 0 - 2", "-N", "3", "myserver");
        assertRejected("--bogus is not a known option or value.", "--bogus", "myserver");
        assertRejected("--size needs a value, for example: --size WIDTHxHEIGHT", "--size", "widex600", "myserver");
        // With two bare words, the message names the second one, so the first is taken as the
        // server name.
        assertRejected("myserver cannot be used together with a server name.", "one", "myserver");
    }

    private static void assertRejected(String detail, String... args) {
        try {
            new CLI().init(args, new Profile());
            // An AssertionError from fail is not a CommandlineException, so it escapes the catch
            // and fails the test.
            fail("accepted " + String.join(" ", args));
        } catch (CommandlineException e) {
            // Trimming drops any surrounding whitespace, so only the detail text itself is
            // compared.
            assertEquals(detail, e.getErrorDetails().trim());
        }
    }
}
