/*
 * Holds one detail of a template type binding: a nested type bind info read from "arguments" and
 * an int read from "wildcard". perform converts the wildcard through the model converter and then
 * performs the arguments, while generate only generates them. The arguments are a
 * TemplateTemplateTypeBindInfo, which itself holds details, so both passes recurse through nested
 * bindings. Each level returns at once when the factory reports it as already handled.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import v.avre;
import v.bbed;
import v.txr;

public class TemplateTemplateTypeBindDetails extends TemplateObject {

	/**
	 * Stored both as a field and as a registered child; setArguments keeps the two in step.
	 */
	private TemplateTemplateTypeBindInfo _arguments;
	private int _wildcard;

	public TemplateTemplateTypeBindDetails(TemplateModelFactory factory,
			bbed metaModelElement) {
		super(factory, metaModelElement);
		factory.setConstructed(metaModelElement, this);

		setArguments((TemplateTemplateTypeBindInfo) factory.construct(
				metaModelElement.getModelPropertyAsMetaModelElement("arguments")));
		// Stored as the raw int from the model; perform may replace it with the converter's
		// result.
		setWildcard(metaModelElement.getModelPropertyAsInt("wildcard"));

	}

	protected void setArguments(TemplateTemplateTypeBindInfo arguments) {
		// The old value is detached before the new one is attached, so after a replacement only
		// the current arguments remain among the children.
		removeChild(_arguments);
		_arguments = arguments;
		addChild(arguments);
	}

	public TemplateTemplateTypeBindInfo getArguments() {
		return _arguments;
	}

	protected void setWildcard(int wildcard) {
		_wildcard = wildcard;
	}

	public int getWildcard() {
		return _wildcard;
	}

	public Map perform(Map context) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) {
			return context;
		}
		super.perform(context);

		// The "property" map is passed to the converter, and null is passed when the context lacks
		// it.
		Map property = (Map) context.get("property");
		try {
			setWildcard(getModelConverter().convertWildcard(this,
					getWildcard(), property));
		} catch (Throwable t) {
			// On failure, the error is reported and the earlier wildcard stays, but the arguments
			// are still performed below.
			getFactory().notifySignificantErrorOccurred(
					avre.a().a(
					"Error occurred while revising wildcard of") + " \"" +
					getName() + "\"", this, t);
		}

		// The null check lets a detail without arguments finish the pass.
		TemplateTemplateTypeBindInfo arguments = getArguments();
		if (arguments != null) {
			arguments.perform(context);
		}
		return context;
	}

	public Map generate(Map context) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) {
			return context;
		}
		super.generate(context);

		TemplateTemplateTypeBindInfo arguments = getArguments();
		if (arguments != null) {
			arguments.generate(context);
		}
		return context;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		TemplateTemplateTypeBindDetails entity = (TemplateTemplateTypeBindDetails) object;
		// Full equality compares the wildcard and the arguments; the name-only check below
		// compares only the arguments.
		return super.equalsObjectInternal(object) && getWildcard() ==
				entity.getWildcard() &&
				txr.a(getArguments(),
				entity.getArguments());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		TemplateTemplateTypeBindDetails entity = (TemplateTemplateTypeBindDetails) object;
		return super.equalsObjectNameOnlyInternal(object) && txr.b(getArguments(),
				entity.getArguments());
	}

	protected ITemplateObject prepareCloneObject(boolean deep,
			Map mapping) {
		// A fresh instance is built through the factory from an EmptyMetaModelElement tagged
		// "TemplateTypeBindDetails" and is filled by cloneObjectInternal.
		return getFactory().construct(new EmptyMetaModelElement(
				"TemplateTypeBindDetails"));
	}

	protected void cloneObjectInternal(ITemplateObject object,
			boolean deep, Map mapping) {
		TemplateTemplateTypeBindDetails entity = (TemplateTemplateTypeBindDetails) object;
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
		// Dates are copied into new Date objects so the clone keeps its own instance; null dates
		// stay unset.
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
			entity.addComment((TemplateComment) txr.a((TemplateComment)
					commentIter.
					next(), deep, mapping));
		}
		// The wildcard is copied as a plain int. The arguments go through setArguments, so the
		// clone registers its copy as a child, just as the constructor does.
		entity.setWildcard(getWildcard());
		entity.setArguments((TemplateTemplateTypeBindInfo) txr.a(getArguments(),
				deep, mapping));

	}
}
