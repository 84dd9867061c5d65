/*
 * Mutable result holder that KeyboardHandler.convertKey fills with a USB key code, modifier bits
 * and lock bits, which keyPressed and keyReleased then read back. A fresh instance holds zeros,
 * which is what the handler sees when no platform branch matches.
 */
package com.oracle.vdc.control;

class KeyEventInfo {
	int modifiers = 0;
	int USBCode = 0;
	int locks = 0;
	
	public KeyEventInfo(){
	}
	
	public int getUSBCode(){
		return USBCode;
	}
	
	public int getModifiers(){
		return modifiers;
	}
	
	public int getLocks(){
		return locks;
	}
	
	public void setUSBCode(int code){
		this.USBCode = code;
	}
	
	public void setModifiers(int mod){
		this.modifiers = mod;
	}
	
	public void setLocks(int lock){
		this.locks = lock;
	}
}
