/*
 * Wraps a key event with its scan code, raw code, extended flag, modifiers and event type, keeping
 * its own copies for the getters below. getKeyLocation turns a raw code and extended flag into a
 * location value (1 standard, 2 left, 3 right, 4 numpad) through the setKeyLocation* helpers. Only
 * Windows gets a mapping; on any other system every key reports standard.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.InputKeyEvent;

public class DesktopKeyEvent extends InputKeyEvent {
	public DesktopKeyEvent(int scanCode, int rawCode, int extended, int modifiers, int eventType) {
		super(scanCode, rawCode, extended, modifiers, eventType);
		// The getters read these fields, so they hold the constructor values whatever the
		// superclass keeps.
		ScanCode = scanCode; RawCode = rawCode; Extended = extended; Modifiers = modifiers; EventType = eventType;
	}

	public int getScanCode() { return ScanCode; }
	public int getRawCode() { return RawCode; }
	public int getExtended() { return Extended; }
	/**
	 * The switch reads the RawCode and extended parameters, which shadow the fields, so callers
	 * must pass the codes in themselves.
	 */
	public int getKeyLocation(int RawCode, int ScanCode, int extended) {
		int keyLocation = setKeyLocationStandard();
		// Only the first word of the OS name counts, compared case-insensitively: for "Windows 10"
		// that word is "windows".
		String os = System.getProperty("os.name");
		/* handle scanCodes for windows... add conditional for other platforms */
        String[] splitOperatingSystem = os.toLowerCase().split(" ");
        if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
		switch(RawCode) {
		// For these four codes, extended 0 gives left and 1 gives right; any other extended value
		// keeps standard. For example, RawCode 29 with extended 1 returns 3.
		case 42 : 
			if (extended == 0)
				keyLocation = setKeyLocationLeft();
			if (extended == 1)
				keyLocation = setKeyLocationRight();
			break;
		case 29 : 
			if (extended == 0)
				keyLocation = setKeyLocationLeft();
			if (extended == 1)
				keyLocation = setKeyLocationRight();
			break;
		// Codes 91 and 92 ignore extended: 91 is always left and 92 always right.
		case 91 :
			keyLocation = setKeyLocationLeft();
			break;
		case 92 :
			keyLocation = setKeyLocationRight();
			break;
		case 56 : 
			if (extended == 0)
				keyLocation = setKeyLocationLeft();
			if (extended == 1)
				keyLocation = setKeyLocationRight();
			break;
		case 54 : 
			if (extended == 0)
				keyLocation = setKeyLocationLeft();
			if (extended == 1)
				keyLocation = setKeyLocationRight();
			// 42 and 54 are both Shift keys... for our purposes right shift with extended == 0 is left shift 
			break;
		// From here down to 71, extended 0 means numpad and 1 means standard. For example, RawCode
		// 75 with extended 0 returns 4.
		case 83 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 82 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 81 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 80 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 79 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 77 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 76 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 75 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 73 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 72 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		case 71 :
			if (extended == 0)
				keyLocation = setKeyLocationNumpad();
			if (extended == 1)
				keyLocation = setKeyLocationStandard();
			break;
		// 53 and 28 are the reverse of the codes above: extended 1 means numpad.
		case 53 :
			if (extended == 0)
				keyLocation = setKeyLocationStandard();
			if (extended == 1)
				keyLocation = setKeyLocationNumpad();
			break;
		case 28 :
			if (extended == 0)
				keyLocation = setKeyLocationStandard();
			if (extended == 1)
				keyLocation = setKeyLocationNumpad();
			break;
		// Codes not listed keep the standard location set before the switch.
		default :
			break;
		}
        }
        /* handle scanCodes for linux... add conditional for other platforms */
        if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
        	
        }
		return keyLocation;
	}
	// the setKeyLocation* methods return the matching KeyEvent.KEY_LOCATION_* value
	public int setKeyLocationStandard(){
		// The loaded class is discarded and a ClassNotFoundException is ignored, so the constant
		// below is returned either way. The other three helpers follow the same pattern.
		try {
		Class.forName ("java.awt.event.KeyEvent");
		}
		catch (ClassNotFoundException e){
			
		}
		return 1;
	}
	public int setKeyLocationNumpad(){
		try {
		Class.forName ("java.awt.event.KeyEvent");
		}
		catch (ClassNotFoundException e){
			
		}
		return 4;
	}
	public int setKeyLocationLeft(){
		try {
			Class.forName ("java.awt.event.KeyEvent");
			}
		catch (ClassNotFoundException e){
				
			}
		return 2;
	}
	
	public int setKeyLocationRight(){
		try {
			Class.forName ("java.awt.event.KeyEvent");
			}
		catch (ClassNotFoundException e){
				
			}
		return 3;
	}
	public int getEventType() { return EventType; }	
	
	/**
	 * Only the two codes appear, for example "ScanCode=30 rawCode=30"; extended, modifiers and
	 * event type are left out.
	 */
	public String toString() { return "ScanCode=" + ScanCode + " rawCode=" + RawCode; }

	/**
	 * These fields are package-private and are set only in the constructor.
	 */
	int ScanCode;
	int RawCode;
	int Extended;
	int Modifiers;
	int EventType;
}
