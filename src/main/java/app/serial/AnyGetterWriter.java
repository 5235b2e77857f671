package app.serial;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Map;

import app.serial.i_2;

import je.t_2;

import vd.d_2;
import vd.n_2;
import vd.p_2;
import vd.x_2;
import vd.z_2;

import ce.h_2;

import nd.f_2;

public class AnyGetterWriter {
    public final d_2 property;
    public final h_2 annotatedMember;
    public n_2<Object> serializer;
    public t_2 mapSerializer;

    public AnyGetterWriter(d_2 property, h_2 annotatedMember, n_2<?> serializer) {
        this.annotatedMember = annotatedMember;
        this.property = property;
        this.serializer = (n_2<Object>)serializer;
        // A t_2 is cached separately so Map values go through K instead of the generic f.
        if (serializer instanceof t_2) {
            this.mapSerializer = (t_2) serializer;
        }
    }

    public void fixAccess(x_2 config) {
        // Applies the OVERRIDE_PUBLIC_ACCESS_MODIFIERS setting to the member before
        // serializeAnyGetter reads it.
        this.annotatedMember.i(config.F(p_2.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /**
     * @param bean POJO that has the 'any getter'
     * @param g Generator used for serialization
     * @param provider Provider for resolving dynamic serializers
     */
    @SuppressWarnings("unchecked")
    public void serializeAnyGetter(Object bean, f_2 g, z_2 provider)
            throws Exception {
        final Object value = this.annotatedMember.n(bean);
        // A null any-getter result writes nothing.
        if (value == null) {
            return;
        }
        if (!(value instanceof Map<?,?>)) {
            provider.r (property.getType(),
                    String.format("Value returned by 'any-getter' %s() not java.util.Map but %s",
                            this.annotatedMember.d(),
                            value.getClass().getName()));
        }
        // The cached Map serializer takes precedence over the general one.
        if (this.mapSerializer != null) {
            mapSerializer.K((Map<?,?>) value, g, provider);
            return;
        }
        this.serializer.f(value, g, provider);
    }

    public void resolve(z_2 provider)
            throws JsonMappingException
    {
        // Only an i_2 serializer is re-resolved against the property. The t_2 cache is refreshed
        // only when the new one is a t_2.
        if (this.serializer instanceof i_2) {
            this.serializer = (n_2<Object>)
                    provider.h0(this.serializer, this.property);
            if (this.serializer instanceof t_2) {
                mapSerializer = (t_2) this.serializer;
            }
        }
    }
}
