package com.oracle.vdc.gui;

import java.beans.Customizer;

/** 
 * Panel used to show network related options.
 * 
 * It offers the compression switches, the MTU and its auto-detection,
 * the bandwidth and the network protocol.
 */
public class NetworkPanel extends javax.swing.JPanel implements Customizer {

    private Object bean;    // Bean set through the Customizer interface
    private Profile m_profile;

    /** 
     * Creates new form NetworkPanel 
     * 
     * @param m_profile  used profile 
     */
    public NetworkPanel(Profile m_profile) {
        
        super();

        // The profile must be assigned before initComponents, which reads it to preset every
        // control.
        this.m_profile=m_profile;
        
        initComponents();
        
    } // End NetworkPanel
    
    /**
     * Associates a bean with this customizer.
     * 
     * @param bean  the related bean for this JavaBean
     */
    public void setObject(Object bean){
        this.bean=bean;
    } // End void setObject
        
    /**
     * This method tells, if the user wants forced compression.
     * 
     * @return <code>true</code> if enabled
     *         <code>false</code> if disabled
     */    
    public boolean isForcecompressionEnabled() {
        return this.forcecompressionCheckBox.isSelected();
    } // End boolean isForcecompressionEnabled

    /**
     * This method tells, if the user wants lossless compression.
     * 
     * @return <code>true</code> if enabled
     *         <code>false</code> if disabled
     */    
    public boolean isLosslesscompressionEnabled() {
        return this.losslesscompressionCheckBox.isSelected();
    } // End boolean isLosslesscompressionEnabled

    /**
     * This method tells, if the MTU is detected automatically.
     * 
     * @return <code>true</code> if enabled
     *         <code>false</code> if disabled
     */    
    public boolean isMtuAutoDetectEnabled() {
        return this.mtuautodetectCheckBox.isSelected();
    } // End boolean isMtuAutoDetectEnabled

    /**
     * @return the MTU, 500 to 1500, as the profile stores it
     */    
    public String getMTU() {
        return this.mtuSpinner.getValue().toString();
    } // End String getMTU

    /**
     * @return the bandwidth, 1 to 75, as the profile stores it
     */    
    public String getBW() {
        return this.bandwidthSpinner.getValue().toString();
    } // End String getBW

    /**
     * @return the network protocol: 0 automatic, 1 IPv4 only, 2 IPv6 only
     */    
    public int getNetworkprotocol() {
        return this.protocolComboBox.getSelectedIndex();
    } // End int getNetworkprotocol

    // The ranges are those that CLI.init accepts for --mtu, --bandwidth and --network.
    private static int inRange(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // This method is called from within the constructor to
    // initialize the form.
    private void initComponents() {

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        jPanel1 = new javax.swing.JPanel();
        forcecompressionCheckBox = new javax.swing.JCheckBox();
        losslesscompressionCheckBox = new javax.swing.JCheckBox();
        mtuautodetectCheckBox = new javax.swing.JCheckBox();
        mtuLabel = new javax.swing.JLabel();
        mtuSpinner = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(
                inRange(m_profile.getMTU(), 500, 1500), 500, 1500, 1));
        bandwidthLabel = new javax.swing.JLabel();
        bandwidthSpinner = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(
                inRange(m_profile.getBW(), 1, 75), 1, 75, 1));
        protocolLabel = new javax.swing.JLabel();
        protocolComboBox = new javax.swing.JComboBox(new String[] {
                bundle.getString("HelpDialog.Network0.text"),
                bundle.getString("HelpDialog.Network4.text"),
                bundle.getString("HelpDialog.Network6.text") });
        
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(470, 200));
        setMinimumSize(new java.awt.Dimension(470, 200));
        setPreferredSize(new java.awt.Dimension(470, 200));
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        forcecompressionCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        forcecompressionCheckBox.setText(bundle.getString("NetworkPanel.forcecompressionCheckBox.text")); // NOI18N
        forcecompressionCheckBox.setSelected(m_profile.isCompression());
        addRow(forcecompressionCheckBox, null, 0);

        losslesscompressionCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        losslesscompressionCheckBox.setText(bundle.getString("NetworkPanel.losslesscompressionCheckBox.text")); // NOI18N
        losslesscompressionCheckBox.setSelected(m_profile.isLossless());
        addRow(losslesscompressionCheckBox, null, 1);

        mtuautodetectCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        mtuautodetectCheckBox.setText(bundle.getString("NetworkPanel.mtuautodetectCheckBox.text")); // NOI18N
        mtuautodetectCheckBox.setSelected(m_profile.isMTUAutoDetectEnabled());
        // The MTU field is only editable while the MTU is not detected automatically.
        mtuautodetectCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                mtuSpinner.setEnabled(!mtuautodetectCheckBox.isSelected());
            }
        });
        addRow(mtuautodetectCheckBox, null, 2);

        mtuLabel.setText(bundle.getString("NetworkPanel.MTU.text")); // NOI18N
        mtuSpinner.setEditor(new javax.swing.JSpinner.NumberEditor(mtuSpinner, "#"));
        mtuSpinner.setEnabled(!mtuautodetectCheckBox.isSelected());
        addRow(mtuLabel, mtuSpinner, 3);

        bandwidthLabel.setText(bundle.getString("NetworkPanel.Bandwidth.text")); // NOI18N
        addRow(bandwidthLabel, bandwidthSpinner, 4);

        protocolLabel.setText(bundle.getString("NetworkPanel.Protocol.text")); // NOI18N
        protocolComboBox.setSelectedIndex(inRange(m_profile.getNetworkProtocol(), 0, 2));
        addRow(protocolLabel, protocolComboBox, 5);

        add(jPanel1);
    } // End void initComponents

    // Puts the label or check box in column 0 of the row and its field, if any, in column 1.
    private void addRow(javax.swing.JComponent first, javax.swing.JComponent second, int row) {
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 0);
        jPanel1.add(first, gridBagConstraints);
        if (second != null) {
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = row;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
            jPanel1.add(second, gridBagConstraints);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel bandwidthLabel;
    private javax.swing.JSpinner bandwidthSpinner;
    private javax.swing.JCheckBox forcecompressionCheckBox;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JCheckBox losslesscompressionCheckBox;
    private javax.swing.JCheckBox mtuautodetectCheckBox;
    private javax.swing.JLabel mtuLabel;
    private javax.swing.JSpinner mtuSpinner;
    private javax.swing.JComboBox protocolComboBox;
    private javax.swing.JLabel protocolLabel;
} // End CLASS NetworkPanel
