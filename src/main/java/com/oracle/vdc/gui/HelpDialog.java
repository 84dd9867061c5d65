/*
 * Builds a dialog that lists the command-line options with localized descriptions. The constructor
 * first creates a Close button and a read-only monospaced text area via initComponents. It then
 * writes the usage text line by line into a StringWriter with fixed-width columns and loads the
 * result into the text area. Headings and descriptions come from the i18n resource bundle, while
 * option flags are literal strings. Pressing Close ends the whole application, not just the
 * dialog.
 */
package com.oracle.vdc.gui;

import java.awt.Image;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class HelpDialog extends javax.swing.JDialog {

    /** Creates new form HelpDialog */
    public HelpDialog( java.awt.Frame parent, boolean modal ) {

        super( parent, modal );

        // Components must exist before the text is written into usageTextArea at the end of the
        // constructor, and the pack inside gives the dialog its size before it is centred below.
        initComponents();

        // Flag labels stay literal rather than localized; each starts with two spaces to indent it
        // under its section heading.
        final String STR_HELP_OPTIONS = "  -?, --help";
        final String STR_APP_OPTIONS = "  -c, --create-profile";
        final String STR_VERSION = "  -v, --version";
        final String STR_AUTO_CONNECT = "  --autoconnect";
        final String STR_FULL_SCREEN = "  -f, --fullscreen";
        final String STR_WINDOWED = "  --windowed";
        final String STR_SIZE = "  --size";
        final String STR_AUDIO = "  --audio";
        final String STR_NO_AUDIO = "  -n, --noaudio";
        final String STR_CLIENT_ID = "  -i, --clientid";
        final String STR_BANDWIDTH = "  -b, --bandwidth";
        final String STR_SPAN = "  -p, --span";
        final String STR_NOSPAN = "  --nospan";
        final String STR_ONSCREEN = "  -r, --onscreen";
        final String STR_AUTOSIZE = "  -a, --autosize";
        final String STR_NOAUTOSIZE = "  --noautosize";
        final String STR_MTU = "  -m, --mtu";
        final String STR_PROFILE = "  --profile";
        final String STR_FORCE_COMPRESSION = "  -o, --force-compression";
        final String STR_NO_FORCE_COMPRESSION = "  --noforce-compression";
        final String STR_LOSSLESS_COMPRESSION = "  -e, --lossless-compression";
        final String STR_NO_LOSSLESS_COMPRESSION = "  --nolossless-compression";
        final String STR_LOGGING_LEVEL = "  -l, --logging-level";
        final String STR_LOGGING_DOMAINS = "  -d, --logging-domains";
        final String STR_NETWORK = "  -N, --network";
        final String STR_AUDIOREC = "  -R, --audiorec";
        final String STR_NO_AUDIOREC = "  -C, --noaudiorec";
        final String STR_LOGFILE = "  --logfile";
        final String STR_SERIAL = "  --serial";
        final String STR_NOSERIAL = "  --noserial";
        final String STR_SMARTCARD = "  --smartcard";
        final String STR_NOSMARTCARD = "  --nosmartcard";
        final String STR_HOSTKEY = "  -h, --hostkey";
        final String STR_KEYBOARDCOUNTRYCODE = "  -k, --keyboard-country-code";
        // Single-space placeholder for the left column of continuation lines, so sub-value
        // descriptions line up under the option text.
        final String STR_BLANK = " ";
        final String STR_MTU_AUTO_DETECT = "  -M, --mtu-auto-detect";
        final String STR_NO_MTU_AUTO_DETECT = "  --no-mtu-auto-detect";
        final String STR_SAVE_SECURE = "  -S, --savesecure";
        final String STR_NO_SAVE_SECURE = "  --nosavesecure";
        final String STR_CLIPBOARD = "  -P, --clipboard";
        final String STR_NO_CLIPBOARD = "  --noclipboard";
        final String STR_USB = "  -U, --USB";
        final String STR_NO_USB = "  --noUSB";

        // getString throws MissingResourceException for any absent key, which would abort
        // construction of the dialog.
        ResourceBundle bundle = ResourceBundle.getBundle( "com/oracle/vdc/gui/i18n/Bundle" );

        // set Title
        setTitle( bundle.getString( "OVDC.Title" ) );

        // Two icon sizes are supplied so the platform can pick the better fit for each place it
        // shows a window icon.
        Image smallImage = new javax.swing.ImageIcon( this.getClass().getResource( "/com/oracle/vdc/gui/images/ovdc3-16x16.png" ) ).getImage();
        Image largeImage = new javax.swing.ImageIcon( this.getClass().getResource( "/com/oracle/vdc/gui/images/ovdc3-72x72.png" ) ).getImage();
        List<Image> images = new ArrayList<Image>();
        images.add( smallImage );
        images.add( largeImage );
        setIconImages( images );

        // Passing null centres the dialog on the screen; this works because initComponents has
        // already packed the dialog to its size.
        setLocationRelativeTo( null );

        // PrintWriter writes straight through to the StringWriter, so its buffer holds everything
        // appended so far without a flush.
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter( writer );

        // Headings use append with an explicit newline, while option lines use printf so their
        // columns line up.
        printer.append( bundle.getString( "HelpDialog.Usage.text" ) + "\n" );

        // The synopsis line is not localized; it shows that either a server or --autoconnect
        // follows the options.
        printer.append( "  OVDC [OPTION?] [server | --autoconnect]\n\n" );

        // Help Options
        printer.append( bundle.getString( "HelpDialog.HelpOptions.text" ) + "\n" );
        // %-32s left-aligns the flag in a 32-character column, so "  -?, --help" (12 characters)
        // gets 20 padding spaces, then one space before the description.
        printer.printf( "%-32s %s\n", STR_HELP_OPTIONS, bundle.getString( "HelpDialog.Help.text" ) );

        // Application Options
        printer.append( "\n" + bundle.getString( "HelpDialog.ApplicationOptions.text" ) + "\n" );
        printer.printf( "%-32s %s\n", STR_APP_OPTIONS, bundle.getString( "HelpDialog.CreateProfile.text" ) );
        printer.printf( "%-32s %s\n", STR_VERSION, bundle.getString( "HelpDialog.Version.text" ) );
        printer.printf( "%-32s %s\n", STR_AUTO_CONNECT, bundle.getString( "HelpDialog.AutoConnect.text" ) );
        printer.printf( "%-32s %s\n", STR_FULL_SCREEN, bundle.getString( "HelpDialog.Fullscreen.text" ) );
        printer.printf( "%-32s %s\n", STR_WINDOWED, bundle.getString( "HelpDialog.Windowed.text" ) );
        printer.printf( "%-32s %s\n", STR_SIZE, bundle.getString( "HelpDialog.Size.text" ) );
        printer.printf( "%-32s %s\n", STR_AUDIO, bundle.getString( "HelpDialog.Audio.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_AUDIO, bundle.getString( "HelpDialog.NoAudio.text" ) );
        // clientID, bandwidth, span, noSpan, onScreen, autosize, noAutosize,
        // mtu, profile, forceCompression, noForceCompression, losslessCompression,
        // nolosslessCompression, loggingLevel, loggingDomains,
        // network, hostkey, audiorec, noAudiorec, logfile, serial, noSerial
        printer.printf( "%-32s %s\n", STR_CLIENT_ID, bundle.getString( "HelpDialog.ClientID.text" ) );
        printer.printf( "%-32s %s\n", STR_BANDWIDTH, bundle.getString( "HelpDialog.Bandwidth.text" ) );
        printer.printf( "%-32s %s\n", STR_SPAN, bundle.getString( "HelpDialog.Span.text" ) );
        printer.printf( "%-32s %s\n", STR_NOSPAN, bundle.getString( "HelpDialog.NoSpan.text" ) );
        printer.printf( "%-32s %s\n", STR_ONSCREEN, bundle.getString( "HelpDialog.OnScreen.text" ) );
        printer.printf( "%-32s %s\n", STR_AUTOSIZE, bundle.getString( "HelpDialog.Autosize.text" ) );
        printer.printf( "%-32s %s\n", STR_NOAUTOSIZE, bundle.getString( "HelpDialog.NoAutosize.text" ) );
        printer.printf( "%-32s %s\n", STR_MTU, bundle.getString( "HelpDialog.MTU.text" ) );
        // The MTU auto-detect pair is printed right after --mtu, not in the order its constants
        // are declared.
        printer.printf( "%-32s %s\n", STR_MTU_AUTO_DETECT, bundle.getString( "HelpDialog.MTUAutoDetect.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_MTU_AUTO_DETECT, bundle.getString( "HelpDialog.NoMTUAutoDetect.text" ) );
        printer.printf( "%-32s %s\n", STR_PROFILE, bundle.getString( "HelpDialog.Profile.text" ) );
        printer.printf( "%-32s %s\n", STR_FORCE_COMPRESSION, bundle.getString( "HelpDialog.ForceCompression.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_FORCE_COMPRESSION, bundle.getString( "HelpDialog.NoForceCompression.text" ) );
        printer.printf( "%-32s %s\n", STR_LOSSLESS_COMPRESSION, bundle.getString( "HelpDialog.LosslessCompression.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_LOSSLESS_COMPRESSION, bundle.getString( "HelpDialog.NoLosslessCompression.text" ) );
        printer.printf( "%-32s %s\n", STR_LOGGING_LEVEL, bundle.getString( "HelpDialog.LoggingLevel.text" ) );
        // Continuation lines print a blank 32-column field, a space and a tab, so 33 characters
        // plus a tab reach column 40 with the text area's default tab size of 8, seven columns
        // right of where option descriptions start.
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingLevel0.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingLevel1.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingLevel2.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingLevel3.text" ) );


        printer.printf( "%-32s %s\n", STR_LOGGING_DOMAINS, bundle.getString( "HelpDialog.LoggingDomains.text" ) );
        // Sub-lines for -d, -N and -h follow the same blank-column pattern, one resource key per
        // line.
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains1.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains2.text" ) );

        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains4.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains8.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains16.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains32.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains64.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains128.text" ) );

        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains256.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomains1024.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.LoggingDomainsEG.text" ) );

        printer.printf( "%-32s %s\n", STR_NETWORK, bundle.getString( "HelpDialog.Network.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Network0.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Network4.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Network6.text" ) );

        // Hostkey-1 is a resource key name containing a hyphen, not a subtraction.
        printer.printf( "%-32s %s\n", STR_HOSTKEY, bundle.getString( "HelpDialog.Hostkey.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Hostkey-1.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Hostkey0.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Hostkey1.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Hostkey2.text" ) );
        printer.printf( "%-32s \t%s\n", STR_BLANK, bundle.getString( "HelpDialog.Hostkey3.text" ) );

        // From here on every option is again a single line with no sub-values.
        printer.printf( "%-32s %s\n", STR_AUDIOREC, bundle.getString( "HelpDialog.Audiorec.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_AUDIOREC, bundle.getString( "HelpDialog.NoAudiorec.text" ) );
        printer.printf( "%-32s %s\n", STR_LOGFILE, bundle.getString( "HelpDialog.Logfile.text" ) );
        printer.printf( "%-32s %s\n", STR_SERIAL, bundle.getString( "HelpDialog.Serial.text" ) );
        printer.printf( "%-32s %s\n", STR_NOSERIAL, bundle.getString( "HelpDialog.NoSerial.text" ) );
        printer.printf( "%-32s %s\n", STR_SMARTCARD, bundle.getString( "HelpDialog.Smartcard.text" ) );
        printer.printf( "%-32s %s\n", STR_NOSMARTCARD, bundle.getString( "HelpDialog.Nosmartcard.text" ) );
        printer.printf( "%-32s %s\n", STR_KEYBOARDCOUNTRYCODE, bundle.getString( "HelpDialog.KeyboardCountryCode.text" ) );
        printer.printf( "%-32s %s\n", STR_CLIPBOARD, bundle.getString( "HelpDialog.Clipboard.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_CLIPBOARD, bundle.getString( "HelpDialog.NoClipboard.text" ) );
        printer.printf( "%-32s %s\n", STR_SAVE_SECURE, bundle.getString( "HelpDialog.SaveSecure.text" ) );
        printer.printf( "%-32s %s\n", STR_NO_SAVE_SECURE, bundle.getString( "HelpDialog.NoSaveSecure.text" ) );

        StringBuffer sb = new StringBuffer();

        // getBuffer returns the StringWriter's own buffer holding all the text printed above.
        sb = writer.getBuffer();

        usageTextArea.setText( sb.toString() );
        // A negative range is clamped to offset 0, so no text is highlighted and the caret sits at
        // the start of the usage text.
        usageTextArea.select( -1, -1 );

    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        usageTextArea = new javax.swing.JTextArea();

        // DISPOSE_ON_CLOSE releases only the dialog when its window is closed, whereas the Close
        // button exits the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 700x450 is the smallest size the dialog takes; the layout below asks for a 680x399 text
        // area plus container gaps.
        setMinimumSize(new java.awt.Dimension(700, 450));

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        closeButton.setText(bundle.getString("Buttons.Close.text"));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        // Columns and rows only set a small preferred size for the area itself; the scroll pane
        // and group layout decide the real size.
        usageTextArea.setColumns(20);
        usageTextArea.setEditable(false);
        // The monospaced font is what makes the printf padding line up as columns.
        usageTextArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 13));
        usageTextArea.setRows(5);
        jScrollPane1.setViewportView(usageTextArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the scroll pane stretches with the container from a preferred 680 pixels,
        // and the button sits at the trailing edge, both between default container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(closeButton, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the scroll pane grows from 399 pixels to fill free height, with the button
        // below it after the related-component gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );

        // pack sizes the dialog from the layout's preferred sizes before the constructor centres
        // it.
        pack();
    }

    // Code for dispatching events from components to event handlers.

    private void closeButtonActionPerformed( java.awt.event.ActionEvent evt ) {

        // Exits the whole JVM with status 0, so every other window of the application closes too.
        System.exit( 0 );

    }
    // Variables declaration
    private javax.swing.JButton      closeButton;

    /**
     * Scroll pane wrapping the text area so long usage text can be scrolled in both directions.
     */
    private javax.swing.JScrollPane  jScrollPane1;

    /**
     * Read-only area holding the generated usage text, filled once at the end of the constructor.
     */
    private javax.swing.JTextArea    usageTextArea;

    // End of variables declaration

}
