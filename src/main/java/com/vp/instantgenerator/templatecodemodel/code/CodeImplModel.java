/*
 * Wraps a code string taken from the meta model element's "code" property and lets the factory's
 * code converter rewrite it. perform and generate each check cancellation first, then skip the
 * work if the factory reports this object as already handled. perform runs the base step before it
 * converts the code with the "property" sub-map of the incoming properties. Equality adds the code
 * to the base comparison, while name-only equality ignores it. Cloning builds an empty "ImplModel"
 * element through the factory, then copies the inherited attributes, cloned tagged values,
 * stereotypes and comments, and the code.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import v.Localizer;
import v.MetaModelElement;
import v.ModelUtils;

public class CodeImplModel extends TemplateObject {
	private String _code;

	public CodeImplModel(TemplateModelFactory factory, MetaModelElement metaModelElement) {
		super(factory, metaModelElement);
		// Registers this instance with the factory as the object built for metaModelElement before
		// any property is read.
		factory.setConstructed(metaModelElement, this);
		
		setCode(metaModelElement.getModelPropertyAsString("code"));
	}

	protected void setCode(String code) {
		_code = code;
	}
	public String getCode() {
		return _code;
	}

	public Map perform(Map properties) {
		getFactory().checkCanceled();
		
		if (getFactory().hasPerformed(this))
			return properties;
		
		super.perform(properties);
		Map propertiesProperty = (Map)properties.get("property");
		
		// The cast sits outside the try, so a converter that is not an ICodeModelConverter throws
		// a ClassCastException out of perform.
		ICodeModelConverter converter = (ICodeModelConverter)getModelConverter();
		
		try {
			setCode(converter.convertCode(this, getCode(), propertiesProperty));
		} catch (Throwable ex) {
			getFactory().notifySignificantErrorOccurred(Localizer.getInstance().translate("Error occurred while revising code of")+" \"" + getName() + "\"", this, ex);
		}
		
		return properties;
	}
	public Map generate(Map properties) {
		getFactory().checkCanceled();
		
		if (getFactory().hasGenerated(this))
			return properties;
		
		super.generate(properties);

		return properties;
	}
	

	protected boolean equalsObjectInternal(ITemplateObject template) {
		CodeImplModel impl = (CodeImplModel)template;
	
	return super.equalsObjectInternal(template) &&
	 ModelUtils.equal(getCode(), impl.getCode())
;
	}
	
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject template) {
	return super.equalsObjectNameOnlyInternal(template) 
;
	}
	
	/**
	 * Only builds an empty target; cloneObjectInternal fills it.
	 */
	protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
		return getFactory().construct(new EmptyMetaModelElement("ImplModel"));
	}
	
	

	protected void cloneObjectInternal(ITemplateObject template, boolean deep, Map mapping) {
		CodeImplModel impl = (CodeImplModel)template;
	impl.setClone(true);
	impl.setId(getId());
	impl.setName(getName());
	impl.setFromLinkedProject(isFromLinkedProject());
	impl.setDocumentation(getDocumentation());
	impl.setPmIteration(getPmIteration());
	impl.setPmPhase(getPmPhase());
	impl.setPmDiscipline(getPmDiscipline());
	impl.setPmVersion(getPmVersion());
	impl.setPmPriority(getPmPriority());
	impl.setPmStatus(getPmStatus());
	impl.setPmDifficulty(getPmDifficulty());
	impl.setPmAuthor(getPmAuthor());
	// Dates are copied into new Date objects so the clone does not share mutable dates with this
	// object.
	Date pmCreateDateTime = getPmCreateDateTime();
	if (pmCreateDateTime != null)
		impl.setPmCreateDateTime(new Date(pmCreateDateTime.getTime()));
	Date pmLastModified = getPmLastModified();
	if (pmLastModified != null)
		impl.setPmLastModified(new Date(pmLastModified.getTime()));
	Iterator taggedValueIter = taggedValueIterator();
	while (taggedValueIter.hasNext()) {
		impl.addTaggedValue((TemplateTaggedValue)ModelUtils.cloneItem((TemplateTaggedValue)taggedValueIter.next(), deep, mapping));
	}
	Iterator stereotypeIter = stereotypeIterator();
	while (stereotypeIter.hasNext()) {
		impl.addStereotype((TemplateStereotype)ModelUtils.cloneItem((TemplateStereotype)stereotypeIter.next(), deep, mapping));
	}
	Iterator commentIter = commentIterator();
	while (commentIter.hasNext()) {
		impl.addComment((TemplateComment)ModelUtils.cloneItem((TemplateComment)commentIter.next(), deep, mapping));
	}
	impl.setCode(getCode());

	}

	
}
