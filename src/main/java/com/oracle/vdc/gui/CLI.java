/*
 * Turns command-line tokens into settings on a Profile, or into one of three standalone dialogs,
 * and reports the outcome through usedAutoConnect and showSettings. The constructor builds the map
 * from each accepted spelling to a CLCommands constant. init walks the tokens left to right,
 * consuming a value after options that take one, writing each accepted setting to the profile at
 * once and throwing CommandlineException with localized text for unknown, missing, out-of-range or
 * conflicting input. After the loop init reconciles the logging flags with the logging value, may
 * save the profile and exit, and rejects a line with no connection target. checkProfileCommand and
 * getProfileNameFromCLI rescan the same tokens for --profile, and the two getters expose the state
 * init left behind, so they are read after init returns.
 */
package com.oracle.vdc.gui;

import com.oracle.vdc.control.ClientControl;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This is the command line option of the VDC GUI.
 */
public class CLI {

    ClientControl control;

    /**
     * Becomes true once init receives at least one token. It is one of the conditions of the final
     * missing-target check, so an empty command line never triggers that error.
     */
    boolean usedCommandLine;

    /**
     * Outcome code read through getUsedAutoConnect: 0 until init decides otherwise, 1 after a
     * help, client ID or version dialog was scheduled or when -c came before the server name, 2
     * after a server name or --autoconnect was accepted. A value of 2 also makes a later bare
     * server name or a later --autoconnect fail as too many arguments.
     */
    int usedAutoConnect;

    /**
     * Starts true and is cleared by init when a server name or --autoconnect was given; callers
     * read it through showSettings().
     */
    boolean showSettings = true;

    /**
     * Keys are exact and case-sensitive: each accepted spelling, short or long, maps to its own
     * constant, and a token not found here is either a server name or an error in init. For
     * example "--USB" is found but "--usb" is not, and "--usb" is then rejected as an unrecognized
     * argument.
     */
    public HashMap<String, CLCommands> cmdStringToCommand = new HashMap<String, CLCommands>();

    /**
     * Command line arguments
     */
    public enum CLCommands {
        /**
         * Each spelling gets its own constant, the letter forms and the long forms alike; init
         * pairs them with shared case labels, so COMMAND_f and COMMAND_FULLSCREEN take the same
         * path. Several long forms, such as COMMAND_AUTOCONNECT, COMMAND_SIZE and most of the NO_
         * variants, have no letter constant at all.
         */
        COMMAND_HELP,
        COMMAND_QUESTION_MARK,
        COMMAND_c,
        COMMAND_CREATE_PROFILE,
        COMMAND_v,
        COMMAND_VERSION,
        /**
         * Reached only through the long spelling --autoconnect; it takes no value and must not be
         * followed by a bare token.
         */
        COMMAND_AUTOCONNECT,
        COMMAND_i,
        COMMAND_CLIENT_ID,
        COMMAND_r,
        COMMAND_ONSCREEN,
        COMMAND_f,
        COMMAND_FULLSCREEN,
        COMMAND_WINDOWED,
        COMMAND_AUDIO,
        COMMAND_n,
        COMMAND_NO_AUDIO,
        COMMAND_p,
        COMMAND_SPAN,
        COMMAND_NO_SPAN,
        COMMAND_a,
        COMMAND_AUTOSIZE,
        COMMAND_NO_AUTOSIZE,
        COMMAND_o,
        COMMAND_FORCE_COMPRESSION,
        COMMAND_NO_FORCE_COMPRESSION,
        COMMAND_e,
        COMMAND_LOSSLESS_COMPRESSION,
        COMMAND_NO_LOSSLESS_COMPRESSION,
        COMMAND_R,
        COMMAND_AUDIOREC,
        COMMAND_C,
        COMMAND_NO_AUDIOREC,
        COMMAND_SERIAL,
        COMMAND_NO_SERIAL,
        COMMAND_SMARTCARD,
        COMMAND_NO_SMARTCARD,
        /**
         * Only --size maps here; its value must have the form WIDTHxHEIGHT.
         */
        COMMAND_SIZE,
        COMMAND_b,
        COMMAND_BANDWIDTH,
        COMMAND_m,
        COMMAND_MTU,
        /**
         * init only records that --profile was given and skips its name; the name itself is read
         * by getProfileNameFromCLI.
         */
        COMMAND_PROFILE,
        COMMAND_LOGFILE,
        COMMAND_k,
        COMMAND_l,
        COMMAND_LOGGING_LEVEL,
        COMMAND_d,
        COMMAND_LOGGING_DOMAINS,
        COMMAND_N,
        COMMAND_NETWORK,
        COMMAND_h,
        COMMAND_HOSTKEY,
        COMMAND_M,
        COMMAND_MTU_AUTO_DETECT,
        COMMAND_U,
        COMMAND_USB,
        COMMAND_P,
        COMMAND_CLIPBOARD,
        COMMAND_S,
        COMMAND_SAVE_SECURE,
        COMMAND_KEYBOARD_COUNTRY_CODE,
        COMMAND_NO_CLIPBOARD,
        COMMAND_NO_USB,
        COMMAND_NO_SAVE_SECURE,
        COMMAND_NO_MTU_AUTO_DETECT;

    }

    /**
     * Fills the spelling map, then creates the ClientControl and clears the outcome fields. Every
     * method here that scans tokens builds a fresh CLI for its lookups, so this constructor runs
     * once per scan as well as for the caller's own instance.
     */
    public CLI() {
        // HELP -?, --help
        cmdStringToCommand.put("-?", CLCommands.COMMAND_QUESTION_MARK);
        // Create Profile -c, --create-profile
        cmdStringToCommand.put("-c", CLCommands.COMMAND_c);
        // Version -v, --version
        cmdStringToCommand.put("-v", CLCommands.COMMAND_v);
        // Client ID -i, --clientid
        cmdStringToCommand.put("-i", CLCommands.COMMAND_i);
        // On Screen -r, --onscreen
        cmdStringToCommand.put("-r", CLCommands.COMMAND_r);
        // Fullscreen -f, --fullscreen
        cmdStringToCommand.put("-f", CLCommands.COMMAND_f);
        // Audio -n, --noaudio
        cmdStringToCommand.put("-n", CLCommands.COMMAND_n);
        // Span -p, --span
        cmdStringToCommand.put("-p", CLCommands.COMMAND_p);
        // FORCE COMPRESSION -o, --force-compression
        cmdStringToCommand.put("-o", CLCommands.COMMAND_o);
        // AUTO SIZE -a, --autosize
        cmdStringToCommand.put("-a", CLCommands.COMMAND_a);
        // LOSSLESS COMPRESSION -e, --lossless-compression
        cmdStringToCommand.put("-e", CLCommands.COMMAND_e);
        // Audio Record -R, -C, --audiorec, --noaudiorec
        cmdStringToCommand.put("-R", CLCommands.COMMAND_R);
        // -C is the letter form of --noaudiorec, so -R and -C form the on/off letter pair for
        // audio recording.
        cmdStringToCommand.put("-C", CLCommands.COMMAND_C);
        // BANDWIDTH -b, --bandwidth
        cmdStringToCommand.put("-b", CLCommands.COMMAND_b);
        // MTU -m, --mtu
        cmdStringToCommand.put("-m", CLCommands.COMMAND_m);
        // Keyboard country code -k, --keyboard-country-code
        cmdStringToCommand.put("-k", CLCommands.COMMAND_k);
        // LOG level -l, --logging-level
        cmdStringToCommand.put("-l", CLCommands.COMMAND_l);
        // LOG domain -d, --logging-domains
        cmdStringToCommand.put("-d", CLCommands.COMMAND_d);
        // Network -N, --network
        cmdStringToCommand.put("-N", CLCommands.COMMAND_N);
        // Host key -h, --hostkey
        cmdStringToCommand.put("-h", CLCommands.COMMAND_h);
        // MTU AUTO DETECT -M, --mtu-auto-detect
        cmdStringToCommand.put("-M", CLCommands.COMMAND_M);
        // -U, -P and -S are the letter forms of --USB, --clipboard and --savesecure; their
        // negations exist only as long forms.
        cmdStringToCommand.put("-U", CLCommands.COMMAND_U);
        cmdStringToCommand.put("-P", CLCommands.COMMAND_P);
        cmdStringToCommand.put("-S", CLCommands.COMMAND_S);

        //
        // LONG GUI COMMANDS
        //

        // HELP
        cmdStringToCommand.put("--help", CLCommands.COMMAND_HELP);
        // Create Profile
        cmdStringToCommand.put("--create-profile", CLCommands.COMMAND_CREATE_PROFILE);
        // Version
        cmdStringToCommand.put("--version", CLCommands.COMMAND_VERSION);
        // Autoconnect
        cmdStringToCommand.put("--autoconnect", CLCommands.COMMAND_AUTOCONNECT);
        // Client ID
        cmdStringToCommand.put("--clientid", CLCommands.COMMAND_CLIENT_ID);
        // On Screen
        cmdStringToCommand.put("--onscreen", CLCommands.COMMAND_ONSCREEN);
        // Fullscreen
        cmdStringToCommand.put("--fullscreen", CLCommands.COMMAND_FULLSCREEN);
        // --windowed has no letter form; in init it shares the arg_full conflict flag with -f and
        // --fullscreen.
        cmdStringToCommand.put("--windowed", CLCommands.COMMAND_WINDOWED);
        // Audio
        cmdStringToCommand.put("--audio", CLCommands.COMMAND_AUDIO);
        // The letter form -n maps to COMMAND_n, which init handles as no-audio, while the positive
        // --audio has no letter form.
        cmdStringToCommand.put("--noaudio", CLCommands.COMMAND_NO_AUDIO);
        // Span
        cmdStringToCommand.put("--span", CLCommands.COMMAND_SPAN);
        cmdStringToCommand.put("--nospan", CLCommands.COMMAND_NO_SPAN);
        // Autosize
        cmdStringToCommand.put("--autosize", CLCommands.COMMAND_AUTOSIZE);
        cmdStringToCommand.put("--noautosize", CLCommands.COMMAND_NO_AUTOSIZE);
        // FORCE COMPRESSION
        cmdStringToCommand.put("--force-compression", CLCommands.COMMAND_FORCE_COMPRESSION);
        // Negations here are built by prefixing "no" with no hyphen, so "--no-force-compression"
        // is not a key and is rejected as unrecognized.
        cmdStringToCommand.put("--noforce-compression", CLCommands.COMMAND_NO_FORCE_COMPRESSION);
        cmdStringToCommand.put("--lossless-compression", CLCommands.COMMAND_LOSSLESS_COMPRESSION);
        cmdStringToCommand.put("--nolossless-compression", CLCommands.COMMAND_NO_LOSSLESS_COMPRESSION);
        // Audio Record
        cmdStringToCommand.put("--audiorec", CLCommands.COMMAND_AUDIOREC);
        cmdStringToCommand.put("--noaudiorec", CLCommands.COMMAND_NO_AUDIOREC);
        // Serial Port
        cmdStringToCommand.put("--serial", CLCommands.COMMAND_SERIAL);
        cmdStringToCommand.put("--noserial", CLCommands.COMMAND_NO_SERIAL);
        // Smartcard
        cmdStringToCommand.put("--smartcard", CLCommands.COMMAND_SMARTCARD);
        cmdStringToCommand.put("--nosmartcard", CLCommands.COMMAND_NO_SMARTCARD);
        // Size
        cmdStringToCommand.put("--size", CLCommands.COMMAND_SIZE);
        // Bandwidth
        cmdStringToCommand.put("--bandwidth", CLCommands.COMMAND_BANDWIDTH);
        // MTU
        cmdStringToCommand.put("--mtu", CLCommands.COMMAND_MTU);
        // Profile
        cmdStringToCommand.put("--profile", CLCommands.COMMAND_PROFILE);
        // LOG file
        cmdStringToCommand.put("--logfile", CLCommands.COMMAND_LOGFILE);
        // LOG level
        cmdStringToCommand.put("--logging-level", CLCommands.COMMAND_LOGGING_LEVEL);
        // LOG domain
        cmdStringToCommand.put("--logging-domains", CLCommands.COMMAND_LOGGING_DOMAINS);
        // Network
        cmdStringToCommand.put("--network", CLCommands.COMMAND_NETWORK);
        // Host key
        cmdStringToCommand.put("--hostkey", CLCommands.COMMAND_HOSTKEY);
        // AUTO SET MTU
        cmdStringToCommand.put("--mtu-auto-detect", CLCommands.COMMAND_MTU_AUTO_DETECT);
        // Unlike the other negations this one has a hyphen after no; "--nomtu-auto-detect" is not
        // a key.
        cmdStringToCommand.put("--no-mtu-auto-detect", CLCommands.COMMAND_NO_MTU_AUTO_DETECT);

        // USB, clipboard and save secure
        cmdStringToCommand.put("--USB", CLCommands.COMMAND_USB);
        // Because keys are case-sensitive, these must be typed as --USB and --noUSB exactly.
        cmdStringToCommand.put("--noUSB", CLCommands.COMMAND_NO_USB);
        cmdStringToCommand.put("--clipboard", CLCommands.COMMAND_CLIPBOARD);
        cmdStringToCommand.put("--noclipboard", CLCommands.COMMAND_NO_CLIPBOARD);
        cmdStringToCommand.put("--savesecure", CLCommands.COMMAND_SAVE_SECURE);
        cmdStringToCommand.put("--nosavesecure", CLCommands.COMMAND_NO_SAVE_SECURE);
        // Keyboard country code
        cmdStringToCommand.put("--keyboard-country-code", CLCommands.COMMAND_KEYBOARD_COUNTRY_CODE);

        control = new ClientControl();

        // Both outcome fields start cleared, so the getters report the no-arguments state until
        // init runs.
        usedCommandLine = false;
        usedAutoConnect = 0;
    }

    /**
     * Check command line arguments and sets profile according to the arguments
     * Also shows help dialog etc.
     * 
     * @param arg
     *            Command line arguments
     * @param profile
     *            Current profile
     * @throws CommandlineException
     *             Exception to exit the program
     */
    public void init(String[] arg, Profile profile) throws CommandlineException {
        // Lookups go through a freshly built instance's map, while usedCommandLine,
        // usedAutoConnect and showSettings are written on this instance, which is the one the
        // getters read.
        CLI cl = new CLI();

        // Index of the next unread token. Options that take a value advance it a second time, so
        // after the loop it equals the number of tokens consumed, a figure the final
        // missing-target check relies on.
        int i = 0;
        // All error text comes from this bundle, loaded for the default locale;
        // ResourceBundle.getBundle throws MissingResourceException if it cannot be found, before
        // any token is read.
        ResourceBundle translations = ResourceBundle.getBundle("com/oracle/vdc/gui/i18n/Bundle");
        // Each arg_ flag is 0 until its option group has been seen and then 1. For on/off pairs
        // the flag is shared by both spellings, so any second use of the group, whether
        // conflicting or a plain repeat, is rejected; "-f --windowed" and "-f -f" both throw.
        int arg_full = 0;
        // Shared by -m/--mtu, -M/--mtu-auto-detect and --no-mtu-auto-detect, so only one of the
        // three may appear on a command line.
        int arg_MTU = 0;
        int arg_AUDIO = 0;
        int arg_SPAN = 0;
        int arg_AUTOSIZE = 0;
        int arg_COMPRESSION = 0;
        int arg_LOSSLESS = 0;
        int arg_AUDIOREC = 0;
        int arg_SERIAL = 0;
        int arg_SMARTCARD = 0;
        int arg_CLIPBOARD = 0;
        int arg_USB = 0;
        int arg_SAVESECURE = 0;
        // Set when a bare token was taken as the server name; it clears showSettings and satisfies
        // the final missing-target check.
        int arg_host = 0;
        // Set by -c or --create-profile. It decides whether the profile is saved and the program
        // exits after the loop, and whether a following server name yields usedAutoConnect 1
        // instead of 2.
        int arg_CREATEPROFILE = 0;
        // Set by --profile and used only in the final token-count check.
        int arg_PROFILE = 0;
        // Set by a valid -l or -d and used only in the final token-count check.
        int arg_LOG = 0;
        // Set by --autoconnect; while it is 1 a later bare token is rejected instead of becoming
        // the server name.
        int arg_AUTOCONNECT = 0;

        // Was any command line argument given?
        if (arg.length > 0) {
            // Only a non-empty array counts; with no tokens the loop is skipped, nothing is thrown
            // and showSettings stays true.
            usedCommandLine = true;
        }

        // Tokens are handled strictly left to right and each accepted setting is written to
        // profile immediately, so when a later token throws, the profile already holds the
        // settings from the earlier ones.
        while (i < arg.length) {
            // Reading and advancing in one step means i already points at the option's value, if
            // it has one, by the time the switch runs.
            String argument = arg[i++];
            // A miss here is not yet an error, because bare words are server names.
            CLCommands clc = cl.cmdStringToCommand.get(argument);
            if (clc == null) {
                // A token not in the map and not starting with "-" is taken as the server name; a
                // dash-prefixed token that is not a key goes to the else branch and is rejected.
                if (argument != null && !argument.startsWith("-")) {
                    // A server name is accepted only when neither --autoconnect nor an earlier
                    // server name came first. For "hostA hostB", hostA is stored and
                    // usedAutoConnect becomes 2, so hostB fails this test and throws as too many
                    // arguments.
                    if (arg_AUTOCONNECT != 1 && usedAutoConnect != 2) {
                        // AUTOCONNECT & SERVERNAME
                        if (arg_AUTOCONNECT == 0) {
                            profile.setConnectedServerName(argument);
                            arg_host = 1;
                        }
                        // With -c earlier on the line the outcome is 1, otherwise 2; a -c that
                        // appears after the name leaves it at 2.
                        if (arg_CREATEPROFILE == 1) {
                            usedAutoConnect = 1;
                        } else {
                            usedAutoConnect = 2;
                        }
                    } else {
                        // The conflict message names --autoconnect when that option caused the
                        // rejection, and otherwise names the rejected token itself.
                        String[] messageArg;
                        if (arg_AUTOCONNECT == 1) {
                            messageArg = new String[] { "--autoconnect",
                                    translations.getString("CommandlineErrorDialog.ServerName.text") };
                        } else {
                            messageArg = new String[] { argument,
                                    translations.getString("CommandlineErrorDialog.ServerName.text") };
                        }

                        // MessageFormat fills the pattern's placeholders from messageArg in order;
                        // quote characters inside the arguments are inserted as plain text, since
                        // only quotes in the pattern itself are special.
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.TooManyArguments.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                } else {
                    // Reached for a dash-prefixed token that is not a key, such as "-x" or
                    // "--usb", and for a null token.
                    String[] messageArg = { argument };
                    throw new CommandlineException(translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                            translations.getString("CommandlineErrorDialog.MissingArguments1.text") + "\n",
                            MessageFormat.format(
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                    (Object[]) messageArg),
                            "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                }
            }
            
            // Checked again because the branch above either threw or accepted a server name while
            // clc is still null.
            if (clc != null) {
                switch (clc) {
                // Help, client ID and version each schedule a dialog on the event dispatch thread,
                // set usedAutoConnect to 1 and return at once. Later tokens are never examined,
                // the logging reconciliation and the create-profile save are skipped, and the
                // missing-target error cannot be raised.
                case COMMAND_QUESTION_MARK:
                case COMMAND_HELP:
                    // HELP DIALOG
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {

                            // Done before the dialog is constructed so that it is built under the
                            // system look and feel; any failure leaves the current look and feel
                            // in place.
                            try {
                                // If Mac OS X support
                                System.setProperty("apple.laf.useScreenMenuBar", "true");
                                System.setProperty("apple.awt.fullscreenusefade", "true");
                                UIManager.setLookAndFeel(UIManager
                                        .getSystemLookAndFeelClassName());
                            } catch (Exception e) {
                                // If not available... ignore
                            }

                            // A new JFrame that is never shown serves as the dialog's owner.
                            HelpDialog helpDialog = new HelpDialog(new JFrame(), true);

                            // Closing the dialog through its window controls ends the whole JVM
                            // with status 0.
                            helpDialog.addWindowListener(new WindowAdapter() {
                                public void windowClosing(WindowEvent e) {
                                    System.exit(0);
                                }
                            });
                            helpDialog.setVisible(true);
                        }
                    });
                    // The runnable runs only after init has returned, so the caller already sees 1
                    // through getUsedAutoConnect while the dialog comes up.
                    usedAutoConnect = 1;
                    return;
                case COMMAND_i:
                case COMMAND_CLIENT_ID:
                    // CLIENT ID DIALOG
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {

                            try {
                                // If Mac OS X support
                                System.setProperty("apple.laf.useScreenMenuBar", "true");
                                System.setProperty("apple.awt.fullscreenusefade", "true");
                                UIManager.setLookAndFeel(UIManager
                                        .getSystemLookAndFeelClassName());
                            } catch (Exception e) {
                                // If not available... ignore
                            }

                            // The anonymous Runnable can capture profile because the parameter is
                            // never reassigned; the client ID is read when the runnable runs on
                            // the event thread, not when init returns.
                            ClientIDDialog dialog = new ClientIDDialog(new JFrame(), true,
                                    profile.getClientID());

                            // Exit when the dialog is closed
                            dialog.addWindowListener(new WindowAdapter() {
                                public void windowClosing(WindowEvent e) {
                                    System.exit(0);
                                }
                            });
                            dialog.setVisible(true);
                        }
                    });
                    usedAutoConnect = 1;
                    return;
                case COMMAND_v:
                case COMMAND_VERSION:
                    // VERSION DIALOG
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {

                            try {
                                // If Mac OS X support
                                System.setProperty("apple.laf.useScreenMenuBar", "true");
                                System.setProperty("apple.awt.fullscreenusefade", "true");
                                UIManager.setLookAndFeel(UIManager
                                        .getSystemLookAndFeelClassName());
                            } catch (Exception e) {
                                // If not available... ignore
                            }

                            AboutDialog aboutDialog = new AboutDialog(new JFrame(), true, -1, -1);

                            aboutDialog.addWindowListener(new WindowAdapter() {
                                public void windowClosing(WindowEvent e) {
                                    System.exit(0);
                                }
                            });
                            aboutDialog.setVisible(true);
                        }
                    });
                    usedAutoConnect = 1;
                    return;
                case COMMAND_AUTOCONNECT:
                    // Only valid if no server name follows
                    if (usedAutoConnect == 0 && (arg.length <= i || arg[i].startsWith("-"))) {
                        // The literal text is stored where a host name would otherwise go.
                        profile.setConnectedServerName("Find automatically");
                        arg_AUTOCONNECT = 1;
                        usedAutoConnect = 2;
                    } else {
                        String[] messageArg = { argument, translations.getString("CommandlineErrorDialog.ServerName.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.TooManyArguments.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                    break;
                case COMMAND_c:
                case COMMAND_CREATE_PROFILE:
                    // CREATE PROFILE
                    arg_CREATEPROFILE = 1;
                    break;
                case COMMAND_r:
                case COMMAND_ONSCREEN:
                    // ON SCREEN
                    int j = i++;
                    // j past the end means the option was the last token and has no value.
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + "  1" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        String arg_value = arg[j];
                        // A value beginning with "-" is taken as the next option instead, so
                        // negative screen numbers are rejected here as a missing value.
                        if (arg[j].startsWith("-")) {
                            String[] messageArg = { argument, argument + "  1" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                            + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));

                        }
                        // parseInt only validates; the original text is stored, not the parsed
                        // number, and no range is checked. "-r 2" stores "2", while "-r two"
                        // throws as unrecognized.
                        try {
                            Integer.parseInt(arg_value);
                            // Span and no-span write this same setting without consulting a shared
                            // flag, so the later of -r and -p/--nospan on the line decides the
                            // final value.
                            profile.setScreen(arg_value);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { "'" + argument + " " + arg_value + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }
                    }
                    break;
                case COMMAND_f:
                case COMMAND_FULLSCREEN:
                    // FULLSCREEN
                    if (arg_full == 1) {
                        String[] messageArg = { "-f, --fullscreen", "--windowed" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Profile setters take the text "true" or "false" rather than a boolean.
                        profile.setFullScreen("true");
                        arg_full = 1;
                    }
                    break;
                case COMMAND_WINDOWED:
                    // WINDOWED
                    if (arg_full == 1) {
                        String[] messageArg = { "-f, --fullscreen", "--windowed" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setFullScreen("false");
                        arg_full = 1;
                    }
                    break;
                // Same shared-flag rule: -P, --clipboard and --noclipboard may appear only once
                // between them.
                case COMMAND_P:
                case COMMAND_CLIPBOARD:
                    // CLIPBOARD
                    if (arg_CLIPBOARD == 1) {
                        String[] messageArg = { "-P, --clipboard", "--noclipboard" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setClipboard("true");
                        arg_CLIPBOARD = 1;
                    }
                    break;
                case COMMAND_NO_CLIPBOARD:
                    // NO CLIPBOARD
                    if (arg_CLIPBOARD == 1) {
                        String[] messageArg = { "-P, --clipboard", "--noclipboard" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setClipboard("false");
                        arg_CLIPBOARD = 1;
                    }
                    break;
                // -U, --USB and --noUSB share arg_USB, so "-U --noUSB" throws as conflicting.
                case COMMAND_U:
                case COMMAND_USB:
                    // USB
                    if (arg_USB == 1) {
                        String[] messageArg = { "-U, --USB" , "--noUSB"};
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setUSB("true");
                        arg_USB = 1;
                    }
                    break;
                case COMMAND_NO_USB:
                    // NO USB
                    if (arg_USB == 1) {
                        String[] messageArg = { "-U, --USB", "--noUSB" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setUSB("false");
                        arg_USB = 1;
                    }
                    break;
                // -S, --savesecure and --nosavesecure share arg_SAVESECURE; a second appearance of
                // any of them throws.
                case COMMAND_SAVE_SECURE:
                case COMMAND_S:
                    // SAVE SECURE
                    if (arg_SAVESECURE == 1) {
                        String[] messageArg = { "-S, --savesecure", "--nosavesecure" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSaveSecure("true");
                        arg_SAVESECURE = 1;
                    }
                    break;
                case COMMAND_NO_SAVE_SECURE:
                    // NO SAVE SECURE
                    if (arg_SAVESECURE == 1) {
                        String[] messageArg = { "-S, --savesecure", "--nosavesecure" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSaveSecure("false");
                        arg_SAVESECURE = 1;
                    }
                    break;
                // --audio has no letter form, and -n reaches the negation below, so "-n --audio"
                // is rejected as conflicting.
                case COMMAND_AUDIO:
                    // AUDIO
                    if (arg_AUDIO == 1) {
                        String[] messageArg = { "-n, --audio", "--noaudio" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setAudio("true");
                        arg_AUDIO = 1;
                    }
                    break;
                case COMMAND_n:
                case COMMAND_NO_AUDIO:
                    // NO AUDIO
                    if (arg_AUDIO == 1) {
                        String[] messageArg = { "-n, --audio", "--noaudio" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setAudio("false");
                        arg_AUDIO = 1;
                    }
                    break;
                case COMMAND_p:
                case COMMAND_SPAN:
                    // SPAN
                    if (arg_SPAN == 1) {
                        String[] messageArg = { "-p, --span", "--nospan" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Span stores screen "0" and no-span stores "1" through the same setter -r
                        // uses, so "--nospan" and "-r 1" leave the same value.
                        profile.setScreen("0");
                        arg_SPAN = 1;
                    }
                    break;
                case COMMAND_NO_SPAN:
                    // NO SPAN
                    if (arg_SPAN == 1) {
                        String[] messageArg = { "-p, --span", "--nospan" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setScreen("1");
                        arg_SPAN = 1;
                    }
                    break;
                case COMMAND_a:
                case COMMAND_AUTOSIZE:
                    // AUTOSIZE
                    if (arg_AUTOSIZE == 1) {
                        String[] messageArg = { "-a, --autosize", "--noautosize" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // --autosize after --size is accepted and turns autosize back on, because
                        // --size writes autosize without setting arg_AUTOSIZE.
                        profile.setAutoSize("true");
                        arg_AUTOSIZE = 1;
                    }
                    break;
                case COMMAND_NO_AUTOSIZE:
                    // NO AUTOSIZE
                    if (arg_AUTOSIZE == 1) {
                        String[] messageArg = { "-a, --autosize", "--noautosize" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setAutoSize("false");
                        arg_AUTOSIZE = 1;
                    }
                    break;
                case COMMAND_o:
                case COMMAND_FORCE_COMPRESSION:
                    // FORCE COMPRESSION
                    if (arg_COMPRESSION == 1) {
                        String[] messageArg = { "-o, --force-compression", "--noforce-compression" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setCompression("true");
                        arg_COMPRESSION = 1;
                    }
                    break;
                case COMMAND_NO_FORCE_COMPRESSION:
                    // NO FORCE COMPRESSION
                    if (arg_COMPRESSION == 1) {
                        String[] messageArg = { "-o, --force-compression", "--noforce-compression" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setCompression("false");
                        arg_COMPRESSION = 1;
                    }
                    break;
                case COMMAND_e:
                case COMMAND_LOSSLESS_COMPRESSION:
                    // LOSSLESS COMPRESSION
                    if (arg_LOSSLESS == 1) {
                        String[] messageArg = { "-e, --lossless-compression", "--nolossless-compression" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setLossless("true");
                        arg_LOSSLESS = 1;
                    }
                    break;
                case COMMAND_NO_LOSSLESS_COMPRESSION:
                    // NO LOSSLESS COMPRESSION
                    if (arg_LOSSLESS == 1) {
                        String[] messageArg = { "-e, --lossless-compression", "--nolossless-compression" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setLossless("false");
                        arg_LOSSLESS = 1;
                    }
                    break;
                // -R, -C, --audiorec and --noaudiorec all share arg_AUDIOREC, so only one of them
                // may be given.
                case COMMAND_R:
                case COMMAND_AUDIOREC:
                    // AUDIOREC
                    if (arg_AUDIOREC == 1) {
                        String[] messageArg = { "-R, -C, --audiorec", "--noaudiorec" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setAudioRecord("true");
                        arg_AUDIOREC = 1;
                    }
                    break;
                case COMMAND_C:
                case COMMAND_NO_AUDIOREC:
                    // NO AUDIOREC
                    if (arg_AUDIOREC == 1) {
                        String[] messageArg = { "-R, -C, --audiorec", "--noaudiorec" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setAudioRecord("false");
                        arg_AUDIOREC = 1;
                    }
                    break;
                // Serial and smartcard switches exist only as long forms.
                case COMMAND_SERIAL:
                    // SERIAL
                    if (arg_SERIAL == 1) {
                        String[] messageArg = { "--serial", "--noserial" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSerial("true");
                        arg_SERIAL = 1;
                    }
                    break;
                case COMMAND_NO_SERIAL:
                    // NO SERIAL
                    if (arg_SERIAL == 1) {
                        String[] messageArg = { "--serial", "--noserial" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSerial("false");
                        arg_SERIAL = 1;
                    }
                    break;
                case COMMAND_SMARTCARD:
                    // SMARTCARD
                    if (arg_SMARTCARD == 1) {
                        String[] messageArg = { "--smartcard", "--nosmartcard" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSmartCard("true");
                        arg_SMARTCARD = 1;
                    }
                    break;
                case COMMAND_NO_SMARTCARD:
                    // NO SMARTCARD
                    if (arg_SMARTCARD == 1) {
                        String[] messageArg = { "--smartcard", "--nosmartcard" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        profile.setSmartCard("false");
                        arg_SMARTCARD = 1;
                    }
                    break;
                case COMMAND_SIZE:
                    // Same consume-and-check pattern as -r, with the WIDTHxHEIGHT hint from the
                    // bundle in the error text.
                    j = i++;
                    // SIZE
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " " + translations
                                .getString("CommandlineErrorDialog.WidthXHeight.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " " + translations
                                .getString("CommandlineErrorDialog.WidthXHeight.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // The value must be WIDTHxHEIGHT with a lowercase x, which split treats as
                        // a literal pattern. "1280x720" gives tokens 1280 and 720, while
                        // "1280X720" gives a single token and is rejected, as is a width or
                        // height that is not a number of at most nine digits.
                        String arg_value = arg[j];
                        String delims = "x";
                        String[] tokens = arg_value.split(delims);
                        if (tokens.length != 2 || !arg_value.matches("[0-9]{1,9}x[0-9]{1,9}")) {
                            String[] messageArg = { argument, argument + " " + translations
                                    .getString("CommandlineErrorDialog.WidthXHeight.text") };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            // The regex caps each part at nine digits, so parseInt cannot
                            // overflow: the largest allowed part, 999999999, is below
                            // Integer.MAX_VALUE.
                            int width = Integer.parseInt(tokens[0]);
                            int height = Integer.parseInt(tokens[1]);
                            // Each side must lie within 64 to 5120; "--size 1920x1080" passes,
                            // while "--size 32x600" and "--size 6000x600" throw as out of range.
                            if (width < 64 || width > 5120 || height < 64 || height > 5120) {
                                String[] messageArg = { "'" + argument + " " + arg_value + "'", "(64 - 5120) x (64 - 5120)" };
                                throw new CommandlineException(
                                        translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                        translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                        MessageFormat.format(
                                                translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                                (Object[]) messageArg),
                                        "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                            } else {
                                // Giving an explicit size turns autosize off, and the size is
                                // stored exactly as typed, for example "1920x1080".
                                profile.setAutoSize("false");
                                profile.setSessionSizeEntry(arg_value);
                            }
                        }
                    }
                    break;
                case COMMAND_b:
                case COMMAND_BANDWIDTH:
                    // BANDWIDTH
                    j = i++;
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " "
                                + translations.getString("CommandlineErrorDialog.Bandwidth.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                    // arg_value is declared here in the switch scope and reassigned by the MTU,
                    // log file, keyboard and logging-level cases; the logging-domain, network and
                    // host key cases use their own arg_val instead.
                    String arg_value = arg[j];
                    if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " "
                                + translations.getString("CommandlineErrorDialog.Bandwidth.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                    int bandwidth = 0;
                    try {
                        bandwidth = Integer.parseInt(arg_value);
                    } catch (NumberFormatException e) {
                        String[] messageArg = { argument, argument + " "
                                + translations.getString("CommandlineErrorDialog.Bandwidth.text") };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }

                    // The accepted range is 1 to 75, and the text as typed is stored: "-b 10"
                    // stores "10", while "-b 0" and "-b 80" throw as out of range and "-b fast" as
                    // unrecognized.
                    if (bandwidth < 1 || bandwidth > 75) {
                        String[] messageArg = { argument + " " + arg_value, " 1 - 75" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Set bandwidth profile
                        profile.setBW(arg_value);
                    }
                    break;
                case COMMAND_m:
                case COMMAND_MTU:
                    // The value index is taken before the conflict check; a conflict throws
                    // anyway, so the skipped position never matters.
                    j = i++;
                    // MTU
                    if (arg_MTU == 1) {
                        String[] messageArg = { "-M, --mtu-auto-detect, --no-mtu-auto-detect, -m", " --mtu" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 1500" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                    arg_value = arg[j];
                    if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " 1500" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }
                    int mtu = 0;
                    try {
                        mtu = Integer.parseInt(arg_value);
                    } catch (NumberFormatException e) {
                        // This error carries two formatted lines: the rejected option with its
                        // value, and a usage example with 1500.
                        String[] messageArg = { argument, argument + " 1500" };
                        String[] messageArg2 = { "'" + argument + " " + arg_value + "'" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                        (Object[]) messageArg2) + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    }

                    // "-m 1400" stores "1400"; "-m 400" and "-m 1600" throw as out of range.
                    if (mtu < 500 || mtu > 1500) {
                        String[] messageArg = { "'" + argument + " " + arg_value + "'", "500 - 1500" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Set MTU profile
                        profile.setMTU(arg_value);
                        // An explicit MTU switches auto-detection off, which is why -m shares
                        // arg_MTU with the auto-detect options.
                        profile.setMTUAutoDetect("false");
                        arg_MTU = 1;
                    }
                    break;
                case COMMAND_M:
                case COMMAND_MTU_AUTO_DETECT:
                    // AUTO SET MTU
                    if (arg_MTU == 1) {
                        String[] messageArg = { "-M, --mtu-auto-detect, --no-mtu-auto-detect, -m", " --mtu" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Auto set MTU profile
                        profile.setMTUAutoDetect("true");
                        // -M only turns detection on; any MTU value already in the profile is left
                        // unchanged.
                        arg_MTU = 1;
                    }
                    break;
                case COMMAND_NO_MTU_AUTO_DETECT:
                    // NO AUTO SET MTU
                    if (arg_MTU == 1) {
                        String[] messageArg = { "-M, --mtu-auto-detect, --no-mtu-auto-detect, -m", " --mtu" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.ConflictingArguments1.text") + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.ConflictingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        // Disable MTU auto detection in profile
                        profile.setMTUAutoDetect("false");
                        // --no-mtu-auto-detect switches detection off without giving an MTU, so
                        // the profile's existing MTU value applies.
                        arg_MTU = 1;
                    }
                    break;
                case COMMAND_PROFILE:
                    arg_PROFILE = 1;
                    // --profile is only recorded here. The i++ skips the following name so the
                    // loop does not take it for a server name. The name itself is read by
                    // getProfileNameFromCLI, and arg_PROFILE feeds the final token-count check.
                    i++;
                    break;
                // Only --logfile maps here. The name is stored as given, with no check here that
                // the file exists or can be written.
                case COMMAND_LOGFILE:
                    j = i++;
                    // Logfile
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " " + translations.getString("CommandlineErrorDialog.name.text")};
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " " + translations.getString("CommandlineErrorDialog.name.text")};
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        arg_value = arg[j];
                        if (arg_value == null) {
                            String[] messageArg = { argument, argument + " " + translations.getString("CommandlineErrorDialog.name.text")};
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                            + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            profile.setLogName(arg_value);
                        }
                    }
                    break;
                // Accepts 0 to 255: "-k 32" stores "32", "-k 300" throws as out of range and "-k
                // us" throws as unrecognized.
                case COMMAND_KEYBOARD_COUNTRY_CODE:
                case COMMAND_k:
                    // Keyboard country code
                    j = i++;
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 32" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " 32" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        arg_value = arg[j];
                        int keyboard_country_code = 0;
                        try {
                            keyboard_country_code = Integer.parseInt(arg_value);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { argument, argument + " 32" };
                            String[] messageArg2 = { "'" + argument + " " + arg_value + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations
                                                    .getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg2) + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }
                        if (keyboard_country_code < 0 || keyboard_country_code > 255) {
                            String[] messageArg = { "'" + argument + " " + arg_value + "'", "0 - 255" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            profile.setKeyboardCountryCode(arg_value);
                        }
                    }
                    break;
                // The level is turned into three separate flags; the number itself is not stored.
                case COMMAND_l:
                case COMMAND_LOGGING_LEVEL:
                    j = i++;
                    // Logging level
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 3" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " 3" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        arg_value = arg[j];
                        int logginglevel = 0;
                        try {
                            // A non-number such as "-l high" throws with two formatted lines: the
                            // rejected pair and a usage example with 3.
                            logginglevel = Integer.parseInt(arg_value);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { argument, argument + " 3" };
                            String[] messageArg2 = { "'" + argument + " " + arg_value + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations
                                                    .getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg2) + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }

                        switch (logginglevel) {
                        // Level 0 switches all three flags off.
                        case 0:
                            profile.setLogInfo("false");
                            profile.setLogWarning("false");
                            profile.setLogCritical("false");
                            break;
                        // Levels 1 to 3 only switch flags on, so a flag already enabled in the
                        // profile stays enabled; "-l 1" on a profile with info logging on leaves
                        // info on.
                        case 1:
                            profile.setLogCritical("true");
                            break;
                        case 2:
                            profile.setLogWarning("true");
                            profile.setLogCritical("true");
                            break;
                        case 3:
                            profile.setLogInfo("true");
                            profile.setLogWarning("true");
                            profile.setLogCritical("true");
                            break;
                        // Values outside 0 to 3, such as "-l 5", throw as out of range; negative
                        // numbers never reach this point because the dash check rejects them
                        // first.
                        default:
                            String[] messageArg = { "'" + argument + " " + arg_value + "'", "0 - 3" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }
                    }
                    // Reached only for a valid level, since every other path through this case
                    // throws.
                    arg_LOG = 1;
                    break;
                case COMMAND_d:
                case COMMAND_LOGGING_DOMAINS:
                    j = i++;
                    // Logging domain
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 0" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " 0" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        String arg_val = arg[j];
                        int log_domain = 0;
                        try {
                            // "-d verbose" throws here as unrecognized, with a usage example using
                            // 0.
                            log_domain = Integer.parseInt(arg_val);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { argument, argument + " 0" };
                            String[] messageArg2 = { "'" + argument + " " + arg_val + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations
                                                    .getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg2) + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }

                        // Accepted values run from 0 to 4095; "-d 100" passes, while "-d 5000"
                        // throws as out of range.
                        if (log_domain < 0 || log_domain > 4095) {
                            String[] messageArg = { "'" + argument + " " + arg_val + "'", "0 - 2047" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            // Integer.toString normalizes the text, so "-d 007" stores "7".
                            profile.setLogging(Integer.toString(log_domain));
                            arg_LOG = 1;
                        }
                    }
                    break;
                case COMMAND_N:
                case COMMAND_NETWORK:
                    // Network protocol
                    j = i++;
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 0" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-")) {
                        String[] messageArg = { argument, argument + " 0" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        String arg_val = arg[j];
                        int network = 0;
                        try {
                            // "-N tcp" throws here as unrecognized, with a usage example using 0.
                            network = Integer.parseInt(arg_val);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { argument, argument + " 0" };
                            String[] messageArg2 = { "'" + argument + " " + arg_val + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations
                                                    .getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg2) + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }

                        // The numbers 0, 1 and 2 are accepted, and the text as typed is stored.
                        if (network < 0 || network > 2) {
                            String[] messageArg = { "'" + argument + " " + arg_val + "'", "0 - 2" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            profile.setNetworkProtocol(arg_val);
                        }
                    }
                    break;
                case COMMAND_h:
                case COMMAND_HOSTKEY:
                    // Hostkey check
                    j = i++;
                    // The dash check below makes one exception: exactly "-1" is accepted as a
                    // value, because -1 lies within the allowed range.
                    if (j > arg.length - 1) {
                        String[] messageArg = { argument, argument + " 1" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else if (arg[j].startsWith("-") && arg[j].equals("-1") == false) {
                        String[] messageArg = { argument, argument + " 1" };
                        throw new CommandlineException(
                                translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                translations.getString("CommandlineErrorDialog.MissingOrUnrecognizedArgument.text")
                                        + "\n",
                                MessageFormat.format(
                                        translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                        (Object[]) messageArg),
                                "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                    } else {
                        String arg_val = arg[j];
                        int hostkey = 0;
                        try {
                            hostkey = Integer.parseInt(arg_val);
                        } catch (NumberFormatException e) {
                            String[] messageArg = { argument, argument + " 1" };
                            String[] messageArg2 = { "'" + argument + " " + arg_val + "'" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.UnrecognizedArgument1.text") + "\n",
                                    MessageFormat.format(
                                            translations
                                                    .getString("CommandlineErrorDialog.UnrecognizedArgument2.text"),
                                            (Object[]) messageArg2) + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.MissingArguments2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        }

                        // The range is -1 to 3: "-h -1" and "-h 2" pass, "-h 4" throws here, and
                        // "-h -2" is rejected earlier by the dash check as a missing value.
                        if (hostkey < -1 || hostkey > 3) {
                            String[] messageArg = { "'" + argument + " " + arg_val + "'", " -1 - 3" };
                            throw new CommandlineException(
                                    translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                                    translations.getString("CommandlineErrorDialog.OutOfRange1.text") + "\n",
                                    MessageFormat.format(
                                            translations.getString("CommandlineErrorDialog.OutOfRange2.text"),
                                            (Object[]) messageArg),
                                    "\n" + translations.getString("CommandlineErrorDialog.Help.text"));
                        } else {
                            profile.setHostKey(arg_val);
                        }
                    }
                    break;
                }
            }
        }

        // Nothing enabled? But option or info set?
        if ((profile.getLogging() == 0)
                && (profile.isLogCriticalEnabled() || profile.isLogWarningEnabled() || profile.isLogInfoEnabled())) {
            // Runs after all tokens, so the order of -l and -d does not matter. When any level
            // flag is on, whether from -l or already in the profile, and the logging value is 0,
            // it becomes 4095, the largest value -d accepts; "-l 2" on a profile with value 0 ends
            // with 4095.
            profile.setLogging("4095");
        }

        // Option but nothing enabled? Enable all logging options
        if (profile.getLogging() > 0 && profile.isLogCriticalEnabled() == false
                && profile.isLogWarningEnabled() == false && profile.isLogInfoEnabled() == false) {
            // The reverse case: a logging value above 0 with every level flag off turns all three
            // on. So "-l 0 -d 5" ends with all flags on, because -l 0 cleared them and this rule
            // restores them.
            profile.setLogInfo("true");
            profile.setLogWarning("true");
            profile.setLogCritical("true");
        }

        // Dialog options have already returned before this point, so reaching here with 1 means -c
        // came before the server name, and nothing is saved. Otherwise -c saves the profile with
        // every option applied and ends the JVM, so init does not return.
        if (usedAutoConnect != 1) {
            if (arg_CREATEPROFILE == 1) {
                profile.saveProfile();
                usedAutoConnect = 1;
                System.exit(0);
            }
        }
        // A server name or --autoconnect gives a connection target, and showSettings() then
        // reports false.
        if (arg_host != 0 || arg_AUTOCONNECT != 0) {
            showSettings = false;
        }
        // Rejects a non-empty line with no target and no profile creation. The extra terms excuse
        // short lines by consumed-token count i: up to 2 with --profile, up to 4 with logging, up
        // to 6 with both. "-f" alone throws; "--profile work" (i = 2), "-l 3 -d 5" (i = 4) and
        // "--profile work -l 3" (i = 4) pass; "--profile work -f" (i = 3) throws.
        if (arg_host == 0 && arg_CREATEPROFILE == 0 && arg_AUTOCONNECT == 0 && usedCommandLine
                && (arg_PROFILE == 0 || i > 2) && (arg_LOG == 0 || i > 4) && (arg_LOG == 0 || arg_PROFILE == 0 || i > 6)) {
            // The detail line appends a usage hint naming the two ways to give a target, a server
            // or --autoconnect.
            throw new CommandlineException(translations.getString("CommandlineErrorDialog.Error.text") + "\n",
                    translations.getString("CommandlineErrorDialog.MissingArguments1.text") + "\n",
                    translations.getString("CommandlineErrorDialog.MissingArguments1.text")
                            + " [server || --autoconnect]",
                    "\n"
                            + translations.getString("CommandlineErrorDialog.Help.text"));
        }
    }

    /**
     * Check if a profile was given
     * 
     * @param arg
     *            Command line parameter
     * @return If a profile was given or not
     */
    public boolean checkProfileCommand(String[] arg) {

        // A fresh instance is used only for its spelling map; no field of this instance changes.
        CLI cl = new CLI();

        int i = 0;
        // Values of other options are not skipped here, so only an exact "--profile" token
        // matters, and the first one found decides the result.
        while (i < arg.length) {
            String argument = arg[i++];
            CLCommands clc = cl.cmdStringToCommand.get(argument);
            if (clc != null) {
                switch (clc) {

                // Profile
                case COMMAND_PROFILE:
                    int j = i++;
                    // "--profile" as the last token, or followed by a dash-prefixed token, counts
                    // as no profile.
                    if (j > arg.length - 1) {
                        return false;
                    } else if (arg[j].startsWith("-")) {
                        return false;
                    } else {
                        String arg_value = arg[j];
                        if (arg_value == null) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        // No --profile token anywhere on the line.
        return false;
    }

    /**
     * Get profile name from command line parameter
     * 
     * @param arg
     *            Command line parameter
     * @return Profile name
     */
    public String getProfileNameFromCLI(String[] arg) {

        // Same scan as checkProfileCommand, returning the name instead of a flag, so the two
        // agree: a true result there means a non-null name here.
        CLI cl = new CLI();

        int i = 0;
        while (i < arg.length) {
            String argument = arg[i++];
            CLCommands clc = cl.cmdStringToCommand.get(argument);
            if (clc != null) {
                switch (clc) {

                // Profile
                case COMMAND_PROFILE:
                    // j = i++ mirrors init: the token right after --profile is the name.
                    int j = i++;
                    if (j > arg.length - 1) {
                        return null;
                    } else if (arg[j].startsWith("-")) {
                        return null;
                    } else {
                        String arg_value = arg[j];
                        if (arg_value == null) {
                            return null;
                        } else {
                            // For "--profile work -f" this returns "work".
                            return arg_value;
                        }
                    }
                }
            }
        }
        // No --profile token anywhere, so the caller gets null, just as for a --profile with no
        // usable name.
        return null;
    }

    /**
     * Returns whether auto connect (--autoconnect) was set.
     * 
     * @return 0 = Auto connect is not set, 1 = Help/version etc. dialog was
     *         shown, 2 = Auto connect is set.
     */
    public int getUsedAutoConnect() {
        // Meaningful only after init; besides the dialog options, the value 1 also results when -c
        // precedes the server name.
        return usedAutoConnect;
    }

    /**
     * Returns whether settings dialog should be shown.
     */
    public boolean showSettings() {
        // True until init sees a server name or --autoconnect, including when no arguments were
        // given at all.
        return showSettings;
    }

}
