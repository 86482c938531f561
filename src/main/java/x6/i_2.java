/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package x6;

/** A client bound to a Play services API. */
public interface i_2 {
}
