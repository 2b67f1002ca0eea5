package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbnv;

/**
 * A realization: a dependency from the realized element to the one that realizes it.
 */
public class TemplateRealization extends TemplateDependency {
  public TemplateRealization(TemplateModelFactory factory, bbnv relationship) {
    super(factory, relationship);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Realization"));
  }
}
