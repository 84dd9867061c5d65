/*
 * Holds one key event with its scan code, raw code, extended flag, modifiers and event type;
 * ClientControl.getKeyEvents returns one from native code. The fields are set only in the
 * constructor and read through getters. getKeyLocation turns Windows scan codes into AWT key
 * locations. It works from its own arguments, so callers must pass the code and event type they
 * want mapped.
 */
package com.oracle.vdc.control;

import java.awt.event.KeyEvent;

public class InputKeyEvent {
	/**
	 * Package-private, so other classes in this package can read these fields directly as well as
	 * through the getters.
	 */
	int ScanCode = 0;
	int RawCode = 0;
	int Extended = 0;
	int Modifiers = 0;
	int EventType = 0;
	
	public InputKeyEvent(int scancode,int rawcode,int extended,int modifier,int eventType){
		this.ScanCode = scancode;
		this.RawCode  = rawcode;
		this.Extended = extended;
		this.Modifiers = modifier;
		this.EventType = eventType;
	}
	
	public int getScanCode(){
		return this.ScanCode;
	}
	
	public int getRawCode(){
		return this.RawCode;
	}
	
	public int getExtended(){
		return this.Extended;
	}
	
	/**
	 * Returns a KeyEvent location, default STANDARD; only Windows changes it. code and
	 * eventType come from the arguments, not the fields, and modifier is unused.
	 */
	public int getKeyLocation(int code, int modifier, int eventType){
		// Only the first word of the lowercased os.name is compared; for example, "Windows 10"
		// gives "windows". An os.name of any other first word skips the switch and returns
		// STANDARD.
		String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");
		int location = KeyEvent.KEY_LOCATION_STANDARD;
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			// For 42, 54, 29 and 56, eventType 0 gives LEFT and 1 gives RIGHT; any other value
			// keeps STANDARD.
			switch(code){
			case 42: //shift press
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_LEFT;
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_RIGHT;
				break;
			case 54: //shift press
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_LEFT;
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_RIGHT;
				break;
			case 29:
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_LEFT;
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_RIGHT;
				break;
			case 56:
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_LEFT;
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_RIGHT;
				break;
			// For these codes the mapping is the reverse of the modifier codes above: eventType 0
			// gives NUMPAD and 1 gives STANDARD.
			case 71: //numberpad home, end, right, left, del keys
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_STANDARD;
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_NUMPAD;
				break;
			// Code 53 follows the opposite pattern, with 1 giving NUMPAD and 0 giving STANDARD.
			case 53:
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_STANDARD;
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_NUMPAD;
				break;
			// Code 28 follows the same pattern as the block starting at 71, with 0 giving NUMPAD.
			case 28:
				if(eventType == 1)
					location = KeyEvent.KEY_LOCATION_STANDARD;
				if(eventType == 0)
					location = KeyEvent.KEY_LOCATION_NUMPAD;
				break;
			// 91 and 92 get a fixed side whatever eventType is.
			case 91:
				location = KeyEvent.KEY_LOCATION_LEFT;
				break;
			case 92:
				location = KeyEvent.KEY_LOCATION_RIGHT;
				break;
			}
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
		}
		return location;
	}
	
	public int getEventType(){
		return this.EventType;
	}
	
    /**
     * Only the two codes are printed; Extended, Modifiers and EventType are left out.
     */
    public String toString(){
    	return "ScanCode=" + this.ScanCode + " rawCode=" + this.RawCode;
    }

}
