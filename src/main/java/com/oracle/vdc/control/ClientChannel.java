/*
 * Java side of a native data channel that passes typed events, such as clipboard, file or printer
 * data, between client and session. The constants name channel IDs and clipboard actions, and all
 * the work is done in the native library.
 */
package com.oracle.vdc.control;

public class ClientChannel
{
    public static final int CHANNEL_EVENT_TYPE = 0;
    public static final int CHANNEL_EVENT_DATASIZE = 1;
    
    public static final int CHANNEL_CLIPBOARD = 1;
    public static final int CHANNEL_FILE = 2;
    public static final int CHANNEL_PRINTER = 3;
    
    public static final int CHANNEL_EVENT_MAX_DATASIZE = 1024 * 16;

    public static final int CLIPBOARD_ACTION = 0;

    public static final int CHANNEL_ACTION_CLIPBOARD_DATA = 0;
    public static final int CHANNEL_ACTION_CLIPBOARD_SERVERGRAB = 1;
    public static final int CHANNEL_ACTION_CLIPBOARD_CLIENTGRAB = 2;

    /**
     * Creating the handle runs ClientHandle's static initializer, which loads the native library
     * before any native method of this object can be called.
     */
    private ClientHandle handle = new ClientHandle();
    
    public native int createChannel(int channelID);
    public native byte [] readChannelEvent(int [] fields);
    public native int writeChannelEvent(int type, int format, byte [] data);
}
