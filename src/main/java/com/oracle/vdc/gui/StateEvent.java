/*
 * Runs an endless loop that asks the client control for the next session state change and, when
 * one is returned, passes it to OVDC with its state code as a decimal string. Exceptions are
 * caught and dropped, so the loop never ends.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.SessionStateChangeEvent;

public class StateEvent implements Runnable {
    
    private OVDC ovdc;
    public StateEvent(OVDC ovdc) {
        this.ovdc = ovdc;
    }
    
    public void run() {
        SessionStateChangeEvent stateChange;
        String stateString = "";
        while(true) {
            try {
                stateChange = ovdc.getClientControl().getSessionStateChange();               
                if(stateChange != null) {                
                    stateString = Integer.toString(stateChange.getStateCode());
                    ovdc.stateChangeEvent(stateChange, stateString);
                }
            } catch(Exception e) {
            }
            
        }
    }
}
