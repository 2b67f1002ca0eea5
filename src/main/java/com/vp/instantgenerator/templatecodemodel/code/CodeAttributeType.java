/*
 * Copies are made in two steps: prepareCloneObject has the factory build a blank object from an
 * empty FieldType element, then cloneObjectInternal hands that target, cast to CodeAttributeType,
 * to cloneTemplateObject with the caller's deep flag and mapping.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bbed;

/**
 * The field type of an attribute's XML Schema detail, built from a FieldType element.
 */
public class CodeAttributeType extends TemplateObject implements ICodeAttributeType_CodeElementType {
  public CodeAttributeType(TemplateModelFactory factory, bbed element) {
    super(factory, element);
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("FieldType"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    // A target that is not a CodeAttributeType makes this cast throw ClassCastException.
    cloneTemplateObject((CodeAttributeType) object, deep, mapping);
  }
}
