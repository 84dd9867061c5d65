/*
 * Presents two radio-button lists, one for the audio playback devices and one for the recording
 * devices the client reports, each led by a localized default entry and switched on or off by a
 * checkbox. The list elements are JRadioButton objects themselves: a custom renderer paints each
 * button, a mouse listener toggles it, and a ButtonGroup per list keeps one choice.
 * reloadAudioDevices rebuilds both lists from the client and preselects the profile's stored
 * devices. It reads the checkboxes, so initComponents, which creates them and sets them from the
 * profile, has to run first. The getters map the chosen button back to a full device name from a
 * fresh device query.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDevice;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class AudioPanel extends javax.swing.JPanel {

    /**
     * List whose model entries are JRadioButton instances; its own bEnabled flag, not JList's
     * enabled state, decides whether presses change the choice and how the rows are drawn.
     */
    class RadioButtonList extends JList {        

        protected Border noFocusBorder = new EmptyBorder(1,1,1,1);
        /**
         * Starts true, but initComponents sets it to false through setEnabled before any devices
         * are loaded.
         */
        protected boolean bEnabled;                

        public RadioButtonList() {
            super();
            setCellRenderer(new CellRenderer());
            bEnabled = true;

            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Only a row of an enabled list, hit inside its bounds, changes the choice.
                    int index = locationToIndex(e.getPoint());
                    // locationToIndex gives the nearest row even for a point in empty space below
                    // the last row, which is why the bounds check follows.
                    if (index != -1 && bEnabled && getCellBounds(index, index).contains(e.getPoint())) {
                        JRadioButton radiobutton = (JRadioButton)getModel().getElementAt(index);
                        // Each button belongs to a ButtonGroup, so switching a selected button off
                        // has no effect and selecting another clears the old one; a press on the
                        // chosen row keeps it chosen.
                        radiobutton.setSelected(!radiobutton.isSelected());
                        // The buttons are only painted as row images, so the list must repaint to
                        // show the new state.
                        repaint();                    
                    }
                }
            });

            // Limits the list's row highlight, which is separate from which radio button is
            // selected.
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        @Override        
        public void setEnabled(final boolean bEnabled) {
            this.bEnabled = bEnabled;
        }        

        /**
         * Returns the model's own button, restyled, as the row component. Because this class
         * extends JList, unqualified calls such as getBackground, getSelectionBackground,
         * isEnabled and getFont resolve to this renderer object, while bEnabled and noFocusBorder
         * come from the enclosing list.
         */
        class CellRenderer extends JList implements ListCellRenderer {            
            @Override
            public Component getListCellRendererComponent(
                    JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

                JRadioButton radiobutton = (JRadioButton)value;
                
                // show only the part of the device name before the first comma
                String[] labels = radiobutton.getText().split(",");
                
                // This overwrites the button's text, so after the first paint a device
                // "Speakers,USB Audio" stays labelled "Speakers"; a name without a comma is left
                // whole. The getters therefore compare only the part before the first comma.
                radiobutton.setText(labels[0]);
                
                radiobutton.setBackground(isSelected ? getSelectionBackground() : getBackground());
                radiobutton.setForeground(isSelected ? getSelectionForeground() : getForeground());
                radiobutton.setEnabled(isEnabled());

                // bEnabled is applied last, so it decides whether the row is drawn enabled.
                radiobutton.setEnabled(bEnabled);
                
                radiobutton.setFont(getFont());
                radiobutton.setFocusPainted(false);
                radiobutton.setBorderPainted(true);
                // The highlight border marks the list's selected row; other rows get the empty
                // border.
                radiobutton.setBorder(isSelected ?    UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder );
                return radiobutton;
            }
        }
    }
        
    /** Creates the audio settings panel for the given profile and client device. */
    public AudioPanel(Profile profile, ClientDevice client) {
        m_profile = profile;
        m_device = client;
    	// initComponents sets the checkboxes from the profile, but setSelected fires no action
    	// event, so the enable state of each list is applied by reloadAudioDevices instead.
    	initComponents();    

        reloadAudioDevices();
    }
    
    /**
     * Rebuilds both lists from the client's current devices with new buttons and groups. This
     * discards any choice made since the last load and reapplies each list's enable flag from its
     * checkbox.
     */
    public void reloadAudioDevices() {
       
        ResourceBundle res = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
                
        String [] devices = m_device.getAudioPlaybackDevices();        
                        
        int index = 0;
                
        ButtonGroup group = new ButtonGroup();        
        // One slot more than there are devices, for the default entry at index 0, which starts
        // selected.
        JRadioButton[] radiobutton = new JRadioButton[devices.length+1];
                        
        radiobutton[index] = new JRadioButton(res.getString("AudioPanel.Default.text"), true);
        group.add(radiobutton[index++]);                        

        for (int i=0; i<devices.length; i++) {
            
            radiobutton[index] = new JRadioButton(devices[i], false);                
            group.add(radiobutton[index]);
            
            // The profile stores full device names, and these buttons still carry their full text.
            // A match selects the device, and the group clears the default: devices
            // ["Speakers,USB"] with a stored "Speakers,USB" give [Default off, Speakers,USB on].
            if (m_profile.getAudioPlaybackDevice().equals(devices[i])){
                radiobutton[index].setSelected(true);                
            }
            
            index++;
        }
        
        audioPlaybackList.setListData(radiobutton);
        
        // setEnabled here reaches RadioButtonList's override; clearSelection removes only the row
        // highlight, not the radio choice.
        if (enableAudioPlaybackCheckBox.isSelected()){
            audioPlaybackList.setEnabled(true);            
        }else{
            audioPlaybackList.clearSelection();
            audioPlaybackList.setEnabled(false);            
        }
        
        index = 0;
                
        // The record list is built the same way, with its own group, so the two choices stay
        // independent.
        String [] devices1 = m_device.getAudioRecordDevices();                
        
        ButtonGroup group1 = new ButtonGroup();        
        JRadioButton[] radiobutton1 = new JRadioButton[devices1.length+1];
                        
        radiobutton1[index] = new JRadioButton(res.getString("AudioPanel.Default.text"), true);
        group1.add(radiobutton1[index++]);                        

        for (int i=0; i<devices1.length; i++) {
            radiobutton1[index] = new JRadioButton(devices1[i], false);                
            group1.add(radiobutton1[index]);

            if (m_profile.getAudioRecordDevice().equals(devices1[i])){

                radiobutton1[index].setSelected(true);            
            }
            
            index++;       
        }
        
        audioRecordList.setListData(radiobutton1);
        
        if (enableAudioRecordCheckBox.isSelected()){
            audioRecordList.setEnabled(true);            
        }else{
            audioRecordList.clearSelection();
            audioRecordList.setEnabled(false);            
        }
        
    }
    
    /**
     * Returns the full name of the device whose cut name matches the selected button's cut text,
     * whether or not the row has been rendered yet. If
     * two devices share the part before the first comma, the first in device order wins. Returns
     * the literal "Default" when "Default" is chosen, when nothing is selected, or when the device
     * is no longer in the client's current list.
     */
    public String getAudioPlaybackDevice() { 
        int nCount = audioPlaybackList.getModel().getSize();

        String [] devices = m_device.getAudioPlaybackDevices();        
                
        for (int i=0; i<nCount; i++) {
        
            JRadioButton radiobutton = (JRadioButton)audioPlaybackList.getModel().getElementAt(i);
                                    
            if (radiobutton.isSelected()) {
                for (int j=0; j<devices.length ; j++) {
                    String[] devStr = devices[j].split(",");
                    
                    // Both sides are cut at the first comma, so a button reading "Mic" (already
                    // rendered) or "Mic,USB" (not yet rendered) matches the device "Mic,USB". The
                    // default row matches nothing unless a device shares its text.
                    if (radiobutton.getText().split(",")[0].equals(devStr[0])){
                        return devices[j];
                    }
                }
                
            }            
            
        }
        
        return "Default";
    }

    /**
     * Same lookup as getAudioPlaybackDevice, run against the record list and the client's record
     * devices. The selected button's text before the first comma picks the first device with that
     * prefix, and "Default" is returned when nothing matches.
     */
    public String getAudioRecordDevice() {
        int nCount = audioRecordList.getModel().getSize();

        String [] devices = m_device.getAudioRecordDevices();
                
        for (int i=0; i<nCount; i++) {
        
            JRadioButton radiobutton = (JRadioButton)audioRecordList.getModel().getElementAt(i);
                                    
            if (radiobutton.isSelected()) {
                

                for (int j=0; j<devices.length ; j++) {
                    String[] devStr = devices[j].split(",");
                    
                    if (radiobutton.getText().split(",")[0].equals(devStr[0])){ 
                        return devices[j];
                    }
                }
                
            }            
            
        }
        
        return "Default";
        
    }

    /**
     * The checkboxes are independent of the device getters, which still report a radio choice
     * while its list is disabled.
     */
    public boolean isAudioPlaybackEnabled() {
        return enableAudioPlaybackCheckBox.isSelected();
    }
           
    public boolean isAudioRecordEnabled() {
        return enableAudioRecordCheckBox.isSelected();
    }
               
   private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        audioRecordList = new RadioButtonList();
        jScrollPane2 = new javax.swing.JScrollPane();
        audioPlaybackList = new RadioButtonList();
        enableAudioPlaybackCheckBox = new javax.swing.JCheckBox();
        enableAudioRecordCheckBox = new javax.swing.JCheckBox();

        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(300, 220));
        setMinimumSize(new java.awt.Dimension(430, 220));
        setPreferredSize(new java.awt.Dimension(300, 220));
        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setEnabled(false);

        audioRecordList.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        // Both lists start disabled; reloadAudioDevices later enables each one from its checkbox.
        audioRecordList.setEnabled(false);

        audioRecordList.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                audioRecordListPropertyChange(evt);
            }
        });

        jScrollPane1.setViewportView(audioRecordList);

        // Rows: playback checkbox 0, playback list 1, record checkbox 2, record list 3. The lists
        // take all extra space and sit 30 pixels in from their checkboxes.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 30, 5, 5);
        add(jScrollPane1, gridBagConstraints1);

        jScrollPane2.setEnabled(false);

        audioPlaybackList.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        audioPlaybackList.setEnabled(false);
        audioPlaybackList.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                audioPlaybackListPropertyChange(evt);
            }
        });

        jScrollPane2.setViewportView(audioPlaybackList);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(5, 30, 5, 5);
        add(jScrollPane2, gridBagConstraints2);

        enableAudioPlaybackCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        
        ResourceBundle res = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        enableAudioPlaybackCheckBox.setText(res.getString("AudioPanel.EnableAudioPlayback.text"));
        enableAudioPlaybackCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableAudioPlaybackCheckBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new java.awt.Insets(5, 10, 0, 0);
        add(enableAudioPlaybackCheckBox, gridBagConstraints3);

        // This is set after the listener is attached, yet no handler runs, because setSelected
        // raises no action event.
        enableAudioPlaybackCheckBox.setSelected(m_profile.isAudioEnabled());

        enableAudioRecordCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        enableAudioRecordCheckBox.setText(res.getString("AudioPanel.EnableAudioRecord.text"));
        enableAudioRecordCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableAudioRecordCheckBoxActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new java.awt.Insets(5, 10, 0, 0);
        add(enableAudioRecordCheckBox, gridBagConstraints3);

        enableAudioRecordCheckBox.setSelected(m_profile.isAudioRecordEnabled());
        
    }

    private void audioRecordListPropertyChange(java.beans.PropertyChangeEvent evt) {
       
    }

    private void audioPlaybackListPropertyChange(java.beans.PropertyChangeEvent evt) {
    }

    private void enableAudioPlaybackCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {                                                            
       
        // Sets both the list flag and each button's enabled state, so rows change look at once.
        // Disabling clears only the row highlight and keeps the radio choice.
        if (enableAudioPlaybackCheckBox.isSelected()) {
            audioPlaybackList.setEnabled(true);
            for (int i=0; i<audioPlaybackList.getModel().getSize() ; i++) {
                JRadioButton radiobutton = (JRadioButton)audioPlaybackList.getModel().getElementAt(i);
                radiobutton.setEnabled(true);
            }
        }else{
            audioPlaybackList.clearSelection();
            audioPlaybackList.setEnabled(false);
            for (int i=0; i<audioPlaybackList.getModel().getSize() ; i++) {
                JRadioButton radiobutton = (JRadioButton)audioPlaybackList.getModel().getElementAt(i);
                radiobutton.setEnabled(false);
            }
        }
        
        // Redraws the rows with their new enabled look.
        audioPlaybackList.repaint();
        
    }                                                           

    private void enableAudioRecordCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {                                                          
 
        // Same steps as the playback handler, applied to the record list and its buttons.
        if (enableAudioRecordCheckBox.isSelected()) {
            audioRecordList.setEnabled(true);
            for (int i=0; i<audioRecordList.getModel().getSize() ; i++) {
                JRadioButton radiobutton = (JRadioButton)audioRecordList.getModel().getElementAt(i);
                radiobutton.setEnabled(true);
            }
        }else{
            audioRecordList.clearSelection();
            audioRecordList.setEnabled(false);
            for (int i=0; i<audioRecordList.getModel().getSize() ; i++) {
                JRadioButton radiobutton = (JRadioButton)audioRecordList.getModel().getElementAt(i);
                radiobutton.setEnabled(false);
            }                        
        }
        audioRecordList.repaint();
        
    }                                                         
   
    /**
     * Source of the initial checkbox states and of the stored device names used for preselection.
     */
    private Profile m_profile;
    /**
     * Queried on each reload and each getter call for the current device names.
     */
    private ClientDevice m_device;
    
    private javax.swing.JList audioPlaybackList;
    private javax.swing.JList audioRecordList;
    private javax.swing.JCheckBox enableAudioPlaybackCheckBox;
    private javax.swing.JCheckBox enableAudioRecordCheckBox;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    
    private Object bean;
    
        
}
