package com.oracle.vdc.control;

import java.awt.event.KeyEvent;
import java.util.HashMap;

/**
 * This class is the keyboard map and utilities for Linux raw key codes.
 */
public class Linux_Keyboard_Maps {
	
    /** Mapping for Linux keyboard drivers- platform-independent scan codes to USB */
    private HashMap<Integer, Integer> linuxRawToUSB;
    
    /**
     * Default constructor loads the Linux raw code to USB map.<br>
     * <p>
     */
    public Linux_Keyboard_Maps()
    {
        // Keys are Linux raw key codes and values are USB HID usage IDs. A later put with the same
        // key replaces the earlier value. Raw codes not listed here fall through to
        // handleLinuxRawCodeDuplicates.
        linuxRawToUSB = new HashMap<Integer, Integer>();
    
        //Map for Linux keyboard drivers
        // Row 1 - digits
        linuxRawToUSB.put(10, 	30); 	//1
        // The digit rows run in step: USB code is raw code plus 20, so raw 10 gives 30 and raw 19
        // gives 39.
        linuxRawToUSB.put(11, 	31); 	//2
        linuxRawToUSB.put(12, 	32); 	//3
        linuxRawToUSB.put(13, 	33); 	//4
        linuxRawToUSB.put(14, 	34); 	//5
        linuxRawToUSB.put(15, 	35); 	//6
        linuxRawToUSB.put(16, 	36); 	//7
        linuxRawToUSB.put(17, 	37); 	//8
        linuxRawToUSB.put(18, 	38); 	//9
        linuxRawToUSB.put(19, 	39); 	//0
        
        //row 2 ,row 3 , row 4, row 5
        linuxRawToUSB.put(38, 	4); 	//A
        linuxRawToUSB.put(56, 	5); 	//B
        linuxRawToUSB.put(54, 	6); 	//C
        linuxRawToUSB.put(40, 	7); 	//D
        linuxRawToUSB.put(26, 	8); 	//E
        linuxRawToUSB.put(41, 	9); 	//F
        linuxRawToUSB.put(42, 	10); 	//G
        linuxRawToUSB.put(43, 	11); 	//H
        linuxRawToUSB.put(31, 	12); 	//I
        linuxRawToUSB.put(44, 	13); 	//J
        linuxRawToUSB.put(45, 	14); 	//K
        linuxRawToUSB.put(46, 	15); 	//L
        linuxRawToUSB.put(58, 	16); 	//M
        linuxRawToUSB.put(57, 	17); 	//N
        linuxRawToUSB.put(32, 	18); 	//O
        linuxRawToUSB.put(33, 	19); 	//P
        linuxRawToUSB.put(24, 	20); 	//Q
        linuxRawToUSB.put(27, 	21); 	//R
        linuxRawToUSB.put(39, 	22); 	//S
        linuxRawToUSB.put(28, 	23); 	//T
        linuxRawToUSB.put(30, 	24); 	//U
        linuxRawToUSB.put(55, 	25); 	//V
        linuxRawToUSB.put(25, 	26); 	//W
        linuxRawToUSB.put(53, 	27); 	//X
        linuxRawToUSB.put(29, 	28); 	//Y
        linuxRawToUSB.put(52, 	29); 	//Z
        linuxRawToUSB.put(22, 	42); 	//Backspace
        linuxRawToUSB.put(9, 	41); 	//Esc
        linuxRawToUSB.put(20, 	45); 	//Minus
        linuxRawToUSB.put(21, 	46); 	//Equal
        linuxRawToUSB.put(34, 	47); 	//[{
        linuxRawToUSB.put(35, 	48); 	//]}
        linuxRawToUSB.put(61, 	56); 	///?
        linuxRawToUSB.put(65, 	44); 	//Space
        linuxRawToUSB.put(60, 	55); 	//Period
        linuxRawToUSB.put(47, 	51); 	//;:
        linuxRawToUSB.put(51, 	49); 	//\|
        linuxRawToUSB.put(48, 	52); 	//'"
        linuxRawToUSB.put(49, 	53); 	// ~`

        linuxRawToUSB.put(135, 	101); 	//Menu
        linuxRawToUSB.put(127, 	72); 	//Pause
        linuxRawToUSB.put(36, 	40); 	//Enter

        linuxRawToUSB.put(104, 	88); 	//NUMPAD Enter
        // This is a second backslash/bar key. Raw 94 gives USB 100, while raw 51 gives USB 49, so
        // the two keys stay distinct on the USB side.
        linuxRawToUSB.put(94, 	100); 	//\|
        linuxRawToUSB.put(59, 	54); 	//,<
        linuxRawToUSB.put(77, 	83); 	//NumLock
        linuxRawToUSB.put(66, 	57); 	//CapsLock
        
        // Japanese keys and keypad digits
        linuxRawToUSB.put(100, 	138);   //Henkan
        linuxRawToUSB.put(102, 	139); 	//Muhenkan
        linuxRawToUSB.put(101, 	136); 	//Katakana/Hiragana
        // Keypad digits do not follow raw order. KP 0 gives 98, while KP 1 to KP 9 give 89 to 97.
        linuxRawToUSB.put(90, 	98); 	//KP 0
        linuxRawToUSB.put(87, 	89); 	//KP 1
        linuxRawToUSB.put(88, 	90); 	//KP 2
        linuxRawToUSB.put(89, 	91); 	//KP 3
        linuxRawToUSB.put(83, 	92); 	//KP 4
        linuxRawToUSB.put(84, 	93); 	//KP 5
        linuxRawToUSB.put(85, 	94); 	//KP 6
        linuxRawToUSB.put(79, 	95); 	//KP 7
        linuxRawToUSB.put(80, 	96); 	//KP 8
        linuxRawToUSB.put(81, 	97); 	//KP 9

        linuxRawToUSB.put(91, 	99);//.

        linuxRawToUSB.put(63, 	85); 	//KP *
        linuxRawToUSB.put(106, 	84); 	//KP /
        linuxRawToUSB.put(86, 	87); 	//KP +
        linuxRawToUSB.put(82, 	86); 	//KP -
        linuxRawToUSB.put(110, 	74); 	//Home
        linuxRawToUSB.put(115, 	77); 	//End
        linuxRawToUSB.put(112, 	75); 	//Page Up
        linuxRawToUSB.put(117, 	78); 	//Page Down

        //F1 -F10
        linuxRawToUSB.put(67, 	58); 	//F1
        // F1 to F10 run in step: USB code is raw code minus 9, so raw 67 gives 58. F11 and F12
        // come from raw 95 and 96 and break that pattern.
        linuxRawToUSB.put(68, 	59); 	//F2
        linuxRawToUSB.put(69, 	60); 	//F3
        linuxRawToUSB.put(70, 	61); 	//F4
        linuxRawToUSB.put(71, 	62); 	//F5
        linuxRawToUSB.put(72, 	63); 	//F6
        linuxRawToUSB.put(73, 	64); 	//F7
        linuxRawToUSB.put(74, 	65); 	//F8
        linuxRawToUSB.put(75, 	66); 	//F9
        linuxRawToUSB.put(76, 	67); 	//F10

        linuxRawToUSB.put(95, 	68); 	//F11
        linuxRawToUSB.put(96, 	69); 	//F12


        linuxRawToUSB.put(23, 	43);// Tab
        
        linuxRawToUSB.put(119, 	76);	//delete
        linuxRawToUSB.put(118, 	73);	//insert
        
        linuxRawToUSB.put(132, 	137);	//Yen
        linuxRawToUSB.put(97, 	135);	//IntlRo

    }


    /**
     * 
     * This function will translate the key scan codes to USB-compliant ones.<br> 
     * If the raw code does not exist in the maps, it will check for a list of <br>
     * duplicate keys and return the appropriate one.
     * @param keyRawCode The raw key code to translate.
     * @param kevt The key event received from the Java client.
     * @return The USB scan code value corresponding to the Key pressed
     */
    public Integer getLinuxUSBCode(int keyRawCode, KeyEvent kevt)
    {
        Integer rawCode = null;

        try {
            // The lookup result is a USB code, not a raw code. It is null when the raw code has no
            // entry.
            rawCode = linuxRawToUSB.get(keyRawCode);
        }
        catch (NullPointerException e) {
            // fall through, rawCode must be null
            rawCode = null;
        }

        // A map entry always wins. Adding one of the handler's raw codes (for example 108) to the
        // map would skip its consume() call.
        if (rawCode != null)
            return rawCode;
        else
            return ( handleLinuxRawCodeDuplicates(kevt, keyRawCode) );

    }
    
    
    /** A list of duplicate key codes with keys that are not on the keyboard.
     * Unfortunately, this is necessary to eat events that get bundled. 
     * 
     * @param kevt 	 - reference to key event.
     * @param keyraw - rawCode from key event
     * @return USB keyCode or 0
     */
    int handleLinuxRawCodeDuplicates(KeyEvent kevt, int keyraw)
    {
    	
        // Raw codes not listed below return 0 and leave the event unconsumed.
        int usb = 0 ;

        // Every listed case consumes the event, even when it returns 0. Left Ctrl, Left Alt and
        // Right Ctrl give no USB code here; their state is carried as bits by getModifiers.
        switch (keyraw)
        {
        case 108:	// Right Alt
            usb = 230;
            kevt.consume();
            break;

        case 37:	// Left Ctrl-should be 224?
            usb = 0;
            kevt.consume();
            break;

        case 64:	// Left Alt
            usb = 0;
            kevt.consume();
            break;
            
        case 105:	// Right Ctrl
            usb = 0;
            kevt.consume();
            break;
            
        // Arrow keys map to USB 79 to 82 (Right, Left, Down, Up).
        case 116:	// down Arrow
            usb = 81;
            kevt.consume();
            break;

        case 113:	// Left Arrow
            usb = 80;
            kevt.consume();
            break;

        case 114:	// Right Arrow
            usb = 79;
            kevt.consume();
            break;

        case 111:	// Up Arrow
            usb = 82;
            kevt.consume();
            break;
        }

        return( usb );
    }
    
    /**
     * Left-hand modifiers use the low nibble and right-hand ones the high nibble. Each right bit
     * is its left bit shifted by 4, for example 0x01 and 0x10 for Control.
     */
    static final int ALP_MODIFIER_L_CONTROL = 0x01;
    static final int ALP_MODIFIER_R_CONTROL = 0x10;
    static final int ALP_MODIFIER_L_SHIFT = 0x02;
    static final int ALP_MODIFIER_R_SHIFT = 0x20;
    static final int ALP_MODIFIER_L_ALT = 0x04;
    static final int ALP_MODIFIER_R_ALT = 0x40;
    static final int ALP_MODIFIER_L_META = 0x08;
    static final int ALP_MODIFIER_R_META = 0x80;
    
    /**
     * Lock bits are a separate set that reuses the same values: CAPSLOCK 0x02 equals L_SHIFT. Keep
     * lock and modifier values in separate ints.
     */
    static final int ALP_MODIFIER_CAPSLOCK = 0x02;
    static final int ALP_MODIFIER_NUMLOCK = 0x01;
    static final int ALP_MODIFIER_SCROLLLOCK = 0x04;
    static final int ALP_MODIFIER_KANALOCK = 0x10;

    /**
     * If the Java event carries no modifiers and locks is anything other than exactly NUMLOCK, the
     * incoming modifiers are discarded and 0 is returned. Otherwise only the listed raw codes
     * change a bit, and any other code returns modifiers unchanged.
     */
    public int getModifiers(int rawCode, KeyEvent kevt, int modifiers, int locks)
    {
        // no modifiers reported and lock state is not num lock only
    	if ((kevt.getModifiers() == 0) && (locks != ALP_MODIFIER_NUMLOCK))
		{
			//all states off
			return 0;
		}

		// track some modifiers
    	switch (rawCode)
    	{
    	// shift
    	case 50:
    		// A press sets the bit and a release clears it, whether or not its press was seen.
    		// Other event IDs, such as KEY_TYPED, leave the bits as they are.
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_L_SHIFT;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_L_SHIFT;
    		break;
    	case 62:	// right shift
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_R_SHIFT;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_R_SHIFT;
    		break;
    	case 37:	// ctrl
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_L_CONTROL;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_L_CONTROL;
    		break;
    	// alt
    	case 64:
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_L_ALT;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_L_ALT;
    		break;
    	case 108:
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_R_ALT;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_R_ALT;
    		break;
    	// meta
    	case 133:
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_L_META;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_L_META;
    		break;
    	case 134:
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_R_META;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_R_META;
    		break;
    	case 105: //Right Control
    		if (kevt.getID() == KeyEvent.KEY_PRESSED)
    			modifiers |= ALP_MODIFIER_R_CONTROL;
    		if (kevt.getID() == KeyEvent.KEY_RELEASED)
    			modifiers &= ~ALP_MODIFIER_R_CONTROL;
    		break;
    	}
    	return modifiers;
    	
    }
       
    

    int getLocks(ClientDisplay display)
    {
		return display.getLocks();
    }
    
}
