/*
 * Wraps one Comment element of a model element as a template object, and builds its clone from a
 * blank Comment element.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * A comment of a model element, built from its Comment element.
 */
public class TemplateComment extends TemplateObject {
  public TemplateComment(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    // Builds the clone from a blank, so the factory reports no id for it.
    return getFactory().construct(new EmptyMetaModelElement("Comment"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplateComment) object, deep, mapping);
  }
}
