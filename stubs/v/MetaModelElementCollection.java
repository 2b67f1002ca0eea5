// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** The collection every other name of a collection reaches. */
public class MetaModelElementCollection implements IMetaModelElementCollection {
  private final List _elements;

  public MetaModelElementCollection(MetaModelElement... elements) {
    _elements = new ArrayList(Arrays.asList(elements));
  }

  public Iterator metaModelElementIterator() {
    return _elements.iterator();
  }
}
