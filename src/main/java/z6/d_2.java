/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package z6;

/** The telemetry client: getService gives the bound service's proxy. */
public abstract class d_2 implements x6.i_2 {
    public abstract Object getService();
}
