/*
 * Captures a track's group and, in one ordered pass over its children, adds to a collection each
 * child's o() value that the predicate accepts; both results are fixed in the constructor.
 */
package app.core2;

import java.util.List;

import collections.o_2;
import collections.z_2;

import y2.l_2;
import y2.p_2;

/* Keeps a node's group and the children values that the predicate accepts. */
public final class TrackFilter {

    public final l_2 group;
    public final z_2 filteredTracks;

    public TrackFilter(p_2 track, y.l_2<NodeInfo> predicate) {
        this.group = track.w();
        this.filteredTracks = o_2.b();
        List<p_2> importer = track.t();
        for (int i = 0; i < importer.size(); i++) {
            p_2 t = importer.get(i);
            if (predicate.a(t.o())) {
                filteredTracks.f(t.o());
            }
        }
    }

    public final z_2 getFilteredTracks() {
        return filteredTracks;
    }

    public final l_2 getGroup() {
        return group;
    }
}
