package proguard.optimize.gson;

import us.galbevio.gui.lib.AuthResponse;
import us.galbevio.gui.lib.AuthResponseAdapter;
import us.galbevio.gui.lib.JsonMapper;
import us.galbevio.gui.lib.JsonAdapter;
import us.galbevio.gui.lib.JsonAdapterFactory;
import us.galbevio.gui.lib.TypeDescriptor;
import us.galbevio.gui.lib.AuthenticatedFieldIndex;
import us.galbevio.gui.lib.AuthenticatedFieldWriter;

/**
 * Gson-style adapter factory. It only knows AuthResponse and returns null for any other type.
 */
public class _OptimizedTypeAdapterFactory implements JsonAdapterFactory {
    /**
     * Shared static helpers. Every adapter this factory creates reuses the same instances.
     */
    private static final AuthenticatedFieldIndex constructorFactory = new AuthenticatedFieldIndex();
    private static final AuthenticatedFieldWriter fieldNamingStrategy = new AuthenticatedFieldWriter();

    @Override
    public final <T> JsonAdapter<T> create(JsonMapper mapper, TypeDescriptor<T> type) {
        if (type.getRawType() == AuthResponse.class) {
            return (JsonAdapter<T>) new AuthResponseAdapter(mapper, constructorFactory, fieldNamingStrategy);
        }
        // A null result tells the mapper that this factory does not handle the type.
        return null;
    }
}
