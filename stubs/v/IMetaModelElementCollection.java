// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** Readable name of a collection of model elements. */
public interface IMetaModelElementCollection extends bbef {
}
