package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbnv;

/**
 * An association class: an association with the ends its relationship joins.
 */
public class TemplateAssociationClass extends TemplateAssociation {
  public TemplateAssociationClass(TemplateModelFactory factory, bbnv relationship) {
    super(factory, relationship);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("AssociationClass"));
  }
}
