/*
 * Shows one screen's part of a remote session image in a Swing frame, with its own menus, toolbar
 * overlay and connection-properties overlay. The constructor builds the volume widgets, then
 * initComponents lays out the scroll pane, layered pane and menus, then init adds icons and
 * per-display view items, and sizes the frame from ovdc's rectangle for this screen before
 * createPanels adds the DisplayPanel. setWindowed, setMacFullscreen and setAllFullscreen switch
 * modes by rewriting the shared fields isFullScreen, frame_* and currentimg_*. getImage,
 * displayUpdateEvent and mouseMovedEvent read those fields to choose which region of ovdc's image
 * to draw and how to shift mouse coordinates. Menu handlers forward choices to ovdc, its profile
 * and its client device, saving the profile when a device choice changes.
 */
package com.oracle.vdc.gui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MenuEvent;

public class SessionFrame extends JFrame {

	private OVDC ovdc;
	private DisplayPanel displayPanel;
	private boolean bWindowed;
	GraphicsDevice graphicsdevice;	
	/**
	 * Remote session size in pixels, first taken from the profile in init, then replaced by
	 * setFrameBuffer or sizeChange; it bounds the subimage in getImage and the scroll range in
	 * mouseMovedEvent.
	 */
	int sessionWidth;
	int sessionHeight;
	int maxWidth;
	int maxHeight;
	/**
	 * Zero-based index of this frame, passed to ovdc.getSessionFrameRect; ovdc.getCurrentScreen()
	 * is one-based, so the match test elsewhere is currentScreen - 1 == screen.
	 */
	int screen;
	/**
	 * Region of the session image this frame covers: in span-all-screens mode it is this screen's
	 * rectangle within the combined image, while setMacFullscreen zeroes x and y and keeps only
	 * the display size.
	 */
	int frame_x;
	int frame_y;
	int frame_w;
	int frame_h;
	/**
	 * Scroll offset into the session image, used when a single-display fullscreen frame is smaller
	 * than the session; mouseMovedEvent moves it and every mode switch resets it to 0,0.
	 */
	int currentimg_x;
	int currentimg_y;
	/**
	 * True after setMacFullscreen or setAllFullscreen and false after setWindowed; several methods
	 * check it together with ovdc.getCurrentScreen() to tell span mode from single-display mode.
	 */
	private boolean isFullScreen = false;

	
	/**
	 * Turns the window close button into a session disconnect; init sets DO_NOTHING_ON_CLOSE, so
	 * the frame itself stays open until ovdc acts.
	 */
	class FrameEventHandler extends WindowAdapter {
		@Override
		public void windowClosing(final WindowEvent e) {
			ovdc.disconnect();
		}

	}

	@Override
	protected void processEvent(AWTEvent e) {
		// Deactivation events are dropped here, before any window listener sees them; every other
		// event goes through normal dispatch.
		if(e.getID() == WindowEvent.WINDOW_DEACTIVATED)
		{	    
		    //user is switching between java and other windows.
		    return;
		}

		super.processEvent(e);
	}
	
	protected void processWindowEvent(WindowEvent e) {
	    super.processWindowEvent(e);
	}
	
	protected void processWindowStateEvent(WindowEvent e) {
	    super.processWindowStateEvent(e);
	}
	
	/**
	 * Order matters: the volume widgets must exist before initComponents adds volumePanel to the
	 * volume menu, and initComponents must run before init, which adds items to viewMenu and reads
	 * frameMenuBar.
	 */
	public SessionFrame(OVDC ovdc, GraphicsDevice gd, int screen, boolean windowed) {
		super(gd.getDefaultConfiguration());
		this.ovdc = ovdc;
		graphicsdevice = gd;
		this.screen = screen;
		bWindowed = windowed;

		volumeLabel = new JLabel();
		
		volumeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		volumeSlider = new JSlider();
	
		volumeSlider.setOrientation(JSlider.VERTICAL);
	
		volumeSlider.setPaintTicks(true);

		// The slider runs from 0 to the client device's maximum and starts at the current volume,
		// so the first stateChanged only reports later user moves.
		volumeSlider.setMaximum(ovdc.getClientDevice().getMaxVolume());

		volumeSlider.setValue(ovdc.getClientDevice().getVolume());

		volumeSlider.addChangeListener(new javax.swing.event.ChangeListener() {
		    public void stateChanged(javax.swing.event.ChangeEvent e) {
			    volumeSliderStateChanged(e);
		        }
		});

		volumeLabel.setText(Integer.toString(ovdc.getClientDevice().getVolume()));

		volumePanel = new JPanel();
		
		volumePanel.setLayout(new BorderLayout());

		// Only the first word of the lower-cased OS name is compared, so for example "Windows 10"
		// becomes "windows"; the numeric label above the slider is shown only on that platform.
		final String osname = System.getProperty("os.name");
		final String osnames[] = osname.toLowerCase().split(" ");

		if (osnames[0].equalsIgnoreCase("windows"))
			volumePanel.add(volumeLabel, BorderLayout.NORTH);

		volumePanel.add(volumeSlider, BorderLayout.CENTER);
		
		initComponents();
		
		// The Session-menu capture item is built and wired in initComponents but hidden here;
		// formWindowGainedFocus and setToolbarKeyboardCaptureCheckState work through the toolbar's
		// checkbox instead.
		keyboardCaptureMenuItem.setVisible(false);
		
		init();
		
	}
	private void init() {
		
		// Both icon sizes are given so the platform can pick the one that fits the title bar or
		// task switcher.
		final Image icon16 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-16x16.png")).getImage();
		final Image icon72 = new ImageIcon(getClass().getResource("/com/oracle/vdc/gui/images/ovdc3-72x72.png")).getImage();
		final java.util.List<Image> iconImages = new ArrayList<Image>();
		iconImages.add(icon16);
		iconImages.add(icon72);
		this.setIconImages(iconImages);

		// Runs after initComponents set EXIT_ON_CLOSE, so this setting wins and closing goes only
		// through FrameEventHandler.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new FrameEventHandler());

		final ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		
		final String osname = System.getProperty("os.name");
		final String osnames[] = osname.toLowerCase().split(" ");

		// On mac the View menu gets an explicit return-to-window item, and only there does
		// windowMenuItem become non-null.
		if (osnames[0].equalsIgnoreCase("mac")) {
			windowMenuItem = new JMenuItem();
			windowMenuItem.setText(bundle.getString("ToolbarPanel.Window.text"));
		
			windowMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	
					windowMenuItemActionPerformed(e);
				}

			});
			viewMenu.add(windowMenuItem);
		}
		
		// The span-all-screens item is offered only when ovdc has more than one session frame;
		// otherwise fullscreenMenuItem stays null.
		if(ovdc.getSessionFrames().length > 1)
		{
			fullscreenMenuItem = new JMenuItem();
			fullscreenMenuItem.setText(bundle.getString("SessionFrame.SpanAllScreens.text"));
		
			fullscreenMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	
					fullscreenMenuItemActionPerformed(e);
				}
	
			});
			viewMenu.add(fullscreenMenuItem);
		}
		
		// One item per session frame, numbered from 1; with three frames the labels end in 1, 2
		// and 3, and viewdisplayitemActionPerformed reads that last digit back as the display
		// number.
		for (int i = 1; i < ovdc.getSessionFrames().length+1; i++) {
			String fullscreenMenuText = bundle.getString("SessionFrame.FullscreenDisplay.text") + " " +i;
			JMenuItem fullscreenonDisplayMenuItem = new JMenuItem(fullscreenMenuText);
			fullscreenonDisplayMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	
					viewdisplayitemActionPerformed(e);
				}
	
			});
			viewMenu.add(fullscreenonDisplayMenuItem);

		}
		frame_x = ovdc.getSessionFrameRect(screen).x;
		frame_y = ovdc.getSessionFrameRect(screen).y;
		frame_w = ovdc.getSessionFrameRect(screen).width;
		frame_h = ovdc.getSessionFrameRect(screen).height;
		setSize(frame_w, frame_h);
		currentimg_x = 0;
		currentimg_y = 0;
		// The frame-rectangle size is written first and then replaced by the profile's session
		// size, so the preferred size below follows the profile.
		this.sessionWidth = frame_w;
		this.sessionHeight = frame_h;
		this.sessionWidth = ovdc.getProfile().getSessionWidth();
		this.sessionHeight = ovdc.getProfile().getSessionHeight();
		int pref_w = this.sessionWidth;
		int pref_h = this.sessionHeight;
		// A decorated frame needs room for its borders and menu bar: a 1024x768 session with
		// insets 31/8/8/8 and a 23-pixel menu bar asks for 1040x830.
		if (!isUndecorated()) {
			pref_w += getInsets().left + getInsets().right;
			pref_h += frameMenuBar.getHeight() + getInsets().top + getInsets().bottom
	        		;
		}
		setPreferredSize(new Dimension(pref_w, pref_h));
		createPanels();
	}
	
	private void createPanels() {
		/* DisplayPanel */
		displayPanel = new DisplayPanel(this.ovdc, this, frame_x, frame_y);
		layeredPane.add(displayPanel);
		// The toolbar is 500 pixels wide, so frame_w/2-250 centres it; on a 1920-wide frame it
		// lands at x = 710, resting on the bottom edge.
		toolbarPanel.setLocation(frame_w/2-250, frame_h-toolbarPanel.getHeight());
		displayScrollPane.setViewportBorder(null);
	}

	public DisplayPanel getDisplayPanel() {
		return displayPanel;
	}
	public void showSpinner(boolean enable) {
		displayPanel.showSpinner(enable);
	}
	
	public void showPropertiesPanel()
	{
		// The labels are filled first, so the size below fits this show's values.
		connectionPropertiesPanel.showProperties();
		// Centred horizontally and placed two panel heights above the frame's bottom: in a
		// 1280x800 frame a 460x270 panel goes to (410, 260).
		int pw = connectionPropertiesPanel.getPreferredSize().width;
		int ph = connectionPropertiesPanel.getPreferredSize().height;

		int width = getSize().width;
		int height = getSize().height;

		int sx = width/2 - pw/2;
		int sy = height - 2*ph;

		connectionPropertiesPanel.setSize(pw, ph);
		connectionPropertiesPanel.setLocation(sx, sy);
		connectionPropertiesPanel.validate();
	}
	public void hidePropertiesPanel()
	{
		connectionPropertiesPanel.hideProperties();
	}
	
	/**
	 * Adopts a new session size: it resizes the display panel, centres it in the content pane when
	 * the pane is larger, and repacks the frame only while windowed.
	 */
	public void setFrameBuffer(int w, int h) {
		
		int x = 0;
		int y = 0;
		int pane_w = getContentPane().getSize().width;
		int pane_h = getContentPane().getSize().height;
		currentimg_x = 0;
		currentimg_y = 0;
		// The mouse offset maps panel coordinates back to session coordinates: zero when windowed,
		// and this screen's rectangle origin when fullscreen.
		if (!isFullScreen) {
			displayPanel.setMouseOffset(0,0);
		}
		else {
			frame_x = ovdc.getSessionFrameRect(screen).x;
			frame_y = ovdc.getSessionFrameRect(screen).y;
			displayPanel.setMouseOffset(frame_x, frame_y);
		}
		this.sessionWidth = w;
		this.sessionHeight = h;
		displayPanel.setSize(this.sessionWidth, this.sessionHeight);
		displayPanel.repaint(0,0,w,h);
		// Centring applies only on an axis where the pane is larger: a 1280x800 pane with a
		// 1024x768 session places the panel at (128, 16), while a smaller pane leaves it at 0.
		if (pane_w > this.sessionWidth)
			x = pane_w/2 - this.sessionWidth/2;
		if (pane_h > this.sessionHeight)
			y = pane_h/2 - this.sessionHeight/2;
		displayPanel.setLocation(x, y);

		if (!isFullScreen) {
			int width = w + getInsets().left + getInsets().right;
			int height = h	+ frameMenuBar.getHeight() + getInsets().top + getInsets().bottom
			;
			setPreferredSize(new Dimension(width, height));
			pack();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setVisible(boolean visible)
	{
		// During single-display fullscreen only the frame whose index equals currentScreen - 1 may
		// be shown; a request to show any other frame becomes a hide.
		if(ovdc.getFullscreen() && ovdc.getCurrentScreen() > 0 && (ovdc.getCurrentScreen()-1 != screen)) {
			if(visible == true) {
				visible = false;
			}
		}
		super.setVisible(visible);		
	}

	/**
	 * Turns a changed region given in session-image coordinates into display-panel coordinates and
	 * repaints it; frames hidden by single-display fullscreen ignore the update.
	 */
	public void displayUpdateEvent(int img_x, int img_y, int w, int h) {
		int x = img_x;
		int y = img_y;
		int width = w;
		int height = h;
		if (ovdc.getImage() == null)
			return;
		if (ovdc.getFullscreen() && ovdc.getCurrentScreen() > 0 && (ovdc.getCurrentScreen()-1 != screen))
			return;
		if (ovdc.getFullscreen()) {
			// Span mode: if any corner of the region falls in this screen's rectangle, the region
			// is shifted by that rectangle's origin. A region at (1950,100) on a screen at
			// (1920,0,1920,1080) repaints at (30,100); a region touching no corner is left
			// unshifted.
			if (ovdc.getCurrentScreen() == 0) {
				if (ovdc.getSessionFrameRect(screen).contains(img_x,img_y)) {
					x = img_x - ovdc.getSessionFrameRect(screen).x;
					y = img_y - ovdc.getSessionFrameRect(screen).y;
				}
				else if (ovdc.getSessionFrameRect(screen).contains(img_x + w,img_y + h)) {
					x = img_x - ovdc.getSessionFrameRect(screen).x;
					y = img_y - ovdc.getSessionFrameRect(screen).y;
				}
				else if (ovdc.getSessionFrameRect(screen).contains(img_x + w,img_y)) {
					x = img_x - ovdc.getSessionFrameRect(screen).x;
					y = img_y - ovdc.getSessionFrameRect(screen).y;
				}
				else if (ovdc.getSessionFrameRect(screen).contains(img_x,img_y + h)) {
					x = img_x - ovdc.getSessionFrameRect(screen).x;
					y = img_y - ovdc.getSessionFrameRect(screen).y;
				}
			}
			else {
				// Single-display fullscreen: when the image is larger than the display, the region
				// is shifted by the current scroll offset; otherwise it is used as given.
				if ((ovdc.getImageWidth() > frame_w) ||
				    	(ovdc.getImageHeight() > frame_h)) {
					x = img_x - currentimg_x;
					y = img_y - currentimg_y;
				}
			}
		}
		displayPanel.repaint(x,y,width,height);
	}
	/**
	 * Edge scrolling for single-display fullscreen: a pointer within 10 pixels of an edge moves
	 * the offset 50 pixels, clamped to 0 through session size minus frame size. It returns early
	 * only when the session is smaller than the frame on both axes, so a session larger on one
	 * axis scrolls on that axis alone.
	 */
	public void mouseMovedEvent(MouseEvent e) {
		if (isFullScreen && ovdc.getCurrentScreen() != 0) {
			if ((sessionWidth < frame_w) && (sessionHeight < frame_h))
				return;
			if (sessionWidth > frame_w) {
				if ((sessionWidth > frame_w) && (e.getX() > (frame_w - 10))) {
					currentimg_x += 50;
					// With a 2560-wide session on a 1920-wide frame the limit is 640, so after
					// twelve right moves the offset is 600 and the thirteenth clamps 650 to 640.
					if (currentimg_x > (sessionWidth - frame_w))
						currentimg_x = sessionWidth - frame_w;
					displayPanel.repaint(0,0,ovdc.getImageWidth(),ovdc.getImageHeight());
				}
				if (e.getX() < 10) {
					currentimg_x -= 50;
					if (currentimg_x < 0)
						currentimg_x = 0;
					displayPanel.repaint(0,0,ovdc.getImageWidth(),ovdc.getImageHeight());
				}
			}
			if (sessionHeight > frame_h) {
				if (e.getY() < 10) {
					currentimg_y -= 50;
					if (currentimg_y < 0)
						currentimg_y = 0;
					displayPanel.repaint(0,0,ovdc.getImageWidth(),ovdc.getImageHeight());

				}
				if ((sessionHeight > frame_h) && (e.getY() > (frame_h - 10))) {
					currentimg_y += 50;
					if (currentimg_y > (sessionHeight - frame_h))
						currentimg_y = sessionHeight - frame_h;
					displayPanel.repaint(0,0,ovdc.getImageWidth(),ovdc.getImageHeight());
				}
			}
			// The offset is passed on every handled move, even when it did not change, so mouse
			// mapping follows the visible region.
			displayPanel.setMouseOffset(currentimg_x, currentimg_y);
		}
	}

	/**
	 * Returns the part of ovdc's image this frame should draw, or null when there is no image,
	 * when this frame is hidden by single-display fullscreen, or when the region would be empty.
	 * The result comes from getSubimage, so it shares pixel data with ovdc's image.
	 */
	public BufferedImage getImage() {
		if (ovdc.getImage() == null)
			return null;

		if (ovdc.getFullscreen() && ovdc.getCurrentScreen() > 0 && (ovdc.getCurrentScreen()-1 != screen))
			return null;

		int x = frame_x;
		int y = frame_y;
		BufferedImage img;
		// The origin is the scroll offset in single-display fullscreen on this screen, the
		// screen's rectangle origin in span mode, and 0,0 otherwise, including windowed mode.
		if(this.isFullScreen && (ovdc.getCurrentScreen() != 0) && (ovdc.getCurrentScreen()-1 == screen)) {
			x = currentimg_x;
			y = currentimg_y;
		}
		else if (this.isFullScreen && ovdc.getCurrentScreen() == 0) {
			x = frame_x;
			y = frame_y;
		} else {
			x = 0;
			y = 0;
		}
		
		// Width and height run from the origin to the image edge and are then cut to the session
		// size. In span mode with a 3840x1080 image and this screen at (1920,0) the result is the
		// 1920x1080 region starting at x = 1920.
		int new_w = ovdc.getImageWidth() - x;
		int new_h = ovdc.getImageHeight() - y;
		if ((x > ovdc.getImageWidth()) || (y >= ovdc.getImageHeight()))
			return null;
		if ((new_w <= 0) || (new_h <= 0)) {
			return null;
		}
		if ((x + new_w) > sessionWidth)
			new_w = sessionWidth - x;
		
		if ((y + new_h) > sessionHeight)
		    new_h = sessionHeight - y;
				
		img = ovdc.getImage().getSubimage(x,y,new_w, new_h);
		return img;

	}
	/**
	 * Returns to windowed mode. Only screen 0 comes back as a visible decorated window; every
	 * other frame is disposed and stays hidden.
	 */
	public void setWindowed() {
		isFullScreen = false;
		currentimg_x = 0;
		currentimg_y = 0;
		final String osname = System.getProperty("os.name");
		final String osnames[] = osname.toLowerCase().split(" ");
		// If a previous fullscreen switch hid the mac menu bar and dock, they are shown again and
		// the flag is cleared so they are not restored twice.
		if (osnames[0].equalsIgnoreCase("mac")) {
			if (ovdc.getMacHiddenBarMode()) {
				ovdc.showMacMenubarAndDock();
				ovdc.setMacHiddenBarMode(false);
			}
		}
		displayPanel.setMouseOffset(0,0);
		displayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		displayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setVisible(false);
		frame_w = sessionWidth;
		frame_h = sessionHeight;
		displayPanel.setPreferredSize(new Dimension(sessionWidth, sessionHeight));
		layeredPane.setPreferredSize(new Dimension(sessionWidth, sessionHeight));
		displayScrollPane.setPreferredSize(new Dimension(sessionWidth, sessionHeight));
		setSize(frame_w, frame_h);
		if (screen != 0) {
			// setUndecorated throws IllegalComponentStateException on a displayable frame, so each
			// frame is disposed before decorations are restored.
			dispose();
			if(isUndecorated())
				setUndecorated(false);
			setVisible(false);
		}
		else {
			
			getJMenuBar().setVisible(true);
			toolbarPanel.setVisible(false);
			dispose();
			if(isUndecorated())
				setUndecorated(false);
			// A saved window position is used only when both coordinates are set; -1 on either
			// means none, and the frame goes to (20, 20).
			if(ovdc.getWindowSessionFrameX() != -1 &&
					ovdc.getWindowSessionFrameY() != -1) {
					setLocation(ovdc.getWindowSessionFrameX(), 
							ovdc.getWindowSessionFrameY());
			}
			else setLocation(20, 20);
			setVisible(true);
			displayPanel.setSize(sessionWidth, sessionHeight);
			setSize(sessionWidth, sessionHeight);
	
			int new_w = sessionWidth + getInsets().left + getInsets().right;
			int new_h = sessionHeight	+ frameMenuBar.getHeight() + getInsets().top + getInsets().bottom
		        	;
			// Size choice: a saved size wins if both values are set; else the session plus
			// decorations if that fits inside the screen rectangle; else 80% of the screen. A
			// 1920x1080 session on a 1920x1080 screen does not fit once decorations are added, so
			// the window gets 1536x864.
			if (ovdc.getWindowSessionFrameWidth() != -1 &&
					ovdc.getWindowSessionFrameHeight() != -1) {
				setPreferredSize(new Dimension(ovdc.getWindowSessionFrameWidth(), 
												ovdc.getWindowSessionFrameHeight()));
			}
			else if ((new_w < ovdc.getSessionFrameRect(screen).width) &&
		    	(new_h < ovdc.getSessionFrameRect(screen).height)) {
					setPreferredSize(new Dimension(new_w, new_h));
			}
			else {
				new_w = (int)(ovdc.getSessionFrameRect(screen).width * 0.8);
				new_h = (int)(ovdc.getSessionFrameRect(screen).height * 0.8);
				setPreferredSize(new Dimension(new_w, new_h));
			}
		}
		pack();
	}
	

	/**
	 * Fullscreen on one display under mac. The argument is a one-based display number, so
	 * rectangles and devices are looked up at screen - 1.
	 */
	public void setMacFullscreen(int screen) {
		dispose();

		dispose();
		setVisible(false);
		// If the frame is still displayable, setUndecorated throws; the catch disposes and hides
		// again before retrying.
		try {
			setUndecorated(true);
		}catch(IllegalComponentStateException e) {
			dispose();

			dispose();
			setVisible(false);
			setUndecorated(true);
		}
		GraphicsEnvironment ge =
			GraphicsEnvironment.getLocalGraphicsEnvironment();

		GraphicsDevice[] devices = ge.getScreenDevices();
		// The menu bar and dock are hidden only for display 1 and shown again for any other
		// display, with the flag tracking which state was applied.
		if (screen == 1 && (!ovdc.getMacHiddenBarMode())) {
			ovdc.hideMacMenubarAndDock();
			ovdc.setMacHiddenBarMode(true);
		}
		if (screen != 1 && ovdc.getMacHiddenBarMode()) {
			ovdc.showMacMenubarAndDock();
			ovdc.setMacHiddenBarMode(false);
		}

		isFullScreen = true;
		currentimg_x = 0;
		currentimg_y = 0;
		// Zeroing frame_x and frame_y makes getImage and displayUpdateEvent use the scroll offset
		// instead of a span-mode origin.
		frame_x = 0 ;
		frame_y = 0;
		frame_w = ovdc.getSessionFrameRect(screen - 1).width;
		frame_h = ovdc.getSessionFrameRect(screen - 1).height;

		int new_x = ovdc.getSessionFrameRect(screen - 1).x;
		int new_y = ovdc.getSessionFrameRect(screen - 1).y;

		// Displays 0 and 1 are placed at 0,0; any other display is placed at its device's
		// configuration bounds.
		switch(screen) {
			case 0:
				new_x = new_y = 0;
				frame_w = ovdc.getSessionFrameRect(screen - 1).width;
				frame_h = ovdc.getSessionFrameRect(screen - 1).height;
				break;
			case 1:
				new_x = new_y = 0;
				frame_w = ovdc.getSessionFrameRect(screen - 1).width;
				frame_h = ovdc.getSessionFrameRect(screen - 1).height;
				break;
			default:
				new_x = devices[screen - 1].
		    		getDefaultConfiguration().getBounds().x;
				new_y = devices[screen - 1].
		    		getDefaultConfiguration().getBounds().y;
				frame_w = ovdc.getSessionFrameRect(screen - 1).width;
				frame_h = ovdc.getSessionFrameRect(screen - 1).height;
				break;
		}

		// frame_x and frame_y were just set to zero, so both branches give the display panel a
		// zero mouse offset here.
		if (ovdc.getCurrentScreen() == 0) {
			displayPanel.setMouseOffset(frame_x, frame_y);
		}
		else
			displayPanel.setMouseOffset(0,0);
		displayPanel.setSize(frame_w, frame_h);
		displayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		displayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getJMenuBar().setVisible(false);
		setLocation(new_x, new_y);
		toolbarPanel.setVisible(true);
		setVisible(true);
		setSize(frame_w , frame_h);

	}

	/**
	 * Span-all-screens mode: this frame covers its own rectangle of the combined session image,
	 * and screen 0 also shows the toolbar. On Linux the frame becomes the device's exclusive
	 * full-screen window; on other systems it is undecorated first and then moved to the device's
	 * bounds.
	 */
	public void setAllFullscreen() {
		final String osname = System.getProperty("os.name");
		final String osnames[] = osname.toLowerCase().split(" ");
		// Decorations can only change while the frame is not displayable, hence the dispose and
		// hide before setUndecorated, with one retry on IllegalComponentStateException.
		if (!osnames[0].equalsIgnoreCase("linux")) {
			try {
				dispose();

				dispose();
				setVisible(false);
				setUndecorated(true);
			}catch(IllegalComponentStateException e) {
				dispose();
	
				dispose();
				setVisible(false);
				setUndecorated(true);
			}
		}
		if (osnames[0].equalsIgnoreCase("mac")) {
			if (!ovdc.getMacHiddenBarMode()) {
				ovdc.hideMacMenubarAndDock();
				ovdc.setMacHiddenBarMode(true);
			}
			
		}
		getJMenuBar().setVisible(false);
		if (screen == 0)
			toolbarPanel.setVisible(true);
		isFullScreen = true;
		currentimg_x = 0;
		currentimg_y = 0;
		frame_x = ovdc.getSessionFrameRect(screen).x;
		frame_y = ovdc.getSessionFrameRect(screen).y;
		frame_w = ovdc.getSessionFrameRect(screen).width;
		frame_h = ovdc.getSessionFrameRect(screen).height;
		// Span mode with currentScreen 0 gives the panel this screen's origin as its mouse offset,
		// so panel coordinates map to positions in the combined image.
		if (ovdc.getCurrentScreen() == 0) {
			displayPanel.setMouseOffset(frame_x, frame_y);
		}
		else
			displayPanel.setMouseOffset(0,0);

		displayPanel.setSize(frame_w, frame_h);
		// The size is set one pixel short before the frame is shown and set to the full size after
		// setVisible.
		setSize(frame_w , frame_h - 1);
		displayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		displayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		if (osnames[0].equalsIgnoreCase("linux")) {
			try {
				setUndecorated(true);
			} catch(IllegalComponentStateException e) {
				dispose();
	
				dispose();
				setVisible(false);
				setUndecorated(true);
			}
			graphicsdevice.setFullScreenWindow(this);
		} else {
			setLocation(
					graphicsdevice.getDefaultConfiguration().getBounds().x,
			    graphicsdevice.getDefaultConfiguration().getBounds().y);
		}
		setVisible(true);
		setSize(frame_w , frame_h);

	}
	
	public boolean getFullscreenState(){
		return isFullScreen;
	}
	/**
	 * Updates the session size; in fullscreen the components' preferred sizes follow the toolkit's
	 * screen size, while windowed they follow the new session size.
	 */
	public void sizeChange(int w, int h)
	{
		if (ovdc.getFullscreen()) {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			displayPanel.setPreferredSize(new Dimension(d.width, d.height ));
			layeredPane.setPreferredSize(new Dimension(d.width, d.height ));
			displayScrollPane.setPreferredSize(new Dimension(d.width, d.height ));
		} else {
			displayPanel.setPreferredSize(new Dimension(w, h));
			layeredPane.setPreferredSize(new Dimension(w, h));
			displayScrollPane.setPreferredSize(new Dimension(w, h));
		}
		sessionWidth = w;
		sessionHeight = h;

	}
	
	/**
	 * Rebuilds the USB enable string from every checked item, each name followed by ";", so
	 * checking "A" and "B" stores "A;B;". It then saves the profile and has the client device
	 * refresh its USB list.
	 */
	private void usbMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		String str = "";
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) evt.getSource();

		item.setSelected(item.isSelected());
		// Any other item whose text matches the clicked one is set to the same checked state
		// before the string is built.
		for(int i =0; i<usbMenu.getItemCount(); i++) {
			if (usbMenu.getItem(i).getText().equals(item.getText()))
				usbMenu.getItem(i).setSelected(item.isSelected());
			if (usbMenu.getItem(i).isSelected()) {
				str += usbMenu.getItem(i).getText();
				str += ";";
			}
		}
		ovdc.getProfile().setUSBEnableList(str);
		ovdc.getProfile().saveProfile();
		ovdc.getClientDevice().refreshUSBList();
	}

	/**
	 * Builds every component and menu; it expects the volume panel to exist already and leaves
	 * viewMenu empty for init to fill.
	 */
	private void initComponents() {

        	displayScrollPane = new JScrollPane();
        	layeredPane = new JLayeredPane();
		connectionPropertiesPanel = new ConnectionPropertiesPanel(ovdc);
        	toolbarPanel = new ToolbarPanel(this.ovdc, this.screen);
        	frameMenuBar = new JMenuBar();
        	fileMenu = new JMenu();
        	keyboardCaptureMenuItem = new JCheckBoxMenuItem();
        	volumeMenuItem = new JMenuItem();
        	hostKeyDeleteMenuItem = new JMenuItem();
        	disconnectMenuItem = new JMenuItem();
        	viewMenu = new JMenu();
        	devicesMenu = new JMenu();
        	audioPlaybackMenu = new JMenu();
		audioRecordMenu = new JMenu();
        	usbMenu = new JMenu();
        	smartcardMenu = new JMenu();
        	volumeMenu = new JMenu();
        	muteCheckBoxMenuItem = new JCheckBoxMenuItem();
        	helpMenu = new JMenu();
        	aboutMenuItem = new JMenuItem();
        	helpMenuItem = new JMenuItem();

        	setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		final ResourceBundle bundle = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		setTitle(bundle.getString("SessionFrame.Title"));
        	setBackground(new java.awt.Color(0, 0, 0));
        	addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            		public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                		formWindowGainedFocus(evt);
            			}
            		public void windowLostFocus(java.awt.event.WindowEvent evt) {
                		formWindowLostFocus(evt);
            		}
        	});
        	addWindowListener(new java.awt.event.WindowAdapter() {
            		public void windowDeiconified(java.awt.event.WindowEvent evt) {
                		formWindowDeiconified(evt);
            		}
        	});
        	addComponentListener(new java.awt.event.ComponentAdapter() {
            		public void componentResized(java.awt.event.ComponentEvent evt) {
                			formComponentResized(evt);
            		}
        	});

        	displayScrollPane.setBackground(new java.awt.Color(0, 0, 0));
        	displayScrollPane.setBorder(null);
        	displayScrollPane.setForeground(new java.awt.Color(204, 204, 204));
		// Scroll bars start always visible; setWindowed switches them to as-needed and both
		// fullscreen modes switch them off.
		displayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		displayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        	displayScrollPane.setPreferredSize(new java.awt.Dimension(1000, 1000));

        	layeredPane.setBackground(new java.awt.Color(0, 0, 0));
        	layeredPane.setOpaque(true);

		// Both overlays go on PALETTE_LAYER so they paint above the display panel that
		// createPanels later adds to the default layer.
		connectionPropertiesPanel.setBounds(300, 380, 460, 270);
        	layeredPane.add(connectionPropertiesPanel, javax.swing.JLayeredPane.PALETTE_LAYER);
        	toolbarPanel.setBackground(new java.awt.Color(255, 255, 255));
        	toolbarPanel.setMaximumSize(new java.awt.Dimension(500, 25));
        	toolbarPanel.setMinimumSize(new java.awt.Dimension(500, 25));
        	toolbarPanel.setOpaque(false);
        	toolbarPanel.setPreferredSize(new java.awt.Dimension(500, 25));
        	toolbarPanel.setBounds(0, 0, 500, 25);
        	layeredPane.add(toolbarPanel, javax.swing.JLayeredPane.PALETTE_LAYER);
        	displayScrollPane.setViewportView(layeredPane);
        
        	fileMenu.setText(bundle.getString("SessionFrame.Session.text"));

        	keyboardCaptureMenuItem.setText(bundle.getString("SessionFrame.KeyboardCapture.text"));
        	keyboardCaptureMenuItem.addActionListener(new java.awt.event.ActionListener() {
        	    public void actionPerformed(java.awt.event.ActionEvent evt) {
        	    keyboardCaptureMenuItemActionPerformed(evt);
        	    }
        		});
        	fileMenu.add(keyboardCaptureMenuItem);

        	volumeMenuItem.setText(bundle.getString("SessionFrame.Volume.text"));

        	final String osname = System.getProperty("os.name");
        	final String osnames[] = osname.toLowerCase().split(" ");		

        	// On mac, volume is reached through a Session-menu item that opens a separate
        	// VolumeFrame; elsewhere the Volume menu is put in the menu bar.
        	if (osnames[0].equalsIgnoreCase("mac")) {
		    volumeMenuItem.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
			volumeMenuItemActionPerformed(evt);
		    }
		    });
		    fileMenu.add(volumeMenuItem);
		}

        	hostKeyDeleteMenuItem.setText(bundle.getString("SessionFrame.SendCtrlAltDel.text"));
        	hostKeyDeleteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            		public void actionPerformed(java.awt.event.ActionEvent evt) {
                	hostKeyDeleteMenuItemActionPerformed(evt);
            		}
        	});
        	fileMenu.add(hostKeyDeleteMenuItem);

        	disconnectMenuItem.setText(bundle.getString("SessionFrame.Disconnect.text"));
        	disconnectMenuItem.addActionListener(new java.awt.event.ActionListener() {
            		public void actionPerformed(java.awt.event.ActionEvent evt) {
                	disconnectMenuItemActionPerformed(evt);
            		}
        	});
        	fileMenu.add(disconnectMenuItem);

        	frameMenuBar.add(fileMenu);

        	viewMenu.setText(bundle.getString("SessionFrame.View.text"));
        	frameMenuBar.add(viewMenu);

        	devicesMenu.setText(bundle.getString("SessionFrame.Devices.text"));

        	audioPlaybackMenu.setText(bundle.getString("SessionFrame.AudioPlayback.text"));
        	audioPlaybackMenu.addChangeListener(new javax.swing.event.ChangeListener() {
           	 public void stateChanged(javax.swing.event.ChangeEvent evt) {
              	audioPlaybackMenuStateChanged(evt);
           		}
        	});
		audioPlaybackMenu.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
                audioPlaybackMenuActionPerformed(evt);
		}
		});
        	devicesMenu.add(audioPlaybackMenu);

		audioRecordMenu.setText(bundle.getString("SessionFrame.AudioRecord.text"));
        	audioRecordMenu.addChangeListener(new javax.swing.event.ChangeListener() {
           	 public void stateChanged(javax.swing.event.ChangeEvent evt) {
              	audioRecordMenuStateChanged(evt);
           		}
        	});
		audioRecordMenu.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
                audioRecordMenuActionPerformed(evt);
		}
		});
        	devicesMenu.add(audioRecordMenu);

        	usbMenu.setText(bundle.getString("SessionFrame.USB.text"));
        	devicesMenu.add(usbMenu);
		usbMenu.setVisible(false);
        	smartcardMenu.setText(bundle.getString("SessionFrame.SmartCard.text"));
        	devicesMenu.add(smartcardMenu);
		smartcardMenu.setVisible(false);

        	frameMenuBar.add(devicesMenu);

        	volumeMenu.setText(bundle.getString("SessionFrame.Volume.text"));
        	volumeMenu.addMenuListener(new javax.swing.event.MenuListener() {
            		public void menuCanceled(javax.swing.event.MenuEvent evt) {
            		}
            		public void menuDeselected(javax.swing.event.MenuEvent evt) {
            		}
            		public void menuSelected(javax.swing.event.MenuEvent evt) {
                		volumeMenuMenuSelected(evt);
            		}
        	});
        	muteCheckBoxMenuItem.setText(bundle.getString("SessionFrame.Mute.text"));
        	muteCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            		public void actionPerformed(java.awt.event.ActionEvent evt) {
                	muteCheckBoxMenuItemActionPerformed(evt);
            		}
        	});
        	volumeMenu.add(muteCheckBoxMenuItem);
		
		// Any non-zero mute value from the client device starts the Mute item checked.
		if (ovdc.getClientDevice().getAudioMute() != 0) 
			muteCheckBoxMenuItem.setSelected(true);
        	if (!osnames[0].equalsIgnoreCase("mac"))
			frameMenuBar.add(volumeMenu);
			// This add runs on every platform; only adding the volume menu to the bar depends on
			// the OS.
			volumeMenu.add(volumePanel);

        	helpMenu.setText(bundle.getString("SessionFrame.Help.text"));
        	aboutMenuItem.setText(bundle.getString("SessionFrame.About.text") + 
			" " + bundle.getString("OVDC.Title"));
        	aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            		public void actionPerformed(java.awt.event.ActionEvent evt) {
                	aboutMenuItemActionPerformed(evt);
        	    	}
        	});

        	// The About item goes in the Help menu only off mac, and Help Contents only off
        	// Windows.
        	if (!osnames[0].equalsIgnoreCase("mac"))
        	helpMenu.add(aboutMenuItem);
		
        	helpMenuItem.setText(bundle.getString("HelpDialog.HelpContents.text"));
        	helpMenuItem.addActionListener(new java.awt.event.ActionListener() {
            		public void actionPerformed(java.awt.event.ActionEvent evt) {
                	helpMenuItemActionPerformed(evt);
            		}
        	});
		if (!osnames[0].equalsIgnoreCase("windows"))
        	helpMenu.add(helpMenuItem);

        	frameMenuBar.add(helpMenu);

        	setJMenuBar(frameMenuBar);
		// The scroll pane fills the content pane on both axes, with preferred size 965x699 and no
		// upper limit.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(displayScrollPane, GroupLayout.DEFAULT_SIZE, 965, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(displayScrollPane, GroupLayout.DEFAULT_SIZE, 699, Short.MAX_VALUE)
		);

        	pack();
   	}

	private void disconnectMenuItemActionPerformed(ActionEvent evt) {
		ovdc.disconnect();		
    	}
	/**
	 * The action command defaults to the item's text, whose last character is the display number,
	 * so "... 2" selects display 2. Only one digit is read, so "12" would select 2, and a
	 * non-digit ending selects 1.
	 */
	private void viewdisplayitemActionPerformed(ActionEvent evt) {
		int displayNum = 1;
		char ch = evt.getActionCommand().charAt(evt.getActionCommand().length() - 1);
		if (ch >= '0' && ch <= '9') {
			displayNum = ch - '0';
		}
		ovdc.setSessionFullScreenonDisplay(displayNum);
	}
	/**
	 * Clears the USB menu, reloads the profile's USB data, and adds one checkbox per non-empty
	 * display name, checked when the name appears in the enable list.
	 */
	private void usbMenuStateChanged(javax.swing.event.ChangeEvent evt) {
		usbMenu.removeAll();
		ovdc.getProfile().reloadUSB();
		java.util.List<String> usbDispList = ovdc.getProfile().getUSBDisplayList();
		for(String s : usbDispList) {
			if(s != null && !s.isEmpty()) {
				JCheckBoxMenuItem usbMenuItem = new JCheckBoxMenuItem(s);
				usbMenu.add(usbMenuItem);
				usbMenuItem.addActionListener(new java.awt.event.ActionListener() {
                    		public void actionPerformed(java.awt.event.ActionEvent evt) {
                        		usbMenuItemActionPerformed(evt);
                    		}
                		});

				if(ovdc.getProfile().getUSBEnableList() != null)
				{
					for(Object t : ovdc.getProfile().getUSBEnableList()) {
						if(s.equals(t))	{
							usbMenuItem.setSelected(true);
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds checkboxes for the current display list without clearing the menu or reloading the
	 * profile first.
	 */
	private void usbMenuActionPerformed(ActionEvent evt) {
		java.util.List<String> usbDispList = ovdc.getProfile().getUSBDisplayList();
		for(String s : usbDispList) {
			if(s != null && !s.isEmpty()) {
				JCheckBoxMenuItem usbMenuItem = new JCheckBoxMenuItem(s);
				usbMenu.add(usbMenuItem);
				usbMenuItem.addActionListener(new java.awt.event.ActionListener() {
                		public void actionPerformed(java.awt.event.ActionEvent evt) {
                    			usbMenuItemActionPerformed(evt);
                		}
                		});
				if(ovdc.getProfile().getUSBEnableList() != null)
				{
					for(Object t : ovdc.getProfile().getUSBEnableList()) {
						if(s.equals(t))	{
							usbMenuItem.setSelected(true);
							break;
						}
					}
				}
    			}
    		}
	}	

	/**
	 * Keeps the layered and scroll panes matched to the content pane and re-centres the display
	 * panel on each axis where the content pane is larger than the session.
	 */
	private void formComponentResized(java.awt.event.ComponentEvent evt) {
		int x = 0;
		int y = 0;
		int width = getContentPane().getSize().width;
		int height = getContentPane().getSize().height;
		layeredPane.setSize(width, height);
		displayScrollPane.setSize(width, height);
		if (width > sessionWidth)
			x = width/2 - sessionWidth/2;
		if (height > sessionHeight)
			y = height/2 - sessionHeight/2;
		displayPanel.setLocation(x, y);
	}

        /**
         * The checkbox state is sent to the client display as 1 for captured and 0 for released.
         */
        private void keyboardCaptureMenuItemActionPerformed(ActionEvent evt) {
		int state = 0;
		if(keyboardCaptureMenuItem.getState()) {
			state = 1;
		} 
		ovdc.getClientDisplay().setKeyboardCaptured(state);
        }

    	private void hostKeyDeleteMenuItemActionPerformed(ActionEvent evt) {
		ovdc.getKeyboardHandler().hostKeyDelete();
    	}

	/**
	 * On regaining focus in Linux or Windows fullscreen, keyboard capture follows the toolbar
	 * checkbox; the clipboard channel, when present, then announces the local clipboard formats.
	 */
	private void formWindowGainedFocus(WindowEvent evt) {

		final String osname = System.getProperty("os.name");
		final String osnames[] = osname.toLowerCase().split(" ");

		if((osnames[0].equalsIgnoreCase("linux") || 
		osnames[0].equalsIgnoreCase("windows")) && isFullScreen) {
			if(toolbarPanel.getKeyboardCaptureCheckBoxState()) {
				ovdc.getClientDisplay().setKeyboardCaptured(1);
			} else {
				ovdc.getClientDisplay().setKeyboardCaptured(0);
			}
		}
		if (ovdc.getChannelEvent().getClipboard() != null) {
			ovdc.getChannelEvent().getClipboard().cliprdr_send_simple_native_format_announce(0); 
		}
	}

    	/**
    	 * Losing focus always releases keyboard capture and clears host-key mode, so keys typed in
    	 * other windows are not held by the session.
    	 */
    	private void formWindowLostFocus(java.awt.event.WindowEvent evt) {
		ovdc.getClientDisplay().setKeyboardCaptured(0);
		ovdc.getKeyboardHandler().resetHostKeyMode();
		if (ovdc.getChannelEvent().getClipboard() != null) {
			// request clipboard data as Unicode text from the server
			ovdc.getChannelEvent().getClipboard().cliprdr_send_data_request(ClipRdr.RDP_CF_UNICODETEXT);
		}
			 
    	}
    	
    	/**
    	 * The dialog is placed 20 pixels right of and below the frame's corner; it is created
    	 * later on the event thread with a new, unshown JFrame as its owner.
    	 */
    	private void aboutMenuItemActionPerformed(ActionEvent evt) {
    	final int x = getX() + 20;
    	final int y = getY() + 20;
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
		AboutDialog about = new AboutDialog(new javax.swing.JFrame(), true,x,y);
                about.setVisible(true);
            }
        });
    	}   	
    	
    	private void muteCheckBoxMenuItemActionPerformed(ActionEvent evt) {
		if (muteCheckBoxMenuItem.isSelected()) {
			ovdc.getClientDevice().setAudioMute(1);
		} else {
			ovdc.getClientDevice().setAudioMute(0);
		}	
    	}
    	
    	/**
    	 * Runs each time the volume menu opens, refreshing slider, label and mute item from the
    	 * client device. setValue fires volumeSliderStateChanged, but since the value equals the
    	 * device volume that listener leaves the device and the mute item unchanged.
    	 */
    	private void volumeMenuMenuSelected(MenuEvent evt) {
		int mute = 0;
		int vol = 0;
		if(ovdc.getClientDevice() != null) {
			mute = ovdc.getClientDevice().getAudioMute();
			vol = ovdc.getClientDevice().getVolume();
			volumeSlider.setValue(vol);
			volumeLabel.setText(Integer.toString(vol));
			if (mute == 1) {
				muteCheckBoxMenuItem.setSelected(true);
			} else {
				muteCheckBoxMenuItem.setSelected(false);
				ovdc.getClientDevice().setVolume(vol);
			} 	
		}
    	}

    	/**
    	 * Device entries are comma-separated with the display label first. The clicked item's text
    	 * is matched to a label and the full entry is stored; an unmatched click, which includes
    	 * the Default item, stores "Default" in the profile and on the device.
    	 */
    	private void audioPlaybackMenuActionPerformed(ActionEvent evt) {
		String[] devices = ovdc.getClientDevice().getAudioPlaybackDevices();						JRadioButtonMenuItem item = (JRadioButtonMenuItem)evt.getSource();
		boolean foundjavadevice = false;
		for(int i =0; i<devices.length; i++) {
			
			final String[] labels = devices[i].split(",");
			if (item.getText().equals(labels[0])) {
				ovdc.getProfile().setAudioPlaybackDevice(devices[i]);
				ovdc.getProfile().saveProfile();
				ovdc.getClientDevice().setAudioPlaybackDevice(devices[i]);
				foundjavadevice = true;
				break;
			}
		}
		if(!foundjavadevice) {
			ovdc.getProfile().setAudioPlaybackDevice("Default");
			ovdc.getProfile().saveProfile();
			ovdc.getClientDevice().setAudioPlaybackDevice("Default");
		}
    	}
	private void audioRecordMenuActionPerformed(ActionEvent evt) {

		// Same matching as for playback, applied to the record device list and the profile's
		// record device.
		String[] devices = ovdc.getClientDevice().getAudioRecordDevices();						JRadioButtonMenuItem item = (JRadioButtonMenuItem)evt.getSource();
		boolean foundjavadevice = false;
		for(int i =0; i<devices.length; i++) {
			
			final String[] labels = devices[i].split(",");
			if (item.getText().equals(labels[0])) {
				ovdc.getProfile().setAudioRecordDevice(devices[i]);
				ovdc.getProfile().saveProfile();
				ovdc.getClientDevice().setAudioRecordDevice(devices[i]);
				foundjavadevice = true;
				break;
			}
		}
		if(!foundjavadevice) {
			ovdc.getProfile().setAudioRecordDevice("Default");
			ovdc.getProfile().saveProfile();
			ovdc.getClientDevice().setAudioRecordDevice("Default");
		}
    	}

    	/**
    	 * Rebuilds the playback submenu on every state change: a preselected Default item, then
    	 * one item per device labelled by its first comma field. The first device whose full entry
    	 * equals the profile's choice is selected and Default is cleared; with "Headset,y" saved,
    	 * the Headset item ends up selected.
    	 */
    	private void audioPlaybackMenuStateChanged(ChangeEvent evt) {
		String[] devices = null;
		boolean found = false;
		final ResourceBundle bundle = 
			ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		audioPlaybackMenu.removeAll();
		devices = ovdc.getClientDevice().getAudioPlaybackDevices();
		JRadioButtonMenuItem[] audioPlaybackMenuItem = new JRadioButtonMenuItem[devices.length + 1];
		audioPlaybackMenuItem[0] = new JRadioButtonMenuItem(bundle.getString("ToolbarPanel.Default.text"), true); 			
		audioPlaybackMenuItem[0].setOpaque(false);
		audioPlaybackMenu.add(audioPlaybackMenuItem[0]);

		for(int i =0; i<devices.length; i++) {
			final String[] labels = devices[i].split(",");
			audioPlaybackMenuItem[i+1] = new JRadioButtonMenuItem(labels[0]);
			audioPlaybackMenuItem[i+1].setOpaque(false);
			audioPlaybackMenu.add(audioPlaybackMenuItem[i+1]);
			if (ovdc.getProfile().getAudioPlaybackDevice().equals(devices[i]) && 
			!found) {
				audioPlaybackMenuItem[i+1].setSelected(true);
				found = true;
			} else
				audioPlaybackMenuItem[i+1].setSelected(false);
		}
		if(found)
			audioPlaybackMenuItem[0].setSelected(false);

		// Listeners are attached after all items exist, and each item is new on every rebuild, so
		// no item keeps a listener from an earlier rebuild.
		for(JRadioButtonMenuItem item : audioPlaybackMenuItem)
			item.addActionListener(new java.awt.event.ActionListener() {
                	  public void actionPerformed(java.awt.event.ActionEvent evt) {
                         audioPlaybackMenuActionPerformed(evt);
                 	}
			});
    	}

	/**
	 * Rebuilds the record submenu the same way as playback, using the record device list and the
	 * profile's record device.
	 */
	private void audioRecordMenuStateChanged(ChangeEvent evt) {
		String[] devices = null;
		boolean found = false;
		final ResourceBundle bundle = 
			ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
		audioRecordMenu.removeAll();
		devices = ovdc.getClientDevice().getAudioRecordDevices();
		JRadioButtonMenuItem[] audioRecordMenuItem = new JRadioButtonMenuItem[devices.length + 1];
		audioRecordMenuItem[0] = new JRadioButtonMenuItem(bundle.getString("ToolbarPanel.Default.text"), true); 			
		audioRecordMenuItem[0].setOpaque(false);
		audioRecordMenu.add(audioRecordMenuItem[0]);

		for(int i =0; i<devices.length; i++) {
			final String[] labels = devices[i].split(",");
			audioRecordMenuItem[i+1] = new JRadioButtonMenuItem(labels[0]);
			audioRecordMenuItem[i+1].setOpaque(false);
			audioRecordMenu.add(audioRecordMenuItem[i+1]);
			if (ovdc.getProfile().getAudioRecordDevice().equals(devices[i]) && 
					!found) {
						audioRecordMenuItem[i+1].setSelected(true);
						found = true;
				} else
					audioRecordMenuItem[i+1].setSelected(false);
		}
		if(found)
			audioRecordMenuItem[0].setSelected(false);

		for(JRadioButtonMenuItem item : audioRecordMenuItem)
			item.addActionListener(new java.awt.event.ActionListener() {
                	  public void actionPerformed(java.awt.event.ActionEvent evt) {
                         audioRecordMenuActionPerformed(evt);
                 	}
		});
	}
	
    	/**
    	 * Each click opens a new VolumeFrame on the event thread; no earlier instance is reused.
    	 */
    	private void volumeMenuItemActionPerformed(ActionEvent evt) {
	        java.awt.EventQueue.invokeLater(new Runnable() {
            		public void run() {
				VolumeFrame volume = new VolumeFrame(ovdc);
                		volume.setVisible(true);
            		}
        	});
		
	}

	private void formWindowDeiconified(WindowEvent evt) {
		ovdc.focusGainedFromMinimized();
	}
    
	/**
	 * Opens index.html from the working directory with the platform's desktop handler, or launches
	 * firefox when Desktop is unsupported; failures in either path are ignored.
	 */
	private void helpMenuItemActionPerformed(ActionEvent evt) {
		java.awt.EventQueue.invokeLater(new Runnable() {
		public void run() {
		String helpPath = System.getProperty("user.dir") + "/index.html";
		if(!Desktop.isDesktopSupported()){
         		try {
				Runtime rt = Runtime.getRuntime();
				try
				{
					rt.exec(new String[] { "firefox", helpPath });
				}
				catch(Exception e1)
				{
				
				}
			}catch(Exception err) {
				
			}
        	}else{
            		File help = new File(helpPath);
            		try {
                		Desktop.getDesktop().open(help);
            		}catch(Exception erri) {
				
			}
		}
	}
	});	
	}
	
	private void fullscreenMenuItemActionPerformed(ActionEvent evt)
	{	
		ovdc.setSessionFullScreen();
	}	

	private void windowMenuItemActionPerformed(ActionEvent evt)
	{	
		ovdc.setSessionWindowed();
	}	
    	
    	/**
    	 * The label always follows the slider, but the device volume is written, and the Mute item
    	 * cleared, only when the value differs from the device's current volume.
    	 */
    	private void volumeSliderStateChanged(ChangeEvent evt) {
		int volume = volumeSlider.getValue();
		if(ovdc.getClientDevice() != null) {
			volumeLabel.setText(Integer.toString(volume));
			if (volume != ovdc.getClientDevice().getVolume()) {
				ovdc.getClientDevice().setVolume(volume);
				muteCheckBoxMenuItem.setSelected(false);
		}
	    }
    	}
	
	/**
	 * Mirrors the capture state onto the toolbar checkbox only on Linux or Windows while
	 * fullscreen, the same cases in which formWindowGainedFocus reads it back.
	 */
	public void setToolbarKeyboardCaptureCheckState(boolean check)					{
		final String osname = System.getProperty("os.name");
		final String[] osnames = osname.toLowerCase().split(" ");
		if((osnames[0].equalsIgnoreCase("linux") || osnames[0].equalsIgnoreCase("windows")) && isFullScreen) {
			toolbarPanel.setKeyboardCaptureCheckBoxState(check);
		}
	}

       	/**
       	 * Components built in initComponents; each of the fields below stays non-null for the
       	 * frame's lifetime, except the two view items at the end.
       	 */
       	private javax.swing.JMenuItem aboutMenuItem;
	private javax.swing.JMenu audioPlaybackMenu;
	private javax.swing.JMenu audioRecordMenu;
       	private ConnectionPropertiesPanel connectionPropertiesPanel;
       	private javax.swing.JMenu devicesMenu;
	private javax.swing.JMenuItem disconnectMenuItem;
	private javax.swing.JScrollPane displayScrollPane;
	private javax.swing.JMenu fileMenu;
	private javax.swing.JMenuBar frameMenuBar;
	private javax.swing.JMenu helpMenu;
	private javax.swing.JMenuItem helpMenuItem;
	private javax.swing.JMenuItem hostKeyDeleteMenuItem;	
	private javax.swing.JCheckBoxMenuItem keyboardCaptureMenuItem;
	private javax.swing.JLayeredPane layeredPane;
	private javax.swing.JCheckBoxMenuItem muteCheckBoxMenuItem;
	private javax.swing.JMenu smartcardMenu;
	private ToolbarPanel toolbarPanel;
	private javax.swing.JMenu usbMenu;
	private javax.swing.JMenu viewMenu;
	private javax.swing.JMenu volumeMenu;
	private javax.swing.JMenuItem volumeMenuItem;
	private javax.swing.JSlider volumeSlider;
	private javax.swing.JLabel volumeLabel;
	private javax.swing.JPanel volumePanel;
	/**
	 * Created in init only when more than one session frame exists; otherwise null.
	 */
	private javax.swing.JMenuItem fullscreenMenuItem;	
	/**
	 * Created in init only on mac; otherwise null.
	 */
	private javax.swing.JMenuItem windowMenuItem;
}
