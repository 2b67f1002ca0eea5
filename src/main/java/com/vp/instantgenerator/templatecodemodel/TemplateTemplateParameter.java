/*
 * Builds a template-parameter node of the template code model from a meta-model element and then
 * takes it through the factory's perform and generate passes. The constructor walks the "types"
 * collection. For each element it adds a type modifier and a type bind info, plus a type when the
 * element has a "type" property, and it then reads the default value. perform rewrites the default
 * value and the type modifiers through the model converter before performing the child types and
 * bind infos, while generate only walks those children. Equality, name-only equality and cloning
 * compare or copy the same lists and value.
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

public class TemplateTemplateParameter extends TemplateObject {

	/**
	 * Modifiers and bind infos are appended once per "types" element, so index i in both lists
	 * comes from the same element; the type list skips elements that lack a "type" property.
	 */
	private List _typeList;
	private List _typeModifierList;
	private List _templateTypeBindInfoList;
	private String _defaultValue;

	public TemplateTemplateParameter(TemplateModelFactory factory,
			bbed metaModelElement) {
		super(factory, metaModelElement);
		// Registration happens before any child is constructed, so the factory already maps this
		// element to this object while the nested construct calls run.
		factory.setConstructed(metaModelElement, this);

		bbef collection = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection("types");
		if (collection != null) {
			for (Iterator iter = collection.metaModelElementIterator();
					iter.hasNext();) {
				bbed element = (bbed) iter.next();
				// Each collection entry is replaced by the factory's mirror source before its
				// properties are read.
				element = factory.getMirrorSource(element);
				bbtx typeProperty =
						element.getModelPropertyByName("type");
				// A missing "type" property adds no type entry, yet the modifier and bind info
				// below are still added for this element.
				if (typeProperty != null) {
					bbed typeElement = typeProperty.
							getMetaModelElementValue();
					if (typeElement != null) {
						addType((ITemplateClass_TemplateDataType) factory.
								construct(typeElement));
					} else {
						// With no element value, the text is passed to construct twice together
						// with TemplateTextType.class to build a text type.
						String textValue = typeProperty.
								getTextValue();
						if (textValue != null) {
							addType((ITemplateClass_TemplateDataType) factory.
									construct(textValue, textValue, TemplateTextType.class));
						} else {
							// A property with neither element nor text still adds a null entry;
							// perform and generate skip null entries.
							addType(null);
						}
					}
				}
				addTypeModifier(element.getModelPropertyAsStringSelection(
						"typeModifier"));
				addTemplateTypeBindInfo((TemplateTemplateTypeBindInfo)
						factory.construct(
						element.getModelPropertyAsCompositeMetaModelElement(
						"templateTypeBindInfo")));
			}
		}

		setDefaultValue(metaModelElement.getModelPropertyAsString(
				"defaultValue"));

	}

	/**
	 * The list field is always replaced by the list in the holder the helper returns, and the
	 * holder's boolean goes back to the caller; the other add and remove methods follow the same
	 * pattern.
	 */
	protected boolean addType(ITemplateClass_TemplateDataType type) {
		txt t = txr.a(_typeList, type);
		_typeList = t.b();
		return t.a();
	}

	protected boolean removeType(ITemplateClass_TemplateDataType type) {
		txt t = txr.c(_typeList, type);
		_typeList = t.b();
		return t.a();
	}

	/**
	 * Readers pass the current field to txr, so they see whatever list the last add or remove
	 * stored.
	 */
	public Iterator typeIterator() {
		return txr.a(_typeList);
	}

	public int typeCount() {
		return txr.b(_typeList);
	}

	public Object[] typeArray() {
		return txr.a(_typeList, ITemplateClass_TemplateDataType.class);
	}

	public ITemplateClass_TemplateDataType typeAt(int index) {
		return (ITemplateClass_TemplateDataType) txr.a(_typeList,
				index);
	}

	protected boolean addTypeModifier(String typeModifier) {
		txt t = txr.a(_typeModifierList, typeModifier);
		_typeModifierList = t.b();
		return t.a();
	}

	protected boolean removeTypeModifier(String typeModifier) {
		txt t = txr.c(_typeModifierList, typeModifier);
		_typeModifierList = t.b();
		return t.a();
	}

	public Iterator typeModifierIterator() {
		return txr.a(_typeModifierList);
	}

	public int typeModifierCount() {
		return txr.b(_typeModifierList);
	}

	public Object[] typeModifierArray() {
		return txr.a(_typeModifierList, String.class);
	}

	public String typeModifierAt(int index) {
		return (String) txr.a(_typeModifierList, index);
	}

	protected boolean addTemplateTypeBindInfo(TemplateTemplateTypeBindInfo
			templateTypeBindInfo) {
		txt t = txr.a(_templateTypeBindInfoList, templateTypeBindInfo);
		_templateTypeBindInfoList = t.b();
		return t.a();
	}

	protected boolean removeTemplateTypeBindInfo(TemplateTemplateTypeBindInfo
			templateTypeBindInfo) {
		txt t = txr.c(_templateTypeBindInfoList,
				templateTypeBindInfo);
		_templateTypeBindInfoList = t.b();
		return t.a();
	}

	public Iterator templateTypeBindInfoIterator() {
		return txr.a(_templateTypeBindInfoList);
	}

	public int templateTypeBindInfoCount() {
		return txr.b(_templateTypeBindInfoList);
	}

	public Object[] templateTypeBindInfoArray() {
		return txr.a(_templateTypeBindInfoList,
				TemplateTemplateTypeBindInfo.class);
	}

	public TemplateTemplateTypeBindInfo templateTypeBindInfoAt(int index) {
		return (TemplateTemplateTypeBindInfo) txr.a(
				_templateTypeBindInfoList, index);
	}

	protected void setDefaultValue(String defaultValue) {
		_defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return _defaultValue;
	}

	public Map perform(Map context) {
		// Cancellation is checked first. The factory's performed check then returns the context
		// unchanged before any conversion runs.
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) {
			return context;
		}
		super.perform(context);

		// The "property" map is handed to every converter call; if the key is absent, null is
		// passed.
		Map property = (Map) context.get("property");
		try {
			setDefaultValue(getModelConverter().convertDefaultValue(this,
					getDefaultValue(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(
					avre.a().a(
					"Error occurred while revising default value of") + " \"" +
					getName() + "\"", this, t);
		}
		// typeModifierArray asks for String.class elements, which this cast relies on; the old
		// values are saved because the list is rebuilt below.
		String[] typeModifiers = (String[]) typeModifierArray();
		String[] oldTypeModifiers = new String[typeModifiers.length];
		for (int i = 0; i < typeModifiers.length; i++) {
			oldTypeModifiers[i] = typeModifiers[i];
			// Each modifier is converted in its own try, so one failure leaves only that entry
			// unconverted.
			try {
				typeModifiers[i] = getModelConverter().convertTypeModifier(
						this,
						typeModifiers[i],
						property);
			} catch (Throwable t) {
				getFactory().notifySignificantErrorOccurred(
						avre.a().a(
						"Error occurred while revising type modifier of") + " \"" +
						getName() + "\"", this, t);
			}
		}
		// replace the original type modifiers with the converted ones
		for (int i = 0; i < oldTypeModifiers.length; i++) {
			// Example: for modifiers [A, B] where B's conversion throws, the array becomes [A2,
			// B]. A and B are removed, then A2 and B are added, keeping the original order.
			removeTypeModifier(oldTypeModifiers[i]);
		}
		for (int i = 0; i < typeModifiers.length; i++) {
			addTypeModifier(typeModifiers[i]);
		}
		// Children are performed after the conversions, with the same context map, skipping null
		// entries.
		for (Iterator iter = typeIterator(); iter.hasNext();) {
			ITemplateClass_TemplateDataType object = (ITemplateClass_TemplateDataType) iter.
					next();
			if (object != null) {
				object.perform(context);
			}
		}
		for (Iterator iter = templateTypeBindInfoIterator(); iter.
				hasNext();) {
			TemplateTemplateTypeBindInfo object = (
					TemplateTemplateTypeBindInfo) iter.next();
			if (object != null) {
				object.perform(context);
			}
		}
		return context;
	}

	/**
	 * Follows perform without any conversion: after the generated check and the superclass pass,
	 * types and then bind infos are generated in list order.
	 */
	public Map generate(Map context) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) {
			return context;
		}
		super.generate(context);

		for (Iterator iter = typeIterator(); iter.hasNext();) {
			ITemplateClass_TemplateDataType object = (ITemplateClass_TemplateDataType) iter.
					next();
			if (object != null) {
				object.generate(context);
			}
		}
		for (Iterator iter = templateTypeBindInfoIterator(); iter.
				hasNext();) {
			TemplateTemplateTypeBindInfo object = (
					TemplateTemplateTypeBindInfo) iter.next();
			if (object != null) {
				object.generate(context);
			}
		}
		return context;
	}

	/**
	 * Each count is compared before its iterator comparison, so lists of different lengths fail
	 * early; this full check also covers type modifiers and the default value.
	 */
	protected boolean equalsObjectInternal(ITemplateObject object) {
		TemplateTemplateParameter entity = (TemplateTemplateParameter) object;
		return super.equalsObjectInternal(object) &&
				typeCount() == entity.typeCount() &&
				txr.a(typeIterator(),
				entity.typeIterator()) &&
				typeModifierCount() == entity.typeModifierCount() &&
				txr.a(typeModifierIterator(),
				entity.typeModifierIterator()) &&
				templateTypeBindInfoCount() == entity.
				templateTypeBindInfoCount() &&
				txr.a(templateTypeBindInfoIterator(),
				entity.templateTypeBindInfoIterator()) &&
				txr.a(getDefaultValue(),
				entity.getDefaultValue());
	}

	/**
	 * Only types and bind infos are compared beyond the superclass check; type modifiers and the
	 * default value are ignored.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		TemplateTemplateParameter entity = (TemplateTemplateParameter) object;
		return super.equalsObjectNameOnlyInternal(object) && typeCount() == entity.
				typeCount() &&
				txr.b(typeIterator(),
				entity.typeIterator()) &&
				templateTypeBindInfoCount() == entity.
				templateTypeBindInfoCount() &&
				txr.b(templateTypeBindInfoIterator(),
				entity.templateTypeBindInfoIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean deep,
			Map mapping) {
		// The factory builds a fresh instance from an EmptyMetaModelElement tagged
		// "TemplateParameter", and cloneObjectInternal then fills it.
		return getFactory().construct(new EmptyMetaModelElement(
				"TemplateParameter"));
	}

	protected void cloneObjectInternal(ITemplateObject object,
			boolean deep, Map mapping) {
		// Copies the base attributes, then each list in order, passing the same deep flag and
		// mapping to every nested clone call.
		TemplateTemplateParameter entity = (TemplateTemplateParameter) object;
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
		// Dates are copied into new Date objects so the clone never shares a mutable Date with the
		// source; a null date is left unset.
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
		Iterator typeIter = typeIterator();
		while (typeIter.hasNext()) {
			entity.addType((ITemplateClass_TemplateDataType) txr.a(
					(ITemplateClass_TemplateDataType) typeIter.next(),
					deep, mapping));
		}
		Iterator typeModifierIter = typeModifierIterator();
		while (typeModifierIter.hasNext()) {
			// Modifiers are Strings and are added as they are, without a clone call.
			entity.addTypeModifier((String) typeModifierIter.next());
		}
		Iterator templateTypeBindInfoIter = templateTypeBindInfoIterator();
		while (templateTypeBindInfoIter.hasNext()) {
			entity.addTemplateTypeBindInfo((TemplateTemplateTypeBindInfo) txr.
					a((TemplateTemplateTypeBindInfo) templateTypeBindInfoIter.
					next(),
					deep, mapping));
		}
		entity.setDefaultValue(getDefaultValue());

	}
}
