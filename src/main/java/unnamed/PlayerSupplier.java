/*
 * Provides two deferred Media3 computations through one Guava Supplier. One constructor captures a
 * DASH downloader, a data source, an index and a representation. The other captures a simple
 * player, its state, a list and an index. Each constructor fixes kind, and get uses it to decide
 * how to cast the shared fields.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.offline.DashDownloader;

import com.google.common.base.Supplier;

import java.util.List;

public final class PlayerSupplier implements Supplier {
    public final int kind;
    /**
     * Holds the DashDownloader when kind is 0 and the SimpleBasePlayer when kind is 1.
     */
    public final Object owner;
    /**
     * Despite its name, this holds a SimpleBasePlayer.State when kind is 1.
     */
    public final Object dataSource;
    /**
     * Holds a single Representation when kind is 0, but a List when kind is 1.
     */
    public final Object representations;
    public final int index;

    /**
     * Note that this constructor takes the index before the representation, while the player
     * constructor takes the list before the index.
     */
    public PlayerSupplier(DashDownloader dashDownloader, DataSource dataSource, int i, Representation representation) {
        this.kind = 0;
        this.owner = dashDownloader;
        this.dataSource = dataSource;
        this.index = i;
        this.representations = representation;
    }

    public PlayerSupplier(SimpleBasePlayer simpleBasePlayer, SimpleBasePlayer.State state, List list, int i) {
        this.kind = 1;
        this.owner = simpleBasePlayer;
        this.dataSource = state;
        this.representations = list;
        this.index = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.kind;
        int i2 = this.index;
        Object obj = this.representations;
        Object obj2 = this.dataSource;
        Object obj3 = this.owner;
        // The casts rely on the constructor having set kind, so the fields always match the branch
        // taken.
        switch (i) {
            case 0:
                return DashDownloader.b((DashDownloader) obj3, (DataSource) obj2, i2, (Representation) obj);
            default:
                return SimpleBasePlayer.H((SimpleBasePlayer) obj3, (SimpleBasePlayer.State) obj2, (List) obj, i2);
        }
    }
}
