package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

/**
 * A text, such as a pre- or post-condition of an operation: id and name are the text.
 */
public class TemplateText extends TemplateObject {
  public TemplateText(TemplateModelFactory factory, String id, String name) {
    super(factory, id, name);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(getId(), getName(), TemplateText.class);
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplateText) object, deep, mapping);
  }
}
