/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package w6;

/** A call run against a bound client, completing the task source it is given. */
public interface k_2 {
    void f(x6.i_2 client, Object source);
}
