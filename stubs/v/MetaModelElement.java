// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The model element every other name of an element reaches, in each of its roles: a classifier
 * with relationships at its sides, a relationship with its from and to elements, a relationship
 * end and a text value. Properties are kept by name; each getModelPropertyAs... reads the value
 * when it is of that kind. The repository is the element's own, else its parent's.
 */
public class MetaModelElement implements IMetaModelElement, bbaq, bbba, bbnv, bbny, IMetaModelTextValue {
  private final String _modelType;
  private final String _id;
  private final String _name;
  private MetaModelElement _parent;
  private final List _childList = new ArrayList();
  private final Map _propertyMap = new HashMap();
  private MetaModelElement _mirrorSource;
  private ModelRepository _modelRepository;
  private String _text;
  private MetaModelElement _from;
  private MetaModelElement _to;
  private MetaModelElement _relationship;
  private final List _toRelationshipList = new ArrayList();
  private final List _fromRelationshipList = new ArrayList();
  private final List _toRelationshipEndList = new ArrayList();
  private final List _fromRelationshipEndList = new ArrayList();

  public MetaModelElement(String modelType, String id, String name) {
    _modelType = modelType;
    _id = id;
    _name = name;
  }

  public String getModelType() {
    return _modelType;
  }

  public String getId() {
    return _id;
  }

  public String getName() {
    return _name;
  }

  public MetaModelElement getParent() {
    return _parent;
  }

  public void addChild(MetaModelElement child) {
    child._parent = this;
    _childList.add(child);
  }

  public Iterator childIterator() {
    return _childList.iterator();
  }

  public Iterator childIterator(String modelType) {
    List result = new ArrayList();
    for (Iterator it = _childList.iterator(); it.hasNext(); ) {
      MetaModelElement child = (MetaModelElement) it.next();
      if (child.getModelType().equals(modelType)) {
        result.add(child);
      }
    }
    return result.iterator();
  }

  public void setModelRepository(ModelRepository modelRepository) {
    _modelRepository = modelRepository;
  }

  public ModelRepository getModelRepository() {
    if (_modelRepository == null && _parent != null) {
      return _parent.getModelRepository();
    }
    return _modelRepository;
  }

  public void setMirrorSource(MetaModelElement mirrorSource) {
    _mirrorSource = mirrorSource;
  }

  public boolean isMirrorModeElement() {
    return _mirrorSource != null;
  }

  public MetaModelElement getMirrorSource() {
    return _mirrorSource;
  }

  public void setText(String text) {
    _text = text;
  }

  public String getText() {
    return _text;
  }

  /** Value: a String, Boolean, Integer, MetaModelElement or MetaModelElementCollection, or null. */
  public void setModelProperty(String name, Object value) {
    _propertyMap.put(name, value);
  }

  public bbtx getModelPropertyByName(String name) {
    return _propertyMap.containsKey(name) ? new bbtx(_propertyMap.get(name)) : null;
  }

  private Object getModelPropertyValue(String name, Class type) {
    Object value = _propertyMap.get(name);
    return type.isInstance(value) ? value : null;
  }

  public String getModelPropertyAsString(String name) {
    return (String) getModelPropertyValue(name, String.class);
  }

  public String getModelPropertyAsStringSelection(String name) {
    return getModelPropertyAsString(name);
  }

  public boolean getModelPropertyAsBoolean(String name) {
    return Boolean.TRUE.equals(getModelPropertyValue(name, Boolean.class));
  }

  public int getModelPropertyAsInt(String name) {
    Integer value = (Integer) getModelPropertyValue(name, Integer.class);
    return value != null ? value.intValue() : 0;
  }

  public MetaModelElement getModelPropertyAsMetaModelElement(String name) {
    return (MetaModelElement) getModelPropertyValue(name, MetaModelElement.class);
  }

  public MetaModelElement getModelPropertyAsCompositeMetaModelElement(String name) {
    return getModelPropertyAsMetaModelElement(name);
  }

  public MetaModelElementCollection getModelPropertyAsMetaModelElementCollection(String name) {
    return (MetaModelElementCollection) getModelPropertyValue(name, MetaModelElementCollection.class);
  }

  public MetaModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name) {
    return getModelPropertyAsMetaModelElementCollection(name);
  }

  /**
   * Makes this relationship join from and to. An association is listed at each side through a
   * relationship end whose ar() gives it; any other relationship is listed itself.
   */
  public void connect(MetaModelElement from, MetaModelElement to) {
    _from = from;
    _to = to;
    if ("Association".equals(_modelType)) {
      from._fromRelationshipEndList.add(newRelationshipEnd());
      to._toRelationshipEndList.add(newRelationshipEnd());
    } else {
      from._fromRelationshipList.add(this);
      to._toRelationshipList.add(this);
    }
  }

  private MetaModelElement newRelationshipEnd() {
    MetaModelElement end = new MetaModelElement("AssociationEnd", null, null);
    end._relationship = this;
    return end;
  }

  public MetaModelElement getFrom() {
    return _from;
  }

  public MetaModelElement getTo() {
    return _to;
  }

  public MetaModelElement ar() {
    return _relationship;
  }

  public Iterator toRelationshipIterator() {
    return _toRelationshipList.iterator();
  }

  public Iterator fromRelationshipIterator() {
    return _fromRelationshipList.iterator();
  }

  public Iterator toRelationshipEndIterator() {
    return _toRelationshipEndList.iterator();
  }

  public Iterator fromRelationshipEndIterator() {
    return _fromRelationshipEndList.iterator();
  }
}
