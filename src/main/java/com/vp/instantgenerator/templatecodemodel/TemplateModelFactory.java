package com.vp.instantgenerator.templatecodemodel;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import com.vp.instantgenerator.templatecodemodel.code.CodeAnnotation;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttributeType;
import com.vp.instantgenerator.templatecodemodel.code.CodeImplModel;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;
import com.vp.instantgenerator.templatecodemodel.code.ICodeModelConverter;

import v.IMetaModelElement;
import v.MetaModelElement;
import v.bbed;
import v.bbnv;

/**
 * Builds the template objects of model elements, one object per element, and keeps the marks of
 * one perform and one generate walk. Template objects compare by content, so every map here goes
 * by identity.
 */
public class TemplateModelFactory {
  private final ICodeModelConverter _modelConverter;
  private final Map _constructedMap = new IdentityHashMap();
  private final Map _elementMap = new IdentityHashMap();
  private final Map _performedMap = new IdentityHashMap();
  private final Map _generatedMap = new IdentityHashMap();
  private volatile boolean _canceled;

  public TemplateModelFactory(ICodeModelConverter modelConverter) {
    _modelConverter = modelConverter;
  }

  /**
   * The template object of the element by its model type; the same object again for an element
   * already met, also while that object is still being built. Null for null or an unknown type.
   */
  public ITemplateObject construct(bbed element) {
    if (element == null) {
      return null;
    }
    ITemplateObject object = (ITemplateObject) _constructedMap.get(element);
    if (object != null) {
      return object;
    }
    String modelType = element.getModelType();
    if ("Class".equals(modelType)) {
      object = new TemplateClass(this, element);
    } else if ("Package".equals(modelType) || "Model".equals(modelType) || "Collaboration".equals(modelType) || "Subsystem".equals(modelType)) {
      object = new TemplatePackage(this, element);
    } else if ("Attribute".equals(modelType)) {
      object = new CodeAttribute(this, element);
    } else if ("Operation".equals(modelType)) {
      object = new TemplateOperation(this, (IMetaModelElement) element);
    } else if ("Parameter".equals(modelType)) {
      object = new CodeParameter(this, (MetaModelElement) element);
    } else if ("TemplateParameter".equals(modelType)) {
      object = new TemplateTemplateParameter(this, element);
    } else if ("TemplateTypeBindInfo".equals(modelType)) {
      object = new TemplateTemplateTypeBindInfo(this, element);
    } else if ("TemplateTypeBindDetails".equals(modelType)) {
      object = new TemplateTemplateTypeBindDetails(this, element);
    } else if ("Generalization".equals(modelType)) {
      object = new TemplateGeneralization(this, (bbnv) element);
    } else if ("Realization".equals(modelType)) {
      object = new TemplateRealization(this, (bbnv) element);
    } else if ("Association".equals(modelType)) {
      object = new TemplateAssociation(this, (bbnv) element);
    } else if ("AssociationClass".equals(modelType)) {
      object = new TemplateAssociationClass(this, (bbnv) element);
    } else if ("Dependency".equals(modelType)) {
      object = new TemplateDependency(this, (bbnv) element);
    } else if ("ImplModel".equals(modelType)) {
      object = new CodeImplModel(this, (MetaModelElement) element);
    } else if ("TaggedValue".equals(modelType)) {
      object = new TemplateTaggedValue(this, element);
    } else if ("Stereotype".equals(modelType)) {
      object = new TemplateStereotype(this, element);
    } else if ("Comment".equals(modelType)) {
      object = new TemplateComment(this, element);
    } else if ("Annotation".equals(modelType)) {
      object = new CodeAnnotation(this, element);
    } else if ("FieldType".equals(modelType)) {
      object = new CodeAttributeType(this, element);
    } else {
      return null;
    }
    setConstructed(element, object);
    return object;
  }

  /** A text-backed object (TemplateText or TemplateTextType); null for any other type. */
  public ITemplateObject construct(String id, String name, Class type) {
    if (TemplateText.class.equals(type)) {
      return new TemplateText(this, id, name);
    }
    if (TemplateTextType.class.equals(type)) {
      return new TemplateTextType(this, id, name);
    }
    return null;
  }

  /** Registers the object built for the element, before its members are built. */
  public void setConstructed(bbed element, ITemplateObject object) {
    _constructedMap.put(element, object);
    _elementMap.put(object, element);
  }

  public String getId(bbed element) {
    return element.getId();
  }

  /** False for an object built from an EmptyMetaModelElement, the blank of a clone. */
  public boolean hasId(ITemplateObject object) {
    return !(_elementMap.get(object) instanceof EmptyMetaModelElement);
  }

  /** The source of a mirror element, else the element itself; null for null. */
  public MetaModelElement getMirrorSource(bbed element) {
    if (element == null) {
      return null;
    }
    MetaModelElement source = element.isMirrorModeElement() ? element.getMirrorSource() : null;
    return source != null ? source : (MetaModelElement) element;
  }

  /** The class this factory builds for the type. */
  public Class getImplementation(Class type) {
    if (TemplateAttribute.class.equals(type)) {
      return CodeAttribute.class;
    }
    if (TemplateParameter.class.equals(type)) {
      return CodeParameter.class;
    }
    return type;
  }

  public ICodeModelConverter getModelConverter() {
    return _modelConverter;
  }

  /** Marks the object performed; false when it was already. */
  public boolean setPerformed(ITemplateObject object) {
    return _performedMap.put(object, Boolean.TRUE) == null;
  }

  public boolean hasPerformed(ITemplateObject object) {
    return _performedMap.containsKey(object);
  }

  /** Marks the object generated; false when it was already. */
  public boolean setGenerated(ITemplateObject object) {
    return _generatedMap.put(object, Boolean.TRUE) == null;
  }

  public boolean hasGenerated(ITemplateObject object) {
    return _generatedMap.containsKey(object);
  }

  /** Asks the running perform or generate to stop at the next object. */
  public void cancel() {
    _canceled = true;
  }

  /** Throws CancellationException once the caller has cancelled. */
  public void checkCanceled() {
    if (_canceled) {
      throw new CancellationException();
    }
  }

  /** Reports an error that perform caught and went on after: the message, the object, the cause. */
  public void notifySignificantErrorOccurred(String message, ITemplateObject object, Throwable cause) {
    System.err.println(message + " (" + object.getClass().getSimpleName() + " " + object.getId() + "): " + cause);
  }
}
