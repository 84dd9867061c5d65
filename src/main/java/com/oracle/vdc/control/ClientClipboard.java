package com.oracle.vdc.control;

public class ClientClipboard {
	public ClientClipboard(){
	}

	public native int createClipboardChannel();
	public native int isConnected();

	public native void sendSimpleNativeFormatAnnounce(int formatID);
	public native void sendDataRequest(int formatID);

	// event[CLIPBOARD_EVENT_TYPE] and event[CLIPBOARD_EVENT_DATASIZE] are filled in
	public native byte[] readChannelEvent(int[] event);

	public native int sendDataResponse(byte[] data);

	// Event info is returned in the event array
	public static final int CLIPBOARD_EVENT_TYPE = 0;
	/**
	 * These index the array passed to readChannelEvent, which must therefore hold at least 2
	 * elements.
	 */
	public static final int CLIPBOARD_EVENT_DATASIZE = 1;

	// Define Channel Event Types
	public static final short CLIPBOARD_DATA_REQUEST = 4;
	/**
	 * Values reported in event[CLIPBOARD_EVENT_TYPE].
	 */
	public static final short CLIPBOARD_DATA_RESPONSE = 5;

	private ClientHandle handle = new ClientHandle();
}
