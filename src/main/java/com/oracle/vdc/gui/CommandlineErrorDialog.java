package com.oracle.vdc.gui;

import java.awt.Image;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Dialog for commandline validation / usage.
 * 
 * This dialog is used to show an error message, the correspoding commandline /
 * options which gave the error and some (if availabe) help.
 * 
 */
public class CommandlineErrorDialog extends javax.swing.JDialog {

    /**
     * Constructs a CommandlineErrorDialog instance
     * 
     * The dialog is used to present the user an error or what was going on wrong, if something fails.
     * It accepts a CommandlineException instance, which will be transformed into plain text.
    * 
    * @param parent  parent window of the dialog to be shown
    * @param modal   boolean determinig the display mode
    * @param exception  a command line exception encapsutating the actual error message.
    */
    public CommandlineErrorDialog(java.awt.Frame parent, boolean modal, CommandlineException exception) {
        // The parent constructor runs before initComponents, so the components exist before any
        // text or icons are set below.
        super(parent, modal);
        initComponents();
        
        // Set title, icon, size and location
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N

	// The bundle and both image resources must be on the classpath; a missing key makes getString
	// throw while the dialog is being built.
	this.setTitle(bundle.getString("OVDC.Title"));   // NOI18N

        Image smallImage = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
	Image largeImage = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
	List<Image> windowIcons = new ArrayList<Image>();
	windowIcons.add(smallImage);
	windowIcons.add(largeImage);
	setIconImages(windowIcons);
        // initComponents has already called pack(), so centring on the screen uses the final
        // packed size of the dialog.
        this.setLocationRelativeTo(null);
        
        // The text is built line by line in memory. PrintWriter wraps the StringWriter directly,
        // so every println is already in its buffer without a flush.
        StringWriter string = new StringWriter();
        PrintWriter printer = new PrintWriter(string);

        // Output order is warning, type, details, optional second details, then help, one per
        // line. A null field prints as "null".
        printer.println(exception.getErrorWarning());
        printer.println(exception.getErrorType());
        printer.println(exception.getErrorDetails());
        
        // Second details are printed only for exceptions built with the five-argument constructor.
        if (exception.getFurtherDetails())
            printer.println(exception.getErrorDetails2());
        
        printer.println(exception.getHelp());
        
	usageTextArea.setText(string.toString());
        // Negative bounds are clamped to 0, so the caret goes to the start with nothing selected
        // and the text is shown from its first line.
        usageTextArea.select(-1, -1);
    } // End PROC CommandlineErrorDialog

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        usageTextArea = new javax.swing.JTextArea();
        closeButton = new javax.swing.JButton();

        // Closing the window only disposes this dialog. Only the Close button ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        usageTextArea.setColumns(20);
        usageTextArea.setEditable(false);
        usageTextArea.setRows(5);
        // Together with the 380 by 262 defaults below, this sets the size the text area asks for.
        // Short.MAX_VALUE lets the scroll pane grow with the dialog.
        usageTextArea.setMinimumSize(new java.awt.Dimension(700, 450));
        jScrollPane1.setViewportView(usageTextArea);

        ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N
        closeButton.setText(bundle.getString("Buttons.Close.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(closeButton, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );

        pack();
    }//GEN-END:initComponents

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // This ends the whole JVM with status 0, not just this dialog.
        System.exit(0);
    }//GEN-LAST:event_closeButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea usageTextArea;
    // End of variables declaration//GEN-END:variables

} // End CLASS CommandlineErrorDialog
