package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

/**
 * The type of an attribute's field, as the XML Schema detail gives it (CodeAttributeType).
 */
public interface ICodeAttributeType_CodeElementType extends ITemplateObject {
}
