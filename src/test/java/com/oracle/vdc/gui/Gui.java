package com.oracle.vdc.gui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Test helpers: starts the client as a user does and finds what it shows. */
final class Gui {

    static final File HOME = new File(System.getenv("VDC_HOME"));

    /** Starts OVDC.main with a fresh profile of the given name. */
    static void start(String profile, String... options) throws Exception {
        HOME.mkdirs();
        new File(HOME, profile + ".profile").delete();
        new File(HOME, profile + ".log").delete();
        String[] args = new String[options.length + 2];
        args[0] = "--profile";
        args[1] = profile;
        System.arraycopy(options, 0, args, 2, options.length);
        OVDC.main(args);
    }

    /** The showing session window's desktop. */
    static DisplayPanel desktop() {
        return find(DisplayPanel.class, p -> p.isShowing());
    }

    /** The session picture's pixel, or -1 while the frame buffer is being replaced. */
    static int pixel(int x, int y) {
        try {
            return find(SessionFrame.class, f -> f.isShowing()).getImage().getRGB(x, y) & 0xFFFFFF;
        } catch (RuntimeException stillResizing) {
            return -1;
        }
    }

    static String read(String file) throws Exception {
        File f = new File(HOME, file);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    /** Waits up to 20 s for the condition, which is checked on the event thread. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (onEdt(condition)) return;
        }
        fail("timed out waiting for " + what);
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        List<T> result = new ArrayList<T>();
        List<Exception> error = new ArrayList<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try { result.add(task.call()); } catch (Exception e) { error.add(e); }
        });
        if (!error.isEmpty()) throw error.get(0);
        return result.get(0);
    }

    /** All components of the showing windows, menus included, that are of the type and match. */
    static <T> List<T> all(Class<T> type, Predicate<T> match) {
        List<T> found = new ArrayList<T>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) collect(w, type, match, found);
        }
        return found;
    }

    static <T> T find(Class<T> type, Predicate<T> match) {
        List<T> found = all(type, match);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static <T> void collect(Component c, Class<T> type, Predicate<T> match, List<T> found) {
        if (type.isInstance(c) && match.test(type.cast(c))) found.add(type.cast(c));
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) collect(child, type, match, found);
    }
}
