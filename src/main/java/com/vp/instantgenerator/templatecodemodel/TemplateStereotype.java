/*
 * Wraps one Stereotype element of a model element as a template object, and builds its clone from
 * a blank Stereotype element.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * A stereotype of a model element, built from its Stereotype element.
 */
public class TemplateStereotype extends TemplateObject {
  public TemplateStereotype(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Stereotype"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    // Copies only the common template-object state, since a stereotype adds no fields of its own.
    cloneTemplateObject((TemplateStereotype) object, deep, mapping);
  }
}
