// Stand-in for the Kite print SDK (ly.kite): the print products, by id.
package ly.kite.catalogue;

import java.util.HashMap;
import java.util.Map;

public final class Catalogue {
    private final Map<String, Product> mProducts = new HashMap<>();

    public void addProduct(final Product product) {
        mProducts.put(product.getId(), product);
    }

    public Product getProductById(final String productId) {
        return mProducts.get(productId);
    }
}
