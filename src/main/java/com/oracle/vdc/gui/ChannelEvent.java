package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientChannel;

/**
 * Reads channel events in a loop on its own thread. Only clipboard events are handled, and only
 * after enableClipboard(). All other types are read and dropped.
 */
public class ChannelEvent implements Runnable {

    private ClientChannel clientchannel;
    private ClipRdr cliprdr;
    private boolean clipboard;

    public ChannelEvent(ClientChannel clientchannel) {

        this.clientchannel = clientchannel;

        /* clipboard redirect stays off until enableClipboard() is called */
        clipboard = false;
        cliprdr = null;
    }

    /**
     * Until this is called, cliprdr stays null and clipboard events are discarded unparsed.
     */
    public void enableClipboard() {
        clipboard = true;
        cliprdr = new ClipRdr(clientchannel);
    }

    public ClipRdr getClipboard() {
        return cliprdr;
    }

    @Override
    public void run() {

        boolean exit;
        int feedback[];
        byte[] rqstData = null;

        feedback = new int[4];
        exit = false;

        // The loop ends on interrupt, or on any exception escaping the body below.
        while (!Thread.currentThread().isInterrupted() && !exit) {
            try {
                // read server command

                rqstData = clientchannel.readChannelEvent(feedback);

                // A null read does not stop the loop. It logs and tries the next read.
                if (rqstData == null) {
                    System.out.println("clientchannel.readChannelEvent failed");
                    continue;
                }

                // feedback carries the channel type and the number of valid bytes in rqstData.
                int channeltype = feedback[ClientChannel.CHANNEL_EVENT_TYPE];
                int lengthtoread = feedback[ClientChannel.CHANNEL_EVENT_DATASIZE];

                // parse command
                switch (channeltype) {
                    case ClientChannel.CHANNEL_CLIPBOARD:
                         if (clipboard) {
                            int clipboarddatalength = cliprdr.cliprdr_getheaderdatalength(rqstData, lengthtoread);
                            // The upper bound keeps clipboarddatalength + 8 + 100 within int
                            // range: Integer.MAX_VALUE - 108 + 108 is exactly Integer.MAX_VALUE.
                            if (clipboarddatalength < 0 || clipboarddatalength > Integer.MAX_VALUE - 8 - 100
                                    || lengthtoread < 0 || lengthtoread > rqstData.length) {
                                System.out.println("clipboarddatalength invalid");
                                break;
                            }
                            // The whole message is already here when the payload is empty, or when
                            // the chunk equals the 8-byte header plus the payload. For example,
                            // lengthtoread 20 with a payload of 12.
                            if (clipboarddatalength == 0 || clipboarddatalength == lengthtoread - 8) {
                                // header and data are in the same chunk
                                cliprdr.cliprdr_process(rqstData, lengthtoread);
                            } else {
                                try {
                                    /* Copy data into one data */

                                    byte[] aocClipboardData = new byte[clipboarddatalength + 8 + 100];

                                    int iChunkReadSize = 0;
                                    if (lengthtoread > aocClipboardData.length - iChunkReadSize) {
                                        System.out.println("clipboard chunk length invalid");
                                        break;
                                    }
                                    // Header and Data have been received. Copy the data part
                                    System.arraycopy(rqstData, 0, aocClipboardData, iChunkReadSize, lengthtoread);

                                    iChunkReadSize = iChunkReadSize + lengthtoread;

                                    boolean complete = true;
                                    // Further chunks are appended until the header and
                                    // clipboarddatalength bytes are held. A null or out-of-range
                                    // chunk abandons the whole message.
                                    while (iChunkReadSize < clipboarddatalength + 8) {
                                        rqstData = clientchannel.readChannelEvent(feedback);
                                        lengthtoread = feedback[ClientChannel.CHANNEL_EVENT_DATASIZE];

                                        if (rqstData == null || lengthtoread < 0 || lengthtoread > rqstData.length
                                                || lengthtoread > aocClipboardData.length - iChunkReadSize) {
                                            System.out.println("clipboard chunk length invalid");
                                            complete = false;
                                            break;
                                        }

                                        System.arraycopy(rqstData, 0, aocClipboardData, iChunkReadSize, lengthtoread);
                                        iChunkReadSize += lengthtoread;
                                    }

                                    if (complete) {
                                        // The length passed is header plus payload.
                                        // cliprdr_process clamps it again to the array size.
                                        cliprdr.cliprdr_process(aocClipboardData, clipboarddatalength + 8);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    // Catching OutOfMemoryError here means a huge announced length
                                    // drops only this message and the thread keeps running.
                                    System.out.println(e);
                                }
                            }
                        }
                        break;                   
                        
                }

            } catch (Exception e) {
                // Any other exception ends the event loop for good.
                System.out.println(e);
                exit = true;
            }
        }
    }
}
