// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** The property every other name of a property reaches. */
public class bbtx implements IMetaModelProperty {
  private final Object _value;

  public bbtx(Object value) {
    _value = value;
  }

  public MetaModelElement getMetaModelElementValue() {
    return _value instanceof MetaModelElement ? (MetaModelElement) _value : null;
  }

  public String getTextValue() {
    return _value instanceof String ? (String) _value : null;
  }
}
