/*
 * Builds a small meta-model graph around class Circle, wraps it through TemplateModelFactory and
 * checks the resulting TemplateClass. The tests cover reading every class property, perform
 * rewriting names and other texts through a converter exactly once per object while reporting a
 * failing conversion on stderr and keeping the old value, generate visiting the same graph without
 * converting, cancellation through the factory, equality with and without details, cloning, and
 * lookups of tagged values and stereotypes. A context is a map whose "property" entry maps each
 * old text to its new one, which Renamer applies.
 */
package com.vp.instantgenerator.templatecodemodel;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.junit.jupiter.api.Test;

import v.MetaModelElement;
import v.MetaModelElementCollection;
import v.ModelRepository;
import v.azcw;

class TemplateClassTest {

  /** Revises names and other texts from the "property" map; fails for the kinds named in failing. */
  static class Renamer extends TemplateModelConverter {
    /**
     * Identity keys count calls per model object, so two distinct objects that compare equal still
     * get separate counts; the perform tests expect every count to be 1.
     */
    final Map<Object, Integer> nameCalls = new IdentityHashMap<>();
    /**
     * Kinds such as "name" or "documentation" whose conversion throws IllegalStateException.
     */
    final Set<String> failing = new HashSet<>();
    /**
     * When set, convertName cancels this factory as soon as it sees the name cancelAt, in the
     * middle of a perform.
     */
    TemplateModelFactory cancelOnConvert;
    String cancelAt;

    /**
     * Looks the current value up as a key in the property map: with {"Circle": "Disc"}, "Circle"
     * becomes "Disc" while "Square" stays "Square"; a null map or missing key keeps the value. A
     * failing kind throws before any lookup.
     */
    private String revise(String kind, String value, Map property) {
      if (failing.contains(kind)) {
        throw new IllegalStateException(kind + " broken");
      }
      Object revised = property != null ? property.get(value) : null;
      // A non-String entry under the value's key makes this cast throw ClassCastException.
      return revised != null ? (String) revised : value;
    }
    public String convertName(ITemplateObject object, String value, Map property) {
      nameCalls.merge(object, 1, Integer::sum);
      // The cancel happens inside the conversion and this call still returns the revised name; the
      // perform that called it is expected to throw CancellationException afterwards.
      if (cancelOnConvert != null && value != null && value.equals(cancelAt)) {
        cancelOnConvert.cancel();
      }
      return revise("name", value, property);
    }
    public String convertDocumentation(ITemplateObject object, String value, Map property) {
      return revise("documentation", value, property);
    }
    public String convertPmAuthor(ITemplateObject object, String value, Map property) {
      return revise("pmAuthor", value, property);
    }
    public String convertVisibility(ITemplateObject object, String value, Map property) {
      return revise("visibility", value, property);
    }
    public boolean convertAbstract(ITemplateObject object, boolean value, Map property) {
      // Unlike the text hooks, the flag is read from the fixed key "abstract" rather than by the
      // current value, and the entry must be a Boolean.
      Object revised = property != null ? property.get("abstract") : null;
      return revised != null ? (Boolean) revised : value;
    }
  }

  /**
   * Builds one element per name with ids numbered by position, e.g. markups("TaggedValue",
   * "Author", "version") gives ids TaggedValue0 and TaggedValue1.
   */
  private static MetaModelElementCollection markups(String type, String... names) {
    MetaModelElement[] elements = new MetaModelElement[names.length];
    for (int i = 0; i < names.length; i++) {
      elements[i] = new MetaModelElement(type, type + i, names[i]);
    }
    return new MetaModelElementCollection(elements);
  }

  /**
   * Package "shapes" (linked project) holding class {@code name}: all flags set, visibility public,
   * own documentation "own doc" and a mirror source documented {@code documentation}, pm fields,
   * mark-ups, attribute {@code attribute}, operation "area" returning "double", nested class "Center".
   */
  private static MetaModelElement circle(String name, String attribute, String documentation) {
    MetaModelElement shapes = new MetaModelElement("Package", "p1", "shapes");
    // The repository is set on the package only, not on the class itself.
    shapes.setModelRepository(new ModelRepository("Java", new azcw(true)));
    MetaModelElement circle = new MetaModelElement("Class", "c1", name);
    shapes.addChild(circle);
    circle.setModelProperty("documentation", "own doc");
    // The mirror source has the same name but its own documentation; the tests expect
    // getDocumentation to return the mirror's text, not "own doc".
    MetaModelElement source = new MetaModelElement("Class", "m1", name);
    source.setModelProperty("documentation", documentation);
    circle.setMirrorSource(source);
    circle.setModelProperty("visibility", "public");
    for (String flag : List.of("abstract", "leaf", "root", "active")) {
      circle.setModelProperty(flag, Boolean.TRUE);
    }
    for (String pm : List.of("pmIteration", "pmPhase", "pmDiscipline", "pmVersion", "pmPriority",
        "pmStatus", "pmDifficulty", "pmAuthor")) {
      // Each pm field gets its own name plus "-v", e.g. pmPhase becomes "pmPhase-v", which the
      // assertions check one by one.
      circle.setModelProperty(pm, pm + "-v");
    }
    // A millisecond count as text; with no pmLastModified set, the model is expected to report
    // this same Date(1000) for both dates.
    circle.setModelProperty("pmCreateDateTime", "1000");
    circle.setModelProperty("taggedValues", markups("TaggedValue", "Author", "version"));
    circle.setModelProperty("stereotypes", markups("Stereotype", "Entity"));
    circle.setModelProperty("comments", markups("Comment", "note"));
    // Children are added in the order attribute, operation, nested class, each the only one of its
    // kind, so the tests read them at index 0.
    circle.addChild(new MetaModelElement("Attribute", "a1", attribute));
    MetaModelElement area = new MetaModelElement("Operation", "o1", "area");
    area.setModelProperty("returnType", "double");
    circle.addChild(area);
    circle.addChild(new MetaModelElement("Class", "c2", "Center"));
    return circle;
  }

  private static MetaModelElement circle() {
    return circle("Circle", "radius", "mirror doc");
  }

  /** Adds superclass "Shape" to the circle's package, with a generalization from it. */
  private static MetaModelElement withSuperclass(MetaModelElement circle) {
    MetaModelElement shape = new MetaModelElement("Class", "c0", "Shape");
    // connect(shape, circle) puts Shape at the general end, so Circle's generalizationClassAt(0)
    // is Shape.
    circle.getParent().addChild(shape);
    new MetaModelElement("Generalization", "g1", "g").connect(shape, circle);
    return circle;
  }

  private static TemplateClass construct(TemplateModelFactory factory, MetaModelElement element) {
    return (TemplateClass) factory.construct(element);
  }

  private static TemplateClass construct(MetaModelElement element) {
    // A new factory per call means two calls on the same element give distinct models, which the
    // comparison tests depend on.
    return construct(new TemplateModelFactory(new TemplateModelConverter()), element);
  }

  /**
   * Arguments come in old,new pairs: context("Circle", "Disc") gives {property={Circle=Disc}}; an
   * odd count throws ArrayIndexOutOfBoundsException on the last key.
   */
  private static Map context(String... revisions) {
    Map property = new HashMap();
    for (int i = 0; i < revisions.length; i += 2) {
      property.put(revisions[i], revisions[i + 1]);
    }
    Map context = new HashMap();
    context.put("property", property);
    return context;
  }

  private static String stderrOf(Runnable action) {
    // System.err is swapped for an auto-flushing buffer and restored in finally, so a failing
    // action cannot leave stderr redirected for later tests.
    PrintStream old = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buffer, true));
    try {
      action.run();
    } finally {
      System.setErr(old);
    }
    return buffer.toString();
  }

  // Class model
  @Test
  void constructReadsTheClassModelFromItsElement() {
    TemplateClass circle = construct(circle());

    // Center is the only containment class, and the assertions below expect its parent to be
    // Circle itself, not the package.
    TemplateClass center = circle.containmentClassAt(0);
    assertAll(
        () -> assertEquals("Circle", circle.getName()),
        () -> assertEquals("public", circle.getVisibility()),
        () -> assertTrue(circle.isAbstract() && circle.isLeaf() && circle.isRoot() && circle.isActive()),
        () -> assertEquals("mirror doc", circle.getDocumentation()),
        () -> assertEquals("pmIteration-v", circle.getPmIteration()),
        () -> assertEquals("pmPhase-v", circle.getPmPhase()),
        () -> assertEquals("pmDiscipline-v", circle.getPmDiscipline()),
        () -> assertEquals("pmVersion-v", circle.getPmVersion()),
        () -> assertEquals("pmPriority-v", circle.getPmPriority()),
        () -> assertEquals("pmStatus-v", circle.getPmStatus()),
        () -> assertEquals("pmDifficulty-v", circle.getPmDifficulty()),
        () -> assertEquals("pmAuthor-v", circle.getPmAuthor()),
        () -> assertEquals(new Date(1000), circle.getPmCreateDateTime()),
        () -> assertEquals(new Date(1000), circle.getPmLastModified()),
        () -> assertEquals("version", circle.taggedValueAt(1).getName()),
        () -> assertEquals("Entity", circle.stereotypeAt(0).getName()),
        () -> assertEquals("note", circle.commentAt(0).getName()),
        () -> assertTrue(circle.isFromLinkedProject()),
        () -> assertEquals("radius", circle.attributeAt(0).getName()),
        () -> assertEquals("area", circle.operationAt(0).getName()),
        () -> assertInstanceOf(TemplatePackage.class, circle.getParent()),
        () -> assertEquals("shapes", circle.getParent().getName()),
        () -> assertEquals(1, circle.containmentClassCount()),
        () -> assertEquals("Center", center.getName()),
        () -> assertSame(circle, center.getParent()));
  }

  @Test
  void pmDatesKeepAnExplicitLastModifiedAndAnUnparsableCreateLeavesBothNull() {
    // An explicit pmLastModified of "2000" is expected to be kept as Date(2000), while an
    // unparsable create time "yesterday" leaves both dates null rather than throwing.
    MetaModelElement explicit = circle();
    explicit.setModelProperty("pmLastModified", "2000");
    MetaModelElement unparsable = circle();
    unparsable.setModelProperty("pmCreateDateTime", "yesterday");

    TemplateClass withLastModified = construct(explicit);
    TemplateClass withBadCreate = construct(unparsable);

    assertEquals(new Date(1000), withLastModified.getPmCreateDateTime());
    assertEquals(new Date(2000), withLastModified.getPmLastModified());
    assertNull(withBadCreate.getPmCreateDateTime());
    assertNull(withBadCreate.getPmLastModified());
  }

  // Perform
  @Test
  void performRevisesTheGraphOnceAndReportsAFailingConversion() {
    Renamer renamer = new Renamer();
    renamer.failing.add("documentation");
    TemplateModelFactory factory = new TemplateModelFactory(renamer);
    TemplateClass circle = construct(factory, withSuperclass(circle()));
    // The pairs cover every name in the graph, including the package, superclass and tagged value,
    // plus the pm author and visibility texts.
    Map context = context("Circle", "Disc", "radius", "r", "area", "size", "shapes", "figures",
        "Shape", "Figure", "Center", "Middle", "Author", "Writer", "pmAuthor-v", "ann", "public", "private");

    // Perform runs twice; the second run must convert nothing again, since every name count below
    // has to stay at 1.
    String errors = stderrOf(() -> {
      circle.perform(context);
      circle.perform(context);
    });

    // The error message names "Disc", so the name has already been revised when documentation
    // fails, and the documentation keeps "mirror doc".
    assertAll(
        () -> assertEquals("Disc", circle.getName()),
        () -> assertEquals("mirror doc", circle.getDocumentation()),
        () -> assertEquals("ann", circle.getPmAuthor()),
        () -> assertEquals("private", circle.getVisibility()),
        () -> assertEquals("r", circle.attributeAt(0).getName()),
        () -> assertEquals("size", circle.operationAt(0).getName()),
        () -> assertEquals("Middle", circle.containmentClassAt(0).getName()),
        () -> assertEquals("Writer", circle.taggedValueAt(0).getName()),
        () -> assertEquals("Figure", circle.generalizationClassAt(0).getName()),
        () -> assertEquals("figures", circle.getParent().getName()),
        () -> assertTrue(errors.contains("Error occurred while revising documentation of \"Disc\""), errors),
        () -> assertTrue(errors.contains("documentation broken"), errors),
        () -> assertTrue(renamer.nameCalls.values().stream().allMatch(n -> n == 1), renamer.nameCalls.toString()));
  }

  @Test
  void failingNameAndVisibilityConversionsKeepOldValuesWhileTheRestGoesOn() {
    Renamer renamer = new Renamer();
    renamer.failing.add("name");
    renamer.failing.add("visibility");
    TemplateModelFactory factory = new TemplateModelFactory(renamer);
    TemplateClass circle = construct(factory, circle());
    // With name and visibility failing, the other entries still apply: the pm author becomes
    // "ann", the abstract flag false.
    Map context = context("Circle", "Disc", "public", "private", "pmAuthor-v", "ann");
    ((Map) context.get("property")).put("abstract", Boolean.FALSE);

    String errors = stderrOf(() -> circle.perform(context));

    assertEquals("Circle", circle.getName());
    assertEquals("public", circle.getVisibility());
    assertEquals("ann", circle.getPmAuthor());
    assertFalse(circle.isAbstract());
    // The attribute and the package still count as performed, so a failure on the class's own
    // fields does not stop the walk into its members and owner.
    assertTrue(factory.hasPerformed(circle.attributeAt(0)));
    assertTrue(factory.hasPerformed(circle.getParent()));
    // The messages name "Circle" because the failed name conversion left the old name in place.
    assertTrue(errors.contains("Error occurred while revising name of \"Circle\""), errors);
    assertTrue(errors.contains("Error occurred while revising visibility of \"Circle\""), errors);
    assertTrue(errors.contains("visibility broken"), errors);
  }

  // Generate
  @Test
  void generateReachesClassMembersAndPackageOnceWithoutConverting() {
    Renamer renamer = new Renamer();
    TemplateModelFactory factory = new TemplateModelFactory(renamer);
    TemplateClass circle = construct(factory, withSuperclass(circle()));
    Map context = context("Circle", "Disc");

    // generate returns the very context it was given, and calling it twice is allowed.
    assertSame(context, circle.generate(context));
    assertSame(context, circle.generate(context));

    assertAll(
        () -> assertTrue(factory.hasGenerated(circle)),
        () -> assertTrue(factory.hasGenerated(circle.attributeAt(0))),
        () -> assertTrue(factory.hasGenerated(circle.operationAt(0))),
        () -> assertTrue(factory.hasGenerated(circle.containmentClassAt(0))),
        () -> assertTrue(factory.hasGenerated(circle.generalizationAt(0))),
        () -> assertTrue(factory.hasGenerated(circle.generalizationClassAt(0))),
        () -> assertTrue(factory.hasGenerated(circle.getParent())),
        () -> assertFalse(factory.hasPerformed(circle)),
        () -> assertTrue(renamer.nameCalls.isEmpty()),
        () -> assertEquals("Circle", circle.getName()));
    // Generating first does not count as performing, so a later perform still renames Circle to
    // Disc.
    circle.perform(context);
    assertEquals("Disc", circle.getName());
  }

  // Cancel
  @Test
  void performAfterCancelThrowsAndRevisesNothing() {
    Renamer renamer = new Renamer();
    TemplateModelFactory factory = new TemplateModelFactory(renamer);
    TemplateClass circle = construct(factory, circle());

    // Cancelling before perform: the call throws at once, no converter hook runs and the class is
    // not marked performed.
    factory.cancel();

    assertThrows(CancellationException.class, () -> circle.perform(context("Circle", "Disc")));
    assertEquals("Circle", circle.getName());
    assertFalse(factory.hasPerformed(circle));
    assertTrue(renamer.nameCalls.isEmpty());
  }

  @Test
  void cancelDuringPerformStopsBeforeTheMembersAndGenerateStopsToo() {
    Renamer renamer = new Renamer();
    TemplateModelFactory factory = new TemplateModelFactory(renamer);
    // The converter cancels the factory while converting the class name "Circle", which is
    // expected to happen before the attribute and package are revised.
    renamer.cancelOnConvert = factory;
    renamer.cancelAt = "Circle";
    TemplateClass circle = construct(factory, circle());

    assertThrows(CancellationException.class,
        () -> circle.perform(context("Circle", "Disc", "radius", "r", "shapes", "figures")));
    // Once cancelled, the factory also makes generate throw, even with an empty context.
    assertThrows(CancellationException.class, () -> circle.generate(context()));

    assertEquals("radius", circle.attributeAt(0).getName());
    assertEquals("shapes", circle.getParent().getName());
    assertFalse(factory.hasPerformed(circle.attributeAt(0)));
    assertFalse(factory.hasGenerated(circle));
  }

  // Compare
  @Test
  void modelsOfTheSameElementFromTwoFactoriesCompareEqual() {
    MetaModelElement element = circle();
    TemplateClass first = construct(element);
    TemplateClass second = construct(element);
    // Models that differ from the first only in name, or only in mirror documentation, show what
    // each comparison looks at.
    TemplateClass renamed = construct(circle("Disc", "radius", "mirror doc"));
    TemplateClass redocumented = construct(circle("Circle", "radius", "other doc"));

    assertNotSame(first, second);
    // Equal content from two factories compares equal though the objects differ.
    assertEquals(first, second);
    assertTrue(first.equalsObjectNameOnly(second));
    assertNotEquals(first, renamed);
    assertFalse(first.equalsObjectNameOnly(renamed));
    assertNotEquals(first, redocumented);
    // Name-only comparison ignores documentation, so it still holds for a different mirror doc.
    assertTrue(first.equalsObjectNameOnly(redocumented));
  }

  @Test
  void comparisonSeesMemberNamesVisibilityAndFlags() {
    TemplateClass base = construct(circle());
    TemplateClass otherAttribute = construct(circle("Circle", "diameter", "mirror doc"));
    assertNotEquals(base, otherAttribute);
    assertFalse(base.equalsObjectNameOnly(otherAttribute));

    MetaModelElement privateOne = circle();
    privateOne.setModelProperty("visibility", "private");
    assertNotEquals(base, construct(privateOne), "visibility differs");
    // Each flag in turn is cleared on a fresh circle; the full comparison must see the difference
    // while the name-only comparison must not.
    for (String flag : List.of("abstract", "leaf", "root")) {
      MetaModelElement variant = circle();
      variant.setModelProperty(flag, Boolean.FALSE);
      TemplateClass other = construct(variant);
      assertNotEquals(base, other, flag + " differs, yet the models compare equal");
      assertTrue(base.equalsObjectNameOnly(other), flag);
    }
  }

  // Clone
  @Test
  void cloneIsAnEqualCopyWithItsOwnMembers() {
    TemplateClass original = construct(circle());

    // The copy must equal the original both ways, be marked as a clone, keep the active and
    // linked-project flags and own separate member objects.
    TemplateClass copy = (TemplateClass) original.clone();

    assertAll(
        () -> assertNotSame(original, copy),
        () -> assertEquals(original, copy),
        () -> assertEquals(copy, original),
        () -> assertTrue(copy.isClone()),
        () -> assertFalse(original.isClone()),
        () -> assertTrue(copy.isActive()),
        () -> assertTrue(copy.isFromLinkedProject()),
        () -> assertNotSame(original.attributeAt(0), copy.attributeAt(0)),
        () -> assertEquals(original.attributeAt(0), copy.attributeAt(0)),
        () -> assertNotSame(original.operationAt(0), copy.operationAt(0)),
        () -> assertEquals(original.operationAt(0), copy.operationAt(0)),
        () -> assertNotSame(original.containmentClassAt(0), copy.containmentClassAt(0)),
        () -> assertNotSame(original.taggedValueAt(0), copy.taggedValueAt(0)));
  }

  @Test
  void performingTheCloneLeavesTheOriginalUntouched() {
    TemplateModelFactory factory = new TemplateModelFactory(new Renamer());
    TemplateClass original = construct(factory, circle());
    TemplateClass copy = (TemplateClass) original.clone();

    // Performing the copy with a full rename map must change only the copy, after which it no
    // longer equals the original.
    copy.perform(context("Circle", "Disc", "radius", "r", "area", "size", "Author", "Writer",
        "Center", "Middle", "shapes", "figures"));

    assertEquals("Disc", copy.getName());
    assertEquals("r", copy.attributeAt(0).getName());
    assertEquals("Middle", copy.containmentClassAt(0).getName());
    assertAll(
        () -> assertEquals("Circle", original.getName()),
        () -> assertEquals("radius", original.attributeAt(0).getName()),
        () -> assertEquals("area", original.operationAt(0).getName()),
        () -> assertEquals("Author", original.taggedValueAt(0).getName()),
        () -> assertEquals("Center", original.containmentClassAt(0).getName()),
        () -> assertEquals("shapes", original.getParent().getName()),
        () -> assertNotEquals(original, copy));
  }

  // Lookup
  @Test
  void lookupsFindTaggedValuesAndStereotypesExactlyOrIgnoringCase() {
    TemplateClass circle = construct(circle());

    // Exact lookups are case-sensitive, so "author" finds nothing; the IgnoreCase variants match
    // any case; a missing name gives null and false.
    assertAll(
        () -> assertSame(circle.taggedValueAt(0), circle.getTaggedValue("Author")),
        () -> assertNull(circle.getTaggedValue("author")),
        () -> assertSame(circle.taggedValueAt(0), circle.getTaggedValueIgnoreCase("AUTHOR")),
        () -> assertTrue(circle.hasTaggedValue("version")),
        () -> assertFalse(circle.hasTaggedValue("Version")),
        () -> assertTrue(circle.hasTaggedValueIgnoreCase("VERSION")),
        () -> assertNull(circle.getTaggedValueIgnoreCase("missing")),
        () -> assertFalse(circle.hasTaggedValueIgnoreCase("missing")),
        () -> assertSame(circle.stereotypeAt(0), circle.getStereotype("Entity")),
        () -> assertNull(circle.getStereotype("entity")),
        () -> assertSame(circle.stereotypeAt(0), circle.getStereotypeIgnoreCase("ENTITY")),
        () -> assertFalse(circle.hasStereotype("entity")),
        () -> assertTrue(circle.hasStereotypeIgnoreCase("entity")),
        () -> assertFalse(circle.hasStereotypeIgnoreCase("control")));
  }
}
