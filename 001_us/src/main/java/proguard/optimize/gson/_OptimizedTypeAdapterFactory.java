/*
 * Gson factory that supplies a reflective adapter for the AuthResponse type and returns null for
 * every other type; under Gson's factory contract, null lets Gson move on to its other factories.
 * Both helper objects are static, so every adapter this factory creates shares the same two
 * instances.
 */
package proguard.optimize.gson;

import us.galbevio.gui.lib.AuthResponse;
import us.galbevio.gui.lib.ReflectiveTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import us.galbevio.gui.lib.AuthenticatedFieldIndex;
import us.galbevio.gui.lib.AuthenticatedFieldWriter;

public class _OptimizedTypeAdapterFactory implements TypeAdapterFactory {
    private static final AuthenticatedFieldIndex constructorFactory = new AuthenticatedFieldIndex();
    private static final AuthenticatedFieldWriter fieldNamingStrategy = new AuthenticatedFieldWriter();

    @Override
    public final <T> TypeAdapter<T> create(Gson mapper, TypeToken<T> type) {
        if (type.getRawType() == AuthResponse.class) {
            return (TypeAdapter<T>) new ReflectiveTypeAdapter(mapper, constructorFactory, fieldNamingStrategy);
        }
        return null;
    }
}
