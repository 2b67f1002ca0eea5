package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * A tagged value of a model element, built from its TaggedValue element.
 */
public class TemplateTaggedValue extends TemplateObject {
  public TemplateTaggedValue(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("TaggedValue"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplateTaggedValue) object, deep, mapping);
  }
}
