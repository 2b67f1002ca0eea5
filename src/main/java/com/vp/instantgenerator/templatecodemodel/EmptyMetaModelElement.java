package com.vp.instantgenerator.templatecodemodel;

import v.MetaModelElement;

/**
 * An element with a model type and nothing else: the blank a clone is built from. Objects built
 * from it have no id of their own (TemplateModelFactory.hasId).
 */
public class EmptyMetaModelElement extends MetaModelElement {
  public EmptyMetaModelElement(String modelType) {
    super(modelType, null, null);
  }
}
