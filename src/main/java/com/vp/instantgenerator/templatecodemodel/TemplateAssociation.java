package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbnv;

/**
 * An association between two classes. Its ends, walks, comparison and clone are those of
 * TemplateDependency.
 */
public class TemplateAssociation extends TemplateDependency {
  public TemplateAssociation(TemplateModelFactory factory, bbnv relationship) {
    super(factory, relationship);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Association"));
  }
}
