/*
 * Builds a settings panel where the user picks windowed or full-screen display, which screen to
 * use, and a session size, all seeded from a Profile and read back through getter methods. The
 * constructor fills the display list with a span-all entry followed by one entry per screen. It
 * fills the editable size list with an auto-size entry, then the profile's own sizes, then any
 * built-in sizes the profile lacks. Each action on the size box validates the text and passes the
 * result to the SettingsFrame, which must therefore be assigned before the components are built.
 */
package com.oracle.vdc.gui;

import java.util.ResourceBundle;

import javax.swing.JComboBox;

public class MonitorPanel extends javax.swing.JPanel {


	/**
	 * Owner that is told about size errors on each size-box action; it is assigned before
	 * initComponents so it is already set when that handler first runs.
	 */
	SettingsFrame m_settingsFrame;
	/**
	 * Supplies the initial mode, screen, size list and auto-size flag; the constructor may write
	 * its screen back to 1.
	 */
	Profile m_profile;
	/**
	 * Built-in sizes appended after the profile's own list, skipping any the profile already has
	 * (compared ignoring case).
	 */
	public static final String defaultSessionSizeList = "640 x 480;800 x 600;1024 x 768;1152 x 864;1280 x 720;1280 x 800;1280 x 1024;1400 x 1050;1440 x 900;1600 x 1200;1680 x 1050;1920 x 1200;2048 x 1080;2048 x 1152;2048 x 1536;2560 x 1600;2560 x 2048;3200 x 2048;3200 x 2400;3840 x 2400;4096 x 1716;4096 x 3072;5120 x 3200;5120 x 4096;5120 x 5120";

	public static final int defaultSessionSizeListCount = 25;
	/**
	 * Entry i of this array and of defaultSessionHeights give the width and height of the i-th
	 * entry of defaultSessionSizeList; all three hold 25 entries, the count in
	 * defaultSessionSizeListCount.
	 */
	public static final int[] defaultSessionWidths = {640, 800, 1024, 1152, 1280, 1280, 1280, 1400, 1440, 1600, 1680, 1920, 2048, 2048, 2048, 2560, 2560, 3200, 3200, 3840, 4096, 4096, 5120, 5120, 5120};
	public static final int[] defaultSessionHeights = {480, 600, 768, 864, 720, 800, 1024, 1050, 900, 1200, 1050, 1200, 1080, 1152, 1536, 1600, 2048, 2048, 2400, 2400, 1716, 3072, 3200, 4096, 5120};
	
	
    public MonitorPanel(SettingsFrame settingsframe, final Profile profile, int no_of_screens ) {
    	
		ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
    	
    	m_profile = profile;
    	m_settingsFrame = settingsframe;
    	
        initComponents();
        
        // setSelected does not fire action listeners, so the display box is disabled here by hand
        // to match the windowed choice.
        if (m_profile.isWindowed()) {
        	radiobtnWindow.setSelected(true);
        	fullscreenCombo.setEnabled(false);
        } else {
        	radiobtnFullscreen.setSelected(true);
        }
        
        // Index 0 is the span-all entry and index n is display n, so the profile's screen number
        // is used directly as the list index.
        fullscreenCombo.addItem(bundle.getString("MonitorPanel.SpanAllScreens.text"));
        for (int n = 1; n < no_of_screens+1;n++) {
        	String name = bundle.getString("MonitorPanel.Display.text") +" "+ n;
        	fullscreenCombo.addItem(name); 
        }
        
        // An out-of-range screen falls back to display 1; e.g. with 2 screens the items are
        // span-all, Display 1, Display 2, and a saved screen of 3 becomes 1 and selects Display 1.
        if(m_profile.getScreen() > no_of_screens)
        {
        	m_profile.setScreen("1");
        }
       //Select the current selected from the profile
        fullscreenCombo.setSelectedIndex(m_profile.getScreen());
      
        
        String autosize = bundle.getString("MonitorPanel.AutoSize.text");

		String sessionSizeList = m_profile.getSessionSizeList();
		// The appended ';' makes an empty profile list split into zero entries instead of one
		// empty entry, because split drops trailing empty strings.
		if (!sessionSizeList.endsWith(";")) {
			sessionSizeList += ";";
		}
        
        
        // Runs of semicolons act as one separator, so 'a;;b;' yields just a and b.
        String list[] = sessionSizeList.split("[;]+");
        sessionsizeCombo.addItem(autosize);
        for(String item : list)
        {
        	sessionsizeCombo.addItem(item);
        }
        
        list = defaultSessionSizeList.split("[;]+");
        
        //Add other default options to the dropdown if they don't exist
        for(String item : list)
        {
        	boolean add = true;
        	String[] listCustomFormated = sessionSizeList.split("[;]+");
        	for(String listitem : listCustomFormated)
        	{
        		// The match ignores case but is otherwise exact, so a profile entry '1280x720'
        		// does not suppress the default '1280 x 720'.
        		if(item.equalsIgnoreCase(listitem))
        		{
        			add = false;
        		}
        	}
        	if(add == true)
        	{
        		sessionsizeCombo.addItem(item);
        	}
        }
        // Index 1 is the first profile size, or the first built-in size 640 x 480 when the profile
        // list is empty; this selection also fires the size handler and its validation.
        if(m_profile.isAutoSize())
        {
        	sessionsizeCombo.setSelectedIndex(0);
        } else {
        	sessionsizeCombo.setSelectedIndex(1);
        }
       
    }
    
    public boolean isFullscreen() {
    	
    	return radiobtnFullscreen.isSelected();
    }
    
    /**
     * Returns 0 for span all screens and n for display n, the same numbering the constructor reads
     * from the profile.
     */
    public int getScreen() {
    	return fullscreenCombo.getSelectedIndex();
    }
    
    /**
     * Auto-size is detected by comparing the selected text with the localized label, so typing
     * that exact label into the editable box also counts as auto-size.
     */
    public boolean isAutoSizeEnabled() {
    	
		ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

 		String autosizeString = bundle.getString("MonitorPanel.AutoSize.text");
    	String autosize = (String) sessionsizeCombo.getSelectedItem();
    	if(autosize.equals(autosizeString))
    	{
    		return true;
    	}
    	return false;
    }
    
    /**
     * Returns null for auto-size, otherwise the selected or typed text unchanged and unvalidated;
     * isSessionSizeValid is the check for it.
     */
    public String getSessionsize() {
    	boolean isAutoSize = isAutoSizeEnabled();

    	if(isAutoSize)
    	{
    		return null;
    	}
    	
    	return (String) sessionsizeCombo.getSelectedItem();
    }
    
    /**
     * Accepts the auto-size entry or 'W x H' text with both numbers in 64..5120 inclusive; on
     * failure it shows the localized message in errorLabel, on success it leaves the label empty.
     */
    public boolean isSessionSizeValid() {
    	String size = (String) sessionsizeCombo.getSelectedItem();
    	// Splits on runs of spaces and lowercase x, so '1280 x 720' and '1280x720' both give two
    	// parts, while '1280 X 720' gives three and a leading space gives an empty first part,
    	// both rejected by the length check.
    	String list[] = size.split("[ x]+");
		ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		String autosizeString = bundle.getString("MonitorPanel.AutoSize.text");
		String selectedItem = (String) sessionsizeCombo.getSelectedItem();
    	errorLabel.setText("");
		
		// Auto-size is handled before parsing, since its label would not split into two numbers.
		if(selectedItem.equals(autosizeString))
		{
			return true;
		}
	
		if(list.length != 2)
    	{
			errorLabel.setText(bundle.getString("MonitorPanel.errorsessionsizeLabel.text"));
    		return false;
    	}
    	// A part that is not an integer, such as '12a0', throws and is reported the same way as
    	// any other bad size.
    	try {
	    	int w = Integer.parseInt(list[0]);
	    	int h = Integer.parseInt(list[1]);
	    
	    	// For example '5120 x 64' passes, while '5121 x 600' and '63 x 600' fail.
	    	if(w < 64 || w > 5120 || h < 64 || h > 5120)
	    	{
	    		errorLabel.setText(bundle.getString("MonitorPanel.errorsessionsizeLabel.text"));
	    		return false;
	    	}
    	} catch (Exception ex)
    	{
    		errorLabel.setText(bundle.getString("MonitorPanel.errorsessionsizeLabel.text"));
    		return false;
    	}
    	
    	errorLabel.setText("");
		return true;
    }
    

    /**
     * Lays out one grid: row 0 holds the heading and windowed button, row 1 the full-screen
     * button, row 2 the display box, row 3 a separator, row 4 the size heading, row 5 the size
     * box, and row 6 the red error label.
     */
    private void initComponents() {
        displaybtnbuttonGroup = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        radiobtnWindow = new javax.swing.JRadioButton();
        radiobtnFullscreen = new javax.swing.JRadioButton();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        sessionsizeCombo = new JComboBox<String>();
        jPanel2 = new javax.swing.JPanel();
        fullscreenCombo = new JComboBox<String>();
        errorLabel = new javax.swing.JLabel();

        displaybtnbuttonGroup.add(radiobtnWindow);
        displaybtnbuttonGroup.add(radiobtnFullscreen);

        setBackground(new java.awt.Color(255, 255, 255));
        setPreferredSize(new java.awt.Dimension(430, 200));
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setLayout(new java.awt.GridBagLayout());

		ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        jLabel1.setText(bundle.getString("MonitorPanel.jLabel1.text"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel3.add(jLabel1, gridBagConstraints);

        radiobtnWindow.setBackground(new java.awt.Color(255, 255, 255));
        radiobtnWindow.setText(bundle.getString("MonitorPanel.radiobtnWindow.text"));
        radiobtnWindow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radiobtnWindowActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 1;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.gridwidth = 2;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_1.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel3.add(radiobtnWindow, gridBagConstraints_1);

        radiobtnFullscreen.setBackground(new java.awt.Color(255, 255, 255));
        radiobtnFullscreen.setText(bundle.getString("MonitorPanel.radiobtnFullscreen.text"));
        radiobtnFullscreen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radiobtnFullscreenActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.gridx = 1;
        gridBagConstraints_2.gridy = 1;
        gridBagConstraints_2.gridwidth = 2;
        gridBagConstraints_2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_2.insets = new java.awt.Insets(5, 5, 0, 0);
        jPanel3.add(radiobtnFullscreen, gridBagConstraints_2);

        java.awt.GridBagConstraints gridBagConstraints_3 = new java.awt.GridBagConstraints();
        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 3;
        gridBagConstraints_3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints_3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_3.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel3.add(jSeparator1, gridBagConstraints_3);

        jLabel2.setText(bundle.getString("MonitorPanel.jLabel2.text"));
        java.awt.GridBagConstraints gridBagConstraints_4 = new java.awt.GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 4;
        gridBagConstraints_4.gridwidth = 2;
        gridBagConstraints_4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_4.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel3.add(jLabel2, gridBagConstraints_4);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // Editable so users can type custom sizes, which is why every action on this box runs the
        // validation.
        sessionsizeCombo.setEditable(true);
        // Registered before the constructor adds items and selects one, so that selection already
        // runs validation and reports to m_settingsFrame.
        sessionsizeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sessionsizeComboActionPerformed(evt);
            }
        });
        jPanel1.add(sessionsizeCombo);

        java.awt.GridBagConstraints gridBagConstraints_5 = new java.awt.GridBagConstraints();
        gridBagConstraints_5.gridx = 1;
        gridBagConstraints_5.gridy = 5;
        gridBagConstraints_5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints_5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_5.weightx = 1.0;
        gridBagConstraints_5.insets = new java.awt.Insets(0, 25, 0, 0);
        jPanel3.add(jPanel1, gridBagConstraints_5);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel2.add(fullscreenCombo);

        java.awt.GridBagConstraints gridBagConstraints_6 = new java.awt.GridBagConstraints();
        gridBagConstraints_6.gridx = 1;
        gridBagConstraints_6.gridy = 2;
        gridBagConstraints_6.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints_6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_6.insets = new java.awt.Insets(0, 25, 0, 0);
        jPanel3.add(jPanel2, gridBagConstraints_6);

        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        java.awt.GridBagConstraints gridBagConstraints_7 = new java.awt.GridBagConstraints();
        gridBagConstraints_7.gridx = 0;
        gridBagConstraints_7.gridy = 6;
        gridBagConstraints_7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints_7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_7.insets = new java.awt.Insets(10, 10, 0, 50);
        jPanel3.add(errorLabel, gridBagConstraints_7);

        add(jPanel3);
    }

    /**
     * The display box applies only to full-screen mode, so it is enabled with that choice.
     */
    private void radiobtnFullscreenActionPerformed(java.awt.event.ActionEvent evt) {
    	fullscreenCombo.setEnabled(true);
    }

    /**
     * Disabled again with windowed mode, matching the state the constructor sets for a windowed
     * profile.
     */
    private void radiobtnWindowActionPerformed(java.awt.event.ActionEvent evt) {
    	fullscreenCombo.setEnabled(false);
    }

    /**
     * Passes the inverted validity to the settings frame with a second argument of 0, while the
     * error text itself stays in errorLabel.
     */
    private void sessionsizeComboActionPerformed(java.awt.event.ActionEvent evt) {
    	boolean validSize = isSessionSizeValid();

		m_settingsFrame.fixError(!validSize, 0);
    }


    // Variables declaration - do not modify
    private javax.swing.ButtonGroup displaybtnbuttonGroup;
    private JComboBox<String> fullscreenCombo;
    private javax.swing.JLabel errorLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JRadioButton radiobtnFullscreen;
    private javax.swing.JRadioButton radiobtnWindow;
    private JComboBox<String> sessionsizeCombo;
    
}
