package com.oracle.vdc.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

import com.oracle.vdc.control.ClientChannel;
import com.oracle.vdc.control.ClientControl;

import org.junit.Test;

/** The clipboard channel, through ChannelEvent and ClipRdr as OVDC joins them. */
public class ClipboardTest {

    private final Clipboard local = Toolkit.getDefaultToolkit().getSystemClipboard();

    private void copy(String text) {
        local.setContents(new StringSelection(text), null);
    }

    @Test
    public void textGoesToTheRemoteClipboardAndComesBack() throws Exception {
        // 32764 characters take several channel chunks each way; with the 8-byte header, the last
        // 16 KiB chunk back holds only 4 bytes.
        StringBuilder big = new StringBuilder();
        for (int i = 0; big.length() < 32764; i++) big.append("line ").append(i).append('\n');
        big.setLength(32764);
        copy(big.toString());

        ClientControl control = new ClientControl();
        control.setProfileName("clipboard");
        control.setAttribute("Logging", "1");
        control.setAttribute("LogInfo", "true");
        new java.io.File(Gui.HOME, "clipboard.log").delete();
        control.setAttribute("Server", "localhost;");
        ClientChannel channel = new ClientChannel();
        ChannelEvent events = new ChannelEvent(channel);
        channel.createChannel(1);
        events.enableClipboard();
        new Thread(events).start();
        control.connect();

        // On connect the client announces its text, and the server fetches it.
        String expected = "clipboard received from client: " + big.toString().getBytes("UTF-8").length + " bytes";
        Gui.await("text on the remote clipboard", () -> Gui.read("clipboard.log").contains(expected));

        copy("replaced locally");
        events.getClipboard().cliprdr_send_data_request(13);
        Gui.await("remote text back on the local clipboard", () -> big.toString().equals(text()));
        assertEquals(big.toString(), text());
    }

    private String text() throws Exception {
        return (String) local.getData(DataFlavor.stringFlavor);
    }
}
