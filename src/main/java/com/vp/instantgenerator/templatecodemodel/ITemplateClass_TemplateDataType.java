package com.vp.instantgenerator.templatecodemodel;

/**
 * A type: a class of the model (TemplateClass) or a type given as text (TemplateTextType).
 */
public interface ITemplateClass_TemplateDataType extends ITemplateObject {
}
