/*
 * Translates Windows keyboard scan codes from AWT key events into USB HID key usage codes, and
 * tracks modifier key state as a USB-style modifier byte. getWinUSBCode first looks the scan code
 * up in the table the constructor fills, and only when it finds no entry does it pass the scan
 * code to handleWindowsScanCodeDuplicates. That method uses the event's key location and Alt state
 * to pick a code for keys whose scan code alone is ambiguous. getModifiers is separate: the caller
 * passes in the previous modifier bits and gets back the updated bits, so the caller must keep
 * that state between events.
 */
package com.oracle.vdc.control;

import java.awt.event.KeyEvent;
import java.util.HashMap;

public class Windows_Keyboard_Maps {
	/**
	 * Scan code to USB usage table, filled once by the constructor and only read afterwards. Scan
	 * codes that share a value between keys, such as the navigation keys, arrows, Enter, Control
	 * and Alt, are absent here, so lookups for them fall through to
	 * handleWindowsScanCodeDuplicates.
	 */
	public HashMap<Integer, Integer> winScanToUSB=new HashMap<Integer, Integer>();
	/**
	 * Modifier bits in USB boot-keyboard modifier-byte order. Left keys take bits 0 to 3 (1, 2, 4,
	 * 8) and the matching right keys take the same bits shifted left by four (16, 32, 64, 128), so
	 * Right Shift is 2 << 4 = 32.
	 */
	static final int ALP_MODIFIER_L_CONTROL =	1;
	static final int ALP_MODIFIER_R_CONTROL	=	16;
	static final int ALP_MODIFIER_L_SHIFT	    =	2;
	static final int ALP_MODIFIER_R_SHIFT	    =	32;
	static final int ALP_MODIFIER_L_ALT	=4;
	static final int ALP_MODIFIER_R_ALT =64;
	static final int ALP_MODIFIER_L_META	=8; // GUI for Embedded Linux/Windows
	static final int ALP_MODIFIER_R_META =128; // GUI for Embedded Linux/Windows
	/**
	 * Lock-state bit values, kept apart from the modifier bits above even though their numbers
	 * overlap.
	 */
	static final int ALP_MODIFIER_CAPSLOCK = 2;
	static final int ALP_MODIFIER_NUMLOCK =1;
	static final int ALP_MODIFIER_SCROLLLOCK = 4;
	static final int ALP_MODIFIER_KANALOCK =16;
	static final int USB_LOCK_NONE = 0;
	/**
	 * USB LED lock bitmask; getModifiers compares its locks argument with USB_LOCK_NUM for
	 * equality, not as a mask test.
	 */
	static final int USB_LOCK_NUM       = 1<<0;
	static final int USB_LOCK_CAPS      = 1<<1;
	static final int USB_LOCK_SCROLL    = 1<<2;
	static final int USB_LOCK_COMPOSE   = 1<<3;
	static final int USB_LOCK_KANA      = 1<<4;



	/**
	 * Fills winScanToUSB. Each put maps one scan code to one usage code, and a repeated key would
	 * overwrite the earlier entry. Codes that are not entered here resolve through the switch in
	 * handleWindowsScanCodeDuplicates.
	 */
	public Windows_Keyboard_Maps()
	{
		winScanToUSB.put(0x02,0x1E);
		winScanToUSB.put(0x03,0x1F);
		winScanToUSB.put(0x04,0x20);
		winScanToUSB.put(0x05,0x21);
		winScanToUSB.put(0x06,0x22);
		winScanToUSB.put(0x07,0x23);
		winScanToUSB.put(0x08,0x24);
		winScanToUSB.put(0x09,0x25);
		winScanToUSB.put(0x0A,0x26);
		winScanToUSB.put(0x0B,0x27);
		winScanToUSB.put(0x1E,0x04);
		winScanToUSB.put(0x30,0x05);
		winScanToUSB.put(0x2E,0x06);
		winScanToUSB.put(0x20,0x07);
		winScanToUSB.put(0x12,0x08);
		winScanToUSB.put(0x21,0x09);

		winScanToUSB.put(0x22,0x0a);
		winScanToUSB.put(0x23,0x0b);
		winScanToUSB.put(0x17,0x0c);
		winScanToUSB.put(0x24,0x0d);
		winScanToUSB.put(0x25,0x0e);
		winScanToUSB.put(0x26,0x0f);
		winScanToUSB.put(0x32,0x10);
		winScanToUSB.put(0x31,0x11);
		winScanToUSB.put(0x18,0x12);
		winScanToUSB.put(0x19,0x13);
		winScanToUSB.put(0x10,0x14);
		winScanToUSB.put(0x13,0x15);
		winScanToUSB.put(0x1F,0x16);
		winScanToUSB.put(0x14,0x17);
		winScanToUSB.put(0x16,0x18);


		winScanToUSB.put(0x2F,0x19);
		winScanToUSB.put(0x11,0x1a);
		winScanToUSB.put(0x2D,0x1b);
		winScanToUSB.put(0x15,0x1c);
		winScanToUSB.put(0x2C,0x1d);

		winScanToUSB.put(0x4C,0x5D); //Numpad 5

		winScanToUSB.put(0x37,0x55);	//Numpad*
		winScanToUSB.put(0x4E,0x57);	//Numpad +

		winScanToUSB.put(0x4A,0x56);	//Numpad -
		winScanToUSB.put(0x3B,0x3A);	//F1
		winScanToUSB.put(0x3C,0x3B);	//F2
		winScanToUSB.put(0x3D,0x3C);	//F3
		winScanToUSB.put(0x3E,0x3D);	//F4
		winScanToUSB.put(0x3F,0x3E);	//F5
		winScanToUSB.put(0x40,0x3F);	//F6
		winScanToUSB.put(0x41,0x40);	//F7
		winScanToUSB.put(0x42,0x41);	//F8
		winScanToUSB.put(0x43,0x42);	//F9
		winScanToUSB.put(0x44,0x43);	//F10
		winScanToUSB.put(0x57,0x44);	//F11
		winScanToUSB.put(0x58,0x45);	//F12
		winScanToUSB.put(0x45,0x53); //NumLock
		winScanToUSB.put(0x3A,0x39);	//CapsLock

		// The stored value 0x00 is non-null, so getWinUSBCode returns 0 for this scan code
		// directly and never reaches the duplicates switch.
		winScanToUSB.put(0x46,0x00); //Scroll lock

		winScanToUSB.put(0x79,0x8A);  //Henkan Key
		winScanToUSB.put(0x7B,0x8B);  //Mukenkan Key
		winScanToUSB.put(0x70,0x88); //Hiragana Key
		winScanToUSB.put(0x7D,0x89); //Yen Key
		winScanToUSB.put(0x73,0x87); //Back slash

		winScanToUSB.put(0x0E,0x2A);	//Backspace
		winScanToUSB.put(0x01,0x29);	//Escape
		winScanToUSB.put(0x0C,0x2D);	//-
		winScanToUSB.put(0x0D,0x2E);	//=
		winScanToUSB.put(0x1A,0x2F);	//[
		winScanToUSB.put(0x1B,0x30);	//]

		winScanToUSB.put(0x56,0x64);	//\


		winScanToUSB.put(0x33,0x36);	//,
		winScanToUSB.put(0x34,0x37);	//.
		winScanToUSB.put(0x27,0x33);	//;
		winScanToUSB.put(0x2B,0x31);	//\
		winScanToUSB.put(0x28,0x34);	//'
		winScanToUSB.put(0x29,0x35);	//`
		winScanToUSB.put(0x5D,0x65);	//Menu Button

		winScanToUSB.put(0x00,0x48);//Pause


	}


	/**
	 * Returns the table entry when one exists. Otherwise it returns whatever
	 * handleWindowsScanCodeDuplicates computes, which is 0 for any scan code that method does not
	 * know. For example, scan 0x1E gives 0x04 from the table, while scan 0x49 with a standard key
	 * location misses the table and yields 0x4B.
	 */
	public  Integer getWinUSBCode(int scanCode, KeyEvent e)
	{
		Integer USBValue=null;

		try{
			USBValue=winScanToUSB.get(scanCode);
		}catch (NullPointerException ne)
		{

		}
		if(USBValue!=null)
		{
			return USBValue;
		}

		else
		{
			return handleWindowsScanCodeDuplicates(e,scanCode);
		}
	}

	/**
	 * Resolves scan codes that depend on key location or Alt state. For location-dependent keys,
	 * KEY_LOCATION_STANDARD picks the main-block usage and KEY_LOCATION_NUMPAD picks the keypad
	 * usage. For example, 0x48 gives 0x52 when standard and 0x60 when on the numpad. Some cases
	 * call consume() on the event and others do not, so which AWT events stay unconsumed depends
	 * on the branch taken. Any scan code not listed returns 0.
	 */
	public  Integer handleWindowsScanCodeDuplicates(KeyEvent e,int multipleDefinedKeys)
	{
		int retCode =0;

		switch (multipleDefinedKeys)
		{
			// The location dependent keys fall through to the Control case
			// when the key location is neither standard nor numpad.
			case 0x49: //Page Up
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4B;
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x61;
					e.consume();
					break;
				}
			case 0x47://Home
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4A;
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x5F;
					break;
				}
			case 0x4F: //End
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4D;
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x59;
					break;
				}
			case 0x51: // Page Down
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4e;//Page Down
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x5b;
					e.consume();
					break;
				}
			case 0x4B: //Left Arrow
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x50;//Left arrow
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x5c;
					e.consume();
					break;
				}
			case 0x4D: //Right Arrow
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4F;//Right Arrow
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x5e;
					e.consume();
					break;
				}
			case 0x48 : //Up Arrow
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x52;//Up Arrow
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x60;
					e.consume();
					break;
				}
			case 0x50:  //Down Arrow
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x51;  //Down Arrow
					e.consume();
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x5a;
					e.consume();
					break;
				}
			case 0x52: //Insert
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x49;  //insert
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x62;
					break;
				}
			case 0x53://Delete
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x4C;  //Delete
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x63;
					break;
				}
			case 0x35: //Forward slash
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x38;  //NORMAL SLASH
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x54;
					break;
				}
			case 0x1C : //Enter
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD)
				{
					retCode=0x28;
					break;
				}
				if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD)
				{
					retCode= 0x58;
					break;
				}
			// Left and right both return 0 here, as do keys that fell through from the cases
			// above.
			case 0x1d: //Control
				if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
				{
					retCode=0x00;
					e.consume();
				}
				if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
				{
					retCode=0;
					e.consume();
				}
				break;
			// Left Alt yields 0 because it is reported through getModifiers instead; right Alt
			// yields 0xE6. Any other location yields 0x2B, which is the same value the Tab case
			// returns.
			case 0x38: //Alt
				if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
				{
					retCode=0x00;
					e.consume();
					break;
				}
				if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
				{
					retCode=0xE6;
					e.consume();
					break;
				}
				retCode=0x2B;
				e.consume();
				break;
			case 0x0F://Tab
				retCode=0x2B;
				e.consume();
				break;
			// With Alt held, Space returns 0 and the event is left unconsumed, as F4 is below. The
			// Alt combination is not sent as a key, and the event stays available to other AWT
			// listeners.
			case 0x39: //Space
				if(e.isAltDown())
				{
					retCode=0;
					break;
				}
				retCode=0x2C;
				e.consume();
				break;
			case 0x3E: //F4
				if(e.isAltDown())
				{
					retCode=0;
					break;
				}
				retCode=0x3D;
				e.consume();
				break;
			case 0x44: //F10
				retCode=0x43;
				e.consume();
				break;
		}
		return retCode;
	}

	/**
	 * Decode the Modifiers based on the Key Event data.
	 */
	public  int getModifiers(int scanCode,KeyEvent e,int modifier, int locks)
	{
		int retValue=0;
		// The switch runs only when the AWT event reports some modifier, or when locks is exactly
		// USB_LOCK_NUM. In all other cases the method returns 0 and discards the incoming modifier
		// state. For example, with locks 3 (num and caps) and no AWT modifiers, the result is 0.
		if(e.getModifiers()!=0 || (locks == USB_LOCK_NUM ))
		{
			switch(scanCode)
			{
				// A press sets the bit for its side, and a release clears it, even if its press
				// was not seen.
				case 0x1d:
					if(e.getID() == KeyEvent.KEY_PRESSED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier|=ALP_MODIFIER_L_CONTROL;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier|=ALP_MODIFIER_R_CONTROL;
						}
					}
					if(e.getID() == KeyEvent.KEY_RELEASED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier&=~ALP_MODIFIER_L_CONTROL;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier&=~ALP_MODIFIER_R_CONTROL;
						}
					}
					break;
				case 0x2a: //Shift
				case 0x36: //Shift
					if(e.getID() == KeyEvent.KEY_PRESSED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier|=ALP_MODIFIER_L_SHIFT;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier|=ALP_MODIFIER_R_SHIFT;
						}
					}
					if(e.getID() == KeyEvent.KEY_RELEASED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier&=~ALP_MODIFIER_L_SHIFT;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier&=~ALP_MODIFIER_R_SHIFT;
						}
					}
					break;
				case 0x38: //Alt
					if(e.getID() == KeyEvent.KEY_PRESSED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier|=ALP_MODIFIER_L_ALT;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier|=ALP_MODIFIER_R_ALT;
						}
					}
					if(e.getID() == KeyEvent.KEY_RELEASED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier&=~ALP_MODIFIER_L_ALT;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier&=~ALP_MODIFIER_R_ALT;
						}
					}
					break;
				case 0x5B: //Windows key
				case 0x5C: //Windows key
					if(e.getID() == KeyEvent.KEY_PRESSED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier|=ALP_MODIFIER_L_META;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier|=ALP_MODIFIER_R_META;
						}
					}
					if(e.getID() == KeyEvent.KEY_RELEASED)
					{
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_LEFT)
						{
							modifier&=~ALP_MODIFIER_L_META;
						}
						if(e.getKeyLocation()==KeyEvent.KEY_LOCATION_RIGHT)
						{
							modifier&=~ALP_MODIFIER_R_META;
						}
					}
					break;
			}
			// Scan codes other than Control, Shift, Alt and the Windows keys pass the incoming
			// modifier through unchanged, provided the gate above was open.
			retValue=modifier;
		}
		return retValue;
	}

	/**
	 * Delegates to the given display for its current lock state.
	 */
	public int getLocks(ClientDisplay display)
	{
		return display.getLocks();
	}

}
