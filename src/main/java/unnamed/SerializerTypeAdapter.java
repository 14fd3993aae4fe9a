/*
 * A Gson type adapter that uses a JsonSerializer and a JsonDeserializer when they are given.
 * Otherwise it falls back to the adapter Gson would choose after skipPast. Each direction is
 * decided on its own: a null serializer sends writes to the delegate, and a null deserializer
 * sends reads to it. The delegate is looked up on first need and cached in a volatile field.
 * ContextBridge lets the serializer and deserializer call back into the same Gson for nested
 * values.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.lang.reflect.Type;

import java.io.IOException;

public final class SerializerTypeAdapter<T> extends SerializationDelegatingTypeAdapter<T> {
    private final ContextBridge contextBridge;
    private final JsonSerializer<T> serializer;
    private final JsonDeserializer<T> deserializer;
    final Gson gson;
    private final TypeToken<T> typeToken;
    private final TypeAdapterFactory skipPast;
    private final boolean nullSafe;
    /**
     * If two threads race on the first lookup, both call getDelegateAdapter and whichever writes
     * last is kept. Both results come from the same Gson and type.
     */
    private volatile TypeAdapter<T> delegate;

    public SerializerTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast, boolean nullSafe) {
        this.contextBridge = new ContextBridge();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
        this.nullSafe = nullSafe;
    }

    private final TypeAdapter<T> getDelegate() {
        TypeAdapter<T> resolvedAdapter = this.delegate;
        if (resolvedAdapter == null) {
            // getDelegateAdapter skips factories up to and including skipPast, so the factory that
            // built this adapter is not asked again. Otherwise the lookup could return this same
            // adapter.
            resolvedAdapter = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
            this.delegate = resolvedAdapter;
        }
        return resolvedAdapter;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (this.deserializer == null) {
            return getDelegate().read(in);
        }
        // The whole value is parsed into a tree first because JsonDeserializer works on a
        // JsonElement, not on a stream.
        JsonElement jsonElement = Streams.parse(in);
        // With nullSafe set, a JSON null returns null without calling the deserializer; without
        // it, the JsonNull is passed to the deserializer.
        if (this.nullSafe && jsonElement.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(jsonElement, this.typeToken.getType(), this.contextBridge);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (this.serializer == null) {
            getDelegate().write(out, value);
            return;
        }
        // With nullSafe set, a null value is written as JSON null; otherwise null is handed to the
        // serializer.
        if (this.nullSafe && value == null) {
            out.nullValue();
        } else {
            Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.contextBridge), out);
        }
    }

    @Override
    public TypeAdapter<T> getSerializationDelegate() {
        // This returns the adapter that actually produces the output: this when a serializer
        // exists, otherwise the delegate.
        return this.serializer != null ? this : getDelegate();
    }

    /**
     * One instance is shared by all calls and resolves nested values through the outer Gson, not
     * through this adapter.
     */
    private final class ContextBridge implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }

}
