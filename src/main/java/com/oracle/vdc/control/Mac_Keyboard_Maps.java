/*
 * Translates Java AWT key events into USB key codes, a modifier bitmask and a lock bitmask. The
 * constructor fills macVKToUSB with one table per keyboard layout. Each table is keyed by one of
 * the layout constants below and maps KeyEvent virtual key codes to USB codes. getMacUSBCode asks
 * a ClientControl for the current layout on every call, looks the key up in that layout's table or
 * in the US table, and passes keys with no entry to handleMacVKCodeDuplicates, which decides by
 * key location or by the typed character. getModifiers updates a left/right modifier mask that the
 * caller holds and passes back in, and getLocks reads the local lock keys from the AWT Toolkit.
 */
package com.oracle.vdc.control;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.HashMap;

/**
 * Each instance builds its own full set of layout tables in the constructor and creates its own
 * ClientControl, so no tables are shared between instances. The tables are public and boxed: keys
 * and values are Integer, so the int key codes and layout constants are autoboxed on every lookup.
 * After construction, the methods shown here only read the tables and never write to them.
 */
public class Mac_Keyboard_Maps
{
	/**
	 * macVKToUSB is a nested map, Integer,Integer,Integer.  The first is keyed by the Locale, and the second is
	 * keyed by the Virtual Key Code, giving a final value that is the USB code
	 */
	public HashMap<Integer,HashMap<Integer,Integer>> macVKToUSB;
	
	/**
	 * Modifier bits for getModifiers. Left-side keys use the low nibble: control 0x01, shift 0x02,
	 * alt 0x04, meta 0x08. Each right-side key uses its left bit moved up four places, so R_SHIFT
	 * 0x20 equals L_SHIFT 0x02 << 4. A mask with left shift and right control held is 0x02 | 0x10
	 * = 0x12, and one with every modifier held is 0xff.
	 */
	static final int
	ALP_MODIFIER_L_CONTROL = 0x01,
	ALP_MODIFIER_R_CONTROL = 0x10,
	ALP_MODIFIER_L_SHIFT = 0x02,
	ALP_MODIFIER_R_SHIFT = 0x20,
	ALP_MODIFIER_L_ALT = 0x04,
	ALP_MODIFIER_R_ALT = 0x40,
	ALP_MODIFIER_L_META = 0x08,
	ALP_MODIFIER_R_META = 0x80;
	
	/**
	 * Lock bits for getLocks, a mask kept apart from the modifier bits: NUMLOCK 0x01, CAPSLOCK
	 * 0x02, SCROLLLOCK 0x04 and KANALOCK 0x10, with 0x08 unused by this class. CAPSLOCK has the
	 * same value as ALP_MODIFIER_L_SHIFT, so the two masks cannot be OR-ed into one int without
	 * losing meaning. Caps lock and num lock both on gives 0x03.
	 */
	static final int
	ALP_MODIFIER_CAPSLOCK = 0x02,
	ALP_MODIFIER_NUMLOCK = 0x01,
	ALP_MODIFIER_SCROLLLOCK = 0x04,  
	ALP_MODIFIER_KANALOCK = 0x10;
	
	/**
	 * Layout identifiers. Each one keys a table in macVKToUSB and is compared with the value
	 * ClientControl.getSystemLocale() returns. The values must stay distinct. A shared value would
	 * let one add method overwrite another's table, and both layouts would match the first branch
	 * of handleMacVKCodeDuplicates that tests that value.
	 */
	static final int Arabic    = 0x41;
	static final int Belgian   = 0x42;
	static final int Danish    = 0x46;
	static final int Finnish   = 0x47;
	static final int French    = 0x48;
	static final int German    = 0x49;
	static final int Greek     = 0x4a;
	static final int Hungarian = 0x4c;
	static final int Italian   = 0x4e;
	static final int Japanese  = 0x4f;
	static final int Korean    = 0x50;
	static final int Dutch     = 0x52; 
	static final int Norwegian = 0x53;
	static final int Polish    = 0x54;
	static final int Portuguese= 0x56;  
	static final int Russian   = 0x57;
	static final int Spanish   = 0x59; 
	static final int Swedish   = 0x5a;
	static final int SwissFrench = 0x5b;
	static final int SwissGerman = 0x5c;
	static final int Thai      = 0x5e;   
	static final int Turkish   = 0x5f;
	static final int British   = 0x60;   
	/**
	 * US also keys the fallback table. getMacUSBCode and getMacCapslockUSBCode switch to it when
	 * the current layout value has no table of its own, and getMacUSBCode then passes US, not the
	 * original value, to handleMacVKCodeDuplicates.
	 */
	static final int US        = 0x61;
	
	/**
	 * Source of the current layout value. Both lookup methods call getSystemLocale() on every key,
	 * so a change in the reported layout takes effect on the next event with no rebuild of the
	 * tables.
	 */
	ClientControl control = new ClientControl();
	
	/**
	 * Constructor of Mac_Keyboard_Maps
	 * Builds the per-locale tables mapping Mac virtual key codes to USB HID usage codes.
	 */
	public Mac_Keyboard_Maps()
	{
		// The outer map must exist before any add method runs, because each add method puts its
		// table into it and then fetches that table back by key for every entry it adds.
		macVKToUSB = new HashMap<Integer, HashMap<Integer, Integer>>();
		// Each add method puts a fresh table under its own layout key, so the order of these calls
		// has no effect on the result. addUSToMap must stay in the list: both lookup methods fall
		// back to the US table, and getMacCapslockUSBCode reads it outside any try block, so a
		// missing US table would throw from there.
		addArabicToMap();
		addBelgianToMap();
		addDanishToMap();
		addFinnishToMap(); 
		addFrenchToMap();
		addGermanToMap();
		addGreekToMap();
		addHungarianToMap();
		addItalianToMap();
		addJapaneseToMap();
		addKoreanToMap();
		addDutchToMap();
		addNorwegianToMap();
		addPolishToMap();
		addPortugueseToMap();
		addRussianToMap();
		addSpanishToMap();
		addSwedishToMap();
		addSwissFrenchToMap();
		addSwissGermanToMap();
		addThaiToMap();
		addTurkishToMap();
		addBritishToMap();	
		addUSToMap();
	}
	
	/**
	 * 
	 * private Arabic keyboard map 
	 */
	private void addArabicToMap()
	{
		// Arabic table. Its letters, digits and punctuation carry the same codes as the US table,
		// and it has no dead-key entries. The back quote key is not listed;
		// handleMacVKCodeDuplicates resolves it by whether it types '_'. Example: under this
		// layout, VK_S returns 0x16 straight from this table.
		macVKToUSB.put(Arabic, new HashMap<Integer,Integer>());
		// F1 to F12 take the consecutive codes 0x3a to 0x45, and F13 to F19 restart at 0x68 to
		// 0x6e, so F13 is 0x68, not 0x46. Every table repeats these nineteen entries unchanged, so
		// function keys never depend on the layout.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F19,   0x6e );
		// Digits 1 to 9 run from 0x1e to 0x26, and 0 follows them at 0x27, so VK_0 sits one past
		// VK_9 rather than before VK_1. Every table keeps this order, except the Hungarian table,
		// which leaves VK_0 out.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_0,     0x27 );
		// Here letters A to Z take 0x04 to 0x1d in alphabetical order, so VK_M is 0x04 + 12 =
		// 0x10. Tables for layouts that move letters keep the same key codes and swap these values
		// between them.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_Z,     0x1d );
		// Keypad digits 1 to 9 take 0x59 to 0x61, and keypad 0 follows at 0x62, the same wrap as
		// the top-row digits. Keypad Enter and keypad Equals have no entry; they get 0x58 and 0x67
		// from the location checks in handleMacVKCodeDuplicates.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_NUMPAD0,     0x62 );
		// Keypad operators: divide 0x54, multiply 0x55, subtract 0x56, add 0x57, and decimal 0x63
		// just after keypad 0. These five values are the same in every table. Only the order of
		// the put calls varies between tables, and that order has no effect on a HashMap.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_DECIMAL ,        0x63 );
		// Punctuation keys take codes from 0x2d to 0x38: minus 0x2d, brackets 0x2f and 0x30,
		// backslash 0x31, semicolon 0x33, quote 0x34, comma 0x36, period 0x37, slash 0x38. Equals
		// and back quote have no entry in any table, so they always go on to
		// handleMacVKCodeDuplicates.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Arabic).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Arabic).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_SLASH,   0x38 );
		// Escape takes 0x29, Tab 0x2b and Space 0x2c. Enter, whose main-row code 0x28 lies just
		// below Escape, has no entry; it gets that code only from the location check in
		// handleMacVKCodeDuplicates.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_TAB, 0x2b );
		// VK_DELETE maps to 0x4c and VK_BACK_SPACE to 0x2a, so the two delete keys stay distinct.
		// Home 0x4a, Page Up 0x4b, End 0x4d and Page Down 0x4e surround Delete in the code range.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		// The arrows take 0x4f to 0x52 in the order right, left, down, up, which differs from the
		// order of these put calls. VK_CLEAR follows them at 0x53.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_RIGHT,           0x4f );
		macVKToUSB.get(Arabic).put(KeyEvent.VK_CLEAR,        0x53 );
		// VK_CAPS_LOCK is 0x39 in every table. getMacCapslockUSBCode returns the same value,
		// written as 57, when its key has no entry.
		macVKToUSB.get(Arabic).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		
	} 
	
	/**
	 * 
	 * private Belgian keyboard map 
	 */
	private void addBelgianToMap()
	{
		// Belgian table. Compared with the US table, A and Q trade codes (A 0x14, Q 0x04), and so
		// do W and Z (W 0x1d, Z 0x1a). VK_M and VK_SEMICOLON have no entry, so the code 0x33 is
		// reached only through the VK_M character check in handleMacVKCodeDuplicates. Example:
		// VK_A under this layout returns 0x14.
		macVKToUSB.put(Belgian, new HashMap<Integer,Integer>());
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_0,     0x27 );
		// VK_A carries 0x14, and VK_Q further down carries 0x04, the reverse of the US pair. Each
		// key code still appears only once, so neither entry overwrites the other.
		macVKToUSB.get(Belgian).put(KeyEvent.VK_A,     0x14 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_L,     0x0f );
		// VK_L is followed directly by VK_N, so VK_M is absent. getMacUSBCode finds no entry for
		// it and hands it to handleMacVKCodeDuplicates: 'm' or 'M' gives 0x33, and any other
		// character gives 0x10.
		macVKToUSB.get(Belgian).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_Q,     0x04 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_V,     0x19 );
		// VK_W takes 0x1d, and VK_Z below it takes 0x1a, the reverse of the US values; X and Y
		// keep 0x1b and 0x1c.
		macVKToUSB.get(Belgian).put(KeyEvent.VK_W,     0x1d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_Z,     0x1a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_MINUS,  0x2d );
		// VK_DEAD_CIRCUMFLEX and VK_OPEN_BRACKET both map to 0x2f. An event for that key therefore
		// gives the same USB code whichever of the two key codes it carries.
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DEAD_CIRCUMFLEX, 0x2f);
		macVKToUSB.get(Belgian).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Belgian).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Belgian).put(KeyEvent.VK_QUOTE, 0x34 );
		// VK_DEAD_GRAVE and VK_BACK_SLASH share 0x31 in the same way as the circumflex pair above.
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DEAD_GRAVE,  0x31 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_RIGHT,           0x4f );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Belgian).put(KeyEvent.VK_TAB, 0x2b );
		
	}

	/**
	 * 
	 * private Danish keyboard map 
	 */
	private void addDanishToMap()
	{
		// Danish table. Letters carry their US codes. VK_DEAD_ACUTE gives 0x2e, the same value
		// handleMacVKCodeDuplicates returns for a standard VK_EQUALS, and VK_DEAD_DIAERESIS gives
		// 0x30. The back quote key is split by '<' or '>'. Example: VK_DEAD_ACUTE under this
		// layout returns 0x2e from this table.
		macVKToUSB.put(Danish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Danish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Danish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Danish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_MINUS,  0x2d );
		// Dead-key codes stand in for punctuation codes here: VK_DEAD_ACUTE at 0x2e and
		// VK_DEAD_DIAERESIS two lines below at 0x30. VK_OPEN_BRACKET keeps 0x2f between them.
		macVKToUSB.get(Danish).put(KeyEvent.VK_DEAD_ACUTE, 0x2e);
		macVKToUSB.get(Danish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Danish).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(Danish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Danish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Danish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Danish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Danish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Danish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Danish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}
	

	/**
	 * 
	 * private Finnish keyboard map 
	 */
	private void addFinnishToMap()
	{
		// Finnish table. It matches the Danish table, but also lists VK_CLOSE_BRACKET, so
		// VK_CLOSE_BRACKET and VK_DEAD_DIAERESIS both give 0x30. Example: either key code returns
		// 0x30 under this layout.
		macVKToUSB.put(Finnish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DEAD_ACUTE, 0x2e);
		macVKToUSB.get(Finnish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Finnish).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		// A second key code for 0x30. With both codes listed, the result for that key does not
		// depend on which one the event carries.
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(Finnish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Finnish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private French keyboard map 
	 */
	private void addFrenchToMap()
	{
		// French table. It has the same letter swaps as the Belgian table (A/Q and W/Z) and the
		// same dead-key pairs, and VK_M and VK_SEMICOLON are absent here too. The letter entries
		// follow USB code order, so VK_Q, holding 0x04, stands where VK_A stands in the US table.
		macVKToUSB.put(French, new HashMap<Integer,Integer>());
		macVKToUSB.get(French).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(French).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(French).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(French).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(French).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(French).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(French).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(French).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(French).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(French).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(French).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(French).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(French).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(French).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(French).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(French).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(French).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(French).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(French).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(French).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(French).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(French).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(French).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(French).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(French).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(French).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(French).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(French).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(French).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(French).put(KeyEvent.VK_Q,     0x04 );
		macVKToUSB.get(French).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(French).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(French).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(French).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(French).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(French).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(French).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(French).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(French).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(French).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(French).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(French).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(French).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(French).put(KeyEvent.VK_P,     0x13 );
		// VK_A fills the 0x14 slot right after VK_P at 0x13, which completes the A/Q exchange
		// started by VK_Q at 0x04.
		macVKToUSB.get(French).put(KeyEvent.VK_A,     0x14 );
		macVKToUSB.get(French).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(French).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(French).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(French).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(French).put(KeyEvent.VK_V,     0x19 );
		// VK_Z takes 0x1a and VK_W takes 0x1d. They are listed by code order rather than by
		// letter.
		macVKToUSB.get(French).put(KeyEvent.VK_Z,     0x1a );
		macVKToUSB.get(French).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(French).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(French).put(KeyEvent.VK_W,     0x1d );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(French).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(French).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(French).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(French).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(French).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(French).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(French).put(KeyEvent.VK_MINUS,  0x2d );
		// As in the Belgian table, VK_DEAD_CIRCUMFLEX shares 0x2f with VK_OPEN_BRACKET, and
		// VK_DEAD_GRAVE shares 0x31 with VK_BACK_SLASH.
		macVKToUSB.get(French).put(KeyEvent.VK_DEAD_CIRCUMFLEX, 0x2f);
		macVKToUSB.get(French).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(French).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(French).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(French).put(KeyEvent.VK_DEAD_GRAVE,  0x31 );
		macVKToUSB.get(French).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(French).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(French).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(French).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(French).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(French).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(French).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(French).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(French).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(French).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(French).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(French).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(French).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(French).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(French).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(French).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(French).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(French).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(French).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private German keyboard map 
	 */
	private void addGermanToMap()
	{
		// German table. Y and Z trade codes (Y 0x1d, Z 0x1c), and all other letters keep their US
		// codes. VK_DEAD_ACUTE gives 0x2e. Unlike the Belgian and French tables, this one lists
		// VK_SEMICOLON at 0x33. Example: VK_Z under this layout returns 0x1c.
		macVKToUSB.put(German, new HashMap<Integer,Integer>());
		macVKToUSB.get(German).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(German).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(German).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(German).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(German).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(German).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(German).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(German).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(German).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(German).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(German).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(German).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(German).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(German).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(German).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(German).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(German).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(German).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(German).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(German).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(German).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(German).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(German).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(German).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(German).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(German).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(German).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(German).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(German).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(German).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(German).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(German).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(German).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(German).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(German).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(German).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(German).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(German).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(German).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(German).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(German).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(German).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(German).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(German).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(German).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(German).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(German).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(German).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(German).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(German).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(German).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(German).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(German).put(KeyEvent.VK_X,     0x1b );
		// VK_Y holds 0x1d and VK_Z 0x1c, the reverse of the US pair.
		macVKToUSB.get(German).put(KeyEvent.VK_Y,     0x1d );
		macVKToUSB.get(German).put(KeyEvent.VK_Z,     0x1c );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD6,     0x5e );
		// VK_ADD is listed among the keypad digits here. Each put stands alone, so its position in
		// the list changes nothing.
		macVKToUSB.get(German).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(German).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(German).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(German).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(German).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(German).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(German).put(KeyEvent.VK_MINUS,  0x2d );
		// VK_DEAD_ACUTE at 0x2e gives the same code that a standard VK_EQUALS gets in
		// handleMacVKCodeDuplicates.
		macVKToUSB.get(German).put(KeyEvent.VK_DEAD_ACUTE, 0x2e);
		macVKToUSB.get(German).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(German).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(German).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(German).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(German).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(German).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(German).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(German).put(KeyEvent.VK_SEMICOLON,  0x33 );
		macVKToUSB.get(German).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(German).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(German).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(German).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(German).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(German).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(German).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(German).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(German).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(German).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(German).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(German).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(German).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(German).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(German).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Greek keyboard map 
	 */
	private void addGreekToMap()
	{
		// Greek table. Letters carry their US codes. VK_DEAD_ACUTE takes 0x33 and there is no
		// VK_SEMICOLON entry, so the table reaches 0x33 only through the dead-key code. The back
		// quote key is split by '`' or '~'.
		macVKToUSB.put(Greek, new HashMap<Integer,Integer>());
		macVKToUSB.get(Greek).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Greek).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Greek).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Greek).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		// VK_DEAD_ACUTE fills the 0x33 slot that the US table gives to VK_SEMICOLON.
		macVKToUSB.get(Greek).put(KeyEvent.VK_DEAD_ACUTE, 0x33 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Greek).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Greek).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Greek).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Greek).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Greek).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Greek).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Hungarian keyboard map 
	 * VK_0 is left out on purpose, it is resolved in handleMacVKCodeDuplicates
	 */
	private void addHungarianToMap()
	{
		// Hungarian table. Z and Y trade codes (Z 0x1c, Y 0x1d), and other letters keep their US
		// codes.
		macVKToUSB.put(Hungarian, new HashMap<Integer,Integer>());
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F19,   0x6e );
		// The digit entries stop at VK_9 (0x26), and no other key here maps to 0x27, so a table
		// hit never gives this layout the top-row zero code.
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_X,     0x1b );
		// VK_Z comes before VK_Y because the entries follow code order: Z 0x1c, Y 0x1d.
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_Z,     0x1c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_Y,     0x1d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Hungarian).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Italian keyboard map 
	 */
	private void addItalianToMap()
	{
		// Italian table. W and Z trade codes (W 0x1d, Z 0x1a), while A and Q keep their US codes,
		// unlike the Belgian and French tables. VK_M is absent and is split by its character in
		// handleMacVKCodeDuplicates. Example: VK_Z under this layout returns 0x1a.
		macVKToUSB.put(Italian, new HashMap<Integer,Integer>());
		macVKToUSB.get(Italian).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Italian).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_L,     0x0f );
		// VK_L is again followed by VK_N, so VK_M finds no entry here.
		macVKToUSB.get(Italian).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_V,     0x19 );
		// VK_W 0x1d, VK_Y 0x1c, VK_Z 0x1a: of these three, only W and Z differ from the US values.
		macVKToUSB.get(Italian).put(KeyEvent.VK_W,     0x1d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_Z,     0x1a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Italian).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Italian).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Italian).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Italian).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Italian).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Italian).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Italian).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Italian).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Japanese keyboard map 
	 */
	private void addJapaneseToMap()
	{
		// Japanese table. It has the same key codes and USB codes as the US table; only the order
		// of the keypad puts differs. Its back quote key is split by '`' or '~' in
		// handleMacVKCodeDuplicates.
		macVKToUSB.put(Japanese, new HashMap<Integer,Integer>());
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Japanese).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Japanese).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Japanese).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Korean keyboard map 
	 */
	private void addKoreanToMap()
	{
		// Korean table. It has the same key codes and USB codes as the US table, and its back
		// quote key is split by '`' or '~'.
		macVKToUSB.put(Korean, new HashMap<Integer,Integer>());
		macVKToUSB.get(Korean).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Korean).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Korean).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Korean).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Korean).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Korean).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Korean).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Korean).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Korean).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Korean).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Korean).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Dutch keyboard map 
	 */
	private void addDutchToMap()
	{
		// Dutch table. It has the same key codes and USB codes as the US table, and its back quote
		// key is split by '`' or '~'.
		macVKToUSB.put(Dutch, new HashMap<Integer,Integer>());
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Dutch).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Dutch).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Dutch).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Norwegian keyboard map 
	 */
	private void addNorwegianToMap()
	{
		// Norwegian table. It follows the Danish one: VK_DEAD_ACUTE gives 0x2e, VK_DEAD_DIAERESIS
		// gives 0x30, and there is no VK_CLOSE_BRACKET entry. The back quote key is split by '<'
		// or '>'. Example: VK_DEAD_DIAERESIS under this layout returns 0x30.
		macVKToUSB.put(Norwegian, new HashMap<Integer,Integer>());
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DEAD_ACUTE, 0x2e);
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		// VK_DEAD_DIAERESIS takes the 0x30 slot; VK_CLOSE_BRACKET is not listed alongside it in
		// this table.
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Norwegian).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Polish keyboard map 
	 */
	private void addPolishToMap()
	{
		// Polish table. It has the same key codes and USB codes as the US table, and its back
		// quote key is split by '`' or '~'.
		macVKToUSB.put(Polish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Polish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Polish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Polish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Polish).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Polish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Polish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Polish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Polish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Polish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Polish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Polish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Portuguese keyboard map 
	 */
	private void addPortugueseToMap()
	{
		// Portuguese table. Letters carry their US codes. Two pairs of key codes share a USB code:
		// VK_DEAD_TILDE and VK_QUOTE give 0x34, and VK_CLOSE_BRACKET and VK_DEAD_ACUTE give 0x30.
		// Example: VK_DEAD_TILDE under this layout returns 0x34.
		macVKToUSB.put(Portuguese, new HashMap<Integer,Integer>());
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_SEMICOLON, 0x33 );
		// VK_DEAD_TILDE is listed with VK_QUOTE at 0x34, so the dead and the plain key code for
		// that key agree.
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DEAD_TILDE, 0x34 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		// VK_DEAD_ACUTE joins VK_CLOSE_BRACKET at 0x30 in the same way.
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DEAD_ACUTE, 0x30);
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Portuguese).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Russian keyboard map 
	 */
	private void addRussianToMap()
	{
		// Russian table. It has the same key codes and USB codes as the US table. Its back quote
		// key is split by '[' or ']', the only layout tested on square brackets.
		macVKToUSB.put(Russian, new HashMap<Integer,Integer>());
		macVKToUSB.get(Russian).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Russian).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Russian).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_COMMA,  0x36 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_PERIOD, 0x37 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_BACK_SLASH,   0x31 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_OPEN_BRACKET,  0x2f );
		macVKToUSB.get(Russian).put(KeyEvent.VK_CLOSE_BRACKET,  0x30 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_MINUS, 0x2d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Russian).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Russian).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Russian).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Russian).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Russian).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Russian).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Spanish keyboard map 
	 */
	private void addSpanishToMap()
	{
		// Spanish table. Letters carry their US codes. VK_DEAD_ACUTE shares 0x2f with
		// VK_OPEN_BRACKET, and VK_DEAD_GRAVE shares 0x30 with VK_CLOSE_BRACKET. Example:
		// VK_DEAD_GRAVE under this layout returns 0x30.
		macVKToUSB.put(Spanish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_C,     0x06 );
		// VK_E is put before VK_D here. Each put stands alone, so the swapped order changes
		// nothing, and both keep their US codes.
		macVKToUSB.get(Spanish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_MINUS,  0x2d );
		// Each dead key is listed just before the bracket that shares its code: acute with open
		// bracket at 0x2f, grave with close bracket at 0x30.
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DEAD_ACUTE, 0x2f);
		macVKToUSB.get(Spanish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DEAD_GRAVE, 0x30);
		macVKToUSB.get(Spanish).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(Spanish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Spanish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Swedish keyboard map 
	 */
	private void addSwedishToMap()
	{
		// Swedish table. It follows the Danish and Norwegian tables: VK_DEAD_ACUTE at 0x2e,
		// VK_DEAD_DIAERESIS at 0x30, and no VK_CLOSE_BRACKET entry. The back quote key is split by
		// '<' or '>'.
		macVKToUSB.put(Swedish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DEAD_ACUTE, 0x2e);
		macVKToUSB.get(Swedish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(Swedish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Swedish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Swiss French keyboard map 
	 */
	private void addSwissFrenchToMap()
	{
		// Swiss French table. Z and Y trade codes (Z 0x1c, Y 0x1d), as in the German table.
		// VK_DEAD_CIRCUMFLEX gives 0x2e, and VK_DEAD_DIAERESIS shares 0x30 with VK_CLOSE_BRACKET.
		// Example: VK_DEAD_CIRCUMFLEX under this layout returns 0x2e.
		macVKToUSB.put(SwissFrench, new HashMap<Integer,Integer>());
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_X,     0x1b );
		// VK_Z comes before VK_Y, following code order: Z 0x1c, Y 0x1d.
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_Z,     0x1c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_Y,     0x1d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_MINUS,  0x2d );
		// Here the circumflex dead key takes 0x2e, where the Belgian and French tables put it at
		// 0x2f.
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DEAD_CIRCUMFLEX, 0x2e);
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(SwissFrench).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Swiss German keyboard map 
	 */
	private void addSwissGermanToMap()
	{
		// Swiss German table. It has the same key codes and USB codes as the Swiss French table,
		// listed in a different order (W before V, Y before Z, Escape among the punctuation).
		macVKToUSB.put(SwissGerman, new HashMap<Integer,Integer>());
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_U,     0x18 );
		// VK_W is put before VK_V. The codes themselves are the US values 0x1a and 0x19.
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_Y,     0x1d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_Z,     0x1c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_MINUS,  0x2d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DEAD_CIRCUMFLEX, 0x2e);
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_COMMA,   0x36 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_PERIOD,  0x37 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_SLASH,   0x38 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_OPEN_BRACKET, 0x2f);
		// VK_DEAD_DIAERESIS and VK_CLOSE_BRACKET both give 0x30, as in the Swiss French table.
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DEAD_DIAERESIS, 0x30);
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_CLOSE_BRACKET, 0x30);
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(SwissGerman).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Thai keyboard map 
	 */
	private void addThaiToMap()
	{
		// Thai table. It has the same key codes and USB codes as the US table, and its back quote
		// key is split by '`' or '~'.
		macVKToUSB.put(Thai, new HashMap<Integer,Integer>());
		macVKToUSB.get(Thai).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Thai).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Thai).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_COMMA,  0x36 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_PERIOD, 0x37 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_SLASH, 0x38 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_OPEN_BRACKET, 0x2f );
		macVKToUSB.get(Thai).put(KeyEvent.VK_CLOSE_BRACKET, 0x30 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_MINUS, 0x2d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Thai).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Thai).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Thai).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Thai).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Thai).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Thai).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private Turkish keyboard map 
	 */
	private void addTurkishToMap()
	{
		// Turkish table. It has the same key codes and USB codes as the US table, and its back
		// quote key is split by '`' or '~'.
		macVKToUSB.put(Turkish, new HashMap<Integer,Integer>());
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_OPEN_BRACKET, 0x2f );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_CLOSE_BRACKET, 0x30 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_MINUS, 0x2d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_COMMA,  0x36 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_PERIOD, 0x37 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_SLASH, 0x38 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(Turkish).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}

	/**
	 * 
	 * private British keyboard map 
	 */
	private void addBritishToMap()
	{
		// British table. It has the same key codes and USB codes as the US table, with E listed
		// before D. Its back quote key is split by '`' or '~'.
		macVKToUSB.put(British, new HashMap<Integer,Integer>());
		macVKToUSB.get(British).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(British).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(British).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(British).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(British).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(British).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(British).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(British).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(British).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(British).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(British).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(British).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(British).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(British).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(British).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(British).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(British).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(British).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(British).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(British).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(British).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(British).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(British).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(British).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(British).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(British).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(British).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(British).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(British).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(British).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(British).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(British).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(British).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(British).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(British).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(British).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(British).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(British).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(British).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(British).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(British).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(British).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(British).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(British).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(British).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(British).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(British).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(British).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(British).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(British).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(British).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(British).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(British).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(British).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(British).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(British).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(British).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(British).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(British).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(British).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(British).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(British).put(KeyEvent.VK_COMMA,  0x36 );
		macVKToUSB.get(British).put(KeyEvent.VK_PERIOD, 0x37 );
		macVKToUSB.get(British).put(KeyEvent.VK_SLASH, 0x38 );
		macVKToUSB.get(British).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(British).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(British).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(British).put(KeyEvent.VK_OPEN_BRACKET, 0x2f );
		macVKToUSB.get(British).put(KeyEvent.VK_CLOSE_BRACKET, 0x30 );
		macVKToUSB.get(British).put(KeyEvent.VK_MINUS, 0x2d );
		macVKToUSB.get(British).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(British).put(KeyEvent.VK_BACK_SPACE,      0x2a );
		macVKToUSB.get(British).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(British).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(British).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(British).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(British).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(British).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(British).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(British).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(British).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(British).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(British).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(British).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(British).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}
	
	/**
	 * 
	 * private US keyboard map 
	 * also used as the fallback when the system locale has no map
	 */
	private void addUSToMap()
	{
		// These entries are the base set that the other tables vary. Letters run in order from
		// 0x04, digits run from 0x1e with 0 last, and there are no letter swaps or dead-key
		// entries.
		macVKToUSB.put(US, new HashMap<Integer,Integer>());
		macVKToUSB.get(US).put(KeyEvent.VK_F1,    0x3a );
		macVKToUSB.get(US).put(KeyEvent.VK_F2,    0x3b );
		macVKToUSB.get(US).put(KeyEvent.VK_F3,    0x3c );
		macVKToUSB.get(US).put(KeyEvent.VK_F4,    0x3d );
		macVKToUSB.get(US).put(KeyEvent.VK_F5,    0x3e );
		macVKToUSB.get(US).put(KeyEvent.VK_F6,    0x3f );
		macVKToUSB.get(US).put(KeyEvent.VK_F7,    0x40 );
		macVKToUSB.get(US).put(KeyEvent.VK_F8,    0x41 );
		macVKToUSB.get(US).put(KeyEvent.VK_F9,    0x42 );
		macVKToUSB.get(US).put(KeyEvent.VK_F10,   0x43 );
		macVKToUSB.get(US).put(KeyEvent.VK_F11,   0x44 );
		macVKToUSB.get(US).put(KeyEvent.VK_F12,   0x45 );
		macVKToUSB.get(US).put(KeyEvent.VK_F13,   0x68 );
		macVKToUSB.get(US).put(KeyEvent.VK_F14,   0x69 );
		macVKToUSB.get(US).put(KeyEvent.VK_F15,   0x6a );
		macVKToUSB.get(US).put(KeyEvent.VK_F16,   0x6b );
		macVKToUSB.get(US).put(KeyEvent.VK_F17,   0x6c );
		macVKToUSB.get(US).put(KeyEvent.VK_F18,   0x6d );
		macVKToUSB.get(US).put(KeyEvent.VK_F19,   0x6e );
		macVKToUSB.get(US).put(KeyEvent.VK_1,     0x1e );
		macVKToUSB.get(US).put(KeyEvent.VK_2,     0x1f );
		macVKToUSB.get(US).put(KeyEvent.VK_3,     0x20 );
		macVKToUSB.get(US).put(KeyEvent.VK_4,     0x21 );
		macVKToUSB.get(US).put(KeyEvent.VK_5,     0x22 );
		macVKToUSB.get(US).put(KeyEvent.VK_6,     0x23 );
		macVKToUSB.get(US).put(KeyEvent.VK_7,     0x24 );
		macVKToUSB.get(US).put(KeyEvent.VK_8,     0x25 );
		macVKToUSB.get(US).put(KeyEvent.VK_9,     0x26 );
		macVKToUSB.get(US).put(KeyEvent.VK_0,     0x27 );
		macVKToUSB.get(US).put(KeyEvent.VK_A,     0x04 );
		macVKToUSB.get(US).put(KeyEvent.VK_B,     0x05 );
		macVKToUSB.get(US).put(KeyEvent.VK_C,     0x06 );
		macVKToUSB.get(US).put(KeyEvent.VK_D,     0x07 );
		macVKToUSB.get(US).put(KeyEvent.VK_E,     0x08 );
		macVKToUSB.get(US).put(KeyEvent.VK_F,     0x09 );
		macVKToUSB.get(US).put(KeyEvent.VK_G,     0x0a );
		macVKToUSB.get(US).put(KeyEvent.VK_H,     0x0b );
		macVKToUSB.get(US).put(KeyEvent.VK_I,     0x0c );
		macVKToUSB.get(US).put(KeyEvent.VK_J,     0x0d );
		macVKToUSB.get(US).put(KeyEvent.VK_K,     0x0e );
		macVKToUSB.get(US).put(KeyEvent.VK_L,     0x0f );
		macVKToUSB.get(US).put(KeyEvent.VK_M,     0x10 );
		macVKToUSB.get(US).put(KeyEvent.VK_N,     0x11 );
		macVKToUSB.get(US).put(KeyEvent.VK_O,     0x12 );
		macVKToUSB.get(US).put(KeyEvent.VK_P,     0x13 );
		macVKToUSB.get(US).put(KeyEvent.VK_Q,     0x14 );
		macVKToUSB.get(US).put(KeyEvent.VK_R,     0x15 );
		macVKToUSB.get(US).put(KeyEvent.VK_S,     0x16 );
		macVKToUSB.get(US).put(KeyEvent.VK_T,     0x17 );
		macVKToUSB.get(US).put(KeyEvent.VK_U,     0x18 );
		macVKToUSB.get(US).put(KeyEvent.VK_V,     0x19 );
		macVKToUSB.get(US).put(KeyEvent.VK_W,     0x1a );
		macVKToUSB.get(US).put(KeyEvent.VK_X,     0x1b );
		macVKToUSB.get(US).put(KeyEvent.VK_Y,     0x1c );
		macVKToUSB.get(US).put(KeyEvent.VK_Z,     0x1d );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD1,     0x59 );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD2,     0x5a );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD3,     0x5b );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD4,     0x5c );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD5,     0x5d );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD6,     0x5e );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD7,     0x5f );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD8,     0x60 );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD9,     0x61 );
		macVKToUSB.get(US).put(KeyEvent.VK_NUMPAD0,     0x62 );
		macVKToUSB.get(US).put(KeyEvent.VK_DECIMAL ,        0x63 );
		macVKToUSB.get(US).put(KeyEvent.VK_SUBTRACT,        0x56 );
		macVKToUSB.get(US).put(KeyEvent.VK_MULTIPLY,        0x55 );
		macVKToUSB.get(US).put(KeyEvent.VK_DIVIDE,          0x54 );
		macVKToUSB.get(US).put(KeyEvent.VK_ADD,         0x57 );
		macVKToUSB.get(US).put(KeyEvent.VK_OPEN_BRACKET, 0x2f );
		macVKToUSB.get(US).put(KeyEvent.VK_CLOSE_BRACKET, 0x30 );
		macVKToUSB.get(US).put(KeyEvent.VK_MINUS, 0x2d );
		macVKToUSB.get(US).put(KeyEvent.VK_SEMICOLON, 0x33 );
		macVKToUSB.get(US).put(KeyEvent.VK_QUOTE, 0x34 );
		macVKToUSB.get(US).put(KeyEvent.VK_BACK_SLASH,  0x31 );
		macVKToUSB.get(US).put(KeyEvent.VK_COMMA,  0x36 );
		macVKToUSB.get(US).put(KeyEvent.VK_PERIOD, 0x37 );
		macVKToUSB.get(US).put(KeyEvent.VK_SLASH, 0x38 );
		macVKToUSB.get(US).put(KeyEvent.VK_ESCAPE,              0x29 );
		macVKToUSB.get(US).put(KeyEvent.VK_BACK_SPACE,          0x2a );
		macVKToUSB.get(US).put(KeyEvent.VK_HOME,            0x4a );
		macVKToUSB.get(US).put(KeyEvent.VK_PAGE_UP,         0x4b );
		macVKToUSB.get(US).put(KeyEvent.VK_TAB, 0x2b );
		macVKToUSB.get(US).put(KeyEvent.VK_CLEAR,        0x53 );
		macVKToUSB.get(US).put(KeyEvent.VK_DELETE,          0x4c );
		macVKToUSB.get(US).put(KeyEvent.VK_END, 0x4d );
		macVKToUSB.get(US).put(KeyEvent.VK_PAGE_DOWN,       0x4e );
		macVKToUSB.get(US).put(KeyEvent.VK_CAPS_LOCK,       0x39 );
		macVKToUSB.get(US).put(KeyEvent.VK_UP,      0x52 );
		macVKToUSB.get(US).put(KeyEvent.VK_SPACE,       0x2c );
		macVKToUSB.get(US).put(KeyEvent.VK_LEFT,        0x50 );
		macVKToUSB.get(US).put(KeyEvent.VK_DOWN,        0x51 );
		macVKToUSB.get(US).put(KeyEvent.VK_RIGHT,           0x4f );
		
	}
	
	
	/**
	 * Looks the key code of the event up in the map of the system locale. If that locale has
	 * no map the US map is used; keys found in neither go to handleMacVKCodeDuplicates.
	 * @param event
	 * @return a Integer, being the USB code associated with the KeyEvent
	 */
	public Integer getMacUSBCode(KeyEvent event)
	{
		// Stays null when neither lookup finds the key; the event then goes to
		// handleMacVKCodeDuplicates below.
		Integer temp = null;

		// Read on every call, so the result follows the layout ClientControl reports at the time
		// of this event.
		int systemLocale = control.getSystemLocale();
		try
		{
			// When the layout has a table, a missing key just yields null with no exception, and
			// systemLocale keeps the layout's own value. The NullPointerException is thrown only
			// when get(systemLocale) finds no table at all. Example: a Danish VK_ENTER gets null
			// here and reaches handleMacVKCodeDuplicates with Danish, which returns 0x28 for the
			// standard location.
			temp = macVKToUSB.get(systemLocale).get(event.getKeyCode());
		}
		catch(NullPointerException nll)
		{
			// no map for this locale, try US codes
			systemLocale = US;
			// The constructor always adds a US table, so this inner catch is reached only if that
			// table has been removed from the public map; temp then stays null.
			try{
			temp = macVKToUSB.get(US).get(event.getKeyCode());
			}catch(NullPointerException npt){}
		}
		
		// A table hit is returned as stored, with no location or character check. Otherwise the
		// result comes from handleMacVKCodeDuplicates, which returns 0 for keys it does not
		// handle, so this method never returns null. That call gets US when the US table was
		// used.
		if(temp!=null){return temp;}
		
		else return 
		handleMacVKCodeDuplicates(event, systemLocale);
	}
	
	/**
	 * Resolves keys that are not in the maps: keys told apart by their location
	 * (Enter, Equals, modifiers) and keys whose code depends on the typed character.
	 * @return the USB code, or 0 if the key is not handled
	 */
	public Integer handleMacVKCodeDuplicates(KeyEvent event, int locale)
	{
		// Never changed below. It is returned only when no case and no locale branch returns
		// first, which makes 0 the answer for every key not handled here.
		int result = 0;
		
		// Location is checked first. Enter and Equals choose between their keypad code and their
		// main-row code, and the modifier keys end at 0 for every location they can have.
		switch (event.getKeyCode()){
		// Enter at the NUMPAD location gives 0x58 and at STANDARD gives 0x28. At any other
		// location it breaks out, and since no locale branch tests VK_ENTER, it ends at 0.
		case KeyEvent.VK_ENTER:
			// keypad enter or main enter
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_NUMPAD)
			{
				return 0x58;
			}
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_STANDARD)
			{
				return 0x28;
			}
			// Other locations go on to the locale checks.
			break;
		// Left and right both return 0. Any other location falls into the VK_ALT_GRAPH case and
		// then into VK_SHIFT, which also return 0, so every Alt event yields 0.
		case KeyEvent.VK_ALT:
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_LEFT)
			{
				return 0;
			}
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_RIGHT)
			{
				return 0;
			}
			// falls through
		case KeyEvent.VK_ALT_GRAPH:
			// Same as VK_ALT: left or right returns 0, and any other location falls through to the
			// unconditional return under VK_SHIFT.
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_LEFT)
			{
				return 0;
			}
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_RIGHT)
			{
				return 0;
			}
			// falls through
		case KeyEvent.VK_SHIFT:
			// Shift returns 0 for every location with no check, and the two Alt cases above end
			// here too.
			return 0;
		// Control differs from Alt and Shift: a location other than left or right breaks out
		// instead of returning. No locale branch tests VK_CONTROL, so it still ends at result,
		// which is 0.
		case KeyEvent.VK_CONTROL:
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_LEFT)
			{
				return 0;
			}
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_RIGHT)
			{
				return 0;
			}
			break;
		// Equals follows the Enter pattern: keypad 0x67, main row 0x2e. 0x2e is also what several
		// tables give a dead key: VK_DEAD_ACUTE in the Danish, Finnish, German, Norwegian and
		// Swedish tables, and VK_DEAD_CIRCUMFLEX in both Swiss tables.
		case KeyEvent.VK_EQUALS:
			// keypad equals or main equals
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_NUMPAD)
			{
				return 0x67;
			}
			if(event.getKeyLocation()== KeyEvent.KEY_LOCATION_STANDARD)
			{
				return 0x2e;
			}
			break;
		// Any other key code goes straight to the locale branches, and its location is ignored.
		default:
			break;
		}
		
		/*
		 * Per locale, the typed character tells which physical key produced a shared code:
		 * 0x64 is the extra key next to left shift, 0x35 the key left of 1.
		 */
		if(locale == Arabic)
		{
			// Only '_' selects 0x64. Every other character, including KeyEvent.CHAR_UNDEFINED on
			// events that carry no character, gives 0x35.
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				if(event.getKeyChar() == '_')
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// The locale branches are separate if statements, not else-if. Because the layout
		// constants differ, at most one branch matches. A matching branch that does not return,
		// such as Belgian with VK_A, passes the rest and ends at the final return of 0.
		if(locale == Belgian)
		{
			
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				// Either angle bracket selects 0x64; any other character, or none, gives 0x35.
				if((event.getKeyChar() == '<')||(event.getKeyChar() == '>'))
				{
					return 0x64;
				}
				return 0x35;
			}

			// VK_M has no entry in the Belgian table, so it arrives here. 'm' or 'M' gives 0x33,
			// and any other character gives 0x10, the code the US table gives VK_M. Example: an
			// event with keyChar 'M' returns 0x33.
			if(event.getKeyCode() == KeyEvent.VK_M)
			{
				if((event.getKeyChar() == 'm')||(event.getKeyChar() == 'M'))
				{
					return 0x33;
				}
				return 0x10;
			}
		}
			
		// Danish uses the same angle-bracket test as Belgian, with the character read once into c.
		if(locale == Danish)
		{
			
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				char c = event.getKeyChar();
				if((c == '<')||(c == '>'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Finnish repeats the Danish test exactly.
		if(locale == Finnish)
		{
			
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				char c = event.getKeyChar();
				if((c == '<')||(c == '>'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// French checks VK_M before the back quote key. The two tests use different key codes, so
		// their order changes no result.
		if(locale == French)
		{
			// The same 'm'/'M' split as the Belgian branch, needed because the French table also
			// leaves VK_M out.
			if(event.getKeyCode() == KeyEvent.VK_M)
			{
				char c = event.getKeyChar();
				if((c == 'm')||(c == 'M'))
				{
					return 0x33;
				}
				return 0x10;
			}
			// The brackets are tested as '>' then '<'. Because the two tests are OR-ed, this gives
			// the same result as the Belgian order.
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// German uses the angle-bracket test. VK_M and VK_0 have entries in the German table and
		// never reach this method under this layout.
		if(locale == German)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Greek, and the other layouts below that test '`' and '~', send those two characters to
		// 0x64 and everything else to 0x35. Under an angle-bracket layout, a plain '`' goes to
		// 0x35 instead.
		if(locale == Greek)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == Hungarian)
		{
			// VK_0 is resolved by its character: a '0' picks 0x35; any other character, or none,
			// gives 0x64. Other keys go on and get 0.
			if(event.getKeyCode() == KeyEvent.VK_0)
			{
				if(event.getKeyChar() == '0')
				{
					return 0x35;
				}
				return 0x64;
			}
		}
		// Italian combines the VK_M split of the French branch with the angle-bracket test, to
		// match the Italian table, which also omits VK_M.
		if(locale == Italian)
		{
			if(event.getKeyCode() == KeyEvent.VK_M)
			{
				char c = event.getKeyChar();
				if((c == 'm')||(c == 'M'))
				{
					return 0x33;
				}
				return 0x10;
			}
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{
				char c = event.getKeyChar();
				if((c == '<')||(c == '>'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Japanese, Korean, Dutch and Polish below all use the '`' / '~' test with identical code.
		if(locale == Japanese)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == Korean)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == Dutch)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Norwegian uses the angle-bracket test, like Danish and Swedish.
		if(locale == Norwegian)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == Polish)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		
		// Portuguese uses the angle-bracket test. Its table lists VK_DEAD_TILDE and VK_DEAD_ACUTE,
		// so those dead keys never reach this method under this layout.
		if(locale == Portuguese)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		
		// Russian is the only branch that tests square brackets: ']' or '[' gives 0x64, and any
		// other character gives 0x35.
		if(locale == Russian)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == ']')||(c == '['))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		
		// Spanish, Swedish and both Swiss layouts below share the angle-bracket test.
		if(locale == Spanish)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		
		if(locale == Swedish)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == SwissFrench)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == SwissGerman)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '>')||(c == '<'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Thai, Turkish, British and US use the '`' / '~' test.
		if(locale == Thai)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == Turkish)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		if(locale == British)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// getMacUSBCode also passes US after it falls back to the US table, so a layout value with
		// no table of its own gets its back quote key split by this test.
		if(locale == US)
		{
			if(event.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
			{	
				char c = event.getKeyChar();
				if((c == '`')||(c == '~'))
				{
					return 0x64;
				}
				return 0x35;
			}
		}
		// Reached for any key no case or branch returned for. This includes back quote under a
		// locale value that matches none of the constants, which only a direct caller can pass;
		// the result is 0.
		return result;
	}

	
	/**
	 * 
	 * @param event
	 * @return from previous modifiers bitmask, return new modifiers bitmask
	 * based on a press or release of a left or right control, alt, meta or shift key
	 */
	public int getModifiers(KeyEvent event,int modsBitmask)
	{
		// An event with no modifier flag clears the whole mask, whatever modsBitmask held. A
		// release event that carries no flags therefore resets here and never reaches the
		// switch below.
		if(event.getModifiers()==0){return 0;}

		// Only press and release events of the four modifier keys at LEFT or RIGHT change the
		// mask. Any other key, event type or location returns modsBitmask unchanged, and Alt Graph
		// has no case. Example: mask 0x02 (left shift) plus a right control press gives 0x12;
		// releasing right control while shift is still held gives 0x02 again.
		switch (event.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
			// Left control sets or clears bit 0x01. A press with the bit already set, or a release
			// with it already clear, leaves the mask as it was, because OR and AND-NOT with one
			// bit repeat without change.
			if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_L_CONTROL);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					// A release clears its bit, even if its press was not seen. The same holds
					// for every release below.
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_L_CONTROL));
				}
			}else if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT) {
				// Right control uses 0x10, the left bit moved up four places.
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_R_CONTROL);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_R_CONTROL));
				}
			}
			break;
		// Alt follows the same pattern with 0x04 on the left and 0x40 on the right.
		case KeyEvent.VK_ALT:
			if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_L_ALT);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_L_ALT));
					}
				}else if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_R_ALT);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_R_ALT));
				}
			}
			break;
		// Meta uses 0x08 and 0x80, the top bit of each nibble.
		case KeyEvent.VK_META:
			if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_L_META);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_L_META));
				}
				}else if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_R_META);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_R_META));
				}
			}
			break;
		// Shift uses 0x02 and 0x20. This method only ever sets or clears these eight bits, so any
		// other bits in the mask passed in come back unchanged, unless the event has no modifier
		// flags and the mask is reset to 0.
		case KeyEvent.VK_SHIFT:
			if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_L_SHIFT);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_L_SHIFT));
				}
			}else if (event.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT) {
				if (event.getID() == KeyEvent.KEY_PRESSED) {
					modsBitmask = (modsBitmask | ALP_MODIFIER_R_SHIFT);
				}
				if (event.getID() == KeyEvent.KEY_RELEASED) {
					modsBitmask = (modsBitmask & ~(ALP_MODIFIER_R_SHIFT));
				}
			}
			break;
		default:
			break;
		}
		// The caller must pass this result back in on the next call, because the method keeps no
		// mask of its own.
		return modsBitmask;
	}
	 
	/**
	 * Reads the local caps, num, scroll and kana lock states into a lock bitmask.
	 * Locks the toolkit cannot report are left out.
	 */
	public int getLocks() {
		// Starts empty, so a lock that is off, or one never asked about because an earlier query
		// threw, adds no bit.
		int locks = 0;
		// One try covers all four queries. If the Toolkit rejects one, the queries after it are
		// skipped and bits already set are kept. Example: caps lock on and a Toolkit that cannot
		// report scroll lock gives 0x02, and kana lock is never read.
		try {
			// The default Toolkit reports the lock keys of the machine running this code, not the
			// remote system's; getRemoteLocks below returns the remote state.
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			if (toolkit.getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
				locks |= ALP_MODIFIER_CAPSLOCK;
			}
			if (toolkit.getLockingKeyState(KeyEvent.VK_NUM_LOCK)) {
				locks |= ALP_MODIFIER_NUMLOCK;
			}
			if (toolkit.getLockingKeyState(KeyEvent.VK_SCROLL_LOCK)) {
				locks |= ALP_MODIFIER_SCROLLLOCK;
			}
			// Kana lock uses bit 0x10; bit 0x08 is not set anywhere in this mask.
			if (toolkit.getLockingKeyState(KeyEvent.VK_KANA_LOCK)) {
				locks |= ALP_MODIFIER_KANALOCK;
			}
		} catch (UnsupportedOperationException e) {
			/* Never mind */
		}
		// Example: num lock and caps lock on, the others off, gives 0x01 | 0x02 = 0x03.
		return locks;
	}
	
	/**
	 * getRemoteLocks
	 * obtains the lock state of the remote system from the display
	 * @param display
	 * @return The remote locks
	 */
	public int getRemoteLocks(ClientDisplay display) {
		// Returns whatever the given display reports, unchanged. A null display throws
		// NullPointerException here.
		return display.getLocks();
	}

	/**
	 * @return the USB code of the given vk code in the system locale's map,
	 * or the Caps Lock USB code if it has none
	 */
	public Integer getMacCapslockUSBCode(int key) {
		// Stays null when the table that is used has no entry for key.
		Integer temp = null;
		int systemLocale = control.getSystemLocale();
		// As in getMacUSBCode, a locale with no table falls back to the US table.
		try{
		// A layout with a table but no entry for key gives null with no exception, so the US table
		// is not tried in that case. Unlike getMacUSBCode, this method never calls
		// handleMacVKCodeDuplicates.
		temp = macVKToUSB.get(systemLocale).get(key);
		}catch(NullPointerException nll)
		{
			// This US lookup sits in the catch block with no try of its own, so a missing US table
			// would throw from this method.
			temp = macVKToUSB.get(US).get(key);
		}
		if(temp!=null){return temp;}

		// 57 equals 0x39, the code every table stores for VK_CAPS_LOCK. Example: VK_ENTER has no
		// entry in any table and returns 57, while VK_A under the French layout returns 0x14.
		return 57;
	}
	
}
