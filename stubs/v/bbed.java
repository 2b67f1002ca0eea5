// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.Iterator;

/** A model element: the type every other name of an element reaches. */
public interface bbed {
  String getModelType();
  String getId();
  String getName();
  MetaModelElement getParent();
  Iterator childIterator();
  Iterator childIterator(String modelType);
  ModelRepository getModelRepository();
  boolean isMirrorModeElement();
  MetaModelElement getMirrorSource();
  bbtx getModelPropertyByName(String name);
  String getModelPropertyAsString(String name);
  String getModelPropertyAsStringSelection(String name);
  boolean getModelPropertyAsBoolean(String name);
  int getModelPropertyAsInt(String name);
  MetaModelElement getModelPropertyAsMetaModelElement(String name);
  MetaModelElement getModelPropertyAsCompositeMetaModelElement(String name);
  MetaModelElementCollection getModelPropertyAsMetaModelElementCollection(String name);
  MetaModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name);
}
