/*
 * Builds a settings panel where the user switches USB on or off and ticks which USB devices are
 * enabled, taking its device list from a Profile. The constructor and both checkbox handlers lead
 * into setUSBList, which merges the profile's enabled and displayed device strings into one list
 * of check boxes, with enabled ones first and ticked. isShowDevice filters that list unless the
 * show-all box is ticked. getUSBEnableList reads the ticks back as one string, and the enable box
 * also calls enableUSB or disableUSB on a ClientDevice that the panel creates itself.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDevice;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Customizer;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class USBPanel extends javax.swing.JPanel implements Customizer {

    private Object bean;
    private ClientDevice device;
    /**
     * Every list rebuild rereads this profile's enable and display lists.
     */
    private Profile profile;
    /**
     * Check box that keeps the full device string and shows only its second '|' field as its
     * label.
     */
    private class USBNameCheckBoxItem extends JCheckBox {
        private String shortName;
        private String longName;
        private String deviceState;
        
        // name has the form "state|shortName|..."
        public USBNameCheckBoxItem(String name) {        
           // name must contain at least one '|', otherwise lines[1] throws
           // ArrayIndexOutOfBoundsException; e.g. "1|Disk|a" is labelled "Disk" and keeps
           // "1|Disk|a" as its long name.
           longName = name;
           String[] lines = longName.split("\\|");
           deviceState = lines[0];
           shortName = lines[1];
           setText(shortName); 
        }
        
        String getShortUSBName() { return shortName; }
        String getLongUSBName() { return longName; }       
    }
    
    public USBPanel(Profile profile) {
        this.profile = profile;
        initComponents();

        device = new ClientDevice();   
	// Both boxes must be set before setUSBList, because isShowDevice reads the show-all box while
	// the list is built.
	enableusbCheckBox.setSelected(profile.isUSBEnabled());
	showalldevicesCheckBox.setSelected( profile.isUSBShowAllDevicesEnabled() );
        setUSBList(profile);
        
        // Unlike the disable handler, this keeps the list built above when USB is off; it only
        // clears the selection and disables the list.
        if (enableusbCheckBox.isSelected()) {
            usbList.setEnabled(true);
            device.enableUSB();
        } else {
            usbList.clearSelection();
            usbList.setEnabled(false);
            device.disableUSB();
        }
    }
    
    /**
     * Works in two passes: profile-enabled devices become ticked boxes, then displayed devices
     * missing from the enabled list become unticked ones, each kept only if isShowDevice passes;
     * index counts the survivors, so deviceItems is sized exactly. With show-all ticked, enabled
     * ["1|Disk|a"] and displayed ["1|Disk|a", "0|Pad|b"], Disk comes first ticked, the displayed
     * Disk is skipped and Pad follows unticked.
     */
    public void setUSBList(Profile profile) {       
        int size = 0;
        List<String> enableList = null;
        List<String> usbDisplayList = null;
        
            // get enabled devices from profile
            if (profile.getUSBEnableList() != null ) {
                enableList = profile.getUSBEnableList();
                size = enableList.size();
            }
            // Pre-filled with "" so that slots left unused by skipped entries fail the later
            // isEmpty checks.
            String [] enableDevices = new String[size];
            for ( int i = 0; i < size; i++)
                enableDevices[i] = ""; 
            
            // get USB device list from profile 
            usbDisplayList = profile.getUSBDisplayList();
            // If the display list is null, size keeps the enabled-list count and deviceNames is
            // only that many empty strings.
            if (usbDisplayList != null )
                size = usbDisplayList.size();     
            String [] deviceNames = new String[size];      
            for ( int i = 0; i < size; i++)
                deviceNames[i] = "";
            
            int i = 0;
            int index = 0;
            if (enableList != null ) {
                enableList = profile.getUSBEnableList();   
                for (String device : enableList ) {
                    if (device.isEmpty())
                        continue;
                    if (isShowDevice(device) == true ) {
                        enableDevices[i] = device;
                        i++;
                        index++;
                    }
                }
            }
            
            // displayed devices that are not already enabled
            int k = 0;
            if (usbDisplayList != null ) {
                for (String device : usbDisplayList ) {               
                    if (device != null && !device.isEmpty()) {
                        boolean check = true;
                        // A displayed device is skipped only when an exactly equal string is
                        // enabled; repeats within the display list are each kept.
                        if (enableList != null ) {
                            for ( String enabledDevice : enableList ) {
                                if (device.equals(enabledDevice))  {
                                    check = false;
                                    break;
                                }                                   
                            }  
                        }
                        if (check == true && isShowDevice(device) == true) {
                            deviceNames[k++] = device;
                            index++;
                        }
                    }
                }
            }
            
            USBNameCheckBoxItem[] deviceItems = new USBNameCheckBoxItem[index];
            int j = 0;  
            int p;
            // The isEmpty test skips the padding slots, so j ends equal to index and every
            // deviceItems slot is filled.
            for ( p = 0; p < enableDevices.length; p++ ) {
                if (!enableDevices[p].isEmpty() && isShowDevice(enableDevices[p]) == true ) {
                    deviceItems[j] = new USBNameCheckBoxItem(enableDevices[p]);
                    deviceItems[j].setSelected(true);
                    j++;
                }
            }
            for ( p = 0; p < deviceNames.length; p++ ) {
                if (!deviceNames[p].isEmpty() && isShowDevice(deviceNames[p]) == true ) {
                    deviceItems[j] = new USBNameCheckBoxItem(deviceNames[p]);
                    deviceItems[j].setSelected(false);
                    j++;
                }
            }
            // setListData installs a new model holding these items, so ticks made in the panel
            // before the rebuild are discarded.
            usbList.setListData(deviceItems);
    }
    /**
     * Loads the bundle on every call. With show-all ticked every device is shown; otherwise the
     * device string is lowercased and hidden if it contains any of the six localized names, so a
     * localized name containing capitals never matches.
     */
    private boolean isShowDevice(String device) {
        
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        int numOfHidden = 6;    
        String[] hiddenDevices = new String[numOfHidden];
        if (isUSBShowAllDevicesEnabled() )
            return true;
        
            hiddenDevices[0] = bundle.getString("USBDeviceName.Smartcard.text");
            hiddenDevices[1] = bundle.getString("USBDeviceName.Keyboard.text");
            hiddenDevices[2] = bundle.getString("USBDeviceName.Mouse.text");
            hiddenDevices[3] = bundle.getString("USBDeviceName.Headphone.text");
            hiddenDevices[4] = bundle.getString("USBDeviceName.Microphone.text");
            hiddenDevices[5] = bundle.getString("USBDeviceName.Webcam.text");
        for (int i = 0; i < numOfHidden; i++) {
            if (device.toLowerCase().contains(hiddenDevices[i]))
                return false;
        }
        return true;   
    }

    public void setObject(Object bean) {
        this.bean = bean;
    }

    public boolean isUSBEnabled () {
        return enableusbCheckBox.isSelected();
    }

    public boolean isUSBShowAllDevicesEnabled () {
        return showalldevicesCheckBox.isSelected();
    }
    
    /**
     * Joins the long names of ticked items in list order, each followed by ';'; ticked "1|Disk|a"
     * and "0|Pad|b" give "1|Disk|a;0|Pad|b;", and no ticks give "". The disable handler empties
     * the list, so this returns "" while USB is off.
     */
    public String getUSBEnableList() {
        String enableList = "";
        for (int i = 0; i <= usbList.getModel().getSize() - 1; i++) {
            USBNameCheckBoxItem item = (USBNameCheckBoxItem)usbList.getModel().getElementAt(i);
            if (item.isSelected())
                enableList = enableList + item.getLongUSBName() + ";";
        }
        return enableList;
    }
    
    /**
     * JList whose rows are the USBNameCheckBoxItem objects themselves; a mouse press flips the
     * tick of the row under the pointer, apart from the list's selection.
     */
    class CheckBoxList extends JList {
        protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        private boolean bEnable;
     
        public CheckBoxList() {
            setCellRenderer(new CellRenderer());

            addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // locationToIndex returns the row closest to the point, so a press in blank space
                // below the rows toggles the nearest one; -1 means there is no row.
                int index = locationToIndex(e.getPoint());
                if (index != -1) {
                    USBNameCheckBoxItem item = (USBNameCheckBoxItem) getModel().
                            getElementAt(index);
                    item.setSelected(!item.isSelected());
                    // Changing the box's selected state leaves the list model untouched, so the
                    // list gets no change event and must be repainted by hand.
                    repaint();
                }
            }});

            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        /**
         * Returns the model's own check box, so its tick is drawn directly; colours, font and
         * enabled state come from this renderer's own JList properties rather than the list
         * argument, while isSelected marks the highlighted row.
         */
        class CellRenderer extends JList implements ListCellRenderer {
        
            public Component getListCellRendererComponent(JList list, Object value,
                    int index, boolean isSelected, boolean cellHasFocus) {
                USBNameCheckBoxItem item = (USBNameCheckBoxItem) value;
                if (item == null) {
                    return null;
                }
                item.setBackground(isSelected ?
                        getSelectionBackground() : getBackground());
                item.setForeground(isSelected ?
                        getSelectionForeground() : getForeground());
                item.setEnabled(isEnabled());
                item.setFont(getFont());
                item.setFocusPainted(false);
                item.setBorderPainted(true);
                item.setBorder(isSelected ?
                        UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
                return item;
            }
        }   
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        enableusbCheckBox = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        usbList = new CheckBoxList();
        showalldevicesCheckBox = new javax.swing.JCheckBox();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        // With a null layout each child gets its size only from the setBounds call after its add;
        // without it the child stays at zero size.
        setLayout(null);

        enableusbCheckBox.setBackground(new java.awt.Color(255, 255, 255));
	java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N
        enableusbCheckBox.setText(bundle.getString("USBPanel.enableusbCheckBox.text")); // NOI18N
        enableusbCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableusbCheckBoxActionPerformed(evt);
            }
        });
        add(enableusbCheckBox);
        enableusbCheckBox.setBounds(8, 9, 400, 23);

        jScrollPane1.setEnabled(false);

        usbList.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        usbList.setModel(new javax.swing.DefaultListModel());
        usbList.setEnabled(false);
        usbList.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                usbListPropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(usbList);

        add(jScrollPane1);
        jScrollPane1.setBounds(30, 40, 380, 180);

        showalldevicesCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        showalldevicesCheckBox.setText(bundle.getString("USBPanel.ShowAll.text")); // NOI18N
        showalldevicesCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showalldevicesCheckBoxActionPerformed(evt);
            }
        });
        add(showalldevicesCheckBox);
        showalldevicesCheckBox.setBounds(30, 230, 380, 23);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Turning USB on rebuilds the list from the profile; turning it off installs an empty array,
     * so getUSBEnableList returns "" until USB is turned on again.
     */
    private void enableusbCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enableusbCheckBoxActionPerformed
        if (enableusbCheckBox.isSelected()) {
	    device.enableUSB(); 
	    usbList.setEnabled(true);
            setUSBList(profile);  
	    usbList.repaint();
        } else {
	    device.disableUSB();            
	    usbList.clearSelection();            
	    usbList.setEnabled(false); 
            USBNameCheckBoxItem devices[]  = {};
            usbList.setListData(devices);
        }
    }//GEN-LAST:event_enableusbCheckBoxActionPerformed

    private void usbListPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_usbListPropertyChange
    }//GEN-LAST:event_usbListPropertyChange

    /**
     * Rebuilds from the profile so isShowDevice is applied with the new box state; this runs even
     * while USB is off and refills the disabled list.
     */
    private void showalldevicesCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showalldevicesCheckBoxActionPerformed
        setUSBList(profile);
    }//GEN-LAST:event_showalldevicesCheckBoxActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JCheckBox enableusbCheckBox;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JCheckBox showalldevicesCheckBox;
    private javax.swing.JList usbList;
    // End of variables declaration//GEN-END:variables

}
