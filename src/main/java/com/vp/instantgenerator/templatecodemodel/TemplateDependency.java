/*
 * Joins two model elements as a from end and a to end, built through the factory when the
 * relationship is constructed. The relationship registers itself with the factory first, so
 * reaching it again through an end returns this object instead of building another. perform and
 * generate skip a relationship already marked in the factory, then run the common walk and go on
 * to each end that is not null. Comparison and cloning both go through the two ends.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bbnv;
import v.txr;

/**
 * A dependency between two model elements; generalizations, realizations and associations share
 * its ends, walks, comparison and clone. It is registered with the factory before its ends are
 * built, since an end that is a class lists this relationship again. perform and generate go on to
 * both ends.
 */
public class TemplateDependency extends TemplateObject {
  private ITemplateObject _fromElement;
  private ITemplateObject _toElement;

  public TemplateDependency(TemplateModelFactory factory, bbnv relationship) {
    super(factory, relationship);
    // Registered before the ends are built: an end that is a class lists this relationship again,
    // and without this entry construct would start a second object for the same element.
    factory.setConstructed(relationship, this);
    // construct returns null for a null end or an unknown model type, which is why perform and
    // generate check each end.
    setFromElement(factory.construct(relationship.getFrom()));
    setToElement(factory.construct(relationship.getTo()));
  }
  protected void setFromElement(ITemplateObject fromElement) {
    _fromElement = fromElement;
  }
  public ITemplateObject getFromElement() {
    return _fromElement;
  }
  protected void setToElement(ITemplateObject toElement) {
    _toElement = toElement;
  }
  public ITemplateObject getToElement() {
    return _toElement;
  }
  public Map perform(Map context) {
    // Returns at once when the factory has already marked this relationship, so meeting it again
    // from one of its ends does not perform it twice.
    if (getFactory().hasPerformed(this)) {
      return context;
    }
    super.perform(context);
    if (getFromElement() != null) {
      getFromElement().perform(context);
    }
    if (getToElement() != null) {
      getToElement().perform(context);
    }
    return context;
  }
  public Map generate(Map context) {
    // Uses the same guard as perform, but with the separate generate marks.
    if (getFactory().hasGenerated(this)) {
      return context;
    }
    super.generate(context);
    if (getFromElement() != null) {
      getFromElement().generate(context);
    }
    if (getToElement() != null) {
      getToElement().generate(context);
    }
    return context;
  }
  protected boolean equalsObjectInternal(ITemplateObject object) {
    TemplateDependency dependency = (TemplateDependency) object;
    // Equal only when both the from ends and the to ends match.
    return txr.a(getFromElement(), dependency.getFromElement()) && txr.a(getToElement(), dependency.getToElement());
  }
  protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
    TemplateDependency dependency = (TemplateDependency) object;
    return txr.b(getFromElement(), dependency.getFromElement()) && txr.b(getToElement(), dependency.getToElement());
  }
  protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
    return getFactory().construct(new EmptyMetaModelElement("Dependency"));
  }
  protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
    TemplateDependency clone = (TemplateDependency) object;
    cloneTemplateObject(clone, deep, mapping);
    // Each end is cloned with the same deep flag and mapping as the relationship.
    clone.setFromElement(txr.a(getFromElement(), deep, mapping));
    clone.setToElement(txr.a(getToElement(), deep, mapping));
  }
}
