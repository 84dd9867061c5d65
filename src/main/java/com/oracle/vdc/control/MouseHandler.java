package com.oracle.vdc.control;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.event.MouseInputListener;

/**
 * Mouse handler used to collect mouse events and forward them to client.
 */
public class MouseHandler implements MouseWheelListener, MouseInputListener {
	
	/**
	 * Every coordinate gets xOffset and yOffset added before it is passed to the display.
	 */
	ClientDisplay display;
	
	/** horizontal offset for the current mouse position**/
    int xOffset;
    /** vertical offset for the current mouse position**/
    int yOffset;
	
	public MouseHandler ( ClientDisplay display, int x, int y){
		this.display = display;
		this.xOffset = x;
		this.yOffset = y;
	}
	
	   /**
	    * Swing BUTTON1 to BUTTON3 map to bits 0x01, 0x02 and 0x04. The wheel code sends 0x08 and
	    * 0x10.
	    */
	   final int ALP_BUTTON_0 = 0x01;
	    final int ALP_BUTTON_1 = 0x02;
	    final int ALP_BUTTON_2 = 0x04;
	    final int ALP_BUTTON_3 = 0x08;
	    final int ALP_BUTTON_4 = 0x10;
	    final int ALP_BUTTON_5 = 0x20;
	    
	    /**sets the horizontal offset**/
	    public void setOffsetX(int x){
	    	this.xOffset = x;
	    }
	    
	    /**sets the vertical offset**/
	    public void setOffsetY(int y){
	    	this.yOffset = y;
	    }
	    
	    /**
	     * Converts mouse modifiers to ALP mouse modifiers.
	     */
	    int convertButton ( int swingButton, int swingMod){
	    	// The event's own button is ORed with every button still held. For example, BUTTON1
	    	// pressed while BUTTON3 is down gives 0x05. A button value of 0 adds no bit.
	    	int buttons = 0;
	    	switch ( swingButton ){
	    	case MouseEvent.BUTTON1:
	    		buttons = ALP_BUTTON_0; break;
	    	case MouseEvent.BUTTON2:
	    		buttons = ALP_BUTTON_1; break;
	    	case MouseEvent.BUTTON3:
	    		buttons = ALP_BUTTON_2; break;
	    	}
	    	if ( (swingMod & MouseEvent.BUTTON1_DOWN_MASK) != 0 )			//check button down
				buttons |= ALP_BUTTON_0;
			if ( (swingMod & MouseEvent.BUTTON2_DOWN_MASK) != 0 )			//check button down
				buttons |= ALP_BUTTON_1;
			if ( (swingMod & MouseEvent.BUTTON3_DOWN_MASK) != 0 )			//check button down
				buttons |= ALP_BUTTON_2;
	    	return buttons;
	    }
	    
	    int convertX ( int sx ){
	    	// For example, sx 10 with xOffset 5 gives 15.
	    	return sx + xOffset;
	    }
	    
	    int convertY ( int sy ){
	    	return sy + yOffset;
	    }

	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), 
				e.getModifiersEx() ), convertX(e.getX()), convertY(e.getY()) );	
	}

	public void mouseReleased(MouseEvent e) {
		// Passing 0 reports only the buttons still in the down mask, so releasing the last button
		// sends 0.
		display.processMouse(convertButton(0, e.getModifiersEx() ),
				convertX(e.getX()), convertY(e.getY()) );	
	}

	public void mouseDragged(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), e.getModifiersEx()), convertX(e.getX()), convertY(e.getY()));
	}

	public void mouseMoved(MouseEvent e) {
		display.processMouse(convertButton(e.getButton(), e.getModifiersEx() ), convertX(e.getX()), convertY(e.getY()));
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		int wheel;
		// Only the direction is sent, not the amount. Any negative rotation (for example -3) sends
		// BUTTON_3, and zero or positive sends BUTTON_4.
		if (e.getWheelRotation() < 0)
			wheel = ALP_BUTTON_3;
		else
			wheel = ALP_BUTTON_4;
		display.processMouseWheel(wheel, convertX(e.getX()), convertY(e.getY()));
		
	}

}
