// Stand-in for the Firebase Realtime Database client: a place in the JSON tree of FirebaseDatabase.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;

public class DatabaseReference {

    private final FirebaseDatabase db;
    private final String[] path;

    DatabaseReference(FirebaseDatabase db, String[] path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(db, childPath);
    }

    /** Writes the value here, replacing what was there, and saves the tree. */
    public void setValue(Object value) {
        synchronized (db) {
            try {
                JSONObject node = db.root;
                for (int i = 0; i < path.length - 1; i++) {
                    if (node.optJSONObject(path[i]) == null) {
                        node.put(path[i], new JSONObject());
                    }
                    node = node.getJSONObject(path[i]);
                }
                node.put(path[path.length - 1], toJson(value));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            db.save();
        }
    }

    /** Plain values stay as they are; an object becomes a map of its bean properties, as the real client stores it. */
    private static Object toJson(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        JSONObject map = new JSONObject();
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0 && !name.equals("getClass")) {
                try {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toJson(getter.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }
}
