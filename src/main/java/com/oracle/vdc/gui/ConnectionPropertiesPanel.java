package com.oracle.vdc.gui;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

/**
 * 
 * This class defines a panel showing some connection properties.
 * 
 * The panel shows the IP numbers for server and client as well as 
 * indicator flags (pixmaps) showing if client and connection authentication 
 * and server authentication happened.
 * 
 */
public class ConnectionPropertiesPanel extends javax.swing.JPanel {

    // PRIMARY ATTRIBUTES
    private OVDC ovdc;                                    // The ovdc Instance

    // Define a timer
    Timer timer;
    
    /** Creates a new instance of ConnectionPropertiesPanel */
    public ConnectionPropertiesPanel(OVDC ovdc) {
        // ovdc must not be null. showPanel reads all data through ovdc.getClientControl().
        this.ovdc=ovdc;
        this.initComponents();      // Netbeans GUI definitions

        // The panel stays hidden until showProperties is called.
        this.setVisible(false);     // Set panel to be in invisible state.

    } // End ConnectionPropertiesPanel

    
    /**
     * Shows the connection properties panel.
     * 
     * This method controls the display mode of the ConnectionPropertiesPanel.
     * In detail it updates the single elements representing the data and
     * displays them in a timed manner. 
     * 
     * @see #showProperties() 
     * @see #hideProperties()
     */
    public void showProperties() {
                
        // Set the panel to be visible
        this.showPanel();
        // Labels are refreshed before the panel becomes visible, so it never shows stale values on
        // first paint.
        this.setVisible(true);
                
        // Create timer which hides the panel after 8 s
        if (timer != null) timer.cancel();
        // Each call makes a fresh Timer. The earlier one is cancelled above, with its pending hide
        // and its thread, so the panel stays the full 8 s from this call.
        timer=new Timer();

        // Define a new runnable for a thread
        Runnable dohidePanel=new Runnable() {
            public void run() {
               ConnectionPropertiesPanel.this.setVisible(false);
            }
        };
       
        // This timetask hides the panel on the event dispatch thread
        TimerTask hideTT=new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so the Swing change is handed to the
                // event dispatch thread.
                EventQueue.invokeLater(dohidePanel);
            }
        };        
        
        // The delay is in milliseconds: 8000 ms is 8 s after this call.
        timer.schedule(hideTT,8000);    // 8s    

    } // End void showProperties()

    
    /** 
     * This method fills the labels with the current connection properties.
     */
    private void showPanel() {
        // Every value shown comes from ovdc.getClientControl(), read fresh on each show.
        String serverIP, clientIP;
        
        // Request id of client
        String clientID=ovdc.getClientControl().getAttribute("Id");
        // Request serverIP
        serverIP=ovdc.getClientControl().getServerIP();
        // Request client IP
        clientIP=ovdc.getClientControl().getClientIP();
        
        // Request status about connection properties
        int code=ovdc.getClientControl().getConnectionProperties();

        
        // Use to flush the connection leds from the last client
        clientIPLabel.setText(clientIP);
        serverIPLabel.setText(serverIP);
        // This clears any text on the client icon label so it shows only its icon.
        bitmapClientLabel.setText("");
        
        // Icons per code, in client/auth/server order. Client is on for 51 to 54 and off for 31 to
        // 34. Auth is on for 52, 53, 32 and 33. Server is on for 51, 53, 31 and 33. Example: 52
        // shows clientauthon, authon, serverauthoff.
        switch (code) {
	case 51:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthon.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authoff.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthon.png")));
		break;
	case 52:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthon.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authon.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthoff.png")));
		break;
	case 53:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthon.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authon.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthon.png")));
		break;
	case 54:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthon.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authoff.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthoff.png")));
		break;
	case 31:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthoff.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authoff.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthon.png")));
		break;
	case 32:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthoff.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authon.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthoff.png")));
		break;
	case 33:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthoff.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authon.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthon.png")));
		break;
	case 34:
		bitmapClientLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/clientauthoff.png")));
		bitmapAuthLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/authoff.png")));
		bitmapServerLabel.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
                                        "/com/oracle/vdc/gui/images/serverauthoff.png")));
		break;
	// Any other code leaves all three icons as they were from the previous show, or from
	// initComponents on the first show.
	default:
		break;
        } // end case

        // The raw code is always shown, including codes the switch does not map.
        codeLabel.setText(Integer.toString(code));
        clientIDLabel.setText(clientID);
        
    } // End void showPanel


   /**
    * This method is used to hide the ConnectionPropertiesPanel
    */
   public void hideProperties() {

       // Hide the panel, and end the timer of the last show
       if (timer != null) timer.cancel();
       this.setVisible(false);

   } // End void hideProperties()


   // This method is called from within the constructor to
   // initialize the form.
   private void initComponents() {

       // The layout uses a five-column grid (gridx 0 to 4). Row 0 holds the three icons, row 1 the
       // two IPs, and rows 2 and 3 the code and client ID across all columns.
       bitmapClientLabel = new javax.swing.JLabel();
       bitmapAuthLabel = new javax.swing.JLabel();
       bitmapServerLabel = new javax.swing.JLabel();
       clientIPLabel = new javax.swing.JLabel();
       serverIPLabel = new javax.swing.JLabel();
       codeLabel = new javax.swing.JLabel();
       clientIDLabel = new javax.swing.JLabel();

       // The border uses the same colour as the background, so it acts as a 5-pixel margin rather
       // than a visible line.
       setBackground(new Color(240,240,240));
       setBorder(BorderFactory.createLineBorder(new Color(240,240,240),5));

       setLayout(new java.awt.GridBagLayout());

	bitmapClientLabel.setBackground(new Color(240,240,240));
	bitmapClientLabel.setHorizontalAlignment(SwingConstants.CENTER);

	// The initial icons and the placeholder texts below stay visible only until showPanel first
	// overwrites them.
	bitmapClientLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/clientauthon.png"))); // NOI18N
	bitmapClientLabel.setOpaque(true);
	java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
	add(bitmapClientLabel, gridBagConstraints);

	bitmapAuthLabel.setBackground(new Color(240,240,240));
	// The auth icon sits in column 2, between the client IP (columns 0 to 1) and server IP
	// (columns 3 to 4) spans, so it stays centred.
	bitmapAuthLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/authoff.png"))); // NOI18N
	bitmapAuthLabel.setOpaque(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(bitmapAuthLabel, gridBagConstraints);

	bitmapServerLabel.setBackground(new Color(240,240,240));
	bitmapServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);

	bitmapServerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/serverauthon.png"))); // NOI18N
	bitmapServerLabel.setOpaque(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 4;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
	add(bitmapServerLabel, gridBagConstraints);

	clientIPLabel.setBackground(new Color(240,240,240));
	clientIPLabel.setHorizontalAlignment(SwingConstants.LEFT);

	clientIPLabel.setText("xxx.xxx.xxx.xxx"); // NOI18N
	clientIPLabel.setOpaque(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	// Both IP labels have weightx 1.0, so they share extra width equally and keep the middle
	// column narrow.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
	add(clientIPLabel, gridBagConstraints);
	serverIPLabel.setBackground(new Color(240,240,240));
	serverIPLabel.setHorizontalAlignment(SwingConstants.RIGHT);

	serverIPLabel.setText("xxx.xxx.xxx.xxx");
	serverIPLabel.setOpaque(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 5);
	add(serverIPLabel, gridBagConstraints);

    // The darker grey sets the code row apart from the 240-grey background of the other labels.
    codeLabel.setBackground(new Color(204, 204, 204));
    codeLabel.setHorizontalAlignment(SwingConstants.RIGHT);

	codeLabel.setText("jLabel1");
	codeLabel.setOpaque(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	// gridwidth 5 spans every column so the code row is as wide as the panel.
	gridBagConstraints.gridwidth = 5;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
	gridBagConstraints.insets = new java.awt.Insets(1, 5, 1, 5);
	add(codeLabel, gridBagConstraints);

    clientIDLabel.setHorizontalAlignment(SwingConstants.CENTER);
	clientIDLabel.setText("jLabel1");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.gridwidth = 5;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
	// This label is not set opaque and has no background set, so the panel's own background shows
	// through.
	add(clientIDLabel, gridBagConstraints);

    } // End void initComponents()
   // Variables declaration - do not modify
   private javax.swing.JLabel bitmapAuthLabel;
   private javax.swing.JLabel bitmapClientLabel;
   private javax.swing.JLabel bitmapServerLabel;
   private javax.swing.JLabel clientIPLabel;
   private javax.swing.JLabel serverIPLabel;
   private javax.swing.JLabel codeLabel;
   private javax.swing.JLabel clientIDLabel;
   // End of variables declaration

} // End CLASS ConnectionPropertiesPanel
