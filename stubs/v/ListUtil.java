// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** Readable name of the list and model utilities. */
public class ListUtil extends txr {
}
