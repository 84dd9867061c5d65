/*
 * Builds a slide-in session toolbar whose labels open popup menus. The menus cover keyboard
 * capture and Ctrl-Alt-Del, windowed or full-screen view per display, the audio playback and
 * record device, and volume with mute; the panel also has pin, minimize and disconnect buttons.
 * Each menu choice is passed to the OVDC object given to the constructor, through its client
 * display, client device, keyboard handler and profile, and device choices are saved to the
 * profile at once. Entering the panel or a label calls showToolbar, and leaving the panel calls
 * hideToolbar. Both start a Swing Timer whose ticks arrive at actionPerformed, which moves the
 * panel's y position by toolbarTimer_inc until it reaches the shown or nearly hidden position.
 * Pinning stops any running timer and makes hideToolbar return at once.
 */
package com.oracle.vdc.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel is also the ActionListener of its own animation Timer, so every tick of toolbarTimer
 * lands in actionPerformed on this same instance.
 */
public class ToolbarPanel extends javax.swing.JPanel implements ActionListener {

    /**
     * Single source of session state and actions: client display, client device, keyboard handler,
     * profile, session frames and the frame rectangles used for slide positions.
     */
    private OVDC ovdc;
    /**
     * True while the toolbar is pinned. hideToolbar returns at once while it is set, and the pin
     * label keeps its active icon instead of switching to hover or normal.
     */
    private boolean pin;
    /**
     * Built by setToolbarUSBList and rebuilt by usbToolbarStateChanged.
     * usbToolbarItemActionPerformed reads its items, so setToolbarUSBList must have run before any
     * USB item can fire.
     */
    private JMenu usbMenu = null;
    private JMenu scMenu = null;
    /**
     * Replaced by a new JMenu on each setToolbarAudioPlaybackList call; init adds the fresh
     * instance to devicesPopup after clearing the old one.
     */
    private JMenu audioPlaybackMenu = null;
    private JMenu audioRecordMenu = null;
    private JPopupMenu sessionPopup;
    private JPopupMenu viewPopup;
    private JPopupMenu devicesPopup;
    private JPopupMenu volumePopup;
    /**
     * Running slide animation, or null when idle. showToolbar and hideToolbar both stop the old
     * timer before creating a new one, so at most one timer drives the panel.
     */
    private Timer toolbarTimer = null;
    /**
     * Pixels moved per tick. A negative value slides the panel up into view, a positive value
     * slides it down out of view, and zero makes the next tick stop the timer.
     */
    private int toolbarTimer_inc = 0;
    /**
     * Index passed to getSessionFrameRect; that frame's height sets the show and hide positions
     * computed in actionPerformed, showToolbar and hideToolbar.
     */
    private int screen;
    /**
     * Background image painted by paintComponent, loaded once in the constructor from the
     * classpath.
     */
    private Image tbimg;

    private JLabel devicesLabel;
    private JLabel disconnectLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel minimizeLabel;
    private JLabel pinLabel;
    private JLabel sessionLabel;
    private JLabel viewLabel;
    private JLabel volumeLabel;
    private JSlider volumeSlider;
    private JLabel volumeValue;
    private JPanel volumePanel;
    private JCheckBoxMenuItem muteCheckBoxMenuItem;
    /**
     * Stays null when the OS name starts with "mac", because the constructor then skips creating
     * it; code that touches it must expect this.
     */
    private JCheckBoxMenuItem keyboardcaptureCheckBoxMenuItem;

    /**
     * Creates new form ToolbarPanel
     */
    public ToolbarPanel(OVDC invdc, int screen) {
        ovdc = invdc;
        this.screen = screen;

        // Must run before the font override below, because that override and every listener refer
        // to labels that initComponents creates.
        initComponents();
        // When the default Locale is the same object as the Japanese, Simplified Chinese,
        // Traditional Chinese or Korea constant, this swaps the Tahoma font set in initComponents
        // for SansSerif 12 on the four text labels.
        if ((Locale.getDefault() == Locale.JAPAN)            ||
            (Locale.getDefault() == Locale.SIMPLIFIED_CHINESE) || 
            (Locale.getDefault() == Locale.TRADITIONAL_CHINESE)== true ||
            (Locale.getDefault() == Locale.KOREA) == true) {
            Font fontTf = new Font("SansSerif", Font.PLAIN, 12);
            sessionLabel.setFont(fontTf);
            viewLabel.setFont(fontTf);
            devicesLabel.setFont(fontTf);
            volumeLabel.setFont(fontTf);
        }
        pin = false;


        /* Determine the OS type and load the resource bundle */
        String os = System.getProperty("os.name");
        // Lower-cased and split on spaces, so only the first word decides the platform. For
        // example, "Windows 10" gives "windows", "Mac OS X" gives "mac" and "Linux" gives "linux".
        String[] type = os.toLowerCase().split(" ");

        ResourceBundle MyBundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        ImageIcon tb = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/toolbar2.png"));
        tbimg = tb.getImage();

        sessionPopup = new JPopupMenu();
        // The keyboard capture item exists only off mac. Its initial check mark mirrors
        // getKeyboardCaptured returning exactly 1; any other value leaves it unchecked.
        if (!type[0].equalsIgnoreCase("mac")) {
            keyboardcaptureCheckBoxMenuItem = new JCheckBoxMenuItem(MyBundle.getString("ToolbarPanel.KeyboardCapture.text"));
            if (ovdc.getClientDisplay().getKeyboardCaptured() == 1) {
                keyboardcaptureCheckBoxMenuItem.setState(true);
            }
            keyboardcaptureCheckBoxMenuItem.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    keyboardcaptureCheckBoxMenuItemActionPerformed(e);
                }
            });
            sessionPopup.add(keyboardcaptureCheckBoxMenuItem);
        } else {
            keyboardcaptureCheckBoxMenuItem = null;
        }
        JMenuItem sendCtrlAltDelMenuItem = new JMenuItem(MyBundle.getString("ToolbarPanel.SendCtrlAltDel.text"));
        sendCtrlAltDelMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The Ctrl-Alt-Del item delegates entirely to the keyboard handler's
                // hostKeyDelete.
                ovdc.getKeyboardHandler().hostKeyDelete();
            }
        });
        sessionPopup.add(sendCtrlAltDelMenuItem);

        viewPopup = new JPopupMenu();
        JMenuItem viewmenuItem = new JMenuItem(MyBundle.getString("ToolbarPanel.Window.text"));
        viewmenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Switching to windowed mode resets viewLabel's border and, when the capture item
                // exists, clears its check mark; this listener makes no setKeyboardCaptured call
                // itself.
                viewLabel.setBorder(BorderFactory.createEmptyBorder());
                ovdc.setSessionWindowed();
                if (keyboardcaptureCheckBoxMenuItem != null) {
                    keyboardcaptureCheckBoxMenuItem.setState(false);
                }
            }
        });
        viewPopup.add(viewmenuItem);

        /*
         * Only show the span item if we have more than one screen
         * setup.
         */
        if (ovdc.getSessionFrames().length > 1) {
            JMenuItem spanitem = new JMenuItem(MyBundle.getString("ToolbarPanel.SpanAllScreens.text"));
            spanitem.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    viewLabel.setBorder(BorderFactory.createEmptyBorder());
                    // Spanning uses setSessionFullScreen, while the numbered display items below
                    // use setSessionFullScreenonDisplay.
                    ovdc.setSessionFullScreen();
                }
            });
            viewPopup.add(spanitem);
        }
        // Adds one item per session frame, numbered from 1. Three frames give items ending in "
        // 1", " 2" and " 3", and viewdisplayitemActionPerformed reads that trailing digit back
        // from the item text.
        for (int s = 1; s < ovdc.getSessionFrames().length + 1; s++) {
            String displaytext = MyBundle.getString("ToolbarPanel.FullscreenDisplay.text") + " " + s;
            JMenuItem viewdisplayitem = new JMenuItem(displaytext);
            viewdisplayitem.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    viewdisplayitemActionPerformed(e);
                }
            });
            viewPopup.add(viewdisplayitem);
        }

        // Left empty here; init fills it with the two audio menus, and it is refilled each time
        // the Devices label is released.
        devicesPopup = new JPopupMenu();

        volumePopup = new JPopupMenu();
        muteCheckBoxMenuItem = new JCheckBoxMenuItem();
        muteCheckBoxMenuItem.setText(
                MyBundle.getString("ToolbarPanel.Mute.text"));
        muteCheckBoxMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                muteCheckBoxMenuItemActionPerformed(e);
            }
        });
        volumePopup.add(muteCheckBoxMenuItem);
        // Any nonzero getAudioMute value starts the mute item checked.
        if (ovdc.getClientDevice().getAudioMute() != 0) {
            muteCheckBoxMenuItem.setSelected(true);
        }
        volumeValue = new JLabel();
        volumeValue.setHorizontalAlignment(SwingConstants.CENTER);
        // The slider runs from JSlider's default minimum of 0 up to the device maximum. setValue
        // below runs before the change listener is attached, so this first value does not reach
        // volumeSliderStateChanged.
        volumeSlider = new JSlider(JSlider.VERTICAL);
        volumeSlider.setPaintTicks(true);
        volumeSlider.setMaximum(ovdc.getClientDevice().getMaxVolume());
        volumeSlider.setValue(ovdc.getClientDevice().getVolume());
        volumeSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                volumeSliderStateChanged(e);
            }
        });
        volumeValue.setText(Integer.toString(ovdc.getClientDevice().getVolume()));
        volumePanel = new JPanel();
        volumePanel.setLayout(new BorderLayout());
        // The numeric value label above the slider is added only when the first OS word is
        // "windows" or "mac"; other platforms show only the slider.
        if ((type[0].equalsIgnoreCase("windows")) || (type[0].equalsIgnoreCase("mac"))) {
            volumePanel.add(volumeValue, BorderLayout.NORTH);
        }
        volumePanel.add(volumeSlider, BorderLayout.CENTER);
        volumePopup.add(volumePanel);
        // Depends on devicesPopup having been created above, since init clears it and adds the
        // audio menus to it.
        init();

    }

    public boolean isPin() {
        return pin;
    }

    /**
     * Rebuilds the Devices popup from scratch. Both audio menus are recreated by their setters, so
     * each call reflects the current device lists and the profile's saved choices.
     */
    public void init() {
        /* clear the device menu */
        devicesPopup.removeAll();
        setToolbarAudioPlaybackList();
        devicesPopup.add(audioPlaybackMenu);
        setToolbarAudioRecordList();
        devicesPopup.add(audioRecordMenu);
    }

    /*
     * Set toolbar menu items to Audio playback device list model .Set the menu
     * to the selected audio device and set listener to user changes to menu
     */
    public void setToolbarAudioPlaybackList() {
        // Creates a new playback menu on each call. It returns nothing; the result is left in
        // audioPlaybackMenu for init to add.
        String audioDevice[] = null;
        boolean check = false;
        ResourceBundle MyBundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        audioPlaybackMenu = new JMenu(MyBundle.getString("ToolbarPanel.AudioPlayback.text"));
        audioPlaybackMenu.removeAll();
        /* get the available audio devices */
        audioDevice = ovdc.getClientDevice().getAudioPlaybackDevices();
        /* create the menus */
        JRadioButtonMenuItem[] audioDeviceSubItem = new JRadioButtonMenuItem[audioDevice.length + 1];
        // Slot 0 holds the Default entry, checked initially, and device i goes in slot i+1, so the
        // array is one longer than the device list; an empty device list leaves only Default.
        audioDeviceSubItem[0] = new JRadioButtonMenuItem(MyBundle.getString("ToolbarPanel.Default.text"), true);
        audioDeviceSubItem[0].setOpaque(false);
        audioPlaybackMenu.add(audioDeviceSubItem[0]);
        /* add the devics to the menu and set the selected device */
        for (int i = 0; i < audioDevice.length; i++) {
            // Device strings are comma separated, and only the first field is shown, while the
            // profile check below compares the whole string. For example, "Speakers,2" is shown as
            // "Speakers" and matches only a profile value of exactly "Speakers,2".
            String[] labels = audioDevice[i].split(",");
            audioDeviceSubItem[i + 1] = new JRadioButtonMenuItem(labels[0]);
            audioDeviceSubItem[i + 1].setOpaque(false);
            audioPlaybackMenu.add(audioDeviceSubItem[i + 1]);
            // check lets only the first entry equal to the profile device be selected, so a
            // duplicate entry stays unchecked. For example, devices ["Speakers,1","Headset,2"]
            // with profile "Headset,2" select slot 2, and slot 0 is then cleared.
            if (ovdc.getProfile().getAudioPlaybackDevice().equals(audioDevice[i]) && (check == false)) {
                audioDeviceSubItem[i + 1].setSelected(true);
                check = true;
            } else {
                audioDeviceSubItem[i + 1].setSelected(false);
            }
        }
        /* if device is selected set default to unselected */
        if (check == true) {
            audioDeviceSubItem[0].setSelected(false);
        }
        /* add listener to the menu items */
        for (int j = 0; j < audioDeviceSubItem.length; j++) {
            // Every slot, Default included, shares one handler, which later finds the device by
            // matching the shown label text rather than by slot index.
            audioDeviceSubItem[j].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    audioPlaybackToolbarItemActionPerformed(e);
                }
            });
        }
    }
    /*
     * Set toolbar menu items to Audio Record device list model .Set the menu to
     * the selected audio device and set listener to user changes to menu
     */

    public void setToolbarAudioRecordList() {
        // Mirror of the playback builder for recording: it uses getAudioRecordDevices, the
        // profile's record device and audioRecordToolbarItemActionPerformed, and leaves the result
        // in audioRecordMenu.
        String audioDevice[] = null;
        boolean check = false;
        ResourceBundle MyBundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        audioRecordMenu = new JMenu(MyBundle.getString("ToolbarPanel.AudioRecord.text"));
        audioRecordMenu.removeAll();
        /* get the available audio devices */
        audioDevice = ovdc.getClientDevice().getAudioRecordDevices();
        /* create the menus */
        JRadioButtonMenuItem[] audioDeviceSubItem = new JRadioButtonMenuItem[audioDevice.length + 1];
        audioDeviceSubItem[0] = new JRadioButtonMenuItem(MyBundle.getString("ToolbarPanel.Default.text"), true);
        audioDeviceSubItem[0].setOpaque(false);
        audioRecordMenu.add(audioDeviceSubItem[0]);
        /* add the devics to the menu and set the selected device */
        for (int i = 0; i < audioDevice.length; i++) {
            String[] labels = audioDevice[i].split(",");
            audioDeviceSubItem[i + 1] = new JRadioButtonMenuItem(labels[0]);
            audioDeviceSubItem[i + 1].setOpaque(false);
            audioRecordMenu.add(audioDeviceSubItem[i + 1]);
            if (ovdc.getProfile().getAudioRecordDevice().equals(audioDevice[i]) && (check == false)) {
                audioDeviceSubItem[i + 1].setSelected(true);
                check = true;
            } else {
                audioDeviceSubItem[i + 1].setSelected(false);
            }
        }
        /* if device is selected set default to unselected */
        if (check == true) {
            audioDeviceSubItem[0].setSelected(false);
        }
        /* add listener to the menu items */
        for (int j = 0; j < audioDeviceSubItem.length; j++) {
            audioDeviceSubItem[j].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    audioRecordToolbarItemActionPerformed(e);
                }
            });
        }
    }

    /**
     * Builds one check box per non-null, non-empty name in the profile's USB display list. A box
     * is checked when its name exactly equals an entry of the enable list; a null enable list
     * leaves every box unchecked.
     */
    public void setToolbarUSBList() {
        ResourceBundle MyBundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        usbMenu = new JMenu(MyBundle.getString("ToolbarPanel.USB.text"));
        for (String str : ovdc.getProfile().getUSBDisplayList()) {
            if ((str != null) && !str.isEmpty()) {
                JCheckBoxMenuItem usbmenuItem = new JCheckBoxMenuItem(str);
                /* display selected devices */
                if (ovdc.getProfile().getUSBEnableList() != null) {
                    for (String tmpStr : ovdc.getProfile().getUSBEnableList()) {
                        if (str.equals(tmpStr)) {
                            usbmenuItem.setSelected(true);
                            break;
                        }
                    }
                }
                usbMenu.add(usbmenuItem);
                //add listener to menu items
                usbmenuItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        usbToolbarItemActionPerformed(e);
                    }
                });
            }
        }
        //add listener to menu 
        usbMenu.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // JMenu fires a change event whenever its selected state changes, such as when it
                // is opened or closed, and each event rebuilds the items from a reloaded profile.
                usbToolbarStateChanged(e);
            }
        });
    }

    public void setToolbarSCList() {


    }

    @Override
    protected void paintComponent(Graphics g) {
        // Draws only the background image at the origin, at its natural size, without calling the
        // superclass; Swing still paints the child panels and labels on top of it afterwards.
        g.drawImage(tbimg, 0, 0, null);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        pinLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        sessionLabel = new javax.swing.JLabel();
        viewLabel = new javax.swing.JLabel();
        devicesLabel = new javax.swing.JLabel();
        volumeLabel = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        minimizeLabel = new javax.swing.JLabel();
        disconnectLabel = new javax.swing.JLabel();

        // The preferred size is 500 by 25. The panel's own enter and exit listeners drive
        // showToolbar and hideToolbar.
        setPreferredSize(new java.awt.Dimension(500, 25));
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                formMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                formMouseExited(evt);
            }
        });
        // The layout is one GridBag row: the pin panel on the left, the menu labels in the middle
        // taking all extra width through weightx 1, and minimize and close on the right.
        setLayout(new java.awt.GridBagLayout());

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 5, 0));

        pinLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        pinLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Pin-normal.png"))); // NOI18N
        pinLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                pinLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pinLabelMouseExited(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                pinLabelMouseReleased(evt);
            }
        });
        jPanel2.add(pinLabel);

        // With gridx left at RELATIVE, this panel takes the first column, and its 10-pixel left
        // inset keeps the pin icon off the edge.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(jPanel2, gridBagConstraints);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 5));

        sessionLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        sessionLabel.setForeground(new java.awt.Color(255, 255, 255));
        // Same bundle the constructor loads; label texts come from its ToolbarPanel.* keys.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle"); // NOI18N
        sessionLabel.setText(bundle.getString("ToolbarPanel.Session.text")); // NOI18N
        sessionLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        sessionLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        sessionLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                sessionLabelMouseEntered(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sessionLabelMouseReleased(evt);
            }
        });
        jPanel1.add(sessionLabel);

        viewLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        viewLabel.setForeground(new java.awt.Color(255, 255, 255));
        viewLabel.setText(bundle.getString("ToolbarPanel.View.text")); // NOI18N
        viewLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        viewLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        viewLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                viewLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                viewLabelMouseExited(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                viewLabelMouseReleased(evt);
            }
        });
        jPanel1.add(viewLabel);

        devicesLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        devicesLabel.setForeground(new java.awt.Color(255, 255, 255));
        devicesLabel.setText(bundle.getString("ToolbarPanel.Devices.text")); // NOI18N
        devicesLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        devicesLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        devicesLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                devicesLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                devicesLabelMouseExited(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                devicesLabelMouseReleased(evt);
            }
        });
        jPanel1.add(devicesLabel);

        volumeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        volumeLabel.setForeground(new java.awt.Color(255, 255, 255));
        volumeLabel.setText(bundle.getString("ToolbarPanel.Volume.text")); // NOI18N
        volumeLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        volumeLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        volumeLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                volumeLabelMouseEntered(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                volumeLabelMouseReleased(evt);
            }
        });
        jPanel1.add(volumeLabel);

        // Explicit column 1 with weightx 1.0, so the menu labels absorb any width beyond the side
        // panels.
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 1;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 20, 0, 20);
        add(jPanel1, gridBagConstraints_1);

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 5, 0));

        minimizeLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        minimizeLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Min-normal.png"))); // NOI18N
        minimizeLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                minimizeLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                minimizeLabelMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                minimizeLabelMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                minimizeLabelMouseReleased(evt);
            }
        });
        jPanel3.add(minimizeLabel);

        disconnectLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        disconnectLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Close-normal.png"))); // NOI18N
        disconnectLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                disconnectLabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                disconnectLabelMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                disconnectLabelMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                disconnectLabelMouseReleased(evt);
            }
        });
        jPanel3.add(disconnectLabel);

        // gridx stays RELATIVE, so this panel follows the middle one in column 2, anchored east
        // with a 10-pixel right inset.
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints_2.insets = new java.awt.Insets(0, 0, 0, 10);
        add(jPanel3, gridBagConstraints_2);
    }// </editor-fold>

    /**
     * The hover icon is applied only when unpinned, so the active icon that marks the pinned state
     * is not overwritten.
     */
    private void pinLabelMouseEntered(java.awt.event.MouseEvent evt) {
        if (!isPin()) {
            pinLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Pin-hover.png")));
        }
        showToolbar();
    }

    private void devicesLabelMouseEntered(java.awt.event.MouseEvent evt) {
        showToolbar();
    }

    private void devicesLabelMouseExited(java.awt.event.MouseEvent evt) {
    }

    /**
     * Calls init before showing, so the audio menus list the devices present at this moment. The
     * popup opens just below the label, at x 1.
     */
    private void devicesLabelMouseReleased(java.awt.event.MouseEvent evt) {
        init();
        devicesPopup.show(devicesLabel, 1, devicesLabel.getHeight());
    }

    /**
     * A JMenuItem's action command defaults to its text, so "<label> 2" yields '2' and display 2.
     * Text ending in a non-digit keeps the default of 1, and picking the display already in use
     * returns without a call.
     */
    private void viewdisplayitemActionPerformed(java.awt.event.ActionEvent evt) {
        int displayNum = 1; // default to screen 1
        char lastchar = evt.getActionCommand().charAt(evt.getActionCommand().length() - 1);
        if (lastchar >= '0' && lastchar <= '9') {
            displayNum = lastchar - '0';
        }
        if (displayNum == ovdc.getCurrentScreen()) {
            return;
        }
        ovdc.setSessionFullScreenonDisplay(displayNum);
    }
    /*
     * change in USB device list
     */

    private void usbToolbarStateChanged(javax.swing.event.ChangeEvent evt) {
        // Clears the menu and reloads the profile first, so the rebuilt check boxes follow the
        // current USB display and enable lists.
        usbMenu.removeAll();
        ovdc.getProfile().reloadUSB();
        for (String str : ovdc.getProfile().getUSBDisplayList()) {
            if ((str != null) && !str.isEmpty()) {
                JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(str);
                usbMenu.add(menuItem);
                menuItem.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        usbToolbarItemActionPerformed(e);
                    }
                });
                /* display selected devices */
                if (ovdc.getProfile().getUSBEnableList() != null) {
                    for (String tmpStr : ovdc.getProfile().getUSBEnableList()) {
                        if (str.equals(tmpStr)) {
                            menuItem.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /*
     * USB item menu actions
     */
    private void usbToolbarItemActionPerformed(java.awt.event.ActionEvent e) {
        // After syncing every item whose text equals the source's, this joins the text of each
        // checked item with ";" after each one. For example, checked "A" and "C" give "A;C;", and
        // with nothing checked it stores "".
        JCheckBoxMenuItem source = (JCheckBoxMenuItem) e.getSource();
        String selectusbList = "";
        source.setSelected(source.isSelected());
        /* update GUI USB Menu */
        for (int i = 0; i < usbMenu.getItemCount(); i++) {
            if (usbMenu.getItem(i).getText().equals(source.getText())) {
                usbMenu.getItem(i).setSelected(source.isSelected());
            }
            /*
             * update USB enable list
             */
            if (usbMenu.getItem(i).isSelected() == true) {
                selectusbList += usbMenu.getItem(i).getText();
                selectusbList += ";";
            }

        }
        // The profile is updated and saved before the client device is asked to refresh its USB
        // list.
        ovdc.getProfile().setUSBEnableList(selectusbList);
        ovdc.getProfile().saveProfile();
        /* update device */
        ovdc.getClientDevice().refreshUSBList();
    }

    private void scMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        JCheckBoxMenuItem source = (JCheckBoxMenuItem) evt.getSource();
        String ss = "Smart card Menu Item source: " + source.getText();
    }

    /*
     * Set the toolbar audio playback item to selected item
     */
    private void audioPlaybackToolbarItemActionPerformed(java.awt.event.ActionEvent e) {
        // Re-reads the device list when clicked and matches the clicked text against each device's
        // first comma field. The first match's full string is saved to the profile and sent to the
        // device. With no match, such as the Default item or a list that changed since the menu
        // was built, the literal "Default" is stored and sent instead.
        String audioDevice[] = null;
        boolean check = false;
        /* get audio device list */
        audioDevice = ovdc.getClientDevice().getAudioPlaybackDevices();
        JRadioButtonMenuItem source = (JRadioButtonMenuItem) e.getSource();
        /* search device lits for device to be set to default audio device */
        for (int i = 0; i < audioDevice.length; i++) {
            String[] labels = audioDevice[i].split(",");
            if (source.getText().equals(labels[0])) {
                /* set profile to device and save profile */
                ovdc.getProfile().setAudioPlaybackDevice(audioDevice[i]);
                ovdc.getProfile().saveProfile();
                /* set machine default audio for session */
                ovdc.getClientDevice().setAudioPlaybackDevice(audioDevice[i]);
                check = true;
                break;
            }
        }
        if (check == false) {
            ovdc.getProfile().setAudioPlaybackDevice("Default");
            ovdc.getProfile().saveProfile();
            /* set machine default audio for session */
            ovdc.getClientDevice().setAudioPlaybackDevice("Default");
        }
    }

    /*
     * Set the toolbar audio record item to selected item
     */
    private void audioRecordToolbarItemActionPerformed(java.awt.event.ActionEvent e) {
        // Same matching as the playback handler, applied to the record devices and the profile's
        // record setting, with the same "Default" fallback when no label matches.
        String audioDevice[] = null;
        boolean check = false;
        /* get audio device list */
        audioDevice = ovdc.getClientDevice().getAudioRecordDevices();
        JRadioButtonMenuItem source = (JRadioButtonMenuItem) e.getSource();
        /* search device lits for device to be set to default audio device */
        for (int i = 0; i < audioDevice.length; i++) {
            String[] labels = audioDevice[i].split(",");
            if (source.getText().equals(labels[0])) {
                /* set profile to device and save profile */
                ovdc.getProfile().setAudioRecordDevice(audioDevice[i]);
                ovdc.getProfile().saveProfile();
                /* set machine default audio for session */
                ovdc.getClientDevice().setAudioRecordDevice(audioDevice[i]);
                check = true;
                break;
            }
        }
        if (check == false) {
            ovdc.getProfile().setAudioRecordDevice("Default");
            ovdc.getProfile().saveProfile();
            /* set machine default audio for session */
            ovdc.getClientDevice().setAudioRecordDevice("Default");
        }
    }

    private void volumeSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        // When the client device is null, nothing happens at all, not even a label update.
        int level = volumeSlider.getValue();

        if (ovdc.getClientDevice() != null) {
            volumeValue.setText(Integer.toString(level));
            // The device is updated, and mute cleared, only when the slider differs from the
            // device's volume. A programmatic setValue to the device level therefore changes
            // nothing on the device.
            if (level != ovdc.getClientDevice().getVolume()) {
                ovdc.getClientDevice().setVolume(level);
                muteCheckBoxMenuItem.setSelected(false);
            }
        }
    }

    /* Reset keyboard capture, then apply the check box state. */
    private void keyboardcaptureCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent e) {
        int captured = 0;
        ovdc.getClientDisplay().setKeyboardCaptured(captured);
        // When the box is checked, two calls reach the display, 0 and then 1; when unchecked, 0 is
        // sent twice.
        if (keyboardcaptureCheckBoxMenuItem.isSelected()) {
            captured = 1;
        }
        ovdc.getClientDisplay().setKeyboardCaptured(captured);
    }

    /* Set the Volume mute check box to the setting. */
    private void muteCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent e) {
        // Maps the check mark to 1 for muted and 0 for unmuted on the client device.
        if (muteCheckBoxMenuItem.isSelected()) {
            ovdc.getClientDevice().setAudioMute(1);
        } else {
            ovdc.getClientDevice().setAudioMute(0);
        }
    }

    private void viewLabelMouseEntered(java.awt.event.MouseEvent evt) {
        showToolbar();
    }

    private void viewLabelMouseExited(java.awt.event.MouseEvent evt) {
    }

    private void disconnectLabelMouseReleased(java.awt.event.MouseEvent evt) {
        // The icon is reset first, then fullscreen is turned off before disconnect is requested.
        disconnectLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Close-normal.png")));
        ovdc.setFullscreen(false);
        ovdc.disconnect();
    }

    private void disconnectLabelMousePressed(java.awt.event.MouseEvent evt) {

        // The active icon shows only while the button is held; release or exit restores the normal
        // icon.
        disconnectLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Close-active.png")));
    }

    private void pinLabelMouseReleased(java.awt.event.MouseEvent evt) {
        //pin toolbar - 
        if (pin) {
            pinLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Pin-normal.png")));
        } else {
            if (toolbarTimer != null) {
                toolbarTimer.stop();
                toolbarTimer = null;
            }
            pinLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Pin-active.png")));
        }
        // The flip comes after the branch because the branch must read the old value.
        pin = !pin;
    }

    private void pinLabelMouseExited(java.awt.event.MouseEvent evt) {
        if (!isPin()) {
            pinLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Pin-normal.png")));
        }

    }

    private void viewLabelMouseReleased(java.awt.event.MouseEvent evt) {
        // Opens the view popup directly below the label at x 1, with the items built once in the
        // constructor.
        viewPopup.show(viewLabel, 1, viewLabel.getHeight());
    }

    private void minimizeLabelMousePressed(java.awt.event.MouseEvent evt) {
        minimizeLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Min-active.png")));


    }

    private void minimizeLabelMouseReleased(java.awt.event.MouseEvent evt) {
        // The normal icon is restored before minimize is requested.
        minimizeLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Min-normal.png")));
        ovdc.minimize();

    }

    private void sessionLabelMouseReleased(java.awt.event.MouseEvent evt) {

        // Shows the session popup below the label; its items were built once in the constructor.
        sessionPopup.show(sessionLabel, 1, sessionLabel.getHeight());

    }

    /*
     * Set Volume popup to machine volume and mute state.
     */
    private void volumeLabelMouseReleased(java.awt.event.MouseEvent evt) {
        // The popup opens first, then its controls sync with the device. setValue here reaches
        // volumeSliderStateChanged but matches the device volume, so nothing changes there. Only a
        // mute value of exactly 1 checks the box, while the constructor checks it for any nonzero
        // value; when unmuted, the current level is sent back to the device.
        volumeLabel.setBorder(BorderFactory.createEmptyBorder());
        volumePopup.show(volumeLabel, 1, volumeLabel.getHeight());
        if (ovdc.getClientDevice() != null) {
            int level = ovdc.getClientDevice().getVolume();
            int mute = ovdc.getClientDevice().getAudioMute();
            volumeSlider.setValue(level);
            volumeValue.setText(Integer.toString(level));
            if (mute == 1) {
                muteCheckBoxMenuItem.setSelected(true);
            } else {
                muteCheckBoxMenuItem.setSelected(false);
                ovdc.getClientDevice().setVolume(level);

            }

        }
    }

    /*
     * Set the mouse event when mouse enters the toolbar
     */
    private void formMouseEntered(java.awt.event.MouseEvent evt) {
        showToolbar();
    }

    /*
     * Set the mouse event when mouse exits in the toolbar
     */
    private void formMouseExited(java.awt.event.MouseEvent evt) {
        // The event is passed along but not used by hideToolbar.
        hideToolbar(evt);
    }

    private void sessionLabelMouseEntered(java.awt.event.MouseEvent evt) {
        showToolbar();
    }

    private void volumeLabelMouseEntered(java.awt.event.MouseEvent evt) {
        showToolbar();
    }

    private void minimizeLabelMouseEntered(java.awt.event.MouseEvent evt) {
        // Minimize uses its active icon on hover, as it does when pressed.
        minimizeLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Min-active.png")));
        showToolbar();
    }

    private void disconnectLabelMouseEntered(java.awt.event.MouseEvent evt) {

        // The close button has its own hover icon, distinct from the active icon shown while
        // pressed.
        disconnectLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Close-hover.png")));
        showToolbar();
    }

    private void minimizeLabelMouseExited(java.awt.event.MouseEvent evt) {
        minimizeLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Min-normal.png")));
    }

    private void disconnectLabelMouseExited(java.awt.event.MouseEvent evt) {

        disconnectLabel.setIcon(new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/Btn-Close-normal.png")));
    }

    @Override
    /* 
     * Set the Toolbar location every timer tick time.
     */
    public void actionPerformed(ActionEvent e) {
        // With a zero step there is nothing to animate, so the tick only stops and drops the
        // timer.
        if (toolbarTimer_inc == 0) {
            if (toolbarTimer != null) {
                toolbarTimer.stop();
                toolbarTimer = null;

            }
            return;
        }
        // show the toolbar
        if (toolbarTimer_inc < 0) {
            // Take a frame height of 800 and a panel height of 25, so the shown position is 775.
            // From a hidden y of 799, the first tick finds 799 >= 775, snaps to 775, zeroes the
            // step and stops. The next branch also snaps whenever y minus 12 stays non-negative,
            // so only a y below 12 moves by the step.
            if (getY() >= ovdc.getSessionFrameRect(screen).height - this.getHeight()) {
                this.setLocation(getX(), ovdc.getSessionFrameRect(screen).height - this.getHeight());
                toolbarTimer_inc = 0;
                toolbarTimer.stop();
                toolbarTimer = null;
            } else if (getY() + toolbarTimer_inc >= 0) {
                this.setLocation(getX(), ovdc.getSessionFrameRect(screen).height - this.getHeight());
            } else {
                this.setLocation(getX(), getY() + toolbarTimer_inc);
            }
            return;
        }
        // hide the toolbar
        if (toolbarTimer_inc > 0) {
            // With the same 800 and 25, y rises 1 per tick from 775 to 799, which takes 24 ticks
            // or about 2.4 seconds after the initial delay. From 799 on it is held at frame height
            // minus 1, leaving one pixel row inside the frame, and the timer keeps ticking until
            // showToolbar or pinning stops it.
            if (getY() >= ovdc.getSessionFrameRect(screen).height + this.getHeight()) {
                this.setLocation(getX(), ovdc.getSessionFrameRect(screen).height + this.getHeight());
                toolbarTimer_inc = 0;
                toolbarTimer.stop();
                toolbarTimer = null;
            } else if (getY() >= ovdc.getSessionFrameRect(screen).height - 1) {
                this.setLocation(getX(), ovdc.getSessionFrameRect(screen).height - 1);
            } else {
                this.setLocation(getX(), getY() + toolbarTimer_inc);
            }
            return;
        }
    }

    /*
     * Slide toolbar into displayable area.
     */
    private void showToolbar() {
        if (getY() == ovdc.getSessionFrameRect(screen).height - this.getHeight()) {
            // toolbar is already completely out.
            return;
        }
        // Stops a running hide before the show starts, so the two slides never alternate.
        if (toolbarTimer != null) {
            toolbarTimer.stop();
            toolbarTimer = null;
        }
        // If the toolbar is not fully shown then start the animation.
        if (getY() != ovdc.getSessionFrameRect(screen).height - this.getHeight()) {
            // Sets a step of -12 pixels every 100 ms, starting 100 ms after the mouse enters.
            toolbarTimer_inc = -12;
            toolbarTimer = new Timer(100, this);
            // wait initial time in tenth of second as we open the toolbar.
            toolbarTimer.setInitialDelay(100);
            toolbarTimer.start();
        }
    }

    private void hideToolbar(java.awt.event.MouseEvent evt) {
        // A pinned toolbar never starts hiding.
        if (this.isPin()) {
            return;
        }
        // Make sure the toolbar is displayed and on the screen.
        if (!(getY() <= ovdc.getSessionFrameRect(screen).height - this.getHeight())) {
            return;
        }

        // If a timer is running stop it.  ie: an opening toolbar might be closing.
        if (toolbarTimer != null) {
            toolbarTimer.stop();
            toolbarTimer = null;
        }

        // make sure we are actually out of the area since there may be open/close command queuing.
        if (getY() <= ovdc.getSessionFrameRect(screen).height - this.getHeight()) {
            toolbarTimer_inc = 1;
            toolbarTimer = new Timer(100, this);
            // Hide the toolbar after a 5 second initial delay. Then progress out of view rapidly. allow time for the user to reach the task bar menu.
            if (getY() == ovdc.getSessionFrameRect(screen).height - this.getHeight()) {
                toolbarTimer.setInitialDelay(5000);
            } else {
                toolbarTimer.setInitialDelay(100);
            }
            toolbarTimer.start();
        }
    }

    /**
     * Set the state of the Keyboard Capture checkbox.
     */
    public void setKeyboardCaptureCheckBoxState(boolean selected) {
        // Requires the item created off mac, because it is null on mac. setState changes only the
        // check mark and fires no ActionEvent, so the display's capture setting is not changed
        // here.
        keyboardcaptureCheckBoxMenuItem.setState(selected);
    }

    /**
     * Returns the state of the Keyboard Capture checkbox, true or false
     *
     * @return true if the Keyboard Capture checkbox is checked
     */
    public boolean getKeyboardCaptureCheckBoxState() {
        // Requires the non-mac item. The result reflects the check mark, which the constructor
        // seeded from getKeyboardCaptured and user clicks or setKeyboardCaptureCheckBoxState have
        // changed since.
        return keyboardcaptureCheckBoxMenuItem.getState();
    }  // end of method getKeyboardCaptureCheckBoxState
}
