/*
 * Builds and runs the client's settings window: a list of categories on the left and a CardLayout
 * area on the right holding seven option panels built from the OVDC profile. Cards are named by
 * the same localized strings the list rows show, so picking a row shows the card whose name equals
 * that row's label. OK checks the session size and keyboard country code, copies every panel's
 * values into the profile, saves it, updates the keyboard handler's host key, then hides this
 * window and shows the login frame; Cancel only hides and returns to the login frame. Each call to
 * showSettingsFrame rebuilds all panels from the current profile.
 */
package com.oracle.vdc.gui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SettingsFrame extends JFrame {
    
    /**
     * Source of the profile, the session frame count, the client device, the keyboard handler and
     * the login frame; every handler below reaches them through this object.
     */
    private OVDC ovdc;
    private Object bean;
    
    /**
     * These panel fields are replaced each time showSettingsFrame runs; OK and the list listener
     * always use whichever set is currently installed in configPanel.
     */
    private MonitorPanel monitorPanel;
    private NetworkPanel networkPanel;
    private DevicesPanel devicesPanel;
    private KeyboardPanel keyboardPanel;
    private AudioPanel audioPanel;
    private AdvancedPanel advancedPanel;
    private SmartCardPanel smartcardPanel;
    
    /**
     * initComponents must run first, because it creates configPanel and settingsList which the
     * rest of the constructor fills and selects.
     */
    public SettingsFrame(OVDC ovdc) {
        
        this.ovdc = ovdc;
        
        initComponents();
        
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        Image smicon = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
        Image bigicon = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
        List<Image> iconlist = new ArrayList<Image>();
        iconlist.add(smicon);
        iconlist.add(bigicon);
        this.setIconImages(iconlist);
        
        // Closing this window with the title bar ends the whole application through System.exit,
        // unlike Cancel, which goes back to the login frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Centers the window on screen for now; showSettingsFrame moves it to the login frame's
        // position before showing it.
        setLocationRelativeTo(null);
        // MonitorPanel also gets this frame and the number of open session frames, for example 2
        // when two sessions are running.
        monitorPanel = new MonitorPanel(this, ovdc.getProfile(), ovdc.getSessionFrames().length);
        advancedPanel = new AdvancedPanel(ovdc.getProfile());
        networkPanel = new NetworkPanel(ovdc.getProfile());
        keyboardPanel = new KeyboardPanel(this, ovdc.getProfile());
        devicesPanel = new DevicesPanel(ovdc.getProfile());
        smartcardPanel = new SmartCardPanel(ovdc.getProfile());
        audioPanel = new AudioPanel(ovdc.getProfile(), ovdc.getClientDevice());
        
        // Each card's name is the localized label, which matches the text in the list rows so
        // settingsListValueChanged can show a card from the selected row alone.
        configPanel.add(monitorPanel, resource.getString("ConfigPanel.display"));
        configPanel.add(advancedPanel, resource.getString("ConfigPanel.advanced"));
        configPanel.add(networkPanel, resource.getString("ConfigPanel.network"));
        configPanel.add(keyboardPanel, resource.getString("ConfigPanel.keyboard"));
        configPanel.add(devicesPanel, resource.getString("ConfigPanel.devices"));
        configPanel.add(smartcardPanel, resource.getString("ConfigPanel.smartcard"));
        configPanel.add(audioPanel, resource.getString("ConfigPanel.audio"));
        // The cast holds because initComponents installs a CardLayout on configPanel.
        CardLayout cl = (CardLayout)(configPanel.getLayout());        
        cl.show(configPanel, "Display");
        // Selecting row 0 fires settingsListValueChanged, which calls
        // monitorPanel.isSessionSizeValid, so this must come after the panels above are created or
        // the listener would hit a null monitorPanel.
        settingsList.setSelectedIndex(0);
        
    }    
       
    /**
     * Shows the settings frame with freshly created panels.
     */
    public void showSettingsFrame(Boolean reset) {
        // Places the window at the login frame's current top-left corner so it opens where the
        // login frame was.
        this.setLocation(ovdc.getLoginFrameX(), ovdc.getLoginFrameY());
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        // Fresh panels read the profile as it is now, so edits left behind by a Cancel do not
        // survive into the next opening.
        monitorPanel = new MonitorPanel(this, ovdc.getProfile(), ovdc.getSessionFrames().length);
        networkPanel = new NetworkPanel(ovdc.getProfile());
        devicesPanel = new DevicesPanel(ovdc.getProfile());
        keyboardPanel = new KeyboardPanel(this, ovdc.getProfile());
        audioPanel = new AudioPanel(ovdc.getProfile(), ovdc.getClientDevice());
        advancedPanel = new AdvancedPanel(ovdc.getProfile());
        smartcardPanel = new SmartCardPanel(ovdc.getProfile());
        // The panels of the last opening are removed before the new ones are added.
        configPanel.removeAll();
        configPanel.add(monitorPanel, resource.getString("ConfigPanel.display"));
        configPanel.add(advancedPanel, resource.getString("ConfigPanel.advanced"));
        configPanel.add(networkPanel, resource.getString("ConfigPanel.network"));
        configPanel.add(keyboardPanel, resource.getString("ConfigPanel.keyboard"));
        configPanel.add(devicesPanel, resource.getString("ConfigPanel.devices"));
        configPanel.add(smartcardPanel, resource.getString("ConfigPanel.smartcard"));
        configPanel.add(audioPanel, resource.getString("ConfigPanel.audio"));
        CardLayout cl = (CardLayout)(configPanel.getLayout());        
        // Shows the display card directly because setSelectedIndex(0) fires no event when row 0 is
        // already selected from a previous opening.
        cl.show(configPanel, resource.getString("ConfigPanel.display"));
        settingsList.setSelectedIndex(0);
        // Reload the audio devices.
        audioPanel.reloadAudioDevices();
        // Panels are replaced before the window becomes visible, so the user never sees the old
        // set.
        setVisible(true);
    }

    /*
     * Does nothing.
     */
    public void setHelpText(String msg) {
    }
        
    /*
     * While unavailable is true, locks the list and OK button and shows the
     * panel with the given number.
     */
    public void fixError(boolean unavailable, int panelNum) {
        
        // Cancel stays enabled while the list and OK are locked, so the user can still leave; a
        // later call with unavailable false unlocks both without changing the card.
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        settingsList.setEnabled(!unavailable);
        okButton.setEnabled(!unavailable);
        if(unavailable){
            CardLayout cl = (CardLayout)(configPanel.getLayout());
            // panelNum follows the order the cards were added in the constructor: 0 display, 1
            // advanced, 2 network, 3 keyboard, 5 smartcard, 6 audio; any other value shows no new
            // card.
            switch(panelNum)
            {
                case 0:
                    cl.show(configPanel, resource.getString("ConfigPanel.display"));
                    break;
                case 1:
                    cl.show(configPanel, resource.getString("ConfigPanel.advanced"));
                    break;
                case 2:
                    cl.show(configPanel, resource.getString("ConfigPanel.network"));
                    break;
                case 3:
                    cl.show(configPanel, resource.getString("ConfigPanel.keyboard"));
                    break;
                case 4:
                    cl.show(configPanel, resource.getString("ConfigPanel.usb"));
                    break;
                case 5:
                    cl.show(configPanel, resource.getString("ConfigPanel.smartcard"));
                    break;
                case 6:
                    cl.show(configPanel, resource.getString("ConfigPanel.audio"));
                    break;
               }
            // Selecting the row also fires settingsListValueChanged, which shows the card named by
            // that row's label; for panelNum 3 that is the keyboard card again.
            settingsList.setSelectedIndex(panelNum);
        }
    }    
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
     @SuppressWarnings("unchecked")
     // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
     private void initComponents() {
                
         // jPanel2 holds everything in a GridBagLayout: the list at column 0, the card area at
         // column 1 row 0 and the buttons at column 1 row 1.
         jPanel2 = new javax.swing.JPanel();
         jScrollPane1 = new javax.swing.JScrollPane();
         
         ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
                          
         // Each row is a pair of icon and localized label; the renderer draws index 0 as the icon
         // and index 1 as the text, and the selection listener uses index 1 as the card name.
         final Object[][] elements = {
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/display.png")), resource.getString("ConfigPanel.display")    },
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/advanced.png")), resource.getString("ConfigPanel.advanced")    },
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/network.png")), resource.getString("ConfigPanel.network")    },
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/keyboard.png")), resource.getString("ConfigPanel.keyboard") },
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/item.gif")), resource.getString("ConfigPanel.smartcard")  },
             { new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/audio.png")), resource.getString("ConfigPanel.audio")    }
         };

         settingsList = new javax.swing.JList();
         
         configPanel = new javax.swing.JPanel();
          
         buttonPanel = new javax.swing.JPanel();
         okButton = new javax.swing.JButton();
         cancelButton = new javax.swing.JButton();

         setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
         setTitle(resource.getString("SettingsPanel.ovdcLabel.text"));
         // The frame is not resizable, so this size and the preferred sizes below fix the window's
         // layout.
         setMinimumSize(new java.awt.Dimension(560, 315));
         setResizable(false);

         jPanel2.setBackground(java.awt.SystemColor.window);
         jPanel2.setMinimumSize(new java.awt.Dimension(560, 315));
         jPanel2.setOpaque(false);
         jPanel2.setPreferredSize(new java.awt.Dimension(565, 315));
         jPanel2.setLayout(new java.awt.GridBagLayout());

         jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
         jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));         
         jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
         jScrollPane1.setPreferredSize(new java.awt.Dimension(120, 270));

         // One JLabel instance draws every row, so colors, text and icon are set on each call or a
         // row would keep the previous row's look.
         class SettingsCellRenderer extends JLabel implements ListCellRenderer {

            @Override
             public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)             {
                 Object[] item = (Object[]) value;
                 ImageIcon icon = (ImageIcon) item[0];
                 setText((String) item[1]);
                 setIcon(icon);
                 if (isSelected) {
                     setBackground( list.getSelectionBackground());
                     setForeground( list.getSelectionForeground());
                 }
                 else {
                     setBackground( list.getBackground());
                     setForeground( list.getForeground());
                 }
                 // Rows are drawn greyed out while fixError has disabled the list.
                 setEnabled(list.isEnabled());
                 setFont( list.getFont());
                 // JLabel is transparent by default; without this the selection background would
                 // not be painted.
                 setOpaque( true);
                 return this;
             }
         }
         settingsList.setCellRenderer( new SettingsCellRenderer());
         
         settingsList.setBackground(Color.white);
         settingsList.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 10));
         // The model wraps the fixed elements array and never fires change events, so the rows are
         // set once here and cannot change.
         settingsList.setModel(new javax.swing.AbstractListModel() {
                
             @Override
             public int getSize() {
                 return elements.length;
             }
             @Override
             public Object getElementAt(int i) {
                 return elements[i];
             }
         });
         settingsList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
             public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                 settingsListValueChanged(evt);
             }
         });
         jScrollPane1.setViewportView(settingsList);

         // The row height is derived from the display icon alone, which assumes the other icons
         // are no taller.
         int elementHeight = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/display.png")).getIconHeight();
         
         // Icon height plus 4 pixels of padding per row.
         settingsList.setFixedCellHeight(elementHeight + 4);
         
         java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
         gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
         jPanel2.add(jScrollPane1, gridBagConstraints);

         configPanel.setBackground(new java.awt.Color(255, 255, 255));
         configPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
         configPanel.setPreferredSize(new java.awt.Dimension(430, 270));
         // CardLayout shows one child at a time; the constructor and showSettingsFrame add the
         // seven cards to it.
         configPanel.setLayout(new java.awt.CardLayout());
         gridBagConstraints = new java.awt.GridBagConstraints();
         gridBagConstraints.gridx = 1;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
         gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
         jPanel2.add(configPanel, gridBagConstraints);

         // One row with as many columns as buttons and a 5-pixel gap, which gives OK and Cancel
         // equal widths.
         buttonPanel.setLayout(new java.awt.GridLayout(1, 0, 5, 0));
         
         okButton.setText(resource.getString("SettingsPanel.okButton.text"));
         // A click or the keyboard triggers this, and only while the button is enabled.
         okButton.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 okButtonActionPerformed(evt);
             }
         });
         buttonPanel.add(okButton);

         cancelButton.setText(resource.getString("SettingsPanel.cancelButton.text"));
         cancelButton.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 cancelButtonActionPerformed(evt);
              }
         });
         buttonPanel.add(cancelButton);

         gridBagConstraints = new java.awt.GridBagConstraints();
         gridBagConstraints.gridx = 1;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
         gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
         jPanel2.add(buttonPanel, gridBagConstraints);

         // The whole form sits at the west edge of the content pane, and pack sizes the frame to
         // the preferred sizes set above.
         getContentPane().add(jPanel2, java.awt.BorderLayout.WEST);
         
         pack();

     }// </editor-fold>//GEN-END:initComponents

    /**
     * Both checks run before any setter so an invalid form leaves the profile untouched; the
     * keyboard failure locks the list and OK on the keyboard card via fixError, while the
     * session-size failure just returns.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
           
        Profile profile = ovdc.getProfile();
        
        // First check whether session size is valid before saving any
        // parameter
        if(!monitorPanel.isSessionSizeValid()) return;
          
        // Validate the key code before applying...
        if(!keyboardPanel.isKeyboardCountryCodeValid()) {
            fixError(true, 3); // switch to the keyboard tab.
            return;
        }
        
        // The profile stores flags and numbers as strings, so booleans are saved as "true" or
        // "false" and screen numbers as their decimal text.
        profile.setFullScreen(Boolean.toString(monitorPanel.isFullscreen()));
        profile.setScreen(Integer.toString(monitorPanel.getScreen()));
        profile.setAutoSize(Boolean.toString(monitorPanel.isAutoSizeEnabled()));
        profile.setSessionSizeEntry(monitorPanel.getSessionsize());
        
        profile.setCompression(Boolean.toString(networkPanel.isForcecompressionEnabled()));
        profile.setLossless(Boolean.toString(networkPanel.isLosslesscompressionEnabled()));
        profile.setMTU(networkPanel.getMTU());
        profile.setBW(networkPanel.getBW());
        profile.setNetworkProtocol(Integer.toString(networkPanel.getNetworkprotocol()));
        profile.setMTUAutoDetect(Boolean.toString(networkPanel.isMtuAutoDetectEnabled()));
        
        profile.setHostKey(keyboardPanel.getHostKey());
        profile.setKeyboardCountryCode(keyboardPanel.getKeyboardCountryCode());
        
        profile.setAudioPlaybackDevice(audioPanel.getAudioPlaybackDevice());
        profile.setAudioRecordDevice(audioPanel.getAudioRecordDevice());
        profile.setAudio(Boolean.toString(audioPanel.isAudioPlaybackEnabled()));
        profile.setAudioRecord(Boolean.toString(audioPanel.isAudioRecordEnabled()));
        
        profile.setServerList(advancedPanel.getServerList());
        profile.setSerial(Boolean.toString(advancedPanel.isSerialEnabled()));
        profile.setClipboard(Boolean.toString(advancedPanel.isClipboardEnabled()));
        profile.setSaveSecure(Boolean.toString(advancedPanel.isSaveSecureEnabled()));
        
        profile.setSmartCardHotDeskReader(smartcardPanel.getSmartCardHotDeskReader());
        profile.setSmartCard(Boolean.toString(smartcardPanel.isSmartCardEnabled()));        
        
        // Saved only after every setter above, so the stored profile reflects all panels at once.
        profile.saveProfile();
        
        try {
            // If the stored host key does not parse as a number, the handler falls back to Right
            // Ctrl.
            int key = profile.getHostKey();
            // The handler is updated only after saving, so it takes the host key just written to
            // the profile.
            ovdc.getKeyboardHandler().setHostKey(key);
        } catch (NumberFormatException ex) {
            ovdc.getKeyboardHandler().setHostKey(HostKeys.HOSTKEY_RIGHTCONTROL);
        }
        
        // Hide the settings frame and show the login frame.
        
        setVisible(false);
        // The login frame is shown again in both the OK and Cancel paths, so this window never
        // stays open after either button.
        ovdc.getLoginFrame().showLoginFrame(true);        
        
    }

    /**
     * Changes the profile in no way; the edited panels are discarded the next time
     * showSettingsFrame rebuilds them.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) { 
        setVisible(false);
        ovdc.getLoginFrame().showLoginFrame(true);
    }

    /**
     * While the session size is invalid, any row change snaps back to row 0, which keeps the user
     * on the display card; that second selection change finds row 0 already selected on its next
     * check and fires nothing more, so the bounce ends.
     */
    private void settingsListValueChanged(javax.swing.event.ListSelectionEvent evt) {
        
        Object[]  selected = (Object[]) settingsList.getSelectedValue();
        // Before switching to the selected panel card, need to validate the session size...
        // A ctrl-click on the selected row clears the selection and keeps the shown card.
        if(!monitorPanel.isSessionSizeValid()) settingsList.setSelectedIndex(0);
        else if (selected != null) {
            // The row label doubles as the card name, so this shows the card that was added under
            // the same localized string.
            String show = (String) selected[1];
            CardLayout cl = (CardLayout)(configPanel.getLayout());
            cl.show(configPanel, show);        
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel buttonPanel;
    /**
     * Hosts the option cards in a CardLayout, keyed by localized label.
     */
    private javax.swing.JPanel configPanel;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton okButton;
    /**
     * Rows are the icon and label pairs from initComponents, drawn by SettingsCellRenderer.
     */
    private javax.swing.JList settingsList;
    // End of variables declaration//GEN-END:variables
    
    
}
