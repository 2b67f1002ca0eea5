/*
 * Holds the code-level details of a model attribute and feeds them into template processing. The
 * constructor reads the attribute's language and up to four optional detail sets (.Net, Java,
 * ActionScript and XML Schema) from a model element, recording with a has-flag whether each one
 * was found. setValuesByLanguagesOrder then copies the set that matches the language into a second
 * group of general fields; until it is called, those fields keep their Java defaults. perform
 * passes every property through the model converter, one guarded step each, then visits child
 * parameters, annotations and field types. generate, the two equality checks and cloning walk the
 * same fields and children.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.avre;
import v.bbed;
import v.bbef;
import v.bbgj;
import v.txr;
import v.txt;

/**
 * The prefixed fields (dotNet, java, actionScript, xmlSchema) mirror what the model holds for each
 * language. The unprefixed fields further down hold the values for this attribute's own language,
 * and only after setValuesByLanguagesOrder has copied them in.
 */
public class CodeAttribute extends TemplateAttribute implements ICodeModel {



	/**
	 * Set from the model repository at construction and may be replaced by perform.
	 * setValuesByLanguagesOrder compares it against fixed names with String.equals, so spelling,
	 * case and spacing must match exactly; a null language matches nothing.
	 */
	private String _language;
	/**
	 * True only when the constructor found a .Net detail. When false, every dotNet field keeps its
	 * default (false, 0, null or no list), and setValuesByLanguagesOrder skips the .Net copy even
	 * for C++, C# or Visual Basic.
	 */
	private boolean _hasDotNet;
	/**
	 * Read as an int from the model's "storage" property and copied as is; nothing in this class
	 * checks its range.
	 */
	private int _dotNetStorage;
	private String _dotNetDeclarativeAttribute;
	private boolean _dotNetConst;
	private boolean _dotNetReadonly;
	private boolean _dotNetWithEvent;
	private boolean _dotNetNew;
	private boolean _dotNetShadow;
	private boolean _dotNetVolatile;
	private boolean _dotNetVirtual;
	private boolean _dotNetOverride;
	private boolean _dotNetUnsafe;
	private boolean _dotNetExtern;
	private boolean _dotNetIndexer;
	private boolean _dotNetOverload;
	private boolean _dotNetDefault;
	/**
	 * Starts null and is created or replaced only through the list helper. Each add, insert or
	 * remove stores the helper's returned list back into this field, so a change that skipped that
	 * assignment would be lost.
	 */
	private List _dotNetPropertyParameterList;
	/**
	 * True only when a Java detail was found. The Java family in setValuesByLanguagesOrder (Java,
	 * UML, Java Script, XML Schema) depends on it.
	 */
	private boolean _hasJava;
	private boolean _javaTransient;
	private boolean _javaFinal;
	private boolean _javaVolatile;
	/**
	 * Filled from the Java detail's annotations at construction. Each entry is also registered as
	 * a child of this attribute through addChild.
	 */
	private List _javaAnnotationList;
	/**
	 * True only when an ActionScript detail was found; it gates the ActionScript copy in
	 * setValuesByLanguagesOrder.
	 */
	private boolean _hasActionScript;
	private String _actionScriptMetadataTag;
	private boolean _actionScriptConst;
	/**
	 * True only when an XML Schema detail was found, even if that detail's field type comes back
	 * null.
	 */
	private boolean _hasXmlSchema;
	/**
	 * Built by the factory from the XML Schema detail's "fieldType" element. Unlike parameters and
	 * annotations, it is stored without addChild.
	 */
	private ICodeAttributeType_CodeElementType _xmlSchemaFieldType;
	/**
	 * setLanguagesOrder stores the caller's array itself rather than a copy, so later writes to
	 * that array show through here, and a clone shares the same array.
	 */
	private String[] _languagesOrder;
	/**
	 * Records which detail set (".Net", "Java", "ActionScript" or "XMLSchema", as written) last
	 * filled the general values. It stays null until setValuesByLanguagesOrder finds a matching,
	 * present detail.
	 */
	private String _valuesLanguage;
	/**
	 * From here down, the general fields stay at their defaults until setValuesByLanguagesOrder
	 * copies one detail set in. Each is filled only from the set chosen for the language, so for a
	 * C# attribute _transient and _final stay false, and for Java _storage stays 0.
	 */
	private int _storage;
	private String _declarativeAttribute;
	/**
	 * Filled from the .Net const flag for C++, C# or Visual Basic, and from the ActionScript const
	 * flag for ActionScript.
	 */
	private boolean _const;
	private boolean _withEvent;
	private boolean _new;
	private boolean _shadow;
	/**
	 * Filled from the .Net volatile flag or the Java volatile flag, whichever branch the language
	 * selects; only one of them runs per call.
	 */
	private boolean _volatile;
	private boolean _virtual;
	private boolean _override;
	private boolean _unsafe;
	private boolean _extern;
	private boolean _indexer;
	private boolean _overload;
	private boolean _default;
	/**
	 * Receives the same TemplateParameter objects held in the .Net list, not copies.
	 * addPropertyParameter calls addChild for them a second time when its helper reports a change.
	 */
	private List _propertyParameterList;
	private boolean _transient;
	private boolean _final;
	/**
	 * Receives the same CodeAnnotation objects as the Java annotation list, not copies.
	 */
	private List _annotationList;
	private String _metadataTag;
	/**
	 * Set only from the XML Schema field type, so both field-type fields then refer to one object.
	 */
	private ICodeAttributeType_CodeElementType _fieldType;




	/**
	 * Reads the element once: first the language from its repository, then each composite detail
	 * through the factory's mirror source. A detail that resolves to null leaves its has-flag
	 * false and its fields at their defaults. The general fields are not touched here.
	 */
	public CodeAttribute(TemplateModelFactory aFactory, bbed aMetaModelElement) {
		super(aFactory,aMetaModelElement);

		// language
		bbgj theRepository = aMetaModelElement.getModelRepository();
		// Without a repository the language stays null, so setValuesByLanguagesOrder later matches
		// no branch and changes nothing.
		if(theRepository!=null){
			this.setLanguage(theRepository.b());
		}

		// .Net
		bbed theDotNet = aFactory.getMirrorSource(
			aMetaModelElement.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail"));
		// Cursor and iterator are shared by the .Net parameter read and the Java annotation read,
		// and are reassigned before each use.
		bbef theCursor;
		Iterator theIterator;

		// The flag records presence only. A present detail whose properties are all false or empty
		// still reports true.
		this.setHasDotNet(theDotNet!=null);
		if(theDotNet!=null){
			// storage
			this.setDotNetStorage(theDotNet.getModelPropertyAsInt("storage"));
			// declarative attribute
			this.setDotNetDeclarativeAttribute(theDotNet.getModelPropertyAsString("declarativeAttribute"));
			// const
			this.setDotNetConst(theDotNet.getModelPropertyAsBoolean("const"));
			// readonly
			this.setDotNetReadonly(theDotNet.getModelPropertyAsBoolean("readonly"));
			// withevent
			this.setDotNetWithEvent(theDotNet.getModelPropertyAsBoolean("withevent"));
			// new
			this.setDotNetNew(theDotNet.getModelPropertyAsBoolean("new"));
			// shadow
			this.setDotNetShadow(theDotNet.getModelPropertyAsBoolean("shadow"));
			// volatile
			this.setDotNetVolatile(theDotNet.getModelPropertyAsBoolean("volatile"));
			// virtual
			this.setDotNetVirtual(theDotNet.getModelPropertyAsBoolean("virtual"));
			// override
			this.setDotNetOverride(theDotNet.getModelPropertyAsBoolean("override"));
			// unsafe
			this.setDotNetUnsafe(theDotNet.getModelPropertyAsBoolean("unsafe"));
			// extern
			this.setDotNetExtern(theDotNet.getModelPropertyAsBoolean("extern"));
			// indexer
			this.setDotNetIndexer(theDotNet.getModelPropertyAsBoolean("indexer"));
			// property parameters
			theCursor = theDotNet.getModelPropertyAsMetaModelElementCollection("propertyParameters");
			// A missing collection or iterator leaves the list null; the count, iterator and array
			// methods are then handed that null list.
			if(theCursor!=null){
				theIterator = theCursor.metaModelElementIterator();
				if(theIterator!=null){
					while(theIterator.hasNext()){
						// Each element becomes a TemplateParameter through the factory. The cast
						// fails with ClassCastException if the factory builds another type, and
						// adding it registers it as a child.
						this.addDotNetPropertyParameter((TemplateParameter)aFactory.construct((bbed)theIterator.next()));
					}
				}
			}
			// overload
			this.setDotNetOverload(theDotNet.getModelPropertyAsBoolean("overload"));
			// default
			this.setDotNetDefault(theDotNet.getModelPropertyAsBoolean("default"));
		}

		// java
		bbed theJava = aFactory.getMirrorSource(
			aMetaModelElement.getModelPropertyAsCompositeMetaModelElement("javaDetail"));

		// Same presence rule as for .Net: hasJava is true whenever the Java detail exists,
		// whatever its flags hold.
		this.setHasJava(theJava!=null);
		if(theJava!=null){
			// transient
			this.setJavaTransient(theJava.getModelPropertyAsBoolean("javaTransient"));
			// final
			this.setJavaFinal(theJava.getModelPropertyAsBoolean("javaFinal"));
			// volatile
			this.setJavaVolatile(theJava.getModelPropertyAsBoolean("javaVolatile"));
			// annotations
			theCursor = theJava.getModelPropertyAsCompositeMetaModelElementCollection("annotations");
			// Annotations are read from a composite element collection, while the .Net parameters
			// above come from a plain element collection.
			if(theCursor!=null){
				theIterator = theCursor.metaModelElementIterator();
				if(theIterator!=null){
					while(theIterator.hasNext()){
						// Each annotation is built by the factory and cast to CodeAnnotation;
						// adding it also registers it as a child.
						this.addJavaAnnotation((CodeAnnotation)aFactory.construct((bbed)theIterator.next()));
					}
				}
			}
		}

		// action script
		bbed theActionScript = aFactory.getMirrorSource(
			aMetaModelElement.getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail"));

		// Only the metadata tag and const flag are read for ActionScript.
		this.setHasActionScript(theActionScript!=null);
		if(theActionScript!=null){
			// metadata tag
			this.setActionScriptMetadataTag(theActionScript.getModelPropertyAsString("metadataTag"));
			// const
			this.setActionScriptConst(theActionScript.getModelPropertyAsBoolean("const"));
		}

		// XMLSchema
		bbed theXMLSchema = aFactory.getMirrorSource(
			aMetaModelElement.getModelPropertyAsCompositeMetaModelElement("xsDetail"));

		// Only the field type is read here; it is stored directly and, unlike parameters and
		// annotations, not added as a child.
		this.setHasXmlSchema(theXMLSchema!=null);
		if(theXMLSchema!=null){
			// field type
			this.setXmlSchemaFieldType(
				(ICodeAttributeType_CodeElementType)aFactory.construct(
				theXMLSchema.getModelPropertyAsCompositeMetaModelElement("fieldType")));
		}
	}




	/**
	 * Protected, so outside code cannot change the language; inside this class it is written by
	 * the constructor, perform and cloneObjectInternal.
	 */
	protected void setLanguage(String aString){
		_language = aString;
	}
	public String getLanguage(){
		return _language;
	}

	protected void setHasDotNet(boolean aBoolean){
		_hasDotNet = aBoolean;
	}
	public boolean hasDotNet(){
		return _hasDotNet;
	}

	protected void setDotNetStorage(int aNum) {
		_dotNetStorage = aNum;
	}
	public int getDotNetStorage() {
		return _dotNetStorage;
	}

	protected void setDotNetDeclarativeAttribute(String aString){
		_dotNetDeclarativeAttribute = aString;
	}
	public String getDotNetDeclarativeAttribute(){
		return _dotNetDeclarativeAttribute;
	}

	protected void setDotNetConst(boolean aBoolean){
		_dotNetConst = aBoolean;
	}
	public boolean isDotNetConst(){
		return _dotNetConst;
	}

	protected void setDotNetReadonly(boolean aBoolean){
		_dotNetReadonly = aBoolean;
	}
	public boolean isDotNetReadonly(){
		return _dotNetReadonly;
	}

	protected void setDotNetWithEvent(boolean aBoolean){
		_dotNetWithEvent = aBoolean;
	}
	public boolean isDotNetWithEvent(){
		return _dotNetWithEvent;
	}

	protected void setDotNetNew(boolean aBoolean){
		_dotNetNew = aBoolean;
	}
	public boolean isDotNetNew(){
		return _dotNetNew;
	}

	protected void setDotNetShadow(boolean aBoolean){
		_dotNetShadow = aBoolean;
	}
	public boolean isDotNetShadow(){
		return _dotNetShadow;
	}

	protected void setDotNetVolatile(boolean aBoolean){
		_dotNetVolatile = aBoolean;
	}
	public boolean isDotNetVolatile(){
		return _dotNetVolatile;
	}

	protected void setDotNetVirtual(boolean aBoolean){
		_dotNetVirtual = aBoolean;
	}
	public boolean isDotNetVirtual(){
		return _dotNetVirtual;
	}

	protected void setDotNetOverride(boolean aBoolean){
		_dotNetOverride = aBoolean;
	}
	public boolean isDotNetOverride(){
		return _dotNetOverride;
	}

	protected void setDotNetUnsafe(boolean aBoolean){
		_dotNetUnsafe = aBoolean;
	}
	public boolean isDotNetUnsafe(){
		return _dotNetUnsafe;
	}

	protected void setDotNetExtern(boolean aBoolean){
		_dotNetExtern = aBoolean;
	}
	public boolean isDotNetExtern(){
		return _dotNetExtern;
	}

	protected void setDotNetIndexer(boolean aBoolean){
		_dotNetIndexer = aBoolean;
	}
	public boolean isDotNetIndexer(){
		return _dotNetIndexer;
	}

	protected void setDotNetOverload(boolean aBoolean){
		_dotNetOverload = aBoolean;
	}
	public boolean isDotNetOverload(){
		return _dotNetOverload;
	}

	protected void setDotNetDefault(boolean aBoolean){
		_dotNetDefault = aBoolean;
	}
	public boolean isDotNetDefault(){
		return _dotNetDefault;
	}

	/**
	 * Inserts at aPosition through the shared list helper. The field is replaced by the list the
	 * helper returns, and addChild runs only when the helper's boolean answer is true; that same
	 * answer is returned to the caller.
	 */
	protected boolean insertDotNetPropertyParameter(TemplateParameter aTemplateParameter, int aPosition) {
		txt theTxt = txr.a(_dotNetPropertyParameterList, aTemplateParameter,aPosition);
		_dotNetPropertyParameterList = theTxt.b();
		if (theTxt.a())
			addChild(aTemplateParameter);
		return theTxt.a();
	}
	/**
	 * Appends through the list helper. The field takes the returned list, and the parameter is
	 * registered with addChild only when the helper's boolean answer is true.
	 */
	protected boolean addDotNetPropertyParameter(TemplateParameter aTemplateParameter) {
		txt theTxt = txr.b(_dotNetPropertyParameterList, aTemplateParameter);
		_dotNetPropertyParameterList = theTxt.b();
		if (theTxt.a())
			addChild(aTemplateParameter);
		return theTxt.a();
	}		
	/**
	 * Mirrors add: the field takes the returned list, and removeChild runs only when the helper's
	 * boolean answer is true.
	 */
	protected boolean removeDotNetPropertyParameter(TemplateParameter aTemplateParameter) {
		txt theTxt = txr.d(_dotNetPropertyParameterList, aTemplateParameter);
		_dotNetPropertyParameterList = theTxt.b();
		if (theTxt.a())
			removeChild(aTemplateParameter);
		return theTxt.a();
	}		
	/**
	 * Callers in this class call hasNext on the result without a null check, including when the
	 * list was never created.
	 */
	public Iterator dotNetPropertyParameterIterator() {
		return txr.a(_dotNetPropertyParameterList);
	}
	public int dotNetPropertyParameterCount(){
		return txr.b(_dotNetPropertyParameterList);
	}
	/**
	 * The array is built using the factory's implementation class for TemplateParameter.
	 */
	public Object[] dotNetPropertyParameterArray(){
		return txr.a(_dotNetPropertyParameterList, getFactory().getImplementation(TemplateParameter.class));
	}
	/**
	 * The index is passed straight to the helper; this method does no range check of its own.
	 */
	public TemplateParameter dotNetPropertyParameterAt(int anIndex){
		return (TemplateParameter)txr.a(_dotNetPropertyParameterList,anIndex);
	}

	protected void setHasJava(boolean aBoolean){
		_hasJava = aBoolean;
	}
	public boolean hasJava(){
		return _hasJava;
	}

	protected void setJavaTransient(boolean aBoolean){
		_javaTransient = aBoolean;
	}
	public boolean isJavaTransient(){
		return _javaTransient;
	}

	protected void setJavaFinal(boolean aBoolean){
		_javaFinal = aBoolean;
	}
	public boolean isJavaFinal(){
		return _javaFinal;
	}

	protected void setJavaVolatile(boolean aBoolean){
		_javaVolatile = aBoolean;
	}
	public boolean isJavaVolatile(){
		return _javaVolatile;
	}

	/**
	 * The annotation joins the list and, when the helper's boolean answer is true, becomes a child
	 * through addChild.
	 */
	protected boolean addJavaAnnotation(CodeAnnotation aCodeAnnotation) {
		txt theTxt = txr.b(_javaAnnotationList, aCodeAnnotation);
		_javaAnnotationList = theTxt.b();
		if (theTxt.a())
			addChild(aCodeAnnotation);
		return theTxt.a();
	}		
	/**
	 * removeChild runs only when the helper's boolean answer is true.
	 */
	protected boolean removeJavaAnnotation(CodeAnnotation aCodeAnnotation) {
		txt theTxt = txr.d(_javaAnnotationList, aCodeAnnotation);
		_javaAnnotationList = theTxt.b();
		if (theTxt.a())
			removeChild(aCodeAnnotation);
		return theTxt.a();
	}		
	public Iterator javaAnnotationIterator() {
		return txr.a(_javaAnnotationList);
	}
	public int javaAnnotationCount(){
		return txr.b(_javaAnnotationList);
	}
	/**
	 * The array is built using the factory's implementation class for CodeAnnotation.
	 */
	public Object[] javaAnnotationArray(){
		return txr.a(_javaAnnotationList, getFactory().getImplementation(CodeAnnotation.class));
	}
	public CodeAnnotation javaAnnotationAt(int anIndex){
		return (CodeAnnotation)txr.a(_javaAnnotationList,anIndex);
	}


	protected void setHasActionScript(boolean aBoolean){
		_hasActionScript = aBoolean;
	}
	public boolean hasActionScript(){
		return _hasActionScript;
	}

	protected void setActionScriptMetadataTag(String aString){
		_actionScriptMetadataTag = aString;
	}
	public String getActionScriptMetadataTag(){
		return _actionScriptMetadataTag;
	}

	protected void setActionScriptConst(boolean aBoolean){
		_actionScriptConst = aBoolean;
	}
	public boolean isActionScriptConst(){
		return _actionScriptConst;
	}

	protected void setHasXmlSchema(boolean aBoolean){
		_hasXmlSchema = aBoolean;
	}
	public boolean hasXmlSchema(){
		return _hasXmlSchema;
	}

	protected void setXmlSchemaFieldType(ICodeAttributeType_CodeElementType anICodeAttributeType_CodeElementType){
		_xmlSchemaFieldType = anICodeAttributeType_CodeElementType;
	}
	public ICodeAttributeType_CodeElementType getXmlSchemaFieldType(){
		return _xmlSchemaFieldType;
	}

/**
 * Public, unlike most setters here; the array reference is kept as given.
 */
public void setLanguagesOrder(String[] aLanguagesOrder){
	_languagesOrder = aLanguagesOrder;

}
public String[] getLanguagesOrder(){
	return _languagesOrder;
}




	/**
	 * Within this class it is written by setValuesByLanguagesOrder, after a detail set has been
	 * copied, and by cloneObjectInternal.
	 */
	protected void setValuesLanguage(String aString){
		_valuesLanguage = aString;
	}
	public String getValuesLanguage(){
		return _valuesLanguage;
	}

/**
 * Copies the language's detail into the general fields; XML Schema takes its Java detail, then its
 * own. The language must match one of the listed names exactly and with the same case. A null or unlisted language, or a matching language whose
 * detail is absent, changes nothing and leaves valuesLanguage as it was.
 */
public void setValuesByLanguagesOrder(){

	// C++. C#, or Visual Basic
	if ("C++".equals(this.getLanguage())
		|| "C#".equals(this.getLanguage())
		|| "Visual Basic".equals(this.getLanguage())) {
		// One .Net detail serves three languages. When it is absent the branch does nothing, and
		// the general fields and valuesLanguage keep their old values.
		if(this.hasDotNet()){
			this.setStorage(this.getDotNetStorage());
			this.setDeclarativeAttribute(this.getDotNetDeclarativeAttribute());
			this.setConst(this.isDotNetConst());
			this.setReadonly(this.isDotNetReadonly());
			this.setWithEvent(this.isDotNetWithEvent());
			this.setNew(this.isDotNetNew());
			this.setShadow(this.isDotNetShadow());
			// volatile is also written by the Java branch below; the else-if chain ensures only
			// one of the two runs per call.
			this.setVolatile(this.isDotNetVolatile());
			this.setVirtual(this.isDotNetVirtual());
			this.setOverride(this.isDotNetOverride());
			this.setUnsafe(this.isDotNetUnsafe());
			this.setExtern(this.isDotNetExtern());
			this.setIndexer(this.isDotNetIndexer());
			this.setOverload(this.isDotNetOverload());
			this.setDefault(this.isDotNetDefault());
			// The general list is not cleared first, so a second call hands each parameter to
			// addPropertyParameter again. What happens then depends on the list helper's answer.
			Iterator theIterator = this.dotNetPropertyParameterIterator();
			while(theIterator.hasNext()){
				this.addPropertyParameter((TemplateParameter)theIterator.next());
			}
			// valuesLanguage is set only after every .Net value has been copied.
			this.setValuesLanguage(".Net");
		}
		// Java, UML, Java Script or XML Schema
	} else if("Java".equals(this.getLanguage())
		|| "UML".equals(this.getLanguage())
		|| "Java Script".equals(this.getLanguage())
		|| "XML Schema".equals(this.getLanguage())){
		// Only transient, final, volatile and the annotations come across, so .Net-only general
		// fields such as storage keep whatever they held before.
		if(this.hasJava()){
			this.setTransient(this.isJavaTransient());
			this.setFinal(this.isJavaFinal());
			this.setVolatile(this.isJavaVolatile());
			// As with the .Net parameters, annotations are appended without clearing, so repeated
			// calls pass the same objects to addAnnotation again.
			Iterator theIterator = this.javaAnnotationIterator();
			while(theIterator.hasNext()){
				this.addAnnotation((CodeAnnotation) theIterator.next());
			}
			this.setValuesLanguage("Java");
		}
		// ActionScript
	}else if("ActionScript".equals(this.getLanguage())){
		// The metadata tag is ActionScript-only, while const shares its general field with the
		// .Net branch.
		if(this.hasActionScript()){
			this.setMetadataTag(this.getActionScriptMetadataTag());
			this.setConst(this.isActionScriptConst());
			this.setValuesLanguage("ActionScript");
		}
	}
	// XMLSchema, after the Java values that XML Schema takes too
	if("XML Schema".equals(this.getLanguage())){
		// This if stands outside the chain, so for "XML Schema" it runs after the Java copy.
		// valuesLanguage ends as "XMLSchema" when both details exist, "Java" when only the Java
		// detail exists, and is left unchanged when neither does.
		if(this.hasXmlSchema()){
			// After this call getFieldType and getXmlSchemaFieldType return the same object.
			this.setFieldType(this.getXmlSchemaFieldType());
			this.setValuesLanguage("XMLSchema");
		}
	}
		
}
	/**
	 * General values are written only by setValuesByLanguagesOrder, perform and
	 * cloneObjectInternal.
	 */
	protected void setStorage(int aNum) {
		_storage = aNum;
	}
	public int getStorage() {
		return _storage;
	}

	protected void setDeclarativeAttribute(String aString){
		_declarativeAttribute = aString;
	}
	public String getDeclarativeAttribute(){
		return _declarativeAttribute;
	}

	protected void setConst(boolean aBoolean){
		_const = aBoolean;
	}
	public boolean isConst(){
		return _const;
	}

	protected void setWithEvent(boolean aBoolean){
		_withEvent = aBoolean;
	}
	public boolean isWithEvent(){
		return _withEvent;
	}

	protected void setNew(boolean aBoolean){
		_new = aBoolean;
	}
	public boolean isNew(){
		return _new;
	}

	protected void setShadow(boolean aBoolean){
		_shadow = aBoolean;
	}
	public boolean isShadow(){
		return _shadow;
	}

	protected void setVolatile(boolean aBoolean){
		_volatile = aBoolean;
	}
	public boolean isVolatile(){
		return _volatile;
	}

	protected void setVirtual(boolean aBoolean){
		_virtual = aBoolean;
	}
	public boolean isVirtual(){
		return _virtual;
	}

	protected void setOverride(boolean aBoolean){
		_override = aBoolean;
	}
	public boolean isOverride(){
		return _override;
	}

	protected void setUnsafe(boolean aBoolean){
		_unsafe = aBoolean;
	}
	public boolean isUnsafe(){
		return _unsafe;
	}

	protected void setExtern(boolean aBoolean){
		_extern = aBoolean;
	}
	public boolean isExtern(){
		return _extern;
	}

	protected void setIndexer(boolean aBoolean){
		_indexer = aBoolean;
	}
	public boolean isIndexer(){
		return _indexer;
	}

	protected void setOverload(boolean aBoolean){
		_overload = aBoolean;
	}
	public boolean isOverload(){
		return _overload;
	}

	protected void setDefault(boolean aBoolean){
		_default = aBoolean;
	}
	public boolean isDefault(){
		return _default;
	}

	/**
	 * Same helper contract as the .Net insert: the field takes the returned list, and addChild
	 * runs only when the helper's boolean answer is true.
	 */
	protected boolean insertPropertyParameter(TemplateParameter aTemplateParameter, int aPosition) {
		txt theTxt = txr.a(_propertyParameterList, aTemplateParameter,aPosition);
		_propertyParameterList = theTxt.b();
		if (theTxt.a())
			addChild(aTemplateParameter);
		return theTxt.a();
	}
	/**
	 * Called by setValuesByLanguagesOrder with objects already held in the .Net list, and by
	 * cloneObjectInternal with whatever the clone helper returns.
	 */
	protected boolean addPropertyParameter(TemplateParameter aTemplateParameter) {
		txt theTxt = txr.b(_propertyParameterList, aTemplateParameter);
		_propertyParameterList = theTxt.b();
		if (theTxt.a())
			addChild(aTemplateParameter);
		return theTxt.a();
	}		
	/**
	 * removeChild runs only when the helper's boolean answer is true, even if the same object is
	 * still in the .Net list.
	 */
	protected boolean removePropertyParameter(TemplateParameter aTemplateParameter) {
		txt theTxt = txr.d(_propertyParameterList, aTemplateParameter);
		_propertyParameterList = theTxt.b();
		if (theTxt.a())
			removeChild(aTemplateParameter);
		return theTxt.a();
	}		
	/**
	 * Empty until setValuesByLanguagesOrder or cloneObjectInternal fills the list.
	 */
	public Iterator propertyParameterIterator() {
		return txr.a(_propertyParameterList);
	}
	public int propertyParameterCount(){
		return txr.b(_propertyParameterList);
	}
	public Object[] propertyParameterArray(){
		return txr.a(_propertyParameterList, getFactory().getImplementation(TemplateParameter.class));
	}
	public TemplateParameter propertyParameterAt(int anIndex){
		return (TemplateParameter)txr.a(_propertyParameterList,anIndex);
	}

	protected void setTransient(boolean aBoolean){
		_transient = aBoolean;
	}
	public boolean isTransient(){
		return _transient;
	}

	protected void setFinal(boolean aBoolean){
		_final = aBoolean;
	}
	public boolean isFinal(){
		return _final;
	}

	/**
	 * Called by setValuesByLanguagesOrder with the Java annotations and by cloneObjectInternal
	 * with the cloned ones.
	 */
	protected boolean addAnnotation(CodeAnnotation aCodeAnnotation) {
		txt theTxt = txr.b(_annotationList, aCodeAnnotation);
		_annotationList = theTxt.b();
		if (theTxt.a())
			addChild(aCodeAnnotation);
		return theTxt.a();
	}		
	protected boolean removeAnnotation(CodeAnnotation aCodeAnnotation) {
		txt theTxt = txr.d(_annotationList, aCodeAnnotation);
		_annotationList = theTxt.b();
		if (theTxt.a())
			removeChild(aCodeAnnotation);
		return theTxt.a();
	}		
	public Iterator annotationIterator() {
		return txr.a(_annotationList);
	}
	public int annotationCount(){
		return txr.b(_annotationList);
	}
	public Object[] annotationArray(){
		return txr.a(_annotationList, getFactory().getImplementation(CodeAnnotation.class));
	}
	public CodeAnnotation annotationAt(int anIndex){
		return (CodeAnnotation)txr.a(_annotationList,anIndex);
	}


	protected void setMetadataTag(String aString){
		_metadataTag = aString;
	}
	public String getMetadataTag(){
		return _metadataTag;
	}

	/**
	 * Not paired with addChild anywhere in this class.
	 */
	protected void setFieldType(ICodeAttributeType_CodeElementType anICodeAttributeType_CodeElementType){
		_fieldType = anICodeAttributeType_CodeElementType;
	}
	public ICodeAttributeType_CodeElementType getFieldType(){
		return _fieldType;
	}

/**
 * Checks cancellation first, then returns the map unchanged if the factory reports this object as
 * already performed. Each property then goes through the converter in its own try block, so a
 * failing conversion is reported with the attribute's name and leaves that property at its old
 * value while the rest carry on. Every conversion gets the "property" entry of aProcessInfo. The
 * language is converted first, but setValuesByLanguagesOrder is not called again here, so the
 * general fields keep the set chosen for the earlier language.
 */
public Map perform(Map aProcessInfo){

	// test for cancel and return if so
	getFactory().checkCanceled();
	
	// test to see if already performed
	if(getFactory().hasPerformed(this)) return aProcessInfo;

	// get property map
	Map theMap = (Map)aProcessInfo.get("property");
	
	// get converter
	ICodeModelConverter theConverter = (ICodeModelConverter)getModelConverter();
	
	// error handling
	try{
		// perform on properties
		this.setLanguage(theConverter.convertLanguage(this,this.getLanguage(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising language of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetStorage(theConverter.convertDotNetStorage(this,this.getDotNetStorage(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising storage of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetDeclarativeAttribute(theConverter.convertDotNetDeclarativeAttribute(this,this.getDotNetDeclarativeAttribute(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising declarative attribute of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetConst(theConverter.convertDotNetConst(this,this.isDotNetConst(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising const of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetReadonly(theConverter.convertDotNetReadonly(this,this.isDotNetReadonly(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising readonly of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetWithEvent(theConverter.convertDotNetWithEvent(this,this.isDotNetWithEvent(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising with event")+" of \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetNew(theConverter.convertDotNetNew(this,this.isDotNetNew(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising new of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetShadow(theConverter.convertDotNetShadow(this,this.isDotNetShadow(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising shadow of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetVolatile(theConverter.convertDotNetVolatile(this,this.isDotNetVolatile(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising volatile of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetVirtual(theConverter.convertDotNetVirtual(this,this.isDotNetVirtual(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising virtual of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetOverride(theConverter.convertDotNetOverride(this,this.isDotNetOverride(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising override of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetUnsafe(theConverter.convertDotNetUnsafe(this,this.isDotNetUnsafe(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising unsafe of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetExtern(theConverter.convertDotNetExtern(this,this.isDotNetExtern(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising extern of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetIndexer(theConverter.convertDotNetIndexer(this,this.isDotNetIndexer(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising indexer of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetOverload(theConverter.convertDotNetIndexer(this,this.isDotNetOverload(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising overload of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDotNetDefault(theConverter.convertDotNetIndexer(this,this.isDotNetDefault(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising default of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setJavaTransient(theConverter.convertJavaTransient(this,this.isJavaTransient(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising transient of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setJavaFinal(theConverter.convertJavaFinal(this,this.isJavaFinal(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising final of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setJavaVolatile(theConverter.convertJavaVolatile(this,this.isJavaVolatile(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising volatile of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setActionScriptMetadataTag(theConverter.convertActionScriptMetadataTag(this,this.getActionScriptMetadataTag(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising metadata tag of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setActionScriptConst(theConverter.convertActionScriptConst(this,this.isActionScriptConst(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising const of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setStorage(theConverter.convertStorage(this,this.getStorage(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising storage of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDeclarativeAttribute(theConverter.convertDeclarativeAttribute(this,this.getDeclarativeAttribute(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising declarative attribute of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setConst(theConverter.convertConst(this,this.isConst(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising const of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setReadonly(theConverter.convertReadonly(this,this.isReadonly(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising readonly of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setWithEvent(theConverter.convertWithEvent(this,this.isWithEvent(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising with event of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setNew(theConverter.convertNew(this,this.isNew(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising new of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setShadow(theConverter.convertShadow(this,this.isShadow(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising shadow of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setVolatile(theConverter.convertVolatile(this,this.isVolatile(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising volatile of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setVirtual(theConverter.convertVirtual(this,this.isVirtual(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising virtual of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setOverride(theConverter.convertOverride(this,this.isOverride(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising override of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setUnsafe(theConverter.convertUnsafe(this,this.isUnsafe(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising unsafe of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setExtern(theConverter.convertExtern(this,this.isExtern(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising extern of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setIndexer(theConverter.convertIndexer(this,this.isIndexer(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising indexer of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setOverload(theConverter.convertIndexer(this,this.isOverload(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising overload of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setDefault(theConverter.convertIndexer(this,this.isDefault(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising default of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setTransient(theConverter.convertTransient(this,this.isTransient(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising transient of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setFinal(theConverter.convertFinal(this,this.isFinal(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising final of")+" \""+this.getName()+"\"",this, t);
	}
	
	// error handling
	try{
		// perform on properties
		this.setMetadataTag(theConverter.convertMetadataTag(this,this.getMetadataTag(),theMap));
	}catch(Throwable t){
		// handle error
		getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising metadata tag of")+" \""+this.getName()+"\"",this, t);
	}
	
	// Child parameters are then performed with the whole process map, not just its property entry.
	Iterator theCursor = this.propertyParameterIterator();
	while(theCursor.hasNext()){
		((TemplateParameter)theCursor.next()).perform(aProcessInfo);
	}

	ICodeAttributeType_CodeElementType theFieldType = this.getFieldType();
	// The field type is null when no XML Schema detail was copied, so the call is guarded.
	if(theFieldType!=null){
		theFieldType.perform(aProcessInfo);
	}

	// The .Net parameters are performed through the same objects that may also sit in the general
	// list.
	theCursor = this.dotNetPropertyParameterIterator();
	while(theCursor.hasNext()){
		((TemplateParameter)theCursor.next()).perform(aProcessInfo);
	}

	theCursor = this.javaAnnotationIterator();
	while(theCursor.hasNext()){
		((CodeAnnotation)theCursor.next()).perform(aProcessInfo);
	}

	// Null when the constructor found no XML Schema detail or the factory built nothing for
	// "fieldType".
	ICodeAttributeType_CodeElementType theXmlSchemaFieldType = this.getXmlSchemaFieldType();
	if(theXmlSchemaFieldType!=null){
		theXmlSchemaFieldType.perform(aProcessInfo);
	}

	theCursor = this.propertyParameterIterator();
	while(theCursor.hasNext()){
		((TemplateParameter)theCursor.next()).perform(aProcessInfo);
	}

	theCursor = this.annotationIterator();
	while(theCursor.hasNext()){
		((CodeAnnotation)theCursor.next()).perform(aProcessInfo);
	}

	theFieldType = this.getFieldType();
	if(theFieldType!=null){
		theFieldType.perform(aProcessInfo);
	}

	// The superclass's perform runs last and its result is returned, so its work follows all
	// conversions and child calls.
	return super.perform(aProcessInfo);

}



/**
 * Checks cancellation and the already-generated mark like perform does. Unlike perform,
 * super.generate runs before the children here, and its result is not used.
 */
public Map generate(Map aProcessInfo) {

	// test for cancel and return if so
	getFactory().checkCanceled();
	
	// test to see if already generated
	if(getFactory().hasGenerated(this)) return aProcessInfo;


	// perform generation on super
	super.generate(aProcessInfo);

	// Children generate in a fixed order: .Net parameters, Java annotations, XML Schema field
	// type, then the general lists and field type.
	Iterator theCursor = this.dotNetPropertyParameterIterator();
	while(theCursor.hasNext()){
		((TemplateParameter)theCursor.next()).generate(aProcessInfo);
	}

	theCursor = this.javaAnnotationIterator();
	while(theCursor.hasNext()){
		((CodeAnnotation)theCursor.next()).generate(aProcessInfo);
	}

	// Guarded because the field type may be null.
	ICodeAttributeType_CodeElementType theXmlSchemaFieldType = this.getXmlSchemaFieldType();
	if(theXmlSchemaFieldType!=null){
		theXmlSchemaFieldType.generate(aProcessInfo);
	}

	theCursor = this.propertyParameterIterator();
	while(theCursor.hasNext()){
		((TemplateParameter)theCursor.next()).generate(aProcessInfo);
	}

	theCursor = this.annotationIterator();
	while(theCursor.hasNext()){
		((CodeAnnotation)theCursor.next()).generate(aProcessInfo);
	}

	// Null until setValuesByLanguagesOrder copies an XML Schema field type or a clone receives
	// one.
	ICodeAttributeType_CodeElementType theFieldType = this.getFieldType();
	if(theFieldType!=null){
		theFieldType.generate(aProcessInfo);
	}

	// The same map that came in is returned, whatever the children did with it.
	return aProcessInfo;

}



/**
 * The cast assumes the argument is a CodeAttribute; any other type throws ClassCastException. The
 * chain short-circuits, starting with the superclass test. Scalars compare with ==, while strings,
 * field types and iterators go through the helper. Each list's count is compared before its
 * iterator, so lists of different length fail without walking them. Two attributes that differ
 * only in languagesOrder or valuesLanguage compare equal.
 */
protected boolean equalsObjectInternal(ITemplateObject aTemplateObject) {

	// cast into subclass
	CodeAttribute theObject = (CodeAttribute)aTemplateObject;
	
	// compare
	return super.equalsObjectInternal(aTemplateObject)
		&& txr.a(getLanguage(),theObject.getLanguage())
		&& hasDotNet()==theObject.hasDotNet()
		&& getDotNetStorage()==theObject.getDotNetStorage()
		&& txr.a(getDotNetDeclarativeAttribute(),theObject.getDotNetDeclarativeAttribute())
		&& isDotNetConst()==theObject.isDotNetConst()
		&& isDotNetReadonly()==theObject.isDotNetReadonly()
		&& isDotNetWithEvent()==theObject.isDotNetWithEvent()
		&& isDotNetNew()==theObject.isDotNetNew()
		&& isDotNetShadow()==theObject.isDotNetShadow()
		&& isDotNetVolatile()==theObject.isDotNetVolatile()
		&& isDotNetVirtual()==theObject.isDotNetVirtual()
		&& isDotNetOverride()==theObject.isDotNetOverride()
		&& isDotNetUnsafe()==theObject.isDotNetUnsafe()
		&& isDotNetExtern()==theObject.isDotNetExtern()
		&& isDotNetIndexer()==theObject.isDotNetIndexer()
		&& isDotNetOverload()==theObject.isDotNetOverload()
		&& isDotNetDefault()==theObject.isDotNetDefault()
		&& hasJava()==theObject.hasJava()
		&& isJavaTransient()==theObject.isJavaTransient()
		&& isJavaFinal()==theObject.isJavaFinal()
		&& isJavaVolatile()==theObject.isJavaVolatile()
		&& hasActionScript()==theObject.hasActionScript()
		&& txr.a(getActionScriptMetadataTag(),theObject.getActionScriptMetadataTag())
		&& isActionScriptConst()==theObject.isActionScriptConst()
		&& hasXmlSchema()==theObject.hasXmlSchema()
		&& getStorage()==theObject.getStorage()
		&& txr.a(getDeclarativeAttribute(),theObject.getDeclarativeAttribute())
		&& isConst()==theObject.isConst()
		&& isReadonly()==theObject.isReadonly()
		&& isWithEvent()==theObject.isWithEvent()
		&& isNew()==theObject.isNew()
		&& isShadow()==theObject.isShadow()
		&& isVolatile()==theObject.isVolatile()
		&& isVirtual()==theObject.isVirtual()
		&& isOverride()==theObject.isOverride()
		&& isUnsafe()==theObject.isUnsafe()
		&& isExtern()==theObject.isExtern()
		&& isIndexer()==theObject.isIndexer()
		&& isOverload()==theObject.isOverload()
		&& isDefault()==theObject.isDefault()
		&& isTransient()==theObject.isTransient()
		&& isFinal()==theObject.isFinal()
		&& txr.a(getMetadataTag(),theObject.getMetadataTag())
		&& dotNetPropertyParameterCount()==theObject.dotNetPropertyParameterCount()
		&& txr.a(dotNetPropertyParameterIterator(), theObject.dotNetPropertyParameterIterator())
		&& javaAnnotationCount()==theObject.javaAnnotationCount()
		&& txr.a(javaAnnotationIterator(), theObject.javaAnnotationIterator())
		&& txr.a(getXmlSchemaFieldType(),theObject.getXmlSchemaFieldType())
		&& propertyParameterCount()==theObject.propertyParameterCount()
		&& txr.a(propertyParameterIterator(), theObject.propertyParameterIterator())
		&& annotationCount()==theObject.annotationCount()
		&& txr.a(annotationIterator(), theObject.annotationIterator())
		&& txr.a(getFieldType(),theObject.getFieldType());

}



/**
 * Only the superclass check and the children take part here, compared through the helper's second
 * comparison; language, flags, storage and tags are ignored.
 */
protected boolean equalsObjectNameOnlyInternal(ITemplateObject aTemplateObject) {

	// cast into subclass
	CodeAttribute theObject = (CodeAttribute)aTemplateObject;

	// compare
	return super.equalsObjectNameOnlyInternal(aTemplateObject)
		&& dotNetPropertyParameterCount()==theObject.dotNetPropertyParameterCount()
		&& txr.b(dotNetPropertyParameterIterator(), theObject.dotNetPropertyParameterIterator())
		&& javaAnnotationCount()==theObject.javaAnnotationCount()
		&& txr.b(javaAnnotationIterator(), theObject.javaAnnotationIterator())
		&& txr.b(getXmlSchemaFieldType(),theObject.getXmlSchemaFieldType())
		&& propertyParameterCount()==theObject.propertyParameterCount()
		&& txr.b(propertyParameterIterator(), theObject.propertyParameterIterator())
		&& annotationCount()==theObject.annotationCount()
		&& txr.b(annotationIterator(), theObject.annotationIterator())
		&& txr.b(getFieldType(),theObject.getFieldType());

}



/**
 * Copies into aTemplateObject, which must be a CodeAttribute. The has-flags are copied too, so the
 * clone reports the same detail presence without rereading the model.
 */
protected void cloneObjectInternal(ITemplateObject aTemplateObject, boolean aDeep, Map aMapping) {

	// super
	super.cloneObjectInternal(aTemplateObject,aDeep,aMapping);
	
	// cast into subclass
	CodeAttribute theObject = (CodeAttribute)aTemplateObject;

	// clone
	theObject.setLanguage(getLanguage());
	theObject.setHasDotNet(hasDotNet());
	theObject.setDotNetStorage(getDotNetStorage());
	theObject.setDotNetDeclarativeAttribute(getDotNetDeclarativeAttribute());
	theObject.setDotNetConst(isDotNetConst());
	theObject.setDotNetReadonly(isDotNetReadonly());
	theObject.setDotNetWithEvent(isDotNetWithEvent());
	theObject.setDotNetNew(isDotNetNew());
	theObject.setDotNetShadow(isDotNetShadow());
	theObject.setDotNetVolatile(isDotNetVolatile());
	theObject.setDotNetVirtual(isDotNetVirtual());
	theObject.setDotNetOverride(isDotNetOverride());
	theObject.setDotNetUnsafe(isDotNetUnsafe());
	theObject.setDotNetExtern(isDotNetExtern());
	theObject.setDotNetIndexer(isDotNetIndexer());
	theObject.setDotNetOverload(isDotNetOverload());
	theObject.setDotNetDefault(isDotNetDefault());
	theObject.setHasJava(hasJava());
	theObject.setJavaTransient(isJavaTransient());
	theObject.setJavaFinal(isJavaFinal());
	theObject.setJavaVolatile(isJavaVolatile());
	theObject.setHasActionScript(hasActionScript());
	theObject.setActionScriptMetadataTag(getActionScriptMetadataTag());
	theObject.setActionScriptConst(isActionScriptConst());
	theObject.setHasXmlSchema(hasXmlSchema());
	// The clone shares this object's languagesOrder array, because the setter stores the
	// reference.
	theObject.setLanguagesOrder(getLanguagesOrder());
	// valuesLanguage is copied as is, so the clone reports the same source language without
	// rerunning setValuesByLanguagesOrder.
	theObject.setValuesLanguage(getValuesLanguage());
	theObject.setStorage(getStorage());
	theObject.setDeclarativeAttribute(getDeclarativeAttribute());
	theObject.setConst(isConst());
	theObject.setReadonly(isReadonly());
	theObject.setWithEvent(isWithEvent());
	theObject.setNew(isNew());
	theObject.setShadow(isShadow());
	theObject.setVolatile(isVolatile());
	theObject.setVirtual(isVirtual());
	theObject.setOverride(isOverride());
	theObject.setUnsafe(isUnsafe());
	theObject.setExtern(isExtern());
	theObject.setIndexer(isIndexer());
	theObject.setOverload(isOverload());
	theObject.setDefault(isDefault());
	theObject.setTransient(isTransient());
	theObject.setFinal(isFinal());
	theObject.setMetadataTag(getMetadataTag());

	// aDeep and aMapping are passed to each child copy unchanged, so the caller's choice applies
	// to the whole subtree.
	Iterator theCursor = dotNetPropertyParameterIterator();
	// Each result from the clone helper is added through addDotNetPropertyParameter, so the clone,
	// not this object, registers it with addChild.
	while(theCursor.hasNext()){
		theObject.addDotNetPropertyParameter(
			(TemplateParameter)txr.a(
			(TemplateParameter)theCursor.next(),aDeep,aMapping));
	}

	// Java annotations are handled the same way and registered on the clone through
	// addJavaAnnotation.
	theCursor = javaAnnotationIterator();
	while(theCursor.hasNext()){
		theObject.addJavaAnnotation(
			(CodeAnnotation)txr.a(
			(CodeAnnotation)theCursor.next(),aDeep,aMapping));
	}

	// Set directly, without addChild, as in the constructor.
	theObject.setXmlSchemaFieldType(
		(ICodeAttributeType_CodeElementType)txr.a(
		getXmlSchemaFieldType(),aDeep,aMapping));

	// The general list is rebuilt from this object's general list rather than by copying values
	// again, so it matches the original's state even if that list was filled differently.
	theCursor = propertyParameterIterator();
	while(theCursor.hasNext()){
		theObject.addPropertyParameter(
			(TemplateParameter)txr.a(
			(TemplateParameter)theCursor.next(),aDeep,aMapping));
	}

	// General annotations go through the same clone helper and are added through addAnnotation on
	// the clone.
	theCursor = annotationIterator();
	while(theCursor.hasNext()){
		theObject.addAnnotation(
			(CodeAnnotation)txr.a(
			(CodeAnnotation)theCursor.next(),aDeep,aMapping));
	}

	// The general field type is passed to the clone helper separately from the XML Schema one,
	// with the same aDeep and aMapping.
	theObject.setFieldType(
		(ICodeAttributeType_CodeElementType)txr.a(
		getFieldType(),aDeep,aMapping));

}
}
