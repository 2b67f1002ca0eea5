package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbnv;

/**
 * A generalization: from the general class to the specific one. Its ends, walks, comparison and
 * clone are those of TemplateDependency.
 */
public class TemplateGeneralization extends TemplateDependency {
  public TemplateGeneralization(TemplateModelFactory factory, bbnv relationship) {
    super(factory, relationship);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Generalization"));
  }
}
