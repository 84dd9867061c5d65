/*
 * Native bridge for the session display. It polls for new-framebuffer, update, scaled-update and
 * cursor events, filling caller-supplied int arrays. It also feeds local mouse, wheel and key
 * input to the session and carries keyboard capture, lock state and monitor layout. The int
 * constants name the event kinds and the fields of an event.
 */
package com.oracle.vdc.control;

public class ClientDisplay
{
	public static final int DISPLAY_EVENT_NEWFB 		= 0;
    public static final int DISPLAY_EVENT_UPDATE 		= 1;
	public static final int DISPLAY_EVENT_UPDATE_SCALED = 2;
    public static final int DISPLAY_EVENT_CURSOR 		= 3;
    
	/**
	 * These field constants are separate from the event kind constants above, which reuse the
	 * values 0 through 3.
	 */
	public static final int DISPLAY_EVENT_X 			= 0;
	public static final int DISPLAY_EVENT_Y 			= 1;
	public static final int DISPLAY_EVENT_WIDTH 		= 2;
	public static final int DISPLAY_EVENT_HEIGHT 		= 3;
	/**
	 * PIXBUFID and DST_X share the value 4, so the two cannot be told apart by value alone.
	 */
	public static final int DISPLAY_EVENT_PIXBUFID 		= 4;
	public static final int DISPLAY_EVENT_DST_X 		= 4;
	public static final int DISPLAY_EVENT_DST_Y 		= 5;
	public static final int DISPLAY_EVENT_DST_WIDTH 	= 6;
	public static final int DISPLAY_EVENT_DST_HEIGHT 	= 7;
	/**
	 * The cursor image is DISPLAY_CURSOR_SIZE pixels on a side.
	 */
	public static final int DISPLAY_CURSOR_SIZE			= 64;
	
    private ClientHandle handle = new ClientHandle();
    
    public native int getDisplayUpdateEvent(int [] updateInfo, int [] updateData);
    public native int getMMDisplayUpdateEvent(int [] updateInfo, int [] updateData);
    public native void processMouse(int buttons, int x, int y);
    public native void processMouseWheel(int wheel, int x, int y);
    public native void processKey(int code, int modifiers, int lockKeyStates);
    public native void setMonitors(String monitorConfig);
    public native void setKeyboardCaptured(int capture);
    public native int getKeyboardCaptured();
    public native int getCursorData(int [] cursorData, byte [] cursorAndData, byte [] cursorXorData);
    public native void syncLocks(int locks);
    public native int getLocks();
    
    
    public native void hideMacMenubarAndDock();
    public native void showMacMenubarAndDock();
    
}
