/*
 * Builds a Swing login window in which the user picks or types a server, then either connects or
 * opens the settings window. Both paths move the chosen entry to the front of the profile's server
 * list, write the list back as one semicolon-joined string, and pass the first entry to the shared
 * OVDC object as the connect host. The profile stores the literal "Find automatically", while the
 * combo box shows the localized text under the bundle key Server.findautomatically, so each path
 * that fills or reads the combo translates between the two. The constructor must call
 * initComponents before it sets fonts, adds servers or attaches listeners, because those steps use
 * fields that initComponents creates.
 */
package com.oracle.vdc.gui;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * The login screen used to get the server details.
 */
@SuppressWarnings("serial")
public class LoginFrame extends javax.swing.JFrame {

    /**
     * Shared application object. The frame reads the profile and the settings frame's position
     * from it, and calls back into it to reload, size, save and connect.
     */
    private OVDC ovdc;
 
    public LoginFrame(OVDC ovdc) { 
     
        this.ovdc=ovdc;

        initComponents();
       
        // For Japanese, Chinese and Korean default locales, the heading and footer labels switch
        // from Tahoma to the logical SansSerif font at the same sizes, which the JRE maps to
        // installed fonts that cover more scripts.
        if (Locale.getDefault() == java.util.Locale.JAPAN || Locale.getDefault() == java.util.Locale.SIMPLIFIED_CHINESE || Locale.getDefault() == java.util.Locale.TRADITIONAL_CHINESE || Locale.getDefault() == java.util.Locale.KOREA) {
               dialogHeadingLabel.setFont(new java.awt.Font("SansSerif",  java.awt.Font.BOLD, 18));          
               quitLabel.setFont(new java.awt.Font("SansSerif",  java.awt.Font.BOLD, 11));           
               settingsLabel.setFont(new java.awt.Font("SansSerif",  java.awt.Font.BOLD, 11));          
           }           
             
        
        // Both icon sizes are handed to setIconImages so the platform can choose the better fit
        // for each place it shows an icon.
        Image smallIcon = new ImageIcon(this.getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
        Image bigIcon = new ImageIcon(this.getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();

        List<Image> icons = new ArrayList<Image>();
        icons.add(smallIcon);
        icons.add(bigIcon);
        setIconImages(icons);
        
               
        setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
                      
        // Stored entries are added as they are, except the literal "Find automatically", which is
        // replaced by its localized label. connectaction and settingsLabelMouseClicked undo this
        // swap before saving.
        Iterator<String> iterator = ovdc.getProfile().getServerList().iterator();
        
        ResourceBundle resources = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        while (iterator.hasNext()) {
            String server = iterator.next();
            if (server.equals("Find automatically")) {
                server = resources.getString("Server.findautomatically");
            }
            serverComboEdit.addItem(server);

        }
                 
        // Attaches a RequestFocusListener to the connect button's ancestor events.
        // loginPanelformComponentShown attaches another one each time it runs.
        connectButton.addAncestorListener(new RequestFocusListener());        
        
           
    }

    
    /**
     * Hides the login window before handing control to ovdc.connect(). connectaction calls this
     * only as its last step, after the profile and the client attribute are updated.
     */
    public void connect() {
        setVisible(false);
        ovdc.connect();
    }
    
    /**
     * Shared by a mouse release on the button, Space or Enter on the button, and Enter in the
     * combo editor. It does nothing if the button is disabled or the selected item equals the
     * empty string.
     */
    private void connectaction() {
        
        
        ResourceBundle resources = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        if (connectButton.isEnabled()==false)
            return;
        
        
        if (serverComboEdit.getSelectedItem().equals(""))
                    return;
                              
        
        String temp;
        
        
        // Maps the localized auto-find label back to the stored literal, so the list written below
        // holds the untranslated form.
        if (serverComboEdit.getSelectedItem().equals(resources.getString("Server.findautomatically"))) {
                    temp = "Find automatically";
        }
        else {
                  temp = (String) serverComboEdit.getSelectedItem();
              }
        // remove drops the first equal entry, if there is one, and add(0, …) puts the choice
        // first, so the chosen server appears once and leads the list. For example, [a, b, c] with
        // b chosen becomes [b, a, c], and a new entry d gives [d, a, b, c].
        ArrayList l = ovdc.getProfile().getServerList();
              
        l.remove(temp);
        l.add(0, temp);
              
        // Joins the entries with a semicolon after each one, so [b, a, c] gives "b;a;c;". Only the
        // first entry (i == 0) is passed to setConnectHost.
        String s = "";
        // the selected server moves to the top of the server list and becomes the connect host
        Iterator<String> iterator = l.iterator();
        int i=0;
              
        while (iterator.hasNext()) {
                  String str = iterator.next();
                  // Any entry still holding the localized label is written out as the literal, so
                  // the joined string never carries translated text.
                  if (str.equals(resources.getString("Server.findautomatically"))) {
                      str = "Find automatically";
                  }
                  if(i++==0)
                      ovdc.setConnectHost(str);
                  s = s + str;
                  s = s + ";";
              }
              
              ovdc.getProfile().setServerList(s);
              // With auto size on, the session size is recalculated after the host is chosen.
              // settingsLabelMouseClicked clears it to null instead.
              if (ovdc.getProfile().isAutoSize() == true) {
                  ovdc.getProfile().setSessionSizeEntry(ovdc.calculateSessionSize());
              }
              
        // saveProfile is skipped when getUsedCommandLine reports true. The same joined string is
        // then set as the client control's "Server" attribute before connect() hides the frame.
        if (ovdc.getUsedCommandLine()==false)
           ovdc.getProfile().saveProfile();            
              
        ovdc.getClientControl().setAttribute("Server",s);
        
        connect();
        
        
        
    }
    
    /**
     * Moves the frame to the settings frame's stored coordinates and rebuilds the combo from the
     * profile, showing the localized auto label. It reselects the previous choice if that choice
     * is still in the list, then shows or hides the frame according to visible.
     */
    public void showLoginFrame(Boolean visible) {
        
        this.setLocation(ovdc.getSettingsFrameX(),ovdc.getSettingsFrameY());
  
        Iterator<String> iterator = ovdc.getProfile().getServerList().iterator();
        // The current choice is read before removeAllItems, because clearing the items also clears
        // the selection.
        String cur = (String) serverComboEdit.getSelectedItem();
        serverComboEdit.removeAllItems();
              
        ResourceBundle resources = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        while (iterator.hasNext()) {
           
            String server = iterator.next();            
            if (server.equals("Find automatically")) {
                server = resources.getString("Server.findautomatically");
            }
            serverComboEdit.addItem(server);
            
            // cur is compared with the already localized string, so a previously selected
            // auto-find label is restored as well.
            if (cur.equals(server))
                   serverComboEdit.setSelectedItem(cur);             
              
        }
        setVisible(visible);   
    }
    
 
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {

        // All widgets are created first. The code below nests them: the heading goes in NORTH, the
        // server row in CENTER and the footer in SOUTH of loginPanel, and loginPanel fills the
        // content pane. pack() then sizes the frame from preferred sizes such as the 560x315
        // panel.
        loginPanel = new javax.swing.JPanel();
        TopPanel = new javax.swing.JPanel();
        dialogHeadingLabel = new javax.swing.JLabel();
        CentrePanel = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        serverLabel = new javax.swing.JLabel();
        serverComboEdit = new javax.swing.JComboBox<String>();
        connectButton = new javax.swing.JButton();
        BottomPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        quitLabel = new javax.swing.JLabel();
        ovdcLabel = new javax.swing.JLabel();
        settingsLabel = new javax.swing.JLabel();

        // EXIT_ON_CLOSE means closing this window ends the JVM. The constructor sets the same
        // value again.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        
        ResourceBundle resources = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        // The window title uses the same bundle key as the footer label ovdcLabel.
        setTitle(resources.getString("LoginPanel.ovdcLabel.text")); 
       
        setBackground(new java.awt.Color(51, 51, 51));
        setResizable(false);
        // formFocusGained and loginPanelFocusGained have empty bodies, so these two focus
        // listeners have no effect.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        loginPanel.setBackground(new java.awt.Color(245, 245, 245));
        loginPanel.setPreferredSize(new java.awt.Dimension(560, 315));
        loginPanel.setRequestFocusEnabled(false);
        // When loginPanel gets a component-shown event, the profile is reloaded and the combo is
        // refilled.
        loginPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                loginPanelformComponentShown(evt);
            }
        });
        loginPanel.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                loginPanelFocusGained(evt);
            }
        });
        loginPanel.setLayout(new java.awt.BorderLayout());

        TopPanel.setBackground(new java.awt.Color(255, 255, 255));
        // A left-aligned FlowLayout with a 60 px horizontal gap indents the heading 60 px from the
        // left edge.
        TopPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 60, 0));

        dialogHeadingLabel.setBackground(new java.awt.Color(255, 255, 255));
        dialogHeadingLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
        dialogHeadingLabel.setForeground(new java.awt.Color(80, 80, 80));
        dialogHeadingLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        dialogHeadingLabel.setText(resources.getString("LoginPanel.dialogHeadingLabel.text")); // NOI18N
        dialogHeadingLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        dialogHeadingLabel.setOpaque(true);
        dialogHeadingLabel.setPreferredSize(new java.awt.Dimension(500, 100));
        TopPanel.add(dialogHeadingLabel);

        loginPanel.add(TopPanel, java.awt.BorderLayout.NORTH);

        CentrePanel.setBackground(new java.awt.Color(245, 245, 245));
        CentrePanel.setPreferredSize(new java.awt.Dimension(100, 70));
        CentrePanel.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setMaximumSize(new java.awt.Dimension(32767, 50));
        jPanel4.setMinimumSize(new java.awt.Dimension(600, 50));
        jPanel4.setPreferredSize(new java.awt.Dimension(600, 50));
        // The 120 px horizontal gap indents the server row, and the 12 px vertical gap spaces it
        // from the top of the band.
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 120, 12));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setLayout(new java.awt.GridBagLayout());

        serverLabel.setBackground(new java.awt.Color(255, 255, 255));
        // Clears only the bold bit of the label's current style and keeps any italic.
        serverLabel.setFont(serverLabel.getFont().deriveFont(serverLabel.getFont().getStyle() & ~java.awt.Font.BOLD));
        serverLabel.setText(resources.getString("LoginPanel.serverLabel.text")); // NOI18N
        serverLabel.setMinimumSize(new java.awt.Dimension(80, 10));
        // The label sits in the first cell, with a 20 px right inset that separates it from the
        // combo box in the next cell.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        jPanel6.add(serverLabel, gridBagConstraints);

        // Editable, so the user can type a host that is not in the list. Typed text becomes the
        // selected item only after setSelectedItem, which is why the Enter handler and the
        // settings click copy the editor text first.
        serverComboEdit.setEditable(true);
        serverComboEdit.setMinimumSize(new java.awt.Dimension(225, 20));
        serverComboEdit.setPreferredSize(new java.awt.Dimension(225, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel6.add(serverComboEdit, gridBagConstraints);

        // The key listener goes on the editor component, because key presses in an editable combo
        // box reach its text editor.
        serverComboEdit.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                serverComboEditKeyPressed(evt);
            }
        });

        connectButton.setFont(connectButton.getFont());
        connectButton.setText(resources.getString("LoginPanel.connectButton.text")); // NOI18N
        connectButton.setEnabled((String)serverComboEdit.getSelectedItem()!="");
        // The click is handled on mouse release, and the keyboard is handled separately in
        // connectButtonKeyPressed. No ActionListener is registered.
        connectButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                connectButtonMouseReleased(evt);
            }
        });
        connectButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                connectButtonKeyPressed(evt);
            }
        });
        // Column 1, row 1 places the button under the combo box, left-aligned, with 10 px of space
        // above it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel6.add(connectButton, gridBagConstraints);

        jPanel4.add(jPanel6);

        CentrePanel.add(jPanel4, java.awt.BorderLayout.CENTER);

        loginPanel.add(CentrePanel, java.awt.BorderLayout.CENTER);

        BottomPanel.setBackground(new java.awt.Color(255, 255, 255));
        BottomPanel.setMaximumSize(new java.awt.Dimension(32767, 60));
        BottomPanel.setPreferredSize(new java.awt.Dimension(560, 60));
        BottomPanel.setLayout(new java.awt.GridBagLayout());

        // Footer row 0 holds the red bar image across all columns (REMAINDER). In row 1, quit is
        // in column 0, settings in column 1, and ovdcLabel in column 2, aligned east.
        jLabel1.setBackground(new java.awt.Color(255, 0, 0));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/redbar.png"))); // NOI18N
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        BottomPanel.add(jLabel1, gridBagConstraints);

        quitLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        quitLabel.setForeground(new java.awt.Color(153, 153, 153));
        quitLabel.setText(resources.getString("LoginPanel.quitButton.text")); // NOI18N
        // The white border matches the footer background and stays invisible until hover switches
        // it to gray. Because a border is always present, the label keeps its size when the hover
        // state changes.
        quitLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
        quitLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                quitLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                quitLabelMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                quitLabelMousePressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 30, 0, 0);
        BottomPanel.add(quitLabel, gridBagConstraints);

        ovdcLabel.setBackground(new java.awt.Color(255, 255, 255));
        ovdcLabel.setForeground(new java.awt.Color(153, 153, 153));
        ovdcLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        ovdcLabel.setText(resources.getString("LoginPanel.ovdcLabel.text")); // NOI18N
        ovdcLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
        ovdcLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        ovdcLabel.setOpaque(true);
        ovdcLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ovdcLabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ovdcLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ovdcLabelMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 30);
        BottomPanel.add(ovdcLabel, gridBagConstraints);

        settingsLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        settingsLabel.setForeground(new java.awt.Color(153, 153, 153));
        settingsLabel.setText(resources.getString("LoginPanel.settingsButton.text")); // NOI18N
        settingsLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
        settingsLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                settingsLabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                settingsLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                settingsLabelMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 30, 0, 0);
        BottomPanel.add(settingsLabel, gridBagConstraints);

        loginPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(loginPanel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    
 
    private void connectButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_connectButtonMouseReleased
       
        connectaction();
    }//GEN-LAST:event_connectButtonMouseReleased

    private void connectButtonKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_connectButtonKeyPressed
       // Space or Enter on the focused button runs the same action as a mouse click.
       int keyCode = evt.getKeyCode();
       if (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER )
         connectaction();
       }//GEN-LAST:event_connectButtonKeyPressed

    /**
     * Reloads the profile and refills the combo with the entries as stored, without the localized
     * label swap used in the constructor and in showLoginFrame. It then repaints and makes sure
     * the button is visible.
     */
    private void loginPanelformComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_loginPanelformComponentShown
         
        ovdc.reloadProfile();
        
        Iterator<String> iterator = ovdc.getProfile().getServerList().iterator();
        serverComboEdit.removeAllItems();
        
        
        while (iterator.hasNext()) {
            String server = iterator.next();
            serverComboEdit.addItem(server);
         
        }   
        repaint();  
            
        connectButton.addAncestorListener(new RequestFocusListener());     
        connectButton.setVisible(true);
        
    }//GEN-LAST:event_loginPanelformComponentShown

    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
        
        
    }//GEN-LAST:event_formFocusGained

    private void loginPanelFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_loginPanelFocusGained
        
        
    }//GEN-LAST:event_loginPanelFocusGained

    /**
     * Ends the JVM with status 0 as soon as the mouse is pressed, without touching the profile.
     */
    private void quitLabelMousePressed(java.awt.event.MouseEvent evt) { 
        System.exit(0);
    }

    private void quitLabelMouseEntered(java.awt.event.MouseEvent evt) {
        // Hover switches the invisible border to a light gray line. mouseExited restores white.
        quitLabel.setBorder(BorderFactory.createLineBorder(new Color(204,204,204)));
    }

    private void quitLabelMouseExited(java.awt.event.MouseEvent evt) {
        quitLabel.setBorder(BorderFactory.createLineBorder(new Color(255,255,255)));
    }

       
    private void settingsLabelMouseEntered(java.awt.event.MouseEvent evt) {  
        settingsLabel.setBorder(BorderFactory.createLineBorder(new Color(204,204,204)));
    }

    private void settingsLabelMouseExited(java.awt.event.MouseEvent evt) {
        settingsLabel.setBorder(BorderFactory.createLineBorder(new Color(255,255,255)));
    }
   
    /**
     * Uses the same guards and list reordering as connectaction. It differs in that it commits
     * typed editor text, sets the session size to null under auto size, and skips saveProfile, the
     * client attribute and connect.
     */
    private void settingsLabelMouseClicked(java.awt.event.MouseEvent evt) { 
        
        // hides the Login screen and opens the Settings screen; without a server the Login
        // screen stays
        
        ResourceBundle resources = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        if (connectButton.isEnabled()==false)
            return;
         
        
        if (serverComboEdit.getSelectedItem().equals(""))
                    return;

        // The login window is hidden before the list is rewritten. The settings frame is shown at
        // the end.
        setVisible(false);
        
        String temp;

        if (serverComboEdit.getSelectedItem().equals(resources.getString("Server.findautomatically"))) {
                    temp = "Find automatically";

        }
        else {

                  
                  // The editor text can differ from the selection if the user typed without
                  // pressing Enter. Setting it as the selected item and reading it back makes temp
                  // match what the combo now holds.
                  temp =  serverComboEdit.getEditor().getItem().toString();               
                  serverComboEdit.setSelectedItem(temp);
                  temp =(String) serverComboEdit.getSelectedItem();
                  
              }
        
        ArrayList l = ovdc.getProfile().getServerList();
        
        // A new typed host goes to the front of the list, and an existing one moves there. For
        // example, [a, b] with typed c becomes [c, a, b].
        l.remove(temp);
        l.add(0, temp);
        
        String s = "";
        // the selected server moves to the top of the server list and becomes the connect host
        Iterator iterator = l.iterator();
        
         int i=0;
        
         while (iterator.hasNext()) {
             String str = (String) iterator.next();
                if (str.equals(resources.getString("Server.findautomatically"))) {
                    str = "Find automatically";
                   
                }
                if(i++==0)
                      ovdc.setConnectHost(str);
                        
                
                s = s + str;
                s = s + ";";
            }
        
        ovdc.getProfile().setServerList(s);

        if (ovdc.getProfile().isAutoSize() == true) {
            ovdc.getProfile().setSessionSizeEntry(null);
            
        }
            
        // showSettingsFrame(true) is called, and then setVisible(true) on the same settings frame.
        ovdc.getSettingsFrame().showSettingsFrame(true);    
        ovdc.getSettingsFrame().setVisible(true);       
    }    
    
    private void ovdcLabelMouseClicked(java.awt.event.MouseEvent evt) {
        
        // The About dialog opens 20 px right of and below this frame's top-left corner. The
        // coordinates are captured as final values for the Runnable before the call is queued.
        final int x = getX() + 20, y = getY() + 20;
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                
                // The dialog is created modal, with a new, never-shown JFrame as its owner, and
                // runs on the event queue after the current mouse event finishes.
                new AboutDialog(new javax.swing.JFrame(), true, x, y).setVisible(true);
               
               
            }
            
        });
    }

    private void ovdcLabelMouseEntered(java.awt.event.MouseEvent evt) {
        ovdcLabel.setBorder(BorderFactory.createLineBorder(new Color(204,204,204)));
    }

    private void ovdcLabelMouseExited(java.awt.event.MouseEvent evt) {
        ovdcLabel.setBorder(BorderFactory.createLineBorder(new Color(255,255,255)));
        
    }

    /**
     * Enter in the editor commits the typed text as the selection before connectaction reads
     * getSelectedItem. Without this step, the previously selected server would be used.
     */
    private void serverComboEditKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) 
        {
        String temp =  serverComboEdit.getEditor().getItem().toString();               
        serverComboEdit.setSelectedItem(temp);
        connectaction();
        }
    }

    
    /**
     * Every widget field is assigned in initComponents. serverComboEdit holds display strings, in
     * which the auto-find entry appears in localized form.
     */
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JPanel TopPanel;
    private javax.swing.JButton connectButton;
    private javax.swing.JLabel dialogHeadingLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel loginPanel;
    private javax.swing.JLabel ovdcLabel;
    private javax.swing.JLabel quitLabel;
    private javax.swing.JComboBox<String> serverComboEdit;
    private javax.swing.JLabel serverLabel;
    private javax.swing.JLabel settingsLabel;
   

   
}
