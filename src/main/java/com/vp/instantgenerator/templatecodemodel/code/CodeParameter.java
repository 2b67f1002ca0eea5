/*
 * Models a parameter with two groups of language-specific settings and a language-neutral group of
 * the same kinds. The .NET group holds a declarative attribute, params, optional and const, and
 * the Java group holds final and annotations. The constructor reads the repository language and
 * the .NET and Java detail elements through the factory's mirror source, and records in hasDotNet
 * and hasJava whether each was found. setValuesByLanguagesOrder copies one detail group into the
 * neutral fields according to the language and names that group in valuesLanguage. perform
 * rewrites every field through the code model converter, then the annotations, then the base
 * class; generate also visits the annotations before the base, and equality and cloning cover both
 * groups.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.Localizer;
import v.ListResult;
import v.MetaModelElement;
import v.MetaModelElementCollection;
import v.ModelRepository;
import v.ModelUtils;

public class CodeParameter extends TemplateParameter implements ICodeModel {
	/**
	 * Repository language taken at construction; it decides which detail group
	 * setValuesByLanguagesOrder copies, and perform's converter can rewrite it.
	 */
	private String _language;
	/**
	 * At construction this is true only when a .NET detail element was found; otherwise the .NET
	 * fields keep their defaults (false or null).
	 */
	private boolean _hasDotNet;
	private String _dotNetDeclarativeAttribute;
	private boolean _dotNetParams;
	private boolean _dotNetOptional;
	private boolean _dotNetConst;
	private boolean _hasJava;
	private boolean _javaFinal;
	/**
	 * Starts null; ModelUtils.addItem and removeItem hand back the list to keep, and it is stored
	 * after every change.
	 */
	private List _javaAnnotationList;
	private String[] _languagesOrder;
	/**
	 * Set to ".Net" or "Java" by setValuesByLanguagesOrder to name the group copied into the
	 * neutral fields; stays null when nothing was copied.
	 */
	private String _valuesLanguage;
	/**
	 * The neutral fields below are written by setValuesByLanguagesOrder, by perform's converter
	 * calls and by cloning.
	 */
	private String _declarativeAttribute;
	private boolean _params;
	private boolean _optional;
	private boolean _const;
	private boolean _final;
	private List _annotationList;

	public CodeParameter(TemplateModelFactory factory, MetaModelElement metaModelElement) {
		super(factory, metaModelElement);
		
		ModelRepository repository = metaModelElement.getModelRepository();
		// With no repository the language stays null, so setValuesByLanguagesOrder copies nothing
		// unless perform's converter supplies a language.
		if (repository != null)
			setLanguage(repository.getLanguage());
			
		// A missing "dotnetCodeDetail" composite yields null here, and hasDotNet becomes false.
		MetaModelElement dotnetCodeDetail_metaModelElement = factory.getMirrorSource(metaModelElement.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail"));
		setHasDotNet(dotnetCodeDetail_metaModelElement != null);
		
			if (dotnetCodeDetail_metaModelElement != null) {
				
		setDotNetDeclarativeAttribute(dotnetCodeDetail_metaModelElement.getModelPropertyAsString("declarativeAttribute"));
		setDotNetParams(dotnetCodeDetail_metaModelElement.getModelPropertyAsBoolean("params"));
		setDotNetOptional(dotnetCodeDetail_metaModelElement.getModelPropertyAsBoolean("optional"));
		setDotNetConst(dotnetCodeDetail_metaModelElement.getModelPropertyAsBoolean("const"));
	
			}
				
		// Same pattern for the Java group, read from the "javaDetail" property.
		MetaModelElement javaCodeDetail_metaModelElement = factory.getMirrorSource(metaModelElement.getModelPropertyAsCompositeMetaModelElement("javaDetail"));
		setHasJava(javaCodeDetail_metaModelElement != null);
		
			if (javaCodeDetail_metaModelElement != null) {
				
		setJavaFinal(javaCodeDetail_metaModelElement.getModelPropertyAsBoolean("javaFinal"));
		// The factory turns each annotation element into a CodeAnnotation, which is added to the
		// Java list and also becomes a child.
		MetaModelElementCollection mirrorAnnotationList = javaCodeDetail_metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection("annotations");
		if (mirrorAnnotationList != null) {
			Iterator mirrorAnnotationIter = mirrorAnnotationList.metaModelElementIterator();
			if (mirrorAnnotationIter != null) {
				while (mirrorAnnotationIter.hasNext()) {
					addJavaAnnotation((CodeAnnotation)factory.construct((MetaModelElement)mirrorAnnotationIter.next()));
				}
			}
		}
	
			}

		}

	protected void setLanguage(String language) {
		_language = language;
	}
	public String getLanguage() {
		return _language;
	}
	
	protected void setHasDotNet(boolean hasDotNet) {
		_hasDotNet = hasDotNet;
	}
	public boolean hasDotNet() {
		return _hasDotNet;
	}
	
	protected void setDotNetDeclarativeAttribute(String dotNetDeclarativeAttribute) {
		_dotNetDeclarativeAttribute = dotNetDeclarativeAttribute;
	}
	public String getDotNetDeclarativeAttribute() {
		return _dotNetDeclarativeAttribute;
	}
	
	protected void setDotNetParams(boolean dotNetParams) {
		_dotNetParams = dotNetParams;
	}
	public boolean isDotNetParams() {
		return _dotNetParams;
	}
	/**
	 * Alias of isDotNetParams, just as isParamArray is an alias of isParams.
	 */
	public boolean isDotNetParamArray() {
		return isDotNetParams();
	}
	
	protected void setDotNetOptional(boolean dotNetOptional) {
		_dotNetOptional = dotNetOptional;
	}
	public boolean isDotNetOptional() {
		return _dotNetOptional;
	}
	
	protected void setDotNetConst(boolean dotNetConst) {
		_dotNetConst = dotNetConst;
	}
	public boolean isDotNetConst() {
		return _dotNetConst;
	}
	
	protected void setHasJava(boolean hasJava) {
		_hasJava = hasJava;
	}
	public boolean hasJava() {
		return _hasJava;
	}
	
	protected void setJavaFinal(boolean javaFinal) {
		_javaFinal = javaFinal;
	}
	public boolean isJavaFinal() {
		return _javaFinal;
	}
	
	
	
	/**
	 * The child link is made only when ModelUtils reports that the list changed, which keeps the
	 * children in step with the list; removal follows the same rule.
	 */
	protected boolean addJavaAnnotation(CodeAnnotation item) {
		ListResult result = ModelUtils.addItem(_javaAnnotationList, item);
		_javaAnnotationList = result.getList();
		if (result.isChanged())
			addChild(item);
		return result.isChanged();
	}
	protected boolean removeJavaAnnotation(CodeAnnotation item) {
		ListResult result = ModelUtils.removeItem(_javaAnnotationList, item);
		_javaAnnotationList = result.getList();
		if (result.isChanged())
			removeChild(item);
		return result.isChanged();
	}
	
	public Iterator javaAnnotationIterator() {
		return ModelUtils.iterateItems(_javaAnnotationList);
	}
	public int javaAnnotationCount() {
		return ModelUtils.size(_javaAnnotationList);
	}
	public Object[] javaAnnotationArray() {
		// The array's element type is the factory's implementation class for CodeAnnotation.
		return ModelUtils.toArray(_javaAnnotationList, getFactory().getImplementation(CodeAnnotation.class));
	}
	public CodeAnnotation javaAnnotationAt(int index) {
		return (CodeAnnotation)ModelUtils.itemAt(_javaAnnotationList, index);
	}
	/**
	 * The array is stored as given, not copied.
	 */
	public void setLanguagesOrder(String[] order) {
		_languagesOrder = order;
	}
	
	public String[] getLanguagesOrder() {
		return _languagesOrder;
	}
	protected void setValuesLanguage(String valuesLanguage) {
		_valuesLanguage = valuesLanguage;
	}
	public String getValuesLanguage() {
		return _valuesLanguage;
	}
	
	/**
	 * Checks .NET languages first, then Java-family ones. For example, language "C#" with a .NET
	 * detail copies the four .NET values and sets valuesLanguage to ".Net". "C#" without a .NET
	 * detail falls through, fails the Java-family test and leaves every neutral field unchanged.
	 * Language "Java" with a Java detail copies final and the annotations and sets "Java".
	 */
	public void setValuesByLanguagesOrder() {
		if ("C++".equals(getLanguage()) ||
				"C#".equals(getLanguage()) ||
				"Visual Basic".equals(getLanguage())) {
			if (hasDotNet()) {
		setDeclarativeAttribute(getDotNetDeclarativeAttribute());
		setParams(isDotNetParams());
		setOptional(isDotNetOptional());
		setConst(isDotNetConst());
		setValuesLanguage(".Net");
		return;
			}
		}
		
		if ("Java".equals(getLanguage()) || "UML".equals(getLanguage()) ||
				"Java Script".equals(getLanguage()) ||
				"XML Schema".equals(getLanguage())) {
			// Java, UML, Java Script and XML Schema share the Java group; any other language, or a
			// missing group, leaves the neutral fields untouched.
			if (hasJava()) {
		setFinal(isJavaFinal());
		// The same CodeAnnotation objects are added, so afterwards each one sits in both the Java
		// list and the neutral list.
		Iterator javaAnnotationsIter = javaAnnotationIterator();
		while (javaAnnotationsIter.hasNext()) {
			addAnnotation((CodeAnnotation)javaAnnotationsIter.next());
		}
		setValuesLanguage("Java");
		return;
			}
		
		}
	
	}
	protected void setDeclarativeAttribute(String declarativeAttribute) {
		_declarativeAttribute = declarativeAttribute;
	}
	public String getDeclarativeAttribute() {
		return _declarativeAttribute;
	}
	
	protected void setParams(boolean params) {
		_params = params;
	}
	public boolean isParams() {
		return _params;
	}
	public boolean isParamArray() {
		return isParams();
	}
	
	protected void setOptional(boolean optional) {
		_optional = optional;
	}
	public boolean isOptional() {
		return _optional;
	}
	
	protected void setConst(boolean _const) {
		this._const = _const;
	}
	public boolean isConst() {
		return _const;
	}
	
	protected void setFinal(boolean _final) {
		this._final = _final;
	}
	public boolean isFinal() {
		return _final;
	}
	
	
	
	protected boolean addAnnotation(CodeAnnotation item) {
		ListResult result = ModelUtils.addItem(_annotationList, item);
		_annotationList = result.getList();
		if (result.isChanged())
			addChild(item);
		return result.isChanged();
	}
	protected boolean removeAnnotation(CodeAnnotation item) {
		ListResult result = ModelUtils.removeItem(_annotationList, item);
		_annotationList = result.getList();
		if (result.isChanged())
			removeChild(item);
		return result.isChanged();
	}
	
	public Iterator annotationIterator() {
		return ModelUtils.iterateItems(_annotationList);
	}
	public int annotationCount() {
		return ModelUtils.size(_annotationList);
	}
	public Object[] annotationArray() {
		return ModelUtils.toArray(_annotationList, getFactory().getImplementation(CodeAnnotation.class));
	}
	public CodeAnnotation annotationAt(int index) {
		return (CodeAnnotation)ModelUtils.itemAt(_annotationList, index);
	}

	/**
	 * Each conversion sits in its own try, so a failing converter is reported and only that field
	 * keeps its old value while the rest still run. The language is converted first, so later
	 * converter calls that read this parameter see the new language. The base perform runs last,
	 * after every field and annotation.
	 */
	public Map perform(Map properties) {
		getFactory().checkCanceled();
		
		// Skips all conversion and returns the map unchanged when the factory reports this
		// parameter as already performed.
		if (getFactory().hasPerformed(this))
			return properties;
		
	// Converters receive only the "property" sub-map, which is null when the key is absent; the
	// annotations below get the whole properties map.
	Map propertiesProperty = (Map)properties.get("property");
		
		// The cast is outside any try, so a converter of another type throws out of perform.
		ICodeModelConverter converter = (ICodeModelConverter)getModelConverter();
		
		try {
			setLanguage(converter.convertLanguage(this, getLanguage(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising language of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setDotNetDeclarativeAttribute(converter.convertDotNetDeclarativeAttribute(this, getDotNetDeclarativeAttribute(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising declarative attribute of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setDotNetParams(converter.convertDotNetParams(this, isDotNetParams(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising params of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setDotNetOptional(converter.convertDotNetOptional(this, isDotNetOptional(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising optional of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setDotNetConst(converter.convertDotNetConst(this, isDotNetConst(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising const of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setJavaFinal(converter.convertJavaFinal(this, isJavaFinal(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising final of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setDeclarativeAttribute(converter.convertDeclarativeAttribute(this, getDeclarativeAttribute(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising declarative attribute of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setParams(converter.convertParams(this, isParams(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising params of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setOptional(converter.convertOptional(this, isOptional(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising optional of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setConst(converter.convertConst(this, isConst(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising const of")+" \"" + getName() + "\"", this, ex);
		}
	
		try {
			setFinal(converter.convertFinal(this, isFinal(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising final of")+" \"" + getName() + "\"", this, ex);
		}
	
		
		// Java annotations are performed before the neutral ones; an annotation copied into both
		// lists is passed to perform once from each loop.
		Iterator iter = javaAnnotationIterator();
		while (iter.hasNext()) {
			((CodeAnnotation)iter.next()).perform(properties);
		}
			
		iter = annotationIterator();
		while (iter.hasNext()) {
			((CodeAnnotation)iter.next()).perform(properties);
		}
		
		return super.perform(properties);
	}

	/**
	 * Annotations are generated before the base class, in the same list order as in perform.
	 */
	public Map generate(Map properties) {
		getFactory().checkCanceled();
		
		if (getFactory().hasGenerated(this))
			return properties;
		
		Iterator iter = javaAnnotationIterator();
		while (iter.hasNext()) {
			((CodeAnnotation)iter.next()).generate(properties);
		}
		iter = annotationIterator();
		while (iter.hasNext()) {
			((CodeAnnotation)iter.next()).generate(properties);
		}

	return super.generate(properties);
	}

	

	/**
	 * Counts are compared before the iterators, so lists of different lengths fail early. The
	 * languages order and valuesLanguage take no part in equality.
	 */
	protected boolean equalsObjectInternal(ITemplateObject template) {
		CodeParameter parameter = (CodeParameter)template;
	
	return super.equalsObjectInternal(template) &&
	 ModelUtils.equal(getLanguage(), parameter.getLanguage()) &&
	 hasDotNet() == parameter.hasDotNet() &&
	 ModelUtils.equal(getDotNetDeclarativeAttribute(), parameter.getDotNetDeclarativeAttribute()) &&
	 isDotNetParams() == parameter.isDotNetParams() &&
	 isDotNetOptional() == parameter.isDotNetOptional() &&
	 isDotNetConst() == parameter.isDotNetConst() &&
	 hasJava() == parameter.hasJava() &&
	 isJavaFinal() == parameter.isJavaFinal() &&
			javaAnnotationCount() == parameter.javaAnnotationCount() &&
			ModelUtils.equalIterators(javaAnnotationIterator(), parameter.javaAnnotationIterator()) &&
	 ModelUtils.equal(getDeclarativeAttribute(), parameter.getDeclarativeAttribute()) &&
	 isParams() == parameter.isParams() &&
	 isOptional() == parameter.isOptional() &&
	 isConst() == parameter.isConst() &&
	 isFinal() == parameter.isFinal() &&
			annotationCount() == parameter.annotationCount() &&
			ModelUtils.equalIterators(annotationIterator(), parameter.annotationIterator())
;
	}
	
	/**
	 * Name-only equality checks just the two annotation lists, by count and by name, on top of the
	 * base comparison.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject template) {
		CodeParameter parameter = (CodeParameter)template;
	
	return super.equalsObjectNameOnlyInternal(template) 
	&& 
			javaAnnotationCount() == parameter.javaAnnotationCount() &&
			ModelUtils.equalNameOnlyIterators(javaAnnotationIterator(), parameter.javaAnnotationIterator())
	&& 
			annotationCount() == parameter.annotationCount() &&
			ModelUtils.equalNameOnlyIterators(annotationIterator(), parameter.annotationIterator())
;
	}
	
	protected void cloneObjectInternal(ITemplateObject template, boolean deep, Map mapping) {
		// The base class copies its own state first; this method then adds the parameter fields.
		super.cloneObjectInternal(template, deep, mapping);
		
		CodeParameter parameter = (CodeParameter)template;
	parameter.setLanguage(getLanguage());
	parameter.setHasDotNet(hasDotNet());
	parameter.setDotNetDeclarativeAttribute(getDotNetDeclarativeAttribute());
	parameter.setDotNetParams(isDotNetParams());
	parameter.setDotNetOptional(isDotNetOptional());
	parameter.setDotNetConst(isDotNetConst());
	parameter.setHasJava(hasJava());
	parameter.setJavaFinal(isJavaFinal());
	// Annotations are cloned through ModelUtils.cloneItem with the same deep flag and mapping,
	// then added to the clone's lists and children.
	Iterator javaAnnotationIter = javaAnnotationIterator();
	while (javaAnnotationIter.hasNext()) {
		parameter.addJavaAnnotation((CodeAnnotation)ModelUtils.cloneItem((CodeAnnotation)javaAnnotationIter.next(), deep, mapping));
	}
	// The clone shares the languages order array; it is not copied.
	parameter.setLanguagesOrder(getLanguagesOrder());
	parameter.setValuesLanguage(getValuesLanguage());
	parameter.setDeclarativeAttribute(getDeclarativeAttribute());
	parameter.setParams(isParams());
	parameter.setOptional(isOptional());
	parameter.setConst(isConst());
	parameter.setFinal(isFinal());
	Iterator annotationIter = annotationIterator();
	while (annotationIter.hasNext()) {
		parameter.addAnnotation((CodeAnnotation)ModelUtils.cloneItem((CodeAnnotation)annotationIter.next(), deep, mapping));
	}

	}

	
}
