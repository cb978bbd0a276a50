// Stand-in for the Kite print SDK (ly.kite): one print product with its display image and extra images.
package ly.kite.catalogue;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class Product {
    private String mId;
    private URL mDisplayImageURL;
    private final List<URL> mImageURLs = new ArrayList<>();

    public String getId() {
        return mId;
    }

    public URL getDisplayImageURL() {
        return mDisplayImageURL;
    }

    public void setImageURLs(final URL displayImageURL, final List<URL> imageURLs) {
        mDisplayImageURL = displayImageURL;
        mImageURLs.clear();
        mImageURLs.addAll(imageURLs);
    }
}
