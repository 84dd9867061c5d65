/*
 * Runs a small clipboard-sharing protocol on the clipboard channel. Incoming packets reach
 * cliprdr_process, which drives a three-state connection and answers the peer, while every
 * outgoing packet is framed by cliprdr_send_packet. A peer CONNECT moves the state to connecting
 * and triggers an announce of Unicode text; the peer's FORMAT_ACK then completes the handshake. A
 * data request is answered with the local clipboard text as UTF-8, and a data response replaces
 * the local clipboard text. The bwaitinforresponse flag holds back further requests and simple
 * announces until the next incoming packet.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientChannel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs clipboard redirection over the clipboard channel. Each packet is an 8-byte big-endian
 * header (type 2 bytes, flags 2, payload length 4) followed by the payload. This class owns any
 * system clipboard contents it sets.
 */
public class ClipRdr implements ClipboardOwner {

    private ClientChannel m_clientchannel;
    /**
     * Holds CLIPRDR_DISCONNECTED, CONNECTING or CONNECTED. cliprdr_process sets it on CONNECT and
     * FORMAT_ACK, and any failed channel write drops it back to DISCONNECTED.
     */
    private short m_clipboardconnected;
    private boolean debug = false;
    /**
     * A private copy of the most recently announced format list and its byte count, refreshed on
     * every call to cliprdr_send_native_format_announce.
     */
    private byte[] last_formats;
    private int last_formats_length;
    /**
     * True from a data request until the next packet of at least 8 bytes reaches cliprdr_process,
     * whatever that packet's type. While it is true, data requests and simple announces return
     * without sending.
     */
    private boolean bwaitinforresponse = false;

    /* Clipboard States */
    public static final short CLIPRDR_DISCONNECTED = 0;
    public static final short CLIPRDR_CONNECTING = 1;
    public static final short CLIPRDR_CONNECTED = 2;

    /* Response from Client */
    public static final int RDP_CLIPBOARDPACKETHDR_SZ = 8;
    public static final short CLIPRDR_CONNECT = 1;
    public static final short CLIPRDR_FORMAT_ANNOUNCE = 2;
    public static final short CLIPRDR_FORMAT_ACK = 3;
    public static final short CLIPRDR_DATA_REQUEST = 4;
    public static final short CLIPRDR_DATA_RESPONSE = 5;

    /* response */
    public static final short CLIPRDR_REQUEST = 0x0000;
    public static final short CLIPRDR_RESPONSE = 0x0001;
    public static final short CLIPRDR_ERROR = 0x0002;

    /* Formats */
    public static final short RDP_CF_UNICODETEXT = 13;

    public ClipRdr(ClientChannel clientchannel) {
        m_clientchannel = clientchannel;
        m_clipboardconnected = CLIPRDR_DISCONNECTED;
        last_formats_length = 0;
        last_formats = new byte[0];
    }

    /* Send packet to Client using connector */
    private int cliprdr_send_packet(short msgType, short msgFlags, byte[] sendbuffer, int sendbufferlength) {
        
        // Check to see if the client wishes to send data
        if (debug) {
            System.out.println("cliprdr_send_packet: type=" + msgType + " status=" + msgFlags + " length=" + sendbufferlength);
        }

        int byteIdx = 0;

        // Gate by state: DISCONNECTED sends nothing, CONNECTING lets only a FORMAT_ANNOUNCE
        // request through, and CONNECTED sends anything. A packet dropped here still returns 0,
        // the same value as a successful send.
        if (m_clipboardconnected != CLIPRDR_CONNECTED) {
            if (m_clipboardconnected != CLIPRDR_CONNECTING) {
                if (debug) {
                    System.out.println("Clipboard not yet received server CONNECT");
                }
                return 0;
            } else {
                if (msgType != CLIPRDR_FORMAT_ANNOUNCE || msgFlags != CLIPRDR_REQUEST) {
                    if (debug) {
                        System.out.println("Clipboard not yet finished connecting protocol");
                    }
                    return 0;
                } else {
                    if (debug) {
                        System.out.println("Nearly finished Connection protocol");
                    }
                }
            }
        }

        // Room for the header, the payload and four trailing zero bytes. The length written into
        // the header counts only the payload.
        byte[] buff = new byte[RDP_CLIPBOARDPACKETHDR_SZ + sendbufferlength + 4];

        // Header fields are written big-endian; for example, type 5, flags 1 and length 10 become
        // 00 05 00 01 00 00 00 0A.
        buff[byteIdx++] = (byte) ((msgType >>> 8));
        buff[byteIdx++] = (byte) (msgType);
        buff[byteIdx++] = (byte) ((msgFlags >>> 8));
        buff[byteIdx++] = (byte) (msgFlags);
        buff[byteIdx++] = (byte) (sendbufferlength >>> 24);
        buff[byteIdx++] = (byte) (sendbufferlength >>> 16);
        buff[byteIdx++] = (byte) (sendbufferlength >>> 8);
        buff[byteIdx++] = (byte) (sendbufferlength);

        // Add buffer to send
        if (sendbufferlength > 0) {
            System.arraycopy(sendbuffer, 0, buff, byteIdx, sendbufferlength);
        }

        // Total length to send here is
        int packetLen = RDP_CLIPBOARDPACKETHDR_SZ + sendbufferlength;

        // Add Four bytes to the end
        buff[packetLen++] = (byte) 0;
        buff[packetLen++] = (byte) 0;
        buff[packetLen++] = (byte) 0;
        buff[packetLen++] = (byte) 0;

        // Check to see if we need to change packet length
        if (packetLen > ClientChannel.CHANNEL_EVENT_MAX_DATASIZE) {
            // One buffer is reused for every piece. The last piece may leave bytes from the
            // previous piece beyond chunklen, but only chunklen bytes are passed to the write.
            byte[] chunk = new byte[ClientChannel.CHANNEL_EVENT_MAX_DATASIZE];
            int chunklen;
            int offset;

            // Splits the packet into pieces of at most CHANNEL_EVENT_MAX_DATASIZE bytes. For a
            // packet of MAX + 10 bytes, the first pass sends MAX bytes from offset 0 and the
            // second sends 10 bytes from offset MAX. chunklen then reaches zero or below and the
            // loop ends.
            for (offset = 0, chunklen = packetLen; chunklen > 0; offset += ClientChannel.CHANNEL_EVENT_MAX_DATASIZE, chunklen -= ClientChannel.CHANNEL_EVENT_MAX_DATASIZE) {

                // Send a full chunk while more than one chunk remains
                if (chunklen > ClientChannel.CHANNEL_EVENT_MAX_DATASIZE) {
                    System.arraycopy(buff, offset, chunk, 0, ClientChannel.CHANNEL_EVENT_MAX_DATASIZE);

                    // send
                    if (m_clientchannel.writeChannelEvent(ClientChannel.CHANNEL_CLIPBOARD, ClientChannel.CHANNEL_EVENT_MAX_DATASIZE, chunk) < 0) {
                            if (debug) {
                                System.out.println("cliprdr_send_packet: Write to Channel failed");
                            }
                            // Clipboard Disconnected
                            m_clipboardconnected = CLIPRDR_DISCONNECTED;
                            // A failed write abandons the remaining pieces. Because the state
                            // becomes DISCONNECTED, nothing more is sent until a new CONNECT
                            // arrives.
                            return -1;
                        }

                    } else {
                        // last chunk length is chunklen
                        System.arraycopy(buff, offset, chunk, 0, chunklen);

                        // Send
                        if (m_clientchannel.writeChannelEvent(ClientChannel.CHANNEL_CLIPBOARD, chunklen, chunk) < 0) {
                            if (debug) {
                                System.out.println("cliprdr_send_packet: Write to Channel failed");
                            }
                            m_clipboardconnected = CLIPRDR_DISCONNECTED;
                            return -1;
                        }
                    }
                }
                // Successfully sent
                return 0;

            } else {
                // if data is fine, send whole data chunk in one piece
                if (m_clientchannel.writeChannelEvent(ClientChannel.CHANNEL_CLIPBOARD, packetLen, buff) < 0) {
                    if (debug) {
                        System.out.println("cliprdr_send_packet: Write to Channel failed");
                    }
                    m_clipboardconnected = CLIPRDR_DISCONNECTED;
                    return -1;
                }
                // Success sending
                return 0;
            }
        }

    //
    // Function send native cliprdr formats
    //
    /* Following a successful connect the client should announce known formats */
    public void cliprdr_send_simple_native_format_announce(int format) {

        // Format to send to Client
        byte[] buff = new byte[4 * 9];

        if (debug) {
            System.out.println("cliprdr_send_simple_native_format_announce");
        }

        // Returns without announcing while a data request is outstanding. Otherwise the list is 36
        // bytes whose first four hold the format id big-endian and the rest zero; for
        // RDP_CF_UNICODETEXT the list begins 00 00 00 0D.
        if (bwaitinforresponse) {
            if (debug) {
                System.out.println("Still waiting for a response");
            }
            return;
        }

        // Create Formats data
        Arrays.fill(buff, (byte) 0);
        buff[0] = (byte) (format >>> 24);
        buff[1] = (byte) (format >>> 16);
        buff[2] = (byte) (format >>> 8);
        buff[3] = (byte) format;

        // Format data to Client
        cliprdr_send_native_format_announce(buff, 4 * 9);

    }

    //
    // Function send cliprdr formats back to client
    //
    public void cliprdr_send_native_format_announce(byte[] formats, int formats_length) {

        if (debug) {
            System.out.println("cliprdr_send_native_format_announce");
        }

        // Send formats to client
        cliprdr_send_packet(CLIPRDR_FORMAT_ANNOUNCE, CLIPRDR_REQUEST, formats, formats_length);

        // Last formats
        if (formats != last_formats) {
            // The copy is skipped only when the caller passes last_formats itself. It is made
            // whether or not cliprdr_send_packet actually sent the list, since that result is not
            // consulted.
            if (last_formats != null) {
                last_formats = new byte[0];
            }
            last_formats = new byte[formats_length];
            System.arraycopy(formats, 0, last_formats, 0, formats_length);

            last_formats_length = formats_length;
        }
    }

    //
    // Function Request Data from client
    //
    public void cliprdr_send_data_request(int format) {

        // Format to send to Client
        byte[] buff = new byte[4];

        if (debug) {
            System.out.println("cliprdr_send_data_request");
        }

        // Only one data request may be outstanding; a second call made before any packet arrives
        // is dropped without sending.
        if (bwaitinforresponse) {
            if (debug) {
                System.out.println("Still waiting for a response");
            }
            return;
        }

        // Set before the send and cleared only in cliprdr_process, whether or not the request
        // actually went out on the channel.
        bwaitinforresponse = true;

        buff[0] = (byte) (format >>> 24);
        buff[1] = (byte) (format >>> 16);
        buff[2] = (byte) (format >>> 8);
        buff[3] = (byte) format;

        // Function send packet
        cliprdr_send_packet(CLIPRDR_DATA_REQUEST, CLIPRDR_REQUEST, buff, 4);
    }

    //
    // Function send data back to client
    //
    public void cliprdr_send_data_response(byte[] formats, int length) {

        if (debug) {
            System.out.println("cliprdr_send_data_response " + length);
        }

        // Send Data response to Client
        cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, formats, length);

    }

    //
    // Function get header data from RDP ClipboardPacketData
    //
    public int cliprdr_getheaderdatalength(byte[] buff, int buffLen) {

        // Where short is 2 bytes and int is 4 bytes
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);

        int result = -1;
        short msgType = 0;
        short msgFlags = 0;

        // Reads only the 8-byte header and returns its payload length field, or -1 when fewer than
        // 8 bytes are given. The field is read as a signed int, so a value with its top bit set
        // comes back negative, which ChannelEvent rejects.
        if (buffLen >= RDP_CLIPBOARDPACKETHDR_SZ) {

            // Extract Message type
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            byteBuffer.put(0, buff[0]);
            byteBuffer.put(1, buff[1]);
            msgType = byteBuffer.getShort(0);

            // Extract Message flag
            byteBuffer.put(0, buff[2]);
            byteBuffer.put(1, buff[3]);
            msgFlags = byteBuffer.getShort(0);

            // Extract Message length
            byteBuffer.put(0, buff[4]);
            byteBuffer.put(1, buff[5]);
            byteBuffer.put(2, buff[6]);
            byteBuffer.put(3, buff[7]);
            // For example, the header 00 04 00 00 00 00 00 04 gives type 4, flags 0 and a result
            // of 4.
            result = byteBuffer.getInt(0);

            if (debug) {
                System.out.println("cliprdr_getheaderdatalength: type " + msgType + " status " + msgFlags + " length " + result);
            }

            // return
            return result;
        } else {
            if (debug) {
                System.out.println("cliprdr_getheaderdatalength: invalid channel data length " + buffLen);
            }

            // Otherwise return invalid
            return -1;
        }
    }

    //
    // Function to process clipboard data
    //
    public void cliprdr_process(byte[] buff, int buffLen) {

        // Where short is 2 bytes and int is 4 bytes
        ByteBuffer ob = ByteBuffer.allocate(4);

        // Variables to be read
        short msgType = 0;
        short msgFlags = 0;

        byte[] sendBuf;

        // Get system clipboard
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        // Send response
        byte[] response = new byte[1];
        response[0] = (byte) 0x20;

        // Test for invalid data
        if (buffLen < RDP_CLIPBOARDPACKETHDR_SZ) {
            if (debug) {
                System.out.println("cliprdr_process: invalid data length " + buffLen);
            }
            return;
        }

        if (debug) {
            System.out.println("Reset bwaitinforresponse");
        }
        // Any packet of at least header size clears the flag, not only a DATA_RESPONSE. For
        // example, after a FORMAT_ACK the next request or announce may go out.
        bwaitinforresponse = false;

        // Get extract data
        ob.order(ByteOrder.BIG_ENDIAN);

        // Message type
        ob.put(0, buff[0]);
        ob.put(1, buff[1]);
        msgType = ob.getShort(0);

        // Status
        ob.put(0, buff[2]);
        ob.put(1, buff[3]);
        msgFlags = ob.getShort(0);

        // Length 
        ob.put(0, buff[4]);
        ob.put(1, buff[5]);
        ob.put(2, buff[6]);
        ob.put(3, buff[7]);
        int msgLen = ob.getInt(0);

        if (debug) {
            System.out.println("cliprdr_process: type " + msgType + " status " + msgFlags + " length " + msgLen);
        }

        // The payload follows the header, so it can be at most buff.length - header size
        if (buff.length - RDP_CLIPBOARDPACKETHDR_SZ < msgLen) {
            if (debug) {
                System.out.println("cliprdr_process: CHANGING DATA LENGTH TO " + (buff.length - RDP_CLIPBOARDPACKETHDR_SZ));
            }
            // The clamp uses the array's capacity, not buffLen. ChannelEvent's reassembly buffer
            // is clipboarddatalength + 108 bytes long, so a header length equal to
            // clipboarddatalength is never reduced there.
            msgLen = buff.length - RDP_CLIPBOARDPACKETHDR_SZ;
        }

        // Get buffer
        sendBuf = new byte[msgLen];
        // sendBuf holds only the payload; DATA_RESPONSE decodes it and the other cases ignore it.
        System.arraycopy(buff, RDP_CLIPBOARDPACKETHDR_SZ, sendBuf, 0, msgLen);

        // Operation type
        if (msgFlags == CLIPRDR_ERROR) {
            // Every packet flagged CLIPRDR_ERROR is dropped here whatever its type, so an error
            // packet never changes the connection state.
            switch (msgType) {
                default:
                    if (debug) {
                        System.out.println("cliprdr_process: error (type=" + msgType + ")");
                    }
                    break;
            }
            return;
        }

        switch (msgType) {
            case CLIPRDR_CONNECT:
                if (debug) {
                    System.out.println("cliprdr_process: CLIPRDR_CONNECT");
                }
                // Entering CONNECTING lets the announce below pass the gate in
                // cliprdr_send_packet; the peer's FORMAT_ACK to it then completes the handshake.
                m_clipboardconnected = CLIPRDR_CONNECTING;

                /* Send format data to Native 13 UNICODETEXT */
                cliprdr_send_simple_native_format_announce(RDP_CF_UNICODETEXT);
                break;

            case CLIPRDR_FORMAT_ACK:
                // An ACK outside the handshake changes nothing; only CONNECTING moves on to
                // CONNECTED.
                if (m_clipboardconnected == CLIPRDR_CONNECTING) {

                    // Force connected
                    if (debug) {
                        System.out.println("Finished connection protocol");
                    }
                    m_clipboardconnected = CLIPRDR_CONNECTED;
                }
                if (debug) {
                    System.out.println("cliprdr_process: CLIPRDR_FORMAT_ACK");
                }
                break;

            // The peer's format list in sendBuf is not read, and no data request follows it. The
            // ACK reply passes the send gate only when the state is already CONNECTED.
            case CLIPRDR_FORMAT_ANNOUNCE:
                if (debug) {
                    System.out.println("cliprdr_process: CLIPRDR_FORMAT_ANNOUNCE");
                }

                // Respond back to server initiative formats
                cliprdr_send_packet(CLIPRDR_FORMAT_ACK, CLIPRDR_RESPONSE, new byte[0], 0);
                break;

            case CLIPRDR_DATA_REQUEST:

                if (debug) {
                    System.out.println("cliprdr_process: CLIPRDR_DATA_REQUEST");
                }

                // The format id in the request payload is not examined; the reply is always the
                // clipboard's string-flavor text or the one-byte placeholder.
                String rdpUnicodeData = null;

                try {

                    clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

                    Transferable contents = clipboard.getContents(this);

                    if (contents != null) {
                        if (debug) {
                            System.out.println("cliprdr_process: CLIPRDR_DATA_REQUEST clipboard data available");
                        }
                        try {

                            if (clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {

                                // Get data 
                                Object clipdata = clipboard.getData(DataFlavor.stringFlavor);
                                if (clipdata != null) {
                                    rdpUnicodeData = clipdata.toString();

                                    if (rdpUnicodeData != null && !rdpUnicodeData.isEmpty()) {
                                        // Reply with the encoded data if valid data
                                        byte[] rdpUnicode = rdpUnicodeData.getBytes(Charset.forName("UTF-8"));
                                        // The text goes out as UTF-8, so the payload length is a
                                        // byte count rather than a character count; for example,
                                        // "hé" becomes the 3 bytes 68 C3 A9.
                                        cliprdr_send_data_response(rdpUnicode, rdpUnicode.length);
                                    } else {
                                        // Empty text: reply with a placeholder byte
                                        cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                                        // Leaves the switch early, skipping only the final debug
                                        // message.
                                        break;
                                    }
                                } else {
                                    if (debug) {
                                        System.out.println("cliprdr_process: CLIPRDR_DATA_REQUEST No text data!!");
                                    }

                                    // Reply with a placeholder byte
                                    cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                                }
                            } else {
                                if (debug) {
                                    System.out.println("No StringFlavor data available");
                                }
                                cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                            }
                        } catch (UnsupportedFlavorException e) {
                            // Each failure path, including any exception raised while reading the
                            // clipboard, still sends the one-byte placeholder, so the peer gets a
                            // DATA_RESPONSE either way.
                            cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                        } catch (IOException e) {
                            cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                        } catch (OutOfMemoryError oom) {
                            if (debug) {
                                System.out.println("cliprdr_process: CLIPRDR_DATA_REQUEST Out of memory " + oom);
                            }
                            cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                        }
                    } else {
                        if (debug) {
                            System.out.println("cliprdr_process: CLIPRDR_DATA_REQUEST Nothing on the clipboard");
                        }
                        cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                    }

                } catch (Exception e) {
                    cliprdr_send_packet(CLIPRDR_DATA_RESPONSE, CLIPRDR_RESPONSE, response, 1);
                }
                if (debug) {
                    System.out.println("cliprdr_process: Finished CLIPRDR_DATA_REQUEST");
                }
                break;

            case CLIPRDR_DATA_RESPONSE:
                if (debug) {
                    System.out.println("cliprdr_process: CLIPRDR_DATA_RESPONSE");
                }

                String value = null;
                // Convert
                try {
                    // The String constructor replaces malformed UTF-8 sequences with a replacement
                    // character rather than throwing.
                    value = new String(sendBuf, "UTF8");
                } catch (UnsupportedEncodingException ex) {
                    Logger.getLogger(ClipRdr.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    StringSelection stringSelection = new StringSelection(value);

                    // Passing this as owner when setting the contents means lostOwnership is
                    // called once another application replaces them.
                    clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

                    // Set clipboard data
                    clipboard.setContents(stringSelection, this);

                } catch (Exception e) {
                    if (debug) {
                        System.out.println("cliprdr_process: CLIPRDR_DATA_RESPONSE exception " + e);
                    }
                } catch (OutOfMemoryError oom) {
                    if (debug) {
                        System.out.println("cliprdr_process: CLIPRDR_DATA_RESPONSE Out of memory " + oom);
                    }
                }
                break;

            // Type 7 is accepted and ignored without the debug message that other unknown types
            // produce.
            case 7:
                break;

            default:
                if (debug) {
                    System.out.println("cliprdr_process: packet type " + msgType);
                }
        }
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        // Only logs; losing ownership needs no protocol message.
        if (debug) {
            System.err.println("lostOwnership - " + contents.toString());
        }
    }

    /**
     * A minimal Transferable that offers a single plain-string flavor; it is used to place
     * received text on the system clipboard with ClipRdr as owner.
     */
    public class StringSelection implements Transferable {

        // Lowest Index must be stringflavour
        DataFlavor flavors[] = {DataFlavor.stringFlavor};
        static final int STRING = 0;

        private String data;

        public StringSelection(String data) {
            this.data = data;
        }

        @Override
        public synchronized DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return flavor.equals(flavors[STRING]);
        }

        @Override
        public synchronized Object getTransferData(DataFlavor flavor) {
            // Returns the stored string whatever flavor is requested, and null when the selection
            // was built with null text.
            if (data != null) {
                return data;
            }
            return null;
        }
    }
}
