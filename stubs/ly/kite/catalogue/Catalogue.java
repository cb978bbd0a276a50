// Stand-in for the Kite print SDK (ly.kite): the print products, by id. There is no print service, so it holds none.
package ly.kite.catalogue;

public final class Catalogue {
    public Product getProductById(final String productId) {
        return null;
    }
}
