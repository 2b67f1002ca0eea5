package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * A parameter of an operation. The factory builds a CodeParameter for each Parameter element,
 * so a clone starts from that blank too.
 */
public class TemplateParameter extends TemplateObject {
  public TemplateParameter(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Parameter"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplateParameter) object, deep, mapping);
  }
}
