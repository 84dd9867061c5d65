package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientControl;
import com.oracle.vdc.control.ClientDisplay;
import com.oracle.vdc.control.Mac_Keyboard_Maps;
import com.oracle.vdc.control.Windows_Keyboard_Maps;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// KeyAdapter.keyPressed param e: 
//   public int     getKeyCode()	-> Returns the integer keyCode associated with the key in this event.
//   public char    getKeyChar()	-> Returns the character associated with the key in this event.
//   public int     getKeyLocation()-> Returns the location of the key that originated this key event.

public class KeyboardHandler implements KeyListener {
	/**
	 * -1 matches no case in isHostKey, so host key mode can't start until setHostKey is called
	 * with 0 to 3.
	 */
	int hostKey = -1;
	boolean hostkeyMode = false;
	int globalAltGRKeyPress;
	boolean altGRPress = false;
	ClientDisplay display;
	ClientControl control;
	private OVDC ovdc;
	int modifiers = 0;
	int globalLocks = 0;
	Mac_Keyboard_Maps macKeyboardMap = new Mac_Keyboard_Maps();
	Windows_Keyboard_Maps windowsKeyboardMap = new Windows_Keyboard_Maps();
	Linux_Keyboard_Maps linuxKeyboardMap = new Linux_Keyboard_Maps();
	// USB Modifier Keys
	static final int ALP_MODIFIER_L_CONTROL     = 0x0001;
	static final int ALP_MODIFIER_R_CONTROL     = 0x0010;
	static final int ALP_MODIFIER_L_SHIFT       = 0x0002;
	static final int ALP_MODIFIER_R_SHIFT       = 0x0020;
	static final int ALP_MODIFIER_L_ALT         = 0x0004;
	static final int ALP_MODIFIER_R_ALT         = 0x0040;
	static final int ALP_MODIFIER_L_META        = 0x0008;   
	static final int ALP_MODIFIER_R_META        = 0x0080;   
	/**
	 * Lock bits reuse modifier values, e.g. CAPSLOCK equals L_SHIFT, so they are only meaningful
	 * in the locks argument of processKey.
	 */
	static final int ALP_MODIFIER_CAPSLOCK      = 0x0002;   
	static final int ALP_MODIFIER_NUMLOCK       = 0x0001;   
	static final int ALP_MODIFIER_SCROLLLOCK    = 0x0004;
	static final int ALP_MODIFIER_KANALOCK    	= 0x0010;

	// USB Lock Keys
	static final int USB_LOCK_NONE          = 0x00;
	static final int USB_LOCK_NUM           = 0x1;   
	static final int USB_LOCK_CAPS          = 0x2;   
	static final int USB_LOCK_SCROLL        = 0x4;
	static final int USB_LOCK_COMPOSE       = 0x8;
	static final int USB_LOCK_KANA       	= 0x10;


	public KeyboardHandler(OVDC ovdc,ClientDisplay display, ClientControl control) {
		this.display = display;
		this.ovdc=ovdc;
		this.control= control;
	}

	// looks for a regex pattern in a string and returns the integer associated
	// with the pattern

	int findRegexPattern(String regex, String data) {
		// Only the first match is used; if none matches, m.group() throws IllegalStateException,
		// and digits beyond int range make parseInt throw NumberFormatException.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(data);
		m.find();
		String match = m.group();
		String[] matchSplit = match.split("=");
		// For "scancode=56" this returns 56.
		int packedInt = Integer.parseInt(matchSplit[1]);
		return packedInt;
	}

	// Fills keyEventInfo with the USB Key Code, Modifiers and Locks for the KeyEvent e

	void convertKey(KeyEvent e, KeyEventInfo keyEventInfo) {
		int pattern = 0;
		String data = e.toString();
		String os = System.getProperty("os.name");
		// Only the first word of os.name, lowercased, is compared, e.g. "Mac OS X" gives "mac"; on
		// any other OS keyEventInfo keeps its zeros.
		String[] splitOperatingSystem = os.toLowerCase().split(" ");
		if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
			pattern = findRegexPattern("rawCode=([0-9]+)", data);
			keyEventInfo.setUSBCode(linuxKeyboardMap.getLinuxUSBCode(pattern,e));

			// Modifiers are cumulative: the map gets the previous state and its result is stored
			// back in this.modifiers for the next event.
			int modifiers  = this.modifiers;
			modifiers = linuxKeyboardMap.getModifiers(pattern,e,modifiers,display.getKeyboardCaptured());
			keyEventInfo.setModifiers(modifiers);
			this.modifiers  = keyEventInfo.getModifiers();

			keyEventInfo.setLocks(linuxKeyboardMap.getLocks(display));
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			pattern = findRegexPattern("scancode=([0-9]+)",data);

			keyEventInfo.setUSBCode(windowsKeyboardMap.getWinUSBCode(pattern,e));

			int modifiers  = this.modifiers;
			modifiers = windowsKeyboardMap.getModifiers(pattern,e,modifiers,display.getKeyboardCaptured());
			keyEventInfo.setModifiers(modifiers);
			this.modifiers  = keyEventInfo.getModifiers();

			keyEventInfo.setLocks(windowsKeyboardMap.getLocks(display));
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("mac")){

			keyEventInfo.setUSBCode(macKeyboardMap.getMacUSBCode(e));

			int modifiers  = this.modifiers;
			modifiers = macKeyboardMap.getModifiers(e,modifiers);
			keyEventInfo.setModifiers(modifiers);
			this.modifiers  =  keyEventInfo.getModifiers();

			keyEventInfo.setLocks(macKeyboardMap.getLocks());
		}		

	}

	int convertLockKeys(int locks)
	{
		// Only caps and num locks are carried over; e.g. locks 0x7 (num, caps, scroll) gives 0x3.
		int ret = 0;
		// Convert needed lock keys
		if ( (locks & USB_LOCK_CAPS) == USB_LOCK_CAPS)
			ret |= ALP_MODIFIER_CAPSLOCK;

		if ( (locks & USB_LOCK_NUM) == USB_LOCK_NUM)
			ret |= ALP_MODIFIER_NUMLOCK;

		return ret;
	}

	public void keyPressed(KeyEvent e)
	{
		String os = System.getProperty("os.name");
		String[] splitOperatingSystem = os.toLowerCase().split(" ");
		switch(e.getKeyCode())
		{
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_KP_UP:
		case KeyEvent.VK_KP_DOWN:
		case KeyEvent.VK_KP_LEFT:
		case KeyEvent.VK_KP_RIGHT:
			// Arrow keys are consumed before any early return, so host-key and AltGr paths still
			// mark them consumed.
			e.consume();
			break;
		}
		// Handle Windows Altgr key
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
		String data = e.toString();
		// place altgr left control here so it isn't sent twice
		if((e.getKeyCode() == KeyEvent.VK_CONTROL) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)){
				if(control.getKeyboardModState() == (ALP_MODIFIER_R_ALT | ALP_MODIFIER_L_CONTROL)){
					return;
				}
		}
		if(e.getKeyCode() == KeyEvent.VK_ALT){
			if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT){
				// Right Alt is sent as scan code 56 and starts AltGr
				// mode, which lasts until its release.
				handleWindowsAltGR(0,e.getKeyLocation(),56);
				altGRPress = true;
				return;
			}
		}
		// While right Alt is held, each real key is re-sent as a NewKeyEvent carrying its scan
		// code; the instanceof check stops that synthetic event from looping back here.
		if(altGRPress == true  && !(e instanceof NewKeyEvent)){
					int pattern = findRegexPattern("scancode=([0-9]+)",data);
					handleWindowsAltGR(0,e.getKeyLocation(),pattern);
					return;
		}
		}// end windows support for altgr
		// In host key mode every press goes to ovdc and nothing reaches the display; the mode ends
		// when the host key is released.
		if (hostkeyMode) {
			ovdc.handleHostKeyEvent(e.getKeyCode()); // Handle the key
			return;
		}

		if (isHostKey(e))
		{
			hostkeyMode = true;
			return;
		}

		KeyEventInfo keyEventInfo = new KeyEventInfo();
		convertKey(e,keyEventInfo);
		// The masks tested below are one Ctrl bit plus one Alt bit each, e.g. 0x0041 = L_CONTROL |
		// R_ALT; 0x4C is the code hostKeyDelete sends with L_ALT | L_CONTROL.
		int modifiers= keyEventInfo.getModifiers();
		int usbCode = keyEventInfo.getUSBCode();
		int finalLocks = convertLockKeys(keyEventInfo.getLocks());
		//check for ctrl+alt+end and for ctrl+alt+del then return
		if ((usbCode == 0x4C) 
				&& ((modifiers == 0x0005) 
						|| (modifiers == 0x0014) 
						|| (modifiers == 0x0041) 
						|| (modifiers == 0x0050)))
			return;

		// On Mac, Caps Lock is sent as a full press then release (usbCode 0)
		// on both the press and the release event.
		if(splitOperatingSystem[0].equalsIgnoreCase("mac") && e.getKeyCode() == KeyEvent.VK_CAPS_LOCK){
			display.processKey(usbCode, modifiers, finalLocks);
			display.processKey(0, modifiers, finalLocks);
			return;
		}

		// Check if this is a modifier key only in the GUI - and swallow
		if (usbCode == 0xe6)
		{
			// Code 0xe6 is not forwarded; it sets globalAltGRKeyPress, which holds until its own
			// release clears it or resetModifiers finds R_ALT gone.
			usbCode = 0;
			globalAltGRKeyPress = 1;
		}

		if (globalAltGRKeyPress == 1)
		{
			// While that flag is set, modifiers are rebuilt from the AWT event with R_ALT forced
			// on, not taken from the tracked state.
			int paranoiaModifiers = ALP_MODIFIER_R_ALT;
			if (e.isShiftDown()) 
				paranoiaModifiers |= ALP_MODIFIER_L_SHIFT;
			if (e.isControlDown()) 
				paranoiaModifiers |= ALP_MODIFIER_L_CONTROL;
			if (e.isMetaDown()) 
				paranoiaModifiers |= ALP_MODIFIER_L_META;
			display.processKey(usbCode,paranoiaModifiers,finalLocks);
		}
		else{
			// Uses the field updated by convertKey; on an OS convertKey doesn't match, this keeps
			// the last state rather than the event's 0.
			modifiers = this.modifiers;
			display.processKey(usbCode,modifiers,finalLocks);
		}
	}//end keypressed func

	public void keyReleased(KeyEvent e) {
		String os = System.getProperty("os.name");
		String[] splitOperatingSystem = os.toLowerCase().split(" ");
		//AltGR key release handler
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
		String data = e.toString();
		// Left Ctrl releases are dropped while AltGr is held.
		if((e.getKeyCode() == KeyEvent.VK_CONTROL) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)){
				if(altGRPress == true)
					return;
		}	
		if(e.getKeyCode() == KeyEvent.VK_ALT){
			if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT){
				handleWindowsAltGR(1,e.getKeyLocation(),56);
				altGRPress = false;
				return;
			}
		}
			// NewKeyEvent is built with VK_UNDEFINED, so this test keeps the re-sent release from
			// recursing.
			if(altGRPress == true  && e.getKeyCode() != KeyEvent.VK_UNDEFINED){
				int pattern = findRegexPattern("scancode=([0-9]+)",data);
				handleWindowsAltGR(1,e.getKeyLocation(),pattern);
			return;
		}

		}

		if (hostkeyMode)
		{
			if (isHostKey(e)) hostkeyMode = false;
			return;
		}

		KeyEventInfo keyEventInfo = new KeyEventInfo();
		convertKey(e,keyEventInfo);
		int modifiers= keyEventInfo.getModifiers();
		int usbCode = keyEventInfo.getUSBCode();
		int finalLocks = convertLockKeys(keyEventInfo.getLocks());

		if(splitOperatingSystem[0].equalsIgnoreCase("mac") && e.getKeyCode() == KeyEvent.VK_CAPS_LOCK){
			display.processKey(usbCode, modifiers, finalLocks);
			display.processKey(0, modifiers, finalLocks);
			return;
		}

		// Check if this is a modifier key only in the GUI - and swallow
		if (usbCode == 0xe6)
			globalAltGRKeyPress = 0;

		if (globalAltGRKeyPress == 1)
		{
			int paranoiaModifiers = ALP_MODIFIER_R_ALT;
			if (e.isShiftDown()) paranoiaModifiers |= ALP_MODIFIER_L_SHIFT;
			if (e.isControlDown()) paranoiaModifiers |= ALP_MODIFIER_L_CONTROL;
			if (e.isMetaDown()) paranoiaModifiers |= ALP_MODIFIER_L_META;
			display.processKey(0,paranoiaModifiers,finalLocks);
		}
		else{
			modifiers=this.modifiers;
			display.processKey(0,modifiers,finalLocks);
		}
	}//end keyReleaseMethod

	public void keyTyped(KeyEvent o)
	{}


	public void hostKeyDelete()
	{
		int usbCode = 0x4c;
		int modifiers = ALP_MODIFIER_L_ALT | ALP_MODIFIER_L_CONTROL;

		display.processKey(usbCode,modifiers,0);
		display.processKey(0,0,0);
	}

	public void setHostKey(int index)
	{
		hostKey = index;
	}


	private boolean isHostKey(KeyEvent e)
	{
		// Any index outside 0 to 3 never matches.
		switch (hostKey)
		{
		case HostKeys.HOSTKEY_LEFTSHIFT:
			// Left Shift
			if ((e.getKeyCode() == KeyEvent.VK_SHIFT) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)){
				return true;
			}
			break;
		case HostKeys.HOSTKEY_RIGHTSHIFT:
			// Right Shift
			if ((e.getKeyCode() == KeyEvent.VK_SHIFT) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT)){
				return  true;
			}
			break;
		case HostKeys.HOSTKEY_LEFTCONTROL:
			// Left Ctrl
			if ((e.getKeyCode() == KeyEvent.VK_CONTROL) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)){
				return true;
			}
			break;
		case HostKeys.HOSTKEY_RIGHTCONTROL:
			// Right Ctrl
			if ((e.getKeyCode() == KeyEvent.VK_CONTROL) && (e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT)){
				return true;
			}
			break;
		}
		return false;
	}

	//This Function sets the locks changed from a client
	public void lockStateChangeTest()
	{
		String os = System.getProperty("os.name");
		String[] splitOperatingSystem = os.toLowerCase().split(" ");
		if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
			
			int remoteLocks = linuxKeyboardMap.getLocks(display);
			display.syncLocks(remoteLocks);
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			int remoteLocks = windowsKeyboardMap.getLocks(display);
			display.syncLocks(remoteLocks);
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("mac")){
			int remoteLocks = macKeyboardMap.getRemoteLocks(display);
			int localLocks = macKeyboardMap.getLocks();
			int bitsetCaps = localLocks & USB_LOCK_CAPS;
			int bitsetRemoteCaps = remoteLocks & USB_LOCK_CAPS;
			// On Mac, a caps state differing from the remote one is corrected by sending a caps
			// press and release to toggle it, then the local locks are pushed.
			if ( bitsetCaps == USB_LOCK_CAPS && bitsetRemoteCaps == USB_LOCK_NONE){
				display.processKey(macKeyboardMap.getMacCapslockUSBCode(KeyEvent.VK_CAPS_LOCK), 0x00, ALP_MODIFIER_CAPSLOCK);
				display.processKey(0,0,ALP_MODIFIER_CAPSLOCK);
			}
			if ( bitsetCaps == USB_LOCK_NONE && bitsetRemoteCaps == USB_LOCK_CAPS){
				display.processKey(macKeyboardMap.getMacCapslockUSBCode(KeyEvent.VK_CAPS_LOCK), 0x00, 0);
				display.processKey(0,0,0);
			}
			display.syncLocks(localLocks);
		 
		}
	}
	//sets the flag that represents the state of whether we are in hostkey mode  or not
	public void setHostKeyMode(boolean hostkeyMode){
		this.hostkeyMode = hostkeyMode;
	}
	//resets the flag that represents the state of whether we are in hostkey mode or not
	public void resetHostKeyMode(){
		this.hostkeyMode = false;
	}
	//resets the client modifier keys
	public void resetModifiers(){

		String os = System.getProperty("os.name");
		String[] splitOperatingSystem = os.toLowerCase().split(" ");
		if(splitOperatingSystem[0].equalsIgnoreCase("windows") || splitOperatingSystem[0].equalsIgnoreCase("linux")){
			int modState = control.getKeyboardModState();
			modifiers = modState;
			if((modifiers & ALP_MODIFIER_R_ALT) == 0)
				if(globalAltGRKeyPress==1){
					globalAltGRKeyPress = 0;
				}
			// usbCode 0 re-sends the current mod state with no key.
			display.processKey(0,modState,0);
		}
	}//end reset Modifiers
	//resets the held keys for the client
	public void resetHeldKeys(){
		display.processKey(0,0,0);
	}
	//handles the Windows AltGR key; keyPress is 0 for press and 1 for release
	private void handleWindowsAltGR(int keyPress, int location, int scanCode){
		// Uses the first session frame's display panel as the event source; an empty frames array
		// throws ArrayIndexOutOfBoundsException.
		SessionFrame[] frames = ovdc.getSessionFrames();
			NewKeyEvent newKeyEvent = new NewKeyEvent(frames[0].getDisplayPanel(), keyPress,
					System.currentTimeMillis(), KeyEvent.ALT_GRAPH_MASK, KeyEvent.VK_UNDEFINED, ' ',
					location, scanCode, 0);
		// keyPress values other than 0 and 1 build the event but dispatch nothing.
		if (keyPress == 0) 
			keyPressed(newKeyEvent);
		if (keyPress == 1)
			keyReleased(newKeyEvent);
	}
}
