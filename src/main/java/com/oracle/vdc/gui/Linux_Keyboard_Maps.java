package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDisplay;

import java.awt.event.KeyEvent;
import java.util.HashMap;

/**
 * Translates X11 raw keycodes from AWT key events into USB HID usage codes, and keeps the pressed
 * modifier keys as a bitmask.
 */
public class Linux_Keyboard_Maps{

	// Table here only deals with X11 raw keycodes
	// Map X11 raw keycode to USB raw code.
	private HashMap<Integer,Integer> linuxRawToUSB = new HashMap<Integer,Integer>();
	{
				linuxRawToUSB.put(10,30); //1
				linuxRawToUSB.put(11,31); //2
				linuxRawToUSB.put(12,32); //3
				linuxRawToUSB.put(13,33); //4
				linuxRawToUSB.put(14,34); //5
				linuxRawToUSB.put(15,35); //6
				linuxRawToUSB.put(16,36); //7
				linuxRawToUSB.put(17,37); //8
				linuxRawToUSB.put(18,38); //9
				linuxRawToUSB.put(19,39); //0
				
				linuxRawToUSB.put(38,4); //a
				linuxRawToUSB.put(56,5); //b
				linuxRawToUSB.put(54,6); //c
				linuxRawToUSB.put(40,7); //d
				linuxRawToUSB.put(26,8); //e
				linuxRawToUSB.put(41,9); //f
				linuxRawToUSB.put(42,10); //g
				linuxRawToUSB.put(43,11); //h
				linuxRawToUSB.put(31,12); //i
				linuxRawToUSB.put(44,13); //j
				linuxRawToUSB.put(45,14); //k
				linuxRawToUSB.put(46,15); //l
				linuxRawToUSB.put(58,16); //m
				linuxRawToUSB.put(57,17); //n
				linuxRawToUSB.put(32,18); //o
				linuxRawToUSB.put(33,19); //p
				linuxRawToUSB.put(24,20); //q
				linuxRawToUSB.put(27,21); //r
				linuxRawToUSB.put(39,22); //s
				linuxRawToUSB.put(28,23); //t
				linuxRawToUSB.put(30,24); //u
				linuxRawToUSB.put(55,25); //v
				linuxRawToUSB.put(25,26); //w
				linuxRawToUSB.put(53,27); //x
				linuxRawToUSB.put(29,28); //y
				linuxRawToUSB.put(52,29); //z
				
				linuxRawToUSB.put(22,42); //backspace			
				linuxRawToUSB.put(9,41); //escape
				linuxRawToUSB.put(20,45); //minus
				linuxRawToUSB.put(21,46); //equal
				linuxRawToUSB.put(34,47); //left brace
				linuxRawToUSB.put(35,48); //right brace
				linuxRawToUSB.put(61,56); //forward slash
				linuxRawToUSB.put(65,44); //space
				linuxRawToUSB.put(60,55); //fullstop
				linuxRawToUSB.put(47,51); //semicolon
				linuxRawToUSB.put(51,49); //backslash
				linuxRawToUSB.put(48,52); //apostrophie
				linuxRawToUSB.put(49,53); //grave accent
				
				linuxRawToUSB.put(135,101); //context menu
				linuxRawToUSB.put(127,72); //pause
				linuxRawToUSB.put(36,40); //enter
				
				linuxRawToUSB.put(104,88); //Numpad enter
				linuxRawToUSB.put(94,100);
				linuxRawToUSB.put(59,54); //comma
				linuxRawToUSB.put(77,83); //numlock
				linuxRawToUSB.put(66,57); //capslock
				linuxRawToUSB.put(78,71); //Scroll lock
				
				linuxRawToUSB.put(100,138); // next track
				linuxRawToUSB.put(102,139); // prev 
				linuxRawToUSB.put(101,136); // play
				linuxRawToUSB.put(90,98);     // keypad 0
				linuxRawToUSB.put(87,89);     // keypad 1
				linuxRawToUSB.put(88,90);     // keypad 2
				linuxRawToUSB.put(89,91);     // keypad 3
				linuxRawToUSB.put(83,92);     // keypad 4
				linuxRawToUSB.put(84,93);     // keypad 5
				linuxRawToUSB.put(85,94);     // keypad 6
				linuxRawToUSB.put(79,95);     // keypad 7
				linuxRawToUSB.put(80,96);     // keypad 8
				linuxRawToUSB.put(81,97);     // keypad 9
				linuxRawToUSB.put(91,99);     // keypad fullstop
				linuxRawToUSB.put(63,85);     // keypad
				linuxRawToUSB.put(106,84);     // keypad
				linuxRawToUSB.put(86,87);     // keypad
				linuxRawToUSB.put(82,86);     // keypad
				linuxRawToUSB.put(110,74);    // home
				linuxRawToUSB.put(115,77);    // END
				linuxRawToUSB.put(112,75);    // PAGE_UP
				linuxRawToUSB.put(117,78);    // PAGE_DOWN
				linuxRawToUSB.put(67,58);    // F1
				linuxRawToUSB.put(68,59);    // F2
				linuxRawToUSB.put(69,60);    // F3
				linuxRawToUSB.put(70,61);    // F4
				linuxRawToUSB.put(71,62);    // F6
				linuxRawToUSB.put(72,63);    // F7
				linuxRawToUSB.put(73,64);    // F8
				linuxRawToUSB.put(74,65);    // F9
				linuxRawToUSB.put(75,66);    // F10
				linuxRawToUSB.put(76,67);    // F11
				linuxRawToUSB.put(95,68);    // F12
				linuxRawToUSB.put(96,69);    // F13
				linuxRawToUSB.put(23,43);  // tab
				
				linuxRawToUSB.put(119,76); // delete
				linuxRawToUSB.put(118,73); // insert
				linuxRawToUSB.put(132,137);
				linuxRawToUSB.put(97,135);
	}
	
	/**
	 * Never returns null. A table hit wins; otherwise the fallback returns 0 for any code it does
	 * not recognise.
	 */
	public Integer getLinuxUSBCode(int linuxCode, KeyEvent event){
		
		Integer usbCode = null;
		try{
			usbCode = linuxRawToUSB.get(linuxCode);
		}
		catch(NullPointerException e){}
		if(usbCode != null)
			return usbCode;
		else
			return handleLinuxRawCodeDuplicates(event, linuxCode);
	}

	/**
	 * Handles raw codes that are absent from the table. Every matched case consumes the event so
	 * AWT does no further processing of it. Codes that match no case return 0 and leave the event
	 * untouched.
	 */
	int  handleLinuxRawCodeDuplicates(KeyEvent event, int rawCode){
		int result = 0;
		switch (rawCode) {
		// Left Ctrl, Left Alt and Right Ctrl (see getModifiers) yield 0 here. They are reported
		// only through the modifier mask.
		case 37:
		case 64:
		case 105:
		{
			event.consume();
			result =0;
		}
		break;
		case 108:
			result = 230; // Right Alt
			event.consume();
			break;
		case 111:
			result = 82; // Up arrow
			event.consume();
			break;
		case 113:
			result = 80; // Left arrow
			event.consume();
			break;
		case 114:
			result = 79; // Right arrow
			event.consume();
			break;
		case 116:
			result = 81; // Down arrow
			event.consume();
			break;
		}
		return result;
	}

	/**
	 * Press ORs the key's bit in. Release clears it, whether or not a matching press set it.
	 * Raw codes not listed in the switch leave the mask unchanged.
	 */
	public int getModifiers(int rawCode, KeyEvent event, int currentModifiers, int locks){
		int newModifiers = currentModifiers;

		// When the event carries no modifiers and locks is anything other than exactly NUMLOCK,
		// the whole mask resets to 0, which drops any bits still set.
		if ((event.getModifiers() != 0) || (locks == ALP_MODIFIER_NUMLOCK)) {

			switch (rawCode) {
			case 37: { // Left Ctrl
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_L_CONTROL;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_L_CONTROL;
				}
				break;
			}

			case 133: { // Left Super
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_L_META;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_L_META;
				}
				break;
			}

			case 50: { // Left Shift
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_L_SHIFT;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_L_SHIFT;
				}
				break;
			}

			case 64: { // Left Alt
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_L_ALT;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_L_ALT;
				}
				break;
			}

			case 108: { // Right Alt - ie." alt gr"
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_R_ALT;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_R_ALT;
				}
				break;
			}

			case 105: { // Right Ctrl
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_R_CONTROL;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_R_CONTROL;
				}
				break;
			}

			case 62: { // Right Shift
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					newModifiers |= ALP_MODIFIER_R_SHIFT;
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					newModifiers &= ~ALP_MODIFIER_R_SHIFT;
				}
				break;
			}

			case 134: { // Right Super
					if (event.getID() == KeyEvent.KEY_PRESSED) {
						newModifiers |= ALP_MODIFIER_R_META;
					}
					if (event.getID() == KeyEvent.KEY_RELEASED) {
						newModifiers &= ~ALP_MODIFIER_R_META;
					}
				break;
			}

			} // end switch
		} // end if modifiers
		else {
			// no modifiers held and no lock active
			newModifiers = 0;
		}


		return newModifiers;
	}
	
	int getLocks(ClientDisplay display) {
		return display.getLocks();
	}

	 /**
	  * Left keys use bits 0-3 and right keys use bits 4-7, with Ctrl, Shift, Alt, Meta in the same
	  * order, so each right bit is its left bit shifted by 4. For example, L_ALT is 0x04 and R_ALT
	  * is 0x40; all eight together give 0xFF.
	  */
	 final static int ALP_MODIFIER_L_CONTROL = (1 << 0);
	 final static int ALP_MODIFIER_R_CONTROL = (1 << 4);
	 final static int ALP_MODIFIER_L_SHIFT = (1 << 1);
	 final static int ALP_MODIFIER_R_SHIFT = (1 << 5);
	 final static int ALP_MODIFIER_L_ALT = (1 << 2);
	 final static int ALP_MODIFIER_R_ALT = (1 << 6);
	 final static int ALP_MODIFIER_L_META = (1 << 3);
	 final static int ALP_MODIFIER_R_META = (1 << 7);

	 /**
	  * Lock flags are a separate set. Their values overlap the modifier bits (2 equals L_SHIFT),
	  * so they cannot share a field with the modifier mask.
	  */
	 final static int ALP_MODIFIER_CAPSLOCK = 2;
	 final static int ALP_MODIFIER_NUMLOCK = 1;
	 final static int ALP_MODIFIER_SCROLLLOCK = 4;
	 final static int ALP_MODIFIER_KANALOCK = 0x10;


}
