/*
 * Builds a small model with a package, the classes Shape and Circle joined by a generalization, an
 * attribute whose Java detail is final, an operation with one parameter, and a tagged value. It
 * then turns Circle into a template class through a factory holding a renaming converter, and
 * performs and generates it with a context whose "property" map renames Circle and Shape. Finally
 * it clones the result and prints the names, modifiers and clone comparison.
 */
package com.vp.instantgenerator.example;

import java.util.HashMap;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;

import v.MetaModelElement;
import v.MetaModelElementCollection;
import v.ModelRepository;
import v.azcw;

/**
 * The caller's part: builds a small model in the host stand-in (stubs/v), constructs the template
 * model of a subclass, performs it with a converter that renames from the "property" map,
 * generates it, clones it and compares the clone.
 */
public class TemplateModelExample {
  /** Revises a name when the "property" map of the perform context gives a new one for it. */
  static class RenamingConverter extends TemplateModelConverter {
    /**
     * Uses the current value as a key into the property map: "Circle" gives "Disc", while "radius"
     * has no entry and stays "radius"; a null map also keeps the value.
     */
    public String convertName(ITemplateObject object, String value, Map property) {
      Object revised = property != null ? property.get(value) : null;
      return revised != null ? (String) revised : value;
    }
  }

  public static void main(String[] args) {
    MetaModelElement shapes = new MetaModelElement("Package", "p1", "shapes");
    shapes.setModelRepository(new ModelRepository("Java", new azcw(false)));
    MetaModelElement shape = new MetaModelElement("Class", "c1", "Shape");
    MetaModelElement circle = new MetaModelElement("Class", "c2", "Circle");
    shapes.addChild(shape);
    shapes.addChild(circle);
    MetaModelElement generalization = new MetaModelElement("Generalization", "g1", null);
    // Connects Shape as the from end and Circle as the to end, so the superclass printed below can
    // come from this generalization.
    generalization.connect(shape, circle);

    MetaModelElement radius = new MetaModelElement("Attribute", "a1", "radius");
    MetaModelElement javaDetail = new MetaModelElement("JavaDetail", "j1", null);
    // The final flag sits on a separate JavaDetail element that the attribute points to, not on
    // the attribute itself.
    javaDetail.setModelProperty("javaFinal", Boolean.TRUE);
    radius.setModelProperty("javaDetail", javaDetail);
    circle.addChild(radius);

    MetaModelElement area = new MetaModelElement("Operation", "o1", "area");
    area.setModelProperty("returnType", "double");
    area.addChild(new MetaModelElement("Parameter", "s1", "scale"));
    circle.addChild(area);

    MetaModelElement author = new MetaModelElement("TaggedValue", "t1", "author");
    circle.setModelProperty("taggedValues", new MetaModelElementCollection(author));

    // Every template object this factory builds shares the one converter passed here.
    TemplateModelFactory factory = new TemplateModelFactory(new RenamingConverter());
    TemplateClass circleModel = (TemplateClass) factory.construct(circle);
    // The factory builds a CodeAttribute for each Attribute element, so this cast holds.
    CodeAttribute radiusModel = (CodeAttribute) circleModel.attributeAt(0);
    radiusModel.setValuesByLanguagesOrder();
    Map property = new HashMap();
    property.put("Circle", "Disc");
    property.put("Shape", "Figure");
    // perform hands the "property" entry of this context to the converter; its keys are the names
    // before renaming.
    Map context = new HashMap();
    context.put("property", property);
    circleModel.perform(context);
    circleModel.generate(context);
    // The clone is taken after perform and generate, so it is copied from the renamed objects and
    // built on EmptyMetaModelElement blanks.
    TemplateClass copy = (TemplateClass) circleModel.clone();

    TemplateOperation areaModel = circleModel.operationAt(0);
    System.out.println("class: " + circleModel.getName() + " (was " + circle.getName() + ")");
    System.out.println("package: " + circleModel.getParent().getName());
    System.out.println("superclass: " + circleModel.generalizationClassAt(0).getName() + " (was " + shape.getName() + ")");
    System.out.println("attribute: " + radiusModel.getName() + ", final from its " + radiusModel.getValuesLanguage() + " detail: " + radiusModel.isFinal());
    System.out.println("operation: " + areaModel.getName() + "(" + areaModel.parameterAt(0).getName() + ") : " + areaModel.getReturnType().getName());
    System.out.println("tagged value: " + circleModel.taggedValueAt(0).getName());
    System.out.println("clone equals original: " + copy.equals(circleModel) + " (clone: " + copy.isClone() + ")");
  }
}
