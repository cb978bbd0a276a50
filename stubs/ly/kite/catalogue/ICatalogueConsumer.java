// Stand-in for the Kite print SDK (ly.kite): receives the result of a catalogue request.
package ly.kite.catalogue;

public interface ICatalogueConsumer {
    void onCatalogueSuccess(Catalogue catalogue);

    void onCatalogueError(Exception exception);
}
