/*
 * STAND-IN for the JNI wrapper of native libmpv (libmpv.so + libmpvjni.so), which cannot be had
 * here. It holds only the members that MpvPlayer, MpvConfig and MpvSupport call. It decodes
 * nothing: options and properties are kept in a map, "loadfile" sets "path" and reports the file
 * as started and loaded (events 6 and 8), "sub-add" lists an external subtitle track in
 * "track-list", and setting a property tells its observers.
 */
package is.xyz.mpv;

import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MPVLib {

    public interface EventObserver {
        void event(int eventId);
    }

    public abstract static class PropertyObserver {
        public abstract void eventProperty(String name);

        public void eventProperty(String name, double value) {
        }

        public void eventProperty(String name, boolean value) {
        }
    }

    private static final int MPV_EVENT_SHUTDOWN = 1;
    private static final int MPV_EVENT_START_FILE = 6;
    private static final int MPV_EVENT_FILE_LOADED = 8;
    private static final int FORMAT_FLAG = 3;
    private static final int FORMAT_DOUBLE = 5;

    private static final Map<String, Object> props = new HashMap<>();
    private static final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private static final Map<String, List<Object[]>> propertyObservers = new HashMap<>();
    private static boolean created;
    private static Surface surface;

    private MPVLib() {
    }

    public static boolean setup() {
        return true;
    }

    public static synchronized boolean create() {
        created = true;
        props.clear();
        return true;
    }

    /**
     * Does nothing in this stub, whereas libmpv starts the player core when the handle is
     * initialized.
     */
    public static void initialize() {
    }

    public static void terminate() {
        List<EventObserver> list = new ArrayList<>(observers);
        synchronized (MPVLib.class) {
            created = false;
            propertyObservers.clear();
            surface = null;
        }
        for (EventObserver o : list) o.event(MPV_EVENT_SHUTDOWN);
    }

    public static synchronized void attach(Surface s) {
        surface = s;
    }

    public static synchronized void detach() {
        surface = null;
    }

    public static void addObserver(EventObserver o) {
        observers.add(o);
    }

    public static void removeObserver(EventObserver o) {
        observers.remove(o);
    }

    public static synchronized void observeProperty(String name, int format, PropertyObserver o) {
        List<Object[]> list = propertyObservers.get(name);
        if (list == null) propertyObservers.put(name, list = new ArrayList<>());
        list.add(new Object[]{format, o});
    }

    public static void cmd(String... args) {
        if (args.length == 0) return;
        // Unlike mpv, which loads in the background and reports the outcome later, this stub
        // records the path and calls every observer at once on the caller's thread, even for a
        // path that cannot be opened; other commands, such as a seek, are ignored.
        if ("loadfile".equals(args[0]) && args.length > 1) {
            synchronized (MPVLib.class) {
                props.put("path", args[1]);
            }
            for (EventObserver o : observers) o.event(MPV_EVENT_START_FILE);
            for (EventObserver o : observers) o.event(MPV_EVENT_FILE_LOADED);
        } else if ("set".equals(args[0]) && args.length > 2) {
            put(args[1], args[2]);
        } else if ("sub-add".equals(args[0]) && args.length > 1) {
            synchronized (MPVLib.class) {
                int n = getInt("track-list/count", 0);
                String p = "track-list/" + n + "/";
                props.put(p + "id", n + 1);
                props.put(p + "type", "sub");
                props.put(p + "external-filename", args[1]);
                props.put(p + "selected", args.length > 2 && "select".equals(args[2]));
                props.put("track-list/count", n + 1);
            }
        } else if ("stop".equals(args[0])) {
            synchronized (MPVLib.class) {
                props.remove("path");
            }
        }
    }

    public static void setOption(String name, String value) {
        // "<list>-append" adds one item to that list option, as mpv does; items are shown joined by ','.
        if (name.endsWith("-append")) {
            String list = name.substring(0, name.length() - "-append".length());
            String items = getString(list, "");
            put(list, items.isEmpty() ? value : items + "," + value);
        } else {
            put(name, value);
        }
    }

    public static void setString(String name, String value) {
        put(name, value);
    }

    public static void setBoolean(String name, boolean value) {
        put(name, value);
    }

    public static void setInt(String name, int value) {
        put(name, value);
    }

    public static void setDouble(String name, double value) {
        put(name, value);
    }

    public static synchronized String getString(String name, String def) {
        Object v = props.get(name);
        return v == null ? def : String.valueOf(v);
    }

    public static synchronized boolean getBoolean(String name, boolean def) {
        Object v = props.get(name);
        if (v instanceof Boolean) return (Boolean) v;
        if ("yes".equals(v)) return true;
        if ("no".equals(v)) return false;
        return def;
    }

    public static synchronized int getInt(String name, int def) {
        Object v = props.get(name);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? def : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static synchronized double getDouble(String name, double def) {
        Object v = props.get(name);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? def : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Observers hear every put on the caller's thread, even when the value is unchanged, whereas
     * mpv sends property changes through its event loop.
     */
    private static void put(String name, Object value) {
        List<Object[]> list;
        synchronized (MPVLib.class) {
            props.put(name, value);
            List<Object[]> l = propertyObservers.get(name);
            list = l == null ? null : new ArrayList<>(l);
        }
        if (list == null) return;
        for (Object[] entry : list) {
            int format = (Integer) entry[0];
            PropertyObserver o = (PropertyObserver) entry[1];
            if (format == FORMAT_FLAG) o.eventProperty(name, getBoolean(name, false));
            else if (format == FORMAT_DOUBLE) o.eventProperty(name, getDouble(name, 0d));
            else o.eventProperty(name);
        }
    }
}
