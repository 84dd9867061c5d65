/*
 * Builds a settings panel where the user picks a host key and a keyboard country code, and hands
 * the chosen values back as strings. The constructor lays out the widgets with initComponents and
 * fills the country combo from a map of localized names to codes, whose codes differ on Mac hosts.
 * It then restores both choices from the Profile. Picking a country entry runs
 * keyboardCCComboBoxActionPerformed, which writes that entry's code into the text field and leaves
 * the field editable only for User Defined. Focus loss and key releases in the field run
 * isKeyboardCountryCodeValid, which recolors the range label, and the result goes to the settings
 * frame through fixError.
 */
package com.oracle.vdc.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * The Customizer contract is met by setObject together with the property-change listener methods
 * that JPanel already inherits from Component.
 */
public class KeyboardPanel extends javax.swing.JPanel implements java.beans.Customizer
{
    /**
     * Receives fixError calls from the combo listener and from the code field's focus and key
     * handlers, all with the second argument 3.
     */
    SettingsFrame       m_settingsFrame;
    private Profile     m_profile;
    /**
     * Maps each localized keyboard name to its numeric code. Insertion order is also the combo's
     * item order, and the non-Mac listener branch depends on that order.
     */
    private LinkedHashMap map;
    
    /** Creates new form KeyboardPanel */
    public KeyboardPanel(SettingsFrame parent, Profile profile )
    {
        HostKeys  hk = new HostKeys();
        // Index 0 is the first map entry, Auto Detect.
        int selectedIndex = 0;

        m_settingsFrame = parent;
        m_profile = profile;
        // initComponents reads m_profile, so m_profile must be assigned before this call.
        initComponents();
        
        map = new LinkedHashMap();
        ResourceBundle rb = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        // Auto Detect maps to 0 on every platform, and User Defined, added last, maps to 36.
        map.put(rb.getString("KeyboardCC.AutoDetect"), 0);
        // Mac hosts get a shorter list with codes from 65 to 97 that has gaps. Each code here must
        // match the name-to-code if chain in keyboardCCComboBoxActionPerformed.
        if (System.getProperty("os.name").startsWith("Mac")) {
            map.put(rb.getString("KeyboardCC.Arabic"), 65);
            map.put(rb.getString("KeyboardCC.Belgian"), 66);
            map.put(rb.getString("KeyboardCC.Danish"), 70);
            map.put(rb.getString("KeyboardCC.Finnish"), 71);
            map.put(rb.getString("KeyboardCC.French"), 72);
            map.put(rb.getString("KeyboardCC.German"), 73);
            map.put(rb.getString("KeyboardCC.Greek"), 74);
            map.put(rb.getString("KeyboardCC.Hungary"), 76);
            map.put(rb.getString("KeyboardCC.Italian"), 78);
            map.put(rb.getString("KeyboardCC.Japan"), 79);
            map.put(rb.getString("KeyboardCC.Korean"), 80);
            map.put(rb.getString("KeyboardCC.Netherlands"), 82);
            map.put(rb.getString("KeyboardCC.Norwegian"), 83);
            map.put(rb.getString("KeyboardCC.Poland"), 84);
            map.put(rb.getString("KeyboardCC.Portuguese"), 86);
            map.put(rb.getString("KeyboardCC.Russia"), 87);
            map.put(rb.getString("KeyboardCC.Spanish"), 89);
            map.put(rb.getString("KeyboardCC.Swedish"), 90);
            map.put(rb.getString("KeyboardCC.SwissFrench"), 91);
            map.put(rb.getString("KeyboardCC.SwissGerman"), 92);
            map.put(rb.getString("KeyboardCC.Taiwan"), 94);
            map.put(rb.getString("KeyboardCC.TurkishQ"), 95);
            map.put(rb.getString("KeyboardCC.UK"), 96);
            map.put(rb.getString("KeyboardCC.US"), 97);
        }
        else {
            // Here each entry's code equals its position in the map, from Arabic at 1 through
            // TurkishF at 35, with User Defined at 36. The listener uses the combo index as the
            // code, so inserting or reordering an entry shifts every later code.
            map.put(rb.getString("KeyboardCC.Arabic"), 1);
            map.put(rb.getString("KeyboardCC.Belgian"), 2);
            map.put(rb.getString("KeyboardCC.Canadian-Bilingual"), 3);
            map.put(rb.getString("KeyboardCC.Canadian-French"), 4);
            map.put(rb.getString("KeyboardCC.Czech"), 5);
            map.put(rb.getString("KeyboardCC.Danish"), 6);
            map.put(rb.getString("KeyboardCC.Finnish"), 7);
            map.put(rb.getString("KeyboardCC.French"), 8);
            map.put(rb.getString("KeyboardCC.German"), 9);
            map.put(rb.getString("KeyboardCC.Greek"), 10);
            map.put(rb.getString("KeyboardCC.Hebrew"), 11);
            map.put(rb.getString("KeyboardCC.Hungary"), 12);
            map.put(rb.getString("KeyboardCC.International"), 13);
            map.put(rb.getString("KeyboardCC.Italian"), 14);
            map.put(rb.getString("KeyboardCC.Japan"), 15);
            map.put(rb.getString("KeyboardCC.Korean"), 16);
            map.put(rb.getString("KeyboardCC.LatinAmerican"), 17);
            map.put(rb.getString("KeyboardCC.Netherlands"), 18);
            map.put(rb.getString("KeyboardCC.Norwegian"), 19);
            map.put(rb.getString("KeyboardCC.Persian"), 20);
            map.put(rb.getString("KeyboardCC.Poland"), 21);
            map.put(rb.getString("KeyboardCC.Portuguese"), 22);
            map.put(rb.getString("KeyboardCC.Russia"), 23);
            map.put(rb.getString("KeyboardCC.Slovakia"), 24);
            map.put(rb.getString("KeyboardCC.Spanish"), 25);
            map.put(rb.getString("KeyboardCC.Swedish"), 26);
            map.put(rb.getString("KeyboardCC.SwissFrench"), 27);
            map.put(rb.getString("KeyboardCC.SwissGerman"), 28);
            map.put(rb.getString("KeyboardCC.Switzerland"), 29);
            map.put(rb.getString("KeyboardCC.Taiwan"), 30);
            map.put(rb.getString("KeyboardCC.TurkishQ"), 31);
            map.put(rb.getString("KeyboardCC.UK"), 32);
            map.put(rb.getString("KeyboardCC.US"), 33);
            map.put(rb.getString("KeyboardCC.Yugoslavia"), 34);
            map.put(rb.getString("KeyboardCC.TurkishF"), 35);
        }
        map.put(rb.getString("KeyboardCC.UserDefined"), 36);
        
        // Adds names in map order, so combo index i is the i-th map entry.
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry kb = (Map.Entry)iter.next();
            keyboardCCComboBox.addItem(kb.getKey());
        }

        // Selecting fires the combo's action listener, which takes the Auto Detect branch. That
        // branch clears and disables the code field, dropping the text that initComponents loaded
        // from the profile.
        keyboardCCComboBox.setSelectedIndex(selectedIndex);

        // A stored "-1" counts as empty, as in initComponents.
        if (!m_profile.getKeyboardCountryCode().isEmpty()
                && !m_profile.getKeyboardCountryCode().equals("-1")) {
            // Stays 0 when parsing fails. For example, a stored "abc" leaves 0, which matches Auto
            // Detect in the loop below, so Auto Detect is selected and the field is cleared. A
            // stored "0" does the same.
            int userKbCountryCode = 0;
            try {
              userKbCountryCode = Integer.parseInt(m_profile.getKeyboardCountryCode());
            } catch (NumberFormatException e)
            {
            }
            
            // The listener clears and enables the field for User Defined, so the next line puts
            // the stored text back.
            keyboardCCComboBox.setSelectedItem( rb.getString("KeyboardCC.UserDefined") );            
            keyboardcountrycodeEdit.setText( m_profile.getKeyboardCountryCode() );
            
            // If the stored code matches a listed entry, that entry replaces User Defined. The
            // listener then writes the entry's code into the field. A code with no match, or the
            // User Defined entry's own code 36, keeps User Defined and the raw text.
            iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry kb = (Map.Entry)iter.next();
                // Matches on the code, not the name. On Mac, a non-Mac code such as 9 finds no
                // entry, so User Defined stays selected with "9" in the field.
                if ( userKbCountryCode == ((Integer)kb.getValue()).intValue()
                        && !kb.getKey().equals(rb.getString("KeyboardCC.UserDefined")) ) {                
                    try {
                        // Selecting fires the listener, which overwrites the field with the
                        // entry's code. For example, a stored "9" on a non-Mac host selects German
                        // at index 9, and the listener writes "9".
                        keyboardCCComboBox.setSelectedItem(kb.getKey());
                        break;
                    } catch (Exception e)
                    {
                        
                    }
                }
            }
        }
        

        //  Create HostKey menu items
        for ( int i = 0; i < hk.getHostKeys().length; ++i ) {
           String hostKeyString = hk.getHostKeyString( i );

           hostkeyComboBox.addItem(hostKeyString) ;

        }
        // The Disabled item sits at index getHostKeys().length, after every host key.
        hostkeyComboBox.addItem(rb.getString("HostKey.Disabled.text"));
        
        //  Set the initial choice value
        try
        {
           int hostKeyValue = m_profile.getHostKey();
           // A stored -1 means Disabled and selects the Disabled item's index.
           if (hostKeyValue == -1)
              hostkeyComboBox.setSelectedIndex(hk.getHostKeys().length);
           else
              hostkeyComboBox.setSelectedIndex(hostKeyValue);
        }
        catch( NumberFormatException e )
        {
           // On a NumberFormatException the choice falls back to right control.
           hostkeyComboBox.setSelectedIndex( HostKeys.HOSTKEY_RIGHTCONTROL );
        }
        catch( IllegalArgumentException e )
        {
           // setSelectedIndex throws IllegalArgumentException for an index below -1 or at or past
           // the item count. A stored 99 with a shorter list therefore also falls back to right
           // control.
           hostkeyComboBox.setSelectedIndex( HostKeys.HOSTKEY_RIGHTCONTROL );
        }
        // Gives the host key combo the initial keyboard focus.
        hostkeyComboBox.requestFocusInWindow();
    }

    public void setObject(Object bean)
    {
        this.bean = bean;
    }
    
    /**
     * Returns the selected combo index as a decimal string, or "-1" when Disabled is selected.
     * This is the same encoding the constructor reads back from the Profile.
     */
    public String getHostKey()
    {
        String hostKeyString;
        
        ResourceBundle rb = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        
        hostKeyString = Integer.toString(hostkeyComboBox.getSelectedIndex());
        
        // Disabled is recognized by its localized text rather than by its index.
        if ( hostkeyComboBox.getSelectedItem().toString().equals(rb.getString("HostKey.Disabled.text")))
           hostKeyString = "-1";
        
        return hostKeyString;
    }
    
    /**
     * Returns the raw field text without validation. It is empty under Auto Detect, because the
     * listener clears it, and it holds the entry's code under a listed entry.
     */
    public String getKeyboardCountryCode()
    {
        return keyboardcountrycodeEdit.getText();
    }
    
    /**
     * Checks the text only under User Defined: it must parse as an int from 0 to 255, so "300",
     * "12a" and "" all fail. Any other selection passes, since the listener sets its code. As a
     * side effect the range label turns red on failure and black on success.
     */
    public boolean isKeyboardCountryCodeValid()
    {
        Integer kb;
        boolean  status = true;
        
        ResourceBundle rb = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");        

        if ( (keyboardCCComboBox.getSelectedItem().equals(rb.getString("KeyboardCC.UserDefined")))) {
            try {
                kb = Integer.parseInt(getKeyboardCountryCode());

                // Both bounds are inclusive, matching the "(0 - 255)" label.
                if (( kb <0 ) || (kb > 255)) {
                    status = false;
                }
            } catch (Exception e)
            {
                // A parse failure, including empty text, counts as invalid.
                status = false;
            }
        }
        
        if (!status) {
            keyboardCCLimitsLabel.setForeground(Color.red);
        }
        else {
            keyboardCCLimitsLabel.setForeground(Color.black);
        }
        
        return status;
    }
    
    //    Private data members
    private java.lang.Object bean;


    // Variables declaration - do not modify                     
    private JLabel devicesLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    private JComboBox hostkeyComboBox;
    private JComboBox keyboardCCComboBox;
    private JTextField keyboardcountrycodeEdit;
    private JLabel keyboardCCLimitsLabel;
    private JLabel keyboardCountryCodeLabel;

    /**
     * Lays out jPanel1 on a GridBagLayout. Row 0 holds the host key label and combo, row 1 a
     * separator across four columns, row 2 the country-code label and combo, and row 3 the code
     * field and range label. Also wires the combo's action listener and the field's focus and key
     * listeners, and loads the profile's code into the field.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        devicesLabel = new javax.swing.JLabel();
        keyboardCountryCodeLabel = new javax.swing.JLabel();
        jSeparator1 = new JSeparator();
        jPanel2 = new JPanel();
        keyboardCCComboBox = new JComboBox<String>();
        keyboardcountrycodeEdit = new JTextField();        
        keyboardCCLimitsLabel = new javax.swing.JLabel();
        hostkeyComboBox = new JComboBox<String>();

        setBackground(new Color(255, 255, 255));
        // Minimum, preferred and maximum sizes are all 430 by 270, so the panel keeps a fixed
        // size.
        setMaximumSize(new Dimension(430, 270));
        setMinimumSize(new Dimension(430, 270));
        setPreferredSize(new Dimension(430, 270));
        setRequestFocusEnabled(false);
        setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setLayout(new GridBagLayout());
        
        ResourceBundle rb = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");

        devicesLabel.setText(rb.getString("HostKeyPanel.hostkeyLabel.text"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 15;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
        jPanel1.add(devicesLabel, gridBagConstraints1);

        keyboardCountryCodeLabel.setText(rb.getString("AdvancedPanel.KeyboardCountryCode.text"));
        GridBagConstraints ckv = new GridBagConstraints();
        ckv.gridx = 0;
        ckv.gridy = 2;
        ckv.gridwidth = 2;
        ckv.fill = GridBagConstraints.HORIZONTAL;
        ckv.anchor = GridBagConstraints.WEST;
        ckv.insets = new Insets(0, 10, 0, 0);
        jPanel1.add(keyboardCountryCodeLabel, ckv);

        GridBagConstraints j1 = new GridBagConstraints();
        j1.gridx = 0;
        j1.gridy = 1;
        j1.gridwidth = 4;
        j1.fill = GridBagConstraints.HORIZONTAL;
        j1.insets = new Insets(10, 10, 10, 0);
        jPanel1.add(jSeparator1, j1);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        keyboardCCComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                keyboardCCComboBoxActionPerformed(evt);
            }
        });
        jPanel2.add(keyboardCCComboBox);
        GridBagConstraints j3 = new GridBagConstraints();
        j3.gridx = 2;
        j3.gridy = 2;
        j3.gridwidth = 2;
        j3.fill = GridBagConstraints.HORIZONTAL;
        j3.anchor = GridBagConstraints.WEST;
        j3.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jPanel2, j3);
        keyboardcountrycodeEdit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                keyboardcountrycodeEditFocusLost(evt);
            }
        });
        keyboardcountrycodeEdit.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                keyboardcountrycodeEditKeyReleased(evt);
            }
        });
        GridBagConstraints j4 = new GridBagConstraints();
        j4.gridx = 2;
        j4.gridy = 3;        
        j4.fill = GridBagConstraints.HORIZONTAL;
        j4.anchor = GridBagConstraints.WEST;
        // Weight 1.0 gives the code field's column any spare horizontal space.
        j4.weightx = 1.0D;
        j4.insets = new Insets(10, 5, 0, 0);
        jPanel1.add(keyboardcountrycodeEdit, j4);
        // A stored "-1" shows as an empty field.
        if (m_profile.getKeyboardCountryCode().equals("-1")) {
            keyboardcountrycodeEdit.setText("");
        }
        else {
            keyboardcountrycodeEdit.setText(m_profile.getKeyboardCountryCode());
        }

        keyboardCCLimitsLabel.setText("(0 - 255)");
        GridBagConstraints ccl = new GridBagConstraints();
        ccl.gridx = 3;
        ccl.gridy = 3;        
        ccl.anchor = GridBagConstraints.WEST;        
        ccl.insets = new Insets(10, 5, 0, 0);
        jPanel1.add(keyboardCCLimitsLabel, ccl);
        
        GridBagConstraints j6 = new GridBagConstraints();
        j6.gridx = 1;
        j6.gridy = 0;
        // The combo fills the rest of row 0.
        j6.gridwidth = GridBagConstraints.REMAINDER;
        j6.anchor = GridBagConstraints.WEST;
        j6.insets = new Insets(10, 5, 0, 0);
        jPanel1.add(hostkeyComboBox, j6);

        add(jPanel1);

    }
    
    /**
     * Runs on every selection, including the constructor's own setSelectedIndex and
     * setSelectedItem calls. It first passes false to fixError for 3. User Defined empties and
     * enables the field for typing, and Auto Detect empties and disables it. Any other entry
     * writes its code and disables the field.
     */
    private void keyboardCCComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
        m_settingsFrame.fixError(false,3);
        
        if (keyboardCCComboBox.getSelectedItem()!=null) {
            ResourceBundle rb = java.util.ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
            if ((keyboardCCComboBox.getSelectedItem().equals(rb.getString("KeyboardCC.UserDefined")))) {
                keyboardcountrycodeEdit.setText("");
                keyboardcountrycodeEdit.setEnabled(true);
                keyboardCCLimitsLabel.setEnabled(true);
            }
            else if ((keyboardCCComboBox.getSelectedItem().equals(rb.getString("KeyboardCC.AutoDetect")))) {
                keyboardcountrycodeEdit.setText("");
                keyboardcountrycodeEdit.setEnabled(false);
                keyboardCCLimitsLabel.setEnabled(false);
                
            }
            else {

            // Off Mac the combo index is the code, because map positions equal codes: French at
            // index 8 writes "8".
            int index = keyboardCCComboBox.getSelectedIndex();
            
            // On Mac, positions don't match codes (Arabic is at index 1 but has code 65), so the
            // name is compared with each entry and the index is replaced. A name missing from this
            // chain would keep its position as its code.
            if (System.getProperty("os.name").startsWith("Mac")) {
                String kc = (String)keyboardCCComboBox.getSelectedItem();
                if (kc.equals((rb.getString("KeyboardCC.Arabic")))) {
                    index = 65;
                }
                if (kc.equals((rb.getString("KeyboardCC.Belgian")))) {
                    index = 66;
                }
                if (kc.equals((rb.getString("KeyboardCC.Danish")))) {
                    index = 70;
                }
                if (kc.equals((rb.getString("KeyboardCC.Finnish")))) {
                    index = 71;
                }
                if (kc.equals((rb.getString("KeyboardCC.French")))) {
                    index = 72;
                }
                if (kc.equals((rb.getString("KeyboardCC.German")))) {
                    index = 73;
                }
                if (kc.equals((rb.getString("KeyboardCC.Greek")))) {
                    index = 74;
                }
                if (kc.equals((rb.getString("KeyboardCC.Hungary")))) {
                    index = 76;
                }
                if (kc.equals((rb.getString("KeyboardCC.Italian")))) {
                    index = 78;
                }
                if (kc.equals((rb.getString("KeyboardCC.Japan")))) {
                    index = 79;
                }
                if (kc.equals((rb.getString("KeyboardCC.Korean")))) {
                    index = 80;
                }
                if (kc.equals((rb.getString("KeyboardCC.Netherlands")))) {
                    index = 82;
                }
                if (kc.equals((rb.getString("KeyboardCC.Norwegian")))) {
                    index = 83;
                }
                if (kc.equals((rb.getString("KeyboardCC.Poland")))) {
                    index = 84;
                }
                if (kc.equals((rb.getString("KeyboardCC.Portuguese")))) {
                    index = 86;
                }
                if (kc.equals((rb.getString("KeyboardCC.Russia")))) {
                    index = 87;
                }
                if (kc.equals((rb.getString("KeyboardCC.Spanish")))) {
                    index = 89;
                }
                if (kc.equals((rb.getString("KeyboardCC.Swedish")))) {
                    index = 90;
                }
                if (kc.equals((rb.getString("KeyboardCC.SwissFrench")))) {
                    index = 91;
                }
                if (kc.equals((rb.getString("KeyboardCC.SwissGerman")))) {
                    index = 92;
                }
                if (kc.equals((rb.getString("KeyboardCC.Taiwan")))) {
                    index = 94;
                }
                if (kc.equals((rb.getString("KeyboardCC.TurkishQ")))) {
                    index = 95;
                }
                if (kc.equals((rb.getString("KeyboardCC.UK")))) {
                    index = 96;
                }
                if (kc.equals((rb.getString("KeyboardCC.US")))) {
                    index = 97;
                }
            }
            
            // The text written here is what getKeyboardCountryCode returns.
            String kbCode = Integer.toString(index);
            keyboardcountrycodeEdit.setText(kbCode);
            keyboardcountrycodeEdit.setEnabled(false);
            keyboardCCLimitsLabel.setEnabled(false);
            }   
        }
    }
    
    /**
     * Revalidates when focus leaves the field and passes true to fixError for 3 when the code is
     * invalid, false when it is valid.
     */
    private void keyboardcountrycodeEditFocusLost(FocusEvent evt)
    {
        boolean status = isKeyboardCountryCodeValid();
        m_settingsFrame.fixError(!status,3);
    }

    /**
     * Runs the same check after each key release, so the label color and the fixError flag follow
     * the text as it is typed.
     */
    private void keyboardcountrycodeEditKeyReleased(KeyEvent evt)
    {
        boolean status = isKeyboardCountryCodeValid();
        m_settingsFrame.fixError(!status,3);
    }

}
