// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** A model property: its value is an element or a text. */
public interface IMetaModelProperty {
  MetaModelElement getMetaModelElementValue();
  String getTextValue();
}
