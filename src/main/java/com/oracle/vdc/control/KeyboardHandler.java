/*
 * Turns AWT key events from the session window into USB key codes, modifier bits and lock bits,
 * and forwards them to the native display through processKey. On each press or release the OS is
 * chosen from the first word of os.name, and convertKey runs the matching platform keyboard map. A
 * press then sends the key's code and a release sends code 0, each with the current modifiers.
 * State shared across events includes the running modifier mask, host-key mode (which diverts
 * presses to OVDC until the host key is released) and two AltGr latches, one of them Windows-only.
 */
package com.oracle.vdc.control;

import com.oracle.vdc.gui.OVDC;
import com.oracle.vdc.gui.SessionFrame;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyboardHandler implements KeyListener {

	/**
	 * -1 means no host key; isHostKey matches only 0 through 3, so any other value never enters
	 * host-key mode.
	 */
	int hostKey = -1;
	/**
	 * Set when the host key is pressed and cleared when it is released; meanwhile presses go to
	 * ovdc.handleHostKeyEvent and nothing reaches the session.
	 */
	boolean hostkeyMode = false;
	/**
	 * 1 from a press whose USB code is 0xE6 until its release, or until resetModifiers sees R_ALT
	 * clear; while 1, modifiers are rebuilt from AWT flags.
	 */
	int globalAltGRKeyPress;
	/**
	 * Windows only: true between the right Alt press and release, during which other keys are
	 * re-issued through handleWindowsAltGR.
	 */
	boolean altGRPress = false;
    ClientDisplay display;
    ClientControl control;
    private OVDC ovdc;
    /**
     * Running mask: each convertKey passes it to the platform map's getModifiers and stores the
     * result back, so it evolves across events.
     */
    int modifiers = 0;
    int globalLocks = 0;
    Mac_Keyboard_Maps macKeyboardMap = new Mac_Keyboard_Maps();
    Windows_Keyboard_Maps windowsKeyboardMap = new Windows_Keyboard_Maps();
    Linux_Keyboard_Maps linuxKeyboardMap = new Linux_Keyboard_Maps();

    /**
     * Left Control, Shift, Alt and Meta use bits 0 to 3, and the right keys use bits 4 to 7; for
     * example, L_CONTROL | L_ALT = 0x05 and R_CONTROL | R_ALT = 0x50.
     */
    final static int ALP_MODIFIER_L_CONTROL = 1 << 0;
    final static int ALP_MODIFIER_R_CONTROL = 1 << 4;
    final static int ALP_MODIFIER_L_SHIFT = 1 << 1;
    final static int ALP_MODIFIER_R_SHIFT = 1 << 5;
    final static int ALP_MODIFIER_L_ALT = 1 << 2;
    final static int ALP_MODIFIER_R_ALT = 1 << 6;
    final static int ALP_MODIFIER_L_META = 1 << 3;
    final static int ALP_MODIFIER_R_META = 1 << 7;
    /**
     * These lock bits travel in processKey's third argument, not the modifier mask, so their
     * overlap with the modifier values does not matter.
     */
    final static int ALP_MODIFIER_CAPSLOCK = 0x02;
    final static int ALP_MODIFIER_NUMLOCK = 0x01;
    final static int ALP_MODIFIER_SCROLLLOCK = 0x04;
    final static int ALP_MODIFIER_KANALOCK = 0x10;
    
    static final int USB_LOCK_NONE     = 0;
    static final int USB_LOCK_NUM      = 1 << 0;
    static final int USB_LOCK_CAPS     = 1 << 1;
    static final int USB_LOCK_SCROLL   = 1 << 2;
    static final int USB_LOCK_COMPOSE  = 1 << 3;
    static final int USB_LOCK_KANA     = 1 << 4;


    public KeyboardHandler(OVDC ovdc,ClientDisplay display,ClientControl control){
        this.display = display;	
        this.ovdc = ovdc;
    	this.control = control;
    }

    /**
     * Returns the integer after '=' in the first match of regex in para; for example, "rawCode=38"
     * gives 38. If nothing matches, matcher.group() throws IllegalStateException, and digits too
     * large for an int make parseInt throw.
     */
    int findRegexPattern(String regex,String para){

    	Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(para);
        matcher.find();
        String parts[] = matcher.group().split("=");

        return Integer.parseInt(parts[1]);
    }

    /**
     * The three checks are independent ifs, but os.name has only one first word, so at most one
     * branch runs. The raw code or scan code is parsed out of KeyEvent.toString(). If no branch
     * matches, kInfo keeps its zeros and this.modifiers is not touched.
     */
    void convertKey(KeyEvent e,KeyEventInfo kInfo){
    	int USBCode = 0,rawcode=0;
    	int modifiers;
    	int lock = 0;
    	String combineEvents = e.toString();
    	int scancode = 0;
    	String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");

    	if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
    		rawcode = findRegexPattern("rawCode=([0-9]+)",combineEvents);
    		USBCode = linuxKeyboardMap.getLinuxUSBCode(rawcode, e);

    		modifiers = this.modifiers;
			this.modifiers = linuxKeyboardMap.getModifiers(rawcode,e,modifiers, display.getKeyboardCaptured());

			lock =  linuxKeyboardMap.getLocks(display);

    		kInfo.setUSBCode(USBCode);
    		kInfo.setModifiers(this.modifiers);
    		kInfo.setLocks(lock);
    	}if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			scancode = findRegexPattern("scancode=([0-9]+)",combineEvents);
			USBCode = windowsKeyboardMap.getWinUSBCode(scancode, e);

			modifiers = this.modifiers;
			this.modifiers = windowsKeyboardMap.getModifiers(scancode, e,modifiers, display.getKeyboardCaptured());

			lock =  windowsKeyboardMap.getLocks(display);

			kInfo.setUSBCode(USBCode);
			kInfo.setModifiers(this.modifiers);
			kInfo.setLocks(lock);
    	}if(splitOperatingSystem[0].equalsIgnoreCase("mac")){
    		USBCode = macKeyboardMap.getMacUSBCode(e);

    		modifiers = this.modifiers;
			this.modifiers = macKeyboardMap.getModifiers(e,modifiers);

			lock =  macKeyboardMap.getLocks();

			kInfo.setUSBCode(USBCode);
    		kInfo.setModifiers(this.modifiers);
    		kInfo.setLocks(lock);
    	}
    }

    /**
     * Only Caps and Num survive, and here they keep the same values (0x02 and 0x01). Scroll,
     * compose and kana are dropped, so USB locks 0x07 become 0x03.
     */
    int convertLockKeys(int locks){
    	int vdcLocks = 0;

    	if( (locks & USB_LOCK_CAPS) == USB_LOCK_CAPS)
		    vdcLocks |= ALP_MODIFIER_CAPSLOCK;
		if( (locks & USB_LOCK_NUM) == USB_LOCK_NUM)
		    vdcLocks |= ALP_MODIFIER_NUMLOCK;

    	return vdcLocks;
    }


    @Override
    public void keyPressed(KeyEvent e) {

    	int modifiers = 0,locks = 0;
    	int USBCode ;
		KeyEventInfo kInfo = new KeyEventInfo();
		String combineEvents = e.toString();
		int scancode = 0;
    	String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");

		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			// A left Control press is dropped while the native state is exactly R_ALT | L_CONTROL,
			// that is 0x41.
			if(e.getKeyCode() == KeyEvent.VK_CONTROL && e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT &&
					this.control.getKeyboardModState() == (ALP_MODIFIER_R_ALT | ALP_MODIFIER_L_CONTROL)){
				return;
			}else if(e.getKeyCode() == KeyEvent.VK_ALT && e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT){
				this.handleWindowsAltGR(0, KeyEvent.KEY_LOCATION_RIGHT, 56);
				this.altGRPress = true;
				return;
			}else if(this.altGRPress  && (!(e instanceof NewKeyEvent))){
				scancode = findRegexPattern("scancode=([0-9]+)",combineEvents);
				this.handleWindowsAltGR(0, e.getKeyLocation(), scancode);
				return;
			}
		}

    	// Host key autorepeat also lands here, so it reaches ovdc rather than re-entering the
    	// mode.
    	if(this.hostkeyMode){
    		ovdc.handleHostKeyEvent(e.getKeyCode());
    		return;
    	}

    	if(isHostKey(e)){
    		this.hostkeyMode = true;
    		return;
    	}

    	convertKey(e, kInfo);

    	modifiers = kInfo.getModifiers();
    	USBCode = kInfo.getUSBCode();
    	locks = convertLockKeys(kInfo.getLocks());

    	// 0x4C with exactly one Control and one Alt is dropped: 0x05, 0x14, 0x41 and 0x50 cover
    	// the four left and right pairings. The matching release still sends code 0, and
    	// hostKeyDelete sends this combination on purpose.
    	if(USBCode == 0x4C && (modifiers == 0x05 || modifiers == 0x14 || modifiers == 0x41 || modifiers == 0x50)){ //Control + Alt + Delete Special Case
    		return;
    	}
    	
    	
    	// On Mac, each AWT Caps Lock event, press or release alike, becomes a full press followed
    	// by a code 0 release.
    	if( splitOperatingSystem[0].equalsIgnoreCase("mac") && e.getKeyCode() == KeyEvent.VK_CAPS_LOCK){
    			this.display.processKey(USBCode, modifiers, locks);
    			this.display.processKey(0x0,modifiers, locks);
    			return;
    	}

    	// 0xE6 only sets the latch; its code is replaced by 0, so the key reaches the session as
    	// the R_ALT bit rather than as a key.
    	if(USBCode == 0xE6){
    		globalAltGRKeyPress= 1;
    		USBCode = 0;
    	}

    	// Modifiers come from AWT flags, not this.modifiers; e.g. with Shift down, R_ALT | L_SHIFT
    	// = 0x42.
    	if(this.globalAltGRKeyPress == 1){
    		// Shift with the latch set gives R_ALT | L_SHIFT = 0x42; the mask is rebuilt from AWT
    		// flags, not from this.modifiers.
    		modifiers = ALP_MODIFIER_R_ALT;
    		if(e.isShiftDown())
    			modifiers |= ALP_MODIFIER_L_SHIFT;
    		if(e.isControlDown())
    			modifiers |= ALP_MODIFIER_L_CONTROL;
    		if(e.isMetaDown())
    			modifiers |= ALP_MODIFIER_L_META;
    		
    		this.display.processKey(USBCode, modifiers, locks);
    	}else{
    		// When convertKey matched an OS this equals kInfo's modifiers, because convertKey
    		// copies this.modifiers into kInfo.
    		modifiers = this.modifiers;
    		this.display.processKey(USBCode, modifiers, locks);
    	}
    }

    @Override
    public void keyReleased(KeyEvent e) {
    	int modifiers = 0,locks = 0;
    	int USBCode;
		KeyEventInfo kInfo = new KeyEventInfo();
		String combineEvents = e.toString();
		int scancode = 0;
    	String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");

		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			// Release counterpart of the press branches. Here a key code of 0, rather than the
			// event's class, keeps an event from being re-issued.
			if(e.getKeyCode() == KeyEvent.VK_CONTROL && e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT &&
					this.altGRPress){
				return;
			}else if(e.getKeyCode() == KeyEvent.VK_ALT && e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT){
				this.handleWindowsAltGR(1, KeyEvent.KEY_LOCATION_RIGHT, 56);
				this.altGRPress = false;
				return;
			}else if(this.altGRPress && e.getKeyCode() != 0){
				scancode = findRegexPattern("scancode=([0-9]+)",combineEvents);
				this.handleWindowsAltGR(1, e.getKeyLocation(), scancode);
				return;
			}
		}

    	// Releases in host-key mode are swallowed, and only the host key's own release ends the
    	// mode, so neither half of the host key pair reaches the session.
    	if(this.hostkeyMode){
    		if(isHostKey(e)){
    			this.hostkeyMode = false;
    		}
    		return;
    	}
    	convertKey(e, kInfo);

    	modifiers = kInfo.getModifiers();
    	USBCode = kInfo.getUSBCode();
    	locks = convertLockKeys(kInfo.getLocks());

    	if( splitOperatingSystem[0].equalsIgnoreCase("mac") && e.getKeyCode() == KeyEvent.VK_CAPS_LOCK){
			this.display.processKey(USBCode, modifiers, locks);
			this.display.processKey(0x0,modifiers, locks);
			return;
		}

    	 // The latch is cleared before the check below, so the 0xE6 release itself goes out with
    	 // this.modifiers.
    	 if(USBCode == 0xE6){
     		globalAltGRKeyPress = 0;
     	}

    	if(this.globalAltGRKeyPress == 1){
    		modifiers = ALP_MODIFIER_R_ALT;
    		if(e.isShiftDown())
    			modifiers |= ALP_MODIFIER_L_SHIFT;
    		if(e.isControlDown())
    			modifiers |= ALP_MODIFIER_L_CONTROL;
    		if(e.isMetaDown())
    			modifiers |= ALP_MODIFIER_L_META;
    		// Every release sends code 0 with the current modifiers rather than the released key's
    		// code.
    		this.display.processKey(0x0, modifiers, locks);
    	}else{
    		modifiers = this.modifiers;
    		this.display.processKey(0x0, modifiers, locks);
    	}
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    public void hostKeyDelete(){
		// 0x4C with L_ALT | L_CONTROL (0x05) is the combination keyPressed drops, followed by an
		// all-zero release.
		this.display.processKey(0x4C, ALP_MODIFIER_L_ALT | ALP_MODIFIER_L_CONTROL, 0x0);
		this.display.processKey(0x0, 0x0, 0x0);
    }

    public void setHostKey(int keycode){
    	this.hostKey = keycode;
    }

    /**
     * Only left or right Shift or Control can serve as host key, chosen by hostKey values 0 to 3.
     */
    private boolean isHostKey(KeyEvent e){

    	switch(this.hostKey)
    	{
    	case 0:
    		if(e.getKeyCode() == KeyEvent.VK_SHIFT && e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)
    			return true;
    		break;
    	case 1:
    		if(e.getKeyCode() == KeyEvent.VK_SHIFT && e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT)
    			return true;
    		break;
    	case 2:
    		if(e.getKeyCode() == KeyEvent.VK_CONTROL && e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)
    			return true;
    		break;
    	case 3:
    		if(e.getKeyCode() == KeyEvent.VK_CONTROL && e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT)
    			return true;
    		break;
    	}

    	return false;
    }

   /**
    * Pushes the local lock state to the native display. On Windows and Linux this is a direct
    * syncLocks; on Mac the Caps bit is first compared with the remote state.
    */
   public void lockStateChangeTest(){
   		int lock = 0;
    	String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");
		
		if(splitOperatingSystem[0].equalsIgnoreCase("linux")){
			lock =  linuxKeyboardMap.getLocks(display);
			this.display.syncLocks(lock);
		}
		if(splitOperatingSystem[0].equalsIgnoreCase("windows")){
			lock =  windowsKeyboardMap.getLocks(display);
			this.display.syncLocks(lock);
		}if(splitOperatingSystem[0].equalsIgnoreCase("mac")){
			int capsLockCode;
    		int maskL =0,maskR=0;

			int remoteLock = macKeyboardMap.getRemoteLocks(display);
			lock =  macKeyboardMap.getLocks();
			maskL = lock & ALP_MODIFIER_CAPSLOCK;
			maskR =  remoteLock & ALP_MODIFIER_CAPSLOCK;
			// Toggle caps lock on the remote side when it differs from the local state
			if(maskL == ALP_MODIFIER_CAPSLOCK && maskR != ALP_MODIFIER_CAPSLOCK){
				capsLockCode = macKeyboardMap.getMacCapslockUSBCode(KeyEvent.VK_CAPS_LOCK);
				this.display.processKey(capsLockCode,0, USB_LOCK_CAPS);
				this.display.processKey(0,0,USB_LOCK_CAPS);
			}
			if(maskL != ALP_MODIFIER_CAPSLOCK && maskR == ALP_MODIFIER_CAPSLOCK){
				capsLockCode = macKeyboardMap.getMacCapslockUSBCode(KeyEvent.VK_CAPS_LOCK);
				this.display.processKey(capsLockCode,0, 0);
				this.display.processKey(0,0,0);
			}
			this.display.syncLocks(lock);
		}
    }

	public void setHostKeyMode(boolean hostkeyMode) {
		this.hostkeyMode = hostkeyMode;
	}
	
	public void resetHostKeyMode(){
		this.hostkeyMode = false;
	}

	/**
	 * Windows and Linux only: reloads modifiers from getKeyboardModState, drops the AltGr latch
	 * once R_ALT is clear, and pushes the state with code 0.
	 */
	public void resetModifiers() {
    	String[] splitOperatingSystem = System.getProperty("os.name").toLowerCase().split(" ");
		if(splitOperatingSystem[0].equalsIgnoreCase("windows") || splitOperatingSystem[0].equalsIgnoreCase("linux")){
			this.modifiers = this.control.getKeyboardModState();
			if((this.modifiers & ALP_MODIFIER_R_ALT) == 0 && this.globalAltGRKeyPress == 1){
				this.globalAltGRKeyPress = 0;
			}
			// Code 0 with the fresh mask sends the session the current modifiers without pressing
			// any key.
			this.display.processKey(0,this.modifiers,0);
		}
	}

	public void resetHeldKeys() {
		// Code 0 with no modifiers or locks clears everything the session holds down.
		this.display.processKey(0x0,0x0,0x0);
	}

	/**
	 * pressed 0 routes through keyPressed and 1 through keyReleased; any other value does nothing.
	 * The event's source is the first session frame's display panel, so at least one frame must
	 * exist.
	 */
	private void handleWindowsAltGR(int pressed, int location, int code){
		SessionFrame[] sessionFrames = ovdc.getSessionFrames();
		if(pressed == 0){
			KeyEvent newEvent = new NewKeyEvent(sessionFrames[0].getDisplayPanel(), pressed, System.currentTimeMillis(),
			KeyEvent.ALT_GRAPH_MASK, 0, ' ',location,code,0);
			keyPressed(newEvent);
		}if(pressed == 1){
			KeyEvent newEvent = new NewKeyEvent(sessionFrames[0].getDisplayPanel(), pressed, System.currentTimeMillis(),
			KeyEvent.ALT_GRAPH_MASK, 0, ' ',location,code,0);
			keyReleased(newEvent);
		}
	}

}
