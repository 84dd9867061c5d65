/*
 * Connects a desktop-session client to its server and shows the remote screen, either in one
 * window or full screen on one or all monitors. main builds a Profile, then on the event thread
 * creates one windowed SessionFrame plus one full-screen SessionFrame per monitor, and starts the
 * display loop (run), keyboard, state and channel threads. run waits on ClientDisplay for size
 * changes, screen updates and cursor shapes, and writes screen data straight into the image
 * returned by getImage. connect and disconnect move between the login window and the session, and
 * the set-session methods switch layouts while keeping nCurrentScreen, bFullscreen and
 * screenNumber in step.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientChannel;
import com.oracle.vdc.control.ClientControl;
import com.oracle.vdc.control.ClientDevice;
import com.oracle.vdc.control.ClientDisplay;
import com.oracle.vdc.control.SessionStateChangeEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

public class OVDC implements Runnable {

	private static CLI cli;
	private static LoginFrame loginframe;
	private static SettingsFrame settingsframe;
	private static SessionFrame windowsessionframe;
	/**
	 * Geometry of the windowed frame, saved whenever a full-screen mode is entered; disconnect and
	 * the constructor set all four back to -1.
	 */
	private static int windowframe_x;
	private static int windowframe_y;
	private static int windowframe_width;
	private static int windowframe_height;
	/**
	 * sessionframes and sessionframerects are both sized from gs, so index i in either array
	 * always refers to monitor gs[i]; the loops below rely on this when they use gs[i] while
	 * walking sessionframes.
	 */
	private static SessionFrame sessionframes[];
	private static Rectangle sessionframerects[];
	private static StateEvent stateevent;
	private static ChannelEvent channelevent;
	private static GraphicsDevice gs[];

	private static Thread stateeventThread;
	private static Thread channeleventThread;
	private static Thread clientThread;
	private static Thread handleKeyboardsThread;

	private Timer stateeventTimer = null;

	private Profile profile;
	private ClientControl control;
	private ClientDevice clientdevices;
	private ClientDisplay clientdisplay;
	private ClientChannel clientchannel;
	private KeyboardHandler keyboardHandler = null;

	/**
	 * Backing int array of img's raster; replaced together with img in setFrameBuffer and null
	 * until the first size-change event.
	 */
	private int fb[] = null;
	private BufferedImage img = null;
	/**
	 * False from each new frame buffer until the first content update arrives; while false,
	 * getImage returns defaultimage and shows the spinner.
	 */
	private boolean img_valid = false;
	private BufferedImage defaultimage = null;

	private String connectHost;
	private boolean bFullscreen;
	private int nCurrentScreen;
	private Rectangle maxBounds;
	/**
	 * -1 after spanning all monitors, 0 after switching to a window, n after going full screen on
	 * monitor n; minimize and focusGainedFromMinimized read it to restore the layout.
	 */
	private int screenNumber = 0;

	/**
	 * Custom cursors already built, keyed by an ALPCursor made from every argument of
	 * createCursor, so a repeated cursor shape reuses its Cursor.
	 */
	private Hashtable<ALPCursor, Cursor> cursors;

	private boolean macHiddenBarMode = false;
	private boolean bClipboard = false;
	private boolean usedCommandLine = false;

	private StatusDialog statusDialog = null;

	public OVDC(Profile profile) {
		this.profile = profile;
		// Must run before calculateSessionSize, which reads maxBounds for the spanning full-screen
		// size.
		this.initMonitorInfo();
		if(profile.isAutoSize()) {
			profile.setSessionSizeEntry(this.calculateSessionSize());
		}
		this.control = new ClientControl();
		this.clientdevices = new ClientDevice();
		this.clientdisplay = new ClientDisplay();
		this.clientchannel = new ClientChannel();
		keyboardHandler = new KeyboardHandler(this, new ClientDisplay(), new ClientControl());

		try {
			keyboardHandler.setHostKey(profile.getHostKey());
		} catch (Exception e) {
			// If the profile's host key cannot be read or set, Right Ctrl is used instead.
			keyboardHandler.setHostKey(HostKeys.HOSTKEY_RIGHTCONTROL);
		}

		connectHost = profile.getConnectedServerName();
		bFullscreen = profile.isFullScreen();
		nCurrentScreen = profile.getScreen();

		windowframe_x = -1;
		windowframe_y = -1;
		windowframe_width = -1;
		windowframe_height = -1;

		// Until setFrameBuffer replaces it, the default image has the picture's own size, with the
		// picture drawn scaled to the profile's session size.
		Image image = new ImageIcon(this.getClass().getResource("/com/oracle/vdc/gui/images/Default-Landscape.png")).getImage();
		defaultimage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		defaultimage.getGraphics().drawImage(image, 0, 0, profile.getSessionWidth(), profile.getSessionHeight(), null);

		cursors = new Hashtable<ALPCursor, Cursor>();
	}

	/**
	 * Fills gs, sizes the frame arrays and computes each monitor's rectangle shifted so the
	 * top-left-most point is (0,0). Example: monitor A at (-1920,0) 1920x1080 and B at (0,0)
	 * 2560x1440 give dx=1920, A at (0,0), B at (1920,0), and maxBounds 4480x1440.
	 */
	private void initMonitorInfo()
	{
		GraphicsEnvironment gge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		int dx = 0, dy = 0;

		gs = gge.getScreenDevices();

		/* Initialize sessionframes and sessionframerects */
		sessionframes = new SessionFrame[gs.length];
		sessionframerects = new Rectangle[gs.length];

		/* Get absolute upper left coordinates */
		for(int i = 0; i < gs.length; i++) {
			GraphicsDevice g = gs[i];

			if(g.getDefaultConfiguration().getBounds().x < dx) {
				dx = g.getDefaultConfiguration().getBounds().x;
			}
			if(g.getDefaultConfiguration().getBounds().y < dy) {
				dy = g.getDefaultConfiguration().getBounds().y;
			}
		}
		// dx and dy start at 0, so only negative origins shift the layout; with all monitors at
		// positive coordinates nothing moves.
		dx = Math.abs(dx);
		dy = Math.abs(dy);

		// Starts at the origin, so the union in the next loop always includes (0,0).
		maxBounds = new Rectangle(0, 0, 0, 0);

		/* Compute monitor rectangles and the combined bounds */
		for (int i = 0; i < gs.length; i++) {
			GraphicsDevice g = gs[i];

			int x = g.getDefaultConfiguration().getBounds().x + dx;
			int y = g.getDefaultConfiguration().getBounds().y + dy;
			int w = g.getDefaultConfiguration().getBounds().width;
			int h = g.getDefaultConfiguration().getBounds().height;

			sessionframerects[i] = new Rectangle(x, y, w, h);
			maxBounds.add(sessionframerects[i]);
		}
	}

	/**
	 * Builds "WxH+X+Y" for each monitor, joined by ":", using the shifted rectangles; for the
	 * example above this is "1920x1080+0+0:2560x1440+1920+0". With no monitors the string stays
	 * empty.
	 */
	private void sendMonitorInfo() {
		String monitors = "";

		for (int i = 0; i < sessionframerects.length; i++) {
			monitors += sessionframerects[i].width + "x" + sessionframerects[i].height + "+"
					+ sessionframerects[i].x + "+" + sessionframerects[i].y;
			if (i != sessionframerects.length - 1) {
				monitors += ":";
			}
		}

		clientdisplay.setMonitors(monitors);
	}

	/**
	 * Acts on a key pressed after the host key. The arrows step the volume within 0..31 or mute
	 * it, 0 spans all monitors, 1 to 8 pick one monitor, F toggles between window and full screen,
	 * N toggles the properties panels, and Q disconnects.
	 */
	public void handleHostKeyEvent(int keycode) {
		switch (keycode) {
			case KeyEvent.VK_LEFT :
				/* DECREASE VOLUME */
				int lowerFrom = this.getClientDevice().getVolume();
				if (lowerFrom > 0) {
					this.getClientDevice().setVolume(lowerFrom - 1);
				}
				break;
			case KeyEvent.VK_RIGHT :
				/* INCREASE VOLUME */
				int raiseFrom = this.getClientDevice().getVolume();
				if (raiseFrom < 31) {
					this.getClientDevice().setVolume(raiseFrom + 1);
				}
				break;
			case KeyEvent.VK_DOWN :
				/* MUTE VOLUME */
				this.getClientDevice().setVolume(0);
				break;
			case KeyEvent.VK_0 :
				/* FULL SCREEN	 */
				this.setSessionFullScreen();
				break;
			case KeyEvent.VK_1 :
				/* FULL SCREEN ON 1ST MONITOR */
				if(bFullscreen && this.getCurrentScreen() == 1) { return; }
				this.setSessionFullScreenonDisplay(1);
				break;
			case KeyEvent.VK_2 :
				/* FULL SCREEN ON 2ND MONITOR */
				if(bFullscreen && this.getCurrentScreen() == 2) { return; }
				this.setSessionFullScreenonDisplay(2);
				break;
			case KeyEvent.VK_3 :
				/* FULL SCREEN ON 3RD MONITOR */
				if(bFullscreen && this.getCurrentScreen() == 3) { return; }
				this.setSessionFullScreenonDisplay(3);
				break;
			case KeyEvent.VK_4 :
				/* FULL SCREEN ON 4TH MONITOR */
				if(bFullscreen && this.getCurrentScreen() == 4) { return; }
				this.setSessionFullScreenonDisplay(4);
				break;
			case KeyEvent.VK_5 :
				if(bFullscreen && this.getCurrentScreen() == 5) { return; }
				this.setSessionFullScreenonDisplay(5);
				break;
			case KeyEvent.VK_6 :
				if(bFullscreen && this.getCurrentScreen() == 6) { return; }
				this.setSessionFullScreenonDisplay(6);
				break;
			case KeyEvent.VK_7 :
				if(bFullscreen && this.getCurrentScreen() == 7) { return; }
				this.setSessionFullScreenonDisplay(7);
				break;
			case KeyEvent.VK_8 :
				if(bFullscreen && this.getCurrentScreen() == 8) { return; }
				this.setSessionFullScreenonDisplay(8);
				break;
			case KeyEvent.VK_F :
				/* TOGGLE FULL SCREEN / WINDOWED */
				if(this.bFullscreen) {
					this.setSessionWindowed();
				} else if(this.getCurrentScreen() == 0) {
					this.setSessionFullScreen();
				} else {
					this.setSessionFullScreenonDisplay(this.getCurrentScreen());
				}
				break;
			case KeyEvent.VK_N :
				/* Show/Hide properties panel */
				windowsessionframe.showPropertiesPanel();
				/*for each Sessionframe */
				for(int i = 0; i < sessionframes.length; i++) {
					sessionframes[i].showPropertiesPanel();
				}
				break;
			case KeyEvent.VK_Q :
				/* DISCONNECT */
				keyboardHandler.setHostKeyMode(false);
				disconnect();
				break;
		}
	}

	/**
	 * Resets the image, rereads the layout from the profile, prepares the monitor list and
	 * clipboard channel, then starts the connection and shows the session in the layout the
	 * profile asks for. channelevent must already exist, which main makes sure of by creating it
	 * before it can call connect.
	 */
	public void connect() {
		this.img = null;
		this.img_valid = false;

		bFullscreen = profile.isFullScreen();
		nCurrentScreen = profile.getScreen();

		/* send monitor information ONLY if full screen across all monitors */
		if(this.getFullscreen() && this.getCurrentScreen() == 0) {
			this.sendMonitorInfo();
		} else {
			clientdisplay.setMonitors("");
		}

		/* set cursor to busy */
		Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
		windowsessionframe.getDisplayPanel().setCursor(hourglassCursor);
		for(int i = 0; i < sessionframes.length; i++) {
			sessionframes[i].getDisplayPanel().setCursor(hourglassCursor);
		}

		/* create clipboard channel and enable or disable */
		if(profile.isClipboardEnabled() == true) {
			// A result of 1 from createChannel is treated as failure; any other value enables
			// clipboard events.
			if(clientchannel.createChannel(ClientChannel.CHANNEL_CLIPBOARD) != 1) {
				channelevent.enableClipboard();
				bClipboard = true;
			} else {
				bClipboard = false;
			}
		} else {
			bClipboard = false;
		}

		/* connect to vdc server; a picture arriving from now on stops the status timer */
		showStateEvents(true);
		this.getClientControl().connect();

		/* update GUI */
		if(this.getLoginFrame() != null) {
			this.getLoginFrame().setVisible(false);
		}
		// Everything is hidden first so only the frames of the chosen layout are visible
		// afterwards.
		this.setSessionHide();

		if(this.getProfile().isFullScreen()) {
			if(this.getCurrentScreen() == 0) {
				this.setSessionFullScreen();
			} else {
				this.setSessionFullScreenonDisplay(this.getCurrentScreen());
			}
		} else {
			this.setSessionWindowed();
		}
	}

	/**
	 * Stops status reporting and closes the connection. If the command line did not ask for
	 * settings, the process exits. Otherwise it hides every frame, drops the image, replaces the
	 * control and device objects (the display and channel objects are kept), rereads the profile
	 * and shows the login window again.
	 */
	public void disconnect() {
		showStateEvents(false);

		String osname = System.getProperty("os.name");
		osname = osname.toLowerCase();
		String[] token1 = osname.split(" ");

		// The OS name's first word decides platform-specific steps, for example "linux" from
		// "Linux" or "mac" from "Mac OS X".
		if (token1[0].equalsIgnoreCase("linux")) {
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].setState(JFrame.ICONIFIED);
			}
		}

		control.resetMTUAutoFind();
		control.disconnect();

		// Keyboard capture is released and the macOS menu bar and Dock are restored before the
		// login window can appear.
		this.getClientDisplay().setKeyboardCaptured(0);
		if (this.getMacHiddenBarMode()) {
			this.showMacMenubarAndDock();
			this.setMacHiddenBarMode(false);
		}

		if(cli.showSettings() == false) {
			System.exit(0);
		} else {
			windowframe_x = -1;
			windowframe_y = -1;
			windowframe_width = -1;
			windowframe_height = -1;

			windowsessionframe.setVisible(false);

			for(int i = 0; i < sessionframes.length; i++) {
				if (token1[0].equalsIgnoreCase("linux")) {
					sessionframes[i].setState(JFrame.ICONIFIED);
				}
				sessionframes[i].setToolbarKeyboardCaptureCheckState(false);
				// Releases any full-screen window held on this monitor so the frame can be hidden.
				gs[i].setFullScreenWindow(null);
				sessionframes[i].setVisible(false);
			}

			img = null;
			img_valid = false;

			control = new ClientControl();
			clientdevices = new ClientDevice();

			this.reloadProfile();
			// showLoginFrame refills the server list and opens the login window where the settings
			// window is, so that is first put where the login window was.
			settingsframe.setLocation(loginframe.getLocation());
			this.getLoginFrame().showLoginFrame(true);
		}
	}

	/**
	 * Iconifies every frame. From spanning full screen (screenNumber -1) it first switches to a
	 * window; on macOS it also restores a hidden menu bar and Dock and releases the full-screen
	 * windows.
	 */
	public void minimize() {
		String osname = System.getProperty("os.name");
		osname = osname.toLowerCase();
		String[] token1 = osname.split(" ");

		if (token1[0].equalsIgnoreCase("mac")) {
			if(screenNumber == -1) {
				this.setSessionWindowed();
				// Puts -1 back after setSessionWindowed set it to 0, so focusGainedFromMinimized
				// restores spanning full screen.
				screenNumber = -1;
			}
			if(macHiddenBarMode) {
				this.showMacMenubarAndDock();
				macHiddenBarMode = false;
			}
			windowsessionframe.setState(JFrame.ICONIFIED);
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].setState(JFrame.ICONIFIED);
				gs[i].setFullScreenWindow(null);
			}
		} else {
			if(screenNumber == -1) {
				this.setSessionWindowed();
				screenNumber = -1;
			}
			windowsessionframe.setState(JFrame.ICONIFIED);
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].setState(JFrame.ICONIFIED);
			}
		}
	}

	/**
	 * Restores the layout recorded in screenNumber when the session regains focus after minimize:
	 * full screen on monitor n when screenNumber is n, spanning full screen when it is -1.
	 */
	public void focusGainedFromMinimized() {
		for(int i = 0; i < sessionframes.length; i++) {
			if(i == (this.screenNumber-1) && this.screenNumber == 0) {
				this.setSessionWindowed();
				return;
			}
			if(i == (this.screenNumber-1) && this.screenNumber != 0) {
				this.setSessionFullScreenonDisplay(this.screenNumber);
				return;
			}
	    }
		if(this.screenNumber == -1) {
			this.setSessionFullScreen();
			return;
		}
	}

	/**
	 * Hides the session and replaces the profile with a new Profile, then reads the full-screen
	 * flag and screen number from it.
	 */
	public void reloadProfile() {
		this.setSessionHide();
		profile = new Profile();
		bFullscreen = profile.isFullScreen();
		nCurrentScreen = profile.getScreen();
	}

	public void setConnectHost(String host) {
		this.connectHost = host;
	}

	public String getConnectHost() {
		return this.connectHost;
	}

	public void setFullscreen(boolean bFullscreen) {
		this.bFullscreen = bFullscreen;
	}

	public boolean getFullscreen() {
		return this.bFullscreen;
	}

	public int getCurrentScreen() {
		return this.nCurrentScreen;
	}

	/**
	 * Width of the combined, origin-shifted bounds of all monitors from initMonitorInfo.
	 */
	public int getMaxWidth() {
		return maxBounds.width;
    }

    public int getMaxHeight() {
    	return maxBounds.height;
    }

	public Profile getProfile() {
		return this.profile;
	}

	public ClientControl getClientControl() {
		return this.control;
	}

	public ClientDevice getClientDevice() {
		return this.clientdevices;
	}

	public ClientDisplay getClientDisplay() {
		return this.clientdisplay;
	}

	public ClientChannel getClientChannel() {
		return this.clientchannel;
	}

	public ChannelEvent getChannelEvent() {
		return channelevent;
	}

	public LoginFrame getLoginFrame() {
		return loginframe;
	}

	public SettingsFrame getSettingsFrame() {
		return settingsframe;
	}

	public SessionFrame[] getSessionFrames() {
		return sessionframes;
	}

	/**
	 * Monitor i's rectangle, in coordinates shifted so the top-left-most monitor starts at (0,0).
	 */
	public Rectangle getSessionFrameRect(int i) {
		return sessionframerects[i];
	}

	public int getWindowSessionFrameX() {
		return windowframe_x;
	}

	public int getWindowSessionFrameY() {
		return windowframe_y;
	}

	public int getWindowSessionFrameWidth() {
		return windowframe_width;
	}

	public int getWindowSessionFrameHeight() {
		return windowframe_height;
	}

	public int getImageWidth() {
		if(img == null) {
			return 0;
		}
		return this.img.getWidth();
	}

	public int getImageHeight() {
		if(img == null) {
			return 0;
		}
		return this.img.getHeight();
	}

	/**
	 * Returns null before the first frame buffer exists, the placeholder image while the buffer
	 * has no content yet, and the live image after that. Each call also shows or hides the spinner
	 * on every frame to match, so it changes UI state as a side effect.
	 */
	public BufferedImage getImage() {
		if(img == null) {
			return null;
		}
		if(img != null && img_valid != true) {
			windowsessionframe.showSpinner(true);
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].showSpinner(true);
			}
			return defaultimage;
		}
		windowsessionframe.showSpinner(false);
		for(int i = 0; i < sessionframes.length; i++) {
			sessionframes[i].showSpinner(false);
		}
		return this.img;
	}

	public Image getDefaultImage() {
		return defaultimage;
	}

	public KeyboardHandler getKeyboardHandler() {
		return keyboardHandler;
	}

	public boolean isClipboardAvailable() {
		return bClipboard;
	}

	/**
	 * Spans the session over all monitors: records screen 0, captures the keyboard, hides the
	 * windowed frame and shows every monitor's frame full screen.
	 */
	public void setSessionFullScreen() {
		this.nCurrentScreen = 0;
		this.setFullscreen(true);
		this.getClientDisplay().setKeyboardCaptured(1);

		/* dispose windowed frame */
		windowsessionframe.setVisible(false);
		windowsessionframe.dispose();

		/* store window size */
		windowframe_x = (int)windowsessionframe.getLocation().getX();
		windowframe_y = (int)windowsessionframe.getLocation().getY();
		windowframe_width = windowsessionframe.getWidth();
		windowframe_height = windowsessionframe.getHeight();

		/* set full screen for each SessionFrame */
		for(int i = 0; i < sessionframes.length; i++) {
			sessionframes[i].setState(JFrame.NORMAL);
			sessionframes[i].setAllFullscreen();
			sessionframes[i].setVisible(true);
		}
		this.screenNumber = -1;
	}

	/**
	 * Shows the session full screen on one monitor, counted from 1. screen must be at least 1; a
	 * value past the monitor count returns before any state changes. Example: with two monitors,
	 * screen 3 gives 3-1 >= 2 and nothing happens.
	 */
	public void setSessionFullScreenonDisplay(int screen) {
		String osname = System.getProperty("os.name");
		osname = osname.toLowerCase();
		String[] token1 = osname.split(" ");

		if(screen-1 >= sessionframes.length) {
			return;
		}

		windowframe_x = (int)windowsessionframe.getLocation().getX();
		windowframe_y = (int)windowsessionframe.getLocation().getY();
		windowframe_width = windowsessionframe.getWidth();
		windowframe_height = windowsessionframe.getHeight();

		// On macOS only the chosen frame is shown through setMacFullscreen, and the other frames
		// are hidden without releasing their full-screen windows or disposing them.
		if (token1[0].equalsIgnoreCase("mac")) {
			this.nCurrentScreen = screen;

			/* dispose windowed frame */
			windowsessionframe.dispose();
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].setVisible(false);
			}

			sessionframes[this.nCurrentScreen-1].setState(JFrame.NORMAL);
			sessionframes[this.nCurrentScreen-1].setMacFullscreen(screen);

			this.setFullscreen(true);
			screenNumber = screen;
		} else {
			this.nCurrentScreen = screen;

			/* dispose windowed frame */
			windowsessionframe.setVisible(false);
			windowsessionframe.dispose();
			// Elsewhere every frame first gives up its monitor's full-screen window and is
			// disposed, so only the chosen monitor is full screen afterwards.
			for(int i = 0; i < sessionframes.length; i++) {
				sessionframes[i].setVisible(false);
				gs[i].setFullScreenWindow(null);
				sessionframes[i].setVisible(false);
				sessionframes[i].dispose();
			}

			sessionframes[this.nCurrentScreen-1].setState(JFrame.NORMAL);
			sessionframes[this.nCurrentScreen-1].setAllFullscreen();
			sessionframes[this.nCurrentScreen-1].setVisible(true);

			this.setFullscreen(true);
			screenNumber = screen;
		}
	}

	public void hideMacMenubarAndDock() {
		this.clientdisplay.hideMacMenubarAndDock();
	}

	public void showMacMenubarAndDock() {
		this.clientdisplay.showMacMenubarAndDock();
	}

	/**
	 * Switches to the windowed frame, removes every full-screen frame, releases keyboard capture
	 * and sets screenNumber to 0.
	 */
	public void setSessionWindowed() {
		String osname = System.getProperty("os.name");
		osname = osname.toLowerCase();
		String[] token1 = osname.split(" ");

		this.setFullscreen(false);

		windowsessionframe.setState(JFrame.NORMAL);
		windowsessionframe.setVisible(true);
		windowsessionframe.setWindowed();
		windowsessionframe.setVisible(true);

		for(int i = 0; i < sessionframes.length; i++) {
			// On Linux each frame is iconified and disposed before setUndecorated(false), since
			// AWT throws IllegalComponentStateException when decorations change on a frame that is
			// still displayable; any exception here is ignored.
			if (token1[0].equalsIgnoreCase("linux")) {
				sessionframes[i].setState(JFrame.ICONIFIED);
				sessionframes[i].dispose();
				try {
					sessionframes[i].setUndecorated(false);
				} catch (Exception e) {}

			}

			gs[i].setFullScreenWindow(null);
			sessionframes[i].setVisible(false);
		}

		this.setFullscreen(false);
		this.getClientDisplay().setKeyboardCaptured(0);
		this.screenNumber = 0;
	}

	/**
	 * Hides the windowed frame and every monitor frame and releases every full-screen window.
	 */
	public void setSessionHide() {
		windowsessionframe.setVisible(false);
		for(int i = 0; i < sessionframes.length; i++) {
			sessionframes[i].setVisible(false);
			gs[i].setFullScreenWindow(null);
		}
	}

	public void setSessionMacGraphicsFullScreenNull() {
		for(int i = 0; i < sessionframes.length; i++) {
			gs[i].setFullScreenWindow(null);
		}
	}

	/**
	 * The first call creates a modal dialog owned by the windowed frame if it is visible,
	 * otherwise by the current monitor's frame (index 0 when nCurrentScreen is 0). Later calls
	 * reuse that dialog with a cleared table and a new host name.
	 */
	public void showStatusDialog(String host) {
		int index = 0;
		if (statusDialog == null) {
			if (windowsessionframe.isVisible()) {
				statusDialog = new StatusDialog(this, windowsessionframe, true);
			} else {
				if(nCurrentScreen > 0) {
					index = nCurrentScreen-1;
				}
				statusDialog = new StatusDialog(this, sessionframes[index], true);
			}
		}

		statusDialog.dispose();

		statusDialog.setConnectHost(host);
		statusDialog.clearStatusTable();

		statusDialog.pack();
		statusDialog.setVisible(true);
	}

	public void hideStatusDialog() {
		if (statusDialog != null) {
			statusDialog.setVisible(false);
			statusDialog.dispose();
			statusDialog = null;
		}

	}

	/**
	 * Passes session state changes to the status dialog only while one exists; otherwise they are
	 * dropped.
	 */
	public void stateChangeEvent(SessionStateChangeEvent event, String description) {
		if (statusDialog != null) {
			statusDialog.stateChangeEvent(event, description);
		}
	}

	/**
	 * show=true starts a 15000 ms one-shot Swing timer unless one is already pending, so repeated
	 * calls never stack timers. show=false cancels the timer and closes the dialog. The timer
	 * fires on the event thread, and errors while showing the dialog are printed.
	 */
	public void showStateEvents(boolean show) {
		if (show) {
			ActionListener taskPerformer = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					try {
						showStatusDialog(connectHost);
					} catch (Exception ex) {
						System.out.println(ex);
					}
				}
			};
			if (stateeventTimer == null) {
				stateeventTimer = new Timer(15000, taskPerformer);
				stateeventTimer.setRepeats(false);
				stateeventTimer.start();
			}
		} else {
			if (stateeventTimer != null) {
				stateeventTimer.stop();
				stateeventTimer = null;
			}
			hideStatusDialog();
		}
	}

	/**
	 * Entry point: loads or creates the profile, applies the command line, builds the controller,
	 * and on the event thread creates the frames and either reports an instance that is already
	 * running or starts the worker threads and the login window.
	 */
	public static void main(String[] args) {
		System.setProperty("com.apple.mrj.application.apple.menu.about.name",
				ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle").getString("OVDC.Title"));

		GraphicsEnvironment.getLocalGraphicsEnvironment();

		Profile profile = new Profile();
		cli = new CLI();
		// A profile name from the command line also names the log file, for example "work" gives
		// "work.log".
		String checkProfileName = cli.getProfileNameFromCLI(args);
		if(checkProfileName != null) {
			profile.setProfileName(checkProfileName);
			profile.setLogName(checkProfileName + ".log");
		}

		/* Initialize profile */
		if(profile.checkProfileExists() == 0) {
			profile.saveProfile();
		}
		profile.loadProfile();

		try {
			/* if used parse command line parameters */
			cli.init(args, profile);

			/* Initialize OVDC GUI */
			final OVDC ovdc = new OVDC(profile);

			/* Intialize Mac specific GUI */
	   	 	String osname = System.getProperty("os.name");
	   	 	osname = osname.toLowerCase();
	   	 	String[] token1 = osname.split(" ");
	   	 	if (token1[0].equalsIgnoreCase("mac")) {
	   	 		try {
	   	 			// Loaded by name so the macOS handler class is only touched on macOS; a
	   	 			// failure is printed and startup goes on.
	   	 			Class<?> clazz = Class.forName("com.oracle.vdc.gui.MacOSXHandler");
	   	 			clazz.getConstructor().newInstance();
	   	 		} catch(Exception e) {
	   	 			System.out.println(e);
	   	 		}
	   	 	}

	   	 	/* create GUI */
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						System.setProperty("apple.laf.useScreenMenuBar", "true");
						System.setProperty("apple.awt.fullscreenusefade", "true");
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (Exception ex) {}

					GraphicsDevice device;

					// The windowed frame is placed on the first monitor; each monitor then gets
					// its own full-screen frame at the same index.
					device = gs[0];
					windowsessionframe = new SessionFrame(ovdc, device, 0, true);
					for(int i = 0; i < sessionframes.length; i++) {
						device = gs[i];
						sessionframes[i] = new SessionFrame(ovdc, device, i, false);
					}

					// An auto-connect value of 1 starts nothing here. 2 connects right away
					// without showing the login window, and any other value shows the login
					// window.
					if(cli.getUsedAutoConnect() != 1) {
						if(ovdc.getClientControl().isAlreadyRunning()) {
							EventQueue.invokeLater(new Runnable() {
				                public void run() {
				                    ErrorDialog dialog = new ErrorDialog(new JFrame(), true);
				                    dialog.addWindowListener(new WindowAdapter() {
				                        // Closing the error dialog ends the process.
				                        public void windowClosing(WindowEvent e) {
				                            System.exit(0);
				                        }
				                    });
				                    dialog.setVisible(true);
				                }
				            });
						} else {
							clientThread = new Thread(ovdc);
							clientThread.start();

							handleKeyboardsThread = new Thread(new HandleKeyboards(ovdc.getClientControl(), sessionframes, ovdc.getKeyboardHandler()));
							handleKeyboardsThread.start();

							stateevent = new StateEvent(ovdc);
							stateeventThread = new Thread(stateevent);
							stateeventThread.start();

							// Created before the login window and before ovdc.connect, because
							// connect calls channelevent.enableClipboard.
							channelevent = new ChannelEvent(ovdc.getClientChannel());
							channeleventThread = new Thread(channelevent);
							channeleventThread.start();

							settingsframe = new SettingsFrame(ovdc);
							settingsframe.setVisible(false);

							loginframe = new LoginFrame(ovdc);

							if(cli.getUsedAutoConnect() == 2) {
								loginframe.setVisible(false);
								ovdc.connect();
							} else {
								loginframe.setVisible(true);
							}
						}
					}
				}
			});
		} catch (final CommandlineException ex) {
			EventQueue.invokeLater(new Runnable() {
                public void run() {
                    CommandlineErrorDialog dialog = new CommandlineErrorDialog(new JFrame(), true, ex);
                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
            });
		}
	}

	/**
	 * Replaces the frame buffer with a w x h packed-RGB image and rebuilds the placeholder at the
	 * same size, then tells every frame the new size. img_valid is cleared so the placeholder and
	 * spinner show until content arrives.
	 */
	void setFrameBuffer(int w, int h) {
		DataBufferInt dbi = null;
		WritableRaster raster = null;
		BufferedImage bi = null;
		ColorModel cm = null;

		img_valid = false;

		/* create frame buffer */
		SampleModel sm = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, w, h,
				new int[] { 0x00ff0000, 0x0000ff00, 0x000000ff });

		try {
			dbi = new DataBufferInt(w * h);
			raster = Raster.createWritableRaster(sm, dbi, new Point(0, 0));
			cm = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
			bi = new BufferedImage(cm, raster, true, null);
			img = bi;
			// fb is the raster's backing array, replaced together with img. run() hands it to
			// getDisplayUpdateEvent, so data written there appears in img without a copy. run()
			// reads fb again on every loop, so it picks up the new array after a resize.
			fb = dbi.getData();
		} catch(OutOfMemoryError e) {}

		Image image = new ImageIcon(this.getClass().getResource("/com/oracle/vdc/gui/images/Default-Landscape.png")).getImage();
		int width = image.getWidth(null);
		int height = image.getHeight(null);

		try {
			defaultimage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics g = defaultimage.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, w, h);
			// The picture is centred on white; for a 1024x768 buffer and a 400x300 picture it is
			// drawn at (312,234).
			g.drawImage(image, w/2 - width/2, h/2 - height/2, width, height, null);
		} catch(OutOfMemoryError e) {}

		windowsessionframe.setFrameBuffer(w, h);
		for(int i = 0; i < sessionframes.length; i++) {
			sessionframes[i].setFrameBuffer(w, h);
		}
	}

	/**
	 * Display thread body: it blocks in getDisplayUpdateEvent and handles size, content and cursor
	 * events in an endless loop, with event details in fb_info at the ClientDisplay index
	 * constants.
	 */
	public void run() {
		int event;
		int[] fb_info = new int[5];

		do {
			/* wait for updates from vdc server */
			event = clientdisplay.getDisplayUpdateEvent(fb, fb_info);
			switch (event) {
				case ClientDisplay.DISPLAY_EVENT_NEWFB :
					/* display size changed */
					windowsessionframe.sizeChange(fb_info[ClientDisplay.DISPLAY_EVENT_WIDTH], fb_info[ClientDisplay.DISPLAY_EVENT_HEIGHT]);
					for(int i = 0; i < sessionframes.length; i++) {
						sessionframes[i].sizeChange(fb_info[ClientDisplay.DISPLAY_EVENT_WIDTH], fb_info[ClientDisplay.DISPLAY_EVENT_HEIGHT]);
					}
					this.setFrameBuffer(fb_info[ClientDisplay.DISPLAY_EVENT_WIDTH], fb_info[ClientDisplay.DISPLAY_EVENT_HEIGHT]);
					break;
				case ClientDisplay.DISPLAY_EVENT_UPDATE :
					/* display contents updated */
					img_valid = true;
					// Stopped on the event thread, where the status timer fires, so a timer that has
					// fired already cannot open the dialog after this.
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							showStateEvents(false);
						}
					});
					String osname = System.getProperty("os.name");
			        osname = osname.toLowerCase();
			        String[] token = osname.split(" ");
			        if(token[0].equalsIgnoreCase("mac") || token[0].equalsIgnoreCase("linux")) {
			        	// On macOS and Linux each content update also runs the keyboard handler's
			        	// lock-state check.
			        	keyboardHandler.lockStateChangeTest();
			        }

			        windowsessionframe.displayUpdateEvent(fb_info[ClientDisplay.DISPLAY_EVENT_X], fb_info[ClientDisplay.DISPLAY_EVENT_Y], fb_info[ClientDisplay.DISPLAY_EVENT_WIDTH], fb_info[ClientDisplay.DISPLAY_EVENT_HEIGHT]);
			        for(int i = 0; i < sessionframes.length; i++) {
			        	sessionframes[i].displayUpdateEvent(fb_info[ClientDisplay.DISPLAY_EVENT_X], fb_info[ClientDisplay.DISPLAY_EVENT_Y], fb_info[ClientDisplay.DISPLAY_EVENT_WIDTH], fb_info[ClientDisplay.DISPLAY_EVENT_HEIGHT]);
			        }
					break;
				case ClientDisplay.DISPLAY_EVENT_CURSOR :
					/* cursor changed */
					Cursor cursor;
					int[] cursor_info = new int[6];
					// Both masks have the same fixed length, and the size check below keeps the
					// indexing in createCursor inside them.
					int length = ClientDisplay.DISPLAY_CURSOR_SIZE * 8;
					byte[] cursorANDMask = new byte[length];
					byte[] cursorXORMask = new byte[length];
					if (clientdisplay.getCursorData(cursor_info, cursorANDMask, cursorXORMask) != -1
							&& isCursorSizeValid(cursor_info[4], cursor_info[5], length)) {
						// cursor_info holds foreground, background, hot spot x and y, width and
						// height in that order, and createCursor takes them reordered.
						cursor = createCursor(cursor_info[2], cursor_info[3], cursor_info[4], cursor_info[5], cursor_info[0], cursor_info[1], cursorANDMask, cursorXORMask);

						windowsessionframe.getDisplayPanel().setCursor(cursor);
						for(int i = 0; i < sessionframes.length; i++) {
							sessionframes[i].getDisplayPanel().setCursor(cursor);
						}
					}
					break;
				default :
					break;
			}
		} while (true);
	}

    /**
     * Checks that a 1-bit-per-pixel mask of width x height fits in maskLength bytes. Each row
     * takes (width+7)/8 bytes, so a 33x32 cursor needs 5*32=160 bytes. Negative sizes are
     * rejected, and long arithmetic keeps the product from overflowing.
     */
    private static boolean isCursorSizeValid(int width, int height, int maskLength) {
        if (width < 0 || height < 0) {
            return false;
        }
        long maskBytes = (((long) width + 7) / 8) * (long) height;
        return maskBytes <= maskLength;
    }

    /**
     * Builds a custom cursor from the two masks, one bit per pixel, starting with the lowest bit
     * of each byte for the leftmost pixel. A set XOR bit draws bg and a set AND bit draws fg, and
     * fg wins where both are set. Pixels with neither bit set stay 0, which is fully transparent
     * in the default ARGB model of MemoryImageSource.
     */
    private Cursor createCursor(int xhot, int yhot, int width, int height, int fg, int bg, byte[] cursorANDMask, byte[] cursorXORMask) {
        int data1 = 0;
        int data2 = 0;

        int widthInBytes = ((width + 7) / 8);
        Dimension cursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(0, 0);
        int dim1 = (int)cursorSize.getWidth();
        int dim2 = (int)cursorSize.getHeight();

        // The toolkit's preferred cursor size is used unless the mask is bigger in either
        // direction; in that case both dimensions become the mask's. Example: preferred 32x32 and
        // mask 48x16 give a 48x16 image.
        if (dim1 < width || dim2 < height) {
			dim1 = width;
			dim2 = height;
        }

        ALPCursor c = new ALPCursor(xhot, yhot, width, height, fg, bg, cursorANDMask, cursorXORMask);
        // A cursor stored earlier under an equal key is returned without building a new image.
        Cursor cc = cursors.get(c);
        if (cc != null) {
        	return cc;
        }

        int[] cursorData = new int[dim1 * dim2];
        for(int j = 0; j <= dim2; j++){
        	for(int i = 0; i <= dim1; i++){
        		cursorData[j + i] = 0;
        	}
        }

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < widthInBytes; i++) {
                data2 = cursorXORMask[j * widthInBytes + i];
                data1 = cursorANDMask[j * widthInBytes + i];

                for (int b = 0; b < 8; b++) {
                    if (i * 8 + b >= width) {
                        break;
                    }
                    if ((data2 & 1) == 1) {
                        // Pixel rows use dim1 as their stride, so a mask narrower than the image
                        // leaves the right-hand columns transparent.
                        cursorData[j * dim1 + (i * 8 + b)] = bg;
                    }
                    if ((data1 & 1) == 1) {
                        cursorData[j * dim1 + (i * 8 + b)] = fg;
                    }
                    data2 >>= 1;
                    data1 >>= 1;
                }
            }
        }

        Image cursorImage = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(dim1, dim2, cursorData, 0, dim1));
        cc = Toolkit.getDefaultToolkit().createCustomCursor(cursorImage, new Point(xhot, yhot), "ovdc");
        cursors.put(c, cc);
		return cc;
    }

    public void setMacHiddenBarMode(boolean mode) {
		macHiddenBarMode = mode;
	}

	public boolean getMacHiddenBarMode() {
		return macHiddenBarMode;
	}

	public int getLoginFrameX() {
		return loginframe.getX();
	}

	public int getLoginFrameY() {
		return loginframe.getY();
	}

	public int getSettingsFrameX() {
		return settingsframe.getX();
	}

	public int getSettingsFrameY() {
		return settingsframe.getY();
	}

	public void setUsedCommandLine(boolean b) {
		this.usedCommandLine = b;
	}

	public boolean getUsedCommandLine() {
		return this.usedCommandLine;
	}

	/**
	 * Works out the session size as "WxH" and also stores it in the profile. In full screen it is
	 * the combined bounds of all monitors for screen 0, otherwise the chosen monitor's size. A
	 * window gets 80% of the screen in each direction, rounded down to a multiple of 8.
	 */
	public String calculateSessionSize(){

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int width = dim.width;
		int height = dim.height;
		GraphicsEnvironment gge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice altGDList[] = gge.getScreenDevices();
		int sessiondisplay =  this.profile.getScreen();

		if(sessiondisplay != 0) {
			//now get the screen width and height for the desired screen
			if (sessiondisplay > altGDList.length){
				//the display specified do not exist
                width = dim.width;
                height = dim.height;
			} else {
				width = altGDList[sessiondisplay-1].getDefaultConfiguration().getBounds().width;
				height = altGDList[sessiondisplay-1].getDefaultConfiguration().getBounds().height;
			}
		}

		int screenWidth = 0;
		int screenHeight = 0;

		if(this.profile.isFullScreen()){
			if(sessiondisplay == 0) {
				//use the combined bounds of all screens
				screenWidth = this.getMaxWidth();
				screenHeight = this.getMaxHeight();
			} else {
				screenWidth = width;
				screenHeight = height;
			}
		} else {
		// 80% of width and height, rounded down to a multiple of 8
			int calcWidth = (int) (width*0.8);
			int calcHeight = (int) (height*0.8);

			calcWidth -= calcWidth%8;
			calcHeight -= calcHeight%8;

			screenWidth = calcWidth;
			screenHeight = calcHeight;
		}

		String calcSession = screenWidth+"x"+screenHeight;
		this.profile.setSessionSizeEntry(calcSession);
		return calcSession;
	}
}
