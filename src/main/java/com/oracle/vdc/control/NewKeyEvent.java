package com.oracle.vdc.control;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * This class is a key event that also stores a scan code and a raw code.
 * @see KeyEvent
 * 
 */
public class NewKeyEvent extends KeyEvent {
	
	/** The scan code**/	
	public int scancode;
	/** The raw scan code from the java KeyEvent**/
	public int rawcode;
	
	/**
	 * Standard KeyEvent data plus the scan code and raw code. Both fields are public and can be
	 * changed after construction.
	 */
	public NewKeyEvent(Component source, int id, long when,
			int modifiers, int keyCode, char keyChar, int keyLocation,
			int scancode, int rawcode ) {
		super(source, id, when, modifiers, keyCode, keyChar, keyLocation);
		
		this.scancode = scancode;
		this.rawcode = rawcode;
	}
	
	@Override
	public String toString()
    {
        // Only the two codes are printed; the source component name is not included.
        return ( "scancode=" + scancode + ", " + "rawCode=" + rawcode);
    }


}
