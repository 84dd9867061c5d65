/*
 * Stand-in for the native library "vdc" that com.oracle.vdc.control loads.
 *
 * The real library is the maker's native engine: it talks to the remote desktop server and to the
 * local devices, and keeps the profiles. It is not available, so this file replaces it with a small
 * working engine written from its Java callers:
 *  - profiles are kept as "Name=Value" lines in <home>/<profile>.profile, where <home> is
 *    $VDC_HOME, else $HOME/.vdc;
 *  - the remote server is played by this library: a session resolves the server name and then
 *    shows a plain desktop that answers mouse clicks and speaks the server side of the clipboard
 *    channel;
 *  - the devices (USB, smart card readers, audio) and the keyboard hook are read from the
 *    environment variables named in the README;
 *  - what it is asked to do is written to the log, as the Logging settings allow.
 * All state is process-wide and guarded by one mutex; blocking calls wait on one condition.
 */
#include <jni.h>

#include <arpa/inet.h>
#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/file.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

/* Logging domains and levels, as in ClientControl. */
#define DOM_SESSION 1
#define DOM_NETWORK 2
#define DOM_INPUT 4
#define DOM_AUDIO 32
#define DOM_DISPLAY 64
#define DOM_USB 512
#define LVL_INFO 0
#define LVL_FAILURE 1

/* Ordinals of SessionStateChangeEvent.SessionState and SessionErrorEvent.SessionError. */
enum { ST_CONNECT_DHCP = 2, ST_CONNECT_DNSLOOKUP = 7, ST_CONNECT_BROADCAST = 8,
       ST_CONNECTINGTCP = 10, ST_DISCONNECTED = 11, ST_CONNECTED = 12, ST_ERROR = 14 };
enum { ERR_NOSERVER = 1 };

#define RETRY_SECONDS 5
#define MAX_VOLUME 31
#define CHUNK 16384
#define CURSOR_SIZE 16
#define SQUARE 8
#define DESKTOP_COLOUR 0x3A6EA5
#define SQUARE_COLOUR 0xFFFFFF

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cv = PTHREAD_COND_INITIALIZER;

/* ---- small helpers ---- */

static char *dupstr(const char *s) { return strdup(s ? s : ""); }

static void set_str(char **dst, const char *src) {
    free(*dst);
    *dst = dupstr(src);
}

static char *jstr(JNIEnv *env, jstring s) {
    if (s == NULL) return dupstr("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = dupstr(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

/* A list of strings, used for the device lists and the attributes. */
typedef struct { char **items; int n; } list_t;

static void list_add(list_t *l, const char *s) {
    l->items = realloc(l->items, sizeof(char *) * (l->n + 1));
    l->items[l->n++] = dupstr(s);
}

/* Splits an environment variable at ';'; an unset variable gives an empty list. */
static void list_from_env(list_t *l, const char *var) {
    const char *v = getenv(var);
    if (v == NULL) return;
    char *copy = dupstr(v), *save = NULL;
    for (char *t = strtok_r(copy, ";", &save); t; t = strtok_r(NULL, ";", &save)) list_add(l, t);
    free(copy);
}

static jobjectArray to_java(JNIEnv *env, const list_t *l) {
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jobjectArray a = (*env)->NewObjectArray(env, l->n, str, NULL);
    for (int i = 0; i < l->n; i++) {
        jstring s = (*env)->NewStringUTF(env, l->items[i]);
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

/* ---- home folder, profile and log ---- */

static char *profile_name;
static char *log_name;
static list_t attr_names, attr_values;   /* values set or loaded */

static const char *defaults[][2] = {
    {"Fullscreen", "false"}, {"Screen", "1"}, {"SessionSize", ""}, {"AutoSize", "true"},
    {"Scale", "false"}, {"WindowX", "0"}, {"WindowY", "0"}, {"WindowWidth", "800"},
    {"WindowHeight", "600"}, {"WindowMaximized", "false"}, {"Compression", "false"},
    {"Lossless", "false"}, {"BW", "75"}, {"MTU", "1500"}, {"NetworkProtocol", "0"},
    {"MTUAutoDetect", "true"}, {"HostKey", "3"}, {"KeyboardCountryCode", ""},
    {"Serial", "false"}, {"Audio", "true"}, {"AudioRecord", "false"}, {"Clipboard", "true"},
    {"SaveSecure", "false"}, {"LogInfo", "false"}, {"LogWarning", "false"},
    {"LogCritical", "false"}, {"Logging", "0"}, {"USB", "false"}, {"USBEnableList", ""},
    {"USBShowAllDevices", "false"}, {"Smartcard", "false"}, {"SmartCardDisableList", ""},
    {"SmartCardHotDeskReader", ""}, {"AudioPlaybackDevice", "Default"},
    {"AudioRecordDevice", "Default"}, {"Server", ""}, {"Id", NULL},
};
#define NDEFAULTS ((int)(sizeof(defaults) / sizeof(defaults[0])))

static void home_path(char *out, size_t size, const char *file) {
    const char *home = getenv("VDC_HOME");
    char dir[3072];
    if (home != NULL && *home) snprintf(dir, sizeof dir, "%s", home);
    else snprintf(dir, sizeof dir, "%s/.vdc", getenv("HOME") ? getenv("HOME") : ".");
    /* Creates each missing folder of the path. */
    for (char *p = dir + 1; *p; p++)
        if (*p == '/') { *p = 0; mkdir(dir, 0700); *p = '/'; }
    mkdir(dir, 0700);
    snprintf(out, size, "%s/%s", dir, file ? file : "");
}

static void profile_path(char *out, size_t size) {
    char file[1024];
    snprintf(file, sizeof file, "%s.profile", profile_name ? profile_name : "default");
    home_path(out, size, file);
}

/* The client ID: the hardware address of the first non-loopback interface, else the host name. */
static void client_id(char *out, size_t size) {
    struct dirent **names;
    int n = scandir("/sys/class/net", &names, NULL, alphasort);
    out[0] = 0;
    for (int i = 0; i < n; i++) {
        char path[512], mac[64] = "", hex[13];
        int k = 0;
        if (!out[0] && names[i]->d_name[0] != '.' && strcmp(names[i]->d_name, "lo") != 0) {
            snprintf(path, sizeof path, "/sys/class/net/%s/address", names[i]->d_name);
            FILE *f = fopen(path, "r");
            if (f) { if (!fgets(mac, sizeof mac, f)) mac[0] = 0; fclose(f); }
            for (char *p = mac; *p && k < 12; p++) if (isxdigit((unsigned char)*p)) hex[k++] = *p;
            hex[k] = 0;
            if (k == 12 && strspn(hex, "0") != 12) snprintf(out, size, "%s", hex);
        }
        free(names[i]);
    }
    if (n >= 0) free(names);
    if (!out[0] && gethostname(out, size) != 0) snprintf(out, size, "unknown");
}

static int attr_index(const char *name) {
    for (int i = 0; i < attr_names.n; i++) if (strcmp(attr_names.items[i], name) == 0) return i;
    return -1;
}

/* Returns the value set or loaded, else the default, else NULL. Needs the lock. */
static const char *attr_get(const char *name) {
    static char id[256];
    int i = attr_index(name);
    if (i >= 0) return attr_values.items[i];
    for (int d = 0; d < NDEFAULTS; d++) {
        if (strcmp(defaults[d][0], name) != 0) continue;
        if (defaults[d][1]) return defaults[d][1];
        client_id(id, sizeof id);
        return id;
    }
    return NULL;
}

static void attr_set(const char *name, const char *value) {
    int i = attr_index(name);
    if (i >= 0) set_str(&attr_values.items[i], value);
    else { list_add(&attr_names, name); list_add(&attr_values, value); }
}

static void attr_clear(void) {
    for (int i = 0; i < attr_names.n; i++) { free(attr_names.items[i]); free(attr_values.items[i]); }
    attr_names.n = attr_values.n = 0;
}

static int attr_true(const char *name) {
    const char *v = attr_get(name);
    return v && strcmp(v, "true") == 0;
}

/* Writes one line when the domain's bit is set in Logging and the level is switched on. */
static void vlog(int domain, int level, const char *fmt, ...) {
    const char *mask = attr_get("Logging");
    if (!mask || !(atoi(mask) & domain)) return;
    if (level == LVL_INFO ? !attr_true("LogInfo") : !(attr_true("LogWarning") || attr_true("LogCritical")))
        return;
    char path[4096], file[1024], stamp[32];
    if (log_name && log_name[0] == '/') snprintf(path, sizeof path, "%s", log_name);
    else {
        if (log_name) snprintf(file, sizeof file, "%s", log_name);
        else snprintf(file, sizeof file, "%s.log", profile_name ? profile_name : "default");
        home_path(path, sizeof path, file);
    }
    FILE *f = fopen(path, "a");
    if (!f) return;
    time_t now = time(NULL);
    strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", localtime(&now));
    fprintf(f, "%s %s domain=%d ", stamp, level == LVL_INFO ? "INFO" : "WARNING", domain);
    va_list ap;
    va_start(ap, fmt);
    vfprintf(f, fmt, ap);
    va_end(ap);
    fputc('\n', f);
    fclose(f);
}

/* ---- devices ---- */

static list_t usb, readers, playback, record;
static int volume = MAX_VOLUME / 2, mute;

/* Called once, when ClientHandle loads the library. */
static void read_devices(void) {
    list_from_env(&usb, "VDC_USB_DEVICES");
    list_from_env(&readers, "VDC_SMARTCARD_READERS");
    list_from_env(&playback, "VDC_AUDIO_PLAYBACK");
    list_from_env(&record, "VDC_AUDIO_RECORD");
}

/* The part of a USB entry after its state, e.g. "Disk|1234" for "1|Disk|1234". */
static const char *usb_key(const char *entry) {
    const char *bar = strchr(entry, '|');
    return bar ? bar + 1 : entry;
}

static void usb_set_state(JNIEnv *env, jstring name, char state, const char *what) {
    char *n = jstr(env, name);
    pthread_mutex_lock(&mu);
    for (int i = 0; i < usb.n; i++)
        if (strcmp(usb_key(usb.items[i]), usb_key(n)) == 0) {
            char *e = malloc(strlen(usb_key(usb.items[i])) + 3);
            sprintf(e, "%c|%s", state, usb_key(usb.items[i]));
            free(usb.items[i]);
            usb.items[i] = e;
            vlog(DOM_USB, LVL_INFO, "USB %s %s", what, usb_key(n));
        }
    pthread_mutex_unlock(&mu);
    free(n);
}

/* Accepts "Default", a whole entry or its name before the first ','. */
static int audio_select(JNIEnv *env, list_t *l, jstring name, const char *what) {
    char *n = jstr(env, name);
    int ok = strcmp(n, "Default") == 0;
    pthread_mutex_lock(&mu);
    for (int i = 0; i < l->n && !ok; i++) {
        size_t len = strcspn(l->items[i], ",");
        ok = strcmp(l->items[i], n) == 0 || (strlen(n) == len && strncmp(l->items[i], n, len) == 0);
    }
    if (ok) vlog(DOM_AUDIO, LVL_INFO, "%s device %s", what, n);
    else vlog(DOM_AUDIO, LVL_FAILURE, "no %s device %s", what, n);
    pthread_mutex_unlock(&mu);
    free(n);
    return ok ? 0 : -1;
}

/* ---- session ---- */

typedef struct event { int old_state, new_state, error, code; struct event *next; } event_t;
static event_t *events_head, *events_tail;
static int state = ST_DISCONNECTED, connected, generation;
static char server_ip[INET6_ADDRSTRLEN], client_ip[INET6_ADDRSTRLEN];

/* Display: the session size, what has been reported, and the clicks still to paint. */
static int fb_width, fb_height, fb_announced, painted, cursor_set, cursor_sent;
static int buttons, modifiers, locks, keyboard_captured;
static int clicks[64][2], nclicks;

/* Clipboard channel: messages queued for the client, and the client's bytes not yet parsed. */
typedef struct msg { unsigned char *data; int len, off; struct msg *next; } msg_t;
static msg_t *out_head, *out_tail;
static unsigned char *in_buf;
static int in_len, channel_open, clip_connect_sent;
static char *remote_clipboard;

static void push_event(int new_state, int error) {
    event_t *e = calloc(1, sizeof *e);
    e->old_state = state;
    e->new_state = error ? ST_ERROR : new_state;
    e->error = error;
    e->code = error ? error : new_state;
    state = e->new_state;
    if (events_tail) events_tail->next = e; else events_head = e;
    events_tail = e;
    if (error) vlog(DOM_SESSION, LVL_FAILURE, "session error %d in state %d", error, e->old_state);
    else vlog(DOM_SESSION, LVL_INFO, "session state %d -> %d", e->old_state, new_state);
    pthread_cond_broadcast(&cv);
}

static void send_clip(int type, int flags, const unsigned char *payload, int len) {
    msg_t *m = calloc(1, sizeof *m);
    m->len = 8 + len;
    m->data = malloc(m->len);
    unsigned char h[8] = { type >> 8, type, flags >> 8, flags, len >> 24, len >> 16, len >> 8, len };
    memcpy(m->data, h, 8);
    if (len) memcpy(m->data + 8, payload, len);
    if (out_tail) out_tail->next = m; else out_head = m;
    out_tail = m;
    pthread_cond_broadcast(&cv);
}

/* The server greets the clipboard channel once the session is up and the channel is open. */
static void clip_greet(void) {
    if (connected && channel_open && !clip_connect_sent) {
        clip_connect_sent = 1;
        send_clip(1, 0, NULL, 0);
        vlog(DOM_SESSION, LVL_INFO, "clipboard CONNECT sent");
    }
}

/* Handles one whole message from the client: header type, flags, length, then the payload. */
static void clip_handle(int type, const unsigned char *payload, int len) {
    static const unsigned char text_format[4] = { 0, 0, 0, 13 };
    switch (type) {
    case 2: /* FORMAT_ANNOUNCE: acknowledge, then fetch the text as a remote paste would */
        vlog(DOM_SESSION, LVL_INFO, "clipboard format announce from client");
        send_clip(3, 1, NULL, 0);
        send_clip(4, 0, text_format, 4);
        break;
    case 4: /* DATA_REQUEST: answer with the remote clipboard */
        if (remote_clipboard && *remote_clipboard)
            send_clip(5, 1, (const unsigned char *)remote_clipboard, strlen(remote_clipboard));
        else
            send_clip(5, 2, NULL, 0);
        vlog(DOM_SESSION, LVL_INFO, "clipboard sent to client: %d bytes",
             remote_clipboard ? (int)strlen(remote_clipboard) : 0);
        break;
    case 5: /* DATA_RESPONSE: the client's text becomes the remote clipboard */
        free(remote_clipboard);
        remote_clipboard = malloc(len + 1);
        memcpy(remote_clipboard, payload, len);
        remote_clipboard[len] = 0;
        vlog(DOM_SESSION, LVL_INFO, "clipboard received from client: %d bytes", len);
        break;
    }
}

static void reset_session(void) {
    connected = fb_announced = painted = cursor_set = cursor_sent = nclicks = 0;
    clip_connect_sent = 0;
    in_len = 0;
    while (out_head) { msg_t *m = out_head; out_head = m->next; free(m->data); free(m); }
    out_tail = NULL;
    server_ip[0] = client_ip[0] = 0;
}

/* Reads the session size as Profile.getSessionWidth/Height do: the first two runs of digits. */
static void session_size(void) {
    const char *s = attr_get("SessionSize");
    int v[2] = {0, 0}, k = 0;
    for (const char *p = s ? s : ""; *p && k < 2;) {
        if (isdigit((unsigned char)*p)) { v[k++] = atoi(p); while (isdigit((unsigned char)*p)) p++; }
        else p++;
    }
    fb_width = (k == 2 && v[0] > 0 && v[1] > 0) ? v[0] : 1024;
    fb_height = (k == 2 && v[0] > 0 && v[1] > 0) ? v[1] : 768;
}

/* The numeric address of the server, and the local address that routes to it. */
static int resolve(const char *server) {
    struct addrinfo hints = {0}, *res = NULL;
    hints.ai_socktype = SOCK_DGRAM;
    if (getaddrinfo(server, "9", &hints, &res) != 0 || res == NULL) return -1;
    char sip[INET6_ADDRSTRLEN] = "", cip[INET6_ADDRSTRLEN] = "";
    getnameinfo(res->ai_addr, res->ai_addrlen, sip, sizeof sip, NULL, 0, NI_NUMERICHOST);
    int fd = socket(res->ai_family, SOCK_DGRAM, 0);
    struct sockaddr_storage local;
    socklen_t len = sizeof local;
    if (fd >= 0 && connect(fd, res->ai_addr, res->ai_addrlen) == 0
            && getsockname(fd, (struct sockaddr *)&local, &len) == 0)
        getnameinfo((struct sockaddr *)&local, len, cip, sizeof cip, NULL, 0, NI_NUMERICHOST);
    if (fd >= 0) close(fd);
    freeaddrinfo(res);
    pthread_mutex_lock(&mu);
    snprintf(server_ip, sizeof server_ip, "%s", sip);
    snprintf(client_ip, sizeof client_ip, "%s", cip);
    pthread_mutex_unlock(&mu);
    return 0;
}

static void *session_thread(void *arg) {
    int gen = (int)(long)arg;
    pthread_mutex_lock(&mu);
    while (gen == generation) {
        char server[1024];
        const char *list = attr_get("Server");
        size_t n = strcspn(list ? list : "", ";");
        snprintf(server, sizeof server, "%.*s", (int)n, list ? list : "");
        if (!server[0] || strcmp(server, "Find automatically") == 0) {
            /* Discovery: no server answers it here. */
            push_event(ST_CONNECT_DHCP, 0);
            push_event(ST_CONNECT_BROADCAST, 0);
            push_event(0, ERR_NOSERVER);
        } else {
            push_event(ST_CONNECT_DNSLOOKUP, 0);
            vlog(DOM_NETWORK, LVL_INFO, "resolving %s", server);
            pthread_mutex_unlock(&mu);
            int rc = resolve(server);
            pthread_mutex_lock(&mu);
            if (gen != generation) break;
            if (rc == 0) {
                push_event(ST_CONNECTINGTCP, 0);
                connected = 1;
                session_size();
                push_event(ST_CONNECTED, 0);
                vlog(DOM_DISPLAY, LVL_INFO, "session %dx%d from %s", fb_width, fb_height, server_ip);
                clip_greet();
                break;
            }
            vlog(DOM_NETWORK, LVL_FAILURE, "cannot resolve %s", server);
            push_event(0, ERR_NOSERVER);
        }
        /* Tries again until disconnect() starts a new generation. */
        struct timespec until;
        clock_gettime(CLOCK_REALTIME, &until);
        until.tv_sec += RETRY_SECONDS;
        while (gen == generation && pthread_cond_timedwait(&cv, &mu, &until) != ETIMEDOUT) {}
    }
    pthread_mutex_unlock(&mu);
    return NULL;
}

/* ---- keyboard hook ---- */

static FILE *key_file;

/* Reads the next line of $VDC_KEYBOARD_EVENTS as tail -f does; blocks for good without it. */
static int next_key_line(int v[5]) {
    const char *path = getenv("VDC_KEYBOARD_EVENTS");
    char line[256];
    for (;;) {
        if (path == NULL) {
            pthread_mutex_lock(&mu);
            for (;;) pthread_cond_wait(&cv, &mu);
        }
        if (key_file == NULL) key_file = fopen(path, "r");
        if (key_file != NULL) {
            long at = ftell(key_file);
            if (fgets(line, sizeof line, key_file) && strchr(line, '\n')) {
                if (sscanf(line, "%d %d %d %d %d", &v[0], &v[1], &v[2], &v[3], &v[4]) == 5) return 0;
                continue;
            }
            /* A line not yet complete is read again once it is. */
            clearerr(key_file);
            fseek(key_file, at, SEEK_SET);
        }
        usleep(100 * 1000);
    }
}

/* Reads one value of the shared state under the lock. */
static int locked_read(const int *value) {
    pthread_mutex_lock(&mu);
    int v = *value;
    pthread_mutex_unlock(&mu);
    return v;
}

/* Stores one value of the shared state under the lock, logs it and wakes the waiting calls. */
static void store_logged(int *field, int value, int domain, const char *what) {
    pthread_mutex_lock(&mu);
    *field = value;
    vlog(domain, LVL_INFO, what, value);
    pthread_cond_broadcast(&cv);
    pthread_mutex_unlock(&mu);
}

/* Writes one log line under the lock. */
static void log_locked(int domain, const char *what) {
    pthread_mutex_lock(&mu);
    vlog(domain, LVL_INFO, "%s", what);
    pthread_mutex_unlock(&mu);
}

/* Replaces a name of the shared state under the lock. */
static void set_name_locked(char **name, JNIEnv *env, jstring value) {
    char *n = jstr(env, value);
    pthread_mutex_lock(&mu);
    free(*name);
    *name = n;
    pthread_mutex_unlock(&mu);
}

/* ---- JNI: ClientHandle ---- */

JNIEXPORT void JNICALL Java_com_oracle_vdc_control_ClientHandle_init(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&mu);
    read_devices();
    if (remote_clipboard == NULL) remote_clipboard = dupstr(getenv("VDC_REMOTE_CLIPBOARD"));
    pthread_mutex_unlock(&mu);
}

/* ---- JNI: ClientControl ---- */

#define CONTROL(ret, name) JNIEXPORT ret JNICALL Java_com_oracle_vdc_control_ClientControl_##name
#define DISPLAY(ret, name) JNIEXPORT ret JNICALL Java_com_oracle_vdc_control_ClientDisplay_##name
#define DEVICE(ret, name) JNIEXPORT ret JNICALL Java_com_oracle_vdc_control_ClientDevice_##name
#define CHANNEL(ret, name) JNIEXPORT ret JNICALL Java_com_oracle_vdc_control_ClientChannel_##name

CONTROL(void, setProfileName)(JNIEnv *env, jobject self, jstring name) {
    set_name_locked(&profile_name, env, name);
}

CONTROL(jint, checkProfileExists)(JNIEnv *env, jobject self) {
    char path[4096];
    pthread_mutex_lock(&mu);
    profile_path(path, sizeof path);
    pthread_mutex_unlock(&mu);
    return access(path, F_OK) == 0 ? 1 : 0;
}

CONTROL(jint, loadProfile)(JNIEnv *env, jobject self) {
    char path[4096], line[8192];
    pthread_mutex_lock(&mu);
    attr_clear();
    profile_path(path, sizeof path);
    FILE *f = fopen(path, "r");
    if (f != NULL) {
        while (fgets(line, sizeof line, f)) {
            line[strcspn(line, "\r\n")] = 0;
            char *eq = strchr(line, '=');
            if (eq == NULL) continue;
            *eq = 0;
            attr_set(line, eq + 1);
        }
        fclose(f);
    }
    pthread_mutex_unlock(&mu);
    return f != NULL ? 0 : -1;
}

CONTROL(jint, saveProfile)(JNIEnv *env, jobject self) {
    char path[4096];
    pthread_mutex_lock(&mu);
    profile_path(path, sizeof path);
    FILE *f = fopen(path, "w");
    if (f != NULL) {
        for (int d = 0; d < NDEFAULTS; d++) fprintf(f, "%s=%s\n", defaults[d][0], attr_get(defaults[d][0]));
        for (int i = 0; i < attr_names.n; i++) {
            int known = 0;
            for (int d = 0; d < NDEFAULTS; d++) known |= strcmp(defaults[d][0], attr_names.items[i]) == 0;
            if (!known) fprintf(f, "%s=%s\n", attr_names.items[i], attr_values.items[i]);
        }
        if (fclose(f) != 0) f = NULL;
    }
    pthread_mutex_unlock(&mu);
    return f != NULL ? 0 : -1;
}

CONTROL(jstring, getAttribute)(JNIEnv *env, jobject self, jstring name) {
    char *n = jstr(env, name);
    pthread_mutex_lock(&mu);
    const char *v = attr_get(n);
    jstring r = v ? (*env)->NewStringUTF(env, v) : NULL;
    pthread_mutex_unlock(&mu);
    free(n);
    return r;
}

CONTROL(jint, setAttribute)(JNIEnv *env, jobject self, jstring name, jstring value) {
    char *n = jstr(env, name), *v = jstr(env, value);
    pthread_mutex_lock(&mu);
    attr_set(n, v);
    pthread_mutex_unlock(&mu);
    free(n);
    free(v);
    return 0;
}

CONTROL(jboolean, isAlreadyRunning)(JNIEnv *env, jobject self) {
    static int lock_fd = -1;
    char path[4096];
    pthread_mutex_lock(&mu);
    int held = lock_fd >= 0;
    if (!held) {
        home_path(path, sizeof path, "instance.lock");
        int fd = open(path, O_CREAT | O_RDWR, 0600);
        if (fd >= 0 && flock(fd, LOCK_EX | LOCK_NB) == 0) { lock_fd = fd; held = 1; }
        else if (fd >= 0) close(fd);
    }
    pthread_mutex_unlock(&mu);
    return held ? JNI_FALSE : JNI_TRUE;
}

CONTROL(jobject, getSessionStateChange)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&mu);
    while (events_head == NULL) pthread_cond_wait(&cv, &mu);
    event_t *e = events_head;
    events_head = e->next;
    if (events_head == NULL) events_tail = NULL;
    pthread_mutex_unlock(&mu);

    const char *stateSig = "Lcom/oracle/vdc/control/SessionStateChangeEvent$SessionState;";
    const char *errorSig = "Lcom/oracle/vdc/control/SessionErrorEvent$SessionError;";
    char sig[512];
    jclass stCls = (*env)->FindClass(env, "com/oracle/vdc/control/SessionStateChangeEvent$SessionState");
    snprintf(sig, sizeof sig, "()[%s", stateSig);
    jobjectArray states = (*env)->CallStaticObjectMethod(env, stCls,
            (*env)->GetStaticMethodID(env, stCls, "values", sig));
    jobject oldS = (*env)->GetObjectArrayElement(env, states, e->old_state);
    jobject newS = (*env)->GetObjectArrayElement(env, states, e->new_state);
    jobject r;
    if (e->error) {
        jclass erCls = (*env)->FindClass(env, "com/oracle/vdc/control/SessionErrorEvent$SessionError");
        snprintf(sig, sizeof sig, "()[%s", errorSig);
        jobjectArray errors = (*env)->CallStaticObjectMethod(env, erCls,
                (*env)->GetStaticMethodID(env, erCls, "values", sig));
        jclass cls = (*env)->FindClass(env, "com/oracle/vdc/control/SessionErrorEvent");
        snprintf(sig, sizeof sig, "(%s%s%sI)V", stateSig, stateSig, errorSig);
        r = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", sig), oldS, newS,
                (*env)->GetObjectArrayElement(env, errors, e->error), e->code);
    } else {
        jclass cls = (*env)->FindClass(env, "com/oracle/vdc/control/SessionStateChangeEvent");
        snprintf(sig, sizeof sig, "(%s%sI)V", stateSig, stateSig);
        r = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", sig), oldS, newS, e->code);
    }
    free(e);
    return r;
}

CONTROL(jint, connect)(JNIEnv *env, jobject self) {
    pthread_t t;
    pthread_mutex_lock(&mu);
    reset_session();
    int gen = ++generation;
    pthread_cond_broadcast(&cv);
    pthread_mutex_unlock(&mu);
    if (pthread_create(&t, NULL, session_thread, (void *)(long)gen) != 0) return -1;
    pthread_detach(t);
    return 0;
}

CONTROL(jint, disconnect)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&mu);
    generation++;
    reset_session();
    /* The next connect opens the channel again if the clipboard is still wanted. */
    channel_open = 0;
    push_event(ST_DISCONNECTED, 0);
    pthread_mutex_unlock(&mu);
    return 0;
}

CONTROL(jobject, getKeyEvents)(JNIEnv *env, jobject self) {
    int v[5];
    /* A key read while capture is off is dropped, as a real hook sees no keys then. */
    do next_key_line(v); while (!locked_read(&keyboard_captured));
    jclass cls = (*env)->FindClass(env, "com/oracle/vdc/control/InputKeyEvent");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(IIIII)V"),
            v[0], v[1], v[2], v[3], v[4]);
}

CONTROL(jint, getConnectionProperties)(JNIEnv *env, jobject self) {
    /* 53 lights client, authentication and server; 34 lights none. */
    return locked_read(&connected) ? 53 : 34;
}

CONTROL(jstring, getServerIP)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&mu);
    jstring r = (*env)->NewStringUTF(env, server_ip);
    pthread_mutex_unlock(&mu);
    return r;
}

CONTROL(jstring, getClientIP)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&mu);
    jstring r = (*env)->NewStringUTF(env, client_ip);
    pthread_mutex_unlock(&mu);
    return r;
}

CONTROL(void, setLogName)(JNIEnv *env, jobject self, jstring name) {
    set_name_locked(&log_name, env, name);
}

CONTROL(void, resetMTUAutoFind)(JNIEnv *env, jobject self) {
    log_locked(DOM_NETWORK, "MTU auto-detection reset");
}

CONTROL(jint, getKeyboardModState)(JNIEnv *env, jobject self) { return locked_read(&modifiers); }

/* ---- JNI: ClientDisplay ---- */

static void fill(jint *px, int stride, int x, int y, int w, int h, jint colour) {
    for (int j = y; j < y + h; j++)
        for (int i = x; i < x + w; i++) px[j * stride + i] = colour;
}

DISPLAY(jint, getDisplayUpdateEvent)(JNIEnv *env, jobject self, jintArray fb, jintArray info) {
    jint out[5] = {0, 0, 0, 0, 0};
    int event = -1, w, h, cx = 0, cy = 0;
    int fits;
    pthread_mutex_lock(&mu);
    for (;;) {
        w = fb_width;
        h = fb_height;
        fits = fb != NULL && (*env)->GetArrayLength(env, fb) >= w * h;
        if (connected && !fb_announced) { fb_announced = 1; event = 0; break; }
        if (connected && !painted && fits) { painted = 1; event = 1; break; }
        if (painted && !cursor_sent) { cursor_sent = cursor_set = 1; event = 3; break; }
        if (painted && nclicks > 0 && fits) {
            cx = clicks[0][0];
            cy = clicks[0][1];
            memmove(clicks, clicks + 1, sizeof clicks[0] * --nclicks);
            event = 2;
            break;
        }
        pthread_cond_wait(&cv, &mu);
    }
    pthread_mutex_unlock(&mu);

    if (event == 0) {
        out[2] = w;
        out[3] = h;
    } else if (event == 1) {
        /* The whole stand-in desktop: a plain background. */
        jint *px = malloc(sizeof(jint) * w * h);
        fill(px, w, 0, 0, w, h, DESKTOP_COLOUR);
        (*env)->SetIntArrayRegion(env, fb, 0, w * h, px);
        free(px);
        out[2] = w;
        out[3] = h;
    } else if (event == 2) {
        /* A click paints a small square at the pointer, clipped to the desktop. */
        int x0 = cx - SQUARE / 2 < 0 ? 0 : cx - SQUARE / 2, y0 = cy - SQUARE / 2 < 0 ? 0 : cy - SQUARE / 2;
        int x1 = cx + SQUARE / 2 > w ? w : cx + SQUARE / 2, y1 = cy + SQUARE / 2 > h ? h : cy + SQUARE / 2;
        jint row[SQUARE];
        for (int i = 0; i < SQUARE; i++) row[i] = SQUARE_COLOUR;
        for (int y = y0; y < y1 && x1 > x0; y++) (*env)->SetIntArrayRegion(env, fb, y * w + x0, x1 - x0, row);
        out[0] = x0;
        out[1] = y0;
        out[2] = x1 > x0 ? x1 - x0 : 0;
        out[3] = y1 > y0 ? y1 - y0 : 0;
        event = 1;
    }
    (*env)->SetIntArrayRegion(env, info, 0, 4, out);
    return event;
}

/* The desktop's pointer: an arrow with a black outline and a white inside, one bit a pixel. */
DISPLAY(jint, getCursorData)(JNIEnv *env, jobject self, jintArray info, jbyteArray andMask, jbyteArray xorMask) {
    if (!locked_read(&cursor_set)) return -1;
    const int bytes = (CURSOR_SIZE + 7) / 8, tip = 12;
    jbyte outline[CURSOR_SIZE * 2] = {0}, inside[CURSOR_SIZE * 2] = {0};
    for (int y = 0; y < tip; y++)
        for (int x = 0; x <= y; x++) {
            jbyte *mask = (x == 0 || x == y || y == tip - 1) ? outline : inside;
            mask[y * bytes + x / 8] |= 1 << (x % 8);
        }
    jint data[6] = { (jint)0xFF000000, (jint)0xFFFFFFFF, 0, 0, CURSOR_SIZE, CURSOR_SIZE };
    (*env)->SetIntArrayRegion(env, info, 0, 6, data);
    (*env)->SetByteArrayRegion(env, andMask, 0, bytes * CURSOR_SIZE, outline);
    (*env)->SetByteArrayRegion(env, xorMask, 0, bytes * CURSOR_SIZE, inside);
    return 0;
}

DISPLAY(void, processMouse)(JNIEnv *env, jobject self, jint newButtons, jint x, jint y) {
    pthread_mutex_lock(&mu);
    if (newButtons != buttons) {
        vlog(DOM_INPUT, LVL_INFO, "mouse buttons 0x%x at %d,%d", newButtons, x, y);
        if ((newButtons & 1) && !(buttons & 1) && painted && nclicks < 64) {
            clicks[nclicks][0] = x;
            clicks[nclicks++][1] = y;
            pthread_cond_broadcast(&cv);
        }
        buttons = newButtons;
    }
    pthread_mutex_unlock(&mu);
}

DISPLAY(void, processMouseWheel)(JNIEnv *env, jobject self, jint wheel, jint x, jint y) {
    pthread_mutex_lock(&mu);
    vlog(DOM_INPUT, LVL_INFO, "mouse wheel %s at %d,%d", wheel == 8 ? "up" : "down", x, y);
    pthread_mutex_unlock(&mu);
}

DISPLAY(void, processKey)(JNIEnv *env, jobject self, jint code, jint mods, jint lockState) {
    pthread_mutex_lock(&mu);
    modifiers = mods;
    locks = lockState;
    vlog(DOM_INPUT, LVL_INFO, "key usb=0x%x modifiers=0x%x locks=0x%x", code, mods, lockState);
    pthread_mutex_unlock(&mu);
}

DISPLAY(void, setMonitors)(JNIEnv *env, jobject self, jstring config) {
    char *c = jstr(env, config);
    pthread_mutex_lock(&mu);
    vlog(DOM_DISPLAY, LVL_INFO, "monitors \"%s\"", c);
    pthread_mutex_unlock(&mu);
    free(c);
}

DISPLAY(void, setKeyboardCaptured)(JNIEnv *env, jobject self, jint capture) {
    store_logged(&keyboard_captured, capture, DOM_INPUT, "keyboard capture %d");
}

DISPLAY(jint, getKeyboardCaptured)(JNIEnv *env, jobject self) { return locked_read(&keyboard_captured); }

DISPLAY(void, syncLocks)(JNIEnv *env, jobject self, jint lockState) {
    store_logged(&locks, lockState, DOM_INPUT, "locks synced 0x%x");
}

DISPLAY(jint, getLocks)(JNIEnv *env, jobject self) { return locked_read(&locks); }

/* ---- JNI: ClientDevice ---- */

static jobjectArray device_list(JNIEnv *env, list_t *l) {
    pthread_mutex_lock(&mu);
    jobjectArray a = to_java(env, l);
    pthread_mutex_unlock(&mu);
    return a;
}

DEVICE(jobjectArray, getUSBList)(JNIEnv *env, jobject self) { return device_list(env, &usb); }
DEVICE(jobjectArray, getSCList)(JNIEnv *env, jobject self) { return device_list(env, &readers); }
DEVICE(jobjectArray, getAudioPlaybackDevices)(JNIEnv *env, jobject self) { return device_list(env, &playback); }
DEVICE(jobjectArray, getAudioRecordDevices)(JNIEnv *env, jobject self) { return device_list(env, &record); }

DEVICE(void, refreshUSBList)(JNIEnv *env, jobject self) { log_locked(DOM_USB, "USB list refreshed"); }
DEVICE(void, enableUSB)(JNIEnv *env, jobject self) { log_locked(DOM_USB, "USB enabled"); }
DEVICE(void, disableUSB)(JNIEnv *env, jobject self) { log_locked(DOM_USB, "USB disabled"); }
DEVICE(void, captureUSBDevice)(JNIEnv *env, jobject self, jstring name) { usb_set_state(env, name, '2', "captured"); }
DEVICE(void, releaseUSBDevice)(JNIEnv *env, jobject self, jstring name) { usb_set_state(env, name, '1', "released"); }

DEVICE(jint, setAudioPlaybackDevice)(JNIEnv *env, jobject self, jstring name) {
    return audio_select(env, &playback, name, "playback");
}

DEVICE(jint, setAudioRecordDevice)(JNIEnv *env, jobject self, jstring name) {
    return audio_select(env, &record, name, "record");
}

DEVICE(jint, getMaxVolume)(JNIEnv *env, jobject self) { return MAX_VOLUME; }

DEVICE(jint, getVolume)(JNIEnv *env, jobject self) { return locked_read(&volume); }

DEVICE(void, setVolume)(JNIEnv *env, jobject self, jint v) {
    store_logged(&volume, v < 0 ? 0 : v > MAX_VOLUME ? MAX_VOLUME : v, DOM_AUDIO, "volume %d");
}

DEVICE(void, setAudioMute)(JNIEnv *env, jobject self, jint state) {
    store_logged(&mute, state, DOM_AUDIO, "mute %d");
}

DEVICE(jint, getAudioMute)(JNIEnv *env, jobject self) { return locked_read(&mute); }

/* ---- JNI: ClientChannel ---- */

CHANNEL(jint, createChannel)(JNIEnv *env, jobject self, jint id) {
    if (id != 1) return 1;
    pthread_mutex_lock(&mu);
    channel_open = 1;
    vlog(DOM_SESSION, LVL_INFO, "clipboard channel opened");
    clip_greet();
    pthread_mutex_unlock(&mu);
    return 0;
}

/* Hands out the head message, at most 16384 bytes a call, so one read never mixes two messages. */
CHANNEL(jbyteArray, readChannelEvent)(JNIEnv *env, jobject self, jintArray fields) {
    pthread_mutex_lock(&mu);
    while (out_head == NULL) pthread_cond_wait(&cv, &mu);
    msg_t *m = out_head;
    int n = m->len - m->off > CHUNK ? CHUNK : m->len - m->off;
    jbyteArray r = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, r, 0, n, (jbyte *)m->data + m->off);
    m->off += n;
    if (m->off == m->len) {
        out_head = m->next;
        if (out_head == NULL) out_tail = NULL;
        free(m->data);
        free(m);
    }
    pthread_mutex_unlock(&mu);
    jint f[2] = {1, n};
    (*env)->SetIntArrayRegion(env, fields, 0, 2, f);
    return r;
}

/* Collects the client's bytes; a frame is the 8-byte header, the payload and 4 zero bytes. */
CHANNEL(jint, writeChannelEvent)(JNIEnv *env, jobject self, jint type, jint length, jbyteArray data) {
    pthread_mutex_lock(&mu);
    if (!connected || length < 0 || length > (*env)->GetArrayLength(env, data)) {
        pthread_mutex_unlock(&mu);
        return -1;
    }
    in_buf = realloc(in_buf, in_len + length);
    (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *)in_buf + in_len);
    in_len += length;
    while (in_len >= 8) {
        const unsigned char *h = in_buf;
        unsigned int len = (unsigned)h[4] << 24 | h[5] << 16 | h[6] << 8 | h[7];
        if (len > (unsigned)in_len || in_len - 8 - 4 < (int)len) break;
        clip_handle(h[0] << 8 | h[1], in_buf + 8, len);
        int used = 8 + len + 4;
        memmove(in_buf, in_buf + used, in_len - used);
        in_len -= used;
    }
    pthread_mutex_unlock(&mu);
    return length;
}
