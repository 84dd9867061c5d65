/*
 * Shows a connection-progress dialog with a banner naming the target host, an indeterminate
 * progress bar, a state label and a hidden-by-default table of state codes and their texts.
 * Callers set the banner with setConnectHost, feed each session state change to stateChangeEvent,
 * which appends one table row, and can empty the table with clearStatusTable. Continue, a key
 * press on Continue and the window's close button all call ovdc.showStateEvents(false) and then
 * showStateEvents(true). Cancel hides and disposes the dialog and then calls ovdc.disconnect().
 * The constructor swaps the designer's placeholder table model for an empty two-column model after
 * initComponents has built the widgets.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.SessionErrorEvent;
import com.oracle.vdc.control.SessionStateChangeEvent;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.table.DefaultTableModel;

/**
 *
 * This class defines the status dialog.
 *
 */

public class StatusDialog extends javax.swing.JDialog {

    /**
     * Receives the showStateEvents and disconnect calls made by the button and window handlers.
     */
    private OVDC ovdc;
    /**
     * Holds one {state code, state text} row per event; installed on statusTable by the
     * constructor in place of the placeholder model from initComponents.
     */
    private DefaultTableModel statusdetailsTableModel;
    private SessionFrame sessionframe;
    /**
     * Zero rows, so the table starts empty.
     */
    String[][] data = new String[0][];
    /**
     * Placeholders that the constructor replaces with localized headings; the two entries match
     * the two values in each row that stateChangeEvent inserts.
     */
    String[] columnHeadings = {" "," "};
    /**
     * Reset to false by both cancel handlers and by the hidden handler.
     */
    boolean showdetails = false;

    /** Creates new form StatusDialog */
    public StatusDialog(OVDC ovdc, SessionFrame s, boolean modal) {
        // The SessionFrame is the dialog's owner, and the constructor later centres the dialog on
        // it.
        super(s,modal);
        this.ovdc = ovdc;
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        columnHeadings[0] = bundle.getString("StatusDialog.StatusCode");
        columnHeadings[1] = bundle.getString("StatusDialog.StatusProgress");
        // The headings are filled in first because DefaultTableModel copies the arrays into its
        // own vectors, so later changes to columnHeadings would not reach the table.
        this.statusdetailsTableModel = new DefaultTableModel(data, columnHeadings);

        // Must run before the lines below, which use the components it creates; the close
        // operation and model it sets are overridden right after.
        initComponents();
        // Replaces DISPOSE_ON_CLOSE from initComponents, so the X button only hides the dialog;
        // formWindowClosing still runs first.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        statusTable.setModel(statusdetailsTableModel);
        statusTable.setGridColor(Color.white);

        statusLabel.setText("");
        stateLabel.setText("");
        // Details stay collapsed until the check box is ticked, and pack then sizes the dialog
        // without them.
        DetailsPanel.setVisible(false);
        pack();
        this.setLocationRelativeTo(s);
        continueButton.addAncestorListener(new RequestFocusListener());
    }

    /**
     * If host equals the localized "find automatically" text, that text is shown alone; otherwise
     * the StatusLabel prefix, a space and the host are shown, e.g. "srv1" gives "<prefix> srv1".
     */
    public void setConnectHost(String host) {
        ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        if (!host.equals(bundle.getString("Server.findautomatically"))) {
            statusLabel.setText(bundle.getString("StatusDialog.StatusLabel") + " " + host);
        } else {
            statusLabel.setText(bundle.getString("Server.findautomatically"));
        }
    }

    /**
     * The count is read once and row 0 is removed that many times, so the shifting indexes never
     * matter; 3 rows give three removeRow(0) calls, and an empty model gives none.
     */
    public void clearStatusTable() {
        int row = statusdetailsTableModel.getRowCount();
        for (int count = 0; count < row; count++)
            statusdetailsTableModel.removeRow(0);
    }

    /**
     * Appends one row at the end and scrolls to it. Only error events also update stateLabel;
     * ordinary state text goes to the table alone.
     */
    public void stateChangeEvent(SessionStateChangeEvent sce, String statecode) {

        // SessionErrorEvent is checked first because it is a SessionStateChangeEvent that carries
        // an error string, which is used in place of the state string.
        if (sce instanceof SessionErrorEvent) {
            SessionErrorEvent see = (SessionErrorEvent)sce;
            stateLabel.setText(see.getErrorString());

            statusdetailsTableModel.insertRow(statusdetailsTableModel.getRowCount(),
                    new Object[]{statecode, see.getErrorString()});
            // The row index equals the row count, one past the last row; JTable places that
            // rectangle at its bottom edge, so the view scrolls to show the newest row.
            statusTable.scrollRectToVisible(statusTable.getCellRect(statusdetailsTableModel.getRowCount(),0,true));
        } else {
            statusdetailsTableModel.insertRow(statusdetailsTableModel.getRowCount(),
                    new Object[]{statecode, sce.getStateString()});
            statusTable.scrollRectToVisible(statusTable.getCellRect(statusdetailsTableModel.getRowCount(),0,true));
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new javax.swing.JPanel();
        redSquare = new javax.swing.JPanel();
        statusLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        stateLabel = new javax.swing.JLabel();
        jProgressBar1 = new javax.swing.JProgressBar();
        showDetailsCheckBox1 = new javax.swing.JCheckBox();
        DetailsPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        statusTable = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        continueButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Overridden to HIDE_ON_CLOSE by the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        setTitle(bundle.getString("OVDC.Title"));
        setAlwaysOnTop(true);
        setResizable(false);
        // Close-button clicks go to formWindowClosing, and any hiding of the dialog goes to
        // formComponentHidden.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }
        });

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setMaximumSize(new java.awt.Dimension(40, 40));
        jPanel2.setMinimumSize(new java.awt.Dimension(40, 40));
        jPanel2.setPreferredSize(new java.awt.Dimension(40, 40));
        // With no layout manager, children sit where setBounds puts them: the 40x40 red square at
        // the left edge and the label from x=50.
        jPanel2.setLayout(null);

        redSquare.setBackground(new java.awt.Color(255, 0, 0));
        redSquare.setPreferredSize(new java.awt.Dimension(40, 40));
        jPanel2.add(redSquare);
        redSquare.setBounds(0, 0, 40, 40);

        statusLabel.setBackground(new java.awt.Color(255, 255, 255));
        statusLabel.setForeground(new java.awt.Color(102, 102, 102));
        statusLabel.setText(bundle.getString("StatusDialog.StatusLabel"));
        jPanel2.add(statusLabel);
        statusLabel.setBounds(50, 10, 390, 20);

        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(245, 245, 245));
        jPanel4.setMinimumSize(new java.awt.Dimension(450, 100));
        jPanel4.setPreferredSize(new java.awt.Dimension(457, 100));

        stateLabel.setBackground(new java.awt.Color(245, 245, 245));
        stateLabel.setForeground(new java.awt.Color(102, 102, 102));
        stateLabel.setText("...");

        // The bar animates without a value; no progress value is set here.
        jProgressBar1.setIndeterminate(true);

        showDetailsCheckBox1.setBackground(new java.awt.Color(245, 245, 245));
        showDetailsCheckBox1.setText(bundle.getString("StatusDialog.ShowDetails.text"));
        showDetailsCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showDetailsCheckBox1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontally, a 40 px indent, then the bar and the label at 390 px wide and the check
        // box at 360 px, all left-aligned.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE)
                    .addComponent(showDetailsCheckBox1, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)))
        );
        // Vertically: a 20 px gap, the bar, 11 px, the 20 px state label, 10 px, then the 20 px
        // check box.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(showDetailsCheckBox1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );
        jPanel1.add(jPanel4, java.awt.BorderLayout.NORTH);

        DetailsPanel.setBackground(new java.awt.Color(245, 245, 245));

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));

        // A one-row placeholder model that the constructor replaces.
        statusTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Title 1", "Title 2"
            }
        ));
        statusTable.setShowHorizontalLines(false);
        jScrollPane1.setViewportView(statusTable);

        GroupLayout DetailsPanelLayout = new GroupLayout(DetailsPanel);
        DetailsPanel.setLayout(DetailsPanelLayout);
        // The scroll pane is 389 px wide after a 40 px indent; the trailing gap of at least 21 px
        // can stretch.
        DetailsPanelLayout.setHorizontalGroup(
            DetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(DetailsPanelLayout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 389, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(21, Short.MAX_VALUE))
        );
        // The leading gap can stretch, and the table view stays 109 px high.
        DetailsPanelLayout.setVerticalGroup(
            DetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(DetailsPanelLayout.createSequentialGroup()
                .addContainerGap(26, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
        );
        // The constructor hides this panel, so pack leaves its height out until the check box
        // shows it.
        jPanel1.add(DetailsPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel3.setBackground(new java.awt.Color(245, 245, 245));
        // Buttons line up on the right with 5 px between them and 10 px above and below.
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 10));

        continueButton.setText(bundle.getString("StatusDialog.continue"));
        continueButton.setPreferredSize(new java.awt.Dimension(90, 23));
        // A mouse release and any key pressed while the button has focus both run the same
        // continue handler.
        continueButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                continueButtonMouseReleased(evt);
            }
        });
        continueButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                continueButtonKeyPressed(evt);
            }
        });

        jPanel3.add(continueButton);

        cancelButton.setText(bundle.getString("Buttons.Cancel.text"));
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 23));
        cancelButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                cancelButtonMouseReleased(evt);
            }
        });
        cancelButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cancelButtonKeyPressed(evt);
            }
        });

        jPanel3.add(cancelButton);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    /**
     * The dialog is hidden and disposed before ovdc.disconnect() is called.
     */
    private void cancelButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cancelButtonMouseReleased
        showdetails = false;
        setVisible(false);
        dispose();
        ovdc.disconnect();
    }//GEN-LAST:event_cancelButtonMouseReleased

    /**
     * Runs on every hide, including hides by the cancel handlers and the HIDE_ON_CLOSE close, so
     * showdetails ends up false each time.
     */
    private void formComponentHidden(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentHidden
        showdetails = false;
        setVisible(false);
    }//GEN-LAST:event_formComponentHidden

    private void showDetailsCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showDetailsCheckBox1ActionPerformed
        if (showDetailsCheckBox1.isSelected()) {
            // pack is needed after either branch because the dialog is not resizable by the user,
            // so only pack grows or shrinks it by the height of the details panel.
            DetailsPanel.setVisible(true);
        } else {
            DetailsPanel.setVisible(false);
        }
        pack();
    }//GEN-LAST:event_showDetailsCheckBox1ActionPerformed

    /**
     * The same false-then-true showStateEvents sequence is used by the key handler and the
     * window-closing handler.
     */
    private void continueButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_continueButtonMouseReleased
        ovdc.showStateEvents(false);
        ovdc.showStateEvents(true);
    }//GEN-LAST:event_continueButtonMouseReleased

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        //Gets called when the 'X' button clicked to close window
        ovdc.showStateEvents(false);
        ovdc.showStateEvents(true);
    }//GEN-LAST:event_formWindowClosing

    private void continueButtonKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_continueButtonKeyPressed
        ovdc.showStateEvents(false);
        ovdc.showStateEvents(true);
    }//GEN-LAST:event_continueButtonKeyPressed

    /**
     * Same steps as the mouse-release cancel handler: hide, dispose, then disconnect.
     */
    private void cancelButtonKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cancelButtonKeyPressed
        showdetails = false;
        setVisible(false);
        dispose();
        ovdc.disconnect();
    }//GEN-LAST:event_cancelButtonKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel DetailsPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton continueButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The 40x40 red block at the left of the white banner.
     */
    private javax.swing.JPanel redSquare;
    private javax.swing.JCheckBox showDetailsCheckBox1;
    /**
     * Shows "..." until the constructor clears it, and afterwards only error texts from
     * stateChangeEvent.
     */
    private javax.swing.JLabel stateLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JTable statusTable;
    // End of variables declaration//GEN-END:variables

}
