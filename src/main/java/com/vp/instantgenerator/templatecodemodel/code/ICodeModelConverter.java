/*
 * Each method takes the object whose property is being revised, the property's current value and a
 * property map, and returns the value to store in its place. String, int and boolean properties
 * each have their own signature, and since primitives cannot be null, an implementation that
 * leaves a flag or number alone returns the value it was given. Language-specific hooks carry a
 * DotNet, Java or ActionScript prefix, and each of them has an unprefixed counterpart with the
 * same signature, such as convertDotNetConst and convertConst.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.Map;

/**
 * Revises the properties of the code model objects during perform, in the same way as
 * ITemplateModelConverter does for the template objects.
 */
public interface ICodeModelConverter extends ITemplateModelConverter {
  /**
   * convertCode and convertLanguage are the only string hooks here without a language-specific
   * twin.
   */
  String convertCode(ITemplateObject object, String value, Map property);
  String convertLanguage(ITemplateObject object, String value, Map property);
  /**
   * Storage is the only int-valued property, revised through this .NET hook and its unprefixed
   * twin convertStorage.
   */
  int convertDotNetStorage(ITemplateObject object, int value, Map property);
  String convertDotNetDeclarativeAttribute(ITemplateObject object, String value, Map property);
  boolean convertDotNetConst(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetReadonly(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetWithEvent(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetNew(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetShadow(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetVolatile(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetVirtual(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetOverride(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetUnsafe(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetExtern(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetIndexer(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetParams(ITemplateObject object, boolean value, Map property);
  boolean convertDotNetOptional(ITemplateObject object, boolean value, Map property);
  /**
   * The Java hooks cover only transient, final and volatile, so volatile exists as
   * convertDotNetVolatile, convertJavaVolatile and convertVolatile.
   */
  boolean convertJavaTransient(ITemplateObject object, boolean value, Map property);
  boolean convertJavaFinal(ITemplateObject object, boolean value, Map property);
  boolean convertJavaVolatile(ITemplateObject object, boolean value, Map property);
  /**
   * ActionScript has one string hook, for metadata tags, and one boolean hook, for const.
   */
  String convertActionScriptMetadataTag(ITemplateObject object, String value, Map property);
  boolean convertActionScriptConst(ITemplateObject object, boolean value, Map property);
  /**
   * From here on the hooks carry no language prefix; convertConst pairs with both
   * convertDotNetConst and convertActionScriptConst.
   */
  int convertStorage(ITemplateObject object, int value, Map property);
  String convertDeclarativeAttribute(ITemplateObject object, String value, Map property);
  boolean convertConst(ITemplateObject object, boolean value, Map property);
  boolean convertReadonly(ITemplateObject object, boolean value, Map property);
  boolean convertWithEvent(ITemplateObject object, boolean value, Map property);
  boolean convertNew(ITemplateObject object, boolean value, Map property);
  boolean convertShadow(ITemplateObject object, boolean value, Map property);
  boolean convertVolatile(ITemplateObject object, boolean value, Map property);
  boolean convertVirtual(ITemplateObject object, boolean value, Map property);
  boolean convertOverride(ITemplateObject object, boolean value, Map property);
  boolean convertUnsafe(ITemplateObject object, boolean value, Map property);
  boolean convertExtern(ITemplateObject object, boolean value, Map property);
  boolean convertIndexer(ITemplateObject object, boolean value, Map property);
  boolean convertTransient(ITemplateObject object, boolean value, Map property);
  boolean convertFinal(ITemplateObject object, boolean value, Map property);
  boolean convertParams(ITemplateObject object, boolean value, Map property);
  boolean convertOptional(ITemplateObject object, boolean value, Map property);
  String convertMetadataTag(ITemplateObject object, String value, Map property);
}
