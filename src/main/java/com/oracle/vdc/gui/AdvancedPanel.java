/*
 * Builds a settings panel that shows a profile's server list, where servers can be removed, plus
 * three feature checkboxes, and reports the edited values back through getters. The constructor
 * must call initComponents before it copies the profile's flags and servers into the widgets,
 * because that method creates them. The servers live in a DefaultListModel that the list and both
 * removal handlers share, and after construction entries are only removed, never added.
 * getServerList later rebuilds a ';'-separated string from that model, puts the automatic entry
 * back in, and uses the remembered first server to decide where it goes.
 */
package com.oracle.vdc.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AdvancedPanel extends javax.swing.JPanel implements java.beans.Customizer {
    
    /** Creates the advanced settings panel for the given profile. */
    public AdvancedPanel(Profile profile) {
        // Staging array sized to the whole profile list; slots left for skipped automatic entries
        // stay null, and only the first serverListIndex slots are filled.
        String[] serverListString;
        int serverListIndex;

        serverListIndex = 0;
        
        m_profile = profile;
        firstserver = null;
        
        initComponents();

        // The profile's flags are applied first, so the OS check below can override the serial
        // choice.
        savesecureCheckBox.setSelected(m_profile.isSaveSecureEnabled());
        serialCheckBox.setSelected(m_profile.isSerialEnabled());
        clipboardCheckBox.setSelected(m_profile.isClipboardEnabled());
        
        // Only the first space-separated word of the lowercased OS name is tested: "Mac OS X"
        // gives "mac", while "Windows 10" gives "windows", which leaves the serial box as the
        // profile set it.
        String[] osnames = System.getProperty("os.name").toLowerCase().split(" ");
                
        if ( (osnames[0].equalsIgnoreCase("mac")) || (osnames[0].equalsIgnoreCase("linux")) ) {
            // On these systems serial is forced off and the box cannot be ticked again, whatever
            // the profile stored.
            serialCheckBox.setSelected(false);
            serialCheckBox.setEnabled(false);
        }
        
        List serverList = m_profile.getServerList();
        Iterator it = serverList.iterator();
        serverListString= new String[serverList.size()];
        
        String serStr;
        // firstserver records the very first profile entry, even when it is the automatic one.
        // Only the other entries enter the model, packed from index 0 in profile order. For
        // example, ["srvA", "Find automatically", "srvB"] gives firstserver "srvA" and a model of
        // [srvA, srvB].
        while (it.hasNext())
        {
            serStr = (String) it.next();

            if (firstserver == null) {
                firstserver = serStr;
            }
            
            if (!serStr.equals("Find automatically")) {
                serverListString[serverListIndex] = serStr;
                m_model.add(serverListIndex, serverListString[serverListIndex]);
                serverListIndex++;
            }  
        }
    }
    
    /**
     * Returns the servers as a ';'-separated string. If the profile's first server is
     * still listed it goes before the "Find automatically" entry.
     */
    public String getServerList(){
        int isInList = 0;
        String serList = "Find automatically;";
        
        // The first pass only looks for firstserver; when it is found, the string restarts with
        // that server ahead of the automatic entry. If the model is empty this loop does not run,
        // so a null firstserver, which only comes with an empty profile list, is never
        // dereferenced.
        for (int i=0; i<=serverList.getModel().getSize()-1; i++) {

            String elementString =  (String) serverList.getModel().getElementAt(i);


            if (firstserver.equals(elementString)) {
                serList = elementString + ";" + "Find automatically" + ";";
                isInList = 1;
            }    
        }

        // Starting at isInList skips index 0 once a match was found. This lines up because a
        // non-automatic firstserver was added at index 0 and removals keep order, so if it
        // survives it is still first. With [srvA, srvB] the result is "srvA;Find
        // automatically;srvB;". Otherwise every server follows "Find automatically;", and after
        // remove-all the result is just that.
        for (int i=isInList; i<=serverList.getModel().getSize()-1; i++) {
            String elementString =  (String) serverList.getModel().getElementAt(i);
            serList = serList + elementString + ";";
            
        }
 
        return serList;        
    }
    
    /**
     * Sets the object to be customized.
     *
     * @param bean	 the object to be customized
     */
    public void setObject(Object bean) {
        // The bean is only stored; the panel's state comes from the profile given to the
        // constructor.
        this.bean = bean;
    }
    
    /**
     * These getters read the live checkbox state, so they reflect the user's edits and, for
     * serial, the forced-off state on Mac and Linux.
     */
    public boolean isSerialEnabled() {
        return serialCheckBox.isSelected();
    }
    
    public boolean isClipboardEnabled() {
        return clipboardCheckBox.isSelected();
    }
    
    public boolean isSaveSecureEnabled() {
        return savesecureCheckBox.isSelected();
    }
           
    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        m_model = new DefaultListModel();
        serverList = new JList(m_model);
        removeallButton = new JButton();
        deleteButton = new JButton();
        serialCheckBox = new JCheckBox();
        clipboardCheckBox = new JCheckBox();
        savesecureCheckBox = new JCheckBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        // Minimum, maximum and preferred sizes are equal, so layouts keep the panel at 430 by 270.
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(430, 270));
        setMinimumSize(new Dimension(430, 270));
        setPreferredSize(new Dimension(430, 270));
        setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(420, 260));
        jPanel1.setLayout(new GridBagLayout());

        jScrollPane1.setBackground(new Color(248, 248, 248));
        jScrollPane1.setEnabled(false);

        serverList.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                serverListPropertyChange(evt);
            }
        });

        jScrollPane1.setViewportView(serverList);

        // Grid rows: the server label and delete button in row 1; the list across columns 0 to 2
        // in rows 2 and 3, with remove-all beside it; the features label in row 4; the three
        // checkboxes in rows 5 to 7.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 10, 10, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints1);
        // All visible text comes from this bundle; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle res = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        removeallButton.setText(res.getString("AdvancedPanel.removeallButton.text"));
       // Both buttons act on mouse release rather than on the button's action event, so they
       // respond to mouse clicks.
       removeallButton.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                removeallButtonMouseReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new Insets(5, 10, 0, 5);
        jPanel1.add(removeallButton, gridBagConstraints1);        
        
        
        deleteButton.setText(res.getString("AdvancedPanel.removeButton.text"));
       deleteButton.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                deleteButtonMouseReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new Insets(5, 10, 0, 5);
        jPanel1.add(deleteButton, gridBagConstraints1);        
        
        
        serialCheckBox.setBackground(new Color(255, 255, 255));
        serialCheckBox.setText(res.getString("AdvancedPanel.serialCheckBox.text"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 10, 0, 0);
        jPanel1.add(serialCheckBox, gridBagConstraints1);

        clipboardCheckBox.setBackground(new Color(255, 255, 255));
        clipboardCheckBox.setText(res.getString("AdvancedPanel.clipboardCheckBox.text"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 10, 0, 0);
        jPanel1.add(clipboardCheckBox, gridBagConstraints1);

        savesecureCheckBox.setBackground(new Color(255, 255, 255));
        savesecureCheckBox.setText(res.getString("AdvancedPanel.savesecureCheckBox.text"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 10, 10, 0);
        jPanel1.add(savesecureCheckBox, gridBagConstraints1);

        jLabel1.setText(res.getString("AdvancedPanel.ExtendedFeatures.text"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1, gridBagConstraints1);

        jLabel2.setText(res.getString("AdvancedPanel.ServerList.text"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
        jPanel1.add(jLabel2, gridBagConstraints1);

        add(jPanel1);
    }

    private void serverListPropertyChange(PropertyChangeEvent evt) {
        
    }
        
    private void removeallButtonMouseReleased(MouseEvent evt) {                                        
        // Drops every server; getServerList then returns only "Find automatically;".
        m_model.clear();
        serverList.repaint();
    }        
    
    private void deleteButtonMouseReleased(MouseEvent evt) {                                        
        int[] indices = serverList.getSelectedIndices();
        // An empty selection returns early and leaves the list untouched.
        if (serverList.isSelectionEmpty() == true) {
            return;
        }
        // getSelectedIndices is ascending, so removing from the last index backwards keeps the
        // earlier ones valid. With [a, b, c, d] and b and d selected, index 3 goes first, then
        // index 1, leaving [a, c]. Going forward would remove b, shift d to 2, and then remove at
        // 3, past the end.
        for (int i=indices.length-1; i>=0; i--) {
            m_model.remove(indices[i]);
        }
        serverList.repaint();
    }        
    
    private Object  bean;
    private Profile m_profile;
    /**
     * First entry of the profile's server list as read at construction, possibly the automatic
     * entry, or null for an empty list. It is never updated, so deleting that server only changes
     * the ordering getServerList produces.
     */
    private String firstserver;
    private javax.swing.JCheckBox clipboardCheckBox;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JCheckBox savesecureCheckBox;
    private javax.swing.JButton removeallButton;
    private javax.swing.JCheckBox serialCheckBox;
    private javax.swing.JList serverList;
    /**
     * Backing store for serverList; the constructor fills it, and the two button handlers are the
     * only other writers.
     */
    private DefaultListModel m_model;
}
