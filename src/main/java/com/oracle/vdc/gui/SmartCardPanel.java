/*
 * Shows the smart card options: a checkbox read from the profile that turns smart card use on, and
 * a combo box of readers reported by a ClientDevice with the profile's hot-desk reader
 * preselected. The reader entry "AUTOREADER" is displayed as a localized label, and
 * getSmartCardHotDeskReader turns that label back into "AUTOREADER", so the profile only ever
 * receives raw reader names. The combo box is enabled only while the checkbox is ticked, both at
 * creation and whenever the checkbox is clicked. SettingsFrame reads isSmartCardEnabled and
 * getSmartCardHotDeskReader when OK is pressed.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDevice;

import java.beans.Customizer;
import java.util.ResourceBundle;

public class SmartCardPanel extends javax.swing.JPanel implements Customizer{
    /**
     * Read only in the constructor and initComponents; this panel never writes the profile,
     * SettingsFrame does.
     */
    private Profile m_profile;
    private Object bean;
    private ClientDevice device;
    
    /** Creates new form SmartCardPanel */
    public SmartCardPanel(Profile profile) {
        m_profile = profile;
        
        device = new ClientDevice();
        
        initComponents();
        
        String[] SCList = device.getSCList();       
        String defaultreader = m_profile.getSmartCardHotDeskReader();
        boolean found=false;
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");       
        String autoreaderLabel = resource.getString("SmartCardPanel.Autoreader");
        
        // Notes whether the saved reader is in the reported list so it can be appended afterwards
        // if it is not.
        for(int i=0; i< SCList.length; i++) {  
            if (defaultreader.equals(SCList[i]))
                found=true;
        }
        
        for(int i=0; i< SCList.length; i++) {        
            String itemvalue = SCList[i];
            // The reported token is shown under its localized label and selected by that label
            // when it is the saved reader.
            if (itemvalue.equals("AUTOREADER")) {
                smartcardComboBox.addItem(autoreaderLabel);
                if (itemvalue.equals(defaultreader)) {
                    smartcardComboBox.setSelectedItem(autoreaderLabel);
                }
            }
            else {
                smartcardComboBox.addItem(itemvalue);   
               if (itemvalue.equals(defaultreader))
                    smartcardComboBox.setSelectedItem(defaultreader);
            }
            
            
        }
        // A saved reader that is not attached now is added at the end and selected, so saving
        // keeps it; for example list {"AUTOREADER", "ReaderA"} with saved "ReaderB" gives the auto
        // label, ReaderA, then ReaderB selected.
        if (defaultreader != null && !defaultreader.isEmpty() && (found == false)) {       
            smartcardComboBox.addItem(defaultreader);
            smartcardComboBox.setSelectedItem(defaultreader);
        }
        // Matches the combo box's enabled state to the checkbox value loaded from the profile in
        // initComponents.
        if(enablesmartcardCheckBox.isSelected())
            smartcardComboBox.setEnabled(true);
        else
            smartcardComboBox.setEnabled(false);  
        
      }
    
    /**
     * Required by Customizer; only stores the bean, which no other method here reads.
     */
    public void setObject(Object bean) {
        this.bean = bean;
    }
    
    public boolean isSmartCardEnabled() {
        return enablesmartcardCheckBox.isSelected();
    }
    
    /**
     * Returns "" when the combo box has no selection, and maps the localized auto label back to
     * "AUTOREADER"; any other entry is returned as shown.
     */
    public String getSmartCardHotDeskReader() {
        String reader = (String) smartcardComboBox.getSelectedItem();        
        if (reader == null) {
        	reader="";
        }
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        String autoreaderLabel = resource.getString("SmartCardPanel.Autoreader");
        
        if (reader.equals(autoreaderLabel)) {
            return "AUTOREADER";
        }       
        return reader;
    }
    
    public String getSmartCardEnableList() {
        return "";
    }
    
    public String getSmartCardDisableList() {
        return "";
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        enablesmartcardCheckBox = new javax.swing.JCheckBox();
        smartcardComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        setLayout(new java.awt.GridBagLayout());

        enablesmartcardCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        ResourceBundle resource = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        enablesmartcardCheckBox.setText(resource.getString("SmartCardPanel.enablesmartcardCheckBox.text"));
        enablesmartcardCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enablesmartcardCheckBoxActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
        add(enablesmartcardCheckBox, gridBagConstraints);

        // Done during initComponents, so the constructor's enable step already sees the profile's
        // value.
        enablesmartcardCheckBox.setSelected(m_profile.isSmartCardEnabled());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;        
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(smartcardComboBox, gridBagConstraints);

        jLabel1.setText(resource.getString("SmartCardPanel.HotdeskReader.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;        
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;        
        gridBagConstraints.insets = new java.awt.Insets(10, 30, 8, 5);
        add(jLabel1, gridBagConstraints);

        // An empty filler that takes all spare space with weight 1.0 in both directions, pushing
        // the checkbox and reader row to the top-left.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setEnabled(false);
        jPanel1.setOpaque(false);
        jPanel1.setRequestFocusEnabled(false);
        jPanel1.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 357;
        gridBagConstraints.ipady = 107;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(8, 30, 20, 20);
        add(jPanel1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Keeps the reader choice editable only while smart card use is ticked; the selection itself
     * is kept either way.
     */
    private void enablesmartcardCheckBoxActionPerformed(java.awt.event.ActionEvent evt) { 
        if(enablesmartcardCheckBox.isSelected())
            smartcardComboBox.setEnabled(true);
        else
            smartcardComboBox.setEnabled(false);
        
    }

    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox enablesmartcardCheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox smartcardComboBox;
    // End of variables declaration//GEN-END:variables
    
}
