// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.Iterator;

/** A model element seen as a classifier: the relationships and relationship ends at its sides. */
public interface bbba extends bbed {
  Iterator toRelationshipIterator();
  Iterator fromRelationshipIterator();
  Iterator toRelationshipEndIterator();
  Iterator fromRelationshipEndIterator();
}
