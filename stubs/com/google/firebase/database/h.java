package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database's FirebaseDatabase under the shortened name h that
 * ChatRoomFragment uses; a plain stand-in of the cloud database: a small in-process tree of
 * values kept for the life of the process. a() = getInstance, b() = getReference (the root).
 * Child listeners hear of new and changed values on the main looper.
 */
public final class h {
    private static final h instance = new h();

    /** Values by their full path ("messages/-0001..."). */
    private final TreeMap<String, JsonElement> values = new TreeMap<String, JsonElement>();
    /** Child listeners by the path whose children they watch; held weakly. */
    private final Map<String, List<WeakReference<e.ChildEventListener>>> listeners =
            new HashMap<String, List<WeakReference<e.ChildEventListener>>>();
    private long lastPushTime;
    private int pushSequence;

    private h() {
    }

    public static h a() {
        return instance;
    }

    public e b() {
        return new e(this, "");
    }

    /** A new key under a parent; keys made later sort after earlier ones. */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        return String.format(Locale.US, "-%013d%06d", now, pushSequence);
    }

    synchronized void setValue(String path, final JsonElement value) {
        final boolean existed = values.containsKey(path);
        values.put(path, value);
        int slash = path.lastIndexOf('/');
        final String parent = slash < 0 ? "" : path.substring(0, slash);
        final String key = path.substring(slash + 1);
        final List<e.ChildEventListener> targets = liveListeners(parent);
        if (targets.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (e.ChildEventListener listener : targets) {
                    if (existed) {
                        listener.onChildChanged(new e.Snapshot(key, value));
                    } else {
                        listener.onChildAdded(new e.Snapshot(key, value));
                    }
                }
            }
        });
    }

    /** Registers listener for parent's children; the children already there follow as added. */
    synchronized void addChildEventListener(String parent, final e.ChildEventListener listener) {
        List<WeakReference<e.ChildEventListener>> list = listeners.get(parent);
        if (list == null) {
            list = new ArrayList<WeakReference<e.ChildEventListener>>();
            listeners.put(parent, list);
        }
        list.add(new WeakReference<e.ChildEventListener>(listener));
        final List<e.Snapshot> existing = new ArrayList<e.Snapshot>();
        String prefix = parent.isEmpty() ? "" : parent + "/";
        for (Map.Entry<String, JsonElement> entry : values.tailMap(prefix).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                break;
            }
            String rest = entry.getKey().substring(prefix.length());
            if (!rest.isEmpty() && rest.indexOf('/') < 0) {
                existing.add(new e.Snapshot(rest, entry.getValue()));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (e.Snapshot snapshot : existing) {
                    listener.onChildAdded(snapshot);
                }
            }
        });
    }

    private List<e.ChildEventListener> liveListeners(String parent) {
        List<e.ChildEventListener> live = new ArrayList<e.ChildEventListener>();
        List<WeakReference<e.ChildEventListener>> list = listeners.get(parent);
        if (list != null) {
            for (Iterator<WeakReference<e.ChildEventListener>> it = list.iterator(); it.hasNext(); ) {
                e.ChildEventListener listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else {
                    live.add(listener);
                }
            }
        }
        return live;
    }
}
