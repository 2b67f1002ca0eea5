// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** A model element seen as a text value. */
public interface IMetaModelTextValue extends bbed {
  String getText();
}
