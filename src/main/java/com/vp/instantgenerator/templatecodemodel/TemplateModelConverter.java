/*
 * Supplies a converter that returns every value it is given, for the ITemplateModelConverter
 * properties and for the code-level ones such as language, storage and modifier flags. Each method
 * ignores both the object and the property map. A subclass overrides only the methods it needs, as
 * RenamingConverter does with convertName, and inherits pass-through for the rest.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.code.ICodeModelConverter;

/**
 * The converter that keeps every value as given. A caller subclasses it to revise the values it
 * cares about.
 */
public class TemplateModelConverter implements ICodeModelConverter {
  /**
   * Returns the name unchanged, null included; the property map is never read, so a null map is
   * fine here.
   */
  public String convertName(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Documentation passes through as given, so a null or empty text stays that way.
   */
  public String convertDocumentation(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * The project-management texts from iteration through author each pass through unchanged, and
   * overriding one of them leaves the others untouched.
   */
  public String convertPmIteration(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmPhase(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmDiscipline(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmVersion(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmPriority(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmStatus(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmDifficulty(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertPmAuthor(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Hands back the same Date object it receives, not a copy, so a later change to that Date shows
   * through both references.
   */
  public Date convertPmCreateDateTime(ITemplateObject object, Date value, Map property) {
    return value;
  }
  public Date convertPmLastModified(ITemplateObject object, Date value, Map property) {
    return value;
  }
  /**
   * Visibility text is kept exactly as given, with no check against a fixed set of values.
   */
  public String convertVisibility(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * The boolean flags are primitives, so they can never be null, and each one returns its input.
   */
  public boolean convertAbstract(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertLeaf(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertRoot(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertActive(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * The return-type modifier and documentation pass through as separate values from the
   * operation's own documentation.
   */
  public String convertReturnTypeModifier(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertReturnTypeDocumentation(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Scope text is returned without any check.
   */
  public String convertScope(ITemplateObject object, String value, Map property) {
    return value;
  }
  public boolean convertQuery(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertVisible(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * A default value is returned as the same string, null included.
   */
  public String convertDefaultValue(ITemplateObject object, String value, Map property) {
    return value;
  }
  public String convertTypeModifier(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Any int passes through, negative values included; no range is enforced here.
   */
  public int convertWildcard(ITemplateObject object, int value, Map property) {
    return value;
  }
  /**
   * Code text is returned as given.
   */
  public String convertCode(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * The language string is kept as given, with no lookup against known languages.
   */
  public String convertLanguage(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Storage is an int with no range check.
   */
  public int convertDotNetStorage(ITemplateObject object, int value, Map property) {
    return value;
  }
  /**
   * The declarative-attribute text passes through unchanged.
   */
  public String convertDotNetDeclarativeAttribute(ITemplateObject object, String value, Map property) {
    return value;
  }
  /**
   * Each DotNet flag from const through optional returns its input; they are separate methods from
   * the unprefixed flags below, so overriding convertDotNetConst leaves convertConst returning
   * what it gets.
   */
  public boolean convertDotNetConst(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetReadonly(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetWithEvent(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetNew(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetShadow(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetVolatile(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetVirtual(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetOverride(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetUnsafe(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetExtern(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetIndexer(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetParams(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertDotNetOptional(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * The Java transient, final and volatile flags pass through and are independent of
   * convertTransient, convertFinal and convertVolatile.
   */
  public boolean convertJavaTransient(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertJavaFinal(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertJavaVolatile(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * ActionScript metadata tag and const pass through as given.
   */
  public String convertActionScriptMetadataTag(ITemplateObject object, String value, Map property) {
    return value;
  }
  public boolean convertActionScriptConst(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * The unprefixed storage, declarative attribute and flags also return their input, separately
   * from their DotNet, Java and ActionScript counterparts.
   */
  public int convertStorage(ITemplateObject object, int value, Map property) {
    return value;
  }
  public String convertDeclarativeAttribute(ITemplateObject object, String value, Map property) {
    return value;
  }
  public boolean convertConst(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertReadonly(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertWithEvent(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertNew(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertShadow(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertVolatile(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertVirtual(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertOverride(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertUnsafe(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertExtern(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertIndexer(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertTransient(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertFinal(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertParams(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  public boolean convertOptional(ITemplateObject object, boolean value, Map property) {
    return value;
  }
  /**
   * The metadata tag text is returned unchanged.
   */
  public String convertMetadataTag(ITemplateObject object, String value, Map property) {
    return value;
  }
}
