package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * An attribute of a class. The factory builds a CodeAttribute for each Attribute element, so a
 * clone starts from that blank too.
 */
public class TemplateAttribute extends TemplateObject {
  private boolean _readonly;

  public TemplateAttribute(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected void setReadonly(boolean readonly) {
    _readonly = readonly;
  }
  public boolean isReadonly() {
    return _readonly;
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Attribute"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    TemplateAttribute clone = (TemplateAttribute) object;
    cloneTemplateObject(clone, deep, mapping);
    clone.setReadonly(isReadonly());
  }
}
