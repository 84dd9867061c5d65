/*
 * Shows the remote session image in a black Swing panel and passes user input back out. Mouse
 * motion, buttons and wheel go to a MouseHandler built with the offsets given here, and moves and
 * drags also go to the session frame. Keys and focus changes go to the keyboard handler owned by
 * the OVDC object. Each repaint pulls the current image from the session frame, and showSpinner
 * can overlay an animated icon near the image centre.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.MouseHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

@SuppressWarnings("serial")
public class DisplayPanel extends javax.swing.JPanel
implements java.beans.Customizer {

    private java.lang.Object         bean;

    private OVDC                     ovdc;
    private SessionFrame             sessionframe;

    /**
     * Initial offsets handed to the MouseHandler; setMouseOffset later updates the handler only,
     * not these fields.
     */
    private int                      xOffset;
    private int                      yOffset;

    private MouseHandler             mouseHandler            = null;

    private javax.swing.ImageIcon    spinner;
    private javax.swing.JLabel       spinnerLabel;
    private javax.swing.JPanel       spinnerPanel;
    /**
     * True only while spinnerPanel has been added, so showSpinner(false) removes it once and later
     * false calls do nothing.
     */
    private boolean                  bSpin;

    /**
     * When true, paintComponent fills each repaint area with a random colour instead of the image,
     * making the repainted regions visible.
     */
    public boolean                   showUpdate              = false;

    java.util.Random                 rand                    = new java.util.Random();

    /** Creates new form DisplayPanel */
    public DisplayPanel( OVDC ovdc, SessionFrame sessionframe, int xOffset,
            int yOffset ) {

        this.ovdc        = ovdc;
        this.sessionframe    = sessionframe;

        this.xOffset = xOffset;
        this.yOffset = yOffset;

        // initComponents runs before the listeners and layout below, so the BorderLayout it sets
        // is replaced by the GridBagLayout at the end of this constructor.
        initComponents();

        setFocusable( true );
        // Disables Tab and Shift+Tab focus traversal so those keys reach the keyboard listener
        // instead of moving focus.
        setFocusTraversalKeysEnabled( false );

        mouseHandler = new MouseHandler( new com.oracle.vdc.control.ClientDisplay(),
                xOffset, yOffset );
        addMouseMotionListener( mouseHandler );
        addMouseListener( mouseHandler );
        addMouseWheelListener( mouseHandler );
        addKeyListener( this.ovdc.getKeyboardHandler() );

        // Input methods are turned off so key events go straight to the listeners rather than
        // through text composition.
        enableInputMethods( false );

        spinner = new javax.swing.ImageIcon( this.getClass().getResource(
                "/com/oracle/vdc/gui/images/spinner.gif" ) );
        spinnerPanel = new javax.swing.JPanel( new BorderLayout() );
        spinnerLabel = new javax.swing.JLabel();
        spinnerLabel.setIcon( spinner );
        spinnerPanel.setOpaque( false );
        spinnerPanel.add( spinnerLabel );
        bSpin = false;

        java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = 10;
        gridBagLayout.setConstraints( this, gridBagConstraints );
        this.setLayout( gridBagLayout );

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        setBackground( new java.awt.Color( 0, 0, 0 ) );
        // This motion listener works alongside the MouseHandler added in the constructor, so every
        // move or drag is seen by both.
        addMouseMotionListener( new java.awt.event.MouseMotionAdapter() {

            public void mouseDragged( java.awt.event.MouseEvent evt ) {

                formMouseDragged( evt );

            }


            public void mouseMoved( java.awt.event.MouseEvent evt ) {

                formMouseMoved( evt );

            }

        } );

        addFocusListener( new java.awt.event.FocusAdapter() {

            public void focusGained( java.awt.event.FocusEvent evt ) {

                formFocusGained( evt );

            }


            public void focusLost( java.awt.event.FocusEvent evt ) {

                formFocusLost( evt );

            }

        } );

        this.setLayout( new java.awt.BorderLayout() );

    }

    // add methods for mouse move/drag

    private void formMouseMoved( java.awt.event.MouseEvent evt ) {

        sessionframe.mouseMovedEvent( evt );

    }


    private void formMouseDragged( java.awt.event.MouseEvent evt ) {

        sessionframe.mouseMovedEvent( evt );

    }

    // add method for focus gained
    private void formFocusGained( java.awt.event.FocusEvent evt ) {

        // On focus gain the lock-state check runs first and modifiers are reset after it, both on
        // the same handler that receives key events.
        KeyboardHandler keyboardHandler = ovdc.getKeyboardHandler();
        keyboardHandler.lockStateChangeTest();
        keyboardHandler.resetModifiers();

    }


    // add method for focus lost
    private void formFocusLost( java.awt.event.FocusEvent evt ) {

        // Held keys are cleared on focus loss because their later release events go to whichever
        // component owns focus then.
        ovdc.getKeyboardHandler().resetHeldKeys();

    }


    public void setMouseOffset( int moveX, int moveY ) {

        mouseHandler.setOffsetX( moveX );
        mouseHandler.setOffsetY( moveY );

    }


    public void setObject( Object bean ) {

        this.bean = bean;

    }

    public void showSpinner( boolean b ) {
        /*
         * Simple progress spinner on
         */
        if ( b ) {
            int x, y;
            // Returns before setting bSpin while no image size is known, so a later
            // showSpinner(false) does not try to remove a panel never added.
            if ( ( ovdc.getImageWidth() == 0 ) ||
                    ( ovdc.getImageHeight() == 0 ) ) {
                return;
            }
            bSpin = true;
            // Centres the icon horizontally and puts it 200 pixels below the image centre; a
            // 1024x768 image with a 32-pixel icon gives x=496, y=584.
            x = ( ovdc.getImageWidth() / 2 ) - ( spinner.getIconWidth() / 2 );
            y = ( ovdc.getImageHeight() / 2 ) + 200;

            // If the image is wider than the frame, the frame width is used instead; with frame_w
            // 800 the same icon gets x=400-16=384.
            if ( ovdc.getImageWidth() > sessionframe.frame_w ) {
                x = ( sessionframe.frame_w / 2 ) -
                ( spinner.getIconWidth() / 2 );
            }

            if ( ovdc.getImageHeight() > sessionframe.frame_h ) {
                y = ( sessionframe.frame_h / 2 ) + 200;
            }
            add( spinnerPanel );
            spinnerPanel.setLocation( x, y );
        } else if ( bSpin ) {
            remove( spinnerPanel );
            bSpin = false;
        }
    }


    public void paintComponent( Graphics g ) {

        // The superclass paints the black background first, so while no image exists the panel
        // simply stays black.
        super.paintComponent( g );

        java.awt.image.BufferedImage image = sessionframe.getImage();

        if ( image == null ) {
            return;
        }

        if ( showUpdate ) {
            Rectangle rect = g.getClipBounds();
            g.setColor( new Color( rand.nextInt() ) );
            g.fillRect( rect.x, rect.y, rect.width, rect.height );
        } else {
            g.drawImage( image, 0, 0, null );
        }

    }

}
