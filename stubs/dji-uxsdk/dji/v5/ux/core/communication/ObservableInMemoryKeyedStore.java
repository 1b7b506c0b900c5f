// Stand-in for DJI UX SDK's ObservableInMemoryKeyedStore (not served by any registry): the shared in-memory store handed to widget models.
package dji.v5.ux.core.communication;

public final class ObservableInMemoryKeyedStore {

    private static final ObservableInMemoryKeyedStore INSTANCE = new ObservableInMemoryKeyedStore();

    private ObservableInMemoryKeyedStore() {
    }

    public static ObservableInMemoryKeyedStore getInstance() {
        return INSTANCE;
    }
}
