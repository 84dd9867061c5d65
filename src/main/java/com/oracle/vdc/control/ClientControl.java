/*
 * Native bridge for the client session. It names a profile, loads and saves it, reads and writes
 * profile attributes, connects and disconnects, and reports session state changes, key events,
 * locale, addresses and keyboard modifier state. Logging goes through the static log call, which
 * takes a domain mask and a level flag built from the constants below. All behaviour lives in the
 * native library, which is loaded when the handle field is created.
 */
package com.oracle.vdc.control;

public class ClientControl
{
	public static final int	ALP_LOGGING_DOMAIN_SESSION			= 1 << 0;
	public static final int	ALP_LOGGING_DOMAIN_NETWORK			= 1 << 1;
	public static final int	ALP_LOGGING_DOMAIN_INPUT			= 1 << 2;
	public static final int	ALP_LOGGING_DOMAIN_RENDER			= 1 << 3;
	public static final int	ALP_LOGGING_DOMAIN_MULTIMEDIA		= 1 << 4;
	public static final int	ALP_LOGGING_DOMAIN_AUDIO 			= 1 << 5;
	public static final int	ALP_LOGGING_DOMAIN_DISPLAY			= 1 << 6;
	public static final int	ALP_LOGGING_DOMAIN_SMARTCARD		= 1 << 7;
	public static final int	ALP_LOGGING_DOMAIN_SERIAL			= 1 << 8;
	public static final int ALP_LOGGING_DOMAIN_USB				= 1 << 9;
	/**
	 * 0x3FF sets bits 0 through 9, the ten domain bits above ORed together.
	 */
	public static final int	ALP_LOGGING_DOMAIN_ALL				= 0x3FF;
	/**
	 * Debug call flags
	 */
	public static final int	ALP_LOG_LEVEL_INFO 					= 1 << 0;
	public static final int	ALP_LOG_LEVEL_WARNING                = 1 << 1;
	public static final int	ALP_LOG_LEVEL_ERROR                  = 1 << 2;
	public static final int	ALP_LOG_LEVEL_CRITICAL               = 1 << 3;

    /**
     * Creating this handle loads the native library and runs its init before any instance method
     * here is used.
     */
    private ClientHandle handle = new ClientHandle();
        
    public native void setProfileName(String profilename);
    
    public native int loadProfile();
    public native int saveProfile();
    public native String getAttribute(String attribute);
    public native int setAttribute(String attribute, String value);
    public native SessionStateChangeEvent getSessionStateChange();
    public native int connect();
    public native int disconnect();
	
    public native boolean isAlreadyRunning();
    public native int getSystemLocale();
    public native InputKeyEvent getKeyEvents();
    public native int getConnectionProperties();
    public native String getServerIP();
    public native String getClientIP();
    public native void setLogName(String profilename);
    public native void resetMTUAutoFind();
    /**
     * KeyboardHandler masks the result with its ALP_MODIFIER_ constants; for example, 0x41 means
     * right Alt plus left Control.
     */
    public native int getKeyboardModState();
    /**
     * Static, so it needs no ClientControl, but the library is loaded only by ClientHandle's
     * initializer, so some object holding a ClientHandle must exist first.
     */
    public static native void log(int domain, int logType, String message);
    
    public native int checkProfileExists();
}
