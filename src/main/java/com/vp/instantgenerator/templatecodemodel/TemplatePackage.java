package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbed;

/**
 * The package, model, collaboration or subsystem that encloses classes.
 */
public class TemplatePackage extends TemplateObject {
  public TemplatePackage(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  /**
   * Makes the class a child of this package, so the class finds this package as its parent.
   */
  protected boolean addClass(TemplateClass templateClass) {
    return addChild(templateClass);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Package"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    cloneTemplateObject((TemplatePackage) object, deep, mapping);
  }
}
