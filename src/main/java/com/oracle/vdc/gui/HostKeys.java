package com.oracle.vdc.gui;

import java.util.ResourceBundle;

/**
 * Storage class of HostKeys
 */
public class HostKeys {

    /* Specify the desired key by this number */
    public final static int          HOSTKEY_LEFTSHIFT        = 0;
    public final static int          HOSTKEY_RIGHTSHIFT       = 1;
    public final static int          HOSTKEY_LEFTCONTROL      = 2;
    public final static int          HOSTKEY_RIGHTCONTROL     = 3;

    /**
     * This field is static, so each construction replaces the array shared by all instances. It
     * stays null until the first HostKeys is created.
     */
    private static HostKey[]         keys;

    /* Creates new instance of HostKeys */
    public HostKeys() {

        // Create an array of hostkeys
        keys = new HostKey[4];

        // Retrieve the appropriate text from the resource bundle
        ResourceBundle localResourceBundle = ResourceBundle.getBundle( "com/oracle/vdc/gui/i18n/Bundle" );
        // Each key is stored at the index equal to its id, so keys[i].key_id == i for 0 to 3.
        keys[HOSTKEY_LEFTSHIFT] = new HostKey( localResourceBundle.getString( "HostKey.Shift.text" ), HOSTKEY_LEFTSHIFT );
        keys[HOSTKEY_RIGHTSHIFT] = new HostKey( localResourceBundle.getString( "HostKey.RightShift.text" ),
                HOSTKEY_RIGHTSHIFT );
        keys[HOSTKEY_LEFTCONTROL] = new HostKey( localResourceBundle.getString( "HostKey.Control.text" ), HOSTKEY_LEFTCONTROL );
        keys[HOSTKEY_RIGHTCONTROL] = new HostKey( localResourceBundle.getString( "HostKey.RightControl.text" ),
                HOSTKEY_RIGHTCONTROL );

    }

    /* Returns the hostkeys as an array of HostKey classes. */
    public HostKey[] getHostKeys() {

        // Returns the shared array itself, so changes by a caller are seen everywhere.
        return keys;

    }

    /* Returns the human readable text of the specified HostKey. */
    public String getHostKeyString( int keyNumber ) {

        // keyNumber must be one of the HOSTKEY_ constants (0 to 3); other values throw
        // ArrayIndexOutOfBoundsException.
        return keys[keyNumber].key_text;

    }

    /* Encapsulation of a hostkey */
    public class HostKey {

        /**
         * HostKey is an inner class, so each instance needs an enclosing HostKeys.
         */
        String key_text;

        int    key_id;

        /**
         * Standard constructor
         *
         * @param text -
         *             human readable text of the hostkey
         * @param id -
         *             integer id of the hostkey, use static constants in
         *             HostKeys
         */
        public HostKey( String text, int id ) {

            this.key_text = text;
            this.key_id = id;

        }

    }

}
