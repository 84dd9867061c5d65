package com.oracle.vdc.gui;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class AboutDialog extends javax.swing.JDialog {

    Version version;
    /**
     * Set only in the constructor, and read by the close handler to decide whether to terminate
     * the JVM after disposing.
     */
    boolean exitOVDC;
    /**
     * Creates new form AboutDialog
     */
    public AboutDialog(java.awt.Frame parent, boolean modal, int x,int y) {
        super(parent, modal);
        initComponents();
        // Supplies two icon sizes so the window system can pick the one that best fits each place
        // it draws the icon.
        Image img16 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
        Image img72 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
        List<Image> l = new ArrayList<>();
        l.add(img16);
        l.add(img72);
        this.setIconImages(l);
        exitOVDC = false;
        // The pair (-1, -1) is the signal for centring on screen and exiting on close. Any other
        // pair, including a single -1, places the dialog at those coordinates.
        if (x == -1 && y == -1) {
           this.setLocationRelativeTo(null);
           exitOVDC = true;
        }else{
            this.setLocation(x, y);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        copyrightLabel1 = new javax.swing.JLabel();
        aboutBoxTitle = new javax.swing.JLabel();
        iconLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        infoTextArea = new javax.swing.JTextArea();

        // Closing from the title bar only disposes the dialog; only the Close button handler
        // checks exitOVDC.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Button, title and label texts come from this resource bundle, so each key used below
        // must exist in it or getString fails.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N
        setTitle(bundle.getString("OVDC.Title")); // NOI18N
        setBackground(javax.swing.UIManager.getDefaults().getColor("window"));
        setResizable(false);

        // Both fonts are read before any font changes, so the title's derived font starts from the
        // look-and-feel default.
        java.awt.Font splashFont = aboutBoxTitle.getFont();
        java.awt.Font sFont = copyrightLabel1.getFont();

        jPanel1.setBackground(java.awt.Color.white);
        jPanel1.setMaximumSize(new java.awt.Dimension(560, 315));
        jPanel1.setPreferredSize(new java.awt.Dimension(560, 315));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        closeButton.setText(bundle.getString("Buttons.Close.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        jPanel1.add(closeButton, gridBagConstraints);

        copyrightLabel1.setText(bundle.getString("AboutDialog.CopyrightLabel1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        jPanel1.add(copyrightLabel1, gridBagConstraints);

        aboutBoxTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        aboutBoxTitle.setText("Oracle Virtual Desktop Client");
        aboutBoxTitle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // XOR toggles the bold bit. A plain default font therefore becomes bold, and an already
        // bold default would become non-bold, both at 18 points.
        aboutBoxTitle.setFont(splashFont.deriveFont(splashFont.getStyle() ^java.awt.Font.BOLD, 18.0f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(aboutBoxTitle, gridBagConstraints);

        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png"))); // NOI18N
        iconLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // This second setIcon replaces the one set two lines above, so the label shows Icon.png.
        iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/oracle/vdc/gui/images/Icon.png")));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(iconLabel, gridBagConstraints);

        infoTextArea.setColumns(20);
        infoTextArea.setEditable(false);
        infoTextArea.setRows(4);

        // Three lines are built: the version from Version.ALP_CLIENTVERSION_FULL, then OS name,
        // architecture and version, then the Java runtime version. All are read at construction
        // time.
        infoTextArea.setText(bundle.getString("AboutDialog.VersionLabel")+" "+Version.ALP_CLIENTVERSION_FULL+"\n" +
                bundle.getString("AboutDialog.systemInfo.text")+System.getProperty("os.name") + " "+System.getProperty("os.arch")+" " +System.getProperty("os.version")+"\n" +
                bundle.getString("AboutDialog.javaInfo.text")+" " +System.getProperty("java.version"));
        jScrollPane1.setViewportView(infoTextArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 10, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // The panel fills the content pane with preferred size 560x315 and no upper bound. Because
        // setResizable(false) is set, pack leaves the dialog at that preferred size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Disposes first, then exits the JVM with status 0 only when the dialog was opened in the
     * centred, standalone mode.
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        if(exitOVDC){
            System.exit(0);
        }
    }

    private javax.swing.JLabel aboutBoxTitle;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel copyrightLabel1;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JTextArea infoTextArea;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
