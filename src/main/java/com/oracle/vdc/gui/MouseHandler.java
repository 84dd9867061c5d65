/*
 * Turns Swing mouse and wheel events into calls on ClientDisplay, packing the button state into a
 * bit mask and shifting coordinates by two offsets. Press, release, drag and move events all pass
 * through convertButton, convertX and convertY before processMouse is called, while wheel events
 * go to processMouseWheel. The setters change the offsets in place, so later events use the new
 * values.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDisplay;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.event.MouseInputListener;

public class MouseHandler implements MouseWheelListener, MouseInputListener {

	ClientDisplay display;
	int xOffset;
	int yOffset;
	
	
	public MouseHandler(ClientDisplay display, int xOffset, int yOffset){
		this.display = display;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
    /**
     * One bit per button in the mask sent to the display; bits 3 and 4 carry wheel direction, not
     * buttons.
     */
    final int ALP_BUTTON_0 = 0x0001;
    final int ALP_BUTTON_1 = 0x0002;       
    final int ALP_BUTTON_2 = 0x0004;
    final int ALP_BUTTON_3 = 0x0008;
    final int ALP_BUTTON_4 = 0x0010;
    final int ALP_BUTTON_5 = 0x0020;
  
	public void setOffsetX(int xOffset){
		this.xOffset = xOffset;
	}
	public void setOffsetY(int yOffset){
		this.yOffset = yOffset;
	}
	
	
	/**
	 * Sets the bit for the button that fired the event, then ORs in a bit for each button the
	 * extended modifiers report as held. For example, button 1 pressed while button 3 is down
	 * gives 0x0001 | 0x0004 = 0x0005. Any other button code adds no bit.
	 */
	int convertButton(int button, int modifier){
		int buttons = 0;
		switch (button) {
		case MouseEvent.BUTTON1:
			buttons |= ALP_BUTTON_0;
			break;
		case MouseEvent.BUTTON2:
			buttons |= ALP_BUTTON_1;
			break;
		case MouseEvent.BUTTON3:
			buttons |= ALP_BUTTON_2;
			break;
		}
		
		if ((modifier & MouseEvent.BUTTON1_DOWN_MASK) != 0) {
			buttons |= ALP_BUTTON_0;
		}
		if ((modifier & MouseEvent.BUTTON2_DOWN_MASK) != 0) {
			buttons |= ALP_BUTTON_1;
		}
		if ((modifier & MouseEvent.BUTTON3_DOWN_MASK) != 0) {
			buttons |= ALP_BUTTON_2;
		}
		return buttons;
	}
	
	int convertX(int x){
		return x + xOffset;
	}
	
	int convertY(int y){
		return y + yOffset;
	}

	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), e.getModifiersEx()), convertX(e.getX()), convertY(e.getY()));
	}
	
	public void mouseReleased(MouseEvent e) {
		// Passing 0 means the released button adds a bit only if the modifiers still report it
		// down.
		display.processMouse(convertButton(0, e.getModifiersEx()), convertX(e.getX()), convertY(e.getY()));
	}

	public void mouseDragged(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), e.getModifiersEx()), convertX(e.getX()), convertY(e.getY()));
	}

	public void mouseMoved(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), e.getModifiersEx()), convertX(e.getX()), convertY(e.getY()));
	}
	
	public void mouseWheelMoved(MouseWheelEvent e) {
		int wheel = e.getWheelRotation();
		int button = 0;
		// Only the direction is kept: negative rotation maps to bit 3, and zero or positive maps
		// to bit 4. The rotation amount is dropped.
		if (wheel < 0) {
			button = ALP_BUTTON_3;
		} else {
			button = ALP_BUTTON_4;
		}
		display.processMouseWheel(button, convertX(e.getX()), convertY(e.getY()));
	}

}
