package com.oracle.vdc.control;

import java.util.ResourceBundle;

/**
 * This class is the object event fired whenever the gui client session state changes.<br>
 *
 */
public class SessionStateChangeEvent {

	/**
	 * Any new constant needs its own case in getStateString, or it shows as an empty string.
	 */
	public enum SessionState {
		UNINITIALIZED,		// looking for the network interface
		CONNECT_CONFIG,			// found network interface , looking for config info
		CONNECT_DHCP,
		CONNECT_PARMS,
		CONNECT_VENDOR,
		CONNECT_VENDOROPTIONS,
		CONNECT_DEFAULTSERVER,
		CONNECT_DNSLOOKUP,
		CONNECT_BROADCAST,
		SERVERQBROADCAST,	// looking for server with broadCast to server query service
		CONNECTINGTCP,			// establishing tcp connection
		
		DISCONNECTED,
		CONNECTED,				// active non isolated session
		REDIRECTING,			// active isolated session
		ERROR};
		
	SessionState oldState;
	SessionState newState;
	/**
	 * The state code is stored as given; nothing here checks its range or meaning.
	 */
	int stateCode;
	
	/**
	 * Class constructor
	 * <br><br>
	 * @param oldState Old state of the client 
	 * @param newState New state of the client
	 * @param stateCode Integer code of the state
	 */
	public SessionStateChangeEvent( SessionState oldState, SessionState newState, int stateCode ){
		this.oldState = oldState;
		this.newState = newState;
		this.stateCode = stateCode;
	}
	
	/**
	 * This method retrieves the old <code>SessionState</code>
	 * @return <code>SessionState</code> representing the previous session state.
	 */
	public SessionState getOldState(){
		return oldState;
	}
	
	/**
	 * This method retrieves the new <code>SessionState</code>
	 * @return <code>SessionState</code> representing the new session state.
	 */
	public SessionState getNewState(){
		return newState;
	}
	
	/**
	 * Overrides toString() to return the old and new <code>SessionState</code> values. 
	 */
	 public String toString() {
		 // The state code is not part of this string.
		 return "StateChange oldState="+ oldState + " newState=" + newState;
	 }
	
	 /**
	  * Returns the integer value of the state if there is one.
	  * @return int The integer code of the state.
	  */
	 public int getStateCode(){
		 return stateCode;
	 }
	 
	 /**
	  * Returns a friendly state string value for the <code>SessionState</code>
	  * @return String which represents the friendly value of the <code>SessionState</code> of the gui client.
	  */
	 public String getStateString(){
		 String s  = "";
		 ResourceBundle rb = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		 // A null newState throws NullPointerException here. Only newState is described; oldState
		 // is ignored.
		 switch ( newState ){
		 
		 // Each other state's key must exist in the bundle, or getString throws
		 // MissingResourceException.
		 case UNINITIALIZED:		s = rb.getString("SessionState.Uninitialized");break;	// looking for the network interface
		 case CONNECT_CONFIG:		s = rb.getString("SessionState.ConnectConfig");break;	// found network interface , looking for config info
		 case CONNECT_DHCP:			s = rb.getString("SessionState.ConnectDHCP");break;
		 case CONNECT_PARMS:		s = rb.getString("SessionState.ConnectParams");break;
		 // CONNECT_VENDOR and SERVERQBROADCAST give an empty string without a bundle lookup, so
		 // they need no keys.
		 case CONNECT_VENDOR:		s = "";break;
		 case CONNECT_VENDOROPTIONS:		s = rb.getString("SessionState.ConnectVendorOptions");break;
		 case CONNECT_DEFAULTSERVER:	s = rb.getString("SessionState.DefaultServer");break;
		 case CONNECT_DNSLOOKUP:	s = rb.getString("SessionState.DNSLookup");break;
		 case CONNECT_BROADCAST:	s = rb.getString("SessionState.Broadcast");break;
		 case SERVERQBROADCAST: 	s = "";break;							// looking for server with broadCast to server query service
		 case CONNECTINGTCP:		s = rb.getString("SessionState.ConnectingTCP");break;	// establishing tcp connection
			
		 case DISCONNECTED:			s = rb.getString("SessionState.Disconnected");break;
		 case CONNECTED:			s = rb.getString("SessionState.Connected");break;			// active non isolated session
		 case REDIRECTING:			s = rb.getString("SessionState.Redirecting");break;		// active isolated session
		 case ERROR:				s = rb.getString("SessionState.Error");break;
		}
		 
		 return s;
	 }
}
