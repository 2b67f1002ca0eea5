/*
 * Describes how a type is bound in a template: a bound data type, a type modifier string and a
 * list of details. The constructor builds the bound type from "bindedType", using its element or
 * else its text, then reads the modifier. It constructs one TemplateTemplateTypeBindDetails per
 * "details" element, and each is registered as a child. perform converts the modifier and then
 * performs the bound type and every detail, while generate visits the same children without
 * conversion. Equality, name-only equality and cloning cover the same three values.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.avre;
import v.bbed;
import v.bbef;
import v.bbtx;
import v.txr;
import v.txt;

public class TemplateTemplateTypeBindInfo extends TemplateObject {

	private ITemplateClass_TemplateDataType _bindedType;
	private String _typeModifier;
	/**
	 * Every entry added through addDetails is also registered as a child, and removeDetails
	 * unregisters it.
	 */
	private List _detailsList;

	public TemplateTemplateTypeBindInfo(TemplateModelFactory factory,
			bbed metaModelElement) {
		super(factory, metaModelElement);
		// The object is registered with the factory before the bound type and details are
		// constructed.
		factory.setConstructed(metaModelElement, this);

		bbtx bindedTypeProperty =
				metaModelElement.getModelPropertyByName("bindedType");
		// If the property is missing, or holds neither an element nor text, the bound type stays
		// null; no placeholder is created.
		if (bindedTypeProperty != null) {
			bbed bindedTypeElement = bindedTypeProperty.getMetaModelElementValue();
			if (bindedTypeElement != null) {
				setBindedType((ITemplateClass_TemplateDataType) factory.
						construct(
						bindedTypeElement));
			} else {
				// The text is passed to construct twice together with TemplateTextType.class to
				// build a text type.
				String textValue = bindedTypeProperty.getTextValue();
				if (textValue != null) {
					setBindedType((ITemplateClass_TemplateDataType) factory.
							construct(textValue,
							textValue, TemplateTextType.class));
				}
			}
		}
		setTypeModifier(metaModelElement.getModelPropertyAsStringSelection(
				"typeModifier"));

		bbef collection = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection("details");
		if (collection != null) {
			for (Iterator iter = collection.metaModelElementIterator();
					iter.hasNext();) {
				bbed element = (bbed) iter.next();
				addDetails((TemplateTemplateTypeBindDetails) factory.construct(
						element));
			}
		}

	}

	protected void setBindedType(ITemplateClass_TemplateDataType bindedType) {
		_bindedType = bindedType;
	}

	public ITemplateClass_TemplateDataType getBindedType() {
		return _bindedType;
	}

	protected void setTypeModifier(String typeModifier) {
		_typeModifier = typeModifier;
	}

	public String getTypeModifier() {
		return _typeModifier;
	}

	protected boolean addDetails(TemplateTemplateTypeBindDetails details) {
		// Details use txr.b and txr.d, where other lists in these classes use txr.a and txr.c.
		// addChild runs only when t.a() is true, and that value is returned, so child registration
		// follows the list.
		txt t = txr.b(_detailsList, details);
		_detailsList = t.b();
		if (t.a()) {
			addChild(details);
		}
		return t.a();
	}

	protected boolean removeDetails(TemplateTemplateTypeBindDetails details) {
		txt t = txr.d(_detailsList, details);
		_detailsList = t.b();
		if (t.a()) {
			// The child is removed only under the same t.a() condition as in addDetails.
			removeChild(details);
		}
		return t.a();
	}

	public Iterator detailsIterator() {
		return txr.a(_detailsList);
	}

	public int detailsCount() {
		return txr.b(_detailsList);
	}

	public Object[] detailsArray() {
		// The array's element class comes from the factory's getImplementation for
		// TemplateTemplateTypeBindDetails, not from the class literal itself.
		return txr.a(_detailsList, getFactory().
				getImplementation(TemplateTemplateTypeBindDetails.class));
	}

	public TemplateTemplateTypeBindDetails detailsAt(int index) {
		return (TemplateTemplateTypeBindDetails) txr.a(_detailsList,
				index);
	}

	public Map perform(Map context) {
		getFactory().checkCanceled();
		// Cancellation is checked first, and an object the factory already reports as performed
		// returns at once.
		if (getFactory().hasPerformed(this)) {
			return context;
		}
		super.perform(context);

		Map property = (Map) context.get("property");
		try {
			setTypeModifier(getModelConverter().convertTypeModifier(this,
					getTypeModifier(), property));
		} catch (Throwable t) {
			// On failure, the error is reported and the old modifier kept; the bound type and
			// details are still performed.
			getFactory().notifySignificantErrorOccurred(
					avre.a().a(
					"Error occurred while revising type modifier of") + " \"" +
					getName() + "\"", this, t);
		}

		ITemplateClass_TemplateDataType bindedType = getBindedType();
		if (bindedType != null) {
			bindedType.perform(context);
		}
		// Details are performed in list order, and each one then performs its own arguments, so
		// nested bindings are handled depth first.
		for (Iterator iter = detailsIterator(); iter.hasNext();) {
			TemplateTemplateTypeBindDetails object = (
					TemplateTemplateTypeBindDetails) iter.next();
			object.perform(context);
		}
		return context;
	}

	public Map generate(Map context) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) {
			return context;
		}
		super.generate(context);

		ITemplateClass_TemplateDataType bindedType = getBindedType();
		if (bindedType != null) {
			bindedType.generate(context);
		}
		for (Iterator iter = detailsIterator(); iter.hasNext();) {
			TemplateTemplateTypeBindDetails object = (
					TemplateTemplateTypeBindDetails) iter.next();
			object.generate(context);
		}
		return context;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		TemplateTemplateTypeBindInfo entity = (TemplateTemplateTypeBindInfo) object;
		// Full equality checks the bound type, modifier, detail count and details in that order;
		// the name-only check below drops the modifier.
		return super.equalsObjectInternal(object) &&
				txr.a(getBindedType(),
				entity.getBindedType()) &&
				txr.a(getTypeModifier(),
				entity.getTypeModifier()) &&
				detailsCount() == entity.detailsCount() &&
				txr.a(detailsIterator(),
				entity.detailsIterator());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		TemplateTemplateTypeBindInfo entity = (TemplateTemplateTypeBindInfo) object;
		return super.equalsObjectNameOnlyInternal(object) &&
				txr.b(getBindedType(),
				entity.getBindedType()) &&
				detailsCount() == entity.detailsCount() &&
				txr.b(detailsIterator(),
				entity.detailsIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean deep,
			Map mapping) {
		// A fresh instance is built through the factory from an EmptyMetaModelElement tagged
		// "TemplateTypeBindInfo" and is filled by cloneObjectInternal.
		return getFactory().construct(new EmptyMetaModelElement(
				"TemplateTypeBindInfo"));
	}

	protected void cloneObjectInternal(ITemplateObject object,
			boolean deep, Map mapping) {
		TemplateTemplateTypeBindInfo entity = (TemplateTemplateTypeBindInfo) object;
		entity.setClone(true);
		entity.setId(getId());
		entity.setName(getName());
		entity.setFromLinkedProject(isFromLinkedProject());
		entity.setDocumentation(getDocumentation());
		entity.setPmIteration(getPmIteration());
		entity.setPmPhase(getPmPhase());
		entity.setPmDiscipline(getPmDiscipline());
		entity.setPmVersion(getPmVersion());
		entity.setPmPriority(getPmPriority());
		entity.setPmStatus(getPmStatus());
		entity.setPmDifficulty(getPmDifficulty());
		entity.setPmAuthor(getPmAuthor());
		Date clonePmCreateDateTime = getPmCreateDateTime();
		if (clonePmCreateDateTime != null) {
			entity.setPmCreateDateTime(new Date(clonePmCreateDateTime.
					getTime()));
		}
		Date clonePmLastModified = getPmLastModified();
		if (clonePmLastModified != null) {
			entity.setPmLastModified(new Date(clonePmLastModified.
					getTime()));
		}
		Iterator taggedValueIter = taggedValueIterator();
		while (taggedValueIter.hasNext()) {
			entity.addTaggedValue((TemplateTaggedValue) txr.a(
					(TemplateTaggedValue) taggedValueIter.next(),
					deep, mapping));
		}
		Iterator stereotypeIter = stereotypeIterator();
		while (stereotypeIter.hasNext()) {
			entity.addStereotype((TemplateStereotype) txr.a(
					(TemplateStereotype) stereotypeIter.next(),
					deep, mapping));
		}
		Iterator commentIter = commentIterator();
		while (commentIter.hasNext()) {
			entity.addComment((TemplateComment) txr.a(
					(TemplateComment) commentIter.next(),
					deep, mapping));
		}
		// The bound type is cloned with the shared deep flag and mapping, while the modifier
		// string is copied as it is.
		entity.setBindedType((ITemplateClass_TemplateDataType) txr.a(
				getBindedType(),
				deep,
				mapping));
		entity.setTypeModifier(getTypeModifier());
		// Cloned details are added through addDetails, so the clone registers each one as its own
		// child.
		Iterator detailsIter = detailsIterator();
		while (detailsIter.hasNext()) {
			entity.addDetails((TemplateTemplateTypeBindDetails) txr.a((
					TemplateTemplateTypeBindDetails) detailsIter.next(),
					deep, mapping));
		}

	}
}
