/*
 * Builds a small dialog that shows a localized message above a close button. Constructing it lays
 * out the widgets, sets the window icons and centers it on the screen. Pressing the button
 * disposes the dialog and then exits the JVM. All three texts come from the Bundle resource
 * bundle, so each key used here must exist there.
 */
package com.oracle.vdc.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Tells the user that the client is already running. Closing it through its button ends the whole
 * application.
 */
public class ErrorDialog extends javax.swing.JDialog {

    public ErrorDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // This must run before setLocationRelativeTo, because its pack call gives the dialog the
        // size that centering uses.
        initComponents();

        // Both images must be on the class path, since getResource returns null for a missing one.
        Image image16 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
        Image image72 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
        // With two sizes, the platform can pick whichever fits best for the title bar and the task
        // switcher.
        List<Image> icons = new ArrayList<Image>();
        icons.add(image16);
        icons.add(image72);
        this.setIconImages(icons);

        // A null reference component centers the dialog on the screen.
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        messageLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();

        GridBagConstraints gridBagConstraints;

        // Closing through the window decoration only disposes the dialog, while the button below
        // also ends the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        setTitle(bundle.getString("OVDC.Title"));

        jPanel1.setBackground(java.awt.SystemColor.window);
        jPanel1.setLayout(new GridBagLayout());

        messageLabel.setText(bundle.getString("ErrorDialog.AlreadyRunning.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The label's 10-pixel bottom inset plus the button's 10-pixel top inset leave 20 pixels
        // between them.
        gridBagConstraints.insets = new java.awt.Insets(20, 20, 10, 20);
        jPanel1.add(messageLabel, gridBagConstraints);

        closeButton.setText(bundle.getString("Buttons.Close.text"));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 20, 0);
        jPanel1.add(closeButton, gridBagConstraints);

        getContentPane().add(jPanel1);
        // Every component must be added before pack, which sizes the dialog to the panel's
        // preferred size.
        pack();
    }

    /**
     * System.exit(0) ends the whole JVM, not just this dialog.
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        System.exit(0);
    }

    private javax.swing.JButton closeButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel messageLabel;
}
