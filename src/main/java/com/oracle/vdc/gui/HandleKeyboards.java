/*
 * Runs on its own thread, pulling key events from the ClientControl and replaying them through the
 * shared KeyboardHandler as synthetic key events whose source is the first session frame's display
 * panel. The OS name picks one of two endless loops. On any OS whose name does not start with
 * Windows or Linux, run returns at once and no keys are forwarded.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientControl;
import com.oracle.vdc.control.InputKeyEvent;

import java.awt.event.KeyEvent;

public class HandleKeyboards implements Runnable {

    private SessionFrame[] sessionframes;

    private ClientControl control;

    private KeyboardHandler keyboardHandler;

    public HandleKeyboards( ClientControl control, SessionFrame[] sessionframes, KeyboardHandler keyboardHandler ) {

        this.control = control;
        this.sessionframes = sessionframes;
        this.keyboardHandler = keyboardHandler;
    }

    public void run() {
        // Operating system determination
        String myOS = System.getProperty( "os.name" );
        myOS = myOS.toLowerCase();
        // The name is lower-cased and only its first word is compared, so a multi-word OS name is
        // matched by that word alone.
        String[] splitOperatingSystem = myOS.split( " " );

        // Redirect key events based on Operating System
        if ( splitOperatingSystem[0].equalsIgnoreCase( "windows" ) ) {
            // This loop never exits, so the Linux check below is reached only when the OS is not
            // Windows.
            while ( true ) {
                int id = KeyEvent.KEY_PRESSED;
                int ext = 0;
                InputKeyEvent inputKeyEvent = control.getKeyEvents();

                // Event type 0 maps to press and 1 to release; any other value leaves id at
                // KEY_PRESSED, but neither handler call below fires, so that event is dropped.
                if ( inputKeyEvent.getEventType() == 0 ) {
                    id = KeyEvent.KEY_PRESSED;
                } else if ( inputKeyEvent.getEventType() == 1 ) {
                    id = KeyEvent.KEY_RELEASED;
                }
                // ext becomes 1 only for an extended flag of 1; every other value counts as 0 when
                // the key location is computed from scan code, raw code and ext.
                if ( inputKeyEvent.getExtended() == 0 ) {
                    ext = 0;
                } else if ( inputKeyEvent.getExtended() == 1 ) {
                    ext = 1;
                }

                NewKeyEvent event = new NewKeyEvent(
                        sessionframes[0].getDisplayPanel(), id,
                        System.currentTimeMillis(), 0, 0, ' ',
                        inputKeyEvent.getKeyLocation(
                                inputKeyEvent.getScanCode(),
                                inputKeyEvent.getRawCode(), ext ),
                        inputKeyEvent.getScanCode(), inputKeyEvent.getRawCode() );

                if ( inputKeyEvent.getEventType() == 0 ) {
                    keyboardHandler.keyPressed( event );
                }
                if ( inputKeyEvent.getEventType() == 1 ) {
                    keyboardHandler.keyReleased( event );
                }

            }

        }
        if ( splitOperatingSystem[0].equalsIgnoreCase( "linux" ) ) {
            while ( true ) {
                int id = KeyEvent.KEY_PRESSED;
                int ext = 0;
                InputKeyEvent inputKeyEvent = control.getKeyEvents();

                if ( inputKeyEvent.getEventType() == 0 ) {
                    id = KeyEvent.KEY_PRESSED;
                } else if ( inputKeyEvent.getEventType() == 1 ) {
                    id = KeyEvent.KEY_RELEASED;
                }

                NewKeyEvent event = new NewKeyEvent(
                        sessionframes[0].getDisplayPanel(), id,
                        System.currentTimeMillis(), 0, 0, ' ', 0,
                        inputKeyEvent.getScanCode(), inputKeyEvent.getRawCode() );
                if ( inputKeyEvent.getEventType() == 0 ) {
                    keyboardHandler.keyPressed( event );
                }
                if ( inputKeyEvent.getEventType() == 1 ) {
                    keyboardHandler.keyReleased( event );
                }
            }
        }

    }

}
