package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference under the shortened name e that
 * ChatRoomFragment, ChatMessageAdapter and SendMessageClickListener use; a plain stand-in of the
 * cloud database over the in-process tree of h. a(String) = child, a() = push,
 * a(Object) = setValue (the object is stored as its fields' JSON tree). The FirebaseUI adapter
 * stand-in watches a reference's children through addChildEventListener.
 */
public final class e {
    private static final Gson gson = new Gson();

    private final h database;
    private final String path;

    e(h database, String path) {
        this.database = database;
        this.path = path;
    }

    public e a(String child) {
        String clean = child.replaceAll("^/+|/+$", "");
        return new e(database, path.isEmpty() ? clean : path + "/" + clean);
    }

    public e a() {
        return a(database.nextPushKey());
    }

    public void a(Object value) {
        database.setValue(path, gson.toJsonTree(value));
    }

    /** Hears of this reference's children on the main looper, first those already there. */
    public void addChildEventListener(ChildEventListener listener) {
        database.addChildEventListener(path, listener);
    }

    public interface ChildEventListener {
        void onChildAdded(Snapshot snapshot);

        void onChildChanged(Snapshot snapshot);
    }

    /** One child's key and value, read back into a model class like DataSnapshot.getValue. */
    public static final class Snapshot {
        private final String key;
        private final JsonElement value;

        Snapshot(String key, JsonElement value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public <T> T getValue(Class<T> type) {
            return gson.fromJson(value, type);
        }
    }
}
