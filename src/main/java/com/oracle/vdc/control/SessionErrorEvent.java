package com.oracle.vdc.control;

import java.util.ResourceBundle;

/**
 * This class is the object event fired when the gui client encounters an error.
 * <br>
 * @see com.oracle.vdc.control.SessionStateChangeEvent<br>
 *
 */
public class SessionErrorEvent extends SessionStateChangeEvent {

	/**
	 * Only NOSERVER through UNKNOWNREQUEST have text. NOERROR and ENASESSION_REFUSED give an empty
	 * string.
	 */
	public enum SessionError {
		NOERROR,					// all is well
		NOSERVER,					// connection to server failed
		FAILEDSESSION,				// failed to authenticate
		FAILEDPROCESSREQUEST,		// failed to process message to client
		KEEPALIVEFAILED,			// no keep alives from server
		REDIRECTFAILED,				// failed to redirect to remote device
		PROTOCOLERROR,				// protocol parse error
		UNKNOWNREQUEST,				// unknown operation from server
		ENASESSION_REFUSED,			//session refused
	};
	
	SessionError error;
	
	/**
	 * Class constructor.<br>
	 * <p>
	 * @param oldState The old <code>SessionState</code> of the client
	 * @param newState The new <code>SessionState</code> of the client
	 * @param errorCode The <code>SessionError</code> of this event.
	 * @param stateCode The integer state code of this event.
	 */
	public SessionErrorEvent( SessionState oldState, SessionState newState, SessionError errorCode, int stateCode ){
		super(oldState, newState, stateCode);
		this.error = errorCode;
	}
	
	/**
	 * Obtains the <code>SessionError</code> enum value.
	 * @return SessionError - The error enum value.
	 */
	public SessionError getError(){
		return error;
	}
	
	/**
	 * Returns a friendly string for the <code>SessionError</code> value.
	 * @return The string value of the current <code>SessionError</code> error state, or an empty string if there is none.
	 */
	public String getErrorString(){

		String se = "";

		// The bundle is loaded on each call. getBundle and getString throw
		// MissingResourceException if the bundle or a key is absent.
		ResourceBundle rb = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		// The shared prefix is followed by one space and then the error-specific text.
		String s = rb.getString("SessionErrorEvent.error")+" ";
		// A null error throws NullPointerException at this switch.
		switch (error) {
		case NOSERVER:			se = s + rb.getString("SessionErrorEvent.noserver");break;					
		case FAILEDSESSION:			
			se = s + rb.getString("SessionErrorEvent.failedsession");break;
		case FAILEDPROCESSREQUEST:
			se = s + rb.getString("SessionErrorEvent.failedprocessrequest");break;
		case KEEPALIVEFAILED:		
			se = s + rb.getString("SessionErrorEvent.keepalivefailed");break; 
		case REDIRECTFAILED:		
			se = s + rb.getString("SessionErrorEvent.redirectfailed");break;
		case PROTOCOLERROR:			
			se = s + rb.getString("SessionErrorEvent.protocolerror");break;
		case UNKNOWNREQUEST: 		
			se = s + rb.getString("SessionErrorEvent.unknownrequest");break;
		}
		return se;
	}
}
