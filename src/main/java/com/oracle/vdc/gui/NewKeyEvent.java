/*
 * Extends the AWT KeyEvent with two extra public integers, scancode and rawcode, stored beside the
 * standard key fields. toString reports only these two values.
 */
package com.oracle.vdc.gui;

import java.awt.Component;
import java.awt.event.KeyEvent;

public class NewKeyEvent extends KeyEvent {
	
	public int scancode;
	public int rawcode;

	public NewKeyEvent(
			Component c, 
			int id, long when, int modifiers,
			int keyCode, char keyChar, int keyLocation, 
			int scancode, int rawcode) {
	        super(c, id, when, modifiers, keyCode, keyChar, keyLocation);
	        this.scancode = scancode;
	        this.rawcode = rawcode;
	}
	
    public String toString(){
        return "scancode="+scancode+", rawCode="+rawcode;

    }


}
