/*
 * Starts the client with Find automatically as the server and polls the status dialog's two-column
 * table on the event thread until three rows appear or 30 s pass. It then checks for the DHCP,
 * broadcast and error rows.
 */
package com.oracle.vdc.gui;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/** A server that can't be reached opens the status dialog, whose rows tell why. */
public class StatusTest {

    @Test
    public void anUnreachableServerGivesStatusRowsWithTheErrorText() throws Exception {
        Gui.start("status", "Find automatically");
        // The dialog opens 15 s after connect; the library tries again every 5 s.
        for (int i = 0; i < 3 && rows().size() < 3; i++) {
            Thread.sleep(10000);
        }
        List<String> rows = rows();
        assertTrue(rows.toString(), rows.contains("2 Asking DHCP for a server"));
        assertTrue(rows.toString(), rows.contains("8 Looking for a server by broadcast"));
        assertTrue(rows.toString(), rows.contains("1 Error: no server could be reached."));
    }

    private static List<String> rows() throws Exception {
        return Gui.onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            JTable table = Gui.find(JTable.class, t -> t.getModel().getColumnCount() == 2);
            // Before the dialog opens no table is found, and an empty list is returned.
            TableModel model = table == null ? null : table.getModel();
            for (int r = 0; model != null && r < model.getRowCount(); r++) {
                // Each row is its two columns joined by a space, such as 2 and Asking DHCP for a
                // server.
                rows.add(model.getValueAt(r, 0) + " " + model.getValueAt(r, 1));
            }
            return rows;
        });
    }
}
