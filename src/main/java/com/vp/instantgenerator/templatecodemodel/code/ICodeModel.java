package com.vp.instantgenerator.templatecodemodel.code;

/**
 * A model object with code details per language. setValuesByLanguagesOrder fills its general
 * values from the detail that matches the repository's language.
 */
public interface ICodeModel {
  void setLanguagesOrder(String[] order);
  void setValuesByLanguagesOrder();
}
