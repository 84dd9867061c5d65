/*
 * Connects once to localhost for the whole class and checks, through the Gui helper, what the
 * session window shows and what the session log records for mouse, keyboard and keyboard-hook
 * input. The connect step installs an AWT listener that stalls the event thread for a second when
 * the session frame first shows, and records that time in connected, which the status-dialog test
 * uses to time its wait. Hook keys are appended as text lines to the file named by
 * VDC_KEYBOARD_EVENTS, which is deleted before and after the class so each run starts empty.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import javax.swing.JCheckBoxMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A session with localhost: the stand-in desktop, and the user's input reaching it. */
public class SessionTest {

    /**
     * The environment variable must be set, since new File throws NullPointerException on a null
     * path and the class then fails to initialise.
     */
    static final File KEYS = new File(System.getenv("VDC_KEYBOARD_EVENTS"));
    static long connected;

    @BeforeClass
    public static void connect() throws Exception {
        KEYS.delete();
        // A slow desktop: the session window takes a second to show, and the first picture
        // arrives meanwhile. Waiting on the tree lock lets the client thread use it.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            Component frame = ((HierarchyEvent) e).getComponent();
            // Hierarchy events fire for many components and changes; only the first showing of the
            // session frame is stalled, because connected is zero just once.
            if (frame instanceof SessionFrame && frame.isShowing() && connected == 0) {
                connected = System.currentTimeMillis();
                synchronized (frame.getTreeLock()) {
                    try { frame.getTreeLock().wait(1000); } catch (InterruptedException stop) {}
                }
            }
        }, AWTEvent.HIERARCHY_EVENT_MASK);
        Gui.start("session", "-d", "4095", "-l", "3", "localhost");
        // The wait ends once the desktop panel exists and pixel 10,10 has the colour 0x3A6EA5, so
        // the first picture has been drawn.
        Gui.await("session picture", () -> Gui.desktop() != null && Gui.pixel(10, 10) == 0x3A6EA5);
    }

    @AfterClass
    public static void removeKeys() {
        KEYS.delete();
    }

    @Test
    public void noStatusDialogOpensOverTheShownSession() throws Exception {
        // The status dialog's timer runs 15 s from connect unless a picture stops it.
        Thread.sleep(Math.max(0, connected + 17000 - System.currentTimeMillis()));
        assertEquals(null, Gui.onEdt(() -> Gui.find(StatusDialog.class, d -> true)));
    }

    @Test
    public void aClickIsPaintedOnTheDesktopAndMouseInputIsLogged() throws Exception {
        Gui.onEdt(() -> {
            DisplayPanel panel = Gui.desktop();
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                    200, 150, 1, false, MouseEvent.BUTTON1));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 150, 1, false,
                    MouseEvent.BUTTON1));
            panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 200, 150, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
            return true;
        });
        // The click point turns white while 210,150 keeps the desktop colour, so the change is
        // checked to be local to the click.
        Gui.await("painted square", () -> Gui.pixel(200, 150) == 0xFFFFFF);
        assertEquals(0x3A6EA5, Gui.pixel(210, 150));
        Gui.await("mouse lines in the log", () -> Gui.read("session.log").contains("mouse buttons 0x1 at 200,150")
                && Gui.read("session.log").contains("mouse buttons 0x0 at 200,150")
                && Gui.read("session.log").contains("mouse wheel up at 200,150"));
    }

    @Test
    public void aKeyPressedInTheSessionWindowIsSentAsItsUsbCode() throws Exception {
        Gui.onEdt(() -> {
            DisplayPanel panel = Gui.desktop();
            for (KeyListener listener : panel.getKeyListeners()) {
                // Listeners are called directly instead of through dispatchEvent, so each
                // registered key listener gets the same event; the log should then show usb 0x4
                // for A.
                listener.keyPressed(new NewKeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a',
                        KeyEvent.KEY_LOCATION_STANDARD, 0, 38));
            }
            return true;
        });
        Gui.await("key line in the log", () -> Gui.read("session.log").contains("key usb=0x4 "));

        // Left Shift released while Ctrl is held, its press unseen, then B: no modifier is held.
        Gui.onEdt(() -> {
            DisplayPanel panel = Gui.desktop();
            for (KeyListener listener : panel.getKeyListeners()) {
                listener.keyReleased(new NewKeyEvent(panel, KeyEvent.KEY_RELEASED, 0, KeyEvent.CTRL_MASK,
                        KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_LEFT, 0, 50));
                listener.keyPressed(new NewKeyEvent(panel, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_MASK,
                        KeyEvent.VK_B, 'b', KeyEvent.KEY_LOCATION_STANDARD, 0, 56));
            }
            return true;
        });
        Gui.await("B in the log", () -> Gui.read("session.log").contains("key usb=0x5 "));
        assertTrue(Gui.read("session.log").contains("key usb=0x5 modifiers=0x0 "));
    }

    @Test
    public void capturedKeysFromTheKeyboardHookReachTheSession() throws Exception {
        // Raw code 78 is Scroll Lock, which only the gui keyboard map knows; 54 is C (usb 0x6).
        appendKeys("0 54 0 0 0\n0 54 0 0 1\n");
        // The C press appended before capture is ticked is never expected in the log; the pause
        // gives it time to pass while capture is still off.
        Thread.sleep(500);
        captureKeyboard();
        appendKeys("0 78 0 0 0\n0 78 0 0 1\n");
        Gui.await("hooked key in the log", () -> Gui.read("session.log").contains("key usb=0x47 "));
        // The (?s) flag lets .* span lines, so this needs a usb=0x0 line somewhere after the
        // Scroll Lock line.
        Gui.await("its release", () -> Gui.read("session.log").matches("(?s).*key usb=0x47 .*key usb=0x0 .*"));

        // With capture off the hook sees no keys, neither then nor once capture is on again.
        captureKeyboard();
        appendKeys("0 54 0 0 0\n0 54 0 0 1\n");
        Thread.sleep(500);
        captureKeyboard();
        Thread.sleep(500);
        // Raw code 54 maps to usb 0x6, so any such line would mean keys written while capture was
        // off were sent.
        assertEquals("keys appended while capture is off", -1, Gui.read("session.log").indexOf("key usb=0x6 "));
    }

    private static void appendKeys(String lines) throws Exception {
        // CREATE and APPEND keep earlier lines, so the file only grows during the class.
        Files.write(KEYS.toPath(), lines.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** Ticks or unticks Session > Capture keyboard. */
    private static void captureKeyboard() throws Exception {
        Gui.onEdt(() -> {
            Gui.find(JCheckBoxMenuItem.class, i -> "Capture keyboard".equals(i.getText())).doClick();
            return true;
        });
    }
}
