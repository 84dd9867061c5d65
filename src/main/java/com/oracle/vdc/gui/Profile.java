package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientControl;
import com.oracle.vdc.control.ClientDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * This is a typed view over the attributes of the current profile in ClientControl. Every value is
 * stored as a string. Setters map null to "" or another fixed value. Integer getters fall back to
 * a per-attribute default, and boolean getters accept only "true".
 */
public class Profile {
    
    /**
     * Each domain is a distinct bit, so domains combine with OR into the Logging mask. For
     * example, SESSION|INPUT|AUDIO = 1+4+32 = 37. The isLog*Enabled methods test single bits of
     * that mask.
     */
    public static final int ALP_LOGGING_DOMAIN_SESSION = 1;
    public static final int ALP_LOGGING_DOMAIN_NETWORK = 2;
    public static final int ALP_LOGGING_DOMAIN_INPUT = 4;
    public static final int ALP_LOGGING_DOMAIN_RENDER = 8;
    public static final int ALP_LOGGING_DOMAIN_MULTIMEDIA = 16;
    public static final int ALP_LOGGING_DOMAIN_AUDIO = 32;
    public static final int ALP_LOGGING_DOMAIN_DISPLAY = 64;
    public static final int ALP_LOGGING_DOMAIN_SMARTCARD = 128;
    public static final int ALP_LOGGING_DOMAIN_SERIAL = 256;
    public static final int ALP_LOGGING_DOMAIN_USB = 512;
    
    
    ClientControl control;
    ClientDevice device;
    ResourceBundle bundle;

    public Profile() {

        control = new ClientControl();
        
        device = new ClientDevice();
        
        // The bundle is used only to recognize the localized "find automatically" server label in
        // setConnectedServerName. getBundle throws MissingResourceException if no bundle exists
        // for this base name.
        bundle =
                ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
    }

 /**
  * Load a previously existing profile for use.
  * 
  */   
    public void loadProfile() {    
        control.loadProfile();
    }
    
    public int checkProfileExists() {           
        return control.checkProfileExists();
    }
       
    public void setProfileName(String profileName)
    {
    	control.setProfileName(profileName);
    }

 /**
  * Save the current state of the profile.
  * 
  */      
    public void saveProfile() {
        control.saveProfile();
    }
    
    public void reloadUSB() {
         // The returned list is discarded. Only the attribute read itself takes place.
         getUSBEnableList();
    }
    
 /**
  * Get the client id stored in the profile we are currently using.
  * 
  * @return	a String specifying the client id, or an empty string if none is set
  */    
    public String getClientID() {
        // A missing Id is returned as "" so callers never see null.
        String clientID = control.getAttribute("Id");
        if (clientID == null) {
            clientID = "";
        }
        return clientID;
    }
    
 /**
  * Get the Server List specific to the profile we are currently using.
  * 
  * 
  * @return	an ArrayList specifying the list of servers we should connect to.  
  */     
    public ArrayList<String> getServerList() {
        String serverList = control.getAttribute("Server");
        ArrayList<String> serverEntries = new ArrayList<String>();
        // An empty stored value is treated the same as a missing one, so the list never starts
        // empty because of that value.
        if ((serverList == null) || (serverList.isEmpty())) {
            serverList = "Find automatically";
            
        }
        // "[;]+" treats a run of separators as one and drops trailing empty fields. A leading ';'
        // still yields a leading empty entry. A missing or empty value gives the one-entry list
        // ["Find automatically"].
        serverEntries.addAll(Arrays.asList(serverList.split("[;]+")));
        return serverEntries;
    }
    
  
 /**
  * Sets the Server List specific to the profile we are currently using.
  * 
  * 
  * @PostCondition	sets the string passed as value to be the global Server List name
  */  
    public void setServerList(String value) {
        control.setAttribute("Server", value);
    }
    
 /**
  * Given a valid Server Name, move it to the first position in the full list.
  * 
  * @PreCondition user has clicked on a connection entry in the full list
  * @PostCondition The current profile server list will have the connected server placed first in the list
  *                         where the name matches that which is being connected to
  * 
  * @param serverName   a String representing the name of the server we are connecting to
  */ 
    public void setConnectedServerName(String serverName) {
         ArrayList<String> serverEntries = getServerList(); 
         // The localized label is stored as the literal "Find automatically", so it is removed as
         // that.
         if (serverName.equals(bundle.getString("Server.findautomatically"))) {
            serverName = "Find automatically";
         }
         // remove(Object) drops only the first equal entry, and comparison is exact and
         // case-sensitive. For example, ["a","b"] connecting to "b" is saved as "b;a;".
         serverEntries.remove(serverName);// if there is a duplicate first one will be removed
         serverEntries.add(0, serverName); // put it at the front
         String serverList = "";
         for (String server : serverEntries) { 
             // Entries equal to the localized label are stored as the literal "Find
             // automatically". That is the same text getServerList supplies as its default, so the
             // stored list does not depend on the locale.
             if (server.equals(bundle.getString("Server.findautomatically"))) {
                server = "Find automatically";
             }
            serverList = serverList + server;
            serverList = serverList + ";";
         } 
         // The saved string always ends with ';'. The "[;]+" split in getServerList discards the
         // trailing empty field.
         setServerList(serverList);
    }
    
 /**
  * Get the topmost entry in the server list, this could be the connected server or it
  * could be "Find automatically"
  * 
  * 
  * @return	a string containing the name of the server
  */    
    public String getConnectedServerName() {
         ArrayList<String> serverEntries = getServerList(); 
         if (serverEntries != null)
         {
        	 // getServerList never returns null. The first entry is the most recently connected
        	 // server.
        	 return serverEntries.get(0);
         }
         else
         {
        	 return "";
         }
    }
    
 /**
  * Is fullscreen enabled for the current profile
  * 
  * @return	a boolean specifying if fullscreen mode is being used
  */   
    public boolean isFullScreen() {
        // Only the exact lowercase string "true" counts as enabled. The empty string that setters
        // store for null reads as false. A missing attribute throws NullPointerException here,
        // because getAttribute's result is not null-checked.
        if ( (control.getAttribute("Fullscreen").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets whether fullscreen is enabled for the current profile
  * 
  * 
  * @PostCondition	sets the fullscreen property to the string passed as the value
  */      
    public void setFullScreen(String value) {
        
        // Null is stored as "", which isFullScreen and isWindowed read as not fullscreen.
        if (value == null) {
            value = "";
        }
        control.setAttribute("Fullscreen", value);
    }
    
 /**
  * The converse of isFullScreen - windowed
  * 
  * @return	a boolean specifying if windowed (i.e. not fullscreen) is being used
  */      
    public boolean isWindowed() {
        // This is the exact negation of isFullScreen. Any value other than "true" means windowed.
        if ( (control.getAttribute("Fullscreen").equals("true"))) {
            return false;
        } else {
            return true;
        }
    }
    
 /**
  * Gets the screen being used by this configuration/profile
  * 
  * @return	an integer specifying which screen we are using
  */    
    public int getScreen() {
        String screenNumber = control.getAttribute("Screen");
        if (screenNumber == null) {
            screenNumber = "1";
        }
        
        // A non-numeric value yields the default 1.
        int intScreen = stringToIntegerConversion(screenNumber, 1);
        
        // A stored "-1" is treated as screen 1. Other negative values pass through unchanged.
        if (intScreen == -1) {
            intScreen = 1;
        }
        
        return intScreen;
    }
    
 /**
  * Sets the Screen that we want to use when fullscreen is being used for this profile
  * 
  * 
  * @PostCondition	sets the global screen property to the value passed as the parm
  */      
    public void setScreen(String value) {
        
        // Only "-1" is remapped. Any other string is stored as given.
        if (value.equals("-1")) {
            value = "1";
        }
        
        control.setAttribute("Screen", value);
    }
   
 /**
  * Gets a list of the sizes that have been used for this configuration/profile
  * 
  * @return	a string containing the entire list of the sizes that have been used with connecting sessions
  */   
    public String getSessionSizeList() {
        // A missing list is returned as "". The width and height getters then yield 0.
        String sessionSize = control.getAttribute("SessionSize");
        if (sessionSize == null) {
            sessionSize = "";
        }
        return sessionSize;
    }
    
 /**
  * Find a specific session entry in the SessionSize list and move it to the front as the most recently used
  * 
  * @PostCondition	sets the SessionSize property to the string passed as the parm.
  *                         If the sessionSize already exists then it is moved to the front of the list, if it is not then it is added to the
  *                         top.
  * @param sessionSize - the session entry from the new session
  */     
    public void setSessionSizeEntry(String sessionSize) {
        
        // A null size leaves the stored size list untouched.
        if(sessionSize == null)  { // no size entry maps to an auto=true config
            setAutoSize("true");
            return; 
        }	
        String entireList = getSessionSizeList();
        if (entireList == null) {
            entireList = "";
        }
        String fixedString = "";
        String sessionEntry = sessionSize + ';';
        fixedString = fixedString + sessionEntry;
        // An empty list splits to [""], and that empty entry is written back too, giving
        // "1024x768;;". Every reader splits on runs of ';' or on non-digits, so the doubled
        // separator never yields an empty entry.
        String [] sessionEntries = entireList.split("[;]+");
        int totalEntries = sessionEntries.length;
        for(int i = 0;i < totalEntries;i++) {
                // Matching ignores case, so "1024X768" replaces "1024x768". Every match is dropped
                // wherever it sits, and the new value goes at the front. For example,
                // "800x600;1024x768;" with "1024X768" becomes "1024X768;800x600;".
                if(!sessionEntries[i].equalsIgnoreCase(sessionSize)) {
                   fixedString = fixedString + sessionEntries[i];
                   fixedString = fixedString + ';';
                }
        }
        control.setAttribute("SessionSize", fixedString);
    }
    
 /**
  * Gets a boolean indicating whether autosize is being used for this configuration/profile
  * 
  * @return	a Boolean indicating whether autosize is being used with connecting sessions
  */     
    public boolean isAutoSize() {
        if ( (control.getAttribute("AutoSize").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets a boolean indicating whether autosize is being used for this configuration/profile
  * 
  * @PostCondition	sets the AutoSize property
  */      
    public void setAutoSize(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("AutoSize", value);
    }
    
 /**
  * Gets boolean indicating if scaling is being used on any of the sessions
  * 
  * @return	a Boolean specifying whether scaling is being used with connecting sessions
  */      
    public boolean isScaling() {
        if ( (control.getAttribute("Scale").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets whether scaling is being used for this configuration/profile
  * 
  * @PostCondition sets the Profile Scale property to be value
  */     
    public void setScaling(String value) {
        
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("Scale", value);
    }
    
 /**
  * Gets the current value for session width
  * 
  * @return	a Integer specifying the width in pixels
  */     
    public int getSessionWidth() {
        String entireList = getSessionSizeList();
        if (entireList == null) {
            entireList = "";
        }
        // Every run of non-digits acts as a separator, so "1280x1024;800x600;" yields the numbers
        // 1280, 1024, 800, 600. The width is the first number, which belongs to the most recent
        // entry because setSessionSizeEntry puts that entry first.
        String regex = "[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        String[] entries = pattern.split(entireList);
        String tmp = "";
        List complete = new LinkedList();
        int val = 0;
        // keep only the non-empty numeric fields
        for (String str : entries) {
            if (!tmp.equals(str)) {
                complete.add(str);
            }
        }
        // toArray reuses the split array whenever the kept numbers fit, and it sets the slot just
        // past the last number to null. So entries keeps the split's length, and the null check
        // below catches that slot. For "1024x768;800x600;" the split gives [1024, 768, 800, 600]
        // and no empty field is dropped, so entries[0] is 1024. For "" the result is [null], its
        // length is 1, and the method returns 0.
        entries = (String[])complete.toArray(entries);    
        if (entries.length >= 2) { 
            if ((entries[0] != null)) {
               // The 800 applies only when the first field is not a valid int, such as a digit run
               // too long for an int. When fewer than two slots exist the width stays 0, not 800.
               val = stringToIntegerConversion(entries[0], 800);

            }
        }
        
        return val;
    }
    
 /**
  * Gets the current value for session height
  * 
  * @return	a integer specifying the height in pixels
  */     
    public int getSessionHeight() {
        String entireList = getSessionSizeList();
        if (entireList == null) {
            entireList = "";
        }
        String regex = "[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        String[] entries = pattern.split(entireList);
        String tmp = "";
        List complete = new LinkedList();
        int val = 0;
        // keep only the non-empty numeric fields
        for (String str : entries) {
            if (!tmp.equals(str)) {
                complete.add(str);
            }
        }
        // As in getSessionWidth, entries keeps the split's length, and the slot after the last
        // kept number is null. For "x5" the result is ["5", null], so the height stays 0 and only
        // the width reads 5.
        entries = (String[])complete.toArray(entries);    
        if (entries.length >= 2) { 
            if ((entries[1] != null)) {
               val = stringToIntegerConversion(entries[1], 600);

            }
        }
        
        return val;
    }
    
 /**
  * Get the last known Window origin X coordinate
  * 
  * @return	A window X coordinate location in pixels or 0 if not set
  */      
    public int getWindowX() {
    	// A missing or non-numeric value reads as 0.
    	return stringToIntegerConversion(control.getAttribute("WindowX"), 0);
    }

 /**
  * Set the last known Window origin X coordinate
  * 
  * 
  * @PostCondition sets the value of the WindowX entry in the configuration
  */     
    
    public void setWindowX(String value) {
        // Null is stored as "0", which reads back as the same 0 that getWindowX defaults to.
        if (value == null) {
            value = "0";
        }
        control.setAttribute("WindowX", value);
    }
    
 /**
  * Get the last known Window origin Y coordinate
  * 
  * @return	A window Y coordinate location in pixels or 0 if not set
  */      
    public int getWindowY() {
    	return stringToIntegerConversion(control.getAttribute("WindowY"), 0);
    }

 /**
  * Set the last known Window origin Y coordinate
  * 
  * 
  * @PostCondition sets the value of the WindowY entry in the configuration
  */      
    public void setWindowY(String value) {
        if (value == null) {
            value = "0";
        }
        control.setAttribute("WindowY", value);
    }
    
 /**
  * Get the last known Window Width
  * 
  * @return	A window Width in pixels or 800 if not set
  */      
    public  int getWindowWidth() {
    	// A missing or non-numeric value reads as 800.
    	return stringToIntegerConversion(control.getAttribute("WindowWidth"), 800);
    }

 /**
  * Set the last known Window Width
  *
  */     
    public void setWindowWidth(String value) {
        // Null is stored as "". That is not an int, so getWindowWidth reads it back as 800.
        if (value == null) {
            value = "";
        }
        control.setAttribute("WindowWidth", value);
    }
    
 /**
  * Get the last known Window Height
  * 
  * @return	A window Height in pixels or 600 if not set
  */      
    public int getWindowHeight() {
    	// A missing or non-numeric value reads as 600.
    	return stringToIntegerConversion(control.getAttribute("WindowHeight"), 600);
    }

 /**
  * Set the last known Window Height
  * 
  * 
  * @PostCondition sets the value of the WindowHeight entry in the configuration
  */      
    
    public void setWindowHeight(String value) {
        // Null is stored as "". That is not an int, so getWindowHeight reads it back as 600.
        if (value == null) {
            value = "";
        }
        control.setAttribute("WindowHeight", value);
    }

 /**
  * Gets whether the last running window was maximized or not
  * 
  * @return	true if the window was maximized
  */      
    public boolean isWindowMaximized() {
        if ( (control.getAttribute("WindowMaximized").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets whether  the current window was maximized or not
  * 
  * 
  * @PostCondition sets the Maximized attribute of the window to value
  */      

    public void setWindowMaximized(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("WindowMaximized", value);
    }
    
 /**
  * Gets whether compression is enabled for the current profile
  * 
  * @return	a boolean specifying if compression is being used
  */     
    public boolean isCompression() {
        if ( (control.getAttribute("Compression").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Enables compression for the current profile
  * 
  * 
  * @PostCondition	sets the compression property to the string passed as the value
  */      
    public void setCompression(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("Compression", value);
    }
    
 /**
  * Gets whether lossless compression is enabled for the current profile
  * 
  * @return	a boolean specifying if lossless compression is being used
  */      
    public boolean isLossless() {
        if ( (control.getAttribute("Lossless").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Enables lossless compression for the current profile
  * 
  * 
  * @PostCondition	sets the Lossless property to the string passed as the value
  */      
    public void setLossless(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("Lossless", value);
    }
    
 /**
  * Gets the bandwidth to be used for the current profile
  * 
  * @return	an integer specifying the bandwidth that should be used
  */      
    public int getBW() {
        // The default 75 applies when BW is missing or not an int. setBW stores "" for null, which
        // also reads as 75.
        return stringToIntegerConversion(control.getAttribute("BW"), 75);
    }
    
 /**
  * Sets the bandwidth to be used for the current profile
  * 
  * 
  * @PostCondition sets the BW property to be value
  */      
    
    public void setBW(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("BW", value);
    }
    
 /**
  * Gets the MTU to be used for the current profile
  * 
  * @return	an integer specifying the MTU that should be used
  */       
    public int getMTU() {
    	// The default 1500 applies when MTU is missing or not an int, including the "" that setMTU
    	// stores for null.
    	return stringToIntegerConversion(control.getAttribute("MTU"), 1500);
    }
    
 /**
  * Sets the MTU to be used for the current profile
  * 
  * 
  * @PostCondition	sets the value of the MTU entry in the configuration
  */            
    public void setMTU(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("MTU", value);
    }
    
 /**
  * Gets the current protocol number being used for this profile
  * 
  * @return	an integer specifying the protocol that should be used
  */      
    public int getNetworkProtocol() 
    {
    	// The default 0 applies when NetworkProtocol is missing or not an int.
    	return stringToIntegerConversion(control.getAttribute("NetworkProtocol"), 0);
    }
    
 /**
  * Sets the network protocol to be used for the current profile
  * 
  * 
  * @PostCondition sets the NetworkProtocol property to be value
  */      
    
    public void setNetworkProtocol(String value) 
    {
        if (value == null) {
            value = "";
        }
        control.setAttribute("NetworkProtocol", value);
    }
    
 /**
  * Sets the MTU Auto detect feature
  * 
  * 
  * @PostCondition sets the MTUAutoDetect property to be value
  */      
    
    public void setMTUAutoDetect(String value) 
    {
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("MTUAutoDetect", value);

    }
    
 /**
  * Is Maximum Transfer Unit (MTU) autodetect on for this profile?
  * 
  * @return	A boolean. 
  */     
    public boolean isMTUAutoDetectEnabled() 
    {
        if ( (control.getAttribute("MTUAutoDetect").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Gets the current keyboard mapping being used for the current profile
  * 
  * @return	an integer specifying the hostkey number that should be used
  */      
    public int getHostKey() 
    {
    	// The default Right Ctrl applies when HostKey is missing or not an int, including the ""
    	// stored for null.
    	return stringToIntegerConversion(control.getAttribute("HostKey"), HostKeys.HOSTKEY_RIGHTCONTROL);
    }

 /**
  * Sets the hostkey mapping to be used
  * 
  * 
  * @PostCondition sets the HostKey property to the string passed as the value  
  */     
    public void setHostKey(String value)
    {

        if (value == null) {
            value = "";
        }
        control.setAttribute("HostKey", value);
    }
    
 /**
  * Returns the keyboard layout that should be used.
  * 
  * @return	a string containing the country code being used
  */     
    public String getKeyboardCountryCode()
    {
        // A missing layout is returned as "".
        String layout = control.getAttribute("KeyboardCountryCode");
        
        if (layout == null)
        { 
        	layout = "";
        }
        return layout;
    }

 /**
  * Sets the keyboard layout to be used
  * 
  * 
  * @PostCondition  sets the KeyboardCountryCode property to the string passed as the value  
  */      
    public void setKeyboardCountryCode(String value)
    {
        if (value == null) 
        {
            value = "";
        }
        control.setAttribute("KeyboardCountryCode", value);
    }
    
 /**
  * Is the serial port enabled for the current profile?
  * 
  * @return	a boolean specifying if the serial port available
  */      
    public boolean isSerialEnabled() {
        if ( (control.getAttribute("Serial").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets the availability of serial port
  * 
  * 
  * @PostCondition  sets the serial port property to the string passed as the value  
  */      
    public void setSerial(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("Serial", value);
    }
    
 /**
  * Is audio enabled for the current profile?
  * 
  * @return	a boolean specifying if audio is being used
  */      
    public boolean isAudioEnabled() {
        if ( (control.getAttribute("Audio").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }

 /**
  * Sets the availability of audio
  * 
  * 
  * @PostCondition  sets the Audio property to the string passed as the value  
  */      
    public void setAudio(String value) {
        if (value == null) {
            value = "";
        }
        control.setAttribute("Audio", value);
    }
    
 /**
  * Is audio record enabled for the current profile?  Does the client want to microphone data?
  * 
  * @return	a boolean specifying if audio record is being used
  */      
    public boolean isAudioRecordEnabled() {
        if ( (control.getAttribute("AudioRecord").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets whether the client wants audio record data
  * 
  * 
  * @PostCondition sets the AudioRecord property to the string passed as the value
  */      
    public void setAudioRecord(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("AudioRecord", value);
    }
 /**
  * Is the clipboard enabled for the current profile
  * 
  * @return	a boolean specifying whether clipboard ops are being allowed
  */     
    public boolean isClipboardEnabled() {
        if ( (control.getAttribute("Clipboard").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Set whether clipboard is enabled or not
  * 
  * 
  * @PostCondition sets the Clipboard property to the string passed as the value
  */      
    public void setClipboard(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("Clipboard", value);
    }

 /**
  * Is the Force Secure Connection setting enabled.
  * 
  * @return	true if the SaveSecure property is set
  */     
    public boolean isSaveSecureEnabled() {
        if ( (control.getAttribute("SaveSecure").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }

 /**
  * Sets the Force Secure Connection setting 
  * 
  * 
  * @PostCondition sets the SaveSecure property to the string passed as the value
  */      
    public void setSaveSecure(String value) {
        
        if (value == null) {
            value = "";
        }
        control.setAttribute("SaveSecure", value);
    }   
    
 /**
  * Gets the LogInfo parameter
  * 
  * @return	a boolean specifying whether the client should generate informative log data
  */ 
    public boolean isLogInfoEnabled() 
    {
        if ( (control.getAttribute("LogInfo").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Sets the LogInfo property to the string passed as the value
  * 
  * @param value
  */
    public void setLogInfo(String value)
    {
        if (value == null) 
        {
            value = "";
        }
        control.setAttribute("LogInfo", value);
    }
    
 /**
  * Set the name to be used for the log.
  * 
  * 
  * @PostCondition sets the name of the log file to be used be value
  */    
    public void setLogName(String value)
    {
        if (value == null) 
        {
            // Null becomes "default". The name goes to control.setLogName, not to a profile
            // attribute.
            value = "default";
        }
        control.setLogName(value);
    }
    
 /**
  * Gets whether we want the client to report on any warnings
  * 
  */    
    public boolean isLogWarningEnabled() 
    {
        if ( (control.getAttribute("LogWarning").equals("true"))) 
        {
            return true;
        } else 
        {
            return false;
        }
    }
    
 /**
  * Enables or disables logging for warnings
  * 
  * 
  * @PostCondition sets the LogWarning property to the string passed as the value
  */      
    public void setLogWarning(String value) 
    {
        if (value == null) 
        {
            value = "";
        }
        control.setAttribute("LogWarning", value);
    } 
    
 /**
  * Gets whether we want the client to report on any critical issues found
  */    
    public boolean isLogCriticalEnabled() 
    {
        if ( (control.getAttribute("LogCritical").equals("true"))) 
        {
            return true;
        } else 
        {
        	return false;
        }
    }
    
 /**
  * Sets whether we want the client to report on any critical issues found
  */  
    public void setLogCritical(String value) 
    {
        // Null is stored as "", which isLogCriticalEnabled reads as false.
        if (value == null) 
        {
            value = "";
        }
        control.setAttribute("LogCritical", value);
    }    
   
 /**
  * Is Session logging enabled for the current profile?
  * 
  * @return	a boolean specifying if session log messages are enabled
  */ 
    public boolean isLogSessionEnabled() 
    {
    	// This uses Integer.parseInt directly, unlike getLogging. A missing or non-numeric Logging
    	// value throws NumberFormatException here, while getLogging returns 0 for the same value.
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	// The mask bit must equal the constant, so only that one domain bit is tested.
    	if ((alpValue&ALP_LOGGING_DOMAIN_SESSION) == ALP_LOGGING_DOMAIN_SESSION)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Network logging enabled for the current profile?
  * 
  * @return	a boolean specifying if Network log messages are enabled
  */ 
    public boolean isLogNetworkEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_NETWORK) == ALP_LOGGING_DOMAIN_NETWORK)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Input logging enabled for the current profile?
  * 
  * @return	a boolean specifying if Input log messages are enabled
  */ 
    public boolean isLogInputEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_INPUT) == ALP_LOGGING_DOMAIN_INPUT)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Rendering/Graphics logging enabled for the current profile?
  * 
  * @return	a boolean specifying if Graphics log messages are enabled
  */ 
    public boolean isLogAlpRenderEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_RENDER) == ALP_LOGGING_DOMAIN_RENDER)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Multimedia logging enabled for the current profile?
  * 
  * @return	a boolean specifying if multimedia messages are enabled
  */ 
    public boolean isLogMultimediaEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_MULTIMEDIA) == ALP_LOGGING_DOMAIN_MULTIMEDIA)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Audio logging enabled for the current profile?
  * 
  * @return	a boolean specifying of audio messages should be enabled 
  */ 
    public boolean isLogAudioEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_AUDIO) == ALP_LOGGING_DOMAIN_AUDIO)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Display logging enabled for the current profile?
  * 
  * @return	a boolean specifying of display messages should be enabled 
  */ 
    public boolean isLogDisplayEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_DISPLAY) == ALP_LOGGING_DOMAIN_DISPLAY)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Smart Card logging enabled for the current profile?
  * 
  * @return	a boolean specifying if log messages relating to smart card usage should be enabled
  */ 
    public boolean isLogSmartCardEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_SMARTCARD) == ALP_LOGGING_DOMAIN_SMARTCARD)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is Serial logging enabled for the current profile?
  * 
  * @return	a boolean specifying if log messages relating to serial port should be enabled 
  */ 
    public boolean isLogSerialEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_SERIAL) == ALP_LOGGING_DOMAIN_SERIAL)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Is USB logging enabled for the current profile?
  * 
  * @return	a boolean specifying if log messages relating to USB reporting should be enabled
  */ 
    public boolean isLogUSBEnabled() 
    {
    	int alpValue = Integer.parseInt(control.getAttribute("Logging"));
    	if ((alpValue&ALP_LOGGING_DOMAIN_USB) == ALP_LOGGING_DOMAIN_USB)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
 /**
  * Get the mask that will be set for logging
  * 
  * @return	int containing the mask to be used
  */ 
    public int getLogging() 
    {
        // A missing or non-numeric mask reads as 0, which means no domain bits are set.
        return stringToIntegerConversion(control.getAttribute("Logging"), 0);
    }    
    
 /**
  * Set the mask to be used for logging
  * 
  * 
  * @Precondition: the value passed is a valid integer.
  * @PostCondition: Sets the Logging property to value
  */ 
    public void setLogging(String value) 
    {
        // There is no null mapping here, unlike the other setters. The value is stored as given.
        control.setAttribute("Logging", value);
    }   

 /**
  * Get whether the default of enable all usb devices will be used.
  * 
  * @return	a boolean specifying if usb devices should be enabled by default
  */     
    public boolean isUSBEnabled() 
    {
        if ( (control.getAttribute("USB").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }

 /**
  * Set the flag to enable or disable use of the usb bus
  * 
  * 
  * @PostCondition: Sets the USB property to value
  */      
    public void setUSB(String value) {
        
        // Null is stored as "", which isUSBEnabled reads as false.
        if (value == null) {
            value = "";
        }
        control.setAttribute("USB", value);
    }

 /**
  * Get whether every usb device is listed, including those that are hidden by default.
  * 
  * @return	a boolean specifying if all usb devices should be shown
  */     
    public boolean isUSBShowAllDevicesEnabled() 
    {
        if ( (control.getAttribute("USBShowAllDevices").equals("true"))) {
            return true;
        } else {
            return false;
        }
    }
    
 /**
  * Obtain the current list of usb devices to enable
  * 
  * @return	an ArrayList containing the names of those devices enabled.
  */     
    public ArrayList<String> getUSBEnableList() {
        String USBList = control.getAttribute("USBEnableList");
        
        ArrayList<String> USBEntries = new ArrayList();
        if (USBList != null) {
                // The same "[;]+" split is used, so runs of ';' collapse and trailing empty fields
                // vanish. A stored "" yields [""].
                USBEntries.addAll(Arrays.asList(USBList.split("[;]+")));
           } else {
                  // A missing list yields one empty-string entry rather than an empty list.
                  USBEntries.addAll(Arrays.asList(new String[]{""}));
               } 
        return USBEntries;
    }
    
 /**
  * Obtain the full list of usb devices available
  * 
  * @return	an ArrayList containing the names of all devices reported by the client device.
  */      
    public ArrayList<String> getUSBDisplayList() {
        String[] arr = device.getUSBList();
        String listAll = "";
        // Every device name is followed by ';' so the split below can recover the names. A name
        // containing ';' would come back as several entries. For example, ["a","b"] becomes "a;b;"
        // and then [a, b].
        for (int i=0;i<arr.length;i++) {
            listAll = listAll+arr[i];
            listAll = listAll+';';
        }
        ArrayList<String> USBDisplayEntries = null;
        // listAll is never null, so the returned list is never null. With no devices the list is
        // [""]. An empty name in the middle disappears because separator runs collapse.
        if (listAll != null) {
            USBDisplayEntries = new ArrayList();
            USBDisplayEntries.addAll(Arrays.asList(listAll.split("[;]+")));
           }
        return USBDisplayEntries;
    }
      
    public void setUSBEnableList(String value) {
        
        // Null is stored as "". getUSBEnableList turns that into [""].
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("USBEnableList", value);
    }    
    
 /**
  * Get the Smart Card reader use status.
  * 
  * @return	a boolean indicating whether smart card readers are enabled
  */     
   
    public boolean isSmartCardEnabled() 
    {
        // As with the other flags, only the exact "true" enables smart cards, and a missing
        // attribute throws NullPointerException.
        if (control.getAttribute("Smartcard").equals("true")) 
        {
            return true;
        } 
        else 
        {
           	return false;
        }
    }
    
 /**
  * Sets whether smart card reader devices should be enabled
  * 
  * 
  * @param value - A string representing the Smartcard setting
  * 
  * @PostCondition sets the Smartcard property
  */      
    public void setSmartCard(String value) {
        
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("Smartcard", value);
    }
    
 /**
  * Get the list of currently available Smart Card reader devices
  * 
  * @return	a string array containing the devices that are listed as being attached to the system
  */     
    public String [] getSmartCardDisableList() {
        // This returns whatever the device reports. It does not read the SmartCardDisableList
        // attribute.
        return device.getSCList();
    }
    
 /**
  * Set the list of smart cards to disable
  * 
  * 
  * @param value - A string representing the device list
  * 
  * @PostCondition: Sets the SmartCardDisableList property
  */     
    public void setSmartCardDisableList(String value) {
        
        // Null is stored as "".
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("SmartCardDisableList", value);
    }

 /**
  * Get the Smartcard reader to be used by the Hot Desk button
  * 
  * @return string containing the name of the smartcard to be used for hot desking
  */
    public String getSmartCardHotDeskReader() {
        // A missing reader name is returned as "".
        String readerName = control.getAttribute("SmartCardHotDeskReader");
        if (readerName == null)
        { 
        	readerName = "";
        }
        return readerName;
    }
    
 /**
  * Set the Smartcard reader to be used by the Hot Desk button
  * 
  * @param value - A string representing the state of the Hot Desking reader
  * 
  * @PostCondition: Sets the SmartCardHotDeskReader property
  */    
    public void setSmartCardHotDeskReader(String value) {
        
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("SmartCardHotDeskReader", value);
    }   

    
 /**
  * Get the audio playback device to be used.
  * 
  * @return	a string defining the name of the device
  */	
    public String getAudioPlaybackDevice() {
        String apDevice = control.getAttribute("AudioPlaybackDevice");
        
        // A missing device name is returned as "", which is also what setAudioPlaybackDevice
        // stores for null.
        if (apDevice != null) {
            return apDevice;
        } else {
            return "";
        }

    }
    
 /**
  * Get the audio record device to be used.  This can be something different to the
  * audio playback device actually being used.
  * 
  * @return	a string defining the name of the desired record device
  */	
    public String getAudioRecordDevice() {
        String arDevice = control.getAttribute("AudioRecordDevice");
        
        // A missing device name is returned as "", which is also what setAudioRecordDevice stores
        // for null.
        if (arDevice != null) {
            return arDevice;
        } else {
            return "";
        }

    }   

    
 /**
  * Set the audio playback device 
  * 
  * 
  * @param value - A string representing the device to be set
  * 
  * @PostCondition: sets the AudioPlaybackDevice property to the string value.
  */    
    public void setAudioPlaybackDevice(String value) {
        
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("AudioPlaybackDevice", value);
    }
    
 /**
  * Set the audio record device 
  * 
  * 
  * @param value - A string representing the device to be set
  * 
  * @PostCondition: sets the AudioRecordDevice property to the string value.
  */  
    public void setAudioRecordDevice(String value) {
        
        if (value == null) {
            value = "";
        }
        
        control.setAttribute("AudioRecordDevice", value);
    }
    
    
    /**
     * Convert an integer string to an integer.
     * @param data the string being converted
     * @param defaultValue The default value to be used if an exception occurs
     * @return the integer value of the string
     */
    public int stringToIntegerConversion(String data, int defaultValue)
    {
    	// This initial value is always overwritten, either by the parse result or by the default.
    	int returnValue = 0;
    	
    	try
    	{
    		// Integer.parseInt throws NumberFormatException for null, for "", for surrounding
    		// whitespace and for values outside the int range. All of these return defaultValue.
    		// Negative numbers parse normally and are returned as they are.
    		returnValue = Integer.parseInt(data);
    	}
    	catch (NumberFormatException e)
    	{
    		returnValue = defaultValue;
    	}
    	return returnValue;
    }
}
