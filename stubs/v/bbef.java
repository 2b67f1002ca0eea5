// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.Iterator;

/** A collection of model elements. */
public interface bbef {
  Iterator metaModelElementIterator();
}
