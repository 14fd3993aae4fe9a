/*
 * Models a JSON object as a map from member names to JSON elements, where equality and hash depend
 * only on the members. setMember stores JSON null in place of a Java null, and deepCopy rebuilds
 * the tree by copying each value recursively.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * A class representing an object type in json
 */
public final class JsonObjectWrapper extends JsonElement {

    /**
     * Gson's LinkedTreeMap keeps insertion order; the false argument makes it refuse null values,
     * which is why setMember swaps null for JsonNull.
     */
    private final LinkedTreeMap<String, JsonElement> members =
            new LinkedTreeMap<String, JsonElement>(false);

    @Override
    public boolean equals(Object o) {
        return (o == this) || (o instanceof JsonObjectWrapper
                && ((JsonObjectWrapper) o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    @Override
    public JsonObjectWrapper deepCopy() {
        JsonObjectWrapper result = new JsonObjectWrapper();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            // Each value is copied through its own deepCopy, so nested arrays and objects are not
            // shared with the original.
            result.setMember(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    /**
     * Returns a set of members of this object.
     */
    public Set<Map.Entry<String, JsonElement>> entries() {
        return members.entrySet();
    }

    public JsonElement getMember(String key) {
        return members.get(key);
    }

    public JsonArray getMemberAsArray(String key) {
        // Throws ClassCastException if the member is not an array, and returns null if the key is
        // absent.
        return (JsonArray) members.get(key);
    }

    public boolean hasMember(String key) {
        return members.containsKey(key);
    }

    public void setMember(String key, JsonElement value) {
        if (null == value) value = JsonNull.INSTANCE;
        members.put(key, value);
    }
}
