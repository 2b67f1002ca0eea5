/*
 * Cloning goes in two steps: prepareCloneObject asks the factory for a fresh object built from an
 * empty Annotation element, and cloneObjectInternal passes the target, cast to CodeAnnotation, to
 * cloneTemplateObject with the same deep flag and mapping.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bbed;

/**
 * A Java annotation of an attribute or a parameter, built from an Annotation element.
 */
public class CodeAnnotation extends TemplateObject {
  public CodeAnnotation(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Annotation"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    // A target of any other class makes this cast throw ClassCastException.
    cloneTemplateObject((CodeAnnotation) object, deep, mapping);
  }
}
