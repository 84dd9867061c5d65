package com.oracle.vdc.gui;

/*
 * This is a class to store the USB mapped Key Code as well as modifiers and locks.
 */
class KeyEventInfo {
	/**
	 * All fields start at 0, so an OS that convertKey doesn't handle yields code, modifiers and
	 * locks of 0.
	 */
	int modifiers = 0;
	int USBCode = 0;
	int locks = 0;
	public int getUSBCode(){
		return USBCode;
	}
	public int getModifiers(){
		return modifiers;
	}
	public int getLocks(){
		return locks;
	}
	public void setUSBCode(int key){
		USBCode = key;
	}
	public void setModifiers(int modifier){
		modifiers = modifier;
	}
	public void setLocks(int lock){
		locks = lock;
	}

}
