/*
 * Tests how template code models for attributes, parameters and implementation bodies are built
 * from metamodel elements, and checks how they behave. The models read per-language details
 * through mirror sources. They copy the details for their repository's language into general
 * values, revise values through a converter, and compare and clone correctly. Helpers build
 * element trees, attach a language and construct models with TemplateModelFactory. Most tests call
 * build, then setValuesByLanguagesOrder, then perform with a context whose "property" map drives
 * MapConverter. Tests that check failure output swap the process-wide System.err through
 * errorOutputOf.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import static org.junit.jupiter.api.Assertions.*;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import v.MetaModelElement;
import v.MetaModelElementCollection;
import v.ModelRepository;
import v.azcw;

class CodeModelTest {

  /** Revises the declarative attributes and the code when the "property" map names a new value. */
  static class MapConverter extends TemplateModelConverter {
    /**
     * A null map or a missing key returns the value unchanged. For example, with
     * {"[Serializable]"="[DataMember]"}, "[Serializable]" becomes "[DataMember]" and "[In]" stays
     * "[In]". A mapped value that is not a String fails the cast.
     */
    static String revise(String value, Map property) {
      Object revised = property == null ? null : property.get(value);
      return revised == null ? value : (String) revised;
    }
    public String convertDotNetDeclarativeAttribute(ITemplateObject o, String value, Map property) {
      return revise(value, property);
    }
    public String convertDeclarativeAttribute(ITemplateObject o, String value, Map property) {
      return revise(value, property);
    }
    public String convertCode(ITemplateObject o, String value, Map property) {
      return revise(value, property);
    }
  }

  /**
   * The trailing arguments are read as key/value pairs, so they must come in even numbers. A lone
   * last key would read one past the end of the array.
   */
  private static MetaModelElement element(String type, String id, String name, Object... properties) {
    MetaModelElement element = new MetaModelElement(type, id, name);
    for (int i = 0; i < properties.length; i += 2) {
      element.setModelProperty((String) properties[i], properties[i + 1]);
    }
    return element;
  }

  /** An empty mirror element whose source holds the values. */
  private static MetaModelElement mirrorOf(MetaModelElement source) {
    // The mirror copies only the source's type, with null id and name. Any value the model reads
    // must therefore come from the source for the assertions to pass.
    MetaModelElement mirror = new MetaModelElement(source.getModelType(), null, null);
    mirror.setMirrorSource(source);
    return mirror;
  }

  private static void setLanguage(MetaModelElement element, String language) {
    // With no repository set, as in attributeElement(null), getLanguage() gives null, and
    // setValuesByLanguagesOrder then has nothing to match.
    element.setModelRepository(new ModelRepository(language, new azcw(false)));
  }

  /** .Net flags alternate true/false; the .Net const flag comes from "const" while "final" is false. */
  private static MetaModelElement attributeElement(String language) {
    // Only readonly, new, volatile, override, extern and overload are set true. The other six .Net
    // flags stay unset and read as false, which gives the alternating true/false pattern checked
    // below.
    MetaModelElement net = element("DotNetDetail", null, null, "storage", 2,
        "declarativeAttribute", "[Serializable]", "final", false, "const", true, "readonly", true,
        "new", true, "volatile", true, "override", true, "extern", true, "overload", true,
        "propertyParameters", new MetaModelElementCollection(element("Parameter", "p1", "index")));
    MetaModelElement java = element("JavaDetail", null, null, "javaTransient", true, "javaFinal", true,
        "annotations", new MetaModelElementCollection(element("Annotation", "n1", "Deprecated")));
    MetaModelElement actionScript = element("ActionScriptDetail", null, null,
        "metadataTag", "[Bindable]", "const", true);
    MetaModelElement netMirror = mirrorOf(net);
    // The mirror's own storage of 9 differs from the source's 2, so getDotNetStorage() returning 2
    // shows that values come from the source rather than the mirror.
    netMirror.setModelProperty("storage", 9);
    MetaModelElement attribute = element("Attribute", "a1", "count",
        "dotnetCodeDetail", netMirror, "javaDetail", mirrorOf(java),
        "actionScriptCodeDetail", mirrorOf(actionScript),
        "xsDetail", mirrorOf(element("XsDetail", null, null, "fieldType", element("FieldType", "f1", "xs:int"))));
    // A null language leaves the attribute without a repository, which the no-matching-detail test
    // relies on.
    if (language != null) {
      setLanguage(attribute, language);
    }
    return attribute;
  }

  private static MetaModelElement parameterElement(String language) {
    MetaModelElement net = element("DotNetDetail", null, null,
        "declarativeAttribute", "[In]", "params", true, "const", true);
    MetaModelElement java = element("JavaDetail", null, null, "javaFinal", true,
        "annotations", new MetaModelElementCollection(element("Annotation", "n2", "NotNull")));
    MetaModelElement parameter = element("Parameter", "p9", "values",
        "dotnetCodeDetail", mirrorOf(net), "javaDetail", mirrorOf(java));
    setLanguage(parameter, language);
    return parameter;
  }

  /**
   * A new factory is made for each call, so two builds of one element give separate model objects
   * that can be compared for equality.
   */
  private static ITemplateObject build(MetaModelElement element, TemplateModelConverter converter) {
    return new TemplateModelFactory(converter).construct(element);
  }

  private static CodeAttribute attribute(String language) {
    return (CodeAttribute) build(attributeElement(language), new MapConverter());
  }

  private static CodeParameter parameter(String language) {
    return (CodeParameter) build(parameterElement(language), new MapConverter());
  }

  /**
   * Wraps a single replacement in the "property" entry. The revising tests expect perform to hand
   * that entry to the converter as its property map.
   */
  private static Map<String, Object> context(String from, String to) {
    Map<String, String> property = new HashMap<>();
    property.put(from, to);
    Map<String, Object> context = new HashMap<>();
    context.put("property", property);
    return context;
  }

  /** Runs the action with System.err captured, and gives what was printed there. */
  private static String errorOutputOf(Runnable action) {
    PrintStream original = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Auto-flush makes everything printed during the action reach the buffer before it is read.
    System.setErr(new PrintStream(buffer, true));
    try {
      action.run();
    } finally {
      // Restoring in finally keeps System.err redirected for no longer than the action, even when
      // the action throws.
      System.setErr(original);
    }
    return buffer.toString();
  }

  // CodeAttribute

  @Test
  void attributeReadsEachLanguageDetailThroughMirrorSources() {
    CodeAttribute a = attribute("C#");

    assertEquals("C#", a.getLanguage());
    assertTrue(a.hasDotNet());
    assertEquals(2, a.getDotNetStorage());
    assertEquals("[Serializable]", a.getDotNetDeclarativeAttribute());
    // "final" is false while "const" is true, so a true result can only come from the "const"
    // property.
    assertTrue(a.isDotNetConst(), "the .Net const flag is read from \"const\"");
    assertArrayEquals(new boolean[] {true, false, true, false, true, false, true, false, true, false, true, false},
        new boolean[] {a.isDotNetReadonly(), a.isDotNetWithEvent(), a.isDotNetNew(), a.isDotNetShadow(),
            a.isDotNetVolatile(), a.isDotNetVirtual(), a.isDotNetOverride(), a.isDotNetUnsafe(),
            a.isDotNetExtern(), a.isDotNetIndexer(), a.isDotNetOverload(), a.isDotNetDefault()});
    assertInstanceOf(CodeParameter.class, a.dotNetPropertyParameterAt(0));
    // The parameter built from the "Parameter" element is parented to the attribute that owns the
    // collection.
    assertSame(a, a.dotNetPropertyParameterAt(0).getParent());
    assertTrue(a.hasJava());
    assertTrue(a.isJavaTransient() && a.isJavaFinal() && !a.isJavaVolatile());
    assertEquals("Deprecated", a.javaAnnotationAt(0).getName());
    assertTrue(a.hasActionScript());
    assertEquals("[Bindable]", a.getActionScriptMetadataTag());
    assertTrue(a.isActionScriptConst());
    assertTrue(a.hasXmlSchema());
    assertInstanceOf(CodeAttributeType.class, a.getXmlSchemaFieldType());
    assertEquals("xs:int", a.getXmlSchemaFieldType().getName());
    // General values are only filled in by setValuesByLanguagesOrder, so before that call no
    // values language is recorded.
    assertNull(a.getValuesLanguage());
  }

  @Test
  void setValuesByLanguagesOrderForCSharpTakesTheDotNetValues() {
    CodeAttribute a = attribute("C#");
    // For "C#" the general values come from the .Net detail, recorded as ".Net". The Java and
    // ActionScript values stay at their defaults, as the assertions below show.
    a.setValuesByLanguagesOrder();

    assertEquals(".Net", a.getValuesLanguage());
    assertEquals(2, a.getStorage());
    assertEquals("[Serializable]", a.getDeclarativeAttribute());
    assertTrue(a.isConst() && a.isReadonly() && a.isNew() && a.isVolatile() && a.isOverride()
        && a.isExtern() && a.isOverload());
    assertFalse(a.isWithEvent() || a.isShadow() || a.isVirtual() || a.isUnsafe() || a.isIndexer() || a.isDefault());
    // The general property parameter list holds the same object as the .Net list, not a copy.
    assertSame(a.dotNetPropertyParameterAt(0), a.propertyParameterAt(0));
    assertFalse(a.isTransient() || a.isFinal());
    assertEquals(0, a.annotationCount());
    assertNull(a.getMetadataTag());
  }

  @Test
  void setValuesByLanguagesOrderForJavaTakesTheJavaValues() {
    CodeAttribute a = attribute("Java");
    a.setValuesByLanguagesOrder();

    assertEquals("Java", a.getValuesLanguage());
    assertTrue(a.isTransient() && a.isFinal());
    assertFalse(a.isVolatile());
    assertSame(a.javaAnnotationAt(0), a.annotationAt(0));
    assertSame(a, a.annotationAt(0).getParent());
    // Storage and the .Net flags are not taken for Java, so they keep their defaults of 0 and
    // false.
    assertEquals(0, a.getStorage());
    assertFalse(a.isConst() || a.isReadonly());
    assertEquals(0, a.propertyParameterCount());
  }

  @Test
  void setValuesByLanguagesOrderWithoutAMatchingDetailChangesNothing() {
    // Three cases with nothing to match: a C# attribute with its .Net detail removed, an attribute
    // with no language, and a language that no detail covers.
    MetaModelElement noDotNet = attributeElement("C#");
    noDotNet.setModelProperty("dotnetCodeDetail", null);
    CodeAttribute[] attributes = {
        (CodeAttribute) build(noDotNet, new MapConverter()), attribute(null), attribute("Delphi")};
    for (CodeAttribute a : attributes) {
      a.setValuesByLanguagesOrder();
      // String.valueOf keeps the failure message readable when the language is null.
      assertNull(a.getValuesLanguage(), String.valueOf(a.getLanguage()));
      assertFalse(a.isFinal() || a.isConst() || a.isTransient());
      assertEquals(0, a.propertyParameterCount() + a.annotationCount());
    }
    assertFalse(attributes[0].hasDotNet());
    assertNull(attributes[1].getLanguage());
  }

  @Test
  void setValuesByLanguagesOrderForActionScriptTakesTagAndConst() {
    CodeAttribute a = attribute("ActionScript");
    a.setValuesByLanguagesOrder();

    assertEquals("ActionScript", a.getValuesLanguage());
    assertEquals("[Bindable]", a.getMetadataTag());
    assertTrue(a.isConst());
    assertFalse(a.isFinal() || a.isReadonly());
  }

  /** "XML Schema" takes the Java values, then its own field type. */
  @Test
  void setValuesByLanguagesOrderForXmlSchemaTakesTheJavaValuesThenTheFieldType() {
    CodeAttribute withJava = attribute("XML Schema");
    withJava.setValuesByLanguagesOrder();
    // The recorded values language is written without a space, unlike the repository language "XML
    // Schema".
    assertEquals("XMLSchema", withJava.getValuesLanguage());
    assertTrue(withJava.isFinal());
    // The general field type is the same object as the XML Schema field type. Without a Java
    // detail, the field type is still taken, as the second half shows.
    assertSame(withJava.getXmlSchemaFieldType(), withJava.getFieldType());

    MetaModelElement noJava = attributeElement("XML Schema");
    noJava.setModelProperty("javaDetail", null);
    CodeAttribute withoutJava = (CodeAttribute) build(noJava, new MapConverter());
    withoutJava.setValuesByLanguagesOrder();
    assertEquals("XMLSchema", withoutJava.getValuesLanguage());
    assertFalse(withoutJava.isFinal());
    assertEquals("xs:int", withoutJava.getFieldType().getName());
  }

  @Test
  void performRevisesAttributeValuesThroughTheConverter() {
    CodeAttribute a = attribute("C#");
    a.setValuesByLanguagesOrder();
    a.perform(context("[Serializable]", "[DataMember]"));

    assertEquals("[DataMember]", a.getDotNetDeclarativeAttribute());
    assertEquals("[DataMember]", a.getDeclarativeAttribute());
    // Storage 2 is not a String, so MapConverter never sees it and it keeps its value after
    // perform.
    assertEquals(2, a.getStorage());
  }

  @Test
  void performReportsAFailingConversionKeepsTheOldValueAndGoesOn() {
    // Only storage conversion fails. The declarative attribute still goes through MapConverter, so
    // the check below shows that perform carries on after the error.
    TemplateModelConverter failing = new MapConverter() {
      public int convertDotNetStorage(ITemplateObject o, int value, Map property) {
        throw new IllegalStateException("no storage");
      }
    };
    CodeAttribute a = (CodeAttribute) build(attributeElement("C#"), failing);
    // setValuesByLanguagesOrder is not called here, so only the .Net detail values are checked
    // after perform.
    String err = errorOutputOf(() -> a.perform(context("[Serializable]", "[DataMember]")));

    assertEquals(2, a.getDotNetStorage());
    assertEquals("[DataMember]", a.getDotNetDeclarativeAttribute());
    // The report names the failing property and the element's name "count", and it includes the
    // exception's message.
    assertTrue(err.contains("Error occurred while revising storage of \"count\""), err);
    assertTrue(err.contains("no storage"), err);
  }

  @Test
  void performReachesParameterAnnotationAndFieldTypeExactlyOnce() {
    // Identity keys count each model object separately, even when two of them compare equal.
    Map<Object, Integer> named = new IdentityHashMap<>();
    TemplateModelConverter counting = new TemplateModelConverter() {
      public String convertName(ITemplateObject o, String value, Map property) {
        named.merge(o, 1, Integer::sum);
        return value;
      }
    };
    CodeAttribute a = (CodeAttribute) build(attributeElement("C#"), counting);
    a.setValuesByLanguagesOrder();
    a.perform(context("x", "y"));
    // perform runs twice, yet every count below stays at 1.
    a.perform(context("x", "y"));

    assertTrue(named.containsKey(a) && named.containsKey(a.propertyParameterAt(0))
        && named.containsKey(a.javaAnnotationAt(0)) && named.containsKey(a.getXmlSchemaFieldType()));
    // Four values of 1 mean exactly four objects were named, each once. This holds even though the
    // property parameter is reachable from both the .Net and the general list, and the Java
    // annotation belongs to a C# attribute.
    assertEquals(List.of(1, 1, 1, 1), new ArrayList<>(named.values()));
  }

  @Test
  void attributeModelsOfOneElementAreEqualUntilTheirGeneralValuesDiffer() {
    MetaModelElement element = attributeElement("C#");
    CodeAttribute first = (CodeAttribute) build(element, new MapConverter());
    CodeAttribute second = (CodeAttribute) build(element, new MapConverter());
    // Separate builds of one element compare equal, and they stop being equal once only one has
    // its general values filled.
    assertEquals(first, second);

    first.setValuesByLanguagesOrder();
    assertNotEquals(first, second);
    second.setValuesByLanguagesOrder();
    assertEquals(first, second);
  }

  @Test
  void attributeCloneIsEqualFlaggedAndOwnsOneCopyOfASharedParameter() {
    CodeAttribute a = attribute("C#");
    a.setValuesByLanguagesOrder();
    // The copy gets its own parameter, field type and parent links, while the original stays
    // unflagged.
    CodeAttribute copy = (CodeAttribute) a.clone();

    assertEquals(a, copy);
    assertEquals(copy, a);
    assertTrue(copy.isClone());
    assertFalse(a.isClone());
    assertNotSame(a.propertyParameterAt(0), copy.propertyParameterAt(0));
    // The parameter shared by two lists in the original is copied once, and both lists in the copy
    // point to that single copy.
    assertSame(copy.dotNetPropertyParameterAt(0), copy.propertyParameterAt(0));
    assertSame(copy, copy.propertyParameterAt(0).getParent());
    assertNotSame(a.getXmlSchemaFieldType(), copy.getXmlSchemaFieldType());
  }

  // CodeParameter

  @Test
  void parameterReadsDotNetAndJavaDetailsThroughMirrorSources() {
    CodeParameter p = parameter("C#");

    assertEquals("C#", p.getLanguage());
    assertTrue(p.hasDotNet());
    assertEquals("[In]", p.getDotNetDeclarativeAttribute());
    assertTrue(p.isDotNetParams() && p.isDotNetConst());
    // "optional" is never set on the .Net source, so it reads false.
    assertFalse(p.isDotNetOptional());
    assertTrue(p.hasJava());
    assertTrue(p.isJavaFinal());
    assertInstanceOf(CodeAnnotation.class, p.javaAnnotationAt(0));
    assertEquals("NotNull", p.javaAnnotationAt(0).getName());
    assertSame(p, p.javaAnnotationAt(0).getParent());
  }

  @Test
  void parameterSetValuesByLanguagesOrderTakesTheDotNetOrJavaValues() {
    CodeParameter net = parameter("C#");
    net.setValuesByLanguagesOrder();
    assertEquals(".Net", net.getValuesLanguage());
    assertEquals("[In]", net.getDeclarativeAttribute());
    assertTrue(net.isParams() && net.isConst());
    assertFalse(net.isOptional() || net.isFinal());
    assertEquals(0, net.annotationCount());

    CodeParameter java = parameter("Java");
    java.setValuesByLanguagesOrder();
    assertEquals("Java", java.getValuesLanguage());
    assertTrue(java.isFinal());
    assertSame(java.javaAnnotationAt(0), java.annotationAt(0));
    // For Java the .Net declarative attribute is not taken, so the general value stays null rather
    // than "[In]".
    assertNull(java.getDeclarativeAttribute());
    assertFalse(java.isParams() || java.isConst());
  }

  @Test
  void parameterSetValuesByLanguagesOrderWithoutAMatchingDetailChangesNothing() {
    MetaModelElement noDotNet = parameterElement("C#");
    noDotNet.setModelProperty("dotnetCodeDetail", null);
    // An ActionScript parameter has no ActionScript detail to read, so, like the C# parameter
    // whose .Net detail was removed, it records no values language.
    CodeParameter[] parameters = {
        (CodeParameter) build(noDotNet, new MapConverter()), parameter("ActionScript")};
    for (CodeParameter p : parameters) {
      p.setValuesByLanguagesOrder();
      assertNull(p.getValuesLanguage(), p.getLanguage());
      assertFalse(p.isFinal() || p.isParams() || p.isConst());
      assertEquals(0, p.annotationCount());
    }
    assertFalse(parameters[0].hasDotNet());
  }

  @Test
  void performRevisesParameterValuesThroughTheConverter() {
    CodeParameter p = parameter("C#");
    p.setValuesByLanguagesOrder();
    p.perform(context("[In]", "[Out]"));

    assertEquals("[Out]", p.getDotNetDeclarativeAttribute());
    assertEquals("[Out]", p.getDeclarativeAttribute());
    assertTrue(p.isParams());
  }

  @Test
  void parameterModelsWithARevisedLanguageFromTwoFactoriesAreEqual() {
    TemplateModelConverter upper = new TemplateModelConverter() {
      public String convertLanguage(ITemplateObject o, String value, Map property) {
        // Returns null for a null language rather than throwing. Locale.ROOT keeps the
        // upper-casing the same on every default locale.
        return value == null ? null : value.toUpperCase(Locale.ROOT);
      }
    };
    MetaModelElement element = parameterElement("Java");
    CodeParameter first = (CodeParameter) build(element, upper);
    CodeParameter second = (CodeParameter) build(element, upper);
    // The language is only revised once perform runs, so both models must be performed before they
    // are compared.
    first.perform(context("x", "y"));
    second.perform(context("x", "y"));

    assertEquals("JAVA", first.getLanguage());
    assertEquals(first.getLanguage(), second.getLanguage());
    // Models built by two factories with the same revised language still compare equal.
    assertEquals(first, second);
  }

  @Test
  void parameterCloneIsEqualFlaggedAndOwnsOneCopyOfASharedAnnotation() {
    CodeParameter p = parameter("Java");
    p.setValuesByLanguagesOrder();
    CodeParameter copy = (CodeParameter) p.clone();

    assertEquals(p, copy);
    assertTrue(copy.isClone());
    assertNotSame(p.annotationAt(0), copy.annotationAt(0));
    // The shared annotation is copied once and parented to the copy, so both lists in the copy
    // return the same object.
    assertSame(copy.javaAnnotationAt(0), copy.annotationAt(0));
    assertSame(copy, copy.annotationAt(0).getParent());
  }

  // CodeImplModel

  private static MetaModelElement implElement() {
    return element("ImplModel", "i1", "body", "code", "return 0;");
  }

  @Test
  void implModelCodeIsRevisedByConvertCode() {
    MetaModelElement element = implElement();
    // Right after construction the code is the element's unrevised "return 0;".
    CodeImplModel impl = (CodeImplModel) build(element, new MapConverter());
    assertEquals("return 0;", impl.getCode());
    impl.perform(context("return 0;", "return 1;"));

    assertEquals("return 1;", impl.getCode());
    // A fresh build of the same element keeps "return 0;", so it differs from the revised model
    // only in its code.
    assertNotEquals(build(element, new MapConverter()), impl, "the code takes part in equals");
  }

  @Test
  void implModelKeepsItsCodeAndReportsWhenConvertCodeThrows() {
    TemplateModelConverter failing = new TemplateModelConverter() {
      public String convertCode(ITemplateObject o, String value, Map property) {
        throw new IllegalArgumentException("bad code");
      }
    };
    // A converter whose convertCode always throws, used to check that perform keeps the old code
    // and reports the error.
    CodeImplModel impl = (CodeImplModel) build(implElement(), failing);
    String err = errorOutputOf(() -> impl.perform(context("x", "y")));

    assertEquals("return 0;", impl.getCode());
    // The report names the "code" property and the element's name "body".
    assertTrue(err.contains("Error occurred while revising code of \"body\""), err);
    assertTrue(err.contains("bad code"), err);
  }

  @Test
  void implModelCloneIsEqualAndFlaggedAsClone() {
    CodeImplModel impl = (CodeImplModel) build(implElement(), new MapConverter());
    CodeImplModel copy = (CodeImplModel) impl.clone();

    // A clone is a different object that compares equal, keeps the same code, and is the only one
    // of the two flagged as a clone.
    assertNotSame(impl, copy);
    assertEquals(impl, copy);
    assertEquals("return 0;", copy.getCode());
    assertTrue(copy.isClone());
    assertFalse(impl.isClone());
  }
}
