/*
 * Checks how the factory turns operations, template parameters, bind infos and relationships into
 * linked template models, and how perform revises them. Each test builds elements with el, hands
 * them to a fresh factory and reads back the models; construct is expected to return one shared
 * model per element, so assertSame can compare a model with factory.construct of its element.
 * Perform tests plug in a converter that overrides single hooks and a RecordingFactory that lists
 * reported errors, checking that each property is revised once, that a throwing hook keeps the old
 * value and that the walk still reaches the other properties. Arrays returned by the models are
 * checked for their element type as well as their contents.
 */
package com.vp.instantgenerator.templatecodemodel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import v.MetaModelElement;
import v.MetaModelElementCollection;

class TemplateStructureTest {

  /** Records what perform reports instead of printing it. */
  static class RecordingFactory extends TemplateModelFactory {
    /**
     * Each entry is the error message joined by " / " to the cause's message, e.g. Error occurred
     * while revising visibility of "run" / no visibility.
     */
    final List<String> errors = new ArrayList<>();

    RecordingFactory(TemplateModelConverter converter) {
      super(converter);
    }

    @Override
    public void notifySignificantErrorOccurred(String message, ITemplateObject object, Throwable cause) {
      errors.add(message + " / " + cause.getMessage());
    }
  }

  private static MetaModelElement el(String type, String id, String name) {
    return new MetaModelElement(type, id, name);
  }

  private static TemplateModelFactory plainFactory() {
    return new TemplateModelFactory(new TemplateModelConverter());
  }

  private static MetaModelElementCollection coll(MetaModelElement... elements) {
    return new MetaModelElementCollection(elements);
  }

  private static MetaModelElement text(String text) {
    // A TextValue with no id or name carries its text separately; the operation is expected to
    // turn each one into a TemplateText whose name is that text.
    var element = el("TextValue", null, null);
    element.setText(text);
    return element;
  }

  private static MetaModelElement value(Object value) {
    // The value may be a class element, a plain string or null, which the raised exception tests
    // use to cover each case.
    var element = el("RaisedException", null, null);
    element.setModelProperty("value", value);
    return element;
  }

  private static Map context(Map property) {
    Map context = new HashMap();
    context.put("property", property);
    return context;
  }

  private static void assertTyped(Class type, Object[] array, Object... expected) {
    // The array's runtime component type must match, so an Object[] holding the right models
    // fails; with no expected items it checks for an empty array of that type.
    assertEquals(type, array.getClass().getComponentType());
    assertArrayEquals(expected, array);
  }

  // ---- operation ----

  @Test
  void operationReadsReturnTypeFlagsConditionsParametersTemplateParametersAndExceptions() {
    var owner = el("Class", "c1", "Owner");
    var result = el("Class", "c2", "Result");
    var failure = el("Class", "c3", "Failure");
    // The bind info names its bound type by the string "T", which the model is expected to expose
    // as a type named T.
    var bind = el("TemplateTypeBindInfo", "b1", null);
    bind.setModelProperty("bindedType", "T");
    var templateParameter = el("TemplateParameter", "tp1", "T");
    var op = el("Operation", "o1", "run");
    op.setModelProperty("returnType", result);
    op.setModelProperty("templateTypeBindInfo", bind);
    op.setModelProperty("typeModifier", "*");
    op.setModelProperty("returnTypeDocumentation", "the result");
    op.setModelProperty("visibility", "protected");
    op.setModelProperty("scope", "classifier");
    op.setModelProperty("abstract", Boolean.TRUE);
    op.setModelProperty("query", Boolean.TRUE);
    op.setModelProperty("visible", Boolean.TRUE);
    op.setModelProperty("preconditions", coll(text("a > 0"), text("b > 0")));
    op.setModelProperty("postconditions", coll(text("done")));
    op.setModelProperty("templateParameters", coll(templateParameter));
    // One exception refers to a class element and one is given as text, so the list mixes a class
    // model with a TemplateTextType.
    op.setModelProperty("raisedExceptions", coll(value(failure), value("Timeout")));
    op.addChild(el("Parameter", "p1", "a"));
    op.addChild(el("Parameter", "p2", "b"));
    // The operation is reached through its owner's model, and constructing the operation element
    // directly must return that same object.
    owner.addChild(op);

    TemplateModelFactory factory = plainFactory();
    TemplateClass ownerModel = (TemplateClass) factory.construct(owner);
    TemplateOperation operation = ownerModel.operationAt(0);

    assertSame(factory.construct(op), operation);
    assertSame(ownerModel, operation.getParent());
    assertSame(factory.construct(result), operation.getReturnType());
    assertEquals("T", operation.getTemplateTypeBindInfo().getBindedType().getName());
    assertEquals("*", operation.getReturnTypeModifier());
    assertEquals("the result", operation.getReturnTypeDocumentation());
    assertEquals("protected", operation.getVisibility());
    assertEquals("classifier", operation.getScope());
    assertTrue(operation.isAbstract() && operation.isQuery() && operation.isVisible());
    // Preconditions keep their TextValue order: "a > 0" first, then "b > 0".
    Object[] pre = operation.preConditionArray();
    assertEquals(TemplateText.class, pre.getClass().getComponentType());
    assertEquals("a > 0", operation.preConditionAt(0).getName());
    assertEquals("b > 0", operation.preConditionAt(1).getName());
    assertEquals(1, operation.postConditionCount());
    assertEquals("done", operation.postConditionAt(0).getName());
    Object[] parameters = operation.parameterArray();
    // Parameters are CodeParameter models built from the operation's Parameter children, in the
    // order they were added.
    assertEquals(CodeParameter.class, parameters.getClass().getComponentType());
    assertEquals(2, parameters.length);
    assertEquals("a", operation.parameterAt(0).getName());
    assertEquals("b", operation.parameterAt(1).getName());
    assertTyped(TemplateTemplateParameter.class, operation.templateParameterArray(), factory.construct(templateParameter));
    assertEquals(2, operation.raisedExceptionCount());
    assertSame(factory.construct(failure), operation.raisedExceptionAt(0));
    assertTrue(operation.raisedExceptionAt(1) instanceof TemplateTextType);
    assertEquals("Timeout", operation.raisedExceptionAt(1).getName());
  }

  @Test
  void operationTurnsTextIntoTextTypesAndSkipsEmptyValues() {
    var op = el("Operation", "o1", "run");
    // A return type given as text becomes a TemplateTextType whose id and name both equal the
    // text, with the operation as its parent.
    op.setModelProperty("returnType", "double");
    // The null raised exception is skipped, so only IOException is counted.
    op.setModelProperty("raisedExceptions", coll(value(null), value("IOException")));
    var noReturn = el("Operation", "o2", "stop");
    noReturn.setModelProperty("returnType", null);

    TemplateModelFactory factory = plainFactory();
    TemplateOperation operation = (TemplateOperation) factory.construct(op);

    ITemplateClass_TemplateDataType returnType = operation.getReturnType();
    assertTrue(returnType instanceof TemplateTextType);
    assertEquals("double", returnType.getName());
    assertEquals("double", returnType.getId());
    assertSame(operation, ((TemplateObject) returnType).getParent());
    assertEquals(1, operation.raisedExceptionCount());
    assertEquals("IOException", operation.raisedExceptionAt(0).getName());
    // A null return type stays null, and an operation without a bind info returns null for it.
    assertNull(((TemplateOperation) factory.construct(noReturn)).getReturnType());
    assertNull(operation.getTemplateTypeBindInfo());
  }

  @Test
  void operationPerformRevisesEachPropertyOnceAndKeepsOldValueWhenConverterFails() {
    // Counts convertReturnTypeModifier calls across both perform calls below.
    int[] modifierCalls = new int[1];
    TemplateModelConverter converter = new TemplateModelConverter() {
      public String convertReturnTypeModifier(ITemplateObject object, String value, Map property) {
        modifierCalls[0]++;
        return value + "&";
      }
      public String convertVisibility(ITemplateObject object, String value, Map property) {
        // Only operations fail here, so the owner class can still revise its own visibility during
        // the second perform.
        if (object instanceof TemplateOperation) {
          throw new IllegalStateException("no visibility");
        }
        return value;
      }
      public String convertScope(ITemplateObject object, String value, Map property) {
        return (String) property.get("scope");
      }
      public boolean convertQuery(ITemplateObject object, boolean value, Map property) {
        // Negating makes a second conversion visible: performed once, the unset query flag becomes
        // true; performed twice it would be false again.
        return !value;
      }
    };
    var owner = el("Class", "c1", "Owner");
    var op = el("Operation", "o1", "run");
    op.setModelProperty("typeModifier", "*");
    op.setModelProperty("visibility", "private");
    op.setModelProperty("scope", "instance");
    owner.addChild(op);
    RecordingFactory factory = new RecordingFactory(converter);
    TemplateClass ownerModel = (TemplateClass) factory.construct(owner);
    TemplateOperation operation = ownerModel.operationAt(0);
    Map property = new HashMap();
    property.put("scope", "classifier");

    operation.perform(context(property));
    // The owner's perform reaches the already performed operation, which must not revise it again,
    // hence one modifier call and "*&" rather than "*&&".
    ownerModel.perform(context(property));

    assertEquals(1, modifierCalls[0]);
    assertEquals("*&", operation.getReturnTypeModifier());
    assertEquals("private", operation.getVisibility());
    assertEquals("classifier", operation.getScope());
    assertTrue(operation.isQuery());
    // Exactly one error is recorded, for the operation; the owner's visibility conversion does not
    // throw.
    assertEquals(List.of("Error occurred while revising visibility of \"run\" / no visibility"), factory.errors);
  }

  @Test
  void operationReturningItsOwnClassIsBuiltPerformedAndComparedWithoutLooping() {
    TemplateClass[] models = new TemplateClass[2];
    for (int i = 0; i < 2; i++) {
      // Each pass builds a separate graph with its own factory, where Node's operation returns
      // Node itself.
      var node = el("Class", "c1", "Node");
      var next = el("Operation", "o1", "next");
      next.setModelProperty("returnType", node);
      node.addChild(next);
      TemplateModelFactory factory = plainFactory();
      models[i] = (TemplateClass) factory.construct(node);
      // perform, generate and the later comparisons must all end despite the cycle; generate here
      // gets a context whose property map is null.
      models[i].perform(context(new HashMap()));
      models[i].generate(context(null));
    }

    // The return type resolves to the very class model being built, not to a second copy.
    assertSame(models[0], models[0].operationAt(0).getReturnType());
    assertEquals(models[0], models[1]);
    assertTrue(models[0].equalsObjectNameOnly(models[1]));
  }

  // ---- template parameters and bindings ----

  @Test
  void templateParameterReadsRowsFromMirrorSourceAndBindInfoWithDetails() {
    var item = el("Class", "c1", "Item");
    var list = el("Class", "c2", "List");
    var arguments = el("TemplateTypeBindInfo", "b2", null);
    arguments.setModelProperty("bindedType", "int");
    var details = el("TemplateTypeBindDetails", "d1", null);
    details.setModelProperty("arguments", arguments);
    details.setModelProperty("wildcard", 2);
    var bare = el("TemplateTypeBindDetails", "d2", null);
    var bind = el("TemplateTypeBindInfo", "b1", null);
    bind.setModelProperty("bindedType", list);
    bind.setModelProperty("typeModifier", "[]");
    bind.setModelProperty("details", coll(details, bare));

    var source = el("TemplateParameterType", "r1", null);
    source.setModelProperty("type", item);
    source.setModelProperty("typeModifier", "*");
    source.setModelProperty("templateTypeBindInfo", bind);
    var mirror = el("TemplateParameterType", "m1", null);
    // The mirror row holds wrong values; the model must take the type Item and the modifier "*"
    // from its mirror source.
    mirror.setModelProperty("type", "Wrong");
    mirror.setModelProperty("typeModifier", "wrong");
    mirror.setMirrorSource(source);
    var textRow = el("TemplateParameterType", "r2", null);
    textRow.setModelProperty("type", "String");
    textRow.setModelProperty("typeModifier", "&");
    var nullRow = el("TemplateParameterType", "r3", null);
    // A row with a null type keeps its slot: typeAt(2) is null and its modifier and bind info
    // entries are null too.
    nullRow.setModelProperty("type", null);
    var parameter = el("TemplateParameter", "tp1", "T");
    parameter.setModelProperty("types", coll(mirror, textRow, nullRow));
    parameter.setModelProperty("defaultValue", "Object");

    TemplateModelFactory factory = plainFactory();
    TemplateTemplateParameter model = (TemplateTemplateParameter) factory.construct(parameter);

    assertEquals(3, model.typeCount());
    assertSame(factory.construct(item), model.typeAt(0));
    assertTrue(model.typeAt(1) instanceof TemplateTextType);
    assertEquals("String", model.typeAt(1).getName());
    assertNull(model.typeAt(2));
    // Modifiers come one per row, in row order, as a String array.
    assertTyped(String.class, model.typeModifierArray(), "*", "&", null);
    TemplateTemplateTypeBindInfo bindModel = (TemplateTemplateTypeBindInfo) factory.construct(bind);
    // Only the mirror source row has a bind info, so the other two slots are null.
    assertTyped(TemplateTemplateTypeBindInfo.class, model.templateTypeBindInfoArray(), bindModel, null, null);
    assertEquals("Object", model.getDefaultValue());

    assertSame(factory.construct(list), bindModel.getBindedType());
    assertEquals("[]", bindModel.getTypeModifier());
    TemplateTemplateTypeBindDetails detailsModel = (TemplateTemplateTypeBindDetails) factory.construct(details);
    // Bind details keep their order; the bare one has no arguments, and its wildcard is not
    // checked.
    assertTyped(TemplateTemplateTypeBindDetails.class, bindModel.detailsArray(), detailsModel, factory.construct(bare));
    assertEquals(2, detailsModel.getWildcard());
    assertSame(factory.construct(arguments), detailsModel.getArguments());
    // Arguments are themselves a bind info, and their string bound type "int" becomes a
    // TemplateTextType.
    assertEquals("int", detailsModel.getArguments().getBindedType().getName());
    assertTrue(detailsModel.getArguments().getBindedType() instanceof TemplateTextType);
    assertNull(bindModel.detailsAt(1).getArguments());
  }

  @Test
  void templateParameterPerformRevisesModifiersInPlaceKeepsFailedSlotAndSkipsNullType() {
    TemplateModelConverter converter = new TemplateModelConverter() {
      // Doubles each modifier, so a second revision would show as "****"; "&" throws to test the
      // failed slot.
      public String convertTypeModifier(ITemplateObject object, String value, Map property) {
        if ("&".equals(value)) {
          throw new IllegalArgumentException("bad modifier");
        }
        return value + value;
      }
      public String convertDefaultValue(ITemplateObject object, String value, Map property) {
        // The default value is looked up in the property map, so "int" becomes "long".
        return (String) property.get(value);
      }
    };
    var first = el("TemplateParameterType", "r1", null);
    first.setModelProperty("type", "K");
    first.setModelProperty("typeModifier", "*");
    var second = el("TemplateParameterType", "r2", null);
    second.setModelProperty("type", "V");
    second.setModelProperty("typeModifier", "&");
    var third = el("TemplateParameterType", "r3", null);
    third.setModelProperty("type", null);
    // The third row has no type but does have a modifier, which is still expected to be revised.
    third.setModelProperty("typeModifier", "*");
    var parameter = el("TemplateParameter", "tp1", "T");
    parameter.setModelProperty("types", coll(first, second, third));
    parameter.setModelProperty("defaultValue", "int");
    RecordingFactory factory = new RecordingFactory(converter);
    TemplateTemplateParameter model = (TemplateTemplateParameter) factory.construct(parameter);
    Map property = new HashMap();
    property.put("int", "long");

    // Two performs and a generate must revise each slot once: "**", the failed "&" kept, "**" for
    // the typeless row, with one error recorded.
    model.perform(context(property));
    model.perform(context(property));
    model.generate(context(property));

    assertTyped(String.class, model.typeModifierArray(), "**", "&", "**");
    assertEquals("long", model.getDefaultValue());
    assertEquals(3, model.typeCount());
    assertNull(model.typeAt(2));
    assertEquals(List.of("Error occurred while revising type modifier of \"T\" / bad modifier"), factory.errors);
  }

  @Test
  void bindInfoPerformReachedThroughTemplateParameterRevisesModifierWildcardAndArgumentsOnce() {
    TemplateModelConverter converter = new TemplateModelConverter() {
      public String convertTypeModifier(ITemplateObject object, String value, Map property) {
        // Wraps modifiers in angle brackets, so a repeat would give "<<[]>>"; null passes through
        // as null.
        return value == null ? null : "<" + value + ">";
      }
      public int convertWildcard(ITemplateObject object, int value, Map property) {
        // The negative wildcard of the second details makes this throw, so that entry keeps -1
        // while the first becomes 1 + 10 = 11.
        if (value < 0) {
          throw new IllegalStateException("negative");
        }
        return value + 10;
      }
    };
    var arguments = el("TemplateTypeBindInfo", "b2", null);
    arguments.setModelProperty("typeModifier", "*");
    var details = el("TemplateTypeBindDetails", "d1", null);
    details.setModelProperty("arguments", arguments);
    details.setModelProperty("wildcard", 1);
    var failing = el("TemplateTypeBindDetails", "d2", null);
    failing.setModelProperty("wildcard", -1);
    var bind = el("TemplateTypeBindInfo", "b1", null);
    bind.setModelProperty("typeModifier", "[]");
    bind.setModelProperty("details", coll(details, failing));
    var row = el("TemplateParameterType", "r1", null);
    // The bind info is reachable only through the parameter's single row.
    row.setModelProperty("templateTypeBindInfo", bind);
    row.setModelProperty("type", "E");
    var parameter = el("TemplateParameter", "tp1", "T");
    parameter.setModelProperty("types", coll(row));
    RecordingFactory factory = new RecordingFactory(converter);
    TemplateTemplateParameter model = (TemplateTemplateParameter) factory.construct(parameter);

    // The bind info is performed first through the parameter and then directly; the second call
    // must change nothing.
    model.perform(context(null));
    ((TemplateTemplateTypeBindInfo) factory.construct(bind)).perform(context(null));

    TemplateTemplateTypeBindInfo bindModel = model.templateTypeBindInfoAt(0);
    assertEquals("<[]>", bindModel.getTypeModifier());
    assertEquals(11, bindModel.detailsAt(0).getWildcard());
    assertEquals("<*>", bindModel.detailsAt(0).getArguments().getTypeModifier());
    assertEquals(-1, bindModel.detailsAt(1).getWildcard());
    // The row has no modifier and the converter returns null for null, so the slot stays null.
    assertTyped(String.class, model.typeModifierArray(), (Object) null);
    assertEquals(1, factory.errors.size());
    // Just one error, for the negative wildcard, even though the bind info was performed twice.
    assertTrue(factory.errors.get(0).startsWith("Error occurred while revising wildcard of"));
  }

  // ---- relationships ----

  @Test
  void classListsItsRelationshipsOnBothSidesInArraysTypedByTheFactory() {
    var pkg = el("Package", "p1", "shapes");
    var shape = el("Class", "c1", "Shape");
    var drawable = el("Class", "c2", "Drawable");
    var circle = el("Class", "c3", "Circle");
    var canvas = el("Class", "c4", "Canvas");
    var center = el("Class", "c5", "Center");
    pkg.addChild(shape);
    pkg.addChild(drawable);
    pkg.addChild(circle);
    pkg.addChild(canvas);
    circle.addChild(center);
    var gen = el("Generalization", "g1", null);
    // connect(shape, circle) puts Shape at the from end: Circle lists the generalization and Shape
    // as its superclass, while Shape lists it under generalizationFrom.
    gen.connect(shape, circle);
    var real = el("Realization", "r1", null);
    real.connect(drawable, circle);
    var assoc = el("Association", "a1", null);
    // The association, association class and dependency all run from Circle to Canvas, so Circle
    // lists them as from and Canvas as to.
    assoc.connect(circle, canvas);
    var assocClass = el("AssociationClass", "ac1", null);
    assocClass.connect(circle, canvas);
    var dep = el("Dependency", "d1", null);
    dep.connect(circle, canvas);

    TemplateModelFactory factory = plainFactory();
    TemplateClass c = (TemplateClass) factory.construct(circle);
    TemplateClass s = (TemplateClass) factory.construct(shape);
    TemplateClass i = (TemplateClass) factory.construct(drawable);
    TemplateClass other = (TemplateClass) factory.construct(canvas);
    ITemplateObject g = factory.construct(gen), r = factory.construct(real), a = factory.construct(assoc);
    ITemplateObject ac = factory.construct(assocClass), d = factory.construct(dep);

    assertTyped(TemplateGeneralization.class, c.generalizationArray(), g);
    assertSame(g, c.generalizationAt(0));
    assertTyped(TemplateClass.class, c.generalizationClassArray(), s);
    assertSame(s, c.generalizationClassAt(0));
    assertTyped(TemplateGeneralization.class, s.generalizationFromArray(), g);
    assertSame(g, s.generalizationFromAt(0));
    // Empty results still come back as arrays of the right type: Shape has no superclass and
    // Circle has no generalizationFrom entry.
    assertTyped(TemplateClass.class, s.generalizationClassArray());
    assertTyped(TemplateGeneralization.class, c.generalizationFromArray());

    assertTyped(TemplateRealization.class, c.realizationArray(), r);
    assertTyped(TemplateClass.class, c.realizationClassArray(), i);
    assertSame(i, c.realizationClassAt(0));
    assertTyped(TemplateRealization.class, i.realizationFromArray(), r);
    assertSame(r, i.realizationFromAt(0));

    assertTyped(TemplateAssociation.class, c.associationArray(), a);
    assertTyped(TemplateAssociation.class, c.fromAssociationArray(), a);
    // Circle is only the from end of the association, so its to list is empty; Canvas has it under
    // to and nothing under from.
    assertTyped(TemplateAssociation.class, c.toAssociationArray());
    assertTyped(TemplateAssociation.class, other.toAssociationArray(), a);
    assertEquals(0, other.fromAssociationCount());
    assertTyped(TemplateAssociationClass.class, c.associationClassArray(), ac);
    assertTyped(TemplateAssociationClass.class, c.fromAssociationClassArray(), ac);
    assertTyped(TemplateAssociationClass.class, other.toAssociationClassArray(), ac);
    assertTyped(TemplateAssociationClass.class, other.fromAssociationClassArray());
    assertTyped(TemplateDependency.class, c.dependencyArray(), d);
    assertTyped(TemplateDependency.class, c.fromDependencyArray(), d);
    assertTyped(TemplateDependency.class, other.toDependencyArray(), d);
    assertEquals(0, c.toDependencyCount());

    // The nested class Center is a containment class of Circle, with Circle as its parent;
    // Circle's own parent is the package model.
    TemplateClass nested = (TemplateClass) factory.construct(center);
    assertTyped(TemplateClass.class, c.containmentClassArray(), nested);
    assertSame(c, nested.getParent());
    assertTrue(c.getParent() instanceof TemplatePackage);
    assertSame(factory.construct(pkg), c.getParent());
  }

  @Test
  void selfAssociationAndSelfDependencyAreListedOnceAndOnBothSides() {
    var node = el("Class", "c1", "Node");
    var assoc = el("Association", "a1", "next");
    // An association from Node to itself must appear once in associationArray and once in each of
    // the from and to lists, not twice.
    assoc.connect(node, node);
    // The self dependency is expected the same way: once in each of the three arrays.
    var dep = el("Dependency", "d1", "uses");
    dep.connect(node, node);

    TemplateModelFactory factory = plainFactory();
    TemplateClass model = (TemplateClass) factory.construct(node);
    ITemplateObject a = factory.construct(assoc), d = factory.construct(dep);

    assertTyped(TemplateAssociation.class, model.associationArray(), a);
    assertSame(a, model.fromAssociationAt(0));
    assertSame(a, model.toAssociationIterator().next());
    assertEquals(1, model.toAssociationCount());
    assertTyped(TemplateDependency.class, model.dependencyArray(), d);
    assertTyped(TemplateDependency.class, model.fromDependencyArray(), d);
    assertTyped(TemplateDependency.class, model.toDependencyArray(), d);
  }

  @Test
  void constructionOrderDoesNotChangeRelationshipsOrEnclosingOwners() {
    var pkg = el("Model", "m1", "root");
    var base = el("Class", "c1", "Base");
    var derived = el("Class", "c2", "Derived");
    var inner = el("Class", "c3", "Inner");
    pkg.addChild(base);
    pkg.addChild(derived);
    derived.addChild(inner);
    var gen = el("Generalization", "g1", null);
    gen.connect(base, derived);

    TemplateModelFactory factory = plainFactory();
    // Models are constructed innermost first and the base before the derived class; the links must
    // come out as if they were built top down.
    TemplateClass innerModel = (TemplateClass) factory.construct(inner);
    TemplateClass baseModel = (TemplateClass) factory.construct(base);
    TemplateClass derivedModel = (TemplateClass) factory.construct(derived);

    assertSame(derivedModel, innerModel.getParent());
    assertTyped(TemplateClass.class, derivedModel.containmentClassArray(), innerModel);
    assertSame(innerModel, derivedModel.containmentClassAt(0));
    assertEquals(0, innerModel.containmentClassCount());
    // A Model element as owner is expected to become the parent of both classes.
    assertSame(factory.construct(pkg), derivedModel.getParent());
    assertSame(factory.construct(pkg), baseModel.getParent());
    assertTyped(TemplateClass.class, derivedModel.generalizationClassArray(), baseModel);
    assertSame(derivedModel, ((TemplateGeneralization) baseModel.generalizationFromAt(0)).getToElement());
    // Base is only the general end, so it has no generalization of its own.
    assertEquals(0, baseModel.generalizationCount());
  }
}
