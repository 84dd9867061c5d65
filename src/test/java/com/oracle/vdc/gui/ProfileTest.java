/*
 * Saves and loads named profiles through Profile and checks the control layer's result when no
 * file exists. All files live under the test home directory.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.oracle.vdc.control.ClientControl;

import org.junit.Test;

/** The profile store that Profile reads and writes through ClientControl. */
public class ProfileTest {

    @Test
    public void savedProfileIsLoadedAgain() {
        // Deleting the file first means checkProfileExists starts from 0.
        new File(Gui.HOME, "store.profile").delete();
        Profile profile = new Profile();
        profile.setProfileName("store");
        assertEquals(0, profile.checkProfileExists());

        profile.setMTU("900");
        profile.setFullScreen("true");
        profile.setServerList("host1;Find automatically;");
        profile.saveProfile();
        assertEquals(1, profile.checkProfileExists());

        // These values are changed after saving, so loadProfile must bring back the saved ones.
        profile.setMTU("1000");
        profile.setFullScreen("false");
        profile.loadProfile();
        assertEquals(900, profile.getMTU());
        assertTrue(profile.isFullScreen());
        // The connected server is the first entry of the saved list, so "host1;Find
        // automatically;" gives host1.
        assertEquals("host1", profile.getConnectedServerName());
    }

    @Test
    public void loadingResetsToDefaultsBeforeReadingTheFile() throws Exception {
        Gui.HOME.mkdirs();
        // The file holds a valid MTU and a BW value that is not a number.
        Files.write(new File(Gui.HOME, "partial.profile").toPath(), "MTU=600\nBW=oops\n".getBytes());
        Profile profile = new Profile();
        profile.setProfileName("partial");
        // This value is set before loading so the test can show that loading resets it: 1 becomes
        // the default 3.
        profile.setHostKey("1");
        profile.loadProfile();

        assertEquals(600, profile.getMTU());
        // The unparseable BW leaves the default of 75 in place.
        assertEquals(75, profile.getBW());
        assertEquals(3, profile.getHostKey());
        assertTrue(profile.isAudioEnabled());
        assertFalse(profile.isUSBShowAllDevicesEnabled());
        assertEquals("Default", profile.getAudioPlaybackDevice());
        assertFalse(profile.getClientID().isEmpty());
        // Reading an attribute that does not exist gives null.
        assertNull(new ClientControl().getAttribute("NoSuchAttribute"));
    }

    @Test
    public void aMissingProfileFileFailsToLoad() {
        Profile profile = new Profile();
        profile.setProfileName("never-saved");
        assertEquals(0, profile.checkProfileExists());
        // The control layer returns -1 here, since no file was ever saved under this name.
        assertEquals(-1, new ClientControl().loadProfile());
    }
}
