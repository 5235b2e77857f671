package app.resolve;

import jsontype.e_2;
import jsontype.g_2;
import java.io.IOException;
import nd.f_2;
import td.b_2;
import vd.d_2;

public abstract class CachedResolver extends g_2 {

    public final e_2 converter;

    public final d_2 context;

    public CachedResolver(e_2 converter, d_2 context) {
        this.converter = converter;
        this.context = context;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public b_2 g(f_2 gen, b_2 typeId) throws IOException {
        // The id is filled into typeId before gen.d2 receives it; h passes typeId on without
        // filling it.
        fillValue(typeId);
        return gen.d2(typeId);
    }

    @Override
    public b_2 h(f_2 gen, b_2 typeId) throws IOException {
        return gen.e2(typeId);
    }

    public void fillValue(b_2 typeId) {
        // Resolves only while c is null. A stored id is reused, but a null result leaves c null,
        // so each later call retries and calls onMiss again.
        if (typeId.c == null) {
            Object value = typeId.a;
            Class<?> valueClass = typeId.b;
            if (valueClass == null) {
                typeId.c = resolveByValue(value);
            } else {
                typeId.c = resolveByType(value, valueClass);
            }
        }
    }

    // Hook called when no id could be resolved for the value.
    public void onMiss(Object value) {
    }

    public String resolveByValue(Object value) {
        String id = converter.a(value);
        if (id == null) {
            onMiss(value);
        }
        return id;
    }

    public String resolveByType(Object value, Class<?> valueClass) {
        String id = converter.c(value, valueClass);
        if (id == null) {
            onMiss(value);
        }
        return id;
    }
}
