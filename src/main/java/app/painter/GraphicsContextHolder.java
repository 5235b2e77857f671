/*
 * Acts as a GraphicsContext that forwards layer creation and release to a parent context and
 * records every layer it creates. When the parent changes, the recorded layers are first released
 * through the old parent, so they go back to the context that made them.
 */
package app.painter;

import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import collections.e0_2;
import collections.m0_2;

public final class GraphicsContextHolder implements GraphicsContext {
    public e0_2<GraphicsLayer> cachedNodes;
    public GraphicsContext parent;

    @Override
    public GraphicsLayer createGraphicsLayer() {
        // A missing parent is reported through o2.a_2.b before the parent is dereferenced below.
        if (!(this.parent != null)) {
            o2.a_2.b("GraphicsContext not provided");
        }
        GraphicsLayer layer = this.parent.createGraphicsLayer();
        e0_2<GraphicsLayer> cached = this.cachedNodes;
        // The collection is created from the first layer; later layers are added to it with g.
        if (cached == null) {
            this.cachedNodes = m0_2.b(layer);
        } else {
            cached.g(layer);
        }
        return layer;
    }

    @Override
    public void releaseGraphicsLayer(GraphicsLayer graphicsLayer) {
        GraphicsContext parent = this.parent;
        if (parent != null) {
            parent.releaseGraphicsLayer(graphicsLayer);
        }
    }

    public final GraphicsContext getParent() {
        return this.parent;
    }

    public final void setParent(GraphicsContext parent) {
        // This must run before the assignment. releaseGraphicsLayer forwards to this.parent, so
        // reversing the order would hand the old layers to the new parent.
        detachCachedNodes();
        this.parent = parent;
    }

    // Releases every layer created through this holder and forgets them.
    public final void detachCachedNodes() {
        e0_2<GraphicsLayer> cached = this.cachedNodes;
        if (cached != null) {
            Object[] layers = cached.a;
            int size = cached.b;
            for (int i = 0; i < size; i++) {
                releaseGraphicsLayer((GraphicsLayer) layers[i]);
            }
            cached.h();
        }
    }
}
