/*
 * Shows a small window with a title, a product icon and a client identifier supplied by the
 * caller, all laid out on one GridBagLayout panel. The constructor builds the widgets through
 * initComponents first, then sets the window icons, centres the dialog and fills in the
 * identifier. The "..." placeholder is therefore replaced before the caller shows the dialog.
 * Pressing Close disposes the dialog and then ends the whole JVM, not just this window.
 */
package com.oracle.vdc.gui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;

public class ClientIDDialog extends javax.swing.JDialog {

    Version version;

    /**
     * clientID is shown exactly as given; modal goes straight to JDialog, so with modal true a
     * later setVisible(true) blocks the caller until the dialog closes.
     */
    public ClientIDDialog(java.awt.Frame parent, boolean modal, String clientID) {
        super(parent, modal);
        
        initComponents();

        // Both sizes go to setIconImages so the platform can pick whichever fits a given place,
        // such as a title bar or a task switcher.
        Image image16 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
        Image image72 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
        List<Image> icons = new ArrayList<Image>();
        icons.add(image16);
        icons.add(image72);
        this.setIconImages(icons);

        // A null argument centres the dialog on the screen; this has to come after initComponents,
        // because pack there fixes the size used for centring.
        setLocationRelativeTo(null);

        clientidLabel.setText(clientID);
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        aboutBoxTitle = new javax.swing.JLabel();
        iconLabel = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        clientidLabel = new javax.swing.JLabel();

        GridBagConstraints gridBagConstraints;

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // getBundle and getString throw MissingResourceException when the bundle or a key is
        // absent, so OVDC.Title, Buttons.Close.text and ClientPanel.ClientID.text must all exist.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        setTitle(bundle.getString("OVDC.Title"));

        Font labelFont = aboutBoxTitle.getFont();

        jPanel1.setBackground(java.awt.SystemColor.window);
        jPanel1.setMaximumSize(new java.awt.Dimension(560, 315));
        jPanel1.setMinimumSize(new java.awt.Dimension(205, 95));
        jPanel1.setPreferredSize(new java.awt.Dimension(560, 315));
        jPanel1.setLayout(new GridBagLayout());

        closeButton.setText(bundle.getString("Buttons.Close.text")); 
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        // Grid plan: the title spans columns 0-2 of row 0, the icon sits in column 3 across rows
        // 0-1, the caption and ID share row 3, and Close spans all four columns in row 5. Rows 1,
        // 2 and 4 hold nothing and collapse to zero height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 0, 0);
        jPanel1.add(closeButton, gridBagConstraints);

        aboutBoxTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        aboutBoxTitle.setText("Oracle Virtual Desktop Client");
        aboutBoxTitle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // XOR flips the bold bit of the inherited style, so a plain label font becomes bold 18pt
        // while an already bold one would become plain 18pt.
        aboutBoxTitle.setFont(labelFont.deriveFont(labelFont.getStyle() ^ Font.BOLD, 18f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(aboutBoxTitle, gridBagConstraints);

        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png"))); 
        iconLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // This second setIcon replaces the 72x72 image set two lines above, so the label displays
        // Icon.png.
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Icon.png")));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(iconLabel, gridBagConstraints);

        jLabel2.setText(bundle.getString("ClientPanel.ClientID.text")); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2; // Span 2 columns
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(30, 10, 10, 10);
        jPanel1.add(jLabel2, gridBagConstraints);

        // The constructor overwrites this text with the real identifier once initComponents
        // returns.
        clientidLabel.setText("..."); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(30, 0, 10, 0);
        jPanel1.add(clientidLabel, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Minimum and maximum are both PREFERRED_SIZE around a preferred 433, so the panel is held
        // at 433 by 221 pixels regardless of its own 560 by 315 preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 433, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        // Exits the JVM after disposal, so every other window and thread of the program ends with
        // it.
        System.exit(0);
    }

    private javax.swing.JLabel aboutBoxTitle;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel clientidLabel;

}
