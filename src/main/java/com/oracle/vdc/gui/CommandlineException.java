package com.oracle.vdc.gui;

/** 
* This defines a custom exception type, encapsulating an error message.
* 
* This exception type is used within the class CommandlineErrorDialog 
* to store an error message as an internal representation.
*
* @see CommandlineErrorDialog
*/  
class CommandlineException extends Exception {
    /**
     * Fields are package-private and are only set in the constructors.
     */
    String errorType;
    String errorDetails;
    String errorDetails2;
    String errorWarning;
    String help;
    boolean furtherDetails;
 
    /**
     * Creates a new instance of <code>CommandlineException</code> using the warning as detail message.
     */
    public CommandlineException(String eWarning, String eType, String eDetails, String eHelp) {
        // getMessage() returns the warning text, the same value as errorWarning.
        super(eWarning);
        errorWarning=eWarning;
        errorType=eType;
        errorDetails=eDetails;
        help=eHelp;
        // This flag records which constructor was used. With four arguments errorDetails2 stays
        // null and the dialog never prints it.
        furtherDetails=false;
    }

    public CommandlineException(String eWarning, String eType, String eDetails, String eDetails2, String eHelp) {
        super(eWarning);
        errorWarning=eWarning;
        errorType=eType;
        errorDetails=eDetails;
        errorDetails2=eDetails2;
        help=eHelp;
        // The five-argument form is the only one that sets furtherDetails to true.
        furtherDetails=true;
    }    
    
    public String getErrorWarning(){
        return errorWarning;
    }
    
    public String getErrorType(){
        return errorType;
    }
    
    public String getErrorDetails(){
        return errorDetails;
    }
    
    public String getErrorDetails2(){
        return errorDetails2;
    }
    
    public String getHelp(){
        return help;
    }
    
    public boolean getFurtherDetails(){
        return furtherDetails;
    }
}
