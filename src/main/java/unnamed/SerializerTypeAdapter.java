package unnamed;

import java.io.IOException;

/**
 * Uses the given serializer or deserializer when present; a missing one falls back to the adapter
 * the hub resolves after skipPast.
 */
public final class SerializerTypeAdapter<T> extends JsonTypeAdapter<T> {
    private final SerializerTypeAdapter<T>.ContextBridge contextBridge;
    private final ValueSerializer<T> serializer;
    private final ValueDeserializer<T> deserializer;
    final ConverterHub gson;
    private final TypeKey<T> typeToken;
    private final AdapterFactory skipPast;
    private final boolean nullSafe;
    private volatile ResolvedAdapter<T> delegate;

    public SerializerTypeAdapter(ValueSerializer<T> serializer, ValueDeserializer<T> deserializer, ConverterHub gson, TypeKey<T> typeToken, AdapterFactory skipPast, boolean nullSafe) {
        ContextBridge contextBridge;
        contextBridge = new ContextBridge();
        this.contextBridge = contextBridge;
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
        this.nullSafe = nullSafe;
    }

    /**
     * Looked up on first use and cached in the volatile field; concurrent first calls may each
     * look it up.
     */
    private final ResolvedAdapter<T> getDelegate() {
        ResolvedAdapter<T> resolvedAdapter = this.delegate;
        if (resolvedAdapter == null) {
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
        // The value is parsed into a tree first, so with nullSafe false a JSON null reaches the
        // deserializer.
        JsonElement jsonElement = JsonIo.parse(in);
        if (this.nullSafe && jsonElement.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(jsonElement, this.typeToken.getType(), this.contextBridge);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        ValueSerializer<T> valueSerializer = this.serializer;
        if (valueSerializer == null) {
            getDelegate().write(out, value);
            return;
        }
        // With nullSafe false, a null value is handed to the serializer as is.
        if (this.nullSafe && value == null) {
            out.nullValue();
        } else {
            JsonIo.write(valueSerializer.serialize(value, this.typeToken.getType(), this.contextBridge), out);
        }
    }

    @Override
    public ResolvedAdapter<T> getAdapter() {
        ValueSerializer<T> valueSerializer = this.serializer;
        // Callers get this adapter only when a serializer exists; otherwise they get the delegate
        // directly.
        return valueSerializer != null ? this : getDelegate();
    }

    private final class ContextBridge implements SerializationContext, DeserializationContext {
    }

}
