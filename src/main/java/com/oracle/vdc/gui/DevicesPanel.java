package com.oracle.vdc.gui;

import java.beans.Customizer;

/** 
 * Panel used to show devices related options.
 * 
 * It offers some settings related to the devices,
 * like serial port usage or clipboard usage.
 */
public class DevicesPanel extends javax.swing.JPanel implements Customizer {
    /**
     * The bean is only stored here; nothing in this panel reads it back.
     */
    private Object bean;    // Bean set through the Customizer interface
    private Profile m_profile;

    /** 
     * Creates new form DevicesPanel 
     * 
     * @param m_profile  used profile 
     */
    public DevicesPanel(Profile m_profile) {
        
        super();

        // The profile must be assigned before initComponents, which reads it to preset all three
        // check boxes; a null profile fails there.
        this.m_profile=m_profile;
        
        initComponents();
        
        // Disable use of serial port on MAC, this is not supported
        String OS=System.getProperty("os.name").toLowerCase();
        
        // The first word of os.name is compared, so "Mac OS X" gives "mac" and disables the box.
        // Disabling does not clear the selection loaded from the profile, so isSerialEnabled still
        // returns the profile value.
        if (OS.split(" ")[0].equalsIgnoreCase("mac"))
            this.serialCheckBox.setEnabled(false);
        
    } // End DevicesPanel
    
    /**
     * Associates a bean with this customizer.
     * 
     * @param bean  the related bean for this JavaBean
     */
    public void setObject(Object bean){
        this.bean=bean;
    } // End void setObject
        
    /**
     * This method tells, if the user wants to enable the serial port usage.
     * 
     * @return <code>true</code>:  if enabled 
     *         <code>false</code>: if disabled
     */    
    public boolean isSerialEnabled() {
        // This reads the live check-box state, so the result reflects user edits made since
        // construction.
        return this.serialCheckBox.isSelected();
    } // End boolean isSerialEnabled

    
   /**
     * This method tells, if the user wants to enable clipboard usage.
     * 
     * @return <code>true</code> if enabled
     *         <code>false</code> if disabled
     */    
    public boolean isClipboardEnabled() {
        return this.clipboardCheckBox.isSelected();
    } // End boolean isClipboardEnabled
    
     /**
     * This method tells, if the user wants to enable the "Save Secure" option.
     * 
     * @return <code>true</code> if enabled
     *         <code>false</code> if disabled
     */    
    public boolean isSaveSecureEnabled() {
        return this.savesecureCheckBox.isSelected();
    } // End boolean isSaveSecureEnabled    

    // This method is called from within the constructor to
    // initialize the form.
    private void initComponents() {

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        jPanel1 = new javax.swing.JPanel();
        devicesLabel = new javax.swing.JLabel();
        serialCheckBox = new javax.swing.JCheckBox();
        clipboardCheckBox = new javax.swing.JCheckBox();
	    savesecureCheckBox = new javax.swing.JCheckBox();
        securityLabel = new javax.swing.JLabel();
        
        // Minimum, maximum and preferred sizes are all 470 by 200, so layouts cannot resize this
        // panel.
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(470, 200));
        setMinimumSize(new java.awt.Dimension(470, 200));
        setPreferredSize(new java.awt.Dimension(470, 200));
        // FlowLayout keeps the inner grid panel at its preferred size, aligned left instead of
        // stretched.
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        devicesLabel.setText(bundle.getString("AdvancedPanel.Devices.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // ipady adds 15 pixels of height to the label so its row matches the check-box height. It
        // is repeated for the Security label.
        gridBagConstraints.ipady = 15;
	    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
	    gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel1.add(devicesLabel, gridBagConstraints);

        serialCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        serialCheckBox.setText(bundle.getString("AdvancedPanel.serialCheckBox.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel1.add(serialCheckBox, gridBagConstraints);
        // Each box is preset from the profile right after creation, so the getters return the
        // saved values until the user changes them.
        serialCheckBox.setSelected(this.m_profile.isSerialEnabled());

        clipboardCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        clipboardCheckBox.setText(bundle.getString("AdvancedPanel.clipboardrdCheckBox.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 2 is left empty, so the clipboard box sits one column right of the serial box.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel1.add(clipboardCheckBox, gridBagConstraints);
        clipboardCheckBox.setSelected(m_profile.isClipboardEnabled());
        
        savesecureCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        savesecureCheckBox.setText("Save Secure");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Save Secure goes in row 1 under the serial box, lined up with the Security label in
        // column 0.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel1.add(savesecureCheckBox, gridBagConstraints);
        savesecureCheckBox.setSelected(m_profile.isSaveSecureEnabled());
        
        securityLabel.setText("Security:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 15;
	    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
	    gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel1.add(securityLabel, gridBagConstraints);

        add(jPanel1);
    } // End void initComponents

    // Variables declaration - do not modify
    private javax.swing.JCheckBox clipboardCheckBox;
    private javax.swing.JCheckBox savesecureCheckBox;
    private javax.swing.JLabel devicesLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JCheckBox serialCheckBox;
    private javax.swing.JLabel securityLabel;
} // End CLASS DevicesPanel
