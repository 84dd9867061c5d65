/*
 * Holds an immutable cursor image: its hotspot, size, colours, and pointer and mask bitmaps. It
 * defines value equality over all of these fields and a cached hash over part of them.
 */
package com.oracle.vdc.gui;

class ALPCursor  {

    /**
     * Set only by the constructor and never changed afterwards, which is what makes caching the
     * hash below sound.
     */
    private int hotX, hotY;
    private int width, height;
    private int foreground;
    private int background;
    private byte[] pointer;
    private byte[] mask;

    // computed once and cached
    private int hash = 0;

    public ALPCursor(int hotX, int hotY, int width,
                 int height, int foreground , int background,
                 byte[] pointer, byte[] mask) {
        this.hotX = hotX;
        this.hotY = hotY;
        this.width = width;
        this.height = height;
        this.foreground = foreground;
        this.background = background;
        // The arrays are copied, so later changes to the caller's arrays cannot alter this
        // cursor's equality or hash.
        this.pointer = new byte[pointer.length];
        this.mask = new byte[mask.length];
        System.arraycopy(pointer, 0, this.pointer, 0, this.pointer.length);
        System.arraycopy(mask, 0, this.mask, 0, this.mask.length);
    }

    /**
     * Compares the object to the parameter for equality.
     */
    public boolean equals(Object rhs) {
        // cheap initial check
        if (this == rhs) {
            return true;
        }
        // Fields are compared from cheapest to costliest: dimensions and hotspot first, then array
        // lengths, then each byte, and colours last.
        if (!(rhs instanceof ALPCursor)) {
            return false;
        }
        ALPCursor c = (ALPCursor) rhs;
        if (this.width != c.width ||
                this.height != c.height ||
                this.hotX != c.hotX ||
                this.hotY != c.hotY) {
            return false;
        }
        if (pointer.length != c.pointer.length) {
            return false;
        }
        if (mask.length != c.mask.length) {
            return false;
        }
        for(int i = 0, j = 0, ilen = pointer.length; i < ilen; i++, j++) {
            if (pointer[i] != c.pointer[j]) {
                return false;
            }
        }
        for(int i = 0, j = 0, ilen = mask.length; i < ilen; i++, j++) {
            if (mask[i] != c.mask[j]) {
                return false;
            }
        }

        if (foreground != c.foreground ||
                background != c.background) {
            return false;
        }

        return true;
    }

    /**
     * Hashes only the hotspot and the first stride * height pointer bytes, leaving out mask and
     * colours. Cursors equal under equals still share these fields, so they hash alike. A result
     * of 0 looks like "not yet computed" and is recalculated on every call.
     */
    public int hashCode() {
        // computed once and cached
        if (hash == 0) {

            int h = 0;
            h = 31 * h + hotX;
            h = 31 * h + hotY;

            // One bit per pixel, rounded up to whole bytes per row. For example, width 10 gives
            // stride 2, and with height 16 the loop reads 32 bytes of pointer.
            int stride = (width + 7) / 8;  // Bits to bytes.
            int scanLines = height;
            int byteCount = stride * scanLines;
            for (int i = 0; i < byteCount; i++) {
                h = 31 * h + pointer[i];
            }

            hash = h;
        }
        return hash;
    }
    }
