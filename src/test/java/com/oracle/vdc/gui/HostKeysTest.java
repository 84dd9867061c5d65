/*
 * Drives the session window's host-key commands and checks their effects. The helper builds key
 * events and hands them straight to the desktop panel's key listeners. Results are then read from
 * the log, the default screen device and the connection properties panel. A single session,
 * started once for the class, is shared by all three tests, so volume and window mode carry over
 * from one test to the next.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oracle.vdc.control.ClientControl;
import com.oracle.vdc.control.ClientDevice;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The host key (right Ctrl by default) with a second key commands the client, not the session. */
public class HostKeysTest {

    @BeforeClass
    public static void connect() throws Exception {
        Gui.start("hostkeys", "-d", "4095", "-l", "3", "localhost");
        Gui.await("session window", () -> Gui.desktop() != null);
    }

    @Test
    public void hostKeyAndArrowsChangeTheVolumeWithinItsRange() throws Exception {
        // The starting volume is read from the device layer, so the expected first line can be
        // computed, for example 5 gives "volume 6".
        int before = new ClientDevice().getVolume();
        hostKey(KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT);
        String up = "volume " + (before + 1) + "\n";
        // The log must show the raised volume first and a "volume 0" line somewhere after it.
        Gui.await("volume lines", () -> Gui.read("hostkeys.log").matches("(?s).*" + up + ".*volume 0\n.*"));
        assertTrue("no step below 0", !Gui.read("hostkeys.log").contains("volume -1"));
        // A line of this form in the log would mean that a key pressed with the host key was
        // passed on to the session.
        assertTrue("host keys are not sent", !Gui.read("hostkeys.log").contains("key usb=0x4f"));
    }

    @Test
    public void hostKeyAndFSwitchesToFullScreenAndBack() throws Exception {
        hostKey(KeyEvent.VK_F);
        Gui.await("full screen", () -> {
            Window w = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
            // Full screen means three things: the SessionFrame is the device's full-screen window,
            // its size equals the screen size, and its menu bar is hidden.
            return w instanceof SessionFrame && w.isShowing() && w.getSize().equals(Toolkit.getDefaultToolkit().getScreenSize())
                    && !((SessionFrame) w).getJMenuBar().isVisible();
        });
        // The same key pair toggles back, which leaves no full-screen window and shows the menu
        // bar again.
        hostKey(KeyEvent.VK_F);
        Gui.await("windowed", () -> GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getFullScreenWindow() == null && Gui.find(SessionFrame.class, f -> f.isShowing()).getJMenuBar().isVisible());
    }

    @Test
    public void hostKeyAndNShowsTheConnectionProperties() throws Exception {
        hostKey(KeyEvent.VK_N);
        // The Id attribute is read from the control layer, so it can be matched against the
        // panel's labels.
        String id = new ClientControl().getAttribute("Id");
        List<String> labels = new ArrayList<String>();
        // The label list is rebuilt on every poll, so the list left after the wait comes from the
        // check that succeeded.
        Gui.await("properties panel", () -> {
            ConnectionPropertiesPanel panel = Gui.find(ConnectionPropertiesPanel.class, p -> p.isShowing());
            labels.clear();
            // Until the panel is showing, panel is null and no label is collected.
            for (JLabel l : Gui.all(JLabel.class, l -> panel != null && SwingUtilities.isDescendingFrom(l, panel))) {
                labels.add(l.getText());
            }
            return labels.contains(id);
        });
        // The address must appear in exactly two labels, and the message lists every label if it
        // does not.
        assertEquals(labels.toString(), 2, labels.stream().filter("127.0.0.1"::equals).count());

        // Shown again, the panel is still whole: every label has its full width inside the panel.
        hostKey(KeyEvent.VK_N);
        // A fixed pause is used instead of await, because the check is that nothing ends up cut,
        // and that has no moment to wait for.
        Thread.sleep(1000);
        assertEquals("[]", Gui.onEdt(() -> {
            ConnectionPropertiesPanel panel = Gui.find(ConnectionPropertiesPanel.class, p -> p.isShowing());
            List<String> cut = new ArrayList<String>();
            for (JLabel l : Gui.all(JLabel.class, l -> SwingUtilities.isDescendingFrom(l, panel))) {
                // A label counts as cut when it reaches past the panel's right edge or is narrower
                // than it prefers. For example, x 300 plus width 200 is 500, which is past a panel
                // 450 wide.
                if (l.getX() + l.getWidth() > panel.getWidth() || l.getWidth() < l.getPreferredSize().width) cut.add(l.getText());
            }
            return cut.toString();
        }));
    }

    /** Holds the host key down while the keys are pressed in the session window. */
    private static void hostKey(int... codes) throws Exception {
        // The whole sequence runs in one event-thread task, and true is returned only because
        // onEdt needs a value.
        Gui.onEdt(() -> {
            DisplayPanel panel = Gui.desktop();
            // Right Control is pressed first and released last, so every key in codes arrives
            // while the host key is held.
            press(panel, KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_RIGHT, true);
            for (int code : codes) press(panel, code, KeyEvent.KEY_LOCATION_STANDARD, true);
            press(panel, KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_RIGHT, false);
            return true;
        });
    }

    private static void press(DisplayPanel panel, int code, int location, boolean down) {
        // The event carries no modifier flags, so the host key is held only through the separate
        // right-Control press.
        KeyEvent e = new KeyEvent(panel, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
                KeyEvent.CHAR_UNDEFINED, location);
        // The listeners are called directly rather than through the event queue, so delivery does
        // not depend on focus and finishes inside the onEdt task.
        for (KeyListener listener : panel.getKeyListeners()) {
            if (down) listener.keyPressed(e); else listener.keyReleased(e);
        }
    }
}
