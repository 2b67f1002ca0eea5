package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Map;

/**
 * Revises the properties of template objects during perform. Each method gets the object, the
 * property's current value and the "property" map of the perform context (which may be null), and
 * returns the value to keep. A method that throws is reported and leaves the value as it was.
 */
public interface ITemplateModelConverter {
  String convertName(ITemplateObject object, String value, Map property);
  String convertDocumentation(ITemplateObject object, String value, Map property);
  String convertPmIteration(ITemplateObject object, String value, Map property);
  String convertPmPhase(ITemplateObject object, String value, Map property);
  String convertPmDiscipline(ITemplateObject object, String value, Map property);
  String convertPmVersion(ITemplateObject object, String value, Map property);
  String convertPmPriority(ITemplateObject object, String value, Map property);
  String convertPmStatus(ITemplateObject object, String value, Map property);
  String convertPmDifficulty(ITemplateObject object, String value, Map property);
  String convertPmAuthor(ITemplateObject object, String value, Map property);
  Date convertPmCreateDateTime(ITemplateObject object, Date value, Map property);
  Date convertPmLastModified(ITemplateObject object, Date value, Map property);
  String convertVisibility(ITemplateObject object, String value, Map property);
  boolean convertAbstract(ITemplateObject object, boolean value, Map property);
  boolean convertLeaf(ITemplateObject object, boolean value, Map property);
  boolean convertRoot(ITemplateObject object, boolean value, Map property);
  boolean convertActive(ITemplateObject object, boolean value, Map property);
  String convertReturnTypeModifier(ITemplateObject object, String value, Map property);
  String convertReturnTypeDocumentation(ITemplateObject object, String value, Map property);
  String convertScope(ITemplateObject object, String value, Map property);
  boolean convertQuery(ITemplateObject object, boolean value, Map property);
  boolean convertVisible(ITemplateObject object, boolean value, Map property);
  String convertDefaultValue(ITemplateObject object, String value, Map property);
  String convertTypeModifier(ITemplateObject object, String value, Map property);
  int convertWildcard(ITemplateObject object, int value, Map property);
}
