/*
 * Builds a USB JMenu whose check-box items mirror the devices reported by ClientDevice, and turns
 * the user's ticks into capture or release calls. The constructor enables or disables USB on the
 * device from the profile, and getMenu returns the menu only when the profile allows USB. Whenever
 * the menu becomes selected it is emptied and rebuilt from getUSBList, and common device kinds are
 * left out unless the profile's show-all option is on. Clicking an item calls captureUSBDevice or
 * releaseUSBDevice with the item's full, unparsed entry.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientDevice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

/**
 *
 * This class defines USB drop down menu.
 *
 */

public class USBMenuControl {

    /**
     * Menu item built from a "<state>|<short name>..." entry: the first piece is the numeric state
     * and the second is the visible text, so "2|Flash|x" gives state "2" and text "Flash". An
     * entry with no pipe fails on s[1].
     */
    private class USBNameCheckBoxMenuItem extends JCheckBoxMenuItem {

        private String shortName;
        private String longName;
        private String deviceState;

        public USBNameCheckBoxMenuItem(String name) {
            super();
            longName = name;
            // Format: "<state>|<short name>..."
            String[] s = longName.split("\\|");
            deviceState = s[0];
            shortName = s[1];
            setText(shortName);
        }

        String getShortUSBName() {
            return shortName;
        }

        /**
         * The whole entry string, which is what capture and release are given.
         */
        String getLongUSBName() {
            return longName;
        }

        /**
         * Parsed on each call; a non-numeric state piece throws NumberFormatException.
         */
        int getDeviceState() {
            return Integer.parseInt(deviceState);
        }
    }

    private JMenu usbMenu = null;
    private Profile profile = null;
    private ClientDevice clientdevice= null;
    private boolean usbShowAll=false;

    public USBMenuControl(Profile profile, ClientDevice clientdevice) {
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        usbMenu = new JMenu(bundle.getString("ToolbarPanel.USB.text")); // NOI18N
        usbMenu.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                usbStateChanged(evt);
            }
        });

        this.profile = profile;

        this.clientdevice = clientdevice;

        // USB is set on the device once, here; later changes to the profile are not applied by
        // this class.
        if (profile.isUSBEnabled()) {
            clientdevice.enableUSB();
        } else {
            clientdevice.disableUSB();
        }
    }

    /**
     * Returns null when USB is disabled, so callers must check before adding the menu.
     */
    public JMenu getMenu() {
        if (profile.isUSBEnabled()) {
            return usbMenu;
        } else {
            return null;
        }
    }

    /**
     * Returns false if the lowercased name contains any localized filter string; for example, a
     * filter of "keyboard" hides "1|USB Keyboard". The filters themselves are not lowercased, so
     * they match only if the bundle gives them in lower case.
     */
    private boolean isShowDevice(String usbName) {
        // If Show All USB option is enabled, nothing needs to be filtered.
        if (profile.isUSBShowAllDevicesEnabled()) {
            return true;
        }

        // Since show all option is not enabled, filter the unwanted USB devices
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        String[] filters ={
            bundle.getString("USBDeviceName.Smartcard.text"),
            bundle.getString("USBDeviceName.Keyboard.text"),
            bundle.getString("USBDeviceName.Mouse.text"),
            bundle.getString("USBDeviceName.Headphone.text"),
            bundle.getString("USBDeviceName.Microphone.text"),
            bundle.getString("USBDeviceName.Webcam.text")
        };

        for (int count = 0; count < filters.length; count++) {
            if (usbName.toLowerCase().contains(filters[count])) {
                return false;
            }
        }

        return true;
    }

    private void setUSBMenuList() {
        String[] usbArray = clientdevice.getUSBList();
        for (int count = 0; count < usbArray.length; count++) {
            USBNameCheckBoxMenuItem mi = new USBNameCheckBoxMenuItem(usbArray[count]);
            // State 0 gives a greyed, unticked item, 1 an enabled, unticked item and 2 a ticked
            // item; any other value keeps JCheckBoxMenuItem's defaults.
            switch (mi.getDeviceState()) {
                case 0: mi.setSelected(false);
                        mi.setEnabled(false);
                        break;
                case 1: mi.setSelected(false);
                        mi.setEnabled(true);
                        break;
                case 2: mi.setSelected(true);
                        mi.setEnabled(true);
                        break;
                default: break;
            }

            // The full entry, state prefix included, is what the filters search, and only items
            // that are shown get a listener.
            if (isShowDevice(mi.longName)) {
                usbMenu.add(mi);
                mi.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        usbItemActionPerformed(evt);
                    }
                });
            }
        }
    }

    /**
     * Rebuilding on each selection shows the device list as it is when the menu opens; removeAll
     * comes first so items are not duplicated.
     */
    private void usbStateChanged(ItemEvent evt) {
        int state = evt.getStateChange();
        if (state == ItemEvent.SELECTED) {
            usbMenu.removeAll();

            setUSBMenuList();
        }
    }

    /**
     * The first item whose text equals the clicked item's short name receives the new tick state.
     * Capture or release always uses the clicked item's own long name, even if an earlier device
     * has the same short name.
     */
    private void usbItemActionPerformed(ActionEvent evt) {
        USBNameCheckBoxMenuItem mi = (USBNameCheckBoxMenuItem)evt.getSource();

        for (int count = 0; count < usbMenu.getItemCount(); count++) {
            if (usbMenu.getItem(count).getText().equals(mi.getShortUSBName())) {
                usbMenu.getItem(count).setSelected(mi.isSelected());

                if (usbMenu.getItem(count).isSelected()) {
                    clientdevice.captureUSBDevice(mi.getLongUSBName());
                } else {
                    clientdevice.releaseUSBDevice(mi.getLongUSBName());
                }
                break;
            }
        }
    }
}
