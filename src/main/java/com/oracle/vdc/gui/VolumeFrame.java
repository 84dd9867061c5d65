/*
 * Shows a borderless popup at the mouse pointer for setting the volume and mute of the client
 * device reached through ovdc.getClientDevice(). initComponents reads the device's maximum,
 * current volume and mute flag into a vertical slider, a value label and a check box. Moving the
 * slider writes the new volume and updates the label, ticking the box writes mute 1 or 0, and the
 * popup disposes itself as soon as it loses focus.
 */
package com.oracle.vdc.gui;

import java.awt.MouseInfo;

import javax.swing.JFrame;

public class VolumeFrame extends JFrame {
    private OVDC ovdc;
    
    public VolumeFrame(OVDC ovdc) {
        this.ovdc = ovdc;
        initComponents();
        // Places the window's top-left corner at the pointer, after pack in initComponents has
        // sized it.
        setLocation(MouseInfo.getPointerInfo().getLocation());
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        volumeSlider = new javax.swing.JSlider();
        // The maximum must be set first, because JSlider clamps setValue to its range, which is 0
        // to 100 by default.
        volumeSlider.setMaximum(ovdc.getClientDevice().getMaxVolume());
	muteCheckBox = new javax.swing.JCheckBox();
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N
	volumeLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });

        volumeSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        volumeSlider.setPreferredSize(new java.awt.Dimension(29, 190));
	// The value is set before the change listener is added, so the initial volume is not written
	// back to the device.
	volumeSlider.setValue(ovdc.getClientDevice().getVolume());
        volumeSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                volumeSliderStateChanged(evt);
            }
        });
        getContentPane().add(volumeSlider, java.awt.BorderLayout.PAGE_END);
	muteCheckBox.setText(bundle.getString("SessionFrame.Mute.text")); // NOI18N
        muteCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        muteCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                muteCheckBoxActionPerformed(evt);
            }
        });
	// Only a mute value of exactly 1 ticks the box; any other value leaves it unticked.
	if (ovdc.getClientDevice().getAudioMute() == 1)
	    muteCheckBox.setSelected(true);
	else
	    muteCheckBox.setSelected(false);
        getContentPane().add(muteCheckBox, java.awt.BorderLayout.PAGE_START);
        volumeLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	volumeLabel.setText(Integer.toString(ovdc.getClientDevice().getVolume()));
        volumeLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        volumeLabel.setMaximumSize(new java.awt.Dimension(40, 10));
        volumeLabel.setMinimumSize(new java.awt.Dimension(40, 10));
        volumeLabel.setPreferredSize(new java.awt.Dimension(45, 16));
        getContentPane().add(volumeLabel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires for every intermediate value while dragging; the device is written only when the value
     * differs from its current volume, and then the mute box is unticked. setSelected fires no
     * ActionEvent, so setAudioMute is not called on this path.
     */
    private void volumeSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_volumeSliderStateChanged
	int volume = volumeSlider.getValue(); 	
	if (ovdc.getClientDevice() != null) {
	    volumeLabel.setText(Integer.toString(volume));
	    if (volume != ovdc.getClientDevice().getVolume()) {
		ovdc.getClientDevice().setVolume(volume);
		muteCheckBox.setSelected(false);
	    }
	}
    }//GEN-LAST:event_volumeSliderStateChanged

    private void muteCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_muteCheckBoxActionPerformed
        if (muteCheckBox.isSelected()) 
            ovdc.getClientDevice().setAudioMute(1);
        else
            ovdc.getClientDevice().setAudioMute(0);
    }//GEN-LAST:event_muteCheckBoxActionPerformed

    // the popup closes as soon as it loses focus
    private void formWindowLostFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowLostFocus
        dispose();
    }//GEN-LAST:event_formWindowLostFocus
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JCheckBox muteCheckBox;
    private javax.swing.JLabel volumeLabel;
    private javax.swing.JSlider volumeSlider;
    // End of variables declaration//GEN-END:variables

}
