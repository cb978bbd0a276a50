// Stand-in for the Kite print SDK (ly.kite): an image handed to the print shop. The older version only passes empty lists.
package ly.kite.catalogue;

public final class Asset {
}
