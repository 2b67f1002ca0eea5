package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

/**
 * A type given as text instead of a class: id and name are the text.
 */
public class TemplateTextType extends TemplateObject implements ITemplateClass_TemplateDataType {
  public TemplateTextType(TemplateModelFactory factory, String id, String name) {
    super(factory, id, name);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(getId(), getName(), TemplateTextType.class);
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplateTextType) object, deep, mapping);
  }
}
